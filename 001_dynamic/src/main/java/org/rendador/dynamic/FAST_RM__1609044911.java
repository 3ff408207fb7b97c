/*
 * Runs, as one Java method over a Processor, the fixed sequence that getX86Count reports as 6 x86
 * steps over 16 bytes, using a RealModeUCodeStaticMethods helper for each step. execute reads
 * registers into locals and does four memory writes in order. It copies results back to cpu only
 * when all four succeed. Each write has its own catch, which commits just the state finished
 * before it, moves eip to that point and passes the exception to handleRealModeException.
 * getMicrocodes and getPositions return parallel 31-entry tables, and getDisplayString prints the
 * first one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so each execute call works only from the Processor passed in.
 */
public class FAST_RM__1609044911 extends RealModeTemplateBlock
{
    /**
     * Returns 6 on every path. Register and flag results stay in locals until a commit point, so
     * after a fault cpu holds the state of the last step boundary before that fault.
     */
    public int execute(Processor cpu)
    {
        // Same value as getX86Count, returned unchanged by the normal exit and by all four catch
        // blocks.
        int exceptionIndex = 6;

        Segment ss = cpu.ss;
        Segment segment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The word address is built from BP, then the byte immediate -12, then the MASK16 helper;
        // the same three steps are repeated for the later load.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -12);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address);
        int eax = cpu.eax;
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);

        // This write comes first in the code, but its catch treats the SP-plus-4 addition as
        // already done: it commits that result and its flags, and moves eip 3 bytes, the first
        // value in getPositions.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, axValue);
        }
        catch (ProcessorException e)
        {
            int esp = cpu.esp;
            int spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
            int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
            int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -12));

            // Flags and ESP are written before eip moves and the handler runs, so the handler sees
            // the state after the completed addition.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = newEsp;
            // Example: a block starting at eip 0x100 that faults here reports the fault from
            // 0x103.
            cpu.eip += 3; cpu.handleRealModeException(e); return exceptionIndex;
        }

        // AX gets the word immediate 14 through a helper that also takes the old eax; the result
        // stays local until a commit.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14));
        // The push value is read from newEax, so the value pushed is the freshly loaded one, not
        // the original AX.
        int pushValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax);
        int esp = cpu.esp;
        int spValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4);
        // sum is the SP-plus-4 result. It supplies newEsp for the first push, and it is also the
        // only input to all six flags on every exit path.
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spValue, immediate);
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, sum);

        // A fault in the first push means the addition, the store and the AX load are done.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushValue, newEsp);
        }
        catch (ProcessorException e)
        {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Commits eax and the pre-push newEsp, and moves eip 9 bytes.
            cpu.esp = newEsp; cpu.eax = newEax;
            cpu.eip += 9; cpu.handleRealModeException(e); return exceptionIndex;
        }

        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is rebuilt from the MEM_RESET value instead of 0, for the load whose word
        // becomes the second push's value.
        int stackAddress = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        stackAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(stackAddress, ebp);
        stackAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(stackAddress, -12);
        stackAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(stackAddress);

        // Assigned inside the argument list below. Java's definite-assignment rules allow reading
        // it after the try only because every catch returns.
        int pushedEsp;
        try
        {
            // Argument order matters: the word is read from memory first, then ESP is computed
            // from newEsp by PUSH_O16_A16, then the write happens. A fault in either the read or
            // the write lands in the same catch.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, stackAddress), pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp));
        }
        catch (ProcessorException e)
        {
            // pushedEsp cannot be read here, so the ESP after the first push is recomputed from
            // newEsp the same way. That push succeeded, so this value is committed with eip 10
            // bytes on.
            int failedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(newEsp);
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = failedEsp; cpu.eax = newEax;
            cpu.eip += 10; cpu.handleRealModeException(e); return exceptionIndex;
        }

        // ESP after the second push; the CALL helper writes the return address relative to it.
        int callEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);
        // The return address is eip plus the full 16-byte block length, for example 0x100 becomes
        // 0x110, matching getX86Length.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);

        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, callEsp, returnEip);
        }
        catch (ProcessorException e)
        {
            // A fault while writing the return address means both pushes are done, so callEsp is
            // committed and eip moves 13 bytes.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
            boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = callEsp; cpu.eax = newEax;
            cpu.eip += 13; cpu.handleRealModeException(e); return exceptionIndex;
        }

        // Final ESP and EIP come from the CALL helpers: ESP from callEsp, EIP from returnEip and
        // the word immediate 14313.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(callEsp);
        int finalEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14313));
        // Flags again come only from sum, so the addition's flags are what the block leaves in
        // cpu.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int original = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spValue);
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, immediate, original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned outright, not advanced, because finalEip is already derived from the
        // updated return address.
        cpu.eip = finalEip; cpu.esp = finalEsp; cpu.eax = newEax;
        return exceptionIndex;
    }

    /**
     * Byte length of the whole block; the same 16 is passed to the EIP update in execute and is
     * the last value in getPositions.
     */
    public int getX86Length()
    {
        return 16;
    }

    /**
     * Equals the number of distinct values in getPositions (3, 6, 9, 10, 13, 16) and the value
     * execute returns.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a new 31-entry table on each call, parallel index for index to getPositions. The -12
     * and 14313 entries are the same literals execute passes as immediates.
     */
    public int[] getMicrocodes()
    {
        int[] us = new int[31];

        us[0] = 19;
        us[1] = 27;
        us[2] = 4;
        us[3] = 20;
        us[4] = 33;
        us[5] = 35;
        us[6] = 6;
        us[7] = 5;
        us[8] = 7;
        us[9] = 3;
        us[10] = -12;
        us[11] = 1;
        us[12] = 21;
        us[13] = 0;
        us[14] = 13;
        us[15] = 14;
        us[16] = 12;
        us[17] = 6;
        us[18] = 4;
        us[19] = 5;
        us[20] = 7;
        us[21] = 3;
        us[22] = -12;
        us[23] = 1;
        us[24] = 9;
        us[25] = 4;
        us[26] = 0;
        us[27] = 2;
        us[28] = 13;
        us[29] = 14313;
        us[30] = 28;


        return us;
    }

    /**
     * The values never decrease, and entries that share a value form one group; for example,
     * entries 14 to 16 all hold 9. The eip increments in execute's catch blocks (3, 9, 10, 13) are
     * values from this table.
     */
    public int[] getPositions()
    {
        int[] positions = new int[31];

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
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 16;
        positions[28] = 16;
        positions[29] = 16;
        positions[30] = 16;

        return positions;
    }

    /**
     * Output is toString, then one "index: value" line per microcode entry, for example "0: 19"
     * and then "1: 27".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(this.toString()).append('\n');
        int[] us = getMicrocodes();
        for (int i = 0; i < us.length; i++)
        {
            sb.append(i).append(": ").append(us[i]).append('\n');
        }

        return sb.toString();
    }

}
