/*
 * Runs four real-mode x86 instructions as one compiled block: it stores 4 in BL, loads a byte from
 * DS:SI into AL and steps SI by the direction flag, subtracts CL from AL for flags only, then
 * branches on the zero flag. Work happens on local copies of eax, esi and ebx, which are written
 * back at the end. If the load faults, only the finished BL store is written back.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_880851713 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {

        int eax, esi, ebx;
        eax = cpu.eax;
        esi = cpu.esi;
        ebx = cpu.ebx;
        int reg0, reg1, reg2;
        Segment seg0;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        try {
            eax = RealModeUCodeStaticMethods.eax_hef_LODSB_A16_eax_seg0_esi(eax, seg0, esi);
        }
        catch (ProcessorException e) {
            // Only the load can fault. The BL=4 store before it has already run, so it is
            // committed, and eip moves to offset 2 where the load starts; eax and esi stay
            // unchanged.
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4));
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return 4;
        }
        reg1 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4));
        ebx = reg1;
        reg1 = RealModeUCodeStaticMethods.esi_nef_LODSB_A16_esi_dflag(esi, cpu.eflagsDirection);
        esi = reg1;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(cpu.ecx);
        // reg2 keeps the original AL before reg0 is overwritten, because the auxiliary and
        // overflow flag helpers need an operand as well as the result.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // The difference stays in reg0 and is never stored to eax, so the eax written back below
        // is the loaded byte.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean test13 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
        // jump 10 bytes past the block when AL equals CL
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10), test13);
        boolean test17 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean test15 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean test14 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
        boolean test10 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
        boolean test8 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(test15);
        cpu.setSignFlag(test14);
        cpu.setZeroFlag(test13);
        cpu.setAuxiliaryCarryFlag(test17);
        cpu.setParityFlag(test10);
        cpu.setCarryFlag(test8);
        cpu.eip = eip;
        cpu.esi = esi;
        cpu.ebx = ebx;
        cpu.eax = eax;
        // Returns 4, the count from getX86Count, on both the normal and the fault path.
        return 4;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        // 13 microcodes, parallel to getPositions, whose distinct values 2, 3, 5 and 7 mark
        // instruction ends; the last equals getX86Length.
        return new int[] {8, 4, 81, 14, 123, 34, 92, 16, 44, 2, 8, 10, 45};
    }

    public int[] getPositions() {
        return new int[] {2, 2, 2, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return sb.toString();
    }
}
