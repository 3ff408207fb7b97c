/*
 * Emulates, in one call, a fixed run of eight protected-mode x86 instructions: adding 4 to ESP,
 * popping EBP, EDI, ESI, EDX, ECX and EBX from the SS stack, then a return. execute keeps every
 * intermediate result in locals and writes registers, flags and EIP to the Processor only when the
 * run finishes or when a pop or the return throws a ProcessorException. On a fault it commits just
 * the effects of the instructions that completed, advances EIP by their combined byte length, and
 * passes the exception to handleProtectedModeException. The getters describe the same run: its
 * 10-byte length, its instruction count, and two parallel tables of microcodes and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_27402497 extends ProtectedModeTemplateBlock {

    /**
     * Nothing reaches processor until an exit path runs, so the state seen by the exception
     * handler matches the start of the faulting instruction and never shows a half-applied later
     * one.
     */
    public int execute(Processor processor) {
        // Returned on every path, faulting or not, and equal to the count reported by getX86Count.
        int range0 = 8;
        // The stack segment is read once and used for every pop and for the return. No code in the
        // block writes processor.ss.
        Segment base_segment_ = processor.ss;
        // ADD ESP, 4 (flags are only written back when the block exits)
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp);
        // reg0 keeps ESP as it was on entry and reg1 the immediate 4. Both must survive to the end
        // because every exit path recomputes the ADD flags from them.
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // Example: an entry ESP of 0x0FFC gives sum0 = 0x1000, which becomes esp0, the address
        // that POP EBP reads.
        int sum0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        // esp0 is only a local; processor.esp still holds the entry value until an exit path
        // stores one of esp0 through esp7.
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(sum0);
        // POP EBP
        int ebpValue;
        try {
            // This call can throw and yields the popped value. The stack pointer advance is
            // computed separately after the try, so a faulting pop leaves the stack pointer at
            // esp0.
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp0);
        } catch (ProcessorException pe) {
            // Fault in POP EBP: only the ADD has completed, so only its flags and esp0 are
            // committed. reg2, derived from the entry ESP in reg0, goes with reg1 and sum0 to the
            // carry, auxiliary and overflow helpers.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // ESP becomes the post-ADD value, not the entry value, because the ADD finished before
            // the pop faulted.
            processor.esp = esp0;
            // Adds 3, the byte length of the ADD, so EIP points at the faulting POP EBP, relative
            // to the EIP the block was entered with.
            processor.eip += 3;
            // Called only after all completed effects are stored, so the handler sees registers as
            // of the start of the faulting instruction.
            processor.handleProtectedModeException(pe);
            // Still returns 8 even though only one instruction finished.
            return range0;
        }
        // This second pop call, outside the try, yields the stack pointer after the EBP pop, which
        // is the address the EDI pop reads.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp0));
        // POP EDI
        int ediValue;
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp1);
        } catch (ProcessorException pe) {
            // Fault in POP EDI: EBP's popped value is now committed along with the ADD flags. EIP
            // advances 4, which is 3 bytes of ADD plus 1 for POP EBP.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebp = ebp;
            // esp1 is the stack pointer after POP EBP, so the faulting POP EDI can be restarted
            // from it.
            processor.esp = esp1;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp1));
        // POP ESI
        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp2);
        } catch (ProcessorException pe) {
            // Each later fault handler follows the same pattern with one more committed register.
            // Here EBP and EDI are stored, ESP is left at esp2 and EIP advances 5.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.ebp = ebp;
            processor.esp = esp2;
            // 3 bytes of ADD plus two one-byte pops gives 5, the offset of POP ESI within the
            // block.
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp2));
        // POP EDX
        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp3);
        } catch (ProcessorException pe) {
            // Fault in POP EDX commits EBP, EDI and ESI, with ESP at esp3 and EIP advanced 6.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = esp3;
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp3));
        // POP ECX
        int ecxValue;
        try {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp4);
        } catch (ProcessorException pe) {
            // Fault in POP ECX adds EDX to the committed set; EIP advances 7.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = esp4;
            processor.edx = edx;
            processor.eip += 7;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp4));
        // POP EBX
        int ebxValue;
        try {
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(base_segment_, esp5);
        } catch (ProcessorException pe) {
            // Fault in POP EBX commits ECX as well; EIP advances 8.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = esp5;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(base_segment_, esp5));
        // RET
        int eip0;
        try {
            // The return reads its target from the stack at esp6 and can fault. Its stack pointer
            // change is computed only after this succeeds, as esp7.
            eip0 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(base_segment_, esp6);
        } catch (ProcessorException pe) {
            // Fault in the return: all six pops are committed and ESP stays at esp6, so the return
            // address is still on the stack. EIP advances 9, the offset of the return byte.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.esp = esp6;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return range0;
        }
        // On the success path every popped value is committed, and the stack pointer after the
        // return is derived from esp6 by the return helper.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        int esp7 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(base_segment_, esp6);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum0);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum0, reg1, reg2));
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is set to the return target, not advanced by 10, because the block ends by
        // transferring control.
        processor.eip = eip0;
        processor.edi = edi;
        processor.esi = esi;
        processor.ebp = ebp;
        processor.esp = esp7;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.ecx = ecx;
        return range0;
    }

    public int getX86Length() {
        // 3 bytes for the ADD plus one byte each for the six pops and the return. The fault
        // handlers' offsets 3 through 9 are the starting bytes of instructions two through eight.
        return 10;
    }

    public int getX86Count() {
        // Eight instructions: the ADD, six pops and the return. This matches the value execute
        // returns.
        return 8;
    }

    public int[] getMicrocodes() {
        // Holds 26 entries, the same count as getPositions, so the two arrays line up index by
        // index. Editing one without the other breaks that pairing.
        int[] microcodes0 = {
            240, 168, 04, 20, 256, 202, 516, 257, 10, 516, 206, 10, 516, 207, 10, 516, 209, 10, 516, 205, 10, 516, 200, 10, 02, 475
        };
        // The array is built anew on each call, so a caller that changes it does not affect later
        // calls.
        return microcodes0;
    }

    public int[] getPositions() {
        // Each value is the byte offset just past the instruction its microcode belongs to. The
        // first six entries are 3 for the ADD, then three entries each of 4 through 9 for the six
        // pops, and two entries of 10 for the return.
        int[] positions0 = {
            3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10
        };
        // Like getMicrocodes, a fresh array is returned on every call.
        return positions0;
    }
}
