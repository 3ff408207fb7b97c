/*
 * Emulates a fixed run of eleven protected-mode x86 instructions as one block: a dword load from
 * ds at ecx plus 56, a store of that value to ecx plus 20, eax taken from the immediate 1, a store
 * of edi to a fixed address, six stack pops into ebp, edi, esi, edx, ecx and ebx, and a return.
 * Each step works on local copies of the registers through ProtectedModeUCodeStaticMethods, and
 * cpu fields are written only at the end or inside a catch block. Every access that can throw sits
 * in its own try, whose handler commits just the registers of instructions already finished and
 * moves eip to the faulting instruction's byte offset. getX86Length and getX86Count report the
 * block's size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each execute call works only on the Processor passed in; the info methods
 * below return constants that agree with the byte offsets used in execute's fault handlers.
 */
public class FAST_PM_410763165 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 11 whether it completes or faults, the same figure getX86Count reports. Registers
     * are read into locals first, so the cpu keeps its entry values until a commit point.
     */
    public int execute(Processor cpu)
    {
        // On a fault, the registers written by completed instructions are committed,
        // eip is advanced to the faulting instruction and the exception is handed on.
        Segment reg_ds = cpu.ds;
        // The segment is fetched again from the same reg_ds before each ds access, so all three
        // memory operations use the ds read at entry.
        Segment seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_ds);
        int reg_ecx = cpu.ecx;
        // The effective address is ecx plus 56; with ecx = 0x1000 it is 0x1038. ecx is popped
        // later, but both ecx-based addresses are built before that pop, so they use the entry
        // value.
        int addr0_ecx_56 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, reg_ecx), 56);
        int reg0_loaded;
        try {
            reg0_loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_ds, addr0_ecx_56);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, reg_ecx), 56);
            // A fault in the first instruction leaves eip at the block's start and no register
            // written, so the exception sees the state from before the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        // The loaded value lives only in this local; it reaches cpu.eax only if the following
        // store faults.
        int reg0_eax2 = reg0_loaded;
        seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_ds);
        // Same base register as above but a displacement of 20, so with ecx = 0x1000 the target is
        // 0x1014.
        int addr0_ecx_20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg_ecx), 20);
        int microcodes_reg0_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_eax2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_ds, addr0_ecx_20, microcodes_reg0_eax);
        } catch (ProcessorException e) {
            int microcodes_eax0_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_eax2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg_ecx), 20);
            cpu.eax = microcodes_eax0_reg0;
            // The load completed, so eax gets the loaded value, and eip moves to the store that
            // starts at byte 3.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(reg_ds);
        // 2038232 is a fixed displacement with no register part, so this store's target does not
        // depend on ecx.
        int addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);
        int microcodes_reg0_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_ds, addr0_immediate, microcodes_reg0_edi);
        } catch (ProcessorException e) {
            // The instruction at byte 6 has already run by now, so eax is committed as 1 rather
            // than the loaded value, which by this point sits only in memory at ecx plus 20.
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);
            cpu.eax = microcodes_eax1_reg0;
            // The edi store starts at byte 11, so the instruction that set eax occupies bytes 6 to
            // 10.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        Segment microcodes_seg0_ss = cpu.ss;
        // esp is read once; each pop then works from the previous step's computed value, esp1
        // through esp6, and cpu.esp is written only at a commit.
        int reg1_esp0 = cpu.esp;
        int microcodes_reg0_pop;
        try {
            // A fault on the first pop commits eax only; esp keeps its entry value because no pop
            // has finished.
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, reg1_esp0);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_ebp0 = microcodes_reg0_pop;
        // The next stack pointer is computed only after the read above succeeded, so a faulting
        // read never moves the committed esp past a value that was not popped.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, reg1_esp0));
        try {
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp1);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = microcodes_ebp0_reg0;
            // The ebp pop finished, so ebp and esp1 are committed together, and eip moves to the
            // pop starting at byte 18.
            cpu.esp = esp1;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_edi0 = microcodes_reg0_pop;
        // Pops start at bytes 17 through 22, one byte each, so each later handler adds one more to
        // eip and commits one more popped register with the matching esp.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp1));
        try {
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp2);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = microcodes_edi0_reg0;
            cpu.ebp = microcodes_ebp0_reg0;
            cpu.esp = esp2;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_esi0 = microcodes_reg0_pop;
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp2));
        try {
            // Registers are popped in the order ebp, edi, esi, edx, ecx, ebx; a fault here commits
            // the first four, with esp3 as the stack pointer.
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp3);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            int microcodes_esi0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_esi0);
            int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = microcodes_edi0_reg0;
            cpu.esi = microcodes_esi0_reg0;
            cpu.ebp = microcodes_ebp0_reg0;
            cpu.esp = esp3;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_edx0 = microcodes_reg0_pop;
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp3));
        try {
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp4);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_edx0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_edx0);
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            int microcodes_esi0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_esi0);
            int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = microcodes_edi0_reg0;
            cpu.esi = microcodes_esi0_reg0;
            cpu.ebp = microcodes_ebp0_reg0;
            cpu.esp = esp4;
            cpu.edx = microcodes_edx0_reg0;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_ecx0 = microcodes_reg0_pop;
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp4));
        try {
            microcodes_reg0_pop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp5);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_ecx0_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_ecx0);
            int microcodes_edx0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_edx0);
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            int microcodes_esi0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_esi0);
            int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = microcodes_edi0_reg0;
            cpu.esi = microcodes_esi0_reg0;
            cpu.ebp = microcodes_ebp0_reg0;
            cpu.esp = esp5;
            cpu.edx = microcodes_edx0_reg0;
            // cpu.ecx is replaced by the popped value only here or at the end; the entry ecx was
            // already used for both computed addresses.
            cpu.ecx = microcodes_ecx0_reg0;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int reg0_ebx0 = microcodes_reg0_pop;
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(microcodes_seg0_ss, esp5));
        int microcodes_eip_ret;
        try {
            // The return reads its target from the stack at esp6; if that faults, all six pops are
            // committed and eip moves to byte 23, the last instruction.
            microcodes_eip_ret = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(microcodes_seg0_ss, esp6);
        } catch (ProcessorException e) {
            int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int microcodes_ecx0_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_ecx0);
            int microcodes_edx0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_edx0);
            int microcodes_ebx0_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ebx0);
            int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
            int microcodes_esi0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_esi0);
            int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = microcodes_edi0_reg0;
            cpu.esi = microcodes_esi0_reg0;
            cpu.ebp = microcodes_ebp0_reg0;
            cpu.esp = esp6;
            cpu.ebx = microcodes_ebx0_reg0;
            cpu.edx = microcodes_edx0_reg0;
            cpu.ecx = microcodes_ecx0_reg0;
            cpu.eax = microcodes_eax1_reg0;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 11;
        }
        int eip_target = microcodes_eip_ret;
        int microcodes_eax1_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        int microcodes_ecx0_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_ecx0);
        int microcodes_edx0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_edx0);
        int microcodes_ebx0_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_ebx0);
        // The stack pointer after the return is computed separately from esp6 rather than taken
        // from the target read above.
        int microcodes_esp_ret = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(microcodes_seg0_ss, esp6);
        int microcodes_ebp0_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_ebp0);
        int microcodes_esi0_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_esi0);
        int microcodes_edi0_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_edi0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is assigned rather than incremented: execution continues at the address read from
        // the stack, not at byte 24 of this block.
        cpu.eip = eip_target;
        cpu.edi = microcodes_edi0_reg0;
        cpu.esi = microcodes_esi0_reg0;
        cpu.ebp = microcodes_ebp0_reg0;
        cpu.esp = microcodes_esp_ret;
        cpu.ebx = microcodes_ebx0_reg0;
        cpu.edx = microcodes_edx0_reg0;
        cpu.ecx = microcodes_ecx0_reg0;
        // eax ends as 1, not the value read from ecx plus 56, because the instruction at byte 6
        // replaced it.
        cpu.eax = microcodes_eax1_reg0;
        return 11;
    }
    
    /**
     * The last handler places the return at byte 23, so the block spans 24 bytes.
     */
    public int getX86Length() { return 24; }
    /**
     * Eleven instructions: one load, two stores, the eax assignment, six pops and the return;
     * execute returns the same count on every path.
     */
    public int getX86Count() { return 11; }
    /**
     * Builds a new 43-entry array on each call, so a caller's changes to one result do not reach
     * later calls.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000e, 0x00000134, 0x00000003, 0x00000038, 0x000000a9, 0x0000009b, 0x00000000, 0x00000098, 0x0000000e, 0x00000134,
            0x00000003, 0x00000014, 0x000000a1, 0x00000000, 0x000000ff, 0x00000001, 0x0000009b, 0x000000d0, 0x0000000e, 0x000000e5, 0x000019d8, 0x000000a1,
            0x00000000, 0x00000204, 0x00000101, 0x0000000a, 0x00000204, 0x000000ce, 0x0000000a, 0x00000204, 0x000000cf, 0x0000000a, 0x00000204, 0x000000d1,
            0x0000000a, 0x00000204, 0x000000cd, 0x0000000a, 0x00000204, 0x000000c8, 0x0000000a, 0x00000002, 0x000001db
        };
    }
    /**
     * Returns a new array with the same 43 entries as getMicrocodes, built afresh on each call.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000006, 0x00000006, 0x00000006,
            0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x0000000b, 0x0000000b, 0x0000000b, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000011,
            0x00000011, 0x00000012, 0x00000012, 0x00000012, 0x00000013, 0x00000013, 0x00000013, 0x00000014, 0x00000014, 0x00000014, 0x00000015, 0x00000015,
            0x00000015, 0x00000016, 0x00000016, 0x00000016, 0x00000017, 0x00000017, 0x00000017, 0x00000018, 0x00000018
        };
    }
}
