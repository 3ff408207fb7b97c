/*
 * Runs a fixed three-instruction x86 sequence against a Processor: an increment of ESI, a SUB of
 * the immediate 7 from EBP, then a conditional jump tested on the sign of the SUB result. execute
 * stages ESI, EBP, EIP and the SUB's flags in locals. It commits them only after the jump method
 * returns, so a ProcessorException from the jump cannot leave a partial update. On that exception
 * the catch path commits the increment and the SUB, moves EIP past both and passes the fault to
 * the processor. The remaining methods restate the sequence as constants: length 11, count 3,
 * fourteen microcodes with their positions, and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1704503692
    extends ProtectedModeTemplateBlock
{

    @Override
    public int execute(Processor processor)
    {
        // Three x86 instructions are covered, matching getX86Count; the same count is returned
        // whether the jump succeeds or faults.
        int count = 3;
        
        int reg0_nef_LOAD0_EBP_ebp;
        
        int reg1_nef_LOAD1_ID_immediate;
        
        int reg0_nef_SUB_reg0_reg1;
        
        // Load, immediate 7 and subtraction are nested in one expression. Their locals stay in
        // scope because the flag calls later need the original EBP, the 7 and the result.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp),
            reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)));
        int esi;
        // The increment reads from the original esi held in a local, and the store call receives
        // that original alongside the incremented value. No flag from the increment is written:
        // every flag set below comes from the SUB.
        int esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = processor.esi,
            ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment immediateCS_segparam = processor.cs;
        // The jump sees processor.eip advanced by 11, the full block length from getX86Length,
        // with 20075 as its immediate, which matches microcodes[12].
        int eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
            11);
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20075);
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // The sign of the SUB result serves both as the jump condition and as the sign flag
        // written on either path.
        boolean sign_boolean = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNS_O32_cs_eip_reg0_sflag;
        try
        {
            // The only guarded step: nothing before it has written to the processor, so a fault
            // here needs no rollback.
            eip_nef_JNS_O32_cs_eip_reg0_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(immediateCS_segparam,
                eip_temp, reg0_nef_LOAD0_ID_immediate, sign_boolean);
        }
        catch (ProcessorException exp)
        {
            // the jump faulted: commit the preceding INC and SUB and hand the exception on
            int ebp_on_exception = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            // The increment is repeated from the saved esi local rather than read back from
            // processor.esi, which has not been assigned yet on this path.
            int esi_on_exception = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int reg2_nef_SUB_reg0;
            // reg2 is derived from the original EBP, letting carry, auxiliary carry and overflow
            // see both SUB operands as well as the result.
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
            processor.esi = esi_on_exception;
            processor.ebp = ebp_on_exception;
            // 5 is the position getPositions records for the SUB's microcodes, following 2 for the
            // increment. EIP therefore lands on the jump, with ESI, EBP and the flags already
            // updated for both earlier instructions.
            processor.eip += 5;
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
        // Reached only after the jump returned normally; its result replaces EIP outright, and ESI
        // and EBP are committed with it.
        processor.eip = eip_nef_JNS_O32_cs_eip_reg0_sflag;
        processor.esi = esi_nef_STORE0_SI_esi_reg0;
        processor.ebp = ebp_nef_STORE0_EBP_reg0;
        return count;
    }

    @Override
    public int getX86Length()
    {
        return 11;
    }

    @Override
    public int getX86Count()
    {
        return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
        // Fourteen microcodes in execution order: four for the increment, six for the SUB with the
        // 7 at index 6, and four for the jump with 20075 at index 12.
        int[] microcodes = new int[14];
        microcodes[0] = 48;
        microcodes[1] = 54;
        microcodes[2] = 40;
        microcodes[3] = 56;
        microcodes[4] = 241;
        microcodes[5] = 168;
        microcodes[6] = 7;
        microcodes[7] = 16;
        microcodes[8] = 257;
        microcodes[9] = 167;
        microcodes[10] = 2;
        microcodes[11] = 255;
        microcodes[12] = 20075;
        microcodes[13] = 422;
        return microcodes;
    }

    @Override
    public int[] getPositions()
    {
        // Aligned by index with getMicrocodes: 2 for the increment's four entries, 5 for the SUB's
        // six and 11 for the jump's four. These are cumulative byte offsets, and the last equals
        // getX86Length.
        int[] positions = new int[14];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        return positions;
    }

    @Override
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The output is the toString line, then fourteen "index: value" lines such as "0: 48", one
        // per microcode in array order.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
