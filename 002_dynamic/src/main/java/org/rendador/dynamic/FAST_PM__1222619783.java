/*
 * Runs a two-instruction block compiled for protected mode: a 16-bit compare of AX with a word on
 * the stack, then a carry-conditional short jump. execute reads the memory operand, subtracts it
 * from AX and computes carry first, because the jump needs it; the other five flags are computed
 * afterwards. The flags and EIP are written to the processor only at the end, or in a fault path.
 * The length, count and microcode accessors describe the same two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled block: CMP AX, [BP-122] followed by JC rel8
public class FAST_PM__1222619783 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2, the instruction count, on every path, including the two paths where a
     * ProcessorException is handed to the processor.
     */
    public int execute(Processor cpu)
    {
        int x86Count=2;

        // The operand is read through SS because its address is based on BP.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Adds -122 to EBP and masks the sum to 16 bits, so the offset wraps within the segment
        // instead of going negative.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -122));
        int reg1;
        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -122));
            // Adds 2 - 2 = 0, so EIP stays at the compare when its memory read faults and no flags
            // have been changed.
            cpu.eip += x86Count-2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = cpu.cs;
        int eip = cpu.eip;
        // Moves the local EIP past all 5 bytes of the block, so the jump displacement is relative
        // to the block's end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only carry is computed before the jump, because the jump decision depends on it.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        // If the jump faults, the compare has already finished, so its flags must still be
        // committed before the exception is handled.
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(cs, eip, imm, cflag);
        }
        catch (ProcessorException e)
        {
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Moves EIP past the 3-byte compare to the jump, which is where the fault was raised;
            // 3 + 2 = 5 is the block length.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The new EIP, either the jump target or the end of the block, is stored only after both
        // instructions have succeeded.
        cpu.eip = eip;
        return x86Count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }
    /**
     * Has 14 entries, the same as getPositions, so the two arrays can be read side by side by
     * index.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[14];
        ucodes[0] = 6;
        ucodes[1] = 5;
        ucodes[2] = 7;
        ucodes[3] = 3;
        ucodes[4] = -122;
        ucodes[5] = 1;
        ucodes[6] = 52;
        ucodes[7] = 16;
        ucodes[8] = 36;
        ucodes[9] = 0;
        ucodes[10] = 2;
        ucodes[11] = 8;
        ucodes[12] = 3;
        ucodes[13] = 72;
        return ucodes;
    }
    /**
     * Gives 3 for the first ten entries and 5 for the last four, the cumulative byte lengths after
     * the compare and after the jump.
     */
    public int[] getPositions()
    {
        int[] ucodes = new int[14];
        ucodes[0] = 3;
        ucodes[1] = 3;
        ucodes[2] = 3;
        ucodes[3] = 3;
        ucodes[4] = 3;
        ucodes[5] = 3;
        ucodes[6] = 3;
        ucodes[7] = 3;
        ucodes[8] = 3;
        ucodes[9] = 3;
        ucodes[10] = 5;
        ucodes[11] = 5;
        ucodes[12] = 5;
        ucodes[13] = 5;
        return ucodes;
    }
}
