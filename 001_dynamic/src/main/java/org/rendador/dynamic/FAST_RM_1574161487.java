/*
 * Runs a fixed eight-byte, three-instruction real-mode sequence: it loads ES from SI, compares CX
 * with the word at ES:[BX+4], and branches on the sign and overflow flags. execute keeps the new
 * ES in cpuESCurrent and reads memory through a segment derived from it. Flags and eip are
 * computed in locals and written back only at the end. Each fault path sets eip to the faulting
 * instruction's offset, 0 or 2, before handing the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1574161487 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int _ocount = 3;
        int reg0;
        int temp_32;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;
        int eip;
        Segment seg_ES_0;

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        seg_ES_0 = cpu.es;
        try {
          seg_ES_0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, seg_ES_0);
        } catch (ProcessorException e) {
            // Loading ES faulted before any Processor state was written, so eip stays at offset 0.
            eip = cpu.eip + 0;
            cpu.eip = eip;
            cpu.handleRealModeException(e);
            return _ocount;
        }
        // This is the ES value after the first instruction; both the success path and the
        // word-load fault path write it to cpu.es.
        Segment cpuESCurrent = seg_ES_0;
        seg_ES_0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(seg_ES_0);

        reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx);
        temp_32 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, 4);
        // With the 16-bit mask, BX = 0xFFFE plus 4 gives offset 0x0002, not 0x10002.
        int temp_32_A = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_32);
        int addr0_B = temp_32_A;
        int temp_32_C;
        try {
          temp_32_C = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg_ES_0, addr0_B);
        } catch (ProcessorException e) {
            reg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx);
            temp_32 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg0, 4);
            temp_32_A = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_32);
            addr0_B = temp_32_A;
            // The first instruction has completed, so its ES is committed and eip moves past its 2
            // bytes before the exception is handled; the flags are untouched.
            cpu.es = cpuESCurrent;
            eip = cpu.eip + 2;
            cpu.eip = eip;
            cpu.handleRealModeException(e);
            return _ocount;
        }
        int reg1_A = temp_32_C;

        // Jump base from cpu.eip and the whole block length 8.
        int eip_temp = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg0_B = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int reg0_C = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        // The difference sets the six 16-bit flags but is never stored in ecx, so CX keeps its
        // value.
        temp_32 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_C, reg1_A);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(temp_32);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(temp_32);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(temp_32);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_C);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_32, reg1_A, reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(temp_32);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(temp_32, reg1_A, reg2);
        // The next eip is picked from eip_temp, displacement 22, oflag and sflag; zflag, cflag and
        // the other flags do not affect it.
        int eip_A = RealModeUCodeStaticMethods.eip_nef_JNL_O8_eip_reg0_oflag_sflag(eip_temp, reg0_B, oflag, sflag);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only ES, the flags and eip are written back; esp, ecx and the other general registers
        // keep their values.
        seg_ES_0 = cpuESCurrent;
        cpu.es = seg_ES_0;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_A;
        return _ocount;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[16];

        codes[0] = 0x00000030;
        codes[1] = 0x00000037;
        codes[2] = 0x0000001e;
        codes[3] = 0x0000003b;
        codes[4] = 0x00000012;
        codes[5] = 0x00000003;
        codes[6] = 0x00000004;
        codes[7] = 0x00000001;
        codes[8] = 0x00000034;
        codes[9] = 0x00000010;
        codes[10] = 0x00000024;
        codes[11] = 0x00000000;
        codes[12] = 0x00000002;
        codes[13] = 0x00000008;
        codes[14] = 0x00000016;
        codes[15] = 0x00000095;

        return codes;
    }

    public int[] getPositions()
    {
        int[] pos = new int[16];

        // Paired index by index with getMicrocodes, with 16 entries each; the value 2 on the first
        // two matches the fault offset used for the word load, and the last value equals
        // getX86Length, 8.
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 6;
        pos[3] = 6;
        pos[4] = 6;
        pos[5] = 6;
        pos[6] = 6;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 8;
        pos[13] = 8;
        pos[14] = 8;
        pos[15] = 8;

        return pos;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        // One line per microcode after the toString line, each written as "index: value" in
        // decimal.
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
