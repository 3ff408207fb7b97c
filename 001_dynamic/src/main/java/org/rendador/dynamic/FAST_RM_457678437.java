/*
 * Executes, against a Processor, a fixed run of real-mode microcode helpers, in order. A word is
 * read through SS at an address built from ebp and -2, and the result becomes es. A byte is then
 * read through that es at an address built from ebx, and the eax helpers rework it. AX is copied
 * to esi, 97 is subtracted, and the JC helper picks the next eip from the carry result.
 * Intermediate values stay in final locals and reach cpu only in the commit block at the end of
 * execute, or partly on an exception exit. The other methods report fixed metadata: length 15,
 * count 6 and two parallel 30-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_457678437 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        // Returned unchanged on all three exits, including both exception exits, and equal to
        // getX86Count(), so callers see 6 whatever happened.
        int x86RealMicrocodeCount = 6;
        final Segment reg2_a871106;
        reg2_a871106 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        final int reg3_a871107;
        reg3_a871107 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
            0,
            cpu.ebp),
            -2));
        final Segment reg1_a871109;
        // The word load is the first call wrapped in a try. reg1_a871109 is a final local, so the
        // catch has to end in return for it to be definitely assigned after the try.
        try
        {
            reg1_a871109 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(
                RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
                reg2_a871106,
                reg3_a871107),
            cpu.es);
        }
        catch (ProcessorException pe871110)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                0,
                cpu.ebp),
                -2));
            // Nothing has been stored into cpu before this point, so eip stays at the block start
            // when handleRealModeException runs.
            cpu.eip += 0;
            cpu.handleRealModeException(pe871110);
            return x86RealMicrocodeCount;
        }
        final Segment reg2_a871112;
        reg2_a871112 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(reg1_a871109);
        final int reg3_a871113;
        reg3_a871113 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
            RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            cpu.ebx));
        final int reg0_a871114;
        try
        {
            reg0_a871114 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                reg2_a871112,
                reg3_a871113);
        }
        catch (ProcessorException pe871115)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.ebx));
            // The word load has already succeeded, so the new es is committed before the exception
            // is reported. eip is advanced by 3, the first distinct value in getPositions.
            cpu.es = reg1_a871109;
            cpu.eip += 3;
            cpu.handleRealModeException(pe871115);
            return x86RealMicrocodeCount;
        }
        final int reg0_a871116;
        // The loaded byte is combined with the original cpu.eax. The later AH, AX and SI helpers
        // all read this reworked value, because cpu.eax itself is not written until the end.
        reg0_a871116 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
            cpu.eax,
            reg0_a871114);
        final int reg0_a871117;
        final int reg1_a871118;
        final int reg0_a871119;
        // Both XOR operands come from the same reg0_a871116 value, through the LOAD1_AH and
        // LOAD0_AH helpers. STORE0_AH writes the XOR result back to give reg0_a871120, which is
        // committed to eax at the end.
        reg1_a871118 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(
            reg0_a871116);
        reg0_a871119 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(
            reg0_a871116);
        reg0_a871117 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
            reg0_a871119,
            reg1_a871118);
        final int reg0_a871120;
        reg0_a871120 = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(
            reg0_a871116,
            reg0_a871117);
        final int reg0_a871121;
        // esi receives the AX view of reg0_a871120, the same value the subtraction below starts
        // from.
        reg0_a871121 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
            cpu.esi,
            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
            reg0_a871120));
        final int reg0_a871122;
        final int reg0_a871123;
        reg0_a871123 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(
            reg0_a871120);
        reg0_a871122 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
            11);
        final int reg1_a871125;
        // The subtraction takes reg0_a871123 and the immediate 97. Its result, reg0_a871126, feeds
        // all six 16-bit flag helpers, and reg2_a871129 is the extra operand passed to the
        // overflow and auxiliary helpers.
        reg1_a871125 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(
            97);
        final int reg0_a871126;
        reg0_a871126 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
            reg0_a871123,
            reg1_a871125);
        final boolean zflag_a871127;
        zflag_a871127 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(
            reg0_a871126);
        final boolean cflag_a871124;
        cflag_a871124 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(
            reg0_a871126);
        final int reg0_a871128;
        final int reg2_a871129;
        final int reg0_a871130;
        reg2_a871129 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(
            reg0_a871123);
        // eip is first advanced by 15, the value getX86Length returns. The JC helper takes that
        // value, the immediate 11 and cflag_a871124 and yields the eip committed at the end, so
        // the carry flag must be computed before this call.
        reg0_a871130 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip,
            15);
        reg0_a871128 = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(
            reg0_a871130,
            reg0_a871122,
            cflag_a871124);
        final boolean sflag_a871131;
        sflag_a871131 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(
            reg0_a871126);
        final boolean oflag_a871132;
        oflag_a871132 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            reg0_a871126,
            reg1_a871125,
            reg2_a871129);
        final boolean aflag_a871134;
        aflag_a871134 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(
            reg0_a871126,
            reg1_a871125,
            reg2_a871129);
        final boolean pflag_a871135;
        pflag_a871135 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(
            reg0_a871126);
        // Commit block: es, the six flags, eip, esi and eax are all written here, so a normal run
        // changes cpu only after every step has succeeded.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = reg1_a871109;
        cpu.setOverflowFlag(oflag_a871132);
        cpu.setSignFlag(sflag_a871131);
        cpu.setZeroFlag(zflag_a871127);
        cpu.setAuxiliaryCarryFlag(aflag_a871134);
        cpu.setParityFlag(pflag_a871135);
        cpu.setCarryFlag(cflag_a871124);
        cpu.eip = reg0_a871128;
        cpu.esi = reg0_a871121;
        cpu.eax = reg0_a871120;
        return x86RealMicrocodeCount;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls or getDisplayString.
        int[] code = new int[30];
        code[0] = 5;
        code[1] = 7;
        code[2] = 3;
        code[3] = -2;
        code[4] = 1;
        code[5] = 9;
        code[6] = 55;
        code[7] = 0;
        code[8] = 59;
        code[9] = 18;
        code[10] = 1;
        code[11] = 22;
        code[12] = 24;
        code[13] = 0;
        code[14] = 46;
        code[15] = 68;
        code[16] = 41;
        code[17] = 60;
        code[18] = 39;
        code[19] = 6;
        code[20] = 40;
        code[21] = 6;
        code[22] = 27;
        code[23] = 97;
        code[24] = 16;
        code[25] = 36;
        code[26] = 2;
        code[27] = 8;
        code[28] = 11;
        code[29] = 72;
        return code;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with the same length of 30. The entries never decrease, take
        // six distinct values (3, 6, 8, 10, 13, 15), matching getX86Count, and end at 15, the
        // value getX86Length returns.
        int[] positions = new int[30];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 15;
        positions[27] = 15;
        positions[28] = 15;
        positions[29] = 15;
        return positions;
    }

    public String getDisplayString()
    {
        // One header line from toString, then one "index: value" line for each of the 30 microcode
        // entries.
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++)
            buf.append(i).append(": ").append(code[i]).append('\n');
        
        return buf.toString();
    }
}
