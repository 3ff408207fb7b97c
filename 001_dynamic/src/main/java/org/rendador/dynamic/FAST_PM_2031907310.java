/*
 * Runs a fixed block of emulated instructions against a Processor; getX86Count reports three. It
 * reads a byte at a DS-relative address, ORs in the immediate 32 and writes it back. It then
 * subtracts 8 from ebp, derives the six arithmetic flags from that difference, and takes or skips
 * a branch chosen by the sign flag. The other methods describe the same block without running it:
 * its 16-byte length, its microcode words with their positions, and a text dump built from them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2031907310 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // ei holds the pending instruction pointer and stays 0 until the branch step. nextAction
        // is returned unchanged on every path, including both fault paths.
        int ei = 0, nextAction = 3;
        Segment seg0;
        int reg0;
        int reg1;
        int reg2;
        int addr0;
        int difference;
        int newEbp;
        int target;
        boolean af, cf, of, pf, sf, zf;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        try
        {
        // The byte loaded from seg0:addr0 is ORed with 32, and the result goes back to the same
        // seg0:addr0. For a stored byte of 0x05 the written value is 0x25.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32)));
        }
        catch (ProcessorException e)
        {
        // Nothing has been written to cpu yet, so adding ei (still 0) leaves eip at the block's
        // start when the exception is handled.
        cpu.eip += ei;
        cpu.handleProtectedModeException(e);
        return nextAction;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // difference is ebp minus 8: ebp 0x1000 gives 0xFF8. It feeds the new ebp and every flag
        // below, while reg0 keeps the old ebp, from which reg2 is derived for the carry, auxiliary
        // and overflow calls.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        // From here seg0 is the code segment, passed to the branch call.
        seg0 = cpu.cs;
        // 16 equals getX86Length, so ei starts as the eip just past the whole block. The branch
        // call may replace it using target.
        ei = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(22708);
        // Only the sign flag is computed before the branch, because the branch call takes it. The
        // remaining flags are derived afterwards.
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
        ei = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, ei, target, sf);
        }
        catch (ProcessorException e)
        {
        // On a branch fault the subtraction is still committed: flags and ebp are written and eip
        // moves forward by 10 before the exception is handled. Ten is the position getPositions
        // gives for entries 10 to 15.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.ebp = newEbp;
        cpu.eip += 10;
        cpu.handleProtectedModeException(e);
        return nextAction;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        // On the normal path eip and ebp are written only here, after the flags, with eip taking
        // whatever the branch call left in ei.
        cpu.eip = ei;
        cpu.ebp = newEbp;
        return nextAction;
    }

    public int getX86Length() { return 16; }

    public int getX86Count() { return 3; }

    /**
     * The block's constants appear in place: 2678976 at index 2, 32 at 5, 8 at 12, 16 at 13 and
     * 22708 at 18, matching the values used in execute.
     */
    public int[] getMicrocodes()
    {
	int[] ret = new int[20];

        ret[0] = 14;
        ret[1] = 229;
        ret[2] = 2678976;
        ret[3] = 22;
        ret[4] = 26;
        ret[5] = 32;
        ret[6] = 84;
        ret[7] = 66;
        ret[8] = 39;
        ret[9] = 0;
        ret[10] = 241;
        ret[11] = 168;
        ret[12] = 8;
        ret[13] = 16;
        ret[14] = 257;
        ret[15] = 167;
        ret[16] = 2;
        ret[17] = 255;
        ret[18] = 22708;
        ret[19] = 422;

	return ret;
    }

    /**
     * Each entry pairs with the microcode at the same index. The values form three groups (7, 10,
     * 16), and the last one equals getX86Length.
     */
    public int[] getPositions()
    {
	int[] ret = new int[20];

        ret[0] = 7;
        ret[1] = 7;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 7;
        ret[9] = 7;
        ret[10] = 10;
        ret[11] = 10;
        ret[12] = 10;
        ret[13] = 10;
        ret[14] = 10;
        ret[15] = 10;
        ret[16] = 16;
        ret[17] = 16;
        ret[18] = 16;
        ret[19] = 16;

	return ret;
    }

    /**
     * Lists toString() and then one "index: value" line per microcode, such as "2: 2678976".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            builder.append(i).append(": ").append(code[i]).append('\n');
        return builder.toString();
    }

}
