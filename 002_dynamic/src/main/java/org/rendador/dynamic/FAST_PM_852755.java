/*
 * Executes one near call in protected mode. It pushes the address of the following instruction
 * through SS:ESP, then computes the new ESP and the call target. EIP and ESP are written to the
 * Processor only after all three steps succeed. The accessor methods report a 5-byte,
 * one-instruction block with four micro-op entries, all at position 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Single 5-byte 32-bit near call with displacement 0x4502.
 */
public class FAST_PM_852755 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {

	int blockCount;
	int esp;
	int nextEip;
	int newEsp;
	int newEip;

    blockCount = 1;

    Segment ss_;
    ss_ = cpu.ss;

    esp = cpu.esp;
    // The return address is EIP plus 5; for example, EIP 0x1000 pushes 0x1005 and gives a target
    // of 0x5507.
    nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
    try
	{
    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_, esp, nextEip);
    newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_, esp);
    // Target is the return address plus 0x4502.
    newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x4502));
    }
    catch (ProcessorException e)
    {
    // Adding 0 leaves EIP at the call itself, and cpu.esp is never written on this path, so both
    // keep their values from before the push.
    cpu.eip += 0x0L;
    cpu.handleProtectedModeException(e);
    return blockCount;
    }
    cpu.eip = newEip;
    cpu.esp = newEsp;

    return blockCount;
    }

public int getX86Length() {

return 5;
}

public int getX86Count() {

return 1;
}

public int[] getMicrocodes() {
    int[] microcodes = new int[4];

    microcodes[0] = 0x2;

    microcodes[1] = 0xFF;

    microcodes[2] = 0x4502;

    microcodes[3] = 0x1D8;

    return microcodes;
}

public int[] getPositions() {
    int[] microcodes = new int[4];

    microcodes[0] = 0x5;

    microcodes[1] = 0x5;

    microcodes[2] = 0x5;

    microcodes[3] = 0x5;

    return microcodes;
}
}
