/*
 * Runs a fixed, five-step protected-mode block against a Processor. It reads a dword from DS at a
 * constant address and combines it with ECX and EDI through the SUB and SAR helpers. It then
 * compares EDI with 48 and ends in a jump helper driven by the overflow and sign results. All
 * results stay in locals and reach the Processor only at the end, or in a catch that writes back
 * just what earlier steps finished, moves EIP to the start of the faulting step and calls
 * handleProtectedModeException. The four accessors describe the same block to the
 * ProtectedModeTemplateBlock base.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2134513060 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5, the same value as getX86Count, on all three exits, whether the block completes or
     * faults.
     */
    public int execute(Processor ___cpu) {
        int ___eip;
        int private_temp;

        int private_temp_0;
        int private_temp_1;
        int private_temp_2;
        Segment private_temp_3;
        int private_temp_5;
        int private_temp_6;
        boolean private_temp_7;
        boolean private_temp_8;
        int private_temp_9;
        boolean private_temp_10;
        boolean private_temp_11;
        boolean private_temp_13;
        int private_temp_15;
        boolean private_temp_16;
        int private_temp_17;
        int private_temp_18;
        Segment private_temp_20;

        // The segment and immediate address are passed to the helpers as arguments, and nothing is
        // assigned to ___cpu until a commit point.
        private_temp_20 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___cpu.ds);
        private_temp_18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093048);

        try {
            // The load can throw ProcessorException, and at that point only the first step
            // (storing 12 in ECX) has finished. The catch therefore writes ECX = 12 and moves EIP
            // by 5, the end offset getPositions gives that first step.
            private_temp_17 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(private_temp_20, private_temp_18);
        } catch (ProcessorException e) {
            ___cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2093048);
            ___cpu.eip += 5;

            ___cpu.handleProtectedModeException(e);
            return 5;
        }
        // ECX becomes 12 minus the loaded dword through the SUB helper, and that new ECX, not
        // ___cpu.ecx, feeds the CL loader for the SAR count. For example, a loaded 10 gives ECX =
        // 2, and EDI is shifted by a count taken from 2.
        private_temp_15 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))), private_temp_17));
        private_temp_9 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(___cpu.edi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(private_temp_15)));

        private_temp_3 = ___cpu.cs;
        // The fall-through value is EIP plus 18, the full block length from getX86Length. The jump
        // helper receives it together with the immediate 5 and the OF and SF results.
        private_temp_5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___cpu.eip, 18);
        private_temp_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        private_temp_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(private_temp_9);
        private_temp_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48);
        // private_temp is EDI minus 48, and private_temp_2 is derived from the same EDI, so the
        // flag helpers see both the inputs and the result. Only OF and SF are computed before the
        // jump because the jump consumes them; the other four wait until it returns.
        private_temp = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(private_temp_0, private_temp_1);
        private_temp_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(private_temp_0);

        private_temp_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_1, private_temp_2);

        private_temp_11 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(private_temp);

        try {
            // If the jump helper throws, the first four steps are complete. The catch finishes the
            // flags, commits them with EDI and ECX, and moves EIP by 16, where the jump step
            // begins.
            ___eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(private_temp_3, private_temp_5, private_temp_6, private_temp_10, private_temp_11);
        } catch (ProcessorException e) {
            private_temp_16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(private_temp_2, private_temp_1);
            private_temp_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(private_temp);
            private_temp_13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_1, private_temp_2);
            private_temp_7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(private_temp);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.setOverflowFlag(private_temp_10);
            ___cpu.setSignFlag(private_temp_11);
            ___cpu.setZeroFlag(private_temp_7);
            ___cpu.setAuxiliaryCarryFlag(private_temp_13);
            ___cpu.setParityFlag(private_temp_8);
            ___cpu.setCarryFlag(private_temp_16);

            ___cpu.edi = private_temp_9;
            ___cpu.ecx = private_temp_15;
            ___cpu.eip += 16;
            ___cpu.handleProtectedModeException(e);
            return 5;
        }

        // This repeats the catch's flag work so a normal exit leaves the same six flags as a fault
        // at the jump.
        private_temp_16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(private_temp_2, private_temp_1);
        private_temp_8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(private_temp);
        private_temp_13 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(private_temp, private_temp_1, private_temp_2);
        private_temp_7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(private_temp);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___cpu.setOverflowFlag(private_temp_10);
        ___cpu.setSignFlag(private_temp_11);
        ___cpu.setZeroFlag(private_temp_7);
        ___cpu.setAuxiliaryCarryFlag(private_temp_13);
        ___cpu.setParityFlag(private_temp_8);
        ___cpu.setCarryFlag(private_temp_16);

        // EIP takes the jump helper's result instead of being incremented, so the fall-through
        // case already includes the 18-byte length.
        ___cpu.eip = ___eip;
        ___cpu.edi = private_temp_9;
        ___cpu.ecx = private_temp_15;
        return 5;

    }

    /**
     * Equals positions[25], the last offset, and the length passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 18;
    }

    /**
     * getPositions holds five distinct offsets (5, 11, 13, 16 and 18), one per step, and execute
     * returns this same count.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * A new array is built on each call, and its 26 entries pair index for index with the 26
     * entries of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[26];

        codes[0] = 0xFF;
        codes[1] = 0xC;
        codes[2] = 0xCD;
        codes[3] = 0xCB;
        codes[4] = 0xE;
        codes[5] = 0xE5;
        codes[6] = 0xFFFFEFF8;
        codes[7] = 0xD7;
        codes[8] = 0x10;
        codes[9] = 0xCD;
        codes[10] = 0xA7;
        codes[11] = 0x0;
        codes[12] = 0xD0;
        codes[13] = 0x5C;
        codes[14] = 0x168;
        codes[15] = 0xCE;
        codes[16] = 0x286;
        codes[17] = 0xD0;
        codes[18] = 0xA8;
        codes[19] = 0x30;
        codes[20] = 0x10;
        codes[21] = 0xA7;
        codes[22] = 0x2;
        codes[23] = 0x8;
        codes[24] = 0x5;
        codes[25] = 0x69;
        return codes;
    }

    /**
     * Entry i is the end offset of the step owning microcode i. For example, entries 3 to 11 carry
     * 11, so that step spans bytes 5 to 11, and a fault in it leaves EIP advanced by 5, as the
     * first catch does. Offsets never decrease along the array.
     */
    public int[] getPositions() {
        int[] positions = new int[26];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 11;
        positions[4] = 11;
        positions[5] = 11;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;

        return positions;
    }

}
