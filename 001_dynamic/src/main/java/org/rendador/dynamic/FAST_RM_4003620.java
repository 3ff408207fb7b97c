/*
 * Runs a two-instruction, 3-byte real-mode block in one step. It reads SS into a scratch register,
 * then pops a 16-bit return address from SS:ESP, then copies the scratch value into AX while
 * committing the new EIP and ESP. Results stay in locals until the end, so a fault leaves the
 * registers as they were at the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_4003620 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        int reg0Result;
        try {
            reg0Result = (RealModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss));
        } catch (ProcessorException e) {
	    // A fault on the first instruction leaves EIP where it was, at the start of the block.
	    cpu.eip += 0;
            cpu.handleRealModeException(e);
            return 2;
        }
        int reg0 = reg0Result;
        int esp = cpu.esp;
        int retResult;
        try {
            retResult = (RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp));
        } catch (ProcessorException e) {
            // The first instruction has finished, so its AX write is committed. EIP then moves
            // past its 2 bytes, matching position 2 in getPositions, so the return is the
            // instruction reported as faulting.
            cpu.eax = (RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0));
	    cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 2;
        }
        int newEip = retResult;
        int newEax = (RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0));
        int newEsp = (RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp));
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        // Every path returns 2, the instruction count reported by getX86Count.
        return 2;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes()  {
        return new int[] {
            134,  12,  2,  32, 
        };
    }

    public int[] getPositions()  {
        return new int[] {
            2,  2,  3,  3, 
        };
    }

    public String getDisplayString() {
        // Prints toString on the first line, then one "index: code" line per microcode; entry 0
        // prints as "0: 134".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = this.getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
