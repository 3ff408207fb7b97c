/*
 * Replays a fixed eight-instruction x86 sequence against a Processor in protected mode. execute
 * pushes EBX, ECX, EDX, ESI, EDI and EBP, reads a dword at a constant DS offset, subtracts 2 from
 * it for flags only, and chooses the next EIP from the zero flag. Register, stack-pointer and EIP
 * changes stay in locals until the end, so a fault can commit only the instructions that finished.
 * The count, length, microcode and position getters describe the same block to the caller.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Straight-line block of eight x86 instructions: six 32-bit register pushes, a CMP of a memory
 * dword with an immediate, and a JNZ, all in 19 bytes.
 */
public class FAST_PM__1833686563 extends ProtectedModeTemplateBlock {

    public FAST_PM__1833686563 () {
        super();
    }

    /**
     * Returns 8, the instruction count, on every path, faults included. On a fault it advances
     * cpu.eip past the bytes of the finished instructions, commits their effects, and passes the
     * exception to handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        int length = 8;
        Segment ss = cpu.ss;
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // esp0 is the stack pointer before the first push. cpu.esp is left untouched until the
        // block either completes or faults.
        int esp0 = cpu.esp;
        try {
            // The write gets the stack pointer from before this push, and the decremented pointer
            // is computed only after the write succeeds. A fault here therefore leaves cpu.esp and
            // cpu.eip exactly as they were on entry.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebx, esp0);
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecx, esp1);
        } catch (ProcessorException pe) {
            // Each push is one byte, so a fault on the push at zero-based index n adds n to eip
            // and sets esp to the pointer after the previous push. Here only the EBX push has
            // completed, giving eip + 1 and esp1.
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edx, esp2);
        } catch (ProcessorException pe) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi, esp3);
        } catch (ProcessorException pe) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi, esp4);
        } catch (ProcessorException pe) {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebp, esp5);
        } catch (ProcessorException pe) {
            cpu.esp = esp5;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        // Only the DS segment and a constant offset form the address; no register contributes to
        // it.
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036732);
        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr);
        } catch (ProcessorException pe) {
            // All six pushes have finished, so esp becomes the value after the sixth push and the
            // fault is reported 6 bytes into the block.
            int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036732);
            cpu.esp = esp6;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
        Segment cs = cpu.cs;
        // The JNZ is the last instruction, so the EIP it branches from lies past all 19 bytes of
        // the block.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(220);
        int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        // The difference only feeds the flags, and value is never written back, as a CMP requires.
        // For example, a loaded value of 2 gives 0, which sets ZF, so the JNZ falls through.
        int res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, imm);
        // Only ZF is computed before the branch because JNZ reads no other flag. The other five
        // flags are derived afterwards on whichever path runs.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, eip, target, zf);
        } catch (ProcessorException pe) {
            // The branch faulted after the compare finished, so all six compare flags and the
            // post-push stack pointer are committed. eip then advances 13 bytes to the start of
            // the jump.
            int espFault = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            int orig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, imm);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, imm, orig);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, imm, orig);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = espFault;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return length;
        }
        int orig = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(orig, imm);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, imm, orig);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, imm, orig);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP and ESP reach the Processor only here, after every instruction has succeeded.
        cpu.eip = newEip;
        cpu.esp = esp6;
        return length;
    }

    /**
     * Matches the length value that execute returns on every path.
     */
    public int getX86Count() {
        return 8;
    }

    public int getX86Length() {
        return 19;
    }

    /**
     * Entries pair element-for-element with getPositions, and both arrays have 25 entries.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[] {199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 14, 229, 5116, 169, 168, 2, 16, 167, 0, 2, 255, 220, 418};
        return ret;
    }

    /**
     * Values rise from 1 to getX86Length. The values 1 through 6 and 13 are the offsets execute
     * adds to eip when a later instruction faults.
     */
    public int[] getPositions() {
        int[] ret = new int[] {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 13, 13, 13, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19};
        return ret;
    }
}
