/*
 * Runs a two-instruction protected-mode x86 sequence on the Processor: EAX XOR EAX, followed by a
 * short relative jump. The result and flags are kept in locals, and the jump target is computed
 * before anything is written back. If the jump throws, the XOR's result and flags are committed,
 * EIP is moved to the jump, and the exception is handed to the processor. The accessors describe
 * the block's byte length, instruction count and parallel microcode/position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2103889018 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor) {
        final int instructionCount = 2;
        final int eax = processor.eax;
        // Both operands are read from the same EAX, so the result is always zero. For example,
        // 0x1234 XOR 0x1234 gives 0, which sets ZF and clears SF.
        final int xored = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        final int eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xored);
        final Segment cs = processor.cs;
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);
        // The jump offset is the byte immediate 55, added to the address after the block. With EIP
        // 0x100, nextEip is 0x104 and the target is 0x13B.
        final int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
        final int target;
        {
            try {
                // Only the jump can throw here, so the handler commits everything the XOR
                // produced.
                target = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, offset);
            } catch (ProcessorException pe) {
                // Commit the state of the instruction completed before the fault.
                final int eaxRestored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xored);
                // CF and OF come from helpers that take no operand, since a bitwise operation
                // determines them without looking at the result. The auxiliary carry flag is never
                // written.
                final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xored);
                final boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xored);
                final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xored);
                final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                processor.setOverflowFlag(of);
                processor.setSignFlag(sf);
                processor.setZeroFlag(zf);
                processor.setParityFlag(pf);
                processor.setCarryFlag(cf);
                processor.eax = eaxRestored;
                // The XOR is two bytes long, so EIP is moved onto the jump instruction.
                processor.eip += 2;
                processor.handleProtectedModeException(pe);
                return instructionCount;
            }
        }
        final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xored);
        final boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xored);
        final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xored);
        final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        // EIP takes the jump target only when no exception occurred.
        processor.eip = target;
        processor.eax = eaxResult;
        return instructionCount;
    }
    
    @Override
    public int getX86Length() {
        // Two bytes for the XOR plus two for the jump, matching the EIP+4 used for nextEip.
        return 4;
    }
    
    @Override
    public int getX86Count() {
        return 2;
    }
    
    @Override
    public int[] getMicrocodes() {
        return new int[] { 152, 192, 41, 155, 191, 2, 8, 55, 70 };
    }
    
    @Override
    public int[] getPositions() {
        // Each entry is the end offset of the instruction that owns the microcode at the same
        // index: five entries for the XOR ending at 2 and four for the jump ending at 4.
        return new int[] { 2, 2, 2, 2, 2, 4, 4, 4, 4 };
    }
}
