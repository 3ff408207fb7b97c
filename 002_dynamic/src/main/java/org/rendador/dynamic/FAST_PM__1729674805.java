/*
 * Runs a fixed two-instruction x86 sequence against a Processor in protected mode: EAX minus
 * 0x40000000 is computed for its flags only, then an unsigned "not above" branch is taken or not
 * based on carry and zero. All intermediate values and flags stay in locals until the jump helper
 * has run; on success every flag is written and eip set to the helper's result, while on a
 * ProcessorException the same flags are written, eip is advanced to the branch instruction and the
 * exception is passed to the processor. EAX itself is never written, and the getters describe the
 * block's length, count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A precompiled two-instruction block; the length 7 and count 2 used in execute must match
 * getX86Length and getX86Count.
 */
public class FAST_PM__1729674805 extends ProtectedModeTemplateBlock {
	                                                                                                       /**
	                                                                                                        * Returns 2 on both the normal and fault paths,
	                                                                                                        * matching getX86Count; proc.eax is only read, never
	                                                                                                        * assigned.
	                                                                                                        */
	                                                                                                       public int execute(Processor proc) {
	                                                                                                               // Only the branch helper's result pc is written to
	                                                                                                               // proc.eip, and only when it does not throw.
	                                                                                                               Segment cs; 
	                                                                                                               int x86Size; 
	                                                                                                               int x86PreOffset; 
	                                                                                                               int pc; 
	                                                                                                               int temp1; 
	                                                                                                               int temp2; 
	                                                                                                               int temp3; 
	                                                                                                               // By the setters they feed, flagArg1 is carry, flag6
	                                                                                                               // zero, flag2 parity, flag3 auxiliary carry and
	                                                                                                               // flag4 sign; overflow is computed inline at its
	                                                                                                               // setter.
	                                                                                                               boolean flagArg1;
	                                                                                                               boolean flag2; 
	                                                                                                               boolean flag3; 
	                                                                                                               boolean flag4; 
	                                                                                                               boolean flag6; 
	
	                                                                                                               // compare EAX with 0x40000000 and jump if not above
	                                                                                                               cs=proc.cs;
	                                                                                                               // 7 is the full block length from getX86Length,
	                                                                                                               // combined with the current eip and passed to the
	                                                                                                               // jump helper.
	                                                                                                               x86Size=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 7);
	                                                                                                               // The byte immediate 5 is passed as the reg0 operand
	                                                                                                               // of the jump helper.
	                                                                                                               x86PreOffset=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
	                                                                                                               // The nested assignment loads EAX into temp1 and
	                                                                                                               // copies it into temp2 before temp1 is overwritten
	                                                                                                               // with the difference two lines down; the flag
	                                                                                                               // helpers need both the original value and the
	                                                                                                               // result.
	                                                                                                               temp2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp1=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax));
	                                                                                                               temp3=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824);
	                                                                                                               // For example EAX = 0x40000000 gives 0 with zero
	                                                                                                               // set, and EAX = 0x30000000 borrows and sets carry;
	                                                                                                               // both satisfy "not above", while EAX = 0x50000000
	                                                                                                               // leaves both clear.
	                                                                                                               temp1=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp1, temp3);
	                                                                                                               // Only zero and carry are computed before the branch
	                                                                                                               // because they are the two flags the JNA helper
	                                                                                                               // takes; the rest are derived afterwards on
	                                                                                                               // whichever path runs.
	                                                                                                               flag6=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp1);
	                                                                                                               flagArg1=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp2, temp3);
	                                                                                                               try {
	                                                                                                                       pc=ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs, x86Size, x86PreOffset, flagArg1, flag6);
	                                                                                                               } catch (ProcessorException __ee) {
	                                                                                                                       // The subtraction is complete when the jump helper
	                                                                                                                       // throws, so the handler commits every flag exactly
	                                                                                                                       // as the normal path would.
	                                                                                                                       flag2=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp1);
	                                                                                                                       flag3=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp1, temp3, temp2);
	                                                                                                                       flag4=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp1);
	                                                                                                                       // Overflow is computed directly inside the setter
	                                                                                                                       // call from the result, the subtrahend and the
	                                                                                                                       // original minuend.
	                                                                                                                       proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp1, temp3, temp2));
	                                                                                                                       proc.setSignFlag(flag4);
	                                                                                                                       proc.setZeroFlag(flag6);
	                                                                                                                       proc.setAuxiliaryCarryFlag(flag3);
	                                                                                                                       proc.setParityFlag(flag2);
	                                                                                                                       proc.setCarryFlag(flagArg1);
	                                                                                                                       // 5 is the first value in getPositions, leaving eip
	                                                                                                                       // at the start of the branch instruction when the
	                                                                                                                       // exception is raised.
	                                                                                                                       proc.eip += 5;
	                                                                                                                       proc.handleProtectedModeException(__ee);
	                                                                                                                       return 2;
	                                                                                                               }
	                                                                                                               // Reached only after the helper returns; these flags
	                                                                                                               // use the same operands as in the handler, so both
	                                                                                                               // paths leave identical flag state.
	                                                                                                               flag2=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp1);
	                                                                                                               flag3=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp1, temp3, temp2);
	                                                                                                               flag4=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp1);
	                                                                                                               proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp1, temp3, temp2));
	                                                                                                               proc.setSignFlag(flag4);
	                                                                                                               proc.setZeroFlag(flag6);
	                                                                                                               proc.setAuxiliaryCarryFlag(flag3);
	                                                                                                               proc.setParityFlag(flag2);
	                                                                                                               proc.setCarryFlag(flagArg1);
	                                                                                                               // The normal path replaces eip with the absolute
	                                                                                                               // target from the jump helper rather than adding an
	                                                                                                               // offset.
	                                                                                                               proc.eip = pc;
	
	                                                                                                               // Two x86 instructions completed, matching
	                                                                                                               // getX86Count.
	                                                                                                               return 2;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * Total bytes covered by the block; equal to the
	                                                                                                        * last entry of getPositions and to the length given
	                                                                                                        * to the EIP update helper.
	                                                                                                        */
	                                                                                                       public int getX86Length() {
	                                                                                                               return 7;}
	                                                                                                       /**
	                                                                                                        * Matches the return value of execute and the two
	                                                                                                        * distinct values (5 and 7) in getPositions.
	                                                                                                        */
	                                                                                                       public int getX86Count() {
	                                                                                                               return 2;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * Builds a fresh 9-entry array on each call; its
	                                                                                                        * length must equal that of getPositions, since
	                                                                                                        * entries at the same index belong together.
	                                                                                                        */
	                                                                                                       public int[] getMicrocodes() {
	                                                                                                               int[] ucodes = new int[9];
	
	                                                                                                               ucodes[0] = 152;
	                                                                                                               ucodes[1] = 168;
	                                                                                                               ucodes[2] = 0;
	                                                                                                               ucodes[3] = 16;
	                                                                                                               ucodes[4] = 167;
	                                                                                                               ucodes[5] = 2;
	                                                                                                               ucodes[6] = 8;
	                                                                                                               ucodes[7] = 5;
	                                                                                                               ucodes[8] = 99;
	
	                                                                                                               return ucodes;
	                                                                                                       }
	                                                                                                       /**
	                                                                                                        * A fresh 9-entry array parallel to getMicrocodes:
	                                                                                                        * five entries of 5 followed by four of 7, where 5
	                                                                                                        * is the eip advance used by execute's fault handler
	                                                                                                        * and 7 the block length.
	                                                                                                        */
	                                                                                                       public int[] getPositions() {
	                                                                                                               int[] positions = new int[9];
	
	                                                                                                               positions[0] = 5;
	                                                                                                               positions[1] = 5;
	                                                                                                               positions[2] = 5;
	                                                                                                               positions[3] = 5;
	                                                                                                               positions[4] = 5;
	                                                                                                               positions[5] = 7;
	                                                                                                               positions[6] = 7;
	                                                                                                               positions[7] = 7;
	                                                                                                               positions[8] = 7;
	
	                                                                                                               return positions;
	                                                                                                       }
	                                                                                               }
