/*
 * Runs one fixed, 15-byte run of six real-mode guest instructions as a single step on a Processor.
 * Those instructions XOR AX with itself, add 6 to SP, push AX, push the words at BP+8 and BP-2,
 * and make a 16-bit call. Every stack write and memory read is in its own try block. Guest
 * registers are held in locals and written back to the cpu only at the end or inside a fault
 * handler. Each handler commits the registers and flags up to the faulting instruction, moves eip
 * onto that instruction, and passes the exception to handleRealModeException. The microcode and
 * position tables describe the same block, and the display string prints them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__523600044 extends RealModeTemplateBlock
{
    public FAST_RM__523600044()
    {
    }

    /**
     * Returns impliedTaken on every path, faulting or not, so the caller always gets 6, the same
     * count as getX86Count.
     */
    public int execute(Processor cpu)
    {
        int impliedTaken = 6;
        Segment impliedSeg;
        Segment seg;
        // Both seg and impliedSeg are SS, so every push and every BP-based read in the block goes
        // through the stack segment.
        seg = impliedSeg = cpu.ss;
        int eax;
        int xorResult;
        int newEax;
        // Works in three stages. It XORs AX with itself and keeps xorResult for the parity, zero
        // and sign flags. It stores the result as newEax. It then reloads AX from newEax as the
        // value for PUSH AX. Nothing is written to cpu.eax until a handler or the end of the block
        // commits it.
        int pushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = cpu.eax, xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax))));
        int esp;
        int addResult;
        int spValue;
        int immediate;
        // Computes SP + 6 into newEsp. spValue, immediate and addResult are kept because every
        // flag commit below uses them to work out the auxiliary carry.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = cpu.esp, addResult = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        try
        {
            // newEsp is the stack pointer before this push. The esp after it is derived later with
            // esp_nef_PUSH_O16_A16_esp(newEsp).
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, pushValue, newEsp);
        }
        catch (ProcessorException e)
        {
            // commit the state reached before the faulting instruction
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            cpu.eax = newEax;
            // Moves eip forward 5 bytes, past the XOR and the ADD, so that eip points at the PUSH
            // AX that faulted.
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return impliedTaken;
        }
        Segment stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(impliedSeg);
        int ebp;
        // Builds the source offset as BP + 8, masked by ADDR_MASK16. It is read through SS, the
        // segment loaded just above for BP-based addressing.
        int firstAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), 8));
        int firstPushEsp;
        try
        {
            // Java evaluates the arguments in order: the memory read first, then the esp after
            // PUSH AX (firstPushEsp), then the write. A fault in either the read or the write
            // lands in the handler below.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(impliedSeg, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg, firstAddress), firstPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp));
        }
        catch (ProcessorException e)
        {
            // The esp after PUSH AX is recomputed here. firstPushEsp is assigned inside the try,
            // so Java does not treat it as definitely assigned in this catch.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow;
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 8));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.eax = newEax;
            // 6 bytes in, eip points at the PUSH of the word at BP+8. ESP keeps the value it had
            // after PUSH AX.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return impliedTaken;
        }
        Segment stackSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(impliedSeg);
        // Same pattern with displacement -2: base from addr0_nef_MEM_RESET, plus BP, minus 2, then
        // masked.
        int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int secondPushEsp;
        try
        {
            // firstPushEsp, the esp after the previous push, is the starting stack pointer here.
            // secondPushEsp becomes the esp after this push.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(impliedSeg, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg2, secondAddress), secondPushEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(firstPushEsp));
        }
        catch (ProcessorException e)
        {
            // For the same definite-assignment reason, the handler rebuilds the post-push esp from
            // firstPushEsp rather than using secondPushEsp.
            int faultEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(firstPushEsp);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow;
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.eax = newEax;
            // Offset 9 leaves eip on the PUSH of the word at BP-2, and only the two earlier pushes
            // show in esp.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return impliedTaken;
        }
        // callEsp is the esp after all three pushes, and the CALL write starts from it.
        int callEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(secondPushEsp);
        // The return address is eip plus the whole block length of 15, so it points just past the
        // CALL that ends the block.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(impliedSeg, callEsp, returnEip);
        }
        catch (ProcessorException e)
        {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // At this point all three pushes have completed. Only the return address is missing,
            // so esp is callEsp and eip+12 marks the CALL.
            cpu.esp = callEsp;
            cpu.eax = newEax;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return impliedTaken;
        }
        // finalEsp accounts for the return address the CALL just wrote.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(callEsp);
        // The new eip is computed from returnEip and the call's immediate word 14171. It replaces
        // eip outright instead of adding a byte count.
        int eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14171));
        // The same flag values as in each handler are built from the saved XOR and ADD results. On
        // success they are committed together with eip, esp and eax, so partial state never
        // reaches the cpu.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(addResult, immediate, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue));
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = eip;
        cpu.esp = finalEsp;
        cpu.eax = newEax;
        return impliedTaken;
    }

    /**
     * The 15 here matches the length passed to EIP_UPDATE when the return address is built.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * The 6 here matches impliedTaken, the value execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Has 33 entries, one per entry of getPositions, and the two arrays are read index by index.
     * Besides opcodes, entries 2, 24 and 31 hold the operands seen in execute: 6, -2 and 14171.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[33];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 6;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 6;
        microcodes[7] = 63;
        microcodes[8] = 41;
        microcodes[9] = 12;
        microcodes[10] = 50;
        microcodes[11] = 6;
        microcodes[12] = 4;
        microcodes[13] = 5;
        microcodes[14] = 7;
        microcodes[15] = 3;
        microcodes[16] = 8;
        microcodes[17] = 1;
        microcodes[18] = 9;
        microcodes[19] = 4;
        microcodes[20] = 0;
        microcodes[21] = 5;
        microcodes[22] = 7;
        microcodes[23] = 3;
        microcodes[24] = -2;
        microcodes[25] = 1;
        microcodes[26] = 9;
        microcodes[27] = 4;
        microcodes[28] = 0;
        microcodes[29] = 2;
        microcodes[30] = 13;
        microcodes[31] = 14171;
        microcodes[32] = 28;
        return microcodes;
    }

    /**
     * Gives each microcode a byte offset in the block. The values never decrease and take only 3,
     * 5, 6, 9, 12 and 15. 5, 6, 9 and 12 are the eip offsets the fault handlers use, and 15 is
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[33];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 12;
        positions[24] = 12;
        positions[25] = 12;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 15;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        return positions;
    }

    /**
     * Prints toString on the first line, then one "index: value" line per microcode. The first
     * entry prints as "0: 19".
     */
    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int id = 0; id < ucodes.length; id++)
        {
            output.append(id).append(": ").append(ucodes[id]).append('\n');
        }
        return output.toString();
    }
}
