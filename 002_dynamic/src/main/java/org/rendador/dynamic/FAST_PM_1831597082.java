/*
 * Runs two x86 instructions in protected mode as one block. It reads a 32-bit value from the DS
 * segment at offset 0x1f1400 and compares it with 0 by subtraction. If the result is nonzero, it
 * jumps 52 bytes past the end of the block. It has the same layout and exception paths as the
 * block above it; only the jump condition, the displacement and the last two microcodes differ.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1831597082 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        // Returned unchanged on the normal path and on both exception paths.
        int instructions = 2;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1400);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f1400);
            // eip is left on the first instruction because the read failed before anything had
            // run.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructions;
        }
        Segment cs = cpu.cs;
        // The fall-through address is eip plus 9, the value getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Because reg1 is 0, result is simply reg0.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // For reg0 = 0, zf is true, so JNZ falls through to nextEip. For reg0 = 7, zf is false and
        // the target is nextEip plus 52.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        int target;
        try {
            // The code segment goes in with the target, and the call can throw. The catch stores
            // the compare's flags before handing the exception to the processor.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zf);
        } catch (ProcessorException e) {
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // the compare has completed; the fault belongs to the jump at offset 7
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return instructions;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        // Called in both paths just before the flags are written back to the processor.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // Only set after every flag has been stored, so a thrown jump never changes eip to the
        // target.
        cpu.eip = target;
        return instructions;
    }

    @Override
    public int getX86Length() {
        return 9;
    }

    @Override
    public int getX86Count() {
        // Matches the instructions value returned by execute.
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000e,
            0x000000e5,
            0x00001400,
            0x000000a9,
            0x000000a8,
            0x00000000,
            0x00000010,
            0x000000a7,
            0x00000000,
            0x00000002,
            0x00000008,
            0x00000034,
            0x00000017
        };
    }

    @Override
    public int[] getPositions() {
        // Parallel to getMicrocodes, 13 entries. Nine entries of 7 come first, the offset used
        // when the jump throws. Four entries of 9, the full block length, follow.
        return new int[] {
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000007,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009
        };
    }
}
