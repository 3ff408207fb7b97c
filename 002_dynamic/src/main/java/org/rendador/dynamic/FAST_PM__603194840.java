/*
 * Emulates two guest instructions, 9 bytes in all, as one precompiled protected-mode block. It
 * compares a doubleword read from the data segment at the fixed address 2036484 with 0 by
 * subtraction, then takes or skips a short conditional jump based on ZF, SF and OF. All results
 * stay in locals until the jump has succeeded, and only then are the flags and eip written to the
 * processor. Each of the two try blocks has its own catch, which commits what finished before the
 * failure and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__603194840 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the guest instruction count, 2, on the normal path and on both fault paths.
     */
    public int execute(final org.rendador.emulator.processor.Processor processor)
    {
        int alreadyDone = 2;
        final Segment dsg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The immediate address does not depend on any register, so the load always reads the same
        // DS offset.
        final int addr0_nef_ADDR_ID_addr0_immediate__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036484);

        final int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0__item2;
        try
        {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0__item2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsg, addr0_nef_ADDR_ID_addr0_immediate__addr);
        }
        catch (ProcessorException e)
        {
            // fault in the first instruction: nothing to commit
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036484);
            // The load belongs to the first instruction, so no guest state has changed and eip
            // stays where it was.
            processor.eip += 0;

            processor.handleProtectedModeException(e);
            return alreadyDone;
        }

        final Segment cs_nef_LOAD_SEG_CS_cs__item16 = processor.cs;
        final int eip_nef_EIP_UPDATE_eip_x86length__item18 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        final int reg0_nef_LOAD0_IB_immediate__item28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        // Comparing with immediate 0: the subtraction leaves the loaded value unchanged and only
        // sets flags.
        final int reg1_nef_LOAD1_ID_immediate__item4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        final int reg0_nef_SUB_reg0_reg1__item6 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0__item2, reg1_nef_LOAD1_ID_immediate__item4);
        // ZF, SF and OF are computed before the jump because the JNG condition reads exactly these
        // three.
        final boolean zflag_nef_SUB_O32_FLAGS_reg0__ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item6);
        final boolean sflag_nef_SUB_O32_FLAGS_reg0__SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item6);
        // reg2 holds the original left operand, which the OF, CF and AF helpers need together with
        // reg1.
        final int reg2_nef_SUB_reg0__item11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0__item2);
        final boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item6, reg1_nef_LOAD1_ID_immediate__item4, reg2_nef_SUB_reg0__item11);

        final int eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag__item34;
        try
        {
            // Offset 15 is applied relative to eip plus the block length of 9.
            eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag__item34 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs_nef_LOAD_SEG_CS_cs__item16, eip_nef_EIP_UPDATE_eip_x86length__item18, reg0_nef_LOAD0_IB_immediate__item28, zflag_nef_SUB_O32_FLAGS_reg0__ZF, sflag_nef_SUB_O32_FLAGS_reg0__SF, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF);
        }
        catch (ProcessorException e)
        {
            // commit the compare before handling the faulting jump
            final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0__item11, reg1_nef_LOAD1_ID_immediate__item4);
            final boolean pflag_nef_SUB_O32_FLAGS_reg0__PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item6);
            final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item6, reg1_nef_LOAD1_ID_immediate__item4, reg2_nef_SUB_reg0__item11);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0__SF);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0__ZF);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0__PF);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF);
            // 7 is the end position of the compare in getPositions, so eip is left at the faulting
            // jump after the compare's flags are committed.
            processor.eip += 7;

            processor.handleProtectedModeException(e);
            return alreadyDone;
        }

        // CF, PF and AF are not needed by the jump, so they are computed only after it succeeds.
        final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0__item11, reg1_nef_LOAD1_ID_immediate__item4);
        final boolean pflag_nef_SUB_O32_FLAGS_reg0__PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item6);
        final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item6, reg1_nef_LOAD1_ID_immediate__item4, reg2_nef_SUB_reg0__item11);
        // Flags are written only after every fallible step, so a failure never leaves a partial
        // flag update.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0__SF);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0__ZF);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0__PF);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF);
        // The jump result replaces eip, either the fall-through address or the branch target.
        processor.eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag__item34;

        return alreadyDone;
    }

    public int getX86Length()
    {
        // Matches the 9 passed to the eip update and the last value in getPositions.
        return 9;
    }

    public int getX86Count()
    {
        // Matches the two distinct end positions, 7 and 9.
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Holds 13 entries, the same count as getPositions, and each pairs by index with the
        // position at that index.
        final int[] uCodes = new int[13];
        uCodes[0] = 14;
        uCodes[1] = 229;
        uCodes[2] = 4868;
        uCodes[3] = 169;
        uCodes[4] = 168;
        uCodes[5] = 0;
        uCodes[6] = 16;
        uCodes[7] = 167;
        uCodes[8] = 0;
        uCodes[9] = 2;
        uCodes[10] = 8;
        uCodes[11] = 15;
        uCodes[12] = 156;
        return uCodes;
    }

    public int[] getPositions()
    {
        // The first nine microcodes end at byte 7 (the compare, including its load) and the last
        // four end at byte 9 (the jump).
        final int[] positions = new int[13];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        return positions;
    }
}
