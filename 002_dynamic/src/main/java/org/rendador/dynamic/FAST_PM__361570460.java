/*
 * Runs a fixed block of seven x86 instructions, 12 bytes long, against a protected-mode Processor.
 * It works on local copies of registers and writes them back to the processor only when a path
 * ends. Four stack writes store ebx, edx, esi and ebp through ss. A dword is then read from ds at
 * eax plus 72 and compared with zero, and a conditional jump picks the next eip. Each step that
 * can throw has its own catch, which commits the state already finished, moves eip to that
 * instruction's byte offset and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__361570460 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7, the instruction count, on every path, including each exception path after the
     * processor has handled the exception.
     */
    public int execute(Processor me) {
        Segment seg;
        Segment dataSeg;
        Segment codeSeg;
        int off;
        int addr;
        int eax;
        int value;
        int reg0;
        int reg1;
        int reg2;
        boolean cf;
        boolean pf;
        boolean af;
        boolean zf;
        boolean sf;
        boolean of;
        
        // ss is read once and used by every push; off carries the stack offset from step to step,
        // and me.esp is not written until a path ends.
        seg = me.ss;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(me.ebx);
        off = me.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, off);
        } catch (ProcessorException e) {
        // eip is advanced to the faulting instruction before the exception is handled
        me.eip += 0;
            me.handleProtectedModeException(e);
            return 7;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(me.edx);
        // Each PUSH step derives the next offset from the previous one before the next write, so a
        // catch that writes off commits the stack pointer left by the pushes already done.
        off = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, off);
        } catch (ProcessorException e) {
        me.esp = off;
            me.eip += 1;
            me.handleProtectedModeException(e);
            return 7;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(me.esi);
        off = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, off);
        } catch (ProcessorException e) {
        me.esp = off;
            me.eip += 2;
            me.handleProtectedModeException(e);
            return 7;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(me.ebp);
        off = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, off);
        } catch (ProcessorException e) {
        me.esp = off;
            me.eip += 3;
            me.handleProtectedModeException(e);
            return 7;
        }
        // The effective address is 0 plus eax plus the immediate 72; with eax at 0x1000 it is
        // 0x1048 in ds.
        dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(me.ds);
        eax = me.eax;
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 72);
        try {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, addr);
        } catch (ProcessorException e) {
        // The catch also copies eax into edx and advances the stack offset once more, then commits
        // both with eip 6 bytes into the block.
        int temp_EDX_storage = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            off = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 72);
        me.esp = off;
            me.edx = temp_EDX_storage;
            me.eip += 6;
            me.handleProtectedModeException(e);
            return 7;
        }
        // edx's new value stays in a temporary and reaches me.edx only at the end, so a jump
        // exception below still sees the old register until its own catch commits it.
        int temp_EDX_storage = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        // off keeps the previous stack pointer; the exception path pushes again from it
        int newOff = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
        codeSeg = me.cs;
        // 12 is the block's byte length, so addr starts as the eip just past the block; the
        // immediate 12 is also loaded into reg2 and passed to the jump step.
        addr = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(me.eip, 12);
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // reg1 holds the immediate 0, and zf comes from the result of this subtraction, so whether
        // the jump is taken depends on the loaded dword compared with 0.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        try {
            // Only zf is known at this point; the other five flags are derived after the jump step
            // succeeds, or inside the catch.
            addr = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(codeSeg, addr, reg2, zf);
        } catch (ProcessorException e) {
        int temp_EDX_storage_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            off = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, off);
            // The catch computes the same six flags as the success path and commits them with esp
            // and edx, with eip 10 bytes in, at the jump.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        me.setOverflowFlag(of);
            me.setSignFlag(sf);
            me.setZeroFlag(zf);
            me.setAuxiliaryCarryFlag(af);
            me.setParityFlag(pf);
            me.setCarryFlag(cf);
        me.esp = off;
            me.edx = temp_EDX_storage_0;
            me.eip += 10;
            me.handleProtectedModeException(e);
            return 7;
        }
        // reg2 is derived from value alone and feeds the carry, auxiliary and overflow
        // calculations together with reg0 and reg1.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // MEM_RESET runs after the last flag calculation on both the success path and the
        // jump-exception path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        me.setOverflowFlag(of);
        me.setSignFlag(sf);
        me.setZeroFlag(zf);
        me.setAuxiliaryCarryFlag(af);
        me.setParityFlag(pf);
        me.setCarryFlag(cf);
        // The success path commits eip from the jump step, the stack offset after the fourth push
        // and the new edx.
        me.eip = addr;
        me.esp = newOff;
        me.edx = temp_EDX_storage;
        return 7;
    }

    /**
     * The block's byte length, matching the 12 used for the eip update and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * The instruction count, the same 7 that execute returns.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * 24 microcode values, one for each entry of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {199, 514, 220, 514, 204, 514, 241, 514, 152, 209, 14, 307, 3, 72, 169, 168, 0, 16, 167, 0, 2, 8, 12, 23};
    }

    /**
     * The byte offset after each microcode's instruction; the seven distinct values 1, 2, 3, 4, 6,
     * 10 and 12 mark the seven instructions, and 6 and 10 match the eip increments in the catches.
     */
    public int[] getPositions() {
        return new int[] {1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12};
    }

}
