/*
 * Runs four guest instructions as one protected-mode block. First comes a doubleword load from a
 * fixed DS address into EAX, then a second fixed-address load into EBX. Next is a load from DS at
 * EAX plus 4 that serves as the right operand of a 32-bit subtract from EBX, which only sets
 * flags. Last is a conditional short jump on overflow and sign. New register and flag values live
 * in locals until the end. Each fault path commits only what earlier instructions produced,
 * advances eip to the faulting instruction and passes the exception to
 * handleProtectedModeException, and every path returns 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__797026021 extends ProtectedModeTemplateBlock
{
    public FAST_PM__797026021()
    {
    }

    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the immediate 2056368 on a zero base. A fault here has changed nothing,
        // so its catch leaves eip where it is.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
        int first;

        try {
            first = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056368);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return 4;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The return value of MEM_RESET serves as the base to which the immediate 2094408 is
        // added.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
        int second;

        try {
            second = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e0) {
            // The first load finished, so its value is committed to EAX, and eip advances 5 bytes
            // to the second instruction before the handler runs.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(first);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094408);
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e0);
            return 4;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(first);
        // The address is EAX plus 4, where EAX holds the value just loaded. For example, if first
        // is 4096, third is read from DS offset 4100.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(reset, eax), 4);
        int third;

        try {
            // The result goes into a scratch register, not a guest register, because it is only
            // the right operand of the subtract.
            third = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e0) {
            // Both earlier loads completed, so EBX and EAX are committed, and eip moves 11 bytes
            // to this instruction.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(second);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e0);
            return 4;
        }

        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(second);

        Segment cs = cpu.cs;

        // 16 is the full block length and matches getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);

        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);

        // diff is EBX minus the third loaded value. It is never written back and is used only for
        // flags, while reg2 keeps EBX so the helpers can see both operands.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxValue, third);

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxValue);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, third, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int target;
        try {
            // Only overflow and sign are known before this call, since the jump helper takes just
            // those. On success its result replaces eip outright.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        }
        catch (ProcessorException e0) {
            // The subtract finished before the jump faulted, so all six flags plus EBX and EAX are
            // committed, and eip advances 14 bytes to the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, third);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, third, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebx;
            cpu.eax = eax;
            cpu.eip += 14;

            cpu.handleProtectedModeException(e0);
            return 4;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, third);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, third, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // All processor state is written only after the jump helper returns normally, so none of
        // it is lost to a partial commit.
        cpu.eip = target;
        cpu.ebx = ebx;
        cpu.eax = eax;

        return 4;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        // Equals the value every path of execute returns.
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Entries line up index by index with getPositions, and both hold 25 entries.
        int[] codes = { 14, 229, 24752, 169, 155, 0, 14, 229, -2744, 169, 200, 0, 199, 14, 307, 3, 4, 215, 16, 167, 0, 2, 8, 14, 105
        };

        return codes;
    }

    public int[] getPositions()
    {
        // Each value is the byte offset where that microcode's instruction ends (5, 11, 14, 16).
        // The fault paths in execute add the previous end value to eip.
        int[] x86pos = { 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16
        };

        return x86pos;
    }
}
