/*
 * Runs a fixed sequence of seven real-mode instructions in one call: two words are read from the
 * SS:BP stack frame and stored through AX to ES:SI+14 and ES:SI+16, ES is reloaded from the frame,
 * and a word at DS:3296 is compared with zero to choose the next EIP. Register results stay in
 * locals and reach the Processor only at the end or in a fault path. Each fault path writes back
 * what the earlier instructions finished, moves EIP to the faulting instruction and passes the
 * exception to handleRealModeException. The remaining methods report the block's byte length,
 * instruction count, microcode list and per-microcode positions.
 */
package org.rendador.dynamic;

import java.util.Arrays;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__983186006 extends RealModeTemplateBlock
{
	public int execute(Processor cpu)
	{
        // Every return path, including each fault path, returns this same 7, which equals
        // getX86Count().
        int remainingClocks = 7;

        // load word from [ss : bp - 10]
        Segment ss;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        // The BP value is read from cpu once here and reused for all three stack-frame addresses,
        // because no step in this block writes BP.
        int ebp;
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -10));
        int loadedWord;
        try {
            loadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -10));
            // eip is advanced to the faulting instruction before handling
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }
        // Nothing has been committed yet, so the first fault path above writes no registers and
        // leaves EIP where the block started.
        int firstWord = loadedWord;

        // load es from [ss : bp + 10]
        Segment secondSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 10));
        Segment storedEs;
        try {
            storedEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment,
                    secondAddress), cpu.es);
        } catch (ProcessorException e) {
            // When the ES load faults, the first instruction has already finished, so its word is
            // merged into AX and committed before the exception is handled.
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, firstWord);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 10));
            cpu.eax = faultEax;
            // An offset of 3 places EIP at the second instruction, since the first instruction
            // occupies bytes 0 to 2 of the block.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }
        // The new ES is held only in this local until the end or a later fault path; cpu.es is not
        // changed by a failed ES load.
        Segment es = storedEs;

        // store ax to [es : si + 14]
        Segment esSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        int esi;
        int thirdAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = cpu.esi), 14));
        int eax;
        // AX is merged again from cpu.eax and firstWord here, giving the same value the second
        // fault path committed, and the result is kept in eax for later fault paths.
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                firstWord));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(esSegment,
                    thirdAddress, axValue);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 14));
            // A failed store still commits ES and AX, because the ES load and the first AX load
            // both completed before this store.
            cpu.es = es;
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }

        // load word from [ss : bp - 8]
        Segment fourthSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int fourthAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int secondLoadedWord;
        try {
            secondLoadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(fourthSegment,
                    fourthAddress);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -8));
            cpu.es = es;
            cpu.eax = eax;
            // Offset 10 is where the fourth instruction starts, so a fault on this load restarts
            // at that load and leaves memory at ES:SI+14 as already written.
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }
        int secondWord = secondLoadedWord;

        // store ax to [es : si + 16]
        Segment fifthSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        int fifthAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi), 16));
        int finalEax;
        // finalEax is built on eax rather than cpu.eax, so it keeps the upper bits while the low
        // word becomes secondWord.
        int secondAxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(finalEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,
                secondWord));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(fifthSegment,
                    fifthAddress, secondAxValue);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi), 16));
            cpu.es = es;
            cpu.eax = finalEax;
            // Offset 13 is where the fifth instruction starts, so AX already holds secondWord when
            // a fault is raised on the second store.
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }

        // load word from [ds : 3296]
        Segment dsSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address here is the 16-bit immediate 3296 alone, with no base or index register
        // added.
        int sixthAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                3296));
        int thirdLoadedWord;
        try {
            thirdLoadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSegment,
                    sixthAddress);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    3296));
            cpu.es = es;
            cpu.eax = finalEax;
            // Offset 17 places EIP at the load from DS:3296; ES and the second AX value are
            // committed because both instructions before it finished.
            cpu.eip += 17;
            cpu.handleRealModeException(e);
            return remainingClocks;
        }
        int compared = thirdLoadedWord;

        // compare with 0 and jump if not zero
        int immediate;
        int difference;
        boolean zeroFlag;
        // nextEip combines cpu.eip advanced by the full block length of 24, the 8-bit displacement
        // 7 and the zero flag of compared minus 0, so the branch depends on the loaded word alone.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                24), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7),
                zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compared,
                immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0))));
        // The other five flags are derived from the same difference; none of them affects nextEip,
        // but all six are still written to the Processor below.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int original;
        // original holds the value before subtraction, and both the auxiliary-carry and overflow
        // calculations take it together with the difference and the immediate.
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(compared));
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Commits ES, the six flags, EIP and EAX only after every memory access has succeeded, so
        // a fault never leaves part of this success path applied.
        cpu.es = es;
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = nextEip;
        cpu.eax = finalEax;
        return remainingClocks;
    }

    /**
    * Returns the length of the x86 code covered by this block.
    */
    public int getX86Length()
    {
        // 24 is the same length passed to EIP_UPDATE in execute and the final value written by
        // getPositions.
        return 24;
    }

    /**
    * Returns total number of X86 instructions needed to be exected to run this block.
    */
    public int getX86Count()
    {
        // Matches the clock count that execute returns on every path.
        return 7;
    }

    /**
    * Returns microcodes used to compile block.
    */
    public int[] getMicrocodes()
    {
        // The array is rebuilt on each call and holds 54 entries, one for each slot filled by
        // getPositions.
        return new int[]
        { /*0*/5, 7, 3, -10, 1, 9, 12, 0,
        /*8*/5, 7, 3, 10, 1, 9, 55, 0,
        /*16*/6, 59, 43, 3, 14, 1, 21, 0,
        /*24*/5, 7, 3, -8, 1, 9, 12, 0,
        /*32*/6, 59, 43, 3, 16, 1, 21, 0,
        /*40*/14, 49, 3296, 1, 9, 27, 0, 16,
        /*48*/36, 0, 2, 8, 7, 23};
    }

    /**
    * Returns microcode positions used to compile block.
    */
    public int[] getPositions()
    {
        // The array length must equal the 54 microcodes, since position i belongs to microcode i.
        int[] result = new int[54];
        // The values 3, 6, 10, 13 and 17 used by the first five fills are the same offsets the
        // fault paths in execute add to EIP.
        Arrays.fill(result, 0, 8, 3);
        Arrays.fill(result, 8, 16, 6);
        Arrays.fill(result, 16, 24, 10);
        Arrays.fill(result, 24, 32, 13);
        Arrays.fill(result, 32, 40, 17);
        // This range is ten entries wide, unlike the eight-entry groups before it, and the last
        // four entries get the full block length of 24.
        Arrays.fill(result, 40, 50, 22);
        Arrays.fill(result, 50, 54, 24);

        return result;
    }

    /**
    * Returns human-readable string representation.
    */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Each microcode follows the object's toString() line on its own line, written as its
        // index, a colon and its value.
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return sb.toString();
    }
}
