/*
 * Runs a fixed sequence of 15 real-mode x86 instructions, 34 bytes long, as one straight-line Java
 * block. execute first reads every memory operand and performs the stack write. It then computes
 * all register and flag results in locals and writes them to the Processor only at the end. Each
 * memory access, and the divide, sits in its own try. Its catch rebuilds only the register state
 * of the instructions before the faulting one, moves eip to that instruction's byte offset and
 * passes the exception to handleRealModeException. getMicrocodes and getPositions describe the
 * same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One compiled block: execute holds all the behaviour, and the other methods report fixed facts
 * about the same 34 bytes.
 */
public class FAST_RM_1683590617 extends RealModeTemplateBlock
{
    /**
     * Returns 15 on every path. On success eip ends at the call target; on a fault eip is moved to
     * the faulting instruction's offset before the exception is handed on.
     */
    public int execute(Processor cpu)
    {
        // ES is read once and used for both ES-relative loads, the byte at BX and the word at
        // BX+17.
        Segment es = cpu.es;
        Segment byteSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        // BX is read once and feeds both ES addresses; it is overwritten only at the final commit,
        // when it takes DI's value.
        int ebx = cpu.ebx;
        // BX with no displacement, run through the 16-bit mask. This load belongs to the block's
        // first instruction, so its catch adds 0 to eip and changes no register.
        int byteAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));
        int loadedByte;
        try {
        loadedByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);}
        catch(ProcessorException e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));
        // Offset 0: no earlier instruction has run, so nothing needs replaying before the
        // exception is raised.
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return 15; }

        Segment ss = cpu.ss;
        Segment wordSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP minus 4 through the 16-bit mask, so BP=0x0002 gives offset 0xFFFE rather than a
        // negative address.
        int wordAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -4));
        int loadedWord;
        try {
        loadedWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);}
        catch(ProcessorException e) { int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        int eaxSignExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl)));
        int ecxWithCl = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
        int ediValue = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSignExtended));
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), -4));
        cpu.edi = ediValue;
        cpu.ecx = ecxWithCl;
        cpu.eax = eaxSignExtended;
        // 8 is the byte offset of the faulting instruction; it is one of the values in
        // getPositions.
        cpu.eip += 8;
        cpu.handleRealModeException(e);
        return 15; }

        Segment addendSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
        // BX plus 17 wraps within 16 bits: BX=0xFFF0 gives 0x10001, masked to 0x0001. The word
        // goes into reg1 because it is the second operand of the later add.
        int addendAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 17));
        int addend;
        try {
        addend = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(addendSegment, addendAddress);}
        catch(ProcessorException e) { int edx = cpu.edx;
        int edxCleared = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        int eaxSignExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl)));
        int eaxWithWord = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxSignExtended, loadedWord);
        int shiftValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithWord);
        int ecxWithCl = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
        int eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithWord, RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftValue, RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecxWithCl)));
        int eaxForDivide = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxShifted, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));
        int ecxWithCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCl, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted));
        int divisor = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCx);
        int quotient = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edxCleared, eaxForDivide, divisor);
        int remainder = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(divisor, eaxForDivide, edxCleared);
        int ediValue = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSignExtended));
        // These flags are the ones the DX self-XOR produces; the shift and the divide set none
        // here, and the carry and overflow helpers take no operand.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 17));
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.edi = ediValue;
        cpu.edx = remainder;
        cpu.ecx = ecxWithCx;
        cpu.eax = quotient;
        // 21 is the offset of the add that reads the ES:BX+17 word.
        cpu.eip += 21;
        cpu.handleRealModeException(e);
        return 15; }

        int esp = cpu.esp;
        // return address pushed by the near call at the end of the block
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 34);
        try {
        // The push of the return address runs before any register work, so its catch at offset 31
        // must replay every earlier step, including the add, both self-XOR clears and BX=DI.
        RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, returnEip);}
        catch(ProcessorException e) { int edx = cpu.edx;
        int edxCleared = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        int eaxSignExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl)));
        int eaxWithWord = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxSignExtended, loadedWord);
        int shiftValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithWord);
        int ecxWithCl = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
        int eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithWord, RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftValue, RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecxWithCl)));
        int eaxForDivide = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxShifted, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));
        int ecxWithCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCl, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted));
        int divisor = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCx);
        int quotient = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edxCleared, eaxForDivide, divisor);
        int quotientValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(quotient);
        // The add: AX = quotient + ES word, e.g. 10 + 5 = 15.
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(quotientValue, addend);
        int eaxFinal = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(quotient, sum);
        int ecxCleared = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCx)));
        int remainder = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(divisor, eaxForDivide, edxCleared);
        int dxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(remainder), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(remainder));
        int edxFinal = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(remainder, dxXor);
        int ediValue = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSignExtended));
        int ebxValue = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediValue));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        // AF is taken from the add, while the other flags come from the later DX self-XOR. That
        // bitwise flag set computes no AF, so AF keeps the add's value.
        boolean auxflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(quotientValue));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(auxflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.edi = ediValue;
        cpu.ebx = ebxValue;
        cpu.edx = edxFinal;
        cpu.ecx = ecxCleared;
        cpu.eax = eaxFinal;
        // 31 is the offset of the call instruction, the last in the block.
        cpu.eip += 31;
        cpu.handleRealModeException(e);
        return 15; }

        // Main path: every memory access, including the push of the return address, has already
        // happened. Only the divide below can still throw, and if it does the pushed word is
        // already in memory while esp is unchanged.
        int edx = cpu.edx;
        // DX XOR DX gives 0 whatever DX held. The old edx is still kept because its pre-clear DX
        // feeds AX below.
        int edxCleared = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        int eaxWithAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        // Sign extension: byte 0x80 gives AX=0xFF80 and 0x7F gives 0x007F. This AX survives only
        // through DI and, later, BX.
        int eaxSignExtended = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithAl, RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl)));
        // AX is overwritten by the word from SS:BP-4, which is the value that gets shifted.
        int eaxWithWord = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxSignExtended, loadedWord);
        int shiftValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWithWord);
        int ecxWithCl = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5));
        // Shift right by CL=5: 0x0140 (320) becomes 0x000A (10).
        int eaxShifted = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWithWord, RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftValue, RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecxWithCl)));
        // AX takes the DX value from before the clear, so the dividend is DX:AX = 0:oldDX.
        int eaxForDivide = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxShifted, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));
        // CX takes the shifted value, which becomes the divisor.
        int ecxWithCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCl, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxShifted));
        int divisor = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCx);
        int quotient;
        try {
        // 16-bit divide of DX:AX by CX: with old DX=100 and CX=10 the quotient is 10 and the
        // remainder 0. A ProcessorException here is treated as a fault at offset 19.
        quotient = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edxCleared, eaxForDivide, divisor);}
        catch(ProcessorException e) { int ediValue = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSignExtended));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.edi = ediValue;
        cpu.edx = edxCleared;
        cpu.ecx = ecxWithCx;
        cpu.eax = eaxForDivide;
        // 19 is the divide's offset. The committed state is everything before it, so AX holds the
        // dividend, not a quotient.
        cpu.eip += 19;
        cpu.handleRealModeException(e);
        return 15; }

        int quotientValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(quotient);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(quotientValue, addend);
        int eaxFinal = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(quotient, sum);
        // CX XOR CX leaves CX at 0 once the divide has used it.
        int ecxCleared = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxWithCx, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecxWithCx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxWithCx)));
        // The remainder comes from a separate helper given the same three inputs as the quotient.
        int remainder = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(divisor, eaxForDivide, edxCleared);
        // A second DX self-XOR: DX ends at 0 whatever the remainder was, and this 0 drives P, Z
        // and S.
        int dxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(remainder), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(remainder));
        int edxFinal = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(remainder, dxXor);
        int ediValue = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxSignExtended));
        // BX takes DI, the sign-extended byte, e.g. 0xFF80.
        int ebxValue = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediValue));
        // esp is adjusted for the return address already written to SS. The call target is the
        // return address (eip + 34) plus the word immediate 55034.
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        int eipAfterCall = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(55034));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean auxflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend, RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(quotientValue));
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are committed first, then registers. eip is assigned outright here, whereas the
        // fault paths add an offset to it.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(auxflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eipAfterCall;
        cpu.edi = ediValue;
        cpu.esp = espAfterCall;
        cpu.ebx = ebxValue;
        cpu.edx = edxFinal;
        cpu.ecx = ecxCleared;
        cpu.eax = eaxFinal;
        return 15;
    }

    /**
     * The block's byte length; execute also uses 34 for the return address, and it is the last
     * value in getPositions.
     */
    public int getX86Length() {
        return 34;
    }

    /**
     * The instruction count, equal to the number of distinct values in getPositions and to
     * execute's return value.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * Parallel to getPositions, with 65 entries each. The values -4 and 55034 also appear in
     * execute as immediates. A new array is built on each call.
     */
    public int[] getMicrocodes() {
        return new int[]{
            59, 18, 1, 22, 24, 0, 34, 111, 12, 6, 47, 8, 5, 94, 5, 7, 3, -4, 1, 9, 12, 0, 6, 92, 96, 12, 97, 6, 29, 38, 12, 38, 108, 41, 42, 50, 30, 132, 6, 59, 18, 3, 17, 1, 52, 20, 12, 35, 0, 30, 61, 41, 29, 50, 53, 15, 38, 108, 41, 42, 50, 2, 13, 55034, 28, 
        };
    }

    /**
     * Same length as getMicrocodes. The values never decrease, run from 3 to 34 and take 15
     * distinct values, and they include the fault offsets 8, 19, 21 and 31.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3, 3, 4, 4, 4, 6, 6, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 15, 15, 17, 17, 19, 19, 19, 19, 19, 21, 21, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 27, 27, 27, 27, 27, 29, 29, 31, 31, 31, 31, 31, 34, 34, 34, 34, 
        };
    }

    /**
     * Lists toString followed by each microcode with its index, one per line, built from a fresh
     * getMicrocodes array.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            builder.append(i).append(": ").append(mc[i]).append('\n');
        return builder.toString();
    }
}
