/*
 * Runs a compiled block of two x86 instructions in protected mode. It reads a byte from DS at EBX
 * plus 7, masks it with -128, sets flags from the result, and takes a short conditional jump when
 * the zero flag is set. Guest state lives in the Processor passed to execute, and registers, flags
 * and EIP are written back only after each stage succeeds. A fault in either stage leaves EIP on
 * the faulting instruction and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2090762929 extends ProtectedModeTemplateBlock
{
    /**
     * This is the total number of bytes covered by both instructions, and execute adds it to EIP
     * to reach the address just past the block.
     */
    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions, so both arrays must keep
     * the same length, here fourteen.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 310, 3, 7, 22, 26, -128, 57, 39, 0, 2, 8, 4, 45};
    }

    /**
     * Each entry is the byte offset in the block reached once the matching microcode finishes; the
     * first ten entries belong to the first instruction, which ends at offset 4.
     */
    public int[] getPositions()
    {
        return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }

    public int execute(Processor params) {
        // This count is returned on every path, including after a fault.
        int count = 2;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(params.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, params.ebx), 7);
        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, params.ebx), 7);
            // An offset of 0 keeps EIP on the first instruction, because no instruction has
            // completed when the load faults.
            params.eip += 0;
            params.handleProtectedModeException(pe);
            return count;
        }
        Segment cs = params.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(params.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // AND with -128 clears bits 0 to 6, so the result is zero, and the jump taken, only when
        // bit 7 of the loaded byte is clear.
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(value, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        int targetEip;
        try {
            // The offset of 4 is relative to nextEip, which is EIP plus 6, the end of the block;
            // when the zero flag is clear the result is nextEip itself.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException pe) {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            params.setOverflowFlag(overflowFlag);
            params.setSignFlag(signFlag);
            params.setZeroFlag(zeroFlag);
            params.setParityFlag(parityFlag);
            params.setCarryFlag(carryFlag);
            // The first instruction has completed, so its flags are committed and EIP moves to the
            // jump at offset 4 before the fault is handled.
            params.eip += 4;
            params.handleProtectedModeException(pe);
            return count;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        params.setOverflowFlag(overflowFlag);
        params.setSignFlag(signFlag);
        params.setZeroFlag(zeroFlag);
        params.setParityFlag(parityFlag);
        params.setCarryFlag(carryFlag);
        // The flags are written first, so the processor holds the state left by both instructions
        // when EIP moves on.
        params.eip = targetEip;
        return count;
    }

}
