/*
 * Runs a fixed, precompiled two-instruction sequence in protected mode. It reads one byte through
 * DS at ECX plus 15, combines it with 1 using the AND helper, and passes the resulting zero flag
 * to a conditional-jump helper with displacement 44. The jump target is measured from the end of
 * the six-byte block. Nothing is written back to the processor until the jump helper has either
 * returned or thrown, so each fault path can leave the processor in a defined partial state.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1623872274
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor)
    {
        // Every exit path returns 2, including both fault paths, and this matches getX86Count.
        int x86Count = 2;
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is built from a zero base plus processor.ecx, then 15 is added, using ECX as
        // it stood when the block was entered.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 15);
        int operand;
        try {
            operand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSegment, address);
        } catch (ProcessorException e) {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx), 15);
            // A fault on the byte load happens before any register or flag is written, and eip
            // gets no offset. The handler therefore sees the block's first instruction as the one
            // that faulted.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int result;
        Segment codeSegment = processor.cs;
        // The jump helper needs nextEip, which is eip advanced by 6, the block's full length as
        // reported by getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
        // Only the zero flag is computed before the jump, because the jump helper reads it. The
        // AND result is kept in result so that parity and sign can be derived from it afterwards.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(operand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, immediate, zeroFlag);
        } catch (ProcessorException e) {
            // If the jump helper faults, the AND instruction has already finished. Its flags are
            // committed, and eip advances by 4, the same offset getPositions gives for the first
            // ten entries, before the handler runs.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // Both exit paths make this reset call before any flags are written to the processor.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // eip is set from the helper's result only after all five flags have been written.
        processor.eip = jumpEip;
        return x86Count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        int[] microcodes = new int[14];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 3;
        microcodes[3] = 15;
        microcodes[4] = 22;
        microcodes[5] = 26;
        microcodes[6] = 1;
        microcodes[7] = 57;
        microcodes[8] = 39;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 44;
        microcodes[13] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        // This array has 14 entries, the same length as getMicrocodes. Its values never decrease,
        // and the last one equals the block length of 6.
        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        return positions;
    }
}
