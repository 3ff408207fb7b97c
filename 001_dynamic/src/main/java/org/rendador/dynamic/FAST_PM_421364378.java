/*
 * Runs four guest instructions in protected mode as one compiled block: EDI takes EAX's value, ESI
 * is stored as a dword and BP as a word at two fixed DS offsets, and a call pushes the address
 * after the block on the SS stack and jumps to a target derived from 13324. execute builds results
 * in locals and writes cpu registers only once every step succeeds. Each fallible step has its own
 * fault path, which commits the earlier work and moves eip to the failing instruction. The other
 * methods describe the same block: byte length, instruction count, microcodes and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_421364378 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the value getX86Count reports, whether the block completes or stops at a fault.
     */
    public int execute(Processor cpu)
    {
        int ret;
        ProcessorException pe;

        ret = 4;
        Segment ds;
        ds = cpu.ds;
        Segment segment;
        segment = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds));
        int address;
        // 2678880 is the fixed offset inside DS; it also sits at index 5 of getMicrocodes.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int esiValue;
        esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try
        {
            // First memory access of the block, so on a fault only the EAX-to-EDI copy, which
            // touches no memory, counts as done.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, esiValue);
        }
        catch (ProcessorException e)
        {
            // commit completed state and point eip at the faulting instruction
            pe = e;
            // EDI is recomputed from EAX because that copy belongs to the instruction ending at
            // byte 2, ahead of this store, and must be visible to the handler.
            int faultEdi;
            faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            cpu.edi = faultEdi;
            // Points eip at byte 2, the start of the dword store: a block entered at eip 100
            // reports the fault at 102.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return ret;
        }
        Segment wordSegment;
        wordSegment = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds));
        int wordAddress;
        // Second fixed offset 1889962, index 11 of getMicrocodes, with the MEM_RESET result as the
        // first argument.
        wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
        int bpValue;
        bpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(cpu.ebp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(wordSegment, wordAddress, bpValue);
        }
        catch (ProcessorException e)
        {
            pe = e;
            int faultEdi;
            faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            cpu.edi = faultEdi;
            // Byte 8 starts the word store, so entry eip 100 reports 108; the dword store is
            // treated as completed.
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return ret;
        }
        Segment ss;
        ss = cpu.ss;
        int oldEsp;
        // ESP is read into a local so a failing call leaves cpu.esp at its old value; the new
        // value is committed only at the end.
        oldEsp = cpu.esp;
        int nextEip;
        // The pushed return address is computed from the full 20-byte length because the call is
        // the last instruction of the block.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int esp;
        int edi;
        int eip;
        // push the return address and jump to the call target
        try
        {
            // The push runs before the new ESP and the target are computed; if anything here
            // throws, none of esp, edi or eip reach the cpu fields.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, oldEsp, nextEip);
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, oldEsp);
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            // Target comes from the return address and 13324, index 16 of getMicrocodes, with
            // cpu.cs passed along.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13324));
        }
        catch (ProcessorException e)
        {
            pe = e;
            int faultEdi;
            faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = faultEdi;
            // Byte 15 starts the call, so entry eip 100 reports 115 with ESP unchanged.
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return ret;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip becomes the call target, not the block end.
        cpu.eip = eip;
        cpu.edi = edi;
        cpu.esp = esp;
        return ret;
    }

    /**
     * 20 bytes: the instructions end at offsets 2, 8, 15 and 20, the same offsets the fault paths
     * use.
     */
    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * The fixed values used by execute appear at indices 5, 11 and 16.
     */
    public int[] getMicrocodes()
    {
        return 
                    new int[]
                    {
                        152, 206, 204, 14, 229, 2678880, 161, 0, 31, 14, 
                        229, 1889962, 21, 0, 2, 255, 13324, 472
                    }
        ;
    }

    /**
     * One entry per microcode, 18 in all: groups of 2, 6, 6 and 4 entries share the end offsets 2,
     * 8, 15 and 20 of their instruction.
     */
    public int[] getPositions()
    {
        return 
                    new int[]
                    {
                        2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 
                        15, 15, 15, 15, 20, 20, 20, 20
                    }
        ;
    }

    /**
     * Prints toString() and then one "index: value" line per microcode, for example "16: 13324".
     */
    public String getDisplayString()
    {
        StringBuilder b;
        b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] mc;
        mc = getMicrocodes();
        int offset;
        for (offset = 0; offset < mc.length; offset++)
        {
            b.append(offset).append(": ").append(mc[offset]).append('\n');
        }
        return b.toString();
    }

}
