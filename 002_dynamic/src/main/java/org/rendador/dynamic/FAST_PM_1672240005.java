/*
 * Runs a fixed run of six 32-bit protected-mode x86 instructions directly against the Processor.
 * The method keeps register results in locals and commits them only after the last instruction
 * succeeds. If any memory access throws, that catch writes back only the registers that earlier
 * instructions had changed. It then advances EIP to the faulting instruction's byte offset and
 * passes the exception to the processor. The accessor methods describe the same run: its byte
 * length, its instruction count, and parallel per-microcode arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1672240005 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 6, the instruction count, on both the normal path and each fault path. Memory writes
     * happen as they go, but EIP, ESP, ESI and EAX change only at the end or inside a catch.
     */
    public int execute(Processor cpu)
    {
        int valSrc0_ds8, valSrc0_addr4, valDest0_reg4, valTemp0_esp4;
        int valTemp0_es8, valTemp1_addr4, valTemp0_esi4;
        Segment segTemp0_ds, segTemp0_ss, segSrc0_ds, segTemp1_ss;

        //BEGIN X86 CODE
        segTemp0_ds = cpu.ds;
        // Passes the DS segment through the segment-load helper before it is used for the read
        // from the immediate displacement 2027880.
        segSrc0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segTemp0_ds);
        valSrc0_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027880);
        try
        {
            valTemp0_es8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segSrc0_ds, valSrc0_addr4);
        } catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027880);
            // Adds nothing to EIP because the first instruction faulted, and no register had been
            // changed yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        segTemp0_ss = cpu.ss;
        segTemp1_ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(segTemp0_ss);
        valTemp0_esp4 = cpu.esp;
        // Builds the address ESP+4 from the ESP snapshot taken just above, not from cpu.esp, so
        // later steps all see the same stack pointer.
        valTemp1_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), valTemp0_esp4);
        valTemp1_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp1_addr4, 4);
        // The loaded dword goes through the EAX store and load helpers but stays in a local. The
        // real EAX is set only when a later catch or the final commit writes it.
        valSrc0_ds8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(valTemp0_es8);
        valSrc0_ds8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(valSrc0_ds8);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segTemp1_ss, valTemp1_addr4, valSrc0_ds8);
        } catch (ProcessorException pe)
        {
            valSrc0_ds8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(valTemp0_es8);
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11);
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(valDest0_reg4);
            valTemp1_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), valTemp0_esp4);
            valTemp1_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(valTemp1_addr4, 4);
            // The instructions ending at offset 10 had already finished, so ESI=11 and the loaded
            // EAX are written back before EIP is moved to offset 10.
            cpu.esi = valDest0_reg4;
            cpu.eax = valSrc0_ds8;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        segTemp0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segTemp0_ds);
        valSrc0_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        valSrc0_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(valSrc0_addr4, 2027892);
        // ESI is set to 11 here, although in x86 order this step comes before the stack store
        // above. For that reason the earlier catch also commits ESI.
        valTemp0_esi4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11);
        valTemp0_esi4 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(valTemp0_esi4);
        valSrc0_ds8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(valTemp0_esi4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segTemp0_ds, valSrc0_addr4, valSrc0_ds8);
        } catch (ProcessorException pe)
        {
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51);
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(valDest0_reg4);
            valSrc0_addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2027892);
            cpu.esi = valTemp0_esi4;
            // EAX=51 belongs to an instruction that ends at offset 19, before this store at offset
            // 19–25, so the catch commits it even though the normal path computes it later.
            cpu.eax = valDest0_reg4;
            cpu.eip += 19;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        valTemp0_es8 = cpu.eip;
        // The return address is EIP plus the full block length of 30, so the call returns to the
        // byte just past this run.
        valTemp0_es8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(valTemp0_es8, 30);
        try
        {
            // Pushes the return address at SS:ESP using the original ESP snapshot. The new ESP and
            // the target EIP are computed only after this write succeeds.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(segTemp0_ss, valTemp0_esp4, valTemp0_es8);
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51);
            valDest0_reg4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(valDest0_reg4);
            valSrc0_addr4 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(segTemp0_ss, valTemp0_esp4);
            valSrc0_ds8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2883);
            // The new EIP comes from the CS segment, the return address and the immediate 2883.
            valTemp1_addr4 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, valTemp0_es8, valSrc0_ds8);
        } catch (ProcessorException pe)
        {
            valTemp0_es8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51);
            valTemp0_es8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(valTemp0_es8);
            valTemp0_esp4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esi = valTemp0_esi4;
            cpu.eax = valTemp0_es8;
            // The call starts at offset 25. ESP and EIP are not committed here, because the push
            // or the target calculation failed.
            cpu.eip += 25;
            cpu.handleProtectedModeException(pe);
            return 6;
        }
        valTemp0_esp4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit: the call target becomes EIP and the lowered stack pointer becomes ESP,
        // together with ESI and EAX.
        cpu.eip = valTemp1_addr4;
        cpu.esi = valTemp0_esi4;
        cpu.esp = valSrc0_addr4;
        cpu.eax = valDest0_reg4;
        return 6;
    }

    /**
     * Matches the 30 added to EIP at the call and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 30;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 29 entries, the same count as getPositions, so the two arrays line up index by
        // index.
        return new int[]{14, 229, -3736, 169, 155, 0, 255, 11, 207, 152, 5, 311,
                    3, 4, 161, 0, 255, 51, 155, 204, 14, 229, -3724, 161, 0, 2, 255, 2883,
                    472
                };
    }

    public int[] getPositions()
    {
        // The values climb in groups (5, 10, 14, 19, 25, 30). Each catch's EIP increment equals
        // the value of the group before the faulting instruction.
        return new int[]{5, 5, 5, 5, 5, 5, 10, 10, 10, 14, 14, 14, 14, 14, 14, 14, 19,
                    19, 19, 25, 25, 25, 25, 25, 25, 30, 30, 30, 30
                };
    }
}
