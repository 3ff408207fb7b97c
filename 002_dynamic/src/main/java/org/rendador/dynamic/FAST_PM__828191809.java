/*
 * Runs a fixed run of three protected-mode instructions on a Processor in one call: it reads a
 * doubleword from DS at EBX+12 into a local ESI, ANDs that value with itself to get a zero-flag
 * result, then takes the next EIP from a branch helper. Register and flag results stay in locals
 * until either the end or a fault, when they are copied into cpu before
 * handleProtectedModeException. Each fault path adds to cpu.eip the offset of the instruction that
 * failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__828191809 extends ProtectedModeTemplateBlock {

    /**
     * Returns nacount (3, the same as getX86Count) on every path, whether the block finishes or a
     * fault is handed to the processor.
     */
    public int execute(Processor cpu) {
        int nacount = 3;
        Segment loadedSegment = null;
        Segment segment;
        int offset;
        int register;
        int esi;
        {
    segment = cpu.ds;
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    // Offset is EBX plus 12; for example, with EBX = 0x2000 the dword is read from DS offset
    // 0x200C.
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
    try
    {
        // A fault here comes before any state is written, so eip += 0 leaves the processor at the
        // block's first instruction.
        register = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadedSegment, offset);
    }
    catch (ProcessorException e)
    {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 12);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    // the new esi is written back to the processor only on a fault or at the end
    esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(register);
}
{
    boolean result;
    Segment segment_Segment = cpu.cs;
    // nextEip is EIP plus 7, the full block length, so it is the address just past the last
    // instruction.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
    int source = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(49);
    int tempi32_1;
    // Both operands are the loaded ESI, so the AND leaves its value unchanged; tempi32_1 keeps it
    // for the parity and sign flags computed below.
    result = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tempi32_1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
    int target;
    try
    {
        // The branch call is the only step in this part that can throw, so flags are not committed
        // until its outcome is known.
        target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment_Segment, nextEip, source, result);
    }
    catch (ProcessorException e)
    {
        boolean aluFlags_CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean aluFlags_PF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempi32_1);
        boolean aluFlags_SF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempi32_1);
        boolean aluFlags_OF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(aluFlags_OF);
        cpu.setSignFlag(aluFlags_SF);
        cpu.setZeroFlag(result);
        cpu.setParityFlag(aluFlags_PF);
        cpu.setCarryFlag(aluFlags_CF);
        cpu.esi = esi;
        // Adds 5, which matches the last group in getPositions (3, 5, 7); ESI and the flags are
        // stored first because the earlier steps count as done.
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    boolean aluFlags_CF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean aluFlags_PF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tempi32_1);
    boolean aluFlags_SF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tempi32_1);
    boolean aluFlags_OF = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(aluFlags_OF);
    cpu.setSignFlag(aluFlags_SF);
    cpu.setZeroFlag(result);
    cpu.setParityFlag(aluFlags_PF);
    cpu.setCarryFlag(aluFlags_CF);
    // EIP is replaced by the branch target, not advanced by the block length, and only after all
    // flags are set.
    cpu.eip = target;
    cpu.esi = esi;
}

            return nacount;
    }
    
    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[] {
        0xe,
        0x136,
        0x3,
        0xc,
        0xa9,
        0xcf,
        0x0,
        0xcc,
        0x110,
        0x39,
        0xbf,
        0x2,
        0x8,
        0x31,
        0x17,
        };
    }

    /**
     * Holds one entry for each of the 15 microcodes; its values 3, 5 and 7 match the EIP offsets
     * the fault paths use and the total length of 7.
     */
    public int[] getPositions() {
        return new int[] {
        0x3,
        0x3,
        0x3,
        0x3,
        0x3,
        0x3,
        0x3,
        0x5,
        0x5,
        0x5,
        0x5,
        0x7,
        0x7,
        0x7,
        0x7,
        };
    }

}
