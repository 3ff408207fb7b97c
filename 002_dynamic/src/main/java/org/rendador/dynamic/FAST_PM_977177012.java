/*
 * Runs a fixed group of five protected-mode x86 instructions as one compiled block against a
 * Processor. The block loads two dwords from fixed DS displacements into eax and edx, loads again
 * through eax, subtracts the dword at edx plus 4, and takes a signed less-than branch. Results
 * stay in locals until the end or a catch, so each fault handler commits only what the
 * instructions before the faulting one produced and moves eip to that instruction's start.
 * getMicrocodes and getPositions describe the same block as two parallel 30-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_977177012 extends ProtectedModeTemplateBlock {
/**
 * Returns 5 on every path, both on normal exit and after handing an exception to the processor;
 * eip is either replaced by the branch result or advanced by the byte length of the instructions
 * already finished.
 */
public int execute(Processor cpu_) {
int count = 5;
Segment ds;
// DS is read from cpu_ once here and the same segment is reused by the three later loads.
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu_.ds);
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056364);
int load0;
try {
    load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
    // A faulting step commits the registers written so far and resumes at that instruction
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056364);
    // Nothing precedes the first instruction, so no register is written and eip stays at the block
    // start.
    cpu_.eip += 0;
    cpu_.handleProtectedModeException(e);
    return count;
}
// The loaded value is held locally and not yet stored into cpu_.eax; later catch blocks commit it
// only if a later step faults.
int eaxLoad = load0;

Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056368);
int load1;
try {
    load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
} catch (ProcessorException e) {
    int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056368);
    cpu_.eax = eaxValue;
    // The first instruction is 5 bytes long, so after its eax value is committed, eip points at
    // the second instruction.
    cpu_.eip += 5;
    cpu_.handleProtectedModeException(e);
    return count;
}
int edxLoad = load1;

Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The third load addresses memory through the pending eax value, because cpu_.eax has not been
// written yet.
int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad));
int load2;
try {
    load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
} catch (ProcessorException e) {
    int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad);
    int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxLoad));
    cpu_.edx = edxValue;
    cpu_.eax = eaxValue;
    // Both earlier loads are committed; 11 is the byte offset where the third instruction starts.
    cpu_.eip += 11;
    cpu_.handleProtectedModeException(e);
    return count;
}
int derefLoad = load2;

Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int edxValue;
int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxLoad)), 4);
int load3;
try {
    load3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg3, addr3);
} catch (ProcessorException e) {
    // eax now takes the value the third instruction loaded, replacing eaxLoad, since that
    // instruction completed before this load faulted.
    int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(derefLoad);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edxValue), 4);
    cpu_.edx = edxValue;
    cpu_.eax = eaxValue;
    cpu_.eip += 13;
    cpu_.handleProtectedModeException(e);
    return count;
}
int operand = load3;

int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(derefLoad);
Segment cs = cpu_.cs;
// nextEip is the address just past the whole 18-byte block; the JL step gets it together with the
// 28 offset to work out the taken target.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu_.eip, 18);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue);
int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, operand);
// reg2 keeps the pre-subtraction minuend, which the overflow, carry and auxiliary-carry helpers
// need alongside the difference and the subtrahend.
int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
// Only oflag and sflag are computed before the branch, as x86 JL decides on those two alone; e.g.
// eax 3 minus operand 5 gives -2, sign set and no overflow, so the flags differ and the jump is
// taken.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int target;
try {
    target = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
} catch (ProcessorException e) {
    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, operand);
    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu_.setOverflowFlag(oflag);
    cpu_.setSignFlag(sflag);
    cpu_.setZeroFlag(zflag);
    cpu_.setAuxiliaryCarryFlag(aflag);
    cpu_.setParityFlag(pflag);
    cpu_.setCarryFlag(cflag);
    cpu_.edx = edxValue;
    cpu_.eax = eaxValue;
    // All four data instructions and the subtraction's flags are committed, and eip points at the
    // branch, 16 bytes in.
    cpu_.eip += 16;
    cpu_.handleProtectedModeException(e);
    return count;
}

// The remaining four flags are derived after the branch succeeds, giving the same values the catch
// path computes.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, operand);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, reg2);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

cpu_.setOverflowFlag(oflag);
cpu_.setSignFlag(sflag);
cpu_.setZeroFlag(zflag);
cpu_.setAuxiliaryCarryFlag(aflag);
cpu_.setParityFlag(pflag);
cpu_.setCarryFlag(cflag);
// On the normal path eip comes only from the branch result, never from adding the block length.
cpu_.eip = target;
cpu_.edx = edxValue;
cpu_.eax = eaxValue;
return count;
}
public int getX86Length() {
// Matches the 18 passed to the eip update and the largest value in getPositions.
return 18;
}
public int getX86Count() {
return 5;
}
public int[] getMicrocodes() {
return new int[] {
0x0E, 0xE5, 0x60AC, 0xA9, 0x9B, 0x00, 0x0E, 0xE5, 0x60B0, 0xA9, 0xD1, 0x00, 0x0E, 0x133, 0xA9, 0x9B, 0x00, 0x98,
0x0E, 0x135, 0x03, 0x04, 0xD7, 0x10, 0xA7, 0x00, 0x02, 0x08, 0x1C, 0x69, 
};
}
public int[] getPositions() {
// Its values 5, 11, 13, 16 and 18 are the same instruction boundaries used by the catch blocks'
// eip offsets and by getX86Length.
return new int[] {
0x05, 0x05, 0x05, 0x05, 0x05, 0x05, 0x0B, 0x0B, 0x0B, 0x0B, 0x0B, 0x0B, 0x0D, 0x0D, 0x0D, 0x0D, 0x0D, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x12, 0x12, 0x12, 0x12, 
};
}
}
