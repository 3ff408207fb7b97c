/*
 * Runs three instructions against a Processor in one call. It reads a dword from DS at ECX+4 into
 * EAX and a dword from DS at EBX+4, then subtracts the second from EAX to set the arithmetic
 * flags. Last comes a conditional jump with an 8-bit displacement, taken when the difference is
 * zero. execute keeps every intermediate value in locals and writes registers, flags and eip to
 * proc only after the last step succeeds. When a step throws ProcessorException, it commits what
 * the finished instructions produced, points eip at the failing instruction and hands the
 * exception to the protected-mode handler. The other methods report the byte length, the
 * instruction count and a microcode table with matching byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_724921375 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, the same count getX86Count reports, whether the sequence completes
     * or faults partway. temp_int_1 holds the first loaded dword, temp_int_3 the second,
     * temp_int_4 the new EAX and temp_int_8 their difference. Registers, flags and eip in proc are
     * written only in the final commit or inside a catch block.
     */
    public int execute(Processor proc)
    {
        int temp_int_1, temp_int_2, temp_int_3, temp_int_4, temp_int_5, temp_int_6, temp_int_7, temp_int_8, temp_int_9;
        Segment temp_segment_1, temp_segment_2;

        // ds
        temp_segment_1 = proc.ds;

        // DS
        temp_segment_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_segment_1);

        // ECX
        temp_int_2 = 0;
        // ECX
        temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_int_2, proc.ecx);

        // immediate
        temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_int_2, 4);

        // reg0
        try {
            // reg0
            temp_int_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_segment_2, temp_int_2);

        } catch (ProcessorException e) {
            temp_int_2 = 0;
            // ECX
            temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(temp_int_2, proc.ecx);

            // immediate
            temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_int_2, 4);
            // The first load failed before anything was committed, so eip stays at the block start
            // (offset 0), which marks the first instruction as the one that faulted.
            proc.eip = proc.eip + 0;
            proc.handleProtectedModeException(e);
            return 3;
        }


        // DS
        temp_segment_2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_segment_1);

        // EBX
        temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // EBX
        temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(temp_int_2, proc.ebx);

        // immediate
        temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_int_2, 4);

        // reg1
        try {
            // reg1
            temp_int_3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(temp_segment_2, temp_int_2);

        } catch (ProcessorException e) {
            // EAX
            temp_int_4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_int_1);
            temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // EBX
            temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(temp_int_2, proc.ebx);

            // immediate
            temp_int_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp_int_2, 4);
            // The first instruction had finished, so its dword is written to EAX and eip moves 3
            // bytes forward to the start of the second load.
            proc.eax = temp_int_4;
            proc.eip = proc.eip + 3;
            proc.handleProtectedModeException(e);
            return 3;
        }


        // EAX
        temp_int_4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_int_1);

        // cs
        temp_segment_1 = proc.cs;

        // EIP
        temp_int_5 = proc.eip;

        // temp_int_5
        temp_int_5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_int_5, 8);

        // reg0
        temp_int_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);

        // reg0
        temp_int_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_int_4);

        // reg0
        temp_int_8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_int_7, /*reg1*/ temp_int_3);

        // zflag
        boolean if0_truth = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

        // EIP
        try {
            // The helper gets the code segment, the fall-through address, the displacement 32 and
            // the zero flag. The fall-through address is proc.eip, read before any write, plus the
            // 8-byte length. For example, two equal loaded dwords give a difference of 0, so
            // if0_truth is true. The helper's result reaches proc.eip only in the final commit.
            temp_int_9 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(temp_segment_1, /*eip*/ temp_int_5, /*reg0*/ temp_int_6, if0_truth);

        } catch (ProcessorException e) {
            // reg2
            int temp_int_10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int_7);

            // cflag
            boolean temp_bool_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(/*reg2*/ temp_int_10, /*reg1*/ temp_int_3);

            // pflag
            boolean temp_bool_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

            // aflag
            boolean temp_bool_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int_8, /*reg1*/ temp_int_3, /*reg2*/ temp_int_10);

            // sflag
            boolean temp_bool_6 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

            // oflag
            boolean temp_bool_7 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int_8, /*reg1*/ temp_int_3, /*reg2*/ temp_int_10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // The jump faults only after the compare has completed, so all six flags from the
            // subtraction and the loaded EAX are kept. eip advances 6 bytes (3 + 3) to the start
            // of the jump.
            proc.setOverflowFlag(/*oflag*/ temp_bool_7);
            proc.setSignFlag(/*sflag*/ temp_bool_6);
            proc.setZeroFlag(/*zflag*/ if0_truth);
            proc.setAuxiliaryCarryFlag(/*aflag*/ temp_bool_5);
            proc.setParityFlag(/*pflag*/ temp_bool_4);
            proc.setCarryFlag(/*cflag*/ temp_bool_3);
            proc.eax = temp_int_4;
            proc.eip = proc.eip + 6;
            proc.handleProtectedModeException(e);
            return 3;
        }

        // reg2
        int temp_int_10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_int_7);

        // cflag
        boolean temp_bool_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(/*reg2*/ temp_int_10, /*reg1*/ temp_int_3);

        // pflag
        boolean temp_bool_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

        // aflag
        boolean temp_bool_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int_8, /*reg1*/ temp_int_3, /*reg2*/ temp_int_10);

        // sflag
        boolean temp_bool_6 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

        // oflag
        boolean temp_bool_7 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_int_8, /*reg1*/ temp_int_3, /*reg2*/ temp_int_10);
        // Zero, parity and sign come only from the difference temp_int_8. Carry, auxiliary and
        // overflow also use the second operand temp_int_3 and temp_int_10, which is derived from
        // the EAX operand.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // proc.setOverflowFlag
        proc.setOverflowFlag(/*oflag*/ temp_bool_7);

        // proc.setSignFlag
        proc.setSignFlag(/*sflag*/ temp_bool_6);

        // proc.setZeroFlag
        proc.setZeroFlag(/*zflag*/ if0_truth);

        // proc.setAuxiliaryCarryFlag
        proc.setAuxiliaryCarryFlag(/*aflag*/ temp_bool_5);

        // proc.setParityFlag
        proc.setParityFlag(/*pflag*/ temp_bool_4);

        // proc.setCarryFlag
        proc.setCarryFlag(/*cflag*/ temp_bool_3);

        // proc.eip
        proc.eip = temp_int_9;

        // proc.eax
        proc.eax = temp_int_4;

        return 3;
    }

    public int getX86Length()
    {
        // The two loads take 3 bytes each, leaving 2 for the jump. That split matches the eip
        // offsets 3 and 6 used in execute's fault paths.
        return 8;
    }

    public int getX86Count()
    {
        // Three instructions, matching the value every path of execute returns.
        return 3;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls. Each of the twenty entries pairs with the positions entry at the same index.
        int[] microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 14;
        microcodes[9] = 310;
        microcodes[10] = 3;
        microcodes[11] = 4;
        microcodes[12] = 215;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 32;
        microcodes[19] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Entry i pairs with microcodes[i]. Indices 0 to 6 carry 3, 7 to 15 carry 6 and 16 to 19
        // carry 8. These are the byte offsets at which the first, second and third instructions
        // end, the same boundaries execute uses when it places eip after a fault.
        int[] positions = new int[20];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;
        return positions;
    }

}
