/*
 * Runs a two-instruction block of 12 bytes. First, esi minus the immediate 1994 produces the zero
 * flag. Then a conditional jump helper uses that flag to pick the next eip. All work happens in
 * locals, and flags and eip reach the cpu only after the jump helper returns or throws. The
 * metadata methods describe the same block: length 12, count 2, and nine microcodes whose
 * positions end at 12.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2145711989 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Both exits return this value, and it equals getX86Count, so it counts instructions
        // rather than bytes.
        int eip_diff = 2;
        Segment SR_cs = cpu.cs;
        // Address just past the whole block (eip plus 12), handed to the jump helper as the
        // fall-through point.
        int reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(152);
        int reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int reg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1994);
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg5, reg4);
        // Only the zero flag is needed before the jump; the other flags are derived later from the
        // same locals, so both exits commit identical flag values.
        boolean b0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        int reg3;
        boolean b1, b2, b3, b4, b5;

        try {
            // reg1 changes from the immediate 152 to the helper's result; if the helper throws,
            // reg1 keeps 152 and is never read.
            reg1 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(SR_cs, reg0, reg1, b0);
        } catch (ProcessorException e) {
            reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5);
            b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg4);
            b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg4, reg3);
            b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg4, reg3);
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b0);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            // Moves eip only past the first 6-byte instruction, whose flags were just committed,
            // so the exception is handled with eip on the jump.
            cpu.eip += (6);
            cpu.handleProtectedModeException(e);

            return eip_diff;
        }
        reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg5);
        b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg4);
        b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg4, reg3);
        b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg4, reg3);
        cpu.setOverflowFlag(b5);
        cpu.setSignFlag(b4);
        cpu.setZeroFlag(b0);
        cpu.setAuxiliaryCarryFlag(b3);
        cpu.setParityFlag(b2);
        cpu.setCarryFlag(b1);
        // Flags are set before eip changes, matching the order on the exception path.
        cpu.eip = reg1;

        return eip_diff;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[9];
        int c = 0;

        // Each entry pairs by index with the entry returned by getPositions.
        ret[c++] = 204;
        ret[c++] = 168;
        ret[c++] = 1994;
        ret[c++] = 16;
        ret[c++] = 167;
        ret[c++] = 2;
        ret[c++] = 255;
        ret[c++] = 152;
        ret[c++] = 417;

        return ret;
    }

    public int[] getPositions()
    {
        int[] ret = new int[9];
        int c = 0;

        // Byte offset where each microcode's instruction ends: the first five entries belong to
        // the 6-byte first instruction, and the last four to the jump ending at 12, equal to
        // getX86Length.
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;

        return ret;
    }
}
