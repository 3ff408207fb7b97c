/*
 * Runs a fixed, precompiled run of five x86 instructions (15 bytes) in protected mode against a
 * Processor, reading and writing its registers, segments and flags. execute computes every result
 * into locals and writes registers and flags back only at the end, so a fault partway through can
 * commit exactly the instructions already finished. Each catch advances EIP to the byte boundary
 * of the faulting instruction before passing the exception to handleProtectedModeException.
 * getMicrocodes and getPositions describe the same sequence as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__464444487 extends ProtectedModeTemplateBlock {

public int execute(Processor currentCPU)
{
   Segment segment;
   int op1addr;
   int aop1;
   Segment segment1;
   int op2addr;
   boolean pflag;
   boolean cflag;
   boolean zflag;
   boolean oflag;
   Segment segment2;
   boolean sflag;
   int op1;
   int eip;
   int esi;
   int eaxResult;
   int edxResult;
   int storeValue;
   int andResult;
   int jumpTarget;
   // The word load from DS at EDI runs before the EAX computation that precedes it in instruction
   // order, so the first catch has to rebuild EAX itself.
   segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(currentCPU.ds);
   op1addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentCPU.edi);
   try
   {
      aop1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, op1addr);
   }
   catch (ProcessorException e)
   {
      // On a load fault only the first instruction counts as done: EAX, built from ESI passed
      // twice through the address helper, is committed and EIP moves 3 bytes, the first boundary
      // in getPositions.
      esi = currentCPU.esi;
      eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi), esi)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentCPU.edi);
      currentCPU.eax = eaxResult;
      currentCPU.eip += 3;
      currentCPU.handleProtectedModeException(e);
      return 5;
   }
   // The dword store targets SS at ESP plus the byte immediate 40.
   segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(currentCPU.ss);
   op2addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentCPU.esp), 40);
   esi = currentCPU.esi;
   eaxResult = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, esi), esi)));
   // The value stored is the EAX result computed just above, not the value currently in the
   // processor's EAX.
   storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxResult);
   try
   {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1, op2addr, storeValue);
   }
   catch (ProcessorException e)
   {
      // A store fault means the first two instructions finished, so the loaded word goes into EDX
      // along with EAX, and EIP moves 6 bytes.
      edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(currentCPU.edx, aop1);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), currentCPU.esp), 40);
      currentCPU.edx = edxResult;
      currentCPU.eax = eaxResult;
      currentCPU.eip += 6;
      currentCPU.handleProtectedModeException(e);
      return 5;
   }
   // Combines the current EDX with the word loaded from memory; later steps read this local, not
   // currentCPU.edx.
   edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(currentCPU.edx, aop1);
   segment2 = currentCPU.cs;
   // EIP is advanced by the full 15-byte length, so the jump helper works from the address just
   // past the block, with 0x42 as its byte displacement.
   eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentCPU.eip, 15);
   op1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x42);
   oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
   // DX is ANDed with itself, so the sign, zero and parity flags depend only on that word, while
   // the overflow and carry flags come from helpers that take no operand.
   andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxResult), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxResult));
   sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
   try
   {
      // The jump helper decides between the two EIP values using oflag and sflag and may throw
      // ProcessorException.
      jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(segment2, eip, op1, oflag, sflag);
   }
   catch (ProcessorException e)
   {
      // If the jump faults, the flags, EDX and EAX are committed and EIP moves 13 bytes, so only
      // the final instruction is left undone.
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      currentCPU.setOverflowFlag(oflag);
      currentCPU.setSignFlag(sflag);
      currentCPU.setZeroFlag(zflag);
      currentCPU.setParityFlag(pflag);
      currentCPU.setCarryFlag(cflag);
      currentCPU.edx = edxResult;
      currentCPU.eax = eaxResult;
      currentCPU.eip += 13;
      currentCPU.handleProtectedModeException(e);
      return 5;
   }
   cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
   pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
   zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(andResult);
   // On success every flag and register is written in one batch, and EIP becomes the value the
   // jump helper returned.
   ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
   currentCPU.setOverflowFlag(oflag);
   currentCPU.setSignFlag(sflag);
   currentCPU.setZeroFlag(zflag);
   currentCPU.setParityFlag(pflag);
   currentCPU.setCarryFlag(cflag);
   currentCPU.eip = jumpTarget;
   currentCPU.edx = edxResult;
   currentCPU.eax = eaxResult;
   // Every path, including the three exception paths, returns 5, the same count as getX86Count.
   return 5;
}

    /**
     * Matches the 15 passed to the EIP update in execute.
     */
    public int getX86Length() { return 15; }

    public int getX86Count() { return 5; }

    public int[] getMicrocodes() {
     // Each entry pairs with the getPositions entry at the same index; both arrays hold 26 values.
     int[] temp = {14,313,313,79,155,0,14,314,9,42,0,152,5,311,3,40,161,0,38,108,57,50,2,8,66,149};
     return temp;
    }

    public int[] getPositions() {
     // The groups end at 3, 6, 10, 13 and 15, the same offsets the catch blocks add to EIP.
     int[] temp = {3,3,3,3,3,3,6,6,6,6,6,10,10,10,10,10,10,10,13,13,13,13,15,15,15,15};
     return temp;
    }

}
