package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1869208551 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {
        //BEGIN INSTRUCTION seg0
        Segment seg0 = cpu.cs;
        //END INSTRUCTION seg0

        //BEGIN INSTRUCTION eip
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        //END INSTRUCTION eip

        //BEGIN INSTRUCTION reg0
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        //END INSTRUCTION reg0

        //BEGIN INSTRUCTION eax
        int eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        //END INSTRUCTION eax

        //BEGIN INSTRUCTION reg1
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        //END INSTRUCTION reg1

        //BEGIN INSTRUCTION result
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax, reg1);
        //END INSTRUCTION result

        //BEGIN INSTRUCTION zflag
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        //END INSTRUCTION zflag

        try {
            //BEGIN INSTRUCTION eip
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, reg0, zflag);
            //END INSTRUCTION eip
        } catch (ProcessorException e) {
            // the SUB completed, so commit its flags before raising
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
            // These flags are recomputed in the handler because the SUB finished before the
            // conditional jump raised, so its full flag set must be visible.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
            // reg2 holds the original AL operand that the auxiliary-carry and overflow derivations
            // need alongside the result and reg1.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Two bytes puts eip at the jump, the second instruction; position 2 in getPositions
            // marks the end of the SUB.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            // Returns 2 even on fault, matching getX86Count.
            return 2;
        }

        //BEGIN INSTRUCTION cflag
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        //END INSTRUCTION cflag

        //BEGIN INSTRUCTION pflag
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        //END INSTRUCTION pflag

        //BEGIN INSTRUCTION reg2
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax);
        //END INSTRUCTION reg2

        //BEGIN INSTRUCTION aflag
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        //END INSTRUCTION aflag

        //BEGIN INSTRUCTION sflag
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        //END INSTRUCTION sflag

        //BEGIN INSTRUCTION oflag
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        //END INSTRUCTION oflag

        //BEGIN WRITEBACK OVERFLOW_FLAG
        cpu.setOverflowFlag(oflag);
        //END WRITEBACK OVERFLOW_FLAG

        //BEGIN WRITEBACK SIGN_FLAG
        cpu.setSignFlag(sflag);
        //END WRITEBACK SIGN_FLAG

        //BEGIN WRITEBACK ZERO_FLAG
        cpu.setZeroFlag(zflag);
        //END WRITEBACK ZERO_FLAG

        //BEGIN WRITEBACK AUXILLIARY_CARRY_FLAG
        cpu.setAuxiliaryCarryFlag(aflag);
        //END WRITEBACK AUXILLIARY_CARRY_FLAG

        //BEGIN WRITEBACK PARITY_FLAG
        cpu.setParityFlag(pflag);
        //END WRITEBACK PARITY_FLAG

        //BEGIN WRITEBACK CARRY_FLAG
        cpu.setCarryFlag(cflag);
        //END WRITEBACK CARRY_FLAG

        //BEGIN WRITEBACK eip
        cpu.eip = eip;
        //END WRITEBACK eip


        return 2;
    }

    /**
     * Two 2-byte instructions; the branch offset of 9 is relative to eip plus 4.
     */
    public int getX86Length() { return 4; }
    public int getX86Count() { return 2; }

    /**
     * Nine microcodes: the first five end at byte 2 (the SUB), the last four at byte 4 (the jump).
     */
    public int[] getMicrocodes() {
        int[] ret = new int[9];
        ret[0] = 34;
        ret[1] = 26;
        ret[2] = 1;
        ret[3] = 16;
        ret[4] = 44;
        ret[5] = 2;
        ret[6] = 8;
        ret[7] = 9;
        ret[8] = 23;
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[9];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        return ret;

    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
