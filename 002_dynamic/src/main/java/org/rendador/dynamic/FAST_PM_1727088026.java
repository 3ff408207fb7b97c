/*
 * Runs a five-step protected-mode sequence. It reads a 32-bit value from DS at a fixed immediate
 * offset into a local EAX, derives EDX from an address built from EAX plus 8, and writes EDX back
 * to the same DS offset. It then subtracts ECX from EAX for the flags and resolves a short
 * conditional jump on the zero flag. EAX, EDX, the flags and eip live in locals until every
 * wrapped step has finished. Each catch block commits only what was completed before its step and
 * advances eip by its own offset. Every return in execute yields 5, the value of getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1727088026 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on the success path and on all three fault paths.
        int nextAddress = 5;
        Segment vds0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds));
        int addr0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056352));
        int reg0;
        try
        {
            reg0 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(vds0, addr0));
        }
        catch (ProcessorException e)
        {
            // A failed first read leaves cpu untouched and eip unmoved (adds 0).
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056352);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextAddress;
        }
        // loaded carries the value just read into the EAX store nested in the expression below.
        int loaded = reg0;
        Segment vds1 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds));
        // The write uses the same DS segment and the same immediate 2056352 as the read, so EDX
        // goes back to the location that was just read.
        int addr1 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056352));
        int eax;
        // Arguments are evaluated left to right and innermost first: MEM_RESET, then eax is
        // assigned from loaded, then the address from eax plus immediate 8 is formed and turned
        // into the value for edx. eax must be assigned inside this expression for its later uses
        // to compile. No segment is passed here, unlike the wrapped load and store.
        int edx = (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)), 8))));
        try
        {
            // Only the store is wrapped here, and edx is the value written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(vds1, addr1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
        }
        catch (ProcessorException e)
        {
            // If the write faults, eax and edx are already computed, so both are committed and eip
            // advances by 8, a value also listed in getPositions.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056352);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return nextAddress;
        }
        Segment cs = cpu.cs;
        // The jump is measured from eip advanced by the whole block length of 18.
        int modEip = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18));
        int ib = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14));
        int reg3 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        // ecx is read straight from cpu and never written back, because this block does not change
        // it.
        int reg4 = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx));
        // reg5 is eax minus ecx, and only its zero result decides the jump before the other flags
        // are computed.
        int reg5 = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg3, reg4));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg5));
        int targetEip;
        try
        {
            targetEip = (ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, modEip, ib, zflag));
        }
        catch (ProcessorException e)
        {
            // On a jump fault the subtraction is complete, so all six flags, edx and eax are
            // committed and eip advances by 16 before the processor handles the exception.
            int reg6 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3));
            boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg6, reg4));
            boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg5));
            boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg5, reg4, reg6));
            boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg5));
            boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg5, reg4, reg6));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return nextAddress;
        }
        // The success path recomputes the same intermediate as the fault path, and carry,
        // auxiliary and overflow take it together with reg4 and reg5.
        int reg7 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg3));
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7, reg4));
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg5));
        boolean aflag = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg5, reg4, reg7));
        boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg5));
        boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg5, reg4, reg7));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the jump result, which was computed from modEip.
        cpu.eip = targetEip;
        cpu.edx = edx;
        cpu.eax = eax;
        return nextAddress;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Twenty-seven entries, the same count as getPositions.
        int[] array = new int[27];
        array[0] = 14; array[1] = 229; array[2] = 24736; array[3] = 169; array[4] = 155; array[5] = 0; array[6] = 14; array[7] = 307; array[8] = 3; array[9] = 8; array[10] = 79; array[11] = 209; array[12] = 0; array[13] = 220; array[14] = 14; array[15] = 229; array[16] = 24736; array[17] = 161; array[18] = 0; array[19] = 152; array[20] = 219; array[21] = 16; array[22] = 167; array[23] = 2; array[24] = 8; array[25] = 14; array[26] = 45;
        return array;
    }

    public int[] getPositions()
    {
        // Values rise through 5, 8, 14, 16 and 18 and end at getX86Length; the fault-path eip
        // offsets 8 and 16 appear among them.
        int[] array = new int[27];
        array[0] = 5; array[1] = 5; array[2] = 5; array[3] = 5; array[4] = 5; array[5] = 5; array[6] = 8; array[7] = 8; array[8] = 8; array[9] = 8; array[10] = 8; array[11] = 8; array[12] = 8; array[13] = 14; array[14] = 14; array[15] = 14; array[16] = 14; array[17] = 14; array[18] = 14; array[19] = 16; array[20] = 16; array[21] = 16; array[22] = 16; array[23] = 18; array[24] = 18; array[25] = 18; array[26] = 18;
        return array;
    }
}
