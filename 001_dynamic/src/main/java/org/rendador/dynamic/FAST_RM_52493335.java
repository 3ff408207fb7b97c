/*
 * Runs a fixed block of four real-mode instructions, 13 bytes in all: a word load from DS at
 * offset 42 into BX, a word load from DS at offset 44 into SI, a subtraction of the immediate -1
 * from SI that keeps only the flags, and a branch chosen by the zero flag. execute keeps every
 * result in locals and writes registers and flags to the Processor only at its end. A fault in
 * either load leaves only what its catch block commits. The accessors describe the same block, and
 * getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

public class FAST_RM_52493335 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {
 org.rendador.emulator.processor.Segment l1, l2;
 int  i1, i2, i3, i4, i5, 
              i6, i7, i8, i10, 
              i13;
 boolean b0, b1, b2, b3, b4, b5;
 // Every exit returns 4, the same value as getX86Count, whether the block completes or stops on a
 // fault.
 int cycleCount = 4;
 // The fall-through eip, the current eip plus the block's 13 bytes, is held in i13. It reaches
 // cpu.eip only at the end, after the branch helper has had a chance to replace it.
 i13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
 l2 = cpu.ds;
 l1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(l2);
 i6 = 0;
 // The first address starts from 0, adds the displacement 42 and is then passed through the 16-bit
 // mask helper, so the word is read at DS:42.
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(i6, 42);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(i1);
 try
 {
 // Nothing has been written to cpu yet, so if this read throws, the handler only has to report the
 // fault.
 i4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(l1, i8);
 }
 catch (org.rendador.emulator.processor.ProcessorException e)
 {
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(i6, 42);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(i1);
 // No instruction in the block has completed, so eip stays at the block start when
 // handleRealModeException runs.
 cpu.eip += 0;  //add cumulative x86 length
 cpu.handleRealModeException(e);
 return cycleCount;
 }
 l2 = cpu.ds;
 l1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(l2);
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 i6 = 44;
 // Unlike the first load, the second address starts from the MEM_RESET value rather than from 0,
 // then adds 44.
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(i1, i6);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(i1);
 try
 {
 i5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(l1, i8);
 }
 catch (org.rendador.emulator.processor.ProcessorException e)
 {
 // A fault here comes after the first instruction has finished. Its BX result is committed and eip
 // moves past its 4 bytes before the exception is handled. SI and the flags keep their old values.
 i7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, i4);
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 i6 = 44;
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(i1, i6);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(i1);
 cpu.ebx = i7;
 cpu.eip += 4;  //add cumulative x86 length
 cpu.handleRealModeException(e);
 return cycleCount;
 }
 // Both loaded words are merged into the full registers by helpers that take the old ebx and esi.
 // i8 is reused here, going from masked address to new esi value.
 i7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, i4);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, i5);
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(i8);
 i2 = -1;
 i2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(i2);
 // i3 is the difference from SI minus the immediate. It is used only to derive flags and is never
 // written to a register.
 i3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i1, i2);
 b0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(i3);
 i6 = 5;
 i6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(i6);
 // The branch helper receives the fall-through eip i13, the byte displacement 5 and the zero flag
 // b0, and returns the eip the block exits with.
 i13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(i13, i6, b0);
 b1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(i3);
 b2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(i3);
 i10 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(i1);
 // The auxiliary-carry and overflow helpers also need the subtrahend i2 and the value i10 taken
 // from the SI operand, not only the result.
 b3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(i3, i2, i10);
 b4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(i3);
 b5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(i3, i2, i10);
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 // This is the commit point. Six arithmetic flags are written, then eip, esi and ebx. The
 // direction, interrupt and trap flags keep their prior values.
 cpu.setOverflowFlag(b5);
 cpu.setSignFlag(b4);
 cpu.setZeroFlag(b0);
 cpu.setAuxiliaryCarryFlag(b3);
 cpu.setParityFlag(b2);
 cpu.setCarryFlag(b1);
 cpu.eip = i13;
 cpu.esi = i8;
 cpu.ebx = i7;
 return cycleCount;
    }

    /**
     * This length matches the 13 added to eip at the start of execute and the last entry of
     * getPositions.
     */
    public int getX86Length() {
 return 13;   
    }

    public int getX86Count() {
 return 4;    
    }

    public int[] getMicrocodes() {
 int[] i = new int[23];
 i[ 0] = 14;
 i[ 1] = 49;
 i[ 2] = 42;
 i[ 3] = 1;
 i[ 4] = 9;
 i[ 5] = 15;
 i[ 6] = 0;
 i[ 7] = 14;
 i[ 8] = 49;
 i[ 9] = 44;
 i[ 10] = 1;
 i[ 11] = 9;
 i[ 12] = 40;
 i[ 13] = 0;
 i[ 14] = 48;
 i[ 15] = 27;
 i[ 16] = -1;
 i[ 17] = 16;
 i[ 18] = 36;
 i[ 19] = 2;
 i[ 20] = 8;
 i[ 21] = 5;
 i[ 22] = 23;
 return i;
    }

    /**
     * The entries run parallel to getMicrocodes. Entries 0–6 hold 4, 7–13 hold 8, 14–18 hold 11
     * and 19–22 hold 13: the byte offset where the instruction owning each micro-operation ends. 4
     * is also the eip advance used when the second load faults.
     */
    public int[] getPositions() {
 int[] i = new int[23];
 i[ 0] = 4;
 i[ 1] = 4;
 i[ 2] = 4;
 i[ 3] = 4;
 i[ 4] = 4;
 i[ 5] = 4;
 i[ 6] = 4;
 i[ 7] = 8;
 i[ 8] = 8;
 i[ 9] = 8;
 i[ 10] = 8;
 i[ 11] = 8;
 i[ 12] = 8;
 i[ 13] = 8;
 i[ 14] = 11;
 i[ 15] = 11;
 i[ 16] = 11;
 i[ 17] = 11;
 i[ 18] = 11;
 i[ 19] = 13;
 i[ 20] = 13;
 i[ 21] = 13;
 i[ 22] = 13;
 return i;
    }

    /**
     * The result is toString() on one line, followed by one "index: value" line per microcode.
     * Each call fetches a fresh array.
     */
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
