/*
 * Runs a fixed run of three guest instructions against the processor: it loads a dword from DS at
 * ESI plus 20 into EAX, loads the dword that EAX points to, subtracts immediate 0 from it, and
 * takes a zero-flag conditional jump. execute threads each intermediate value through
 * ProtectedModeUCodeStaticMethods helpers and writes EAX, the six arithmetic flags and eip back to
 * the processor only at the end. When a helper throws ProcessorException, the block writes back
 * just the state of the instructions already finished, sets eip to the start of the faulting
 * instruction, and hands the exception to the processor. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same run as execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block's fields and guest state all live in the Processor passed to execute, so an instance
 * holds no per-call state.
 */
public class FAST_PM_821031593 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // Every return path yields 3, including the fault paths, which matches getX86Count.
        int x86Count = 3;
        Segment dataSegment;
        Segment loadSegment;
        Segment codeSegment;
        int address;
        int firstValue;
        int eaxValue;
        int secondValue;
        int nextEip;
        int jumpOffset;
        int subtrahend;
        int difference;
        int originalValue;
        int jumpTarget;
        boolean zeroFlag;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryCarryFlag;
        boolean signFlag;
        boolean overflowFlag;
        dataSegment = processor.ds;
        // The DS segment is loaded again before each memory read, so each read uses the segment
        // value current at that point.
        loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The address starts from base 0, adds ESI, then adds the displacement 20.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 20);
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, address);
        } catch (ProcessorException e) {
            // No instruction has completed yet, so eip stays unchanged and EAX is not written
            // before the exception is handled.
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 20);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The EAX value is captured inside the argument list, so the second load's address is
        // exactly the value the first load produced.
        loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue));
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, address);
        } catch (ProcessorException e) {
            // The first instruction is complete, so its EAX result is committed and eip moves past
            // its 3 bytes before the exception is handled.
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue);
            processor.eax = eaxValue;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        codeSegment = processor.cs;
        // The fall-through eip is the current eip plus the block's full 8-byte length, and the
        // jump helper works relative to it.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // The subtrahend is the immediate 0, and difference is the loaded dword minus it.
        subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(secondValue, subtrahend);
        // Only the zero flag is computed before the jump, because it is the one flag the
        // conditional jump reads; the other five are derived afterwards on both paths.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            // Computing the jump target can throw, so nothing from the compare is committed until
            // this call returns.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The compare has already finished, so all six flags and EAX are written back, and eip
            // advances by 6 to the jump instruction before the exception is handled.
            originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(secondValue);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, subtrahend);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.eax = eaxValue;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The remaining flags come from the pre-subtraction value, the subtrahend and the
        // difference, and are set in the same order as on the fault path.
        originalValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(secondValue);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(originalValue, subtrahend);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, originalValue);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // eip is replaced with the helper's result rather than incremented, which covers both the
        // taken and the fall-through case.
        processor.eip = jumpTarget;
        processor.eax = eaxValue;
        return x86Count;
    }
    public int getX86Length() {
        return 8;
    }
    public int getX86Count() {
        return 3;
    }
    public int[] getMicrocodes() {
        int[] microcodes = new int[19];
        microcodes[0] = 14;
        microcodes[1] = 313;
        microcodes[2] = 3;
        microcodes[3] = 20;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 14;
        microcodes[8] = 307;
        microcodes[9] = 169;
        microcodes[10] = 168;
        microcodes[11] = 0;
        microcodes[12] = 16;
        microcodes[13] = 167;
        microcodes[14] = 0;
        microcodes[15] = 2;
        microcodes[16] = 8;
        microcodes[17] = 9;
        microcodes[18] = 45;
        return microcodes;
    }
    /**
     * Each entry pairs with the microcode at the same index; the values 3, 6 and 8 match the eip
     * offsets used in execute's fault paths and the 8-byte block length.
     */
    public int[] getPositions() {
        int[] positions = new int[19];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        return positions;
    }
}
