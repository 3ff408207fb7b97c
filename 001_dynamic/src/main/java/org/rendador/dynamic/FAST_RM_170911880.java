/*
 * Runs a fixed sequence of seven real-mode instructions spanning 24 bytes as one straight-line
 * method. It stores GS and FS as words at DS:3430 and DS:3428, reloads FS and GS from DS:3424 and
 * DS:3426, clears AX with an XOR, compares the byte at DS:53 with AL and ends on a not-zero jump.
 * Results are held in locals and written to the Processor only at the end. Each of the five memory
 * accesses therefore has its own try block, whose handler commits the instructions finished before
 * it, moves eip to the start of the faulting one and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Only execute touches processor state; the other methods return constants that describe the same
 * seven instructions.
 */
public class FAST_RM_170911880 extends RealModeTemplateBlock {
    /**
     * Returns 7, the same value as getX86Count, on every exit, whether the block completes or one
     * of the five memory accesses throws.
     */
    public int execute(Processor processor) {
        Segment gs = processor.gs;
        // ds is assigned inside the first store's argument list and reused by every later DS
        // access. The compiler accepts it as definitely assigned after the first try block because
        // that block's catch always returns.
        Segment ds;
        try {
            int gsValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_GS_gs(gs);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(
                    RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds),
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                                    0, 3430)),
                    gsValue);
        } catch (ProcessorException e) {
            // Nothing has been committed yet, so a fault in the first store leaves every register
            // as it was and eip at the block start, offset 0.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return 7;
        }
        Segment fs = processor.fs;
        try {
            // Second instruction, bytes 4 to 8, stores FS as a word at DS:3428, two bytes below
            // the GS slot.
            int fsValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_FS_fs(fs);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(
                    RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds),
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                                    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3428)),
                    fsValue);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The first store has already reached memory, so only eip moves, to offset 4 where
            // this instruction begins.
            processor.eip += 4;
            processor.handleRealModeException(e);
            return 7;
        }
        // Third instruction, bytes 8 to 12, builds the new FS from the word at DS:3424 but keeps
        // it in newFs; processor.fs stays unchanged until a later commit.
        Segment fsSource = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int fsAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3424));
        Segment newFs;
        try {
            newFs = RealModeUCodeStaticMethods.fs_hef_STORE0_FS_reg0_fs(
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(fsSource, fsAddress),
                    fs);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3424));
            // A faulting FS load leaves FS untouched and resumes at offset 8, the start of this
            // load.
            processor.eip += 8;
            processor.handleRealModeException(e);
            return 7;
        }
        // Fourth instruction, bytes 12 to 16, loads GS the same way from DS:3426 and again holds
        // the result back, in newGs.
        Segment gsSource = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int gsAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3426));
        Segment newGs;
        try {
            newGs = RealModeUCodeStaticMethods.gs_hef_STORE0_GS_reg0_gs(
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(gsSource, gsAddress),
                    gs);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3426));
            // The FS load has finished, so its result is written before the fault is reported, and
            // eip goes to offset 12.
            processor.fs = newFs;
            processor.eip += 12;
            processor.handleRealModeException(e);
            return 7;
        }
        // The byte at DS:53 is fetched before AX is cleared, so the normal path computes the XOR
        // only after this load has succeeded.
        Segment byteSource = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int byteAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 53));
        int sourceValue;
        try {
            sourceValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSource, byteAddress);
        } catch (ProcessorException e) {
            // the XOR AX,AX that precedes the faulting load still has to be committed
            int eax = processor.eax;
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
                    eax,
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            // Carry and overflow take no operand here, while parity, zero and sign are derived
            // from the XOR. Both of its operands come from the same eax, so the value they see is
            // zero.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                            RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 53));
            // The completed instructions are committed in this order: FS, GS, then the XOR's flags
            // and AX. After that eip is set to offset 18, where the faulting compare begins.
            processor.fs = newFs;
            processor.gs = newGs;
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = newEax;
            processor.eip += 18;
            processor.handleRealModeException(e);
            return 7;
        }
        // Fifth instruction, the XOR on AX. Its flags are not stored on this path because the
        // compare below overwrites overflow, sign, zero, parity and carry anyway.
        int eax = processor.eax;
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(
                eax,
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                        RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                        RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
        // The block's full 24-byte length is passed here, and the jump helper then picks either
        // this address or one displaced by the immediate 3.
        int eipBase = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 24);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // AL comes from newEax, whose low byte the XOR has just cleared, so the compare
        // effectively tests the byte read from DS:53 against zero.
        int al = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(newEax);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sourceValue, al);
        // The zero flag is derived ahead of the other flags because the JNZ decision on the next
        // line needs it.
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eipBase, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // The original source byte is passed again as a third operand, and the auxiliary-carry and
        // overflow helpers use it together with the difference and AL.
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sourceValue);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, al, reg2);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, al, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The main commit runs only here, after every access has succeeded. It writes both
        // segments, the six compare flags, eip from the jump, and the cleared AX.
        processor.fs = newFs;
        processor.gs = newGs;
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = nextEip;
        processor.eax = newEax;
        return 7;
    }
    /**
     * The 24 bytes and 7 instructions match the eip offsets used in execute and the last value in
     * getPositions.
     */
    public int getX86Length() {return 24;}
    public int getX86Count() {return 7;}
    /**
     * Forty-six microcodes for the seven instructions. The displacements 3430, 3428, 3424, 3426
     * and 53 appear inline as the same immediates that execute uses.
     */
    public int[] getMicrocodes() {
 return new int[] { 243, 14, 49, 3430, 1, 21, 0, 242, 14, 49, 3428, 1, 21, 0, 14, 49, 3424, 1, 9, 259, 0, 14, 49, 3426, 1, 9, 260, 0, 6, 63, 41, 12, 50, 14, 49, 53, 1, 22, 73, 16, 44, 0, 2, 8, 3, 23,  };
    }
    /**
     * One entry per microcode in the same order, giving the byte offset where its instruction
     * ends. The runs at 4, 8, 12, 16, 18, 22 and 24 group the 46 microcodes by instruction.
     */
    public int[] getPositions() {
 return new int[] { 4, 4, 4, 4, 4, 4, 4, 8, 8, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18, 18, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24,   };
    }

    /**
     * Lists toString() first, then each microcode as "index: value" on its own line, for example
     * "0: 243" for the first entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
