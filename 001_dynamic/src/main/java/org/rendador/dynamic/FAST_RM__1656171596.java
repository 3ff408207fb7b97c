/*
 * Runs two real-mode instructions, cmp ah, 16 and jz, against a Processor. AH is taken from eax
 * and compared with the immediate 16 through a byte-size subtraction whose result feeds only the
 * flag calls. The zero flag from that subtraction decides the new eip. Because there is no memory
 * access, there is no exception path: all six flags and eip are written to cpu at the end, and eax
 * is never written back.
 */
package org.rendador.dynamic;

public class FAST_RM__1656171596 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {

int reg0;
int reg1;
int reg2;
int reg3;
boolean iflag0;
boolean iflag1;
int reg5;
int reg6;
boolean iflag2;
boolean iflag3;
int reg7;
boolean iflag4;
boolean iflag5;
// cmp ah, 16
reg0 = cpu.eax;
reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(reg0);
reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
reg3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1,reg2);
iflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg3);
// jz
reg5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,5);
reg6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
// The call receives the fall-through address, displacement 31 and the zero flag; its result
// becomes cpu.eip.
reg5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(reg5,reg6,iflag0);
iflag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg3);
iflag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg3);
reg7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
// Auxiliary carry and overflow use the difference, the immediate 16 and reg7, which is derived
// from the original AH.
iflag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3,reg2,reg7);
iflag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg3);
iflag5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3,reg2,reg7);
cpu.setOverflowFlag(iflag5);
cpu.setSignFlag(iflag1);
cpu.setZeroFlag(iflag0);
cpu.setAuxiliaryCarryFlag(iflag3);
cpu.setParityFlag(iflag2);
cpu.setCarryFlag(iflag4);
cpu.eip = reg5;
// Returns 2, the instruction count getX86Count reports.
return 2;
}

    public int getX86Length() {return 5;}

    public int getX86Count() {return 2;}

    public int[] getMicrocodes() {
        int[] tempMicrocodes = new int[]{
46, 26, 16, 16, 44, 2, 8, 31, 45, 
        };
        return tempMicrocodes;
    }

    /**
     * These nine entries pair with the nine microcodes: five ending at offset 3 (cmp) and four at
     * 5 (jz and the block end).
     */
    public int[] getPositions() {
        int[] tempPositions = new int[]{
3, 3, 3, 3, 3, 5, 5, 5, 5, 
        };
        return tempPositions;
    }

    public String getDisplayString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i=0; i<mc.length; i++) {
            buffer.append(i).append(": ").append(mc[i]).append('\n');
        }
        return buffer.toString();
    }
}
