/*
 * Runs three real-mode instructions as one compiled block: it shifts AX left by one, copies the
 * result into BX, then loads a word from the CS segment at BX plus 15180 and makes that word the
 * new eip. Every step works on local copies of the registers, and the processor's flags, eax, ebx
 * and eip are written only at the end. This lets a fault in the memory load commit just the work
 * done before it. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block as fixed tables, and getDisplayString lists the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2104846428 extends RealModeTemplateBlock {
    
    public int execute(Processor processor) {
        // Number of x86 instructions the block runs; it is returned on both the fault path and the
        // normal path and matches getX86Count.
        int count = 3;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(processor.cs);
        int ebx = processor.ebx;
        int eax = processor.eax;
        // loadedAx keeps the value from before the shift, because the overflow flag below is
        // computed from it rather than from the shifted result.
        int loadedAx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        int shifted = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(loadedAx, immediate);
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, shifted);
        // BX is filled from the stored AX, so it takes the shifted value, not the original one.
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax));
        // The effective address starts from 0, adds BX, then the displacement 15180, then passes
        // through ADDR_MASK16; for BX=10 the sum before masking is 10+15180=15190.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, newEbx);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(address, 15180);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int loadedWord;
        try {
            // The word load is the step guarded for a ProcessorException; nothing has been written
            // to the processor yet when it throws.
            loadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // commit the shift and its flags before raising the fault of the jump
            int shiftCount = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(immediate);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, shiftCount);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, shiftCount);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, shiftCount);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, shiftCount);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), shiftCount);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, newEbx), 15180));
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = newEbx;
            processor.eax = newEax;
            // Advancing eip by 4 moves it past the first two instructions, which getPositions
            // shows ending at byte offsets 2 and 4, so the fault is reported at the jump.
            processor.eip += 4;
            processor.handleRealModeException(e);
            return count;
        }
        // The loaded word becomes the target eip; it is computed before the flags but written only
        // after them.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_reg0(loadedWord);
        int shiftCount = RealModeUCodeStaticMethods.reg1_nef_SHL_reg1(immediate);
        // Each SHL flag is derived from the shifted value and the shift count, with the
        // processor's current flag passed in as the first argument.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(processor.getCarryFlag(), shifted, shiftCount);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), shifted, shiftCount);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), shifted, shiftCount);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), shifted, shiftCount);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                RealModeUCodeStaticMethods.reg2_nef_SHL_reg0(loadedAx), shiftCount);
        // The memory reset is called only on the successful path, after the loaded word has been
        // used.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is replaced outright by the jump target rather than advanced by the block length of
        // 9.
        processor.eip = newEip;
        processor.ebx = newEbx;
        processor.eax = newEax;
        return count;
    }
    
    public int getX86Length() {
        // Bytes covered by the three instructions, equal to the last entry of getPositions.
        return 9;
    }
    
    public int getX86Count() {
        return 3;
    }
    
    public int[] getMicrocodes() {
        // Seventeen entries, one per microcode; each index lines up with the same index in
        // getPositions.
        int[] temp = new int[17];
        temp[0] = 6;
        temp[1] = 26;
        temp[2] = 1;
        temp[3] = 80;
        temp[4] = 12;
        temp[5] = 82;
        temp[6] = 6;
        temp[7] = 15;
        temp[8] = 2;
        temp[9] = 76;
        temp[10] = 18;
        temp[11] = 49;
        temp[12] = 15180;
        temp[13] = 1;
        temp[14] = 9;
        temp[15] = 93;
        temp[16] = 0;
        return temp;
    }
    
    public int[] getPositions() {
        // Each entry is the byte offset at which the matching microcode's instruction ends: six
        // entries at 2, two at 4 and nine at 9, so the three instructions are 2, 2 and 5 bytes
        // long.
        int[] temp = new int[17];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 2;
        temp[5] = 2;
        temp[6] = 4;
        temp[7] = 4;
        temp[8] = 9;
        temp[9] = 9;
        temp[10] = 9;
        temp[11] = 9;
        temp[12] = 9;
        temp[13] = 9;
        temp[14] = 9;
        temp[15] = 9;
        temp[16] = 9;
        return temp;
    }
    
    public String getDisplayString() {
        // The result is the block's toString line followed by one "index: value" line per
        // microcode, for example "12: 15180".
        StringBuilder temp = new StringBuilder();
        temp.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i<mc.length; i++) {
            temp.append(i).append(": ").append(mc[i]).append('\n');
        }
        return temp.toString();
    }

}
