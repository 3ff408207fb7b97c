/*
 * Runs three guest instructions in one call. It loads a byte from DS at EBX plus 104 into DH of
 * EDX, ANDs DH with the immediate -128 to set the flags, and jumps on the zero flag with a
 * displacement of 50. getMicrocodes and getPositions supply a 16-entry step table and its end
 * offsets, while getX86Length and getX86Count report the 8 bytes and 3 instructions that execute
 * relies on. Results are kept in locals and written to the processor only on completion or just
 * before a fault is handed over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1697263721
    extends ProtectedModeTemplateBlock
{
    /**
     * Sixteen fixed entries that are used as they stand and are paired index for index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] output = new int[16];
        output[0] = 14;
        output[1] = 310;
        output[2] = 3;
        output[3] = 104;
        output[4] = 22;
        output[5] = 174;
        output[6] = 0;
        output[7] = 175;
        output[8] = 26;
        output[9] = -128;
        output[10] = 57;
        output[11] = 39;
        output[12] = 2;
        output[13] = 8;
        output[14] = 50;
        output[15] = 45;
        return output;
    }

    /**
     * The values never fall, stepping through 3, 6 and 8, and the last one equals the 8 that
     * getX86Length returns.
     */
    public int[] getPositions()
    {
        int[] output = new int[16];
        output[0] = 3;
        output[1] = 3;
        output[2] = 3;
        output[3] = 3;
        output[4] = 3;
        output[5] = 3;
        output[6] = 3;
        output[7] = 6;
        output[8] = 6;
        output[9] = 6;
        output[10] = 6;
        output[11] = 6;
        output[12] = 8;
        output[13] = 8;
        output[14] = 8;
        output[15] = 8;
        return output;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns 3 on success and on both fault paths, which matches getX86Count.
     */
    public int execute(Processor cpu)
    {
        int count = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 104);
        int reg0;
        try {
            // A faulting byte read returns before EDX or EIP is touched, so the fault is reported
            // at the block's first instruction.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 104);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // Only DH is replaced; the old EDX is passed in so the register's other bytes survive.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(cpu.edx, reg0);
        Segment seg1 = cpu.cs;
        // The fall-through EIP is the block start plus 8, and a taken jump adds the displacement
        // 50 held in reg1.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
        boolean overflow;
        boolean sign;
        // The low byte of -128 is 0x80. The AND result feeds only the flags and is never written
        // back, so EDX keeps the loaded DH.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int eipzzz;
        try {
            eipzzz = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip, reg1, zero);
        } catch (ProcessorException pe) {
            // Carry and overflow take no operands, so they do not depend on the AND result; this
            // block never sets the auxiliary carry flag.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edx;
            // 6 is where the middle group of getPositions ends, leaving EIP at the start of the
            // jump when the fault is handled.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP takes the target or fall-through value only here, after the jump can no longer
        // throw.
        cpu.eip = eipzzz;
        cpu.edx = edx;
        return count;
    }

}
