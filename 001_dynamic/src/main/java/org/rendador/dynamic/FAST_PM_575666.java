/*
 * Executes a single protected-mode jump compiled as a block of 5 bytes. The next EIP is computed
 * from cpu.eip, and the immediate 0x2219 is placed in reg0. Both values, together with the code
 * segment, go to the 32-bit jump helper, whose result becomes cpu.eip. If the helper throws, EIP
 * is left at the block start and the CPU handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_575666 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
public FAST_PM_575666()
{
    }

public int execute(Processor cpu)
{
    int ret=1;
    
Segment segment_15=cpu.cs;
// EIP plus 5 marks the end of the only instruction; for example 0x3000 becomes 0x3005.
int nextEIP17=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);
int temp25=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x2219);
try{
int nextEIP39=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(segment_15, nextEIP17, temp25);

cpu.eip=nextEIP39;
}catch(ProcessorException e){
// The offset is 0 because the faulting instruction is the first one in the block.
cpu.eip=cpu.eip+(0);
cpu.handleProtectedModeException(e);return ret;
}
return ret;

}

public int getX86Length()
{
    return 0x05;
}

/**
 * One instruction is covered, which is the same value that execute returns in ret.
 */
public int getX86Count()
{
    return 0x01;
}

public int[] getMicrocodes()
{
        return new int[] 
        {
            0x00000002, 
            0x000000ff, 
            0x00002219, 
            0x000001ae
        };
}

public int[] getPositions()
{
        return new int[] 
        {
            0x00000005, 
            0x00000005, 
            0x00000005, 
            0x00000005
        };
}

public String getDisplayString()
{
    StringBuilder builder=new StringBuilder();
        builder.append(super.toString()).append('\n');
        int[] m=getMicrocodes();
        for(int i=0;i<m.length;i++)
            builder.append(i).append(": ").append(m[i]).append('\n');
        return builder.toString();
}
}
