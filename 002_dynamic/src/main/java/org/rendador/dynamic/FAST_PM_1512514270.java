/*
 * Runs a fixed run of twelve 32-bit x86 instructions as one block over the given Processor,
 * modelled in Java through the static microcode helpers. It sign-extends EAX into EDX and divides
 * by 3. It then loads a dword from DS:0x23BDB0, adds EBX, and reads the dword at [EAX-4]. It adds
 * that to the decremented remainder, stores the sum at [EAX], and branches on the result being not
 * greater than zero. Registers and flags are held in locals and written to the processor only at
 * the end or in a fault handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block is a plain sequence with no fields, so each call to execute starts from the
 * processor's current register values and nothing else.
 */
public class FAST_PM_1512514270 extends ProtectedModeTemplateBlock
{
public FAST_PM_1512514270()
{
}
/**
 * Each step that can raise a ProcessorException sits in its own try block. Its handler rebuilds,
 * from the same inputs, the register and flag values of every instruction that finished before it.
 * It commits them, moves EIP to the faulting instruction and lets the processor take the
 * exception.
 */
public int execute(Processor processor)
{
// Always 12, on the normal path and in every fault handler, matching getX86Count.
int executeCount = 12;
// DS is read once, and every memory access below goes through segments taken from this same value.
Segment ds = processor.ds;
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// The first load uses an absolute 32-bit displacement with no base register, so its address does
// not depend on any register.
int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23BDB0);
int loaded0;
try
{
// If this load faults, EAX, EDX, ESI and the flags still hold their entry values, so the handler
// must derive the division results itself.
loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0);
}
catch (ProcessorException e)
{
// write back the register and flag state reached before the faulting instruction
int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3)));
// processor.eax is still the entry value here, because nothing in this method has written to the
// processor yet.
int originalEax = processor.eax;
int signSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(originalEax)));
int shift = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31);
// An arithmetic shift right by 31 copies the sign bit across all 32 bits: an EAX of -7 gives -1
// (all ones) and an EAX of 7 gives 0, forming the EDX:EAX dividend.
int signExtended = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(signSource, shift);
int edxExtended = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(signExtended);
// By x86 IDIV rules, which truncate toward zero, -7 divided by 3 gives a quotient of -2 and a
// remainder of -1. Here the quotient goes to EAX and the remainder to EDX.
int quotient = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor, originalEax, edxExtended);
int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, originalEax, edxExtended);
int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3));
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(signSource), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shift));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), signExtended, ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shift));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), signExtended, ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shift));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), signExtended, ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shift));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(processor.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shift));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23BDB0);
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
processor.esi = esi;
processor.edx = remainder;
processor.eax = quotient;
// Advances EIP past the instructions already done, 12 bytes, so the reported fault points at the
// load from the fixed address.
processor.eip += 12;
// The processor gets the exception only after its state has been committed, so it sees registers
// consistent with the faulting instruction.
processor.handleProtectedModeException(e);
return executeCount;
}
Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int memReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// EAX becomes the loaded dword plus EBX. For example, a load of 0x1000 with EBX 0x20 gives 0x1020.
int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(processor.ebx)));
// Continuing that example, the second load reads from 0x1020 - 4 = 0x101C, and the later store
// writes to 0x1020.
int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(memReset, eax), -4);
int loaded1;
try
{
loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, address1);
}
catch (ProcessorException e)
{
// write back the register and flag state reached before the faulting instruction
int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3)));
int originalEax = processor.eax;
int signSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(originalEax)));
int shift = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31);
int edxExtended = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(signSource, shift));
int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, originalEax, edxExtended);
// The remainder is decremented before the handler commits EDX; a remainder of -1 is stored as -2.
int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder));
int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(decremented);
int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3));
// Here the handler takes the carry flag from the EBX addition and the other status flags from the
// decrement result.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(processor.ebx), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded0))));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), -4);
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setAuxiliaryCarryFlag(aflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
processor.esi = esi;
processor.edx = edx;
processor.eax = eax;
// 20 bytes of instructions come before the [EAX-4] load, so EIP is set to that instruction.
processor.eip += 20;
processor.handleProtectedModeException(e);
return executeCount;
}
Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
// The division is computed again on the normal path from the unchanged processor.eax, because the
// values inside the handlers are local to them.
int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3)));
int originalEax = processor.eax;
int signSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(originalEax)));
int edxExtended = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(signSource, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, originalEax, edxExtended);
int addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(remainder))));
// ESI is overwritten by the dword loaded from [EAX-4], replacing the constant 3 that served as the
// divisor.
int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded1);
int addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
// EDX becomes (remainder - 1) + loaded value. With remainder -1 and a loaded value of 5, this
// gives 3.
int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0, addend1);
int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(sum);
int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
try
{
// The sum is written to [EAX], the address one dword above the one just read.
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, address2, storeValue);
}
catch (ProcessorException e)
{
// write back the register and flag state reached before the faulting instruction
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
// On a store fault, the flags committed come from the EDX addition, which is the last arithmetic
// done before the store.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setAuxiliaryCarryFlag(aflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
processor.esi = esi;
processor.edx = edx;
processor.eax = eax;
// The store is the instruction at byte 25, so EIP is left there.
processor.eip += 25;
processor.handleProtectedModeException(e);
return executeCount;
}
Segment cs = processor.cs;
// The fall-through EIP is the start of the block plus its full 31-byte length. A jump offset of 8
// is taken relative to that address.
int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 31);
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
// ANDs EDX with itself: the value is unchanged and only the flags are set from it.
int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
// A bitwise result always clears OF (and CF below), so JNG depends on ZF and SF alone.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
int nextEip;
try
{
// JNG is taken when ZF is set or SF differs from OF. Since OF is clear, an EDX of 0 or any
// negative value jumps to EIP+31+8, and a positive EDX falls through to EIP+31.
nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, eip, jumpOffset, zflag, sflag, oflag);
}
catch (ProcessorException e)
{
// write back the register and flag state reached before the faulting instruction
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setAuxiliaryCarryFlag(aflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
processor.esi = esi;
processor.edx = edx;
processor.eax = eax;
// The jump is the last instruction, at byte 29; a fault there leaves EIP on it with all earlier
// results committed.
processor.eip += 29;
processor.handleProtectedModeException(e);
return executeCount;
}
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
processor.setOverflowFlag(oflag);
processor.setSignFlag(sflag);
processor.setZeroFlag(zflag);
processor.setAuxiliaryCarryFlag(aflag);
processor.setParityFlag(pflag);
processor.setCarryFlag(cflag);
// On the normal path EIP comes from the jump helper rather than being incremented, so both the
// branch target and fall-through are handled by one assignment.
processor.eip = nextEip;
processor.esi = esi;
processor.edx = edx;
processor.eax = eax;
return executeCount;
}
/**
 * Byte length of the covered instructions; it matches the 31 added to EIP before the jump.
 */
public int getX86Length() {
return 31;
}
/**
 * Number of x86 instructions in the block, reported again by execute's return value.
 */
public int getX86Count() {
return 12;
}
/**
 * Holds 53 entries, one per entry of getPositions; a fresh array is built on each call.
 */
public int[] getMicrocodes() {
return new int[]{0x98,0xd1,0xff,0x3,0xcf,0xdc,0x1a,0x1f,0x168,0xd1,0x286,0xcc,0x166,0xe,0xe5,0xffffbdb0,0xa9,0x9b,0x0,0x98,0xde,0x14,0x9b,0xca,0xdc,0x4d,0xd1,0x282,0xe,0x133,0x3,0xfffffffc,0xa9,0xcf,0x0,0xdc,0x110,0x14,0xd1,0xca,0xdc,0xe,0x133,0xa1,0x0,0xdc,0xd9,0x39,0xbf,0x2,0x8,0x8,0x9c};
}
/**
 * Holds 53 non-decreasing entries ending at 31, the block length. The EIP offsets used by the
 * handlers, 12, 20, 25 and 29, all occur among these values.
 */
public int[] getPositions() {
return new int[]{0x2,0x2,0x7,0x7,0x7,0xa,0xa,0xa,0xa,0xa,0xa,0xc,0xc,0x11,0x11,0x11,0x11,0x11,0x11,0x13,0x13,0x13,0x13,0x13,0x14,0x14,0x14,0x14,0x17,0x17,0x17,0x17,0x17,0x17,0x17,0x19,0x19,0x19,0x19,0x19,0x1b,0x1b,0x1b,0x1b,0x1b,0x1d,0x1d,0x1d,0x1d,0x1f,0x1f,0x1f,0x1f};
}

}
