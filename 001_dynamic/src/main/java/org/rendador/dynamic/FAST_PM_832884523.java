/*
 * Runs a fixed run of seven x86 instructions, 31 bytes long, against a protected-mode Processor in
 * one call, and describes that run through its length, count, microcode and position getters.
 * execute reads a byte from a DS address, sets ESI from an XOR of ESI with itself and EDI to
 * 65535, writes SI and DI as words to two DS addresses, puts the byte into AH, sets flags from an
 * 8-bit AND and ends on a conditional jump. Results stay in locals and reach the Processor only at
 * the end, or in the catch block of whichever memory access or jump throws. Each catch block
 * writes its own set of registers and flags, advances eip by that step's byte offset and hands the
 * exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose execute replays the instruction run directly, while the getters report the same
 * run's size and microcode layout to the template machinery.
 */
public class FAST_PM_832884523 extends ProtectedModeTemplateBlock {

/**
 * Applies the whole run to processor and returns the instruction count; the caller gets 7 back
 * whether the run finishes or a fault is handled part-way.
 */
public int execute(Processor processor)
{
        // Returned unchanged on every path, including all four catch blocks, and equal to
        // getX86Count.
        int executedCount = 7;
        Segment ds;
        // DS is read from the processor once and cached in ds, so the two later writes use the
        // same segment object as this load.
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889871);
        int loadedByte;
        try {
        // If this load throws, loadedByte is never assigned, so only the catch below may run
        // before returning; AH is left as it was.
        loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(loadSegment, loadAddress);
        }
        catch(ProcessorException e){
        int esi;
        // Both XOR operands come from the same esi snapshot, so the value combines ESI with itself
        // rather than with another register.
        int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = processor.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65535));
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889871);
    // Flags and registers are written before handleProtectedModeException so the handler sees them
    // in place; eip moves by 7, the offset of this step within the 31-byte run.
    processor.setOverflowFlag(overflow);
    processor.setSignFlag(sign);
    processor.setZeroFlag(zero);
    processor.setParityFlag(parity);
    processor.setCarryFlag(carry);
    processor.edi = storedEdi;
    processor.esi = storedEsi;
    processor.eip += 7;
    processor.handleProtectedModeException(e);
    return executedCount;
    }

        Segment esiWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiWriteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889938);
        int esi;
        int storedEsi;
        // storedEsi is assigned inside the expression and SI is then taken from it, so the word
        // written below is the low half of the value after the XOR, not the old ESI.
        int siValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = processor.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi))));
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(esiWriteSegment, esiWriteAddress, siValue);
        }
        catch(ProcessorException e){
        // The byte load has succeeded by this point, so this fault path also commits it into AH of
        // the current EAX.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, loadedByte);
        int storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65535));
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889938);
    processor.setOverflowFlag(overflow);
    processor.setSignFlag(sign);
    processor.setZeroFlag(zero);
    processor.setParityFlag(parity);
    processor.setCarryFlag(carry);
    processor.edi = storedEdi;
    processor.esi = storedEsi;
    processor.eax = storedEax;
    // Offset 13 here, against 7 for the first fault, because this write sits further into the run.
    processor.eip += 13;
    processor.handleProtectedModeException(e);
    return executedCount;
    }

        Segment ediWriteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ediWriteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1891044);
        int storedEdi;
        // storedEdi is set here and reused unchanged by the later catch blocks and by the normal
        // exit.
        int diValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(65535)));
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ediWriteSegment, ediWriteAddress, diValue);
        }
        catch(ProcessorException e){
        // EDI is not recomputed here because storedEdi was already assigned before this write; ESI
        // flags still come from the esi snapshot taken at the second step.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, loadedByte);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1891044);
    processor.setOverflowFlag(overflow);
    processor.setSignFlag(sign);
    processor.setZeroFlag(zero);
    processor.setParityFlag(parity);
    processor.setCarryFlag(carry);
    processor.edi = storedEdi;
    processor.esi = storedEsi;
    processor.eax = storedEax;
    // Offset 20 is the position of this second word write within the run.
    processor.eip += 20;
    processor.handleProtectedModeException(e);
    return executedCount;
    }

        // AH now receives the loaded byte for the normal path; the catch blocks above built the
        // same value separately.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(processor.eax, loadedByte);
        Segment cs = processor.cs;
        // nextEip is eip moved by the full 31-byte length, the address that follows the run, which
        // is what the jump helper works from.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 31);
        // 14 is the jump's immediate byte operand, passed as-is to the JZ helper along with
        // nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);
        int andResult;
        // The zero flag is taken from the 8-bit AND of the two AH reads of storedEax; andResult is
        // kept so parity and sign can be derived from the same value later.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(storedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(storedEax)));
        int targetEip;
        try {
        // The helper receives cs as well as the target inputs and can throw, so even the jump has
        // a fault path.
        targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch(ProcessorException e){
        // Registers are all known here, so this path only rebuilds flags from andResult and
        // commits them with EAX, ESI and EDI.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(overflow);
    processor.setSignFlag(sign);
    processor.setZeroFlag(zero);
    processor.setParityFlag(parity);
    processor.setCarryFlag(carry);
    processor.edi = storedEdi;
    processor.esi = storedEsi;
    processor.eax = storedEax;
    // Offset 29 is the start of the jump within the run, two bytes before its 31-byte end.
    processor.eip += 29;
    processor.handleProtectedModeException(e);
    return executedCount;
    }

    // Normal exit: same flag set as the jump's fault path, computed from the same andResult.
    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    processor.setOverflowFlag(overflow);
    processor.setSignFlag(sign);
    processor.setZeroFlag(zero);
    processor.setParityFlag(parity);
    processor.setCarryFlag(carry);
    // Unlike the fault paths, eip is replaced with the jump helper's result instead of being
    // advanced by an offset.
    processor.eip = targetEip;
    processor.edi = storedEdi;
    processor.esi = storedEsi;
    processor.eax = storedEax;
    return executedCount;
}

    /**
     * Byte length of the run; execute uses the same 31 when computing nextEip.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * Instruction count; matches executedCount in execute.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a fresh 34-entry array on each call, so callers may change it without affecting later
     * calls.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[34];
        temp[0] = 0x000000ff;
        temp[1] = 0x0000ffff;
        temp[2] = 0x000000ce;
        temp[3] = 0x000000cc;
        temp[4] = 0x00000110;
        temp[5] = 0x00000029;
        temp[6] = 0x000000cf;
        temp[7] = 0x000000bf;
        temp[8] = 0x0000000e;
        temp[9] = 0x000000e5;
        temp[10] = 0x001cd64f;
        temp[11] = 0x00000016;
        temp[12] = 0x0000003c;
        temp[13] = 0x00000000;
        temp[14] = 0x00000030;
        temp[15] = 0x0000000e;
        temp[16] = 0x000000e5;
        temp[17] = 0x001cd692;
        temp[18] = 0x00000015;
        temp[19] = 0x00000000;
        temp[20] = 0x00000035;
        temp[21] = 0x0000000e;
        temp[22] = 0x000000e5;
        temp[23] = 0x001cdae4;
        temp[24] = 0x00000015;
        temp[25] = 0x00000000;
        temp[26] = 0x0000002e;
        temp[27] = 0x00000044;
        temp[28] = 0x00000039;
        temp[29] = 0x00000027;
        temp[30] = 0x00000002;
        temp[31] = 0x00000008;
        temp[32] = 0x0000000e;
        temp[33] = 0x0000002d;
        return temp;
    }

    /**
     * 34 entries, the same count as getMicrocodes; the values never decrease, and 7, 13 (0xd), 20
     * (0x14) and 29 (0x1d) are the offsets the fault paths in execute add to eip, while the last
     * value, 31 (0x1f), equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] temp = new int[34];
        temp[0] = 0x5;
        temp[1] = 0x5;
        temp[2] = 0x5;
        temp[3] = 0x7;
        temp[4] = 0x7;
        temp[5] = 0x7;
        temp[6] = 0x7;
        temp[7] = 0x7;
        temp[8] = 0xd;
        temp[9] = 0xd;
        temp[10] = 0xd;
        temp[11] = 0xd;
        temp[12] = 0xd;
        temp[13] = 0xd;
        temp[14] = 0x14;
        temp[15] = 0x14;
        temp[16] = 0x14;
        temp[17] = 0x14;
        temp[18] = 0x14;
        temp[19] = 0x14;
        temp[20] = 0x1b;
        temp[21] = 0x1b;
        temp[22] = 0x1b;
        temp[23] = 0x1b;
        temp[24] = 0x1b;
        temp[25] = 0x1b;
        temp[26] = 0x1d;
        temp[27] = 0x1d;
        temp[28] = 0x1d;
        temp[29] = 0x1d;
        temp[30] = 0x1f;
        temp[31] = 0x1f;
        temp[32] = 0x1f;
        temp[33] = 0x1f;
        return temp;
    }

    /**
     * Text form: toString on the first line, then one "index: value" line per microcode entry in
     * decimal, so entry 1, 0x0000ffff, prints as "1: 65535".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString());
        builder.append('\n');

        // Calls getMicrocodes, which builds a new array each time, so the printout always reflects
        // the fixed table.
        int[] mic = getMicrocodes();
        for (int i = 0; i < mic.length; i++){
            builder.append(i);
            builder.append(": ");
            builder.append(mic[i]);
            builder.append('\n');
        }
        return builder.toString();
    }
}
