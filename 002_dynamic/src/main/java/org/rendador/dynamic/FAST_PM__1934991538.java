/*
 * Runs a two-instruction protected-mode block: a dword load through DS at EDX plus 16 whose result
 * becomes the new EDX, then a jump call with immediate -94 from the end of the 5-byte block. The
 * EDX result is kept in temp0 and written only on exit. As a result, a fault in the load leaves
 * the registers untouched, while a fault in the jump commits EDX and points eip at the jump before
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1934991538 extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        int instructionCount = 2;
        int temp0, t0_00, t1_00, t0_01, t1_01, t2_01, t1_03, t0_03, t1_04, t2_04;
Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
t0_00 = 0;
t1_00 = cpu.edx;
t2_01 = 16;
t0_01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(t0_00, t1_00), t2_01);
try {
t1_01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, t0_01);
} catch (ProcessorException e) {
t1_00 = cpu.edx;
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(t0_00, t1_00), t2_01);
// No instruction has completed, so eip stays at the block start and EDX keeps its old value.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return instructionCount;
}
temp0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t1_01);
Segment cs = cpu.cs;
// The fall-through eip is the block start plus 5, the length returned by getX86Length, and the
// jump call combines it with the immediate -94 loaded below.
t1_04 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
t0_03 = -94;
t0_03 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(t0_03);
try {
t2_04 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, t1_04, t0_03);
} catch (ProcessorException e) {
// The load has finished when the jump faults, so its value is committed to EDX and eip advances 3
// bytes, the load's end in getPositions, to point at the jump.
t1_03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(t1_01);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.edx = t1_03;
    cpu.eip += 3;
    cpu.handleProtectedModeException(e);
    return instructionCount;
    }
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// eip is replaced by the jump result, and EDX receives the loaded value only now.
cpu.eip = t2_04;
    cpu.edx = temp0;
    return instructionCount;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{
            0x0000000e, 0x00000135, 0x00000003, 0x00000010,
            0x000000a9, 0x000000d1, 0x00000000, 0x00000002,
            0x00000008, 0xffffffa2, 0x00000046,
        };
    }

    /**
     * Parallel to getMicrocodes, with eleven entries each; 3 marks words belonging to the load and
     * 5 those of the jump, 5 also being the block length.
     */
    public int[] getPositions() {
        return new int[]{
            0x00000003, 0x00000003, 0x00000003, 0x00000003,
            0x00000003, 0x00000003, 0x00000003, 0x00000005,
            0x00000005, 0x00000005, 0x00000005,
        };
    }

}

//EOF
