/*
 * Runs one translated block of seven x86 instructions (30 bytes) in protected mode and describes
 * that block through its length, count, microcode and position tables. execute keeps the guest
 * registers in locals and stores them to cpu only on exit. It loads a dword from ds, uses it as an
 * index into two word tables, sign-extends both words, derives ebx from esi, then does a compare
 * and a conditional jump. Each memory or jump step that can throw a ProcessorException has its own
 * handler. That handler stores only the register values already computed, moves eip past the
 * instructions that finished, and passes the exception to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__857891169 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count on both the normal and the fault paths, so the caller sees the same count
     * either way.
     */
    public int execute(Processor cpu)
    {
        int x86Length = 30;
        int x86Count = 7;

        int op0, op1, op2, eax, ebx, edx;
        Segment segment;
        Segment ds = cpu.ds;

	// load a dword from ds:2228712
	segment = seg0_nef_LOAD_SEG_DS_ds(ds);
	op1    = addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
	try {
	op0    = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, op1);
	} catch (ProcessorException pe) {
	addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
	// Nothing has finished before the first load, so eip stays at the start of the block.
	cpu.eip += 0;
	cpu.handleProtectedModeException(pe);
	return x86Count;
	}

	// edx = loaded dword, then load a word from ds:2184864 + 2 * edx
	segment = seg0_nef_LOAD_SEG_DS_ds(ds);
	// edx is assigned inside the address expression, so the later table lookup and every handler
	// below see the index that was loaded.
	op1    = addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2184864), (edx = edx_nef_STORE0_EDX_reg0(op0)));
	try {
	op0    = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, op1);
	} catch (ProcessorException pe) {
	ebx    = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),cpu.esi),1)));
	addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2184864), edx);
	cpu.ebx = ebx;
	cpu.edx = edx;
	// The handler stores ebx and edx and resumes 9 bytes into the block, which is one of the
	// instruction boundaries listed by getPositions.
	x86Length = 9;
	cpu.eip += x86Length;
	cpu.handleProtectedModeException(pe);
	return x86Count;
	}

	// load a word from ds:2184224 + 2 * edx
	segment = seg0_nef_LOAD_SEG_DS_ds(ds);
	op1    = addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2184224), edx);
	try {
	op1    = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, op1);
	} catch (ProcessorException pe) {
	eax    = eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(op0));
	ebx    = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),cpu.esi),1)));
	addr0_nef_ADDR_2EDX_addr0_edx(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2184224), edx);
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.eax = eax;
	// Here eax is also stored before resuming 17 bytes in, because it was derived from the first
	// table word.
	x86Length = 17;
	cpu.eip += x86Length;
	cpu.handleProtectedModeException(pe);
	return x86Count;
	}

	// Per the helper names, the first word is sign-extended and then decremented; for example
	// 0xFFFF becomes -1 and then -2.
	eax    = eax_nef_STORE0_EAX_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(op0)))));
	edx    = edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(op1));
	ebx    = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_MEM_RESET(),cpu.esi),1)));

	// cmp ebx, edx; jg +3
	Segment cs = cpu.cs;
	// op2 starts as eip advanced past the whole 30-byte block, which is the fall-through address
	// the jump helper receives.
	op2    = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,30);
	int immediate = reg0_nef_LOAD0_IB_immediate(3);
	int minuend = reg0_nef_LOAD0_EBX_ebx(ebx);
	int subtrahend = reg1_nef_LOAD1_EDX_edx(edx);
	int difference = reg0_nef_SUB_reg0_reg1(minuend, subtrahend);
	boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0(difference);
	// The original minuend is kept because the overflow, carry and auxiliary-carry helpers need
	// both original operands together with the difference.
	int savedMinuend = reg2_nef_SUB_reg0(minuend);
	boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, savedMinuend);
	try {
	// Only the jump can fault here, so the flags are computed before it but written to cpu
	// afterwards.
	op2    = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, op2, immediate, zeroFlag, signFlag, overflowFlag);
	} catch (ProcessorException pe) {
	eax    = eax_nef_STORE0_EAX_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(op0)))));
	boolean carryFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(savedMinuend, subtrahend);
	boolean parityFlag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxiliaryCarryFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, savedMinuend);
	addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflowFlag);
	cpu.setSignFlag(signFlag);
	cpu.setZeroFlag(zeroFlag);
	cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	cpu.setParityFlag(parityFlag);
	cpu.setCarryFlag(carryFlag);
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.eax = eax;
	// This fault resumes at byte 28 with all six flags and every register stored, so the jump is
	// the one instruction retried.
	x86Length = 28;
	cpu.eip += x86Length;
	cpu.handleProtectedModeException(pe);
	return x86Count;
	}

	// The carry, parity and auxiliary-carry flags are computed only on the normal path because the
	// jump condition does not read them.
	boolean carryFlag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(savedMinuend, subtrahend);
	boolean parityFlag = pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxiliaryCarryFlag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, savedMinuend);
	addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflowFlag);
	cpu.setSignFlag(signFlag);
	cpu.setZeroFlag(zeroFlag);
	cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
	cpu.setParityFlag(parityFlag);
	cpu.setCarryFlag(carryFlag);
	// op2 is now either the branch target or the address after the block, depending on the flags
	// the jump tested.
	cpu.eip = op2;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.eax = eax;
	return x86Count;
    }

    /**
     * Must match the x86Length that execute passes to the eip update.
     */
    public int getX86Length()
    {
	return 30;
    }

    /**
     * Must match the x86Count that execute returns.
     */
    public int getX86Count()
    {
	return 7;
    }

    /**
     * Returns 41 microcode entries, one for each entry of getPositions at the same index.
     */
    public int[] getMicrocodes()
    {
        int[] microcode = new int[41];
        microcode[0] = 14;
        microcode[1] = 229;
        microcode[2] = 488;
        microcode[3] = 169;
        microcode[4] = 209;
        microcode[5] = 0;
        microcode[6] = 14;
        microcode[7] = 313;
        microcode[8] = 3;
        microcode[9] = 1;
        microcode[10] = 79;
        microcode[11] = 200;
        microcode[12] = 0;
        microcode[13] = 14;
        microcode[14] = 229;
        microcode[15] = 22176;
        microcode[16] = 321;
        microcode[17] = 9;
        microcode[18] = 530;
        microcode[19] = 155;
        microcode[20] = 0;
        microcode[21] = 14;
        microcode[22] = 229;
        microcode[23] = 21536;
        microcode[24] = 321;
        microcode[25] = 9;
        microcode[26] = 530;
        microcode[27] = 209;
        microcode[28] = 0;
        microcode[29] = 152;
        microcode[30] = 77;
        microcode[31] = 155;
        microcode[32] = 642;
        microcode[33] = 199;
        microcode[34] = 217;
        microcode[35] = 16;
        microcode[36] = 167;
        microcode[37] = 2;
        microcode[38] = 8;
        microcode[39] = 3;
        microcode[40] = 138;

	return microcode;
    }

    public int[] getPositions()
    {
        // Each value is the byte offset within the block that the microcode at the same index
        // belongs to. The offsets rise through 6, 9, 17, 25, 26, 28 and 30 and end at the block
        // length.
        int[] positions = new int[41];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 25;
        positions[22] = 25;
        positions[23] = 25;
        positions[24] = 25;
        positions[25] = 25;
        positions[26] = 25;
        positions[27] = 25;
        positions[28] = 25;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 26;
        positions[32] = 26;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 30;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;

	return positions;
    }
}
