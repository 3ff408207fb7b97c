/*
 * Runs one precompiled group of four protected-mode instructions against a Processor and reports
 * its length, count and parallel tables. execute loads a doubleword from DS at a fixed address,
 * subtracts ebp to form the new eax, then subtracts 5 from that to get the flags for a conditional
 * jump. A fault during the load aborts at once: eip is left where it was and neither flags nor eax
 * are written. A fault from the jump still commits the flags and eax before the CPU's
 * protected-mode handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1456395765 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 4, matching getX86Count.
     */
    public int execute(Processor CPU) {

        int count4;
        int addr0;
        int reg2;
        int reg1;
        boolean cflag;
        int reg0;
        int eip;
        int eax5;
        int offset;
        Segment seg0;
        Segment cs;
        // Fall-through eip is CPU.eip plus 0xc, the length getX86Length reports.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 0xc);
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(CPU.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f0768);
        try
        {
            // Only this load can fault in the first try; its value sits in reg0 and is not written
            // to CPU.eax here.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
            reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f0768);
            CPU.eip += 0x0;
            CPU.handleProtectedModeException(e);
            // Early exit: no flags or registers are committed and eip moves by 0.
            return 0x4;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(CPU.ebp);
        // The loaded value minus ebp becomes eax5, the only register this block writes back.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        eax5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        cs = CPU.cs;
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax5);
        // reg2 keeps the pre-subtraction operand, which the overflow, carry and auxiliary flag
        // helpers need alongside reg0 and reg1.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // Subtracting 5 only produces flags; the difference is not stored to any register.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean oflag;
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean sflag;
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        ProcessorException exception = null;
        try
        {
            // 52 is the displacement; the target is chosen from oflag and sflag.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, eip, offset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            exception = e;
        }
        boolean aflag;
        boolean pflag;
        boolean zflag;
        // These flags are derived after the jump attempt, so they are committed even when the jump
        // threw.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        CPU.setOverflowFlag(oflag);
        CPU.setSignFlag(sflag);
        CPU.setZeroFlag(zflag);
        CPU.setAuxiliaryCarryFlag(aflag);
        CPU.setParityFlag(pflag);
        CPU.setCarryFlag(cflag);
        if (exception != null)
        {
            CPU.eax = eax5;
            // On a jump fault eip advances by 0xa, and eax is stored before the handler runs.
            CPU.eip += 0xa;
            CPU.handleProtectedModeException(exception);
            count4 = 0x4;
        }
        else
        {
            CPU.eip = eip;
            CPU.eax = eax5;
            count4 = 0x4;
        }
        return count4;
    }

    public int getX86Length()
    {
        return 0xc;
    }

    public int getX86Count()
    {
        return 0x4;
    }

    /**
     * 20 entries paired by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes;
        codes = new int[20];
        codes[0x0] = 0xe;
        codes[0x1] = 0xe5;
        codes[0x2] = 0x768;
        codes[0x3] = 0xa9;
        codes[0x4] = 0x9b;
        codes[0x5] = 0x0;
        codes[0x6] = 0x98;
        codes[0x7] = 0x10f;
        codes[0x8] = 0x10;
        codes[0x9] = 0x9b;
        codes[0xa] = 0xa7;
        codes[0xb] = 0x98;
        codes[0xc] = 0xa8;
        codes[0xd] = 0x5;
        codes[0xe] = 0x10;
        codes[0xf] = 0xa7;
        codes[0x10] = 0x2;
        codes[0x11] = 0x8;
        codes[0x12] = 0x34;
        codes[0x13] = 0x95;
        return codes;
    }

    /**
     * Values never decrease, rising from 5 to 0xc, and the last equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions;
        positions = new int[20];
        positions[0x0] = 0x5;
        positions[0x1] = 0x5;
        positions[0x2] = 0x5;
        positions[0x3] = 0x5;
        positions[0x4] = 0x5;
        positions[0x5] = 0x5;
        positions[0x6] = 0x7;
        positions[0x7] = 0x7;
        positions[0x8] = 0x7;
        positions[0x9] = 0x7;
        positions[0xa] = 0x7;
        positions[0xb] = 0xa;
        positions[0xc] = 0xa;
        positions[0xd] = 0xa;
        positions[0xe] = 0xa;
        positions[0xf] = 0xa;
        positions[0x10] = 0xc;
        positions[0x11] = 0xc;
        positions[0x12] = 0xc;
        positions[0x13] = 0xc;
        return positions;
    }

}
