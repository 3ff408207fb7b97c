/*
 * Runs a fixed sequence of four protected-mode x86 instructions as one Java method over a
 * Processor. It loads a byte from DS at an immediate address into AL, masks AL, then masks all of
 * EAX, and ends with a not-zero jump on that result. All writes go to locals and are committed
 * only after the jump. Each of the two throwing helpers, the memory load and the jump, has its own
 * catch. Each catch sets eip to the start of the failing instruction and hands the exception to
 * the processor. The getters describe the block's length, instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1129901089 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int count = 4;
        {
            int v0, v1, addr0, temp, temp_eip;
            Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
            try {
                // The load is the only step before the jump that can throw, and it is the first
                // instruction. Its catch therefore commits nothing and leaves eip at the block
                // start (+0).
                v0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, addr0);
            } catch (ProcessorException pe) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe);
                return count;
            }
            // temp carries eax through the two masks so each step sees the previous one's result.
            temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, v0);
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(temp);
            v1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(v0, v1);
            temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(temp, v0);
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp);
            v1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            v0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(v0, v1);
            // newEax holds the final EAX; v0 keeps the same value for the zero, parity and sign
            // helpers.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0);
            seg = cpu.cs;
            // The fall-through address is eip plus 14, and the jump helper applies the
            // displacement 6 from v1. For example, a loaded byte of 12 gives AL 8 and EAX 8, so
            // zflag is false and the jump is taken. A byte of 4 gives 0, and execution falls
            // through to eip+14.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
            v1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(v0);
            try {
                temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg, temp_eip, v1, zflag);
            } catch (ProcessorException pe) {
                // the jump faulted: commit the preceding instructions, then raise
                temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(v0);
                // Carry and overflow take no operands, so they do not depend on the result.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(v0);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(v0);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.eax = temp;
                // Adding 12 points eip at the jump, the last boundary before 14 in getPositions
                // (5, 7, 12, 14), after the load and both masks have been committed.
                cpu.eip += 12;
                cpu.handleProtectedModeException(pe);
                return count;
            }
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(v0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(v0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Called on both paths after the flags are computed, once the memory operand is no
            // longer needed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip = temp_eip;
            cpu.eax = newEax;
            return count;
        }
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Each entry pairs with the same index in getPositions; both arrays hold 22 values.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 229, 2678993, 22, 24, 0, 34, 26, 8, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 8, 6, 23};
    }

    /**
     * Values end at 14, equal to getX86Length, giving the byte offset reached after each
     * microcode's instruction.
     */
    public int[] getPositions() {
        return new int[]{5, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14};
    }

    /**
     * Builds toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++) sb.append(i).append(": ").append(code[i]).append('\n');
        return sb.toString();
    }
}
