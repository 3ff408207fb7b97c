/*
 * Runs two x86 instructions (9 bytes) in protected mode. A dword at a fixed DS offset is compared
 * with zero, and a short JZ jumps when that dword is zero. The loaded value only feeds the flags
 * and is never written to a register. Flags and EIP are committed at the end, or in the jump's
 * catch block if the jump faults, so a fault never exposes half of an instruction's results.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__467800993 extends ProtectedModeTemplateBlock{
    public int execute(Processor __processor)
    {
        int __opcodecount = 2;
Segment __seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__processor.ds);
int __addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228668);
int __reg0;
// A load fault leaves all state untouched and EIP at the block start.
try {__reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(__seg0, __addr0);
} catch (ProcessorException e) {ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228668);
__processor.eip += 0;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
int __reg01 = __reg0;
Segment __seg01 = __processor.cs;
// The address just past the block (start+9), which is the jump's fall-through target.
int __addr01 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor.eip, 9);
int __reg05 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(97);
int __reg06 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
// Subtracting the immediate 0 leaves the loaded value unchanged, so zero is set exactly when the
// dword is 0.
int __reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(__reg01, __reg06);
boolean __reg02 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(__reg04);
int __addr02;
// JZ uses displacement 97. A loaded 0 sets zero and gives EIP start+9+97 = start+106; any other
// value leaves zero clear and gives start+9.
try {__addr02 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(__seg01, __addr01, __reg05, __reg02);
} catch (ProcessorException e) {int __reg2OnFault = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg01);
boolean __cflagOnFault = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__reg2OnFault, __reg06);
boolean __pflagOnFault = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg04);
boolean __aflagOnFault = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg04, __reg06, __reg2OnFault);
boolean __sflagOnFault = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__reg04);
boolean __oflagOnFault = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg04, __reg06, __reg2OnFault);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(__oflagOnFault);
__processor.setSignFlag(__sflagOnFault);
__processor.setZeroFlag(__reg02);
__processor.setAuxiliaryCarryFlag(__aflagOnFault);
__processor.setParityFlag(__pflagOnFault);
__processor.setCarryFlag(__cflagOnFault);
__processor.eip += 7;
__processor.handleProtectedModeException(e);
return __opcodecount;
}
// The remaining flags are derived only after the jump succeeds, from the same operands the catch
// block uses.
int __reg07 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(__reg01);
boolean __reg03 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(__reg07, __reg06);
boolean __reg08 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(__reg04);
boolean __reg09 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg04, __reg06, __reg07);
boolean __reg010 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(__reg04);
boolean __reg011 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(__reg04, __reg06, __reg07);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
__processor.setOverflowFlag(__reg011);
__processor.setSignFlag(__reg010);
__processor.setZeroFlag(__reg02);
__processor.setAuxiliaryCarryFlag(__reg09);
__processor.setParityFlag(__reg08);
__processor.setCarryFlag(__reg03);
// Commits the jump result. The method returns 2 on this path and on both fault paths.
__processor.eip = __addr02;
return __opcodecount;
}

public int getX86Length() {
    return 9;
}

public int getX86Count() {
    return 2;
}

public int[] getMicrocodes() {
    return new int[] {14,229,444,169,168,0,16,167,0,2,8,97,45};
}

public int[] getPositions() {
    // Runs parallel to getMicrocodes, with 13 entries each. The value 7 marks where the compare
    // ends and 9 where the jump ends.
    return new int[] {7,7,7,7,7,7,7,7,7,9,9,9,9};
}

}
