/*
 * Runs a fixed, three-step protected-mode block. It reads a dword from DS at a constant address
 * into EAX, reads a second dword from DS at EAX plus 36, compares that second value with the
 * immediate 0, and finishes with a jump helper driven by the zero result. Results stay in locals
 * until the end, and each catch commits only what earlier steps finished, advances EIP to the
 * start of the faulting step and calls handleProtectedModeException. The accessors give the
 * block's byte length, step count and microcode-to-offset table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__213674605 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3, matching getX86Count, on the normal exit and on each of the three fault exits.
     */
    public int execute(Processor ___cpu) {
        int ___eip;
        int private_temp;

        int private_temp_0;
        boolean private_temp_1;
        boolean private_temp_2;
        boolean private_temp_3;
        Segment private_temp_4;
        Segment private_temp_5;
        int private_temp_6;
        int private_temp_7;
        boolean private_temp_8;
        int private_temp_9;
        boolean private_temp_10;
        int private_temp_11;
        boolean private_temp_12;
        int private_temp_13;
        int private_temp_14;
        Segment private_temp_15;
        Segment private_temp_16;
        int private_temp_17;
        int private_temp_18;

        // DS is read from the Processor once, and that same value feeds both loads.
        private_temp_16 = ___cpu.ds;
        private_temp_15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(private_temp_16);
        private_temp_13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);

        try {
            // A fault here is in the first step, so nothing is written back and EIP is advanced by
            // 0, the start of the block.
            private_temp_11 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(private_temp_15, private_temp_13);
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            ___cpu.eip += 0;
            ___cpu.handleProtectedModeException(e);
            return 3;
        }
        private_temp_4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(private_temp_16);
        // The second address is a reset address plus EAX plus 36. The inner assignment keeps the
        // new EAX in private_temp_7 so both the fault paths and the normal exit can commit it. For
        // example, a first load of 0x1000 makes the second read at DS offset 0x1024.
        private_temp_14 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), private_temp_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(private_temp_11)), 36);

        try {
            // A fault here means only the first step finished, so the catch stores EAX and moves
            // EIP by 5, the end offset getPositions gives that step.
            private_temp_9 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(private_temp_4, private_temp_14);
        } catch (ProcessorException e) {

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), private_temp_7), 36);
            ___cpu.eax = private_temp_7;
            ___cpu.eip += 5;
            ___cpu.handleProtectedModeException(e);
            return 3;
        }
        // The second loaded value is only compared and is never stored to a register.
        private_temp_5 = ___cpu.cs;
        // The fall-through value is EIP plus 11, the block length. The immediate 85, CS and the
        // zero result go to the jump helper.
        private_temp_17 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 11);
        private_temp_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(85);
        private_temp_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        private_temp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(private_temp_9, private_temp_0);
        private_temp_2 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(private_temp);

        try {
            // If the jump helper throws, the compare is done. The catch derives the other five
            // flags, commits all six with EAX, and moves EIP by 9, where the jump step begins.
            ___eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(private_temp_5, private_temp_17, private_temp_6, private_temp_2);
        } catch (ProcessorException e) {

            private_temp_18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(private_temp_9);
            private_temp_12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(private_temp_18, private_temp_0);

            private_temp_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(private_temp);
            private_temp_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_0, private_temp_18);
            private_temp_3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(private_temp);
            private_temp_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_0, private_temp_18);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.setOverflowFlag(private_temp_10);
            ___cpu.setSignFlag(private_temp_3);
            ___cpu.setZeroFlag(private_temp_2);
            ___cpu.setAuxiliaryCarryFlag(private_temp_1);
            ___cpu.setParityFlag(private_temp_8);
            ___cpu.setCarryFlag(private_temp_12);

            ___cpu.eax = private_temp_7;
            ___cpu.eip += 9;
            ___cpu.handleProtectedModeException(e);
            return 3;
        }

        // reg2 is derived from the original compared value before the carry, auxiliary and
        // overflow helpers use it. These flags are computed only after the jump returns because
        // the jump needs just the zero result.
        private_temp_18 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(private_temp_9);
        private_temp_12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(private_temp_18, private_temp_0);
        private_temp_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(private_temp);
        private_temp_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_0, private_temp_18);
        private_temp_3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(private_temp);
        private_temp_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_0, private_temp_18);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___cpu.setOverflowFlag(private_temp_10);
        ___cpu.setSignFlag(private_temp_3);
        ___cpu.setZeroFlag(private_temp_2);
        ___cpu.setAuxiliaryCarryFlag(private_temp_1);
        ___cpu.setParityFlag(private_temp_8);
        ___cpu.setCarryFlag(private_temp_12);

        // Every flag is set before EIP takes the jump helper's result, matching the state the
        // jump-step catch leaves.
        ___cpu.eip = ___eip;
        ___cpu.eax = private_temp_7;
        return 3;

    }

    /**
     * Equals the last positions entry, 11, and the length given to the EIP update in execute.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * getPositions holds three distinct offsets, 5, 9 and 11, one per step.
     */
    public int getX86Count() {
        return 3;
    }

    /**
     * A new array is built on each call, and its 20 entries pair index for index with the 20
     * entries of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[20];

        codes[0] = 0xE;
        codes[1] = 0xE5;
        codes[2] = 0x60A8;
        codes[3] = 0xA9;
        codes[4] = 0x9B;
        codes[5] = 0x0;
        codes[6] = 0xE;
        codes[7] = 0x133;
        codes[8] = 0x3;
        codes[9] = 0x24;
        codes[10] = 0xA9;
        codes[11] = 0xA8;
        codes[12] = 0x0;
        codes[13] = 0x10;
        codes[14] = 0xA7;
        codes[15] = 0x0;
        codes[16] = 0x2;
        codes[17] = 0x8;
        codes[18] = 0x55;
        codes[19] = 0x17;
        return codes;
    }

    /**
     * Entry i is the end offset of the step owning microcode i: entries 0 to 5 end at 5, 6 to 15
     * at 9, and 16 to 19 at 11. The EIP bumps in execute's catches (0, 5 and 9) are the end
     * offsets of the step before each fault.
     */
    public int[] getPositions() {
        int[] positions = new int[20];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;

        return positions;
    }

}
