/*
 * Runs a fixed three-instruction x86 sequence in protected mode as one block: it reads a
 * doubleword from DS at 0x1F2030 into EAX, subtracts a second doubleword read from DS at 0x1F19F0
 * only to derive flags, and takes a conditional short branch. Every step goes through
 * ProtectedModeUCodeStaticMethods helpers working on local copies, and processor state is written
 * back only at the end or in the fault handler of the step that failed. Each handler commits what
 * earlier instructions finished, advances eip to the faulting instruction and hands the exception
 * to the processor. The length, count, microcode and position methods describe the same 13-byte
 * sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1701688133 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1701688133()
    {
    }

    public int execute(Processor processor)
    {
        // Every path returns this same value, whether the block finished or a fault was handed to
        // the processor.
        int exit_code = 3;
        Segment seg0;
        Segment ds;
        int addr0;
        int reg0;
        ds = processor.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F2030);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            // A fault on the first read leaves nothing committed, so eip stays on the first
            // instruction with an advance of 0.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F2030);
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return exit_code;
        }
        Segment seg1;
        Segment ds0;
        int addr1;
        int reg1;
        ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F19F0);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ds0, addr1);
        } catch (ProcessorException pe) {
            // The first instruction has already completed, so its EAX result is committed and eip
            // moves past its 5 bytes before the fault is handled.
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1F19F0);
            processor.eax = eax1;
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            return exit_code;
        }
        int reg2;
        reg2 = reg0;
        int eax2;
        int reg00;
        eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg2);
        Segment cs;
        int eip;
        int reg01;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        cs = processor.cs;
        eip = processor.eip;
        // Adds the 13-byte block length (0xd) to eip, giving the fall-through address the branch
        // is taken from, while 5 below is the short branch offset.
        reg00 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 0xd);
        reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int reg02;
        int eax0;
        eax0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax2);
        // The difference is never stored to a register; it feeds only the flag helpers, and reg20,
        // derived from eax0, joins it for the overflow, carry and auxiliary checks.
        reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eax0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg02);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg02);
        int reg20;
        reg20 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eax0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg20);
        int kernel_return;
        try {
            // The new eip is held locally and written to the processor only if the branch does not
            // fault.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, reg00, reg01, zflag, sflag, oflag);
        } catch (ProcessorException pe) {
            boolean cflag;
            boolean pflag;
            boolean aflag;
            // Carry, parity and auxiliary flags are computed here and again after success, since
            // the branch itself is given only zero, sign and overflow.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg20, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg20);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax2;
            // Two instructions completed, so their flags and EAX are committed and eip moves 11
            // bytes ahead to the branch.
            processor.eip += 11;
            processor.handleProtectedModeException(pe);
            kernel_return = exit_code;
            return kernel_return;
        }
        boolean cflag;
        boolean pflag;
        boolean aflag;
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg20, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg02);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg02, reg1, reg20);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // On success the branch result replaces eip outright instead of being added as an
        // increment.
        processor.eip = eip;
        processor.eax = eax2;
        kernel_return = exit_code;
        return kernel_return;
    }

    public int getX86Length()
    {
        // Matches the 0xd added to eip and the last entry of getPositions.
        return 13;
    }

    public int getX86Count()
    {
        // Matches the three eip advances of 0, 5 and 11 used by the fault handlers.
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] { 0xe, 0xe5, 0x2030, 0xa9, 0x9b, 0, 0x98, 0xe, 0xe5, 0x19f0, 0xd7, 0x10, 0xa7, 0, 2, 8, 5, 0x9c };
    }

    public int[] getPositions()
    {
        // Has as many entries as getMicrocodes, and its values 5, 11 and 13 are the eip offsets
        // reached after the first, second and third instruction.
        return new int[] { 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13 };
    }
}
