/*
 * Runs a fused two-instruction block in protected mode: a subtract of an immediate from EAX, then
 * a 32-bit near return through SS:ESP. The return address is read from the stack first, inside the
 * try block. If that read throws, only the subtract's register and flag effects are applied before
 * the exception is passed to the processor. Otherwise every result is computed into locals and
 * then written back to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1668350587 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1668350587() { }

    /**
     * The block covers four bytes of guest code in total, spread across the two instructions.
     */
    public int getX86Length()
    { return 4; }

    public int getX86Count()
    { return 2; }

    /**
     * The microcode sequence the block runs, kept as opaque identifiers alongside the positions
     * below.
     */
    public int[] getMicrocodes()
    { return new int[] {152, 168, 32, 16, 155, 167, 2, 475}; }

    /**
     * The first six entries carry 3 and the last two carry 4, which matches the fault path
     * advancing EIP by 3 and the total length of 4.
     */
    public int[] getPositions()
    { return new int[] {3, 3, 3, 3, 3, 3, 4, 4}; }

    public int execute(Processor processor)
    {
        // The same value, 2, is returned from both the normal path and the fault path.
        int label= 2;
        Segment ss;
        int esp;
        int newEsp;
        int original;
        int immediate;
        boolean parity;
        boolean overflow;
        boolean sign;
        boolean carry;
        boolean zero;
        boolean auxiliaryCarry;
        int eaxValue;
        int newEip;
        int immediateValue;
        int difference;
        int newEax;
        try
        {
            ss = processor.ss;
            esp = processor.esp;
            // The stack read is the only step inside the try, so a fault leaves EAX, ESP, EIP and
            // the flags untouched until the catch block sets them.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException pe)
        {
            // the SUB preceding the faulting RET still completes before the fault is handled
            int faultEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
            int faultImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
            int faultDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(faultEax, faultImmediate);
            int faultNewEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultDifference);
            int faultOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(faultEax);
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultOriginal, faultImmediate);
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(faultDifference);
            boolean faultAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(faultDifference, faultImmediate, faultOriginal);
            boolean faultZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(faultDifference);
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(faultDifference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(faultDifference, faultImmediate, faultOriginal));
            processor.setSignFlag(faultSign);
            processor.setZeroFlag(faultZero);
            processor.setAuxiliaryCarryFlag(faultAuxiliaryCarry);
            processor.setParityFlag(faultParity);
            processor.setCarryFlag(faultCarry);
            processor.eax = faultNewEax;
            // Adding 3 moves EIP past the three-byte subtract, so the exception is raised with EIP
            // at the return instruction.
            processor.eip += 3;
            // The processor handles the fault, and the method returns without touching ESP, so the
            // stack pointer keeps its value from before the return.
            processor.handleProtectedModeException(pe);
            return label;
        }
        newEsp = esp;
        Segment stackSegment = ss;
        eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        immediateValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, immediateValue);
        // The new ESP is derived from the original ESP only after the return-address read has
        // succeeded.
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(stackSegment, newEsp);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
        immediate = immediateValue;
        original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, immediate);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // Nothing is written back to the processor until this point, so all of the results come
        // from the register values read at entry.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.eax = newEax;
        // Overflow is computed after the register writes, but it uses only the locals, so moving
        // it does not change the result.
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        return label;
    }
}
