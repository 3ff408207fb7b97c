/*
 * Runs a fixed two-instruction x86 sequence in protected mode. It loads a dword from DS at EBX
 * plus 4, subtracts it from ECX to derive the flags, and gets the next EIP from a
 * conditional-branch helper. The Processor is written only after every step that can throw has
 * run. The fault paths instead commit what the sequence had reached and pass the exception to
 * handleProtectedModeException. The other methods report the byte length (5), the instruction
 * count (2), a microcode array and the end offset for each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/* template block: compares ECX with the dword at DS:[EBX + 4], then branches with JNG_O8 */

public class FAST_PM__1309247582 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1309247582()
    {
    }

    public int execute(Processor ___internal_processor)
    {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___internal_processor.ds);

        // The effective address is EBX plus 4, built by the two address helpers; with EBX = 0x1000
        // the dword is read at offset 0x1004 within seg0.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ___internal_processor.ebx), 4);
        int reg1;
        // The load is the first step that can throw. A fault here leaves every register and flag
        // as it was on entry, and eip += 0 keeps EIP at the block start.
        try { reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ___internal_processor.ebx), 4);
            ___internal_processor.eip += 0; ___internal_processor.handleProtectedModeException(e); return 2; }

        Segment cs = ___internal_processor.cs;

        // EIP is advanced by the block's full length of 5 before it goes to the branch helper,
        // together with the 38 loaded on the next line.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___internal_processor.eip, 5);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38);
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(___internal_processor.ecx);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx, reg1);
        // Zero, sign and overflow are computed before the branch because the JNG helper takes all
        // three. Carry, parity and auxiliary are computed afterwards, on whichever path runs.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg2 is derived from the original ECX, so the overflow, carry and auxiliary helpers see
        // the first operand as it was before subtraction, next to reg1 and the difference.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        int branchEip;
        try { branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, immediate, zflag, sflag, oflag); 
        } catch (ProcessorException e) {
            // A fault from the branch helper comes after the compare has completed, so all six
            // flags are still committed. EIP is moved 3 bytes, which matches the offset 3 that
            // getPositions gives for the first nine microcodes.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___internal_processor.setOverflowFlag(oflag);
            ___internal_processor.setSignFlag(sflag);
            ___internal_processor.setZeroFlag(zflag);
            ___internal_processor.setAuxiliaryCarryFlag(aflag);
            ___internal_processor.setParityFlag(pflag);
            ___internal_processor.setCarryFlag(cflag);

            ___internal_processor.eip += 3;
            ___internal_processor.handleProtectedModeException(e);
            return 2;
        }

        // On the normal path the flags are written first and EIP last, so the branch target
        // replaces the entry EIP only after everything else is set.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___internal_processor.setOverflowFlag(oflag);
        ___internal_processor.setSignFlag(sflag);
        ___internal_processor.setZeroFlag(zflag);
        ___internal_processor.setAuxiliaryCarryFlag(aflag);
        ___internal_processor.setParityFlag(pflag);
        ___internal_processor.setCarryFlag(cflag);

        ___internal_processor.eip = branchEip;
        // Returns 2 on every path, the same as getX86Count.
        return 2;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Thirteen entries, the same length as the array from getPositions, so the two arrays pair
        // up by index.
        int[] _mc = new int[13];

        _mc[0] = 203;
        _mc[1] = 14;
        _mc[2] = 310;
        _mc[3] = 3;
        _mc[4] = 4;
        _mc[5] = 215;
        _mc[6] = 16;
        _mc[7] = 167;
        _mc[8] = 0;
        _mc[9] = 2;
        _mc[10] = 8;
        _mc[11] = 38;
        _mc[12] = 156;
        return _mc;
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset reached at the end of the matching microcode's
        // instruction. The first nine are 3 and the last four are 5, which equals getX86Length.
        int[] _mc = new int[13];

        _mc[0] = 3;
        _mc[1] = 3;
        _mc[2] = 3;
        _mc[3] = 3;
        _mc[4] = 3;
        _mc[5] = 3;
        _mc[6] = 3;
        _mc[7] = 3;
        _mc[8] = 3;
        _mc[9] = 5;
        _mc[10] = 5;
        _mc[11] = 5;
        _mc[12] = 5;
        return _mc;
    }
}
