/*
 * Runs a two-instruction block in protected mode: a 32-bit compare of edx with the dword at
 * ds:[eax+12], then a short jump by 7 taken when the signed result is not less. The loaded dword
 * is subtracted from edx, and the six arithmetic flags are derived from that difference. The jump
 * target is computed from the overflow and sign results before any flag is written back. If the
 * load faults, nothing is committed. If the jump faults, the flags are stored and eip is moved
 * onto the jump before the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1813987888 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // compare edx with the dword at ds:[eax+0x0c]
        Segment tmp_0_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int baseAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        int tmp_1_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(baseAddr, 12);
        int tmp_2_reg1;
        try
        {
            tmp_2_reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tmp_0_seg0, tmp_1_addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 12);
            // Adding 0 leaves eip at the compare, so the faulting instruction is the one reported
            // and no register or flag of the block has changed.
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // jnl .+0x07
        Segment tmp_13_seg0 = cpu.cs;
        // This is the address after both instructions (3 + 2 bytes), the base for the relative
        // jump. For example, eip 0x1000 gives 0x1005, and a taken jump lands on 0x100C.
        int tmp_14_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int tmp_15_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int tmp_16_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int tmp_18_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_16_reg0, tmp_2_reg1);
        // reg2 keeps the original edx (the minuend), which the overflow, carry and auxiliary-carry
        // checks need alongside the difference and the subtrahend.
        int tmp_20_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_16_reg0);
        boolean tmp_21_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_18_reg0, tmp_2_reg1, tmp_20_reg2);
        boolean tmp_22_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp_18_reg0);
        int tmp_23_eip;
        try
        {
            // JNL is taken when the overflow flag equals the sign flag, so only those two flags
            // are computed before this call. The other four are derived afterwards on each path.
            tmp_23_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(tmp_13_seg0, tmp_14_eip, tmp_15_reg0, tmp_21_oflag, tmp_22_sflag);
        }
        catch (ProcessorException e)
        {
            boolean tmp_25_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_20_reg2, tmp_2_reg1);
            boolean tmp_26_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_18_reg0);
            boolean tmp_27_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_18_reg0, tmp_2_reg1, tmp_20_reg2);
            boolean tmp_28_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_18_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmp_21_oflag);
            cpu.setSignFlag(tmp_22_sflag);
            cpu.setZeroFlag(tmp_28_zflag);
            cpu.setAuxiliaryCarryFlag(tmp_27_aflag);
            cpu.setParityFlag(tmp_26_pflag);
            cpu.setCarryFlag(tmp_25_cflag);
            // Adding 3 steps past the 3-byte compare, whose flags are now committed, so the
            // exception is reported at the jump.
            cpu.eip = (cpu.eip + 3);
            cpu.handleProtectedModeException(e);
            return 2;
        }
        boolean tmp_25_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp_20_reg2, tmp_2_reg1);
        boolean tmp_26_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp_18_reg0);
        boolean tmp_27_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp_18_reg0, tmp_2_reg1, tmp_20_reg2);
        boolean tmp_28_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp_18_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmp_21_oflag);
        cpu.setSignFlag(tmp_22_sflag);
        cpu.setZeroFlag(tmp_28_zflag);
        cpu.setAuxiliaryCarryFlag(tmp_27_aflag);
        cpu.setParityFlag(tmp_26_pflag);
        cpu.setCarryFlag(tmp_25_cflag);
        // eip is set last, after all flags, so a completed block moves to either the taken target
        // or the fall-through address.
        cpu.eip = tmp_23_eip;
        return 2;
    }

    /**
     * The block spans 5 bytes of x86 code and 2 instructions.
     */
    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }

    public int[] getMicrocodes() {
        // Microcode sequence for the block, one entry per step. Entry i pairs with entry i of
        // getPositions, and both arrays hold 13 entries.
        int[] microcodes = {220, 14, 307, 3, 12, 215, 16, 167, 0, 2, 8, 7, 149};
        return microcodes;
    }

    public int[] getPositions() {
        // The first nine steps sit at byte offset 3, the end of the compare. The last four sit at
        // offset 5, the end of the jump.
        int[] positions = {3, 3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5};
        return positions;
    }
}
