/*
 * Runs a fixed sequence of guest instructions against a Processor in one call. It pushes EBX, ECX,
 * EDX, ESI, EDI and EBP through SS, then reads, increments and writes back one doubleword at a
 * constant DS address, then updates the flags and EIP. The stack pointer is passed from one push
 * to the next in locals. cpu.esp, cpu.eip and the flags are written only at the end, or in a fault
 * handler that commits just the steps already done. getX86Length, getX86Count, getMicrocodes and
 * getPositions return fixed tables, and execute's length of 14 and return value match the first
 * two.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__29368312 extends ProtectedModeTemplateBlock {

public int execute(Processor cpu) {
// Every exit returns this value, the same 9 that getX86Count reports, whether the run completes or
// faults part way.
int ret = 9;
Segment cpu_ss_seg = cpu.ss;
int reg0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
int cpu_esp = cpu.esp;
// The first push hands the unchanged ESP to the write helper; if it faults nothing has been
// committed yet, so only the exception is handed over with eip left at the block start.
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0,cpu_esp);
}catch(ProcessorException e){
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return ret;
}
//secondSlice
int reg0_reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
// Each later push gets the stack pointer left by the previous push from the one before it and
// hands that to the write, so the chain addr0_addr0_1 to addr0_addr0_5 tracks ESP without touching
// cpu.esp.
int addr0_addr0_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,cpu_esp);
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0_1,addr0_addr0_1);
}catch(ProcessorException e){
// On a fault in push n, cpu.esp gets the pointer left by push n-1 and eip moves forward by that
// push's offset, matching getPositions, so the handler sees the earlier pushes as retired; here
// that is ESP after one push and eip + 1.
cpu.esp = addr0_addr0_1;
cpu.eip += 1;
cpu.handleProtectedModeException(e);
return ret;
}
//thirdSlice
int reg0_reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
int addr0_addr0_2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_1);
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0_2,addr0_addr0_2);
}catch(ProcessorException e){
cpu.esp = addr0_addr0_2;
cpu.eip += 2;
cpu.handleProtectedModeException(e);
return ret;
}
//fourthSlice
int reg0_reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
int addr0_addr0_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_2);
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0_3,addr0_addr0_3);
}catch(ProcessorException e){
cpu.esp = addr0_addr0_3;
cpu.eip += 3;
cpu.handleProtectedModeException(e);
return ret;
}
//fifthSlice
int reg0_reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
int addr0_addr0_4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_3);
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0_4,addr0_addr0_4);
}catch(ProcessorException e){
cpu.esp = addr0_addr0_4;
cpu.eip += 4;
cpu.handleProtectedModeException(e);
return ret;
}
//sixthSlice
int reg0_reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
int addr0_addr0_5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_4);
try{
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss_seg,reg0_reg0_5,addr0_addr0_5);
}catch(ProcessorException e){
cpu.esp = addr0_addr0_5;
cpu.eip += 5;
cpu.handleProtectedModeException(e);
return ret;
}
//seventhSlice
Segment cpu_ds_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
// The address is a fixed immediate in DS; load, increment and store share one try, so a fault in
// either the read or the write aborts the whole step.
int addr0_addr0_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2025504);
int reg0_reg0_6;
try{
int reg0_reg0_7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(cpu_ds_seg,addr0_addr0_7);
reg0_reg0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_reg0_7);
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(cpu_ds_seg,addr0_addr0_7,reg0_reg0_6);
}catch(ProcessorException e){
// This fault path commits all six pushes by applying one more stack step to the fifth pointer, and
// moves eip by 6 to the increment; if the read faulted, memory is untouched.
cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_5);
cpu.eip += 6;
cpu.handleProtectedModeException(e);
return ret;
}
//eighthSlice
int addr0_addr0_8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss_seg,addr0_addr0_5);
int eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,14);
// Parity, auxiliary, zero, sign and overflow come from the incremented value alone; carry is
// neither computed nor written, so it keeps its prior value.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0_reg0_6);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0_reg0_6);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0_reg0_6);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0_reg0_6);
// The interrupt-enable and direction values come from helpers that take no input; interrupt enable
// is written to both the current and the soon field.
boolean iflag = ProtectedModeUCodeStaticMethods.iflag_nef_STI();
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0_reg0_6);
boolean dflag = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
// The reset runs after every memory access of the run and before any register or flag is written
// back.
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.eflagsDirection = dflag;
cpu.setOverflowFlag(oflag);
cpu.eflagsInterruptEnable = iflag;
cpu.eflagsInterruptEnableSoon = iflag;
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.eip = eip_eip;
cpu.esp = addr0_addr0_8;
return ret;
}
public int getX86Length(){ return 14; }
public int getX86Count(){ return 9; }
public int[] getMicrocodes(){ return new int[]{199,514,203,514,220,514,204,514,208,514,241,514,14,229,-6112,169,54,161,170,0,101,109,2}; }
public int[] getPositions(){ return new int[]{1,1,2,2,3,3,4,4,5,5,6,6,12,12,12,12,12,12,12,12,13,14,14}; }
}
