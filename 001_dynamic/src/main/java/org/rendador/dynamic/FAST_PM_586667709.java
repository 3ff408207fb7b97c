/*
 * Executes a two-instruction protected-mode block. It ANDs ebx with the immediate 0xfffffff8,
 * writes the result back to ebx, and then takes a conditional jump chosen by the zero flag of that
 * result. The AND result temp25 feeds the stored register, every flag helper and the zero flag
 * that the jump reads, so it has to be computed first. Flags are committed on both the normal path
 * and the faulting path, and EIP is set last. The accessors describe a 5-byte, two-instruction
 * block with ten microcode entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_586667709 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
public FAST_PM_586667709()
{
    }

public int execute(Processor cpu)
{
    // Returns 2, the same count as getX86Count, whether the jump completes or faults.
    int ret=2;
    
int temp19=cpu.ebx;
int temp0=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(temp19);
int temp3=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0xfffffff8);
int temp25=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp0, temp3);
int temp5=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(temp19, temp25);
// ebx is written before the jump's try block, so a fault in the jump leaves the new ebx value in
// place.
cpu.ebx=temp5;
{
Segment segment_15=cpu.cs;
// The jump helper receives EIP plus the full block length of 5; since the AND takes 3 bytes, the
// jump takes the remaining 2.
int nextEIP17=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x5);
int temp22=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xffffffdc);
// The zero flag comes from the AND result before the jump because the jump helper takes it as its
// condition; the same value is later stored as the CPU zero flag.
boolean temp23=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(temp25);
try{
int nextEIP39=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment_15, nextEIP17, temp22, temp23);

// The carry and overflow helpers take no operand, so their values do not depend on the AND result,
// while parity and sign are derived from temp25.
boolean flag_4=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
boolean flag_3=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp25);
boolean flag_2=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp25);
boolean flag_1=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
 cpu.setOverflowFlag(flag_1);
 cpu.setSignFlag(flag_2);
 cpu.setZeroFlag(temp23);
 cpu.setParityFlag(flag_3);
 cpu.setCarryFlag(flag_4);
// EIP is updated only after all five flags are set, using the address the jump helper returned.
cpu.eip=nextEIP39;
}catch(ProcessorException e){
// The flags come from the AND, which has already completed, so they are committed here as well
// before the fault is handled.
boolean flag_4=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
boolean flag_3=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(temp25);
boolean flag_2=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(temp25);
boolean flag_1=org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
 cpu.setOverflowFlag(flag_1);
 cpu.setSignFlag(flag_2);
 cpu.setZeroFlag(temp23);
 cpu.setParityFlag(flag_3);
 cpu.setCarryFlag(flag_4);
// the 3-byte AND has completed, so the fault is reported at the jump
cpu.eip=cpu.eip+(3);
cpu.handleProtectedModeException(e);return ret;
}
}
return ret;

}

public int getX86Length()
{
    return 0x05;
}

public int getX86Count()
{
    return 0x02;
}

public int[] getMicrocodes()
{
        return new int[] 
        {
            0x00000019, 
            0x0000001b, 
            0xfffffff8, 
            0x00000039, 
            0x0000000f, 
            0x00000032, 
            0x00000002, 
            0x00000008, 
            0xffffffdc, 
            0x0000002d
        };
}

public int[] getPositions()
{
        // Both this array and getMicrocodes have ten entries. The first six here are 3 and the
        // last four are 5, which matches the 3-byte AND and the end of the 5-byte block.
        return new int[] 
        {
            0x00000003, 
            0x00000003, 
            0x00000003, 
            0x00000003, 
            0x00000003, 
            0x00000003, 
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
