/*
 * Runs a fixed three-instruction, 7-byte block against a Processor in protected mode. It reads a
 * dword through DS at EDX plus 48 and moves it into EBX. It passes that value twice to the AND
 * helper to get the flags, then takes a short conditional branch on the zero flag. execute keeps
 * every intermediate value in locals and writes EBX, the flags and EIP back to cpu only at the
 * end, or in part when a helper throws a ProcessorException. The accessors report the same length
 * and count that execute uses, plus two parallel per-microcode tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__144657545 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int edxi0, ebxi0, ediff0, eax0, edx0, p_2l0;
        boolean CF1, PF2, ZF3, SF4, OF5;
        Segment seg0;
        int addr0, eip0;
        int return_eip;
        // Returned on every exit path, faults included, and equal to getX86Count.
        int x86count = 3;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // 0x0
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 48);
        // If the memory read faults, no register has changed yet, so EIP stays at the block start
        // and the exception goes straight to the processor's handler.
        try
        {
            edxi0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe0)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 48);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return x86count;
        }
        ebxi0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxi0);
        // The 7 here is the same value as getX86Length, and the branch below is taken relative to
        // eip0 with the displacement of 6 held in ediff0.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        ediff0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        eax0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxi0);
        edx0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebxi0);
        p_2l0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(eax0, edx0);
        // Only the zero flag is computed before the branch because it is the only flag the jump
        // helper takes; the other flags are derived afterwards, on both the fault path and the
        // normal path.
        ZF3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(p_2l0);
        try
        {
            return_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cpu.cs, eip0, ediff0, ZF3);
        }
        catch (ProcessorException pe0)
        {
            // A fault in the branch comes after the first two instructions have finished, so their
            // flags and EBX are committed and EIP moves forward 5 bytes, where getPositions
            // changes from 5 to 7, before the handler runs.
            CF1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            PF2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(p_2l0);
            SF4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(p_2l0);
            OF5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OF5);
            cpu.setSignFlag(SF4);
            cpu.setZeroFlag(ZF3);
            cpu.setParityFlag(PF2);
            cpu.setCarryFlag(CF1);
            cpu.ebx = ebxi0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe0);
            return x86count;
        }
        CF1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        PF2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(p_2l0);
        SF4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(p_2l0);
        OF5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OF5);
        cpu.setSignFlag(SF4);
        cpu.setZeroFlag(ZF3);
        cpu.setParityFlag(PF2);
        cpu.setCarryFlag(CF1);
        // The next block starts at whatever address the jump helper returned.
        cpu.eip = return_eip;
        cpu.ebx = ebxi0;
        return x86count;
    }

    public int getX86Length()
    {
        // Matches the 7 passed to the EIP update in execute and the last entry of getPositions.
        return 0x7;
    }

    public int getX86Count()
    {
        return 0x3;
    }

    /**
     * A new 15-entry array is built on each call, so a caller can change it without affecting
     * later calls.
     */
    public int[] getMicrocodes()
    {
        int[] tmp = new int[0xf];

        tmp[0x0] = 0xe;
        tmp[0x1] = 0x135;
        tmp[0x2] = 0x3;
        tmp[0x3] = 0x30;
        tmp[0x4] = 0xa9;
        tmp[0x5] = 0xc8;
        tmp[0x6] = 0x0;
        tmp[0x7] = 0xc7;
        tmp[0x8] = 0xde;
        tmp[0x9] = 0x39;
        tmp[0xa] = 0xbf;
        tmp[0xb] = 0x2;
        tmp[0xc] = 0x8;
        tmp[0xd] = 0x6;
        tmp[0xe] = 0x2d;

        return tmp;
    }

    /**
     * Parallel to getMicrocodes (both 15 long); the values rise 3, 5, 7, and the 5 added to EIP on
     * the branch-fault path is the middle step.
     */
    public int[] getPositions()
    {
        int[] tmp = new int[0xf];

        tmp[0x0] = 0x3;
        tmp[0x1] = 0x3;
        tmp[0x2] = 0x3;
        tmp[0x3] = 0x3;
        tmp[0x4] = 0x3;
        tmp[0x5] = 0x3;
        tmp[0x6] = 0x3;
        tmp[0x7] = 0x5;
        tmp[0x8] = 0x5;
        tmp[0x9] = 0x5;
        tmp[0xa] = 0x5;
        tmp[0xb] = 0x7;
        tmp[0xc] = 0x7;
        tmp[0xd] = 0x7;
        tmp[0xe] = 0x7;

        return tmp;
    }

}
