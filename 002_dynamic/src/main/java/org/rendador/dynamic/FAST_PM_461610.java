/*
 * Runs a bit test on a dword at a fixed DS offset, followed by a short jump taken on zero. The
 * loaded value is ANDed with 1 purely to produce flags; memory is never written back. The zero
 * flag is computed first because the jump needs it, and the other logic-operation flags are
 * computed after the jump step. On both the fault and normal paths, OF, SF, ZF, PF and CF are
 * written to the processor; AF is never touched.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block of two instructions: tests bit 0 of the dword at a fixed DS
 * address and takes a short jump if it is zero.
 */
public class FAST_PM_461610 extends ProtectedModeTemplateBlock  {

    public int execute(Processor p) {
    // Returned on every path and equal to getX86Count.
    int state_parameter = 2;
    Segment seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
    // The address is an absolute displacement with no base or index register added.
    int addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1866332);
    int reg0 = 0;
try {
    reg0 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
} catch (ProcessorException pe) {
        // fault on the load: eip still points at the test
addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1866332);
    // EIP stays at the block start, so a fault on the load is attributed to the test.
    p.eip += 0;
    p.handleProtectedModeException(pe); return state_parameter;
}

    Segment seg1 =  p.cs;
    // Twelve is the whole block length: the 10-byte test plus the 2-byte jump.
    int eip0 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,12);
    int reg3 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
    int reg1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1);
        // The AND result feeds only the flags. Memory keeps its original dword.
        reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0,reg1);
    // Example: a dword of 6 gives 6 & 1 = 0, so ZF is true and the jump is taken; a dword of 7
    // gives 1, so execution falls through to eip0.
    boolean zflag0 =  ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    int eip1 = 0;
try {
eip1 =  ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1,eip0,reg3,zflag0);
} catch (ProcessorException pe) {
        // commit the test's flags and point eip at the jump before handling the fault
    boolean cflag0 =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean pflag0 =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean sflag0 =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean oflag0 =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(oflag0);
p.setSignFlag(sflag0);
p.setZeroFlag(zflag0);
p.setParityFlag(pflag0);
p.setCarryFlag(cflag0);
    // Ten is the test's byte length, so EIP points at the jump when the fault is handled.
    p.eip += 10;
    p.handleProtectedModeException(pe); return state_parameter;
}
    // This recomputes the same flags as the fault path, now after a successful jump.
    boolean cflag0 =  ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean pflag0 =  ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean sflag0 =  ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean oflag0 =  ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(oflag0);
p.setSignFlag(sflag0);
p.setZeroFlag(zflag0);
p.setParityFlag(pflag0);
p.setCarryFlag(cflag0);
    // EIP is written after the flags, so the block ends either at eip0 or at the taken target.
    p.eip = eip1;
    return state_parameter;
 }
    public int getX86Length() { return 12; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
 return new int[] {
0xe,0xe5,31324,0xa9,0xa8,1,0x39,0xbf,0,2,8,6,0x2d,};}
    public int[] getPositions() {
 return new int[] {
0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xa,0xc,0xc,0xc,0xc,};}
}
