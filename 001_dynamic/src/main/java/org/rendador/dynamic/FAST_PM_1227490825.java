/*
 * Copies EAX into EDI, stores SI and BP as words at two DS-relative immediate addresses, then
 * makes a 32-bit near call whose return address is pushed on the SS stack. Results stay in locals
 * and reach cpu only at the end, so a fault partway leaves later registers untouched. Each of the
 * three try blocks has its own handler, which commits the steps already done, advances EIP by a
 * fixed offset and passes the exception to the processor. The getters report the length, count and
 * per-microcode offsets that execute relies on.
 */
package org.rendador.dynamic;

public class FAST_PM_1227490825 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Number of x86 instructions this block accounts for; it is returned on every exit,
        // including faulting ones, and equals getX86Count.
        int execCounter = 4;
        // DS is read once and reused for both stores, so both segment loads see the same Segment
        // object.
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        org.rendador.emulator.processor.Segment t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
        int t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi);
        try {
            // Writes the low word of ESI at DS:t1 (immediate 2678970 on a zero base); this call is
            // what can throw ProcessorException.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t1, t2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // On a fault in the first store, EDI still gets EAX and EIP moves 2 bytes, the first
            // offset in getPositions, so the register move counts as done and the store does not.
            int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t3);
            t1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678970);
            cpu.edi = t4;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This address starts from the value MEM_RESET returns rather than the literal 0 used for
        // the first store, plus 1889962.
        t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int t3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(t0, t2, t3);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault in the BP store also commits EDI and moves EIP 9 bytes, the second group of
            // getPositions, so the SI store counts as completed.
            int t4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t4);
            t2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = t5;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        // SS and ESP are captured before the call so that the push and the new ESP are both
        // computed from the pre-call values.
        org.rendador.emulator.processor.Segment t4 = cpu.ss;
        int t5 = cpu.esp;
        int t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int t7;
        int t9;
        try {
            // The return address is written at SS:ESP before ESP is recomputed; because t7 is only
            // a local, a fault here leaves cpu.esp unchanged.
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(t4, t5, t6);
            t7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(t4, t5);
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            t9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(25727);
            // The new EIP comes from CS, the return address and the immediate 25727 loaded above.
            t6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, t6, t10);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // A fault in the call commits EDI, resets the address state and moves EIP 16 bytes, so
            // both stores count as done and the call does not.
            int t8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int t10 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t8);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = t10;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return execCounter;
        }

        // On success EIP, EDI and ESP are committed together from the locals.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = t6;
        cpu.edi = t9;
        cpu.esp = t7;
        return execCounter;
    }

    /**
     * Matches the 21 passed to EIP_UPDATE and the last offset in getPositions.
     */
    public int getX86Length() {
        return 21;
    }
    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {152, 206, 48, 14, 229, 2678970, 21, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 25727, 472};
    }

    public int[] getPositions() {
        // Entry i is the offset for microcode i; the values 2, 9 and 16 are the amounts the three
        // fault handlers add to EIP.
        return new int[] {2, 2, 9, 9, 9, 9, 9, 9, 16, 16, 16, 16, 16, 16, 21, 21, 21, 21};
    }

    public String getDisplayString() {
        // Prints toString, then one "index: value" line per microcode, for example "0: 152"
        // followed by "1: 206".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
