/*
 * Runs four precompiled x86 instructions in protected mode. It stores EDX as a doubleword at a DS
 * address, stores BP as a word at a second DS address, then performs a call that writes an EIP
 * value to the SS stack and loads a new EIP. Results are kept in locals and copied into cpu only
 * once every step has returned. A ProcessorException therefore leaves cpu.esp untouched, while the
 * catch path sets cpu.edi and advances cpu.eip itself.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_843030549 extends ProtectedModeTemplateBlock {

    /**
     * Returns getX86Count(), which is 4, on the success path and on every fault path alike.
     */
    public int execute(Processor cpu) {
        int temp_int_0;
        int addr0;
        int reg0;
        int edi;
        int esp;
        int eip;
        Segment seg0;
        Segment temp_Segment_0;
        Segment temp_Segment_1;
        // DS is read once into temp_Segment_0, so the later word store reuses this same segment
        // reference.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((temp_Segment_0 = cpu.ds));
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678880);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            // A fault here means nothing has completed, so EIP advances by getX86Length() - 18 =
            // 20 - 18 = 2, the first entry of getPositions.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,addr0,reg0);
        } catch (ProcessorException e) {
            // Every catch copies EAX into cpu.edi before the fault is handed to
            // handleProtectedModeException.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2678880);
            cpu.edi = edi;
            cpu.eip += (this.getX86Length() - 18); // length of x-86 intructions complete before instruction that causes exception
            cpu.handleProtectedModeException(e);
            //edi already updated before exception, no writes to stacks or displays visible
            return this.getX86Count();
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_Segment_0);
        temp_int_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Unlike the first store, this offset is built from the value returned by
        // addr0_nef_MEM_RESET rather than from 0.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_int_0,1889962);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0,addr0,reg0);
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            temp_int_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_int_0,1889962);
            cpu.edi = edi;
            // The doubleword store has already finished, so EIP advances by 20 - 12 = 8.
            cpu.eip += (this.getX86Length() - 12); // length of x-86 intructions complete before instruction that causes exception
            cpu.handleProtectedModeException(e);
            //edi already updated before exception, no writes to stacks or displays visible
            return this.getX86Count();
        }
        // SS is read once so that the stack write and the ESP update use the same segment.
        seg0 = (temp_Segment_1 = cpu.ss);
        esp = cpu.esp;
        eip = cpu.eip;
        // The value passed on to the stack write is computed from cpu.eip and the block length 20.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,20);
        try {
            // The write uses the unmodified esp and eip from above, so it must stay ahead of the
            // esp and eip reassignments that follow.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0,esp,eip);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(temp_Segment_1,esp);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(22305);
            // The new EIP is computed from cpu.cs, the eip just written, and the immediate 22305.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip,reg0);
        } catch (ProcessorException e) {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
            temp_int_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = edi;
            // Any fault in this try, even one after the stack write, advances EIP by 20 - 5 = 15
            // and drops the local esp and eip.
            cpu.eip += (this.getX86Length() - 5); // length of x-86 intructions complete before instruction that causes exception
            cpu.handleProtectedModeException(e);
            //edi already updated before exception, no writes to stacks or displays visible
            return this.getX86Count();
        }
        temp_int_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // These three writes are the only updates to cpu.eip, cpu.edi and cpu.esp on the success
        // path.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esp = esp;
        return this.getX86Count();
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
            // This array has 18 entries, the same length as the array from getPositions.
            return new int[]  {152, 206, 220, 14, 229, 2678880, 161, 0, 31, 14, 229, 1889962, 21, 0, 2, 255, 22305, 472};
    }

    public int[] getPositions() {
        // The entries step through 2, 8, 15 and 20. The first three equal the catch offsets 20 -
        // 18, 20 - 12 and 20 - 5, and 20 is the full length.
        return new int[] {2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The output starts with toString(), followed by one "index: value" line per microcode,
        // for example "0: 152".
        builder.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i < mcodes.length; i++)
            builder.append(i).append(": ").append(mcodes[i]).append('\n');
        return builder.toString();
    }
}
