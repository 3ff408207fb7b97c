/*
 * Runs a block of three instructions: a dword load from DS:[ECX+4] into EDX, a 32-bit compare of
 * EDX with -1, and a short JZ whose offset of 24 is relative to the end of the block. The compare
 * first yields only the zero flag the jump needs. The other five flags are computed after the jump
 * resolves, either at the final commit or on the jump's fault path. Registers and flags reach the
 * Processor only at those points, and each fault path moves EIP to the start of the faulting
 * instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// loads EDX from [ECX+4], compares it with -1 and jumps if equal
public class FAST_PM__87683212 extends ProtectedModeTemplateBlock
{
    public int getX86Length() { return 8; }

    public int getX86Count() { return 3; }

    public int[] getMicrocodes() { return new int[] {14, 308, 3, 4, 169, 209, 0, 220, 168, -1, 16, 167, 2, 8, 24, 45}; }

    /**
     * End offsets per microcode: the load ends at 3, the compare at 6 and the jump at 8.
     */
    public int[] getPositions() { return new int[] {3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8}; }

    public int execute(Processor cpu)
    {
        int x86count = 3;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
        int val0;
        try {
            val0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 4);
            // A failed load leaves EDX and the flags untouched, with EIP at the start of the
            // block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        int val1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(val0);

        Segment seg1 = cpu.cs;
        // Address just past the 8-byte block, which the short jump offset is relative to.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(24);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(val1);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // The compare is a subtraction kept only for its flags: EDX = 0xFFFFFFFF gives a result of
        // 0, so the zero flag is set and the jump is taken.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, nextEip, jumpOffset, flag4);
        } catch (ProcessorException e) {
            // the compare has completed, so its flags and EDX are committed before raising the fault
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag3);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag2);
            cpu.setParityFlag(flag1);
            cpu.setCarryFlag(flag0);
            cpu.edx = val1;
            // Offset 6 is the start of JZ, so the handler sees the jump as the faulting
            // instruction while the load and compare count as done.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86count;
        }

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag3);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag2);
        cpu.setParityFlag(flag1);
        cpu.setCarryFlag(flag0);
        // newEip is either the fall-through address nextEip or the jump target, as chosen by
        // flag4.
        cpu.eip = newEip;
        cpu.edx = val1;
        return x86count;
    }
}
