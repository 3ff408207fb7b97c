/*
 * Runs a fixed block of four real-mode x86 instructions, 7 bytes long, as straight-line Java: it
 * adds 6 to SP, copies BP into SP, pops a 16-bit word into BP, and returns by popping IP. Register
 * and flag values are held in locals and written to the Processor only at the end or inside a
 * catch. A memory fault therefore leaves the CPU as it was after the last completed instruction.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block to the code
 * that runs it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_134111560 extends RealModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on every path, including the ones that hand a fault to
     * handleRealModeException.
     */
    public  int execute(Processor cpu)
    {
        int totalExecuted = 4;
        Segment ss;
        int esp;
        int ebp;
        int eip;
        int reg0;
        int reg1;
        int reg2;
        int sum;
        int popped;
        boolean sflag;
        boolean zflag;
        boolean aflag;
        boolean pflag;
        boolean cflag;
        ss = cpu.ss;
        esp = cpu.esp;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6);
        sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        ebp = cpu.ebp;
        // The inner store writes the sum into SP and the outer store then overwrites SP with BP,
        // so SP+6 never reaches cpu.esp; the sum is kept only for computing the add's flags.
        esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum), RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        try
        {
           // Reads the word at SS:SP without moving SP; SP is advanced only after the read
           // succeeds, so a fault leaves SP still pointing at the word.
           popped = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // A faulting pop leaves BP untouched; the add's flags are still committed, and eip +=
            // 5 matches the positions entry that ends the second instruction, so IP points at the
            // pop when the handler runs.
            cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = esp;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return totalExecuted;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));
        try
        {
           // The return address is read at the SP left by the pop; as with the pop, SP is adjusted
           // only after this read succeeds.
           eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // Here the pop has completed, so the popped word is committed to BP and eip advances
            // by 6, the position where the pop ends.
            ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, popped);
            cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return totalExecuted;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, popped);
        // The add's flags come from the sum, the operand 6 in reg1 and reg2, which is derived from
        // the original SP in reg0.
        cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // IP is replaced by the popped return address rather than advanced, since the block ends
        // in a return.
        cpu.eip = eip;
        cpu.ebp = ebp;
        cpu.esp = esp;
        return totalExecuted;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes() {int[] mc = new int[13];

        mc[0] = 19;
        mc[1] = 27;
        mc[2] = 6;
        mc[3] = 20;
        mc[4] = 33;
        mc[5] = 35;
        mc[6] = 31;
        mc[7] = 33;
        mc[8] = 11;
        mc[9] = 17;
        mc[10] = 10;
        mc[11] = 2;
        mc[12] = 32;
        return mc;
    }

    /**
     * Entries rise through 3, 5, 6 and 7; the last equals getX86Length, and 5 and 6 are the
     * amounts the two catch blocks add to eip.
     */
    public int[] getPositions()
    {
        int[] mc = new int[13];

        mc[0] = 3;
        mc[1] = 3;
        mc[2] = 3;
        mc[3] = 3;
        mc[4] = 3;
        mc[5] = 3;
        mc[6] = 5;
        mc[7] = 5;
        mc[8] = 6;
        mc[9] = 6;
        mc[10] = 6;
        mc[11] = 7;
        mc[12] = 7;
        return mc;
    }

    /**
     * Puts toString() on the first line, then one "index: code" line per microcode, for example
     * "0: 19".
     */
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
        {
            str.append(i).append(": ").append(mc[i]).append('\n');
        }
        return str.toString();
    }
}
