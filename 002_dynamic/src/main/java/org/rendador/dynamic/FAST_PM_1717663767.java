/*
 * Emulates a two-instruction, 13-byte guest sequence in protected mode. It reads a doubleword from
 * DS at EBX plus a fixed displacement, subtracts zero from it, and takes a conditional jump on the
 * zero flag. The difference only feeds the flags and is never stored in a register. The jump
 * result is computed from CS, the fall-through EIP, an immediate and the zero flag. The six
 * arithmetic flags are written to cpu before EIP. A fault on the load leaves all state untouched;
 * a fault on the jump still commits the flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1717663767 extends ProtectedModeTemplateBlock {

    /**
     * Every path returns 2. Some locals change role partway through: temp_151 holds the memory
     * offset and later the fall-through EIP, and shift_temp_150 holds the loaded value and then
     * the difference.
     */
    public int execute(Processor cpu) {
        int x86Count = 2;
        int temp_149;
        int shift_temp_150;
        int temp_151;
        Segment temp_152;
        Segment shift_temp_152;
        int shift_temp_153;
        int shift_temp_154;
        int shift_temp_155;
        int shift_temp_156;

        temp_152 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective offset is built from a starting zero plus EBX, then the constant
        // displacement is added.
        temp_151 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 2036440);
        try {
            shift_temp_150 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_152, temp_151);
        } catch (ProcessorException procExp) {
            // Fault on the load, the first instruction. EIP is advanced by zero so it still points
            // at the load, and no register or flag has been written yet.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 2036440);
            cpu.eip += 0;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        temp_149 = shift_temp_150;
        shift_temp_152 = cpu.cs;
        // The fall-through address is the current EIP plus the full 13-byte length. It is passed
        // to the jump along with the immediate 106 and the zero flag.
        temp_151 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        shift_temp_153 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(106);
        shift_temp_154 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        shift_temp_150 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_149, shift_temp_154);
        boolean shift_flag_1;
        // Only the zero flag is computed before the jump, because the jump consumes it. The other
        // five flags are built afterwards on both the success path and the fault path.
        shift_flag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(shift_temp_150);
        boolean shift_flag_2;
        boolean shift_flag_3;
        boolean shift_flag_4;
        boolean shift_flag_5;
        boolean shift_flag_6;
        try {
            shift_temp_156 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(shift_temp_152, temp_151, shift_temp_153, shift_flag_1);
        } catch (ProcessorException procExp) {
            // Fault on the jump. The subtraction has finished, so all six flags are computed and
            // written, and EIP advances 7 bytes, the value getPositions gives for the first ten
            // microcodes.
            shift_temp_155 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_149);
            shift_flag_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(shift_temp_155, shift_temp_154);
            shift_flag_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(shift_temp_150);
            shift_flag_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(shift_temp_150, shift_temp_154, shift_temp_155);
            shift_flag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(shift_temp_150);
            shift_flag_6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(shift_temp_150, shift_temp_154, shift_temp_155);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(shift_flag_6);
            cpu.setSignFlag(shift_flag_4);
            cpu.setZeroFlag(shift_flag_1);
            cpu.setAuxiliaryCarryFlag(shift_flag_5);
            cpu.setParityFlag(shift_flag_2);
            cpu.setCarryFlag(shift_flag_3);
            cpu.eip += 7;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_153 = shift_temp_156;
        // reg2 is derived from the original loaded value. It feeds the carry, auxiliary and
        // overflow flags together with the subtrahend in reg1.
        shift_temp_155 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_149);
        shift_flag_3 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(shift_temp_155, shift_temp_154);
        shift_flag_2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(shift_temp_150);
        shift_flag_5 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(shift_temp_150, shift_temp_154, shift_temp_155);
        shift_flag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(shift_temp_150);
        shift_flag_6 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(shift_temp_150, shift_temp_154, shift_temp_155);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(shift_flag_6);
        cpu.setSignFlag(shift_flag_4);
        cpu.setZeroFlag(shift_flag_1);
        cpu.setAuxiliaryCarryFlag(shift_flag_5);
        cpu.setParityFlag(shift_flag_2);
        cpu.setCarryFlag(shift_flag_3);
        // EIP is assigned last, after the flags, with the jump's result held in shift_temp_153.
        cpu.eip = shift_temp_153;
        return x86Count;
    }

    /**
     * Builds a new 14-entry array on each call, the same length as the one from getPositions.
     * Index 12 holds 106, the same value execute passes as the jump's immediate.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[14];
        codes[0] = 14;
        codes[1] = 310;
        codes[2] = 229;
        codes[3] = 4824;
        codes[4] = 169;
        codes[5] = 168;
        codes[6] = 0;
        codes[7] = 16;
        codes[8] = 167;
        codes[9] = 0;
        codes[10] = 2;
        codes[11] = 255;
        codes[12] = 106;
        codes[13] = 417;
        return codes;
    }

    /**
     * Ten entries are 7, which is also the EIP advance used when the jump faults. The last four
     * are 13, equal to getX86Length.
     */
    public int[] getPositions() {
        int[] codes = new int[14];
        codes[0] = 7;
        codes[1] = 7;
        codes[2] = 7;
        codes[3] = 7;
        codes[4] = 7;
        codes[5] = 7;
        codes[6] = 7;
        codes[7] = 7;
        codes[8] = 7;
        codes[9] = 7;
        codes[10] = 13;
        codes[11] = 13;
        codes[12] = 13;
        codes[13] = 13;
        return codes;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 2;
    }

}
