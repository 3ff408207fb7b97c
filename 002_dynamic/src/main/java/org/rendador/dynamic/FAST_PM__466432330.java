/*
 * Runs six guest x86 instructions in protected mode as straight-line Java against the Processor.
 * It loads two doublewords from fixed DS offsets into EAX and EDX, adds EAX into EDX, writes the
 * sum back to the second offset, compares the sum with 20 and takes an 8-bit conditional jump.
 * Register and flag results stay in locals until the block ends or a step throws
 * ProcessorException. At that point the handler commits what the earlier instructions produced,
 * moves EIP to the failing instruction and passes the exception to the cpu. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__466432330 extends ProtectedModeTemplateBlock
{
    public FAST_PM__466432330()
    {
        super();
    }

    /**
     * Returns 6, the value of getX86Count, on every path, fault paths included, which return after
     * handleProtectedModeException instead of rethrowing.
     */
    public int execute(Processor cpu)
    {
        Segment hold0;
        Segment hold1;
        Segment hold2;
        int eip0;
        int holdreg0;
        int holdreg1;
        int holdreg2;
        int holdreg3;
        int holdreg4;
        int loadeax;
        int loadedx;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        boolean pflag;
        boolean aflag;
        boolean cflag;
        boolean holdFlag;

        hold0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        holdreg1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
        try
        {
            // First instruction: the doubleword at DS offset 2033508 goes into holdreg4 and later
            // becomes EAX.
            holdreg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(hold0, holdreg1);
        } catch (ProcessorException internal_pe)
        {
            // Nothing has completed yet, so no register or flag is written and EIP advances by 0,
            // pointing at the first instruction.
            holdreg1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
            eip0 = cpu.eip;
            eip0 += 0;
            cpu.eip = eip0;
            cpu.handleProtectedModeException(internal_pe);
            return 6;
        }
        hold1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        holdreg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036492);
        try
        {
            // Second instruction: the doubleword at DS offset 2036492 goes into holdreg3 and later
            // becomes EDX.
            holdreg3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(hold1, holdreg2);
        } catch (ProcessorException internal_pe)
        {
            // Only the first load has finished, so EAX alone is committed, EDX keeps its old value
            // and EIP moves 5 bytes to the second instruction.
            holdreg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(holdreg4);
            loadeax = holdreg0;
            holdreg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036492);
            cpu.eax = loadeax;
            eip0 = cpu.eip;
            eip0 += 5;
            cpu.eip = eip0;
            cpu.handleProtectedModeException(internal_pe);
            return 6;
        }
        hold2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        holdreg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036492);
        // EDX takes the second load and EAX the first, then loadedx gets EDX + EAX with 32-bit int
        // wraparound; for example 10 and 7 give 17.
        holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
        holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
        holdreg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(holdreg4);
        loadeax = holdreg1;
        holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
        holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
        holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg0);
        loadedx = holdreg0;
        holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(loadedx);
        try
        {
            // Writes the sum back to DS offset 2036492, the same offset the second load read.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(hold2, holdreg2, holdreg0);
        } catch (ProcessorException internal_pe)
        {
            // The add finished before this store failed, so its six flags are rebuilt here from
            // the saved operands (holdreg3 and loadeax), and EDX, EAX and EIP+13 are committed.
            // Add flags are produced only on this path, because on success the compare replaces
            // all six.
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(holdreg0);
            holdFlag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(holdreg1, holdreg2);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(holdreg0);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg2);
            holdreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(holdreg2);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(holdreg0, holdreg1, holdreg2);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(holdreg0);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(holdreg0);
            holdreg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg0);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(holdreg0, holdreg1);
            holdreg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(loadeax);
            holdreg2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(holdreg3);
            holdreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(holdreg2);
            holdreg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(holdreg2);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(holdreg0, holdreg1, holdreg2);
            holdreg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036492);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(holdFlag);
            cpu.edx = loadedx;
            cpu.eax = loadeax;
            eip0 = cpu.eip;
            eip0 += 13;
            cpu.eip = eip0;
            cpu.handleProtectedModeException(internal_pe);
            return 6;
        }
        // hold0 is reused for CS. holdreg2 is EIP advanced by the full 24 bytes, the address after
        // the block, and holdreg1 is the 8-bit displacement 14.
        hold0 = cpu.cs;
        holdreg2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        holdreg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        holdreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(loadedx);
        holdreg3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // Compares EDX with 20 by subtraction. holdreg4 holds the difference, which is used only
        // for flags, and loadedx is left unchanged.
        holdreg4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(holdreg0, holdreg3);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(holdreg4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(holdreg4);
        // holdreg0 is reassigned from the reg2 helper applied to EDX. It is then passed with the
        // difference and 20 to the overflow, carry and auxiliary-carry helpers.
        holdreg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(holdreg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(holdreg4, holdreg3, holdreg0);
        try
        {
            // Chooses the next EIP by the x86 JNG rule: the jump is taken when ZF is set or SF
            // differs from OF. Sum 17 gives 17-20 = -3, SF set and OF clear, so EIP becomes the
            // after-block address plus 14. Sum 25 gives 5 with all three flags clear, so EIP is
            // the after-block address.
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(hold0, holdreg2, holdreg1, zflag, sflag, oflag);
        } catch (ProcessorException internal_pe)
        {
            // The compare finished before the jump failed, so all its flags, EDX and EAX are
            // committed and EIP moves 22 bytes to the jump instruction.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(holdreg0, holdreg3);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(holdreg4);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(holdreg4, holdreg3, holdreg0);
            holdreg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = loadedx;
            cpu.eax = loadeax;
            eip0 = cpu.eip;
            eip0 += 22;
            cpu.eip = eip0;
            cpu.handleProtectedModeException(internal_pe);
            return 6;
        }
        // Carry, parity and auxiliary carry are computed only after the jump, which needs just ZF,
        // SF and OF.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(holdreg0, holdreg3);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(holdreg4);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(holdreg4, holdreg3, holdreg0);
        holdreg0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On the success path no cpu register or flag is written before this point; EIP, EDX, EAX
        // and all six flags land together here.
        cpu.eip = eip0;
        cpu.edx = loadedx;
        cpu.eax = loadeax;
        return 6;
    }

    /**
     * This is the byte length of the six instructions. It equals the last getPositions entry and
     * the advance passed to the EIP update before the jump.
     */
    public int getX86Length()
    {
        return 24;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * Returns a fresh 32-entry array on each call, index-aligned with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[32];

        temp[0] = 0x0000000e;
        temp[1] = 0x000000e5;
        temp[2] = 0x00000764;
        temp[3] = 0x000000a9;
        temp[4] = 0x0000009b;
        temp[5] = 0x00000000;
        temp[6] = 0x0000000e;
        temp[7] = 0x000000e5;
        temp[8] = 0x0000130c;
        temp[9] = 0x000000a9;
        temp[10] = 0x000000d1;
        temp[11] = 0x00000000;
        temp[12] = 0x000000dc;
        temp[13] = 0x000000c0;
        temp[14] = 0x00000014;
        temp[15] = 0x000000d1;
        temp[16] = 0x000000ca;
        temp[17] = 0x000000dc;
        temp[18] = 0x0000000e;
        temp[19] = 0x000000e5;
        temp[20] = 0x0000130c;
        temp[21] = 0x000000a1;
        temp[22] = 0x00000000;
        temp[23] = 0x000000dc;
        temp[24] = 0x000000a8;
        temp[25] = 0x00000014;
        temp[26] = 0x00000010;
        temp[27] = 0x000000a7;
        temp[28] = 0x00000002;
        temp[29] = 0x00000008;
        temp[30] = 0x0000000e;
        temp[31] = 0x0000009c;

        return temp;
    }

    /**
     * Gives a byte offset for each microcode index, rising in groups that end at 5, 11, 13, 19, 22
     * and 24. The offsets 5, 13 and 22 used by execute's fault handlers are among these, and the
     * last, 24, equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] temp = new int[32];

        temp[0] = 0x00000005;
        temp[1] = 0x00000005;
        temp[2] = 0x00000005;
        temp[3] = 0x00000005;
        temp[4] = 0x00000005;
        temp[5] = 0x00000005;
        temp[6] = 0x0000000b;
        temp[7] = 0x0000000b;
        temp[8] = 0x0000000b;
        temp[9] = 0x0000000b;
        temp[10] = 0x0000000b;
        temp[11] = 0x0000000b;
        temp[12] = 0x0000000d;
        temp[13] = 0x0000000d;
        temp[14] = 0x0000000d;
        temp[15] = 0x0000000d;
        temp[16] = 0x0000000d;
        temp[17] = 0x00000013;
        temp[18] = 0x00000013;
        temp[19] = 0x00000013;
        temp[20] = 0x00000013;
        temp[21] = 0x00000013;
        temp[22] = 0x00000013;
        temp[23] = 0x00000016;
        temp[24] = 0x00000016;
        temp[25] = 0x00000016;
        temp[26] = 0x00000016;
        temp[27] = 0x00000016;
        temp[28] = 0x00000018;
        temp[29] = 0x00000018;
        temp[30] = 0x00000018;
        temp[31] = 0x00000018;

        return temp;
    }
}
