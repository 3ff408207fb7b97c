/*
 * Runs a fixed group of four protected-mode instructions as one compiled block, and reports its
 * byte length, micro-op list and per-op byte offsets. execute keeps every new register and flag
 * value in locals and writes the Processor only once the conditional jump at the end has been
 * resolved. If that jump throws, the catch block commits only the effects of the first three
 * instructions, moves eip to the jump and hands the exception to the processor. getMicrocodes and
 * getPositions return parallel 22-entry arrays that describe the same block, and getDisplayString
 * prints the first one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687797621 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on both paths, the same value getX86Count reports, which is the number of
     * instructions the block covers.
     */
    public int execute(Processor cpu) {
        int eax, ah, newEax, base, r0, r1, r2, r3, newEbp, neip;
        Segment s;
        boolean cf, pf, af, zf, sf;
        // EAX is read once; both AH updates below chain from this snapshot, so cpu.eax stays
        // untouched until commit.
        eax = cpu.eax;
        // AH is ANDed with -7 and the result is merged back into a full EAX value, which is held
        // in the local ah rather than written to the cpu.
        ah = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((int) -7L)));
        // The merged value from the previous step is passed as the EAX input, so the OR with 2
        // applies to the already-masked AH.
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ah,
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ah),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((int) 2L)));
        // r1 holds EBP minus 4, while base keeps the original EBP and r2 the subtracted 4, because
        // the carry, auxiliary and overflow flags later need all three operands.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                r1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    base = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                    r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate((int) 4L)));
        s = cpu.cs;
        // eip adjust instruction
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21143); /* 0x00005297 */
        // Only the sign flag is computed before the jump, because the JNS decision depends on it;
        // the other flags are deferred until the jump outcome is known.
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r1);
        // No cpu field has been written yet, so a fault here leaves the processor exactly as it
        // was when the block was entered.
        try {
            neip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
                    s, eip, r0, sf);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the faulting jump
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ah,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ah),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate((int) 2L)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r1);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(base), r2);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r1);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    r1, r2, r3);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    r1, r2, r3));
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // 9 equals the offset getPositions gives entries 12 to 17, so eip is left at the
            // faulting jump when the handler runs; the local eip is ignored here.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // These flags use the same r1, r2 and r3 as the fault path, so both paths leave identical
        // arithmetic flags.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                r3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(base), r2);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r1);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r1,
                r2, r3);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r1);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                r1, r2, r3));
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // All writes happen after every call that can throw.
        cpu.eip = neip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return 4;
    }

    public int getX86Length() {
        return 15; /* 0x0f */
    }

    public int getX86Count() {
        return 4; /* 0x04 */
    }

    /**
     * Index i here pairs with index i in getPositions; the literals -7, 2, 4 and 21143 also appear
     * as immediates in execute.
     */
    public int[] getMicrocodes() {
        int[] microOps = new int[22]; /* 0x16 */
        microOps[0] = 46; /* 0x002e */
        microOps[1] = 26; /* 0x001a */
        microOps[2] = (int) -7L; /* 0xfffffff9 */
        microOps[3] = 57; /* 0x0039 */
        microOps[4] = 60; /* 0x003c */
        microOps[5] = 39; /* 0x0027 */
        microOps[6] = 46; /* 0x002e */
        microOps[7] = 26; /* 0x001a */
        microOps[8] = 2; /* 0x0002 */
        microOps[9] = 84; /* 0x0054 */
        microOps[10] = 60; /* 0x003c */
        microOps[11] = 39; /* 0x0027 */
        microOps[12] = 241; /* 0x00f1 */
        microOps[13] = 168; /* 0x00a8 */
        microOps[14] = 4; /* 0x0004 */
        microOps[15] = 16; /* 0x0010 */
        microOps[16] = 257; /* 0x0101 */
        microOps[17] = 167; /* 0x00a7 */
        microOps[18] = 2; /* 0x0002 */
        microOps[19] = 255; /* 0x00ff */
        microOps[20] = 21143; /* 0x00005297 */
        microOps[21] = 422; /* 0x01a6 */
        return microOps;
    }

    /**
     * The four distinct offsets 3, 6, 9 and 15 match the instruction count of 4, and the last one
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[22]; /* 0x16 */
        positions[0] = 3; /* 0x0003 */
        positions[1] = 3; /* 0x0003 */
        positions[2] = 3; /* 0x0003 */
        positions[3] = 3; /* 0x0003 */
        positions[4] = 3; /* 0x0003 */
        positions[5] = 3; /* 0x0003 */
        positions[6] = 6; /* 0x0006 */
        positions[7] = 6; /* 0x0006 */
        positions[8] = 6; /* 0x0006 */
        positions[9] = 6; /* 0x0006 */
        positions[10] = 6; /* 0x0006 */
        positions[11] = 6; /* 0x0006 */
        positions[12] = 9; /* 0x0009 */
        positions[13] = 9; /* 0x0009 */
        positions[14] = 9; /* 0x0009 */
        positions[15] = 9; /* 0x0009 */
        positions[16] = 9; /* 0x0009 */
        positions[17] = 9; /* 0x0009 */
        positions[18] = 15; /* 0x000f */
        positions[19] = 15; /* 0x000f */
        positions[20] = 15; /* 0x000f */
        positions[21] = 15; /* 0x000f */
        return positions;
    }

    /**
     * Each micro-op appears on its own line as index and value, for example "0: 46", after the
     * block's toString.
     */
    public String getDisplayString() {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++)
        {
            buf.append(i).append(": ").append(microCodes[i]).append('\n');
        }
        return buf.toString();
    }
}
