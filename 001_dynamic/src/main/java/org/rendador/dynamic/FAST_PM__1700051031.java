/*
 * Runs a fixed two-instruction x86 sequence against a Processor: a SUB of the immediate 13 from
 * EBP, then a conditional jump tested on the sign of that result. execute computes every new value
 * into locals first. It writes EBP, EIP and the six arithmetic flags back only once the jump
 * method has returned, so a ProcessorException from the jump leaves nothing half written. On that
 * exception the catch path commits the SUB, places EIP at the jump and passes the fault to the
 * processor. The other methods describe the same sequence as constants, and getDisplayString
 * prints the microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1700051031
    extends ProtectedModeTemplateBlock
{

    @Override
    public int execute(Processor processor)
    {
        // The returned count equals getX86Count, the number of x86 instructions the block stands
        // for, and both exit paths return it unchanged.
        int count = 2;
        
        int reg0_nef_LOAD0_EBP_ebp;
        
        int reg1_nef_LOAD1_ID_immediate;
        
        int reg0_nef_SUB_reg0_reg1;
        
        // One nested expression loads EBP, loads 13, subtracts and prepares the store. The
        // intermediate locals are kept because the flag calls further down need both operands and
        // the result again.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
            reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(13)));
        Segment immediateCS_segparam = processor.cs;
        // The jump is evaluated against processor.eip moved on by 9, the whole block length that
        // getX86Length returns. The 17978 below is the jump's immediate, the same value stored in
        // microcodes[8].
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
            9);
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(17978);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign of the SUB result is computed once and serves both as the jump condition and as
        // the sign flag written on either exit path.
        boolean sign_boolean = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try
        {
            // Only this call is guarded, because everything before it touches only locals, so a
            // failure here needs no undoing.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(immediateCS_segparam,
                eip_temp, reg0_nef_LOAD0_ID_immediate, sign_boolean);
        }
        catch (ProcessorException exp)
        {
            // the jump faulted: commit the preceding SUB and hand the exception on
            int ebp_on_exception = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // reg2 is derived from the original EBP. Carry, auxiliary carry and overflow are
            // therefore computed from the operands and the result, while parity and zero use only
            // the result.
            boolean hard_cflag_temp_value__flags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
                reg1_nef_LOAD1_ID_immediate);
            boolean pflag_temp_value__flags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_temp_value__flags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
            boolean zflag_temp_value__flags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_temp_value__flags);
            processor.setAuxiliaryCarryFlag(aflag_temp_value__flags);
            processor.setParityFlag(pflag_temp_value__flags);
            processor.setCarryFlag(hard_cflag_temp_value__flags);
            processor.ebp = ebp_on_exception;
            // 3 is the position getPositions records for the SUB's microcodes, so EIP lands on the
            // jump. The flags and EBP set above already reflect the completed SUB when the handler
            // runs.
            processor.eip += 3;
            processor.handleProtectedModeException(exp);
            return count;
        }
        int reg2_nef_SUB_reg0;
        boolean hard_cflag_temp_value__flags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp),
            reg1_nef_LOAD1_ID_immediate);
        boolean pflag_temp_value__flags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_temp_value__flags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0);
        boolean zflag_temp_value__flags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ID_immediate, reg2_nef_SUB_reg0));
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_temp_value__flags);
        processor.setAuxiliaryCarryFlag(aflag_temp_value__flags);
        processor.setParityFlag(pflag_temp_value__flags);
        processor.setCarryFlag(hard_cflag_temp_value__flags);
        // Reached only when the jump returned normally; EIP takes the jump's result outright
        // rather than being incremented.
        processor.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        processor.ebp = ebp_nef_STORE0_EBP_reg0;
        return count;
    }

    @Override
    public int getX86Length()
    {
        return 9;
    }

    @Override
    public int getX86Count()
    {
        return 2;
    }

    @Override
    public int[] getMicrocodes()
    {
        // Ten microcodes in execution order; the immediates 13 and 17978 used by execute sit at
        // indices 2 and 8.
        int[] microcodes = new int[10];
        microcodes[0] = 241;
        microcodes[1] = 168;
        microcodes[2] = 13;
        microcodes[3] = 16;
        microcodes[4] = 257;
        microcodes[5] = 167;
        microcodes[6] = 2;
        microcodes[7] = 255;
        microcodes[8] = 17978;
        microcodes[9] = 422;
        return microcodes;
    }

    @Override
    public int[] getPositions()
    {
        // Aligned by index with getMicrocodes. Indices 0 to 5 carry 3 and indices 6 to 9 carry 9,
        // the byte offset reached after each x86 instruction; the last value equals getX86Length.
        int[] positions = new int[10];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        return positions;
    }

    @Override
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The output is the toString line followed by one "index: value" line per microcode, for
        // example "0: 241" and then "1: 168", eleven lines in all.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
