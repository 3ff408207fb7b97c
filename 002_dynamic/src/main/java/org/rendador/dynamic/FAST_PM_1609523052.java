/*
 * Runs a fixed two-instruction, six-byte x86 sequence in protected mode against a Processor: a
 * 16-bit add of 8 to the stack pointer, then a jump. The results of both instructions are first
 * computed into locals and written to proc only after the jump succeeds. If the jump throws a
 * ProcessorException, only the add's stack pointer and flags are committed. eip is then advanced
 * by the add's 3 bytes and the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1609523052 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int eip, esp, __reg0, __reg1, __sum, __reg2, __newEsp, __nextEip, __target;
        boolean __carry, __parity, __aux, __zero, __sign;
        Segment __cs;
        esp = proc.esp;
        // The add's result feeds both the new stack pointer and all six flag computations below;
        // nothing is written to proc yet.
        __reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        __reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8);
        __sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__reg0, __reg1);
        __newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, __sum);
        __cs = proc.cs;
        // The address after the whole block, proc.eip plus 6, is the base the jump is computed
        // from; proc.eip itself stays untouched until the jump succeeds.
        __nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((proc.eip), 6);
        __target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try {
            // Only this step sits in the try, so everything before it is known to have completed
            // when the catch runs.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(__cs, __nextEip, __target);
        }
        catch (ProcessorException e) {
            // The add finished before the faulting jump, so its stack pointer and flags are
            // committed just as on the normal path, leaving proc in the state after the first
            // instruction.
            int __faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, __sum);
            __carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(__sum);
            __parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(__sum);
            __reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__reg0);
            __aux = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(__sum, __reg1, __reg2);
            __zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(__sum);
            __sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(__sum);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(__sum, __reg1, __reg2));
            proc.setSignFlag(__sign);
            proc.setZeroFlag(__zero);
            proc.setAuxiliaryCarryFlag(__aux);
            proc.setParityFlag(__parity);
            proc.setCarryFlag(__carry);
            proc.esp = __faultEsp;
            // only the first instruction completed before the fault
            proc.eip += 3;
            // Returns 2 after handing off the exception, the same count as the normal path.
            proc.handleProtectedModeException(e);
            return 2;
        }

        __carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(__sum);
        __parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(__sum);
        // reg2 is derived from the add's first operand; auxiliary carry and overflow both need the
        // sum, the immediate 8 and this value.
        __reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(__reg0);
        __aux = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(__sum, __reg1, __reg2);
        __zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(__sum);
        __sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(__sum);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(__sum, __reg1, __reg2));
        proc.setSignFlag(__sign);
        proc.setZeroFlag(__zero);
        proc.setAuxiliaryCarryFlag(__aux);
        proc.setParityFlag(__parity);
        proc.setCarryFlag(__carry);
        // eip takes the jump result outright instead of being advanced from the block start.
        proc.eip = eip;
        proc.esp = __newEsp;
        return 2;
    }
    /**
     * Six bytes and two instructions; these must agree with the 6 passed to the eip update and the
     * 2 that execute returns.
     */
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
        // One entry per microcode step, ten in all, kept the same length as getPositions.
        return new int[] { 19, 27, 8, 20, 33, 35, 2, 13, 0, 75, };
    }
    public int[] getPositions() {
        // Each value is the block offset where the owning instruction ends: 3 for the add and 6
        // for the jump, the 3 matching the eip advance on a fault.
        return new int[] { 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, };
    }
}
