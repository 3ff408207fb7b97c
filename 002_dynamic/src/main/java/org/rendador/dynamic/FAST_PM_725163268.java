/*
 * Runs three instructions against a Processor in one call. It loads a dword from DS at ECX+4 into
 * EAX and a dword from DS at EBX+4, then subtracts the second from EAX to set the flags. Last
 * comes a conditional jump with a 32-bit displacement, taken on a zero difference. execute works
 * only in locals and commits flags, EAX and eip to proc once the jump helper returns. If any step
 * throws ProcessorException, execute commits the state of the instructions already done, sets eip
 * to the start of the failing one and calls the protected-mode handler. The remaining methods give
 * the 12-byte length, the count of 3 and index-aligned microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_725163268 extends ProtectedModeTemplateBlock
{

    /**
     * Every exit returns 3, the instruction count, including the three fault exits. The loaded
     * operands live in temp_int_1 and temp_int_3, EAX in temp_int_4 and the difference in
     * temp_int_8, so a fault before the commit leaves proc as each catch block sets it.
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
            // Nothing has completed yet, so no register is written and eip keeps the block's
            // starting address, identifying the first load as the faulting instruction.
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
            // The first load succeeded, so its value is committed to EAX before handling, and eip
            // advances past that 3-byte instruction.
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
        temp_int_5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_int_5, 12);

        // reg0
        temp_int_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(166);

        // reg0
        temp_int_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_int_4);

        // reg0
        temp_int_8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_int_7, /*reg1*/ temp_int_3);

        // zflag
        boolean if0_truth = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_int_8);

        // EIP
        try {
            // The fall-through address passed here is the untouched proc.eip plus the full 12-byte
            // length, and the displacement is 166 as a 32-bit immediate. The zero flag decides
            // whether the branch is taken; for example, EAX 5 minus 5 gives 0, so if0_truth is
            // true.
            temp_int_9 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(temp_segment_1, /*eip*/ temp_int_5, /*reg0*/ temp_int_6, if0_truth);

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

            // A faulting jump follows a completed compare, so its six flags and EAX are committed
            // first. eip is then placed 6 bytes in, at the jump's start.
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
        // The three flag groups draw on different inputs. Zero, parity and sign use only the
        // difference. Carry, auxiliary and overflow also use the second dword and temp_int_10,
        // computed from the EAX value.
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
        // The two 3-byte loads occupy offsets 0 to 5, so the 32-bit-displacement jump spans the
        // remaining 6 bytes, ending at 12.
        return 12;
    }

    public int getX86Count()
    {
        // Matches the 3 returned by execute on both success and fault paths.
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Built fresh per call. The twenty values line up by index with getPositions and differ
        // from the 8-bit-jump block only in the last three entries.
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
        microcodes[17] = 255;
        microcodes[18] = 166;
        microcodes[19] = 417;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the instruction its microcode belongs to: 3 for the
        // first load, 6 for the second, 12 for the jump. These offsets match execute's eip
        // adjustments.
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
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        return positions;
    }

}
