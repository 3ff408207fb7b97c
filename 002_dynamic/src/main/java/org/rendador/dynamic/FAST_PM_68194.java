/*
 * Executes a single 2-byte protected-mode conditional jump. It loads the immediate 25 and reads OF
 * and SF from the processor. The JNL_O8 helper then picks the next EIP from those flags, the code
 * segment and the fall-through address. Flags are only read, never changed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_68194 extends ProtectedModeTemplateBlock
{
    public FAST_PM_68194() {}


    public int getX86Length()
    { return 2; }


    public int getX86Count()
    { return 1; }


    public int[] getMicrocodes()
    {
        // Entry 2 repeats the immediate 25 loaded in execute, so the two must change together.
        int[] args = new int[4];

        args[0] = 2;
        args[1] = 8;
        args[2] = 25;
        args[3] = 149;

        return args;
    }


    public int[] getPositions()
    {
        int[] args = new int[4];

        args[0] = 2;
        args[1] = 2;
        args[2] = 2;
        args[3] = 2;

        return args;
    }


    public int execute(Processor cpu)
    {
        int x86Count = 1;
        boolean flag;
        Segment codeSegment = cpu.cs;
        // Fall-through address: eip plus the 2-byte instruction length, used when the jump is not
        // taken.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);

        // LOAD0_IB_immediate
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);

        // GET_O32_FLAGS_OF
        flag = cpu.getOverflowFlag();
        boolean OF = flag;

        // GET_O32_FLAGS_SF
        flag = cpu.getSignFlag();
        boolean SF = flag;

        // JNL_O8_cs_eip_reg0OFSF
        int outEIP = -1;
        try
        {
            // The -1 in outEIP is never stored, because the catch returns before the update.
            outEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(codeSegment, nextEIP, immediate, OF, SF);
        }
        catch(ProcessorException e)
        {
        // Adds 0 because the jump is the block's only instruction, so eip already points at it
        // when the exception is handled.
        cpu.eip += 0;

        cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // EIP_UPDATE
        cpu.eip = outEIP;

        return x86Count;
    }
}
