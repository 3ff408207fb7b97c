/*
 * Runs a fixed sequence of twelve x86 instructions under protected-mode rules. It copies 16-bit
 * values between stack slots addressed off BP, passing them through AX and DX, then tests the low
 * bit of one byte and takes a conditional short jump. execute keeps every register result in
 * locals. It writes eax, edx, the flags and eip to the processor only at the end, or in a catch
 * path when a memory access or the jump throws ProcessorException. getX86Length and getX86Count
 * give the byte length and instruction count that execute assumes. getMicrocodes and getPositions
 * return two parallel 95-entry tables whose position values match the instruction offsets the
 * fault paths add to eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every intermediate value lives in execute's locals and a call leaves its
 * effects only in the Processor passed in.
 */
public class FAST_PM_943137911 extends ProtectedModeTemplateBlock {
    /**
     * Returns 12 on every path, whether the block finishes or stops at a fault, so the return
     * value does not show how far execution got; only cpu.eip does.
     */
    public int execute(Processor cpu) {
        int x86Count = 12;
        // ss and ebp are read from cpu once and reused for every address below; no step in the
        // block writes either register, so the cached copies stay current.
        Segment ss;
        int ebp;

        // On a fault each step commits the registers written so far, advances eip to the faulting instruction and hands the exception to the processor.
        Segment ctns0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The address is BP plus the signed byte displacement -126, then masked; for example BP =
        // 0x0100 gives 256 - 126 = 130.
        int ctna0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -126));
        int word1;
        try {
            // The word is only loaded here and merged into AX later, so a fault on this read
            // leaves eax untouched and the catch only adjusts eip.
            word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ctns0, ctna0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -126));
            // This read is the block's first instruction, so eip already points at it and the
            // increment is 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -88));
        int eax1;
        // eax1 is the old eax with word1 merged in, and ax1 is read back out of eax1, so the value
        // stored to memory is exactly what the register would hold.
        int ax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                word1));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ctns1, ctna1, ax1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -88));
            // The load into AX ended at offset 3, before this store began, so eax1 is committed
            // even though the store failed, and eip moves to the store at offset 3.
            cpu.eax = eax1;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The word displacement 65402 wraps under a 16-bit mask: 65536 - 134 = 65402, so with BP =
        // 512 the sum 65914 masks to 378, which is 512 - 134.
        int ctna2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 65402));
        int word2;
        try {
            // word2 and word3 are both read before either is written back, while their merges into
            // AX and DX come later; the fault paths below therefore rebuild the registers as they
            // stood at the faulting instruction.
            word2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ctns2, ctna2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 65402));
            cpu.eax = eax1;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 65404));
        int word3;
        try {
            word3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ctns3, ctna3);
        } catch (ProcessorException e) {
            // The instruction that loaded word2 into AX had finished when this read failed, but
            // eax2 is not computed yet at this point, so the same merge is done here from eax1 and
            // word2.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1, word2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 65404));
            cpu.eax = faultEax;
            // 10 is the offset of the instruction that reads word3, which is where execution
            // resumes after the exception is handled.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -60));
        int eax2;
        int ax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax1,
                word2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ctns4, ctna4, ax2);
        } catch (ProcessorException e) {
            // The load of word3 into DX ended at offset 14, before this store of AX, so DX must
            // show word3 even though edx1 is not built yet; it is merged here from the live
            // cpu.edx.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, word3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -60));
            cpu.edx = faultEdx;
            cpu.eax = eax2;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -58));
        int edx1;
        // Only the low half of edx changes; as with AX, the stored value dx1 is read back from the
        // merged register.
        int dx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                word3));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ctns5, ctna5, dx1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -58));
            // Both register loads that precede this store had completed, so edx1 and eax2 are
            // committed and eip points at the store at offset 17.
            cpu.edx = edx1;
            cpu.eax = eax2;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -102));
        int word4;
        try {
            // This starts a second round of the same pattern: AX is loaded from BP-102 and DX from
            // BP-100, then they are stored to BP-56 and BP-54.
            word4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ctns6, ctna6);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -102));
            cpu.edx = edx1;
            cpu.eax = eax2;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -100));
        int word5;
        try {
            word5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ctns7, ctna7);
        } catch (ProcessorException e) {
            // Mirrors the earlier second-read fault: word4 had already reached AX, so it is merged
            // into eax2 here because eax3 does not exist yet.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax2, word4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -100));
            cpu.edx = edx1;
            cpu.eax = faultEax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -56));
        int eax3;
        int ax3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax2,
                word4));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ctns8, ctna8, ax3);
        } catch (ProcessorException e) {
            // Mirrors the earlier store fault, but the merge starts from edx1 rather than cpu.edx,
            // because DX was already changed once in this block.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx1, word5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -56));
            cpu.edx = faultEdx;
            cpu.eax = eax3;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -54));
        int edx2;
        int dx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx1,
                word5));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ctns9, ctna9, dx2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -54));
            // Every register write in the block except the flags is done by now, so a failed store
            // commits the final edx2 and eax3.
            cpu.edx = edx2;
            cpu.eax = eax3;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment ctns10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ctna10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -34));
        int byte1;
        try {
            // Only one byte is read, and only its lowest bit survives the AND below.
            byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ctns10, ctna10);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -34));
            cpu.edx = edx2;
            cpu.eax = eax3;
            // 32 is the offset of the instruction that reads and tests the byte; the flags are not
            // set yet, so none are written here.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment cs = cpu.cs;
        // nextEip is eip advanced past all 38 bytes, the fall-through target, and the displacement
        // 3 is measured from it. For example, eip = 0x1000 gives a fall-through of 0x1026 and a
        // taken target of 0x1029.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int masked;
        // zf comes from masked = byte1 AND 1, so only bit 0 decides the branch. byte1 = 0x35 gives
        // masked 1, zf false, and JNZ jumps; byte1 = 0x34 gives masked 0, zf true, and execution
        // falls through.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byte1,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int newEip;
        try {
            // The jump is the only step after the byte read that can throw, and it gets cs along
            // with the target.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        } catch (ProcessorException e) {
            // The AND had completed before the jump failed, so its flags are computed and
            // committed here alongside edx2 and eax3, and eip is left at 36, the jump itself.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx2;
            cpu.eax = eax3;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // The flags are computed only once the jump has succeeded, from the same masked value, so
        // both exits write identical flag values.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is replaced outright rather than incremented, unlike the fault paths, because newEip
        // already includes the 38-byte length and any taken displacement.
        cpu.eip = newEip;
        cpu.edx = edx2;
        cpu.eax = eax3;
        return x86Count;
    }

    /**
     * Must equal the length passed to the eip update in execute; otherwise the fall-through target
     * would no longer follow the block.
     */
    public int getX86Length() {return 38;}
    /**
     * Must equal the count that execute returns on every path.
     */
    public int getX86Count() {return 12;}
    /**
     * Builds a new 95-element array on each call, so changes a caller makes to one result do not
     * carry into later calls. Each entry pairs with the getPositions entry at the same index.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[95];

        codes[0] = 5;
        codes[1] = 7;
        codes[2] = 3;
        codes[3] = -126;
        codes[4] = 1;
        codes[5] = 9;
        codes[6] = 12;
        codes[7] = 0;
        codes[8] = 6;
        codes[9] = 5;
        codes[10] = 7;
        codes[11] = 3;
        codes[12] = -88;
        codes[13] = 1;
        codes[14] = 21;
        codes[15] = 0;
        codes[16] = 5;
        codes[17] = 7;
        codes[18] = 49;
        codes[19] = -134;
        codes[20] = 1;
        codes[21] = 9;
        codes[22] = 12;
        codes[23] = 0;
        codes[24] = 5;
        codes[25] = 7;
        codes[26] = 49;
        codes[27] = -132;
        codes[28] = 1;
        codes[29] = 9;
        codes[30] = 42;
        codes[31] = 0;
        codes[32] = 6;
        codes[33] = 5;
        codes[34] = 7;
        codes[35] = 3;
        codes[36] = -60;
        codes[37] = 1;
        codes[38] = 21;
        codes[39] = 0;
        codes[40] = 38;
        codes[41] = 5;
        codes[42] = 7;
        codes[43] = 3;
        codes[44] = -58;
        codes[45] = 1;
        codes[46] = 21;
        codes[47] = 0;
        codes[48] = 5;
        codes[49] = 7;
        codes[50] = 3;
        codes[51] = -102;
        codes[52] = 1;
        codes[53] = 9;
        codes[54] = 12;
        codes[55] = 0;
        codes[56] = 5;
        codes[57] = 7;
        codes[58] = 3;
        codes[59] = -100;
        codes[60] = 1;
        codes[61] = 9;
        codes[62] = 42;
        codes[63] = 0;
        codes[64] = 6;
        codes[65] = 5;
        codes[66] = 7;
        codes[67] = 3;
        codes[68] = -56;
        codes[69] = 1;
        codes[70] = 21;
        codes[71] = 0;
        codes[72] = 38;
        codes[73] = 5;
        codes[74] = 7;
        codes[75] = 3;
        codes[76] = -54;
        codes[77] = 1;
        codes[78] = 21;
        codes[79] = 0;
        codes[80] = 5;
        codes[81] = 7;
        codes[82] = 3;
        codes[83] = -34;
        codes[84] = 1;
        codes[85] = 22;
        codes[86] = 26;
        codes[87] = 1;
        codes[88] = 57;
        codes[89] = 39;
        codes[90] = 0;
        codes[91] = 2;
        codes[92] = 8;
        codes[93] = 3;
        codes[94] = 23;

        return codes;
    }
    /**
     * Entries come in runs of equal values: 3, 6, 10, 14, 17, 20, 23, 26, 29, 32, 36 and 38. The
     * twelve runs match the twelve instructions, each value marks where an instruction ends, and
     * each value but the last is the eip increment that the next instruction's fault path uses.
     */
    public int[] getPositions() {
        int[] codes = new int[95];

        codes[0] = 3;
        codes[1] = 3;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 3;
        codes[8] = 6;
        codes[9] = 6;
        codes[10] = 6;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 6;
        codes[15] = 6;
        codes[16] = 10;
        codes[17] = 10;
        codes[18] = 10;
        codes[19] = 10;
        codes[20] = 10;
        codes[21] = 10;
        codes[22] = 10;
        codes[23] = 10;
        codes[24] = 14;
        codes[25] = 14;
        codes[26] = 14;
        codes[27] = 14;
        codes[28] = 14;
        codes[29] = 14;
        codes[30] = 14;
        codes[31] = 14;
        codes[32] = 17;
        codes[33] = 17;
        codes[34] = 17;
        codes[35] = 17;
        codes[36] = 17;
        codes[37] = 17;
        codes[38] = 17;
        codes[39] = 17;
        codes[40] = 20;
        codes[41] = 20;
        codes[42] = 20;
        codes[43] = 20;
        codes[44] = 20;
        codes[45] = 20;
        codes[46] = 20;
        codes[47] = 20;
        codes[48] = 23;
        codes[49] = 23;
        codes[50] = 23;
        codes[51] = 23;
        codes[52] = 23;
        codes[53] = 23;
        codes[54] = 23;
        codes[55] = 23;
        codes[56] = 26;
        codes[57] = 26;
        codes[58] = 26;
        codes[59] = 26;
        codes[60] = 26;
        codes[61] = 26;
        codes[62] = 26;
        codes[63] = 26;
        codes[64] = 29;
        codes[65] = 29;
        codes[66] = 29;
        codes[67] = 29;
        codes[68] = 29;
        codes[69] = 29;
        codes[70] = 29;
        codes[71] = 29;
        codes[72] = 32;
        codes[73] = 32;
        codes[74] = 32;
        codes[75] = 32;
        codes[76] = 32;
        codes[77] = 32;
        codes[78] = 32;
        codes[79] = 32;
        // The run of 36 is the longest, eleven entries at indices 80 to 90, covering the
        // instruction that reads and tests the byte at BP-34.
        codes[80] = 36;
        codes[81] = 36;
        codes[82] = 36;
        codes[83] = 36;
        codes[84] = 36;
        codes[85] = 36;
        codes[86] = 36;
        codes[87] = 36;
        codes[88] = 36;
        codes[89] = 36;
        codes[90] = 36;
        // The last run equals getX86Length, the end of the jump and of the block.
        codes[91] = 38;
        codes[92] = 38;
        codes[93] = 38;
        codes[94] = 38;

        return codes;
    }
}
