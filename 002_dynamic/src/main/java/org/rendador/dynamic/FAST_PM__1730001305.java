/*
 * Runs four protected-mode x86 instructions, 13 bytes in all, as one block on a Processor. EBX is
 * set to EDX minus one and stored as a dword at a fixed DS offset. EBX is then ANDed with itself,
 * and a short conditional jump chooses the next EIP from the zero result. Register, flag and EIP
 * changes stay in locals until an exit writes them to the processor. Each fault path first moves
 * EIP forward to the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1730001305 extends ProtectedModeTemplateBlock {

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    public int execute(Processor cpu) {
        boolean savflag;
        int saveval;
        int op;
        int param0, param1;
        int delta;
        Segment seg;

        // The store goes to DS at the constant displacement 2340148 with no base register, and
        // this address is computed before EBX changes.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        op = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2340148);
        // saveval holds the new EBX value, committed to the processor at every exit
        param0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(saveval = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), -1))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, op, param0);
        } catch (ProcessorException p) {
            // On a store fault, EBX is committed and EIP moves 3 bytes forward to the faulting
            // store before the exception is handed on. This path also returns 4.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2340148);
            cpu.ebx = saveval;
            cpu.eip += 3;
            cpu.handleProtectedModeException(p);
            return 4;
        }

        seg = cpu.cs;
        // op is the fall-through address, the current EIP plus this block's 13 bytes. The jump
        // helper combines it with the 8-bit displacement 12 and the zero flag.
        op = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        delta = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        // EBX AND EBX leaves the value unchanged, so the zero flag depends only on whether EBX is
        // 0. With EDX = 1, for example, EBX is 0.
        savflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(param1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(saveval), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(saveval)));
        try {
            op = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg, op, delta, savflag);
        } catch (ProcessorException p) {
            // If the jump helper faults, the test's flags and EBX are still committed, and EIP
            // moves 11 bytes forward to the jump. The earlier instructions' effects stay in place.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(param1);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(param1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(savflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = saveval;
            cpu.eip += 11;
            cpu.handleProtectedModeException(p);
            return 4;
        }

        // Carry and overflow come from helpers that take no operand, while parity and sign come
        // from the AND result. All of them are written only after the jump helper returns.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(param1);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(param1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(savflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes whichever address the jump helper returned, so no further adjustment is made
        // here.
        cpu.eip = op;
        cpu.ebx = saveval;
        return 4;
    }

    public int[] getMicrocodes() {
        // These entries pair by index with getPositions, and both arrays have 21 entries.
        return new int[]{14, 309, 3, -1, 79, 200, 0, 199, 14, 229, -19148, 161, 0, 199, 222, 57, 191, 2, 8, 12, 23};
    }

    public int[] getPositions() {
        // Each offset belongs to the microcode at the same index. The values 3, 11 and 13 match
        // the fault-path EIP steps and getX86Length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 13, 13, 13, 13};
    }
}
