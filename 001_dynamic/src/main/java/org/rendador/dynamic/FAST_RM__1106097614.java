/*
 * Stores BX and ES into the code segment at offsets 474 and 476, then performs a 16-bit far return
 * that loads a new eip and cs from the stack. A ProcessorException from any step moves eip to the
 * start of the faulting instruction and hands the exception to handleRealModeException. No
 * register changes before the return, so these handlers adjust only eip. On success, cs, eip and
 * esp are written together, and execute returns 3, like getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1106097614 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0 = 0;
        Segment seg0 = null;
        int addr0 = 0;

        //seg0 = cpu.cs, addr0 = 0xffff & 474
        Segment cs = cpu.cs;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 474));

        //store bx at cs:474
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 474));
            // Nothing has been modified when the first store fails, so eip stays at the block
            // start.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 3;
        }

        //store es at cs:476
        Segment es = cpu.es;
        try
        {
            int esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            // The second store rebuilds the code-segment reference. Its address is the value
            // returned by addr0_nef_MEM_RESET plus the immediate 476, masked to 16 bits.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cs),
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 476)),
                    esValue);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The ES store is the second instruction, which starts at offset 5 according to
            // getPositions. The BX word already written to memory stays in place.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 3;
        }

        //far return
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eip;
        Segment newCs;
        try
        {
            // The new eip and cs are both read from the same ss:esp before esp moves. esp is
            // updated only after both reads succeed, so a fault leaves it unchanged while eip
            // moves to offset 10.
            eip = RealModeUCodeStaticMethods.eip_hef_RET_FAR_O16_A16_ss_esp(ss, esp);
            newCs = RealModeUCodeStaticMethods.cs_hef_RET_FAR_O16_A16_cs_ss_esp(cs, ss, esp);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return 3;
        }
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_FAR_O16_A16_esp(esp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // cs is committed only after every memory access in the block has completed against the
        // old snapshot.
        cpu.cs = newCs;
        cpu.eip = eip;
        cpu.esp = newEsp;

        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[16];
        code[0] = 25;
        code[1] = 76;
        code[2] = 49;
        code[3] = 474;
        code[4] = 1;
        code[5] = 21;
        code[6] = 0;
        code[7] = 67;
        code[8] = 76;
        code[9] = 49;
        code[10] = 476;
        code[11] = 1;
        code[12] = 21;
        code[13] = 0;
        code[14] = 2;
        code[15] = 140;
        return code;
    }

    public int[] getPositions()
    {
        // The instruction end offsets are 5, 10 and 11, and the last equals getX86Length.
        int[] code = new int[16];
        code[0] = 5;
        code[1] = 5;
        code[2] = 5;
        code[3] = 5;
        code[4] = 5;
        code[5] = 5;
        code[6] = 5;
        code[7] = 10;
        code[8] = 10;
        code[9] = 10;
        code[10] = 10;
        code[11] = 10;
        code[12] = 10;
        code[13] = 10;
        code[14] = 11;
        code[15] = 11;
        return code;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i=0; i<code.length; i++)
            buffer.append(i).append(": ").append(code[i]).append('\n');
        return buffer.toString();
    }

}
