/*
 * Runs one fixed run of 11 x86 instructions, 23 bytes long, in protected mode directly against the
 * Processor state. execute pushes EBX, ECX, ESI, EDI and EBP, then reads two doublewords through
 * DS. It then moves EDX into ECX, the first read into EDX and EAX into EBX, and lowers ESP by 4.
 * Last, it compares EDX with the second read and takes a JNZ. Results are held in locals and
 * written to the Processor only at the end, or where a ProcessorException stops the block, so a
 * fault leaves the registers as they stood before the faulting instruction. The other four methods
 * report the block's byte length, its instruction count, and its microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1181122013 extends ProtectedModeTemplateBlock
{
   /**
    * Every exit returns count, whether the block finished or a fault was handed to
    * handleProtectedModeException, so the caller always sees the same instruction count.
    */
   public int execute(Processor cpu)
   {
	     Segment ss;
	     Segment seg0;
	     int addr0;
	     int stack_top;
	     int value1;
	     int value2;
	     int reg0;
	     int reg1;
	     int reg2;
	     int eip_value;
	     boolean flgbool;
	     // Equals getX86Count and is returned unchanged from every exit.
	     int count = 11;
	    // push ebx, ecx, esi, edi, ebp
	    ss = cpu.ss;
	    // Each push loads the register first and then writes it at addr0. addr0 carries ESP
	    // through the pushes, and cpu.esp is not written on the success path until the final
	    // commit.
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	    addr0 = cpu.esp;
	    try {
	        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        // A fault on the first push leaves cpu.esp untouched because nothing has been
	        // committed yet. EIP stays at the block start (adding 0), so the exception is raised
	        // against the first instruction.
	        cpu.eip += 0;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	    addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
	    try {
	        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        // Later push faults store the ESP reached so far. They advance EIP by the bytes
	        // already executed, one per push, here 1, so the handler sees the address of the
	        // faulting push.
	        cpu.esp = addr0;
	        cpu.eip += 1;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
	    addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
	    try {
	        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        cpu.esp = addr0;
	        cpu.eip += 2;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
	    addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
	    try {
	        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        cpu.esp = addr0;
	        cpu.eip += 3;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	    addr0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, addr0);
	    try {
	        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        cpu.esp = addr0;
	        cpu.eip += 4;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    // stack_top keeps the ESP reached after the five pushes. The later ESP arithmetic on both
	    // the success and the fault paths starts from it, not from cpu.esp, which is still
	    // unchanged.
	    stack_top = addr0;
	    seg0 = cpu.ds;
	    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	    // Absolute doubleword address with no base register, read through DS.
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
	    try {
	        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        // The reads run before the register moves they follow in the instruction stream, so a
	        // fault here must recompute and commit those earlier effects. ECX gets EDX, EBX gets
	        // EAX, and ESP drops by 4 with all six flags of that subtraction. EIP then advances by
	        // 12 to the faulting read.
	        int ecxtemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
	        int ebxtemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, stack_top));
	        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
	        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
	        int esptemp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
	        flgbool = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	        boolean cftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean pftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean aftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean zftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean sftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean oftemp = flgbool;
	        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1938816);
	        // All six arithmetic flags are written, so none keeps a value from before the block.
	        // Registers and EIP follow, and the handler runs last, on the committed state.
	        cpu.setOverflowFlag(oftemp);
	        cpu.setSignFlag(sftemp);
	        cpu.setZeroFlag(zftemp);
	        cpu.setAuxiliaryCarryFlag(aftemp);
	        cpu.setParityFlag(pftemp);
	        cpu.setCarryFlag(cftemp);
	        cpu.esp = esptemp;
	        cpu.ebx = ebxtemp;
	        cpu.ecx = ecxtemp;
	        cpu.eip += 12;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    // value1 keeps the first read, because reg0 is reused by the stack arithmetic below.
	    value1 = reg0;
	    seg0 = cpu.ds;
	    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    // The second address is EAX plus the byte displacement 66. It is built on a reset address
	    // so no component of the first address carries over.
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, cpu.eax);
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 66);
	    try {
	        reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
	    }
	    catch (ProcessorException pe) {
	        int ecxtemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
	        // Because the first read finished, this fault also commits EDX from value1, on top of
	        // the moves above. It reports the fault at byte 18.
	        int edxtemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value1);
	        int ebxtemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, stack_top));
	        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
	        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
	        int esptemp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
	        flgbool = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	        boolean cftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean pftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean aftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean zftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean sftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean oftemp = flgbool;
	        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, cpu.eax);
	        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 66);
	        cpu.setOverflowFlag(oftemp);
	        cpu.setSignFlag(sftemp);
	        cpu.setZeroFlag(zftemp);
	        cpu.setAuxiliaryCarryFlag(aftemp);
	        cpu.setParityFlag(pftemp);
	        cpu.setCarryFlag(cftemp);
	        cpu.esp = esptemp;
	        cpu.ebx = ebxtemp;
	        cpu.edx = edxtemp;
	        cpu.ecx = ecxtemp;
	        cpu.eip += 18;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    value2 = reg1;
	    // On the success path the same moves are made, kept in temporaries until the final commit.
	    // ECX can take cpu.edx before EDX is replaced by value1, because nothing is written to cpu
	    // until the end.
	    int ecxtemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
	    int edxtemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(value1);
	    int ebxtemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, stack_top));
	    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	    // No flags are computed for this subtraction, unlike the fault paths, because the compare
	    // below produces all six flags before anything is committed.
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
	    int esptemp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0);
	    seg0 = cpu.cs;
	    eip_value = cpu.eip;
	    // eip_value moves to the end of the 23-byte block. The 8-bit displacement 12 is applied
	    // from there when the branch is taken.
	    eip_value = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_value, 23);
	    int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
	    // compare edx with the second loaded value, then jnz
	    int edx_value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxtemp);
	    reg1 = value2;
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx_value, reg1);
	    flgbool = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean zftemp = flgbool;
	    try {
	        // Only the zero flag is computed before the jump, since it is all JNZ needs. The other
	        // five follow once the jump has not faulted.
	        eip_value = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip_value, offset, flgbool);
	    }
	    catch (ProcessorException pe) {
	        // A fault from the jump comes after the compare has finished, so the compare's flags
	        // and every register move are committed. EIP is set to byte 21, the start of the JNZ,
	        // rather than taken from eip_value.
	        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_value);
	        boolean cftemp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	        flgbool = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean pftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean aftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	        boolean sftemp = flgbool;
	        flgbool = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	        boolean oftemp = flgbool;
	        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	        cpu.setOverflowFlag(oftemp);
	        cpu.setSignFlag(sftemp);
	        cpu.setZeroFlag(zftemp);
	        cpu.setAuxiliaryCarryFlag(aftemp);
	        cpu.setParityFlag(pftemp);
	        cpu.setCarryFlag(cftemp);
	        cpu.esp = esptemp;
	        cpu.ebx = ebxtemp;
	        cpu.edx = edxtemp;
	        cpu.ecx = ecxtemp;
	        cpu.eip += 21;
	        cpu.handleProtectedModeException(pe);
	        return count;
	    }
	    // reg2 is derived from edx_value for the carry, auxiliary-carry and overflow helpers,
	    // which need both operands and the result.
	    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx_value);
	    flgbool = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	    boolean cftemp = flgbool;
	    flgbool = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean pftemp = flgbool;
	    flgbool = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	    boolean aftemp = flgbool;
	    flgbool = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
	    boolean sftemp = flgbool;
	    flgbool = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
	    boolean oftemp = flgbool;
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oftemp);
	    cpu.setSignFlag(sftemp);
	    cpu.setZeroFlag(zftemp);
	    cpu.setAuxiliaryCarryFlag(aftemp);
	    cpu.setParityFlag(pftemp);
	    cpu.setCarryFlag(cftemp);
	    // EIP is replaced rather than advanced, because the branch result already includes the
	    // block length.
	    cpu.eip = eip_value;
	    cpu.esp = esptemp;
	    cpu.ebx = ebxtemp;
	    cpu.edx = edxtemp;
	    cpu.ecx = ecxtemp;
	    return count;
    }
    
    /**
     * Matches the 23 passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length() { return 23; }
    /**
     * Matches count in execute.
     */
    public int getX86Count() { return 11; }
    /**
     * Builds a new 39-entry array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[39];
            microcodes[0] = 199;
            microcodes[1] = 514;
            microcodes[2] = 203;
            microcodes[3] = 514;
            microcodes[4] = 204;
            microcodes[5] = 514;
            microcodes[6] = 208;
            microcodes[7] = 514;
            microcodes[8] = 241;
            microcodes[9] = 514;
            microcodes[10] = 240;
            microcodes[11] = 168;
            microcodes[12] = 4;
            microcodes[13] = 16;
            microcodes[14] = 256;
            microcodes[15] = 167;
            microcodes[16] = 152;
            microcodes[17] = 200;
            microcodes[18] = 220;
            microcodes[19] = 205;
            microcodes[20] = 14;
            microcodes[21] = 229;
            microcodes[22] = -27264;
            microcodes[23] = 169;
            microcodes[24] = 209;
            microcodes[25] = 0;
            microcodes[26] = 220;
            microcodes[27] = 14;
            microcodes[28] = 307;
            microcodes[29] = 3;
            microcodes[30] = 66;
            microcodes[31] = 215;
            microcodes[32] = 16;
            microcodes[33] = 167;
            microcodes[34] = 0;
            microcodes[35] = 2;
            microcodes[36] = 8;
            microcodes[37] = 12;
            microcodes[38] = 23;
        return microcodes;
    }

    /**
     * Entries never decrease and run from 1 to 23. They take eleven distinct values, one per
     * instruction, including the offsets 12, 18 and 21 that the fault paths in execute add to EIP.
     */
    public int []getPositions()
    {
        int[] positions = new int[39];
            positions[0] = 1;
            positions[1] = 1;
            positions[2] = 2;
            positions[3] = 2;
            positions[4] = 3;
            positions[5] = 3;
            positions[6] = 4;
            positions[7] = 4;
            positions[8] = 5;
            positions[9] = 5;
            positions[10] = 8;
            positions[11] = 8;
            positions[12] = 8;
            positions[13] = 8;
            positions[14] = 8;
            positions[15] = 8;
            positions[16] = 10;
            positions[17] = 10;
            positions[18] = 12;
            positions[19] = 12;
            positions[20] = 18;
            positions[21] = 18;
            positions[22] = 18;
            positions[23] = 18;
            positions[24] = 18;
            positions[25] = 18;
            positions[26] = 21;
            positions[27] = 21;
            positions[28] = 21;
            positions[29] = 21;
            positions[30] = 21;
            positions[31] = 21;
            positions[32] = 21;
            positions[33] = 21;
            positions[34] = 21;
            positions[35] = 23;
            positions[36] = 23;
            positions[37] = 23;
            positions[38] = 23;
        return positions;
    }
}
