/*
 * Runs two x86 instructions as one block. It reads a dword from the DS segment at a constant
 * offset and passes it through the subtraction helpers with a zero second operand. It derives six
 * flags from the result and then lets the zero flag pick the next EIP through a byte-offset
 * conditional jump helper. Working values stay in locals until the end, when the flags are written
 * to the CPU before EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__822121514 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Every exit returns 2, the same value getX86Count reports.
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
                // A fault on the load adds nothing to EIP and writes no flags. EIP stays at the
                // block start, which is offset 0 for the first instruction.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);

                return ret;
        }

        cs = cpu.cs;
        // The fall-through EIP is built from the current EIP and the full block length 9; the jump
        // helper then keeps or replaces it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        // 58 is the jump displacement, and it also appears at index 11 of getMicrocodes.
        i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(58);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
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
            // The flags are committed because the first instruction has finished. 7 is that
            // instruction's length, matching the first nine getPositions entries, so EIP now
            // points at the faulting jump.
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
        // EIP is written last, after the flags, and holds either the fall-through address or the
        // jump target.
        cpu.eip = eip;
        return ret;
    }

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
            58,
            45
        };
    }

    public int[] getPositions() {
        // There is one entry per microcode: 7 marks the nine microcodes of the first instruction
        // and 9 the four of the jump, so the two arrays stay paired at 13 entries.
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
