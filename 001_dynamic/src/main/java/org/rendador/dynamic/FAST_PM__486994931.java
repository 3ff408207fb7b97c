/*
 * Runs a two-instruction block that ANDs the byte in AH with 16 and keeps only the resulting
 * flags. It then takes a short conditional jump on the zero flag with offset 2. Values are held in
 * locals and written to the Processor at the end, or in the fault handler once the first
 * instruction has completed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__486994931 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int nextBlock = 2;
        Segment seg0 = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(2);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(cpu.eax);
        int reg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        // The AND result is never stored to a register; it only feeds the flag helpers and the
        // jump's zero flag.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, reg2);
        boolean flag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, nextEip, offset, flag);
        } catch (ProcessorException pe1) {
            // Carry and overflow come from helpers that take no operands, so they do not depend on
            // reg0.
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            // The AND had completed, so its flags are committed and eip moves past its 3 bytes to
            // the faulting jump.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe1);
            return nextBlock;
        }
        boolean flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean flag7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean flag8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(flag8);
        cpu.setSignFlag(flag7);
        cpu.setZeroFlag(flag);
        cpu.setParityFlag(flag6);
        cpu.setCarryFlag(flag5);
        // On the normal path only flags and eip change; the returned 2 equals getX86Count.
        cpu.eip = target;
        return nextBlock;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {46, 26, 16, 57, 39, 2, 8, 2, 23};
    }

    public int[] getPositions()
    {
        // Entries line up with getMicrocodes: five microcodes at offset 3 and four at offset 5,
        // the block's full length.
        return new int[] {3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();

        s.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
            s.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return s.toString();
    }
}
