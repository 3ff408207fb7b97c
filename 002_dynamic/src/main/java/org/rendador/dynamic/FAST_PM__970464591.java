/*
 * Runs a fixed 4-byte, two-instruction sequence against a Processor in protected mode. eax is
 * passed to both operand loaders, the AND helper combines the two values, and the zero flag is
 * taken from the result. The JZ helper then picks the new eip from that flag and an 8-bit offset
 * of 16. Flags are written back to the cpu on both the normal path and the exception path, before
 * eip is changed. The getters give the caller the block's byte length, its instruction count, its
 * microcode list and each microcode's byte position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__970464591 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu0)
    {
        // Both return paths report 2, so the caller counts both instructions as executed even when
        // the jump helper throws.
        int count0 = 2;
        Segment cs = cpu0.cs;
        // Fall-through address for the whole 4-byte block, handed to the jump helper along with
        // the offset.
        int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu0.eip, 4);
        // The immediate 16 also appears in slot 6 of getMicrocodes, so the two values must change
        // together.
        int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        int eax = cpu0.eax;
        int reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        int andResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // Only the zero flag feeds the jump decision; the other flags are computed afterwards on
        // each path.
        boolean zeroFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int targetEip;
        try
        {
            // This call may throw ProcessorException, and cpu0.eip still holds the block start
            // here because it is assigned only after this call returns normally.
            targetEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e1)
        {
            boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            cpu0.setOverflowFlag((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32()));
            cpu0.setSignFlag(signFlag);
            cpu0.setZeroFlag(zeroFlag);
            cpu0.setParityFlag(parityFlag);
            cpu0.setCarryFlag(carryFlag);
            // For example, an eip of 0x4000 becomes 0x4002. That is the position getPositions
            // records for the first four microcodes, so the fault is reported at the jump with the
            // first instruction already retired.
            cpu0.eip += 2;
            // Flags and eip are updated before this call so the handler sees the state left by the
            // first instruction.
            cpu0.handleProtectedModeException(e1);
            return count0;
        }

        // The carry and overflow helpers take no argument, so their results never depend on eax.
        boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        cpu0.setOverflowFlag((org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32()));
        cpu0.setSignFlag(signFlag);
        cpu0.setZeroFlag(zeroFlag);
        cpu0.setParityFlag(parityFlag);
        cpu0.setCarryFlag(carryFlag);
        // targetEip is a complete eip returned by the helper, so it is assigned rather than added
        // to the current eip.
        cpu0.eip = targetEip;
        return count0;
    }
    /**
     * Matches the 4 passed when computing nextEip; changing one without the other breaks the
     * fall-through address.
     */
    public int getX86Length()
    {
        return 4;
    }
    /**
     * Matches count0 returned by execute on both paths.
     */
    public int getX86Count()
    {
        return 2;
    }
    /**
     * A new eight-entry array is built on each call, so callers can modify the result without
     * affecting later calls.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes0 = new int[8];
        microcodes0[0] = 152;
        microcodes0[1] = 192;
        microcodes0[2] = 57;
        microcodes0[3] = 191;
        microcodes0[4] = 2;
        microcodes0[5] = 8;
        microcodes0[6] = 16;
        microcodes0[7] = 45;
        return microcodes0;
    }
    /**
     * There is one entry per microcode. The first four hold 2 and the last four hold 4, the byte
     * offset reached after each one's instruction.
     */
    public int[] getPositions()
    {
        int[] positions0 = new int[8];
        positions0[0] = 2;
        positions0[1] = 2;
        positions0[2] = 2;
        positions0[3] = 2;
        positions0[4] = 4;
        positions0[5] = 4;
        positions0[6] = 4;
        positions0[7] = 4;
        return positions0;
    }
}
