/*
 * Runs a two-instruction block. A 16-bit word is read through the ds segment at an offset built
 * from the immediate 3356, the immediate 0 is subtracted from it, and the zero flag then picks the
 * next eip. The memory read is the only step that can throw; on a ProcessorException no flag,
 * register or eip is written and the real-mode handler takes over. On success addr0_nef_MEM_RESET
 * is called, and then the six flags and eip are written last.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_948815136 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int nexteip_11;
        boolean zflag_13;
        boolean sflag_14;
        boolean oflag_15;
        boolean aflag_16;
        boolean pflag_17;
        boolean cflag_18;
        Segment seg0_0;
        int addr0_1;
        int addr0_2;
        int reg0_3;
        int eip_4;
        int eip_5;
        int reg1_6;
        int reg0_7;
        int reg2_8;
        int retval = 2;
        seg0_0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The offset starts as 0 plus 3356 and then passes through the 16-bit mask step before the
        // load; 3356 also appears as microcode entry 2.
        addr0_1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3356);
        addr0_2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_1);
        try {
            // If the load throws, eip is left at the block start and the exception goes to
            // handleRealModeException; the method still returns 2 with every flag untouched.
            reg0_7 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_0, addr0_2);
        }catch (ProcessorException e) {
            addr0_1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 3356);
            addr0_2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_1);
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return retval;
        }
        // eip_5 is built from the current eip and 7, the full block length from getX86Length;
        // eip_4 holds the immediate 25, and zflag_13 later chooses between the two.
        eip_5 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        eip_4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        reg1_6 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
        reg0_3 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_7, reg1_6);
        zflag_13 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        cflag_18 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        pflag_17 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        // reg2_8 is derived from the loaded word reg0_7, so both the operand and the difference
        // feed the auxiliary-carry and overflow steps.
        reg2_8 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_7);
        aflag_16 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_3, reg1_6, reg2_8);
        sflag_14 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_3);
        oflag_15 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_3, reg1_6, reg2_8);
        nexteip_11 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(eip_5, eip_4, zflag_13);
        // Called on the success path only, after every value that depends on the loaded word has
        // been computed.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_15);
        cpu.setSignFlag(sflag_14);
        cpu.setZeroFlag(zflag_13);
        cpu.setAuxiliaryCarryFlag(aflag_16);
        cpu.setParityFlag(pflag_17);
        cpu.setCarryFlag(cflag_18);
        cpu.eip = nexteip_11;
        return retval;
    }
    
    public int getX86Length() {
        return 7;
    }
    
    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        int[] codes = new int[14];
        codes[0] = 14;
        codes[1] = 49;
        codes[2] = 3356;
        codes[3] = 1;
        codes[4] = 9;
        codes[5] = 27;
        codes[6] = 0;
        codes[7] = 16;
        codes[8] = 36;
        codes[9] = 0;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 25;
        codes[13] = 45;
        return codes;
    }
    
    public int[] getPositions() {
        // The first ten entries are 5 and the last four are 7, which equals getX86Length.
        int[] codes = new int[14];
        codes[0] = 5;
        codes[1] = 5;
        codes[2] = 5;
        codes[3] = 5;
        codes[4] = 5;
        codes[5] = 5;
        codes[6] = 5;
        codes[7] = 5;
        codes[8] = 5;
        codes[9] = 5;
        codes[10] = 7;
        codes[11] = 7;
        codes[12] = 7;
        codes[13] = 7;
        return codes;
    }
    
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        
        for (int i = 0; i < codes.length; i++) {
            builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
