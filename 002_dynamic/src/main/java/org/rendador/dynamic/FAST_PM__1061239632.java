/*
 * Runs a two-instruction block in one call. It reads a dword from DS at a fixed address, subtracts
 * 0 from it, and branches on the resulting zero flag with an 8-bit displacement of 98. The flags
 * and EIP are written to cpu only at the end, or in a catch just before a ProcessorException is
 * passed to cpu.handleProtectedModeException. execute uses the same 9-byte length that
 * getX86Length reports. It returns the same count of 2 that getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1061239632 extends ProtectedModeTemplateBlock {

    /**
     * Returns 2 on every path, equal to getX86Count, whether the block falls through, branches or
     * faults.
     */
    public int execute(Processor cpu) {
        Segment pm__ds, pm_D_cs;
        boolean sub_F_of, sub_F_sf, sub_F_zf, sub_F_af, sub_F_pf, sub_F_cf;
        int pm__0, pm_eip, pm__0_0, pm__0_1, pm__0_2, pm__0_3, pm__0_4;
        pm__ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        pm__0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036740);
        try {
            // A fault here comes before any instruction has finished. EIP therefore stays at the
            // block start (the += 0 below), and no flag has been touched.
            pm__0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(pm__ds, pm__0);
        } catch (ProcessorException pe) {
            pm__0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036740);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }

        pm_D_cs = cpu.cs;
        // pm_eip is the address just past all 9 bytes. The branch works from this value, not from
        // cpu.eip, and it becomes cpu.eip only if nothing faults.
        pm_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        pm__0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(98);
        pm__0_2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        pm__0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(pm__0_0, pm__0_2);
        // Only the zero flag is computed before the branch, because the branch needs it. The other
        // five flags are derived afterwards from the same operands, pm__0_3 and pm__0_2, plus
        // pm__0_4, which comes from the loaded dword.
        sub_F_zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(pm__0_3);
        try {
            pm_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(pm_D_cs, pm_eip, pm__0_1, sub_F_zf);
        } catch (ProcessorException pe) {
            // The fault belongs to the branch, not the subtraction, so the subtraction's six flags
            // are rebuilt and committed here exactly as on the normal path.
            pm__0_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(pm__0_0);
            sub_F_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(pm__0_4, pm__0_2);
            sub_F_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(pm__0_3);
            sub_F_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(pm__0_3, pm__0_2, pm__0_4);
            sub_F_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(pm__0_3);
            sub_F_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(pm__0_3, pm__0_2, pm__0_4);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(sub_F_of);
            cpu.setSignFlag(sub_F_sf);
            cpu.setZeroFlag(sub_F_zf);
            cpu.setAuxiliaryCarryFlag(sub_F_af);
            cpu.setParityFlag(sub_F_pf);
            cpu.setCarryFlag(sub_F_cf);
            // Offset 7 is where the branch begins, matching the step from 7 to 9 in getPositions.
            // The handler therefore sees EIP at the faulting instruction, with the earlier one
            // fully applied.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return 2;
        }

        pm__0_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(pm__0_0);
        sub_F_cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(pm__0_4, pm__0_2);
        sub_F_pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(pm__0_3);
        sub_F_af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(pm__0_3, pm__0_2, pm__0_4);
        sub_F_sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(pm__0_3);
        sub_F_of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(pm__0_3, pm__0_2, pm__0_4);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(sub_F_of);
        cpu.setSignFlag(sub_F_sf);
        cpu.setZeroFlag(sub_F_zf);
        cpu.setAuxiliaryCarryFlag(sub_F_af);
        cpu.setParityFlag(sub_F_pf);
        cpu.setCarryFlag(sub_F_cf);
        // On success EIP takes whichever value eip_nef_JNZ_O8_cs_eip_reg0_zflag returned from
        // pm_eip, the displacement and the zero flag.
        cpu.eip = pm_eip;

        return 2;
    }

    public int getX86Length() { return 9; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() {
        int[] dst = new int[13];
        dst[0] = 14; dst[1] = 229; dst[2] = 5124; dst[3] = 169; dst[4] = 168; dst[5] = 0; dst[6] = 16; dst[7] = 167; dst[8] = 0; dst[9] = 2; dst[10] = 8; dst[11] = 98; dst[12] = 23; 
        return dst;
    }
    /**
     * Has the same length as getMicrocodes. Each entry gives the byte offset, 7 or 9, tied to the
     * microcode at the same index.
     */
    public int[] getPositions() {
        int[] dst = new int[13];
        dst[0] = 7; dst[1] = 7; dst[2] = 7; dst[3] = 7; dst[4] = 7; dst[5] = 7; dst[6] = 7; dst[7] = 7; dst[8] = 7; dst[9] = 9; dst[10] = 9; dst[11] = 9; dst[12] = 9; 
        return dst;
    }
}
