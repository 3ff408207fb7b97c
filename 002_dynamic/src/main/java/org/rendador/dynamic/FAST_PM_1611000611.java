/*
 * Runs a fixed seven-instruction, 30-byte x86 sequence in protected mode that loads constants into
 * EBX, EAX and ECX, xors EDX with itself, stores EBX to the dword at ss:esp and ends with a 32-bit
 * call. The memory store runs first, ahead of the register work, and the call sits in a second try
 * block. Each catch computes and commits only the register and flag results of instructions that
 * precede the faulting one. It then advances eip by their byte length, 12 or 25, and hands the
 * exception to the processor. On success all registers, flags, esp and the call's target eip are
 * written at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1611000611 extends ProtectedModeTemplateBlock {
    public int execute(Processor proc) {
        int eip, esp, __addr, __ebxValue, __nextEip, __edx, __xor;
        int __eax, __ecx, __edxStored, __ebx, __newEsp;
        boolean __carry, __parity, __zero, __sign, __overflow;
        Segment __ss, __segment;
        __ss = proc.ss;
        // The store goes through the stack segment at offset esp plus 0, so the dword lands at the
        // top of the stack without moving esp.
        __segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__ss);
        esp = proc.esp;
        __addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        // EBX is loaded with 2 and read straight back, so the value stored is 2; proc.ebx is not
        // written here, and the success path later sets EBX to 50.
        __ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2))));
        try {
            // The store is the only step in this try, so the catch knows no other memory write or
            // register update of the block has happened.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(__segment, __addr, __ebxValue);
        }
        catch (ProcessorException e) {
            // None of these values was computed before the fault; they are worked out here because
            // the EAX load, the EDX xor and EBX = 2 count as completed ahead of the store, within
            // the 12 bytes eip is advanced by.
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027864)));
            __edx = proc.edx;
            __xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx));
            __edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__xor);
            __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2)));
            // Flags come from the xor: carry and overflow take fixed values with no operand, while
            // parity, zero and sign are taken from the xor result.
            __carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            __parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            proc.setOverflowFlag(__overflow);
            proc.setSignFlag(__sign);
            proc.setZeroFlag(__zero);
            proc.setParityFlag(__parity);
            proc.setCarryFlag(__carry);
            proc.ebx = __ebx;
            proc.edx = __edxStored;
            proc.eax = __eax;
            // advance past the instructions completed before the faulting store
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return 7;
        }

        // The return address is the address after all 30 bytes, since the call ends the block; it
        // is both pushed and used as the base for the call target.
        __nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((proc.eip), 30);
        try {
            // If anything in this try throws, the catch recomputes every register value from
            // scratch rather than relying on partly assigned locals.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(__ss, esp, __nextEip);
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027864)));
            __ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3)));
            __edx = proc.edx;
            __xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx));
            __edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__xor);
            __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(50)));
            // The new esp is derived from ss and the old esp but stored into proc only at the end,
            // so a fault leaves proc.esp unchanged.
            __newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(__ss, esp);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, __nextEip, (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(153889)));
        }
        catch (ProcessorException e) {
            // Here every instruction but the call counts as complete: the EAX and ECX loads, the
            // EDX xor and EBX = 50, matching the 25-byte eip advance.
            __eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2027864)));
            __ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3)));
            __edx = proc.edx;
            __xor = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(__edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(__edx));
            __edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__xor);
            __ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(50)));
            __carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            __parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
            __overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(__overflow);
            proc.setSignFlag(__sign);
            proc.setZeroFlag(__zero);
            proc.setParityFlag(__parity);
            proc.setCarryFlag(__carry);
            proc.ebx = __ebx;
            proc.edx = __edxStored;
            proc.ecx = __ecx;
            proc.eax = __eax;
            // advance past the instructions completed before the faulting call
            proc.eip += 25;
            proc.handleProtectedModeException(e);
            return 7;
        }

        __carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        __parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
        __zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
        __sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(__xor);
        __overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // addr0 is reset once the block's memory work is done, both here and when the call faults.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(__overflow);
        proc.setSignFlag(__sign);
        proc.setZeroFlag(__zero);
        proc.setParityFlag(__parity);
        proc.setCarryFlag(__carry);
        // eip takes the call target outright; esp takes the value after the return-address push.
        proc.eip = eip;
        proc.esp = __newEsp;
        // EBX ends as 50, replacing the 2 that was used only for the stack store.
        proc.ebx = __ebx;
        proc.edx = __edxStored;
        proc.ecx = __ecx;
        proc.eax = __eax;
        // Returns 7, the instruction count, on every path, faulted or not.
        return 7;
    }
    /**
     * 30 bytes and 7 instructions; 30 must match the eip update above and 7 the value execute
     * returns.
     */
    public int getX86Length() { return 30; }
    public int getX86Count() { return 7; }
    public int[] getMicrocodes() {
        // Twenty-six entries, one per microcode step, kept the same length as getPositions.
        return new int[] { 255, 2, 200, 255, -3752, 155, 220, 217, 41, 209, 191, 199, 5, 311, 161, 0, 255, 50, 200, 255, 3, 205, 2, 255, 22817, 472, };
    }
    public int[] getPositions() {
        // Each value is the block offset where the owning instruction ends, rising 5, 10, 12, 15,
        // 20, 25, 30 across seven instructions; 12 and 25 are the same amounts the two catches add
        // to eip.
        return new int[] { 5, 5, 5, 10, 10, 10, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 20, 20, 20, 25, 25, 25, 30, 30, 30, 30, };
    }
}
