/*
 * Runs a fixed four-instruction protected-mode sequence. It reads one byte through DS at a fixed
 * offset into AL, masks AL with 4 and masks the full EAX with 255. It then takes a short
 * conditional jump decided by whether that 32-bit result is zero. Results stay in temporaries and
 * reach cpu only after the jump succeeds, or inside a catch block that also sets eip to the
 * faulting instruction before passing the exception to handleProtectedModeException. getMicrocodes
 * and getPositions give the same sequence as two parallel 22-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1142831707 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        int eaxTemp0;

        int eipTemp0;
        int eipTemp1;

        int reg0Temp0;

        boolean bitwiseFlagTemp0;
        boolean bitwiseFlagTemp1;
        boolean bitwiseFlagTemp2;
        boolean bitwiseFlagTemp3;
        boolean bitwiseFlagTemp4;

        int eaxTemp1;

        Segment segmentTemp0;

        // Four matches the four distinct end offsets 5, 7, 12 and 14 in getPositions.
        int x86Count = 4;


        segmentTemp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        try {
            eaxTemp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segmentTemp0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993));

        } catch (ProcessorException pe) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
            // The read is the first instruction, so nothing is committed and eip stays at the
            // block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // These steps have no catch of their own. Example: a byte 0x3F gives 0x3F AND 4 = 4, then
        // EAX AND 255 keeps only that low byte, 4, so the zero flag is false.
        eaxTemp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, eaxTemp0);
        reg0Temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxTemp0);
        // eipTemp0 serves here as a scratch operand for the masks 4 and 255 before it receives the
        // real eip value.
        eipTemp0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);
        reg0Temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0Temp0, eipTemp0);
        eaxTemp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxTemp0, reg0Temp0);
        eaxTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTemp0);
        eipTemp0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        eaxTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(eaxTemp0, eipTemp0);
        segmentTemp0 = cpu.cs;
        // The jump base is eip plus the block length 14, and the 8-bit displacement is 6.
        eipTemp0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        eipTemp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The zero flag is computed before the jump because JNZ_O8 takes it as input; the other
        // flags wait until the jump succeeds.
        bitwiseFlagTemp2 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(eaxTemp0);

        try {
            eipTemp0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segmentTemp0, eipTemp0, eipTemp1, bitwiseFlagTemp2);

        } catch (ProcessorException pe) {
            // A faulting jump still commits EAX and all flags and sets eip to offset 12, the start
            // of the jump's group, so only the jump is retried.
            bitwiseFlagTemp0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            bitwiseFlagTemp1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(eaxTemp0);
            bitwiseFlagTemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(eaxTemp0);
            bitwiseFlagTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxTemp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(bitwiseFlagTemp4);
            cpu.setSignFlag(bitwiseFlagTemp3);
            cpu.setZeroFlag(bitwiseFlagTemp2);
            cpu.setParityFlag(bitwiseFlagTemp1);
            cpu.setCarryFlag(bitwiseFlagTemp0);
            cpu.eax = eaxTemp1;
            cpu.eip += 12;

            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // EAX and flags come from the masked 32-bit result; eip takes the jump's result only at
        // the end.
        eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxTemp0);
        bitwiseFlagTemp0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        bitwiseFlagTemp1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(eaxTemp0);
        bitwiseFlagTemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(eaxTemp0);
        bitwiseFlagTemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bitwiseFlagTemp4);
        cpu.setSignFlag(bitwiseFlagTemp3);
        cpu.setZeroFlag(bitwiseFlagTemp2);
        cpu.setParityFlag(bitwiseFlagTemp1);
        cpu.setCarryFlag(bitwiseFlagTemp0);
        cpu.eip = eipTemp0;
        cpu.eax = eaxTemp1;

        return x86Count;
    }

    /**
     * Equals the last entry of getPositions and the length added to eip before the jump.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Must agree with x86Count in execute.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * Entry 2 repeats the memory offset read in execute, and entries 8, 14 and 20 repeat the
     * immediates 4, 255 and 6.
     */
    public int[] getMicrocodes() {
        int[] uCode = new int[22];
        uCode[0] = 14;
        uCode[1] = 229;
        uCode[2] = 2678993;
        uCode[3] = 22;
        uCode[4] = 24;
        uCode[5] = 0;
        uCode[6] = 34;
        uCode[7] = 26;
        uCode[8] = 4;
        uCode[9] = 57;
        uCode[10] = 24;
        uCode[11] = 39;
        uCode[12] = 152;
        uCode[13] = 168;
        uCode[14] = 255;
        uCode[15] = 57;
        uCode[16] = 155;
        uCode[17] = 191;
        uCode[18] = 2;
        uCode[19] = 8;
        uCode[20] = 6;
        uCode[21] = 23;
        return uCode;
    }

    /**
     * Entry i is the end offset of the instruction that owns microcode i; the runs end at 5, 7, 12
     * and 14.
     */
    public int[] getPositions() {
        int[] positions = new int[22];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 14;
        positions[19] = 14;
        positions[20] = 14;
        positions[21] = 14;
        return positions;
    }

    /**
     * Emits toString followed by one "index: value" line for each of the 22 microcodes.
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
