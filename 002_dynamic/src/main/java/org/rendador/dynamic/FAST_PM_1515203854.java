/*
 * Runs a fixed run of eleven protected-mode x86 instructions as one block over the shared
 * Processor: six single-byte register pushes onto the ss stack, a subtraction of 28 from esp, a
 * copy of eax into edx, a dword load into ebx from a fixed ds offset, a compare of eax with ebx
 * and a conditional short jump. Results are kept in locals and written to cpu only at a commit
 * point, so a fault partway leaves registers as they stood after the last completed instruction.
 * Each fault path advances eip by the bytes of completed instructions, commits their results and
 * passes the exception to handleProtectedModeException. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block as fixed values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1515203854 extends ProtectedModeTemplateBlock {
    /**
     * Returns 11 on every path, faulting or not, so the return value does not tell how many
     * instructions actually finished; on a fault eip is left at the first instruction that did not
     * finish instead of at a jump result.
     */
    public int execute(Processor cpu) {
        int x86Count = 11;
        // The stack segment is read once, and every push write and esp update in the block goes
        // through this one reference.
        Segment tempseg3 = cpu.ss;

        // push ebx, ecx, edx, esi, edi, ebp
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

        // Holds the stack pointer passed to each write and lags one push behind: before the k-th
        // write it has gone through esp_nef_PUSH_O32_A32_ss_esp k-1 times, while cpu.esp stays
        // untouched until a commit.
        int esp_nef_PUSH_O32_A32_ss_esp = cpu.esp;

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_EBX_ebx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // The first push faulted, so nothing completed: esp is not written and eip advances by
            // 0 bytes.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);

        // The update runs only after the previous write succeeded, so the value committed on a
        // fault below is the stack pointer after the pushes that did complete.
        esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_ECX_ecx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // One push completed, so the stack pointer after it is committed and eip steps past
            // that one-byte instruction, making the ecx push the one that is retried.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);

        esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_EDX_edx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // Same pattern with two pushes done: esp after two updates and eip plus 2.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // Three pushes done: eip plus 3.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 3;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);

        esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // Four pushes done: eip plus 4.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempseg3, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException processorException) {
            // Five pushes done: eip plus 5, the ebp push being the one retried.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 5;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        // load ebx from a fixed ds address; on fault, commit the register moves and the esp adjustment first
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is the constant 2040132 with a zero base, read as a dword through
        // ds by the next call; this is the block's only memory read and the first step after the
        // pushes that can throw.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040132);

        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException processorException) {
            // The load faulted, but the edx copy and the subtraction from esp had already
            // completed, so their results are recomputed here from cpu.eax and the lagging stack
            // pointer and committed, while ebx keeps its old value.
            int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax);

            // One more esp_nef_PUSH_O32_A32_ss_esp call brings the lagging local up to the value
            // after the sixth push, and that value is then reduced by 28.
            int reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp));

            int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);

            int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate));

            // The six flags of the esp subtraction are built here only because the load faulted;
            // on the normal path the compare overwrites all six before any are written, so these
            // are never computed there.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28));

            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));

            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp))));

            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));

            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)));

            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp))));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040132);

            // Flags, esp and edx are written only after every value in this path is computed.
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // Eip advances 11 bytes, to the start of the ds load, so the load is the instruction
            // handled and retried.
            cpu.eip += 11;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        // eax is read once and reused by the edx copy and by the compare, so both see the same
        // value.
        int eax = cpu.eax;

        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_EAX_eax);

        // The loaded value lives in this local from here on; the compare reads the local, and
        // cpu.ebx is written only at a commit.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);

        // Same final stack pointer as in the load fault path: the sixth update, then minus 28 in
        // the next steps.
        int reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp));

        int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);

        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate));

        // compare eax with ebx, then jump if less
        Segment seg1 = cpu.cs;

        // The jump is based on eip advanced past the whole 21-byte block, since the jl is its last
        // instruction; the helper gets this value together with the 8-bit displacement 15 and the
        // compare's overflow and sign flags.
        int eip_nef_EIP_UPDATE_eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);

        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);

        int reg0_nef_LOAD0_EAX_eax0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);

        int reg1_nef_LOAD1_EBX_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0);

        // eax minus the loaded ebx is the compare result; only its flags are kept, and neither
        // register changes because of it.
        int reg0_nef_SUB_reg0_reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax0, reg1_nef_LOAD1_EBX_ebx);

        // reg2 is derived from the eax value alone and feeds the carry, auxiliary and overflow
        // helpers together with ebx and the difference.
        int reg2_nef_SUB_reg02 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax0);

        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg23 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg02);

        // Only overflow and sign are computed before the jump because those two decide jl; the
        // other four are computed after it, either in its fault path or once it succeeds.
        boolean sflag_nef_SUB_O32_FLAGS_reg03 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);

        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        try {
            // The jump helper takes cs and can throw ProcessorException, making it the last point
            // where the block can fault, so every other result is already computed by now.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg1, eip_nef_EIP_UPDATE_eip0, reg0_nef_LOAD0_IB_immediate, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg23, sflag_nef_SUB_O32_FLAGS_reg03);
        } catch (ProcessorException processorException) {
            // The jump faulted after all ten earlier instructions finished, so all of them are
            // committed: edx from eax, the loaded ebx, esp minus 28 and the compare's six flags,
            // after which eip advances 19 bytes to the jl itself.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));

            int reg0_nef_LOAD0_ESP_esp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempseg3, esp_nef_PUSH_O32_A32_ss_esp));

            int reg1_nef_LOAD1_ID_immediate2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);

            int esp_nef_STORE0_ESP_reg02 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESP_esp2, reg1_nef_LOAD1_ID_immediate2));

            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg02, reg1_nef_LOAD1_EBX_ebx);

            boolean pflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);

            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg02);

            boolean zflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);

            // Called on both jump outcomes before cpu is updated.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg23);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg03);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg02);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg02);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg12);

            cpu.esp = esp_nef_STORE0_ESP_reg02;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg02;
            cpu.eip += 19;
            cpu.handleProtectedModeException(processorException);
            return x86Count;
        }

        // The remaining four compare flags, needed once the jump has succeeded.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg02, reg1_nef_LOAD1_EBX_ebx);

        boolean pflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);

        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg12, reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg02);

        boolean zflag_nef_SUB_O32_FLAGS_reg02 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg12);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg23);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg03);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg02);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg22);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg02);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

        // On this path eip is replaced outright with the jump helper's result instead of being
        // advanced, and esp, ebx and edx receive the values held since earlier steps.
        cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        cpu.esp = esp_nef_STORE0_ESP_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        return x86Count;
    }

    /**
     * Total byte length of the block; it matches the 21 used to advance eip before the jump and
     * the last entry of getPositions.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * Matches x86Count in execute and the eleven distinct values in getPositions.
     */
    public int getX86Count() {
        return 11;
    }

    /**
     * Thirty-four entries in a fixed order, paired index by index with getPositions; a new array
     * is built on each call, so callers may change the result without affecting later calls.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[34];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 220;
        microcodes[5] = 514;
        microcodes[6] = 204;
        microcodes[7] = 514;
        microcodes[8] = 208;
        microcodes[9] = 514;
        microcodes[10] = 241;
        microcodes[11] = 514;
        microcodes[12] = 240;
        microcodes[13] = 168;
        microcodes[14] = 28;
        microcodes[15] = 16;
        microcodes[16] = 256;
        microcodes[17] = 167;
        microcodes[18] = 152;
        microcodes[19] = 209;
        microcodes[20] = 14;
        microcodes[21] = 229;
        microcodes[22] = 8516;
        microcodes[23] = 169;
        microcodes[24] = 200;
        microcodes[25] = 0;
        microcodes[26] = 152;
        microcodes[27] = 222;
        microcodes[28] = 16;
        microcodes[29] = 167;
        microcodes[30] = 2;
        microcodes[31] = 8;
        microcodes[32] = 15;
        microcodes[33] = 105;
        return microcodes;
    }

    /**
     * Entry i gives the byte offset tied to microcode i, in nondecreasing order; its distinct
     * values 1 to 6, 9, 11, 17, 19 and 21 include the offsets execute adds to eip in the push
     * faults (1 to 5), the load fault (11), the jump fault (19) and the jump base (21).
     */
    public int[] getPositions() {
        int[] positions = new int[34];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 21;
        positions[31] = 21;
        positions[32] = 21;
        positions[33] = 21;
        return positions;
    }
}
