/*
 * Runs a two-instruction x86 sequence in protected mode. It compares the 32-bit value at
 * DS:2043792 with zero and takes a short jump of 48 bytes when that value is non-zero. Values are
 * kept in locals and written to the Processor only on exit or inside a catch, so a fault in the
 * load leaves the processor unchanged and a fault in the jump sees the compare's flags. The block
 * reports 9 bytes and 2 instructions, and its two table getters return fixed arrays of 13 entries
 * each.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1286265646 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int clockCounter = 2;

        Segment seg0_0, seg0_1;
        int reg0_0, reg0_1, reg0_2, reg1_0, reg2_0, eip_1, addr0_0;
        boolean oflag_1;
        boolean sflag_1;
        boolean zflag_1;
        boolean aflag_1;
        boolean pflag_1;
        boolean cflag_1;

        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the absolute displacement 2043792 with no base register, taken relative
        // to DS.
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043792);
        try {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {
            // The load is the first instruction, so EIP is moved by 0 bytes and no register or
            // flag has changed before the handler runs.
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043792);
            cpu.eip -=0;
            cpu.handleProtectedModeException(e);
            return clockCounter;
        }
        seg0_1 = cpu.cs;
        eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // eip_1 is the address just past the 9 bytes, and reg0_1 is the 48-byte offset JNZ adds to
        // it when taken.
        reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(48);

        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting 0 leaves the value unchanged, so only the flags matter. The zero flag is set
        // exactly when the loaded value is 0.
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, reg1_0);
        // JNZ needs only the zero flag, so the other five flags are computed after the jump in
        // each exit path.
        zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        try {
            // A loaded value of 0 sets the zero flag, so the jump falls through to eip_1. Any
            // other value, for example 7, lands at eip_1 plus 48.
            eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0_1, eip_1, reg0_1, zflag_1);
        } catch (ProcessorException e) {
            // The compare had already finished, so all six flags are committed. EIP then advances
            // 7 bytes, 9 minus the 2-byte short jump, which leaves it at the jump.
            reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
            cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
            pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
            sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
            oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_1);
            cpu.setSignFlag(sflag_1);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return clockCounter;
        }
        reg2_0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);
        cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_0, reg1_0);
        pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_2);
        oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_2, reg1_0, reg2_0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_1);
        cpu.setSignFlag(sflag_1);
        cpu.setZeroFlag(zflag_1);
        cpu.setAuxiliaryCarryFlag(aflag_1);
        cpu.setParityFlag(pflag_1);
        cpu.setCarryFlag(cflag_1);
        // Only flags and EIP change on this exit, because the compare writes no general register.
        cpu.eip = eip_1;
        return clockCounter;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] microcodes = {
            0xe, 0xe5, 0x2f90, 0xa9, 0xa8, 0x0, 0x10, 0xa7, 
            0x0, 0x2, 0x8, 0x30, 0x17, 
        };
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = {
            0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 0x7, 
            0x7, 0x9, 0x9, 0x9, 0x9, 
        };
        return positions;
    }
}
