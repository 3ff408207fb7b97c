/*
 * Runs two x86 instructions as one block in protected mode. First it stores the 16-bit immediate 1
 * at DS:[EDX+28]. Then it reads a dword from DS:[EDX], pushes a return eip at SS:ESP and passes
 * the loaded dword, through CS, to a helper that gives the new eip. EIP and ESP are held in locals
 * until every helper has returned, so a fault in either instruction reaches
 * handleProtectedModeException with the CPU still at that instruction. getMicrocodes and
 * getPositions describe the same steps as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_689458528 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, including both fault paths, returns 2, the same value as getX86Count.
     */
    public int execute(Processor cpu)
    {
        int x86Length = 8;
        Segment segment;
        Segment dataSegment;
        int address;
        int edx;
        int eip;
        int value;
        int gpr;
        int result;

        result = 2;
        dataSegment = cpu.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        edx = cpu.edx;
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 28);
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1);

        try
        {
            // A fault in the word store leaves cpu.eip at the block start (the += 0 below),
            // because the store is the first instruction and begins at offset 0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        }
        catch (ProcessorException e)
        {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, 28);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // The second instruction addresses DS:[EDX] with no displacement, so the address is
        // rebuilt from a cleared value rather than reusing EDX+28.
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(address, edx);

        try
        {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
            segment = cpu.ss;
            address = cpu.esp;
            eip = cpu.eip;
            // The return eip pushed is the current eip with the whole block length 8 added, the
            // byte after the call.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(segment, address, eip);
            // The new stack pointer stays in gpr and reaches cpu.esp only after the jump target is
            // resolved, so a fault in the call leaves ESP unchanged.
            gpr = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(segment, address);
            segment = cpu.cs;
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(segment, value);
        }
        catch (ProcessorException e)
        {
            address = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(address, edx);
            // The call starts at byte 8 - 2 = 6 of the block, the offset that ends the store's
            // microcodes in getPositions, so the handler sees eip on the faulting call.
            cpu.eip += x86Length - 2;
            cpu.handleProtectedModeException(e);
            return result;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP and ESP are committed only here, after every helper call has succeeded.
        cpu.eip = eip;
        cpu.esp = gpr;

        return result;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Fixed sequence for the two instructions; each entry pairs with the same index in
        // getPositions.
        int[] microcodes = new int[14];
        microcodes[0] = 13;
        microcodes[1] = 1;
        microcodes[2] = 14;
        microcodes[3] = 309;
        microcodes[4] = 3;
        microcodes[5] = 28;
        microcodes[6] = 21;
        microcodes[7] = 0;
        microcodes[8] = 2;
        microcodes[9] = 14;
        microcodes[10] = 309;
        microcodes[11] = 169;
        microcodes[12] = 351;
        microcodes[13] = 0;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Offset reached after each microcode: entries 0 to 7 end the 6-byte store at 6, and
        // entries 8 to 13 end the call at 8, the block length.
        int[] positions = new int[14];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        return positions;
    }

}
