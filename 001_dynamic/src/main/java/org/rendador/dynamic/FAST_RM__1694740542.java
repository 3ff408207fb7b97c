/*
 * Runs, in one call, a fixed run of seven real-mode instructions spanning 17 bytes: a 16-bit add
 * of 4 to SP, a word store of AX at BP-2 in the stack segment, two loads of AX that are each
 * pushed, and a call. execute works on local copies of ESP, EAX and EIP and writes them back to
 * the Processor only at an exit. A fault in any memory write therefore leaves the CPU in the state
 * reached just before the failing instruction. The add's six flags are derived from the same sum,
 * increment and original values on every exit path. The remaining methods report the block's byte
 * length, instruction count and microcode listing with positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1694740542 extends RealModeTemplateBlock {

    /**
     * Always returns 7, the same instruction count getX86Count reports, whether the block finishes
     * or stops at a fault. Memory writes are the only steps that can throw, so each is wrapped in
     * its own try block with a matching commit path.
     */
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The store address is EBP plus the byte immediate -2, passed through the 16-bit mask
        // helper. For example, EBP 0x1000 gives 0x0FFE.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
        int eax = cpu.eax;
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            // The store is attempted before the add's results are computed. The add only touches
            // SP and flags, so doing it later does not change what the store sees.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, ax);
        } catch (ProcessorException e) {
            // the preceding ADD SP,4 is committed before the fault is raised
            int esp = cpu.esp;
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int increment = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
            int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, increment);
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            // Advancing by 3 steps past the add only, so the faulting store is restarted after the
            // handler returns.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return 7;
        }
        // AX is loaded with 130 while the upper half of EAX is kept. firstEax stays local until an
        // exit commits it.
        int firstEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(130));
        int firstPush = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(firstEax);
        int esp = cpu.esp;
        int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int increment = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        // sum is the 16-bit SP plus 4. It feeds the new ESP and is also the single source of every
        // flag set at each exit after this point.
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(sp, increment);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
        try {
            // The first push uses newEsp, the stack pointer after the add, so the pushed word
            // lands relative to the adjusted SP.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, firstPush, newEsp);
        } catch (ProcessorException e) {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eax = firstEax;
            // 9 bytes covers the add, the store and the load of 130, each 3 bytes. The failed push
            // at offset 9 will run again.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return 7;
        }
        int secondEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(firstEax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        int secondPush = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(secondEax);
        // firstPushEsp is the stack pointer after the first push. The second push writes relative
        // to it and is not committed unless a later step runs.
        int firstPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, secondPush, firstPushEsp);
        } catch (ProcessorException e) {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = firstPushEsp;
            cpu.eax = secondEax;
            // 13 bytes adds the 1-byte first push and the 3-byte load of 64 to the earlier 9. EAX
            // already holds the 64 value, which matches that offset.
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return 7;
        }
        int secondPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(firstPushEsp);
        // returnEip is derived from cpu.eip and the full block length 17. It is the value handed
        // to the call's stack write, so a return lands right after this block.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, secondPushEsp, returnEip);
        } catch (ProcessorException e) {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = secondPushEsp;
            cpu.eax = secondEax;
            // 14 bytes means both pushes are committed, through secondPushEsp, and only the call
            // will be retried.
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return 7;
        }
        int callEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(secondPushEsp);
        // The call target is derived from returnEip and the immediate 43146, not from the block's
        // start address.
        int callEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(43146));
        // These flag values are identical to the ones built in each fault path, because none of
        // the later instructions change sum, increment or original.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(sp);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, increment, original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP, ESP and EAX are committed only here on the success path, after every memory write
        // has gone through, so no partial update is visible on a fault.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        cpu.eax = secondEax;
        return 7;
    }

    /**
     * 17 is the same length passed when computing returnEip and the last entry in getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * The table has 28 entries and is rebuilt on every call. getDisplayString reads it through
     * this method, and getPositions gives one offset per index.
     */
    public int[] getMicrocodes()
    {
        int[] c = new int[28];
        c[0] =  19;
        c[1] =  27;
        c[2] =  4;
        c[3] =  20;
        c[4] =  33;
        c[5] =  35;
        c[6] =  6;
        c[7] =  5;
        c[8] =  7;
        c[9] =  3;
        c[10] =  -2;
        c[11] =  1;
        c[12] =  21;
        c[13] =  0;
        c[14] =  13;
        c[15] =  130;
        c[16] =  12;
        c[17] =  6;
        c[18] =  4;
        c[19] =  13;
        c[20] =  64;
        c[21] =  12;
        c[22] =  6;
        c[23] =  4;
        c[24] =  2;
        c[25] =  13;
        c[26] =  43146;
        c[27] =  28;
        return c;
    }

    /**
     * Each entry pairs with the microcode at the same index. The distinct values 3, 6, 9, 10, 13,
     * 14 and 17 match the byte offsets used for EIP in the fault paths and the block length.
     */
    public int[] getPositions()
    {
        int[] c = new int[28];
        c[0] =  3;
        c[1] =  3;
        c[2] =  3;
        c[3] =  3;
        c[4] =  3;
        c[5] =  3;
        c[6] =  6;
        c[7] =  6;
        c[8] =  6;
        c[9] =  6;
        c[10] =  6;
        c[11] =  6;
        c[12] =  6;
        c[13] =  6;
        c[14] =  9;
        c[15] =  9;
        c[16] =  9;
        c[17] =  10;
        c[18] =  10;
        c[19] =  13;
        c[20] =  13;
        c[21] =  13;
        c[22] =  14;
        c[23] =  14;
        c[24] =  17;
        c[25] =  17;
        c[26] =  17;
        c[27] =  17;
        return c;
    }

    /**
     * Lists the block's toString text, then each microcode as "index: value" on its own line, in
     * table order.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');
        int[] c = getMicrocodes();
        for (int i = 0; i < c.length; i++)
            sb.append(i).append(": ").append(c[i]).append('\n');

        return sb.toString();
    }

}
