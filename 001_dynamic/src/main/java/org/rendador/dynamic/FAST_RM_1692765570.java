/*
 * Runs a fixed run of ten 16-bit real-mode operations on a Processor in one call. Each pass reads
 * a byte through the segment:offset pointer stored at BP-8 and writes it through the pointer at
 * BP-4. It then increments both stored offsets, decrements SI, and jumps back to the block start
 * while SI is nonzero. Register results are held in locals and written to the cpu only at the end,
 * or in a catch block when a memory access throws. The getters report the block's byte length,
 * operation count, microcode list and matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1692765570 extends RealModeTemplateBlock {

    public FAST_RM_1692765570() {
        super();
    }

    public int execute(Processor cpu) {
        // Every return path, including each fault path, reports all ten operations.
        int x86Count = 10;
        Segment ss = cpu.ss;
        Segment ssSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The first pointer lives in the stack segment at BP-8: an offset word, followed by a
        // segment word at the next address.
        int memaddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
            ebp), -8));
        int memdata0;
        Segment newEs;
        try {
            memdata0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSeg, memaddr);
            // The word two bytes past the offset, at BP-6, becomes the new ES. It is held locally
            // and only reaches cpu.es once a later step commits it.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(ssSeg, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(memaddr, 2)), cpu.es);
        } catch (ProcessorException p) {
            // The very first access faulted, so nothing has run and eip stays at the block start.
            cpu.eip += 0;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        // On a fault, the registers changed so far are written back before the exception is handled
        Segment es1 = newEs;
        Segment esSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es1);
        int ebx1;
        // BX is replaced by the loaded offset word, and that BX alone, with no base, addresses the
        // source byte in the new ES.
        int byteAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, memdata0)));
        int byteValue;
        try {
            byteValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSeg, byteAddr);
        } catch (ProcessorException p) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx1));
            cpu.es = es1;
            cpu.ebx = ebx1;
            // eip moves past only the work already done, here the 3-byte pointer load, so the
            // handler sees the faulting read's address. Later catch blocks use 6, 9, 12 and 15 the
            // same way.
            cpu.eip += 3;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        Segment ssSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int memaddr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ebp), -4));
        int memdata1;
        Segment newEs2;
        try {
            memdata1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSeg2, memaddr1);
            newEs2 = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(ssSeg2, RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(memaddr1, 2)), es1);
        } catch (ProcessorException p) {
            // The byte read has already succeeded, so AL is committed along with ES and BX before
            // handling this fault.
            int eaxAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue);
            cpu.es = es1;
            cpu.ebx = ebx1;
            cpu.eax = eaxAl;
            cpu.eip += 6;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        Segment es2 = newEs2;
        Segment esSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es2);
        int ebx2;
        // The second pointer, from BP-4 and BP-2, replaces ES and BX the same way. It starts from
        // ebx1 so the earlier BX update carries through.
        int byteAddr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx2 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx1, memdata1)));
        int eaxAl;
        // The source byte is placed in AL within eax and read back from AL as the value to store.
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(esSeg2, byteAddr2, al);
        } catch (ProcessorException p) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx2));
            cpu.es = es2;
            cpu.ebx = ebx2;
            cpu.eax = eaxAl;
            cpu.eip += 9;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        Segment ssSeg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int memaddr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ebp), -8));
        int memdata2;
        try {
            memdata2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSeg3, memaddr2);
            // The source offset word at BP-8 is incremented in place, so the next pass reads the
            // following byte. memdata2 is kept so its incremented value can supply flags if the
            // next step faults.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ssSeg3, memaddr2, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
        } catch (ProcessorException p) {
            cpu.es = es2;
            cpu.ebx = ebx2;
            cpu.eax = eaxAl;
            cpu.eip += 12;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        Segment ssSeg4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int memaddr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ebp), -4));
        try {
            // The destination offset word at BP-4 is incremented in place by a read-modify-write
            // at the same address.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ssSeg4, memaddr3, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssSeg4, memaddr3)));
        } catch (ProcessorException p) {
            // Flags from the first increment are computed only here. On the normal path the later
            // decrement and OR flags replace them. The carry flag is left alone, as increment does
            // not set it.
            boolean pf = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
            boolean af = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
            boolean zf = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
            boolean sf = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
            boolean of = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(memdata2));
            cpu.es = es2;
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.ebx = ebx2;
            cpu.eax = eaxAl;
            cpu.eip += 15;
            cpu.handleRealModeException(p);
            return x86Count;
        }

        int esi = cpu.esi;
        // SI is the loop counter. For example, SI=5 becomes 4 and the loop continues, while SI=1
        // becomes 0 and the loop ends.
        int decremented = RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, decremented);
        int eaxSi = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAl, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi));
        // OR-ing AX with itself leaves its value unchanged. It only derives the flags from the new
        // counter copied into AX.
        int orResult = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSi), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxSi));
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxSi, orResult);

        boolean zf;
        // eip is first advanced by the full 25 bytes, then offset by -25 when ZF is clear. Thus
        // eip+25-25 returns to the block start, and a zero result falls through to eip+25.
        int neweip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-25), zf = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult));
        boolean cf = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pf = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        // AF comes from the decremented SI value. ZF, PF and SF come from the OR result, and CF
        // and OF from the bitwise helpers, which take no operand.
        boolean af = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean sf = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean of = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        // The commit happens only after every memory access has succeeded. Without that guarantee,
        // a fault would leave some registers updated and others not.
        cpu.es = es2;
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = neweip;
        cpu.esi = newEsi;
        cpu.ebx = ebx2;
        cpu.eax = newEax;

        return x86Count;
    }

    @Override public int getX86Length() {
        // This equals the final end offset, 25, used by the eip update and the jump.
        return 25;
    }

    @Override public int getX86Count() {
        // This matches x86Count in execute.
        return 10;
    }

    @Override public int[] getMicrocodes() {
        // This array has 71 entries, one for each entry of getPositions.
        return new int[] {
            5, 7, 3, -8, 1, 9, 3, 2, 52, 15, 85, 0, 59, 18, 1, 22, 24, 0,
            5, 7, 3, -4, 1, 9, 3, 2, 52, 15, 85, 0, 34, 59, 18, 1, 66, 0,
            5, 7, 3, -8, 1, 9, 54, 21, 56, 0,
            5, 7, 3, -4, 1, 9, 54, 21, 56, 0,
            48, 77, 40, 78, 48, 12, 6, 63, 84, 12, 50, 2, 8, -25, 23
        };
    }

    @Override public int[] getPositions() {
        // Each value is the byte offset where an operation ends: 3, 6, 9, 12, 15, 18, 19, 21, 23
        // or 25. These match the eip advances used in execute's fault paths.
        return new int[] {
            3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
            6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9,
            9, 9, 9, 9, 9, 9, 12, 12, 12, 12,
            12, 12, 15, 15, 15, 15, 15, 15, 15,
            15, 15, 15, 18, 18, 18, 18, 18, 18,
            18, 18, 18, 18, 19, 19, 19, 19, 21,
            21, 23, 23, 23, 23, 23, 25, 25, 25, 25
        };
    }

    @Override public String getDisplayString() {
        StringBuilder builder = new StringBuilder();

        builder.append(toString()).append('\n');
        int[] args = getMicrocodes();
        // Each microcode is printed as "index: value" on its own line, for example "0: 5" for the
        // first entry.
        for (int i = 0; i < args.length; i++)
            builder.append(i).append(": ").append(args[i]).append('\n');

        return builder.toString();
    }

}
