/*
 * Runs a precompiled protected-mode block that holds a single 5-byte x86 instruction. It computes
 * the address after the instruction and loads the immediate 0x2050 into reg0. It then passes the
 * code segment, that next EIP and reg0 to a 32-bit jump helper and stores the EIP the helper
 * returns. The accessors report the block's length, its instruction count and its microcode
 * listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_561499 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
public FAST_PM_561499()
{
    }

public int execute(Processor cpu)
{
    // ret matches getX86Count and is returned on both the normal path and the faulting path.
    int ret=1;
    
Segment segment_15=cpu.cs;
// The next EIP is the current EIP plus the block length 5, so 0x1000 becomes 0x1005; the jump
// helper receives this value, not cpu.eip.
int nextEIP17=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);
int temp25=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x2050);
try{
int nextEIP39=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(segment_15, nextEIP17, temp25);

cpu.eip=nextEIP39;
}catch(ProcessorException e){
// Nothing in the block has completed before the fault, so EIP stays at the block's start (offset
// 0) when the handler runs.
cpu.eip=cpu.eip+(0);
cpu.handleProtectedModeException(e);return ret;
}
return ret;

}

public int getX86Length()
{
    return 0x05;
}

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
            0x00002050, 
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
