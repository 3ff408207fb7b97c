/*
 * Runs a fixed block of seven real-mode x86 instructions against a Processor in one call. The
 * block stores AL to the stack segment at BP+6, loads AX with two immediates and pushes them, adds
 * 4 to SP, and makes a relative 16-bit call. Register and flag results are kept in locals and
 * written back to the cpu together at the end. If a memory write throws, that catch block writes
 * back only the state reached so far, moves eip past the instructions already finished, passes the
 * exception to the cpu, and returns early.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each accessor below describes the same 17-byte instruction run that execute carries out, so they
 * must stay consistent with each other.
 */
public class FAST_RM_26373231 extends RealModeTemplateBlock {
    /**
     * Works on local copies of eax, esp, eip and the flags rather than cpu fields, so a failed
     * write does not leave half-updated registers behind.
     */
    public int execute(Processor cpu) {
        int addr0, addr0_base, reg0, reg1, reg2, sp, sum, esp, new_esp, eip, eax;
        boolean of_flag, sf_flag, zf_flag, af_flag, pf_flag, cf_flag;
        Segment seg0, ssp;
        ProcessorException realMode_pex;

        // Returned on every path, whether or not a write fails, and equal to getX86Count.
        int il = 7;

        // ssp keeps the SS segment itself for the later pushes and the call, while seg0 is the
        // segment used for the BP-based store.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ssp = cpu.ss);
        /* MOV [BP+6],AL */
        addr0_base = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0x0, cpu.ebp);
        // Effective offset is BP plus the 8-bit displacement 6.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_base, 0x6);
        // Real-mode offsets are 16 bits, so a BP of 0xFFFE plus 6 wraps to 0x0004 here rather than
        // reaching 0x10004.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // eax carries every AX change from here on and reaches cpu.eax only in a write-back step.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = cpu.eax);
        try {
            // First memory access in the block, so nothing before it has touched cpu state yet.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            realMode_pex = e;

            /* ADD SP,4 */
            esp = cpu.esp;
            sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x4);
            sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, reg1);
            new_esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);

            // The flags come from the ADD result sum; the auxiliary-carry and overflow flags also
            // need the operands, reg1 and reg2, which is derived from the original sp.
            cf_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pf_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            af_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zf_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sf_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            of_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);

            addr0_base = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0x0, cpu.ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_base, 0x6);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

            cpu.setOverflowFlag(of_flag);
            cpu.setSignFlag(sf_flag);
            cpu.setZeroFlag(zf_flag);
            cpu.setAuxiliaryCarryFlag(af_flag);
            cpu.setParityFlag(pf_flag);
            cpu.setCarryFlag(cf_flag);
            cpu.esp = new_esp;
            // 3 is the byte offset that ends the first instruction, matching the first 0x3 entry
            // in getPositions.
            cpu.eip += 3;
            cpu.handleRealModeException(realMode_pex);
            return il;
        }
        /* MOV AX,0x49 */
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x49);
        // Only the low 16 bits of eax change; the upper half is kept.
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);

        /* PUSH AX : 1 bytes */
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);

        /* ADD SP,4 */
        esp = cpu.esp;
        // The ADD is computed before the first push, and that push writes to the stack through
        // new_esp.
        sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x4);
        sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, reg1);
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ssp, reg0, new_esp);
        } catch (ProcessorException e) {
            realMode_pex = e;

            cf_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pf_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            af_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zf_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sf_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            of_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of_flag);
            cpu.setSignFlag(sf_flag);
            cpu.setZeroFlag(zf_flag);
            cpu.setAuxiliaryCarryFlag(af_flag);
            cpu.setParityFlag(pf_flag);
            cpu.setCarryFlag(cf_flag);
            cpu.esp = new_esp;
            cpu.eax = eax;
            // Offset 9 ends the first PUSH AX, so execution resumes after it.
            cpu.eip += 9;
            cpu.handleRealModeException(realMode_pex);
            return il;
        }
        /* MOV AX,0x40 */
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x40);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);

        /* PUSH AX : 1 bytes */
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // Adjusts the stack pointer for the second push before the write, which then uses the
        // adjusted value.
        new_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(new_esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ssp, reg0, new_esp);
        } catch (ProcessorException e) {
            realMode_pex = e;

            cf_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pf_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            af_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zf_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sf_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            of_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of_flag);
            cpu.setSignFlag(sf_flag);
            cpu.setZeroFlag(zf_flag);
            cpu.setAuxiliaryCarryFlag(af_flag);
            cpu.setParityFlag(pf_flag);
            cpu.setCarryFlag(cf_flag);
            cpu.esp = new_esp;
            cpu.eax = eax;
            // 13 is the offset that ends MOV AX,0x40; the pushes and the call are counted from
            // there.
            cpu.eip += 13;
            cpu.handleRealModeException(realMode_pex);
            return il;
        }
        /* CALL rel16 */
        new_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(new_esp);
        // The return address is taken from the current eip and the 0x11-byte block length, which
        // matches getX86Length.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x11);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ssp, new_esp, eip);
        } catch (ProcessorException e) {
            realMode_pex = e;

            cf_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pf_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            af_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            zf_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sf_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            of_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of_flag);
            cpu.setSignFlag(sf_flag);
            cpu.setZeroFlag(zf_flag);
            cpu.setAuxiliaryCarryFlag(af_flag);
            cpu.setParityFlag(pf_flag);
            cpu.setCarryFlag(cf_flag);
            cpu.esp = new_esp;
            cpu.eax = eax;
            // 14 is the offset of the CALL itself, so a failed write leaves eip pointing at the
            // call.
            cpu.eip += 14;
            cpu.handleRealModeException(realMode_pex);
            return il;
        }
        // The stack pointer is finalised only after the return-address write succeeds.
        new_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(new_esp);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x1cd3);
        // The call target is the return address combined with the 16-bit displacement 0x1cd3.
        eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, reg0);

        // The flags are recomputed from the ADD values still held in sum, sp and reg1, because no
        // later instruction in the block changes them.
        cf_flag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        pf_flag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
        af_flag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        zf_flag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        sf_flag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        of_flag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(of_flag);
        cpu.setSignFlag(sf_flag);
        cpu.setZeroFlag(zf_flag);
        cpu.setAuxiliaryCarryFlag(af_flag);
        cpu.setParityFlag(pf_flag);
        cpu.setCarryFlag(cf_flag);

        // eip is written only on this successful path; each failure path adjusts cpu.eip instead.
        cpu.eip = eip;
        cpu.esp = new_esp;
        cpu.eax = eax;
        return il;
    }

    /**
     * 17 bytes, the offset where the last entry of getPositions ends.
     */
    public int getX86Length() { return 17; }

    /**
     * One count for each of the seven instructions: ADD, MOV, MOV, PUSH, MOV, PUSH, CALL.
     */
    public int getX86Count() { return 7; }

    /**
     * 28 codes, one for each entry in getPositions at the same index.
     */
    public int[] getMicrocodes() {
        return new int[] {
      19,
      27,
      4,
      20,
      33,
      35,
      34,
      5,
      7,
      3,
      6,
      1,
      66,
      0,
      13,
      73,
      12,
      6,
      4,
      13,
      64,
      12,
      6,
      4,
      2,
      13,
      7379,
      28,
    };
    }

    /**
     * Each entry is the byte offset just past the instruction that owns the microcode at the same
     * index. For example, the first six are 0x3 and the last four are 0x11.
     */
    public int[] getPositions() {
        return new int[] {
      0x3,
      0x3,
      0x3,
      0x3,
      0x3,
      0x3,
      0x6,
      0x6,
      0x6,
      0x6,
      0x6,
      0x6,
      0x6,
      0x6,
      0x9,
      0x9,
      0x9,
      0xa,
      0xa,
      0xd,
      0xd,
      0xd,
      0xe,
      0xe,
      0x11,
      0x11,
      0x11,
      0x11,
    };
    }

    /**
     * Prints toString on the first line, then one "index: code" line per microcode, for example
     * "0: 19" first and "27: 28" last.
     */
    public String getDisplayString() {
        StringBuilder display_builder = new StringBuilder();
        display_builder.append(toString());
        display_builder.append('\n');
        int[] microcodes = getMicrocodes();

        for (int i = 0; i < microcodes.length; i++) {
            display_builder.append(i);
            display_builder.append(": ");
            display_builder.append(microcodes[i]);
            display_builder.append('\n');
        }
        return display_builder.toString();
    }
}
