/*
 * Runs a fixed sequence of seven real-mode x86 instructions covering 16 bytes in a single Java
 * call. It computes everything into locals and writes results to the Processor only once every
 * step that can throw has passed. Each step that may throw ProcessorException sits in its own try.
 * A catch commits just the registers produced before it, moves eip forward by a matching byte
 * count and passes the exception to handleRealModeException. The accessor methods describe the
 * same block: its byte length, its instruction count and two 28-entry tables of equal length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1158654934 extends RealModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same value as getX86Count, whether the block finishes or faults
     * part way.
     */
    public int execute(Processor cpu)
    {
        // Starts as null only so the variable is definitely assigned after the try; any later read
        // happens after the assignment succeeded, since the catch returns.
        Segment s_hef_ES_es_eax = null;
        Segment s_nef_LOAD_SEG_SS_ss_3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The offset is BP with the immediate -2 added, passed through the 16-bit mask helper, and
        // is read through SS.
        int addr0_hef_ADDR_MASK16_addr0_88118536 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
        try {
            // The word read from SS at that offset becomes the new ES value; nothing has been
            // written to the processor yet if this throws.
            s_hef_ES_es_eax = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s_nef_LOAD_SEG_SS_ss_3, addr0_hef_ADDR_MASK16_addr0_88118536), cpu.es);
        } catch (ProcessorException exec) {
            // Fault on the first memory read: only CX (taken from SI) is committed, eip advances
            // by 2, and then the processor handles the exception.
            int reg0_nef_LOAD0_SI_esi_4 = cpu.esi;
            int ecx_nef_STORE0_CX_ecx_reg0_23 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(reg0_nef_LOAD0_SI_esi_4));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_23;
            cpu.eip += 2;
            cpu.handleRealModeException(exec);
            return 7;
        }
        Segment s_nef_LOAD_SEG_ES_es_7 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(s_hef_ES_es_eax);
        // The offset for the next read comes from SI alone after a memory reset, masked to 16
        // bits, and uses the ES just loaded.
        int addr0_nef_ADDR_MASK16_addr0_13 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0_di;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0_di = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s_nef_LOAD_SEG_ES_es_7, addr0_nef_ADDR_MASK16_addr0_13);
        } catch (ProcessorException exec) {
            // Fault on the read at ES:SI: ES and CX are committed and eip advances by 5; DI is
            // left unchanged because its load did not complete.
            int ecx_nef_STORE0_CX_ecx_reg0_23 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi));
            cpu.es = s_hef_ES_es_eax;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_23;
            cpu.eip += 5;
            cpu.handleRealModeException(exec);
            return 7;
        }
        int reg0_hef_LOAD0_ES_es_9;
        try {
            reg0_hef_LOAD0_ES_es_9 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(s_hef_ES_es_eax);
        } catch (ProcessorException exec) {
            // Fault while reading ES as a value: ES, DI and CX are committed and eip advances by
            // 8.
            int ecx_nef_STORE0_CX_ecx_reg0_23 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int edi_nef_STORE0_DI_edi_reg0_16 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg0_hef_LOAD0_MEM_WORD_seg0_addr0_di);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = s_hef_ES_es_eax;
            cpu.edi = edi_nef_STORE0_DI_edi_reg0_16;
            cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_23;
            cpu.eip += 8;
            cpu.handleRealModeException(exec);
            return 7;
        }
        // AX receives the value read from the new ES.
        int eax_nef_STORE0_AX_eax_reg0_22 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_LOAD0_ES_es_9);
        int ecx_nef_STORE0_CX_ecx_reg0_23 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
        int edi_nef_STORE0_DI_edi_reg0_16 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, reg0_hef_LOAD0_MEM_WORD_seg0_addr0_di);
        // SI takes the new DI, which is the word read from ES:SI.
        int esi_nef_STORE0_SI_esi_reg0_20 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi_nef_STORE0_DI_edi_reg0_16));
        int reg0_hef_LOAD0_DI_edi_11 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi_nef_STORE0_DI_edi_reg0_16);
        int reg1_nef_LOAD1_BX_ebx_12 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(cpu.ebx);
        // DI minus BX is used only to derive flags; the difference is never written to a register.
        int reg0_hef_SUB_reg0_reg1_eax = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_DI_edi_11, reg1_nef_LOAD1_BX_ebx_12);
        boolean zflag_nef_SUB_O16_FLAGS_reg0_24 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_hef_SUB_reg0_reg1_eax);
        
        // The next eip is built from eip plus 0x10, the immediate -103 and the zero flag of that
        // subtraction, so where the block exits depends on whether DI and BX differ.
        int eip_nef_JNZ_O8_eip_reg0_zflag_25 =  RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(
        		RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x10),
        		RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-103),
        		zflag_nef_SUB_O16_FLAGS_reg0_24);
        boolean cflag_nef_SUB_O16_FLAGS_reg0_22 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_hef_SUB_reg0_reg1_eax);
        boolean pflag_nef_SUB_O16_FLAGS_reg0_23 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_hef_SUB_reg0_reg1_eax);
        int reg2_nef_SUB_reg0_26 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_DI_edi_11);
        // The auxiliary and overflow helpers also take BX and the reg2 value derived from the DI
        // operand, not only the result.
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_21 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_hef_SUB_reg0_reg1_eax, reg1_nef_LOAD1_BX_ebx_12, reg2_nef_SUB_reg0_26);
        boolean sflag_nef_SUB_O16_FLAGS_reg0_9 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_hef_SUB_reg0_reg1_eax);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_23 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_hef_SUB_reg0_reg1_eax, reg1_nef_LOAD1_BX_ebx_12, reg2_nef_SUB_reg0_26);
        // Commit phase: all flags first, then eip and the four changed registers, with no step
        // left that can throw.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = s_hef_ES_es_eax;
        cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_23);
        cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0_9);
        cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0_24);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2_21);
        cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0_23);
        cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0_22);
        // eip is replaced rather than incremented because the jump result already includes the
        // 0x10 advance.
        cpu.eip = eip_nef_JNZ_O8_eip_reg0_zflag_25;
        cpu.edi = edi_nef_STORE0_DI_edi_reg0_16;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0_20;
        cpu.ecx = ecx_nef_STORE0_CX_ecx_reg0_23;
        cpu.eax = eax_nef_STORE0_AX_eax_reg0_22;
        return 7;
    }

    public int getX86Length()
    {
	// Sixteen bytes, the amount execute adds to eip before choosing the exit address.
	return 0x10;
    }

    public int getX86Count()
    {
	// Seven instructions, matching the value execute returns.
	return 7;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller changing it affects no later call; each
        // entry lines up by index with getPositions.
        int[] array = new int[28];
        array[0] = 48;
        array[1] = 29;
        array[2] = 5;
        array[3] = 7;
        array[4] = 3;
        array[5] = -2;
        array[6] = 1;
        array[7] = 9;
        array[8] = 55;
        array[9] = 0;
        array[10] = 59;
        array[11] = 43;
        array[12] = 1;
        array[13] = 9;
        array[14] = 47;
        array[15] = 0;
        array[16] = 67;
        array[17] = 12;
        array[18] = 53;
        array[19] = 40;
        array[20] = 53;
        array[21] = 83;
        array[22] = 16;
        array[23] = 36;
        array[24] = 2;
        array[25] = 8;
        array[26] = -103;
        array[27] = 23;
	return array;
    }

    public int[] getPositions()
    {
        // The values rise from 2 to 16. The last equals getX86Length, and 2, 5 and 8 match the eip
        // advances in execute's catch blocks.
        int[] array = new int[28];
        array[0] = 2;
        array[1] = 2;
        array[2] = 5;
        array[3] = 5;
        array[4] = 5;
        array[5] = 5;
        array[6] = 5;
        array[7] = 5;
        array[8] = 5;
        array[9] = 5;
        array[10] = 8;
        array[11] = 8;
        array[12] = 8;
        array[13] = 8;
        array[14] = 8;
        array[15] = 8;
        array[16] = 10;
        array[17] = 10;
        array[18] = 12;
        array[19] = 12;
        array[20] = 14;
        array[21] = 14;
        array[22] = 14;
        array[23] = 14;
        array[24] = 16;
        array[25] = 16;
        array[26] = 16;
        array[27] = 16;
	return array;
    }

    public String getDisplayString()
    {
        // Output is one line from toString, then one "index: value" line per microcode entry, for
        // example "0: 48".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        
        int[] ips = getMicrocodes();
        for(int i = 0; i <  ips.length; i++)
            builder.append(i).append(": ").append(ips[i]).append('\n');
        
        return builder.toString();
    }
}
