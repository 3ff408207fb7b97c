/*
 * Runs a three-instruction real-mode block: a 16-bit push of SI onto SS:ESP, a store of immediate
 * 1416 into SI, and a short jump. Only the push writes memory, so it is the one step that can
 * fault. Because it comes first, a fault commits nothing and eip is left unchanged. ESI, ESP and
 * eip are written only after the push succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1903333058 extends RealModeTemplateBlock
{
    public FAST_RM__1903333058()
    {
    }

    @Override
    public int execute(Processor cpu)
    {
        int x86Count = 3;
        int t0, t1, t2;
        Segment ss_rm;

	ss_rm = cpu.ss;
	t1 = cpu.esi;

        // Reads SI from the original ESI, before the later store replaces it, so the pushed word
        // is the old SI.
        t0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(t1);
	t2 = cpu.esp;

        try {
            // memorywrite
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss_rm,t0,t2);
        }
        catch (ProcessorException e)
        {
            // fault on the first instruction: nothing to commit
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // ESP is adjusted only after the write succeeds, so a fault leaves it untouched.
        int esp_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(t2);
        t1 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(t1,RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1416));
        // The jump base is cpu.eip plus 6, the full block length, and 71 is the displacement
        // operand; both 1416 and 71 also appear in getMicrocodes.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,6),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(71));
        cpu.esi = t1;
        cpu.esp = esp_1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
	return new int[]
	{
	48,
        4,
        13,
	1416,
	40,
	2,
	8,
	71,
	70,
	};
    }

    public int[] getPositions()
    {
	// Pairs one-to-one with the nine microcodes; the last value, 6, equals getX86Length.
	return new int[]
	{
	1,1,4,4,4,6,6,6,6
	};
    }

    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            b.append(i).append(": ").append(ucodes[i]).append('\n');
        return b.toString();
    }
}
