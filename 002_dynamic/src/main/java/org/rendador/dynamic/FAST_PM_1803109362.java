/*
 * Runs a register move followed by a short jump in protected mode. eip and eax are committed
 * together only after the jump target has been computed without a ProcessorException; on an
 * exception, only the move is written back.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1803109362 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        //    mov eax, edi
        //    jmp 0x5

        int x86Count=2;
        int t0_reg0, t1_reg0, t0_reg1;
        Segment t0_seg0;

        t0_reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        t0_seg0 = cpu.cs;
        // The jump offset is relative to the address after the block, which is eip plus 4 bytes.
        t0_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // By x86 short-jump rules, with eip at 0x1000 the base is 0x1004, and adding the offset 5
        // gives a target of 0x1009.
        t1_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        try {
        t0_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(t0_seg0, t0_reg0, t1_reg0);
        } catch (ProcessorException e) {
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // Only the 2-byte move finished, so eip points at the jump.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        cpu.eip = t0_reg0;
        cpu.eax = t0_reg1;
	    return x86Count;
    }

    public int getX86Length(){
			return 4;
			}

    public int getX86Count(){
			return 2;
			}

public int[] getMicrocodes(){
		int[] t=
		{208,
155,
2,
8,
5,
70,};
		return t;
		}

public int[] getPositions(){
		int[] t=
		{2,
2,
4,
4,
4,
4,};
		return t;
		}
}
