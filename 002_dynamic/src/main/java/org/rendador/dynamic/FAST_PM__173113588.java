/*
 * Runs two protected-mode x86 instructions, 11 bytes in all, as one block. A 16-bit word is read
 * from DS at EDX plus 30, and 1 is subtracted from it only to produce flags. A conditional jump
 * with a 32-bit displacement then chooses the next EIP. The difference is never written to memory
 * or to a register. Flags and EIP reach the Processor only at an exit, and each fault path sets
 * EIP to the offset of the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__173113588 extends ProtectedModeTemplateBlock {

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 2;
    }

    public int execute(Processor cpu) {
        int op;
        int param0, param1, param2;
        boolean savflag;
        int delta;
        Segment seg;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        op = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 30);
        try {
            // A read fault happens before anything changes, so EIP stays at offset 0. The address
            // is recomputed before the exception is handed on.
            param0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, op);
        } catch (ProcessorException p) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 30);
            cpu.eip += 0;
            cpu.handleProtectedModeException(p);
            return 2;
        }

        // param2 keeps the loaded operand because param0 is reused for the difference, and the
        // auxiliary and overflow helpers need both values.
        param2 = param0;
        seg = cpu.cs;
        // op is the fall-through address, EIP plus 11. The jump helper applies displacement 114 to
        // it depending on the zero flag.
        op = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        delta = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(114);
        param1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(1);
        // For example, a loaded word of 1 gives 1 - 1 = 0, which sets the zero flag. The zero test
        // is made by a 16-bit flag helper.
        param0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(param2, param1);
        savflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(param0);
        try {
            op = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(seg, op, delta, savflag);
        } catch (ProcessorException p) {
            // If the jump helper faults, all six arithmetic flags are still committed, and EIP
            // moves 5 bytes forward to the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(param0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(param0);
            // param2 is reassigned here before it feeds the auxiliary and overflow helpers, so
            // those two calls have to come after this line.
            param2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(param2);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(param0, param1, param2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(param0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(param0, param1, param2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(savflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 5;
            cpu.handleProtectedModeException(p);
            return 2;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(param0);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(param0);
        param2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(param2);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(param0, param1, param2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(param0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(param0, param1, param2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(savflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // No register changes in this block, so only the flags and EIP are committed.
        cpu.eip = op;
        return 2;
    }

    public int[] getMicrocodes() {
        // These 14 entries pair by index with the 14 positions.
        return new int[]{14, 309, 3, 30, 9, 27, 1, 16, 36, 0, 2, 255, 114, 418};
    }

    public int[] getPositions() {
        // Offsets 5 and 11 match the fault path's EIP step and getX86Length.
        return new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11};
    }
}
