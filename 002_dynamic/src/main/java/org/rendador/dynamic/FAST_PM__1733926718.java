/*
 * Runs ten x86 protected-mode instructions as one Java method: an ADD of 28 to ESP, an XOR-based
 * write of EDX that is then routed into EAX, six stack pops into EBP, EDI, ESI, EDX, ECX and EBX,
 * and a RET. execute first computes every new register and flag value into locals and writes the
 * Processor only in a commit step, so the emulated state changes all at once. Each stack read that
 * can raise a ProcessorException has its own catch block. That block commits only the instructions
 * finished before the fault, moves EIP to the faulting instruction and passes the exception to the
 * processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same run: 14
 * bytes, 10 instructions, and two 33-entry arrays filled in matching order.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so all state lives in the Processor passed to execute and in its locals, and
 * one instance carries nothing from one call to the next.
 */
public class FAST_PM__1733926718 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, normal or faulting, which is the same count getX86Count reports;
     * cpu must be non-null because its fields are read at once.
     */
    public int execute(Processor cpu)
    {
        // Declared ahead of the try blocks because each catch block and the final commit assign
        // them separately; the flag locals always come from the ADD's operands and sum.
        int edxIn;
        int eaxOut;
        int edxOut;
        int addend;
        boolean carry;
        boolean parity;
        boolean auxiliary;
        boolean zero;
        boolean sign;

        // Every one of the eight return statements hands back this value, and it is never changed.
        int result = 10;
        // All six pops and the RET read through this SS segment, captured once at entry.
        Segment seg0 = cpu.ss;
        // cpu.esp is not written until a commit, so espBefore stays the entry value that the flag
        // helpers use on every path.
        int espBefore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
        // Worked example: an entry ESP of 0x1000 plus 28 gives 0x101C. Carry, parity, auxiliary,
        // zero, sign and overflow are all derived from this sum, the immediate and espBefore.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(espBefore, immediate);
        // esp0 is the ESP after the ADD. It stays a local until a commit writes it, and it is
        // where the first pop reads from.
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum);

        int ebpValue;
        try {
            // The hef helper reads the popped value and may throw. The matching nef call after the
            // try computes the advanced ESP only once the read has succeeded, so a faulting pop
            // leaves ESP at its value before that pop.
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp0);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction
            edxIn = cpu.edx;
            // cpu.edx has not been written since entry, so edxIn is the entry EDX. The XOR helper
            // receives it as both operands; the result is stored as EDX, loaded back and stored as
            // EAX to form eaxOut.
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            // Computes the EDX result through the same XOR chain, without the step that routes it
            // into EAX.
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)));
            // addend is derived from espBefore alone. None of the flag inputs change after the
            // ADD, so the flags come out the same in every catch block and in the final commit.
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            // Overflow goes straight to its setter while the other five flags pass through locals;
            // all eight commits call the setters in this same order.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Only the instructions before the first pop are committed: ESP gets the post-ADD
            // value and EDX and EAX get their new values. EBP and the other pop targets keep their
            // entry values.
            cpu.esp = esp0;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            // Moving EIP 7 bytes steps past the three instructions before the first pop, so the
            // fault is reported at that pop.
            cpu.eip += 7;
            // The exception is passed on only after the committed state is in place, so the
            // handler sees registers and EIP as they stood at the faulting pop.
            cpu.handleProtectedModeException(e);
            // Returning here skips the remaining pops and the RET entirely.
            return result;
        }
        // Advances ESP past the value just read. With a 32-bit pop this is esp0 plus 4, so in the
        // running example 0x101C becomes 0x1020.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp0));

        int ediValue;
        try {
            // Second pop. From here on, each catch block commits one more popped register than the
            // catch block before it.
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp1);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)));
            // The EBP pop completed, so this fault commits EBP along with ESP at esp1, the value
            // before the faulting pop.
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpOut;
            cpu.esp = esp1;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            // Each later pop sits one byte further along, so the EIP step grows by one per catch
            // block: 8 here, up to 13 at the RET.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return result;
        }
        // esp2 is the stack position for the third pop, 0x1024 in the running example.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp1));

        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp2);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)));
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp2;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return result;
        }
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp2));

        int edxValue;
        try {
            // This pop targets EDX, but a fault here still commits the XOR result for EDX because
            // the pop has not finished.
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp3);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)));
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp3;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return result;
        }
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp3));

        int ecxValue;
        try {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp4);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            // EDX now comes from the completed pop, which replaces the earlier XOR value; EAX
            // still gets the XOR chain.
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp4;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return result;
        }
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp4));

        int ebxValue;
        try {
            // Sixth pop, into EBX; a fault here is the first one that commits ECX, since the ECX
            // pop has now finished.
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, esp5);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp5;
            cpu.edx = edxOut;
            cpu.ecx = ecxOut;
            cpu.eax = eaxOut;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return result;
        }
        // esp6 points at the return address: 0x1034 in the running example, after six 4-byte pops
        // from 0x101C.
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, esp5));

        int returnEip;
        try {
            // The RET's new EIP is read first and may throw. If it does, all six pops are
            // committed and EIP is left on the RET.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, esp6);
        } catch (ProcessorException e) {
            edxIn = cpu.edx;
            eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
            int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp6;
            cpu.ebx = ebxOut;
            cpu.edx = edxOut;
            cpu.ecx = ecxOut;
            cpu.eax = eaxOut;
            // 13 bytes are the first seven plus one for each of the six pops, which puts EIP on
            // the RET.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // Normal path: no stack read faulted, so the effects of all ten instructions are committed
        // together below.
        edxIn = cpu.edx;
        eaxOut = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxIn),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxIn)))));
        int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // ESP after the RET is computed from esp6 only after the return address was read without a
        // fault.
        int espOut = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, esp6);
        int ebpOut = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esiOut = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        addend = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(espBefore);
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addend);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend);
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, immediate, addend));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the popped return address, not advanced by the block length.
        cpu.eip = returnEip;
        cpu.edi = ediOut;
        cpu.esi = esiOut;
        cpu.ebp = ebpOut;
        cpu.esp = espOut;
        cpu.ebx = ebxOut;
        cpu.edx = edxOut;
        cpu.ecx = ecxOut;
        cpu.eax = eaxOut;
        return result;
    }
    /**
     * 14 bytes: the 13 before the RET, as the last catch block's EIP step shows, plus the RET
     * itself.
     */
    public int getX86Length() {return 14;}
    /**
     * Ten instructions: three before the pops, six pops and the RET; execute returns the same
     * number.
     */
    public int getX86Count() {return 10;}
    /**
     * Returns a 33-entry array filled in the same order as getPositions, so an index into one
     * array matches the same index in the other.
     */
    public int[] getMicrocodes()
    {
        // A new array is built on every call, so a caller that changes it cannot affect later
        // calls.
        int instructions[] = new int[33];
        int idx = 0;
        instructions[idx++] = 220;
        instructions[idx++] = 217;
        instructions[idx++] = 41;
        instructions[idx++] = 209;
        instructions[idx++] = 191;
        instructions[idx++] = 220;
        instructions[idx++] = 155;
        instructions[idx++] = 240;
        instructions[idx++] = 168;
        instructions[idx++] = 28;
        instructions[idx++] = 20;
        instructions[idx++] = 256;
        instructions[idx++] = 202;
        instructions[idx++] = 516;
        instructions[idx++] = 257;
        instructions[idx++] = 10;
        instructions[idx++] = 516;
        instructions[idx++] = 206;
        instructions[idx++] = 10;
        instructions[idx++] = 516;
        instructions[idx++] = 207;
        instructions[idx++] = 10;
        instructions[idx++] = 516;
        instructions[idx++] = 209;
        instructions[idx++] = 10;
        instructions[idx++] = 516;
        instructions[idx++] = 205;
        instructions[idx++] = 10;
        instructions[idx++] = 516;
        instructions[idx++] = 200;
        instructions[idx++] = 10;
        instructions[idx++] = 2;
        instructions[idx++] = 475;
        return instructions;
    }
    public int[] getPositions()
    {
        // Positions never decrease: they start at 2 and end at 14, the value getX86Length returns.
        // The runs at 7 through 13 match the EIP steps the catch blocks apply for the six pops and
        // the RET.
        int positions[] = new int[33];
        int idx = 0;
        positions[idx++] = 2;
        positions[idx++] = 2;
        positions[idx++] = 2;
        positions[idx++] = 2;
        positions[idx++] = 2;
        positions[idx++] = 4;
        positions[idx++] = 4;
        positions[idx++] = 7;
        positions[idx++] = 7;
        positions[idx++] = 7;
        positions[idx++] = 7;
        positions[idx++] = 7;
        positions[idx++] = 7;
        positions[idx++] = 8;
        positions[idx++] = 8;
        positions[idx++] = 8;
        positions[idx++] = 9;
        positions[idx++] = 9;
        positions[idx++] = 9;
        positions[idx++] = 10;
        positions[idx++] = 10;
        positions[idx++] = 10;
        positions[idx++] = 11;
        positions[idx++] = 11;
        positions[idx++] = 11;
        positions[idx++] = 12;
        positions[idx++] = 12;
        positions[idx++] = 12;
        positions[idx++] = 13;
        positions[idx++] = 13;
        positions[idx++] = 13;
        // The last two entries sit at 14, the end of the 14-byte block.
        positions[idx++] = 14;
        positions[idx++] = 14;
        return positions;
    }
}
