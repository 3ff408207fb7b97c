/*
 * Runs four x86 instructions on a Processor as one unit: EDI is set from EAX, EBX goes to memory
 * as a dword at DS:2678880, BP as a word at DS:1889962, and a 32-bit near call pushes the return
 * address onto SS:ESP before sending EIP to a new target. A fault in any memory step is caught
 * locally. The catch commits EDI, sets EIP to the faulting instruction's first byte and hands the
 * exception to the Processor. The remaining methods report the length, count, microcodes and
 * per-entry offsets of this same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1320853696 extends ProtectedModeTemplateBlock {

    /**
     * No register field is touched until all steps that can throw have succeeded. Both the normal
     * and the fault paths return 4, matching getX86Count.
     */
    @Override
    public int execute(Processor proc) {
        Segment u0seg, u1seg, u5seg, u0seg_temp;
        int u0addr, u0val, u2val, u0addr_temp, u1addr, u1val_temp, u2val_temp, u3addr, u3val, u3val_temp, u4val, u4val_temp, u5addr, u5val, u5val_temp;
        u0seg_temp = proc.ds;
        u0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u0seg_temp);
        u0addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        u0val = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(proc.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(u0seg, u0addr, u0val);
        } catch (ProcessorException e) {
            u2val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
            u2val = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(u2val_temp);
            u0addr_temp = 2678880;
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, u0addr_temp);
            proc.edi = u2val;
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return 4;
        }
        u1seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(u0seg_temp);
        u0addr_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        u1addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u0addr_temp, 1889962);
        u1val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(proc.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(u1seg, u1addr, u1val_temp);
        } catch (ProcessorException e) {
            u2val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
            u2val = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(u2val_temp);
            u0addr_temp = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(u0addr_temp, 1889962);
            proc.edi = u2val;
            // The third instruction, the word store, starts at offset 8 (2 + 6), which is why EIP
            // advances by 8 here.
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return 4;
        }
        // near call: push the return address, then jump relative to it
        u5seg = proc.ss;
        u5addr = proc.esp;
        // The pushed return address is EIP plus 20, the first byte past the whole run.
        u4val_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 20);
        u4val = u4val_temp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(u5seg, u5addr, u4val);
            u5val_temp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(u5seg, u5addr);
            u5val = u5val_temp;
            u3val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
            u2val = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(u3val_temp);
            u3addr = 15851;
            u3val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(u3addr);
            u3val = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, u4val, u3val_temp);
        } catch (ProcessorException e) {
            u2val_temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax);
            u2val = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(u2val_temp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.edi = u2val;
            // ESP is never written on this path. EIP goes to offset 15, the start of the 5-byte
            // call that ends at 20.
            proc.eip += 15;
            proc.handleProtectedModeException(e);
            return 4;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The three assignments come after the last step that can throw, so they happen only on
        // success. EIP becomes the call target.
        proc.eip = u3val;
        proc.edi = u2val;
        proc.esp = u5val;
        return 4;
    }

    @Override
    public int getX86Length() {
        return 20;
    }

    @Override
    public int getX86Count() {
        return 4;
    }

    @Override
    public int[] getMicrocodes() {
        // Every call builds a fresh array. Entries 5, 11 and 16 hold the same immediates as
        // execute: the two store addresses and the call operand 15851.
        int[] u = new int[18];
        u[0] = 152;
        u[1] = 206;
        u[2] = 199;
        u[3] = 14;
        u[4] = 229;
        u[5] = 2678880;
        u[6] = 161;
        u[7] = 0;
        u[8] = 31;
        u[9] = 14;
        u[10] = 229;
        u[11] = 1889962;
        u[12] = 21;
        u[13] = 0;
        u[14] = 2;
        u[15] = 255;
        u[16] = 15851;
        u[17] = 472;
        return u;
    }

    @Override
    public int[] getPositions() {
        // Each entry pairs with the same index in getMicrocodes. The distinct values 2, 8 and 15
        // are the EIP advances used by the fault handlers, and the final 20 equals getX86Length.
        int[] p = new int[18];
        p[0] = 2;
        p[1] = 2;
        p[2] = 8;
        p[3] = 8;
        p[4] = 8;
        p[5] = 8;
        p[6] = 8;
        p[7] = 8;
        p[8] = 15;
        p[9] = 15;
        p[10] = 15;
        p[11] = 15;
        p[12] = 15;
        p[13] = 15;
        p[14] = 20;
        p[15] = 20;
        p[16] = 20;
        p[17] = 20;
        return p;
    }

    @Override
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The dump begins with toString, then lists each microcode entry as its index and value on
        // its own line.
        sb.append(this.toString()).append('\n');
        int[] x = getMicrocodes();
        for (int i = 0; i < x.length; i++) {
            sb.append(i).append(": ").append(x[i]).append('\n');
        }
        return sb.toString();
    }
}
