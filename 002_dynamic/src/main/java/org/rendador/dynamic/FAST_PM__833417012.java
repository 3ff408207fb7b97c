/*
 * Runs six protected-mode instructions against DS in one call, using an EAX value read once at
 * entry as the base for several memory operands. It loads a dword from EAX+52 into EDX, loads
 * through that EDX into EBX, reloads EDX from EAX+24, and stores EDX at EBX+70. It then reads a
 * byte at EAX+104, ANDs it with 16 for the flags, and picks the next EIP from a branch helper.
 * Results stay in locals until a fault or the end; each fault path copies only the registers
 * already produced, and advances cpu.eip to the instruction that faulted.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__833417012 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // nacount is 6, matching getX86Count, and every exit returns it.
        int nacount = 6;
        Segment loadedSegment = null;
        Segment segment = cpu.ds;
        // cpu.eax is read once and never written, so every EAX-based offset below uses this entry
        // value.
        int eax = cpu.eax;
        int offset;
        int register;
        int edxValue;
        int ebxValue;
        int edx;
        int ebx;
        {
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    // For example, with EAX = 0x1000 this reads the dword at DS offset 0x1034 (0x1000 + 52).
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 52);
    try
    {
        register = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadedSegment, offset);
    }
    catch (ProcessorException e)
    {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 52);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    // register results are written back to the processor only on a fault or at the end
    edxValue = register;
}
{
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    // The address is just the EDX value loaded in the previous step, with no displacement added.
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue));
    try
    {
        register = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadedSegment, offset);
    }
    catch (ProcessorException e)
    {
        // On this fault only EDX has a new value, so only cpu.edx is written before eip moves 3
        // bytes to this instruction.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue));
        cpu.edx = edx;
        cpu.eip += 3;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    ebxValue = register;
}
{
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 24);
    try
    {
        register = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadedSegment, offset);
    }
    catch (ProcessorException e)
    {
        // EDX here still holds the value from the first load, since this step's load did not
        // finish; EIP moves to offset 5.
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 24);
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    edxValue = register;
}
{
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    // The store address is the EBX loaded two steps earlier plus 70, and ebx is assigned here so
    // later fault paths can write it back.
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), 70);
    // edx takes the value reloaded from EAX+24, and that value is what gets stored.
    register = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue));
    try
    {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadedSegment, offset, register);
    }
    catch (ProcessorException e)
    {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 70);
        cpu.ebx = ebx;
        cpu.edx = edx;
        // Offset 8 is this store's instruction; EBX and EDX are already final, so both are written
        // back.
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
}
{
    loadedSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(segment);
    offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 104);
    try
    {
        // Only a byte is read; the AND below tests it against 16.
        register = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadedSegment, offset);
    }
    catch (ProcessorException e)
    {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 104);
        cpu.ebx = ebx;
        cpu.edx = edx;
        // No register changes in this step, so the same EBX and EDX as before are written back,
        // with EIP at offset 11.
        cpu.eip += 11;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
}
{
    boolean result;
    Segment segment_Segment = cpu.cs;
    // nextEip is EIP plus 21, the full block length, and the branch helper also receives the
    // 32-bit immediate 99.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
    int source = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(99);
    int tempi32_1;
    // For example, a byte of 0x18 ANDed with 16 gives 0x10, which is nonzero; tempi32_1 keeps 0x10
    // for the parity and sign flags.
    result = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tempi32_1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(register, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
    int target;
    try
    {
        target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(segment_Segment, nextEip, source, result);
    }
    catch (ProcessorException e)
    {
        boolean aluFlags_MemoryO8Plus4_CF_32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean aluFlags_MemoryO8Plus4_PF_32 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempi32_1);
        boolean aluFlags_MemoryO8Plus4_SF_32 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempi32_1);
        boolean aluFlags_MemoryO8Plus4_OF_32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(aluFlags_MemoryO8Plus4_OF_32);
        cpu.setSignFlag(aluFlags_MemoryO8Plus4_SF_32);
        cpu.setZeroFlag(result);
        cpu.setParityFlag(aluFlags_MemoryO8Plus4_PF_32);
        cpu.setCarryFlag(aluFlags_MemoryO8Plus4_CF_32);
        cpu.ebx = ebx;
        cpu.edx = edx;
        // 0x0f is 15, the start of the final instruction; flags and registers are committed first
        // because everything before it is done.
        cpu.eip += 0x0f;
        cpu.handleProtectedModeException(e);
        return nacount;
    }
    boolean aluFlags_MemoryO8Plus4_CF_32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean aluFlags_MemoryO8Plus4_PF_32 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tempi32_1);
    boolean aluFlags_MemoryO8Plus4_SF_32 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tempi32_1);
    boolean aluFlags_MemoryO8Plus4_OF_32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(aluFlags_MemoryO8Plus4_OF_32);
    cpu.setSignFlag(aluFlags_MemoryO8Plus4_SF_32);
    cpu.setZeroFlag(result);
    cpu.setParityFlag(aluFlags_MemoryO8Plus4_PF_32);
    cpu.setCarryFlag(aluFlags_MemoryO8Plus4_CF_32);
    // EIP is set to the branch target, not advanced, and only after flags are stored.
    cpu.eip = target;
    cpu.ebx = ebx;
    cpu.edx = edx;
}

            return nacount;
    }
    
    public int getX86Length() {
        return 21;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Holds 40 entries, one for each position in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
        0xe,
        0x133,
        0x3,
        0x34,
        0xa9,
        0xd1,
        0x0,
        0xe,
        0x135,
        0xa9,
        0xc8,
        0x0,
        0xe,
        0x133,
        0x3,
        0x18,
        0xa9,
        0xd1,
        0x0,
        0xdc,
        0xe,
        0x136,
        0x3,
        0x46,
        0xa1,
        0x0,
        0xe,
        0x133,
        0x3,
        0x68,
        0x16,
        0x1a,
        0x10,
        0x39,
        0x27,
        0x0,
        0x2,
        0xff,
        0x63,
        0x1a2,
        };
    }

    /**
     * Its values 3, 5, 8, 11, 15 and 21 match the EIP offsets the fault paths add and the block
     * length of 21.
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
        0x5,
        0x8,
        0x8,
        0x8,
        0x8,
        0x8,
        0x8,
        0x8,
        0xb,
        0xb,
        0xb,
        0xb,
        0xb,
        0xb,
        0xb,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0xf,
        0x15,
        0x15,
        0x15,
        0x15,
        };
    }

}
