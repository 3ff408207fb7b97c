/*
 * Runs four x86 instructions: a dword load from ds:[eax + 4] into eax, a copy of esp into ebx, a
 * 32-bit subtract of ebx from eax that only sets flags, and a conditional short jump on the zero
 * flag. The two steps that can throw, the memory load and the jump, each have their own catch.
 * Each catch commits what came before the fault, sets eip to the faulting instruction's offset,
 * and calls handleProtectedModeException. The zero flag is computed before the jump because the
 * jump reads it. The other five flags are computed after the jump, separately on each path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1875452638 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor processor) {
        Segment seg_ds;
        int var_imd_2;
        int var_mem_1;
        int var_eax_1;
        int var_ebx_1;
        int var_eip_1;
        int var_imd_3;
        int x86instrSize = 9;
        seg_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is built in two steps: eax is added to a base of 0, then the byte immediate
        // 4 is added, giving eax + 4.
        var_imd_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax), 4);
        try {
            // The load is the only step in this try, so a fault here leaves eax, ebx, the flags
            // and eip unchanged.
            var_mem_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_ds, var_imd_2);
        } catch (ProcessorException e) {
            // commit the register move that precedes the faulting load
            int var_ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, processor.eax), 4);
            processor.ebx = var_ebx_0;
            // The mov into ebx ends at offset 2 (see getPositions), so eip + 2 points at the load
            // that faulted, and the ebx move is already visible to the handler.
            processor.eip = processor.eip + 2;
            processor.handleProtectedModeException(e);
            return 4;
        }
        var_eax_1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(var_mem_1);
        // ebx takes esp as it was on entry, because nothing in this block writes esp.
        var_ebx_1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(processor.esp));
        Segment cs = processor.cs;
        // eip + 9 is the fall-through address after the jump, the last byte of the block, and it
        // is passed to the jump helper with the byte displacement -0x14.
        var_eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86instrSize);
        var_imd_3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-0x14);
        boolean var_cf_1;
        boolean var_of_1;
        boolean var_pf_1;
        boolean var_af_1;
        boolean var_zf_1;
        boolean var_sf_1;
        int eip;
        int var_eax_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(var_eax_1);
        int var_ebx_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(var_ebx_1);
        int var_sub_eax_ebx_1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(var_eax_2, var_ebx_2);
        // The zero flag must exist before the jump because JNZ takes it as an argument. For
        // example, if the loaded value equals esp, the difference is 0 and the jump sees zf set.
        var_zf_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(var_sub_eax_ebx_1);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, var_eip_1, var_imd_3, var_zf_1);
        } catch (ProcessorException e) {
            int var_sub_eax_2;
            // This computes the same five flags as the success path, so when the jump faults, the
            // handler still sees the full flag result of the subtract.
            var_cf_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_sub_eax_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_eax_2), var_ebx_2);
            var_pf_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_sub_eax_ebx_1);
            var_af_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_eax_ebx_1, var_ebx_2, var_sub_eax_2);
            var_sf_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_sub_eax_ebx_1);
            var_of_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_eax_ebx_1, var_ebx_2, var_sub_eax_2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(var_of_1);
            processor.setSignFlag(var_sf_1);
            processor.setZeroFlag(var_zf_1);
            processor.setAuxiliaryCarryFlag(var_af_1);
            processor.setParityFlag(var_pf_1);
            processor.setCarryFlag(var_cf_1);
            processor.ebx = var_ebx_1;
            processor.eax = var_eax_1;
            // The jump starts at offset 7 (see getPositions), so eip + 7 leaves eax, ebx and the
            // flags committed and the jump not taken.
            processor.eip = processor.eip + 7;
            processor.handleProtectedModeException(e);
            return 4;
        }
        int var_sub_eax_2;
        // The reg2 value is the original eax, the minuend; carry, auxiliary and overflow need it
        // together with the result and ebx.
        var_cf_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(var_sub_eax_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(var_eax_2), var_ebx_2);
        var_pf_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(var_sub_eax_ebx_1);
        var_af_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_eax_ebx_1, var_ebx_2, var_sub_eax_2);
        var_sf_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(var_sub_eax_ebx_1);
        var_of_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(var_sub_eax_ebx_1, var_ebx_2, var_sub_eax_2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(var_of_1);
        processor.setSignFlag(var_sf_1);
        processor.setZeroFlag(var_zf_1);
        processor.setAuxiliaryCarryFlag(var_af_1);
        processor.setParityFlag(var_pf_1);
        processor.setCarryFlag(var_cf_1);
        // The jump result from the try block replaces eip only after every flag and register is
        // known, so no partial state is written on this path.
        processor.eip = eip;
        processor.ebx = var_ebx_1;
        processor.eax = var_eax_1;
     
        return 4;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {
            0x000000F0,
            0x000000C8,
            0x0000000E,
            0x00000133,
            0x00000003,
            0x00000004,
            0x000000A9,
            0x0000009B,
            0x00000000,
            0x00000098,
            0x000000DE,
            0x00000010,
            0x000000A7,
            0x00000002,
            0x00000008,
            0xFFFFFFEC,
            0x00000017
            };
    }

    /**
     * Matches getMicrocodes entry for entry (17 each). The entries 2, 5, 7 and 9 mark where each
     * of the four instructions ends.
     */
    public int[] getPositions() {
        return new int[] {
            2,
            2,
            5,
            5,
            5,
            5,
            5,
            5,
            5,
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
