/*
 * Runs a two-instruction, five-byte block: EBX is compared with the immediate 64 by subtraction,
 * then a signed greater-than jump with immediate 13 sets the next eip. No register is written;
 * only the six arithmetic flags and eip change. The jump is the only step in a try, and its
 * handler commits the finished compare before passing the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__888769447 extends ProtectedModeTemplateBlock
{

    public int execute(final Processor processor)
    {

        // The instruction count reported back is 2 on both the normal and the fault path, matching
        // getX86Count.
        int returnCount = 2;
        Segment local_getCS = processor.cs;
        // The eip given to the jump helper comes from the current eip and the block length 5,
        // passed with CS and the immediate 13.
        int local_reg0_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        int local_load0_randomReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int local_load0_ebx;
        int local_sub1_reg1;
        int local_reg_d_zflag;
        // Zero, sign and overflow are derived before the jump because the greater-than condition
        // reads all three; carry, parity and auxiliary carry wait until afterwards. For example,
        // EBX = 70 gives a difference of 6, so under x86 subtract rules zero, sign and overflow
        // are all false.
        boolean local_local_reg0_zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local_load0_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                local_sub1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(64)));
        // local_local_reg1_zflag holds the sign flag of the difference, and local_local_reg2_zflag
        // below holds the overflow flag.
        boolean local_local_reg1_zflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
        int local_reg2_sub;
        // Overflow needs the difference, the immediate and the reg2 value taken from the loaded
        // EBX; the same three values feed carry and auxiliary carry later.
        boolean local_local_reg2_zflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_sub1_reg1,
                local_reg2_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local_load0_ebx));
        int local_reg1i0_eip;
        try {
            local_reg1i0_eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(local_getCS, local_reg0_eip, local_load0_randomReg, local_local_reg0_zflag_1, local_local_reg1_zflag, local_local_reg2_zflag);

        }
        catch (ProcessorException e) {
            // commit the completed compare and point eip at the faulting jump
            boolean flags_temp_sub;
            boolean flags_temp_sub0;
            boolean flags_temp_sub1;
            flags_temp_sub = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local_reg2_sub, local_sub1_reg1);
            flags_temp_sub0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
            flags_temp_sub1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_sub1_reg1, local_reg2_sub);
            processor.setOverflowFlag(local_local_reg2_zflag);
            processor.setSignFlag(local_local_reg1_zflag);
            processor.setZeroFlag(local_local_reg0_zflag_1);
            processor.setAuxiliaryCarryFlag(flags_temp_sub1);
            processor.setParityFlag(flags_temp_sub0);
            processor.setCarryFlag(flags_temp_sub);
            // The compare completed, so all six flags are committed and eip moves by 3, to the
            // jump, before the exception is handled.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
             return returnCount;
        }
        boolean flags_temp_sub5;
        boolean flags_temp_sub6;
        boolean flags_temp_sub7;
        // On the normal path the remaining flags come from the same operands, then all six are
        // set.
        flags_temp_sub5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(local_reg2_sub, local_sub1_reg1);
        flags_temp_sub6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local_reg_d_zflag);
        flags_temp_sub7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local_reg_d_zflag, local_sub1_reg1, local_reg2_sub);
        processor.setOverflowFlag(local_local_reg2_zflag);
        processor.setSignFlag(local_local_reg1_zflag);
        processor.setZeroFlag(local_local_reg0_zflag_1);
        processor.setAuxiliaryCarryFlag(flags_temp_sub7);
        processor.setParityFlag(flags_temp_sub6);
        processor.setCarryFlag(flags_temp_sub5);
        // eip is replaced by the jump helper's result, not advanced by the block length.
        processor.eip = local_reg1i0_eip;
        return returnCount;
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
     * Microcode numbers in instruction order, nine entries, each paired by index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        final int[] CODES = {
            199, 
            168, 
            64, 
            16, 
            167, 
            2, 
            8, 
            13, 
            138, 
        };
        return CODES;
    }

    public int[] getPositions()
    {
        // Byte offset just past the owning instruction for each microcode: 3 for the compare, 5
        // for the jump; 3 is also what the fault handler adds to eip.
        final int[] POS = {
            3, 
            3, 
            3, 
            3, 
            3, 
            5, 
            5, 
            5, 
            5, 
        };
        return POS;
    }
}
