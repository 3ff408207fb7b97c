/*
 * Runs two x86 instructions (4 bytes) as one protected-mode block. ESI minus EAX is computed only
 * for its flags. A conditional jump with immediate 10 is then decided from the zero flag alone.
 * Every other flag, and reg3 which some of them need, is derived only after the jump helper
 * returns or throws. All six flags are written to the Processor on both paths before EIP is
 * updated or the exception is handed on. No general register is changed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1734600290 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Two instructions complete on every path, matching getX86Count.
        int exceptionDelta = 2;
        Segment cs = cpu.cs;
        // For a block at 0x3000 this gives 0x3004, the address just past both instructions.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offsetJump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        // The difference is kept only in locals; ESI and EAX are not written back.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only zflag0 is needed before the jump, since it is the sole flag the jump helper takes.
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        int eipJump;
        try {
            eipJump = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offsetJump, zflag0);
        } catch (ProcessorException pe) {
            // reg3 and the remaining five flags are computed here for the fault path, and the
            // success path below repeats the same sequence.
            int reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
            boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(aflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);

            // Block start plus 2 is the address of the jump, the second instruction, so the
            // exception is reported there.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return exceptionDelta;
        }
        // Same derivation as on the fault path, done once the jump target is known.
        int reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);

        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);

        // eipJump already holds the fall-through or taken address, so EIP is assigned, not
        // incremented.
        cpu.eip = eipJump;
        return exceptionDelta;
    }
    public int getX86Length() {
        return 4;
    }
    public int getX86Count() {
        return 2;
    }
    /**
     * Eight entries, which getPositions must match one for one.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x000000cc, 0x000000c0, 0x00000010, 0x000000a7, 0x00000002,
            0x00000008, 0x0000000a, 0x00000017
        };
    }
    /**
     * 2 is the end of the subtraction, also the fault-path EIP step, and 4 equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 4,
            4, 4, 4
        };
    }
}
