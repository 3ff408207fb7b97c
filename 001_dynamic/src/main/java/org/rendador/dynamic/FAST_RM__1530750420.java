/*
 * Runs two real-mode x86 instructions in one pass: it reads the byte at DS:862, ANDs it with -128
 * (the byte 0x80, so only bit 7 survives) to set flags as a TEST does, and then takes a short JZ.
 * Working values stay in locals until the one step that can throw has finished, so the Processor's
 * flags and eip change only at the end. A fault on the memory read hands the exception to the
 * Processor with nothing committed. getMicrocodes and getPositions are parallel arrays of equal
 * length, and getDisplayString lists the microcode values.
 */
package org.rendador.dynamic;

public class FAST_RM__1530750420 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock{
    public int execute(org.rendador.emulator.processor.Processor cpu){
        int tempInt;
        int tempInt1;
        int tempInt2;
        org.rendador.emulator.processor.Segment tempSeg0;
        int tempInt4;
        int tempAnd0;
        boolean tempZF0;
        // Value returned on every path, including the fault path; it equals getX86Count.
        tempInt4 = 2;
        tempSeg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Offset 862 is masked to 16 bits, so the address stays within the 64 KiB segment as
        // real-mode addressing requires.
        tempInt2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 862));
        try
        {
            tempInt1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempSeg0, tempInt2);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 862));
            // The load belongs to the first instruction, so eip stays at the block start (offset
            // 0) when the fault is handled.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return tempInt4;
        }
        // Per x86 JZ rules the target is eip plus the block length 7, plus displacement 35 when
        // the zero flag is set; a byte of 0x7F ANDed with 0x80 gives 0, ZF true, so eip ends at
        // eip + 42, while 0x80 gives 0x80, ZF false, and eip + 7.
        tempInt = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(35), tempZF0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempAnd0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tempInt1, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128))));
        final boolean tempBool0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        final boolean tempBool1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempAnd0);
        final boolean tempBool2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempAnd0);
        final boolean tempBool3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written only after every value is computed, and eip last, so the visible state
        // moves from before the block to after it in one step.
        cpu.setOverflowFlag(tempBool3);
        cpu.setSignFlag(tempBool2);
        cpu.setZeroFlag(tempZF0);
        cpu.setParityFlag(tempBool1);
        cpu.setCarryFlag(tempBool0);
        cpu.eip = tempInt;
        return tempInt4;
    }
    public int getX86Length(){ return 7; }
    public int getX86Count(){ return 2; }
    public int[] getMicrocodes(){
        // Each microcode lines up with the entry at the same index in getPositions.
        return new int[]{ 14, 49, 862, 1, 22, 26, -128, 57, 39, 0, 2, 8, 35, 45 };
    }
    public int[] getPositions(){
        // End offset of the x86 instruction each microcode belongs to: 5 for the 5-byte test, 7
        // for the jump, which matches getX86Length.
        return new int[]{ 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 7, 7, 7, 7 };
    }
    public String getDisplayString(){
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcs = getMicrocodes();
        // One line per microcode, written as index: value, after the object's toString.
        for (int i = 0; i < mcs.length; i++) str.append(i).append(": ").append(mcs[i]).append('\n');
        return str.toString();
    }
}
