/*
 * Runs four x86 instructions against a Processor in a single call: an AND and an OR on AH with
 * byte immediates, a subtraction of 4 from EBP, and a JNS whose condition is the sign of that
 * subtraction. Intermediate results stay in locals and are written to proc only at an exit, so
 * registers and flags change together. If the jump helper throws ProcessorException, the block
 * still commits the first three results, advances eip by a fixed amount and passes the exception
 * to the processor. The descriptor methods report the block length, the instruction count, a
 * microcode table and a position for each table entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687710325 extends ProtectedModeTemplateBlock
{
    /**
     * Both exits return x86count, 4, which matches getX86Count, so the caller is told four
     * instructions ran even when the jump faults.
     */
    public int execute(Processor proc) {
        int eax;
        int REG_AX_l;
        int REG_AX_x;
        int REG_BP_src;
        int REG_BP_imm;
        int REG_BP_l;
        int REG_BP_x;
        int REG_EIP_l;
        int REG_BP_reg2;
        boolean sflag;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;

        int x86count = 4;

// 3: and\_HbIb\_EAX\_R\_eax
        eax = proc.eax;
        // Reads AH out of the eax copy and writes the result back into AH only. -7 is ...11111001
        // in two's complement, so the AND clears bits 1 and 2 and the OR that follows sets bit 1:
        // AH 0x0F becomes 0x09, then 0x0B.
        REG_AX_l = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));

// 6: or\_HbIb\_EAX\_R\_eax
        REG_AX_x = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(REG_AX_l, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(REG_AX_l),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));

// 9: sub\_Ov\_EBP\_R\_ebp
        REG_BP_src = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        // The source and the immediate are kept separately because the flag helpers after the jump
        // need the original operands as well as the difference.
        REG_BP_imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        REG_BP_l = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(REG_BP_src, REG_BP_imm);
        REG_BP_x = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(REG_BP_l);

// 15: jns
        Segment cs = proc.cs;
        // The fall-through address is eip advanced by 15, the whole block length reported by
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18327);
        // Only the sign flag is computed before the jump because it is the JNS condition; for
        // example, EBP 2 gives -2, which has its sign set.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(REG_BP_l);
        try
        {
            // A ProcessorException here diverts to the catch block before eip, EBP, EAX or any
            // flag has been written to proc.
            REG_EIP_l = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sflag);
        } catch (ProcessorException e)
        {
            // Rebuilds the same AH value as REG_AX_x, and faultEbp matches REG_BP_x, so the fault
            // path commits the AND, OR and SUB exactly as the normal path does.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(REG_AX_l, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(REG_AX_l),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(REG_BP_l);

            // Every flag stored comes from the SUB operands and result; none comes from the AND or
            // the OR.
            REG_BP_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG_BP_src);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(REG_BP_reg2, REG_BP_imm);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(REG_BP_l);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(REG_BP_l, REG_BP_imm, REG_BP_reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(REG_BP_l);

            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(REG_BP_l, REG_BP_imm, REG_BP_reg2));
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebp = faultEbp;
            proc.eax = faultEax;
            // eip moves forward by 9, the position tagged on the SUB microcodes, instead of taking
            // a value from the jump helper.
            proc.eip += 9;
            // The handler runs only after registers and flags are stored, so it sees the state
            // left by the three completed instructions.
            proc.handleProtectedModeException(e);
            return x86count;
        }
        REG_BP_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(REG_BP_src);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(REG_BP_reg2, REG_BP_imm);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(REG_BP_l);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(REG_BP_l, REG_BP_imm, REG_BP_reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(REG_BP_l);

        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(REG_BP_l, REG_BP_imm, REG_BP_reg2));
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        proc.eip = REG_EIP_l;
        proc.ebp = REG_BP_x;
        proc.eax = REG_AX_x;
        return x86count;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Builds a new 22-entry array on each call; entry 20 holds 18327, the same immediate that
     * execute passes as the jump target.
     */
    public int[] getMicrocodes() {
        int[] mc = new int[22];
        mc[0] = 46;
        mc[1] = 26;
        mc[2] = -7;
        mc[3] = 57;
        mc[4] = 60;
        mc[5] = 39;
        mc[6] = 46;
        mc[7] = 26;
        mc[8] = 2;
        mc[9] = 84;
        mc[10] = 60;
        mc[11] = 39;
        mc[12] = 241;
        mc[13] = 168;
        mc[14] = 4;
        mc[15] = 16;
        mc[16] = 257;
        mc[17] = 167;
        mc[18] = 2;
        mc[19] = 255;
        mc[20] = 18327;
        mc[21] = 422;
        return mc;
    }

    /**
     * Index i here tags microcode i with 3, 6, 9 or 15, the labels on the four instructions in
     * execute; the last value equals getX86Length.
     */
    public int[] getPositions() {
        int[] pos = new int[22];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 9;
        pos[13] = 9;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 15;
        pos[19] = 15;
        pos[20] = 15;
        pos[21] = 15;
        return pos;
    }

    /**
     * Writes toString on the first line, then one "index: value" line per microcode, for example
     * "0: 46".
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
