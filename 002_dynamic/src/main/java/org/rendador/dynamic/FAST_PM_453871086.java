/*
 * Runs a signed compare followed by a short conditional jump against the processor state passed
 * in. It loads a dword from memory, subtracts it from EDX, and computes only the overflow and sign
 * flags before resolving the jump target. The remaining flags are computed once the jump step has
 * returned, whether it succeeded or threw. Processor state is written back in one place per exit
 * path: on a fault, before handing it to the processor; otherwise, just before EIP is moved.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block of two instructions: compares EDX with the dword at DS:[EAX+8]
 * and takes a short jump if not less.
 */
public class FAST_PM_453871086 extends ProtectedModeTemplateBlock  {

    public int execute(Processor p) {
    // Returned unchanged on every exit path, including both fault paths, and equal to getX86Count.
    int state_parameter = 2;
    Segment seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
    int addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,p.eax);
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,8);
    int reg1 = 0;
try {
    // First point that can throw; no processor field has been written yet, so the fault path only
    // has to leave EIP alone.
    reg1 =  ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0,addr0);
} catch (ProcessorException pe) {
        // fault on the load: eip still points at the compare
addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,p.eax);
    addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,8);
    // Adding zero keeps EIP at the block start, so the fault is reported against the compare.
    p.eip += 0;
    p.handleProtectedModeException(pe); return state_parameter;
}

    Segment seg1 =  p.cs;
    // EIP plus the block's full 5-byte length gives the address after the jump, which is the
    // fall-through address and the base for the jump displacement.
    int eip0 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip,5);
    // The short-jump displacement. Under x86 rules, a taken jump from a block at 0x1000 lands at
    // 0x1005 + 5 = 0x100A.
    int reg3 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
    int reg2 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx);
    // reg0 holds EDX minus the loaded dword. For example, EDX 3 and memory 7 give reg0 =
    // 0xFFFFFFFC.
    int reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2,reg1);
        reg2 =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
    // Only OF and SF are needed before the jump, because the not-less condition holds when SF
    // equals OF.
    boolean oflag0 =  ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
    boolean sflag0 =  ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
    int eip1 = 0;
try {
// May throw; the compare has already finished, so its flags must still be committed in the
// handler.
eip1 =  ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg1,eip0,reg3,oflag0,sflag0);
} catch (ProcessorException pe) {
        // commit the compare's flags and point eip at the jump before handling the fault
    boolean cflag0 =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
    boolean pflag0 =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
    boolean aflag0 =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
    boolean zflag0 =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(oflag0);
p.setSignFlag(sflag0);
p.setZeroFlag(zflag0);
p.setAuxiliaryCarryFlag(aflag0);
p.setParityFlag(pflag0);
p.setCarryFlag(cflag0);
    // Three is the compare's byte length, so EIP points at the jump when the fault is handled.
    p.eip += 3;
    p.handleProtectedModeException(pe); return state_parameter;
}
    // These flags are the same ones computed in the fault path. The jump step does not read them,
    // so they are only needed once it has returned.
    boolean cflag0 =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
    boolean pflag0 =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
    boolean aflag0 =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
    boolean zflag0 =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
p.setOverflowFlag(oflag0);
p.setSignFlag(sflag0);
p.setZeroFlag(zflag0);
p.setAuxiliaryCarryFlag(aflag0);
p.setParityFlag(pflag0);
p.setCarryFlag(cflag0);
    // eip1 is either eip0 (not taken) or the jump target (taken). It is written last, after all
    // six flags.
    p.eip = eip1;
    return state_parameter;
 }
    public int getX86Length() { return 5; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
 // Holds one int per element. getPositions returns an array of the same length, 13.
 return new int[] {
0xdc,14,0x133,3,0x8,0xd7,0x10,0xa7,0,2,8,5,0x95,};}
    public int[] getPositions() {
 return new int[] {
0x3,3,3,3,3,3,3,3,3,0x5,0x5,0x5,0x5,};}
}
