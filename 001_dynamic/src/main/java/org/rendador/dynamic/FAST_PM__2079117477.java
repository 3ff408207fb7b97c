/*
 * Runs a fixed block of three x86 instructions, 8 bytes long, in protected mode. It loads a 16-bit
 * word from SS:[BP+14] into AX, ORs AX with the word at SS:[BP+12], then takes a zero-flag
 * conditional jump with displacement 3. Both memory reads and the jump can fault, and results stay
 * in locals until all three succeed. Each handler commits only the instructions before the fault,
 * sets eip to that instruction's start offset (0, 3 or 6) and passes the exception to the
 * processor. getMicrocodes and getPositions describe the block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2079117477 extends ProtectedModeTemplateBlock {

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    public int execute(Processor cpu) {
        int REG0, REG1, PTR0, PTR1, label = 3;
        Segment SEG0, SEG1;
        SEG1 = cpu.ss;
        SEG0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(SEG1);
        PTR1 = cpu.ebp;
        // Offset arithmetic wraps to 16 bits: EBP = 0x0001FFF8 plus 14 gives 0x20006, which masks
        // to 0x0006.
        PTR0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, PTR1), 14));
        try {
            REG0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(SEG0, PTR0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, PTR1), 14));
            // A fault in the first instruction means nothing has finished, so no register changes
            // and eip stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return label;
        }
        SEG0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(SEG1);
        // The second address starts from MEM_RESET's return value instead of a literal 0, then
        // adds 12 with the same 16-bit wrap.
        PTR0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), PTR1), 12));
        try {
            REG1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(SEG0, PTR0);
        } catch (ProcessorException pe) {
            // commit the state of the instructions completed before the fault
            int PARTIAL_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, REG0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), PTR1), 12));
            cpu.eax = PARTIAL_EAX;
            // Only the first load is committed, into AX, and 3 is the offset where the OR starts.
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return label;
        }
        // The loaded word is merged into the old EAX, which is passed in; for example, EAX =
        // 0x12340000 and the word 0x00F0 give 0x123400F0.
        int EAX0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, REG0);
        // Example: AX = 0x00F0 OR 0x0F00 gives 0x0FF0, which is non-zero, so BOOL0, the zero flag,
        // is clear.
        int RESULT = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(EAX0), REG1);
        int NEW_EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(EAX0, RESULT);
        SEG0 = cpu.cs;
        PTR0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        REG0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        boolean BOOL0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RESULT);
        int NEW_EIP;
        try {
            // The jump is taken only when the zero flag is clear; in the example it is, so the
            // 3-byte displacement applies from PTR0, the address after all 8 bytes.
            NEW_EIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(SEG0, PTR0, REG0, BOOL0);
        } catch (ProcessorException pe) {
            int EAX1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(EAX0, RESULT);
            boolean CFLAG = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean PFLAG = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RESULT);
            boolean SFLAG = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RESULT);
            boolean OFLAG = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(OFLAG);
            cpu.setSignFlag(SFLAG);
            cpu.setZeroFlag(BOOL0);
            cpu.setParityFlag(PFLAG);
            cpu.setCarryFlag(CFLAG);
            cpu.eax = EAX1;
            // A fault in the jump means the OR and its flags are committed, and eip moves to 6,
            // where the jump starts.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return label;
        }
        // Carry and overflow come from helpers that take no arguments, so they do not depend on
        // the operands; this block never sets the auxiliary flag.
        boolean CFLAG = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean PFLAG = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RESULT);
        boolean SFLAG = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RESULT);
        boolean OFLAG = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(OFLAG);
        cpu.setSignFlag(SFLAG);
        cpu.setZeroFlag(BOOL0);
        cpu.setParityFlag(PFLAG);
        cpu.setCarryFlag(CFLAG);
        cpu.eip = NEW_EIP;
        cpu.eax = NEW_EAX;
        return label;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions: both arrays hold 23 entries, matched by index.
        int[] mcodes = {5, 7, 3, 14, 1, 9, 12, 0, 6, 5, 7, 3, 12, 1, 52, 84, 12, 50, 0, 2, 8, 3, 23};
        return mcodes;
    }

    public int[] getPositions() {
        // Holds three distinct values, matching getX86Count; the last equals getX86Length.
        int[] mcodes = {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8};
        return mcodes;
    }

    /**
     * Produces the block's toString followed by one "index: microcode" line per entry.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        return sb.toString();
    }
}
