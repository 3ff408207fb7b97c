/*
 * Runs a four-step block of guest code against a Processor. It combines AH with a byte immediate
 * by AND, then the result by OR, subtracts 4 from ebp, and branches or falls through on the sign
 * of that result. No memory is touched, so the branch helper is the only call that can throw a
 * ProcessorException. Results stay in locals until that call succeeds and are then written back;
 * on a fault, the handler commits everything except the branch and moves eip on by 9 instead.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1081884749 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1081884749()
    {
    }

    /**
     * Returns 4 on both the normal path and the fault path.
     */
    public int execute(Processor fast_dest)
    {
        int fast_dest_x86count = 4;
        int fast_dest_eax = fast_dest.eax;
        int fast_dest_andAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(fast_dest_eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(fast_dest_eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-20)));
        // The OR reads AH from the AND result rather than from the Processor, so the two steps
        // chain together and the final eax is the OR result.
        int fast_dest_orAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(fast_dest_andAh, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(fast_dest_andAh), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int fast_dest_ebpLoad = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(fast_dest.ebp);
        int fast_dest_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // Here ebp comes from the Processor itself. With ebp 3 the difference is -1 and the sign
        // is set; with ebp 4 it is 0 and the sign is clear.
        int fast_dest_diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(fast_dest_ebpLoad, fast_dest_imm);
        int fast_dest_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fast_dest_diff);
        Segment fast_dest_cs = fast_dest.cs;
        int fast_dest_nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(fast_dest.eip, 15);
        int fast_dest_target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20455);
        // The sign flag is computed first because the branch depends on it; the remaining flags
        // wait until the branch call succeeds.
        boolean fast_dest_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        int fast_dest_eip;
        try
        {
            // nextEip is eip plus the block's 15-byte length; the helper chooses between it and
            // the fixed target according to sflag.
            fast_dest_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(fast_dest_cs, fast_dest_nextEip, fast_dest_target, fast_dest_sflag);
        }
        catch (ProcessorException fast_dest_pe)
        {
            // Commit the instructions completed before the faulting jump
            int fast_dest_eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(fast_dest_andAh, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(fast_dest_andAh), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            int fast_dest_ebp0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(fast_dest_diff);
            int fast_dest_sub0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(fast_dest_ebpLoad);
            boolean fast_dest_cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(fast_dest_sub0, fast_dest_imm);
            boolean fast_dest_pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
            boolean fast_dest_aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub0);
            boolean fast_dest_zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
            fast_dest.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub0));
            fast_dest.setSignFlag(fast_dest_sflag);
            fast_dest.setZeroFlag(fast_dest_zflag0);
            fast_dest.setAuxiliaryCarryFlag(fast_dest_aflag0);
            fast_dest.setParityFlag(fast_dest_pflag0);
            fast_dest.setCarryFlag(fast_dest_cflag0);
            fast_dest.ebp = fast_dest_ebp0;
            fast_dest.eax = fast_dest_eax0;
            // The 9 matches the last value before 15 in getPositions.
            fast_dest.eip = fast_dest.eip + 9;
            fast_dest.handleProtectedModeException(fast_dest_pe);
            return fast_dest_x86count;
        }
        // These five flags come from the saved difference, the immediate and the original ebp;
        // they are computed here only after the branch call has returned.
        int fast_dest_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(fast_dest_ebpLoad);
        boolean fast_dest_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(fast_dest_sub, fast_dest_imm);
        boolean fast_dest_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        boolean fast_dest_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub);
        boolean fast_dest_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(fast_dest_diff);
        fast_dest.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(fast_dest_diff, fast_dest_imm, fast_dest_sub));
        fast_dest.setSignFlag(fast_dest_sflag);
        fast_dest.setZeroFlag(fast_dest_zflag);
        fast_dest.setAuxiliaryCarryFlag(fast_dest_aflag);
        fast_dest.setParityFlag(fast_dest_pflag);
        fast_dest.setCarryFlag(fast_dest_cflag);
        // Nothing reaches the Processor until this point, after the only call that can throw.
        fast_dest.eip = fast_dest_eip;
        fast_dest.ebp = fast_dest_ebp;
        fast_dest.eax = fast_dest_orAh;
        return fast_dest_x86count;
    }

    public int getX86Length()
    {
        // Matches the 15 passed to the eip update and the last entry of getPositions.
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Has 22 entries, the same count as getPositions.
        return new int[]{46, 26, -20, 57, 60, 39, 46, 26, 1, 84, 60, 39, 241, 168, 4, 16, 257, 167, 2, 255, 20455, 422};
    }

    public int[] getPositions()
    {
        // The values never decrease and end at 15, the block length.
        return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15};
    }

    public String getDisplayString()
    {
        StringBuilder fast_dest_buffer = new StringBuilder();
        int fast_dest_i = 0;
        int[] fast_dest_ucodes;
        // The header is this object's toString, followed by one line per micro-op with its index
        // and value.
        fast_dest_buffer.append(this.toString()).append('\n');
        fast_dest_ucodes = getMicrocodes();
        for (fast_dest_i = 0; fast_dest_i < fast_dest_ucodes.length; fast_dest_i++)
        {
            fast_dest_buffer.append(fast_dest_i).append(": ").append(fast_dest_ucodes[fast_dest_i]).append('\n');
        }
        return fast_dest_buffer.toString();
    }

}
