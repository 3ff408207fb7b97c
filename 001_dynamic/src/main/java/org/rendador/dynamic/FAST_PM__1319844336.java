/*
 * Runs four x86 instructions on a Processor. It makes a dword store of EBX and a word store of BP
 * into DS at fixed offsets, loads EDI from EAX, and makes a call that pushes a return EIP on SS
 * and jumps. Each step that can fault is wrapped so that a ProcessorException commits EDI, sets
 * EIP to the recorded offset of that step and passes the fault to the processor. The microcode and
 * position arrays describe the same run index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1319844336 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on both the success path and every fault path.
        int count = 4;
        Segment seg = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        // The address is a zero base plus the immediate stored in ucodes[5].
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
              // When the first store fails, EDI is still set from EAX and EIP moves forward 2, the
              // position of microcodes 0 and 1; then the fault is handled.
              int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
              ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
              cpu.edi = edi;
              cpu.eip += 2;
              cpu.handleProtectedModeException(e);
              return count;
        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg);
        // The base here is whatever addr0_nef_MEM_RESET returns, not zero; the immediate is
        // ucodes[11].
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        // The BP value goes to a WORD store, while EBX above went to a DWORD store.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, addr0, reg0);
        } catch (ProcessorException e) {
              int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
              ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
              cpu.edi = edi;
              // EIP advances by 8, the position of microcodes 2 to 7, because the first store
              // already completed.
              cpu.eip += 8;
              cpu.handleProtectedModeException(e);
              return count;
        }
        seg = cpu.ss;
        int oldEsp = cpu.esp;
        // The return EIP is derived from cpu.eip and the block length 20, which getX86Length also
        // returns.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int newEsp;
        int newEdi;
        int newEip;
        try {
            // The results are held in locals until all four calls succeed, so a throw here leaves
            // ESP and EIP in cpu as they were.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, oldEsp, returnEip);
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg, oldEsp);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // The target comes from CS, the return EIP and the immediate 48411, the same value as
            // ucodes[16].
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(48411));
        } catch (ProcessorException e) {
              int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
              cpu.edi = edi;
              // EIP moves forward 15, the position of microcodes 8 to 13, and ESP is left at its
              // old value.
              cpu.eip += 15;
              cpu.handleProtectedModeException(e);
              return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The call's register effects are committed together, only after the stack write and both
        // computations succeeded.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;
        return count;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Holds 18 entries, kept index-aligned with the offsets in getPositions.
        int[] ucodes = new int[18];
        ucodes[0] = 152;
        ucodes[1] = 206;
        ucodes[2] = 199;
        ucodes[3] = 14;
        ucodes[4] = 229;
        ucodes[5] = 2678880;
        ucodes[6] = 161;
        ucodes[7] = 0;
        ucodes[8] = 31;
        ucodes[9] = 14;
        ucodes[10] = 229;
        ucodes[11] = 1889962;
        ucodes[12] = 21;
        ucodes[13] = 0;
        ucodes[14] = 2;
        ucodes[15] = 255;
        ucodes[16] = 48411;
        ucodes[17] = 472;
        return ucodes;
    }

    public int[] getPositions()
    {
        // Offset i belongs to microcode i, grouped as 2 for 0–1, 8 for 2–7, 15 for 8–13 and 20 for
        // 14–17. execute uses 2, 8 and 15 as EIP advances when a fault occurs.
        int[] offsets = new int[18];
        offsets[0] = 2;
        offsets[1] = 2;
        offsets[2] = 8;
        offsets[3] = 8;
        offsets[4] = 8;
        offsets[5] = 8;
        offsets[6] = 8;
        offsets[7] = 8;
        offsets[8] = 15;
        offsets[9] = 15;
        offsets[10] = 15;
        offsets[11] = 15;
        offsets[12] = 15;
        offsets[13] = 15;
        offsets[14] = 20;
        offsets[15] = 20;
        offsets[16] = 20;
        offsets[17] = 20;
        return offsets;
    }

    public String getDisplayString()
    {
        StringBuilder builder;
        builder = new StringBuilder();
        // Prints a header from toString, then lines such as "16: 48411", one per microcode.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
