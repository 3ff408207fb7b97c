/*
 * Runs a fixed sequence of ten protected-mode x86 instructions, 28 bytes long, as one precompiled
 * block. It masks a stack byte and turns AH into a doubled index into a word table in CS. It loads
 * SI from that table, reads the word just before SI, and branches on the sign of AL. Register
 * results stay in locals and reach the Processor only at the end, or when a memory access or the
 * jump throws a ProcessorException. Each catch block rebuilds the state as it stood at the
 * faulting instruction, sets EIP to that instruction's offset and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose length and instruction count, reported by the accessors below, must agree with the
 * constants used inside execute.
 */
public class FAST_PM_1896814504 extends ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count on every path, including after a fault. On a fault, the
     * exception is not rethrown; it goes to handleProtectedModeException once the partial state is
     * committed.
     */
    public int execute(Processor cpu)
    {
    // Same value as getX86Count; every return hands back this number whether the block finished or
    // faulted.
    int x86Count = 10;

    // AND byte [SS:EBP + 44] with 0xFE
    Segment tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
    int byteAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 44);
    try {
    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(tempSeg, byteAddr, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempSeg, byteAddr), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
    } catch (ProcessorException pe) {
    // The faulting AND is the first instruction and nothing precedes it, so EIP stays at the block
    // start.
    cpu.eip += 0;
    cpu.handleProtectedModeException(pe);
    return x86Count;
    }

    // clear BX, move AH into BL, shift BX left and read a word from [CS:BX + 17592]
    Segment csSeg;
    // The CS segment is kept in csSeg so the second table read and the conditional jump reuse it.
    tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(csSeg = cpu.cs);
    int ebx;
    int eax;
    int ebxMovBl;
    int ebxShifted;
    // With AH = 5, BX becomes 5 and then 10 after the shift, so the word is read at offset 10 +
    // 17592 = 17602 in CS. The three BX writes are chained in locals, and ebxMovBl is kept because
    // the fault path recomputes the shift flags from it.
    int tableAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxShifted = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxMovBl = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax = cpu.eax)), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)))), 17592));
    int tableWord;
    try {
    tableWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg, tableAddr);
    } catch (ProcessorException pe) {
    // commit the state reached before the faulting instruction
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxMovBl)), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxShifted), 17592));
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    // Only EBX has changed by this point; EAX still holds its block-entry value because clearing
    // AH comes later.
    cpu.ebx = ebxShifted;
    // 11 is where the faulting SI load begins, so the exception handler sees EIP at that
    // instruction.
    cpu.eip += 11;
    cpu.handleProtectedModeException(pe);
    return x86Count;
    }

    // store the word in SI and read a word from [CS:SI - 2]
    tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(csSeg);
    int esiTemp;
    // SI receives the table word first, and the second read uses SI minus 2. For SI = 0x0100 that
    // is offset 0x00FE in CS.
    int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiTemp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, tableWord)), -2));
    int loadedWord;
    try {
    loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(tempSeg, wordAddr);
    } catch (ProcessorException pe) {
    // commit the state reached before the faulting instruction
    int eaxClearedAh;
    // Before the second read, AH has already been cleared and BX loaded from AX, so both are
    // committed here along with the flags of the AH clear.
    int eaxTemp = eaxClearedAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
    int ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxShifted, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxClearedAh));
    // The carry and overflow helpers take no operand, so those two flags do not depend on the
    // data.
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax)));
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiTemp), -2));
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    cpu.esi = esiTemp;
    cpu.ebx = ebxTemp;
    cpu.eax = eaxTemp;
    // 20 is the start offset of the faulting word load into AX, past the SI load, the AH clear and
    // the BX copy.
    cpu.eip += 20;
    cpu.handleProtectedModeException(pe);
    return x86Count;
    }

    // clear AH, copy AX to BX, load AX, test AL and jump if signed
    int eaxClearedAh;
    // BX is taken from EAX with AH cleared, before AX is overwritten by the loaded word. Reversing
    // these two steps would put the loaded word into BX.
    int eaxTemp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxClearedAh = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax))), loadedWord);
    int ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxShifted, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxClearedAh));
    // The fall-through address is the block start plus its full 28-byte length, the same value
    // getX86Length returns.
    int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 28);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
    int andResult;
    // TEST AL,AL sets the sign flag from bit 7 of AL. For example, AL = 0x80 makes the jump taken
    // and AL = 0x7F does not.
    boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxTemp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxTemp)));
    int newEIP;
    try {
    // If the sign flag is set, the target is nextEIP + 10, i.e. 38 bytes past the block start. The
    // call takes the CS segment, so reaching the target can itself throw.
    newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JS_O8_cs_eip_reg0_sflag(csSeg, nextEIP, jumpOffset, signFlag);
    } catch (ProcessorException pe) {
    // commit the state reached before the faulting instruction
    int ebxFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxShifted, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxClearedAh));
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    cpu.esi = esiTemp;
    cpu.ebx = ebxFault;
    cpu.eax = eaxTemp;
    // 26 is where the two-byte conditional jump begins, and 26 + 2 matches the 28-byte block
    // length.
    cpu.eip += 26;
    cpu.handleProtectedModeException(pe);
    return x86Count;
    }
    // The flags written at the end are those of TEST. The SHL and AH-clear flags are never stored
    // on this path because TEST replaces them.
    boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
    boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    // newEIP is either the fall-through address or the branch target picked at the jump.
    cpu.eip = newEIP;
    cpu.esi = esiTemp;
    cpu.ebx = ebxTemp;
    cpu.eax = eaxTemp;
    return x86Count;
    }

    /**
     * Total encoded length in bytes; it agrees with the fall-through step in execute and with the
     * last entry of getPositions.
     */
    public int getX86Length()
    {
        return 28;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Fixed microcode sequence for the block. It has the same length, 55 entries, as the array
     * from getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            5, 312, 3, 44, 22, 26, -2, 57, 66, 39,
            0, 25, 83, 41, 15, 50, 46, 81, 25, 26,
            1, 80, 15, 82, 76, 18, 49, 17592, 1, 9,
            40, 0, 46, 68, 41, 60, 39, 6, 15, 76,
            43, 3, -2, 1, 9, 12, 0, 34, 73, 57,
            39, 2, 8, 10, 399,
        };
    }

    /**
     * Entries never decrease, and their distinct values 5, 7, 9, 11, 16, 18, 20, 24, 26, 28 are
     * the byte offsets where each of the ten instructions ends. The fault offsets 0, 11, 20 and 26
     * used in execute are among these boundaries.
     */
    public int[] getPositions()
    {
        return new int[]{
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 7, 7, 7, 7, 7, 9, 9, 11, 11,
            11, 11, 11, 11, 16, 16, 16, 16, 16, 16,
            16, 16, 18, 18, 18, 18, 18, 20, 20, 24,
            24, 24, 24, 24, 24, 24, 24, 26, 26, 26,
            26, 28, 28, 28, 28,
        };
    }

    /**
     * Builds a listing with toString on the first line, then one "index: code" line per microcode
     * entry. An empty array would leave only the header line.
     */
    public String getDisplayString()
    {
        StringBuilder text = new StringBuilder();
        text.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            text.append(i).append(": ").append(codes[i]).append('\n');
        return text.toString();
    }
}
