/*
 * Emulates five real-mode instructions: push BX, push DX, copy AX into DX, compare AX with 10, and
 * a conditional jump. Only the two pushes touch memory, so only they have fault handlers, and
 * nothing after them can throw. The compare's flags are written to the Processor one by one. The
 * jump chooses eip from the zero flag, so the block ends at one of two addresses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_36264147 extends RealModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int x86Count = 5;
        Segment ss = cpu.ss;
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);
        int esp = cpu.esp;
        try {
            // The write uses the current SP, and the lowered SP is computed only afterwards, so a
            // failed write leaves SP unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bx, esp);
        } catch (ProcessorException e)
        {
            // The fault is at the block start, so no register has changed and only the exception
            // is passed on.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int edx = cpu.edx;
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dx, esp1);
        } catch (ProcessorException e)
        {
            // push bx is one byte, so eip moves to offset 1; its lowered SP is committed, and no
            // DX value was written.
            cpu.esp = esp1;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int eax = cpu.eax;
        // DX takes AX only after its old value was pushed, so the stack holds the pre-block DX.
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        int esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        // cmp ax, 10 followed by jnz
        int nextEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // nextEip is the block end, eip plus 9, and the jump offset 6 is applied relative to it.
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(10);
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax, immediate);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        // On x86, jnz branches only when the zero flag is clear. With AX=10, the difference is 0,
        // zflag is set, and eip becomes eip+9; with AX=3, the difference is nonzero and the branch
        // is taken.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(nextEip, jumpOffset, zflag);
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // original keeps AX so the auxiliary and overflow flags can be derived from both operands
        // and the difference.
        int original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        // All six arithmetic flags are stored before eip; eax is only read, so it is never written
        // back.
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = newEip;
        cpu.esp = esp2;
        cpu.edx = newEdx;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Fifteen entries, paired by index with getPositions; the values are returned unchanged.
        int microcodes[] = new int[15];
        microcodes[0] = 25;
        microcodes[1] = 4;
        microcodes[2] = 38;
        microcodes[3] = 4;
        microcodes[4] = 6;
        microcodes[5] = 42;
        microcodes[6] = 6;
        microcodes[7] = 27;
        microcodes[8] = 10;
        microcodes[9] = 16;
        microcodes[10] = 36;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 6;
        microcodes[14] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values 1, 2, 4, 7 and 9 are the five instruction end offsets; the fault handlers' eip
        // moves of 0 and 1 are where the two pushes start.
        int positions[] = new int[15];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        return positions;
    }

    public String getDisplayString()
    {
        // The result is toString() followed by one "index: value" line per microcode, starting
        // with "0: 25".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
