/*
 * Runs a fixed sequence of four protected-mode instructions as one block. It reads a byte from the
 * DS segment at a constant address into the low part of EAX, masks it with two AND steps, writes
 * EAX back, sets the result flags and takes a short conditional jump that depends on the zero
 * flag. execute passes every intermediate value through ProtectedModeUCodeStaticMethods helpers in
 * local variables and writes to the Processor only at the end. getMicrocodes and getPositions are
 * parallel arrays that describe the same sequence, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__131714457 extends ProtectedModeTemplateBlock
{
    public FAST_PM__131714457()
    {
    }

    public int getX86Length()
    {
        // Byte length of the guest instructions covered. It equals the last getPositions entry and
        // is the step used to compute the fall-through EIP.
        return 14;
    }

    public int getX86Count()
    {
        // Matches the count that execute returns.
        return 4;
    }

    public int execute(Processor cpu)
    {
        // Every exit path returns this count, including both fault paths.
        int result = 4;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
        int memByte;
        try
        {
            // This is the first step that can throw, and nothing has been written to the Processor
            // yet. The catch therefore leaves EIP at the block start (eip += 0) before raising the
            // exception.
            memByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678993);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memByte);
        // The inner AND uses the byte immediate 2 on the value that was stored back through AL.
        // The outer AND with 255 applies to the whole EAX. andResult feeds both the new EAX and
        // every flag below.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The zero flag is computed before the jump because the JNZ helper takes it as an input.
        // The remaining flags are derived afterwards.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int targetEip;
        try
        {
            // The target comes from nextEip, the address past all 14 bytes, combined with the byte
            // offset 6 and the zero flag.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = faultEax;
            // 12 is the getPositions value for the third instruction, so the reported EIP lands on
            // the jump. EAX and all flags are committed first because the instructions before it
            // completed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return result;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP and EAX are written only after the jump helper has returned, so a throwing jump
        // leaves them as the catch set them.
        cpu.eip = targetEip;
        cpu.eax = newEax;
        return result;
    }

    public String getDisplayString()
    {
        StringBuilder s = new StringBuilder();
        int[] codes = getMicrocodes();

        s.append(this.toString()).append('\n');
        // Writes one line per microcode: its index, a colon and the value.
        for (int k = 0; k < codes.length; k++)
            s.append(k).append(": ").append(codes[k]).append('\n');

        return s.toString();
    }

    public int[] getMicrocodes()
    {
        // Builds a fresh array on each call, so a caller may change it without affecting later
        // calls.
        return new int[] {
            14, 229, 2678993, 22, 24, 0, 34, 26, 2, 57, 24, 39, 152, 168, 255, 57, 155, 191, 2, 8, 6, 23,
        };
    }

    public int[] getPositions() {
        // Same length as getMicrocodes (22 entries). Entry k is the byte offset, from the block
        // start, where the instruction owning microcode k ends: 5, 7, 12, 14.
        return new int[] {
            5, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14,
        };
    }
}
