/*
 * Runs a fixed sequence of six x86 instructions in protected mode on a Processor. Register values
 * are read into locals, each step goes through a ProtectedModeUCodeStaticMethods helper, and EDI,
 * EAX, EBP, the flags and EIP are written back only at the end. Both memory loads and the final
 * conditional jump sit in try blocks. On a ProcessorException, the catch writes back only the
 * state of instructions that finished before the fault, moves EIP past them and passes the
 * exception to handleProtectedModeException. The accessors describe the same block: its byte
 * length, its instruction count, and its parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__981098046 extends ProtectedModeTemplateBlock {

    /**
     * Every path, including each fault path, returns 6, the same value getX86Count reports.
     */
    public int execute(Processor cpu) {
        int x86c, edxc_0, tmpc_0, iimmc_0, iimmc_1, iimmc_2, immc_0, immc_1, tmpc_1, addrc_0, tmpc_2, tmpc_3, tmpc_4;
        int tmpc_5, tmpc_6, tmpc_7, tmpc_8, tmpc_9, tmpc_10, tmpc_11;
        Segment dsc_0, seg_0, segc_0;
        boolean cflag_0, pflag_0, aflag_0, zflag_0, sflag_0, oflag_0;
        dsc_0 = cpu.ds;
        seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsc_0);

        // EDX is read once and used twice: as the source for EDI and as an addend in the byte
        // address.
        edxc_0 = cpu.edx;

        // The constant from this helper becomes the base of the scaled EDI address built below.
        immc_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000, 0x001CD870);
        tmpc_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxc_0);
        tmpc_0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpc_0);
        tmpc_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(tmpc_0);

        iimmc_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0x0000000D);
        // For example, EDX = 0x4000 gives 0x4000 >> 13 = 2, so the ADDR_4EDI address becomes the
        // base plus 8.
        tmpc_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(tmpc_0, iimmc_0);

        tmpc_2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpc_1);

        addrc_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(immc_0, tmpc_2);

        try {
            tmpc_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_0, addrc_0);
        } catch (ProcessorException pe) {
            // commit the state of the instructions completed before the fault
            cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(tmpc_0), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            // Carry and overflow are computed from the pre-shift value (tmpc_0), while parity,
            // zero and sign are computed from the shifted result (tmpc_1), each starting from the
            // processor's current flag.
            pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(tmpc_0), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000, 0x001CD870), tmpc_2);

            // Only five flags are set here; auxiliary carry keeps its current value on this path.
            cpu.setOverflowFlag(oflag_0);

            cpu.setSignFlag(sflag_0);

            cpu.setZeroFlag(zflag_0);

            cpu.setParityFlag(pflag_0);

            cpu.setCarryFlag(cflag_0);

            // EDI gets the shifted value, not the loaded dword, because the load never completed.
            cpu.edi = tmpc_2;
            // Adding 5 moves EIP to the offset where the load instruction begins, matching the
            // 0x05 entries in getPositions.
            cpu.eip = cpu.eip + 0x00000005;
            cpu.handleProtectedModeException(pe);
            return 0x00000006;
        }

        seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsc_0);

        addrc_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The loaded dword becomes the new EDI, which the following byte access uses.
        tmpc_4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpc_3);

        // The byte address is EDI plus EDX, built from a reset address.
        addrc_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(addrc_0, tmpc_4);
        addrc_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addrc_0, edxc_0);

        try {
            tmpc_5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_0, addrc_0);
        } catch (ProcessorException pe) {
            // The shift is still the last instruction to write flags, so its flags are recomputed
            // just as in the first catch.
            cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(tmpc_0), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), tmpc_1,
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(tmpc_0), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(iimmc_0));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tmpc_4), edxc_0);

            cpu.setOverflowFlag(oflag_0);

            cpu.setSignFlag(sflag_0);

            cpu.setZeroFlag(zflag_0);

            cpu.setParityFlag(pflag_0);

            cpu.setCarryFlag(cflag_0);

            cpu.edi = tmpc_4;
            // Adding 12 moves past the completed dword load, matching the 0x0C entries in
            // getPositions.
            cpu.eip = cpu.eip + 0x0000000C;
            cpu.handleProtectedModeException(pe);
            return 0x00000006;
        }

        // The loaded byte goes into AL of the current EAX; the result is kept in a local until the
        // final write-back.
        tmpc_6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, tmpc_5);

        tmpc_7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        iimmc_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000007);
        // For example, EBP = 5 gives 5 - 7 = -2. The sign bit is set, so the JNS below does not
        // branch.
        tmpc_8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpc_7, iimmc_1);

        tmpc_9 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpc_8);

        segc_0 = cpu.cs;

        // The fall-through EIP is the current EIP plus 24, the full block length that getX86Length
        // returns.
        x86c = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x00000018);

        immc_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00002D4F);

        // The sign flag is computed before the jump because JNS needs it. The remaining SUB flags
        // wait until the jump succeeds.
        sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpc_8);

        try {
            // The jump helper returns either the fall-through EIP or a target derived from the
            // 0x2D4F operand. Because it can throw, it is guarded like the loads.
            x86c = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(segc_0, x86c, immc_1, sflag_0);
        } catch (ProcessorException pe) {
            // The byte move and the subtraction have already completed, so their results and all
            // SUB flags are committed before the fault is handled.
            tmpc_10 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, tmpc_5);

            tmpc_11 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpc_8);

            iimmc_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpc_7);

            cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(iimmc_2, iimmc_1);

            pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpc_8);

            aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpc_8, iimmc_1, iimmc_2);

            zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpc_8);

            oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpc_8, iimmc_1, iimmc_2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag_0);

            cpu.setSignFlag(sflag_0);

            cpu.setZeroFlag(zflag_0);

            cpu.setAuxiliaryCarryFlag(aflag_0);

            cpu.setParityFlag(pflag_0);

            cpu.setCarryFlag(cflag_0);

            cpu.edi = tmpc_4;

            cpu.ebp = tmpc_11;

            cpu.eax = tmpc_10;
            // Adding 18 points EIP at the jump instruction, matching the 0x12 entries in
            // getPositions.
            cpu.eip = cpu.eip + 0x00000012;
            cpu.handleProtectedModeException(pe);
            return 0x00000006;
        }

        // SUB sets all six flags that the shift set earlier, so on this path the shift's flags are
        // never committed.
        iimmc_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpc_7);

        cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(iimmc_2, iimmc_1);

        pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpc_8);

        aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpc_8, iimmc_1, iimmc_2);

        zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpc_8);

        oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpc_8, iimmc_1, iimmc_2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag_0);

        cpu.setSignFlag(sflag_0);

        cpu.setZeroFlag(zflag_0);

        cpu.setAuxiliaryCarryFlag(aflag_0);

        cpu.setParityFlag(pflag_0);

        cpu.setCarryFlag(cflag_0);

        // x86c now holds either the jump target or EIP plus 24, whichever the JNS helper chose.
        cpu.eip = x86c;

        cpu.edi = tmpc_4;

        cpu.ebp = tmpc_9;

        cpu.eax = tmpc_6;

        return 0x00000006;
    }

    /**
     * Equals the last value in getPositions, the end offset of the block's final instruction.
     */
    public int getX86Length() {
        return 0x00000018;
    }

    /**
     * Matches the constant that every exit of execute returns.
     */
    public int getX86Count() {
        return 0x00000006;
    }

    /**
     * Holds 31 entries. Constants used in execute, such as the shift count 0x0D, the base
     * 0x001CD870, 7 and 0x2D4F, appear inline among the codes.
     */
    public int[] getMicrocodes() {
        return new int[]{
            0x000000DC, 0x000000CE, 0x000000D0, 0x0000001A, 0x0000000D, 0x00000060, 0x000000CE, 0x000000D2,
            0x0000000E, 0x000000E5, 0x001CD870, 0x0000014E, 0x000000A9, 0x000000CE, 0x00000000, 0x0000000E,
            0x0000013A, 0x00000135, 0x00000016, 0x00000018, 0x00000000, 0x000000F1, 0x000000A8, 0x00000007,
            0x00000010, 0x00000101, 0x000000A7, 0x00000002, 0x000000FF, 0x00002D4F, 0x000001A6
        };
    }

    /**
     * Has the same 31 entries as getMicrocodes, and its offsets never decrease: 2, 5, 12, 15, 18,
     * 24. The EIP increments in the catch blocks use offsets from this table.
     */
    public int[] getPositions() {
        return new int[]{
            0x00000002, 0x00000002, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005, 0x00000005,
            0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C, 0x0000000C, 0x0000000F,
            0x0000000F, 0x0000000F, 0x0000000F, 0x0000000F, 0x0000000F, 0x00000012, 0x00000012, 0x00000012,
            0x00000012, 0x00000012, 0x00000012, 0x00000018, 0x00000018, 0x00000018, 0x00000018
        };
    }

    /**
     * Prints toString followed by one "index: value" line per microcode, with values in decimal;
     * for example, entry 4 prints as "4: 13".
     */
    public String getDisplayString() {
        StringBuilder returner = new StringBuilder();
        returner.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++) {
            returner.append(i).append(": ").append(mc[i]).append('\n');
        }
        return returner.toString();
    }
}
