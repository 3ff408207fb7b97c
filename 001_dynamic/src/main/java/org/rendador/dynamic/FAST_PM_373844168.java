/*
 * Runs four x86 instructions against a Processor in one call: a byte load from a fixed DS offset
 * into AL, AL AND 1, EAX AND 255, and a short conditional jump chosen by the zero flag of that
 * last result. As in the other blocks, values stay in locals until a fault handler or the final
 * write-back commits them to cpu. A fault in the load commits nothing, while a fault in the jump
 * commits EAX and flags first. The other methods return fixed metadata for the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_373844168 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
        int reg0_2;
        try {
            // The memory read is the first step that can fault; eip is left unchanged because no
            // earlier instruction has completed.
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds, addr0_1);
        } catch (ProcessorException e0) {
            addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return 4;
        }
        // The loaded byte replaces only AL, keeping the upper bits of the current EAX until the
        // second AND.
        int eax_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0_2);
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_3);
        int reg1_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Flags from this AND are never produced, because the second AND overwrites all of them,
        // so only reg0_10 feeds the flag helpers.
        int reg0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_4, reg1_5);
        int eax_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_3, reg0_6);
        int reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_7);
        int reg1_9 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        // Masking with 255 clears all but the low byte; for example, a loaded byte 0x37 gives AL 1
        // after the first AND and EAX 1 here.
        int reg0_10 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_8, reg1_9);
        int eax_11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_10);
        Segment cs = cpu.cs;
        // 14 is the full block length, so the jump is taken relative to the end of the last
        // instruction.
        int eip_12 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int reg0_13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The zero flag is the one input the jump helper needs, so it alone is computed before the
        // call.
        boolean zflag_14 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_10);
        int eip_15;
        try {
            // The helper gets CS, the advanced eip, the immediate 6 and the zero flag, and returns
            // the next eip; it may throw.
            eip_15 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_12, reg0_13, zflag_14);
        } catch (ProcessorException e0) {
            eax_11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_10);
            boolean cflag_16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_17 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_10);
            boolean sflag_18 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_10);
            boolean oflag_19 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_19);
            cpu.setSignFlag(sflag_18);
            cpu.setZeroFlag(zflag_14);
            cpu.setParityFlag(pflag_17);
            cpu.setCarryFlag(cflag_16);
            cpu.eax = eax_11;
            // eip moves 12 bytes on, the offset of the jump's group in getPositions, after EAX and
            // the five flags the code sets are committed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e0);
            return 4;
        }
        boolean cflag_16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_17 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_10);
        boolean sflag_18 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_10);
        boolean oflag_19 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_19);
        cpu.setSignFlag(sflag_18);
        cpu.setZeroFlag(zflag_14);
        cpu.setParityFlag(pflag_17);
        cpu.setCarryFlag(cflag_16);
        // The success path writes eip and EAX only after every flag is set.
        cpu.eip = eip_15;
        cpu.eax = eax_11;
        return 4;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Twenty-two values in a fresh array on each call.
        int[] mc = new int[22];
        mc[0] = 14;
        mc[1] = 229;
        mc[2] = 2678993;
        mc[3] = 22;
        mc[4] = 24;
        mc[5] = 0;
        mc[6] = 34;
        mc[7] = 26;
        mc[8] = 1;
        mc[9] = 57;
        mc[10] = 24;
        mc[11] = 39;
        mc[12] = 152;
        mc[13] = 168;
        mc[14] = 255;
        mc[15] = 57;
        mc[16] = 155;
        mc[17] = 191;
        mc[18] = 2;
        mc[19] = 8;
        mc[20] = 6;
        mc[21] = 23;
        return mc;
    }

    public int[] getPositions()
    {
        // Has one entry per microcode index, grouped as 5, 7, 12 and 14, one group per
        // instruction; the last value equals getX86Length.
        int[] mc = new int[22];
        mc[0] = 5;
        mc[1] = 5;
        mc[2] = 5;
        mc[3] = 5;
        mc[4] = 5;
        mc[5] = 5;
        mc[6] = 7;
        mc[7] = 7;
        mc[8] = 7;
        mc[9] = 7;
        mc[10] = 7;
        mc[11] = 7;
        mc[12] = 12;
        mc[13] = 12;
        mc[14] = 12;
        mc[15] = 12;
        mc[16] = 12;
        mc[17] = 12;
        mc[18] = 14;
        mc[19] = 14;
        mc[20] = 14;
        mc[21] = 14;
        return mc;
    }

    public String getDisplayString()
    {
        // Same layout as the other blocks: toString, then one "index: value" line per microcode.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            sb.append(i).append(": ").append(mc[i]).append('\n');
        }
        return sb.toString();
    }
}
