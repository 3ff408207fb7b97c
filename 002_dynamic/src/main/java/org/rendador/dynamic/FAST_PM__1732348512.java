/*
 * Runs two x86 instructions (7 bytes) as one protected-mode block. A dword read from the DS
 * segment at EBX plus 120 becomes the new EDI. That value is ANDed with itself, and the resulting
 * zero flag drives a conditional jump. Results stay in locals and reach the Processor only after
 * the step that can fault has passed, so a fault commits only the work already finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1732348512 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned on every path, including both fault paths; it equals getX86Count.
        int exceptionDelta = 3;
        Segment ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 120);
        int value;
        try {
            // If this read faults, nothing has been committed yet, so the handler below changes no
            // register or flag.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ss, offset);
        } catch (ProcessorException pe) {
            offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 120);
            // Adding 0 leaves EIP at the block start, the first instruction's address, when the
            // exception is delivered.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return exceptionDelta;
        }
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(value);
        Segment cs = cpu.cs;
        // Fall-through address is the block start plus the 7 bytes reported by getX86Length; the
        // jump helper gets it with offset 6 and the zero flag.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int offsetJump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        // Both operands are the same EDI value, so reg2 is EDI ANDed with itself, and zflag0 is
        // the only flag the jump helper needs.
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg2);
        int eipJump;
        try {
            eipJump = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offsetJump, zflag0);
        } catch (ProcessorException pe) {
            // The load and the AND have already run, so their flags and the new EDI are committed
            // even though the jump faults.
            boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg2);
            boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg2);

            boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag0);
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);

            cpu.edi = edi;
            // The jump is the last 2 of the 7 bytes, so it starts 5 bytes in; for a block at
            // 0x1000 the fault is reported at 0x1005.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return exceptionDelta;
        }
        // Carry and overflow helpers take no operands, so they do not depend on the loaded value;
        // they are derived only after the jump helper returns.
        boolean cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg2);
        boolean sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg2);

        boolean oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Called on both the success and jump-fault paths, always after the memory read and before
        // the flags are written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag0);
        cpu.setSignFlag(sflag0);
        cpu.setZeroFlag(zflag0);
        cpu.setParityFlag(pflag0);
        cpu.setCarryFlag(cflag0);
        // eipJump already holds the next address whichever way the jump went, so EIP is assigned
        // rather than advanced.
        cpu.eip = eipJump;
        cpu.edi = edi;
        return exceptionDelta;
    }
    public int getX86Length() {
        return 7;
    }
    public int getX86Count() {
        return 3;
    }
    /**
     * One entry per micro-operation; getPositions must return an array of the same length, 15
     * here.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000e, 0x00000136, 0x00000003, 0x00000078, 0x000000a9,
            0x000000ce, 0x00000000, 0x000000d0, 0x000000df, 0x00000039,
            0x000000bf, 0x00000002, 0x00000008, 0x00000006, 0x0000002d
        };
    }
    /**
     * The values 3, 5 and 7 line up with the block's byte offsets: 5 is where the jump starts on
     * its fault path, and 7 equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            3, 3, 3, 3, 3,
            3, 3, 5, 5, 5,
            5, 7, 7, 7, 7
        };
    }
}
