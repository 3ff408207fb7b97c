/*
 * Runs a fixed block of x86 instructions in protected mode as one straight-line method, judging by
 * the helper names: it pushes ESI, EDI and EBP, lowers ESP by 48, stores AL and DL into the new
 * frame, reads a byte back, rebuilds EAX and EDX, ANDs them and takes a conditional jump. execute
 * keeps every intermediate register value in locals and writes the Processor's registers and flags
 * only at the end or inside a fault handler. Each memory access and the jump sit in their own try
 * block. On a ProcessorException the handler commits what the finished instructions produced,
 * moves eip to the start of the faulting instruction and passes the exception to the processor.
 * getMicrocodes and getPositions return parallel 53-entry tables, which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so all state lives in the Processor passed to execute and one instance can run
 * any number of times.
 */
public class FAST_PM_411948597 extends ProtectedModeTemplateBlock {

    /**
     * Returns 12 on every path, the same value as getX86Count, including the fault paths that call
     * handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        // The stack segment is read once and reused by every push and every SS-relative load and
        // store below.
        Segment ssTmp = cpu.ss;
        int esiTmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int espTmp = cpu.esp;
        try {
            // The write gets the pre-push ESP, and the adjusted ESP is derived only after the
            // write succeeds, so a fault here leaves cpu.esp untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ssTmp, esiTmp, espTmp);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so eip stays at the block start and the first push is
            // retried from scratch.
            cpu.eip += (0);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        int ediTmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // This value is both the base for the second push and what cpu.esp becomes if that push
        // faults.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssTmp, espTmp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ssTmp, ediTmp, espAfterFirstPush);
        } catch (ProcessorException e) {
            cpu.esp = espAfterFirstPush;
            // The increment of 1 equals positions[0], the end of the first instruction and so the
            // start of the faulting second push.
            cpu.eip += (1);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        int ebpTmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int espAfterSecondPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssTmp, espAfterFirstPush);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ssTmp, ebpTmp, espAfterSecondPush);
        } catch (ProcessorException e) {
            cpu.esp = espAfterSecondPush;
            cpu.eip += (2);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // Stack frame: esp -= 48, then store AL at [esp+28]
        Segment seg0Tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssTmp);
        // The third push's adjusted ESP goes straight into the subtraction and is never written to
        // cpu.esp on its own; only newEsp is committed afterwards.
        int espLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(
                ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssTmp, espAfterSecondPush));
        int immediateTmp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(espLoaded, immediateTmp);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(subResult);
        // For example, if newEsp were 0x1FD0, AL goes to 0x1FEC, and the later DL store and byte
        // load use 0x1FE8.
        int addr0Tmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 28);
        int eaxTmp = cpu.eax;
        int alTmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxTmp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0Tmp, addr0Tmp, alTmp);
        } catch (ProcessorException e) {
            // The subtraction has finished before this store, so its six flags and newEsp are
            // committed. The increment of 6 matches positions[6..11], where that instruction ends.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded), immediateTmp);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp), 28);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eip += (6);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // The address is rebuilt from a reset base with displacement 24 instead of reusing the AL
        // address.
        seg0Tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssTmp);
        addr0Tmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 24);
        int edxTmp = cpu.edx;
        int dlTmp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTmp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0Tmp, addr0Tmp, dlTmp);
        } catch (ProcessorException e) {
            // The state is the same as for the AL store fault because no flag-writing instruction
            // runs between the two stores, but eip advances to 10, where the DL store begins.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded), immediateTmp);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 24);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eip += (10);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        seg0Tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssTmp);
        addr0Tmp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 24);
        // Declared outside the try so that the byte read stays available to the EDX rebuild after
        // the block.
        int loadedByte;
        try {
            // Reads back the stack slot that the DL store just wrote.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0Tmp, addr0Tmp);
        } catch (ProcessorException e) {
            // At this fault the two self-XOR instructions ending at offsets 16 and 18 have
            // finished, so EAX and EDX are committed as their XOR results and eip moves to 18.
            // Parity, zero and sign come from the XOR result, carry and overflow come from the
            // argument-less bitwise helpers, and auxiliary carry keeps the value from the earlier
            // subtraction.
            int clearedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTmp),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxTmp)));
            int clearedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxTmp),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxTmp)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTmp),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxTmp)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTmp),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxTmp)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTmp),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxTmp)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsp), 24);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.edx = clearedEdx;
            cpu.eax = clearedEax;
            cpu.eip += (18);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // eax = 0 with AL = BL; edx = 0 with DL = loaded byte
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTmp),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxTmp))),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(cpu.ebx));
        // Together with newEax above, this value is built from locals only; cpu.eax and cpu.edx
        // are written at the end or in the jump's fault handler.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxTmp),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxTmp))),
                loadedByte);
        Segment csTmp = cpu.cs;
        // cpu.eip has not changed yet, so this is the block start plus 28, the value getX86Length
        // reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 28);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        // The AND result only feeds the flags and the jump test; EAX and EDX keep newEax and
        // newEdx.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax));
        // Computed once and used both as the jump condition and as the committed zero flag, so the
        // two always agree.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try {
            // The helper gets the code segment, the end-of-block address, the 8-bit offset 14 and
            // the zero flag, and it may throw, so its result is kept in a local until it succeeds.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(csTmp, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The AND has finished, so its flags, newEsp, newEdx and newEax are committed, and eip
            // moves to 26, the start of the jump according to positions[45..48].
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += (26);
            cpu.handleProtectedModeException(e);
            return 12;
        }
        // The flags use the same sources as in the jump's fault handler, so the success path and
        // the fault path leave identical flags.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, immediateTmp,
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(espLoaded));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned the helper's absolute result rather than incremented, so the branch
        // target or the fall-through address comes entirely from the jump helper.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        // Registers are stored only after every throwing step has passed, so a completed run never
        // leaves a partial commit.
        return 12;
    }

    /**
     * The value 28 equals the last entry of getPositions and the length execute adds to eip to
     * reach the end of the block.
     */
    public int getX86Length() {
        return 28;
    }

    /**
     * The value 12 equals the number of distinct values in getPositions (1, 2, 3, 6, 10, 14, 16,
     * 18, 22, 24, 26, 28) and the value execute returns.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * Builds a new array on each call, so callers may change the result without affecting later
     * calls. Entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[53];
        codes[0] = 204; codes[1] = 514;
        codes[2] = 208; codes[3] = 514;
        codes[4] = 241; codes[5] = 514;
        codes[6] = 240; codes[7] = 168;
        codes[8] = 48; codes[9] = 16;
        codes[10] = 256; codes[11] = 167;
        codes[12] = 34; codes[13] = 5;
        codes[14] = 311; codes[15] = 3;
        codes[16] = 28; codes[17] = 66;
        codes[18] = 0; codes[19] = 110;
        codes[20] = 5; codes[21] = 311;
        codes[22] = 3; codes[23] = 24;
        codes[24] = 66; codes[25] = 0;
        codes[26] = 220; codes[27] = 217;
        codes[28] = 41; codes[29] = 209;
        codes[30] = 191; codes[31] = 152;
        codes[32] = 192; codes[33] = 41;
        codes[34] = 155; codes[35] = 191;
        codes[36] = 5; codes[37] = 311;
        codes[38] = 3; codes[39] = 24;
        codes[40] = 22; codes[41] = 115;
        codes[42] = 0; codes[43] = 131;
        codes[44] = 24; codes[45] = 220;
        codes[46] = 192; codes[47] = 57;
        codes[48] = 191; codes[49] = 2;
        codes[50] = 8; codes[51] = 14;
        codes[52] = 45;
        return codes;
    }

    /**
     * The values never decrease, and each group of equal values covers the entries for one
     * instruction. The fault handlers in execute add the previous group's value to eip, for
     * example 6 when the store covered by entries 12 to 18 faults.
     */
    public int[] getPositions() {
        int[] positions = new int[53];
        positions[0] = 1; positions[1] = 1;
        positions[2] = 2; positions[3] = 2;
        positions[4] = 3; positions[5] = 3;
        positions[6] = 6; positions[7] = 6;
        positions[8] = 6; positions[9] = 6;
        positions[10] = 6; positions[11] = 6;
        positions[12] = 10; positions[13] = 10;
        positions[14] = 10; positions[15] = 10;
        positions[16] = 10; positions[17] = 10;
        positions[18] = 10; positions[19] = 14;
        positions[20] = 14; positions[21] = 14;
        positions[22] = 14; positions[23] = 14;
        positions[24] = 14; positions[25] = 14;
        positions[26] = 16; positions[27] = 16;
        positions[28] = 16; positions[29] = 16;
        positions[30] = 16; positions[31] = 18;
        positions[32] = 18; positions[33] = 18;
        positions[34] = 18; positions[35] = 18;
        positions[36] = 22; positions[37] = 22;
        positions[38] = 22; positions[39] = 22;
        positions[40] = 22; positions[41] = 22;
        positions[42] = 22; positions[43] = 24;
        positions[44] = 24; positions[45] = 26;
        positions[46] = 26; positions[47] = 26;
        positions[48] = 26; positions[49] = 28;
        positions[50] = 28; positions[51] = 28;
        positions[52] = 28;
        return positions;
    }

    /**
     * Prints the block's toString followed by one "index: value" line for each of the 53 entries
     * from getMicrocodes; getPositions is not included.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
