/*
 * Runs three real-mode instructions as one block: it reads a byte at a fixed data-segment offset
 * into AL, writes AL to an I/O port, and performs a 16-bit near return. Each step that can throw a
 * ProcessorException has its own handler. That handler moves eip to the start of the faulting
 * instruction, commits any register already changed, and passes the exception to
 * handleRealModeException. execute returns 3 on every path, matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1086437171 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0 = 0;
        int reg1 = 0;
        Segment seg0 = null;
        int addr0 = 0;
        int eax = 0;

        //seg0 = cpu.ds, addr0 = 0xffff & 4334
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 4334));

        int value;
        try
        {
            //load the byte at ds:4334
            value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The first instruction faulted and nothing has changed yet, so eip stays at the block
            // start.
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 4334));
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 3;
        }

        //al = loaded byte, then write al to port 113
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(113);
        // The byte is merged into a local copy of eax. cpu.eax is written only later, so a fault
        // in the memory load leaves AL untouched.
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, value);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        IOPortHandler ioports = cpu.ioports;
        try
        {
            RealModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_reg0_reg1_ioports(reg0, reg1, ioports);
        }
        catch (ProcessorException e)
        {
            // The load into AL has already finished, so eax is committed and eip moves to offset
            // 3. That offset is the first instruction's end in getPositions and the start of the
            // port write.
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 3;
        }

        //near return
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eip;
        try
        {
            eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eax;
            // Offset 5 is where the return starts. AL and the port write are already done, so eax
            // is committed while esp stays unchanged.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return 3;
        }
        // esp is adjusted only after the return address was read without a fault, so a failed read
        // leaves the stack pointer as it was.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = eip;
        cpu.esp = newEsp;
        cpu.eax = eax;

        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] code = new int[13];
        code[0] = 14;
        code[1] = 49;
        // The immediate offset 4334 and the port number 113 appear inline in the microcode stream.
        code[2] = 4334;
        code[3] = 1;
        code[4] = 22;
        code[5] = 24;
        code[6] = 0;
        code[7] = 8;
        code[8] = 113;
        code[9] = 73;
        code[10] = 103;
        code[11] = 2;
        code[12] = 32;
        return code;
    }

    public int[] getPositions()
    {
        int[] code = new int[13];
        code[0] = 3;
        code[1] = 3;
        code[2] = 3;
        code[3] = 3;
        code[4] = 3;
        code[5] = 3;
        code[6] = 3;
        code[7] = 5;
        code[8] = 5;
        code[9] = 5;
        code[10] = 5;
        code[11] = 6;
        code[12] = 6;
        return code;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int getX86Length()
    {
        return 6;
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
