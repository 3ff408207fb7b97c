/*
 * Runs a fixed sequence of 18 x86 instructions, 79 bytes long, against an emulated processor in
 * protected mode, reading and writing doublewords through DS at fixed offsets or at offsets built
 * from values already loaded. Register results stay in local variables and are written to the
 * processor only at the end or inside a catch block, so processor fields keep their entry values
 * until one of those points. Each memory access, and the final branch, has its own try block. Its
 * catch rebuilds the registers and flags as they stand at that access, advances EIP by a fixed
 * amount and passes the exception to handleProtectedModeException. On success, flags are set once
 * from the last bitwise test, EIP comes from the conditional branch helper, and the instruction
 * count is returned.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of ProtectedModeTemplateBlock whose methods describe one block: execute performs it,
 * getX86Length and getX86Count report its 79 bytes and 18 instructions, and the last two methods
 * return two int tables of equal length, 102 entries each.
 */
public class FAST_PM_1362039715 extends ProtectedModeTemplateBlock
{
/**
 * Returns 18 on every path, both on success and after a fault has been handed to the processor.
 * This method assigns no processor field before the final commit or a catch block, so on a fault
 * each register holds either its entry value or the value that catch block writes.
 */
public int execute(Processor processor)
{
   // load1 to load6 hold the six doubleword reads in order; difference, eaxLoaded and edxLoaded
   // keep the second subtraction's result and inputs so later catch blocks and the final flag step
   // can rebuild its flags without redoing it.
   int  instructionCount, load1, load2, load3, load4, load5, load6, value, address;
   int  ecx, edx, edi, newEdi, eax, finalEdi, eaxLoaded, edxLoaded, difference, andResult, nextEip, jumpTarget, newEip;
   // zero is the zero flag of the final AND test, and it is both the branch condition and the
   // committed ZF.
   boolean zero;
   Segment ds, segment, cs;
   // The same value getX86Count returns.
   instructionCount=18;  //instruction count:18

   // DS is read from the processor once, and this reference is reused for every later access, so
   // all of the block's reads and writes go through the same segment.
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds=processor.ds);
   // First read, a doubleword at offset 2056368; its value later becomes ECX and the base of two
   // more addresses.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
   try {
      load1=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e0) {
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
      // A fault on the first read leaves every register at its entry value, so EIP is advanced by
      // 0 and only the exception is forwarded.
      processor.eip+=0;
      processor.handleProtectedModeException(e0);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
   try {
      load2=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e1) {
      // ECX takes load1 in this handler because the first read has already completed when the
      // second one faults.
      int restoredEcx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
      processor.ecx=restoredEcx;
      // EIP moves 6 bytes into the block; every nonzero increment used by the catch blocks also
      // appears in getPositions.
      processor.eip+=6;
      processor.handleProtectedModeException(e1);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   // The third read's offset is load1 plus 4, and ECX is set to load1 on the way; for example
   // load1 = 0x1000 reads from offset 0x1004.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(load1)), 4);
   try {
      load3=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e2) {
      // EDX gets load2 and ECX keeps load1, the two values already read before this access.
      int restoredEdx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2);
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
      processor.edx=restoredEdx;
      processor.ecx=ecx;
      processor.eip+=12;
      processor.handleProtectedModeException(e2);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
   // EAX becomes load3 minus load2 and is written to offset 2228696; for example load3 = 10 and
   // load2 = 3 stores 7. EDX is set to load2 here, and no flags reach the processor until a commit
   // point.
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(load2)))));
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e3) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
      int oldEdi;
      // EDI is written as EDI XOR EDI, which is 0 for any input. The main path computes this XOR
      // only after the store, but this handler already applies it together with its bitwise flags.
      int restoredEdi=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi=processor.edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi)));
      // CF and OF come from calls that take no operands; PF, ZF and SF come from the zero XOR
      // result, while AF alone still comes from the subtraction of EDX from load3.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)))));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
      processor.edi=restoredEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // EIP is advanced by 19, marking how far into the block this store lies.
      processor.eip+=19;
      processor.handleProtectedModeException(e3);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   // The fourth read uses ECX, that is load1, as its offset with no displacement.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
   try {
      load4=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e4) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
      int oldEdi;
      int restoredEdi=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi=processor.edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi)));
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)))));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(oldEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(oldEdi))));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
      processor.edi=restoredEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // Same register and flag state as the previous handler, since the failing access here is a
      // read that changes nothing before it completes; only EIP differs, 24 instead of 19.
      processor.eip+=24;
      processor.handleProtectedModeException(e4);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);
   // newEdi is EDI XOR EDI, so it is always 0; that zero is what this store and the next three EDI
   // stores write.
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi=processor.edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi))));
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e5) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load4);
      // EAX now holds load4, yet AF is still rebuilt from the load3 subtraction because no step
      // between them recomputes AF.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi))));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load3)))));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi))));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi))));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228668);
      // EDI is restored as newEdi, which is 0.
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      processor.eip+=26;
      processor.handleProtectedModeException(e5);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi);
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e6) {
      //-- Restore registers
      int subEax, subEdx, subResult;
      // First handler to include the subtraction of EDX from load4. subEax, subEdx and subResult
      // hold its operands and result, and all six flags are rebuilt from them rather than from the
      // earlier XOR.
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subEax=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load4)), subEdx=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
      // CF is built from the reg2 value derived from the minuend and from the subtrahend; AF and
      // OF use that same pair together with the result.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subEax), subEdx));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subEdx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subEax)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subEdx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subEax)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // EIP advances by 34 for a fault on this store.
      processor.eip+=34;
      processor.handleProtectedModeException(e6);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228680);
   // Second subtraction, EAX = load4 minus load2 (EDX), stored to offset 2228680. Its operands and
   // result are kept because each later handler rebuilds flags from them, and the final step still
   // takes AF from them.
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxLoaded=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load4)), edxLoaded=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))));
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e7) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
      // From here on, flags are rebuilt from the stored operands and result of the second
      // subtraction instead of being recomputed from registers.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228680);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      processor.eip+=40;
      processor.handleProtectedModeException(e7);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   // Fifth read, from offset 2056360; load5 later becomes EAX and the base of a store address.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056360);
   try {
      load5=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e8) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056360);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // This fault leaves EAX as difference because load5 has not been read yet.
      processor.eip+=45;
      processor.handleProtectedModeException(e8);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228664);
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi);
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e9) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load5);
      // EAX is restored as load5 because the fifth read completed before this store; the flags are
      // still those of the second subtraction.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228664);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // EIP advances by 50 for this store.
      processor.eip+=50;
      processor.handleProtectedModeException(e9);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228656);
   // Another store of the zero newEdi, this time to offset 2228656.
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi);
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e10) {
      //-- Restore registers
      int restoredEax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load5);
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228656);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=restoredEax;
      // EIP advances by 56 for this store.
      processor.eip+=56;
      processor.handleProtectedModeException(e10);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   // The address is load5 plus 44, and EAX is set to load5; for example load5 = 0x2000 writes the
   // zero EDI value at offset 0x202C.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax=ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(load5)), 44);
   value=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(newEdi);
   try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
   }
   catch(ProcessorException e11) {
      //-- Restore registers
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 44);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=eax;
      // EIP advances by 62 for this store.
      processor.eip+=62;
      processor.handleProtectedModeException(e11);
      return instructionCount;
   }
   segment=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
   // Sixth and last read, from offset 2056364; its value becomes the final EDI.
   address=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056364);
   try {
      load6=ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
   }
   catch(ProcessorException e12) {
      //-- Restore registers
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded), edxLoaded));
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056364);
      processor.edi=newEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=eax;
      processor.eip+=65;
      processor.handleProtectedModeException(e12);
      return instructionCount;
   }
   // finalEdi replaces the zero newEdi. The AND of finalEdi with itself leaves the value
   // unchanged, so zero is set exactly when load6 is 0.
   finalEdi=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(load6);
   // CS is read only for the branch helper.
   cs=processor.cs;
   // nextEip is computed from the current EIP and 79, the length returned by getX86Length; the
   // branch helper then picks the new EIP from nextEip, the immediate 167 and the zero flag.
   nextEip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 79);
   jumpTarget=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(167);
   zero=ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult=ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(finalEdi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(finalEdi)));
   try {
      // The branch helper can throw ProcessorException, so the new EIP is only taken once this
      // call returns.
      newEip=ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpTarget, zero);
   }
   catch(ProcessorException e13) {
      // A branch fault commits the AND test's flags, with PF, ZF and SF from andResult, CF and OF
      // from the operand-free calls, and AF still from the second subtraction. EIP moves by 73
      // instead of taking the branch result.
      processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
      processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult));
      processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
      processor.setZeroFlag(zero);
      processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult));
      processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // All four general registers are committed before the exception is forwarded, EDI taking
      // load6 rather than the zero.
      processor.edi=finalEdi;
      processor.edx=edx;
      processor.ecx=ecx;
      processor.eax=eax;
      processor.eip+=73;
      processor.handleProtectedModeException(e13);
      return instructionCount;
   }
   // On the success path flags are written once here instead of after each instruction, using the
   // same sources as the branch-fault handler.
   processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
   processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult));
   processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, edxLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded)));
   processor.setZeroFlag(zero);
   processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult));
   processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
   ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
   // EIP is assigned, not advanced, from the branch result. The registers then take the values
   // passed through the store helpers: EDI from load6, EDX from load2, ECX from load1 and EAX from
   // load5.
   processor.eip=newEip;
   processor.edi=finalEdi;
   processor.edx=edx;
   processor.ecx=ecx;
   processor.eax=eax;
   return instructionCount;
}
/**
 * Byte length of the block, 79; execute uses the same number when computing nextEip.
 */
public int getX86Length()
{
   return 79;
}
/**
 * Instruction count, 18, the same value execute returns on every path.
 */
public int getX86Count()
{
   return 18;
}
/**
 * Returns a new array of 102 ints on each call, the same length as the getPositions table.
 */
public int[] getMicrocodes()
{
   return new int[]{14,229,24752,169,205,0,14,229,-2744,169,209,0,14,308,3,4,169,155,0,152,217,16,155,167,208,223,41,206,191,152,14,229,472,161,0,14,308,169,155,0,208,14,229,444,161,0,152,217,16,155,167,208,14,229,436,161,0,152,14,229,456,161,0,14,229,24744,169,155,0,208,14,229,440,161,0,208,14,229,432,161,0,208,14,307,3,44,161,0,14,229,24748,169,206,0,208,223,57,191,2,255,167,418};
};
/**
 * 102 entries, the same count as the microcode table. The values never decrease, run from 6 to 79,
 * and take 18 distinct values, matching the instruction count; they include every nonzero EIP
 * increment the catch blocks use.
 */
public int[] getPositions()
{
   return new int[]{6,6,6,6,6,6,12,12,12,12,12,12,15,15,15,15,15,15,15,17,17,17,17,17,19,19,19,19,19,24,24,24,24,24,24,26,26,26,26,26,32,32,32,32,32,32,34,34,34,34,34,40,40,40,40,40,40,45,45,45,45,45,45,50,50,50,50,50,50,56,56,56,56,56,56,62,62,62,62,62,62,65,65,65,65,65,65,65,71,71,71,71,71,71,73,73,73,73,79,79,79,79};
}
}
