/*
 * Runs a fixed three-instruction protected-mode block against the Processor it is given. AX is
 * shifted left by one, then AX and BX are exchanged so BX gets the shifted value and AX the old
 * BX, then control jumps to a 16-bit target read from the code segment at BX plus 12878. Every
 * intermediate value stays in locals and is written to the Processor only at commit, so a fault at
 * the memory read still commits exactly what the first two instructions produce. getMicrocodes and
 * getPositions describe the same block as parallel arrays, and getDisplayString lists the
 * microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__701361709
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on both the normal and the fault path. Example: AX=3 and
     * BX=0x10 give shifted AX 6, then BX 6 and AX 0x10, and the jump target is read at 6 + 12878 =
     * 12884.
     */
    public int execute(Processor microcodeThread)
    {
        Segment cs = microcodeThread.cs;
        Segment codeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        int ebx = microcodeThread.ebx;
        int eax = microcodeThread.eax;
        int loadedAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int shiftedAx = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(loadedAx, shiftCount);
        // The shifted value is merged back into EAX first because the exchange below re-reads AX
        // from this updated value, not from the original eax.
        int shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, shiftedAx);
        // BX receives the shifted AX here; the matching AX update waits until after the memory
        // read.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(shiftedEax));
        // The operand address is built from the new BX, so the exchange must come first; 12878 is
        // added and the sum goes through the 16-bit mask helper.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, newEbx), 12878));
        int newEax;
        int newEip;
        try {
            // Only this read and the jump can throw ProcessorException; everything above is
            // computation on locals, so nothing has been written to the Processor yet.
            int jumpTarget = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(codeSegment, address);
            // AX takes BX from the untouched ebx local, which completes the exchange without
            // seeing the new BX.
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(shiftedEax,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            // The loaded word becomes EIP through the 16-bit absolute jump helper, so on success
            // EIP is replaced rather than advanced by the block length.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(cs, jumpTarget);
        }
        catch (ProcessorException e) {
            // The shift and exchange had finished before the fault, so AX, BX and the shift flags
            // are derived and committed here just as on the normal path.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(shiftedEax,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            int maskedCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(microcodeThread.getCarryFlag(),
                    shiftedAx, maskedCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(microcodeThread.getParityFlag(),
                    shiftedAx, maskedCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(microcodeThread.getZeroFlag(),
                    shiftedAx, maskedCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(microcodeThread.getSignFlag(),
                    shiftedAx, maskedCount);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(microcodeThread.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), maskedCount);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, newEbx), 12878));
            microcodeThread.setOverflowFlag(overflow);
            microcodeThread.setSignFlag(sign);
            microcodeThread.setZeroFlag(zero);
            microcodeThread.setParityFlag(parity);
            microcodeThread.setCarryFlag(carry);
            microcodeThread.ebx = newEbx;
            microcodeThread.eax = faultEax;
            // commit the two completed instructions and report the fault at the jump
            microcodeThread.eip += 3;
            microcodeThread.handleProtectedModeException(e);
            return 3;
        }
        // Carry, parity, zero and sign come from the shifted result and the masked count, while
        // overflow is given the pre-shift AX through reg2_nef_SHL_reg0.
        int maskedCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shiftCount);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(microcodeThread.getCarryFlag(),
                shiftedAx, maskedCount);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(microcodeThread.getParityFlag(),
                shiftedAx, maskedCount);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(microcodeThread.getZeroFlag(),
                shiftedAx, maskedCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(microcodeThread.getSignFlag(),
                shiftedAx, maskedCount);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(microcodeThread.getOverflowFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), maskedCount);
        // The memory reset is called only on this success path, before any register or flag is
        // written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        microcodeThread.setOverflowFlag(overflow);
        microcodeThread.setSignFlag(sign);
        microcodeThread.setZeroFlag(zero);
        microcodeThread.setParityFlag(parity);
        microcodeThread.setCarryFlag(carry);
        // EIP, EBX and EAX are stored last, after the flags, all from locals computed above.
        microcodeThread.eip = newEip;
        microcodeThread.ebx = newEbx;
        microcodeThread.eax = newEax;
        return 3;
    }

    /**
     * Total byte length of the three instructions; it equals the last value, 8, in getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    /**
     * Number of instructions in the block, the same value execute returns.
     */
    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Microcode stream for the block; its 19 entries pair index-for-index with getPositions.
        return new int[] {6, 26, 1, 80, 12, 82, 6, 83, 15, 86, 2, 76, 18, 49, 12878, 1, 9, 93, 0};
    }

    public int[] getPositions()
    {
        // The values 2, 3 and 8 mark the three instructions, and the fault path's eip += 3 uses
        // the middle one.
        return new int[] {2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 8, 8, 8, 8, 8, 8, 8, 8, 8};
    }

    public String getDisplayString()
    {
        // Produces toString() on the first line, then one "index: value" line per microcode, for
        // example "0: 6" for the first entry.
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] codes = getMicrocodes();
        for (int i=0; i<codes.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(codes[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
