/*
 * Emulates a fixed run of eight x86 instructions in protected mode in one call: XOR EAX,EAX, six
 * 32-bit POPs into EBP, EDI, ESI, EDX, ECX and EBX, then a near RET. execute reads each stack slot
 * into locals through ProtectedModeUCodeStaticMethods. It writes nothing to the Processor until
 * every read has succeeded or one throws ProcessorException. On a fault it commits only the
 * instructions that finished before it, moves EIP past them, and passes the exception to the
 * processor. On success it commits all registers, flags, ESP and the return address together,
 * while the other methods report the block's byte length, instruction count and per-instruction
 * microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1933527884 extends ProtectedModeTemplateBlock
{
    // XOR EAX,EAX; POP EBP; POP EDI; POP ESI; POP EDX; POP ECX; POP EBX; RET
    public int execute(Processor cpu)
    {
        // Every exit returns this 8, the seven fault paths included; it is the same figure
        // getX86Count reports.
        int callReturn = 8;
        Segment ss = cpu.ss;
        // ESP is read once here; each POP derives the next stack pointer from the previous local
        // (esp, esp1 up to esp6), so cpu.esp keeps its entry value until some exit path writes it.
        int esp = cpu.esp;

        int ebpValue;
        try {
            // The first memory read is POP EBP from ss:esp. The XOR before it touches no memory
            // and cannot fault, so its work is repeated on each exit path instead of being done up
            // front.
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException pe) {
            // Fault on the first POP: only the XOR has completed, so its result and flags are
            // committed, but ESP and the popped registers stay as they were on entry.
            int eax = cpu.eax;
            // XOR of EAX with itself is 0 for any input under x86 semantics; for example EAX
            // 0x1234 gives reg0 0.
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // Under x86 XOR rules CF and OF are cleared, while PF, ZF and SF follow the result.
            // With a zero result, ZF and PF come out set and SF clear.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = newEax;
            // XOR EAX,EAX encodes in two bytes, so after this EIP addresses the faulting POP EBP
            // when the handler runs.
            cpu.eip += 2;
            // The exception is handed over only after the completed state is written, so the
            // handler sees the registers as they stood just before the faulting instruction.
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        // A POP's value and its new stack pointer come from separate calls. The read above may
        // throw; this line only computes the advanced ESP from the same address and is not
        // guarded.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

        int ediValue;
        try {
            // POP EDI reads at esp1, the slot above the one EBP came from. The six reads keep the
            // same order as the POP instructions.
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            // ESP is committed as esp1, the value after the POP EBP that finished, not the entry
            // value and not the address of the faulting read.
            cpu.esp = esp1;
            cpu.eax = newEax;
            // Each POP is one byte long, so each later fault path adds one more to EIP: 3 here,
            // then 4, 5, 6, 7 and 8.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));

        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            // Each register already popped is committed from its local; the register whose POP
            // faulted (ESI here) keeps its old value.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = esp2;
            cpu.eax = newEax;
            // EIP advances past XOR and the two finished POPs: 2 + 1 + 1 = 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));

        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp3;
            cpu.eax = newEax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));

        int ecxValue;
        try {
            // The same commit pattern repeats for POP ECX; EDX is now among the committed
            // registers and ESP becomes esp4.
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4));

        int ebxValue;
        try {
            // The last POP reads EBX; a fault here commits five popped registers with ESP at esp5
            // and EIP advanced by 7.
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp5);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp5;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }
        // esp6 is the stack pointer after all six POPs, the address from which RET takes its
        // return address.
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp5));

        int newEip;
        try {
            // RET reads the return address from ss:esp6. If this read faults, all six POPs and the
            // XOR are committed and EIP is advanced by 8 so it addresses the RET itself.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp6);
        } catch (ProcessorException pe) {
            int eax = cpu.eax;
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = esp6;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return callReturn;
        }

        // Success path: the XOR and all six POPs are applied at once, and EIP is replaced by the
        // popped return address.
        int eax = cpu.eax;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // ESP after RET is derived from esp6 by a separate, unguarded call, the same value/pointer
        // split that each POP uses.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp6);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is assigned rather than incremented because RET transfers control to the address
        // read from the stack.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return callReturn;
    }

    /**
     * 9 bytes: two for XOR EAX,EAX, one for each of the six POPs, and one for RET.
     */
    public int getX86Length()
    {
        return 9;
    }

    /**
     * Counts the eight instructions that execute emulates.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 25-entry array on each call, so changes a caller makes to it don't reach later
     * calls. Each entry pairs index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[25];

        codes[0] = 152;
        codes[1] = 192;
        codes[2] = 41;
        codes[3] = 155;
        codes[4] = 191;
        codes[5] = 516;
        codes[6] = 257;
        codes[7] = 10;
        codes[8] = 516;
        codes[9] = 206;
        codes[10] = 10;
        codes[11] = 516;
        codes[12] = 207;
        codes[13] = 10;
        codes[14] = 516;
        codes[15] = 209;
        codes[16] = 10;
        codes[17] = 516;
        codes[18] = 205;
        codes[19] = 10;
        codes[20] = 516;
        codes[21] = 200;
        codes[22] = 10;
        codes[23] = 2;
        codes[24] = 475;
        return codes;
    }

    /**
     * Parallel to getMicrocodes, with 25 entries grouped as 5, then six runs of 3, then 2. The
     * values 2 through 9 match the running x86 byte lengths that execute's fault paths add to EIP,
     * and the last one equals getX86Length's 9.
     */
    public int[] getPositions()
    {
        int[] codes = new int[25];

        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 2;
        codes[5] = 3;
        codes[6] = 3;
        codes[7] = 3;
        codes[8] = 4;
        codes[9] = 4;
        codes[10] = 4;
        codes[11] = 5;
        codes[12] = 5;
        codes[13] = 5;
        codes[14] = 6;
        codes[15] = 6;
        codes[16] = 6;
        codes[17] = 7;
        codes[18] = 7;
        codes[19] = 7;
        codes[20] = 8;
        codes[21] = 8;
        codes[22] = 8;
        codes[23] = 9;
        codes[24] = 9;
        return codes;
    }

}
