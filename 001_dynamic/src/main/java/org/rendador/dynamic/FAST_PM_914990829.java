/*
 * Executes four x86 instructions in protected mode: a word load from DS at a constant address, EDI
 * copied into EAX, that word sign-extended into EBP, EBP reduced by 7, then a jump through CS that
 * is conditioned on the sign of that difference. All intermediate values stay in locals, and
 * registers and flags are committed only when execute returns. A faulting load therefore changes
 * nothing, and a faulting jump keeps the effects of the three earlier instructions. The microcode
 * and position arrays list the same sequence index by index, and getX86Length and getX86Count
 * report 18 bytes and 4 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_914990829
    extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor)
    {
        // The same count, 4, is returned whether execution completes or an exception is handled.
        int return_value = 4;
        int prot_temp_0;
        int temp_grp0_0, temp_grp0_1;
        int temp_grp1_0, temp_grp1_1, temp_grp1_2, temp_grp1_3, temp_grp1_4, temp_grp1_5;
        Segment temp_seg_0;
        boolean bool_0, bool_1, bool_2, bool_3, bool_4, bool_5;
        // Only the read sits inside the try, so a fault there is attributed to the first
        // instruction.
        temp_seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        temp_grp0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        try
        {
            int temp_grp0_2;
            temp_grp0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_seg_0,
 temp_grp0_0);
            prot_temp_0 = temp_grp0_2;
        }
        catch ( ProcessorException e )
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // Adding 0 leaves eip on the first instruction, which is correct because no register
            // has been changed yet.
            processor.eip = (processor.eip + 0);
            processor.handleProtectedModeException(e);
            return return_value;
        }

        temp_grp0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        temp_grp1_0     = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_grp0_0);

        // Sign extension keeps negative words negative: 0x8000 becomes 0xFFFF8000.
        temp_grp0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(prot_temp_0);
        temp_grp0_0     = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_grp0_0);

        // Reading from the freshly computed value rather than processor.ebp, which is not updated
        // until the end.
        temp_grp1_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(temp_grp0_0);
        temp_grp1_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        // E.g. a word 0x0003 gives 3 - 7 = -4 with the sign bit set, while 0x0010 gives 16 - 7 = 9
        // with it clear.
        temp_grp1_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_grp1_1, temp_grp1_2);
        temp_grp1_4     = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_grp1_3);

        temp_seg_0 = processor.cs;
        temp_grp0_0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 18);
        temp_grp0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13250);
        // The sign flag is computed early because the jump helper consumes it; it is reused
        // unchanged when flags are committed.
        bool_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_grp1_3);
        try
        {
            int temp_grp0_2;
            temp_grp0_2 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(temp_seg_0,
 temp_grp0_0, temp_grp0_1, bool_0);
            processor.eip = temp_grp0_2;
        }
        catch ( ProcessorException e )
        {
            // the jump faulted: commit the preceding instructions and leave eip at the jump
            temp_grp0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
            // The EDI-to-EAX move is redone because temp_grp0_0 now holds the next-instruction
            // address.
            temp_grp0_0     = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_grp0_0);

            temp_grp0_1 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_grp1_3);
            // The pre-subtraction EBP feeds the carry, auxiliary-carry and overflow helpers
            // together with the result and the subtrahend.
            temp_grp1_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_grp1_1);
            bool_1      = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_grp1_5, temp_grp1_2);
            bool_2      = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_grp1_3);
            bool_3      = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_grp1_3, temp_grp1_2, temp_grp1_5);
            bool_4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_grp1_3);
            bool_5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_grp1_3, temp_grp1_2, temp_grp1_5);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(bool_5);
            processor.setSignFlag(bool_0);
            processor.setZeroFlag(bool_4);
            processor.setAuxiliaryCarryFlag(bool_3);
            processor.setParityFlag(bool_2);
            processor.setCarryFlag(bool_1);
            processor.ebp = temp_grp0_1;
            processor.eax = temp_grp0_0;
            // Offset 12 is the start of the jump, matching the third step in getPositions (7, 9,
            // 12, 18).
            processor.eip = (processor.eip + 12);
            processor.handleProtectedModeException(e);
            return return_value;
        }

        // On the normal path the flags come from the same three operands used in the fault path.
        temp_grp1_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_grp1_1);
        bool_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_grp1_5, temp_grp1_2);
        bool_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_grp1_3);
        bool_3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_grp1_3, temp_grp1_2, temp_grp1_5);
        bool_4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_grp1_3);
        bool_5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_grp1_3, temp_grp1_2, temp_grp1_5);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(bool_5);
        processor.setSignFlag(bool_0);
        processor.setZeroFlag(bool_4);
        processor.setAuxiliaryCarryFlag(bool_3);
        processor.setParityFlag(bool_2);
        processor.setCarryFlag(bool_1);
        // The jump helper already set eip, leaving only EBP and EAX to commit.
        processor.ebp = temp_grp1_4;
        processor.eax = temp_grp1_0;
        return return_value;
    }

    public int getX86Length()
    {
        return 18;
    }
    
    public int getX86Count()
    {
        return 4;
    }

    public int [] getMicrocodes()
    {
        // Indexes 2, 11 and 17 repeat execute's immediates 1889962, 7 and 13250; keep them matched
        // if either changes.
        int [] gen = new int [19];
        gen[0] = 14;
        gen[1] = 229;
        gen[2] = 1889962;
        gen[3] = 9;
        gen[4] = 530;
        gen[5] = 257;
        gen[6] = 0;
        gen[7] = 208;
        gen[8] = 155;
        gen[9] = 241;
        gen[10] = 168;
        gen[11] = 7;
        gen[12] = 16;
        gen[13] = 257;
        gen[14] = 167;
        gen[15] = 2;
        gen[16] = 255;
        gen[17] = 13250;
        gen[18] = 422;
        return gen;
    }
    
    public int [] getPositions()
    {
        // Parallel to getMicrocodes by index. The values step through 7, 9, 12 and 18 across the
        // four instructions, ending at getX86Length.
        int [] gen = new int [19];
        gen[0] = 7;
        gen[1] = 7;
        gen[2] = 7;
        gen[3] = 7;
        gen[4] = 7;
        gen[5] = 7;
        gen[6] = 7;
        gen[7] = 9;
        gen[8] = 9;
        gen[9] = 12;
        gen[10] = 12;
        gen[11] = 12;
        gen[12] = 12;
        gen[13] = 12;
        gen[14] = 12;
        gen[15] = 18;
        gen[16] = 18;
        gen[17] = 18;
        gen[18] = 18;
        return gen;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // Gives toString, then one "index: value" line per microcode, starting with "0: 14".
        builder.append(toString()).append('\n');
        int [] mcodes = getMicrocodes();

        for (int i = 0; i < mcodes.length; i++)
        {
            builder.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        
        return builder.toString();
    }
}
