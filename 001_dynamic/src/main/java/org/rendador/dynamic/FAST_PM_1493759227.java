/*
 * Executes a four-instruction protected-mode block of 15 bytes as one unit. It XORs EAX with
 * itself, loads a word from DS offset 2678970 into the low 16 bits, compares EAX with the
 * immediate 1512, and takes a conditional jump with a displacement of 18. The new EAX value lives
 * in the local tmp and is written to cpu.eax only when the block ends or faults, with flags
 * committed just before. Each fault path first commits the work of earlier instructions and then
 * advances eip to the start of the faulting one. The remaining methods report the block's length,
 * its instruction count, and a parallel microcode/position listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1493759227 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment tmp_seg;
        int tmp;
        int tmp0;
        int tmp1;
        int tmp2;
        int tmp3;
        int tmp4;
        int tmp5;
        boolean zflag;

        tmp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        try {
            tmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp_seg, tmp0);
        } catch (ProcessorException e) {
            ;
            // If the word load faults, the earlier XOR counts as done, so it is replayed here. EAX
            // is XORed with itself and its carry, parity, zero, sign and overflow flags are set,
            // and eip then moves 2 bytes to the faulting load (position 2 in getPositions).
            tmp = cpu.eax;
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp);
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tmp));
            tmp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp1);
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmp1));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmp1));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmp1));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            cpu.eip += 2;
            cpu.eax = tmp;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // The XOR flags are not written on this path because the comparison below sets carry,
        // parity, zero, sign and overflow again, so only the final values reach the processor.
        tmp2 = cpu.eax;
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp2);
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(tmp3, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(tmp2));
        // The XOR result becomes the full EAX value and the loaded word is merged into its low 16
        // bits, so tmp now holds the pending EAX.
        tmp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmp3), tmp);
        tmp_seg = cpu.cs;
        // The jump helper receives CS, the fall-through eip (block start + 15) and the
        // displacement 18.
        tmp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
        tmp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tmp);
        // tmp1 and tmp4 are the compare operands and tmp0 is their difference; all three feed the
        // flag helpers, so they must not be overwritten before the flags are set.
        tmp4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1512);
        tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp1, tmp4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmp0);
        try {
            tmp3 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tmp_seg, tmp2, tmp3, zflag);
        } catch (ProcessorException e) {
            ;
            // A fault here comes from the jump. The compare's flags are committed, eip is advanced
            // by 13 to the jump (bytes 0 to 12 hold the first three instructions), and the pending
            // EAX is stored before the exception is handled.
            tmp5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp1);
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp5, tmp4));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp0));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp0, tmp4, tmp5));
            cpu.setZeroFlag(zflag);
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp0));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp0, tmp4, tmp5));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            tmp1 = cpu.eip;
            tmp1 += 13;
            cpu.eip = tmp1;
            cpu.eax = tmp;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // tmp5 is derived from the original left operand and is passed, together with the
        // immediate, to the carry, auxiliary-carry and overflow helpers.
        tmp5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp1);
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmp5, tmp4));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmp0));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp0, tmp4, tmp5));
        cpu.setZeroFlag(zflag);
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmp0));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmp0, tmp4, tmp5));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip takes the helper's result and cpu.eax receives the value built above; every exit
        // returns 4, matching getX86Count.
        cpu.eip = tmp3;
        cpu.eax = tmp;
        return 4;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {
            152, 192, 41, 155, 191, 14, 229, 2678970, 9, 12, 0, 152, 168, 1512, 16, 167, 2, 8, 18, 23
        };
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with 20 entries each: the offsets 2, 8, 13 and 15 mark the
        // ends of the four instructions, and the last one equals getX86Length.
        return new int[]
        {
            2, 2, 2, 2, 2, 8, 8, 8, 8, 8, 8, 13, 13, 13, 13, 13, 15, 15, 15, 15
        };
    }

    public String getDisplayString()
    {
        StringBuilder x = new StringBuilder();
        x.append(toString());
        x.append('\n');
        int[] source = getMicrocodes();
        // Lines are numbered by array index, e.g. "7: 2678970".
        for (int i = 0; i < source.length; i++)
            x.append(i).append(": ").append(source[i]).append('\n');
        return x.toString();
    }
}
