/*
 * Runs a fixed sequence of seven x86 instructions in one call to execute. The sequence stores ECX,
 * ESI, EDI and EBP on the stack through SS, copies EBX into ECX, subtracts zero from the dword at
 * DS:EBX+8 and makes a conditional jump on the zero flag. Register results live in locals and
 * reach the Processor only at the end or in a catch block. Each catch commits only the state of
 * instructions already finished, points EIP at the faulting instruction and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1520745472 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, normal or faulting, returns 7, the same count that getX86Count reports. The
     * return value does not drop when a fault stops the block early.
     */
    public int execute(Processor cpu)
    {
        int microcodeTrace = 7;
        Segment ss0 = cpu.ss;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp = cpu.esp;
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, reg0, esp); }
        catch (ProcessorException pe) {
            // The first push faulted and no register has been written, so EIP stays at the block's
            // first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }
        int reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, reg00, esp1); }
        catch (ProcessorException pe) {
            // Each later catch adds the start offset of the faulting instruction to EIP. That
            // offset is where getPositions ends the previous instruction: 1, 2 and 3 for the
            // pushes, then 6 and 10.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }
        int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp1);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, reg01, esp2); }
        catch (ProcessorException pe) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }
        int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp2);
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, reg02, esp3); }
        catch (ProcessorException pe) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }

        // The dword operand is read from the DS segment at EBX plus the 8-bit displacement 8.
        Segment eeff = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int reg3 = cpu.ebx;
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, reg3);
        int immediate = 8;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, immediate);
        int reg00a;
        try { reg00a = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(eeff, addr0); }
        catch (ProcessorException pe) {
        // A fault on the operand read comes after the EBX-to-ECX copy has finished, so this branch
        // repeats that copy and commits ECX before resuming at offset 6.
        int reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg3);
        int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg4);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp3);
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, reg3);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr5, immediate);
            cpu.esp = esp4;
            cpu.ecx = ecx1;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }
        int reg00b = reg00a;
        int reg7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg3);
        int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg7);

        // The stack pointer from this call, not the one used for the fourth write, is the value
        // written back to ESP at the end.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp3);
        Segment seg2 = cpu.cs;
        int eip = cpu.eip;
        int immediate8 = 12;
        // The EIP helper gets the block's full length of 12 bytes, so the jump helper works from
        // the address just past the last instruction.
        int eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, immediate8);
        int immediate9 = 40;
        int reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(immediate9);
        int reg11 = reg00b;
        int immediate12 = 0;
        int reg13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(immediate12);
        // Subtracting the 32-bit immediate 0 leaves the loaded value unchanged, so only the flags
        // depend on it.
        int reg014 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg11, reg13);
        // The zero flag is the only flag computed before the jump, because the jump helper needs
        // it as its condition.
        boolean flag15 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg014);
        int reg8; try {
        // The jump helper takes CS, the post-block EIP, the displacement 40 and the zero flag.
        // Only this call can fault here, so the remaining flags are deferred until it returns.
        reg8 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg2, eip1, reg10, flag15); } catch (ProcessorException pe) {
        int reg4a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg3);
        int ecx1a = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg4a);
        int esp4a = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, esp3);
        int reg00z = reg00b;
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00z);
        boolean flag2a = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg13);
        boolean flag3a = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg014);
        boolean flag4a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg014, reg13, reg2);
        boolean flag5a = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg014);
        boolean flag6a = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg014, reg13, reg2);
        // The compare has already finished when the jump faults, so this branch computes and
        // commits all six flags before EIP is set to offset 10.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag6a);
        cpu.setSignFlag(flag5a);
        cpu.setZeroFlag(flag15);
        cpu.setAuxiliaryCarryFlag(flag4a);
        cpu.setParityFlag(flag3a);
        cpu.setCarryFlag(flag2a);
            cpu.esp = esp4a;
            cpu.ecx = ecx1a;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return microcodeTrace;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg00b);
        boolean flag2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg13);
        boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg014);
        boolean flag4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg014, reg13, reg2);
        boolean flag5 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg014);
        boolean flag6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg014, reg13, reg2);
        // The memory-address state is reset after the last memory operand is used and before the
        // flags are committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag6);
        cpu.setSignFlag(flag5);
        // The zero flag written here is the one the jump was decided on, so the committed flag and
        // the branch taken always agree.
        cpu.setZeroFlag(flag15);
        cpu.setAuxiliaryCarryFlag(flag4);
        cpu.setParityFlag(flag3);
        cpu.setCarryFlag(flag2);
        // EIP takes the jump helper's result outright instead of being incremented, because the
        // helper already accounts for the 12-byte length.
        cpu.eip = reg8;

        // ESP and ECX are written last, so any fault before this point leaves both untouched
        // unless a catch block writes them.
        cpu.esp = esp4;
        cpu.ecx = ecx1;
        return microcodeTrace;
    }

    /**
     * Byte length of the whole sequence, which is also the offset of the last entry in
     * getPositions.
     */
    public int getX86Length()
    { return 12; }

    /**
     * Number of x86 instructions in the sequence, matching the value that execute returns.
     */
    public int getX86Count()
    { return 7; }

    /**
     * Holds 24 entries that pair index by index with getPositions. The two arrays must keep the
     * same length and order.
     */
    public int[] getMicrocodes()
    {
        int[] dest = new int[24];
        dest[0] = 203;
        dest[1] = 514;
        dest[2] = 204;
        dest[3] = 514;
        dest[4] = 208;
        dest[5] = 514;
        dest[6] = 241;
        dest[7] = 514;
        dest[8] = 199;
        dest[9] = 205;
        dest[10] = 14;
        dest[11] = 310;
        dest[12] = 3;
        dest[13] = 8;
        dest[14] = 169;
        dest[15] = 168;
        dest[16] = 0;
        dest[17] = 16;
        dest[18] = 167;
        dest[19] = 0;
        dest[20] = 2;
        dest[21] = 8;
        dest[22] = 40;
        dest[23] = 23;
        return dest;
    }

    /**
     * Each entry is the byte offset where the instruction that produced the same-index microcode
     * ends. For example, indexes 10 to 19 all give 10, the end of the compare, and indexes 20 to
     * 23 give 12, the end of the jump.
     */
    public int[] getPositions()
    {
        int[] dest = new int[24];
        dest[0] = 1;
        dest[1] = 1;
        dest[2] = 2;
        dest[3] = 2;
        dest[4] = 3;
        dest[5] = 3;
        dest[6] = 4;
        dest[7] = 4;
        dest[8] = 6;
        dest[9] = 6;
        dest[10] = 10;
        dest[11] = 10;
        dest[12] = 10;
        dest[13] = 10;
        dest[14] = 10;
        dest[15] = 10;
        dest[16] = 10;
        dest[17] = 10;
        dest[18] = 10;
        dest[19] = 10;
        dest[20] = 12;
        dest[21] = 12;
        dest[22] = 12;
        dest[23] = 12;
        return dest;
    }
}
