/*
 * Runs three instructions as one block: it pushes CX as a 16-bit stack write, loads CX with a
 * 16-bit immediate, then makes a 16-bit call that pushes the return address and jumps. Each stack
 * write can throw, so there are two fault paths. Each commits only the work of the instructions
 * that finished before the fault and moves eip onto the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__527703909 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
	int microCount = 3;
	Segment ss = cpu.ss;
	int ecx = cpu.ecx;
	int cx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
	int esp = cpu.esp;
	try { 
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, cx, esp);
	} catch (ProcessorException e) {
	    // Nothing has been committed yet when the first push faults, so eip stays at the block
	    // start and no register is touched.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return microCount;
	}
	// The stack pointer after the push is computed only after the write succeeds, and it is the
	// base for the call's own push.
	int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
	// The return address written by the call is the byte just past all 7 bytes of the block.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
	int newEcx;
	int newEsp;
	int newEip;
	try { 
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, pushedEsp, nextEip);
	    newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
		    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(328));
	    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, pushedEsp);
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cpu.cs, nextEip,
		    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3912));
	} catch (ProcessorException e) {
	    // The CX load cannot fault, but it shares the try block with the call. The handler
	    // therefore recomputes it and commits it together with the post-push ESP, then sets eip to
	    // offset 4, where the call begins.
	    int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
		    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(328));
	    cpu.esp = pushedEsp;
	    cpu.ecx = faultEcx;
	    cpu.eip += 4;
	    cpu.handleProtectedModeException(e);
	    return microCount;
	}
	cpu.eip = newEip;
	cpu.esp = newEsp;
	cpu.ecx = newEcx;
	return microCount;
    }

    @Override
    public int getX86Length()
    {
	return 7;
    }

    @Override
    public int getX86Count()
    {
	return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
	int[] micro = new int[9];
	micro[0] = 30;
	micro[1] = 4;
	micro[2] = 13;
	micro[3] = 328;
	micro[4] = 29;
	micro[5] = 2;
	micro[6] = 13;
	micro[7] = 3912;
	micro[8] = 28;
	return micro;
    }

    @Override
    public int[] getPositions()
    {
	int[] pos = new int[9];
	pos[0] = 1;
	pos[1] = 1;
	pos[2] = 4;
	pos[3] = 4;
	pos[4] = 4;
	pos[5] = 7;
	pos[6] = 7;
	pos[7] = 7;
	pos[8] = 7;
	return pos;
    }
}
