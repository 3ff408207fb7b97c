/*
 * Runs three guest instructions as one unit. It loads a dword from DS at a fixed offset into EAX,
 * then reads the byte at EAX plus 3 and ANDs it with 64. It passes the zero flag and an immediate
 * to the JZ helper to choose the next EIP. EAX, the flags and EIP are held in locals and written
 * to the Processor at the end. When a step throws, only the finished instructions' state is
 * committed before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_177708910 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int startX86ICount = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = 0;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2033516);
        int reg00;
        try {
        reg00 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);

        } catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        int reg1 = reg00;
        Segment seg00 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The loaded dword becomes the EAX value here, but cpu.eax is written only at a commit
        // point.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg1);
        int addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr000, eax);
        // The byte address is EAX plus 3; for example, an EAX of 0x1000 reads the byte at 0x1003.
        addr000 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr00, 3);
        int reg000;
        try {
        reg000 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg00, addr000);

        } catch (ProcessorException e)
        {
            // the loaded value has already been stored to EAX; commit it before raising the fault
            addr00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
            addr000 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr00, 3);
            cpu.eax = eax;
            // 5 is the first value in getPositions, the end of the load into EAX.
            cpu.eip = cpu.eip + 5;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        int reg20 = reg000;
        Segment seg1 = cpu.cs;
        int eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(57);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        // The loaded byte is combined through the AND helper with 64, and reg00 feeds the zero,
        // parity and sign flags.
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg20, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg00);
        int eip = 0;
        try {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eipTemp, reg0, zflag);

        } catch (ProcessorException e)
        {
            // Carry and overflow come from helpers that take no operands, so they do not depend on
            // the result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg00);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg00);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = eax;
            // 9 is the jump's value in getPositions; the auxiliary carry flag is left unchanged
            // here and on the normal path.
            cpu.eip = cpu.eip + 9;
            cpu.handleProtectedModeException(e);
            return startX86ICount;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg00);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg00);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        addr000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP and EAX reach the Processor only here on the normal path, after all flags are set.
        cpu.eip = eip;
        cpu.eax = eax;
        return startX86ICount;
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
        // Each entry lines up with the entry at the same index in getPositions; both arrays hold
        // 20 entries.
        return new int[] {14, 229, 1900, 169, 155, 0, 14, 307, 3, 3, 22, 26, 64, 57, 39, 0, 2, 8, 57, 45};
    }

    public int[] getPositions()
    {
        // 5 and 9 are the offsets the catch blocks add to EIP, and 11 equals getX86Length.
        return new int[] {5, 5, 5, 5, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
    }

}
