/*
 * Runs a fixed group of seven x86 instructions, 17 bytes long, as one protected-mode block by
 * chaining ProtectedModeUCodeStaticMethods steps on local copies of the registers. execute reads
 * the registers it needs from the Processor and computes every result into locals. It writes
 * registers, flags and eip back only after both steps that can throw, the memory load and the
 * final conditional branch, have completed. Each of those steps has its own catch block, which
 * commits just the state the earlier instructions produced, moves eip to the faulting instruction
 * and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1420588039 extends ProtectedModeTemplateBlock {

 public int execute(final Processor cpu) {
    // Every exit path returns this count, including both fault paths, matching getX86Count.
    final int x86Count = 7;
    final Segment seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds)
;    final int reg0_eax;
    // The DS offset is EBX (stored from ESI) plus EAX plus 96; assigning reg0_eax inside the call
    // keeps EAX as read at entry, so the later add of 4 uses that same value.
    final int addr0_ds = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
            ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi))),
            reg0_eax = cpu.eax), 96)
;    final int reg0_mem;
            try {
        // The only memory read; if it faults, no register has been written to cpu yet.
        reg0_mem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds, addr0_ds)
;
     } catch (ProcessorException ex) {
        // commit the state reached before the faulting instruction
        final int reg0_ebx_fault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi))
;        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi))),
                reg0_eax), 96)
;        cpu.ebx = reg0_ebx_fault;
        // Only the first 2-byte instruction completed, so eip points at the faulting load and EBX
        // holds the value stored from ESI.
        cpu.eip += 2;
        cpu.handleProtectedModeException(ex);
        return x86Count;
     }
    // EAX plus 4, for example 0x10 becomes 0x14, kept in a local until commit.
    final int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)))
;
    // EBX takes the loaded dword, and ECX then subtracts that new EBX value rather than cpu.ebx.
    final int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_mem)
;    final int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)))
;
    // The compare below reads this incremented EDX, not cpu.edx.
    final int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)))
;
    // The branch target is derived from cpu.eip with the block length 17 and the signed offset
    // -31, checked against CS.
    final Segment seg0_cs = cpu.cs
;    final int reg0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17)
;    final int reg0_jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-31)
;
    // Compare EDX with 4: reg0_diff is EDX minus 4. Only overflow and sign are computed here
    // because the branch step takes just those two. EDX 3 gives -1, sign set, overflow clear, so
    // the JL condition (sign differs from overflow) holds; EDX 4 gives 0 and it does not.
    final int reg0_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)
;    final int reg1_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)
;    final int reg0_diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_edx, reg1_immediate)
;    final int reg2_edx = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_edx)
;    final boolean oflag_diff = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_diff, reg1_immediate, reg2_edx)
;    final boolean sflag_diff = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_diff)
;
    final int reg0_micro_eip;
    try {
     // Can throw when the target is rejected for CS; at this point nothing has been written to
     // cpu.
     reg0_micro_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg0_cs, reg0_eip, reg0_jumpOffset, oflag_diff, sflag_diff)
;
 }
 catch (ProcessorException _micro_ex) {
         // Recomputes EAX, ECX and the remaining compare flags so that the state after the first
         // six instructions can be committed.
         final int reg0_eax_fault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_eax),
                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)))
;         final int reg0_ecx_fault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)))
;         final boolean cflag_fault = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_edx, reg1_immediate)
;         final boolean pflag_fault = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_diff)
;         final boolean aflag_fault = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_diff, reg1_immediate, reg2_edx)
;         final boolean zflag_fault = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_diff)
;         ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
         cpu.setOverflowFlag(oflag_diff);
         cpu.setSignFlag(sflag_diff);
         cpu.setZeroFlag(zflag_fault);
         cpu.setAuxiliaryCarryFlag(aflag_fault);
         cpu.setParityFlag(pflag_fault);
         cpu.setCarryFlag(cflag_fault);
         cpu.ebx = ebx;
         cpu.edx = edx;
         cpu.ecx = reg0_ecx_fault;
         cpu.eax = reg0_eax_fault;
         // Offset 15 is where the branch instruction starts, so eip points at it when the
         // exception is handled.
         cpu.eip += 15;
         cpu.handleProtectedModeException(_micro_ex);
         return x86Count;
 }
    // The remaining flags are computed only once the branch step has succeeded.
    final boolean cflag_diff = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_edx, reg1_immediate)
;
    final boolean pflag_diff = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_diff)
;
    final boolean aflag_diff = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_diff, reg1_immediate, reg2_edx)
;
    final boolean zflag_diff = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_diff)
;
    // Commit order: flags, then eip from the branch step (taken or fall-through), then the four
    // registers.
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag_diff);
    cpu.setSignFlag(sflag_diff);
    cpu.setZeroFlag(zflag_diff);
    cpu.setAuxiliaryCarryFlag(aflag_diff);
    cpu.setParityFlag(pflag_diff);
    cpu.setCarryFlag(cflag_diff);
    cpu.eip = reg0_micro_eip;
    cpu.ebx = ebx;
    cpu.edx = edx;
    cpu.ecx = ecx;
    cpu.eax = eax;
    return x86Count;
}
/**
 * Byte length of the block; the eip update in execute also passes 17.
 */
public int getX86Length() {
 return 17;
}
public int getX86Count() {
 return 7;
}
/**
 * A fixed table returned as a new array on each call, with 34 entries, the same count as
 * getPositions.
 */
public int[] getMicrocodes() {
 return new int[] {
204
,
200
,
14
,
310
,
307
,
3
,
96
,
169
,
200
,
0
,
203
,
222
,
16
,
205
,
167
,
220
,
54
,
209
,
170
,
152
,
168
,
4
,
20
,
155
,
202
,
220
,
168
,
4
,
16
,
167
,
2
,
8
,
-31
,
105
,
};
}
/**
 * Values never decrease and end at 17, equal to getX86Length; they include 2 and 15, the eip
 * advances used by the two fault paths.
 */
public int[] getPositions() {
 return new int[] {
2
,
2
,
6
,
6
,
6
,
6
,
6
,
6
,
6
,
6
,
8
,
8
,
8
,
8
,
8
,
9
,
9
,
9
,
9
,
12
,
12
,
12
,
12
,
12
,
12
,
15
,
15
,
15
,
15
,
15
,
17
,
17
,
17
,
17
,
};
}
}
