/*
 * Runs a fixed sequence of eight 16-bit x86 instructions (22 bytes) in protected mode as one
 * straight-line Java method; the inline comments give the source instructions. execute first
 * performs every memory load in order and keeps each result in a local, writing nothing to the
 * Processor. If a load or the final jump throws, the handler recomputes and commits only the
 * instructions before the faulting one, moves eip to that instruction's start, and hands the
 * exception to the processor. When nothing faults, the register, flag and eip results are
 * committed together at the end. The accessors report the block's byte length, instruction count,
 * and two parallel tables of equal length.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__818355509 extends ProtectedModeTemplateBlock {
    /**
     * Returns 8 on every path, the same count as getX86Count, whether the block completed or a
     * fault was passed to cpu.handleProtectedModeException. The cpu fields eax, edx, eip and the
     * flags are written only just before a return, so a throwing load finds them unchanged, and
     * the handler commits only the earlier instructions.
     */
    public int execute(final Processor cpu) {
        // ss and ebp are read once and reused by every address computation; none of the eight
        // instructions writes SS or BP, so the snapshot stays valid for the whole block.
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;

        // mov ax, [bp-56]
        Segment seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // Each effective address is built as BP plus the signed displacement and then passed
        // through the 16-bit mask step; the same three-step sequence repeats for every load below.
        int address0 = 0;
        address0 = addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
        address0 = addr0_nef_ADDR_IB_addr0_immediate(address0, -56);
        address0 = addr0_nef_ADDR_MASK16_addr0(address0);
        int axLoaded;
        try {
            // The loaded word stays in a local and is not yet stored into AX, so a fault here has
            // nothing to undo.
            axLoaded = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {
            address0 = 0;
            address0 = addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
            address0 = addr0_nef_ADDR_IB_addr0_immediate(address0, -56);
            address0 = addr0_nef_ADDR_MASK16_addr0(address0);
            // Adding 0 leaves eip at the first instruction because nothing in the block has
            // completed when this load faults.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // mov dx, [bp-54]
        Segment seg1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address1 = addr0_nef_MEM_RESET();
        address1 = addr0_nef_ADDR_BP_addr0_ebp(address1, ebp);
        address1 = addr0_nef_ADDR_IB_addr0_immediate(address1, -54);
        address1 = addr0_nef_ADDR_MASK16_addr0(address1);
        int dxLoaded;
        try {
            dxLoaded = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, address1);
        } catch (ProcessorException e) {
            // A fault in the second load means the first mov completed, so its AX value is rebuilt
            // from axLoaded and committed, and eip advances 3 bytes to the start of mov dx.
            int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
            address1 = addr0_nef_MEM_RESET();
            address1 = addr0_nef_ADDR_BP_addr0_ebp(address1, ebp);
            address1 = addr0_nef_ADDR_IB_addr0_immediate(address1, -54);
            address1 = addr0_nef_ADDR_MASK16_addr0(address1);
            cpu.eax = eaxAfterMov;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // add ax, [bp-60]
        Segment seg2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address2 = addr0_nef_MEM_RESET();
        address2 = addr0_nef_ADDR_BP_addr0_ebp(address2, ebp);
        address2 = addr0_nef_ADDR_IB_addr0_immediate(address2, -60);
        address2 = addr0_nef_ADDR_MASK16_addr0(address2);
        int addOperand;
        try {
            // The ADD source goes into its own operand local; AX is combined with it only after
            // every load has succeeded.
            addOperand = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg2, address2);
        } catch (ProcessorException e) {
            int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
            int edxAfterMov = edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxLoaded);
            address2 = addr0_nef_MEM_RESET();
            address2 = addr0_nef_ADDR_BP_addr0_ebp(address2, ebp);
            address2 = addr0_nef_ADDR_IB_addr0_immediate(address2, -60);
            address2 = addr0_nef_ADDR_MASK16_addr0(address2);
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterMov;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // adc dx, [bp-58]
        Segment seg3 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address3 = addr0_nef_MEM_RESET();
        address3 = addr0_nef_ADDR_BP_addr0_ebp(address3, ebp);
        address3 = addr0_nef_ADDR_IB_addr0_immediate(address3, -58);
        address3 = addr0_nef_ADDR_MASK16_addr0(address3);
        int adcOperand;
        try {
            adcOperand = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg3, address3);
        } catch (ProcessorException e) {
            int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
            // No flags have been written to cpu yet, so the ADD result and all six of its flags
            // are recomputed here from the loaded values and committed along with both movs,
            // because the adc is the instruction that faulted.
            int addResult = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterMov), addOperand);
            int eaxAfterAdd = eax_nef_STORE0_AX_eax_reg0(eaxAfterMov, addResult);
            int edxAfterMov = edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxLoaded);
            boolean cflag = cflag_nef_ADD_O16_FLAGS_reg0(addResult);
            boolean pflag = pflag_nef_ADD_O16_FLAGS_reg0(addResult);
            boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, addOperand,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax(eaxAfterMov)));
            boolean zflag = zflag_nef_ADD_O16_FLAGS_reg0(addResult);
            boolean sflag = sflag_nef_ADD_O16_FLAGS_reg0(addResult);
            boolean oflag = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, addOperand,
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_AX_eax(eaxAfterMov)));
            address3 = addr0_nef_MEM_RESET();
            address3 = addr0_nef_ADDR_BP_addr0_ebp(address3, ebp);
            address3 = addr0_nef_ADDR_IB_addr0_immediate(address3, -58);
            address3 = addr0_nef_ADDR_MASK16_addr0(address3);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxAfterMov;
            cpu.eax = eaxAfterAdd;
            // Each handler's eip offset is the running sum of the 3-byte instruction lengths: 0,
            // 3, 6, 9, 12, 15, and then 20 for the jnz, which follows the 2-byte or.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // and ax, [bp-22]
        Segment seg4 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address4 = addr0_nef_MEM_RESET();
        address4 = addr0_nef_ADDR_BP_addr0_ebp(address4, ebp);
        address4 = addr0_nef_ADDR_IB_addr0_immediate(address4, -22);
        address4 = addr0_nef_ADDR_MASK16_addr0(address4);
        int axMask;
        try {
            axMask = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg4, address4);
        } catch (ProcessorException e) {
            // A fault in the and-ax load commits mov, mov, add and adc; the flags written are the
            // adc's, because it is the last completed instruction that sets flags.
            int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
            int addResult = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterMov), addOperand);
            int eaxAfterAdd = eax_nef_STORE0_AX_eax_reg0(eaxAfterMov, addResult);
            int edxAfterMov = edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxLoaded);
            int dxBeforeAdc = reg0_nef_LOAD0_DX_edx(edxAfterMov);
            int adcResult = reg0_nef_ADC_reg0_reg1_cflag(dxBeforeAdc, adcOperand,
                    cflag_nef_ADD_O16_FLAGS_reg0(addResult) ? 1 : 0);
            int edxAfterAdc = edx_nef_STORE0_DX_edx_reg0(edxAfterMov, adcResult);
            boolean cflag = cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(cflag_nef_ADD_O16_FLAGS_reg0(addResult),
                    adcOperand, adcResult);
            boolean pflag = pflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean aflag = aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcOperand,
                    reg2_nef_ADC_reg0(dxBeforeAdc));
            boolean zflag = zflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean sflag = sflag_nef_ADC_O16_FLAGS_reg0(adcResult);
            boolean oflag = oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcOperand,
                    reg2_nef_ADC_reg0(dxBeforeAdc));
            address4 = addr0_nef_MEM_RESET();
            address4 = addr0_nef_ADDR_BP_addr0_ebp(address4, ebp);
            address4 = addr0_nef_ADDR_IB_addr0_immediate(address4, -22);
            address4 = addr0_nef_ADDR_MASK16_addr0(address4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxAfterAdc;
            cpu.eax = eaxAfterAdd;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // and dx, [bp-20]
        Segment seg5 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int address5 = addr0_nef_MEM_RESET();
        address5 = addr0_nef_ADDR_BP_addr0_ebp(address5, ebp);
        address5 = addr0_nef_ADDR_IB_addr0_immediate(address5, -20);
        address5 = addr0_nef_ADDR_MASK16_addr0(address5);
        int dxMask;
        try {
            dxMask = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg5, address5);
        } catch (ProcessorException e) {
            // Here the and ax has also completed, so CF and OF come from the bitwise helpers and
            // PF, ZF and SF from the AND result. AF keeps the value the adc produced because no
            // bitwise AF is computed.
            int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
            int addResult = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterMov), addOperand);
            int eaxAfterAdd = eax_nef_STORE0_AX_eax_reg0(eaxAfterMov, addResult);
            int eaxAfterAnd = eax_nef_STORE0_AX_eax_reg0(eaxAfterAdd,
                    reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterAdd), axMask));
            int edxAfterMov = edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxLoaded);
            int dxBeforeAdc = reg0_nef_LOAD0_DX_edx(edxAfterMov);
            int adcResult = reg0_nef_ADC_reg0_reg1_cflag(dxBeforeAdc, adcOperand,
                    cflag_nef_ADD_O16_FLAGS_reg0(addResult) ? 1 : 0);
            int edxAfterAdc = edx_nef_STORE0_DX_edx_reg0(edxAfterMov, adcResult);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O16_reg0(
                    reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterAdd), axMask));
            boolean aflag = aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcOperand,
                    reg2_nef_ADC_reg0(dxBeforeAdc));
            boolean zflag = zflag_nef_BITWISE_FLAGS_O16_reg0(
                    reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterAdd), axMask));
            boolean sflag = sflag_nef_BITWISE_FLAGS_O16_reg0(
                    reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterAdd), axMask));
            boolean oflag = oflag_nef_BITWISE_FLAGS_O16();
            address5 = addr0_nef_MEM_RESET();
            address5 = addr0_nef_ADDR_BP_addr0_ebp(address5, ebp);
            address5 = addr0_nef_ADDR_IB_addr0_immediate(address5, -20);
            address5 = addr0_nef_ADDR_MASK16_addr0(address5);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxAfterAdc;
            cpu.eax = eaxAfterAnd;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // all loads succeeded: compute the register results of the whole block
        int eaxAfterMov = eax_nef_STORE0_AX_eax_reg0(cpu.eax, axLoaded);
        int addResult = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterMov), addOperand);
        int eaxAfterAdd = eax_nef_STORE0_AX_eax_reg0(eaxAfterMov, addResult);
        int eaxAfterAnd = eax_nef_STORE0_AX_eax_reg0(eaxAfterAdd,
                reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_AX_eax(eaxAfterAdd), axMask));
        int edxAfterMov = edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxLoaded);
        int dxBeforeAdc = reg0_nef_LOAD0_DX_edx(edxAfterMov);
        // The ADC carry-in is recomputed from addResult instead of read from cpu's carry flag,
        // which still holds its value from before the block.
        int adcResult = reg0_nef_ADC_reg0_reg1_cflag(dxBeforeAdc, adcOperand,
                cflag_nef_ADD_O16_FLAGS_reg0(addResult) ? 1 : 0);
        int edxAfterAdc = edx_nef_STORE0_DX_edx_reg0(edxAfterMov, adcResult);
        // The and dx is applied only on the success path because its load is the last one that can
        // fault; the jump handler below still commits this value.
        int edxAfterAnd = edx_nef_STORE0_DX_edx_reg0(edxAfterAdc,
                reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_DX_edx(edxAfterAdc), dxMask));

        // or dx, ax
        int orResult = reg0_nef_OR_reg0_reg1(reg0_nef_LOAD0_DX_edx(edxAfterAnd),
                reg1_nef_LOAD1_AX_eax(eaxAfterAnd));
        // The OR result is kept separately because it also feeds the parity, zero and sign flags
        // and the jump decision.
        int edxAfterOr = edx_nef_STORE0_DX_edx_reg0(edxAfterAnd, orResult);

        // jnz +3
        Segment cs = cpu.cs;
        // nextEip is the address just past the 22-byte block; given the jnz +3 source, a taken
        // branch goes 3 bytes beyond it. An exception from the jump helper is handled like a load
        // fault.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int jumpOffset = reg0_nef_LOAD0_IB_immediate(3);
        // ZF is computed from the OR result before the jump because jnz tests it, and the same
        // value is later written to cpu.
        boolean zflag = zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        int newEip;
        try {
            newEip = eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // If the jump throws, every earlier instruction has completed, so all results are
            // committed and eip is placed 20 bytes in, at the jnz itself.
            int edxResult = edx_nef_STORE0_DX_edx_reg0(edxAfterAnd, orResult);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean aflag = aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcOperand,
                    reg2_nef_ADC_reg0(dxBeforeAdc));
            boolean sflag = sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean oflag = oflag_nef_BITWISE_FLAGS_O16();
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edxResult;
            cpu.eax = eaxAfterAnd;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // CF and OF come from the bitwise helpers for the final or. AF is carried over from the
        // adc, the last instruction in the block that computes one.
        boolean cflag = cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean aflag = aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(adcResult, adcOperand,
                reg2_nef_ADC_reg0(dxBeforeAdc));
        boolean sflag = sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        boolean oflag = oflag_nef_BITWISE_FLAGS_O16();
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced rather than incremented, because newEip was derived from cpu.eip plus 22
        // and is already absolute.
        cpu.eip = newEip;
        cpu.edx = edxAfterOr;
        cpu.eax = eaxAfterAnd;
        return 8;
    }
    /**
     * 22 is the combined byte length of the eight instructions, the same amount execute adds to
     * eip before the jump.
     */
    public int getX86Length() { return 22; }
    /**
     * Eight instructions, matching the value execute returns on every path.
     */
    public int getX86Count() { return 8; }
    /**
     * The table has 69 entries, as many as getPositions, and a new array is built on each call.
     */
    public int[] getMicrocodes() { 
        return new int[] { 5, 7, 3, -56, 1, 9, 12, 0, 5, 7, 3, -54, 1, 9, 42, 0, 6, 5, 7, 3, -60, 1, 52, 20, 12, 35, 0, 38, 5, 7, 3, -58, 1, 52, 69, 42, 74, 0, 6, 5, 7, 3, -22, 1, 52, 57, 12, 50, 0, 38, 5, 7, 3, -20, 1, 52, 57, 42, 50, 0, 38, 63, 84, 42, 50, 2, 8, 3, 23 };
    }
    /**
     * Entries follow the order of the microcode table and rise with the instruction ends used as
     * eip offsets in execute: 8 entries of 3, 8 of 6, 11 each of 9, 12, 15 and 18, 5 of 20 and 4
     * of 22.
     */
    public int[] getPositions() { 
        return new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 20, 22, 22, 22, 22 };
    }
}
