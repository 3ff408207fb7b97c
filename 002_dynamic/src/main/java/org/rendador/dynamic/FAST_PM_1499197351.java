/*
 * Emulates a fixed run of five x86 instructions in protected mode as one straight-line Java
 * method, and reports the shape of that run through four accessors. execute reads ESP from the
 * processor and keeps every intermediate stack pointer and popped value in locals. It writes
 * registers and the six arithmetic flags back to the Processor only at the end, or when a stack
 * read throws. Each fault path commits just the state left by the instructions that finished,
 * moves EIP to the start of the faulting instruction and hands the exception to the processor.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same run by byte length,
 * instruction count and per-microcode byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Run by calling execute on a Processor whose EIP holds the address of the block's first byte,
 * since every fault path adds a byte offset to that EIP.
 */
public class FAST_PM_1499197351 extends ProtectedModeTemplateBlock {
    // add esp, 12; pop ebp; pop edi; pop esi; ret 4
    public int execute(Processor p) {
        Segment stackSegment;
        int espTmp, ediValue, esiValue, ebpValue, x86CallReturnAddress, x86Address, reg0, reg1, reg0_temp, reg1_temp, reg2_temp;
        boolean auxFlag, carryFlag, overflowFlag, parityFlag, signFlag, zeroFlag;

        // SS is read once and reused for all four stack reads.
        stackSegment = p.ss;

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(p.esp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        reg0_temp = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        // ESP + 12 stays in espTmp and is not yet written to p.esp, so this method decides what
        // ESP the processor sees if a later read faults. With ESP = 0x1000, the pop of EBP reads
        // from 0x100C.
        espTmp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_temp);
        try {
            // Only the hef reads sit inside try, because they are the calls declared to throw
            // ProcessorException; the popped value stays local until it is committed.
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        } catch (ProcessorException e) {
            // Flags of the add are computed only here and on the success path, from the sum in
            // reg0_temp, the immediate 12 in reg1 and a value derived from the original ESP.
            reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2_temp);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            auxFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            p.setOverflowFlag(overflowFlag);
            p.setSignFlag(signFlag);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxFlag);
            p.setParityFlag(parityFlag);
            p.setCarryFlag(carryFlag);
            p.esp = espTmp;
            // EIP moves 3 bytes past the add, onto the pop ebp that faulted, so the handler sees
            // the faulting instruction's address.
            p.eip += 3;
            p.handleProtectedModeException(e);
            return 5;
        }
        // The separate nef call yields the stack pointer after the EBP pop, so espTmp moves only
        // once the read above has succeeded.
        reg1_temp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        espTmp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_temp);
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        } catch (ProcessorException e) {
            // Only EBP is committed because pop edi did not complete, so EDI keeps its old value.
            ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);

            reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2_temp);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            auxFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            p.setOverflowFlag(overflowFlag);
            p.setSignFlag(signFlag);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxFlag);
            p.setParityFlag(parityFlag);
            p.setCarryFlag(carryFlag);
            p.ebp = ebpValue;
            p.esp = espTmp;
            // EIP + 4 lands on the one-byte pop edi, the instruction that faulted.
            p.eip += 4;
            p.handleProtectedModeException(e);
            return 5;
        }
        reg1_temp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        espTmp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_temp);
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        } catch (ProcessorException e) {
            // EBP and EDI are committed here, while ESI is left untouched because its pop faulted.
            ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);

            reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2_temp);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            auxFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            p.setOverflowFlag(overflowFlag);
            p.setSignFlag(signFlag);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxFlag);
            p.setParityFlag(parityFlag);
            p.setCarryFlag(carryFlag);
            p.edi = ediValue;
            p.ebp = ebpValue;
            p.esp = espTmp;
            // EIP + 5 lands on the one-byte pop esi.
            p.eip += 5;
            p.handleProtectedModeException(e);
            return 5;
        }
        reg1_temp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSegment, espTmp);
        espTmp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_temp);
        try {
            // Reads the return address at the current espTmp; the stack release for the ret is
            // applied separately after this read succeeds.
            x86CallReturnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_IW_O32_A32_ss_esp(stackSegment, espTmp);
        } catch (ProcessorException e) {
            ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);

            reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2_temp);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            auxFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
            p.setOverflowFlag(overflowFlag);
            p.setSignFlag(signFlag);
            p.setZeroFlag(zeroFlag);
            p.setAuxiliaryCarryFlag(auxFlag);
            p.setParityFlag(parityFlag);
            p.setCarryFlag(carryFlag);
            p.edi = ediValue;
            p.esi = esiValue;
            p.ebp = ebpValue;
            p.esp = espTmp;
            // EIP + 6 lands on the three-byte ret, the last instruction, which ends at offset 9.
            p.eip += 6;
            p.handleProtectedModeException(e);
            return 5;
        }
        x86Address = x86CallReturnAddress;
        // Under the x86 rule for ret with an immediate, the return address is popped and then 4
        // more bytes are discarded. With 4-byte pops, ESP ends 12 + 4 + 4 + 4 + 4 + 4 = 32 above
        // where it started.
        espTmp = ProtectedModeUCodeStaticMethods.esp_nef_RET_IW_O32_A32_ss_esp_reg0(stackSegment, espTmp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4));
        ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        reg2_temp = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2_temp);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
        auxFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_temp);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_temp, reg1, reg2_temp);
        p.setOverflowFlag(overflowFlag);
        p.setSignFlag(signFlag);
        p.setZeroFlag(zeroFlag);
        p.setAuxiliaryCarryFlag(auxFlag);
        p.setParityFlag(parityFlag);
        p.setCarryFlag(carryFlag);
        // EIP takes the popped return address instead of advancing, because the block ends in a
        // ret.
        p.eip = x86Address;
        p.edi = ediValue;
        p.esi = esiValue;
        p.ebp = ebpValue;
        p.esp = espTmp;
        return 5;
    }

    public int getX86Length() {
        // 3 bytes for the add, 1 for each of the three pops and 3 for the ret.
        return 9;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * The microcode stream for the block is paired index by index with getPositions, and both
     * arrays hold 19 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{
                    240, 168, 12, 20, 256, 202, 516, 257, 10, 516,
                    206, 10, 516, 207, 10, 2, 13, 4, 478,
        };
    }

    public int[] getPositions() {
        // Each entry is the byte offset where the matching microcode's instruction ends: 3, 4, 5,
        // 6 or 9. These are the same offsets the fault paths add to EIP, plus the block length.
        return new int[]{
                    3, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6,
                    6, 6, 9, 9, 9, 9,
        };
    }
}
