/*
 * Runs a fixed six-byte, three-instruction real-mode sequence in one call: it pushes the flag word
 * onto the stack, subtracts 15 from the AH value, and branches on the zero flag. execute works on
 * locals read from the Processor and writes flags, eip and esp back only at the end, so a fault in
 * the stack write changes no register. The getters describe the same block to the
 * RealModeTemplateBlock base.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1561171941 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int _ocount = 3;
        int reg0;
        int temp_32;
        boolean cflag, pflag, aflag, zflag, sflag, oflag;
        int eip;
        Segment seg_SS_0;

        seg_SS_0 = cpu.ss;
        // Packs the current flags into one int for the push: each boolean flag goes in as 1 or 0,
        // and the I/O privilege level goes in as its int value.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_FLAGS_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(cpu.getCarryFlag()?1:0, cpu.getParityFlag()?1:0, cpu.getAuxiliaryCarryFlag()?1:0, cpu.getZeroFlag()?1:0, cpu.getSignFlag()?1:0, cpu.eflagsTrap?1:0, cpu.eflagsInterruptEnable?1:0, cpu.eflagsDirection?1:0, cpu.getOverflowFlag()?1:0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask?1:0);

        int espWriteA = cpu.esp;
        try {
          RealModeUCodeStaticMethods.memorywrite_hef_PUSHF_O16_A16_ss_reg0_esp(seg_SS_0, reg0, espWriteA);
        } catch (ProcessorException e) {
            // A fault in the push leaves eip at offset 0, the block's first instruction, and
            // leaves esp and the flags unchanged, because nothing has been written back yet; the
            // block still returns 3.
            eip = cpu.eip + 0;
            cpu.eip = eip;
            cpu.handleRealModeException(e);
            return _ocount;
        }
        int reg0_A = espWriteA;
        int esp = RealModeUCodeStaticMethods.esp_nef_PUSHF_O16_A16_esp(reg0_A);

        // Jump base derived from cpu.eip and the whole block length 6, so the displacement below
        // is taken from the end of the block.
        int eip_temp = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int reg0_B = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int reg0_C = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        int reg1_D = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(15);
        // The difference feeds every flag but is never stored back into eax, so this subtraction
        // only sets flags.
        temp_32 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_C, reg1_D);
        zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(temp_32);
        cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(temp_32);
        pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(temp_32);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_C);
        aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_32, reg1_D, reg2);
        sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(temp_32);
        oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(temp_32, reg1_D, reg2);
        // The next eip is picked from eip_temp, displacement 6 and the zflag just computed.
        int eip_A = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip_temp, reg0_B, zflag);

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip_A;
        cpu.esp = esp;
        return _ocount;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[11];

        codes[0] = 0x00000078;
        codes[1] = 0x00000209;
        codes[2] = 0x0000002e;
        codes[3] = 0x0000001a;
        codes[4] = 0x0000000f;
        codes[5] = 0x00000010;
        codes[6] = 0x0000002c;
        codes[7] = 0x00000002;
        codes[8] = 0x00000008;
        codes[9] = 0x00000006;
        codes[10] = 0x00000017;

        return codes;
    }

    /**
     * Paired index by index with getMicrocodes, with 11 entries each; the values never decrease,
     * and the last one equals getX86Length, 6.
     */
    public int[] getPositions()
    {
        int[] pos = new int[11];

        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 4;
        pos[3] = 4;
        pos[4] = 4;
        pos[5] = 4;
        pos[6] = 4;
        pos[7] = 6;
        pos[8] = 6;
        pos[9] = 6;
        pos[10] = 6;

        return pos;
    }

    public String getDisplayString()
    {
        // One line for toString, then one "index: value" line per microcode, with the values
        // printed as decimal ints.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
