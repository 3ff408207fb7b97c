/*
 * Runs two x86 instructions: it compares a dword at a fixed ds offset with 4, then takes a short
 * jump that depends on the overflow and sign flags. The loaded value minus 4 is used only for
 * flags; no general register is written. The code computes the overflow and sign flags before the
 * jump, because the jump reads them. It computes the remaining four flags afterwards, on the
 * success path and in the jump's catch alike. A fault in the load changes nothing and passes the
 * exception on with eip still at the block start.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1880771449 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        Segment seg_ds;
        int var_imd_4;
        int var_imd_3;
        int var_imd_2;
        int var_mem_1;
        int x86instrSize = 9;
        seg_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        var_imd_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F13E0);
        try {
            var_mem_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds, var_imd_2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1F13E0);
            // The load belongs to the first instruction, at offset 0, so eip stays unchanged and
            // no flags have been written yet.
            processor.eip = processor.eip + 0;
            processor.handleProtectedModeException(e);
            return 2;
        }
        boolean var_cf_1;
        boolean var_of_1;
        boolean var_pf_1;
        boolean var_sf_1;
        boolean var_af_1;
        boolean var_zf_1;
        Segment cs = processor.cs;
        var_imd_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86instrSize);
        var_imd_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x0F);
        // The subtrahend 4 goes in reg1 and the loaded dword in reg0. Their difference is only
        // passed to the flag helpers and is never stored in a processor register.
        int var_imd_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x04);
        int var_sub_mem_imd_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_mem_1, var_imd_5);
        int var_mem_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_mem_1);
        // Overflow and sign must be ready before the jump, since JNL takes both. For a loaded
        // value of 4, the difference is 0, so sf is clear and there is no overflow.
        var_of_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_mem_imd_1, var_imd_5, var_mem_2);
        var_sf_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_sub_mem_imd_1);
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, var_imd_4, var_imd_3, var_of_1, var_sf_1);
        } catch (ProcessorException e) {
            var_cf_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_mem_2, var_imd_5);
            var_pf_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_sub_mem_imd_1);
            var_af_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_mem_imd_1, var_imd_5, var_mem_2);
            var_zf_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_sub_mem_imd_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(var_of_1);
            processor.setSignFlag(var_sf_1);
            processor.setZeroFlag(var_zf_1);
            processor.setAuxiliaryCarryFlag(var_af_1);
            processor.setParityFlag(var_pf_1);
            processor.setCarryFlag(var_cf_1);
            // The compare ends at offset 7, so eip + 7 points at the jump that faulted, with all
            // six compare flags already committed.
            processor.eip = processor.eip + 7;
            processor.handleProtectedModeException(e);
            return 2;
        }
        var_cf_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_mem_2, var_imd_5);
        var_pf_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_sub_mem_imd_1);
        var_af_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_mem_imd_1, var_imd_5, var_mem_2);
        var_zf_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_sub_mem_imd_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_of_1);
        processor.setSignFlag(var_sf_1);
        processor.setZeroFlag(var_zf_1);
        processor.setAuxiliaryCarryFlag(var_af_1);
        processor.setParityFlag(var_pf_1);
        processor.setCarryFlag(var_cf_1);
        // eip changes only after all six flags are set; the value 2 returned here and in the
        // catches matches getX86Count.
        processor.eip = eip;

        return 2;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            0x0000000E,
            0x000000E5,
            0x000013E0,
            0x000000A9,
            0x000000A8,
            0x00000004,
            0x00000010,
            0x000000A7,
            0x00000000,
            0x00000002,
            0x00000008,
            0x0000000F,
            0x00000095
            };
    }

    /**
     * The first nine entries share offset 7 and the last four share offset 9, which matches the
     * two instruction boundaries used in the catch blocks.
     */
    public int[] getPositions() {
        return new int[] {
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            9,
            9,
            9,
            9
            };
    }
}
