/*
 * Runs a fixed protected-mode x86 sequence against a Processor. It reads a dword from DS at a
 * constant offset and sets EAX to ECX shifted arithmetically right by 2, minus one. It then adds
 * the loaded dword into EBX, sets ESI to the old EBX plus a constant, and evaluates a conditional
 * jump on the overflow and sign flags. Intermediate values stay in locals and reach proc only at
 * the end or in an exception path. The other methods report the block's 23 bytes, its count of 8
 * and two parallel 38-entry tables to ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1600049757 extends ProtectedModeTemplateBlock
{
    /**
     * Works on local copies of registers and flags and commits them to proc together just before
     * returning, either normally or from a catch block; each path returns 8, the value getX86Count
     * reports.
     */
    public int execute(Processor proc)
    {
        Segment seg;
        int addr, reg0, reg1, eax, ebx, eip, tempA, tempB, tempC, tempD, tempE, tempF;
        boolean eflags0, eflags1, eflags2, eflags3, eflags4, eflags5;
        tempE = 8;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // The dword address is the constant 2027852 in DS, with no base register added.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027852);
        try
        {
            // This read happens before any register is written, and its value tempD is held until
            // it is added into EBX below.
            tempD = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027852);
            // Adding 0 leaves proc.eip unchanged, because no register or flag has been committed
            // when this load fails.
            proc.eip = proc.eip + 0;
            proc.handleProtectedModeException(pe);
            return tempE;
        }

        // EAX becomes ECX shifted right by 2 and then decremented: ECX = 22 gives 5, then 4; ECX =
        // -7 gives -2, then -3, since the shift keeps the sign.
        tempF = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(proc.ecx);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempF);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int distance = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0, distance);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // tempC keeps the decremented value because the auxiliary-carry flag is later computed
        // from it.
        tempC = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempC);
        ebx = proc.ebx;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        // The addend is the loaded dword tempD; the helper's EAX store result is passed straight
        // on, so the eax local still holds tempC.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempD));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        // tempA holds the new EBX but proc is not written yet; the address below still uses the
        // original ebx local.
        tempA = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        // ESI receives the old EBX plus 704512 as a computed address, with no memory read, so EBX
        // = 256 gives ESI = 704768.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr, ebx);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 704512);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr);
        tempB = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
        seg = proc.cs;
        // eip here is proc.eip plus the full 23-byte length, and this value is what the jump
        // helper receives along with the offset 18.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 23);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
        eflags4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // EAX is ANDed with itself, so tempF equals eax and the sign, parity and zero flags
        // describe the decremented value.
        tempF = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        eflags1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempF);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(seg, eip, reg0, eflags4, eflags1);
        }
        catch (ProcessorException pe)
        {
            // Recomputes EBX, ESI and the remaining flags from the same inputs so proc gets the
            // same registers and flags as on the normal path before the exception is handled.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempD));
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
            tempA = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(addr, ebx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 704512);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr);
            tempB = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            eflags5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            eflags2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempF);
            eflags3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(tempC);
            eflags0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempF);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(eflags4);
            proc.setSignFlag(eflags1);
            proc.setZeroFlag(eflags0);
            proc.setAuxiliaryCarryFlag(eflags3);
            proc.setParityFlag(eflags2);
            proc.setCarryFlag(eflags5);
            proc.esi = tempB;
            proc.ebx = tempA;
            proc.eax = eax;
            // Moves proc.eip forward by 21 instead of storing the jump helper's result, so it
            // stays short of the 23-byte end when the handler runs.
            proc.eip = proc.eip + 21;
            proc.handleProtectedModeException(pe);
            return tempE;
        }

        // Carry, parity and zero come from the AND result and auxiliary carry from the decrement,
        // while overflow and sign were fixed before the jump.
        eflags5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        eflags2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempF);
        eflags3 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(tempC);
        eflags0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempF);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(eflags4);
        proc.setSignFlag(eflags1);
        proc.setZeroFlag(eflags0);
        proc.setAuxiliaryCarryFlag(eflags3);
        proc.setParityFlag(eflags2);
        proc.setCarryFlag(eflags5);
        // proc.eip takes the jump helper's result, which started from the end-of-block value.
        proc.eip = eip;
        proc.esi = tempB;
        proc.ebx = tempA;
        proc.eax = eax;
        return tempE;
    }

    /**
     * Byte length of the covered x86 code, the same 23 execute adds to eip.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Count reported for the block, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    public int[] getMicrocodes()
    {
        // Builds a new 38-entry array on each call, the same length as getPositions, whose entries
        // pair with these by index.
        int[] temp = new int[38];
        temp[0] = 14;
        temp[1] = 229;
        temp[2] = -3764;
        temp[3] = 169;
        temp[4] = 155;
        temp[5] = 0;
        temp[6] = 14;
        temp[7] = 310;
        temp[8] = 229;
        temp[9] = -16384;
        temp[10] = 79;
        temp[11] = 207;
        temp[12] = 0;
        temp[13] = 199;
        temp[14] = 192;
        temp[15] = 20;
        temp[16] = 200;
        temp[17] = 202;
        temp[18] = 203;
        temp[19] = 155;
        temp[20] = 152;
        temp[21] = 26;
        temp[22] = 2;
        temp[23] = 360;
        temp[24] = 155;
        temp[25] = 646;
        temp[26] = 152;
        temp[27] = 77;
        temp[28] = 155;
        temp[29] = 642;
        temp[30] = 152;
        temp[31] = 192;
        temp[32] = 57;
        temp[33] = 191;
        temp[34] = 2;
        temp[35] = 8;
        temp[36] = 18;
        temp[37] = 105;
        return temp;
    }

    public int[] getPositions()
    {
        // Entries never decrease, and the last four equal 23, the length getX86Length returns.
        int[] temp = new int[38];
        temp[0] = 5;
        temp[1] = 5;
        temp[2] = 5;
        temp[3] = 5;
        temp[4] = 5;
        temp[5] = 5;
        temp[6] = 11;
        temp[7] = 11;
        temp[8] = 11;
        temp[9] = 11;
        temp[10] = 11;
        temp[11] = 11;
        temp[12] = 11;
        temp[13] = 13;
        temp[14] = 13;
        temp[15] = 13;
        temp[16] = 13;
        temp[17] = 13;
        temp[18] = 15;
        temp[19] = 15;
        temp[20] = 18;
        temp[21] = 18;
        temp[22] = 18;
        temp[23] = 18;
        temp[24] = 18;
        temp[25] = 18;
        temp[26] = 19;
        temp[27] = 19;
        temp[28] = 19;
        temp[29] = 19;
        temp[30] = 21;
        temp[31] = 21;
        temp[32] = 21;
        temp[33] = 21;
        temp[34] = 23;
        temp[35] = 23;
        temp[36] = 23;
        temp[37] = 23;
        return temp;
    }

}
