/*
 * Runs a fixed run of three x86 instructions against a Processor in protected mode. It reads a
 * doubleword from DS at offset 0x1f830c, copies EBX into EAX, subtracts the loaded value from that
 * copy and feeds the overflow and sign results to a short conditional branch. Intermediate values
 * stay in locals and are written back to the CPU only at the end or inside a catch block. So when
 * a fault is passed on, the registers reflect only the steps finished before it.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * getMicrocodes and getPositions return arrays of the same length, 14 entries each. The other two
 * getters report the same 10-byte length and 3-instruction count that execute relies on.
 */
public class FAST_PM_1258767574 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, including both fault paths, returns 3, the instruction count. On a fault the
     * ProcessorException is first handed to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        Segment tmpSeg;
        Segment tmpSeg_2;
        int tmpAddr;
        int tmpSrc1;
        int tmpSrc1_11;
        int tmpSrc1_15;
        int tmpSrc2;
        int tmpSrc2_13;
        int tmpSrc2_17;
        int result;
        int result_9;
        boolean tmpFlag;
        boolean tmpFlag_3;
        boolean tmpFlag_6;
        boolean tmpFlag_8;
        boolean tmpFlag_16;
        boolean tmpFlag_18;
        int value_0;

        tmpSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        tmpAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f830c);

        try
        {
            tmpSrc1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tmpSeg, tmpAddr);
        } catch(ProcessorException e)
        {
            // A fault on the memory read is reported only after the EBX value is stored into EAX
            // and EIP is moved 2 bytes forward. That matches the first two getPositions entries,
            // so the CPU shows the work before the read as done.
            tmpSrc2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

            value_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmpSrc2);

            tmpAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x1f830c);

            cpu.eax = value_0;

            cpu.eip += 0x2;

            cpu.handleProtectedModeException(e);

            return 3;
        }

        // The loaded value is kept as the subtrahend. The minuend is the new EAX value taken from
        // EBX, not the old EAX contents.
        tmpSrc1_11 = tmpSrc1;

        tmpSrc2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);

        value_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tmpSrc2);

        tmpSeg_2 = cpu.cs;

        // The fall-through EIP is the start EIP plus 0xa, the same 10 bytes getX86Length reports.
        // For example, a start of 0x4000 gives 0x400a, which the branch method receives with
        // displacement 8 and may replace.
        result_9 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xa);

        tmpSrc1_15 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x8);

        tmpSrc2_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(value_0);

        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpSrc2_17, tmpSrc1_11);

        tmpSrc2_13 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpSrc2_17);

        // Only overflow and sign are computed before the branch because they are its inputs.
        // Carry, parity, auxiliary carry and zero are derived afterwards on both outcomes.
        tmpFlag_16 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, tmpSrc1_11, tmpSrc2_13);

        tmpFlag_18 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);

        try
        {
            result_9 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(tmpSeg_2, result_9, tmpSrc1_15, tmpFlag_16, tmpFlag_18);
        } catch(ProcessorException e)
        {
            // If the branch faults, all six flags and EAX are still committed and EIP is advanced
            // to offset 8, the value shared by most getPositions entries, before the exception is
            // handled.
            tmpFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpSrc2_13, tmpSrc1_11);

            tmpFlag_3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);

            tmpFlag_6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, tmpSrc1_11, tmpSrc2_13);

            tmpFlag_8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(tmpFlag_16);

            cpu.setSignFlag(tmpFlag_18);

            cpu.setZeroFlag(tmpFlag_8);

            cpu.setAuxiliaryCarryFlag(tmpFlag_6);

            cpu.setParityFlag(tmpFlag_3);

            cpu.setCarryFlag(tmpFlag);

            cpu.eax = value_0;

            cpu.eip += 0x8;

            cpu.handleProtectedModeException(e);

            return 3;
        }

        tmpFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpSrc2_13, tmpSrc1_11);

        tmpFlag_3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);

        tmpFlag_6 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, tmpSrc1_11, tmpSrc2_13);

        tmpFlag_8 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(tmpFlag_16);

        cpu.setSignFlag(tmpFlag_18);

        cpu.setZeroFlag(tmpFlag_8);

        cpu.setAuxiliaryCarryFlag(tmpFlag_6);

        cpu.setParityFlag(tmpFlag_3);

        cpu.setCarryFlag(tmpFlag);

        // On success EIP takes the branch method's return value outright instead of being
        // incremented.
        cpu.eip = result_9;

        cpu.eax = value_0;

        return 3;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{199, 155, 152, 14, 229, -31988, 215, 16, 167, 0, 2, 8, 8, 149};
    }

    public int[] getPositions()
    {
        return new int[]{2, 2, 8, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10};
    }
}
