/*
 * A compiled protected-mode block that runs a fixed series of six x86 instructions spanning 21
 * bytes in one call to execute. New register and flag values are built in locals through
 * ProtectedModeUCodeStaticMethods helpers and written to the Processor only at the end of the
 * normal path. Each helper that can throw ProcessorException has its own catch, which commits only
 * the work of instructions finished before it, moves eip to the faulting instruction and hands the
 * exception to the cpu. The getters describe the same block: its byte length, its instruction
 * count, its microcode stream and the byte position of each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__722372581 extends ProtectedModeTemplateBlock {

    public FAST_PM__722372581() {
    }

    /**
     * Always returns 6, the value of getX86Count, on the normal path and on every fault path
     * alike.
     */
    public int execute(Processor cpu) {
        // The word read below uses DS as its segment, at the immediate offset 1889962, which also
        // appears as the third entry of getMicrocodes.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        
        int reg0_value;
        try {
            reg0_value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // A fault on the first memory read happens before any instruction finishes, so nothing
            // is committed and eip stays at the block start, an offset of 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        Segment ss = cpu.ss;
        
        int esp = cpu.esp;
        
        // The stack read uses the current SS and ESP but does not change cpu.esp here; the new ESP
        // is computed separately later and committed only at the end.
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException pe) {
            // Rebuilds the EAX, BX, EBP and 16-bit DEC flag results of the instructions that
            // finished before the pop, so the cpu sees them as done when the fault is raised.
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int ebx = cpu.ebx;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_value);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(reg0);
            // These cpu writes are the first in this path; every value before this point lives
            // only in locals, so the order of the setters does not matter.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ebp = ebp;
            cpu.ebx = newEbx;
            cpu.eax = eax;
            // 11 is the byte offset of the faulting instruction, matching the position 11 in
            // getPositions.
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // From here on, no memory access can fault, so the results are kept in locals until the
        // jump helper returns.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int ebx = cpu.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_value);
        // EBP is stored from the sign-extended word and read back at once, so the subtraction
        // works on the value EBP would hold after that store.
        int ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0));
        // The immediate 11 stays in reg1 because the carry, aux and overflow helpers below need it
        // as their second operand.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpLoaded, reg1);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        
        // The fall-through eip is found by adding the full block length, 21, which equals
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        
        // 6738 is the branch target given to the JNS helper, which chooses between it and nextEip
        // using the sign flag of the subtraction.
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6738);
        
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, sflag);
        }
        catch (ProcessorException pe) {
            int faultReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultReg0);
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            faultReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
            faultReg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(faultReg0);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, faultReg0);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // 15 is the byte offset of the jump instruction, matching the last position before 21
            // in getPositions.
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        // The carry, aux and overflow flags need the original operand, so it is derived again from
        // ebpLoaded and not from difference.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpLoaded);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Writes happen only after every helper that can throw has returned, so a fault can never
        // leave a partial set of these values in the cpu.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return 6;
    }

    public int getX86Length() {
        return 21;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * A new array is returned on each call. It has 26 entries, one for each entry in getPositions
     * at the same index.
     */
    public int[] getMicrocodes() {
        return new int[]{ 14, 229, 1889962, 9, 530, 257, 0, 208, 155, 25, 77, 15, 78, 516, 205, 10,
                241, 168, 11, 16, 257, 167, 2, 255, 6738, 422 };
    }

    /**
     * The values never decrease and take six distinct values (7, 9, 11, 12, 15, 21), one per
     * instruction. Each value is the byte offset where the instruction that owns that microcode
     * ends, and the last one equals the block length.
     */
    public int[] getPositions() {
        return new int[]{ 7, 7, 7, 7, 7, 7, 7, 9, 9, 11, 11, 11, 11, 12, 12, 12,
                15, 15, 15, 15, 15, 15, 21, 21, 21, 21 };
    }

    /**
     * Lists toString, then one line per microcode as index, colon and value, for example "2:
     * 1889962".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] temp = getMicrocodes();
        for (int i = 0; i < temp.length; i++) {
            sb.append(i).append(": ").append(temp[i]).append('\n');
        }
        return sb.toString();
    }
}
