/*
 * Runs a fixed five-instruction x86 sequence in protected mode: it loads the dword at DS offset
 * 2038232 into EAX, sets EDX to EAX minus 1, stores EDX back to the same address, tests EAX
 * against itself and branches on zero with displacement 80. Register and flag values stay in
 * locals until a commit point. Each fault handler writes back what the completed instructions
 * produced and moves EIP to the start of the faulting instruction before delegating to the
 * Processor. The getter methods describe the same 18-byte block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__629529435 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Five matches getX86Count and is returned on every exit path, faults included.
        int count = 5;

        boolean cflag;
        boolean oflag;
        boolean pflag;
        boolean sflag;
        boolean zflag;

        // load the dword at ds:2038232
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038232);
        int reg0;
        try
        {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038232);
        // The load is the block's first instruction, so EIP is left unchanged and the fault is
        // reported at the block start; no register has been modified yet.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return count;
        }
        int value = reg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store targets the address just read from, so a value of 7 read there becomes 6
        // written back.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);
        // eax = value, edx = eax - 1, written back to ds:2038232
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value);
        // EDX is formed by address arithmetic rather than by SUB: EAX plus the byte immediate -1,
        // so no flag is computed from this step; for EAX = 0 the result wraps to 0xFFFFFFFF.
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr1, eax);
        addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -1);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr1));
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try
        {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException e)
        {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038232);
        cpu.edx = edx;
        cpu.eax = eax;
        // Eight is where the second instruction ends in getPositions, which is the start of the
        // store; EAX and EDX are committed first because the load and the address computation
        // before it had already completed.
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return count;
        }
        // test eax, eax; jump if zero
        Segment cs = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(80);
        // ANDing EAX with itself leaves the value unchanged and only drives the flags; the result
        // is not written to any register.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        try
        {
        // The zero flag here reflects the loaded value, not the decremented one in EDX: a value of
        // 1 is stored as 0 but does not branch, while a value of 0 is stored as -1 and branches.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zflag);
        }
        catch (ProcessorException e)
        {
        // Carry and overflow come from helpers that take no operands, so they do not depend on the
        // tested value.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.edx = edx;
        cpu.eax = eax;
        // Sixteen is where the test ends in getPositions, which is the start of the branch that
        // faulted; flags and both registers are committed because every earlier instruction
        // finished.
        cpu.eip += 16;
        cpu.handleProtectedModeException(e);
        return count;
        }
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Apart from the memory store, cpu is not modified on the success path until here, so a
        // fault in an earlier step leaves only the writes made in its own catch block.
        cpu.eip = eip;
        cpu.edx = edx;
        cpu.eax = eax;
        return count;
    }

    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Each index lines up with the same index in getPositions; the stream holds 27 entries for the
     * block's five instructions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[27];

        codes[0] = 14;
        codes[1] = 229;
        codes[2] = 6616;
        codes[3] = 169;
        codes[4] = 155;
        codes[5] = 0;
        codes[6] = 14;
        codes[7] = 307;
        codes[8] = 3;
        codes[9] = -1;
        codes[10] = 79;
        codes[11] = 209;
        codes[12] = 0;
        codes[13] = 220;
        codes[14] = 14;
        codes[15] = 229;
        codes[16] = 6616;
        codes[17] = 161;
        codes[18] = 0;
        codes[19] = 152;
        codes[20] = 192;
        codes[21] = 57;
        codes[22] = 191;
        codes[23] = 2;
        codes[24] = 8;
        codes[25] = 80;
        codes[26] = 45;

        return codes;
    }

    /**
     * Entries step through 5, 8, 14, 16 and 18, one value per instruction end, and the last equals
     * getX86Length; the catch blocks in execute use 0, 8 and 16 from this sequence as instruction
     * starts.
     */
    public int[] getPositions()
    {
        int[] positions = new int[27];

        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        positions[26] = 18;

        return positions;
    }
}
