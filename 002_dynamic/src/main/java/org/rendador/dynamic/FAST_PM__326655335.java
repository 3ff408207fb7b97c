/*
 * Runs two x86 instructions in protected mode. The first compares EAX with a dword read from a DS
 * immediate address. The second is a near conditional jump with a 32-bit displacement that reads
 * the zero, sign and overflow flags of that compare. EAX is read but never written, and the
 * subtraction result only feeds the flag helpers. Normally the flags and EIP are written to the
 * processor at the end. If the jump helper throws, the flags are committed and EIP is set to the
 * jump before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__326655335 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor) {
        // Returns 2 whether the block finishes or faults.
        int instructionCount = 2;
        Segment dataSegment;
        int address;
        int operand;
        Segment codeSegment;
        int nextEip;
        int jumpOffset;
        int loadedEax;
        int difference;
        int subtrahend;
        boolean zeroFlag;
        boolean signFlag;
        boolean overflowFlag;
        int newEip;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryCarryFlag;
        dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1934856);
        try {
            // The memory operand is read before anything else, so a fault leaves processor state
            // untouched and EIP at the block start.
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            // fault in the first instruction: nothing has been committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1934856);
                processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        codeSegment = processor.cs;
        nextEip = processor.eip;
        // The fall-through EIP is derived from the start EIP and the whole 12-byte length.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(nextEip, 12);
        // The 32-bit immediate 282 is the jump displacement handed to the jump helper.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(282);
        loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);

        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, operand);

        // ZF, SF and OF are computed ahead of the jump because its helper consumes all three. CF,
        // PF and AF are deferred until the jump has returned.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        // This value is derived from the loaded EAX and is the third input to the overflow, carry
        // and auxiliary-carry helpers.
        subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax);

        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);

        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(codeSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // commit the compare before handling the fault
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);
                processor.eip += 6;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);

        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

                // All flags are set only after the jump helper has returned, so no path leaves a
                // partial flag update.
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);

                // newEip is the fall-through or the branch target, whichever the jump helper
                // picked from ZF, SF and OF.
                processor.eip = newEip;
        return instructionCount;
    }

    public int getX86Length() {
        // Twelve bytes: a 6-byte compare followed by a 6-byte jump, as getPositions shows.
        return 12;
    }

    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        // Has 12 entries, which line up index for index with getPositions.
        int[] sourceCodes = new int[12];
        sourceCodes [0] = 0x00000098;
        sourceCodes [1] = 0x0000000e;
        sourceCodes [2] = 0x000000e5;
        sourceCodes [3] = 0xffff8608;
        sourceCodes [4] = 0x000000d7;
        sourceCodes [5] = 0x00000010;
        sourceCodes [6] = 0x000000a7;
        sourceCodes [7] = 0x00000000;
        sourceCodes [8] = 0x00000002;
        sourceCodes [9] = 0x000000ff;
        sourceCodes [10] = 0x0000011a;
        sourceCodes [11] = 0x000001ab;
        return sourceCodes;
    }

    /**
     * The first eight microcodes belong to the compare, which ends at byte 6. The last four belong
     * to the jump, which ends at byte 12.
     */
    public int[] getPositions() {
        int[] sourceCodes = new int[12];
        sourceCodes [0] = 0x00000006;
        sourceCodes [1] = 0x00000006;
        sourceCodes [2] = 0x00000006;
        sourceCodes [3] = 0x00000006;
        sourceCodes [4] = 0x00000006;
        sourceCodes [5] = 0x00000006;
        sourceCodes [6] = 0x00000006;
        sourceCodes [7] = 0x00000006;
        sourceCodes [8] = 0x0000000c;
        sourceCodes [9] = 0x0000000c;
        sourceCodes [10] = 0x0000000c;
        sourceCodes [11] = 0x0000000c;
        return sourceCodes;
    }
}
