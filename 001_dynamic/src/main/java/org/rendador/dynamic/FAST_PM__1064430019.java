/*
 * Runs one fixed stretch of 16-bit protected-mode guest code in a single call. The stretch is 28
 * instructions over 81 bytes, as getX86Count and getX86Length report. It stores to and loads from
 * SS:BP-relative stack slots, loads a far pointer into ES and BX, reads two bytes through ES:BX,
 * masks AX, CX and DX with AND, SBB and INC, and ends by comparing AX with 2 to drive a
 * conditional short jump. execute keeps every register and flag result in Java locals and writes
 * them into the Processor only at the end or in the catch block of the access that faults, while
 * memory stores reach memory at once through the store helpers. The other methods return fixed
 * descriptions of the same stretch.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One executable block: execute does the work, and the getters report the fixed length,
 * instruction count, microcode list and per-microcode positions that belong to it.
 */
public class FAST_PM__1064430019 extends ProtectedModeTemplateBlock
{

    /**
     * Holds no state, so one instance can be reused; execute reads and writes only the Processor
     * it is given.
     */
    public FAST_PM__1064430019()
    {
    }

    // When an instruction faults, its handler writes back the registers and flags of the
    // instructions completed before it and advances eip to the faulting instruction.
    public int execute(Processor cpu)
    {
        // Returned on every exit, on the fault paths as well as the normal path, and equal to the
        // value getX86Count reports.
        int x86Count = 28;
        Segment cpu__ss;
        // SS is read once into cpu__ss and reused for every stack access below. Nothing in this
        // method assigns cpu.ss, so one read is enough.
        Segment segBpMinus40 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss = cpu.ss);
        int cpu__ebp;
        // First stack address, BP minus 40, built from a zero base, BP and the signed byte
        // displacement, then passed through ADDR_MASK16 to keep it within 16 bits. For example BP
        // 0x0010 plus -40 gives -24, and keeping 16 bits turns that into 0xFFE8.
        int bpMinus40 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu__ebp = cpu.ebp), -40));
        // The word written to BP-40 is the immediate 0, loaded through the same register helper
        // the other stores use.
        int immediateZero = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            // Memory is changed at this call, before any register is written back. If it throws,
            // none of the register work below has happened yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus40, bpMinus40, immediateZero);
        }
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu__ebp), -40));
            // The faulting store is the first instruction, so eip stays at the block start. No
            // registers or flags are written because no earlier instruction exists to commit.
            cpu.eip += 0;
            // Every catch block ends with the same pair: handleProtectedModeException first, then
            // return of the full count. No later step of the block runs after a fault.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Each later stack access repeats the SS segment step with the cached cpu__ss rather than
        // reading cpu.ss again.
        Segment segBpMinus36 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus36 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -36));
        int cpu__eax;
        int eaxAfterSub;
        // AX minus AX goes through the SUB helper and is stored back into the AX half of the EAX
        // value. The upper 16 bits come from the original cpu.eax. axAfterSub then reads AX back
        // out of that new EAX value for the store that follows.
        int axAfterSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterSub = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu__eax = cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax))));
        try
        {
            // Writes the SUB result to BP-36. cpu.eax and the flags are still untouched here, so
            // the catch block below must rebuild and commit them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus36, bpMinus36, axAfterSub);
        }
        catch(ProcessorException e)
        {
            // The flags are recomputed from the SUB of AX and AX, the latest flag-setting
            // instruction that finished before this store. The same nested helper calls are
            // repeated per flag rather than shared.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -36));
            // All six arithmetic flags are set explicitly so the processor sees exactly the state
            // left by the SUB when the exception is handled.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Commits the EAX value produced by the SUB, since that instruction completed before
            // the faulting store.
            cpu.eax = eaxAfterSub;
            // Moves eip 7 bytes into the block, to the store that faulted, so the guest restarts
            // at that instruction.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus38 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus38 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -38));
        // Stores AX from the SUB result again, this time to BP-38. The value comes from the local
        // eaxAfterSub rather than from cpu.eax, which is still unwritten.
        int axToStore38 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterSub);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus38, bpMinus38, axToStore38);
        }
        catch(ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -38));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxAfterSub;
            // This handler commits the same registers and flags as the previous one; only the eip
            // offset, 10, differs, because no flag or register changed between the two stores.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpPlus16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        // This access uses a positive displacement, BP plus 16, unlike the negative local-slot
        // offsets around it.
        int bpPlus16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), 16));
        // Declared without a value; the compiler accepts its later use only because the catch
        // block below always returns.
        int loadedWord;
        try
        {
            // Reads a word from SS:BP+16. If the read throws, AX has not yet taken the loaded
            // value.
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segBpPlus16, bpPlus16);
        }
        catch(ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), 16));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The load did not complete, so EAX is committed as the SUB left it, not with the
            // loaded word.
            cpu.eax = eaxAfterSub;
            // The faulting load starts 13 bytes into the block.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -16));
        int eaxLoaded;
        // The loaded word replaces AX inside the EAX value carried from the SUB, keeping that
        // value's upper 16 bits. axLoaded is that word read back for the store to BP-16.
        int axLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterSub, loadedWord));
        try
        {
            // Stores the loaded word to BP-16, the slot the next step reads back as a four-byte
            // far pointer.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus16, bpMinus16, axLoaded);
        }
        catch(ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -16));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // From here on the handlers commit eaxLoaded, because the load into AX has completed.
            cpu.eax = eaxLoaded;
            // The store to BP-16 starts 16 bytes into the block.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment pointerSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        // Same address, BP-16, that the previous step wrote, so the offset read below returns the
        // word just stored. The selector at +2 is whatever was already in memory.
        int pointerAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -16));
        int pointerOffset;
        Segment newEs;
        try
        {
            // The offset word is read first. All three steps in this try block share one catch, so
            // a fault in any of them leaves BX and ES uncommitted.
            pointerOffset = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pointerSeg, pointerAddr);
            // The selector is the word 2 bytes above the offset, read through the same SS segment.
            int pointerSelector = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(pointerSeg, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(pointerAddr, 2));
            // The selector is turned into a Segment for ES using the processor's LDT and GDT
            // registers. This lookup can throw, so the new ES is only kept in newEs and not yet
            // written to cpu.es.
            newEs = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr, pointerSelector);
        }
        catch(ProcessorException e)
        {
            // The flags are still those of the first SUB. The far-pointer load sets none, and this
            // handler writes neither ES nor EBX because that load did not complete.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax))));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eaxLoaded;
            // The far-pointer load starts 19 bytes into the block.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Later ES-relative accesses use the segment obtained from the pointer's selector, newEs,
        // not the processor's current ES.
        Segment esSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int ebxPointer;
        // BX takes the offset word inside a copy of cpu.ebx, which keeps the upper 16 bits. That
        // BX value, masked to 16 bits, is the address of the byte read from ES.
        int addrBx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxPointer = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, pointerOffset)));
        int loadedByte;
        try
        {
            // Reads one byte from ES:BX. A fault here is the first handler that must commit the
            // new ES and BX, because the pointer load before it completed.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSeg, addrBx);
        }
        catch(ProcessorException e)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxPointer));
            // Writes the ES built from the loaded selector, since the instruction that loaded it
            // finished before the faulting byte read.
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Commits the EBX value holding the far pointer's offset.
            cpu.ebx = ebxPointer;
            cpu.eax = eaxLoaded;
            // The byte read from ES:BX starts 22 bytes into the block.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -4));
        int eaxWithAl;
        int eaxMasked;
        // The loaded byte replaces AL, and the resulting AX is ANDed with 15, keeping only its low
        // four bits. For example EAX 0x0000ABCD with byte 0x7F becomes 0x0000AB7F, then
        // 0x0000000F. eaxWithAl is kept as a separate value because CX and DX are later copied
        // from AX before the mask.
        int axMasked = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxLoaded, loadedByte), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus4, bpMinus4, axMasked);
        }
        catch(ProcessorException e)
        {
            // CX is rebuilt from AX as it stood after the byte load and before the AND. This shows
            // that the copy into CX completed before the faulting store.
            int ecxCopy = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl));
            // The AND flags use the bitwise helpers. The fixed carry and overflow helpers take no
            // operand, and parity, zero and sign come from the masked AX.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            // The bitwise helpers give no auxiliary-carry value here, so AF is recomputed from the
            // first SUB, the value it kept through the AND.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(cpu__eax), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu__eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -4));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxPointer;
            // Commits the CX copy of AX that was made before the AND.
            cpu.ecx = ecxCopy;
            cpu.eax = eaxMasked;
            // The store of the masked AX to BP-4 starts 30 bytes into the block.
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus50 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus50 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -50));
        int ecxFromAx;
        int ecxWithCl;
        int ecxAfterSbb;
        int ecxAfterInc;
        // Builds CX in four chained steps: CX takes AX with the new AL, CL is ANDed with 32, SBB
        // of CX with CX uses as borrow the carry of CL minus 1, and CX is incremented. With AL
        // 0x25, CL becomes 0x20, 0x20 minus 1 gives no carry, SBB gives 0 and INC gives 1. With AL
        // 0x05, CL becomes 0, 0 minus 1 sets carry, SBB gives 0xFFFF and INC wraps to 0. So CX
        // ends as 1 when bit 5 of the byte is set and 0 when it is clear.
        int cxAfterInc = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterInc = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxAfterSbb = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCl = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecxFromAx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAl)), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxFromAx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32))), ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))) ? 1 : 0)), ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus50, bpMinus50, cxAfterInc);
        }
        catch(ProcessorException e)
        {
            // DX is copied from CX as it stood right after the copy from AX, before the CL mask.
            // The copy completed before the faulting store, so the handler must restore it.
            int edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx));
            // CF is taken from the SBB, not the INC. The INC left carry as SBB set it, while the
            // other five flags come from the INC result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))) ? 1 : 0));
            // Parity, auxiliary carry, zero, sign and overflow are all derived from CX after SBB
            // plus one, the last flag-setting step before this store.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -50));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxPointer;
            cpu.edx = edxFromCx;
            // Commits the CX value after the INC, which is 0 or 1 in its low 16 bits as shown
            // above.
            cpu.ecx = ecxAfterInc;
            cpu.eax = eaxMasked;
            // The store to BP-50 starts 44 bytes into the block.
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -8));
        // The same CX result is stored a second time, to BP-8.
        int cxToStore8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterInc);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus8, bpMinus8, cxToStore8);
        }
        catch(ProcessorException e)
        {
            int edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))) ? 1 : 0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -8));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxPointer;
            cpu.edx = edxFromCx;
            cpu.ecx = ecxAfterInc;
            cpu.eax = eaxMasked;
            // The second store of CX, to BP-8, starts 47 bytes into the block. The registers and
            // flags committed are the same as in the previous handler.
            cpu.eip += 47;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Another segment step for ES with the same newEs; cpu.es is still not written on this
        // path.
        Segment esSegForByte = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // Address of the byte just after the first one: BX plus the displacement 1, kept to 16
        // bits.
        int addrBxPlus1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxPointer), 1));
        int loadedByte2;
        try
        {
            // Reads the second byte from ES:BX+1. If this throws, CL still holds the INC result.
            loadedByte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(esSegForByte, addrBxPlus1);
        }
        catch(ProcessorException e)
        {
            int edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxWithCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))) ? 1 : 0));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxPointer), 1));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxPointer;
            cpu.edx = edxFromCx;
            cpu.ecx = ecxAfterInc;
            cpu.eax = eaxMasked;
            // The second byte read starts 50 bytes into the block.
            cpu.eip += 50;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus44 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus44 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -44));
        int ecxWithLoadedCl;
        int ecxMasked;
        // The second byte replaces CL, and CX is ANDed with 4. CH came from the 0-or-1 result, so
        // it is 0, and the result is the byte ANDed with 4: 0x0C gives 4 and 0x0B gives 0.
        int cxMasked = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxMasked = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithLoadedCl = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecxAfterInc, loadedByte2), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus44, bpMinus44, cxMasked);
        }
        catch(ProcessorException e)
        {
            int edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx));
            // BX is rebuilt from CX after the byte load but before the AND with 4. This shows the
            // BX copy finished before the faulting store, so the pointer offset in BX is
            // overwritten.
            int ebxFromCx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxPointer, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl));
            // Flags come from the AND of CX with 4, using the 16-bit bitwise helpers.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            // Auxiliary carry is still the value the INC produced, because the bitwise helpers
            // supply no AF.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -44));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Commits the EBX that now holds CX, replacing the pointer offset committed by earlier
            // handlers.
            cpu.ebx = ebxFromCx;
            cpu.edx = edxFromCx;
            cpu.ecx = ecxMasked;
            cpu.eax = eaxMasked;
            // The store to BP-44 starts 59 bytes into the block.
            cpu.eip += 59;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus42 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus42 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -42));
        // Second zero immediate, written to the word at BP-42.
        int immediateZero2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            // Writing a constant changes no register or flag, so the handler below commits the
            // same state as the previous one except for eip.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus42, bpMinus42, immediateZero2);
        }
        catch(ProcessorException e)
        {
            int edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx));
            int ebxFromCx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxPointer, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -42));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxFromCx;
            cpu.edx = edxFromCx;
            cpu.ecx = ecxMasked;
            cpu.eax = eaxMasked;
            // The zero store to BP-42 starts 62 bytes into the block.
            cpu.eip += 62;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -2));
        int edxFromCx;
        int edxMasked;
        // DX is copied from the early CX value, the copy of AX with the first byte in AL. DL is
        // then ANDed with 16, keeping only bit 4: AL 0x35 gives DL 0x10, and 0x25 gives 0. DH
        // keeps the value of AH.
        int dlMasked = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxMasked = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxFromCx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxFromAx)), ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
        try
        {
            // Unlike the other stores, this one writes a single byte, DL, to BP-2.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segBpMinus2, bpMinus2, dlMasked);
        }
        catch(ProcessorException e)
        {
            int ebxFromCx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxPointer, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl));
            // The flags switch to the 8-bit bitwise helpers because the latest flag-setting step
            // is the AND on DL.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Auxiliary carry still carries over from the INC, two flag-setting steps back.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -2));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxFromCx;
            // Commits EDX with the masked DL, since the AND on DL finished before the faulting
            // byte store.
            cpu.edx = edxMasked;
            cpu.ecx = ecxMasked;
            cpu.eax = eaxMasked;
            // The byte store to BP-2 starts 70 bytes into the block.
            cpu.eip += 70;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segBpMinus54 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu__ss);
        int bpMinus54 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -54));
        int ebxFromCx;
        // BX is set from CX as it stood after the second byte load and before the AND with 4, and
        // that BX is stored to BP-54.
        int bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxFromCx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxPointer, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithLoadedCl)));
        try
        {
            // Last memory access of the block. After it only the compare and jump remain.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segBpMinus54, bpMinus54, bxValue);
        }
        catch(ProcessorException e)
        {
            // The flags are the same as for the DL store, since copying into BX sets no flag.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxAfterSbb)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxFromCx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu__ebp), -54));
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxFromCx;
            cpu.edx = edxMasked;
            cpu.ecx = ecxMasked;
            cpu.eax = eaxMasked;
            // The store of BX to BP-54 starts 73 bytes into the block.
            cpu.eip += 73;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // CS is read for the jump helper, which takes the code segment along with the target eip.
        Segment cpu__cs = cpu.cs;
        // cpu.eip still holds the block start, because nothing before this line assigns it. Adding
        // the 81-byte length gives the eip of the instruction just after the block, the
        // fall-through address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 81);
        // The signed byte displacement of the conditional jump, measured from the fall-through
        // eip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int axForCompare;
        int immediateTwo;
        int difference;
        // AX minus 2 is computed, and only the zero flag is derived here because the jump needs
        // it. Since AX was masked to 0..15, the zero flag is set only when AX equals 2.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(axForCompare = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxMasked), immediateTwo = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        int jumpTarget;
        try
        {
            // The JNZ helper takes CS, the fall-through eip, the offset 4 and the zero flag, and
            // returns the next eip. It may throw a ProcessorException, so the remaining flags are
            // derived only after it returns or in the handler.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cpu__cs, nextEip, jumpOffset, zflag);
        }
        catch(ProcessorException e)
        {
            // This handler reuses the already computed difference, the immediate 2 and the
            // original AX instead of repeating the nested helper chain.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int reg2;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateTwo, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(axForCompare));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateTwo, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxFromCx;
            cpu.edx = edxMasked;
            cpu.ecx = ecxMasked;
            cpu.eax = eaxMasked;
            // The jump instruction starts 79 bytes into the block, so with the 81-byte length it
            // occupies the last 2 bytes.
            cpu.eip += 79;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // On the normal path the carry, parity, auxiliary, sign and overflow flags of the compare
        // are computed only now, after the jump helper has returned.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int reg2;
        // Auxiliary carry and overflow also need the original AX, passed through the reg2 helper,
        // along with the difference and the subtrahend 2.
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateTwo, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(axForCompare));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateTwo, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The commit starts with ES from the far pointer, then the flags, eip and the four general
        // registers.
        cpu.es = newEs;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip becomes the JNZ result: the fall-through address when AX was 2, otherwise the
        // address the helper computed from the offset 4.
        cpu.eip = jumpTarget;
        cpu.ebx = ebxFromCx;
        cpu.edx = edxMasked;
        cpu.ecx = ecxMasked;
        cpu.eax = eaxMasked;
        // The normal path returns the same instruction count as every fault path.
        return x86Count;
    }

    /**
     * Byte length of the guest code covered by the block, the same 81 that execute adds to eip for
     * the fall-through address.
     */
    public int getX86Length()
    {
        return 81;
    }

    /**
     * Number of guest instructions in the block, matching the x86Count that execute returns.
     */
    public int getX86Count()
    {
        return 28;
    }

    /**
     * Returns a new array on every call, so a caller may modify its copy. It has 182 entries, the
     * same count as getPositions.
     */
    public int[] getMicrocodes()
    {
        return (new int[] {
            13, 0, 5, 7, 3, -40, 1, 21, 
            0, 6, 63, 16, 12, 36, 6, 5, 
            7, 3, -36, 1, 21, 0, 6, 5, 
            7, 3, -38, 1, 21, 0, 5, 7, 
            3, 16, 1, 9, 12, 0, 6, 5, 
            7, 3, -16, 1, 21, 0, 5, 7, 
            3, -16, 1, 9, 3, 2, 52, 15, 
            85, 0, 59, 18, 1, 22, 24, 0, 
            6, 29, 6, 27, 15, 57, 12, 50, 
            6, 5, 7, 3, -4, 1, 21, 0, 
            30, 42, 137, 26, 32, 57, 94, 39, 
            137, 26, 1, 16, 44, 30, 61, 117, 
            29, 122, 30, 54, 29, 56, 30, 5, 
            7, 3, -50, 1, 21, 0, 30, 5, 
            7, 3, -8, 1, 21, 0, 59, 18, 
            3, 1, 1, 22, 94, 0, 30, 15, 
            30, 27, 4, 57, 29, 50, 30, 5, 
            7, 3, -44, 1, 21, 0, 13, 0, 
            5, 7, 3, -42, 1, 21, 0, 110, 
            26, 16, 57, 115, 39, 110, 5, 7, 
            3, -2, 1, 66, 0, 25, 5, 7, 
            3, -54, 1, 21, 0, 6, 27, 2, 
            16, 36, 2, 8, 4, 23
        });
    }

    /**
     * One entry per microcode in getMicrocodes, 182 in all. The values never decrease and end at
     * 81, the block length given by getX86Length.
     */
    public int[] getPositions()
    {
        return (new int[] {
            5, 5, 5, 5, 5, 5, 5, 5, 
            5, 7, 7, 7, 7, 7, 10, 10, 
            10, 10, 10, 10, 10, 10, 13, 13, 
            13, 13, 13, 13, 13, 13, 16, 16, 
            16, 16, 16, 16, 16, 16, 19, 19, 
            19, 19, 19, 19, 19, 19, 22, 22, 
            22, 22, 22, 22, 22, 22, 22, 22, 
            22, 22, 25, 25, 25, 25, 25, 25, 
            27, 27, 30, 30, 30, 30, 30, 30, 
            33, 33, 33, 33, 33, 33, 33, 33, 
            35, 35, 38, 38, 38, 38, 38, 38, 
            41, 41, 41, 41, 41, 43, 43, 43, 
            43, 43, 44, 44, 44, 44, 47, 47, 
            47, 47, 47, 47, 47, 47, 50, 50, 
            50, 50, 50, 50, 50, 50, 54, 54, 
            54, 54, 54, 54, 54, 54, 56, 56, 
            59, 59, 59, 59, 59, 59, 62, 62, 
            62, 62, 62, 62, 62, 62, 67, 67, 
            67, 67, 67, 67, 67, 67, 67, 70, 
            70, 70, 70, 70, 70, 73, 73, 73, 
            73, 73, 73, 73, 73, 76, 76, 76, 
            76, 76, 76, 76, 76, 79, 79, 79, 
            79, 79, 81, 81, 81, 81
        });
    }

    /**
     * Builds a text listing: the object's toString, then one line per microcode in the form index,
     * colon, value, for example "0: 13".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // Object's default toString is used unless a superclass overrides it; either way it forms
        // the heading line.
        builder.append(toString()).append('\n');
        int ucodes[] = getMicrocodes();
        // getMicrocodes returns a fresh array, so the listing always reflects the fixed table and
        // not any earlier caller's changes.
        for(int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        // The result ends with a newline after the last microcode line.
        return builder.toString();
    }
}
