/*
 * Runs two x86 instructions as one step: EBX is XORed with itself, which always yields zero and
 * sets the flags from that zero, then an unconditional short jump with displacement 0x11 sets EIP.
 * The flags and EBX are written to the processor on both paths, because the XOR has completed even
 * when the jump faults. Only the success path takes the jump's computed EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_790920996 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        final int count = 2;
        int ram0 = cpu.ebx;
        // Any value XORed with itself is 0. For example, EBX = 0x1234 still gives tmp0 = 0.
        int tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ram0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ram0));
        int ram1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmp0);
        Segment ram2 = cpu.cs;
        // The jump is taken relative to the end of the block, which is EIP + 4.
        int ram3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 0x4);
        int ram4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x11);
        int ram5;
        try {
            // The target is block start + 4 + 0x11, which is block start + 21.
            ram5 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(ram2, ram3, ram4);
        } catch (ProcessorException e) {
            // commit the XOR result and its flags, then raise the fault
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmp0);
            boolean ram6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean ram7 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
            boolean ram8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
            boolean ram9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(ram9);
            cpu.setZeroFlag(ram8);
            cpu.setParityFlag(ram7);
            cpu.setCarryFlag(ram6);
            cpu.ebx = ebx;
            // The XOR occupies 2 bytes, so EIP is left on the jump that faulted.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean ram6 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        // With tmp0 always 0, ZF and PF come out set, while SF is clear because no bit is set; CF
        // and OF take no operand.
        boolean ram7 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
        boolean ram8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
        boolean ram9 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmp0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        cpu.setSignFlag(ram9);
        cpu.setZeroFlag(ram8);
        cpu.setParityFlag(ram7);
        cpu.setCarryFlag(ram6);
        // EIP comes from the jump result, while EBX is committed as the XOR's zero.
        cpu.eip = ram5;
        cpu.ebx = ram1;
        return count;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Holds 9 entries, paired index by index with the 9 entries of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
        0xc7,
        0xde,
        0x29,
        0xc8,
        0xbf,
        0x2,
        0x8,
        0x11,
        0x46,
        };
    }

    /**
     * The values never decrease, and the last one equals getX86Length, 4.
     */
    public int[] getPositions() {
        return new int[] {
        0x2,
        0x2,
        0x2,
        0x2,
        0x2,
        0x4,
        0x4,
        0x4,
        0x4,
        };
    }
}
