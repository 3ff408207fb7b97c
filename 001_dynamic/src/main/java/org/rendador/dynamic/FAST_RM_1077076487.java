/*
 * Runs a fixed four-instruction real-mode sequence as one block on a Processor. It loads ES from
 * the word at SS:BP-2 and reads the word at ES:SI+8 into AX. It then reads the word at SS:BP-8,
 * subtracts it from AX only to set six arithmetic flags, and picks the next EIP with a zero-flag
 * conditional jump. execute keeps every result in locals and writes registers, flags and EIP back
 * only at the end, so a fault mid-block commits just the instructions that finished before it. The
 * other methods describe the same block: its byte length, instruction count, and index-aligned
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1077076487 extends RealModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on every path: normal completion and each of the three
     * fault exits, which adjust EIP and pass the ProcessorException to handleRealModeException.
     */
    public int execute(Processor processor)
    {
        // SS is read once here and reused for both stack-relative loads, the BP-2 one and the
        // later BP-8 one.
        Segment ss = processor.ss;
        Segment seg0_nef_LOAD_SEG_SS_ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = processor.ebp;
        // Effective address for the first load is BP with displacement -2, passed through the
        // ADDR_MASK16 helper; it is computed before the try so that only the memory access can
        // fault.
        int addr0_nef_ADDR_MASK16_addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
        Segment es_hef_STORE0_ES_reg0_es;
        try
        {
            // The word read from SS:BP-2 becomes the new ES through the store helper, which also
            // receives the current processor.es; the result stays in a local until commit.
            es_hef_STORE0_ES_reg0_es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es
                (RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0
                    (seg0_nef_LOAD_SEG_SS_ss, addr0_nef_ADDR_MASK16_addr0), processor.es);
        }
        catch (ProcessorException pe)
        {
            // The first instruction faulted, so nothing is committed and EIP keeps its block-start
            // value.
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                    (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return 4;
        }
        // The second load uses the ES value just computed, not processor.es, because the processor
        // field has not been written yet.
        Segment seg0_nef_LOAD_SEG_ES_es = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es_hef_STORE0_ES_reg0_es);
        // Address SI+8 is built from the MEM_RESET base rather than the literal 0 used for the
        // first BP address.
        int addr0_nef_ADDR_MASK16_addr0_5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi
                    (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esi), 8));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0
                = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0
                (seg0_nef_LOAD_SEG_ES_es, addr0_nef_ADDR_MASK16_addr0_5);
        }
        catch (ProcessorException pe)
        {
            // The first instruction completed, so its ES is committed and EIP moves past its 3
            // bytes, the first value in getPositions, before the exception is handled.
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                    (RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi
                        (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esi), 8));
            processor.es = es_hef_STORE0_ES_reg0_es;
            processor.eip += 3;
            processor.handleRealModeException(pe);
            return 4;
        }
        // A fresh SS segment value is taken for the third instruction's load from BP-8.
        Segment seg0_nef_LOAD_SEG_SS_ss_6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr0_12 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
            (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp
                    (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try
        {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0
                = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0
                (seg0_nef_LOAD_SEG_SS_ss_6, addr0_nef_ADDR_MASK16_addr0_12);
        }
        catch (ProcessorException pe)
        {
            // Both earlier instructions completed: ES gets its new value, AX gets the word from
            // ES:SI+8, and EIP advances 7 bytes, the end of the second instruction in
            // getPositions.
            int eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0
                           (processor.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0
                (RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                    (RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp
                        (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -8));
            processor.es = es_hef_STORE0_ES_reg0_es;
            processor.eax = eax_nef_STORE0_AX_eax_reg0;
            processor.eip += 7;
            processor.handleRealModeException(pe);
            return 4;
        }
        // The loaded word is merged into the current eax by the AX store helper; the merged value
        // is both the EAX written at commit and the left operand of the subtraction.
        int eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0
                       (processor.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
        int reg0_nef_LOAD0_AX_eax;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O16_FLAGS_reg0;
        // Next EIP: the 12-byte block length is applied through EIP_UPDATE, then the JNZ helper
        // uses the zero flag of AX minus the SS:BP-8 word to decide on the displacement 49. The
        // subtraction result feeds only the flag helpers and is never written to a register.
        int eip_nef_JNZ_O8_eip_reg0_zflag = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag
                (RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12),
                 RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(49),
                 zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0
                     (reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1
                         (reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                          reg1_hef_LOAD1_MEM_WORD_seg0_addr0)));
        boolean cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        // Auxiliary carry and overflow take the result, the subtrahend and a value derived from
        // the AX operand by reg2_nef_SUB_reg0, which is computed inline here and reused for the
        // overflow flag.
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                (reg0_nef_SUB_reg0_reg1, reg1_hef_LOAD1_MEM_WORD_seg0_addr0,
                 reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2
                (reg0_nef_SUB_reg0_reg1, reg1_hef_LOAD1_MEM_WORD_seg0_addr0, reg2_nef_SUB_reg0);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Commit phase, reached only when all three loads succeeded, so ES, the six flags, EIP and
        // EAX are written together.
        processor.es = es_hef_STORE0_ES_reg0_es;
        processor.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        processor.eip = eip_nef_JNZ_O8_eip_reg0_zflag;
        processor.eax = eax_nef_STORE0_AX_eax_reg0;
        return 4;
    }
    /**
     * Byte length of the block, equal to the last getPositions entry (12) and to the EIP advance
     * used for the jump.
     */
    public int getX86Length()
    {
        return 12;
    }
    public int getX86Count()
    {
        return 4;
    }
    /**
     * Thirty entries, index-aligned with getPositions; a new array is built on each call, so
     * callers may modify it.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[30];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = -2;
        ucodes[4] = 1;
        ucodes[5] = 9;
        ucodes[6] = 55;
        ucodes[7] = 0;
        ucodes[8] = 59;
        ucodes[9] = 43;
        ucodes[10] = 3;
        ucodes[11] = 8;
        ucodes[12] = 1;
        ucodes[13] = 9;
        ucodes[14] = 12;
        ucodes[15] = 0;
        ucodes[16] = 6;
        ucodes[17] = 5;
        ucodes[18] = 7;
        ucodes[19] = 3;
        ucodes[20] = -8;
        ucodes[21] = 1;
        ucodes[22] = 52;
        ucodes[23] = 16;
        ucodes[24] = 36;
        ucodes[25] = 0;
        ucodes[26] = 2;
        ucodes[27] = 8;
        ucodes[28] = 49;
        ucodes[29] = 23;
        return ucodes;
    }
    /**
     * Each entry is the byte offset where the instruction of the microcode at the same index ends.
     * The four distinct values 3, 7, 10 and 12 match getX86Count's 4, and 3 and 7 are the EIP
     * advances used by the second and third fault exits.
     */
    public int[] getPositions()
    {
        int[] positions = new int[30];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 10;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 12;
        return positions;
    }
    /**
     * Emits toString() and then one line per microcode as index, colon and value, so the first
     * line after the header reads "0: 5".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            sb.append(i).append(": ").append(ucode[i]).append('\n');
        return sb.toString();
    }
}
