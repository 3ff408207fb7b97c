/*
 * Runs a fixed group of five protected-mode instructions as one compiled block: EBP is decremented
 * by 11, ESI is built from EBX and the immediate 24, and a JNS jump decides the next eip. Results
 * stay in locals until the jump helper returns, and only then are they written to the Processor.
 * If the jump throws, the catch block commits the EBP, ESI and flag effects, advances eip by 11
 * and delegates to the processor's exception handler. getMicrocodes and getPositions describe the
 * same block as parallel 19-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1688366985 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5 on both paths, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int base, r0, r1, r2, r3, newEbp, newEsi, neip;
        Segment s;
        boolean cf, pf, af, zf, sf;
        // r1 holds EBP minus 11; base and r2 keep both operands of the subtraction for the
        // deferred carry, auxiliary and overflow flags.
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(
                r1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                    base = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                    r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate((int) 11L)));
        // According to the helper names, EBX is first stored as ESI and then the immediate 24 is
        // written into SI of that value; the result is held only in newEsi.
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate((int) 24L));
        s = cpu.cs;
        // eip adjust instruction
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4206); /* 0x0000106e */
        // The sign flag is needed early because the JNS helper takes it as its condition.
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r1);
        // The processor is still unmodified at this point, so a fault here lets the catch block
        // rebuild state from the locals alone.
        try {
            neip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(
                    s, eip, r0, sf);
        } catch (ProcessorException e) {
            // commit the state of the instructions before the faulting jump
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(r1);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                    ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate((int) 24L));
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
            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;
            // 11 is the offset getPositions gives entries 9 to 14, so eip points at the faulting
            // jump when the handler runs.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // These are computed from the same operands as in the fault path, so the flags agree
        // whichever way the block exits.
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
        // All writes happen after the jump helper returned without throwing.
        cpu.eip = neip;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        return 5;
    }

    public int getX86Length() {
        return 17; /* 0x11 */
    }

    public int getX86Count() {
        return 5; /* 0x05 */
    }

    /**
     * Index i pairs with index i in getPositions; 11, 24 and 4206 also appear as immediates in
     * execute.
     */
    public int[] getMicrocodes() {
        int[] microCodes = new int[19]; /* 0x13 */
        microCodes[0] = 48; /* 0x0030 */
        microCodes[1] = 77; /* 0x004d */
        microCodes[2] = 40; /* 0x0028 */
        microCodes[3] = 78; /* 0x004e */
        microCodes[4] = 199; /* 0x00c7 */
        microCodes[5] = 207; /* 0x00cf */
        microCodes[6] = 13; /* 0x000d */
        microCodes[7] = 24; /* 0x0018 */
        microCodes[8] = 40; /* 0x0028 */
        microCodes[9] = 241; /* 0x00f1 */
        microCodes[10] = 168; /* 0x00a8 */
        microCodes[11] = 11; /* 0x000b */
        microCodes[12] = 16; /* 0x0010 */
        microCodes[13] = 257; /* 0x0101 */
        microCodes[14] = 167; /* 0x00a7 */
        microCodes[15] = 2; /* 0x0002 */
        microCodes[16] = 255; /* 0x00ff */
        microCodes[17] = 4206; /* 0x0000106e */
        microCodes[18] = 422; /* 0x01a6 */
        return microCodes;
    }

    /**
     * Five distinct offsets (2, 4, 8, 11, 17) correspond to the five instructions, and the last
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[19]; /* 0x13 */
        positions[0] = 2; /* 0x0002 */
        positions[1] = 2; /* 0x0002 */
        positions[2] = 2; /* 0x0002 */
        positions[3] = 2; /* 0x0002 */
        positions[4] = 4; /* 0x0004 */
        positions[5] = 4; /* 0x0004 */
        positions[6] = 8; /* 0x0008 */
        positions[7] = 8; /* 0x0008 */
        positions[8] = 8; /* 0x0008 */
        positions[9] = 11; /* 0x000b */
        positions[10] = 11; /* 0x000b */
        positions[11] = 11; /* 0x000b */
        positions[12] = 11; /* 0x000b */
        positions[13] = 11; /* 0x000b */
        positions[14] = 11; /* 0x000b */
        positions[15] = 17; /* 0x0011 */
        positions[16] = 17; /* 0x0011 */
        positions[17] = 17; /* 0x0011 */
        positions[18] = 17; /* 0x0011 */
        return positions;
    }

    /**
     * This builds a fresh array through getMicrocodes and prints one line of index and value for
     * each entry.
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
