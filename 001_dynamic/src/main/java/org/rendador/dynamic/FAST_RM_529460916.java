/*
 * Runs a fixed block of four real-mode instructions, 8 bytes in all, that touch no memory. The low
 * word of AX is copied into CX and the low word of DX into BX. DX is then ANDed with itself to set
 * flags, and a branch on the resulting zero flag picks the next eip. Results stay in locals until
 * the end of execute, where flags, eip, BX and CX are written. eax and edx are only read.
 */
package org.rendador.dynamic;

public class FAST_RM_529460916 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {
 int  i1, i2, i3, i4, 
              i6, i7, i8, 
              i13;
 boolean b0, b1, b2, b3, b4;
 // There is a single exit, and it returns 4, equal to getX86Count.
 int cycleCount = 4;
 i13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
 i2 = cpu.eax;
 i6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(i2);
 i1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, i6);
 i3 = cpu.edx;
 i6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(i3);
 i4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, i6);
 // Both AND operands are loaded from the same edx value, so the AND serves only to set flags. i8
 // is never stored to a register.
 i6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(i3);
 i7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(i3);
 i8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(i6, i7);
 b0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(i8);
 i6 = 8;
 i6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(i6);
 // The branch helper is given the fall-through eip i13, the displacement 8 and the zero flag b0,
 // and returns the eip the block leaves with.
 i13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(i13, i6, b0);
 // Carry and overflow come from helpers that take no arguments, so their values do not depend on
 // the operands. The auxiliary carry flag is not written by this block.
 b1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
 b2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(i8);
 b3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(i8);
 b4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
 cpu.setOverflowFlag(b4);
 cpu.setSignFlag(b3);
 cpu.setZeroFlag(b0);
 cpu.setParityFlag(b2);
 cpu.setCarryFlag(b1);
 cpu.eip = i13;
 cpu.ebx = i4;
 cpu.ecx = i1;
 return cycleCount;
    }

    public int getX86Length() {
 return 8;   
    }

    public int getX86Count() {
 return 4;    
    }

    public int[] getMicrocodes() {
 int[] i = new int[12];
 i[ 0] = 6;
 i[ 1] = 29;
 i[ 2] = 38;
 i[ 3] = 15;
 i[ 4] = 38;
 i[ 5] = 108;
 i[ 6] = 57;
 i[ 7] = 50;
 i[ 8] = 2;
 i[ 9] = 8;
 i[ 10] = 8;
 i[ 11] = 23;
 return i;
    }

    /**
     * The entries run parallel to getMicrocodes: two entries at 2, two at 4, four at 6 and four at
     * 8, the byte offset where each owning instruction ends.
     */
    public int[] getPositions() {
 int[] i = new int[12];
 i[ 0] = 2;
 i[ 1] = 2;
 i[ 2] = 4;
 i[ 3] = 4;
 i[ 4] = 6;
 i[ 5] = 6;
 i[ 6] = 6;
 i[ 7] = 6;
 i[ 8] = 8;
 i[ 9] = 8;
 i[ 10] = 8;
 i[ 11] = 8;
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
