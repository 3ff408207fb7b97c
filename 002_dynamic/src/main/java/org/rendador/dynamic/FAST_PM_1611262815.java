/*
 * Runs a fixed run of five x86 instructions in protected mode against a Processor as one block. It
 * reads the dword at DS:ESI+136, adds one and masks the result to its two low bits, keeping that
 * value in EAX and writing it back to the same address. It then sets the flags and takes a jump
 * relative to CS. If the load, the store or the jump faults, the state of the instructions already
 * completed is committed and EIP is moved to the faulting instruction before the processor handles
 * the exception. The length, count, microcode and position getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1611262815 extends ProtectedModeTemplateBlock
{
    /**
     * Works only on local copies until the end, so a fault can commit just the work that came
     * before it; the return value is always the block's instruction count of 5.
     */
    public int execute(Processor processor)
    {
        int ret = 5;
        Segment temp_seg;
        Segment temp_seg_1;
        int temp_32_1;
        int temp_32_2;
        int temp_32_3;
        // The DS segment and ESI are read once here and used again for both the load address and
        // the store address.
        temp_seg = processor.ds;
        temp_seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_seg);
        temp_32_1 = processor.esi;
        // The effective address is ESI plus the immediate 136, starting from a zero base.
        temp_32_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, temp_32_1);
        temp_32_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_32_2, 136);
        try {
            // The load is the first memory access, so a fault here happens before any register or
            // flag has changed.
            temp_32_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg_1, temp_32_2);
        } catch (ProcessorException ex_11) {
            temp_32_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, temp_32_1);
            temp_32_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_32_2, 136);
            // Adding 0 leaves EIP on the first instruction of the block, because nothing before
            // the load has been committed.
            processor.eip += 0;
            processor.handleProtectedModeException(ex_11);
            return ret;
        }
        int temp_32_4;
        int temp_32_5;
        int temp_32_6;
        int temp_32_7;
        // The store address is rebuilt from a reset base with the same ESI+136, so it matches the
        // address that was loaded.
        temp_seg_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_seg);
        temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(temp_32_4, temp_32_1);
        temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_32_4, 136);
        // The loaded value passes through EAX stores and reloads, one per instruction, so it
        // follows the register as each step leaves it.
        temp_32_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_32_3);
        temp_32_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_32_3);
        // The incremented value is kept in temp_32_5 because the auxiliary flag is later derived
        // from the INC result rather than from the final AND.
        temp_32_5 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp_32_3);
        temp_32_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_32_5);
        temp_32_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_32_3);
        temp_32_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3);
        // Masks with 3. For example, a loaded 3 becomes 4 after the increment and 0 after the AND,
        // so EAX gets 0 and 0 is written back.
        temp_32_6 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp_32_3, temp_32_2);
        // temp_32_7 holds the final EAX value and is the value committed on the store-fault path,
        // the jump-fault path and the normal exit.
        temp_32_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_32_6);
        temp_32_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_32_7);
        boolean temp_flag_0;
        boolean temp_flag_1;
        boolean temp_flag_2;
        boolean temp_flag_3;
        boolean temp_flag_4;
        boolean temp_flag_5;
        try {
            // Writes the masked value back to DS:ESI+136; this is the block's only memory write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(temp_seg_1, temp_32_4, temp_32_3);
        } catch (ProcessorException ex_15) {
            // The store happens after the EAX and flag-setting instructions, so their flags and
            // EAX are committed here before the fault is raised.
            temp_flag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            temp_flag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_2 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_32_5);
            temp_flag_3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(temp_32_4, temp_32_1);
            temp_32_4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp_32_4, 136);
            processor.setOverflowFlag(temp_flag_5);
            processor.setSignFlag(temp_flag_4);
            processor.setZeroFlag(temp_flag_3);
            processor.setAuxiliaryCarryFlag(temp_flag_2);
            processor.setParityFlag(temp_flag_1);
            processor.setCarryFlag(temp_flag_0);
            processor.eax = temp_32_7;
            // Offset 10 matches the positions table entry for the instruction that contains the
            // store, so EIP points at the instruction that faulted.
            processor.eip += 10;
            processor.handleProtectedModeException(ex_15);
            return ret;
        }
        int temp_32_8;
        temp_seg = processor.cs;
        // EIP is advanced by the block's full length of 21 bytes before the jump target is worked
        // out.
        temp_32_8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 21);
        // The displacement -198 also appears as an entry in the microcode array.
        temp_32_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-198);
        try {
            temp_32_8 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(temp_seg, temp_32_8, temp_32_3);
        } catch (ProcessorException ex_16) {
            temp_flag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            temp_flag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_2 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_32_5);
            temp_flag_3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
            temp_flag_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(temp_flag_5);
            processor.setSignFlag(temp_flag_4);
            processor.setZeroFlag(temp_flag_3);
            processor.setAuxiliaryCarryFlag(temp_flag_2);
            processor.setParityFlag(temp_flag_1);
            processor.setCarryFlag(temp_flag_0);
            processor.eax = temp_32_7;
            // Offset 16 is where the jump instruction starts in the positions table, so a faulting
            // jump is retried from that instruction with all earlier work committed.
            processor.eip += 16;
            processor.handleProtectedModeException(ex_16);
            return ret;
        }
        // Carry and overflow come from calls that take no value, parity, zero and sign come from
        // the AND result, and auxiliary carry comes from the INC result.
        temp_flag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        temp_flag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
        temp_flag_2 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_32_5);
        temp_flag_3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
        temp_flag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp_32_6);
        temp_flag_5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(temp_flag_5);
        processor.setSignFlag(temp_flag_4);
        processor.setZeroFlag(temp_flag_3);
        processor.setAuxiliaryCarryFlag(temp_flag_2);
        processor.setParityFlag(temp_flag_1);
        processor.setCarryFlag(temp_flag_0);
        // EIP is set only here, from the jump's result, so a fault earlier on never leaves it
        // half-updated.
        processor.eip = temp_32_8;
        processor.eax = temp_32_7;
        return ret;
    }
    public int getX86Length()
    {
        // The byte length of the block, equal to the last entry in the positions table.
        return 21;
    }
    public int getX86Count()
    {
        // The number of distinct values in the positions table, and the same value that execute
        // returns.
        return 5;
    }
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[28];
        microcodes[0] =14;
        microcodes[1] =313;
        microcodes[2] =229;
        microcodes[3] =136;
        microcodes[4] =169;
        microcodes[5] =155;
        microcodes[6] =0;
        microcodes[7] =152;
        microcodes[8] =54;
        microcodes[9] =155;
        microcodes[10] =170;
        microcodes[11] =152;
        microcodes[12] =168;
        microcodes[13] =3;
        microcodes[14] =57;
        microcodes[15] =155;
        microcodes[16] =191;
        microcodes[17] =152;
        microcodes[18] =14;
        microcodes[19] =313;
        microcodes[20] =229;
        microcodes[21] =136;
        microcodes[22] =161;
        microcodes[23] =0;
        microcodes[24] =2;
        microcodes[25] =255;
        microcodes[26] =-198;
        microcodes[27] =430;
        return microcodes;
    }
    /**
     * Runs in parallel with the microcode array, one entry per microcode and 28 entries in each.
     * Each value is the cumulative byte offset at which that microcode's instruction ends, rising
     * through 6, 7, 10, 16 and 21.
     */
    public int[] getPositions()
    {
        int positions[] = new int[28];
        positions[0] =6;
        positions[1] =6;
        positions[2] =6;
        positions[3] =6;
        positions[4] =6;
        positions[5] =6;
        positions[6] =6;
        positions[7] =7;
        positions[8] =7;
        positions[9] =7;
        positions[10] =7;
        positions[11] =10;
        positions[12] =10;
        positions[13] =10;
        positions[14] =10;
        positions[15] =10;
        positions[16] =10;
        positions[17] =16;
        positions[18] =16;
        positions[19] =16;
        positions[20] =16;
        positions[21] =16;
        positions[22] =16;
        positions[23] =16;
        positions[24] =21;
        positions[25] =21;
        positions[26] =21;
        positions[27] =21;
        return positions;
    }
}
