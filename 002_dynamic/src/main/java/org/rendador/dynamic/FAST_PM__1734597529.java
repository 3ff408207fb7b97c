/*
 * Runs two x86 instructions (4 bytes) as one protected-mode block. ECX minus EDI is computed only
 * for its flags, and the result is never stored. A conditional jump with immediate 95 is then
 * decided from that subtraction's overflow and sign flags. Only those two flags are derived before
 * the jump. Carry, parity, auxiliary and zero are derived afterwards on whichever path runs, so
 * all six flags reach the Processor before EIP changes or the exception is delivered.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1734597529 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Two x86 instructions complete on every path, matching getX86Count.
        int exceptionDelta = 2;
        Segment cs = cpu.cs;
        // 4 is getX86Length, so for a block at 0x2000 the fall-through address passed to the jump
        // helper is 0x2004.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int offsetJump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(95);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi);
        // reg2 feeds the flag helpers only; ECX and EDI are never written, so the registers are
        // left as they were.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Derived from reg0 alone; it goes in as the third operand of the overflow, carry and
        // auxiliary helpers.
        int reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Overflow and sign must exist before the jump because the jump helper takes both of them.
        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        int eipJump;
        try {
            eipJump = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offsetJump, oflag0, sflag0);
        } catch (ProcessorException pe) {
            // The subtraction has already finished, so its full flag set is committed even though
            // the jump faults.
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
            boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);

            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(aflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);

            // Block start plus 2 is the jump, the second instruction, so the exception reports
            // that instruction; e.g. 0x2000 becomes 0x2002.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return exceptionDelta;
        }
        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);

        boolean aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);

        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(aflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);

        // eipJump already covers the fall-through case, so EIP is assigned rather than advanced.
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
     * Eight entries, the same count that getPositions returns.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x000000cb, 0x000000df, 0x00000010, 0x000000a7, 0x00000002,
            0x00000008, 0x0000005f, 0x00000095
        };
    }
    /**
     * The values 2 and 4 mark the instruction ends: 2 matches the fault-path EIP step, and 4
     * equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 4,
            4, 4, 4
        };
    }
}
