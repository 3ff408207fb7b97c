/*
 * Emulates three x86 instructions as one protected-mode block: a 16-bit decrement of BX, a
 * subtraction of 16 from EBP, and a sign-conditional jump (JNS) decided by that subtraction.
 * execute keeps every new register and flag value in locals and writes them to the Processor only
 * after the jump returns without throwing. If the jump throws, the catch commits just the first
 * two instructions instead. The other methods report the block's fixed byte length, instruction
 * count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1870154352 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int reg0, reg1, reg2;

        int ebx0 = proc.ebx;
        // Decrements only the low 16 bits held in BX and merges them back into ebx0; the result
        // stays in a local until the block commits.
        int ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx0)));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int ebpNew = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
        Segment sx = proc.cs;
        // EIPcurrent is proc.eip advanced by the block's full 11 bytes; it goes to the jump
        // together with the immediate 19427 and the sign flag.
        int EIPcurrent = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 11);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19427);
        // Computed ahead of the jump because JNS decides on the sign flag; the other subtraction
        // flags are needed only when committing.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int EIPtemp;
        try
        {
            EIPtemp = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(sx, EIPcurrent, target, sflag);
        }
        catch (ProcessorException e)
        {
            // commit the instructions before the jump, then raise the fault
            int ebxFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx0)));
            int ebpFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(diff);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2));
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.ebp = ebpFault;
            proc.ebx = ebxFault;
            // Advances EIP by 5 bytes, past the decrement and the subtraction only, so the
            // exception is reported at the jump instruction; the normal path instead takes
            // EIPtemp.
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return 3;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2));
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // Registers are written last, after the jump returned normally, so the block commits
        // either all three instructions here or two in the catch.
        proc.eip = EIPtemp;
        proc.ebp = ebpNew;
        proc.ebx = ebxNew;
        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {0x19, 0x4D, 0x0F, 0x4E, 0xF1, 0xA8, 0x10, 0x10, 0x101, 0xA7, 0x2, 0xFF, 0x4BE3, 0x1A6};
    }

    public int[] getPositions()
    {
        return new int[] {0x2, 0x2, 0x2, 0x2, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0xB, 0xB, 0xB, 0xB};
    }

    public String getDisplayString()
    {
        // Starts with toString() and then lists each microcode as "index: value" in decimal, one
        // per line.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mCodes = getMicrocodes();
        for(int i = 0; i < mCodes.length; i++)
            sb.append(i).append(": ").append(mCodes[i]).append('\n');
        return sb.toString();
    }
}
