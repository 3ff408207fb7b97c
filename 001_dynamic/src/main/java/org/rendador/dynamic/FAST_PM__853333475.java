/*
 * Runs a fixed two-instruction x86 sequence in protected mode against the given processor. It
 * reads a dword at DS:EDX, subtracts a 32-bit constant only to derive flags, and then branches on
 * the zero flag; the difference is never written to a register or memory. Control runs in one
 * straight line through the static microcode helpers. The memory read and the branch each have
 * their own catch, which commits the state left by the instructions that have completed, moves EIP
 * past them and hands the exception to the processor. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same sequence as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__853333475 extends ProtectedModeTemplateBlock
{
    public FAST_PM__853333475()
    {
    }

    public int execute(Processor cpu)
    {
        // Returned on every exit, the exception paths included, so the caller is charged the same
        // count whether or not the block finished.
        int cycles = 2;
        Segment segDS, segCS;
        // The flag locals start true, but each one is overwritten from a helper before it reaches
        // the processor, on both paths that set flags.
        boolean cf = true, aflag = true, pf = true, zf = true, sf = true, of = true;
        int addrEDX;
        int reg0 = 0, reg1 = 0, reg2 = 0, reg3 = 0, temp = 0;
        segDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addrEDX = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        // A fault on this first read means no instruction has completed, so the catch leaves EIP
        // where it was (offset 0) and sets no flags.
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segDS, addrEDX);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
            cpu.eip = ((cpu.eip + 0) & 0xFFFFFFFF);
            cpu.handleProtectedModeException(e);
            return cycles;
        }
        segCS = cpu.cs;
        // Default target for the fall-through case, with EIP past all 8 bytes of the block; the
        // branch helper below receives this value together with the -19 displacement and the zero
        // flag.
        temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        reg2 = -19;
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(reg2);
        reg1 = -1426373566;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
        // keep the operand from before the subtraction for the flag helpers
        reg3 = reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is computed before the branch, because it is the only flag passed to
        // the branch helper; the other five are derived afterwards from reg0, reg1 and the
        // pre-subtraction value kept in reg3.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try
        {
            temp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segCS, temp, reg2, zf);
        }
        catch (ProcessorException e)
        {
            // A fault in the branch comes after the first instruction has completed, so its flags
            // are still committed and EIP advances by 6, the byte offset that getPositions records
            // for the first eight microcodes.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eip = ((cpu.eip + 6) & 0xFFFFFFFF);
            cpu.handleProtectedModeException(e);
            return cycles;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is taken from the branch helper's result rather than the plain +8 value, so whatever
        // target the helper chose is where execution resumes.
        cpu.eip = temp;
        return cycles;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        // Two x86 instructions: the first ends at byte 6 and the second at byte 8, matching the
        // two distinct values in getPositions.
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{14, 309, 169, 168, -1426373566, 16, 167, 0, 2, 8, -19, 23};
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with 12 entries each: entries 0 to 7 belong to the
        // instruction ending at byte 6, and entries 8 to 11 to the one ending at byte 8.
        return new int[]{6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
    }

    public String getDisplayString()
    {
        // Produces the object's toString line, then one "index: value" line per microcode, so the
        // first line after the header here is "0: 14".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
