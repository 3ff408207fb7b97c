/*
 * Runs a fixed run of three real-mode x86 instructions in one call: a byte string move from DS:SI
 * to ES:DI, a byte add of two operands read from ebx, and a conditional jump on that add's zero
 * flag. execute reads registers from the Processor, passes them through RealModeUCodeStaticMethods
 * helpers one step at a time, and writes registers, flags and eip back at the end. The other
 * methods describe the block with constant tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_716118193 extends RealModeTemplateBlock {
    public int execute(Processor cpu) {
        // The same exit index is returned on both the fault path and the normal path.
        final int exitIndex = 3;
        Segment es = cpu.es;
        int offset = cpu.edi;
        Segment ds = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int src = cpu.esi;
        try {
            // The memory write runs first, so if it throws, no register, flag or eip has been
            // changed yet.
            RealModeUCodeStaticMethods.memorywrite_hef_MOVSB_A16_es_edi_seg0_esi(es, offset, ds, src);
        } catch (ProcessorException e) {
            // Adding zero leaves eip at the block's start when the exception handler runs.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return exitIndex;
        }
        int tmp0 = cpu.ebx;
        // Both add operands come from the same ebx value, so the byte is added to itself. The
        // result goes back into ebx before esi and edi move.
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(tmp0);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_BH_ebx(tmp0);
        int reg0_add_reg1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        tmp0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(tmp0, reg0_add_reg1);
        cpu.ebx = tmp0;
        boolean tmp1;
        // The direction flag is handed to both index helpers, so esi and edi step the same way.
        tmp1 = cpu.eflagsDirection;
        int tmp2 = RealModeUCodeStaticMethods.esi_nef_MOVSB_A16_dflag_esi(tmp1, src);
        cpu.esi = tmp2;
        tmp2 = RealModeUCodeStaticMethods.edi_nef_MOVSB_A16_dflag_edi(tmp1, offset);
        cpu.edi = tmp2;
        int eip = cpu.eip;
        final int UPDATE_EIP0_length = 5;
        tmp2 = UPDATE_EIP0_length;
        // eip first moves past all five bytes of the block, and the jump offset 3 below is applied
        // from that point.
        tmp2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, tmp2);
        eip = tmp2;
        // conditional jump taken on the zero flag of the byte add
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        tmp1 = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(reg0_add_reg1);
        tmp2 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eip, jumpOffset, tmp1);
        eip = tmp2;
        boolean tmp3;
        tmp3 = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_add_reg1);
        boolean tmp5;
        tmp5 = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(reg0_add_reg1);
        boolean tmp6;
        // reg2 is derived from the first operand and feeds only the auxiliary-carry and overflow
        // helpers.
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        tmp6 = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_add_reg1, reg1, reg2);
        boolean tmp8;
        tmp8 = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(reg0_add_reg1);
        boolean tmp4;
        tmp4 = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_add_reg1, reg1, reg2);
        // Flags are written only after every flag value has been computed from the sum, and eip is
        // stored last.
        cpu.setOverflowFlag(tmp4);
        cpu.setSignFlag(tmp8);
        cpu.setZeroFlag(tmp1);
        cpu.setAuxiliaryCarryFlag(tmp6);
        cpu.setParityFlag(tmp5);
        cpu.setCarryFlag(tmp3);
        cpu.eip = eip;
        return exitIndex;
    }

    /**
     * Must match UPDATE_EIP0_length in execute.
     */
    public int getX86Length() {
        return 5;
    }

    /**
     * Three x86 instructions are covered: the move, the add and the jump.
     */
    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        int[] ret = new int[11];
        ret[0] = 14;
        ret[1] = 112;
        ret[2] = 65;
        ret[3] = 64;
        ret[4] = 20;
        ret[5] = 58;
        ret[6] = 62;
        ret[7] = 2;
        ret[8] = 8;
        ret[9] = 3;
        ret[10] = 23;
        return ret;
    }

    /**
     * There is one entry per microcode, the same length as getMicrocodes. The values never
     * decrease, and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[11];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 5;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        return ret;
    }

    /**
     * Prints toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] microcodes;
        microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
