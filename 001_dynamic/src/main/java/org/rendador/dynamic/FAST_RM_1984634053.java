package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1984634053 extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int instructionCount = 5;

        Segment ss = processor.ss;
        int eaxCheck = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(98));
        int source = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxCheck);
        int esp = processor.esp;
        try {
            // The push writes at the old esp, and the decremented esp is only computed afterwards,
            // so a fault here leaves processor.esp unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, source, esp);
        } catch (ProcessorException e) {
            // eip += 3 skips only the finished 3-byte load; the first push starts at position 3.
            processor.eax = eaxCheck; processor.eip += 3; processor.handleRealModeException(e); return instructionCount;
        }
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxCheck, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        source = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int espCheck = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, source, espCheck);
        } catch (ProcessorException e) {
            // espCheck reflects the one completed push, and offset 7 is where the second push
            // begins in getPositions.
            processor.esp = espCheck; processor.eax = eax; processor.eip += 7; processor.handleRealModeException(e); return instructionCount;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espCheck);
        // The return address is eip advanced by the whole 11-byte block.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 11);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip);
        } catch (ProcessorException e) {
            // Both pushes are done, so esp after two decrements is kept and eip points at offset
            // 8, the start of the call.
            processor.esp = esp; processor.eax = eax; processor.eip += 8; processor.handleRealModeException(e); return instructionCount;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        processor.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(7396));
        processor.esp = esp;
        processor.eax = eax;

        // The count of 5 is returned on this path; each fault path also returns it.
        return instructionCount;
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
        int[] codes =
        { 13, 98, 12, 6, 4, 13, 64, 12, 6, 4, 2, 13, 7396, 28,
        };

        return codes;
    }

    public int[] getPositions()
    {
        int[] codes =
        { 3, 3, 3, 4, 4, 7, 7, 7, 8, 8, 11, 11, 11, 11,
        };

        return codes;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
	        builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
