/*
 * Runs two guest instructions as one protected-mode block. It reads a dword from DS at fixed
 * offset 2036484 and subtracts immediate 0 from it to get the six arithmetic flags. It then picks
 * the next eip through a conditional jump helper that reads the overflow and sign flags, with
 * displacement 15. The Processor's flags and eip are written only after the helpers return. A
 * ProcessorException at either step moves eip to the start of the faulting instruction before the
 * processor handles it, and the metadata methods describe the same two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__603194847 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, including both fault paths, returns 2, the instruction count that getX86Count
     * also reports.
     */
    public int execute(Processor cpu)
    {
        Segment seg0_nef;
        int addr0_nef;
        int reg0_nef, reg0_hef;
        int reg2_nef;
        int reg1_nef;
        Segment cs;
        int newEIP;
        boolean sflag_nef, aflag_nef, oflag_nef, cflag_nef, pflag_nef, zflag_nef;
        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036484);
        try {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        }
        catch (ProcessorException e) {
            // The address is recomputed and its result is unused; no processor state has been
            // changed before the exception is handled.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036484);
            // The load belongs to the first instruction, so eip stays at the block start for the
            // exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        cs = cpu.cs;
        // Subtracts 0 from the loaded value; reg1 keeps the subtrahend and reg2 (next line) is
        // derived from the unmodified loaded value, so the flag helpers see both operands as well
        // as the result.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_hef, (reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, (reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_hef)));
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        try {
            // Passes eip already advanced by the 9-byte block length, together with displacement
            // 15 and the two flags the jump condition reads.
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15), oflag_nef, sflag_nef);
        }
        catch (ProcessorException e) {
            // The jump is the second instruction, which starts 7 bytes into the block, so eip is
            // moved there; the flags from the completed first instruction are committed before the
            // exception is handled.
            cpu.eip += 7;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef);
            cpu.setSignFlag(sflag_nef);
            cpu.setZeroFlag(zflag_nef);
            cpu.setAuxiliaryCarryFlag(aflag_nef);
            cpu.setParityFlag(pflag_nef);
            cpu.setCarryFlag(cflag_nef);
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Flags and then eip are committed only once every helper has returned.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef);
        cpu.setSignFlag(sflag_nef);
        cpu.setZeroFlag(zflag_nef);
        cpu.setAuxiliaryCarryFlag(aflag_nef);
        cpu.setParityFlag(pflag_nef);
        cpu.setCarryFlag(cflag_nef);
        cpu.eip = newEIP;
        return 2;
    }

    /**
     * Byte length of both instructions together, the same 9 that execute uses to advance eip.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * One entry per microcode from getMicrocodes, giving the byte offset at which that microcode's
     * instruction ends: the first nine end at 7 and the last four at 9, matching the offsets
     * execute uses.
     */
    public int[] getPositions()
    {
        int[] rc = new int[13];
        rc[0] = 7;
        rc[1] = 7;
        rc[2] = 7;
        rc[3] = 7;
        rc[4] = 7;
        rc[5] = 7;
        rc[6] = 7;
        rc[7] = 7;
        rc[8] = 7;
        rc[9] = 9;
        rc[10] = 9;
        rc[11] = 9;
        rc[12] = 9;
        return rc;
    }

    /**
     * Thirteen values index-aligned with getPositions; rc[11] holds 15, the same displacement that
     * execute passes to the jump helper.
     */
    public int[] getMicrocodes()
    {
        int[] rc = new int[13];
        rc[0] = 14;
        rc[1] = 229;
        rc[2] = 4868;
        rc[3] = 169;
        rc[4] = 168;
        rc[5] = 0;
        rc[6] = 16;
        rc[7] = 167;
        rc[8] = 0;
        rc[9] = 2;
        rc[10] = 8;
        rc[11] = 15;
        rc[12] = 149;
        return rc;
    }
}
