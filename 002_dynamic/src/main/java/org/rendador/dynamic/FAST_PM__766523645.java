/*
 * Runs eleven protected-mode x86 instructions as one block: six 32-bit pushes of EBX, ECX, EDX,
 * ESI, EDI and EBP, three doubleword loads from DS into EDI, EBP and EDX, a compare of EDX against
 * 1, and a conditional jump. Intermediate values are kept in locals. Processor registers, flags
 * and EIP are written back only at the end, or in the handler of whichever step throws. Each
 * handler commits the effects of the steps before the faulting one, moves EIP to that step's start
 * offset and passes the exception to handleProtectedModeException. The getters report the block's
 * byte length, its instruction count and two parallel tables of microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only on the processor passed to it.
 */
public class FAST_PM__766523645 extends ProtectedModeTemplateBlock {

    /**
     * Reads EBX through EBP, SS, DS, CS and EIP from the processor. Writes back ESP, EDI, EBP,
     * EDX, the six arithmetic flags and EIP. Any fault leaves early through
     * handleProtectedModeException.
     */
    public int execute(Processor processor) {
        // Returned on every exit path, including faults, so callers always get 11 however many
        // instructions actually completed.
        int x86Count = 11;
        Segment ss = processor.ss;
        // Push EBX, ECX, EDX, ESI, EDI and EBP onto the stack
        int operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        // The stack pointer is carried through previousESP and esp1 to esp5 rather than written to
        // processor.esp after each push. This lets a fault commit the value from the last push
        // that completed.
        int previousESP = processor.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, previousESP);
        } catch (ProcessorException e) {
            // Nothing has completed when the first push faults, so ESP stays unchanged and EIP
            // stays at offset 0.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // Derives the stack pointer after the previous push; the following memory write uses it,
        // so each push depends on the one before.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, previousESP);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, esp1);
        } catch (ProcessorException e) {
            // Commits ESP as it stood after the first push and moves EIP one byte to the second
            // push. Each push is one byte, so the pushes sit at offsets 0 to 5.
            processor.esp = esp1;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, esp2);
        } catch (ProcessorException e) {
            processor.esp = esp2;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, esp3);
        } catch (ProcessorException e) {
            processor.esp = esp3;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, esp4);
        } catch (ProcessorException e) {
            // Same pattern as the earlier pushes: ESP holds the value after the previous push, and
            // EIP is set to this push's offset.
            processor.esp = esp4;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        operand1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, operand1, esp5);
        } catch (ProcessorException e) {
            processor.esp = esp5;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Load EDI, EBP and EDX from fixed memory addresses
        Segment ds = processor.ds;
        // Each load re-reads the DS segment accessor before forming its address.
        Segment segmentAccessor = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Forms the address from base 0 and the immediate 2056460; the next two loads start from
        // addr0_nef_MEM_RESET instead of 0.
        int memoryIndex = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);
        int ediValue;
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentAccessor, memoryIndex);
        } catch (ProcessorException e) {
            // ESP is recomputed from esp5 because the sixth push completed but its resulting stack
            // pointer was never kept in a local. The loads start at offset 6.
            int finalESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056460);
            processor.esp = finalESP;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        segmentAccessor = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        memoryIndex = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);
        int ebpValue;
        try {
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentAccessor, memoryIndex);
        } catch (ProcessorException e) {
            int finalESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            // The EDI load completed, so its value is committed. Each load is six bytes long,
            // which puts this one at offset 12.
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2043776);
            processor.edi = ediStore;
            processor.esp = finalESP;
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        segmentAccessor = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        memoryIndex = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2041204);
        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segmentAccessor, memoryIndex);
        } catch (ProcessorException e) {
            // Commits ESP plus the EBP and EDI values from the two finished loads, and moves EIP
            // to offset 18, where the third load starts.
            int finalESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2041204);
            processor.edi = ediStore;
            processor.ebp = ebpStore;
            processor.esp = finalESP;
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // All three loads succeeded. Their values stay in locals until the jump is known not to
        // throw.
        int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int finalESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // Compare EDX with 1 and jump if the result is non-zero
        Segment cs = processor.cs;
        // Passes the current EIP with the block length 29, the same value getX86Length returns.
        // The jump uses this result together with the 8-bit immediate 21.
        int eipUpdate = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        int edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxOperand, immediate);
        // Only the zero flag is derived before the jump, because the conditional jump reads it;
        // the other five flags are computed afterwards.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        int newEIP;
        try {
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eipUpdate, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // If the jump faults, the compare has already completed. ESP, the loaded
            // registers, the loaded EDX and all six subtraction flags are committed before
            // raising the fault at offset 27.
            int restoredESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            int restoredEBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int restoredEDI = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            // Uses the same flag derivation as the success path, so a faulting jump leaves the
            // flags exactly as a completed compare would.
            int swResult = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(swResult, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, swResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, swResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edi = restoredEDI;
            processor.ebp = restoredEBP;
            processor.esp = restoredESP;
            // The loaded value is stored here. The compare completed before the jump
            // faulted.
            processor.edx = edxStore;
            processor.eip += 27;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // Reached only when the jump did not throw. The flags come from the subtraction's
        // difference, its immediate and swResult.
        int swResult = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxOperand);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(swResult, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, swResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, swResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // EIP is replaced outright by the jump's result, rather than advanced by an offset as in
        // the handlers.
        processor.eip = newEIP;
        processor.edi = ediStore;
        processor.ebp = ebpStore;
        processor.esp = finalESP;
        processor.edx = edxStore;
        return x86Count;
    }

    /**
     * Byte length of the eleven instructions: six one-byte pushes, three six-byte loads, a
     * three-byte compare and a two-byte jump, which sum to 29. These match the offsets the
     * handlers add to EIP.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * Must match x86Count in execute.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Has 39 entries, one per microcode, aligned index by index with getPositions; the values are
     * not interpreted in this class.
     */
    public int[] getMicrocodes() {
        int[] array = new int[39];
        array[0] = 199;
        array[1] = 514;
        array[2] = 203;
        array[3] = 514;
        array[4] = 220;
        array[5] = 514;
        array[6] = 204;
        array[7] = 514;
        array[8] = 208;
        array[9] = 514;
        array[10] = 241;
        array[11] = 514;
        array[12] = 14;
        array[13] = 229;
        array[14] = 24844;
        array[15] = 169;
        array[16] = 206;
        array[17] = 0;
        array[18] = 14;
        array[19] = 229;
        array[20] = 12160;
        array[21] = 169;
        array[22] = 257;
        array[23] = 0;
        array[24] = 14;
        array[25] = 229;
        array[26] = 9588;
        array[27] = 169;
        array[28] = 209;
        array[29] = 0;
        array[30] = 220;
        array[31] = 168;
        array[32] = 1;
        array[33] = 16;
        array[34] = 167;
        array[35] = 2;
        array[36] = 8;
        array[37] = 21;
        array[38] = 23;
        return array;
    }

    /**
     * For each microcode, gives the offset just past the instruction it belongs to. Pairs end at 1
     * to 6 for the pushes, groups of six end at 12, 18 and 24 for the loads, five entries end at
     * 27 for the compare and four at 29 for the jump. These agree with execute: a fault in the
     * load ending at 18 sets EIP to 12, the start of that load.
     */
    public int[] getPositions() {
        int[] array = new int[39];
        array[0] = 1;
        array[1] = 1;
        array[2] = 2;
        array[3] = 2;
        array[4] = 3;
        array[5] = 3;
        array[6] = 4;
        array[7] = 4;
        array[8] = 5;
        array[9] = 5;
        array[10] = 6;
        array[11] = 6;
        array[12] = 12;
        array[13] = 12;
        array[14] = 12;
        array[15] = 12;
        array[16] = 12;
        array[17] = 12;
        array[18] = 18;
        array[19] = 18;
        array[20] = 18;
        array[21] = 18;
        array[22] = 18;
        array[23] = 18;
        array[24] = 24;
        array[25] = 24;
        array[26] = 24;
        array[27] = 24;
        array[28] = 24;
        array[29] = 24;
        array[30] = 27;
        array[31] = 27;
        array[32] = 27;
        array[33] = 27;
        array[34] = 27;
        array[35] = 29;
        array[36] = 29;
        array[37] = 29;
        array[38] = 29;
        return array;
    }
}
