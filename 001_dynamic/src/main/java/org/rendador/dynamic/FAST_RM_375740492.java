/*
 * Runs a fixed sequence of nine real-mode x86 instructions as one compiled block. execute reads a
 * byte from the stack segment at BP+4 and builds AX from it: it clears AH through an XOR, shifts
 * left by 1 and adds 80. It then raises SP by 6, pushes AX, loads 64 into AX and pushes it, and
 * makes a call whose return address is EIP+21. Each memory access sits in its own try block. On a
 * ProcessorException the catch commits only the registers and flags of the instructions already
 * finished, advances EIP to the faulting one and hands the exception to the processor. The
 * remaining methods describe the same block as constants or print its microcode list.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A stateless block: every value lives in locals of execute, so one instance can run any number of
 * times, and nothing reaches the Processor until a commit point.
 */
public class FAST_RM_375740492 extends RealModeTemplateBlock {
    public FAST_RM_375740492() {
    }

    /**
     * Computes every new register and flag value in locals and writes them to cpu only at one of
     * four exits: three fault paths and the normal end. Every exit returns 9, the fault paths
     * included, and the normal exit leaves EIP at the call target.
     */
    public int execute(Processor cpu) {
        // number of x86 instructions covered by this block
        int x86Count = 9;
        // SS is read once, and this same Segment is used for the byte load and for all three stack
        // writes.
        Segment ss = cpu.ss;
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The operand address is BP plus the byte displacement 4, passed through the 16-bit mask
        // step. For example, BP=0x1000 gives offset 0x1004 within SS.
        int bpAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        int displacement = 4;
        int offsetAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(bpAddress, displacement);
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(offsetAddress);
        int loadedByte;

        // The load is the first step that can fault, and it happens before any write to cpu, so on
        // failure the catch must rebuild the effects of the instruction before it.
        try {
            loadedByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address);
        } catch (ProcessorException e) {
            // The first instruction, which ends at byte 3 per getPositions, adds 6 to SP. execute
            // postpones that update until after the AX arithmetic, so this path replays it. It
            // computes SP+6 and derives all six flags from that same ADD, so a fault at the load
            // still sees the finished first instruction.
            int esp = cpu.esp;
            int spAdjust = 6;
            int spLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int spImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int spSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spLoad, spImmediate);
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, spSum);
            int carryLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int carryImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int carrySum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(carryLoad, carryImmediate);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(carrySum);
            int parityLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int parityImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int paritySum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(parityLoad, parityImmediate);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(paritySum);
            int auxLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int auxImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int auxSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(auxLoad, auxImmediate);
            int auxOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int auxBase = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int auxReg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(auxBase);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(auxSum, auxOperand, auxReg2);
            int zeroLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int zeroImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int zeroSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(zeroLoad, zeroImmediate);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(zeroSum);
            int signLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int signImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int signSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(signLoad, signImmediate);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(signSum);
            int overflowLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int overflowImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int overflowSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(overflowLoad, overflowImmediate);
            int overflowOperand = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
            int overflowBase = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int overflowReg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(overflowBase);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(overflowSum, overflowOperand, overflowReg2);
            int faultEbp = cpu.ebp;
            int faultBpAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, faultEbp);
            int faultOffsetAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(faultBpAddress, displacement);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(faultOffsetAddress);
            // The flags are set before ESP and EIP. EAX is left untouched here because AL had not
            // been loaded yet.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            int faultEip = cpu.eip;
            // The offset 3 equals positions[0..5], so EIP points at the load that faulted, and
            // handleRealModeException sees the faulting instruction's address.
            cpu.eip = faultEip + 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // The EAX value is carried through locals (eaxWithAl, eaxWithAh, eaxShifted, eaxSum,
        // eaxSegment), and cpu.eax is written only at an exit.
        int eax = cpu.eax;
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedByte);
        int ahLoad0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eaxWithAl);
        int ahLoad1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eaxWithAl);
        // AH is loaded into both operands and XORed with itself, so the stored AH is that self-XOR
        // and AX now comes from the loaded byte alone.
        int ahXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ahLoad0, ahLoad1);
        int eaxWithAh = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eaxWithAl, ahXor);
        int axLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithAh);
        int shiftCount = 1;
        int shiftImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(shiftCount);
        // Shift by one, then add 80. With a loaded byte of 0x05: AX=0x0005, then 0x000A after the
        // shift, then 0x005A (90) after the add.
        int axShifted = RealModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(axLoad, shiftImmediate);
        int eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAh, axShifted);
        int addend = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted);
        int addValue = 80;
        int addImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(addValue);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, addImmediate);
        int eaxSum = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxShifted, sum);
        // The postponed SP+6 of the first instruction is applied here, before the pushes, because
        // each stack write below takes its stack pointer from newEsp.
        int esp = cpu.esp;
        int spAdjust = 6;
        int spLoad = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int spImmediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(spAdjust);
        int spSum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spLoad, spImmediate);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, spSum);
        int pushedAx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSum);

        try {
            // The push of AX is written to memory using newEsp. cpu.esp still holds its value from
            // block entry.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedAx, newEsp);
        } catch (ProcessorException e) {
            // The flags come from the ADD of 80 (sum, addImmediate and a value derived from
            // addend), the last flag-producing step before this exit. The XOR and SHL flags are
            // never computed.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // ESP is committed as the adjusted SP before the push, and EAX as the AX sum, because
            // the push itself did not complete.
            cpu.esp = newEsp;
            cpu.eax = eaxSum;
            int faultEip = cpu.eip;
            // Offset 13 is where the ADD ends (positions[25..30]), which is where the faulting
            // push begins.
            cpu.eip = faultEip + 13;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // AX is replaced by the immediate 64, so from here on EAX holds eaxSegment. The flags
        // still come from sum, because this load produces none.
        int segmentImmediate = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64);
        int eaxSegment = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxSum, segmentImmediate);
        int pushedSegment = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSegment);
        // The stack pointer for the second push is derived from newEsp, the value the first push
        // used.
        int pushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushedSegment, pushEsp);
        } catch (ProcessorException e) {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // ESP and EAX reflect the completed first push and the load of 64. EIP+17
            // (positions[33..35]) points at the second push.
            cpu.esp = pushEsp;
            cpu.eax = eaxSegment;
            int faultEip = cpu.eip;
            cpu.eip = faultEip + 17;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // The call's stack pointer is derived from pushEsp, in the same way pushEsp came from
        // newEsp.
        int callEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp);
        int eip = cpu.eip;
        // 21 equals getX86Length, so the return address pushed by the call is the EIP just past
        // the whole block.
        int x86Length = 21;
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, x86Length);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, returnEip);
        } catch (ProcessorException e) {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // callEsp includes the second push, which did finish. EIP+18 (positions[36..37])
            // points at the call instruction.
            cpu.esp = callEsp;
            cpu.eax = eaxSegment;
            int faultEip = cpu.eip;
            cpu.eip = faultEip + 18;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // finalEsp is committed only at the normal exit below, after the call frame has been
        // written.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(callEsp);
        int callOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14069);
        // The call target is computed from the return address and the immediate 14069, with no
        // other register involved.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, callOffset);
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addImmediate, reg2);
        // MEM_RESET runs here as on both push-fault paths, but not on the load-fault path.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the target instead of being advanced by a length, so the next block
        // starts at the called code.
        cpu.eip = targetEip;
        cpu.esp = finalEsp;
        cpu.eax = eaxSegment;
        return x86Count;
    }

    /**
     * Equals the last entry of getPositions and the x86Length used for the return address in
     * execute.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * Must agree with x86Count in execute, which every exit returns.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Returns a new 42-entry array on each call. Entries 22, 34 and 40 hold 80, 64 and 14069, the
     * same immediates execute uses.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[42];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 6;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 5;
        microcodes[7] = 7;
        microcodes[8] = 3;
        microcodes[9] = 4;
        microcodes[10] = 1;
        microcodes[11] = 22;
        microcodes[12] = 24;
        microcodes[13] = 0;
        microcodes[14] = 46;
        microcodes[15] = 68;
        microcodes[16] = 41;
        microcodes[17] = 60;
        microcodes[18] = 39;
        microcodes[19] = 6;
        microcodes[20] = 26;
        microcodes[21] = 1;
        microcodes[22] = 80;
        microcodes[23] = 12;
        microcodes[24] = 82;
        microcodes[25] = 6;
        microcodes[26] = 27;
        microcodes[27] = 80;
        microcodes[28] = 20;
        microcodes[29] = 12;
        microcodes[30] = 35;
        microcodes[31] = 6;
        microcodes[32] = 4;
        microcodes[33] = 13;
        microcodes[34] = 64;
        microcodes[35] = 12;
        microcodes[36] = 6;
        microcodes[37] = 4;
        microcodes[38] = 2;
        microcodes[39] = 13;
        microcodes[40] = 14069;
        microcodes[41] = 28;
        return microcodes;
    }

    /**
     * A 42-entry array parallel to getMicrocodes. Each entry is the byte offset reached after that
     * microcode's instruction, and the nine distinct values 3 through 21 match the nine
     * instructions. The fault paths add 3, 13, 17 and 18 to EIP, which equal the entries at the
     * faulting steps.
     */
    public int[] getPositions() {
        int[] positions = new int[42];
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
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 10;
        positions[20] = 10;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 14;
        positions[32] = 14;
        positions[33] = 17;
        positions[34] = 17;
        positions[35] = 17;
        positions[36] = 18;
        positions[37] = 18;
        positions[38] = 21;
        positions[39] = 21;
        positions[40] = 21;
        positions[41] = 21;
        return positions;
    }

    /**
     * Prints toString on its own line, then one "index: microcode" line per entry, for example "0:
     * 19" for the first.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        String description = this.toString();
        builder.append(description).append('\n');
        int[] microcodes = this.getMicrocodes();
        int index = 0;

        // The array length is read once. Because getMicrocodes builds a new array on each call,
        // the loop works on its own copy.
        for (int length = microcodes.length; index < length; ++index) {
            int microcode = microcodes[index];
            builder.append(index).append(": ").append(microcode).append('\n');
        }

        return builder.toString();
    }
}
