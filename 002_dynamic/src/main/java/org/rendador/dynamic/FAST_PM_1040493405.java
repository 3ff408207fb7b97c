/*
 * Runs three x86 instructions as one block. It loads a dword from DS:[EAX+0x30] into ESI, ANDs ESI
 * with itself to set the flags, and takes a conditional jump on the zero flag with an 8-bit
 * displacement of 8. ESI and the flags stay in locals until the jump target is resolved. On a
 * fault, the finished work is committed and EIP is set to the start of the faulting instruction
 * before the processor's handler runs. The descriptor methods report 7 bytes, 3 instructions, and
 * 15 microcode words with matching end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1040493405 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg;
        int addr;
        int reg;
        int result;
        int esi;
        boolean zflag;
        boolean cflag;
        boolean pflag;
        boolean sflag;
        boolean oflag;
        int tempInt;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        // Effective address = EAX + 0x30.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 0x30);

        try
        {
            reg = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        }
        catch (ProcessorException e)
        {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 0x30);
            // The load is the first instruction, so a fault leaves EIP at the block start.
            cpu.eip += 0x0;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // The loaded dword becomes the working ESI; cpu.esi is written only on commit.
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg);
        seg = cpu.cs;
        // Fall-through address: the current EIP plus the 7-byte block length.
        tempInt = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x7);
        // The jump displacement is 8.
        reg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x8);
        // ANDing the value with itself leaves it unchanged, the usual way to test a register;
        // zflag therefore reflects whether the loaded dword is zero.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi));
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);

        try
        {
            // The jump helper picks the next EIP from the fall-through address, the displacement
            // and zflag, and it may throw for the CS segment.
            tempInt = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, tempInt, reg, zflag);
        }
        catch (ProcessorException e)
        {
            // The AND has already finished, so its flags and ESI are committed before the fault is
            // raised. EIP moves to 5, where the 2-byte jump starts after the 3-byte load and
            // 2-byte AND.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi;
            cpu.eip += 0x5;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        // The carry and overflow helpers take no operand, so they do not depend on the result.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP takes the resolved target, which is either the fall-through address or the taken
        // branch.
        cpu.eip = tempInt;

        cpu.esi = esi;

        return 3;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // The 15 words follow the instruction order of execute.
        int[] codes = new int[15];

        int i = 0;
        codes[i++] = 0x000e;
        codes[i++] = 0x0133;
        codes[i++] = 0x0003;
        codes[i++] = 0x0030;
        codes[i++] = 0x00a9;
        codes[i++] = 0x00cf;
        codes[i++] = 0x0000;
        codes[i++] = 0x00cc;
        codes[i++] = 0x0110;
        codes[i++] = 0x0039;
        codes[i++] = 0x00bf;
        codes[i++] = 0x0002;
        codes[i++] = 0x0008;
        codes[i++] = 0x0008;
        codes[i++] = 0x002d;

        return codes;
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of its microcode's instruction: 3 for the load, 5 for the
        // AND and 7 for the jump.
        int[] p = new int[15];

        p[0] = 3;
        p[1] = 3;
        p[2] = 3;
        p[3] = 3;
        p[4] = 3;
        p[5] = 3;
        p[6] = 3;
        p[7] = 5;
        p[8] = 5;
        p[9] = 5;
        p[10] = 5;
        p[11] = 7;
        p[12] = 7;
        p[13] = 7;
        p[14] = 7;

        return p;
    }
}
