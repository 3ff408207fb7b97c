/*
 * Runs a fixed sequence of 7 x86 instructions (26 bytes) in protected mode as straight-line Java.
 * Three dword loads from the same DS offset feed EDX, ECX and EDI. EAX is then subtracted from
 * ECX, EDI is doubled, ECX is compared with EDI, and a short JNA jump picks the next EIP. Results
 * stay in locals until the end. Each step that can fault has its own catch block, which commits
 * only what earlier instructions produced, moves EIP to the faulting instruction's start and
 * passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__467095785 extends ProtectedModeTemplateBlock{
    public int execute(Processor __processor)
    {
        int __opcodecount = 7;
// DS is read once and reused for all three loads.
Segment __ds = __processor.ds;
Segment __seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
int __addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
int __reg0;
// A fault here comes before any instruction completes, so nothing is committed and EIP stays at
// the block start (offset 0).
try {__reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0, __addr0);
} catch (ProcessorException e) {ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
__processor.eip += 0;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
int __reg01 = __reg0;
Segment __seg01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
int __addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
int __reg08;
// If the second load faults, only the first instruction's EDX value is committed, and EIP moves to
// offset 6, where getPositions shows the first instruction ends.
try {__reg08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg01, __addr01);
} catch (ProcessorException e) {int __edxOnFault1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg01);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
__processor.edx = __edxOnFault1;
__processor.eip += 6;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
int __reg09 = __reg08;
Segment __seg02 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__ds);
int __addr02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
int __reg016;
// A fault on the third load commits EDX and ECX from the first two instructions and sets EIP to
// offset 12.
try {__reg016 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg02, __addr02);
} catch (ProcessorException e) {int __ecxOnFault2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg09);
int __edxOnFault2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg01);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
__processor.edx = __edxOnFault2;
__processor.ecx = __ecxOnFault2;
__processor.eip += 12;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
int __reg017 = __reg016;
int __ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg09);
int __reg023 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(__ecx);
int __reg024 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(__processor.eax);
// ECX becomes the second loaded value minus EAX; for example, a loaded 10 with EAX 3 gives ECX 7.
// No flags are produced for this subtraction; only the compare's flags reach the processor.
int __reg05 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__reg023, __reg024);
__ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(__reg05);
int __edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg01);
int __edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__reg017);
int __reg031 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(__edi);
int __reg032 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(__edi);
// EDI becomes the third loaded value added to itself, so a loaded 4 gives 8.
int __reg07 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(__reg031, __reg032);
__edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(__reg07);
Segment __seg03 = __processor.cs;
// The address just past the whole 26-byte block, which is also the fall-through address of the
// 2-byte jump that starts at offset 24.
int __reg033 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 26);
int __reg034 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
int __reg025 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(__ecx);
int __reg026 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg025);
int __reg027 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(__edi);
// Compares ECX with EDI. The difference __reg028 is used only for flags and is never stored in a
// register. Carry and zero are computed before the jump because JNA reads them; the other four
// flags are derived after it.
boolean __reg012 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__reg026, __reg027);
int __reg028 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__reg025, __reg027);
boolean __reg014 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__reg028);
int __reg035;
// JNA applies the 8-bit displacement 17 when carry or zero is set. With ECX 7 and EDI 8 the borrow
// sets carry, so EIP becomes start+26+17 = start+43. With ECX 9 and EDI 8 neither flag is set, so
// EIP becomes start+26.
try {__reg035 = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(__seg03, __reg033, __reg034, __reg012, __reg014);
} catch (ProcessorException e) {int __edxOnFault3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(__reg01);
boolean __pflagOnFault = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg028);
boolean __aflagOnFault = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg028, __reg027, __reg026);
boolean __sflagOnFault = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__reg028);
boolean __oflagOnFault = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg028, __reg027, __reg026);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(__oflagOnFault);
__processor.setSignFlag(__sflagOnFault);
__processor.setZeroFlag(__reg014);
__processor.setAuxiliaryCarryFlag(__aflagOnFault);
__processor.setParityFlag(__pflagOnFault);
__processor.setCarryFlag(__reg012);
__processor.edi = __edi;
__processor.edx = __edxOnFault3;
__processor.ecx = __ecx;
__processor.eip += 24;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
boolean __reg013 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg028);
boolean __reg018 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg028, __reg027, __reg026);
boolean __reg020 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__reg028);
boolean __reg021 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg028, __reg027, __reg026);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(__reg021);
__processor.setSignFlag(__reg020);
__processor.setZeroFlag(__reg014);
__processor.setAuxiliaryCarryFlag(__reg018);
__processor.setParityFlag(__reg013);
__processor.setCarryFlag(__reg012);
// On the success path, registers, flags and the jump target are committed together. The method
// returns 7, the same value every fault path returns.
__processor.eip = __reg035;
__processor.edi = __edi;
__processor.edx = __edx;
__processor.ecx = __ecx;
return __opcodecount;
}

/**
 * The block's byte length, which matches the largest entry in getPositions.
 */
public int getX86Length() {
    return 26;
}

public int getX86Count() {
    return 7;
}

/**
 * A new array is built on each call.
 */
public int[] getMicrocodes() {
    return new int[] {14,229,-2780,169,209,0,14,229,-2780,169,205,0,14,229,-2780,169,206,0,203,192,16,205,167,208,223,20,206,202,203,223,16,167,2,8,17,99};
}

/**
 * Holds one entry per microcode, 36 in all, the same count as getMicrocodes. Each value is the
 * byte offset where its instruction ends: 6, 12, 18, 20, 22, 24 or 26.
 */
public int[] getPositions() {
    return new int[] {6,6,6,6,6,6,12,12,12,12,12,12,18,18,18,18,18,18,20,20,20,20,20,22,22,22,22,22,24,24,24,24,26,26,26,26};
}

}
