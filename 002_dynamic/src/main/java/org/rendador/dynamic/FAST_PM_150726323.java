/*
 * Runs a fixed sequence of ten x86 instructions, spanning 24 bytes, in protected mode. The execute
 * method keeps working register values in locals and writes them to the Processor only at the end
 * or when a step throws. It pushes EBX, ECX, EDX, ESI and EBP onto the SS stack, then sets ECX
 * from EAX and ESP from an extra push step minus 16. Next it loads a dword from a fixed DS address
 * into EDX, subtracts a constant from it for flags, and ends with a conditional jump that picks
 * the next EIP. Each catch commits the results of the instructions that finished, moves EIP to the
 * faulting instruction's byte offset, and hands the exception to the processor. The four getters
 * describe the same block: its byte length, its instruction count and two index-aligned tables of
 * microcodes and byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_150726323 extends ProtectedModeTemplateBlock {
    /**
     * Every path, including each fault path, returns x86Count (10), so the caller gets the same
     * instruction count whether or not the block reached its end.
     */
    public int execute(Processor processor) {
        int x86Count = 10;
        Segment ss = processor.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        int esp = processor.esp;
        int espForWrite = esp;
        // The stack write uses the old ESP and comes before the new ESP is computed, so a fault on
        // this first push leaves processor.esp unchanged and EIP at the block start (eip += 0).
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, espForWrite);
        } catch (ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // Each push's ESP is derived from the previous push's local result, not from
        // processor.esp, which stays unwritten until the block ends or faults.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int espForSecondWrite = espAfterFirstPush;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espForSecondWrite);
        } catch (ProcessorException e) {
            // ECX's push has not completed, so only the first push's ESP is committed and EIP
            // moves one byte; the positions table shows the five pushes end at offsets 1 to 5, one
            // byte each.
            processor.esp = espAfterFirstPush;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        int espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFirstPush);
        int espForThirdWrite = espAfterSecondPush;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, espForThirdWrite);
        } catch (ProcessorException e) {
            processor.esp = espAfterSecondPush;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int espAfterThirdPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterSecondPush);
        int espForFourthWrite = espAfterThirdPush;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espForFourthWrite);
        } catch (ProcessorException e) {
            processor.esp = espAfterThirdPush;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int espAfterFourthPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterThirdPush);
        int espForFifthWrite = espAfterFourthPush;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, espForFifthWrite);
        } catch (ProcessorException e) {
            // Same pattern for each push: the Nth push starts at byte offset N-1, so EIP advances
            // by the number of pushes already done.
            processor.esp = espAfterFourthPush;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The load address is an immediate with base 0, with no register added; its fault handler
        // must rebuild the two instructions that sit between the pushes and the load.
        int dsAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038296);
        int memDword;
        try {
            memDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, dsAddress);
        } catch (ProcessorException e) {
            // Before the load faults, ECX takes EAX's value and ESP becomes the fifth-push ESP
            // minus 16 (for example, a fifth-push ESP of 2000 gives 1984). These and the flags of
            // that subtraction are committed, and EIP moves 10 bytes to the load's offset.
            int ecxBackup = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int espBackup = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
            // The SUB flag helpers take the result as reg0, the subtrahend 16 as reg1 and the ESP
            // before subtracting as reg2; the carry helper uses only reg2 and reg1.
            boolean cFlagSub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16));
            boolean pFlagSub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
            boolean aFlagSub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush))));
            boolean zFlagSub = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
            boolean sFlagSub = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
            boolean oFlagSub = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038296);
            processor.setOverflowFlag(oFlagSub);
            processor.setSignFlag(sFlagSub);
            processor.setZeroFlag(zFlagSub);
            processor.setAuxiliaryCarryFlag(aFlagSub);
            processor.setParityFlag(pFlagSub);
            processor.setCarryFlag(cFlagSub);
            processor.esp = espBackup;
            processor.ecx = ecxBackup;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int memValue = memDword;
        // From here the new ECX, EDX and ESP live only in locals; they reach the processor at the
        // end or in the jump's fault handler.
        int ecxBackup = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
        int edxBackup = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue);
        int espBackup = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
        Segment cs = processor.cs;
        // nextEip is EIP plus the block's 24-byte length, the address just past the last
        // instruction; the jump helper receives it with the 8-bit immediate 30.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 24);
        int immediate30 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        int edxCopy = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBackup);
        int operand1048576 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1048576);
        // EDX minus 1048576 is used only to derive flags, and EDX keeps the loaded value; a loaded
        // dword of 1048576 gives a difference of 0. Zero, sign and overflow are computed before
        // the jump because the jump helper takes them as inputs.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxCopy, operand1048576);
        boolean zFlagSub = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sFlagSub = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxCopy);
        boolean oFlagSub = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand1048576, subReg2);
        int jumpEip;
        try {
            // Whatever this returns is stored as processor.eip at the end, so the block's exit
            // address depends on the three flags passed in.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, immediate30, zFlagSub, sFlagSub, oFlagSub);
        } catch (ProcessorException e) {
            // Everything before the jump is committed, including EDX, the new ESP and the full
            // flag set of the subtraction, and EIP moves 22 bytes to the jump, which the positions
            // table shows spanning offsets 22 to 24.
            int ecxBackup2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int espBackup2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFourthPush)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
            boolean cFlagSub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, operand1048576);
            boolean pFlagSub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aFlagSub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand1048576, subReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oFlagSub);
            processor.setSignFlag(sFlagSub);
            processor.setZeroFlag(zFlagSub);
            processor.setAuxiliaryCarryFlag(aFlagSub);
            processor.setParityFlag(pFlagSub);
            processor.setCarryFlag(cFlagSub);
            processor.esp = espBackup2;
            processor.edx = edxBackup;
            processor.ecx = ecxBackup2;
            processor.eip += 22;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Carry, parity and auxiliary carry feed only the commit, so they are computed after the
        // jump returns.
        boolean cFlagSub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, operand1048576);
        boolean pFlagSub = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aFlagSub = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand1048576, subReg2);
        // Called on this path and in the jump's fault handler, after the last step that can throw
        // and before the flags are written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oFlagSub);
        processor.setSignFlag(sFlagSub);
        processor.setZeroFlag(zFlagSub);
        processor.setAuxiliaryCarryFlag(aFlagSub);
        processor.setParityFlag(pFlagSub);
        processor.setCarryFlag(cFlagSub);
        // The commits are grouped here, after every call that can throw has returned, so on
        // success the processor goes straight from its entry state to the block's final state.
        processor.eip = jumpEip;
        processor.esp = espBackup;
        processor.edx = edxBackup;
        processor.ecx = ecxBackup;
        return x86Count;
    }

    /**
     * Matches the 24 added to EIP when computing nextEip and the largest value in getPositions.
     */
    public int getX86Length() {
        return 24;
    }

    /**
     * Equals the x86Count that execute returns and the ten distinct values in getPositions.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Thirty-three microcode words; each entry pairs with the getPositions entry at the same
     * index, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[33];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 220;
        microcodes[5] = 514;
        microcodes[6] = 204;
        microcodes[7] = 514;
        microcodes[8] = 241;
        microcodes[9] = 514;
        microcodes[10] = 240;
        microcodes[11] = 168;
        microcodes[12] = 16;
        microcodes[13] = 16;
        microcodes[14] = 256;
        microcodes[15] = 167;
        microcodes[16] = 152;
        microcodes[17] = 205;
        microcodes[18] = 14;
        microcodes[19] = 229;
        microcodes[20] = 6680;
        microcodes[21] = 169;
        microcodes[22] = 209;
        microcodes[23] = 0;
        microcodes[24] = 220;
        microcodes[25] = 168;
        microcodes[26] = 0;
        microcodes[27] = 16;
        microcodes[28] = 167;
        microcodes[29] = 2;
        microcodes[30] = 8;
        microcodes[31] = 30;
        microcodes[32] = 138;
        return microcodes;
    }

    /**
     * Byte offsets within the 24-byte block, one per microcode and never decreasing. The ten
     * distinct values 1, 2, 3, 4, 5, 8, 10, 16, 22 and 24 match the ten instructions. Each fault
     * handler moves EIP to the distinct value before the faulting step's own, for example 22 for
     * the jump, whose entries hold 24.
     */
    public int[] getPositions() {
        int[] positions = new int[33];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 24;
        positions[30] = 24;
        positions[31] = 24;
        positions[32] = 24;
        return positions;
    }
}
