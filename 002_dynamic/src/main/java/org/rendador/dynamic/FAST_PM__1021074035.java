/*
 * Runs a fixed sequence of nine x86 instructions as one protected-mode step: EDI is copied to ECX,
 * EDX is XORed with itself, a dword is read from DS at ECX+EDX+4, EAX is incremented and
 * multiplied into ECX, EDX gains 4, EBX gains ECX, EAX is compared with ESI, and a signed
 * less-than jump of -19 follows. execute keeps every result in locals and writes registers, flags
 * and EIP to the Processor only at the end. The memory read and the jump each have a catch block
 * that commits partial state, advances EIP by a fixed amount and passes the exception to
 * handleProtectedModeException. The getters report the 21-byte length, the count of 9 and fixed
 * microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1021074035 extends ProtectedModeTemplateBlock 
{ 
    public int execute(Processor cpu) 
    { 
       // Every exit path returns this count of nine instructions, including both fault paths.
       int x86count = 9;

       // DS is the segment for the single memory read below.
       Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
       int edxOriginal;
       int edxXored;
       // Builds the load address in one nested expression: ECX takes EDI, EDX is XORed with itself
       // and kept as edxXored, and the address is ECX plus EDX plus the byte immediate 4. For
       // example, EDI 0x1000 and an edxXored of 0 give 0x1004.
       int addr0Displacement = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))), edxXored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxOriginal = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxOriginal)))), 4);
       int memValue;
       // Only this load and the later jump can throw ProcessorException, so each has its own catch
       // that writes back partial state before raising.
       try { memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0Displacement); }
       catch (ProcessorException e) {
                // the memory load faulted: commit the instructions before it, then raise
                int eaxIncremented = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
                // Six flags are set below: carry comes from the bitwise-ops helper, and the other
                // five come from the incremented EAX.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))), edxXored), 4);
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.edx = edxXored;
                cpu.ecx = ecxValue;
                cpu.eax = eaxIncremented;
                // EIP advances 5 bytes from the block start before the processor handles the
                // exception, so the fault is reported at that EIP.
                cpu.eip += 5;
                cpu.handleProtectedModeException(e);
                return x86count;
       }
       // The load succeeded from here on. Results stay in locals, and the processor is not written
       // until the jump check has also passed.
       int eaxIncremented = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
       // ECX takes the loaded dword and is multiplied as a 32-bit value by the incremented EAX.
       // For example, memValue 3 and an input EAX of 1 give ECX = 3 * 2 = 6.
       int ecxProduct = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(memValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxIncremented)));
       int edxAdvanced = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxXored), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
       // EBX accumulates the product left in ECX.
       int ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxProduct)));
       Segment cs = cpu.cs;
       // nextEip is the address just past all 21 bytes, which is the base for the relative jump.
       int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
       // If the jump adds this offset to nextEip, a taken jump lands 21 - 19 = 2 bytes after the
       // block start.
       int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-19);
       int cmpLeft;
       int esiValue;
       int difference;
       int cmpSaved;
       // Compares EAX with ESI by subtraction: difference is EAX minus ESI, and cmpSaved keeps the
       // left operand so that carry and auxiliary carry can be derived later. Only overflow and
       // sign are needed before the jump.
       boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cmpLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxIncremented), esiValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi)), esiValue, cmpSaved = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLeft));
       boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
       int targetEip;
       // JL is taken when sign and overflow differ, which means signed EAX is less than ESI. For
       // example, EAX 5 and ESI 10 give difference -5 with sign set and no overflow, so the jump
       // is taken.
       try { targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag); }
       catch (ProcessorException e) {
                // the conditional jump faulted: commit everything before it, then raise
                int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxXored), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
                int ebxFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxProduct)));
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cmpSaved, esiValue);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, cmpSaved);
                boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(oflag);
                cpu.setSignFlag(sflag);
                cpu.setZeroFlag(zflag);
                cpu.setAuxiliaryCarryFlag(aflag);
                cpu.setParityFlag(pflag);
                cpu.setCarryFlag(cflag);
                cpu.ebx = ebxFault;
                cpu.edx = edxFault;
                cpu.ecx = ecxProduct;
                cpu.eax = eaxIncremented;
                // EIP is placed 19 bytes in, at the jump itself, which takes the last 2 of the 21
                // bytes.
                cpu.eip += 19;
                cpu.handleProtectedModeException(e);
                return x86count;
       }
       // The remaining compare flags are computed only after the jump succeeds, since the jump
       // decision does not use them.
       boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(cmpSaved, esiValue);
       boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
       boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, cmpSaved);
       boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
       ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
       cpu.setOverflowFlag(oflag);
       cpu.setSignFlag(sflag);
       cpu.setZeroFlag(zflag);
       cpu.setAuxiliaryCarryFlag(aflag);
       cpu.setParityFlag(pflag);
       cpu.setCarryFlag(cflag);
       // EIP and the four registers are written last, so a fault at any earlier step leaves only
       // what a catch block writes.
       cpu.eip = targetEip;
       cpu.ebx = ebxSum;
       cpu.edx = edxAdvanced;
       cpu.ecx = ecxProduct;
       cpu.eax = eaxIncremented;

       return x86count; 
    } 

       /**
        * This matches the length passed when computing nextEip.
        */
       public int getX86Length() 
       { return 21; } 

       public int getX86Count() 
       { return 9; } 

       public int[] getMicrocodes() 
       { return new int[] { 220, 217, 41, 209, 191, 208, 205, 152, 54, 155, 170, 14, 308, 309, 3, 4, 169, 205, 0, 203, 192, 353, 205, 220, 168, 4, 20, 209, 202, 199, 219, 20, 200, 202, 152, 272, 16, 167, 2, 8, -19, 105 }; } 

       /**
        * Both arrays hold 42 entries. The positions never decrease and run from 2 up to 21, the
        * block length.
        */
       public int[] getPositions() 
       { return new int[] { 2, 2, 2, 2, 2, 4, 4, 5, 5, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17, 19, 19, 19, 19, 21, 21, 21, 21 }; } 
}
