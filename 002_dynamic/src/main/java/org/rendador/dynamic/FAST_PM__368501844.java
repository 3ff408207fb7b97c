/*
 * Runs a fixed pair of x86 instructions in protected mode. It reads a dword from DS at an offset
 * built from ECX and the byte immediate 116, subtracts the immediate 10 from it, and passes the
 * zero flag of that difference to a conditional jump with an 8-bit displacement. Every step goes
 * through ProtectedModeUCodeStaticMethods helpers into locals, and the Processor's flags and eip
 * are written only after each step that can throw has passed. Each of the two fault points commits
 * what the finished instructions produced, sets eip to the faulting instruction and hands the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__368501844 extends ProtectedModeTemplateBlock {
    public int execute(final Processor cpu) {
        // Returned on every path, faulting or not, so execute always reports 2.
        int x86count = 2;
        final Segment external_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        final int tempNumeric_0 =
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 116);
        // Declared outside the try so that Java's definite-assignment rule lets later steps read
        // it only after the load has succeeded.
        final int reg0_temp_3;
        try {
            reg0_temp_3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(external_0, tempNumeric_0);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 116);
            // A fault in the first instruction leaves eip at the block start, and no register or
            // flag has been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        final Segment seg = cpu.cs;
        // This is eip advanced past the whole 6-byte block; the jump helper works from this value
        // with the displacement 6.
        final int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        final int temp_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        final int immediate_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        final int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_temp_3, immediate_4);
        // Only the zero flag is computed before the branch, because it is the only flag the branch
        // reads; the other five are derived once the branch helper has returned.
        final boolean value = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        final int jump_target_eip;
        try {
            jump_target_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg, eip, temp_2, value);
        } catch(ProcessorException e) {
            // flags of the CMP are committed before the fault is handled
            final int reg2_result = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_temp_3);
            final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_result, immediate_4);
            final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            final boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate_4, reg2_result);
            final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate_4, reg2_result);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(value);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // 4 is the byte length of the compare, the same boundary getPositions gives its
            // microcodes, so the handler sees eip at the faulting jump.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Carry, auxiliary carry and overflow also take reg2_result, which is derived from the
        // loaded operand, alongside the immediate 10 and the difference.
        final int reg2_result = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_temp_3);
        final boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_result, immediate_4);
        final boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        final boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate_4, reg2_result);
        final boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        final boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, immediate_4, reg2_result);
        // The memory-address state is reset before any flag is written, in the same order as in
        // the fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(value);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is assigned last and takes the branch helper's result whether or not the jump was
        // taken.
        cpu.eip = jump_target_eip;
        return x86count;
    }

    public int getX86Length() {
        // The 4 bytes of the compare plus the 2 bytes of the jump.
        return 6;
    }

    public int getX86Count() {
        // Matches the x86count that execute returns.
        return 2;
    }

    public int[] getMicrocodes() {
        // Fourteen entries, paired index for index with the array from getPositions.
        int[] ret = new int[14];
        ret[0] = 14;
        ret[1] = 308;
        ret[2] = 3;
        ret[3] = 116;
        ret[4] = 169;
        ret[5] = 168;
        ret[6] = 10;
        ret[7] = 16;
        ret[8] = 167;
        ret[9] = 0;
        ret[10] = 2;
        ret[11] = 8;
        ret[12] = 6;
        ret[13] = 23;
        return ret;
    }

    public int[] getPositions() {
        // The values 4 and 6 are the same byte boundaries that execute uses for eip: entries 0 to
        // 9 end at 4 and entries 10 to 13 end at 6.
        int[] ret = new int[14];
        ret[0] = 4;
        ret[1] = 4;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;
        return ret;
    }
}
