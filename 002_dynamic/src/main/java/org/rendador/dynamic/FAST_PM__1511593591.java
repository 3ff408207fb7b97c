/*
 * Runs three guest instructions as one block against a Processor: it loads a word from DS at
 * offset 74 into DX, ANDs the byte at DS offset 5506 with 1 to set flags, then takes a conditional
 * jump with displacement -48. Results are kept in locals and written to the processor only when
 * the whole block succeeds. If a step throws ProcessorException, the catch block commits the
 * completed instructions, moves EIP to the faulting one and hands the exception to
 * handleProtectedModeException. The other methods report the block's length, instruction count,
 * microcode stream and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1511593591 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned from every exit, including the fault paths, and equal to getX86Count.
        int instructionCount = 3;
        Segment ds;
        // DS is read once and reused for the byte load below, so both operands use the same
        // segment.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The immediate 74 goes through a 16-bit mask, so the offset stays in 0..65535.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                74));
        int loadedWord;
        try {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment,
                    wordAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0,
                    74));
            // A fault in the first instruction commits nothing, so EIP is left on that instruction
            // before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // EDX is not written yet, so a fault in the word load leaves it unchanged.
        int dxValue = loadedWord;
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                5506));
        int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    byteAddress);
        } catch (ProcessorException e) {
            // The byte load faulted after the 4-byte word load finished, so that load's EDX result
            // is committed and EIP moves 4 bytes to the second instruction.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                    dxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    5506));
            cpu.edx = newEdx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int testedByte = loadedByte;
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxValue);
        Segment cs = cpu.cs;
        // Fall-through EIP is the current EIP plus the block length; a block at 0x1000 gives
        // 0x100B.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-48);
        int andResult;
        boolean zeroFlag;
        // The AND result only feeds the flags and is never stored back; byte 0x06 gives 0 and sets
        // the zero flag, while 0x07 gives 1 and clears it.
        boolean jumpCondition = zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int jumpTarget;
        try {
            // Gets cs, the fall-through EIP, the -48 displacement and the zero flag, and returns
            // the EIP to commit; because it takes cs, a bad target throws here.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, jumpCondition);
        } catch (ProcessorException e) {
            // The jump faulted after the first two instructions finished, so DX and all five flags
            // are committed and EIP advances 9 (4+5) bytes to the jump.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                    dxValue);
            // The carry and overflow helpers take no operands, so their values never depend on the
            // tested byte.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = faultEdx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP, EDX and the flags are written only here, after every helper has returned.
        cpu.eip = jumpTarget;
        cpu.edx = newEdx;
        return instructionCount;
    }

    public int getX86Length() {
        // Covers 4 + 5 + 2 bytes, the same span added to EIP at the jump.
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // The immediates 74, 5506 and -48 appear inline in this stream.
        return (new int[] {
         14, 49, 74, 1, 9, 42, 0, 14, 49, 5506, 1, 22, 26, 1, 57, 39, 0, 2, 8, -48, 23
      });
    }

    public int[] getPositions() {
        // Has one entry per microcode (21 in each array), giving the offset where the owning
        // instruction ends: 4, 9 or 11, the same offsets the fault paths use.
        return (new int[] {4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11});
    }
}
