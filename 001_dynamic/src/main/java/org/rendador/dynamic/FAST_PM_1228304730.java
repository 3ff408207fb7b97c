/*
 * Copies EAX to EDI, stores SI and BP as 16-bit words at two DS-relative immediate addresses, and
 * performs a 32-bit near call whose target is built from the immediate 51982. Locals hold every
 * intermediate value; EIP, EDI and ESP are committed to cpu only after the last step succeeds.
 * Each of the three try blocks pairs with a handler that commits EDI, advances EIP to the failing
 * step's offset and calls handleProtectedModeException. The getters expose the 21-byte length, the
 * four-instruction count and the microcodes with their offsets.
 */
package org.rendador.dynamic;

public class FAST_PM_1228304730 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Returned on every path, so a fault still reports four instructions.
        int execCounter = 4;
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        org.rendador.emulator.processor.Segment t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        int t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        try {
            // Writes the low 16 bits of ESI at DS plus 2678970; a ProcessorException here aborts
            // the block.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t1, t2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // If the first store faults, EDI already holds EAX's value and EIP moves 2 bytes,
            // matching the first entries of getPositions.
            int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t3);
            t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            cpu.edi = t4;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The base comes from MEM_RESET's return value, not the literal 0 of the first address;
        // 1889962 is added to it.
        t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t2, t3);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Second-store fault: EDI is committed and EIP advances 9 bytes, past the completed SI
            // store.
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
        // Return address taken from EIP and the 21-byte length; it is both pushed and used to form
        // the target.
        int t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int t7;
        int t9;
        try {
            // Push first, then ESP into the local t7; cpu.esp keeps its old value if the push
            // throws.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(t4, t5, t6);
            t7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(t4, t5);
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            t9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51982);
            // Target derived from CS, the return address and 51982.
            t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, t6, t10);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault anywhere in the call sequence commits EDI, resets the address state and
            // moves EIP 16 bytes, keeping both stores and dropping the call.
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = t10;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        // Commit point: EIP, EDI and ESP are written together only after every step succeeds.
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
        // Differs from the other 21-byte blocks only at index 16, which holds 51982.
        return new int[] {152, 206, 48, 14, 229, 2678970, 21, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 51982, 472};
    }

    public int[] getPositions() {
        // The 2, 9 and 16 here are the EIP advances used by the three fault handlers.
        return new int[] {2, 2, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 21, 21, 21, 21};
    }

    public String getDisplayString() {
        // One header line from toString, then "index: value" per microcode, e.g. "16: 51982".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
