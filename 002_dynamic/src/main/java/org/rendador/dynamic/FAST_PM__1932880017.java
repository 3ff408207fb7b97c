/*
 * Runs a fixed three-instruction protected-mode block against a Processor: a dword load through DS
 * at an immediate address, a second dword load at that value minus 12, and a subtraction whose
 * zero flag feeds an 8-bit jump call. Register and flag results are held in locals and written to
 * cpu only on exit. Each fault path therefore commits exactly the state of the instructions
 * already finished, moves eip to the start of the faulting instruction and hands the exception to
 * handleProtectedModeException. The length, count, microcode and position accessors describe this
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1932880017 extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        // Every path returns this value, including the fault paths, so the caller is told three
        // instructions ran even when an exception was handled partway through.
        int instructionCount = 3;
        int temp0, t0_00, t1_00, t0_01, t1_01, t0_02, t1_03, t0_04, t0_05, t1_05, t0_06, t2_06, t2_07;
        boolean tempZFlag, tempCFlag, tempPFlag, tempAFlag, tempSFlag, tempOFlag;
Segment ds = cpu.ds;
Segment seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
t0_00 = 0;
t1_00 = 2065124;
t0_01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_00, t1_00);
try {
t1_01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, t0_01);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(t0_00, t1_00);
// A fault in the first load leaves eip at the block start, because no instruction has completed
// and no register has been written.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return instructionCount;
}
seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The first loaded value is captured in temp0 inside this address expression. It serves both as
// the base for the -12 displacement and as the pending EAX value, and cpu.eax is not touched until
// an exit path.
t0_02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t1_01)), -12);
try {
t1_03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, t0_02);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp0), -12);
cpu.eax = temp0;
// The fault offsets 0, 5 and 12 are the start of each instruction, given the instruction ends 5,
// 12 and 14 listed in getPositions.
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return instructionCount;
}
Segment cs = cpu.cs;
// The fall-through eip uses the full 14-byte length, matching getX86Length; the jump call receives
// it along with the immediate 18 and the zero flag.
t0_04 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
t0_05 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
t1_05 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1919505);
t0_06 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t1_03, t1_05);
// Only the zero flag is computed before the jump because the jump consumes it; the other five
// flags are derived afterwards on both the fault and success paths.
tempZFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t0_06);
try {
t2_06 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, t0_04, t0_05, tempZFlag);
} catch (ProcessorException e) {
// The subtraction has completed when the jump faults, so all six flags and EAX are committed
// before eip moves to offset 12 and the handler runs.
t2_07 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t1_03);
tempCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t2_07, t1_05);
tempPFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0_06);
tempAFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_06, t1_05, t2_07);
tempSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t0_06);
tempOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_06, t1_05, t2_07);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempOFlag);
cpu.setSignFlag(tempSFlag);
cpu.setZeroFlag(tempZFlag);
cpu.setAuxiliaryCarryFlag(tempAFlag);
cpu.setParityFlag(tempPFlag);
cpu.setCarryFlag(tempCFlag);
cpu.eax = temp0;
cpu.eip += 12;
cpu.handleProtectedModeException(e);
return instructionCount;
}
t2_07 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t1_03);
tempCFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t2_07, t1_05);
tempPFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0_06);
tempAFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_06, t1_05, t2_07);
tempSFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t0_06);
tempOFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_06, t1_05, t2_07);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(tempOFlag);
cpu.setSignFlag(tempSFlag);
cpu.setZeroFlag(tempZFlag);
cpu.setAuxiliaryCarryFlag(tempAFlag);
cpu.setParityFlag(tempPFlag);
cpu.setCarryFlag(tempCFlag);
// On success eip takes the jump call's result directly instead of being incremented.
cpu.eip = t2_06;
cpu.eax = temp0;
return instructionCount;
    }

    /**
     * Must stay equal to the 14 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 14;
    }

    /**
     * Equals the instructionCount returned by execute.
     */
    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{
            0x0000000e, 0x000000e5, 0xffff82e4, 0x000000a9,
            0x0000009b, 0x00000000, 0x0000000e, 0x00000133,
            0x00000003, 0xfffffff4, 0x000000a9, 0x000000a8,
            0x00004a11, 0x00000010, 0x000000a7, 0x00000000,
            0x00000002, 0x00000008, 0x00000012, 0x0000002d,
        };
    }

    /**
     * Parallel to getMicrocodes, with twenty entries each; the values 5, 12 and 14 are instruction
     * end offsets, and the last one equals getX86Length.
     */
    public int[] getPositions() {
        return new int[]{
            0x00000005, 0x00000005, 0x00000005, 0x00000005,
            0x00000005, 0x00000005, 0x0000000c, 0x0000000c,
            0x0000000c, 0x0000000c, 0x0000000c, 0x0000000c,
            0x0000000c, 0x0000000c, 0x0000000c, 0x0000000c,
            0x0000000e, 0x0000000e, 0x0000000e, 0x0000000e,
        };
    }

}

//EOF
