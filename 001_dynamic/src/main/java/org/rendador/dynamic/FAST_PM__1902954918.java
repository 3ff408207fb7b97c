/*
 * Runs three x86 instructions as one block on a Processor: an AND of AH with 0xec, a subtraction
 * of 4 from EBP, and a jns whose condition is the sign of that difference. execute reads eax, ebp,
 * cs and eip from the cpu and computes every result into locals. It writes registers, flags and
 * eip back only after the jump helper has returned. If that helper throws ProcessorException, the
 * AND and SUB results and flags are still written, eip is moved to the jns, and the exception goes
 * to the cpu's protected-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Equivalent to the following microcode:
 * 
 * and ah, 0xec
 * sub   ebp, 0x00000004
 * jns   +20438
 */
public class FAST_PM__1902954918 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Original eax is kept in a local so the fault path can recompute the same AND result from
        // unchanged input.
        final int eax_req0 = cpu.eax;
        // AH is loaded, ANDed with the byte immediate -20 (whose low byte is 0xec, since -20 &
        // 0xff = 236) and stored back into a copy of eax; cpu.eax is not written yet.
        final int eax_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_req0, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_req0),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-20)));

        final int ebp_req0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // The subtrahend 4 is kept because the carry, auxiliary and overflow helpers take it as
        // well as the difference.
        final int reg1_req0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // For example, ebp 0x10 gives 0x0C with the sign bit clear, while ebp 2 gives -2
        // (0xFFFFFFFE) with it set; this value feeds both the stored ebp and every SUB flag.
        final int ebp_sub0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp_req0, reg1_req0);
        final int ebp_out0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_sub0);

        final Segment cs = cpu.cs;
        // Fall-through eip is the block start plus its full 12 bytes; as with any x86 relative
        // jump, the 20438 offset is measured from this next-instruction address.
        final int eip_nef_JNS_O32_cs_eip_out0      = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        final int jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20438);
        // Only the sign flag is needed before the jump, so it is computed here; the other flags
        // wait until the jump has resolved.
        final boolean sflag_nef_SUB_O32_FLAGS_reg0_req0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ebp_sub0);
        int eip_nef_JNS_O32_cs_eip;
        // Nothing has been written to cpu yet, so if the jump helper throws, the catch block alone
        // decides what state the fault sees.
        try {
            eip_nef_JNS_O32_cs_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip_nef_JNS_O32_cs_eip_out0, jump_offset, sflag_nef_SUB_O32_FLAGS_reg0_req0);
        }
        catch (ProcessorException e) {
            // The AND and SUB completed before the jns faulted, so their results and all six flags
            // are committed here exactly as on the normal path.
            final int eax_nef_STORE0_AH_eax_reg0_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_req0, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_req0),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-20)));
            final int ebp_nef_STORE0_EBP_reg0_out0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_sub0);
            // reg2 comes from the original ebp and, with the subtrahend and difference, feeds the
            // carry, auxiliary and overflow helpers.
            final int reg2_nef_SUB_reg0_out0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_req0);
            final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_req0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_out0,reg1_req0);
            final boolean pflag_nef_SUB_O32_FLAGS_reg0_req0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebp_sub0);
            final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_req0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_sub0,reg1_req0,reg2_nef_SUB_reg0_out0);
            final boolean zflag_nef_SUB_O32_FLAGS_reg0_req0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebp_sub0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_sub0,reg1_req0,reg2_nef_SUB_reg0_out0));
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_req0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_req0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_req0);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_req0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_req0);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0_out0;

            cpu.eax = eax_nef_STORE0_AH_eax_reg0_out0;

            // eip points past the first two instructions, at the faulting jns
            cpu.eip += 6;
            // No jump target is stored; the handler receives the exception with eip at the jns,
            // and the block still returns 3.
            cpu.handleProtectedModeException(e);
            return 3;

        }
        // The jns changes no flag, so the SUB flags computed here are the block's final flags.
        final int reg2_nef_SUB_reg0_out0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_req0);
        final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_req0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_out0,reg1_req0);
        final boolean pflag_nef_SUB_O32_FLAGS_reg0_req0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebp_sub0);
        final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_req0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_sub0,reg1_req0,reg2_nef_SUB_reg0_out0);
        final boolean zflag_nef_SUB_O32_FLAGS_reg0_req0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebp_sub0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_sub0,reg1_req0,reg2_nef_SUB_reg0_out0));
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_req0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_req0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_req0);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_req0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_req0);
        cpu.eip = eip_nef_JNS_O32_cs_eip;
        cpu.ebp = ebp_out0;

        cpu.eax = eax_out0;

        // Matches getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        // Same 12 bytes that execute passes to the EIP_UPDATE helper.
        return 12;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Sixteen codes, paired by index with getPositions; the immediates -20, 4 and 20438 appear
        // among them.
        return new int[] { 46, 26, -20, 57, 60, 39, 241, 168, 4, 16, 257, 167, 2, 255, 20438, 422 };
    }
    
    public int[] getPositions()
    {
        // Six entries of 3, six of 6 and four of 12; 6 matches the eip advance in the fault path,
        // and 12 matches the block length.
        return new int[] { 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12 };
    }

    public String getDisplayString()
    {
        // Produces this object's toString followed by one "index: code" line per microcode, so
        // sixteen codes give seventeen lines.
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
