/*
 * Runs a fixed block of sixteen 32-bit protected-mode x86 instructions, 39 bytes long, directly
 * against a Processor instead of decoding them one at a time. In execute order it clears edx,
 * scales eax by eight, divides by edi, and clamps the quotient to at most 2048 with a subtract,
 * borrow, mask and add chain. It then reads a dword from the data segment at a fixed displacement
 * plus four times that value, negates it, pops ebp, edi, esi, ecx and ebx, and returns. The four
 * getters return constants for the same instructions: microcode words, instruction count, byte
 * length and a byte offset per microcode. execute keeps every intermediate in locals and writes
 * registers, flags and eip back to the Processor only at the end, or in the handler of whichever
 * step faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The constant getters and execute describe one and the same instruction run, so changing either
 * alone makes them disagree. For example, the eip offsets the handlers add (9, 24 and 33 to 38)
 * all appear as values in getPositions, and 39 from getX86Length is both the last position and the
 * last fault offset, 38, plus one byte for the return.
 */
public class FAST_PM__1358448773 extends ProtectedModeTemplateBlock {

    /**
     * Builds a new 65-entry array on every call, so a caller may alter the result without
     * affecting later calls. Its length equals the array from getPositions, which holds one byte
     * offset per entry here.
     */
    public int[] getMicrocodes() {
        int[] microcode = new int[65];
        microcode[0] = 14;
        microcode[1] = 229;
        microcode[2] = 0;
        microcode[3] = 335;
        microcode[4] = 79;
        microcode[5] = 155;
        microcode[6] = 0;
        microcode[7] = 220;
        microcode[8] = 217;
        microcode[9] = 41;
        microcode[10] = 209;
        microcode[11] = 191;
        microcode[12] = 208;
        microcode[13] = 356;
        microcode[14] = 255;
        microcode[15] = 2048;
        microcode[16] = 209;
        microcode[17] = 152;
        microcode[18] = 217;
        microcode[19] = 16;
        microcode[20] = 155;
        microcode[21] = 167;
        microcode[22] = 203;
        microcode[23] = 219;
        microcode[24] = 117;
        microcode[25] = 205;
        microcode[26] = 644;
        microcode[27] = 152;
        microcode[28] = 219;
        microcode[29] = 57;
        microcode[30] = 155;
        microcode[31] = 191;
        microcode[32] = 152;
        microcode[33] = 217;
        microcode[34] = 20;
        microcode[35] = 155;
        microcode[36] = 202;
        microcode[37] = 14;
        microcode[38] = 229;
        microcode[39] = 23172;
        microcode[40] = 327;
        microcode[41] = 169;
        microcode[42] = 155;
        microcode[43] = 0;
        microcode[44] = 152;
        microcode[45] = 182;
        microcode[46] = 155;
        microcode[47] = 657;
        microcode[48] = 516;
        microcode[49] = 257;
        microcode[50] = 10;
        microcode[51] = 516;
        microcode[52] = 206;
        microcode[53] = 10;
        microcode[54] = 516;
        microcode[55] = 207;
        microcode[56] = 10;
        microcode[57] = 516;
        microcode[58] = 205;
        microcode[59] = 10;
        microcode[60] = 516;
        microcode[61] = 200;
        microcode[62] = 10;
        microcode[63] = 2;
        microcode[64] = 475;
        return microcode;
    }

    /**
     * The sixteen instructions are the edx clear, the eax scaling, the divide, the move of 2048
     * into edx, the SUB, SBB, AND and ADD of the clamp, the memory load, the NEG, five pops and
     * the return.
     */
    public int getX86Count() {
        return 16;
    }

    /**
     * Equals the final entry of getPositions, 39, which is one byte past 38, the eip offset
     * execute uses when the closing return faults.
     */
    public int getX86Length() {
        return 39;
    }

    /**
     * Builds a new 65-entry array on every call, the same length as the microcode array. Entries
     * never decrease, start at 7 and end at 39, the value getX86Length returns. Equal values form
     * runs, and the run values include 9, 24 and each of 33 to 38, the offsets execute adds to eip
     * for the divide, the load, the five pops and the return.
     */
    public int[] getPositions() {
        int[] positions = new int[65];
        // The first seven entries share position 7, the smallest offset in the table.
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 20;
        positions[25] = 20;
        positions[26] = 20;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 24;
        positions[33] = 24;
        positions[34] = 24;
        positions[35] = 24;
        positions[36] = 24;
        positions[37] = 31;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 31;
        // From here the runs step by single bytes, 33 through 39, matching the one-byte spacing of
        // the pops and the return that the handlers in execute use.
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 33;
        positions[47] = 33;
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 34;
        positions[51] = 35;
        positions[52] = 35;
        positions[53] = 35;
        positions[54] = 36;
        positions[55] = 36;
        positions[56] = 36;
        positions[57] = 37;
        positions[58] = 37;
        positions[59] = 37;
        positions[60] = 38;
        positions[61] = 38;
        positions[62] = 38;
        // The last two entries carry 39, the full block length.
        positions[63] = 39;
        positions[64] = 39;
        return positions;
    }

    // Each exception handler commits the state reached before the faulting instruction
    // and advances eip to that instruction before handing the fault to the processor.
    public int execute(Processor cpu) {
        // The data segment is resolved once, before any instruction runs, and is reused by the
        // single data-segment read further down; the stack pops use cpu.ss instead.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The displacement for that later read is fixed up front: MEM_RESET starts a fresh address
        // and the immediate 1923716 is added, before the clamped eax scaled by four is added to
        // it.
        int baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1923716);
        int edx;
        // edx is read once into a local and fed to both XOR operands, so the result is zero
        // whatever edx held; for example, 0x1234 ^ 0x1234 = 0. That zero becomes the high half of
        // the dividend, and the local edx is reused by the divide handler to rebuild the same
        // value and flags.
        int clearedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        // eax is replaced by eax scaled by eight through an address computation on a zero base, so
        // no memory is touched; eax 5 becomes 40. Like every value here it lives only in a local
        // until a commit point.
        int loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), cpu.eax)));
        // edi is only read as the divisor. cpu.edi is written only when the edi pop has succeeded
        // and a later step commits.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int quotient;
        try
        {
            // With edx cleared, the dividend is just the scaled eax, so under x86 division rules
            // the quotient always fits in 32 bits and a zero edi is what raises the divide fault.
            // The remainder is not kept, because edx is set to 2048 right after.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(clearedEdx, loadedEax, divisor);
        }
        catch (ProcessorException e)
        {
            // Divide fault: the edx clear and the eax scaling both completed, so eax gets the
            // scaled value and edx zero. Both are rebuilt from cpu.eax and the saved edx rather
            // than taken from the earlier locals.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), cpu.eax)));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // These flags come from the edx XOR, the last flag-writing step before the divide.
            // Only five flags are set, so the auxiliary carry flag keeps its prior value on this
            // path.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // As in every exit of execute, flags are written first, then registers, then eip, and
            // only then is the exception passed to the processor.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // 9 is the divide's byte offset within the block.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            // The return value stays 16 on every path of execute, fault or not.
            return 16;
        }
        // These locals are assigned inside the address expression below and read again by every
        // later handler. This lets each handler rebuild eax, ecx and the clamp flags from the same
        // inputs instead of storing the intermediate results.
        int quotientEax;
        int edxImmediate;
        int immediateOperand;
        int ecx;
        // Clamps the quotient to at most 2048 without branching, then forms the address. edx =
        // 2048, eax = q - 2048, ecx = ecx - ecx - borrow (0 or -1), eax &= ecx, eax += 2048, and
        // the address is the displacement plus four times eax. Trace q = 100: 100 - 2048 borrows,
        // so ecx = -1, eax stays -1948, and adding 2048 gives 100. Trace q = 5000: no borrow, so
        // ecx = 0, eax = 0, and adding 2048 gives 2048.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(baseAddress,
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                                        quotientEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient),
                                        immediateOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048)))))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                        ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate))));
        // The dword read here is negated further down and becomes the final eax.
        int loadedValue;
        try
        {
            // This is the block's only data-segment read. It can raise a fault, which the handler
            // below turns into a commit of all work up to the clamp.
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException e)
        {
            // Load fault: eax holds the clamped value after the ADD, and it is rebuilt through the
            // same SUB, SBB, AND and ADD chain used for the address, starting from quotientEax,
            // immediateOperand and ecx.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)));
            // ecx is the SBB mask: 0 when the quotient was at least 2048 unsigned, -1 when it was
            // smaller. The original ecx cancels out because it is subtracted from itself.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0));
            // Flags come from the ADD, the last flag-writing step before the load. Carry takes the
            // 2048 operand and the AND result; parity, zero and sign take only the sum; auxiliary
            // carry and overflow take the sum and both operands.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0))))))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0))))))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0))))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1923716),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientEax, immediateOperand))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                                            ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0)))))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImmediate))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // edx is 2048 here, because the move of 2048 ran before the faulting load.
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 24 is the byte offset of the memory load within the block.
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // ss and esp are read once. Each pop below reads from the stack pointer left by the
        // previous successful pop. cpu.esp is not written until a commit, so a faulting pop leaves
        // it at its value before that pop.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEbp;
        try
        {
            // If this first pop faults, no stack pointer was advanced, so its handler leaves
            // cpu.esp untouched.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int negated;
            // The load and the NEG both completed, so eax is the loaded dword negated; for
            // example, 100 becomes -100. The flags come from that NEG, the last flag-writing
            // instruction before the pops.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            // ecx is still the SBB mask, because the ecx pop has not run yet.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 33 is the offset of the first pop. The following pops sit at 34 through 37 and the
            // return at 38, one byte apart.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // The advanced stack pointer is computed only after the pop's value was read without
        // fault. That is why each handler commits the stack pointer from before its own pop.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        }
        catch (ProcessorException e)
        {
            int negated;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0));
            // ebp was popped successfully, so it is committed together with the stack pointer that
            // lies past it.
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpValue;
            // esp is the value after the ebp pop, not after the edi pop that faulted.
            cpu.esp = espAfterEbp;
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 34 is the offset of the edi pop.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // Stack pointer past the edi slot; it feeds both the esi pop and that pop's handler.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch (ProcessorException e)
        {
            int negated;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // Both ebp and edi were popped, so both are committed. ecx is still the SBB mask.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.ebp = ebpValue;
            cpu.esp = espAfterEdi;
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 35 is the offset of the esi pop.
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // Stack pointer past the esi slot; the ecx pop reads from it.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch (ProcessorException e)
        {
            int negated;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientEax), immediateOperand) ? 1 : 0));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebp = ebpValue;
            cpu.esp = espAfterEsi;
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 36 is the offset of the ecx pop.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // Stack pointer past the ecx slot; the ebx pop reads from it.
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch (ProcessorException e)
        {
            int negated;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            // Once the ecx pop has succeeded, ecx takes the popped value instead of the SBB mask.
            // ebx is not written because its own pop is the one that faulted.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebp = ebpValue;
            cpu.esp = espAfterEcx;
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            // 37 is the offset of the ebx pop.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        // Stack pointer past the ebx slot; the return address is read from there.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int returnEip;
        try
        {
            // Reads the return address from the stack top left by the five pops. A fault here
            // commits all five popped registers and eip offset 38.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        }
        catch (ProcessorException e)
        {
            int negated;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esi = esiValue;
            cpu.ebp = ebpValue;
            cpu.esp = espAfterEbx;
            cpu.ebx = ebxValue;
            cpu.edx = edxImmediate;
            cpu.ecx = ecxValue;
            cpu.eax = eaxValue;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 16;
        }
        int negated;
        // The success path computes the same NEG result and flags as the pop handlers, because
        // under x86 neither the pops nor the return change flags.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(negated = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue))));
        // ecx ends as the popped value; the SBB mask only ever reaches cpu.ecx on the fault paths
        // before the ecx pop.
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // esp after the return is derived from the stack pointer after the ebx pop, and only once
        // the return address was read without fault.
        int espAfterReturn = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is replaced by the popped return address rather than advanced by an offset, since
        // the block ends by transferring control there. No exception handler runs on this path.
        cpu.eip = returnEip;
        cpu.edi = ediValue;
        cpu.esi = esiValue;
        cpu.ebp = ebpValue;
        cpu.esp = espAfterReturn;
        cpu.ebx = ebxValue;
        // edx holds 2048 from the clamp, and the divide's remainder never reaches cpu.edx.
        cpu.edx = edxImmediate;
        cpu.ecx = ecxValue;
        cpu.eax = eaxValue;
        // 16 matches getX86Count: the whole block completed.
        return 16;
    }
}
