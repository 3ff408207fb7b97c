/*
 * Runs a fixed run of seven x86 instructions, 26 bytes long, against a Processor in one call.
 * execute reads a word from DS at a fixed offset, copies EDI into EAX, sign-extends the word and
 * subtracts 11 into EBP, copies EBX into ESI with SI then set to 32, and ends with a jump that
 * depends on the sign flag. Results are held in locals and written to the engine only at an exit,
 * so a fault leaves the engine at a known instruction boundary.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1749936456 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, whether it ends normally or through an exception.
     */
    public int execute(Processor engine)
    {
        int x86Count = 7;
        int temp = 0;
        Segment seg0;
        int addr0;
        int reg0;
        int eip = 0;
        int freg0 = 0;
        int freg1 = 0;
        int freg2 = 0;
        boolean sflag = false;
        boolean zflag = false;
        boolean pflag = false;
        boolean oflag = false;
        boolean aflag = false;
        boolean cflag = false;
        int esi;
        int ebp;
        int eax;
        seg0 = seg0_nef_LOAD_SEG_DS_ds(engine.ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(temp, 1889962);
        // A failed read happens before any register or flag is written, so only eip is adjusted,
        // by zero because the fault is in the first instruction, before the engine handles the
        // exception.
        try {
            reg0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = addr0_nef_ADDR_ID_addr0_immediate(temp, 1889962);
            eip += 0;
            engine.eip += eip;
            engine.handleProtectedModeException(pe);
            return x86Count;
        }
        eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(engine.edi));
        // The sign-extended word goes to EBP, is reloaded as temp, and has 11 subtracted; freg0
        // holds the difference and freg1 the 11 for the later flag calls, while temp keeps the
        // first operand so the carry can be derived.
        ebp = ebp_nef_STORE0_EBP_reg0(freg0 = reg0_nef_SUB_reg0_reg1(temp = reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(reg0))), freg1 = reg1_nef_LOAD1_ID_immediate(11)));
        // ESI first takes all of EBX; the outer call then replaces only its low 16 bits with 32.
        esi = esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(engine.ebx)), reg0_nef_LOAD0_IW_immediate(32));
        seg0 = engine.cs;
        // The fall-through address is the block start plus its 26 bytes, e.g. engine.eip 0x1000
        // gives 0x101A; the jump helper receives this together with the immediate 2497.
        eip = eip_nef_EIP_UPDATE_eip_x86length(engine.eip, 26);
        reg0 = reg0_nef_LOAD0_ID_immediate(2497);
        // Only the sign flag is computed before the jump because it is the only flag the branch
        // reads; the other five come from freg0 to freg2 afterwards.
        sflag = sflag_nef_SUB_O32_FLAGS_reg0(freg0);
        try {
            eip = eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eip, reg0, sflag);
        } catch (ProcessorException pe) {
            // If the jump faults, every earlier instruction has completed, so their register
            // results and all six flags are committed and eip advances by 20, the last position
            // before 26 in getPositions.
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDI_edi(engine.edi));
            ebp = ebp_nef_STORE0_EBP_reg0(freg0);
            esi = esi_nef_STORE0_SI_esi_reg0(esi_nef_STORE0_ESI_reg0(reg0_nef_LOAD0_EBX_ebx(engine.ebx)), reg0_nef_LOAD0_IW_immediate(32));
            cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(freg2 = reg2_nef_SUB_reg0(temp), freg1);
            pflag = pflag_nef_SUB_O32_FLAGS_reg0(freg0);
            aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
            zflag = zflag_nef_SUB_O32_FLAGS_reg0(freg0);
            oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
            addr0_nef_MEM_RESET();
            engine.setOverflowFlag(oflag);
            engine.setSignFlag(sflag);
            engine.setZeroFlag(zflag);
            engine.setAuxiliaryCarryFlag(aflag);
            engine.setParityFlag(pflag);
            engine.setCarryFlag(cflag);
            engine.esi = esi;
            engine.ebp = ebp;
            engine.eax = eax;
            engine.eip += 20;
            engine.handleProtectedModeException(pe);
            return x86Count;
        }
        cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(freg2 = reg2_nef_SUB_reg0(temp), freg1);
        pflag = pflag_nef_SUB_O32_FLAGS_reg0(freg0);
        aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
        zflag = zflag_nef_SUB_O32_FLAGS_reg0(freg0);
        oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
        addr0_nef_MEM_RESET();
        engine.setOverflowFlag(oflag);
        engine.setSignFlag(sflag);
        engine.setZeroFlag(zflag);
        engine.setAuxiliaryCarryFlag(aflag);
        engine.setParityFlag(pflag);
        engine.setCarryFlag(cflag);
        // eip is either the fall-through address or the target chosen by the jump helper.
        engine.eip = eip;
        engine.esi = esi;
        engine.ebp = ebp;
        engine.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 26;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * Holds 28 values, index-aligned with getPositions; the immediates 1889962 and 2497 used by
     * execute appear among them.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[28];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1889962;
        microcodes[3] = 9;
        microcodes[4] = 530;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 208;
        microcodes[8] = 155;
        microcodes[9] = 48;
        microcodes[10] = 77;
        microcodes[11] = 40;
        microcodes[12] = 78;
        microcodes[13] = 199;
        microcodes[14] = 207;
        microcodes[15] = 13;
        microcodes[16] = 32;
        microcodes[17] = 40;
        microcodes[18] = 241;
        microcodes[19] = 168;
        microcodes[20] = 11;
        microcodes[21] = 16;
        microcodes[22] = 257;
        microcodes[23] = 167;
        microcodes[24] = 2;
        microcodes[25] = 255;
        microcodes[26] = 2497;
        microcodes[27] = 422;
        return microcodes;
    }

    /**
     * Positions never decrease, the last equals getX86Length's 26, and the seven distinct values
     * match getX86Count.
     */
    public int[] getPositions()
    {
        int[] micocodePositions = new int[28];
        micocodePositions[0] = 7;
        micocodePositions[1] = 7;
        micocodePositions[2] = 7;
        micocodePositions[3] = 7;
        micocodePositions[4] = 7;
        micocodePositions[5] = 7;
        micocodePositions[6] = 7;
        micocodePositions[7] = 9;
        micocodePositions[8] = 9;
        micocodePositions[9] = 11;
        micocodePositions[10] = 11;
        micocodePositions[11] = 11;
        micocodePositions[12] = 11;
        micocodePositions[13] = 13;
        micocodePositions[14] = 13;
        micocodePositions[15] = 17;
        micocodePositions[16] = 17;
        micocodePositions[17] = 17;
        micocodePositions[18] = 20;
        micocodePositions[19] = 20;
        micocodePositions[20] = 20;
        micocodePositions[21] = 20;
        micocodePositions[22] = 20;
        micocodePositions[23] = 20;
        micocodePositions[24] = 26;
        micocodePositions[25] = 26;
        micocodePositions[26] = 26;
        micocodePositions[27] = 26;
        return micocodePositions;
    }

    /**
     * Puts toString() on the first line, then one "index: value" line per microcode, e.g. "0: 14"
     * first and "27: 422" last.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        int[] ucodes = getMicrocodes();
        sb.append(toString()).append('\n');
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');

        return sb.toString();
    }

}
