/*
 * Runs a fixed sequence of three x86 instructions against a Processor in protected mode: a dword
 * read from DS at a fixed address, a dword read from DS at EBX plus 38, and a signed "not less"
 * branch decided by subtracting the second value from the first. The execute method keeps every
 * loaded value and every flag in locals and writes them to the processor only at the end, or
 * inside a fault handler. Each fault handler commits exactly what the completed instructions would
 * have written, moves eip to the start of the faulting instruction and hands the exception to the
 * processor. The getters report the block's byte length, instruction count and a microcode table
 * with a matching position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A precompiled block whose execute body and descriptive getters must stay in step: the length 14
 * and count 3 used inside execute are the same numbers returned by getX86Length and getX86Count.
 */
public class FAST_PM__1728638121 extends ProtectedModeTemplateBlock {
	                                                                                                       /**
	                                                                                                        * Returns 3 on every path, the same count
	                                                                                                        * getX86Count reports, whether the branch completes
	                                                                                                        * or a ProcessorException is handed to
	                                                                                                        * proc.handleProtectedModeException; no write to
	                                                                                                        * proc happens until the first load has succeeded.
	                                                                                                        */
	                                                                                                       public int execute(Processor proc) {
	                                                                                                               // Each segment and loadStore pair belongs to one
	                                                                                                               // memory read; the loaded dword stays in the local
	                                                                                                               // until a later step or handler copies it into proc.
	                                                                                                               Segment seg0; 
	                                                                                                               int loadStore1; 
	
	                                                                                                               Segment seg1; 
	                                                                                                               int loadStore2; 
	
	                                                                                                               // Inputs to the jump helper, whose result pc becomes
	                                                                                                               // proc.eip only if the helper does not throw.
	                                                                                                               Segment cs; 
	                                                                                                               int x86Size; 
	                                                                                                               int x86PreOffset; 
	                                                                                                               int pc; 
	                                                                                                               // temp1 is the value destined for EAX, temp2 the
	                                                                                                               // minuend copy, temp3 the difference and temp4 a
	                                                                                                               // second copy of the minuend that the carry,
	                                                                                                               // auxiliary and overflow helpers read.
	                                                                                                               int temp1; 
	                                                                                                               int temp2; 
	                                                                                                               int temp3; 
	                                                                                                               int temp4; 
	                                                                                                               // By the setters they feed, flagArg2 is overflow,
	                                                                                                               // flag1 sign, flagArg1 carry, flag2 parity, flag3
	                                                                                                               // auxiliary carry and flag4 zero.
	                                                                                                               boolean flagArg2;
	                                                                                                               boolean flagArg1;
	                                                                                                               boolean flag1; 
	                                                                                                               boolean flag2; 
	                                                                                                               boolean flag3; 
	                                                                                                               boolean flag4; 
	
	                                                                                                               // first instruction: load dword from DS:0x1F1988
	                                                                                                               seg0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
	                                                                                                               // If this read throws, nothing has been written to
	                                                                                                               // proc yet, so the handler only reports the fault.
	                                                                                                               try {
	                                                                                                                       loadStore1=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038152));
	                                                                                                               } catch (ProcessorException __ee) {
	                                                                                                                       ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038152);
	                                                                                                                       // Adding 0 leaves eip at the block's first
	                                                                                                                       // instruction, since none of the block has taken
	                                                                                                                       // effect.
	                                                                                                                       proc.eip += 0;
	                                                                                                                       proc.handleProtectedModeException(__ee);
	                                                                                                                       // Same return value as the normal path, so callers
	                                                                                                                       // cannot tell from it whether a fault occurred.
	                                                                                                                       return 3;
	                                                                                                               }
	
	                                                                                                               // second instruction: load dword from DS:[EBX+38]
	                                                                                                               seg1=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
	                                                                                                               try {
	                                                                                                                       // The address is built by resetting, adding EBX,
	                                                                                                                       // then adding the byte immediate 38; for example EBX
	                                                                                                                       // = 0x1000 gives 0x1026, read from the DS segment.
	                                                                                                                       loadStore2=ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), proc.ebx), 38));
	                                                                                                               } catch (ProcessorException __ee) {
	                                                                                                                       // commit the completed first instruction before raising
	                                                                                                                       temp1=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadStore1);
	                                                                                                                       ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), proc.ebx), 38);
	                                                                                                                       proc.eax = temp1;
	                                                                                                                       // 5 is the first value in getPositions, so the fault
	                                                                                                                       // is reported at the start of the second read with
	                                                                                                                       // EAX already holding the first read's result.
	                                                                                                                       proc.eip += 5;
	                                                                                                                       proc.handleProtectedModeException(__ee);
	                                                                                                                       return 3;
	                                                                                                               }
	
	                                                                                                               // third instruction: compare EAX with the loaded value and jump if not less
	                                                                                                               temp1=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadStore1);
	                                                                                                               cs=proc.cs;
	                                                                                                               // 14 is the full block length from getX86Length,
	                                                                                                               // combined with the current eip and passed to the
	                                                                                                               // jump helper.
	                                                                                                               x86Size=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 14);
	                                                                                                               // The immediate 200 is passed as the reg0 operand of
	                                                                                                               // the jump helper.
	                                                                                                               x86PreOffset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(200);
	                                                                                                               temp2=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp1);
	                                                                                                               // temp3 is the difference of the first and second
	                                                                                                               // loaded values; for example 5 minus 7 gives -2,
	                                                                                                               // with sign set and overflow clear, the signed
	                                                                                                               // "less" case in which a JNL does not branch.
	                                                                                                               temp3=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp2, loadStore2);
	                                                                                                               temp4=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp2);
	                                                                                                               // Only overflow and sign are computed before the
	                                                                                                               // jump because they are the two flags the JNL helper
	                                                                                                               // takes; the other four are computed afterwards, on
	                                                                                                               // both the fault and normal paths.
	                                                                                                               flagArg2=ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp3, loadStore2, temp4);
	                                                                                                               flag1=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp3);
	                                                                                                               try {
	                                                                                                                       // If the helper throws, the handler below still
	                                                                                                                       // commits every flag and EAX because both reads and
	                                                                                                                       // the subtraction have completed.
	                                                                                                                       pc=ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(cs, x86Size, x86PreOffset, flagArg2, flag1);
	                                                                                                               } catch (ProcessorException __ee) {
	                                                                                                                       // The handler repeats the normal path's flag work so
	                                                                                                                       // the processor holds the same flags and EAX it
	                                                                                                                       // would after a normal run, differing only in eip.
	                                                                                                                       flagArg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp4, loadStore2);
	                                                                                                                       flag2=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp3);
	                                                                                                                       flag3=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp3, loadStore2, temp4);
	                                                                                                                       flag4=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp3);
	                                                                                                                       ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	                                                                                                                       proc.setOverflowFlag(flagArg2);
	                                                                                                                       proc.setSignFlag(flag1);
	                                                                                                                       proc.setZeroFlag(flag4);
	                                                                                                                       proc.setAuxiliaryCarryFlag(flag3);
	                                                                                                                       proc.setParityFlag(flag2);
	                                                                                                                       proc.setCarryFlag(flagArg1);
	                                                                                                                       proc.eax = temp1;
	                                                                                                                       // 8 is the second value in getPositions, placing eip
	                                                                                                                       // at the start of the branch instruction when the
	                                                                                                                       // exception is raised.
	                                                                                                                       proc.eip += 8;
	                                                                                                                       proc.handleProtectedModeException(__ee);
	                                                                                                                       return 3;
	                                                                                                               }
	                                                                                                               // Reached only after the jump helper returns; these
	                                                                                                               // four flags use the same operands as in the
	                                                                                                               // handler.
	                                                                                                               flagArg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp4, loadStore2);
	                                                                                                               flag2=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp3);
	                                                                                                               flag3=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp3, loadStore2, temp4);
	                                                                                                               flag4=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp3);
	                                                                                                               ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	                                                                                                               // The setters run in the same order as in the
	                                                                                                               // handler, so both paths leave identical flag state.
	                                                                                                               proc.setOverflowFlag(flagArg2);
	                                                                                                               proc.setSignFlag(flag1);
	                                                                                                               proc.setZeroFlag(flag4);
	                                                                                                               proc.setAuxiliaryCarryFlag(flag3);
	                                                                                                               proc.setParityFlag(flag2);
	                                                                                                               proc.setCarryFlag(flagArg1);
	                                                                                                               // Unlike the handlers, which add an offset to eip,
	                                                                                                               // the normal path replaces eip with the absolute
	                                                                                                               // target returned by the jump helper.
	                                                                                                               proc.eip = pc;
	                                                                                                               proc.eax = temp1;
	
	                                                                                                               // Three x86 instructions completed, matching
	                                                                                                               // getX86Count.
	                                                                                                               return 3;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * Total bytes covered by the block; equal to the
	                                                                                                        * last entry of getPositions and to the length
	                                                                                                        * passed to the EIP update helper in execute.
	                                                                                                        */
	                                                                                                       public int getX86Length() {
	                                                                                                               return 14;}
	                                                                                                       /**
	                                                                                                        * Matches the return value of execute and the three
	                                                                                                        * distinct values (5, 8, 14) in getPositions.
	                                                                                                        */
	                                                                                                       public int getX86Count() {
	                                                                                                               return 3;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * Builds a fresh 19-entry array on each call; its
	                                                                                                        * length must equal that of getPositions, since
	                                                                                                        * entries at the same index belong together.
	                                                                                                        */
	                                                                                                       public int[] getMicrocodes() {
	                                                                                                               int[] ucodes = new int[19];
	
	                                                                                                               ucodes[0] = 14;
	                                                                                                               ucodes[1] = 229;
	                                                                                                               ucodes[2] = 6536;
	                                                                                                               ucodes[3] = 169;
	                                                                                                               ucodes[4] = 155;
	                                                                                                               ucodes[5] = 0;
	                                                                                                               ucodes[6] = 152;
	                                                                                                               ucodes[7] = 14;
	                                                                                                               ucodes[8] = 310;
	                                                                                                               ucodes[9] = 3;
	                                                                                                               ucodes[10] = 38;
	                                                                                                               ucodes[11] = 215;
	                                                                                                               ucodes[12] = 16;
	                                                                                                               ucodes[13] = 167;
	                                                                                                               ucodes[14] = 0;
	                                                                                                               ucodes[15] = 2;
	                                                                                                               ucodes[16] = 255;
	                                                                                                               ucodes[17] = 200;
	                                                                                                               ucodes[18] = 426;
	
	                                                                                                               return ucodes;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * A fresh 19-entry array parallel to getMicrocodes,
	                                                                                                        * non-decreasing in three runs: six entries of 5,
	                                                                                                        * nine of 8 and four of 14; the 5 and 8 are the eip
	                                                                                                        * advances used by execute's fault handlers.
	                                                                                                        */
	                                                                                                       public int[] getPositions() {
	                                                                                                               int[] positions = new int[19];
	
	                                                                                                               positions[0] = 5;
	                                                                                                               positions[1] = 5;
	                                                                                                               positions[2] = 5;
	                                                                                                               positions[3] = 5;
	                                                                                                               positions[4] = 5;
	                                                                                                               positions[5] = 5;
	                                                                                                               positions[6] = 8;
	                                                                                                               positions[7] = 8;
	                                                                                                               positions[8] = 8;
	                                                                                                               positions[9] = 8;
	                                                                                                               positions[10] = 8;
	                                                                                                               positions[11] = 8;
	                                                                                                               positions[12] = 8;
	                                                                                                               positions[13] = 8;
	                                                                                                               positions[14] = 8;
	                                                                                                               positions[15] = 14;
	                                                                                                               positions[16] = 14;
	                                                                                                               positions[17] = 14;
	                                                                                                               positions[18] = 14;
	
	                                                                                                               return positions;
	                                                                                                       }
	                                                                                               }
