/*
 * Runs three guest instructions as one protected-mode block: a doubleword load from DS at address
 * EBX into EBP, a 32-bit subtract of EBP from ESI that only sets flags, and a conditional short
 * jump that takes the overflow and sign flags. New values stay in locals and are written to the
 * Processor only at the end. If a fault happens partway through, only the effects of instructions
 * already finished are committed. In that case eip moves to the faulting instruction and the
 * exception goes to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__794455551 extends ProtectedModeTemplateBlock
{
    public FAST_PM__794455551()
    {
    }

    public int execute(Processor cpu)
    {
        // The address is base 0 plus EBX, read through DS. Nothing in the processor has changed
        // before this load, so its fault path commits no registers.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        int loaded;

        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            // Adding 0 leaves eip on the first instruction, the one that faulted. Each fault path
            // adds the byte offset where its faulting instruction starts, which is the previous
            // group's value in getPositions (0 here, 4 for the jump).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            // Every path returns 3, the same count getX86Count reports.
            return 3;
        }

        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded);

        Segment cs = cpu.cs;

        // The result is the address just past the whole 6-byte block. It goes to the jump helper
        // together with the 8-bit offset 20.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);

        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);

        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esi, reg1);

        // reg2 keeps the original ESI, so the flag helpers still see both operands of esi minus
        // ebp after diff is formed.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esi);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int target;
        try {
            // Only overflow and sign are computed before this call, because the jump helper takes
            // just those two. On success its result replaces eip outright rather than being added.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        }
        catch (ProcessorException e0) {
            // The subtract had finished when the jump faulted, so all six flags and EBP are
            // committed before handing off, and eip advances 4 bytes to the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.eip += 4;

            cpu.handleProtectedModeException(e0);
            return 3;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Flags and EBP are written only after the jump helper returns normally.
        cpu.eip = target;
        cpu.ebp = ebp;

        return 3;
    }

    public int getX86Length()
    {
        // Must match the 6 passed when computing nextEip.
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs with the same index in getPositions, so both arrays must keep the same
        // length (13 here).
        int[] codes = { 14, 310, 169, 257, 0, 204, 271, 16, 167, 2, 8, 20, 149
        };

        return codes;
    }

    public int[] getPositions()
    {
        // Each value is the byte offset where that microcode's instruction ends: 2, 4 and 6 for
        // the three instructions.
        int[] x86pos = { 2, 2, 2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6
        };

        return x86pos;
    }
}
