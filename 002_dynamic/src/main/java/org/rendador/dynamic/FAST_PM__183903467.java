/*
 * Runs a fixed four-instruction, nine-byte x86 sequence on a Processor in protected mode. It adds
 * 4 to EAX, increments EDX, subtracts 0x20 from the new EAX to set the flags, and takes a short
 * conditional jump on the result. Register and flag results stay in locals and are written back to
 * cpu only at an exit point. If the jump step throws a ProcessorException, everything computed
 * before the jump is committed and EIP is left at the jump. getMicrocodes and getPositions
 * describe the same sequence as parallel 19-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__183903467 extends ProtectedModeTemplateBlock {

    /**
     * Both exits return 4, the same value as getX86Count, whether or not the jump step throws.
     */
    public int execute(Processor cpu) {
        int returnX86Count = 4;
        int reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        int reg1i = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x4);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0i, reg1i);
        int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0i);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0i);
        int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0i);
        Segment seg0 = cpu.cs;
        int eip0 = cpu.eip;
        // eip0 becomes the address just past the whole 9-byte block, and it is passed to the jump
        // helper together with the offset 0xb.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 0x9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xb);
        reg1i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0);
        int reg2i = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x20);
        // reg3i is derived from the new EAX value and passed, with reg0i and reg2i, to the helpers
        // that derive the overflow, carry and auxiliary flags.
        int reg3i = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1i);
        // Worked example: an EAX of 0x1C becomes 0x20 above, and 0x20 - 0x20 gives reg0i = 0 with
        // sflag and oflag both false. Only the flags keep this result; EAX itself is written back
        // as eax0.
        reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1i, reg2i);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg2i, reg3i);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        int nextEip;
        try {
            // Only this step can throw. Under the x86 JNL rule, the jump is taken when the sign
            // flag equals the overflow flag, so the example above jumps.
            nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, eip0, jumpOffset, oflag, sflag);
        } catch (ProcessorException e) {
            // The catch repeats the EDX increment from cpu.edx. Nothing has been written back yet,
            // so cpu.edx still holds the old value and edx1 ends up equal to edx0.
            int reg4i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            reg4i = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg4i);
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4i);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3i, reg2i);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0i);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg2i, reg3i);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0i);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx1;
            cpu.eax = eax0;
            // 7 is the second-largest value in getPositions, so EIP is left at the start of the
            // faulting jump when the exception is handed to the processor.
            cpu.eip += 0x7;
            cpu.handleProtectedModeException(e);
            return returnX86Count;
        }
        // On success, the remaining four flags are computed only after the jump has returned. All
        // six flags, EIP, EDX and EAX are then stored together.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3i, reg2i);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0i, reg2i, reg3i);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0i);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = nextEip;
        cpu.edx = edx0;
        cpu.eax = eax0;
        return returnX86Count;
    }

    /**
     * Nine bytes, which equals the largest value in getPositions and the length passed to the EIP
     * update in execute.
     */
    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Opaque microcode numbers for this sequence; each index pairs with the same index in
     * getPositions.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[19];
        ret[0] = 152;
        ret[1] = 168;
        ret[2] = 4;
        ret[3] = 20;
        ret[4] = 155;
        ret[5] = 202;
        ret[6] = 220;
        ret[7] = 54;
        ret[8] = 209;
        ret[9] = 170;
        ret[10] = 152;
        ret[11] = 168;
        ret[12] = 32;
        ret[13] = 16;
        ret[14] = 167;
        ret[15] = 2;
        ret[16] = 8;
        ret[17] = 11;
        ret[18] = 149;
        return ret;
    }

    /**
     * Gives the position of each microcode entry within the 9-byte block. The four distinct values
     * 3, 4, 7 and 9 match getX86Count, and the last value equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[19];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 7;
        ret[15] = 9;
        ret[16] = 9;
        ret[17] = 9;
        ret[18] = 9;
        return ret;
    }
}
