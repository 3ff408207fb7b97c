/*
 * Runs a block that the class reports as ten real-mode x86 instructions over 24 bytes, as one
 * straight-line Java method built from static helper calls in RealModeUCodeStaticMethods. Register
 * values are read from the Processor into locals, passed from step to step, and written back only
 * at the end, where eip is set to the call target. Every memory access has its own try block. On a
 * ProcessorException the catch stores the flags and registers reached so far, moves eip forward by
 * a fixed byte count, passes the exception to handleRealModeException and returns. The other
 * methods report the block's length, count, microcode table and offsets.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1380804183  extends RealModeTemplateBlock {

    /**
     * Returns 10 on every path, including each fault path, which is the same value getX86Count
     * reports.
     */
    public int execute(Processor cpu) {
        int ip = 10;
        // ss and ebp are read once and reused by every address computation below, and neither is
        // written back to cpu by this block.
        Segment ss = cpu.ss;
        Segment seg0 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // Builds the first memory operand from ebp plus the displacement 8, then passes it through
        // the 16-bit mask helper.
        int addr0 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
        int loaded;
        try {
            loaded = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Nothing has been written to cpu yet, so this fault path reads cpu.esp fresh and
            // works out the add-by-6 result and its flags on its own.
            int esp = cpu.esp;
            int sum = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(6));
            int newEsp = esp_nef_STORE0_SP_esp_reg0(esp, sum);
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean af = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1_nef_LOAD1_IW_immediate(6),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp(esp)));
            boolean zf = zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sf = sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean of = oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, reg1_nef_LOAD1_IW_immediate(6),
                    reg2_nef_ADD_reg0(reg0_nef_LOAD0_SP_esp(esp)));
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = newEsp;
            // eip moves forward by 3, not to the end of the block, and 3 is one of the offsets
            // listed by getPositions.
            cpu.eip += 3;
            // Called only after the flags, esp and eip are stored, so the handler sees the state
            // written just above. The method then returns without running the rest of the block.
            cpu.handleRealModeException(e);
            return ip;
        }
        Segment seg1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr1 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 8));
        // The loaded word goes into AX through eax, is decremented and stored back, giving eax1.
        // The decremented value is kept because the flag helpers on every later exit read it.
        int eax0 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, loaded);
        int decremented = reg0_nef_DEC_reg0(reg0_nef_LOAD0_AX_eax(eax0));
        int eax1 = eax_nef_STORE0_AX_eax_reg0(eax0, decremented);
        int ax1 = reg0_nef_LOAD0_AX_eax(eax1);
        try {
            memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg1, addr1, ax1);
        } catch (ProcessorException e) {
            int esp = cpu.esp;
            int sum = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(6));
            int newEsp = esp_nef_STORE0_SP_esp_reg0(esp, sum);
            // From this point on, the fault paths and the final exit take carry from the add
            // result and the other five flags from decremented.
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), 8));
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = newEsp;
            // eax1 is written back because the decrement finished before the store faulted, and
            // eip moves forward by 7.
            cpu.eax = eax1;
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return ip;
        }
        // AX is loaded with the immediate 32000, and the value is read back out as the word to
        // push.
        int eax2 = eax_nef_STORE0_AX_eax_reg0(eax1, reg0_nef_LOAD0_IW_immediate(32000));
        int ax2 = reg0_nef_LOAD0_AX_eax(eax2);
        int esp = cpu.esp;
        // The add-by-6 on SP is computed once here. sum feeds the carry flag on every later exit,
        // and esp0 is the stack pointer this push uses.
        int sum = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_SP_esp(esp), reg1_nef_LOAD1_IW_immediate(6));
        int esp0 = esp_nef_STORE0_SP_esp_reg0(esp, sum);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax2, esp0);
        } catch (ProcessorException e) {
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // esp0 is stored because the add completed before the push faulted, and eip moves
            // forward by 13.
            cpu.esp = esp0;
            cpu.eax = eax2;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return ip;
        }
        Segment seg2 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // A second ebp-based operand, with displacement -4, supplies the word for the next push.
        int addr2 = addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -4));
        int esp1;
        try {
            // Java evaluates the load in the second argument before the assignment to esp1 in the
            // third, so a fault in the load leaves esp1 unassigned.
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr2),
                    esp1 = esp_nef_PUSH_O16_A16_esp(esp0));
        } catch (ProcessorException e) {
            // esp1 is not definitely assigned inside this catch, so the stack pointer is worked
            // out again from esp0.
            int failedEsp = esp_nef_PUSH_O16_A16_esp(esp0);
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            addr0_nef_ADDR_MASK16_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_MEM_RESET(), ebp), -4));
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = failedEsp;
            cpu.eax = eax2;
            // eip moves forward by 14, and eax2 is stored because the immediate load into AX had
            // completed.
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return ip;
        }
        // AX gets the immediate 2, and esp2 is derived from esp1 for the third push.
        int eax3 = eax_nef_STORE0_AX_eax_reg0(eax2, reg0_nef_LOAD0_IW_immediate(2));
        int ax3 = reg0_nef_LOAD0_AX_eax(eax3);
        int esp2 = esp_nef_PUSH_O16_A16_esp(esp1);
        try {
            memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax3, esp2);
        } catch (ProcessorException e) {
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = esp2;
            cpu.eax = eax3;
            // eip moves forward by 20, and eax3 and esp2 are stored as they stood before the push.
            cpu.eip += 20;
            cpu.handleRealModeException(e);
            return ip;
        }
        int esp3 = esp_nef_PUSH_O16_A16_esp(esp2);
        // nextEip is cpu.eip moved forward by 24, the value getX86Length returns. It is the value
        // the call helper stores and the base for the call target.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        try {
            memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp3, nextEip);
        } catch (ProcessorException e) {
            boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
            boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = esp3;
            cpu.eax = eax3;
            // eip moves forward by 21, and esp3 is stored as computed before the call's memory
            // write.
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return ip;
        }
        int callEsp = esp_nef_CALL_O16_A16_esp(esp3);
        // On success, esp comes from the call helper applied to esp3, and callEip combines nextEip
        // with the immediate 60096.
        int callEip = eip_nef_CALL_O16_A16_eip_reg0(nextEip, reg0_nef_LOAD0_IW_immediate(60096));
        boolean cf = cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pf = pflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean af = aflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean zf = zflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean sf = sflag_nef_DEC_O16_FLAGS_reg0(decremented);
        boolean of = oflag_nef_DEC_O16_FLAGS_reg0(decremented);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is assigned outright here, while each fault path instead adds a byte offset to the
        // current eip.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        cpu.eax = eax3;
        return ip;
    }
    /**
     * Byte length of the block. execute uses the same 24 when it computes nextEip.
     */
    public int getX86Length() {
        return 24;
    }
    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 10;
    }
    /**
     * Builds a new 48-entry array on each call. The immediates 32000, -4 and 60096 used in execute
     * also appear here as entries.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[48];
        codes[ 0] = 19;
        codes[ 1] = 27;
        codes[ 2] = 6;
        codes[ 3] = 20;
        codes[ 4] = 33;
        codes[ 5] = 35;
        codes[ 6] = 5;
        codes[ 7] = 7;
        codes[ 8] = 3;
        codes[ 9] = 8;
        codes[ 10] = 1;
        codes[ 11] = 9;
        codes[ 12] = 12;
        codes[ 13] = 0;
        codes[ 14] = 6;
        codes[ 15] = 77;
        codes[ 16] = 12;
        codes[ 17] = 78;
        codes[ 18] = 6;
        codes[ 19] = 5;
        codes[ 20] = 7;
        codes[ 21] = 3;
        codes[ 22] = 8;
        codes[ 23] = 1;
        codes[ 24] = 21;
        codes[ 25] = 0;
        codes[ 26] = 13;
        codes[ 27] = 32000;
        codes[ 28] = 12;
        codes[ 29] = 6;
        codes[ 30] = 4;
        codes[ 31] = 5;
        codes[ 32] = 7;
        codes[ 33] = 3;
        codes[ 34] = -4;
        codes[ 35] = 1;
        codes[ 36] = 9;
        codes[ 37] = 4;
        codes[ 38] = 0;
        codes[ 39] = 13;
        codes[ 40] = 2;
        codes[ 41] = 12;
        codes[ 42] = 6;
        codes[ 43] = 4;
        codes[ 44] = 2;
        codes[ 45] = 13;
        codes[ 46] = 60096;
        codes[ 47] = 28;
        return codes;
    }
    /**
     * Also has 48 entries, so every index valid here is valid in getMicrocodes. The values never
     * decrease, run from 3 to 24, and include each eip offset added by the fault paths in execute:
     * 3, 7, 13, 14, 20 and 21.
     */
    public int[] getPositions() {
        int[] positions = new int[48];
        positions[ 0] = 3;
        positions[ 1] = 3;
        positions[ 2] = 3;
        positions[ 3] = 3;
        positions[ 4] = 3;
        positions[ 5] = 3;
        positions[ 6] = 6;
        positions[ 7] = 6;
        positions[ 8] = 6;
        positions[ 9] = 6;
        positions[ 10] = 6;
        positions[ 11] = 6;
        positions[ 12] = 6;
        positions[ 13] = 6;
        positions[ 14] = 7;
        positions[ 15] = 7;
        positions[ 16] = 7;
        positions[ 17] = 7;
        positions[ 18] = 10;
        positions[ 19] = 10;
        positions[ 20] = 10;
        positions[ 21] = 10;
        positions[ 22] = 10;
        positions[ 23] = 10;
        positions[ 24] = 10;
        positions[ 25] = 10;
        positions[ 26] = 13;
        positions[ 27] = 13;
        positions[ 28] = 13;
        positions[ 29] = 14;
        positions[ 30] = 14;
        positions[ 31] = 17;
        positions[ 32] = 17;
        positions[ 33] = 17;
        positions[ 34] = 17;
        positions[ 35] = 17;
        positions[ 36] = 17;
        positions[ 37] = 17;
        positions[ 38] = 17;
        positions[ 39] = 20;
        positions[ 40] = 20;
        positions[ 41] = 20;
        positions[ 42] = 21;
        positions[ 43] = 21;
        positions[ 44] = 24;
        positions[ 45] = 24;
        positions[ 46] = 24;
        positions[ 47] = 24;
        return positions;
    }
    /**
     * Puts toString on the first line, then one "index: value" line per microcode. It calls
     * getMicrocodes, so each call builds a fresh array.
     */
    public String getDisplayString() {
    StringBuilder result = new StringBuilder();
    result.append(toString()).append('\n');
    int[] codes = this.getMicrocodes();
    for (int i = 0; i < codes.length; i++)
        result.append(i).append(": ").append(codes[i]).append('\n');
    return result.toString();
}
}
