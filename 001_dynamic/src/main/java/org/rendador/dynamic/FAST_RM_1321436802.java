/*
 * Runs two real-mode x86 instructions, 6 bytes in all: a test of bit 6 of the byte at SS:BP-2,
 * then a short jump taken when that bit is clear. The single memory read is the only step that can
 * fault, and its handler adds __eipOffset, still 0, so eip stays on the test instruction. Flags
 * and eip are computed in locals and written to the Processor together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1321436802 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        int memByte;
        boolean zeroFlag, carryFlag, parityFlag, signFlag;
        int __eipOffset = 0;
        Segment __segment = cpu.ss;
        __segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(__segment);
        int addrBase = 0;
        int addrBp = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addrBase, cpu.ebp);
        int addrDisp = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrBp, -2);
        int addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp);
        try { memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(__segment, addr); } catch (ProcessorException __e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addrDisp); cpu.eip += __eipOffset; cpu.handleRealModeException(__e); return 2; }
        // The offset becomes 6 only after the read succeeds, so both instructions are counted
        // before the jump is resolved.
        __eipOffset += 6;
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, __eipOffset);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);
        int testMask = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        // The mask 64 isolates bit 6: a byte of 0x40 gives 64, the zero flag is clear and eip ends
        // at +6; a byte of 0x00 gives 0 and eip ends at +6+43=+49.
        int masked = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(memByte, testMask);
        zeroFlag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zeroFlag);
        carryFlag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        parityFlag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        signFlag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setZeroFlag(zeroFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setSignFlag(signFlag);
        cpu.setOverflowFlag(overflowFlag);
        cpu.eip = eip;
        return 2;
    }
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { return new int[] { 5,7,3,-2,1,22,26,64,57,39,0,2,8,43,45 }; }
    /**
     * Holds one position per microcode; the first eleven belong to the 4-byte test and the last
     * four to the jump ending at byte 6.
     */
    public int[] getPositions() { return new int[] { 4,4,4,4,4,4,4,4,4,4,4,6,6,6,6
    }; }
    public String getDisplayString() {
        final StringBuilder __display = new StringBuilder();
        __display.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            __display.append(i).append(": ").append(microcodes[i]).append('\n');
        return __display.toString();
    }
}
