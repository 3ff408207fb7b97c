/*
 * Runs five protected-mode x86 instructions, 13 bytes in all, as one block: it pushes BP through
 * SS, copies SP into BP, loads a word into BX and a selector into ES from SS at BP+4, reads the
 * byte at ES:BX+9, tests it against 16 and makes a conditional jump with offset 10. New register
 * values stay in locals, so the CPU fields change only at an exit. Each catch commits the
 * registers changed before the faulting step, moves eip to that instruction's offset and passes
 * the exception to the processor. Every return gives the instruction count 5.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_558885920 extends ProtectedModeTemplateBlock
{
    public int execute(Processor CPU)
    {
        int ec, addr0, reg0, reg1;

        // SS is read once here and used both for the push and to derive the segment for the later
        // stack loads.
        Segment seg0_ss = CPU.ss;

        int ebp = CPU.ebp;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp = CPU.esp;

        try
        {
            // A fault here comes before any register has changed, so the handler leaves eip where
            // it was and only passes the exception on.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0_ss, reg0, esp);
        }
        catch(ProcessorException e) {CPU.eip += 0; CPU.handleProtectedModeException(e); return 5;}

        Segment seg0_ss2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        // newEsp is derived from the esp read before the push and kept local until an exit writes
        // CPU.esp.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(seg0_ss, esp);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(newEsp);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0);

        // The address starts at zero, adds the new BP and 4, then the MASK16 step wraps it to 16
        // bits, so BP 0xFFFE gives 0x10002, which becomes 0x0002.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        Segment seg1_es;
        try
        {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_ss2, addr0);

                // The selector word is read 2 bytes after the word loaded into reg0.
                addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2);
                reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0_ss2, addr0);

                // Loading ES from reg1 goes through ldtr and gdtr and may fault; CPU.es itself is
                // assigned only at an exit.
                seg1_es = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(CPU, CPU.ldtr, CPU.gdtr, reg1);
        }
        // on a fault, commit the register state reached so far and point eip at the faulting instruction
        catch(ProcessorException e) {CPU.ebp = newEbp; CPU.esp = newEsp; CPU.eip += 3; CPU.handleProtectedModeException(e); return 5;}

        Segment seg1_es2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(seg1_es);

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // BX takes the word read from BP+4, and that new value is then the base for the byte read.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(CPU.ebx, reg0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0, newEbx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 9);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
                reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1_es2, addr0);
        }
        catch(ProcessorException e) {
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx), 9));
CPU.es = seg1_es; CPU.ebp = newEbp; CPU.esp = newEsp; CPU.ebx = newEbx; CPU.eip += 6; CPU.handleProtectedModeException(e); return 5;}

        Segment seg0_cs = CPU.cs;
        // ec starts from CPU.eip as it was on entry plus the block length 13, since eip is not
        // changed before an exit.
        ec = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip, 13);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        // ANDing with 16 keeps only bit 4, so byte 0x35 gives 0x10 (zflag false) and byte 0x2F
        // gives 0 (zflag true).
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // zflag is computed before the try so the fault handler can commit it along with the other
        // flags.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try
        {
                // The jump helper receives ec, offset 10 and zflag, and its result becomes the
                // next eip.
                ec = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_cs, ec, offset, zflag);
        }
        catch(ProcessorException e) {boolean pflag, sflag, oflag, cflag;

cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
CPU.es = seg1_es; CPU.setOverflowFlag(oflag); CPU.setSignFlag(sflag); CPU.setZeroFlag(zflag); CPU.setParityFlag(pflag); CPU.setCarryFlag(cflag); CPU.ebp = newEbp; CPU.esp = newEsp; CPU.ebx = newEbx; CPU.eip += 11; CPU.handleProtectedModeException(e); return 5;}

        boolean pflag, sflag, oflag, cflag;
        // Carry and overflow come from helpers that take no arguments, while parity and sign are
        // derived from the masked byte in reg0.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // CPU.es receives seg1_es, the segment returned by the ES load, not seg1_es2.
        CPU.es = seg1_es;
        CPU.setOverflowFlag(oflag); CPU.setSignFlag(sflag); CPU.setZeroFlag(zflag); CPU.setParityFlag(pflag); CPU.setCarryFlag(cflag);
        CPU.eip = ec;
        CPU.ebp = newEbp; CPU.esp = newEsp; CPU.ebx = newEbx;

        return 5;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Both this array and the positions array have 31 entries, so entries pair up by index.
        return new int[] {31, 4, 19, 17, 5, 7, 3, 4, 1, 9, 3, 2, 52, 15, 85, 0, 59, 18, 3, 9, 1, 22, 26, 16, 57, 39, 0, 2, 8, 10, 45, };
    }

    public int[] getPositions()
    {
        // The positions never decrease and end at 13, the block length. There are five distinct
        // values, matching getX86Count, and 3, 6 and 11 match the eip increments in the fault
        // handlers.
        return new int[] {1, 1, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, };
    }

    public String getDisplayString()
    {
        // Gives toString() followed by one "index: value" line per microcode entry, for example
        // "0: 31".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++) {
            sb.append(i).append(": ").append(micro[i]).append('\n');
        }
        return sb.toString();
    }

}
