/*
 * Runs two x86 instructions, five bytes long, against a Processor. execute reads a word from the
 * stack segment at BP-50, subtracts CX from it only to set flags, and branches on the zero flag,
 * so no general register is ever written. The flags are committed to the engine on both the normal
 * and the faulting jump path; eip is what differs between them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1753245861 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path.
     */
    public int execute(Processor engine)
    {
        int x86Count = 2;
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

        seg0 = seg0_nef_LOAD_SEG_SS_ss(engine.ss);
        // The offset is EBP plus the signed immediate -50, wrapped to 16 bits; e.g. ebp 0x10 gives
        // 0x10 - 50 = -34, which becomes 0xFFDE.
        addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(temp, engine.ebp), -50));
        // A failed read leaves the engine untouched apart from eip, which moves by zero because
        // the fault is in the first instruction.
        try {
            reg0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(temp, engine.ebp), -50));
            eip += 0;
            engine.eip += eip;
            engine.handleProtectedModeException(pe);
            return x86Count;
        }
        seg0 = engine.cs;
        eip = eip_nef_EIP_UPDATE_eip_x86length(engine.eip, 5);
        // temp is reused here to carry the jump immediate 82, not a memory value.
        temp = reg0_nef_LOAD0_IB_immediate(82);
        // freg0 is reg0 minus CX and freg1 is CX; the difference is kept only for flag derivation
        // and is never stored to a register.
        zflag = zflag_nef_SUB_O16_FLAGS_reg0(freg0 = reg0_nef_SUB_reg0_reg1(reg0, freg1 = reg1_nef_LOAD1_CX_ecx(engine.ecx)));
        // Only the zero flag is needed before the branch; the rest are derived after it returns or
        // faults.
        try {
            eip = eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, eip, temp, zflag);
        } catch (ProcessorException pe) {
            // On a faulting jump the subtraction has completed, so its flags are committed and eip
            // moves 3 bytes to the jump, the first position group in getPositions.
            cflag = cflag_nef_SUB_O16_FLAGS_reg0(freg0);
            pflag = pflag_nef_SUB_O16_FLAGS_reg0(freg0);
            aflag = aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2 = reg2_nef_SUB_reg0(reg0));
            sflag = sflag_nef_SUB_O16_FLAGS_reg0(freg0);
            oflag = oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
            addr0_nef_MEM_RESET();
            engine.setOverflowFlag(oflag);
            engine.setSignFlag(sflag);
            engine.setZeroFlag(zflag);
            engine.setAuxiliaryCarryFlag(aflag);
            engine.setParityFlag(pflag);
            engine.setCarryFlag(cflag);
            engine.eip += 3;
            engine.handleProtectedModeException(pe);
            return x86Count;
        }
        cflag = cflag_nef_SUB_O16_FLAGS_reg0(freg0);
        pflag = pflag_nef_SUB_O16_FLAGS_reg0(freg0);
        // freg2 takes reg0 again so the auxiliary and overflow flags see both operands alongside
        // the result.
        aflag = aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2 = reg2_nef_SUB_reg0(reg0));
        sflag = sflag_nef_SUB_O16_FLAGS_reg0(freg0);
        oflag = oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(freg0, freg1, freg2);
        addr0_nef_MEM_RESET();
        engine.setOverflowFlag(oflag);
        engine.setSignFlag(sflag);
        engine.setZeroFlag(zflag);
        engine.setAuxiliaryCarryFlag(aflag);
        engine.setParityFlag(pflag);
        engine.setCarryFlag(cflag);
        // eip holds either the start plus 5 or the taken target.
        engine.eip = eip;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Holds fourteen values, index-aligned with getPositions; the immediates -50 and 82 appear
     * among them.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[14];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -50;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 61;
        microcodes[7] = 16;
        microcodes[8] = 36;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 82;
        microcodes[13] = 45;
        return microcodes;
    }

    /**
     * Stays at 3 for the first ten entries and at 5 for the last four; the two distinct values
     * match getX86Count, and the final one matches getX86Length.
     */
    public int[] getPositions()
    {
        int[] micocodePositions = new int[14];
        micocodePositions[0] = 3;
        micocodePositions[1] = 3;
        micocodePositions[2] = 3;
        micocodePositions[3] = 3;
        micocodePositions[4] = 3;
        micocodePositions[5] = 3;
        micocodePositions[6] = 3;
        micocodePositions[7] = 3;
        micocodePositions[8] = 3;
        micocodePositions[9] = 3;
        micocodePositions[10] = 5;
        micocodePositions[11] = 5;
        micocodePositions[12] = 5;
        micocodePositions[13] = 5;
        return micocodePositions;
    }

    /**
     * Same layout as the other block: the toString() line, then "index: value" lines, e.g. "3:
     * -50".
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
