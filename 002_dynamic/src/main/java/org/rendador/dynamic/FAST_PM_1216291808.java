/*
 * Runs a fixed sequence of 23 emulated x86 instructions in protected mode, laid out as two
 * matching halves. Each half reads a dword from a fixed DS offset and a byte at [EBX]. It uses the
 * dword shifted left by 8, plus that byte, to pick a second byte, shifts that byte right by two
 * and writes it to the I/O port in DX, taken from ESI. EBX advances by one per half, ECX by two
 * per pass, and a signed compare of ECX with 768 decides whether the closing JL branches.
 * Intermediate values travel through locals, and registers, flags and EIP reach the Processor only
 * at the normal exit or inside a catch, which first rebuilds the state after the last completed
 * instruction. getMicrocodes and getPositions describe the same block as two parallel 117-entry
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute, getX86Length and getX86Count agree on a 75-byte, 23-instruction span: every exit of
 * execute returns 23, and every EIP adjustment in execute lands at an offset inside those 75
 * bytes.
 */
public class FAST_PM_1216291808 extends ProtectedModeTemplateBlock {

// Each catch commits the state reached before the faulting instruction, then hands the fault to the processor.
public int execute(final Processor cpu) {
// DS is read once from the processor and reused for all six memory reads below; no instruction in
// the block writes DS, so one read holds for the whole block.
Segment ds;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
// The dword source is the fixed offset 2338752 in DS with no register part, so both halves read
// the same location.
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338752);
int loadedDword0;
try {
// First memory access; if it faults, the only instruction already completed is the XOR of EAX with
// itself.
loadedDword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch(ProcessorException e) {
int eax;
// XOR of EAX with itself, so the committed EAX is zero whatever its entry value was; PF, ZF and SF
// below come from that same zero result.
int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
// Bitwise operations clear CF and OF, so these two helpers take no operand.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338752);
// Nothing was written to cpu before this point, so these writes are the first changes of this run;
// dropping one would leave that register or flag at its pre-block value while EIP moves past the
// instruction that changed it.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.eax = eaxStored;
// The XOR takes the first two bytes, so EIP+2 is the start of the dword load that faulted.
cpu.eip += 2;
// The exception goes to the processor only after every register and flag write above, so the
// handler sees the state as of the faulting instruction.
cpu.handleProtectedModeException(e);
// Same count as getX86Count, on the fault path as on the normal one.
return 23;
}

Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int ebx;
// The second address starts from a reset address and adds the entry EBX, so no earlier
// displacement carries into it.
int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = cpu.ebx);
int loadedByte0;
try {
// The byte at DS:[EBX] becomes the low byte of EAX further down.
loadedByte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
} catch(ProcessorException e) {
int eax;
int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
// The dword load has finished by now, so EDX is committed as the value read from the fixed offset.
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword0);
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edx = edxStored;
cpu.eax = eaxStored;
// Eight bytes cover the two-byte XOR and the six-byte dword load, so EIP lands on the faulting
// byte load at [EBX].
cpu.eip += 8;
cpu.handleProtectedModeException(e);
return 23;
}

Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int eax;
int eaxWithAl0;
// The address is EDX shifted left by 8, plus EAX, plus the displacement 1938824. EAX was zeroed
// and then had its low byte set from [EBX], so it holds only that byte; a dword of 0x12 and a byte
// of 0x05 give 0x1200 + 0x05 + 1938824. Each dword value thus selects a 256-byte window and the
// byte selects an entry inside it.
int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
eaxWithAl0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), loadedByte0)), 1938824);
int loadedByte1;
try {
// Both this read and its catch need the shifted EDX and the updated EAX, which is why they stay in
// locals until the outcome is known.
loadedByte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
} catch(ProcessorException e) {
// SHL EDX,8 and INC EBX have both completed here, so both are committed along with the EAX that
// already holds the first byte.
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
// CF comes from the SHL helper, which gets the earlier CF (cleared by the XOR) together with the
// unshifted dword and the count of 8.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword0))),
ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
// INC is the last flag writer before this fault but leaves CF alone, so PF, AF, ZF, SF and OF come
// from EBX+1 while CF stays from the shift.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))), eaxWithAl0),
1938824);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// EBX is committed incremented even though the byte address used the entry EBX, because INC EBX
// completed before the faulting load.
cpu.ebx = ebxStored;
cpu.edx = edxStored;
cpu.eax = eaxWithAl0;
// Fourteen bytes take EIP past the XOR, the dword load, the byte load, the shift and the increment
// to the indexed byte load that faulted.
cpu.eip += 14;
cpu.handleProtectedModeException(e);
return 23;
}

// CPL, IOPL and the TSS segment are read once and passed to both OUT helpers; nothing in the block
// changes them.
int cpl = cpu.getCPL();
int iopl = cpu.eflagsIOPrivilegeLevel;
Segment tss = cpu.tss;
int esi;
// MOV EDX,ESI followed by taking DX: the port is the low 16 bits of ESI, so ESI 0x00012345 gives
// port 0x2345.
int dx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi)));
int eaxShifted0;
// EAX is rebuilt with the second byte in AL, masked with 255 and shifted right arithmetically by
// 2. The mask leaves a value from 0 to 255, so the sign bit is clear and a byte of 200 becomes 50,
// which AL then carries to the port.
int al = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxShifted0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))));
// The I/O handler, like CPL and IOPL, is fetched once and shared by both port writes.
IOPortHandler io = cpu.ioports;
try {
// Writes AL to port DX; by now every read of the first half has succeeded, so a fault here leaves
// all of that half's register changes to commit.
ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, dx, al, io);
} catch(ProcessorException e) {
// EDX is committed as ESI, the result of MOV EDX,ESI, replacing the shifted dword.
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
// CF, PF, ZF and SF each come from a SAR helper that receives the flag value the AND would give,
// the shifted value and the count of 2.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))))),
ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))),
ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
// AF is still taken from INC EBX, since neither the AND nor the SAR helpers supply an AF value.
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))),
ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))),
ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl0,
loadedByte1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)),
ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
// OF from the SAR gets only the bitwise baseline and the shift count, no operand value.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStored;
cpu.edx = edxStored;
// EAX is the shifted value whose low byte was being written when the fault occurred.
cpu.eax = eaxShifted0;
// Offset 31 is the OUT itself, so everything before it in the first half is committed.
cpu.eip += 31;
cpu.handleProtectedModeException(e);
return 23;
}

// Second half: the same steps as the first, with EAX starting from eaxShifted0 and EBX one higher
// than on entry.
Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338752);
int loadedDword1;
try {
// The dword is read again from the same offset instead of reusing loadedDword0.
loadedDword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
} catch(ProcessorException e) {
// A second XOR of EAX with itself precedes this load, so EAX is zero again and PF, ZF and SF are
// those of a zero result; AF stays from the first INC of EBX.
int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
// EDX still holds ESI from the first half's MOV EDX,ESI.
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2338752);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStored;
cpu.edx = edxStored;
cpu.eax = eaxStored;
// The first half ends at offset 32 after its OUT, and the second XOR adds two bytes, so 34 is this
// dword load.
cpu.eip += 34;
cpu.handleProtectedModeException(e);
return 23;
}

Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int ebxInc0;
// The address is EBX after the first half's INC; that value is kept as ebxInc0 because later steps
// increment it again and this catch commits it unchanged.
int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
ebxInc0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))));
int loadedByte2;
try {
loadedByte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr5);
} catch(ProcessorException e) {
int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
// EDX holds the newly read dword, loadedDword1, not the first one.
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword1);
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxInc0);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// The incremented EBX that formed the address is the EBX committed.
cpu.ebx = ebxInc0;
cpu.edx = edxStored;
cpu.eax = eaxStored;
// Offset 40 mirrors offset 8 in the first half, 32 bytes later.
cpu.eip += 40;
cpu.handleProtectedModeException(e);
return 23;
}

Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int eaxWithAl1;
// Same index form as addr2: the second dword shifted left by 8, plus EAX holding the byte just
// read at [EBX+1], plus the same displacement.
int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
eaxWithAl1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted0))), loadedByte2)), 1938824);
int loadedByte3;
try {
loadedByte3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg6, addr6);
} catch(ProcessorException e) {
int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
// EBX is committed as its entry value plus 2, after the second INC.
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword1))),
ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedDword1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))), eaxWithAl1),
1938824);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStored;
cpu.edx = edxStored;
cpu.eax = eaxWithAl1;
// 46 mirrors 14 plus the 32-byte first half.
cpu.eip += 46;
cpu.handleProtectedModeException(e);
return 23;
}

int edxFromEsi;
// edxFromEsi is kept because it is the EDX committed on every later exit, fault or not.
int dx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxFromEsi = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
int eaxShifted1;
// The same AND 255 and SAR 2 as in the first half, applied to the byte read through addr6;
// eaxShifted1 is the EAX committed on every later exit.
int al2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxShifted1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithAl1,
loadedByte3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)))),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))));
try {
// Second port write, to the same port, since DX again comes from ESI and nothing in the block
// changes ESI.
ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, dx2, al2, io);
} catch(ProcessorException e) {
// ADD ECX,2 comes before this OUT in the instruction stream, so on a fault ECX is committed as
// ECX+2 even though the normal path computes it only after the OUT succeeds.
int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
// The ADD is the last flag writer before this OUT and sets all six flags, so each is built from
// ECX, the constant 2 and their sum.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStored;
cpu.edx = edxFromEsi;
cpu.ecx = ecxStored;
cpu.eax = eaxShifted1;
// 66 is the start of the second OUT, just past the three-byte ADD.
cpu.eip += 66;
cpu.handleProtectedModeException(e);
return 23;
}

// ECX plus 2 on the success path; ECX 764 becomes 766.
int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
// EBX leaves the block two above its entry value.
int ebxInc1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
// CS is handed to the JL helper together with the advanced EIP and the displacement.
Segment cs = cpu.cs;
// EIP is moved past the whole 75-byte block, and the JL adds the signed byte displacement -75 to
// it. A taken branch therefore lands on the block's first byte, and a branch not taken lands on
// the byte after it.
int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 75);
int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-75);
int ecxLoaded;
int subImm;
int subResult;
int subOperand;
// CMP ECX,768 is done as a subtraction whose result only feeds the flags, and ECX keeps ecxStored.
// JL branches when OF and SF differ, that is when ECX is below 768 as a signed value. 766 minus
// 768 is -2 with SF set and OF clear, so the branch is taken, while 768 minus 768 falls through.
// Entered with ECX 0, the loop runs 384 passes.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxStored),
subImm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(768)),
subImm,
subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxLoaded));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
int newEip;
try {
// Only the jump can fault at this point, so the catch commits everything through the compare.
newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, imm, oflag, sflag);
} catch(ProcessorException e) {
int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxInc0)));
// CF, PF, AF and ZF come from the compare, since JL leaves the flags unchanged.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImm);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOperand);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.ebx = ebxStored;
cpu.edx = edxFromEsi;
cpu.ecx = ecxStored;
cpu.eax = eaxShifted1;
// 73 is the JL, the last instruction, just after the six-byte compare.
cpu.eip += 73;
cpu.handleProtectedModeException(e);
return 23;
}

// These four flags matter only for the final commit, so they are computed after the branch is
// resolved.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subImm);
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOperand);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// Normal exit: EIP comes from the branch, and each register takes the value of its last write
// within the block.
cpu.eip = newEip;
// ebxInc1 is ebxInc0 plus 1, the same value the second-half catches build as ebxStored.
cpu.ebx = ebxInc1;
cpu.edx = edxFromEsi;
cpu.ecx = ecxStored;
cpu.eax = eaxShifted1;
return 23;
}

/**
 * Size in bytes of the emulated code, the same 75 used for the EIP advance before the JL and as
 * the last position entry.
 */
public int getX86Length() {
return 75;
}

/**
 * Number of x86 instructions in the block, the figure execute returns on every exit.
 */
public int getX86Count() {
return 23;
}

/**
 * Fixed table of 117 microcode values, read in step with getPositions by index; entries 51 to 98
 * repeat entries 0 to 47, mirroring the two matching halves of execute.
 */
public int[] getMicrocodes() {
// A new array is built on each call, so a caller's changes do not affect later calls.
int[] vals = new int[117];
vals[0] = 152;
vals[1] = 192;vals[2] = 41;vals[3] = 155;vals[4] = 191;vals[5] = 14;vals[6] = 229;vals[7] = -20544;vals[8] = 169;vals[9] = 209;vals[10] = 0;vals[11] = 14;vals[12] = 310;vals[13] = 22;vals[14] = 24;vals[15] = 0;vals[16] = 220;vals[17] = 26;vals[18] = 8;vals[19] = 80;vals[20] = 209;vals[21] = 216;vals[22] = 199;vals[23] = 54;vals[24] = 200;vals[25] = 170;vals[26] = 14;vals[27] = 309;vals[28] = 307;vals[29] = 229;vals[30] = -27256;vals[31] = 22;vals[32] = 24;vals[33] = 0;vals[34] = 152;vals[35] = 168;vals[36] = 255;vals[37] = 57;vals[38] = 155;vals[39] = 191;vals[40] = 204;vals[41] = 209;vals[42] = 152;vals[43] = 26;vals[44] = 2;vals[45] = 360;vals[46] = 155;vals[47] = 646;vals[48] = 38;vals[49] = 73;vals[50] = 103;vals[51] = 152;vals[52] = 192;vals[53] = 41;vals[54] = 155;vals[55] = 191;vals[56] = 14;vals[57] = 229;vals[58] = -20544;vals[59] = 169;vals[60] = 209;vals[61] = 0;vals[62] = 14;vals[63] = 310;vals[64] = 22;vals[65] = 24;vals[66] = 0;vals[67] = 220;vals[68] = 26;vals[69] = 8;vals[70] = 80;vals[71] = 209;vals[72] = 216;vals[73] = 199;vals[74] = 54;vals[75] = 200;vals[76] = 170;vals[77] = 14;vals[78] = 309;vals[79] = 307;vals[80] = 229;vals[81] = -27256;vals[82] = 22;vals[83] = 24;vals[84] = 0;vals[85] = 152;vals[86] = 168;vals[87] = 255;vals[88] = 57;vals[89] = 155;vals[90] = 191;vals[91] = 204;vals[92] = 209;vals[93] = 152;vals[94] = 26;vals[95] = 2;vals[96] = 360;vals[97] = 155;vals[98] = 646;vals[99] = 203;vals[100] = 168;vals[101] = 2;vals[102] = 20;vals[103] = 205;vals[104] = 202;vals[105] = 38;vals[106] = 73;vals[107] = 103;vals[108] = 203;vals[109] = 168;vals[110] = 768;vals[111] = 16;vals[112] = 167;vals[113] = 2;vals[114] = 8;vals[115] = -75;vals[116] = 105;return vals;
}

/**
 * Runs in step with getMicrocodes by index and never decreases. It holds 23 distinct values, one
 * per instruction, matching getX86Count. The EIP offsets used by the catches in execute are among
 * them, and the last value, 75, equals getX86Length.
 */
public int[] getPositions() {
int[] pos = new int[117];
pos[0] = 2;
// Matching entries of the two halves differ by 32 up to the ADD: index 5 is 8 and index 56 is 40.
pos[1] = 2;pos[2] = 2;pos[3] = 2;pos[4] = 2;pos[5] = 8;pos[6] = 8;pos[7] = 8;pos[8] = 8;pos[9] = 8;pos[10] = 8;pos[11] = 10;pos[12] = 10;pos[13] = 10;pos[14] = 10;pos[15] = 10;pos[16] = 13;pos[17] = 13;pos[18] = 13;pos[19] = 13;pos[20] = 13;pos[21] = 13;pos[22] = 14;pos[23] = 14;pos[24] = 14;pos[25] = 14;pos[26] = 21;pos[27] = 21;pos[28] = 21;pos[29] = 21;pos[30] = 21;pos[31] = 21;pos[32] = 21;pos[33] = 21;pos[34] = 26;pos[35] = 26;pos[36] = 26;pos[37] = 26;pos[38] = 26;pos[39] = 26;pos[40] = 28;pos[41] = 28;pos[42] = 31;pos[43] = 31;pos[44] = 31;pos[45] = 31;pos[46] = 31;pos[47] = 31;pos[48] = 32;pos[49] = 32;pos[50] = 32;pos[51] = 34;pos[52] = 34;pos[53] = 34;pos[54] = 34;pos[55] = 34;pos[56] = 40;pos[57] = 40;pos[58] = 40;pos[59] = 40;pos[60] = 40;pos[61] = 40;pos[62] = 42;pos[63] = 42;pos[64] = 42;pos[65] = 42;pos[66] = 42;pos[67] = 45;pos[68] = 45;pos[69] = 45;pos[70] = 45;pos[71] = 45;pos[72] = 45;pos[73] = 46;pos[74] = 46;pos[75] = 46;pos[76] = 46;pos[77] = 53;pos[78] = 53;pos[79] = 53;pos[80] = 53;pos[81] = 53;pos[82] = 53;pos[83] = 53;pos[84] = 53;pos[85] = 58;pos[86] = 58;pos[87] = 58;pos[88] = 58;pos[89] = 58;pos[90] = 58;pos[91] = 60;pos[92] = 60;pos[93] = 63;pos[94] = 63;pos[95] = 63;pos[96] = 63;pos[97] = 63;pos[98] = 63;pos[99] = 66;pos[100] = 66;pos[101] = 66;pos[102] = 66;pos[103] = 66;pos[104] = 66;pos[105] = 67;pos[106] = 67;pos[107] = 67;pos[108] = 73;pos[109] = 73;pos[110] = 73;pos[111] = 73;pos[112] = 73;pos[113] = 75;pos[114] = 75;pos[115] = 75;pos[116] = 75;return pos;
}

}
