/*
 * Runs three protected-mode x86 instructions as one block: a dword load from DS at an address
 * built from EDX and the immediate 64 goes into EBP, EBP is ANDed with itself, and a jump with an
 * 8-bit offset of 31 is taken or not depending on the zero flag. Intermediate results stay in
 * locals and are written to the Processor only after the calls that can throw have returned. Every
 * path returns 3, the same value as getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_30928988 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 64);
        int loaded;
        try
        {
            // A fault here comes before any instruction of the block has finished, so the catch
            // writes no register or flag, leaves EIP where it was (the += 0), and still returns 3.
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 64);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // EBP holds the loaded dword only locally; cpu.ebp is assigned either at the end or in the
        // jump's fault path.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded);
        Segment cs = cpu.cs;
        // nextEip is EIP plus 7, the block's full length, and is the fall-through address handed
        // to the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
        // Both AND operands are the loaded EBP value; the result feeds the zero flag that steers
        // the jump, and later the parity and sign flags.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zf);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // commit the state reached before the faulting jump
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebp = ebp;
            // The load and the AND finished before the jump failed, so their flags and EBP are
            // committed and EIP moves 5 bytes, the same 5 that getPositions records for the
            // entries before the jump's group.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // The success path recomputes the same flags from andResult; zf is the value already used
        // by the jump.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = newEip;
        cpu.ebp = ebp;
        return 3;
    }

    /**
     * Matches the 7 passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 7;
    }
    public int getX86Count()
    {
        return 3;
    }

    /**
     * One entry per micro-operation; getPositions returns an array of the same length (15), paired
     * index by index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{14, 309, 3, 64, 169, 257, 0, 241, 271, 57, 191, 2, 8, 31, 45};
    }

    public int[] getPositions()
    {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7
        };
    }
}
