/*
 * Runs a fixed sequence of five real-mode x86 instructions as one block: add 4 to SP, push AX,
 * push two BP-relative words, then a near call. execute passes the stack pointer along in local
 * variables and writes each push to the SS segment. It commits registers and flags to the
 * Processor only at an exit point. If any memory read or write throws ProcessorException, the
 * matching catch stores the state reached so far, moves EIP to an offset also listed in
 * getPositions, and hands the exception to the processor. getMicrocodes and getPositions describe
 * the same block as two parallel 28-entry arrays, and getX86Length and getX86Count report its 13
 * bytes and five instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_53765528 extends RealModeTemplateBlock
{

    /**
     * Returns count (5) on every path, including each fault path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int count = 5;
        Segment ss = cpu.ss;
        // seg0 is the same SS segment object and is the destination of the first push.
        Segment seg0 = ss;

        // add sp, 4 followed by push ax
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
        int esp = cpu.esp;
        int spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        // reg0 holds SP + 4. It stays live to the end because the add's flags are derived from it
        // only when the block exits.
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, reg1);
        // cpu.esp is assigned only at an exit point, so every later step chains from these locals
        // rather than from the processor field.
        int espAfterAdd = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, reg0);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, ax, espAfterAdd);
        } catch (ProcessorException e) {
            // The add's flags are computed only here, just before committing. Each exit recomputes
            // carry, parity, auxiliary, zero, sign and overflow from reg0, reg1 and reg2 (reg2
            // comes from the original SP), so the completed add shows in the flags even though the
            // push failed.
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterAdd;
            // EIP moves by 3, the first offset in getPositions, before the exception is handed to
            // the processor.
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(e);
            return count;
        }

        // push word [bp+8]
        Segment seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address is BP plus 8 with the mask step applied. For example, with BP = 0x0010 the
        // word is read at SS:0x0018.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
        int espAfterPush1;
        try {
            // Java evaluates the arguments left to right: the word at SS:addr0 is read, then the
            // decremented stack pointer is computed and saved in espAfterPush1, then the write
            // happens. Because the catch always returns, espAfterPush1 is definitely assigned when
            // the next step reads it.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg1, addr0), espAfterPush1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAdd));
        } catch (ProcessorException e) {
            // The catch recomputes the pointer from espAfterAdd instead of using espAfterPush1,
            // which is not assigned if the memory read threw.
            int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAdd);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // The offset 4 matches the position listed in getPositions after the push ax entries.
            cpu.eip = cpu.eip + 4;
            cpu.handleRealModeException(e);
            return count;
        }

        // push word [bp-2]
        Segment seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This has the same form as the [bp+8] address, but it starts from addr0_nef_MEM_RESET()
        // instead of 0 and uses displacement -2. With BP = 0x0010 this reads SS:0x000E.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int espAfterPush2;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr1), espAfterPush2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPush1));
        } catch (ProcessorException e) {
            // The pointer is recomputed from espAfterPush1, for the same reason as in the previous
            // catch.
            int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPush1);
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = newEsp;
            // The offset 7 is the next value listed in getPositions.
            cpu.eip = cpu.eip + 7;
            cpu.handleRealModeException(e);
            return count;
        }

        // near call: push the return address
        int espAfterPush3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterPush2);
        // The return address is the current EIP plus 13, the block length from getX86Length, so it
        // points just past the call.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterPush3, returnEip);
        } catch (ProcessorException e) {
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAfterPush3;
            // The offset 10 is the last position listed before the call's entries.
            cpu.eip = cpu.eip + 10;
            cpu.handleRealModeException(e);
            return count;
        }

        // The final stack pointer and target EIP are computed only after the return address is
        // written. The target combines returnEip with the immediate word 14099 through the call
        // helper.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterPush3);
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14099));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On a normal exit EIP goes to the call target, so execution continues there rather than
        // after the block.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        return count;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * A new array is built on each call. It must stay index-aligned with getPositions, which also
     * has 28 entries.
     */
    public int [] getMicrocodes()
    {
        int [] ucodes = new int[28];
        ucodes[0] = 19;
        ucodes[1] = 27;
        ucodes[2] = 4;
        ucodes[3] = 20;
        ucodes[4] = 33;
        ucodes[5] = 35;
        ucodes[6] = 6;
        ucodes[7] = 4;
        ucodes[8] = 5;
        ucodes[9] = 7;
        ucodes[10] = 3;
        ucodes[11] = 8;
        ucodes[12] = 1;
        ucodes[13] = 9;
        ucodes[14] = 4;
        ucodes[15] = 0;
        ucodes[16] = 5;
        ucodes[17] = 7;
        ucodes[18] = 3;
        ucodes[19] = -2;
        ucodes[20] = 1;
        ucodes[21] = 9;
        ucodes[22] = 4;
        ucodes[23] = 0;
        ucodes[24] = 2;
        ucodes[25] = 13;
        ucodes[26] = 14099;
        ucodes[27] = 28;
        return ucodes;
    }

    /**
     * Each entry is the x86 byte offset paired with the microcode at the same index. The values
     * never decrease, the last one equals getX86Length (13), and 3, 4, 7 and 10 are the EIP
     * offsets used by the fault paths in execute.
     */
    public int [] getPositions()
    {
        int [] positions = new int[28];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        return positions;
    }

    /**
     * Builds one header line from toString, then one "index: value" line per microcode, 29 lines
     * in all.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()+"\n");
        int [] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) sb.append(i+": "+ucodes[i]+"\n");
        return sb.toString();
    }

}
