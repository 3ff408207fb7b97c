/*
 * Runs a fixed run of seven real-mode x86 instructions spanning 17 bytes as one precompiled block:
 * a word store of AX through SS at BP-6, an add of 4 to SP, two loads of AX each followed by a
 * 16-bit push, and a near call. execute keeps register values in locals and writes them into the
 * Processor only when it exits. On a fault in a push or call write, the catch block commits the
 * state of the instructions finished so far, advances EIP past them and hands the fault to
 * handleRealModeException. getPositions and getMicrocodes are parallel 28-entry tables, and
 * getDisplayString prints the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2139083838 extends RealModeTemplateBlock {

    /**
     * execute returns this same count, 7, on its normal exit and on every fault exit.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Matches the last entry of getPositions and the 17 used when execute builds the call's return
     * address.
     */
    public int getX86Length() {
        return 17;
    }

    /**
     * Gives a byte offset within the block for the getMicrocodes entry at the same index. The
     * values never decrease and end at 17, the block length. The offsets 9, 13 and 14 also appear
     * as the amounts execute adds to EIP when the push and call writes fault.
     */
    public int[] getPositions() {
        int[] positions = new int[28];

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
        positions[17] = 10;
        positions[18] = 10;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 14;
        positions[23] = 14;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;

        return positions;
    }

    /**
     * Micro-op table for the block, one entry per index of getPositions. The values -6, 28, 64 and
     * 43112 in it also appear as literal immediates in execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[28];

        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 4;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 6;
        microcodes[7] = 5;
        microcodes[8] = 7;
        microcodes[9] = 3;
        microcodes[10] = -6;
        microcodes[11] = 1;
        microcodes[12] = 21;
        microcodes[13] = 0;
        microcodes[14] = 13;
        microcodes[15] = 28;
        microcodes[16] = 12;
        microcodes[17] = 6;
        microcodes[18] = 4;
        microcodes[19] = 13;
        microcodes[20] = 64;
        microcodes[21] = 12;
        microcodes[22] = 6;
        microcodes[23] = 4;
        microcodes[24] = 2;
        microcodes[25] = 13;
        microcodes[26] = 43112;
        microcodes[27] = 28;

        return microcodes;
    }

    /**
     * Each memory write runs before any Processor field is assigned, so a fault leaves the
     * Processor untouched until its catch block writes back the locals chosen for that point.
     * Flags are computed only at exit.
     */
    public int execute(Processor cpu) {
        int x86Count = 7;

        // store AX at [BP-6] in the stack segment
        Segment ss;
        // SS is read once here, and the pushes and the call all write through this same segment
        // value.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), -6));
        int eax;
        // eax keeps the full register so the later AX loads can be merged into it.
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = cpu.eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            int esp;
            int spValue;
            int immediate;
            int sum;
            int espAfterAdd;
            int newEsp = espAfterAdd = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                    sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            boolean cflags = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflags = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2;
            boolean aflags = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate,
                    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflags = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflags = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflags = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), -6));
            cpu.setOverflowFlag(oflags);
            cpu.setSignFlag(sflags);
            cpu.setZeroFlag(zflags);
            cpu.setAuxiliaryCarryFlag(aflags);
            cpu.setParityFlag(pflags);
            cpu.setCarryFlag(cflags);
            cpu.esp = newEsp;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // SP += 4, AX <- 28, push AX
        int eaxFirst;
        // The immediate 28 is merged into the EAX value held in eaxFirst, and firstPushValue reads
        // it back as the word to push.
        int firstPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxFirst = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(28)));
        int esp;
        int spValue;
        int immediate;
        int sum;
        int espAfterAdd;
        // SP + 4 is computed only in locals. spValue and immediate are kept because the
        // auxiliary-carry and overflow helpers need both operands as well as sum.
        int newEsp = espAfterAdd = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp,
                sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        // The push is given newEsp, the stack pointer after the add, and cpu.esp is not touched if
        // the write faults.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, firstPushValue, newEsp);
        } catch (ProcessorException e) {
            // These flags belong to the earlier ADD to SP. They are derived from sum only at exit,
            // and the same six-flag computation is repeated on each later exit.
            boolean cflags = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflags = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2;
            boolean aflags = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate,
                    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflags = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflags = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflags = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags);
            cpu.setSignFlag(sflags);
            cpu.setZeroFlag(zflags);
            cpu.setAuxiliaryCarryFlag(aflags);
            cpu.setParityFlag(pflags);
            cpu.setCarryFlag(cflags);
            // The push did not complete, so ESP keeps the post-add value, EAX holds 28, and EIP
            // moves forward 9 bytes.
            cpu.esp = espAfterAdd;
            cpu.eax = eaxFirst;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // AX <- 64, push AX
        int eaxSecond;
        int secondPushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSecond = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxFirst,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64)));
        int espAfterFirstPush;
        // This step chains from espAfterAdd, so the second push sees the stack pointer as updated
        // by the first.
        int pushEsp = espAfterFirstPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAdd);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, secondPushValue, pushEsp);
        } catch (ProcessorException e) {
            boolean cflags = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflags = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2;
            boolean aflags = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate,
                    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflags = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflags = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflags = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags);
            cpu.setSignFlag(sflags);
            cpu.setZeroFlag(zflags);
            cpu.setAuxiliaryCarryFlag(aflags);
            cpu.setParityFlag(pflags);
            cpu.setCarryFlag(cflags);
            // The first push has completed here, so ESP includes it, EAX holds 64, and EIP moves
            // forward 13 bytes.
            cpu.esp = espAfterFirstPush;
            cpu.eax = eaxSecond;
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // near call: push the return address (end of block)
        int espAfterSecondPush;
        // A third stack pointer step, which makes room for the call's return address.
        int callEsp = espAfterSecondPush = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterFirstPush);
        int returnEip;
        // The return address is built from the block's starting EIP and the block length 17;
        // cpu.eip has not yet been changed at this point.
        int callReturnEip = returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                17);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, callReturnEip);
        } catch (ProcessorException e) {
            boolean cflags = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean pflags = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2;
            boolean aflags = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate,
                    reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zflags = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sflags = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean oflags = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    immediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflags);
            cpu.setSignFlag(sflags);
            cpu.setZeroFlag(zflags);
            cpu.setAuxiliaryCarryFlag(aflags);
            cpu.setParityFlag(pflags);
            cpu.setCarryFlag(cflags);
            // Both pushes are done but not the call, so ESP includes the second push and EIP moves
            // forward 14 bytes.
            cpu.esp = espAfterSecondPush;
            cpu.eax = eaxSecond;
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // jump to the call target and commit the block state
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espAfterSecondPush);
        // The call target is derived from the return address and the immediate 43112. ESP after
        // the call comes from espAfterSecondPush.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(43112));
        // On normal exit the ADD flags are computed and committed here, because the AX loads,
        // pushes and call that follow do not change flags.
        boolean cflags = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean pflags = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int reg2;
        boolean aflags = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                immediate,
                reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
        boolean zflags = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sflags = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean oflags = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                immediate, reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflags);
        cpu.setSignFlag(sflags);
        cpu.setZeroFlag(zflags);
        cpu.setAuxiliaryCarryFlag(aflags);
        cpu.setParityFlag(pflags);
        cpu.setCarryFlag(cflags);
        // EIP is set outright to the target rather than incremented, so the 17-byte advance shows
        // up only in the return address written to the stack.
        cpu.eip = targetEip;
        cpu.esp = espAfterCall;
        cpu.eax = eaxSecond;
        return x86Count;
    }

    /**
     * Debug text made of the block's toString, then one "index: value" line per microcode. The
     * first such line is "0: 19" and the last is "27: 28".
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] lut = getMicrocodes();
        for (int i = 0; i < lut.length; i++) {
            buffer.append(i).append(": ").append(lut[i]).append('\n');
        }
        return buffer.toString();
    }
}
