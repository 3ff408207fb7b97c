/*
 * Runs two guest instructions: CL is ANDed with the byte immediate -64, then a short JZ is taken
 * or not on the zero flag of that result. Apart from eip, only flags change, because the masked
 * value is never stored to a register. The flags are committed after the jump resolves on the
 * normal path, or in the catch block when the jump throws.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_257557401 extends ProtectedModeTemplateBlock {
    /**
     * Returns 2 on both exits, matching getX86Count.
     */
    public int execute(Processor processor)  {
        
        int nextEip;
         int offset;
         int masked;
         int jumpEip;
         boolean overflowFlag;
         boolean carryFlag;
         boolean parityFlag;
         boolean zeroFlag;
         boolean signFlag;

        Segment cs = processor.cs;
        // The fall-through eip is the current eip plus 5, the full run length, and the byte offset
        // 55 is applied relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
        // ANDing with -64 keeps only bits 6 and 7 of CL. For example, CL 0x45 gives 0x40, which is
        // nonzero, so zeroFlag is false; CL 0x3F gives 0, which sets it.
        masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(processor.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-64));
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        try {
            // May throw ProcessorException before any flag reaches the processor.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zeroFlag);
        } catch (ProcessorException e) {
            // commit the flags of the completed test, then point eip at the faulting jump
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            // getPositions shows the first instruction ending at 3, so eip + 3 makes the jump the
            // current instruction when the exception is handled.
            processor.eip = processor.eip + 3;
            processor.handleProtectedModeException(e);
            return 2;
        }
        // Carry and overflow come from helpers that take no operand, while parity and sign are
        // read from the masked byte.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = jumpEip;

        return 2;
    }

    public int getX86Length() {return 5;}
    public int getX86Count() {return 2;}
    /**
     * Builds a new 9-entry array on each call. Entries 2 and 7 hold the immediates -64 and 55 used
     * by execute.
     */
    public int[] getMicrocodes() {int[] ret = new int[9];ret[0] = 137;ret[1] = 26;ret[2] = -64;ret[3] = 57;ret[4] = 39;ret[5] = 2;ret[6] = 8;ret[7] = 55;ret[8] = 45;return ret;}
    /**
     * Each entry is an end offset: the first five microcodes belong to the instruction ending at
     * 3, and the last four to the one ending at 5.
     */
    public int[] getPositions() {int[] ret = new int[9];ret[0] = 3;
ret[1] = 3;
ret[2] = 3;
ret[3] = 3;
ret[4] = 3;
ret[5] = 5;
ret[6] = 5;
ret[7] = 5;
ret[8] = 5;
return ret;}
    public String getDisplayString () {StringBuilder sb = new StringBuilder();sb.append(toString()).append('\n');int[] ucodes = getMicrocodes();for(int i = 0;i < ucodes.length;i++) { sb.append(i).append(": ").append(ucodes[i]).append('\n');}return sb.toString();}
}
