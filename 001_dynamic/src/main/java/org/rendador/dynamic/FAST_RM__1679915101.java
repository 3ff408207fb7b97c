/*
 * Runs a fixed run of six real-mode x86 instructions, 12 bytes long, as straight-line Java. It
 * reads a 16-bit word from the stack segment at BP+20, ORs 64 into its low byte and writes the
 * word back. It then copies BP into SP, pops a word into BP and returns by popping EIP. Each step
 * passes its result to the next through locals, and CPU registers and flags are written only at
 * the end or in the catch block of the step that failed. The length, count, microcode and position
 * methods describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1679915101 extends RealModeTemplateBlock {
    /**
     * Returns 6, the instruction count, on success and on every fault path. A catch block commits
     * only the registers changed by instructions that had already finished. It also moves EIP
     * forward by the faulting instruction's byte offset within the block, then hands the exception
     * to handleRealModeException.
     */
    public int execute(final Processor cpu) {
        Segment base0 = cpu.ss;
        Segment base1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(base0);
        int reg0 = cpu.ebp;
        int reg1 = 0;
        int reg2 = 20;
        // The offset is BP plus the displacement 20, then passed through the 16-bit mask step. For
        // example, BP 0x0100 gives offset 0x0114 in SS.
        int reg3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(reg1, reg0);
        int reg4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg3, reg2);
        int reg5 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg4);
        int reg6;
        try {
            // This load can throw before any CPU state has changed, so its handler only adds 0 to
            // EIP and reports the exception.
            reg6 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(base1, reg5);
        } catch (ProcessorException e) {
        int toReg0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, reg0);
        int toReg1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(toReg0, reg2);
        int toReg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(toReg1);
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return 6;
        }
        int reg7 = reg6;
        int reg8 = reg7;
        Segment fromReg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(base0);
        int reg9 = reg0;
        int reg10 = 20;
        // The store address is rebuilt from the same BP and displacement after a reset step, so
        // the write goes to the word just read.
        int reg11 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int reg12 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(reg11, reg9);
        int reg13 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(reg12, reg10);
        int reg14 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(reg13);
        int reg16 = reg8;
        // The loaded word replaces the low 16 bits of the local EAX copy. AL is then taken out,
        // ORed with 64 and merged back; for example AL 0x81 becomes 0xC1.
        int reg17 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg16);
        int reg18 = reg17;
        int reg19 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg18);
        int reg20 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        int reg21 = RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg19, reg20);
        int reg22 = reg21;
        int reg23 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(reg18, reg22);
        int reg24 = reg23;
        int reg25 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(reg24);
        try {
            // The word written back is AX after the OR, so only bit 6 of its low byte can differ
            // from what was read.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(fromReg0, reg14, reg25);
        } catch (ProcessorException e) {
            // The store is the third instruction, at byte offset 5. The OR before it has finished,
            // so its flags and the new EAX are committed before the exception is reported.
            boolean toFlag0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean toFlag1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag2 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag3 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag4 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        int toReg0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int toReg1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(toReg0, reg9);
        int toReg2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(toReg1, reg10);
        int toReg3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(toReg2);
        cpu.setOverflowFlag(toFlag4);
        cpu.setSignFlag(toFlag3);
        cpu.setZeroFlag(toFlag2);
        cpu.setParityFlag(toFlag1);
        cpu.setCarryFlag(toFlag0);
        cpu.eax = reg24;
        cpu.eip += 5;
        cpu.handleRealModeException(e);
        return 6;
        }
        int reg33 = reg9;
        int reg39 = cpu.esp;
        // SP takes BP's value, which discards whatever the stack held above the frame before the
        // pop.
        int reg40 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(reg33);
        int reg41 = reg40;
        int reg42 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(reg39, reg41);
        int reg43 = reg42;
        try {
            // The pop reads from the stack pointer that already equals BP. ESP is only advanced
            // afterwards, at the separate POP step, so a failed read leaves SP at BP.
            reg43 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(base0, reg43);
        } catch (ProcessorException e) {
            // The fault is in the pop at offset 10. SP=BP has completed, so ESP is committed as
            // reg42 while EBP stays unchanged.
            boolean toFlag0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean toFlag1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag2 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag3 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag4 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(toFlag4);
        cpu.setSignFlag(toFlag3);
        cpu.setZeroFlag(toFlag2);
        cpu.setParityFlag(toFlag1);
        cpu.setCarryFlag(toFlag0);
        cpu.esp = reg42;
        cpu.eax = reg24;
        cpu.eip += 10;
        cpu.handleRealModeException(e);
        return 6;
        }
        int reg44 = reg43;
        int reg45 = reg44;
        int reg46 = reg42;
        int reg47 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg46);
        int reg48 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg47);
        int reg49 = reg48;
        int reg50 = reg49;
        int reg51 = reg50;
        try {
            // The return address is read using the ESP value after the pop of BP, which is the
            // next word up the stack.
            reg50 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(base0, reg51);
        } catch (ProcessorException e) {
        // When RET faults at offset 11, the pop into BP has finished. EBP is therefore rebuilt
        // from the popped word, and ESP is set past it.
        int reg52 = reg33;
        int reg53 = reg45;
        int toReg0 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg52, reg53);
        int reg54 = toReg0;
            boolean toFlag0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean toFlag1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag2 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag3 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg22);
            boolean toFlag4 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(toFlag4);
        cpu.setSignFlag(toFlag3);
        cpu.setZeroFlag(toFlag2);
        cpu.setParityFlag(toFlag1);
        cpu.setCarryFlag(toFlag0);
        cpu.ebp = reg54;
        cpu.esp = reg48;
        cpu.eax = reg24;
        cpu.eip += 11;
        cpu.handleRealModeException(e);
        return 6;
        }
        int reg55 = reg50;
        int reg56 = reg48;
        // ESP moves past the return address only after the read above succeeded.
        int reg57 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(reg56);
        int reg58 = reg33;
        int reg59 = reg45;
        int reg60 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg58, reg59);
        // The carry and overflow calls take no operand, so their results do not depend on the
        // data. Parity, zero and sign come from the 8-bit OR result, the only flag-setting step in
        // the block.
        boolean reg61 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        int reg62 = reg22;
        boolean reg63 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg62);
        boolean reg64 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg62);
        boolean reg65 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg62);
        boolean reg66 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        int reg67 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(reg66);
        cpu.setSignFlag(reg65);
        cpu.setZeroFlag(reg64);
        cpu.setParityFlag(reg63);
        cpu.setCarryFlag(reg61);
        // EIP is replaced by the popped return address rather than advanced, so execution
        // continues at the return target.
        cpu.eip = reg55;
        cpu.ebp = reg60;
        cpu.esp = reg57;
        cpu.eax = reg24;
        return 6;
    }

    /**
     * Total encoded size of the six instructions. It equals the last entry of getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * The 29 codes line up index by index with getPositions, so the two arrays must keep the same
     * length and order.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[29];
        ret[0] = 5;
        ret[1] = 7;
        ret[2] = 3;
        ret[3] = 20;
        ret[4] = 1;
        ret[5] = 9;
        ret[6] = 12;
        ret[7] = 0;
        ret[8] = 34;
        ret[9] = 26;
        ret[10] = 64;
        ret[11] = 84;
        ret[12] = 24;
        ret[13] = 39;
        ret[14] = 6;
        ret[15] = 5;
        ret[16] = 7;
        ret[17] = 3;
        ret[18] = 20;
        ret[19] = 1;
        ret[20] = 21;
        ret[21] = 0;
        ret[22] = 31;
        ret[23] = 33;
        ret[24] = 11;
        ret[25] = 17;
        ret[26] = 10;
        ret[27] = 2;
        ret[28] = 32;
        return ret;
    }

    /**
     * Entries are nondecreasing and take six values, 3, 5, 8, 10, 11 and 12, one per instruction.
     * The first eight codes belong to the instruction ending at byte 3, the next six to the one
     * ending at byte 5, and so on. The EIP offsets used in execute's handlers, 0, 5, 10 and 11,
     * are the starts of four of these instructions.
     */
    public int[] getPositions() {
        int[] ret = new int[29];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 3;
        ret[8] = 5;
        ret[9] = 5;
        ret[10] = 5;
        ret[11] = 5;
        ret[12] = 5;
        ret[13] = 5;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;
        ret[17] = 8;
        ret[18] = 8;
        ret[19] = 8;
        ret[20] = 8;
        ret[21] = 8;
        ret[22] = 10;
        ret[23] = 10;
        ret[24] = 11;
        ret[25] = 11;
        ret[26] = 11;
        ret[27] = 12;
        ret[28] = 12;
        return ret;
    }
    /**
     * Writes toString on the first line, then one "index: code" line per microcode. A fresh array
     * comes from getMicrocodes on each call.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int micros[] = getMicrocodes();
        for (int i = 0; i < micros.length; i++) {
            sb.append(i).append(": ").append(micros[i]).append('\n');
        }
        return sb.toString();
    }
}
