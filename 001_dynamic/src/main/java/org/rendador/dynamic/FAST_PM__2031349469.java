/*
 * Runs a fixed block of four x86 instructions for protected mode as one Java method: a 16-bit add
 * of 16 to SP, a word load from SS at BP-10 into AX, an OR of AX with the word at BP-12, then a
 * short conditional jump on the zero flag. Each result is first computed into locals, and the CPU
 * is written only once every step that can fault has passed. If a step throws ProcessorException,
 * its handler commits only the instructions before it and moves eip to the faulting one. It then
 * hands the exception to the CPU. The microcode and position tables describe the same block for
 * the rest of the compiler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every call rebuilds all of its state from the Processor it is given.
 */
public class FAST_PM__2031349469 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        Segment ss = cpu.ss;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address is BP plus the signed byte -10, passed through the 16-bit mask step, so a
        // small BP such as 5 gives a negative sum before masking.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
        int reg0;
        try {
            // Both memory loads run before the SP add is committed, so a fault here leaves only
            // the add to replay in the handler below.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
            // The add of 16 to SP comes before the load in instruction order, so on this fault the
            // add is already complete and its ESP and six flags are committed.
            int esp = cpu.esp;
            int spValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(16);
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
            {
                boolean b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
                boolean b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -10));
                cpu.setOverflowFlag(b5);
                cpu.setSignFlag(b4);
                cpu.setZeroFlag(b3);
                cpu.setAuxiliaryCarryFlag(b2);
                cpu.setParityFlag(b1);
                cpu.setCarryFlag(b0);
            }
            cpu.esp = newEsp;
            // Three is the byte offset where the first instruction ends, so eip points at the
            // faulting load when the exception is handled.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // The segment is loaded from the same ss captured earlier, so both loads use one SS value.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same addressing as the first load but with the displacement -12, after a memory-address
        // reset.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch(ProcessorException e) {
            // By this point the first load has finished in instruction order, so its value is
            // merged into AX and committed together with the SP add.
            int eaxAfterLoad = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
            int esp = cpu.esp;
            int spValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(16);
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
            {
                boolean b0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
                boolean b3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
                boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
                cpu.setOverflowFlag(b5);
                cpu.setSignFlag(b4);
                cpu.setZeroFlag(b3);
                cpu.setAuxiliaryCarryFlag(b2);
                cpu.setParityFlag(b1);
                cpu.setCarryFlag(b0);
            }
            cpu.esp = newEsp;
            cpu.eax = eaxAfterLoad;
            // Six bytes cover the add and the first load, so eip lands on the OR instruction that
            // faulted.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 4;
        }
        // AX receives the word from BP-10 before the OR reads it back, matching the load-then-OR
        // order of the instructions.
        int eaxAfterLoad = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
        // The OR result drives PF, SF and ZF below and decides the jump; it is also written back
        // into AX.
        int orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterLoad), reg1);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad, orResult);
        int esp = cpu.esp;
        int spValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(16);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the full block length of 11. For example, a block
        // at 0x100 continues at 0x10B.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // The zero flag comes from the OR result, not from the earlier add, because the OR is the
        // last instruction that changes flags before the jump.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        int newEip;
        {
            try {
                // Receives the fall-through eip, the byte offset 3, the zero flag and CS, and can
                // throw, so eip is assigned only after this succeeds.
                newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
            } catch(ProcessorException e) {
                // All three earlier instructions have completed, so AX, SP and the OR flags are
                // committed before the fault is reported.
                int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad, orResult);
                int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
                {
                    boolean b0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
                    boolean b1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
                    // AF is the only flag here taken from the SP add rather than from the OR.
                    boolean b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
                    boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
                    boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                    cpu.setOverflowFlag(b5);
                    cpu.setSignFlag(b4);
                    cpu.setZeroFlag(zero);
                    cpu.setAuxiliaryCarryFlag(b2);
                    cpu.setParityFlag(b1);
                    cpu.setCarryFlag(b0);
                }
                cpu.esp = espOnFault;
                cpu.eax = eaxOnFault;
                // Nine bytes cover the add, the load and the OR, so eip points at the jump that
                // raised the fault.
                cpu.eip += 9;
                cpu.handleProtectedModeException(e);
                return 4;
            }
        }
        {
            // Same flag set as the fault path above: CF and OF come from the bitwise helpers with
            // no operands, PF and SF from the OR result, and AF from the add.
            boolean b0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean b1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean b2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(b2);
            cpu.setParityFlag(b1);
            cpu.setCarryFlag(b0);
        }
        // Registers are written only here, after every call that could throw, so a fault never
        // leaves a partial update from a later instruction.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return 4;
    }

    /**
     * Byte length of the four instructions together; it is the same 11 used for the fall-through
     * eip in execute.
     */
    public int getX86Length() {
        return 11;
    }

    /**
     * Number of x86 instructions in the block; execute returns this same count on every path.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * Returns a new 29-entry array on each call, so callers may change it without affecting later
     * calls; entries line up by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[29];
        codes[0] = 19;
        codes[1] = 27;
        codes[2] = 16;
        codes[3] = 20;
        codes[4] = 33;
        codes[5] = 35;
        codes[6] = 5;
        codes[7] = 7;
        codes[8] = 3;
        codes[9] = -10;
        codes[10] = 1;
        codes[11] = 9;
        codes[12] = 12;
        codes[13] = 0;
        codes[14] = 6;
        codes[15] = 5;
        codes[16] = 7;
        codes[17] = 3;
        codes[18] = -12;
        codes[19] = 1;
        codes[20] = 52;
        codes[21] = 84;
        codes[22] = 12;
        codes[23] = 50;
        codes[24] = 0;
        codes[25] = 2;
        codes[26] = 8;
        codes[27] = 3;
        codes[28] = 45;
        return codes;
    }

    /**
     * Gives, for each microcode entry, a byte offset within the block. The values 3, 6, 9 and 11
     * are the same eip advances used by the fault paths and the block length, grouping six, eight,
     * eleven and four entries.
     */
    public int[] getPositions() {
        int[] positions = new int[29];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        positions[24] = 9;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 11;
        positions[28] = 11;
        return positions;
    }

    @Override
    public String getDisplayString() {
        // Lists one line per microcode as "index: value" under the block's toString text; with an
        // empty code array only the header line and a newline would be returned.
        int[] codes = getMicrocodes();
        StringBuilder them = new StringBuilder();
        them.append(this.toString());
        them.append('\n');
        for (int i = 0; i < codes.length; i++) {
            them.append(i);
            them.append(": ");
            them.append(codes[i]);
            them.append('\n');
        }
        return them.toString();
    }
}
