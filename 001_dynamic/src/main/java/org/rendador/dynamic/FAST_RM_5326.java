/*
 * Executes a single one-byte real-mode instruction that pops a 16-bit instruction pointer, a CS
 * value and a flags word from SS:ESP and restores them. All three stack reads happen inside one
 * try block before any Processor field changes. As a result, a fault leaves cpu as it was apart
 * from what handleRealModeException does. The popped flags word is then split into individual
 * flags and the I/O privilege level, ESP is adjusted, and everything is committed at the end.
 */
package org.rendador.dynamic;

public class FAST_RM_5326 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {
 org.rendador.emulator.processor.Segment l1, l2;
 int  i1, i3, 
              i7, i8, 
              i12;
 boolean b2, b3, b4, b5, b6, b7, b8, b9, b10, b11;
 int cycleCount = 1;
 l2 = cpu.ss;
 i8 = cpu.esp;
 try
 {
 // Each of the three reads is given cpu.esp as it stood before the block. esp is recomputed only
 // after all three reads succeed.
 i12 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(l2, i8);
 l2 = cpu.cs;
 l1 = cpu.ss;
 i3 = cpu.esp;
 l1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(l2, l1, i3);
 l2 = cpu.ss;
 i8 = cpu.esp;
 i7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(l2, i8);
 }
 catch (org.rendador.emulator.processor.ProcessorException e)
 {
 // A fault here means none of the pops took effect, so eip is not advanced.
 cpu.eip += 0;  //add cumulative x86 length
 cpu.handleRealModeException(e);
 return cycleCount;//1
 }
 // The esp adjustment is computed from the unchanged i8, so it depends only on the esp at block
 // entry.
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(i8);
 b4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(i7);
 b5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(i7);
 b6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(i7);
 b7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(i7);
 b8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(i7);
 b9 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(i7);
 b10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(i7);
 b11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(i7);
 b3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(i7);
 b2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(i7);
 // Every flag and the IOPL value are extracted from the same popped word i7.
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(i7);
 cpu.cs = l1;
 cpu.eflagsIOPrivilegeLevel = i1;
 cpu.eflagsNestedTask = b2;
 cpu.eflagsDirection = b3;
 cpu.setOverflowFlag(b11);
 cpu.eflagsInterruptEnable = b10;
 // Interrupt enable is copied into both eflagsInterruptEnable and eflagsInterruptEnableSoon, so
 // the two fields agree after the block.
 cpu.eflagsInterruptEnableSoon = b10;
 cpu.eflagsTrap = b9;
 cpu.setSignFlag(b8);
 cpu.setZeroFlag(b7);
 cpu.setAuxiliaryCarryFlag(b6);
 cpu.setParityFlag(b5);
 cpu.setCarryFlag(b4);
 // eip comes straight from the popped value. No x86 length is added, unlike the fall-through
 // blocks.
 cpu.eip = i12;
 cpu.esp = i8;
 return cycleCount;
    }

    public int getX86Length() {
 return 1;   
    }

    public int getX86Count() {
 return 1;    
    }

    public int[] getMicrocodes() {
 int[] i = new int[3];
 i[ 0] = 2;
 i[ 1] = 106;
 i[ 2] = 118;
 return i;
    }

    public int[] getPositions() {
 int[] i = new int[3];
 i[ 0] = 1;
 i[ 1] = 1;
 i[ 2] = 1;
 return i;
    }

    public String getDisplayString() {
 StringBuilder ret = new StringBuilder();
 ret.append(toString()).append('\n');
 int[] micro = getMicrocodes();
 for (int i = 0; i < micro.length; i++)
 {
     ret.append(i).append(": ").append(micro[i]).append('\n');
 }
 return ret.toString();     
    }

}
