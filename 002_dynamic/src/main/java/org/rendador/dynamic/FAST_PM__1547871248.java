/*
 * Executes a fixed run of four protected-mode x86 instructions as one block: push ebx, lea ebx
 * from eax, a dword compare at [ebx + 12], and a short jz. Register and flag results are kept in
 * locals. They are copied into cpu only when the block finishes or when an instruction faults, so
 * each catch commits just the state of the instructions already done. getX86Length, getX86Count
 * and getPositions describe the same 13 bytes and 4 instructions that execute walks through.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1547871248 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Keeps esp from before the push. The push writes at this value, and each later
        // esp_nef_PUSH call derives from it the value stored back to cpu.esp, so cpu.esp is
        // untouched until commit.
        int esp_p_4 = 0;
        int s0 = 0;
        int t1 = 0;
        int t2 = 0;
        Segment ss = null;
        Segment s = null;
        // push ebx
        ss = cpu.ss;
        s0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        esp_p_4 = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(
                ss,
                s0,
                esp_p_4);
        } catch (ProcessorException e) {
            // The push is the first instruction, so a fault here leaves eip at the block start
            // with no register yet written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // lea ebx, [eax - 24]
        s = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Starts a fresh address for the compare; it is extended with the new ebx and 12 further
        // down.
        t2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, -24);
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(t1);
        // The new ebx stays local, so cpu.ebx still holds the pushed value until the block
        // commits.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(t1);
        // cmp dword [ebx + 12], 1919505
        t2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(t2, ebx);
        t2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t2, 12);
        try {
            t1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                s,
                t2);
        } catch (ProcessorException e) {
            // The compare's load faulted: commit the finished push and lea (1 + 3 bytes, hence eip
            // += 4) but no flags, since the compare never completed.
            int esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_p_4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        int loaded = t1;
        int esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_p_4);
        // jz +13
        s = cpu.cs;
        // This 13 is the block length, giving the eip after the jz; the 13 on the next line is the
        // jump displacement.
        t2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int t0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1919505);
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, t0);
        // Only the zero flag is computed before the jump because jz reads nothing else; the other
        // five flags are derived after it.
        boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t1);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(
                s,
                t2,
                t3,
                z);
        } catch (ProcessorException e) {
            // The jump faulted after the compare finished, so the compare's flags and all earlier
            // registers are committed. eip moves past push, lea and the 7-byte compare (1 + 3 + 7
            // = 11).
            int espPushed = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_p_4);
            int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
            boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, t0);
            boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t1);
            boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t1, t0, r2);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t1);
            boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t1, t0, r2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);
            cpu.esp = espPushed;
            cpu.ebx = ebx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        boolean c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, t0);
        boolean p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t1);
        boolean a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t1, t0, r2);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t1);
        boolean o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t1, t0, r2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);
        cpu.setCarryFlag(c);
        // eip is replaced by the target the jump helper returned rather than advanced, so no
        // separate length adjustment follows.
        cpu.eip = target;
        cpu.esp = esp;
        cpu.ebx = ebx;
        // 4 is the number of x86 instructions in the block, matching getX86Count.
        return 4;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {
             199,  514,   14,  307,    3, -24,   79,  200,    0,   14,  310,    3,   12,  169,  168,18961,
              16,  167,    0,    2,    8,   13,   45
        };
    }

    public int[] getPositions() {
        // One entry per microcode, in the same order. Each gives the byte offset at the end of the
        // instruction that microcode belongs to (1 push, 4 lea, 11 cmp, 13 jz). These are the same
        // offsets the catch blocks add to eip.
        return new int[] {
            1, 1, 4, 4, 4, 4, 4, 4, 4, 11, 11, 11, 11, 11, 11, 11, 
            11, 11, 11, 13, 13, 13, 13
        };
    }

}
