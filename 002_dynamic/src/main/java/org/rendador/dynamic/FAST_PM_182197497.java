/*
 * Runs a fixed, precompiled run of eight x86 instructions in protected mode against the Processor
 * state, returning 8 every time it finishes, normal or faulting. It pushes EBX, ECX, EDX, ESI, EDI
 * and EBP, reads a dword from DS at a fixed immediate address, and subtracts 10 from that value to
 * set flags. It then takes a JNL short branch of 44 from the end of the 15-byte block. Registers
 * are held in locals and written back to cpu only at the end or in a fault handler, so every fault
 * commits exactly the progress made so far before handing the exception to
 * cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_182197497 extends ProtectedModeTemplateBlock { 
    public int execute(Processor cpu) { 
        int x86Count = 8;
        Segment ss = cpu.ss;
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp0 = cpu.esp;
        try {
            // The first push faults before any stack change, so cpu.esp is left as it was and eip
            // gets no advance (+0).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,ebx,esp0);
        } catch (ProcessorException e) {
            cpu.eip+=0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The decremented pointer from the previous push is computed only after that write
        // succeeded. A fault on the next write therefore stores the pointer with all earlier
        // pushes committed.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,ecx,esp1);
        } catch (ProcessorException e) {
            cpu.esp = esp1;
            // Each handler advances eip by the offset that getPositions records for the microcodes
            // already completed. Here that is 1, the position of the first PUSH pair.
            cpu.eip+=1;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,edx,esp2);
        } catch (ProcessorException e) {
            cpu.esp = esp2;
            cpu.eip+=2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,esi,esp3);
        } catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip+=3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,edi,esp4);
        } catch (ProcessorException e) {
            cpu.esp = esp4;
            cpu.eip+=4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,ebp,esp5);
        } catch (ProcessorException e) {
            cpu.esp = esp5;
            cpu.eip+=5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1940404);
        int memValue;
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds,address);
        } catch (ProcessorException e) {
            // This load fault still commits one more stack decrement beyond esp5, the same value
            // the normal path keeps as finalEsp, and points eip 6 past the block start.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1940404);
            cpu.esp = faultEsp;
            cpu.eip+=6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int value = memValue;
        int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp5);
        Segment cs = cpu.cs;
        // The branch is relative to the end of the whole block: the current eip plus the 15 bytes
        // that getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(44);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value,immediate);
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        // Overflow and sign are needed before the branch because JNL is taken when they are equal.
        // For example, a loaded value of 12 gives 12 - 10 = 2 with both false, so the jump is
        // taken. A value of 5 gives -5 with sign true and overflow false, so execution falls
        // through to nextEip.
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,original);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // The branch helper takes cs as well as the flags and may throw. That is why the
            // remaining flags are computed only after it returns, or again inside the handler.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,nextEip,jumpOffset,overflow,sign);
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,esp5);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,original);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // On a branch fault all six arithmetic flags from the subtraction are committed before
            // the exception is handled, so the handler sees the state after the subtraction. Eip
            // is advanced to offset 13, the position of the subtraction microcodes.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.eip+=13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // In the normal path eip and esp are written back only after every step has succeeded, so
        // no partial update is ever visible here.
        cpu.eip = targetEip;
        cpu.esp = finalEsp;
        return x86Count;
   }

   public int getX86Length() {return 15;}

   /**
    * This must agree with the x86Count returned from every exit of execute.
    */
   public int getX86Count() {return 8;}

   /**
    * The microcode sequence for the block is returned as a fresh 25-entry array on each call.
    * Entries are matched by index with getPositions.
    */
   public int[] getMicrocodes()    {
       int[] ret = new int[25];
       ret[0]=199;
       ret[1]=514;
       ret[2]=203;
       ret[3]=514;
       ret[4]=220;
       ret[5]=514;
       ret[6]=204;
       ret[7]=514;
       ret[8]=208;
       ret[9]=514;
       ret[10]=241;
       ret[11]=514;
       ret[12]=14;
       ret[13]=229;
       ret[14]=-25676;
       ret[15]=169;
       ret[16]=168;
       ret[17]=10;
       ret[18]=16;
       ret[19]=167;
       ret[20]=0;
       ret[21]=2;
       ret[22]=8;
       ret[23]=44;
       ret[24]=149;
       return ret;
   }

   /**
    * Each entry gives the instruction offset reached once the microcode at the same index in
    * getMicrocodes is done. The values never decrease, run from 1 to 15, and end at getX86Length.
    */
   public int[] getPositions()    {
       int[] ret = new int[25];
       ret[0]=1;
       ret[1]=1;
       ret[2]=2;
       ret[3]=2;
       ret[4]=3;
       ret[5]=3;
       ret[6]=4;
       ret[7]=4;
       ret[8]=5;
       ret[9]=5;
       ret[10]=6;
       ret[11]=6;
       ret[12]=13;
       ret[13]=13;
       ret[14]=13;
       ret[15]=13;
       ret[16]=13;
       ret[17]=13;
       ret[18]=13;
       ret[19]=13;
       ret[20]=13;
       ret[21]=15;
       ret[22]=15;
       ret[23]=15;
       ret[24]=15;
       return ret;
   }
}
