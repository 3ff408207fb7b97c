/*
 * Runs six instructions over 20 bytes. It loads two dwords from ds at offset 2094372, one into edx
 * and one into esi, then adds ebx to edx and adds esi to itself. It then compares edx minus esi
 * and ends with a conditional jump on the carry and zero flags with an 8-bit offset of 19. Each
 * memory or jump step sits in its own try. Each catch commits the registers finished so far and
 * moves eip onto the faulting instruction before handing off the exception. Otherwise every result
 * stays in locals until the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2147434951 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Equals getX86Count, one per instruction in the block.
        int eip_diff = 6;
        Segment SR_ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(SR_ds);
        // Offset 2094372 on base 0; the same address is rebuilt after MEM_RESET for the second
        // load.
        int reg2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
        int reg4;

        try {
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, reg2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
            // The first load faulted, so nothing is committed and eip stays at the block start.
            cpu.eip += (0);
            cpu.handleProtectedModeException(e);

            return eip_diff;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(SR_ds);
        int reg3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
        int reg5;
        try {
            reg5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, reg3);
        } catch (ProcessorException e) {
            // The first load's value reaches edx, and eip moves 6 bytes onto the second load, the
            // one that faulted.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);
            cpu.edx = edx;
            cpu.eip += (6);
            cpu.handleProtectedModeException(e);

            return eip_diff;
        }
        // The first dword passes through the store and load helpers and gains ebx: with a loaded
        // dword of 5 and ebx of 3, reg6 ends as 8.
        int reg6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4);
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg6);
        int reg7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
        reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg6, reg7);
        reg6 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg6);
        // esi takes the second dword and is added to itself, so a loaded 5 becomes 10.
        int reg8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg5);
        int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg8);
        reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg9,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg8));
        reg9 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg9);
        Segment SR_cs = cpu.cs;
        // Fall-through eip past all 20 bytes, with reg1 holding the 8-bit jump offset.
        int reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(19);
        int reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg6);
        // reg11 and reg12 feed the carry, auxiliary and overflow helpers; only carry and zero are
        // computed before the jump because the jump helper takes just those two.
        int reg11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg10);
        int reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(reg9);
        boolean b0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg11, reg12);
        // reg13 is edx minus esi; in the example 8 minus 10 is nonzero, so b1 is false and the
        // jump rests on b0.
        int reg13 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg10, reg12);
        boolean b1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg13);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(SR_cs, reg0, reg1, b0, b1);
        } catch (ProcessorException e) {
            boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg13);
            boolean b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg13, reg12, reg11);
            boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg13);
            boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg13, reg12, reg11);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b1);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b0);
            cpu.esi = reg9;
            cpu.edx = reg6;
            // Eip moves 18 bytes onto the jump: past two 6-byte loads and three 2-byte register
            // instructions, whose flags, esi and edx are committed first.
            cpu.eip += (18);
            cpu.handleProtectedModeException(e);

            return eip_diff;
        }
        boolean b6 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg13);
        boolean b7 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg13, reg12, reg11);
        boolean b8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg13);
        boolean b9 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg13, reg12, reg11);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(b9);
        cpu.setSignFlag(b8);
        cpu.setZeroFlag(b1);
        cpu.setAuxiliaryCarryFlag(b7);
        cpu.setParityFlag(b6);
        cpu.setCarryFlag(b0);
        // eip takes the value returned by the jump helper, computed from reg0 and the offset 19.
        cpu.eip = reg0;
        cpu.esi = reg9;
        cpu.edx = reg6;

        return eip_diff;
    }

    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[30];
        int c = 0;

        // Entries pair by index with getPositions; the two six-entry groups for the loads differ
        // only in their fifth entry.
        ret[c++] = 14;
        ret[c++] = 229;
        ret[c++] = -2780;
        ret[c++] = 169;
        ret[c++] = 209;
        ret[c++] = 0;
        ret[c++] = 14;
        ret[c++] = 229;
        ret[c++] = -2780;
        ret[c++] = 169;
        ret[c++] = 207;
        ret[c++] = 0;
        ret[c++] = 220;
        ret[c++] = 222;
        ret[c++] = 20;
        ret[c++] = 209;
        ret[c++] = 202;
        ret[c++] = 204;
        ret[c++] = 272;
        ret[c++] = 20;
        ret[c++] = 207;
        ret[c++] = 202;
        ret[c++] = 220;
        ret[c++] = 272;
        ret[c++] = 16;
        ret[c++] = 167;
        ret[c++] = 2;
        ret[c++] = 8;
        ret[c++] = 19;
        ret[c++] = 99;

        return ret;
    }

    public int[] getPositions()
    {
        int[] ret = new int[30];
        int c = 0;

        // Positions 6, 12, 14, 16, 18 and 20 mark where each instruction ends: two 6-byte loads,
        // then four 2-byte instructions, the last ending at getX86Length.
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 6;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 12;
        ret[c++] = 14;
        ret[c++] = 14;
        ret[c++] = 14;
        ret[c++] = 14;
        ret[c++] = 14;
        ret[c++] = 16;
        ret[c++] = 16;
        ret[c++] = 16;
        ret[c++] = 16;
        ret[c++] = 16;
        ret[c++] = 18;
        ret[c++] = 18;
        ret[c++] = 18;
        ret[c++] = 18;
        ret[c++] = 20;
        ret[c++] = 20;
        ret[c++] = 20;
        ret[c++] = 20;

        return ret;
    }
}
