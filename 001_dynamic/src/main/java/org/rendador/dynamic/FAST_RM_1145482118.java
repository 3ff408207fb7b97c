/*
 * Emulates a 22-byte real-mode block of ten instructions: it pushes SI, ES and BP, loads ES from
 * DX, sets BP from SP, pushes the word at SS:[BP+8], copies AX into SI, loads AX and DX from
 * ES:[SI+22] and ES:[SI+24], and jumps short by -34. Registers are read into locals, updated
 * there, and written back to the Processor only at the end or in a catch block. Each memory access
 * or segment load may throw ProcessorException. Each catch commits the registers changed so far,
 * advances EIP by a fixed byte count, passes the exception to handleRealModeException and returns
 * the full count of 10.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Executes a fixed ten-instruction real-mode block that pushes registers, builds a BP frame,
 * reloads ES and reads two words through ES:SI. It ends in a relative jump of -34 from the end of
 * the 22-byte block.
 */
public class FAST_RM_1145482118 extends RealModeTemplateBlock
{
public FAST_RM_1145482118() {
super();
}

public int execute(org.rendador.emulator.processor.Processor cpu) {
        int ebp = cpu.ebp;
        int reg0;
        int reg1;
        Segment seg0;
        int addr0;
        int esp = cpu.esp;
        int esi = cpu.esi;
        int edx = cpu.edx;
        int eax = cpu.eax;
        Segment es = cpu.es;
        int eip;
        int x86Count = getX86Count();

        Segment ss = cpu.ss;
        int length;

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        try {
            // The write uses ESP as it was before this push, and ESP is lowered only afterwards. A
            // fault here therefore leaves cpu.esp untouched, and the catch stores nothing but EIP.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);

        } catch (ProcessorException e) {
            length = 0;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // ESP is lowered for the first push only after its write succeeded, and the second push
        // then writes at this lower value.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);

        } catch (ProcessorException e) {
            // Commits the ESP decrement of the first push, which completed.
            cpu.esp = esp;
            length = 1;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);

        } catch (ProcessorException e) {
            cpu.esp = esp;
            length = 2;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            // Loading ES can fault. The handler then finishes the already-computed ESP, BP and SI
            // updates from the earlier pushes and moves before storing them, and advances EIP by 7
            // to the ES load.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, es);

        } catch (ProcessorException e) {
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0);
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.esi = esi;
            length = 7;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This decrement completes the BP push, and BP is then set to the resulting SP. With
        // SP=0x100 on entry, BP becomes 0xFA and [BP+8] addresses 0x102, two bytes above the entry
        // stack top.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
        // Offsets wrap at 16 bits, so BP=0xFFFA plus 8 gives 0x0002, not 0x10002.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // The fourth push writes at the current ESP, but its decrement is deferred until after
            // the two ES reads below. That is why the later catch blocks apply it themselves.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);

        } catch (ProcessorException e) {
            // Each catch block recomputes addr0 and the register moves that precede in program
            // order, so the committed state matches execution up to the faulting instruction.
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.es = es;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp;
            length = 9;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // seg0 is taken from the local es, so these reads use the segment loaded from DX above,
        // not the one on entry.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // SI gets AX before AX is overwritten by the first ES read, so both reads address from the
        // old AX. For example, AX=0x1000 gives offsets 0x1016 and 0x1018.
        esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, reg0);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, esi);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            // The word read lands in reg0, but AX is written only after the second read succeeds,
            // so AX is intact if this read faults.
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);

        } catch (ProcessorException e) {
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, esi);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 22);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.es = es;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp;
            length = 12;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, esi);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 24);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            // The second word is held in reg1 so that reg0 still carries the first word for AX.
            reg1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);

        } catch (ProcessorException e) {
            // The first read has already succeeded here, so its word is committed to AX together
            // with the deferred push decrement.
            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, esi);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 24);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.es = es;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.eax = eax;
            length = 16;
            cpu.eip += length;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
        edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, reg1);
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        eip = cpu.eip;
        // Net effect of the jump: EIP moves 22 past the block start and then back 34. A block at
        // 0x0100 therefore continues at 0x00F4.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 22);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-34);
        eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(eip, reg0);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.eip = eip;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = esp;
        cpu.edx = edx;
        cpu.eax = eax;

        return x86Count;
    }

    public int[] getMicrocodes() {
        int[] ucode = {
                  48,  4, 67,  4, 31,  4, 19, 17,  6, 40, 38, 55,  5,  7,  3,  8,
                   1,  9,  4,  0, 59, 43,  3, 22,  1,  9, 12,  0, 59, 43,  3, 24,
                   1,  9, 42,  0,  2,  8,-34, 70
        };

        return ucode;
    }

    /**
     * Entries are nondecreasing end offsets and end at 22, the value of getX86Length. A run of
     * equal values marks the microcodes of one instruction.
     */
    public int[] getPositions() {
        int[] positions = {
                   1,  1,  2,  2,  3,  3,  5,  5,  7,  7,  9,  9, 12, 12, 12, 12,
                  12, 12, 12, 12, 16, 16, 16, 16, 16, 16, 16, 16, 20, 20, 20, 20,
                  20, 20, 20, 20, 22, 22, 22, 22
        };

        return positions;
    }

    public int getX86Length() {
        return 22;
    }

    public int getX86Count() {
        return 10;
    }

    /**
     * Lists toString() and then one "index: microcode" line per entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');

        int[] ucode = getMicrocodes();
        for (int i = 0; i < ucode.length; i ++)
            builder.append(i).append(": ").append(ucode[i]).append('\n');

        return builder.toString();
    }
}
