/*
 * Runs a fixed 7-byte block of three instructions. It reads a byte through DS at EBX plus 104 into
 * AL, ANDs AL with 1 to set the flags, then takes a short jump with displacement 39 when the
 * result is zero. execute keeps every value in locals and writes the flags, EAX and EIP back only
 * once the jump has resolved, so each fault leaves the processor showing just the instructions
 * that finished. getMicrocodes and getPositions describe the same block as parallel 16-entry
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_628894258 extends ProtectedModeTemplateBlock
{
    public FAST_PM_628894258()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment seg0;
        int addr0, addr1, addr2;
        boolean zflag;
        int reg0, reg1;
        int newEip;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 104);
        try
        {
            // The load is the only memory access and the first step that can fault. Nothing has
            // been written to cpu yet, so EIP is advanced by 0 and the handler sees the block
            // untouched.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 104);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // reg1 is EAX with its low byte replaced by the loaded value. It is held back and stored
        // into cpu.eax only at one of the two commit points below.
        reg1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg0);
        seg0 = cpu.cs;
        addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        addr2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        // AL is taken from reg1, not cpu.eax, so the test sees the freshly loaded byte. Example: a
        // byte of 0x36 ANDs with 1 to 0, which sets zflag and takes the jump; 0x37 gives 1 and
        // falls through.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try
        {
            // The jump is resolved from the address just past the whole block, eip plus 7, with
            // displacement 39.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, addr1, addr2, zflag);
        }
        catch (ProcessorException e)
        {
            // Carry and overflow come from calls with no operand, so they do not depend on the
            // tested value.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // EAX is committed here because the load finished before the jump faulted.
            cpu.eax = reg1;
            // the jump faulted: eip points past the completed load and test only
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success EIP is replaced outright by the jump's result rather than advanced.
        cpu.eip = newEip;
        cpu.eax = reg1;
        return x86Count;
    }

    public int getX86Length() { return 7; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[16];

        microcodes[0] = 14;
        microcodes[1] = 310;
        microcodes[2] = 3;
        microcodes[3] = 104;
        microcodes[4] = 22;
        microcodes[5] = 24;
        microcodes[6] = 0;
        microcodes[7] = 34;
        microcodes[8] = 26;
        microcodes[9] = 1;
        microcodes[10] = 57;
        microcodes[11] = 39;
        microcodes[12] = 2;
        microcodes[13] = 8;
        microcodes[14] = 39;
        microcodes[15] = 45;

        return microcodes;
    }
    /**
     * Each entry gives the byte offset at which the instruction of microcodes[i] ends: 3 for the
     * load, 5 for the test and 7 for the jump.
     */
    public int[] getPositions()
    {
        int[] positions = new int[16];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;

        return positions;
    }
}
