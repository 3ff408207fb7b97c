/*
 * Runs a store-byte followed by a CX loop as one real-mode block. AL is written to ES:DI, DI is
 * stepped according to the direction flag, and CX is decremented. EIP is set to either the loop
 * target or the next instruction. Registers are written only after the memory write succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1110139253 extends RealModeTemplateBlock
{
    /**
     * Returns 2, the instruction count, on both paths.
     */
    public int execute(Processor processor)
    {
        Segment seg0 = processor.es;
        int reg0_nef_LOAD0_AL_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax);
        int edi = processor.edi;
        try
        {
            // This write is the only call that can fault; if it does, EIP keeps its block-start
            // value and EDI and ECX keep their old values.
            RealModeUCodeStaticMethods.memorywrite_hef_STOSB_A16_es_reg0_edi
                (seg0, reg0_nef_LOAD0_AL_eax, edi);
        }
        catch (ProcessorException pe)
        {
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return 2;
        }
        int ecx = processor.ecx;
        int ecx_nef_LOOP_CX_ecx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
        // The new DI depends on processor.eflagsDirection, read at this point.
        int edi_nef_STOSB_A16_edi_dflag = RealModeUCodeStaticMethods.edi_nef_STOSB_A16_edi_dflag
            (edi, processor.eflagsDirection);
        // EIP is advanced by the 3-byte block length, then the LOOP helper uses the ECX value read
        // before the decrement helper to decide on displacement -12.
        processor.eip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx
                (RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 3),
                 RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12), ecx);
        processor.edi = edi_nef_STOSB_A16_edi_dflag;
        processor.ecx = ecx_nef_LOOP_CX_ecx;
        return 2;
    }
    public int getX86Length()
    {
        return 3;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[6];
        ucodes[0] = 34;
        ucodes[1] = 148;
        ucodes[2] = 2;
        ucodes[3] = 8;
        ucodes[4] = -12;
        ucodes[5] = 113;
        return ucodes;
    }
    /**
     * The store ends at byte 1 and the loop at byte 3, which is the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[6];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        return positions;
    }
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i++)
            sb.append(i).append(": ").append(ucode[i]).append('\n');
        return sb.toString();
    }
}
