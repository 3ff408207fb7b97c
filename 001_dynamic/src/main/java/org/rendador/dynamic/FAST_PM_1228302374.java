/*
 * Moves EAX into EDI, writes SI and BP as words to two DS-relative immediate addresses, and ends
 * in a 32-bit near call built from the immediate 51906. Every step computes into locals, and the
 * CPU fields EIP, EDI and ESP are written only after all three try blocks succeed. A fault in any
 * step sends control to its own handler, which commits EDI, moves EIP to the offset of the failing
 * step and hands the exception to the processor. The length, count and position getters describe
 * the same 21 bytes and four instructions.
 */
package org.rendador.dynamic;

public class FAST_PM_1228302374 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Four instructions are counted whether the block completes or stops at a fault.
        int execCounter = 4;
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        org.rendador.emulator.processor.Segment t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        int t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        try {
            // Word store of ESI at DS plus 2678970; the only call in this try block that can raise
            // ProcessorException.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t1, t2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // EDI takes EAX even on this early fault, and EIP advances 2 bytes, the offset
            // recorded for the first microcodes, so the EDI move is treated as finished.
            int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t3);
            t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            cpu.edi = t4;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the first address, the base here is the value MEM_RESET returns; the immediate
        // 1889962 is added to it.
        t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t2, t3);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Fault in the BP store: EDI is committed and EIP moves 9 bytes, leaving the SI store
            // as completed work.
            int t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t4);
            t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = t5;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        org.rendador.emulator.processor.Segment t4 = cpu.ss;
        int t5 = cpu.esp;
        // The return address is derived from EIP and the block length 21, then pushed and reused
        // as the base of the call target.
        int t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int t7;
        int t9;
        try {
            // The push happens before ESP is recalculated into t7, and cpu.esp is not written
            // until the end, so a failed push leaves the stack pointer as it was.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(t4, t5, t6);
            t7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(t4, t5);
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            t9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51906);
            // The target is built from CS, the return address and 51906, the only operand that
            // differs from the other 21-byte blocks.
            t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, t6, t10);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault during the call resets the address state, commits EDI and moves EIP 16
            // bytes, so the two stores stand and the call is not taken.
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = t10;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        // All three registers change only here, after every memory write has succeeded.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = t6;
        cpu.edi = t9;
        cpu.esp = t7;
        return execCounter;
    }

    public int getX86Length() {
        return 21;
    }
    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // Index 16 holds 51906, the same immediate execute loads for the call target.
        return new int[] {152, 206, 48, 14, 229, 2678970, 21, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 51906, 472};
    }

    public int[] getPositions() {
        // Offsets 2, 9 and 16 here are exactly what the fault handlers add to EIP.
        return new int[] {2, 2, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 21, 21, 21, 21};
    }

    public String getDisplayString() {
        // Output starts with toString and lists each microcode as "index: value", e.g. "16:
        // 51906".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
