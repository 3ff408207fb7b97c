/*
 * Runs three guest instructions against a Processor in one call. It reads a 16-bit word from DS at
 * EBX plus 24 into EAX, subtracts the immediate -1 from that value to get the flags, and jumps on
 * the zero flag. getMicrocodes and getPositions supply a step table and its end offsets, while
 * getX86Length and getX86Count report the 9 bytes and 3 instructions that execute also uses.
 * Register and flag results stay in locals until the end, so a fault at the read or at the jump
 * commits only the instructions that finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1697042876
    extends ProtectedModeTemplateBlock
{
    /**
     * Seventeen fixed entries that are used as they stand and are paired index for index with
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] output = new int[17];
        output[0] = 14;
        output[1] = 310;
        output[2] = 3;
        output[3] = 24;
        output[4] = 9;
        output[5] = 530;
        output[6] = 155;
        output[7] = 0;
        output[8] = 152;
        output[9] = 168;
        output[10] = -1;
        output[11] = 16;
        output[12] = 167;
        output[13] = 2;
        output[14] = 8;
        output[15] = 18;
        output[16] = 45;
        return output;
    }

    /**
     * The values never fall, stepping through 4, 7 and 9, and the last one equals the 9 that
     * getX86Length returns.
     */
    public int[] getPositions()
    {
        int[] output = new int[17];
        output[0] = 4;
        output[1] = 4;
        output[2] = 4;
        output[3] = 4;
        output[4] = 4;
        output[5] = 4;
        output[6] = 4;
        output[7] = 4;
        output[8] = 7;
        output[9] = 7;
        output[10] = 7;
        output[11] = 7;
        output[12] = 7;
        output[13] = 9;
        output[14] = 9;
        output[15] = 9;
        output[16] = 9;
        return output;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns 3 on every path, the same value as getX86Count, whether the block finishes or a
     * ProcessorException is handed to the processor.
     */
    public int execute(Processor cpu)
    {
        int count = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is EBX plus the displacement 24, and the fault path below repeats
        // the same computation.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 24);
        int reg0;
        try {
            // Only this read and the jump can throw; if the read faults, nothing has yet been
            // written to the processor.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 24);
            // EIP stays where it was, so the fault is reported at the block's first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // EAX gets the loaded word sign-extended to 32 bits; the old EAX is not passed in, so the
        // register is replaced, not merged.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0));
        Segment seg1 = cpu.cs;
        // The fall-through EIP is the block start plus the full 9-byte length, and the 18 loaded
        // next is the displacement the jump adds when taken.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(18);
        boolean overflow;
        boolean sign;
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
        // The difference is used only for flags, so EAX keeps the loaded value.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, immediate);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int eipzzz;
        try {
            // Only the zero flag from the subtraction decides whether the jump yields the
            // fall-through EIP or the target.
            eipzzz = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip, reg1, zero);
        } catch (ProcessorException pe) {
            // A faulting jump still commits the compare's flags and the new EAX, because the first
            // two instructions completed.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = eax;
            // 7 is where the middle group of getPositions ends, leaving EIP at the start of the
            // jump when the fault is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP takes the computed target or fall-through value only here, once no exception can
        // occur.
        cpu.eip = eipzzz;
        cpu.eax = eax;
        return count;
    }

}
