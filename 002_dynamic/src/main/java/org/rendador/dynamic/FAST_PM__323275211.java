/*
 * Runs three x86 instructions in protected mode. The first loads a dword from a DS immediate
 * address into EBX. The second loads a dword from DS:[EAX] and subtracts it from the loaded EBX
 * only to set flags. The third is a short conditional jump that reads the overflow and sign flags
 * of that subtraction. Results stay in locals until the end, where all six arithmetic flags, EBX
 * and EIP are written back. Each try block guards a step that can fault, and its catch commits
 * exactly the work of the instructions before it, moves EIP to the faulting instruction's start
 * and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__323275211 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor) {
        // Returns 3 on every path, whether the block finishes or faults.
        int instructionCount = 3;
        Segment dataSegment;
        Segment firstSegment;
        int firstAddress;
        int firstValue;
        Segment secondSegment;
        int secondAddress;
        int secondValue;
        int ebxValue;
        Segment codeSegment;
        int nextEip;
        int jumpOffset;
        int loadedEbx;
        int difference;
        int subtrahend;
        boolean overflowFlag;
        boolean signFlag;
        int newEip;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryCarryFlag;
        boolean zeroFlag;
        dataSegment = processor.ds;
        firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094404);
        try {
            // A fault here leaves every register untouched and EIP at the block start.
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
        } catch (ProcessorException e) {
            // fault in the first instruction: nothing has been committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094404);
                processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The second address comes from the current EAX, and no step in this block changes EAX.
        secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(secondAddress, processor.eax);
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
        } catch (ProcessorException e) {
            // commit the result of the first instruction before handling the fault
            ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue);
            secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(secondAddress, processor.eax);
                // EBX gets the first load's value because that instruction finished. EIP += 6
                // moves a block at 0x1000 to 0x1006, the start of the second load.
                processor.ebx = ebxValue;
                processor.eip += 6;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        // EBX is only staged here. processor.ebx is set at the very end, together with EIP and the
        // flags.
        ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue);
        codeSegment = processor.cs;
        nextEip = processor.eip;
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(nextEip, 10);

        // The 8-bit immediate 4 is the jump displacement, passed to the jump helper along with the
        // fall-through EIP.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);

        loadedEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue);

        // The difference feeds only the flag helpers and is never stored to a register, so the
        // subtraction acts as a compare.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEbx, secondValue);

        subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEbx);

        // Only OF and SF are computed before the jump, because the jump helper takes just those
        // two. The other four flags wait until the jump has returned.
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, subtrahend);

        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment, nextEip, jumpOffset, overflowFlag, signFlag);
        } catch (ProcessorException e) {
            // commit the first two instructions before handling the fault
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, secondValue);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, subtrahend);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);
                processor.ebx = ebxValue;
                processor.eip += 8;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }

        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, secondValue);

        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);

        auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondValue, subtrahend);

        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

                // The flag setters run only after every helper call has succeeded, so a faulting
                // block never leaves a partial flag update.
                processor.setOverflowFlag(overflowFlag);
                processor.setSignFlag(signFlag);
                processor.setZeroFlag(zeroFlag);
                processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
                processor.setParityFlag(parityFlag);
                processor.setCarryFlag(carryFlag);

                // newEip is either the fall-through or the branch target, whichever the jump
                // helper chose from OF and SF.
                processor.eip = newEip;
                processor.ebx = ebxValue;
        return instructionCount;
    }

    /**
     * Ten bytes: the instruction boundaries in getPositions are at 6, 8 and 10.
     */
    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 3;
    }
    
    /**
     * Has 17 entries, which line up index for index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] sourceCodes = new int[17];
        sourceCodes [0] = 0x0000000e;
        sourceCodes [1] = 0x000000e5;
        sourceCodes [2] = 0xfffff544;
        sourceCodes [3] = 0x000000a9;
        sourceCodes [4] = 0x000000c8;
        sourceCodes [5] = 0x00000000;
        sourceCodes [6] = 0x000000c7;
        sourceCodes [7] = 0x0000000e;
        sourceCodes [8] = 0x00000133;
        sourceCodes [9] = 0x000000d7;
        sourceCodes [10] = 0x00000010;
        sourceCodes [11] = 0x000000a7;
        sourceCodes [12] = 0x00000000;
        sourceCodes [13] = 0x00000002;
        sourceCodes [14] = 0x00000008;
        sourceCodes [15] = 0x00000004;
        sourceCodes [16] = 0x00000069;
        return sourceCodes;
    }

    /**
     * Byte offsets 6, 8 and 10 mark the ends of the three instructions, matching the EIP
     * increments used by the fault paths.
     */
    public int[] getPositions() {
        int[] sourceCodes = new int[17];
        sourceCodes [0] = 0x00000006;
        sourceCodes [1] = 0x00000006;
        sourceCodes [2] = 0x00000006;
        sourceCodes [3] = 0x00000006;
        sourceCodes [4] = 0x00000006;
        sourceCodes [5] = 0x00000006;
        sourceCodes [6] = 0x00000008;
        sourceCodes [7] = 0x00000008;
        sourceCodes [8] = 0x00000008;
        sourceCodes [9] = 0x00000008;
        sourceCodes [10] = 0x00000008;
        sourceCodes [11] = 0x00000008;
        sourceCodes [12] = 0x00000008;
        sourceCodes [13] = 0x0000000a;
        sourceCodes [14] = 0x0000000a;
        sourceCodes [15] = 0x0000000a;
        sourceCodes [16] = 0x0000000a;
        return sourceCodes;
    }
}
