/*
 * Runs one compiled protected-mode block of 11 x86 instructions spanning 29 bytes. It pushes six
 * registers, loads EBX and ESI from fixed DS offsets, copies EAX into ECX, compares a third DS
 * dword with zero, and branches on the result. execute keeps every result in locals and writes
 * registers, flags and eip only after the last step that can throw. Each catch block therefore
 * commits exactly the instructions finished before the faulting one, moves eip to that
 * instruction's start and passes the exception to handleProtectedModeException. The four getters
 * report fixed facts about the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Protected mode 
 * Size - 29 bytes of x86 code; 11 x86 instructions
 */
public class FAST_PM__1886113798 extends ProtectedModeTemplateBlock {
    
    /**
     * Every exit, normal or faulting, returns 11, the same count getX86Count reports. All pushes
     * store the original register values, because the new EBX, ESI and ECX are written to cpu only
     * at the end.
     */
    public int execute(Processor cpu) {
        Segment cpu_ss;
        int value;
        int esp;
        
        // push EBX, ECX, EDX, ESI, EDI and EBP; a fault commits only the pushes already done
        cpu_ss = cpu.ss;
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp lags one push behind the stack writes. Each write takes the current esp, and the
        // decrement for that push is applied only at the start of the next push. After k completed
        // pushes, the local therefore holds k decrements of cpu.esp.
        esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            // The first push faulted, so nothing has completed: esp is left untouched and eip
            // stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            // esp here carries one decrement, committing only the first push. Each push is one
            // byte, so the faulting push starts at offset 1. The later push handlers follow the
            // same pattern with offsets 2 to 5.
            cpu.esp = esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            cpu.esp = esp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            cpu.esp = esp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            cpu.esp = esp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cpu_ss, value, esp);
        }
        catch (ProcessorException pe) {
            cpu.esp = esp;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        // load new EBX from DS:[2036696]
        Segment cpu_ds;
        // cpu_ds is captured once here and reused for the later DS loads.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu_ds = cpu.ds);
        // The effective address is the immediate 2036696 added to a zero base.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
        int newEbx;
        try {
            newEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException pe) {
            // All six pushes completed, but the sixth decrement is still pending in esp. It is
            // applied here before committing esp, and eip points at this load, offset 6.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
            cpu.esp = esp;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        // load new ESI from DS:[2036700]
        dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu_ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
        int newEsi;
        try {
            newEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException pe) {
            // The EBX load finished, so its value is committed along with all six pushes. eip
            // advances to 12, where the ESI load begins.
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(newEbx);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036700);
            cpu.esp = esp;
            cpu.ebx = ebxValue;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        // load the value compared against zero from DS:[2036724]
        dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu_ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036724);
        int compareValue;
        try {
            compareValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException pe) {
            // The instruction occupying bytes 18 to 19, which copies EAX into ECX, completed
            // before this compare load faulted. ECX is therefore derived from EAX here, and eip is
            // set to 20, the compare's start.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(newEbx);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(newEsi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036724);
            cpu.esi = esiValue;
            cpu.esp = esp;
            cpu.ebx = ebxValue;
            cpu.ecx = ecxValue;
            cpu.eip += 20;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        // The ECX copy is computed after the compare load on the normal path. This order is
        // possible because that load reads neither ECX nor EAX.
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(newEbx);
        // newEsp applies the pending sixth decrement, so it equals cpu.esp minus six pushes.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(newEsi);
        
        // compare with zero and branch if not equal
        Segment cpu_cs = cpu.cs;
        // nextEip is the address just past the block's last byte, eip plus 29.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 29);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);
        int operand;
        int difference;
        // The compare subtracts the immediate 0 from compareValue, so zero is true only when the
        // loaded dword is 0.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareValue, operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int targetEip;
        try {
            // Example: if compareValue is 5, zero is false and the jump is taken, giving nextEip +
            // 77, which is eip + 106. If compareValue is 0, execution falls through to eip + 29.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cpu_cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException pe) {
            ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(newEbx);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(cpu_ss, esp);
            esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(newEsi);
            //SUB:O32_FLAGS
            int minuend;
            // The compare finished before the jump faulted, so its full flag set is computed and
            // committed here as well. eip is set to 27, the jump's start, two bytes before the
            // block end.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareValue), operand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiValue;
            cpu.esp = newEsp;
            cpu.ebx = ebxValue;
            cpu.ecx = ecxValue;
            cpu.eip += 27;
            cpu.handleProtectedModeException(pe);
            return 11;
        }
        
        //SUB:O32_FLAGS
        int minuend;
        // Subtracting 0 never borrows or overflows, so carry and overflow come out false, and sign
        // follows bit 31 of compareValue. Example: 0x80000000 gives sign true and zero false, so
        // the branch is taken.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareValue), operand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        
        // This is the first write to cpu registers on the normal path; it happens only after the
        // jump target was computed without throwing.
        cpu.eip = targetEip;
        cpu.esi = esiValue;
        cpu.esp = newEsp;
        cpu.ebx = ebxValue;
        cpu.ecx = ecxValue;
        
        return 11;
    }

    /**
     * 29 is the byte count, the same value used for nextEip.
     */
    public int getX86Length() {
        return 29;
    }

    /**
     * 11 is the instruction count, the same value every exit of execute returns.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Builds a new 39-entry array on each call. Each entry is paired by index with the entry at
     * the same index in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
    199,
    514,
    203,
    514,
    220,
    514,
    204,
    514,
    208,
    514,
    241,
    514,
    14,
    229,
    5080,
    169,
    200,
    0,
    14,
    229,
    5084,
    169,
    207,
    0,
    152,
    205,
    14,
    229,
    5108,
    169,
    168,
    0,
    16,
    167,
    0,
    2,
    8,
    77,
    23 
        };
    }

    /**
     * Has 39 entries, aligned by index with getMicrocodes. The values never decrease and end at
     * 29, which matches getX86Length. They include the eip offsets that execute's fault paths use:
     * 1 to 6, 12, 20 and 27.
     */
    public int[] getPositions() {
        return new int[] {
    1,
    1,
    2,
    2,
    3,
    3,
    4,
    4,
    5,
    5,
    6,
    6,
    12,
    12,
    12,
    12,
    12,
    12,
    18,
    18,
    18,
    18,
    18,
    18,
    20,
    20,
    27,
    27,
    27,
    27,
    27,
    27,
    27,
    27,
    27,
    29,
    29,
    29,
    29 
        };
    }
}
