/*
 * Runs five x86 instructions spanning 20 bytes as one block: two dword loads through DS at
 * addresses built from ECX, a dword store through SS at ESP, a subtract-style flag computation on
 * the second loaded value, and a conditional short jump. Guest registers are read once into locals
 * and written back to the Processor only at exit. Each fault handler therefore commits only the
 * results of instructions that finished, and points EIP at the start of the one that faulted
 * before passing the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_433306865 extends ProtectedModeTemplateBlock {

    public FAST_PM_433306865() {
    }

    /**
     * Every path, normal or faulting, returns 5 (the getX86Count value); on a fault, cpu.eip is
     * already set to the restart point before handleProtectedModeException runs.
     */
    public int execute(Processor cpu) {
        Segment transCS = cpu.cs;
        int transEIP = cpu.eip;
        Segment transDS = cpu.ds;
        int transECX = cpu.ecx;
        int exitEIP;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(transDS);
        // The first load's address combines ECX with the 32-bit displacement 132; nothing is
        // written to cpu until this load succeeds.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, transECX), 132);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // on a fault, commit the state reached so far and restart at the faulting instruction
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, transECX), 132);
            // Nothing has been committed yet, so EIP goes back to the block start (offset 0) and
            // the whole block reruns after the handler.
            exitEIP = transEIP;
            exitEIP += 0;
            cpu.eip = (exitEIP);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(transDS);
        int a0dash = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The second load starts from a reset address and combines ECX with the byte displacement
        // 72.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(a0dash, transECX), 72);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // A fault here means the first instruction completed, so its value goes to EAX and EIP
            // is set to offset 6, where the second load begins; for example, transEIP 0x400 gives
            // 0x406.
            int rega = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            int a0dout = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(a0dout, transECX);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 72);
            cpu.eax = (rega);
            exitEIP = transEIP;
            exitEIP += 6;
            cpu.eip = (exitEIP);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        Segment ss = cpu.ss;
        int espold = cpu.esp;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The store target is SS:ESP; ESP itself is never changed in this block.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), espold);
        // The first loaded value passes through EAX before being stored, so regEax is the EAX
        // value committed on every later exit.
        int regEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        int regStore = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(regEax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr2, regStore);
        } catch (ProcessorException e) {
            // Both loads finished, so ESI and EAX are committed and execution restarts at offset
            // 9, the store.
            int rega = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
            a0dash = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(a0dash, espold);
            cpu.esi = (rega);
            cpu.eax = (regEax);
            exitEIP = transEIP;
            exitEIP += 9;
            cpu.eip = (exitEIP);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int rege = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg1);
        Segment cs = transCS;
        int exip = transEIP;
        // The fall-through EIP is the block start plus its full 20-byte length, the same value
        // getX86Length returns.
        exip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(exip, 20);
        // 9 is the byte displacement handed to the conditional jump below.
        int rege1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int rege2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(rege);

        // Compares ESI with the constant 1966080: only flags derived from the difference are kept,
        // and the difference is never written to a guest register.
        int rega = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1966080);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(rege2, rega);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        // reg1 is reused to hold the original minuend, which the overflow, carry and auxiliary
        // flag helpers need alongside the result and subtrahend.
        reg1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(rege2);

        // Zero, sign and overflow are computed before the jump because its condition reads exactly
        // these three; carry, parity and auxiliary are computed only afterwards.
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, rega, reg1);
        try {
            exip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, exip, rege1, zf, sf, of);
        } catch (ProcessorException e) {
            // A jump fault still commits all six compare flags together with ESI and EAX, and
            // restarts at offset 18, the jump itself.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1, rega);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, rega, reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = (rege);
            cpu.eax = (regEax);
            exitEIP = transEIP;
            exitEIP += 18;
            cpu.eip = (exitEIP);
            cpu.handleProtectedModeException(e);
            return 5;
        }
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg1, rega);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, rega, reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // exip is either the fall-through address or the taken target chosen by the jump helper.
        cpu.eip = (exip);
        cpu.esi = (rege);
        cpu.eax = (regEax);
        return 5;
    }


    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Microcode words pair one-to-one with getPositions; both arrays have 28 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{0xe, 0x134, 0xe5, 0x84, 0xa9, 0x9b, 0x0, 0xe, 0x134, 0x3, 0x48, 0xa9, 0xcf, 0x0, 0x98, 0x5, 0x137, 0xa1, 0x0, 0xcc, 0xa8, 0x0, 0x10, 0xa7, 0x2, 0x8, 0x9, 0x9c};
    }

    public int[] getPositions() {
        // Each entry gives the byte offset reached by the instruction owning the matching
        // microcode; the distinct values 6, 9, 12, 18 and 20 are instruction boundaries, and the
        // fault handlers restart at the earlier ones 0, 6, 9 and 18.
        return new int[]{0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0xc, 0xc, 0xc, 0xc, 0xc, 0x12, 0x12, 0x12, 0x12, 0x12, 0x14, 0x14, 0x14, 0x14};
    }
}
