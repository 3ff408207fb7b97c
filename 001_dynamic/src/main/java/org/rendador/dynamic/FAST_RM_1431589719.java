/*
 * Executes a fixed run of seven real-mode x86 instructions, 18 bytes long, against a Processor.
 * execute copies registers and ES from ctx into locals and passes each intermediate value through
 * RealModeUCodeStaticMethods calls. Registers, flags and eip are written back to ctx only at the
 * end, so a fault leaves ctx as it was after the last completed instruction. The two memory loads
 * are the only steps inside try blocks. Each handler commits the work done before it, sets eip to
 * the faulting instruction and passes the exception on. The other methods report the block's sizes
 * and its microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1431589719 extends RealModeTemplateBlock {
    /**
     * Returns 7, the instruction count, on every path, including both fault paths after
     * handleRealModeException.
     */
    public int execute(Processor ctx) {
        int length = 7;
        Segment es = ctx.es;
        Segment tmp_1_ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        int ebx = ctx.ebx;
        // Effective address is BX+52 masked to 16 bits; for example, BX=0xFFF0 gives 0x10024,
        // which masks to 0x0024.
        int tmp_2_ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx), 52));
        int tmp_3_;
        Segment tmp_4_;
        try {
            tmp_3_ = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tmp_1_, tmp_2_);
            // Reads the word two bytes past the first and makes it the new ES; it stays in a local
            // until commit.
            tmp_4_ = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(tmp_1_, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp_2_, 2)), es);
        } catch (ProcessorException e) {
            // Nothing has been committed yet, so eip stays at the block's first instruction and
            // ctx is left unchanged.
            ctx.eip += 0;
            ctx.handleRealModeException(e);
            return length;
        }
        // The byte load below uses the newly loaded ES, not the one read from ctx.
        Segment tmp_5_ = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(tmp_4_);
        int tmp_6_ = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // DX receives the first loaded word, then BX is copied from DX and AX is added to it;
        // tmp_9_ is the resulting BX.
        int tmp_7_ = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(ctx.edx, tmp_3_);
        int tmp_8_ = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(tmp_7_));
        int eax = ctx.eax;
        int tmp_9_ = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(tmp_8_, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
        // The byte address is the new BX alone, masked to 16 bits.
        int tmp_10_ = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(tmp_6_, tmp_9_));
        int tmp_11_;
        try {
            tmp_11_ = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tmp_5_, tmp_10_);
        } catch (ProcessorException e) {
            // Fault on the byte load: commit the state of the instructions already done, including the ADD flags
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tmp_8_)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tmp_9_));
            ctx.es = tmp_4_;
            ctx.setOverflowFlag(oflag);
            ctx.setSignFlag(sflag);
            ctx.setZeroFlag(zflag);
            ctx.setAuxiliaryCarryFlag(aflag);
            ctx.setParityFlag(pflag);
            ctx.setCarryFlag(cflag);
            ctx.ebx = tmp_9_;
            ctx.edx = tmp_7_;
            // The first three instructions end at byte offset 8 (entries 4, 6, 8 in getPositions),
            // so eip now points at the faulting byte load.
            ctx.eip += 8;
            ctx.handleRealModeException(e);
            return length;
        }
        // The loaded byte goes into AL, and AH XORed with itself is cleared, so AX holds the byte
        // zero-extended, 0 to 255.
        int tmp_12_ = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, tmp_11_);
        int tmp_13_ = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(tmp_12_, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(tmp_12_), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(tmp_12_)));
        // eip is advanced past all 18 bytes; the conditional jump below chooses between this value
        // and a target 3 bytes further on, using the zero flag of AX-255.
        int tmp_14_ = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(ctx.eip, 18);
        int tmp_15_ = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int tmp_16_ = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tmp_13_);
        int tmp_17_ = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(255);
        int tmp_18_ = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmp_16_, tmp_17_);
        // AX-255 is zero only when the loaded byte was 255; for example, byte 0xFF gives AX=0x00FF
        // and zflag true, so the jump is not taken.
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(tmp_18_);
        int tmp_19_ = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tmp_14_, tmp_15_, zflag);
        // The flags come only from this subtraction, whose result is discarded; AX keeps tmp_13_.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tmp_18_);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tmp_18_);
        int tmp_20_ = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmp_16_);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tmp_18_, tmp_17_, tmp_20_);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tmp_18_);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tmp_18_, tmp_17_, tmp_20_);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every register and flag changed by the block is written here together, after the last
        // point where a fault can occur.
        ctx.es = tmp_4_;
        ctx.setOverflowFlag(oflag);
        ctx.setSignFlag(sflag);
        ctx.setZeroFlag(zflag);
        ctx.setAuxiliaryCarryFlag(aflag);
        ctx.setParityFlag(pflag);
        ctx.setCarryFlag(cflag);
        ctx.eip = tmp_19_;
        ctx.ebx = tmp_9_;
        ctx.edx = tmp_7_;
        ctx.eax = tmp_13_;
        return length;
    }

    public int getX86Length() {
        // Byte length of the covered instructions, matching the last entry of getPositions.
        return 18;
    }

    public int getX86Count() {
        // Instruction count; also the value execute returns.
        return 7;
    }

    public int[] getMicrocodes() {
        // 39 entries, each paired with the getPositions entry at the same index.
        return (new int[]{
            59, 18, 3, 52, 1, 9, 3, 2, 52, 42, 85, 0, 38, 15, 25, 63, 20, 15, 35, 59, 18, 1, 22, 24,
            0, 46, 68, 41, 60, 39, 6, 27, 255, 16, 36, 2, 8, 3, 23
        });
    }

    public int[] getPositions() {
        // Entries rise through seven values, 4 to 18, one per instruction; the fault handler's eip
        // offset of 8 is the third of them.
        return (new int[]{
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 13, 13, 
            13, 13, 13, 16, 16, 16, 16, 16, 18, 18, 18, 18
        });
    }

    public String getDisplayString() {
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] microCodes = this.getMicrocodes();
        // Appends one "index: value" line per microcode after the toString header line.
        for (int counter = 0; counter < microCodes.length; counter++) {
            str.append(counter).append(": ").append(microCodes[counter]).append('\n');
        }
        return str.toString();
    }
}
