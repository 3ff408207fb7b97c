/*
 * Runs a fixed run of x86 instructions against the emulated processor in one call and reports 0x14
 * of them as executed. All three memory operands are read first, from DS:0x1FEFF4, DS:0x1FF000 and
 * SS:[esp+8], so the register arithmetic that follows cannot fault on memory. It forms two
 * products shifted right by 16 bits, takes the absolute value of their difference, compares it
 * with ebp*4 and takes a conditional jump. Results live in locals and are written back to the
 * processor only at the end, or in the catch block of the operation that faults. Each catch block
 * commits the work done up to that point, advances eip to match and hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1986445313 extends ProtectedModeTemplateBlock {
    /**
     * Returns 0x14 on every path, including the ones where an exception was passed to
     * cpu.handleProtectedModeException. Register writes to cpu happen only in the final commit or
     * in a catch block, so a fault never leaves half the block's results in the processor.
     */
    public int execute(final Processor cpu) {
int reg0, reg1, reg2;
int result, offset;
boolean cflag, aflag, pflag, zflag, sflag, oflag;
int mem0, mem1, mem2;
int eax, ebx, ecx, edx, ebp, edi, eip;
// imulEbx and imulEax are the two factors given to the multiply helpers; imulEdx keeps the high
// half of the first product and is later passed as the incoming edx of the second multiply.
int imulEbx, imulEax, imulEdx;
// Starts at zero so the first displacement helper builds an address from the displacement alone.
int addr0 = 0;
Segment ds;
Segment seg0 = null;

// The DS segment is read once and reused for both DS loads.
ds = cpu.ds;
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x1FEFF4);
try{
// A fault here happens before anything is computed, so the catch block commits nothing.
mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
	ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1FEFF4);
	// Adding zero leaves eip at the block start, where the faulting load sits.
	cpu.eip += 0;
	cpu.handleProtectedModeException(e);
	return 0x14;
}

seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Clears addr0 so the new displacement is not combined with the address built for the first load.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x1FF000);
try{
mem1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
	// commit the state reached before the faulting instruction
	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem0);
	// Replays the first multiply so the catch block can commit edx, eax and the flags exactly as
	// the main path would have them at this point.
	imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	edx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, imulEbx, imulEax);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem0);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	// edi takes the value eax held on entry to the block, not the freshly computed eax.
	edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
	// Carry starts as the multiply's carry and is then passed through the shift flag helper, so
	// the committed carry is the one the shift leaves.
	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
	// Parity, zero and sign start from the processor's current flags and are then updated by the
	// shift helpers on the shifted value.
	pflag = cpu.getParityFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag, reg0, reg1);
	zflag = cpu.getZeroFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag, reg0, reg1);
	sflag = cpu.getSignFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag, reg0, reg1);
	// Overflow follows the same path as carry: first taken from the multiply, then passed through
	// the shift helper.
	oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag, reg2, reg1);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x1FF000);
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.edi = edi;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.eax = eax;
	// Moves eip 0x10 bytes past the block start, the offset reached before the faulting load; 0x10
	// is also one of the values in getPositions.
	cpu.eip += 0x10;
	cpu.handleProtectedModeException(e);
	// The count 0x14 is returned even though the block stopped early.
	return 0x14;
}

seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// The third operand is the dword at SS:esp+8. Because esp is read straight from cpu, it is the
// stack pointer at block entry.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, cpu.esp);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
try{
mem2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
} catch (ProcessorException e) {
	// commit the state reached before the faulting instruction
	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem0);
	// Replays the first product as before, then also commits the ecx copy of the shifted product
	// and the ebx load of the second memory value.
	imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	edx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, imulEbx, imulEax);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	// ecx receives the shifted product computed just above.
	ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
	// ebx now holds the value loaded from DS:0x1FF000, since that load succeeded.
	ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag, reg2, reg1);
	pflag = cpu.getParityFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag, reg0, reg1);
	zflag = cpu.getZeroFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag, reg0, reg1);
	sflag = cpu.getSignFlag();
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag, reg0, reg1);
	oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
	reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(reg0);
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10));
	oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag, reg2, reg1);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, cpu.esp);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 8);
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.edi = edi;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;
	// Advances eip 0x18 bytes, the point reached before the stack load; 0x18 also appears in
	// getPositions.
	cpu.eip += 0x18;
	cpu.handleProtectedModeException(e);
	return 0x14;
}

// First product: ebx = mem0, eax = entry ecx, and the multiply helpers give a 64-bit result split
// into low (eax) and high (edx) halves.
ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem0);
imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
// The incoming cpu.edx is passed to the helper, which returns the high 32 bits of the product.
imulEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx, imulEbx, imulEax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(imulEdx);
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
// With x86 SHRD semantics and a count of 0x10, the result is (high << 16) | (low >>> 16), the
// middle 32 bits of the 64-bit product. Example: mem0 = 0x00020000 and ecx = 0x00018000 give the
// product 0x3_00000000, high = 0x3 and low = 0, so the result is 0x00030000.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
// Negates the first shifted product (p1) into ecx, so after the ADD below ecx holds p2 - p1.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
// left operand of the ADD, held while the second product is computed
ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(mem1);
imulEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
// Second product: ebx = mem1 and eax = mem2 (the stack value), shifted by 16 the same way to give
// p2.
imulEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mem2);
reg0 = ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(imulEbx, imulEax);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
// imulEdx, the first product's high half, is passed as the incoming edx; the returned high half is
// the second product's.
reg1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(imulEdx, imulEbx, imulEax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg1);
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(0x10);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(reg0, reg1, reg2);
reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg0);
// ecx = -p1 + p2. Java int addition wraps at 32 bits.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecx, reg1);
reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(reg0);
// Negating again gives ecx = p1 - p2, which is copied into eax.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(reg0);
ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
// CDQ fills edx with the sign of eax, 0 or 0xFFFFFFFF. The XOR and SUB that follow then give the
// absolute value. Example: eax = -5 gives edx = -1, -5 XOR -1 = 4, and 4 - (-1) = 5. A
// non-negative eax passes through unchanged. 0x80000000 stays 0x80000000.
edx = ProtectedModeUCodeStaticMethods.edx_nef_CDQ_eax(eax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 0x0);
// Address arithmetic with no memory access: a zero displacement plus ebp*4 from the entry ebp, so
// ebp = 3 gives 12. The result is stored in ebp.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(addr0, cpu.ebp);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
// edi again receives the entry value of eax, not the absolute value just computed.
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
// The jump target is checked against the code segment, which is why cs is loaded into seg0.
seg0 = cpu.cs;
// eip is first advanced by the whole block length, 0x3E. If the JG is taken it then adds the
// relative offset 0x247 to that.
eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x3E);
offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x247);
reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp);
// Compares eax with ebp by subtraction. Only the result and the flags are kept; neither register
// changes.
result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
// reg2 keeps a copy of the left operand, so the overflow, carry and auxiliary helpers see both
// operands and the result.
reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
try{
// Jumps when zero is clear and sign equals overflow, a signed greater-than. Example: eax = 5 and
// ebp = 12 give result -7, sign set and overflow clear, so no jump and eip stays at entry + 0x3E.
eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(seg0, eip, offset, zflag, sflag, oflag);
} catch (ProcessorException e) {
	// commit the state reached before the faulting instruction
	edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	// Carry, parity and auxiliary carry are not needed by JG. They are computed here, and after
	// the jump on the main path, only so they can be committed.
	cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
	pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
	aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
	addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag);
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.edi = edi;
	cpu.ebp = ebp;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;
	// Advances eip by 0x38, the start of the jump; 0x38 appears in getPositions just before the
	// final 0x3E.
	cpu.eip += 0x38;
	cpu.handleProtectedModeException(e);
	return 0x14;
}
// Derives the remaining flags only once the jump helper has returned without an exception.
cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Commits every flag the CMP sets, then eip and all changed registers. At this point ecx holds p1
// - p2, edx its sign mask, ebx the second memory value and eax the absolute difference.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// eip is either entry + 0x3E or that plus the jump offset, depending on the JG.
cpu.eip = eip;
cpu.edi = edi;
cpu.ebp = ebp;
cpu.ebx = ebx;
cpu.edx = edx;
cpu.ecx = ecx;
cpu.eax = eax;
return 0x14;
    }

    /**
     * The byte length 0x3E matches the amount added to eip before the jump at the end of execute.
     */
    public int getX86Length() {
        return 0x3E;
    }

    /**
     * Equals the value returned by every exit of execute.
     */
    public int getX86Count() {
        return 0x14;
    }

    /**
     * Builds a new 84-entry array on each call, so a caller may change it without affecting later
     * calls. It has the same length as the array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[84];
microcodes[0x00] = 0x00000e;
microcodes[0x01] = 0x0000e5;
microcodes[0x02] = 0xffffeff4;
microcodes[0x03] = 0x0000a9;
microcodes[0x04] = 0x0000c8;
microcodes[0x05] = 0x000000;
microcodes[0x06] = 0x000098;
microcodes[0x07] = 0x0000ce;
microcodes[0x08] = 0x0000cb;
microcodes[0x09] = 0x00009b;
microcodes[0x0a] = 0x0000c7;
microcodes[0x0b] = 0x000163;
microcodes[0x0c] = 0x000098;
microcodes[0x0d] = 0x0000d9;
microcodes[0x0e] = 0x00012c;
microcodes[0x0f] = 0x000010;
microcodes[0x10] = 0x000176;
microcodes[0x11] = 0x00009b;
microcodes[0x12] = 0x0000d2;
microcodes[0x13] = 0x00000e;
microcodes[0x14] = 0x0000e5;
microcodes[0x15] = 0xfffff000;
microcodes[0x16] = 0x0000a9;
microcodes[0x17] = 0x0000c8;
microcodes[0x18] = 0x000000;
microcodes[0x19] = 0x000098;
microcodes[0x1a] = 0x0000cd;
microcodes[0x1b] = 0x000005;
microcodes[0x1c] = 0x000137;
microcodes[0x1d] = 0x000003;
microcodes[0x1e] = 0x000008;
microcodes[0x1f] = 0x0000a9;
microcodes[0x20] = 0x00009b;
microcodes[0x21] = 0x000000;
microcodes[0x22] = 0x0000cb;
microcodes[0x23] = 0x0000b6;
microcodes[0x24] = 0x0000cd;
microcodes[0x25] = 0x000291;
microcodes[0x26] = 0x0000c7;
microcodes[0x27] = 0x000163;
microcodes[0x28] = 0x000098;
microcodes[0x29] = 0x0000d9;
microcodes[0x2a] = 0x00012c;
microcodes[0x2b] = 0x000010;
microcodes[0x2c] = 0x000176;
microcodes[0x2d] = 0x00009b;
microcodes[0x2e] = 0x0000d2;
microcodes[0x2f] = 0x0000cb;
microcodes[0x30] = 0x0000c0;
microcodes[0x31] = 0x000014;
microcodes[0x32] = 0x0000cd;
microcodes[0x33] = 0x0000ca;
microcodes[0x34] = 0x0000cb;
microcodes[0x35] = 0x0000b6;
microcodes[0x36] = 0x0000cd;
microcodes[0x37] = 0x000291;
microcodes[0x38] = 0x0000cb;
microcodes[0x39] = 0x00009b;
microcodes[0x3a] = 0x00000e;
microcodes[0x3b] = 0x0000e5;
microcodes[0x3c] = 0x000000;
microcodes[0x3d] = 0x00014c;
microcodes[0x3e] = 0x00004f;
microcodes[0x3f] = 0x000101;
microcodes[0x40] = 0x000000;
microcodes[0x41] = 0x000185;
microcodes[0x42] = 0x000098;
microcodes[0x43] = 0x0000d9;
microcodes[0x44] = 0x000029;
microcodes[0x45] = 0x00009b;
microcodes[0x46] = 0x0000bf;
microcodes[0x47] = 0x000098;
microcodes[0x48] = 0x0000d9;
microcodes[0x49] = 0x000010;
microcodes[0x4a] = 0x00009b;
microcodes[0x4b] = 0x0000a7;
microcodes[0x4c] = 0x000098;
microcodes[0x4d] = 0x00010f;
microcodes[0x4e] = 0x000010;
microcodes[0x4f] = 0x0000a7;
microcodes[0x50] = 0x000002;
microcodes[0x51] = 0x0000ff;
microcodes[0x52] = 0x000247;
microcodes[0x53] = 0x0001ac;
        return microcodes;
    }

    /**
     * A new 84-entry array on each call. The values never decrease and run from 6 up to 0x3E,
     * which equals getX86Length. The eip offsets used by the catch blocks, 0x10, 0x18 and 0x38,
     * all occur among them.
     */
    public int[] getPositions() {
        int[] positions = new int[84];
positions[0x00] = 0x000006;
positions[0x01] = 0x000006;
positions[0x02] = 0x000006;
positions[0x03] = 0x000006;
positions[0x04] = 0x000006;
positions[0x05] = 0x000006;
positions[0x06] = 0x000008;
positions[0x07] = 0x000008;
positions[0x08] = 0x00000a;
positions[0x09] = 0x00000a;
positions[0x0a] = 0x00000c;
positions[0x0b] = 0x00000c;
positions[0x0c] = 0x000010;
positions[0x0d] = 0x000010;
positions[0x0e] = 0x000010;
positions[0x0f] = 0x000010;
positions[0x10] = 0x000010;
positions[0x11] = 0x000010;
positions[0x12] = 0x000010;
positions[0x13] = 0x000016;
positions[0x14] = 0x000016;
positions[0x15] = 0x000016;
positions[0x16] = 0x000016;
positions[0x17] = 0x000016;
positions[0x18] = 0x000016;
positions[0x19] = 0x000018;
positions[0x1a] = 0x000018;
positions[0x1b] = 0x00001c;
positions[0x1c] = 0x00001c;
positions[0x1d] = 0x00001c;
positions[0x1e] = 0x00001c;
positions[0x1f] = 0x00001c;
positions[0x20] = 0x00001c;
positions[0x21] = 0x00001c;
positions[0x22] = 0x00001e;
positions[0x23] = 0x00001e;
positions[0x24] = 0x00001e;
positions[0x25] = 0x00001e;
positions[0x26] = 0x000020;
positions[0x27] = 0x000020;
positions[0x28] = 0x000024;
positions[0x29] = 0x000024;
positions[0x2a] = 0x000024;
positions[0x2b] = 0x000024;
positions[0x2c] = 0x000024;
positions[0x2d] = 0x000024;
positions[0x2e] = 0x000024;
positions[0x2f] = 0x000026;
positions[0x30] = 0x000026;
positions[0x31] = 0x000026;
positions[0x32] = 0x000026;
positions[0x33] = 0x000026;
positions[0x34] = 0x000028;
positions[0x35] = 0x000028;
positions[0x36] = 0x000028;
positions[0x37] = 0x000028;
positions[0x38] = 0x00002a;
positions[0x39] = 0x00002a;
positions[0x3a] = 0x000031;
positions[0x3b] = 0x000031;
positions[0x3c] = 0x000031;
positions[0x3d] = 0x000031;
positions[0x3e] = 0x000031;
positions[0x3f] = 0x000031;
positions[0x40] = 0x000031;
positions[0x41] = 0x000032;
positions[0x42] = 0x000034;
positions[0x43] = 0x000034;
positions[0x44] = 0x000034;
positions[0x45] = 0x000034;
positions[0x46] = 0x000034;
positions[0x47] = 0x000036;
positions[0x48] = 0x000036;
positions[0x49] = 0x000036;
positions[0x4a] = 0x000036;
positions[0x4b] = 0x000036;
positions[0x4c] = 0x000038;
positions[0x4d] = 0x000038;
positions[0x4e] = 0x000038;
positions[0x4f] = 0x000038;
positions[0x50] = 0x00003e;
positions[0x51] = 0x00003e;
positions[0x52] = 0x00003e;
positions[0x53] = 0x00003e;
        return positions;
    }

}
