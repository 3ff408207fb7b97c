/*
 * Runs a fixed block of two instructions against a Processor. It reads a dword from DS at an
 * address built from ECX, subtracts it from ESI to derive the arithmetic flags, and picks the next
 * EIP through a jump-if-not-zero step with the 8-bit offset 10. The register and flag results stay
 * in locals and reach cpu only once every step that can throw has returned, so a
 * ProcessorException leaves EIP at the instruction that failed. The metadata methods describe the
 * same block: its byte length, its instruction count, and its microcodes with their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_236120535 extends ProtectedModeTemplateBlock {
public int execute(Processor cpu) {int reg0, reg1, reg2;
Segment seg0_nef_LOAD_SEG_DS_ds;
int seg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
// Every path returns this value, the fault paths included, and it equals the instruction count
// from getX86Count.
int ret=2;
seg0_nef_LOAD_SEG_DS_ds=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
int addr0_nef_ADDR_ECX_addr0_ecx=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,cpu.ecx);
try {seg1_hef_LOAD1_MEM_DWORD_seg0_addr0=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds,addr0_nef_ADDR_ECX_addr0_ecx);
} catch (ProcessorException e) {
// A fault on the first instruction happens before any register or flag is written, so EIP stays at
// the block start (+0) when the handler runs.
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,cpu.ecx);
cpu.eip+=0;cpu.handleProtectedModeException(e);return ret;}
Segment cs_nef_LOAD_ID_cs=cpu.cs;
int eip_nef_EIP_UPDATE_eip_x86length=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,4);
int reg0_nef_LOAD0_IB_immediate=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
int reg0_nef_LOAD0_ESI_esi=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
// reg0 is assigned inside the argument so that the later flag helpers read the same difference;
// the zero flag alone is computed before the jump because the jump consumes it.
boolean zflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi,seg1_hef_LOAD1_MEM_DWORD_seg0_addr0));
int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
try {eip_nef_JNZ_O8_cs_eip_reg0_zflag=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_nef_LOAD_ID_cs,eip_nef_EIP_UPDATE_eip_x86length,reg0_nef_LOAD0_IB_immediate,zflag_nef_SUB_O32_FLAGS_reg0);
} catch (ProcessorException e) {
// A fault on the jump still commits every flag of the first instruction, and EIP moves by 2, the
// first instruction's end offset as listed in getPositions, so EIP names the jump when the handler
// runs.
reg1=(seg1_hef_LOAD1_MEM_DWORD_seg0_addr0);
reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi);
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
boolean pflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
boolean sflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
cpu.eip+=2;cpu.handleProtectedModeException(e);return ret;}
reg1=(seg1_hef_LOAD1_MEM_DWORD_seg0_addr0);
reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi);
boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2,reg1);
boolean pflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
boolean sflag_nef_SUB_O32_FLAGS_reg0=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
// On success, EIP takes the value the jump helper derived from EIP+4, the offset 10 and the zero
// flag.
cpu.eip=eip_nef_JNZ_O8_cs_eip_reg0_zflag;
return ret;}
public int getX86Length(){return 4;}
public int getX86Count(){return 2;}
public int[] getMicrocodes(){ return new int[] {204,14,308,215,16,167,0,2,8,10,23};}
/**
 * Each entry is the end offset of the instruction that owns the microcode at the same index in
 * getMicrocodes: 2 for the first seven entries and 4 for the last four.
 */
public int[] getPositions(){ return new int[] {2,2,2,2,2,2,2,4,4,4,4};}
}
