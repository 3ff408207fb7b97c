/*
 * Runs a fixed pair of protected-mode instructions in one call: a 32-bit subtraction of EBX from
 * EAX that only sets flags, then a jump-if-not-greater on those flags with an 8-bit displacement.
 * The subtraction result is never written back to a register, so only the six flags and EIP reach
 * the processor. The flags are computed before the jump, which lets them be committed whether the
 * jump completes or faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1311117490 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on both paths, so the caller gets 2 whether or not the jump faults.
        int nextBlock = 2;
        Segment cs = cpu.cs;
        // EIP past both instructions: the block spans 4 bytes, matching getX86Length, and the jump
        // works from this address.
        int tmp_0_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int reg1;
        int result;
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, (reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx))));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        int reg2;
        // reg2 is derived from reg0 and, with result and reg1, feeds overflow, carry and
        // auxiliary-carry.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        try {
            // Yields the next EIP from tmp_0_0, the displacement and the flags, or throws
            // ProcessorException.
            tmp_0_0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, tmp_0_0, temp, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // the fault belongs to the jump: commit the first instruction's flags and eip before handling it
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Moves only past the 2-byte subtraction, so the fault is raised at the jump's
            // address.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return nextBlock;
        }
        // These three flags are computed only here or in the catch, once the jump's outcome is
        // known.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = tmp_0_0;
        return nextBlock;
    }

    public int getX86Length() {
        return 4;
    }

    /**
     * Two instructions, ending at byte offsets 2 and 4 per getPositions.
     */
    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each entry pairs by index with getPositions, which gives the offset where its
        // instruction ends: four entries end at 2 and four at 4.
        return new int[]{152, 222, 16, 167, 2, 8, 17, 156};
    }

    public int[] getPositions() {
        return new int[]{2, 2, 2, 2, 4, 4, 4, 4};
    }
}
