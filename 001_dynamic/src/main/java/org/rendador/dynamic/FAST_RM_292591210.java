/*
 * Runs a fixed translated sequence of eight real-mode x86 instructions, 17 bytes in all, as one
 * straight Java method against the Processor. The sequence adds 4 to SP, loads a byte from [BP-10]
 * into AL, clears AH, pushes AX, loads a word from [BP-12] into AX, increments it, pushes it, and
 * makes a near call. execute keeps every register, stack-pointer and flag value in local variables
 * and writes them to cpu only at an exit point. Each memory access sits in its own try block,
 * whose handler commits the instructions before it, moves eip to the faulting instruction and
 * hands the exception to handleRealModeException. The remaining methods describe the same block as
 * constants: its length, instruction count, microcode list and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The shown class declares no fields, so per-run state lives only in execute's locals and the
 * other methods return fixed data.
 */
public class FAST_RM_292591210 extends RealModeTemplateBlock
{
    /**
     * Every exit returns x86Count, the fault paths included. On a normal exit eip is the call
     * target; on a fault exit eip is the start of the faulting instruction and all earlier
     * instructions' effects are committed.
     */
    public int execute(Processor cpu)
    {
        int x86Count;

        // Eight instructions, the same value getX86Count reports.
        x86Count = 8;

        Segment ss;
        Segment segment;
        // SS is read once and reused for both stack loads, both pushes and the return-address
        // write, since no instruction in the block loads SS.
        segment = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int byteValue;
        int ebp;
        int address;
        // Effective address of the byte load: BP plus -10, kept to 16 bits by the MASK16 step. For
        // example, BP 0x0005 gives -5, which masks to 0xFFFB. ebp is captured here and reused for
        // the [BP-12] load, since nothing in the block writes BP.
        address = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), -10));
        try {
            // First memory access. The SP add before it has not been applied to any local yet: the
            // normal path computes it later, so the handler below must rebuild it.
            byteValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int esp;
            // The handler recomputes SP+4 from the captured esp, because the normal path only
            // derives espAfterAdd after this load succeeds.
            int newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean carry;
            // All six flags come from the add of 4 to SP, the last flag-setting instruction that
            // finished. The auxiliary-carry and overflow helpers also take the immediate 4 and the
            // original SP, since they need both operands as well as the sum.
            carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean parity;
            parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean auxCarry;
            auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zero;
            zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean sign;
            sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean overflow;
            overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
            // Nothing was written to cpu before this point, so a fault leaves only the add's
            // effects behind. The flag setters run first, then SP and eip.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            // The add is 3 bytes long, so eip moves by 3 to the start of the faulting byte load
            // before the exception is handled.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            // The rest of the block does not run after a fault.
            return x86Count;
        }
        int eaxAfterAl;
        int eaxAfterAh;
        int pushValue;
        // AL takes the loaded byte, then AH is XORed with itself, which clears it, so AX holds the
        // byte zero-extended. For example, EAX 0x12345678 with byte 0x9C gives 0x1234569C, then
        // 0x1234009C, so pushValue is 0x009C and EAX's upper half is kept.
        pushValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAh = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxAfterAl = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, byteValue), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl))));
        int esp;
        // The deferred SP+4 from the first instruction. It only feeds the push here and is not
        // stored into cpu until an exit.
        int espAfterAdd = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        try {
            // Writes AX to the stack at ss using espAfterAdd. The push's own SP decrement is
            // computed separately later by the PUSH step, so this write and the SP change stay
            // apart.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue, espAfterAdd);
        } catch (ProcessorException e) {
            boolean carry;
            // This fault comes after the XOR, so parity, zero and sign are taken from the XOR
            // result, and carry and overflow from the bitwise-flag helpers. Auxiliary carry is
            // still computed from the SP add, because the XOR takes it from no helper of its own.
            carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity;
            parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxCarry;
            auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zero;
            zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign;
            sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow;
            overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Commits the SP add, the byte load and the cleared AH, but not the push. eip moves
            // past 3+3+2 bytes, to offset 8 where the push starts.
            cpu.esp = espAfterAdd;
            cpu.eax = eaxAfterAh;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        Segment wordSegment;
        // The load segment is derived again from the same captured ss.
        wordSegment = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int wordAddress;
        // Address for the word load: BP plus -12, kept to 16 bits, using the same captured ebp as
        // the first load.
        wordAddress = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
        int wordValue;
        try {
            // Third memory access. By this point the first push has already been written to stack
            // memory.
            wordValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        } catch (ProcessorException e) {
            // The first push completed, so its SP decrement is applied here from espAfterAdd. The
            // flags are recomputed exactly as after the XOR, since a push sets none.
            int espAfterPush = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAdd);
            boolean carry;
            carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity;
            parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean auxCarry;
            auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zero;
            zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean sign;
            sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxAfterAl), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxAfterAl)));
            boolean overflow;
            overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = espAfterPush;
            cpu.eax = eaxAfterAh;
            // eip moves by 9, past the one-byte push, to the start of the faulting word load. EAX
            // keeps the zero-extended byte from before.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int eaxLoaded;
        int incremented;
        int eaxIncremented;
        int secondPushValue;
        // AX is replaced by the loaded word, then incremented and stored back, while EAX's upper
        // 16 bits carry over from eaxAfterAh. incremented is kept on its own because every INC
        // flag helper below takes the raw result, not EAX.
        secondPushValue = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxIncremented = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxLoaded = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterAh, wordValue), incremented = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxLoaded))));
        int espAfterPush;
        // SP after the first push. It serves as the address for the second push and as the value
        // to commit if that push faults.
        espAfterPush = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAdd);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, secondPushValue, espAfterPush);
        } catch (ProcessorException e) {
            boolean carry;
            // From here on, carry still comes from the bitwise helper, because INC leaves the x86
            // carry flag unchanged. The other five flags come from the INC result.
            carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity;
            parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean auxCarry;
            auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean zero;
            zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean sign;
            sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean overflow;
            overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Commits everything up to the increment, including the first push's SP. eip moves by
            // 13, the 3+3+2+1+3+1 bytes before the second push.
            cpu.esp = espAfterPush;
            cpu.eax = eaxIncremented;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int espAfterSecondPush;
        // SP after the second push. The call's return address is written below it.
        espAfterSecondPush = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPush);
        int returnEip;
        // The return address is eip plus the block's full length of 17, because the call is the
        // last instruction and ends at offset 17.
        returnEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        try {
            // Writes the return address to the stack. Both pushes are complete if this write
            // fails.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterSecondPush, returnEip);
        } catch (ProcessorException e) {
            boolean carry;
            carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity;
            parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean auxCarry;
            auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean zero;
            zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean sign;
            sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
            boolean overflow;
            overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Both pushes are committed, but the call's own SP change is not. eip moves by 14, to
            // the start of the call.
            cpu.esp = espAfterSecondPush;
            cpu.eax = eaxIncremented;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int espAfterCall;
        // SP after the call's return-address push. It is committed only on the normal exit below.
        espAfterCall = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterSecondPush);
        int targetEip;
        // Call target computed from the return address and the immediate 14262, the same value
        // stored at index 37 of getMicrocodes.
        targetEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14262));
        boolean carry;
        // The normal exit sets the same flags as the last two fault paths, because neither push
        // nor call changes flags after the INC.
        carry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity;
        parity = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean auxCarry;
        auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean zero;
        zero = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean sign;
        sign = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incremented);
        boolean overflow;
        overflow = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incremented);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set directly to the call target instead of being advanced, so execution continues
        // at the called code.
        cpu.eip = targetEip;
        cpu.esp = espAfterCall;
        cpu.eax = eaxIncremented;
        // The same count of 8 as on every fault path.
        return x86Count;
    }

    /**
     * Byte length of the instruction run. It equals the last entry of getPositions and the length
     * added to eip for the return address.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Instruction count, the same 8 that execute returns from every exit.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 39-entry array on each call, so a caller that changes it does not affect later
     * calls. Some entries are inline operands rather than microcode values.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[39];
        ucodes[0] = 19;
        ucodes[1] = 27;
        ucodes[2] = 4;
        ucodes[3] = 20;
        ucodes[4] = 33;
        ucodes[5] = 35;
        ucodes[6] = 5;
        ucodes[7] = 7;
        ucodes[8] = 3;
        // -10 is the same displacement execute adds to BP for the byte load.
        ucodes[9] = -10;
        ucodes[10] = 1;
        ucodes[11] = 22;
        ucodes[12] = 24;
        ucodes[13] = 0;
        ucodes[14] = 46;
        ucodes[15] = 68;
        ucodes[16] = 41;
        ucodes[17] = 60;
        ucodes[18] = 39;
        ucodes[19] = 6;
        ucodes[20] = 4;
        ucodes[21] = 5;
        ucodes[22] = 7;
        ucodes[23] = 3;
        // -12 is the same displacement execute adds to BP for the word load.
        ucodes[24] = -12;
        ucodes[25] = 1;
        ucodes[26] = 9;
        ucodes[27] = 12;
        ucodes[28] = 0;
        ucodes[29] = 6;
        ucodes[30] = 54;
        ucodes[31] = 12;
        ucodes[32] = 56;
        ucodes[33] = 6;
        ucodes[34] = 4;
        ucodes[35] = 2;
        ucodes[36] = 13;
        // 14262 is the same immediate execute passes to the call-target step.
        ucodes[37] = 14262;
        ucodes[38] = 28;
        return ucodes;
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset where the instruction owning microcode
     * i ends. The values never decrease and cover the eight instruction ends 3, 6, 8, 9, 12, 13,
     * 14 and 17. For example, index 9, the -10 displacement, maps to 6, the end of the byte load.
     */
    public int[] getPositions()
    {
        // Same length as the microcode array, 39, so index i lines up with ucodes[i].
        int[] positions = new int[39];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 13;
        positions[32] = 13;
        positions[33] = 14;
        positions[34] = 14;
        // The last four entries all end at 17, the call, which holds the block's final microcodes
        // including the 14262 operand.
        positions[35] = 17;
        positions[36] = 17;
        positions[37] = 17;
        positions[38] = 17;
        return positions;
    }

    /**
     * Produces toString() followed by one "index: value" line per microcode, for example "9: -10".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        // Fetches a fresh copy of the fixed microcode array, so the listing always matches
        // getMicrocodes.
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
