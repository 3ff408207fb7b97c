/*
 * Executes a two-instruction x86 block. It loads a dword from DS at a fixed offset, computes
 * subtraction flags against an immediate zero through the helper methods, and branches on the
 * resulting zero flag with an 8-bit displacement. The CPU's flags and EIP are updated only after
 * each step has succeeded, or at the point where a step faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__822122444 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // 2 is the number of x86 instructions in the block, as getX86Count also returns; it is
        // returned on every path.
        int ret = 2;

        Segment seg0;
        int addr0;

        int reg0;
        
        int reg1;
        
        int reg2;
        
        boolean cflag;

        Segment cs;
        int eip;

        boolean pflag;

        int i0;

        boolean aflag;

        boolean sflag;

        boolean oflag;

        boolean zflag;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228716);

        try {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228716);
                // Nothing has executed yet, so EIP is left unchanged and no flags are set before
                // the exception is handed to the CPU.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);

                return ret;
        }

        cs = cpu.cs;
        // The result starts as the address just past all 9 bytes, which is the not-taken branch
        // target.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // 28 is the signed byte displacement for the jump; index 11 of getMicrocodes carries the
        // same value.
        i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        // reg2 keeps the value from before the subtraction, because the carry, auxiliary and
        // overflow helpers need both the old operands and the result.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, i0, zflag);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // The flags from the completed first instruction are kept. Advancing by 7 (its length,
            // per getPositions) points EIP at the jump that raised the exception.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);

            return ret;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        return ret;
    }

    /**
     * The length 9 is the sum of the first instruction's 7 bytes and the jump's 2.
     */
    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
            14,
            229,
            492,
            169,
            168,
            0,
            16,
            167,
            0,
            2,
            8,
            28,
            45
        };
    }

    public int[] getPositions() {
        // Each entry is the byte offset reached after the matching microcode's instruction: 7 for
        // the load-and-subtract part and 9 for the jump.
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
