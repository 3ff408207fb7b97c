/*
 * Emulates a two-instruction protected-mode block with a combined length of 6 bytes. It reads a
 * dword from DS at EDX plus 4 and subtracts 1 from it, keeping only the flags. It then branches on
 * the zero flag with an 8-bit relative jump. Flags are committed only after the jump target is
 * resolved. Each path ends by fixing EIP and returning the instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_227760800 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int tempInt;
        int tempInt1;
        boolean tempBoolean;
        // The segment and effective address are resolved before the load so that the load is the
        // only step that can fault here.
        Segment segDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 4);
        try {
            // The load faults before any state is written, so the handler below leaves EIP
            // unchanged and no flags are set.
            tempInt = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segDS, tempInt);

        } catch (ProcessorException e) {
            tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
            tempInt = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tempInt, 4);
            // The fault is charged to the first instruction, whose offset within the block is 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        Segment segCS = cpu.cs;
        // The jump is relative to the address just past the whole 6-byte block, not past the first
        // instruction.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        tempInt1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt, tempInt1);
        // Only the zero flag is computed before the jump, because the conditional jump needs it.
        // The rest waits until the jump cannot fault.
        tempBoolean = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // If the jump target check faults, the subtraction has already completed, so its flags
            // are committed and EIP advances past the 4-byte first instruction before the
            // exception is raised.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segCS, nextEip, jumpOffset, tempBoolean);
        } catch (ProcessorException e) {
            int tempInt2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt);
            boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt2, tempInt1);
            boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempInt1, tempInt2);
            boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempInt1, tempInt2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean4);
            cpu.setSignFlag(tempBoolean3);
            cpu.setZeroFlag(tempBoolean);
            cpu.setAuxiliaryCarryFlag(tempBoolean2);
            cpu.setParityFlag(tempBoolean1);
            cpu.setCarryFlag(tempBoolean0);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // The same flag set is written here as in the fault path, so both exits leave identical
        // flags.
        int tempInt2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt);
        boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt2, tempInt1);
        boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempInt1, tempInt2);
        boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempInt1, tempInt2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBoolean4);
        cpu.setSignFlag(tempBoolean3);
        cpu.setZeroFlag(tempBoolean);
        cpu.setAuxiliaryCarryFlag(tempBoolean2);
        cpu.setParityFlag(tempBoolean1);
        cpu.setCarryFlag(tempBoolean0);
        // EIP is assigned outright rather than incremented, since the jump helper returns either
        // the fall-through or the taken address.
        cpu.eip = targetEip;
        return 2;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Each microcode here is paired by index with an entry of the positions array.
        return new int[]{14, 309, 3, 4, 169, 168, 1, 16, 167, 0, 2, 8, 12, 23};
    }

    public int[] getPositions() {
        // The positions give the x86 byte offset reached after each microcode: the first ten
        // belong to the 4-byte instruction, the last four to the jump ending at 6.
        return new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
