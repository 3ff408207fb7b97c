/*
 * Runs a fixed sequence of seven x86 instructions, 22 bytes long, in protected mode against a
 * Processor. Each call returns the instruction count. The sequence loads a dword addressed from
 * eax plus 12 into edx, subtracts 8 from the word addressed from that edx plus 12, and reloads edx
 * and esi from eax plus 12 and 16. It then sign-extends the word at edx plus 12 into ebx, compares
 * ebx with esi and takes a short conditional branch. Intermediate values stay in locals and reach
 * the processor's registers and flags only at the end, so a fault at any step can commit exactly
 * the instructions that finished. The length, count, microcode and position accessors describe the
 * same sequence to the rest of the emulator.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so every call to execute starts only from the processor's current registers and
 * memory.
 */
public class FAST_PM__1824864151 extends ProtectedModeTemplateBlock {

    public FAST_PM__1824864151() {
    }

    // On a fault, each handler commits the state of the instructions completed so far,
    // moves eip to the faulting instruction and hands the exception to the processor.
    public int execute(Processor processor) {
        // Every exit, including each fault path, returns this value of 7, the same value
        // getX86Count gives, even when only some instructions completed.
        int x86Count = 7;
        // ds is read once and reused for all five memory accesses.
        Segment ds = processor.ds;
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The cached eax is the base for the first, third and fourth addresses, and processor.eax
        // is never written here.
        int eax = processor.eax;
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax), 12);
        int loadedEdx;
        try {
            // This is the first instruction: a dword load whose value becomes the new edx. Nothing
            // is written to the processor yet.
            loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment,
                    firstAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), 12);
            // Nothing has completed, so eip stays at the first instruction (offset 0), and no
            // register or flag changes.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word operand is addressed through the freshly loaded edx plus 12, so it depends on
        // the first load having succeeded. processor.edx itself is still untouched.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)), 12);
        int word;
        try {
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment,
                    wordAddress);
            // This is a read-modify-write that stores the word minus 8 back to the same segment
            // and address. Its flags are not kept here. The later fault handlers rebuild them from
            // word and 8, while the normal path never needs them because the final compare
            // replaces all six flags.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment,
                    wordAddress,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
        } catch (ProcessorException e) {
            // Only the first instruction finished, so only edx is committed. eip moves 3 bytes
            // forward to the subtraction that faulted, and the flags stay as they were.
            processor.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third instruction reloads a dword from the same eax plus 12 address as the first.
        // The result is held in newEdx until commit.
        int thirdAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 12);
        int newEdx;
        try {
            newEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdSegment,
                    thirdAddress);
        } catch (ProcessorException e) {
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            // The subtraction finished, so its six 16-bit flags are rebuilt from word and the
            // immediate 8 and committed along with edx from the first load.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 12);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = edx;
            // eip advances 8 bytes, the end of the subtraction, so the exception points at the
            // reload that faulted.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment fourthSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth instruction uses the same base with immediate 16, and its result is kept as
        // newEsi.
        int fourthAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 16);
        int newEsi;
        try {
            newEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(fourthSegment,
                    fourthAddress);
        } catch (ProcessorException e) {
            // edx now comes from newEdx, the third instruction's result, because that instruction
            // finished. The flags are still those of the 16-bit subtraction because nothing since
            // has changed them.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(newEdx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 16);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = edx;
            // With the block starting at eip E, a fault here leaves eip at E+11. That is where the
            // fourth instruction begins, since getPositions marks the third instruction as ending
            // at 11.
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        Segment fifthSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEdx;
        // The fifth instruction addresses a word at edx plus 12 using the reloaded edx. storedEdx
        // keeps that value for every later commit.
        int fifthAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(newEdx)), 12);
        int ebxWord;
        try {
            ebxWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(fifthSegment,
                    fifthAddress);
        } catch (ProcessorException e) {
            // Instructions one to four finished, so esi and edx are committed but ebx is not, and
            // eip moves to offset 14.
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(newEsi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(word,
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(word));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    storedEdx), 12);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = esi;
            processor.edx = storedEdx;
            processor.eip += 14;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // The loaded word is sign-extended to 32 bits for ebx. For example, a word of 0xFFF8
        // becomes 0xFFFFFFF8 (-8) rather than 0x0000FFF8.
        int storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(ebxWord));
        int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(newEsi);
        Segment cs = processor.cs;
        // nextEip is the address just past all 22 bytes and is the base for the relative branch
        // offset below.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                22);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(51);
        int ebxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx);
        int esiOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi);
        // The sixth instruction compares ebx with esi as a 32-bit subtraction used only for flags.
        // Zero, sign and overflow are computed first because the branch needs exactly those three.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxOperand, esiOperand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // subtrahendBase is derived from ebxOperand and feeds the overflow, carry and
        // auxiliary-carry helpers.
        int subtrahendBase = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxOperand);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                esiOperand, subtrahendBase);
        int jumpTarget;
        // The seventh instruction's helper receives cs and may throw. In the normal path its
        // result becomes eip whether or not the branch is taken, so it alone decides where
        // execution continues.
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    nextEip, jumpOffset, zero, sign, overflow);
        } catch (ProcessorException e) {
            // The compare finished, so all six flags come from it and the 16-bit subtraction flags
            // no longer matter. esi, ebx and edx are committed, and eip moves to offset 20, the
            // branch.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendBase,
                    esiOperand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    esiOperand, subtrahendBase);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = storedEsi;
            processor.ebx = storedEbx;
            processor.edx = storedEdx;
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Carry, parity and auxiliary carry are computed only after the branch has not faulted,
        // because the branch does not depend on them.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendBase,
                esiOperand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                esiOperand, subtrahendBase);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The commit writes all six flags, then eip from the branch result, then the three loaded
        // registers. The memory word was already written during the second instruction.
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.eip = jumpTarget;
        processor.esi = storedEsi;
        processor.ebx = storedEbx;
        processor.edx = storedEdx;
        return x86Count;
    }

    /**
     * This is the byte length of the whole sequence. It matches the length used for nextEip and
     * the last entry of getPositions.
     */
    public int getX86Length() {
        return 22;
    }

    /**
     * This matches the value returned by execute and the number of distinct offsets in
     * getPositions (3, 8, 11, 14, 18, 20, 22).
     */
    public int getX86Count() {
        return 7;
    }

    public int[] getMicrocodes() {
        // A fresh array is built on each call, so callers may change it without affecting later
        // calls. Its 48 entries pair index by index with the 48 entries of getPositions.
        int[] microcodes = new int[]{14, 307, 3, 12, 169, 209, 0, 14, 309, 3, 12, 9, 27, 8, 16, 21, 36, 0, 14, 307, 3, 12, 169, 209, 0, 14, 307, 3, 16, 169, 207, 0, 14, 309, 3, 12, 9, 530, 200, 0, 199, 272, 16, 167, 2, 8, 51, 138};
        return microcodes;
    }

    public int[] getPositions() {
        // Each entry is the byte offset at which the instruction for the microcode at the same
        // index ends; the first seven entries are 3, the end of the first instruction. Every
        // offset execute adds to eip on a nonzero fault (3, 8, 11, 14, 20) appears here.
        int[] positions = new int[]{3, 3, 3, 3, 3, 3, 3, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 18, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 22, 22, 22, 22};
        return positions;
    }
}
