/*
 * Executes a two-instruction, 6-byte real-mode sequence as one block. It reads the byte at SS:BP-4
 * and subtracts the immediate -128 from it, keeping only the six resulting flags, then picks the
 * next eip from CF and ZF with a displacement of 17. The block changes no CPU state until every
 * value is computed, so a fault on the read leaves the flags untouched. The accessor methods
 * return constants and literal tables that match the counts used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// FAST 6 bytes, 2 x86 instructions

public class FAST_RM__433631419 extends RealModeTemplateBlock {
    /**
     * Returns 2 on both the fault path and the normal path, so the caller always counts this block
     * as two instructions.
     */
    public int execute(Processor cpu) {
        int x86Count = 2;
        // The address is built as SS with BP, plus the signed byte -4, through the MASK16 step.
        Segment SS13 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int EA15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
        int EA2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(EA15, -4);
        int EA3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(EA2);
        int op14;
        // This read is the only memory access, so it is the only place a ProcessorException can
        // arise.
        try {
            op14 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(SS13, EA3);
        } catch (ProcessorException ex) {
            int ea08 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp);
            int ea28 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ea08, -4);
            int ea38 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ea28);
            // The read belongs to the first instruction, so eip stays at the block's start offset
            // before the exception is handed to the processor.
            cpu.eip += 0;
            cpu.handleRealModeException(ex);
            return x86Count;
        }
        int imm9 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
    
        int op10 = imm9;
        // The difference is never stored to memory or to a register; it only feeds the flag
        // helpers below.
        int result11 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(op14, op10);
        boolean cflag0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result11);
        boolean zflag3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result11);
        boolean pflag2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result11);
        // The AF and OF helpers take this value, derived from the operand read from memory,
        // together with the result and the immediate.
        int op15 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(op14);
        boolean aflag1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result11, op10, op15);
        boolean sflag4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result11);
        boolean oflag5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result11, op10, op15);
        // EN19 is eip advanced by the whole block length of 6. The JA helper combines it with the
        // displacement 17 and with CF and ZF to produce the next eip.
        int EN19 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int imm16 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
    
        int op17 = imm16;
        int target22 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(EN19, op17, cflag0, zflag3);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written only after the branch target exists, and the fault path returns before
        // this point.
        cpu.setOverflowFlag(oflag5);
        cpu.setSignFlag(sflag4);
        cpu.setZeroFlag(zflag3);
        cpu.setAuxiliaryCarryFlag(aflag1);
        cpu.setParityFlag(pflag2);
        cpu.setCarryFlag(cflag0);
        // eip is set last, so any of the earlier steps still sees the block's starting eip.
        cpu.eip = target22;
        return x86Count;
    }
    
    
    /**
     * Matches the 6 passed to EIP_UPDATE in execute.
     */
    public int getX86Length() {
        return 6;
    }
    
    /**
     * Matches the x86Count that execute returns.
     */
    public int getX86Count() {
        return 2;
    }
    
    public int[] getMicrocodes() {
        int[] array = new int[15];
        array[0] = 5;
        array[1] = 7;
        array[2] = 3;
        array[3] = -4;
        array[4] = 1;
        array[5] = 22;
        array[6] = 26;
        array[7] = -128;
        array[8] = 16;
        array[9] = 44;
        array[10] = 0;
        array[11] = 2;
        array[12] = 8;
        array[13] = 17;
        array[14] = 98;
    
        return array;
    }
    
    /**
     * Parallels getMicrocodes entry for entry, since both have 15 entries. The final value, 6,
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] array = new int[15];
        array[0] = 4;
        array[1] = 4;
        array[2] = 4;
        array[3] = 4;
        array[4] = 4;
        array[5] = 4;
        array[6] = 4;
        array[7] = 4;
        array[8] = 4;
        array[9] = 4;
        array[10] = 4;
        array[11] = 6;
        array[12] = 6;
        array[13] = 6;
        array[14] = 6;
    
        return array;
    }
    
    /**
     * Prints toString on the first line, then one "index: value" line per microcode. For example,
     * this block's first entry prints as "0: 5", giving 16 lines in all.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] array = getMicrocodes();
    
        for (int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
    
        return builder.toString();
    }
}
