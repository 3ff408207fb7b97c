/*
 * Runs a fixed run of nine x86 instructions, 34 bytes long, against the emulated protected-mode
 * Processor in one call, with each step expressed through ProtectedModeUCodeStaticMethods helpers.
 * execute reads DS, EDX, EAX, EBX and EIP from the cpu once, keeps every intermediate result in
 * locals, and writes registers and flags back only when the run ends or a memory access or the
 * jump throws. Each fault path writes back just the state earned by the instructions before the
 * faulting one, moves EIP to that instruction's offset, and hands the exception to the cpu.
 * getMicrocodes and getPositions describe the same block as two parallel 51-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose accessors report a fixed length, instruction count and microcode layout; it holds no
 * fields, so execute carries no state between calls.
 */
public class FAST_PM_723347515 extends ProtectedModeTemplateBlock {

    /**
     * Every exit, normal or faulting, returns x86Count (9). cpu registers stay untouched until the
     * end or a catch block, so a fault leaves earlier instructions committed and later ones
     * unapplied.
     */
    public int execute(Processor cpu) {
	int x86Count = 9;
	// first dword load from DS:2065140 (destined for ESI)
	Segment ds;
	// DS is read once into ds and reused for all three later loads, so all four memory accesses
	// see the same segment.
	Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
	int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
	int firstESIValue;
	try {
	    firstESIValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
	} catch (ProcessorException e) {
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065140);
	    // Adding 0 leaves EIP at the block start, because the very first instruction faulted and
	    // nothing before it needs committing.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// second dword load from DS:2065144 (destined for ECX)
	Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// MEM_RESET starts a fresh address before the immediate is applied, so nothing from the first
	// address computation carries over.
	int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
	int secondValue;
	try {
	    secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
	} catch (ProcessorException e) {
	    // Only ESI is written back here: the first load finished, while the second, ECX-bound load
	    // did not.
	    int faultESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstESIValue);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065144);
	    cpu.esi = faultESI;
	    // 6 is the byte offset of the second instruction; it matches the first value in
	    // getPositions.
	    cpu.eip += 6;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// byte load from DS:[EDX+1]
	Segment thirdSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int edx;
	// EDX is captured once into edx; the catch below and the next address computation reuse that
	// value and not a fresh cpu read.
	int thirdAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = cpu.edx), 1);
	int thirdAL;
	try {
	    thirdAL = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(thirdSegment, thirdAddress);
	} catch (ProcessorException e) {
	    int faultEAXSource;
	    // At this point the XOR of EAX with itself has already run, so EAX is committed as that
	    // result, which is always 0 (for example 0x1234 ^ 0x1234 = 0). Its parity, zero and sign
	    // flags below are derived from the same XOR.
	    int faultEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEAXSource = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(faultEAXSource)));
	    // The loaded ECX and ESI values are committed because both dword loads finished before
	    // this byte load faulted.
	    int faultECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondValue);
	    int faultESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstESIValue);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEAXSource), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(faultEAXSource)));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEAXSource), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(faultEAXSource)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(faultEAXSource), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(faultEAXSource)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 1);
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.esi = faultESI;
	    cpu.ecx = faultECX;
	    cpu.eax = faultEAX;
	    // 14 is the offset of the faulting byte load, after the 6-byte and 6-byte loads and the
	    // 2-byte XOR.
	    cpu.eip += 14;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// EAX cleared, AL set, EDX += EAX, then byte load from DS:[EDX+4]
	Segment fourthSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int eax;
	int newEAX;
	int newEDX;
	// The nested calls run inside out: EAX is XORed to 0, the byte from [EDX+1] is stored as AL
	// giving newEAX, newEDX = edx + newEAX, and the load address is newEDX + 4. Example: edx
	// 0x1000 and byte 0x05 give newEAX 5, newEDX 0x1005 and address 0x1009.
	int fourthAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		newEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), thirdAL))))), 4);
	int fourthAL;
	try {
	    fourthAL = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(fourthSegment, fourthAddress);
	} catch (ProcessorException e) {
	    int faultECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondValue);
	    int faultESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstESIValue);
	    // The ADD flags are rebuilt from the original edx and newEAX rather than kept from the
	    // earlier computation, because the ADD finished before this load faulted and its flags
	    // must be visible.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX)));
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEAX), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEDX), 4);
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setAuxiliaryCarryFlag(auxiliary);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.esi = faultESI;
	    // newEDX is committed here because the ADD that produced it precedes the faulting load;
	    // the later +4 is not applied.
	    cpu.edx = newEDX;
	    cpu.ecx = faultECX;
	    cpu.eax = newEAX;
	    // 19 is the offset of the second byte load.
	    cpu.eip += 19;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// EDX += 4, BL set, CMP BL,-1 and conditional jump back
	int newECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondValue);
	// Final EDX adds 4 to the already-advanced newEDX, so across the block EDX moves by the loaded
	// byte plus 4.
	int finalEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEDX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
	// The byte loaded from [newEDX+4] becomes BL inside the existing EBX.
	int newEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, fourthAL);
	int newESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstESIValue);
	Segment cs = cpu.cs;
	// nextEIP is the address just past the whole 34-byte block, the fall-through target if no jump
	// is taken.
	int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 34);
	// -173 is the jump displacement, applied relative to nextEIP.
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-173);
	int bl;
	int comparand;
	int difference;
	// Compares BL with -1 by subtraction. Under 8-bit arithmetic the difference is zero only when
	// BL is 0xFF (0xFF - 0xFF). In that case the JNZ below falls through; for any other byte it
	// jumps back.
	boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(bl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(newEBX),
		comparand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1)));
	int targetEIP;
	try {
	    // The jump helper can throw ProcessorException; every instruction before the jump has
	    // completed at that point, so the catch commits the full register state.
	    targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEIP, jumpOffset, zeroFlag);
	} catch (ProcessorException e) {
	    int faultECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondValue);
	    int faultEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEDX), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
	    int faultESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstESIValue);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
	    int subtrahend;
	    boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, comparand, subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bl));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, comparand, subtrahend);
	    // The address accumulator is reset on this path as well, matching the normal exit below.
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zeroFlag);
	    cpu.setAuxiliaryCarryFlag(auxiliary);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.esi = faultESI;
	    cpu.ebx = newEBX;
	    cpu.edx = faultEDX;
	    cpu.ecx = faultECX;
	    cpu.eax = newEAX;
	    // 28 is the offset of the jump instruction, so a restart re-executes only the jump.
	    cpu.eip += 28;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// On success the CMP flags are derived the same way as in the catch, from difference,
	// comparand and the negated BL value.
	boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
	boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
	int subtrahend;
	boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, comparand, subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(bl));
	boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
	boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, comparand, subtrahend);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(sign);
	cpu.setZeroFlag(zeroFlag);
	cpu.setAuxiliaryCarryFlag(auxiliary);
	cpu.setParityFlag(parity);
	cpu.setCarryFlag(carry);
	// targetEIP is either nextEIP or nextEIP - 173, depending on zeroFlag.
	cpu.eip = targetEIP;
	cpu.esi = newESI;
	cpu.ebx = newEBX;
	cpu.edx = finalEDX;
	cpu.ecx = newECX;
	cpu.eax = newEAX;
	return x86Count;
    }

    /**
     * Equal to the 34 passed to EIP_UPDATE in execute and to the last entry of getPositions.
     */
    public int getX86Length() {
	return 34;
    }

    /**
     * Matches x86Count in execute and the nine distinct values in getPositions.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Builds a new 51-element array on each call; entry i pairs with entry i of getPositions, so
     * the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
	int[] microcodes = new int[51];
	microcodes[0] = 14;
	microcodes[1] = 229;
	microcodes[2] = -32012;
	microcodes[3] = 169;
	microcodes[4] = 207;
	microcodes[5] = 0;
	microcodes[6] = 14;
	microcodes[7] = 229;
	microcodes[8] = -32008;
	microcodes[9] = 169;
	microcodes[10] = 205;
	microcodes[11] = 0;
	microcodes[12] = 152;
	microcodes[13] = 192;
	microcodes[14] = 41;
	microcodes[15] = 155;
	microcodes[16] = 191;
	microcodes[17] = 14;
	microcodes[18] = 309;
	microcodes[19] = 3;
	microcodes[20] = 1;
	microcodes[21] = 22;
	microcodes[22] = 24;
	microcodes[23] = 0;
	microcodes[24] = 220;
	microcodes[25] = 192;
	microcodes[26] = 20;
	microcodes[27] = 209;
	microcodes[28] = 202;
	microcodes[29] = 14;
	microcodes[30] = 309;
	microcodes[31] = 3;
	microcodes[32] = 4;
	microcodes[33] = 22;
	microcodes[34] = 81;
	microcodes[35] = 0;
	microcodes[36] = 220;
	microcodes[37] = 168;
	microcodes[38] = 4;
	microcodes[39] = 20;
	microcodes[40] = 209;
	microcodes[41] = 202;
	microcodes[42] = 131;
	microcodes[43] = 26;
	microcodes[44] = -1;
	microcodes[45] = 16;
	microcodes[46] = 44;
	microcodes[47] = 2;
	microcodes[48] = 255;
	microcodes[49] = -173;
	microcodes[50] = 418;
	return microcodes;
    }

    /**
     * Holds one byte offset per microcode entry, non-decreasing from 6 to 34. The values 6, 14,
     * 19, 28 and 34 are the same offsets execute adds to EIP on its fault paths or uses as the
     * block length.
     */
    public int[] getPositions() {
	int[] positions = new int[51];
	positions[0] = 6;
	positions[1] = 6;
	positions[2] = 6;
	positions[3] = 6;
	positions[4] = 6;
	positions[5] = 6;
	positions[6] = 12;
	positions[7] = 12;
	positions[8] = 12;
	positions[9] = 12;
	positions[10] = 12;
	positions[11] = 12;
	positions[12] = 14;
	positions[13] = 14;
	positions[14] = 14;
	positions[15] = 14;
	positions[16] = 14;
	positions[17] = 17;
	positions[18] = 17;
	positions[19] = 17;
	positions[20] = 17;
	positions[21] = 17;
	positions[22] = 17;
	positions[23] = 17;
	positions[24] = 19;
	positions[25] = 19;
	positions[26] = 19;
	positions[27] = 19;
	positions[28] = 19;
	positions[29] = 22;
	positions[30] = 22;
	positions[31] = 22;
	positions[32] = 22;
	positions[33] = 22;
	positions[34] = 22;
	positions[35] = 22;
	positions[36] = 25;
	positions[37] = 25;
	positions[38] = 25;
	positions[39] = 25;
	positions[40] = 25;
	positions[41] = 25;
	positions[42] = 28;
	positions[43] = 28;
	positions[44] = 28;
	positions[45] = 28;
	positions[46] = 28;
	positions[47] = 34;
	positions[48] = 34;
	positions[49] = 34;
	positions[50] = 34;
	return positions;
    }
}
