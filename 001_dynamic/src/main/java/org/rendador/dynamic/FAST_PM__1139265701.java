/*
 * Runs a fixed six-instruction protected-mode x86 sequence on a Processor. It reads two bytes
 * through the DS segment at fixed offsets and XORs the second, held as BH, with DH. It writes the
 * result back, moves DH into AH and ends in a relative jump. Register and flag results stay in
 * local temporaries and reach cpu only at the end or inside a catch block, so after a
 * ProcessorException cpu holds exactly the work finished before the faulting instruction.
 * getMicrocodes and getPositions describe the same sequence as two parallel 29-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1139265701 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int eaxTemp0;
        int eaxTemp1;

        int eipTemp0;
        int eipTemp1;

        int reg0Temp0;
        int reg0Temp1;
        int reg0Temp2;

        boolean bitwiseFlagTemp0;
        boolean bitwiseFlagTemp1;
        boolean bitwiseFlagTemp2;
        boolean bitwiseFlagTemp3;
        boolean bitwiseFlagTemp4;

        int ebxTemp0;

        int edxTemp0;

        Segment dsTemp0;
        Segment segmentTemp0;

        // Six matches the six distinct end offsets in getPositions (5, 11, 13, 15, 21, 23), and
        // every exit path returns this count whether or not a fault occurred.
        int x86Count = 6;


        // DS is captured once and reloaded into segmentTemp0 before each memory access, so every
        // access in the block uses the same DS value.
        dsTemp0 = cpu.ds;
        segmentTemp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsTemp0);

        // The byte read here is folded into AL of eax only later; cpu.eax is not touched until a
        // commit point.
        try {
            eaxTemp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segmentTemp0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667491));

        } catch (ProcessorException pe) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667491);
            // Nothing has completed yet, so no register is committed and eip stays at the block
            // start, which is the faulting instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        segmentTemp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsTemp0);

        try {
            reg0Temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segmentTemp0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490));

        } catch (ProcessorException pe) {

            // The first read has completed, so its byte is committed to AL before the fault is
            // handled; eip += 5 moves to the second instruction, since 5 is where the first group
            // ends in getPositions.
            eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, eaxTemp0);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490);
            cpu.eax = eaxTemp1;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        segmentTemp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsTemp0);

        // BH receives the second byte and is then replaced by BH XOR DH; reg0Temp1 keeps the XOR
        // result because the parity, zero and sign flags are all computed from it later.
        ebxTemp0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(cpu.ebx, reg0Temp0);

        edxTemp0 = cpu.edx;
        reg0Temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxTemp0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(edxTemp0));
        ebxTemp0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ebxTemp0, reg0Temp1);

        reg0Temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebxTemp0);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segmentTemp0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490), reg0Temp2);

        } catch (ProcessorException pe) {

            // When the write-back faults, AL, AH (from DH), EBX and the XOR flags are all
            // committed, so those steps count as done. eip += 15 is where the write's group starts
            // in getPositions, so the write is the instruction retried. Example: BH = 0x0F and DH
            // = 0xFF commit EBX with BH = 0xF0 even though memory was not changed.
            eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, eaxTemp0), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxTemp0));

            bitwiseFlagTemp0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            bitwiseFlagTemp1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667490);
            cpu.setOverflowFlag(bitwiseFlagTemp4);
            cpu.setSignFlag(bitwiseFlagTemp3);
            cpu.setZeroFlag(bitwiseFlagTemp2);
            cpu.setParityFlag(bitwiseFlagTemp1);
            cpu.setCarryFlag(bitwiseFlagTemp0);
            cpu.ebx = ebxTemp0;
            cpu.eax = eaxTemp1;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }


        // On the success path AH is set from DH only after the write, but the result matches the
        // catch above because neither value depends on the write.
        eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, eaxTemp0), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxTemp0));

        segmentTemp0 = cpu.cs;
        // eipTemp0 is eip advanced by the whole block length (23) and eipTemp1 is the 8-bit
        // displacement 10; the jump method combines them with CS to give the new eip.
        eipTemp0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        eipTemp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);

        try {
            eipTemp0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(segmentTemp0, eipTemp0, eipTemp1);

        } catch (ProcessorException pe) {
            // A fault in the jump commits every register and flag result of the block and sets eip
            // to offset 21, the start of the last group, so only the jump is retried.
            eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, eaxTemp0), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edxTemp0));

            bitwiseFlagTemp0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            bitwiseFlagTemp1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
            bitwiseFlagTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(bitwiseFlagTemp4);
            cpu.setSignFlag(bitwiseFlagTemp3);
            cpu.setZeroFlag(bitwiseFlagTemp2);
            cpu.setParityFlag(bitwiseFlagTemp1);
            cpu.setCarryFlag(bitwiseFlagTemp0);
            cpu.ebx = ebxTemp0;
            cpu.eax = eaxTemp1;
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // Flags are derived only after the jump succeeds and use the XOR result in reg0Temp1;
        // carry and overflow come from methods that take no operand.
        bitwiseFlagTemp0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        bitwiseFlagTemp1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
        bitwiseFlagTemp2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
        bitwiseFlagTemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0Temp1);
        bitwiseFlagTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bitwiseFlagTemp4);
        cpu.setSignFlag(bitwiseFlagTemp3);
        cpu.setZeroFlag(bitwiseFlagTemp2);
        cpu.setParityFlag(bitwiseFlagTemp1);
        cpu.setCarryFlag(bitwiseFlagTemp0);
        // All results are committed together after the last step that can fault, so this path
        // writes no partial state.
        cpu.eip = eipTemp0;
        cpu.ebx = ebxTemp0;
        cpu.eax = eaxTemp1;

        return x86Count;
    }

    /**
     * Byte length of the whole sequence; it equals the final entry of getPositions and the amount
     * added to eip before the jump.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Entries 2, 8 and 22 repeat the fixed memory offsets used in execute, and entry 27 repeats
     * the jump displacement 10.
     */
    public int[] getMicrocodes() {
        int[] uCode = new int[29];
        uCode[0] = 14;
        uCode[1] = 229;
        uCode[2] = 2667491;
        uCode[3] = 22;
        uCode[4] = 24;
        uCode[5] = 0;
        uCode[6] = 14;
        uCode[7] = 229;
        uCode[8] = 2667490;
        uCode[9] = 22;
        uCode[10] = 58;
        uCode[11] = 0;
        uCode[12] = 65;
        uCode[13] = 176;
        uCode[14] = 41;
        uCode[15] = 58;
        uCode[16] = 39;
        uCode[17] = 175;
        uCode[18] = 60;
        uCode[19] = 65;
        uCode[20] = 14;
        uCode[21] = 229;
        uCode[22] = 2667490;
        uCode[23] = 66;
        uCode[24] = 0;
        uCode[25] = 2;
        uCode[26] = 8;
        uCode[27] = 10;
        uCode[28] = 70;
        return uCode;
    }

    /**
     * Parallel to getMicrocodes: entry i is the byte offset where the instruction owning microcode
     * i ends, so a run of equal values marks one instruction; the six runs here end at 5, 11, 13,
     * 15, 21 and 23.
     */
    public int[] getPositions() {
        int[] positions = new int[29];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 21;
        positions[20] = 21;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        return positions;
    }

    /**
     * Emits toString, then one "index: value" line per microcode, 29 lines for this block.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
