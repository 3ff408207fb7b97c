/*
 * Runs a fixed run of ten real-mode x86 instructions as one straight-line Java method, reading and
 * writing the processor's registers, flags and stack through static helper calls. Working values
 * are kept in Java locals and written back to the processor only at the end or at a fault. Each
 * memory access sits in its own try block. Its catch writes back exactly the state reached before
 * that instruction, moves eip to that instruction's byte offset and passes the exception to the
 * processor. The remaining methods describe the block: its byte length, its instruction count, its
 * microcode stream with matching byte positions, and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block covering 23 bytes and 10 instructions, built on RealModeTemplateBlock; its
 * microcode and position arrays describe the same run that execute carries out.
 */
public class FAST_RM__2071804951 extends RealModeTemplateBlock {

    /**
     * Always returns 10, including when a fault is handed to handleRealModeException part way
     * through. processor.eip is not touched until the final commit, so while the block runs it
     * still holds the block's start address, and each catch adds the faulting instruction's offset
     * to it.
     */
    public int execute(Processor processor) {
        // The same value as getX86Count; every exit path returns it unchanged.
        int count = 10;
        // Read once and passed to every stack write and every segment load below, so all stack and
        // bp-relative accesses in the block use this one SS object.
        Segment stackSegment = processor.ss;
        Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(stackSegment);

        int basePointer = processor.ebp;
        // The first effective address is built in three steps: ebp on a zero base, plus the signed
        // byte displacement -4, then cut to 16 bits. The same pattern with -10 and -2 follows for
        // the later loads.
        int address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, basePointer);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -4);
        // The mask keeps real-mode offsets wrapping inside the 64K segment; for example bp = 2
        // gives 2 - 4 = -2, which the mask is meant to turn into 0xFFFE rather than leave
        // negative.
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int byteValue;
        // On a fault, the state up to the faulting instruction is committed before the exception is raised
        try {
            byteValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address);
        } catch (ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, basePointer), -4));
            // The faulting load is the block's first instruction, at offset 0. No register, flag
            // or stack change has been made yet, so eip stays at the block start and nothing else
            // is written back.
            processor.eip += 0;
            processor.handleRealModeException(e);
            return count;
        }
        // The loaded byte goes into the low byte of a local copy of eax; processor.eax itself is
        // not written until a commit point.
        int eaxAfterAl = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, byteValue);
        // AH is loaded twice, through the reg0 and reg1 helpers, and XORed with itself. The result
        // is stored back into AH.
        int xorResult = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl));
        int eaxAfterXor = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl, xorResult);
        int pushValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterXor);
        // The pre-push stack pointer. The write helper receives this value, while the decremented
        // value is computed separately by esp_nef_PUSH_O16_A16_esp and only committed later.
        int stackPointer = processor.esp;
        try {
            // If this first push faults, esp has not changed, so processor.esp is left as it is in
            // the catch.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSegment, pushValue, stackPointer);
        } catch (ProcessorException e) {
            // The XOR flags were never stored on the normal path, so they are recomputed here from
            // the same AH operands. Only O, S, Z, P and C are written for this case; the auxiliary
            // flag is not set.
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eaxAfterXor;
            // The push starts at byte offset 5, after the 3-byte load and the 2-byte XOR. The XOR
            // result in eaxAfterXor is committed because that instruction finished.
            processor.eip += 5;
            processor.handleRealModeException(e);
            return count;
        }

        // Another SS segment load for the bp-relative word read; it comes from the same
        // stackSegment as seg0.
        Segment seg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(stackSegment);
        // The base for this address is MEM_RESET's return value, where the first address used the
        // literal 0.
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), basePointer);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -10);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int wordValue;
        try {
            wordValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, address);
        } catch (ProcessorException e) {
            // The first push has already written memory, so its post-push stack pointer is derived
            // here from the saved pre-push value and committed as esp.
            int pushedStackPointer = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(stackPointer);
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), basePointer), -10));
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esp = pushedStackPointer;
            processor.eax = eaxAfterXor;
            // The word load belongs to the instruction at offset 6, right after the 1-byte push at
            // offset 5. eax still holds the XOR result, because the load did not finish.
            processor.eip += 6;
            processor.handleRealModeException(e);
            return count;
        }

        Segment seg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(stackSegment);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), basePointer);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -2);
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int addend;
        try {
            // The byte read here lands in reg1 and becomes the ADD's second operand.
            addend = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg2, address);
        } catch (ProcessorException e) {
            // When the ADD's operand read faults, the earlier word move into AX has completed, so
            // AX holding wordValue is committed. The flags come from the XOR, since neither the
            // move nor the unfinished ADD sets them here.
            int eaxWithWord = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor, wordValue);
            int pushedStackPointer = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(stackPointer);
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), basePointer), -2));
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esp = pushedStackPointer;
            processor.eax = eaxWithWord;
            // The ADD starts at offset 9, after the 3-byte word load that began at 6.
            processor.eip += 9;
            processor.handleRealModeException(e);
            return count;
        }

        // The word move into AX is applied only now, after the ADD's operand read succeeded, so
        // the earlier catch blocks can still use eaxAfterXor.
        int eaxAfterMov = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor, wordValue);
        int sum = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAfterMov), addend);
        int eaxAfterAdd = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAfterMov, sum);
        int high = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAdd);
        int immediate = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // The ADD's carry is derived from the 8-bit sum alone and turned into 0 or 1. Only this
        // carry passes to the next step; the ADD's other flags are never written to the processor.
        int carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum) ? 1 : 0;
        // AH plus the immediate 0 plus that carry. For example, AL = 0xF0 and the byte read = 0x20
        // give 0x110; AL keeps 0x10 and the carry adds 1 to AH.
        int adcResult = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(high, immediate, carry);
        int eaxAfterAdc = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAdd, adcResult);
        int pushValue1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAdc);
        // The stack pointer after the first push. It doubles as the pre-push value for this second
        // push, so the pushes chain 2 bytes apart.
        int stackPointer1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(stackPointer);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSegment, pushValue1, stackPointer1);
        } catch (ProcessorException e) {
            // From here on the flags committed are the ADC's, computed from its incoming carry,
            // the immediate and the result. Unlike the XOR case, the auxiliary carry flag is also
            // set.
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, immediate, adcResult);
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            // A value derived from the ADC's original AH operand, used with the result and the
            // immediate for the auxiliary and overflow flags.
            int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(high);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // Only the first push is committed to esp; the faulting second push leaves esp one
            // push below the entry value.
            processor.esp = stackPointer1;
            processor.eax = eaxAfterAdc;
            // Offset 15 is the second push, which follows ADC (12 to 15) and ADD (9 to 12).
            processor.eip += 15;
            processor.handleRealModeException(e);
            return count;
        }

        // 40960 is the 0xa000 immediate in the microcode stream. It replaces all of AX, so the ADD
        // and ADC results in AX are no longer visible after this point, though their flags still
        // are.
        int eaxAfterLoad = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAdc, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(40960));
        int pushValue2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterLoad);
        // The stack pointer after two pushes, used as the pre-push value for the third.
        int stackPointer2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(stackPointer1);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(stackSegment, pushValue2, stackPointer2);
        } catch (ProcessorException e) {
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, immediate, adcResult);
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(high);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // esp after two pushes; eax already holds the loaded immediate because that 3-byte
            // move, starting at 16, finished before the push at 19.
            processor.esp = stackPointer2;
            processor.eax = eaxAfterLoad;
            processor.eip += 19;
            processor.handleRealModeException(e);
            return count;
        }

        // The stack pointer after all three pushes. It is passed to the call's return-address
        // write.
        int stackPointer3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(stackPointer2);
        // The return address is the block's start eip plus its full length of 23, so it points
        // just past the final call.
        int returnAddress = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 23);
        try {
            // The call writes its return address to the stack before any register changes. A fault
            // here commits everything up to the third push and sets eip to the call's offset of
            // 20.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(stackSegment, stackPointer3, returnAddress);
        } catch (ProcessorException e) {
            boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, immediate, adcResult);
            boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(high);
            boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
            boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esp = stackPointer3;
            processor.eax = eaxAfterLoad;
            processor.eip += 20;
            processor.handleRealModeException(e);
            return count;
        }

        // The stack pointer after the call's own push, derived from the pre-call value.
        int callStackPointer = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(stackPointer3);
        // The call target is computed from the return address and the 16-bit immediate 9813, which
        // appears as 0x2655 in the microcode stream.
        int instructionPointer = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnAddress, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(9813));
        // On the normal path the flags are also taken from the ADC, the last instruction in the
        // block that changes them.
        boolean cflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(carry != 0, immediate, adcResult);
        boolean pflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        int reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(high);
        boolean aflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
        boolean zflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        boolean sflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(adcResult);
        boolean oflag = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(adcResult, immediate, reg2);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is set directly to the call target instead of adding the block length, so execution
        // continues at the called code.
        processor.eip = instructionPointer;
        processor.esp = callStackPointer;
        processor.eax = eaxAfterLoad;
        return count;
    }


    /**
     * Matches the last entry of getPositions and the 23 used for the return address in execute.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * The number of instructions in the block; execute returns the same figure.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * The microcode stream for the block's ten instructions, in order. Immediate operands sit
     * inline in their own slots: the displacements -4, -10 and -2, 0xa000 and 0x2655. There are 51
     * entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
                            5, 7, 3, -4,
                            1,
                            22,
                            24,
                            0,
                            46,
                            68,
                            41,
                            60,
                            39,
                            6,
                            4,
                            5, 7, 3, -10,
                            1,
                            9,
                            12,
                            0,
                            34,
                            5, 7, 3, -2,
                            1,
                            88,
                            20,
                            24,
                            62,
                            0,
                            46,
                            26,
                            0,
                            69,
                            60,
                            102,
                            6,
                            4,
                            13, 0xa000,
                            12,
                            6,
                            4,
                            2,
                            13, 0x2655,
                            28
                        };
    }

    /**
     * One entry per microcode slot, including immediate slots, giving the byte offset at which the
     * slot's instruction ends. For example the first eight slots (the load from bp-4) all map to
     * 3, and the last four (the call) map to 23.
     */
    public int[] getPositions() {
        return new int[]{
                            3, 3, 3, 3, 3, 3, 3, 3,
                            5, 5, 5, 5, 5,
                            6, 6,
                            9, 9, 9, 9, 9, 9, 9, 9,
                            12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12,
                            15, 15, 15, 15, 15, 15,
                            16, 16,
                            19, 19, 19,
                            20, 20,
                            23, 23, 23, 23
                        };
    }

    /**
     * Builds the block's toString text followed by one line per microcode slot in the form index,
     * colon and value, for example "3: -4" for the first displacement.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');
        int[] toShow = getMicrocodes();
        // Goes over a fresh array from getMicrocodes, so the printed values follow whatever that
        // method returns.
        for (int micro = 0; micro < toShow.length; micro++) {
            builder.append(micro);
            builder.append(": ").append(toShow[micro]);
            builder.append('\n');
        }

        return builder.toString();
    }
}
