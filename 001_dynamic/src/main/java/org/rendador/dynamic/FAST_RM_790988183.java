/*
 * Runs one fixed block in a single execute call on the Processor. It reads a byte through DS and
 * SI, then passes SS, ESP and the next EIP to the memorywrite CALL_O16_A16 method. From that byte
 * and an immediate it builds new EAX and EDX values, and it works out a new ESP and EIP. Results
 * stay in locals until every step that can throw has passed, and the cpu fields are written last.
 * The other methods describe the block through its length, count, microcode list and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_790988183 extends RealModeTemplateBlock
{
    public FAST_RM_790988183()
    {
    }

    public int execute(Processor cpu)
    {
        Segment w_0, w_4;
        int w_1, w_2, w_3, w_5, w_6, w_7, w_8, w_9, w_10, w_11, w_12, w_13, w_14, w_15;
        // cip is how far EIP is advanced if an exception is handled: 0 before the memorywrite try,
        // 8 after it.
        int cip = 0;

        
        w_0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        w_1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
        w_2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(w_1);
        // If the byte read fails, no cpu field changes except EIP, which moves by cip of 0 before
        // the handler gets the exception. The return is still 5, equal to getX86Count.
        try
        {
            w_3 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(w_0, w_2);
        } catch (ProcessorException e)
        {
            cip = 0;
            cpu.eip += cip;
            cpu.handleRealModeException(e);
            return 5;
        }
        w_4 = cpu.ss;
        w_5 = cpu.esp;
        w_9 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5831);
        
        cip += 8;
        // The next EIP comes from the current EIP and the literal 11, the same value getX86Length
        // returns, not from cip.
        w_7 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(w_4, w_5, w_7);
        } catch (ProcessorException e)
        {
            w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, w_3);
            w_8 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(w_11);
            w_10 = RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(w_8);
            w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(w_11, w_10);
            w_14 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(w_11);
            w_6 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, w_14);
            w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(w_11, w_9);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edx = w_6;
            cpu.eax = w_11;
            cpu.eip += cip;
            cpu.handleRealModeException(e);
            return 5;
        }
        // The loaded byte goes through the AL store, AL load and SIGN_EXTEND_8_16 steps into AX.
        // That AX value is copied into DX, and AX is then overwritten with the immediate 5831 held
        // in w_9.
        w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, w_3);
        w_8 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(w_11);
        w_10 = RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(w_8);
        w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(w_11, w_10);
        w_14 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(w_11);
        w_6 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, w_14);
        w_11 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(w_11, w_9);
        w_12 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(w_5);
        w_13 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65465);
        w_15 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(w_7, w_13);
        // ESP and EIP are changed only on this path, after MEM_RESET and after the last call that
        // can throw.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = w_15;
        cpu.esp = w_12;
        cpu.edx = w_6;
        cpu.eax = w_11;
        return 5;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Eighteen entries, paired index by index with the eighteen entries of getPositions.
        return new int[]{14, 43, 1, 22, 24, 0, 34, 111, 12, 6, 42, 13, 5831, 12, 2, 13, 65465, 28};
    }

    public int[] getPositions()
    {
        // Positions rise from 2 to 11, and the last one equals getX86Length.
        return new int[]{2, 2, 2, 2, 2, 2, 3, 3, 3, 5, 5, 8, 8, 8, 11, 11, 11, 11};
    }

    public String getDisplayString()
    {
        // Prints toString, then each microcode as index, colon and value on its own line; the
        // first such line here is "0: 14".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i=0; i<array.length; i++)
            builder.append(i).append(": ").append(array[i]).append('\n');
        return builder.toString();
    }
}
