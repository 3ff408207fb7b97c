/*
 * Runs a fixed pair of protected-mode x86 instructions, 9 bytes long. A byte is read from a fixed
 * DS offset and ANDed with 1 to set flags, then a jump-if-zero branches on the result. The AND
 * result is never stored to a register, so only flags and EIP change. Each fault handler commits
 * what the earlier work produced, sets EIP to the start of the faulting instruction and passes the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1996651650 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit as the block's instruction count, matching getX86Count.
        int currentInstruction = 2;
        int x86Length = 9;
        int temp0, temp1;
        Segment currentSegment;

        currentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
        try {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(currentSegment, address);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            // A fault on the byte load leaves EIP at the block start and writes no flags.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
        }
        currentSegment = cpu.cs;
        // The branch base is EIP plus 9. A taken jump therefore lands 27 bytes past the end of the
        // block, at EIP + 36.
        temp1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86Length);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(27);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // Only bit 0 of the byte matters. A byte of 0x06 ANDs to 0, which sets ZF and takes the
        // jump. A byte of 0x07 gives 1 and falls through.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(currentSegment, temp1, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e) {
            // Under the bitwise flag rules, CF and OF need no inputs. AF is not written on either
            // path.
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
            // x86Length - 2 is 7, the start of the two-byte branch, because the AND has already
            // completed.
            cpu.eip += x86Length - 2;
            cpu.handleProtectedModeException(e);
            return currentInstruction;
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
        // The flags are committed first, then EIP takes the branch result.
        cpu.eip = jumpTarget;
        return currentInstruction;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays have 13 entries and are read by the same index.
        int[] tempArray = new int[13];
        tempArray[0] = 14;
        tempArray[1] = 229;
        tempArray[2] = -32020;
        tempArray[3] = 22;
        tempArray[4] = 26;
        tempArray[5] = 1;
        tempArray[6] = 57;
        tempArray[7] = 39;
        tempArray[8] = 0;
        tempArray[9] = 2;
        tempArray[10] = 8;
        tempArray[11] = 27;
        tempArray[12] = 45;
        return tempArray;
    }

    public int[] getPositions()
    {
        // Entries are 7 for the first instruction's microcodes and 9 for the branch's. The same 7
        // is the EIP advance used when the branch faults.
        int[] tempArray = new int[13];
        tempArray[0] = 7;
        tempArray[1] = 7;
        tempArray[2] = 7;
        tempArray[3] = 7;
        tempArray[4] = 7;
        tempArray[5] = 7;
        tempArray[6] = 7;
        tempArray[7] = 7;
        tempArray[8] = 7;
        tempArray[9] = 9;
        tempArray[10] = 9;
        tempArray[11] = 9;
        tempArray[12] = 9;
        return tempArray;
    }

}
