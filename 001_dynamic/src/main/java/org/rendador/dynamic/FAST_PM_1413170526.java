/*
 * Runs two guest instructions as one block. It sets EBP to EBP minus the immediate 0 with full
 * subtraction flags, then takes a conditional jump decided by the sign of the result. As in the
 * other blocks, execute computes values into locals and commits EBP, the flags and EIP only after
 * the jump helper returns. If the jump throws ProcessorException, the catch still commits EBP and
 * the flags, advances EIP by 3 and passes the exception to the Processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1413170526 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int ebp = cpu.ebp;
        int reg0 = 0, reg1 = 0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        // Subtracting 0 leaves EBP's value unchanged, but the flags are still recomputed. For
        // example, EBP 0x80000000 yields a true sign result.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        Segment codeSeg = cpu.cs;
        // 9 is the whole block length, the same value getX86Length returns.
        int offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16434);
        boolean test = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        try {
        // This is the only call that can throw here, because EBP and the sign result are computed
        // before the try.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSeg, offset, target, test);
        int reg1b = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1b, reg1));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setSignFlag(test);
        cpu.eip = eip;
        cpu.ebp = ebp;
        // Returns 2, matching getX86Count, on both paths.
        return 2;
            } catch (ProcessorException pe) {
        // Same value as the ebp computed before the try, rebuilt from reg2.
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        int reg1b = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1b, reg1));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2));
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg1b));
        cpu.setSignFlag(test);
        // 3 is the position of the first six microcode entries, the ones before the jump's
        // entries.
        cpu.eip += 3;
        cpu.ebp = ebp;
        cpu.handleProtectedModeException(pe);
        return 2;
        }
        }

        

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * 10 entries, index-aligned with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0x000000f1,
            0x000000a8,
            0x00000000,
            0x00000010,
            0x00000101,
            0x000000a7,
            0x00000002,
            0x000000ff,
            0x00004032,
            0x000001a6
        };
    }

    public int[] getPositions()
    {
        // The first six entries sit at position 3 and the last four at 9, the block length.
        return new int[]{
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009
        };
    }


    /**
     * Lists each microcode entry as its index followed by its decimal value, after the block's
     * toString.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            builder.append(i).append(": ").append(u[i]).append('\n');
        return builder.toString();
    }
}
