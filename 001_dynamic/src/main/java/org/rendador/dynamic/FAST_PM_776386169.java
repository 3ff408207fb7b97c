/*
 * Emulates one fixed run of guest code in protected mode. It adds the constant 36 to ESP, pops
 * five 32-bit stack words into EDI, ESI, EDX, ECX and EBX in that order, then pops a return
 * address into EIP. It also rewrites EAX through an XOR helper applied to its AL byte read twice.
 * execute keeps every result in locals and writes processor registers only after all memory reads
 * succeed. Each stack read that can throw has its own catch that commits just the steps already
 * finished, moves EIP forward by a step-specific amount and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so every instance behaves the same and execute depends only on the processor
 * passed in.
 */
public class FAST_PM_776386169 extends ProtectedModeTemplateBlock {
    public FAST_PM_776386169() {
    }

    /**
     * Returns 8 on every path, whether the block completes or a stack read faults; the value
     * equals getX86Count. Results stay in locals until the end, so a fault leaves later registers
     * untouched.
     */
    public int execute(Processor processor) {
        // SS is read once and used for every pop, so all six stack reads go through the same
        // segment object.
        Segment ss = processor.ss;
        // The ADD runs first, on the ESP value read at entry. loadedEsp and immediate are kept
        // because every flag computation below, in each exit path, is derived from them and from
        // addResult. Example: an entry ESP of 0x1000 gives an addResult of 0x1024.
        int loadedEsp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(36);
        int addResult = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(loadedEsp, immediate);
        // esp0 is the pointer the first pop reads from; it reaches processor.esp only when an exit
        // path commits it.
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(addResult);
        int poppedEdi;
        try {
            // The hef helper is the one that reads memory and can throw. The nef helper called
            // afterwards only derives the new ESP, so the value is fetched before ESP advances.
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
        } catch (ProcessorException e) {
            // The first pop faulted. Only the ADD and the AL step count as done, so ESP gets the
            // post-ADD value and no popped register is written.
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            int addSource;
            // addSource is taken from the entry ESP through its own helper, and carry comes from
            // it and the immediate rather than from addResult. The same six-flag sequence is
            // repeated in every exit path, so the flags always come from the ADD.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esp = esp0;
            processor.eax = newEax;
            // The EIP advance grows by one for each pop that finished before the fault: 5 here,
            // then 6, 7, 8, 9 and 10 in the later handlers, all below the block length of 11.
            processor.eip += 5;
            // Registers and flags are committed before the exception is handed over, so the
            // handler sees the state as of the faulting step.
            processor.handleProtectedModeException(e);
            return 8;
        }
        // The stack pointer advances only after the read has succeeded. esp1 is the pointer for
        // the next pop, and it is the committed ESP if that pop faults.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
        int poppedEsi;
        try {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            // EDI was popped before this fault, so it is committed along with ESP as esp1; ESI
            // keeps its entry value.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esp = esp1;
            processor.eax = newEax;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
        int poppedEdx;
        try {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            // Example: a fault on the third pop leaves EDI and ESI written, ESP at esp2 and EIP
            // advanced by 7. EDX, ECX and EBX keep their entry values.
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = esp2;
            processor.eax = newEax;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            // Three pops have finished here, so EDX joins EDI and ESI, and ESP is committed as
            // esp3.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = esp3;
            processor.edx = newEdx;
            processor.eax = newEax;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            // Four pops have finished, so ECX is added; EBX is still untouched.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = esp4;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return 8;
        }
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4));
        int returnEip;
        try {
            // The last read fetches the return address through the RET helper. EIP is not changed
            // yet, because a fault here must still advance it by 10 instead of replacing it.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp5);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
            // All five pops have finished, so every popped register is committed. ESP stays at
            // esp5, the position the return address was read from.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = newEdi;
            processor.esi = newEsi;
            processor.esp = esp5;
            processor.ebx = newEbx;
            processor.edx = newEdx;
            processor.ecx = newEcx;
            processor.eax = newEax;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return 8;
        }

        // Normal exit: every read has succeeded, so all results are committed together from the
        // locals.
        int eax = processor.eax;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax)));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The final ESP comes from the RET helper applied to esp5, not from another POP helper.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp5);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int addSource;
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(immediate, addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(loadedEsp));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(addResult);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(addResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(addResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, immediate, addSource);
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP is replaced by the popped return address rather than advanced, unlike the fault
        // paths.
        processor.eip = returnEip;
        processor.edi = newEdi;
        processor.esi = newEsi;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        processor.ecx = newEcx;
        processor.eax = newEax;
        return 8;
    }

    /**
     * The byte length of 11 is larger than any EIP advance used on a fault.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * Matches the constant returned by every path of execute.
     */
    public int getX86Count() {
        return 8;
    }

    public int[] getMicrocodes() {
        // A new array is created on each call, so a caller may change the returned array without
        // affecting later calls. It holds 28 entries.
        int[] MICROCODES_888198263 = {
            0x22, 0x49, 0x29, 0x18, 0x27, 0xf0, 0xa8, 0x24, 0x14, 0x100,
            0xca, 0x204, 0xce, 0xa, 0x204, 0xcf, 0xa, 0x204, 0xd1,
            0xa, 0x204, 0xcd, 0xa, 0x204, 0xc8, 0xa, 0x2, 0x1db,
        };
        return MICROCODES_888198263;
    }

    public int[] getPositions() {
        // Also freshly created on each call, and the same length as the microcode array, 28
        // entries; the values never decrease, running from 0x2 to 0xb.
        int[] POSITIONS_365367095 = {
            0x2, 0x2, 0x2, 0x2, 0x2, 0x5, 0x5, 0x5, 0x5, 0x5,
            0x5, 0x6, 0x6, 0x6, 0x7, 0x7, 0x7, 0x8, 0x8, 0x8,
            0x9, 0x9, 0x9, 0xa, 0xa, 0xa, 0xb, 0xb,
        };
        return POSITIONS_365367095;
    }

    /**
     * Prints toString, then one line per microcode giving its index and its value in decimal; for
     * example, entry 0 (0x22) prints as "0: 34".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // getMicrocodes is called once before the loop, so a single fresh array is walked.
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
