/*
 * Runs a fixed three-instruction piece of emulated protected-mode code against the Processor in
 * one call. EDX is combined with itself through the XOR helper to give a new EDX value. EBX is
 * combined with itself through the AND helper only to derive flags. The jump helper then gets CS,
 * the address 6 bytes on, the immediate 33 and the carry and zero flags, and returns the next EIP.
 * Every result stays in locals and is written to cpu only after the jump helper returns, so a
 * ProcessorException leaves cpu untouched until the catch commits what came before the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1900913887 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int tempInt0, tempInt1, tempInt2, tempInt3, tempInt4, tempInt5, tempInt6, tempInt7;
        Segment tempSegment0;
        boolean tempBool0, tempBool1, tempBool2, tempBool3;

        tempInt0 = cpu.edx;
        // EDX is read once into tempInt0 and fed to both operands; the result waits in tempInt1
        // and reaches cpu.edx only at the end.
        tempInt1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInt0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tempInt0)));
        tempSegment0 = cpu.cs;
        // The base handed to the jump is EIP plus the block's full 6 bytes, the same value
        // getX86Length returns.
        tempInt2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        tempInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        // The carry flag helper takes no operand; it is computed before the jump because the jump
        // helper reads it together with the zero flag.
        tempBool0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        tempInt4 = cpu.ebx;
        // tempInt5 is never written back to EBX; it only feeds the zero, parity and sign flag
        // helpers.
        tempInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tempInt4), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(tempInt4));
        tempBool1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempInt5);
        // Only the jump call can throw here, so every earlier local is already set when the catch
        // runs.
        try {
            tempInt6 = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(tempSegment0, tempInt2, tempInt3, tempBool0, tempBool1);
        } catch (ProcessorException pe) {
            // The catch recomputes the EDX result from tempInt0 instead of using tempInt1; the
            // inputs are unchanged, so the value is the same.
            tempInt7 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInt0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(tempInt0)));
            tempBool2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt5);
            tempBool3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt5);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(tempBool3);
            cpu.setZeroFlag(tempBool1);
            cpu.setParityFlag(tempBool2);
            cpu.setCarryFlag(tempBool0);
            cpu.edx = tempInt7;
            // EDX and the flags are committed first, and then EIP moves 4 of the block's 6 bytes,
            // so handleProtectedModeException sees both the register state and that position.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            // The catch path returns 3, the same count as the normal path and getX86Count.
            return 3;
        }
        // Parity and sign are derived only after the jump succeeds, since the jump reads just
        // carry and zero.
        tempBool2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempInt5);
        tempBool3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempInt5);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(tempBool3);
        cpu.setZeroFlag(tempBool1);
        cpu.setParityFlag(tempBool2);
        cpu.setCarryFlag(tempBool0);
        // EIP takes the jump helper's result in place of a plain sequential advance.
        cpu.eip = tempInt6;
        cpu.edx = tempInt1;
        return 3;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Builds a new array on each call, with 13 entries that pair index by index with
        // getPositions.
        return new int[]{0xdc, 0xd9, 0x29, 0xd1, 0xbf, 0xc7, 0xde, 0x39, 0xbf, 0x02, 0x08, 0x21, 0x63, };
    }

    public int[] getPositions()
    {
        // Entries rise from 2 through 4 to 6, ending at the byte length getX86Length reports; 4 is
        // also the EIP advance in the catch path.
        return new int[]{0x02, 0x02, 0x02, 0x02, 0x02, 0x04, 0x04, 0x04, 0x04, 0x06, 0x06, 0x06, 0x06, };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();

        // append(int) writes each code in decimal, so entry 11, 0x21, prints as "11: 33".
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');

        return sb.toString();
    }
}
