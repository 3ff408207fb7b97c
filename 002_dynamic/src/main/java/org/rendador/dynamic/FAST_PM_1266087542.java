/*
 * Runs a fixed run of four x86 instructions against a Processor in protected mode. It reads the
 * doubleword at ESP+4 in SS into EDX, increments ESI, subtracts EDX from the new ESI and feeds the
 * zero, sign and overflow results to a short conditional branch. ESP itself is never changed.
 * Register and flag results stay in locals and reach the CPU only after the branch succeeds or in
 * its catch block. The state the exception handler sees therefore depends on which step failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1266087542 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment tmpSeg;
        Segment tmpSeg_2;
        int result_2;
        int result_7;
        int tmpAddr;
        int tmpAddr_1;
        int tmpSrc1;
        int tmpSrc1_11;
        int tmpSrc1_15;
        int tmpSrc1_21;
        int tmpSrc2;
        int tmpSrc2_13;
        int tmpSrc2_19;
        boolean tmpFlag;
        boolean tmpFlag_10;
        boolean tmpFlag_12;
        boolean tmpFlag_14;
        boolean tmpFlag_16;
        boolean tmpFlag_18;
        int value_0;
        int value_3;

        tmpSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        tmpAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0x0, cpu.esp);

        // The address is built in two steps, first ESP and then the byte immediate 4. For example,
        // ESP 0x7ff0 gives offset 0x7ff4 within SS.
        tmpAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpAddr, 0x4);

        try
        {
            tmpSrc1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg, tmpAddr);
        } catch(ProcessorException e)
        {
            tmpAddr_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0x0, cpu.esp);

            tmpAddr_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmpAddr_1, 0x4);

            cpu.eip += 0x0;

            cpu.handleProtectedModeException(e);

            return 4;
        }

        value_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpSrc1);

        tmpSrc1_21 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);

        // ESI is incremented in a local copy. cpu.esi is written only at the end or in the second
        // catch, so a fault on the stack read leaves ESI unchanged.
        tmpSrc1_11 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(tmpSrc1_21);

        value_3 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpSrc1_11);

        tmpSeg_2 = cpu.cs;

        // The fall-through EIP is the start plus 9, matching getX86Length. The branch method
        // receives it together with the signed displacement -38, and its return value becomes the
        // new EIP.
        result_7 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x9);

        tmpSrc1_15 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-38);

        tmpSrc2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(value_3);

        tmpSrc2_19 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(value_0);

        // The comparison subtracts the loaded EDX value from the incremented ESI. For example, ESI
        // 5 becomes 6, and with EDX 6 the result is 0, so the zero-flag input to the branch is
        // set.
        result_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpSrc2, tmpSrc2_19);

        tmpFlag_10 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result_2);

        tmpFlag_12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result_2);

        tmpSrc2_13 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpSrc2);

        tmpFlag_14 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_2, tmpSrc2_19, tmpSrc2_13);

        // Zero, sign and overflow are the branch's inputs and are computed first. Carry, parity
        // and auxiliary carry are derived after it on both outcomes.
        try
        {
            result_7 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(tmpSeg_2, result_7, tmpSrc1_15, tmpFlag_10, tmpFlag_12, tmpFlag_14);
        } catch(ProcessorException e)
        {
            tmpFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpSrc2_13, tmpSrc2_19);

            tmpFlag_16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result_2);

            tmpFlag_18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_2, tmpSrc2_19, tmpSrc2_13);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(tmpFlag_14);

            cpu.setSignFlag(tmpFlag_12);

            cpu.setZeroFlag(tmpFlag_10);

            cpu.setAuxiliaryCarryFlag(tmpFlag_18);

            cpu.setParityFlag(tmpFlag_16);

            cpu.setCarryFlag(tmpFlag);

            cpu.esi = value_3;

            cpu.edx = value_0;

            cpu.eip += 0x7;

            cpu.handleProtectedModeException(e);

            return 4;
        }

        tmpFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpSrc2_13, tmpSrc2_19);

        tmpFlag_16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result_2);

        tmpFlag_18 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result_2, tmpSrc2_19, tmpSrc2_13);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(tmpFlag_14);

        cpu.setSignFlag(tmpFlag_12);

        cpu.setZeroFlag(tmpFlag_10);

        cpu.setAuxiliaryCarryFlag(tmpFlag_18);

        cpu.setParityFlag(tmpFlag_16);

        cpu.setCarryFlag(tmpFlag);

        cpu.eip = result_7;

        cpu.esi = value_3;

        cpu.edx = value_0;

        // Every path returns 4, the same instruction count getX86Count reports.
        return 4;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * This array and the one from getPositions have the same length, 19 entries each.
     */
    public int[] getMicrocodes()
    {
        return new int[]{5, 311, 3, 4, 169, 209, 0, 204, 54, 207, 170, 204, 217, 16, 167, 2, 8, -38, 156};
    }

    public int[] getPositions()
    {
        return new int[]{4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 7, 7, 7, 7, 9, 9, 9, 9};
    }
}
