/*
 * Runs two x86 instructions as one protected-mode block. It loads a byte from DS at a constant
 * offset, subtracts 0 from it as a compare, and computes a conditional branch from the zero flag
 * of that difference. Only flags and eip change, and no general register is written. If the load
 * faults, eip is left unchanged; if the branch faults, the compare's six flags are committed and
 * eip is moved 7 bytes first. The accessors describe the same 9-byte, two-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1602146544 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // number of instructions this block covers
        int x86Count = 2;

        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667484);
        int v0;
        try
        {
            // The load is the first step that can throw, so a fault here leaves the flags and eip
            // untouched.
            v0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s0, a0);
        }
        // if the memory access faults no register has been changed yet, so just
        // hand the exception over
        catch(ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667484);
            // Adding zero keeps eip at the first instruction of the block for the exception
            // handler.
            cpu.eip += 0;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        Segment cs = cpu.cs;
        // The fall-through address is eip plus 9, the value that getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        int v1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // Subtracting the immediate 0 leaves the loaded byte in diff; for example, a byte of 5
        // gives diff 5.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(v0, v1);
        // The zero flag is needed by the branch, so it is computed before it; the remaining flags
        // are derived afterwards on both paths.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(diff);
        int branchEip;
        try
        {
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, target, zf);
        }
        // if the conditional branch faults, set the flags of the compare before
        // handing the exception over
        catch(ProcessorException e)
        {
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
            // v2 is derived from the loaded byte and is passed with v1 to the auxiliary-carry and
            // overflow helpers.
            int v2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(v0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, v1, v2);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, v1, v2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // Moves eip 7 of the block's 9 bytes forward, past the completed compare, so the
            // handler sees the branch as the current instruction.
            cpu.eip += 7;

            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // generate and set flags
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(diff);
        int v2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(v0);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, v1, v2);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(diff);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, v1, v2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // On success eip is replaced by the branch result rather than adjusted.
        cpu.eip = branchEip;
        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Holds 13 entries, paired by index with the 13 entries of getPositions.
        return new int[] {
            0x0e, 0xe5, 0x28b3dc, 0x16, 0x1a, 0x00, 0x10, 0x2c,
            0x00, 0x02, 0x08, 0x10, 0x2d,
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07,
            0x07, 0x09, 0x09, 0x09, 0x09,
        };
    }

    public String getDisplayString()
    {
        // Uses the same format as the other block: a toString header, then one "index: value" line
        // per microcode in decimal, starting with "0: 14".
        StringBuilder sbuf = new StringBuilder();
        sbuf.append(toString());
        sbuf.append('\n');

        int[] m = getMicrocodes();

        for (int i = 0; i < m.length; i++)
        {
            sbuf.append(i);
            sbuf.append(": ");
            sbuf.append(m[i]);
            sbuf.append('\n');
        }
        return sbuf.toString();
    }
}
