/*
 * Runs a fixed sequence of nine real-mode x86 instructions, 23 bytes long, as straight-line Java
 * against a Processor, and describes that sequence through length, count, microcode and position
 * tables. execute reads SS, EBP, EAX, ESP and EIP from cpu up front, keeps intermediate register
 * values in locals, and writes EAX, ESP, EIP and six flags back only at the end. Each memory
 * access sits in its own try block. When an access throws ProcessorException, the catch commits
 * the state of the instructions finished before it, moves EIP to the faulting instruction's offset
 * and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every execute call rebuilds all values from cpu, and the table getters build
 * new arrays on each call.
 */
public class FAST_RM__428317389 extends RealModeTemplateBlock
{
    /**
     * Returns 9, the getX86Count value, on every path, including after a fault has been passed to
     * handleRealModeException. Locals named after registers carry would-be register contents
     * between steps, so a catch block can commit a partial result without cpu having been touched
     * earlier.
     */
    public int execute(Processor cpu)
    {
        int instructionCount = 9;
        Segment ss;
        // SS is read once into ss and reused for every later segment load and for the push, so all
        // stack-relative accesses in the block use the same segment object.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // The effective address is BP plus the signed displacement, cut to 16 bits by the MASK16
        // step. With BP = 0x0008 the sum is -4, and the mask wraps it to 0xFFFC, as real-mode
        // offset arithmetic does. EBP is captured here and reused for every later address, because
        // nothing in the block writes cpu.ebp.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -12));
        int wordAtBpMinus12;
        try
        {
            wordAtBpMinus12 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // commit the state of the instructions completed before the fault
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -12));
            // No instruction has finished yet, so EIP stays at the block start and no register or
            // flag is written before the handler runs.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        // This address chain and each later one start from the MEM_RESET value rather than from 0;
        // here BP + 4 is masked to 16 bits.
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 4));
        int byteAtBpPlus4;
        try
        {
            byteAtBpPlus4 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e)
        {
            // Only the first load has completed, so AX receives the word from BP-12 while the rest
            // of EAX is kept. EIP then moves 3 bytes to the instruction that faulted.
            int eaxWithAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordAtBpMinus12);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 4));
            cpu.eax = eaxWithAx;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        int eaxWithAx;
        int sumLow;
        int eaxWithAl;
        int eaxWithAh;
        // Builds AX in three stages on copies of EAX. AX takes the word from BP-12, then AL takes
        // AL plus the byte from BP+4, then AH takes AH plus 0 plus the carry out of that low-byte
        // add, and the new AX is read back as the value to push. Under x86 ADD/ADC rules, word
        // 0x12F0 and byte 0x20 give AL 0x10 with a carry, so AH becomes 0x13 and ax is 0x1310.
        // eaxWithAl and eaxWithAh stay in scope because the catch blocks below read them.
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAh = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                wordAtBpMinus12),
                sumLow = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAx),
                byteAtBpPlus4)),
                RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0)));
        // ESP is only snapshotted here. The push helper writes memory through it, and the
        // decremented value is computed separately later, so cpu.esp is left as it was if the
        // write faults.
        int esp = cpu.esp;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp);
        }
        catch (ProcessorException e)
        {
            // The push faulted after the add and add-with-carry had finished. The catch therefore
            // recomputes the six flags the ADC helpers give for the AH step, using the same AH,
            // immediate 0 and low-byte carry as the main path, and commits them with eaxWithAh.
            // ESP is not written because the push did not complete.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl)));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl)));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = eaxWithAh;
            // EIP moves 9 bytes, the combined length of the first three instructions, so it points
            // at the push.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 12));
        int byteAtBpPlus12;
        try
        {
            byteAtBpPlus12 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e)
        {
            // The push has completed here, so ESP is committed as the value after the push
            // decrement, together with the same ADC flags and eaxWithAh. The stack write itself
            // already happened in the earlier try block.
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADC_O8_FLAGS_cflag_reg1_reg0(RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl)));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0));
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 12));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = pushedEsp;
            cpu.eax = eaxWithAh;
            // The push occupies one byte after the 9-byte prefix, which puts the faulting byte
            // load at offset 10.
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        Segment seg3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -16));
        int wordAtBpMinus16;
        try
        {
            wordAtBpMinus16 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg3, addr3);
        }
        catch (ProcessorException e)
        {
            int eaxWithNewAl;
            // The byte load into AL and the XOR of AH with itself both completed before this
            // fault. EAX therefore gets the byte from BP+12 in AL and AH XOR AH, which is zero for
            // any input, in AH, so AX holds the zero-extended byte.
            int eaxXored = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithNewAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAh,
                    byteAtBpPlus12),
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithNewAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithNewAl)));
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            // Carry and overflow come from the operand-less bitwise-flag helpers, and parity, zero
            // and sign come from the XOR result. Auxiliary carry keeps the value computed from the
            // earlier ADC step.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithNewAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithNewAl)));
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADC_O8_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sumLow) ? 1 : 0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0),
                    RealModeUCodeStaticMethods.reg2_nef_ADC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl)));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithNewAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithNewAl)));
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithNewAl),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithNewAl)));
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -16));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = pushedEsp;
            cpu.eax = eaxXored;
            // Offset 15 is 10 bytes of earlier instructions plus the byte load (10 to 13) and the
            // XOR (13 to 15), as getPositions also lists.
            cpu.eip += 15;
            cpu.handleRealModeException(e);
            return instructionCount;
        }
        int eaxWithNewAl;
        // Main-path copy of the AL load and AH clear; AX taken from eaxXored is the left operand
        // of the subtraction below.
        int eaxXored = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithNewAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAh,
                byteAtBpPlus12),
                RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithNewAl),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithNewAl)));
        // SP is set to the 16-bit address BP-14 itself, not to memory at that address, and is
        // stored into the ESP value that follows the push. No memory is read for this step, so it
        // needs no try block. For example, BP = 0x0100 gives SP = 0x00F2.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14))));
        int axBeforeCompare;
        int difference;
        boolean carry;
        // EIP first advances by 23, the whole block, then the JC step with immediate 7 uses the
        // carry from the 16-bit subtraction of the word at BP-16 from AX. Under x86 rules the
        // carry is set when AX is below that word, compared as unsigned values. For example, AX
        // 0x0005 against 0x0009 sets it, and the branch lands 7 bytes past the block end;
        // otherwise EIP stays at the end of the block.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                23), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7),
                carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(axBeforeCompare = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxXored),
                wordAtBpMinus16)));
        // The difference is used only to derive flags and is never stored into EAX, so AX keeps
        // the value from the XOR step.
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        int subReg2;
        // subReg2 is derived from AX before the subtraction, and the auxiliary-carry and overflow
        // helpers both take it along with the subtracted word.
        boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                wordAtBpMinus16, subReg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(axBeforeCompare));
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                wordAtBpMinus16, subReg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before EIP, ESP and EAX, in the same order as in every catch block
        // that commits flags.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = eaxXored;
        return instructionCount;
    }

    /**
     * Must match the 23 passed to EIP_UPDATE in execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Must match instructionCount in execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 62-entry array on each call; it is index-aligned with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            5, 7, 3, -12, 1, 9, 12, 0, 34, 5, 7, 3, 4, 1, 88, 20, 24, 62, 0, 46, 26, 0, 69, 60,
            102, 6, 4, 5, 7, 3, 12, 1, 22, 24, 0, 46, 68, 41, 60, 39, 6, 5, 7, 3, -16, 1, 52, 16,
            36, 0, 5, 7, 3, -14, 1, 79, 33, 0, 2, 8, 7, 72
        };
    }

    /**
     * Parallel to getMicrocodes, so entry i belongs to microcode i. The values never decrease,
     * take nine distinct values to match getX86Count, and end at 23, the getX86Length value. The
     * fault offsets 3, 9, 10 and 15 used in execute appear among them.
     */
    public int[] getPositions()
    {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 10, 10,
            13, 13, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 18, 18,
            18, 21, 21, 21, 21, 21, 21, 21, 21, 23, 23, 23, 23
        };
    }

    /**
     * Puts toString() on the first line, then one "index: value" line for each microcode entry, in
     * array order.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
             sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
