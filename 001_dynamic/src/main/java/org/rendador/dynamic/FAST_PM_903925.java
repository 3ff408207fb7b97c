/*
 * Runs a single compiled five-byte x86 jump. It passes CS, the fall-through address and the
 * immediate target to the jump helper, and it writes the new eip only if the helper raises no
 * ProcessorException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_903925 extends ProtectedModeTemplateBlock
{
public FAST_PM_903925(){}
public int execute(Processor cpu)
{
 Segment cs;
 int nextEip;
 int jumpTarget;
 int newEip;
 cs = cpu.cs;
 nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
 jumpTarget = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19318);
 try
     {
 newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs, nextEip, jumpTarget);
     }
 catch (ProcessorException e)
     {
 // the jump is the first instruction, so eip stays at the block start
 cpu.eip += 0;
 cpu.handleProtectedModeException(e);
 // One instruction is counted on the fault path as well, the same as getX86Count.
 return 1;
     }
 cpu.eip = newEip;
 return 1;
}
public int getX86Length(){return 5;}
public int getX86Count(){return 1;}
/**
 * The last three entries use the same immediate as execute.
 */
public int[] getMicrocodes(){return new int[]{2, 255, 19318, 430};}
public int[] getPositions(){return new int[]{5, 5, 5, 5};}
public String getDisplayString()
{
    StringBuilder sb = new StringBuilder();
    sb.append(toString()).append('\n');
    int[] codes = getMicrocodes();
    for (int i = 0; i < codes.length; i++) {
        sb.append(i).append(": ").append(codes[i]).append('\n');
    }
    return sb.toString();
}
}
