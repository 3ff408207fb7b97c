/*
 * Executes two protected-mode x86 instructions as one block: a dword compare of [ebx + 112]
 * against 8, then a jnl decided by the compare's overflow and sign flags. The loaded value is kept
 * local, and the jump target is computed before any flag is written to cpu. Flags and eip are
 * committed together at the end or in the jump's catch. getX86Length and getX86Count report the 6
 * bytes and 2 instructions the method walks through.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1548089053 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int s0 = 0;
        int t1 = 0;
        int t2 = 0;
        Segment s = null;
        // cmp dword [ebx + 112], 8
        s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, 112);
        try {
            s0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                s,
                t1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 112);
            // The compare is the first instruction, so a failed load leaves eip and all flags as
            // they were.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int loaded = s0;
        // jnl +45
        s = cpu.cs;
        // 6 is the block length, so t1 is the eip after the jnl; the 45 below is the jump
        // displacement.
        t1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(45);
        int t0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        s0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, t0);
        int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        // Overflow and sign are computed ahead of the jump because jnl depends on both; the carry,
        // parity, auxiliary and zero flags wait until after it.
        boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(s0, t0, r2);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(s0);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(
                s,
                t1,
                t2,
                o,
                sign);
        } catch (ProcessorException e) {
            // The jump faulted after the compare completed, so all six compare flags are committed
            // and eip advances by the 4-byte compare only.
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, t0);
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(s0);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(s0, t0, r2);
            boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(s0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, t0);
        boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(s0);
        boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(s0, t0, r2);
        boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(s0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);
        cpu.setCarryFlag(c);
        // eip takes the helper's returned target directly instead of being advanced, covering both
        // the taken and the fall-through case.
        cpu.eip = target;
        // 2 matches getX86Count and is returned on every path, including the two catch blocks.
        return 2;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[] {
             14,  310,    3,  112,  169,  168,    8,   16,  167,    0,    2,    8,   45,  149
        };
    }

    public int[] getPositions() {
        // Pairs index-for-index with getMicrocodes: entries of 4 belong to the compare ending at
        // byte 4, and entries of 6 to the jnl ending at byte 6.
        return new int[] {
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6
        };
    }

}
