/*
 * Runs a push and a pop of EAX, a word store of AX, a copy of ESI into EAX, and a near call. ESP
 * is read once into addr1, and every stack access derives from that value, because ESP is not
 * written until the call finishes. Each instruction that can fault has its own handler. Each
 * handler sets EIP to that instruction's byte offset (0, 3, 6 or 12) and commits only the register
 * results of earlier instructions. On success, EIP, ESP and EAX are written together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block of five instructions: pushes and pops EAX, stores AX to
 * DS:[EDX+10], loads EAX from ESI and ends with a near call.
 */
public class FAST_PM_462447045 extends ProtectedModeTemplateBlock  {

    public int execute(Processor p) {
    // Returned on every path and equal to getX86Count.
    int state_parameter = 5;
    Segment ss = p.ss;
    Segment seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // Both the push and the pop pass addr1 to the same address helper, so the pop reads back the
    // slot the push wrote. The pair leaves ESP as it was.
    int addr1 = p.esp;
    int addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,addr1);
    int reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(p.eax);
try {
    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,addr0,reg0);
} catch (ProcessorException pe) {
addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,addr1);
    p.eip += 0;
    p.handleProtectedModeException(pe); return state_parameter;
}

    Segment seg1 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // This is the pop's address, rebuilt from addr1 rather than from a live ESP.
    int addr2 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),addr1);
    int reg1 = 0;
try {
    reg1 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1,addr2);
} catch (ProcessorException pe) {
addr2 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),addr1);
    // Three is the push's byte length, so EIP points at the pop.
    p.eip += 3;
    p.handleProtectedModeException(pe); return state_parameter;
}

    Segment seg2 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
    int addr3 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),p.edx);
    addr3 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3,10);
        // reg1 passes through EAX and is cut to AX. Example: a popped value of 0x12345678 writes
        // the word 0x5678 at DS:[EDX+10].
        reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1));
try {
    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2,addr3,reg0);
} catch (ProcessorException pe) {
        // the popped value is committed to EAX before the fault is handled
int reg4 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
addr3 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),p.edx);
    addr3 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3,10);
    // EAX gets the full popped dword, not only AX, because the pop finished before the store
    // faulted.
    p.eax = reg4;
    // Six is the combined length of the push and the pop, so EIP points at the word store.
    p.eip += 6;
    p.handleProtectedModeException(pe); return state_parameter;
}

    // The return address is EIP plus 17, the end of the block. It is both the value the call
    // pushes and the base for the call target.
    int reg2 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,17);
    int reg5 = 0;
    int reg4 = 0;
    int reg6 = 0;
try {
    // Writes the return address to the stack derived from addr1. It is the only step here that
    // touches memory.
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,addr1,reg2);
    // The ESI-to-EAX move is kept in reg5 and only committed after all four call steps succeed.
    reg5 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
    reg4 =  ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,addr1);
    // Under x86 rules, the target is the return address plus the immediate. From EIP 0x1000, the
    // return address is 0x1011 and the target is 0x1011 + 25259.
    reg6 =  ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(p.cs,reg2,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(25259));
} catch (ProcessorException pe) {
        // EAX already holds ESI when the call faults
reg2 =  ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    p.eax = reg2;
    // Twelve is the offset of the call, after the 3+3+4+2 bytes of the earlier instructions.
    p.eip += 12;
    p.handleProtectedModeException(pe); return state_parameter;
}
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // EIP, ESP and EAX are all held in locals until this point, so a fault anywhere in the call
    // leaves ESP unchanged.
    p.eip = reg6;
    p.esp = reg4;
    p.eax = reg5;
    return state_parameter;
 }
    /**
     * The block is 17 bytes long: 3+3+4+2 bytes for the first four instructions, then 5 for the
     * call.
     */
    public int getX86Length() { return 17; }
    public int getX86Count() { return 5; }
    public int[] getMicrocodes() {
 return new int[] {
0x98,5,0x137,0xa1,0,5,0x137,0xa9,0x9b,0,6,0xe,0x135,3,0xa,0x15,0,0xcc,0x9b,2,0xff,25259,0x1d8,};}
    public int[] getPositions() {
 return new int[] {
3,3,3,3,3,6,6,6,6,6,10,10,10,10,10,10,10,12,12,17,17,17,17,};}
}
