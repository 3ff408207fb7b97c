/*
 * Runs a compiled block of two protected-mode x86 instructions as one step. The first instruction
 * compares a dword, read through DS at a fixed displacement, with the immediate 0. The second is a
 * JZ with a 32-bit offset. The zero flag is computed first, because the jump needs it. All other
 * flag writes wait until the jump helper has returned or thrown. If either step raises a
 * ProcessorException, eip is moved to the faulting instruction and
 * cpu.handleProtectedModeException takes over. The getters describe the same 13 bytes of x86 code.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__453216248 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns instruction_count (2), including both fault paths, so callers see the
     * same count whether or not the block finished.
     */
    public int execute(Processor cpu)
    {
        int instruction_count = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The displacement is an immediate, so the address needs no register state.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065168);
        int value;
        try {
            // This read can fault. At this point nothing has been written to cpu, so the handler
            // adds 0 to eip and the fault is reported against the compare, the block's first
            // instruction.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065168);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        Segment cs = cpu.cs;
        // cpu.eip has not changed since entry, so nextEip is the block start plus 13, which is the
        // fall-through address after both instructions.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(119);
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // The operand is the immediate 0. The difference therefore depends only on the loaded
        // dword.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, operand);
        // The zero flag is computed ahead of the jump because the jump helper takes it as input.
        // The other five flags are derived only after the helper returns or throws.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int target;
        try {
            // The helper takes cs, the fall-through address, the offset 119 and zflag, and returns
            // the new eip. It may throw. In that case the handler commits all six flags, then adds
            // 7 so eip points at the jump.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // The compare has completed, so its flags are committed before the fault is handled.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return instruction_count;
        }
        // The success path repeats the handler's flag computation. The difference is that eip is
        // set to the helper's result instead of being advanced.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = target;
        return instruction_count;
    }

    public int getX86Length()
    {
        // This is the same byte count that execute adds to eip to find the fall-through address.
        return 13;
    }

    public int getX86Count()
    {
        // This matches instruction_count in execute.
        return 2;
    }

    public int[] getMicrocodes()
    {
        // The 13 entries pair by index with the 13 entries of getPositions, so both arrays must
        // keep the same length and order.
        int[] overall = new int[13];
        overall[0] = 14;
        overall[1] = 229;
        overall[2] = -31984;
        overall[3] = 169;
        overall[4] = 168;
        overall[5] = 0;
        overall[6] = 16;
        overall[7] = 167;
        overall[8] = 0;
        overall[9] = 2;
        overall[10] = 255;
        overall[11] = 119;
        overall[12] = 417;
        return overall;
    }

    public int[] getPositions()
    {
        // Entries 0–8 hold 7 and entries 9–12 hold 13. These are the eip advance used when the
        // jump faults and the block length, so each value is the byte offset reached after the
        // instruction the paired microcode belongs to.
        int[] overall = new int[13];
        overall[0] = 7;
        overall[1] = 7;
        overall[2] = 7;
        overall[3] = 7;
        overall[4] = 7;
        overall[5] = 7;
        overall[6] = 7;
        overall[7] = 7;
        overall[8] = 7;
        overall[9] = 13;
        overall[10] = 13;
        overall[11] = 13;
        overall[12] = 13;
        return overall;
    }
}
