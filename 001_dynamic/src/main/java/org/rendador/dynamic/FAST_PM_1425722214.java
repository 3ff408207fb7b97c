/*
 * Runs a compiled block of seven protected-mode x86 instructions: two masks applied to AH, a copy
 * of AL into BL, a mask on BL, an OR of BL into AH, an EBP update with immediate 7, and a JNS
 * branch on that result's sign. execute passes each register through a chain of locals, so every
 * step reads exactly the value its predecessor produced. EAX, EBX, EBP, flags and EIP are written
 * to cpu only after the jump helper, the one call inside a try, either returns or throws. The
 * descriptive methods report the same block's length, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1425722214 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on both the normal path and the fault path.
     */
    public int execute(Processor cpu) {
        int count = 7;

        int reg0_stage;
        int reg1_stage;

        // eax_updated starts as the incoming EAX and is reassigned only at the OR step. eax_first
        // and eax_second hold the two intermediate AH results, so later steps can read a specific
        // stage.
        int eax_updated = cpu.eax;
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_updated);
        // Masks are passed to the IB loader as full 32-bit ints (0xFFFFFFF9, later 0xFFFFFFD7).
        // Results go back through the STORE0_AH helper into the local EAX value, never into
        // cpu.eax at this point.
        reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xFFFFFFF9);
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_stage, reg1_stage);
        int eax_first = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_updated, reg0_stage);

        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_first);
        reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0xFFFFFFD7);
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_stage, reg1_stage);
        int eax_second = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_first, reg0_stage);

        // BL takes AL as it was after the first AH mask
        int ebx_updated = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_first));

        // BL is loaded from ebx_updated, not cpu.ebx, so the 0x28 mask applies to the AL copy just
        // stored.
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx_updated);
        reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x28);
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_stage, reg1_stage);
        ebx_updated = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_updated, reg0_stage);

        // AH is read from eax_second, the value after both masks, and combined with the masked BL.
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_second);
        reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(ebx_updated);
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0_stage, reg1_stage);
        eax_updated = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_second, reg0_stage);

        // ebp_stage keeps the loaded EBP because the carry, auxiliary and overflow flags later
        // need reg2_nef_SUB_reg0(ebp_stage), which is derived from the original operand.
        int ebp_stage = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // reg1_stage and reg0_stage are reused here for the immediate 7 and the subtraction
        // result. The flag helpers after the jump depend on them still holding these values, so
        // nothing may reassign them in between.
        reg1_stage = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        reg0_stage = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp_stage, reg1_stage);
        int ebp_updated = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_stage);

        Segment seg0 = cpu.cs;
        // addr0 is EIP moved past the full 22-byte block, and it is paired with the 0x1A19
        // immediate for the jump helper.
        int addr0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int addr1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x1A19);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_stage);

        int eip_updated;
        try {
            // This is the only call in a try. Everything before it lives in locals, so cpu is
            // still untouched when the exception is caught.
            eip_updated = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, addr0, addr1, sflag);
        } catch (ProcessorException e) {
            // On a fault, the AH/BL work and the EBP update count as done. EAX is rebuilt from
            // eax_second and ebx_updated, the same inputs the normal path used, and then EBX, EBP
            // and the flags are committed.
            eax_updated = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_second,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
                        eax_second),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BL_ebx(
                        ebx_updated)));
            int ebp_restore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_stage);
            int reg2_stage = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_stage);

            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_stage, reg1_stage);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_stage);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_stage, reg1_stage, reg2_stage);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_stage);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_stage, reg1_stage, reg2_stage));

            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.ebp = ebp_restore;

            cpu.ebx = ebx_updated;

            cpu.eax = eax_updated;

            // EIP moves 16 bytes, the end offset getPositions gives for the sixth instruction, so
            // the fault is reported at the jump that spans bytes 16 to 22.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // Flags are derived as in the fault path. Carry uses reg2_stage and the immediate 7;
        // parity, zero, auxiliary and overflow use the subtraction result; sign reuses the value
        // the jump consumed.
        int reg2_stage = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp_stage);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_stage, reg1_stage);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_stage);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_stage, reg1_stage, reg2_stage);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_stage);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_stage, reg1_stage, reg2_stage));

        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // On the normal path, registers are committed only here, and EIP takes the jump helper's
        // result instead of being incremented.
        cpu.eip = eip_updated;

        cpu.ebp = ebp_updated;

        cpu.ebx = ebx_updated;

        cpu.eax = eax_updated;

        return count;
    }

    public int getX86Length() {
        return 22;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * Thirty-five entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x2e, 0x1a, 0xfffffff9, 0x39, 0x3c, 0x27, 0x22, 0x51, 0x83, 0x1a, 0x28, 0x39, 0x51, 0x27, 0x2e, 0x1a, 0xffffffd7, 0x39, 0x3c, 0x27, 0x2e, 0x9a, 0x54, 0x3c, 0x27, 0xf1, 0xa8, 0x7, 0x10, 0x101, 0xa7, 0x2, 0xff, 0x1a19, 0x1a6};
    }

    /**
     * Groups of 6, 2, 6, 6, 5, 6 and 4 entries end at offsets 3, 5, 8, 11, 13, 16 and 22. That
     * makes seven instructions, matching getX86Count, and the last offset equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3, 3, 5, 5, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 22, 22, 22, 22};
    }

    /**
     * Prints toString, then each microcode as "index: value" in decimal, so 0xfffffff9 at index 2
     * appears as "2: -7".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
