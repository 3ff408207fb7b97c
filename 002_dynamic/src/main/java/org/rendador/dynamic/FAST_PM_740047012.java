/*
 * Executes three instructions as one 9-byte block: an ADD of 4 to esp that sets full arithmetic
 * flags, a load of the immediate 1 into eax, and a 32-bit near return that takes eip from the
 * stack in ss. The return's stack read is done right after the new esp is computed and before eax
 * and the flags, because it is the only step that can fault. If it faults, the add and the load
 * are committed and eip moves by 8, the start of the return according to getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_740047012 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 3;
        Segment ss = cpu.ss;
        int espReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int immReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // The sum wraps at 32 bits: esp = 0x0FFC gives 0x1000, and esp = 0xFFFFFFFC gives 0, which
        // sets both the zero and carry flags.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espReg0, immReg1);
        int storedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);
        int returnEip;
        try {
        // The return reads from storedEsp, so it sees the stack as it stands after the add.
        returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, storedEsp);
        } catch (ProcessorException pe) {
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        // reg2 keeps the original esp, the second addend, which the carry, auxiliary and overflow
        // helpers need alongside immReg1 and the sum.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espReg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immReg1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immReg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immReg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
            // Both earlier instructions have finished, so esp takes the added value, eax takes the
            // loaded value and eip points 8 bytes in, at the return.
            cpu.esp = storedEsp;
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        int eip = returnEip;
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        // esp is recomputed from storedEsp by the return step, so the committed esp reflects both
        // the add and the pop.
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, storedEsp);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espReg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immReg1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immReg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immReg1, reg2);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip, esp and eax are written only after the flags, and only when the stack read
        // succeeded.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.eax = eax;
        return x86Count;

    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {255, 1, 155, 240, 168, 4, 20, 256, 202, 2, 475};
    }

    public int[] getPositions() {
        return new int[] {5, 5, 5, 8, 8, 8, 8, 8, 8, 9, 9};
    }

}
