/*
 * Runs one fixed run of fifteen 16-bit x86 instructions, 42 bytes long, in protected mode as
 * straight-line Java. Each of three groups loads a stack word into AX, clears DX, and applies an
 * ADD/ADC or SUB/SBB pair to two adjacent stack words, carrying from the lower word into the one
 * above it. A fourth load ORs the two words of the subtracted value and ends on a conditional
 * short jump. Register, flag and address values stay in locals until the end, when flags, eip, EDX
 * and EAX are written to the processor together. The four getters report this block's byte length,
 * instruction count and per-step tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call of execute depends only on the Processor it is given.
 */
public class FAST_PM__1966518996 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 15, the block's instruction count, on every exit, including each fault path. cpu.ss
     * and cpu.ebp are read once and reused for every operand, because nothing in the block assigns
     * either of them.
     */
    public int execute(Processor cpu)
    {
        // The same value getX86Count reports. Every return statement below passes it back
        // unchanged.
        int x86Count = 15;
        Segment ss;
        // Every memory operand in the block is an SS word at BP plus a displacement, so this
        // segment and the ebp read on the next line serve all eleven memory accesses.
        Segment loadSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The address is BP plus the signed byte -112, kept to 16 bits. For example, BP 0x0100
        // gives 0x0090, and BP 0x0040 gives -48, which wraps to 0xFFD0.
        int loadAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -112));
        int axValue1;
        try {
            // This is the MOV at offset 0. Its value stays in axValue1 and is merged into EAX only
            // inside the next step, so cpu.eax is untouched if a later access faults before that.
            axValue1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment1, loadAddr1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -112));
            // No instruction finished before the first one, so eip stays at the block start and no
            // register or flag is written before the exception is handed on.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // On a fault, each handler commits the state of the completed instructions and points eip at the faulting one
        Segment addSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the ADD at offset 5, on the word at BP-110. It is the low half of a two-word
        // value whose high half, at BP-108, is updated by the ADC that follows.
        int addAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -110));
        int addOperand1;
        int eaxAfterLoad1;
        int addResult1;
        try {
            // The read and the write-back share one handler, so a fault on either one reports the
            // instruction at offset 5. addResult1 is kept because the ADC below takes its carry
            // from it.
            addOperand1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(addSegment1, addAddr1);
            // eaxAfterLoad1 is where the offset-0 MOV's word first enters EAX. Its AX is then the
            // second operand of the ADD, and the sum is written back to the same SS address.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(addSegment1, addAddr1, addResult1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue1))));
        } catch (ProcessorException e) {
            // The MOV at offset 0 and the DX-clearing step at offset 3 had finished, so EAX gets
            // the loaded word. EDX gets DX minus DX, with the same edx passed for both operands.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue1);
            int edx;
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx = cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            // The carry, parity, aux, zero, sign and overflow flags are all recomputed from that
            // DX-minus-DX subtraction, because it was the last flag-setting instruction before the
            // ADD. The MOV before it sets no flags.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxOnFault;
            // 5 is the 3-byte MOV plus the 2-byte DX step, so eip is left on the ADD.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment adcSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the ADC at offset 8, on the word at BP-108, two bytes above the ADD's target.
        int adcAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -108));
        int adcOperand1;
        int edxCleared1;
        try {
            adcOperand1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(adcSegment1, adcAddr1);
            int edx;
            // The DX clearing from offset 3 is applied inline here, rereading cpu.edx because no
            // cleared value was kept. With DX zero, the ADC adds only the ADD's carry. For
            // example, 0xFFF0 at BP-110 plus AX 0x0020 leaves 0x0010 with a carry out, so the word
            // at BP-108 rises by one.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(adcSegment1, adcAddr1, ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx = cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)))), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0));
        } catch (ProcessorException e) {
            int edx;
            // At offset 8, the MOV, the DX step and the ADD had finished. EDX is cleared again the
            // same way, and every flag comes from the ADD, using addResult1, its AX operand and
            // its memory operand.
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx = cpu.edx, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(addResult1);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad1), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addOperand1));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(addResult1);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(addResult1);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad1), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addOperand1)));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxAfterLoad1;
            // 8 is 3 plus 2 plus 3 bytes, so three instructions are counted as done.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment loadSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the MOV at offset 11, which reloads the same BP-112 word as offset 0. It is the
        // AX operand for the SUB at offset 16.
        int loadAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -112));
        int axValue2;
        try {
            axValue2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment2, loadAddr2);
        } catch (ProcessorException e) {
            // The first ADC's result and DX operand were not stored, so this handler rebuilds that
            // ADC from adcOperand1, edxCleared1 and the ADD's carry for each flag. Any change to
            // that ADC's operands has to be repeated in each of these calls.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand1));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult1) ? 1 : 0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -112));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // EDX and EAX commit the values left by offsets 3 and 0. The ADC changed only memory,
            // so neither register moves here.
            cpu.edx = edxCleared1;
            cpu.eax = eaxAfterLoad1;
            // 11 covers the MOV, DX step, ADD and ADC: 3 plus 2 plus 3 plus 3 bytes.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment subSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the SUB at offset 16, on the word at BP-122. It is the low half of the two-word
        // value that the OR at the end tests.
        int subAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -122));
        int subOperand;
        int eaxAfterLoad2;
        int subResult;
        try {
            subOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(subSegment, subAddr);
            // EAX is chained from eaxAfterLoad1 rather than read from cpu.eax, because the
            // processor's EAX has not been written yet in this block. subResult is kept as the
            // source of the SBB's borrow.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(subSegment, subAddr, subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad1, axValue2))));
        } catch (ProcessorException e) {
            // At offset 16, the MOV at 11 and the DX step at 14 had finished. EAX takes axValue2,
            // and DX is cleared again, starting from edxCleared1.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad1, axValue2);
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared1, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            // The flags again come from the DX-minus-DX step, the last flag-setting instruction
            // before the SUB.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxOnFault;
            // 16 is 11 plus the 3-byte MOV and the 2-byte DX step.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment sbbSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the SBB at offset 19, on the word at BP-120, just above BP-122. With DX zero it
        // subtracts only the SUB's borrow. For example, 0x0005 at BP-122 minus AX 0x0007 borrows,
        // so the word at BP-120 drops by one.
        int sbbAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -120));
        int sbbOperand;
        int edxCleared2;
        try {
            sbbOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(sbbSegment, sbbAddr);
            // The DX clearing from offset 14 is applied inline, and the SUB's carry flag is passed
            // as the SBB's borrow-in.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(sbbSegment, sbbAddr, ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared1, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)))), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0));
        } catch (ProcessorException e) {
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared1, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared1)));
            // At offset 19 the SUB was the last flag setter, so its result, AX operand and memory
            // operand give every flag.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad2), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad2), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand)));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxAfterLoad2;
            // 19 is 16 plus the 3-byte SUB.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment loadSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the MOV at offset 22, from BP-52. It supplies AX for the third ADD.
        int loadAddr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
        int axValue3;
        try {
            axValue3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment3, loadAddr3);
        } catch (ProcessorException e) {
            // The SBB result was not stored, so each flag rebuilds it from sbbOperand, edxCleared2
            // and the SUB's carry, in the same way the first ADC is rebuilt above.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(sbbOperand));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SBB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SBB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbOperand, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult) ? 1 : 0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(sbbOperand));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -52));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxCleared2;
            cpu.eax = eaxAfterLoad2;
            // 22 covers everything through the SBB. EDX holds the cleared value from offset 14,
            // and EAX the word loaded at offset 11.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment addSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This ADD at offset 27 uses a word displacement. 65406 is 0xFF7E, which is -130 once
        // wrapped to 16 bits, so the target is BP-130. That makes the instruction 4 bytes long,
        // and the ADC below works on BP-128 just above it.
        int addAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 65406));
        int addOperand2;
        int eaxAfterLoad3;
        int addResult2;
        try {
            addOperand2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(addSegment2, addAddr2);
            // EAX is chained from eaxAfterLoad2, and addResult2 is kept as the carry source for
            // the ADC at offset 31.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(addSegment2, addAddr2, addResult2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addOperand2, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad2, axValue3))));
        } catch (ProcessorException e) {
            // At offset 27, the MOV at 22 and the DX step at 25 had finished, so EAX takes
            // axValue3 and DX is cleared once more.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad2, axValue3);
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared2, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxOnFault;
            // 27 is 22 plus the 3-byte MOV and the 2-byte DX step.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment adcSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the ADC at offset 31, on the word at BP-128, the high half of the value at
        // BP-130.
        int adcAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -128));
        int adcOperand2;
        int edxCleared3;
        int adcDx;
        int adcResult;
        try {
            adcOperand2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(adcSegment2, adcAddr2);
            // Unlike the first ADC, this one keeps its DX operand in adcDx and its result in
            // adcResult. The handlers and the final flag step reuse those values instead of
            // rebuilding the ADC.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(adcSegment2, adcAddr2, adcResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(adcOperand2, adcDx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared2, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)))), ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult2) ? 1 : 0));
        } catch (ProcessorException e) {
            // At offset 31 the ADD was the last flag setter. Its overflow and aux flags use its
            // result, its AX operand and its memory operand.
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxCleared2, ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxCleared2), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxCleared2)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult2);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(addResult2);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult2, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad3), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addOperand2));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(addResult2);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(addResult2);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult2, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxAfterLoad3), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addOperand2)));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxOnFault;
            cpu.eax = eaxAfterLoad3;
            // 31 is 27 plus the 4-byte ADD with a word displacement.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment loadSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This is the MOV at offset 34, which loads the high word at BP-120, written by the SBB,
        // into AX as the OR's first operand.
        int loadAddr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -120));
        int axValue4;
        try {
            axValue4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment4, loadAddr4);
        } catch (ProcessorException e) {
            // The carry-in for this flag is the ADD's carry, which is what the ADC at offset 31
            // consumed.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult2), adcDx, adcResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -120));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // EDX keeps the value cleared by offset 25, and EAX the word loaded at offset 22.
            cpu.edx = edxCleared3;
            cpu.eax = eaxAfterLoad3;
            // 34 follows the 3-byte ADC, so eip is left on the MOV.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment orSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This reads BP-122, the low word left by the SUB, which becomes the OR's second operand.
        int orAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -122));
        int orOperand;
        try {
            // Only the memory read is inside the try. The OR itself and the AX merge are computed
            // after it, on values already held in locals.
            orOperand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(orSegment, orAddr);
        } catch (ProcessorException e) {
            // At offset 37, the MOV at 34 had finished, so EAX takes axValue4. The flags stay the
            // ADC's because that MOV sets none.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad3, axValue4);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(addResult2), adcDx, adcResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -122));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxCleared3;
            cpu.eax = eaxOnFault;
            // 37 is 34 plus the 3-byte MOV, so eip is left on the OR.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        int eaxAfterLoad4;
        int orResult;
        // AX first takes the BP-120 word, is then ORed with the BP-122 word, and the result goes
        // back into AX. The result is zero only when both halves are zero. For example, 0x0000 OR
        // 0x0000 gives 0, while 0x0000 OR 0x0001 gives 1.
        int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad3, axValue4), orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterLoad4), orOperand));
        Segment cs = cpu.cs;
        // The address just past the whole 42-byte block. The JZ displacement is measured from
        // here.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 42);
        // This is the jump's signed byte displacement of 3.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // The zero flag is computed before the try because it decides the jump, and both exits
        // below commit this same value.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        int newEip;
        try {
            // This is the only call in this step that can throw. It receives cs along with the
            // next eip, the displacement and the zero flag.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // At offset 40, every instruction but the jump had finished. EAX therefore takes the
            // OR result and the flags are the OR's.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad4, orResult);
            // Carry and overflow come from helpers that take no operand, so for the OR they do not
            // depend on the values.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            // Auxiliary carry is not taken from the OR. It keeps the value produced by the ADC at
            // offset 31, because nothing between them sets it.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxCleared3;
            cpu.eax = eaxOnFault;
            // 40 is 37 plus the 3-byte OR, so eip is left on the 2-byte jump.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // This is the same flag set as in the last handler, now committed on the normal path once
        // the jump has resolved.
        boolean orCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean orParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean orAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcDx, ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(adcOperand2));
        boolean orSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean orOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(orOverflow);
        cpu.setSignFlag(orSign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(orAuxCarry);
        cpu.setParityFlag(orParity);
        cpu.setCarryFlag(orCarry);
        // eip is replaced by the jump helper's result rather than incremented. With the zero flag
        // clear that is offset 42. With it set, it is three bytes further on.
        cpu.eip = newEip;
        // EDX and EAX are written last. Until here the processor still holds its entry values for
        // both, which is why every handler rebuilds them from locals.
        cpu.edx = edxCleared3;
        cpu.eax = eaxFinal;
        return x86Count;
    }

    /**
     * Byte length of the block. It matches the 42 passed to the eip update in execute and the
     * final entry of getPositions.
     */
    public int getX86Length()
    {
        return 42;
    }

    /**
     * The instruction count, equal to the x86Count that execute returns.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Builds a fixed-size array and fills it in sequence. Among its values, the displacements
     * -112, -110, -108, -112, -122, -120, -52, -130, -128, -120 and -122 appear in the same order
     * as the memory operands of execute. That includes -130 for the word displacement written
     * there as 65406.
     */
    public int[] getMicrocodes()
    {
        // There are exactly 128 assignments below, so i ends at the array's length. Adding one
        // more would throw ArrayIndexOutOfBoundsException.
        int[] microCodes = new int[128];
        int i = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -112;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 12;
        microCodes[i++] = 0;
        microCodes[i++] = 38;
        microCodes[i++] = 108;
        microCodes[i++] = 16;
        microCodes[i++] = 42;
        microCodes[i++] = 36;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -110;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 63;
        microCodes[i++] = 20;
        microCodes[i++] = 21;
        microCodes[i++] = 35;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -108;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 108;
        microCodes[i++] = 69;
        microCodes[i++] = 21;
        microCodes[i++] = 74;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -112;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 12;
        microCodes[i++] = 0;
        microCodes[i++] = 38;
        microCodes[i++] = 108;
        microCodes[i++] = 16;
        microCodes[i++] = 42;
        microCodes[i++] = 36;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -122;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 63;
        microCodes[i++] = 16;
        microCodes[i++] = 21;
        microCodes[i++] = 36;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -120;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 108;
        microCodes[i++] = 117;
        microCodes[i++] = 21;
        microCodes[i++] = 122;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -52;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 12;
        microCodes[i++] = 0;
        microCodes[i++] = 38;
        microCodes[i++] = 108;
        microCodes[i++] = 16;
        microCodes[i++] = 42;
        microCodes[i++] = 36;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 49;
        microCodes[i++] = -130;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 63;
        microCodes[i++] = 20;
        microCodes[i++] = 21;
        microCodes[i++] = 35;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -128;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 108;
        microCodes[i++] = 69;
        microCodes[i++] = 21;
        microCodes[i++] = 74;
        microCodes[i++] = 0;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -120;
        microCodes[i++] = 1;
        microCodes[i++] = 9;
        microCodes[i++] = 12;
        microCodes[i++] = 0;
        microCodes[i++] = 6;
        microCodes[i++] = 5;
        microCodes[i++] = 7;
        microCodes[i++] = 3;
        microCodes[i++] = -122;
        microCodes[i++] = 1;
        microCodes[i++] = 52;
        microCodes[i++] = 84;
        microCodes[i++] = 12;
        microCodes[i++] = 50;
        microCodes[i++] = 0;
        microCodes[i++] = 2;
        microCodes[i++] = 8;
        microCodes[i++] = 3;
        // This is the 128th value, filling the last slot.
        microCodes[i++] = 45;
        return microCodes;
    }

    /**
     * Same length as getMicrocodes and also filled to the end. The values never decrease and take
     * 15 distinct values, one per instruction: 3, 5, 8, 11, 14, 16, 19, 22, 25, 27, 31, 34, 37, 40
     * and 42.
     */
    public int[] getPositions()
    {
        // Each distinct value is a byte offset inside the block. The offsets that the fault
        // handlers in execute add to eip, such as 5, 8 and 11, all appear here.
        int[] positions = new int[128];
        int i = 0;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 5;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 8;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 11;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 14;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 19;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 22;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 25;
        positions[i++] = 27;
        positions[i++] = 27;
        positions[i++] = 27;
        positions[i++] = 27;
        positions[i++] = 27;
        // The run of 31s follows 27, which is the 4-byte gap matching the ADD with a word
        // displacement.
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 31;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 34;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 37;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        positions[i++] = 40;
        // The closing entries equal 42, the value getX86Length returns and the offset execute
        // passes to the eip update.
        positions[i++] = 42;
        positions[i++] = 42;
        positions[i++] = 42;
        positions[i++] = 42;
        return positions;
    }
}
