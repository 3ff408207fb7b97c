/*
 * Runs a fixed run of four translated x86 instructions against a Processor. In order, they load a
 * dword from the DS segment at an address formed from EBX and 12 into EDX, add 8 to EBX, take an
 * unconditional relative jump, then subtract EDX from ECX to get flags. execute keeps every result
 * in locals until the end. It has two exception points: the memory load, where nothing is written
 * back, and the jump, where the load, add and subtraction results are written back before the
 * processor handles the exception. The length, count and microcode tables describe the same run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1640775268
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_1640775268()
    {
    }

    public int execute(Processor proc)
    {
        int temp_eip;
        int temp_int;

        temp_int = 4;

        Segment temp_seg0;

        // Memory access goes through the DS segment read from proc at entry.
        temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);

        int temp_ebx = proc.ebx;
        // EBX is captured once in temp_ebx, so the address and the later EBX update both use the
        // value EBX had on entry.
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, temp_ebx), 12);

        int temp_mem;
        try {
            // This load can throw a ProcessorException before any register has changed.
            temp_mem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, temp_ebx), 12);

            // A fault here leaves EIP unchanged, since the first instruction did not finish and no
            // register or flag has been written.
            proc.eip += 0;

            proc.handleProtectedModeException(e);

            return temp_int;
        }

        // The loaded dword becomes the new EDX, held in a local until commit and used as the
        // subtraction's second operand.
        int temp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp_mem);

        // EBX plus 8 is computed from the entry value, independent of the load result.
        int temp_new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(temp_ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));

        Segment temp_cs = proc.cs;
        // Next EIP uses block length 10, matching getX86Length, and the jump offset is -29.
        int temp_next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 10);
        int temp_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-29);

        int temp_reg2;
        int temp_reg1;
        int temp_reg0;

        try {
            // The jump takes no flags, so the subtraction flags can be computed after it, and are,
            // on both paths.
            temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(temp_cs, temp_next_eip, temp_offset);
        }
        catch (ProcessorException e) {
            // the jump faulted: commit the preceding instructions before handling the exception
            int temp_fault_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(temp_ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));

            // On a jump fault the subtraction still runs, so the flags it produces reach proc
            // along with the EBX and EDX results.
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
            // reg2 is taken from ECX before the subtraction, and the carry, auxiliary and overflow
            // helpers use it alongside EDX.
            temp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg0);
            temp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp_edx);
            boolean temp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
            int temp_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_reg0, temp_reg1);
            boolean temp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
            boolean temp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);
            boolean temp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
            boolean temp_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
            boolean temp_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);

            // Both paths call addr0_nef_MEM_RESET at this point, after the flag helpers and before
            // the flag setters.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(temp_oflag);
            proc.setSignFlag(temp_sflag);
            proc.setZeroFlag(temp_zflag);
            proc.setAuxiliaryCarryFlag(temp_aflag);
            proc.setParityFlag(temp_pflag);
            proc.setCarryFlag(temp_cflag);

            proc.ebx = temp_fault_ebx;
            proc.edx = temp_edx;

            // EIP advances by 8, the position getPositions assigns to the group just before the
            // jump's last microcodes.
            proc.eip += 8;

            proc.handleProtectedModeException(e);

            return temp_int;
        }

        // The normal path repeats the same subtraction sequence as the exception path, reading ECX
        // from proc and EDX from the loaded value.
        temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        temp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg0);
        temp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp_edx);
        boolean temp_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2, temp_reg1);
        int temp_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_reg0, temp_reg1);
        boolean temp_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
        boolean temp_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);
        boolean temp_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
        boolean temp_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_sub);
        boolean temp_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_sub, temp_reg1, temp_reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(temp_oflag);
        proc.setSignFlag(temp_sflag);
        proc.setZeroFlag(temp_zflag);
        proc.setAuxiliaryCarryFlag(temp_aflag);
        proc.setParityFlag(temp_pflag);
        proc.setCarryFlag(temp_cflag);

        // EIP, EBX and EDX are written only here, after both the load and the jump have completed.
        proc.eip = temp_eip;
        proc.ebx = temp_new_ebx;
        proc.edx = temp_edx;

        return temp_int;
    }

    /**
     * Must agree with the length passed to the EIP update in execute and with the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Returns 21 entries that pair index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[21];

        codes[0] = 14;
        codes[1] = 310;
        codes[2] = 3;
        codes[3] = 12;
        codes[4] = 169;
        codes[5] = 209;
        codes[6] = 0;
        codes[7] = 199;
        codes[8] = 168;
        codes[9] = 8;
        codes[10] = 20;
        codes[11] = 200;
        codes[12] = 202;
        codes[13] = 203;
        codes[14] = 217;
        codes[15] = 16;
        codes[16] = 167;
        codes[17] = 2;
        codes[18] = 8;
        codes[19] = -29;
        codes[20] = 70;

        return codes;
    }

    /**
     * Positions rise through 3, 6, 8 and 10. The 8 and 10 groups line up with the jump fault's EIP
     * advance and with the block length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[21];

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
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;

        return positions;
    }
}
