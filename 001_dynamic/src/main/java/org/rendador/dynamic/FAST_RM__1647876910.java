/*
 * A compiled real-mode block that runs a fixed six-instruction sequence against a Processor: load
 * AX with 98, add 6 to SP, push AX, load AX with 64, push AX, and make a relative near call.
 * Register and flag results are kept in locals and written to the cpu only at the end or when a
 * stack write faults. Only the SP addition produces flags, so each exit path recomputes them from
 * that one sum. The accessor methods give the block's byte length, instruction count and a
 * parallel microcode/position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Machine Compiled real-mode block, fast common subset
 */
public class FAST_RM__1647876910 extends RealModeTemplateBlock
{
    /**
     * Returns 6 on every path, the same value as getX86Count.
     */
    public int execute(Processor cpu)
    {
        int ret = 6;
        Segment ss = cpu.ss;

        // AX gets 98 first, and the ADD below never touches AX, so eaxFirst is the AX value pushed
        // by the first stack write.
        int eaxFirst = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(98));
        int pushFirst = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxFirst);
        int espStart = cpu.esp;
        int spLoaded = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espStart);
        int addend = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(spLoaded, addend);
        // espAdjusted is SP after the ADD. Each later stack write takes the SP value from before
        // its own push, and the decremented SP is computed only afterwards.
        int espAdjusted = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espStart, sum);
        try
        {
            // If this push faults, the preceding MOV and ADD have already run, so their results
            // are committed. eip then moves 6 bytes ahead to the PUSH AX instruction so that it is
            // the one restarted.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushFirst, espAdjusted);
        }
        catch(ProcessorException pe)
        {
            // commit the flags of the ADD to SP and the registers so far before handing off the fault
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int spOperand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spLoaded);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = espAdjusted;
            cpu.eax = eaxFirst;
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return ret;
        }

        // The second MOV overwrites AX with 64. Any fault from here on must commit eaxSecond, not
        // eaxFirst.
        int eaxSecond = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxFirst, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64));
        int pushSecond = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSecond);
        // espPushed is SP after the first push. It is the base the second push writes at, and the
        // SP committed if that write faults.
        int espPushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAdjusted);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, pushSecond, espPushed);
        }
        catch(ProcessorException pe)
        {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int spOperand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spLoaded);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The first push has completed, so SP is committed with that push applied, and eip is
            // left at offset 10, the second PUSH.
            cpu.esp = espPushed;
            cpu.eax = eaxSecond;
            cpu.eip += 10;
            cpu.handleRealModeException(pe);
            return ret;
        }

        int espBeforeCall = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espPushed);
        // The return address is the byte just past the whole 14-byte block. If eip is 0x100, the
        // pushed return address is 0x10E.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espBeforeCall, returnEip);
        }
        catch(ProcessorException pe)
        {
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            int spOperand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spLoaded);
            boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // Both pushes are complete and the CALL itself is restarted at offset 11, so SP
            // excludes the return-address push.
            cpu.esp = espBeforeCall;
            cpu.eax = eaxSecond;
            cpu.eip += 11;
            cpu.handleRealModeException(pe);
            return ret;
        }

        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espBeforeCall);
        // The call target is derived from returnEip and the immediate 14351, not from the block's
        // starting eip.
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14351));
        // The flags of the ADD are written only now, after every stack write has succeeded,
        // because no later instruction in the block changes them.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        int spOperand = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(spLoaded);
        boolean auxCarry = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, spOperand));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // eip, esp and eax are written last, so no partial state is visible before every write has
        // succeeded.
        cpu.eip = callTarget;
        cpu.esp = espAfterCall;
        cpu.eax = eaxSecond;
        return ret;
    }

    public int getX86Length() { return 14; }
    public int getX86Count() { return 6; }

    /**
     * Holds 20 entries, and index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes() { return new int[] {19,27,6,20,33,35,13,98,12,6,4,13,64,12,6,4,2,13,14351,28}; }

    /**
     * Each entry is the byte offset within the block reached once that microcode's instruction is
     * complete. The offsets rise through 3, 6, 7, 10, 11 and end at 14, matching getX86Length.
     */
    public int[] getPositions() { return new int[] {3,3,3,3,3,3,6,6,6,7,7,10,10,10,11,11,14,14,14,14}; }

    /**
     * Lists the block's toString followed by one "index: microcode" line per entry of
     * getMicrocodes. A fresh array is built on each call.
     */
    public String getDisplayString()
    {
        StringBuilder builder =new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] buffer = getMicrocodes();
        for (int i = 0; i < buffer.length; i++)
            builder.append(i).append(": ").append(buffer[i]).append('\n');
        return builder.toString();
    }
}
