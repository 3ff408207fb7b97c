/*
 * Runs a two-step block. It reads a doubleword through the ss segment at ebp plus a fixed
 * displacement and compares it with zero by subtraction. It then picks a conditional jump, with
 * offset 0x10, from the zero flag, relative to the eip computed from the 9-byte length. Every call
 * that can throw ProcessorException has its own catch. That catch commits exactly what earlier
 * steps produced, moves eip to where the failing step starts and hands the exception to the
 * processor. Flags are kept in locals and written to the processor together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1385677553 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1385677553()
    {
    }

    public int execute(Processor cpu)
    {
        int count = 2;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp),2036440);

        int value;
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // A fault on the read leaves eip unchanged (+0) because no part of the block has been
            // committed yet. The address recomputed here is discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp),2036440);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        Segment cs = cpu.cs;

        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);

        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x10);

        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // For example, a loaded value of 0 gives diff 0, so zero is true, while any nonzero value
        // makes it false. Only zero is needed before the jump.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, operand);

        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zero);
        } catch (ProcessorException e) {
            // If the jump faults, the comparison has already finished, so all six flags are still
            // derived and written. eip moves 7 bytes in, to the start of the jump step. For
            // example, eip 0x2000 becomes 0x2007.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, operand, original);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // These flags do not feed the jump, so they are derived only once it has returned. The
        // success path writes the same flags as the fault path and differs only in taking newEip.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);

        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);

        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);

        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, operand, original);

        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);

        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, operand, original);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);

        cpu.setSignFlag(sign);

        cpu.setZeroFlag(zero);

        cpu.setAuxiliaryCarryFlag(auxCarry);

        cpu.setParityFlag(parity);

        cpu.setCarryFlag(carry);

        cpu.eip = newEip;

        return count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        int[] ret = new int[14];
        ret[0] = 0x5;
        ret[1] = 0x138;
        ret[2] = 0xe5;
        ret[3] = 0x12d8;
        ret[4] = 0xa9;
        ret[5] = 0xa8;
        ret[6] = 0x0;
        ret[7] = 0x10;
        ret[8] = 0xa7;
        ret[9] = 0x0;
        ret[10] = 0x2;
        ret[11] = 0x8;
        ret[12] = 0x10;
        ret[13] = 0x2d;
        return ret;
    }

    public int[] getPositions()
    {
        // Entries 0 to 9 share position 7 and entries 10 to 13 share position 9. These match the
        // fault-path eip step and getX86Length.
        int[] ret = new int[14];
        ret[0] = 7;
        ret[1] = 7;
        ret[2] = 7;
        ret[3] = 7;
        ret[4] = 7;
        ret[5] = 7;
        ret[6] = 7;
        ret[7] = 7;
        ret[8] = 7;
        ret[9] = 7;
        ret[10] = 9;
        ret[11] = 9;
        ret[12] = 9;
        ret[13] = 9;
        return ret;
    }

    public int getX86Count()
    {
        return 2;
    }
}
