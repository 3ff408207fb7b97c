/*
 * Runs a fixed sequence of three x86 instructions spanning 13 bytes as one compiled step. It
 * computes a new ebp from cpu.ebp with the immediate 10, and a new esi from cpu.esi with the
 * immediate 2. It then asks a conditional-jump helper for the next eip, using cs, the fall-through
 * eip, the target 4694 and the sign flag. Nothing is stored into the Processor until that helper
 * returns, and a ProcessorException from it diverts to a branch that commits partial state. The
 * two 16-entry arrays from getMicrocodes and getPositions run in parallel, and getDisplayString
 * lists the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494773160 extends ProtectedModeTemplateBlock
{
    /**
     * Reports 3 executed instructions on every return, including after a fault.
     */
    public int execute(Processor cpu)
    {
        // Microcode instructions
        int reg0;
        int reg1;
        int result;
        // reg0 and reg1 are named here because the carry, auxiliary and overflow helpers need them
        // again later.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        int input;
        // The untouched cpu.esi is saved in input so that the fault branch can recompute the same
        // new esi.
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(input = cpu.esi, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(input), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        Segment cs = cpu.cs;
        // The fall-through address, 13 bytes past cpu.eip, which the jump helper receives.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4694);
        // Construct flags
        boolean aflag, cflag, oflag, sflag, pflag, zflag;
        int reg2;
        // The sign flag alone is needed before the jump, because it is the jump condition.
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean condition = sflag;
        int jumpEip;
        try
        {
            // If this throws, cpu still holds its values from before the block.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, condition);
        }
        catch (ProcessorException e)
        {
            // Registers and all six flags are rebuilt from the saved intermediates and committed
            // before the exception handler sees the processor.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(input, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(input), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;

            // Point eip past the first two instructions, which completed before the jump faulted
            cpu.eip += 7;
            // The +7 step corresponds to the position value 7 of microcodes 6 to 11 in
            // getPositions.
            cpu.handleProtectedModeException(e);
            return 3;
        }

        //Update flags
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        // Perform the flags update.
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        
        cpu.setCarryFlag(cflag);
        
        // Unconditionally overwrites cpu.eip with whatever address the helper chose.
        cpu.eip = jumpEip;
        cpu.esi = esi;
        cpu.ebp = ebp;

        // Return the count of the x86 instructions contained in this microcode sequence.
        return 3;
    }

    public int getX86Length()
    {
        // Equal to the final value in getPositions and to the eip step used in execute.
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Sized 16 to match getPositions index for index; entry 14 equals the jump target 4694 in
        // execute.
        int[] microcodes = new int[16];
        microcodes[0] = 48;
        microcodes[1] = 27;
        microcodes[2] = 2;
        microcodes[3] = 20;
        microcodes[4] = 40;
        microcodes[5] = 35;
        microcodes[6] = 241;
        microcodes[7] = 168;
        microcodes[8] = 10;
        microcodes[9] = 16;
        microcodes[10] = 257;
        microcodes[11] = 167;
        microcodes[12] = 2;
        microcodes[13] = 255;
        microcodes[14] = 4694;
        microcodes[15] = 422;
        
        return microcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[16];
        // Values align with microcode indices: 0 to 5 get 4, 6 to 11 get 7 and 12 to 15 get 13,
        // ending at the 13-byte length.
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        
        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // Appends one "index: value" line per microcode after the toString header; for example,
        // index 14 prints "14: 4694".
        builder.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i < microcode.length; i++)
        {
            builder.append(i).append(": ").append(microcode[i]).append('\n');
        }
        return builder.toString();
    }
}
