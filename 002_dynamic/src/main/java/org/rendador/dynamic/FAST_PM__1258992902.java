/*
 * Runs a fixed sequence of ten guest instructions, 20 bytes long, against the Processor in
 * protected mode. It writes ESI, EDI and EBP to the SS stack, stores EDX at a lowered stack
 * pointer and loads a byte through DS:EAX into AH. It then compares AH with -1 and passes the zero
 * result to a CS-relative jump helper. Results are kept in locals and written to cpu only at the
 * end, or in a catch block that commits just the work of instructions already finished. The other
 * methods report the block's byte length, instruction count, microcode list and per-microcode
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1258992902 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, success or fault, returns ret, which is 10, the same count getX86Count reports.
     * Memory writes happen at once, but register and flag changes are held back. A fault therefore
     * leaves cpu as it stood after the last finished instruction.
     */
    public int execute(Processor cpu)
    {
	int ret = 10;
Segment seg0 = cpu.ss;
int reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
// addr20 lags the stack pointer: each write gets the value from before its push, and the pointer
// helper advances it only after that write succeeds.
int addr20 = cpu.esp;
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg20, addr20);
}
catch (ProcessorException e17)
{
// Nothing has reached cpu yet, so EIP stays at the block start, the offset of the first
// instruction.
cpu.eip += 0;
cpu.handleProtectedModeException(e17);
return ret;
}
reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
addr20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr20);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg20, addr20);
}
catch (ProcessorException e18)
{
cpu.esp = addr20;
// Each catch moves EIP to the byte offset where the faulting instruction starts: 1 here, then 2,
// 8, 11 and 18. Each offset equals the getPositions value of the instruction before it, and
// cpu.esp gets addr20 after the pushes that finished.
cpu.eip += 1;
cpu.handleProtectedModeException(e18);
return ret;
}
reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
addr20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr20);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg20, addr20);
}
catch (ProcessorException e19)
{
cpu.esp = addr20;
cpu.eip += 2;
cpu.handleProtectedModeException(e19);
return ret;
}
// seg0 stays SS and addr20 the last pushed ESP; both are still needed by the fault handlers below
Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0);
// newEsp is addr20 after one more push update, minus the immediate 4. It stays local until a
// commit point.
int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr20)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
// Displacement 0, so the EDX store lands exactly at newEsp within the SS segment held in seg1.
int addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
try
{
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr21, reg20);
}
catch (ProcessorException e20)
{
// flags of the pending SUB ESP, 4 are materialized before raising the fault
addr20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr20);
reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(addr20);
int reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
int reg22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg20);
boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg22, reg21);
int reg23 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg20, reg21);
boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg23, reg21, reg22);
boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg23, reg21, reg22);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
cpu.setOverflowFlag(OF);
cpu.setSignFlag(SF);
cpu.setZeroFlag(ZF);
cpu.setAuxiliaryCarryFlag(AF);
cpu.setParityFlag(PF);
cpu.setCarryFlag(CF);
// EBP takes the current EAX here because the instruction between the subtraction and the faulting
// store has already finished; EAX itself is still unchanged.
cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
cpu.esp = newEsp;
// Offset 8 is where the EDX store starts, so that store is retried after the handler runs.
cpu.eip += 8;
cpu.handleProtectedModeException(e20);
return ret;
}
seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// MEM_RESET supplies a fresh address base and EAX is added to it, so the byte is read from DS at
// cpu.eax.
addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
try
{
reg20 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr21);
}
catch (ProcessorException e21)
{
addr20 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, addr20);
reg20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(addr20);
int reg21 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
int reg22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg20);
boolean CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg22, reg21);
int reg23 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg20, reg21);
boolean PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg23, reg21, reg22);
boolean ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg23);
boolean OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg23, reg21, reg22);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
cpu.setOverflowFlag(OF);
cpu.setSignFlag(SF);
cpu.setZeroFlag(ZF);
cpu.setAuxiliaryCarryFlag(AF);
cpu.setParityFlag(PF);
cpu.setCarryFlag(CF);
cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
cpu.esp = newEsp;
// The EDX stack store above has already reached memory and stays. Register state is committed up
// to the instruction before the byte load, which starts at offset 11.
cpu.eip += 11;
cpu.handleProtectedModeException(e21);
return ret;
}
// register results are held back and only written once the final jump has been resolved
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(cpu.eax, reg20);
// newEdx is a copy of ECX and is written back only after the jump resolves.
int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
// cpu.eax still holds the value from before the byte load, because newEax is not yet written back,
// so newEbp gets the old EAX. Moving the EAX write-back above this line would change EBP.
int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
seg0 = cpu.cs;
// reg20 is EIP advanced by the full block length, 20, and is the base the jump helper works from.
reg20 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
// 77 is the displacement given to the jump helper; reg21 is then reused to hold the EIP the helper
// returns.
int reg21 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);
int reg22 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(newEax);
// AH minus -1 is computed in reg24, and only its zero flag is taken now, because the jump helper
// needs it before anything is committed.
int reg23 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
int reg24 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg22, reg23);
boolean reg25 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg24);
try
{
reg21 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, reg20, reg21, reg25);
}
catch (ProcessorException e22)
{
int reg32 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
boolean reg26 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg24);
boolean reg27 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg24);
int reg28 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg22);
boolean reg29 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg24, reg23, reg28);
boolean reg30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg24);
boolean reg31 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg24, reg23, reg28);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(reg31);
cpu.setSignFlag(reg30);
cpu.setZeroFlag(reg25);
cpu.setAuxiliaryCarryFlag(reg29);
cpu.setParityFlag(reg27);
cpu.setCarryFlag(reg26);
cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
cpu.esp = newEsp;
cpu.edx = reg32;
cpu.eax = newEax;
cpu.eip += 18;
cpu.handleProtectedModeException(e22);
return ret;
}
// The rest of the flags from the 8-bit subtraction are computed only once the jump has not
// faulted, and ZF reuses reg25.
boolean reg26 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg24);
boolean reg27 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg24);
int reg28 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg22);
boolean reg29 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg24, reg23, reg28);
boolean reg30 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg24);
boolean reg31 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg24, reg23, reg28);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(reg31);
cpu.setSignFlag(reg30);
cpu.setZeroFlag(reg25);
cpu.setAuxiliaryCarryFlag(reg29);
cpu.setParityFlag(reg27);
cpu.setCarryFlag(reg26);
// EIP becomes whatever the jump helper returned, written together with the other held-back
// registers.
cpu.eip = reg21;
cpu.ebp = newEbp;
cpu.esp = newEsp;
cpu.edx = newEdx;
cpu.eax = newEax;
return ret;
    }

    /**
     * Same 20 used for the EIP update in execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Matches ret in execute and the ten distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Holds 35 entries, each paired with the getPositions entry at the same index, so both arrays
     * must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[35];

        array[0] = 204;
        array[1] = 514;
        array[2] = 208;
        array[3] = 514;
        array[4] = 241;
        array[5] = 514;
        array[6] = 240;
        array[7] = 168;
        array[8] = 4;
        array[9] = 16;
        array[10] = 256;
        array[11] = 167;
        array[12] = 152;
        array[13] = 257;
        array[14] = 220;
        array[15] = 5;
        array[16] = 311;
        array[17] = 161;
        array[18] = 0;
        array[19] = 14;
        array[20] = 307;
        array[21] = 22;
        array[22] = 60;
        array[23] = 0;
        array[24] = 203;
        array[25] = 209;
        array[26] = 46;
        array[27] = 26;
        array[28] = -1;
        array[29] = 16;
        array[30] = 44;
        array[31] = 2;
        array[32] = 8;
        array[33] = 77;
        array[34] = 45;

        return array;
    }

    /**
     * Values never decrease; they start at 1 and end at 20, the block length. Entries with the
     * same value belong together, and the ten distinct values 1, 2, 3, 6, 8, 11, 13, 15, 18, 20
     * match getX86Count.
     */
    public int[] getPositions()
    {
        int[] array = new int[35];

        array[0] = 1;
        array[1] = 1;
        array[2] = 2;
        array[3] = 2;
        array[4] = 3;
        array[5] = 3;
        array[6] = 6;
        array[7] = 6;
        array[8] = 6;
        array[9] = 6;
        array[10] = 6;
        array[11] = 6;
        array[12] = 8;
        array[13] = 8;
        array[14] = 11;
        array[15] = 11;
        array[16] = 11;
        array[17] = 11;
        array[18] = 11;
        array[19] = 13;
        array[20] = 13;
        array[21] = 13;
        array[22] = 13;
        array[23] = 13;
        array[24] = 15;
        array[25] = 15;
        array[26] = 18;
        array[27] = 18;
        array[28] = 18;
        array[29] = 18;
        array[30] = 18;
        array[31] = 20;
        array[32] = 20;
        array[33] = 20;
        array[34] = 20;

        return array;
    }

};
