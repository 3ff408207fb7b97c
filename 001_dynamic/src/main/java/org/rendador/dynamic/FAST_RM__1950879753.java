/*
 * Runs a fixed run of real-mode instructions as one Java method against a Processor, then reports
 * that run's length, instruction count and microcode listing. execute reads registers and segments
 * into locals, does each memory access in its own try block, and writes registers, ES and flags
 * back to the processor only at the end. When a memory access throws ProcessorException, the catch
 * block rebuilds only the register effects that precede it, sets them, moves eip and hands the
 * exception to handleRealModeException. getMicrocodes and getPositions return parallel arrays of
 * 62 entries each.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1950879753 extends RealModeTemplateBlock
{
    /**
     * Returns 9, the same value as getX86Count, on both the normal path and every fault path. The
     * normal path ends with eip set to the branch target or to the next instruction.
     */
    public int execute(Processor processor) {
        // Fixed at 9 and returned unchanged from every exit.
        int result = 9;
        // SS, EBP and EDX are read once and reused, so later steps address memory with the values
        // from entry, not with anything this block changes.
        Segment ss = processor.ss;
        int ebp = processor.ebp;
        int edx = processor.edx;

        // Each faulting instruction commits the state of the preceding ones and advances eip to the faulting one.
        Segment storeSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is BP plus the immediate -20, passed through the 16-bit mask helper. Three
        // later steps rebuild the same address the same way.
        int storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -20));
        int storedDx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment, storeAddress, storedDx);
        } catch (ProcessorException e) {
            // The fault path writes AX from the unchanged eax into DI. On the normal path this DI
            // move is deferred until the ADC step.
            int faultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -20));
            processor.edi = faultEdi;
            // The offset 2 is where the faulting store starts within the block. It is also the
            // first value in getPositions.
            processor.eip += 2;
            processor.handleRealModeException(e);
            return result;
        }

        Segment esLoadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The word at SS:[BP-22] becomes the new ES. The address helper starts from MEM_RESET here
        // rather than from 0 as in the first step.
        int esLoadAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
        Segment newEs;
        try {
            // ES is kept in the local newEs and not written to the processor yet. The fault paths
            // and the normal exit each store it themselves.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(esLoadSegment, esLoadAddress), processor.es);
        } catch (ProcessorException e) {
            int faultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
            processor.edi = faultEdi;
            processor.eip += 5;
            processor.handleRealModeException(e);
            return result;
        }

        // This load goes through newEs, so it sees the segment loaded one step earlier, not
        // processor.es.
        Segment dxLoadSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int esi = processor.esi;
        int dxLoadAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 6));
        int loadedDx;
        try {
            loadedDx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dxLoadSegment, dxLoadAddress);
        } catch (ProcessorException e) {
            int faultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 6));
            // By this point the ES load has completed, so this fault path, unlike the two before
            // it, has to commit newEs as well as DI.
            processor.es = newEs;
            processor.edi = faultEdi;
            processor.eip += 8;
            processor.handleRealModeException(e);
            return result;
        }

        Segment adcSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is SS:[BP-20] again, so the ADC below reads and rewrites the word the first
        // step stored DX into.
        int adcAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -20));
        int adcOperand;
        int newEax;
        int newEdi;
        int newEdx;
        int diSum;
        try {
            adcOperand = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(adcSegment, adcAddress);
            int eax;
            // The nested call evaluates from the inside out. AX is cleared through the XOR helper
            // (newEax). DI is set from the original AX (newEdi). DX takes loadedDx (newEdx). DI
            // and DX are added (diSum), and the carry of that sum feeds the ADC of the memory word
            // with the cleared AX. The result is written back to the same address.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(adcSegment, adcAddress,
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = processor.eax,
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax))),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, loadedDx)))) ? 1 : 0));
        } catch (ProcessorException e) {
            // If the ADC's memory access faults, the earlier register steps are recomputed here
            // from scratch, because assignments inside the try expression may not have happened.
            // The flags committed here are those of the DI+DX addition that comes before the
            // faulting instruction.
            int eax = processor.eax;
            int faultEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)));
            int faultEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, loadedDx);
            int movedEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(processor.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            int faultSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(movedEdi), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(faultEdx));
            // DI gets the sum, not the moved AX. The addition has completed before the fault, so
            // its result must be visible to the exception handler.
            int faultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(movedEdi, faultSum);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(faultSum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(faultSum);
            // Auxiliary carry and overflow need both operands as well as the sum: DX through reg1
            // and DI through the ADD reg2 helper.
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(faultSum,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(faultEdx),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(movedEdi)));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(faultSum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(faultSum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(faultSum,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(faultEdx),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(movedEdi)));
            processor.es = newEs;
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = faultEdi;
            processor.edx = faultEdx;
            processor.eax = faultEax;
            processor.eip += 16;
            processor.handleRealModeException(e);
            return result;
        }

        // This load also uses newEs, at offset SI+15, and its word feeds the compare that ends the
        // block.
        Segment testSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int testAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
        int testedWord;
        try {
            testedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(testSegment, testAddress);
        } catch (ProcessorException e) {
            // Here the ADC has completed, so the fault state uses the values it left behind: DI
            // holds diSum, and all six flags come from the ADC. Those flags are computed by
            // recomputing the ADC result from adcOperand, the cleared AX and the carry of diSum.
            int faultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(newEdi, diSum);
            // The ADC flags are computed only on this fault path. On the normal exit the compare
            // below replaces all six flags, so they are never needed there.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0));
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0));
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0));
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0));
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(diSum) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(newEax),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 15));
            processor.es = newEs;
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = faultEdi;
            processor.edx = newEdx;
            processor.eax = newEax;
            // The offset 19 marks the start of the faulting load, just as 16 did for the ADC step.
            processor.eip += 19;
            processor.handleRealModeException(e);
            return result;
        }

        // DI is finally set to DI+DX here, after every memory access has succeeded.
        int finalEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(newEdi, diSum);
        int immediate;
        int difference;
        boolean zero;
        // eip first advances by the full block length of 26. The conditional-jump helper then
        // takes the displacement 33 and the zero flag of testedWord minus 0. For example,
        // testedWord 0 gives a difference of 0 and ZF set, and the jump choice follows that flag.
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 26),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33),
                zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(testedWord,
                immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0))));
        // The remaining five flags come from the same subtraction of immediate 0. The
        // auxiliary-carry and overflow helpers also get the operands: the immediate and testedWord
        // through the SUB reg2 helper.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int subtrahendOperand;
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahendOperand = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(testedWord));
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahendOperand);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All state is committed only after every access has succeeded, so a fault in any step
        // leaves the processor exactly as the matching catch block set it.
        processor.es = newEs;
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip is assigned outright here, unlike the fault paths, which add an offset to it.
        processor.eip = nextEip;
        processor.edi = finalEdi;
        processor.edx = newEdx;
        processor.eax = newEax;
        return result;
    }

    /**
     * Matches the 26 used to advance eip and the last entry of getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Matches the value execute returns.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * A new array is built on each call, so callers can change the returned array without
     * affecting later calls.
     */
    public int[] getMicrocodes() {
        return new int[] { 6, 47, 38, 5, 7, 3, -20, 1, 21, 0, 5, 7, 3, -22, 1, 9, 55, 0, 59, 43, 3, 6, 1, 9, 42, 0, 6, 63, 41, 12, 50, 53, 108, 20, 47, 35, 5, 7, 3, -20, 1, 9, 63, 69, 21, 74, 0, 59, 43, 3, 15, 1, 9, 27, 0, 16, 36, 0, 2, 8, 33, 23 };
    }

    public int[] getPositions() {
        // One entry per microcode, with the same length of 62. The values never decrease and end
        // at 26, the value from getX86Length. They include the offsets 2, 5, 8, 16 and 19 that the
        // fault paths add to eip.
        return new int[] { 2, 2, 5, 5, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14, 14, 16, 16, 16, 16, 16, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 26, 26, 26, 26 };
    }

    public String getDisplayString() {
        // The listing is toString followed by one "index: value" line per microcode, each ending
        // in a newline.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // getMicrocodes builds a fresh array, so it is fetched once here rather than inside the
        // loop.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
