/*
 * Runs two guest instructions, 9 bytes in all, as one protected-mode block. A dword is read
 * through DS at the fixed offset 2036720, and the constant 0 is subtracted from it by a helper.
 * The zero flag of that result drives a conditional jump helper. Results stay in locals until the
 * end, when the six flags and eip are written to cpu. getPositions and getMicrocodes are parallel
 * 13-entry arrays whose position values 7 and 9 match the eip offset used by the jump's catch and
 * getX86Length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_518046443
    extends ProtectedModeTemplateBlock
{
    public FAST_PM_518046443()
    {
        super();
    }

    public int[] getPositions() {
        return new int[] {7,7,7,7,7,7,7,7,7,9,9,9,9};
    }

    public int[] getMicrocodes() {
        return new int[] {14,229,5104,169,168,0,16,167,0,2,8,9,45};
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int execute(Processor cpu)
    {
         int eip_temp;

        Segment temp_seg_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int temp_addr_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036720);
        int data0;
        try {
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg_0, temp_addr_0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036720);
            // ROLLBACK PROCEDURE
            cpu.eip += 0;
            // The read is the first step, so no cpu state has changed and eip stays at offset 0
            // before the exception is handled.
            cpu.handleProtectedModeException(e);

            return 2;
        }

        Segment temp_seg_1 = cpu.cs;
        // Uses 9, the block length. The jump helper also receives cs, the displacement 9 and
        // zflag0.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int data2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int data3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracts data3, the constant 0, from the loaded dword. zflag0 from this result is the
        // only flag the jump needs, so the other five are derived later.
        int reg_temp_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(data0, data3);
        boolean zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg_temp_4);
        int jz_target;
        try {
            jz_target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(temp_seg_1, eip_temp, data2, zflag0);
        } catch (ProcessorException e) {
            // The read and the subtraction finished before the jump faulted. All flags are
            // therefore committed, and eip moves to offset 7, where the jump starts.
            int reg_temp_7 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(data0);
            boolean cf_8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_temp_7, data3);
            boolean pf_9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_temp_4);
            boolean af_12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_temp_4, data3, reg_temp_7);
            boolean sf_11 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg_temp_4);
            boolean of_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_temp_4, data3, reg_temp_7);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // ROLLBACK PROCEDURE
            cpu.setOverflowFlag(of_10);
            cpu.setSignFlag(sf_11);
            cpu.setZeroFlag(zflag0);
            cpu.setAuxiliaryCarryFlag(af_12);
            cpu.setParityFlag(pf_9);
            cpu.setCarryFlag(cf_8);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);

            return 2;
        }

        int reg_temp_7 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(data0);
        boolean cf_8 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg_temp_7, data3);
        boolean pf_9 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_temp_4);
        boolean af_12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_temp_4, data3, reg_temp_7);
        boolean sf_11 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg_temp_4);
        boolean of_10 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_temp_4, data3, reg_temp_7);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of_10);
        cpu.setSignFlag(sf_11);
        cpu.setZeroFlag(zflag0);
        cpu.setAuxiliaryCarryFlag(af_12);
        cpu.setParityFlag(pf_9);
        cpu.setCarryFlag(cf_8);
        // eip becomes the jump helper's result, and no general register is written by this block.
        cpu.eip = jz_target;

        // Every path returns 2, matching getX86Count.
        return 2;
    }

}
