/*
 * Runs one fixed run of 21 emulated x86 instructions, 99 bytes long, against a Processor in
 * protected mode. The run loads dwords from constant DS offsets into registers, stores CX as a
 * word at an address built from eax and edx, adds and increments some registers and writes those
 * sums back to the offsets they came from, then compares ebp with edx and ends in a conditional
 * jump. execute keeps every register and flag value in Java locals and writes them to the
 * processor only at the end, or in the catch block of whichever memory access or jump throws a
 * ProcessorException. The other methods return constants describing the run: its byte length, its
 * instruction count and two tables of equal length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own. All changing state is in the Processor passed to execute and in
 * that method's locals, so nothing carries over from one call to the next inside this class.
 */
public class FAST_PM_53873285 extends ProtectedModeTemplateBlock
{

	/**
	 * Returns 21 on every path, because each return statement returns x86Count and nothing
	 * reassigns it. The work shows up only as side effects on the processor: general registers,
	 * the six arithmetic flags, eip, and the memory written through DS. On the normal path eip is
	 * replaced with the jump result. On a fault, eip moves forward by the byte offset of the
	 * instruction that failed.
	 */
	public int execute(Processor processor)
	{
		// Equals getX86Count. A fault partway through returns the same 21, so the count does not
		// show how far the block got; eip does.
		int x86Count = 21;
		// each fault handler commits the registers and flags reached so far, then advances eip to the faulting instruction
		Segment ds;
		// processor.ds is read once here and the same Segment is passed to every later seg0 call.
		// Nothing in this method assigns processor.ds, so reusing the local keeps every access in
		// the same segment.
		Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
		// The first address is built from 0. Every later address starts from the result of
		// addr0_nef_MEM_RESET() instead. The dword at 2228712 is read twice: here into edx, and
		// later into ebp. ebp plus one is then written back to this same offset.
		int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
		// Declared without a value and assigned only inside the try. Java accepts its use after
		// the try because the catch always returns, so the code below runs only when the load
		// succeeded.
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		try 
		{
			// First memory access of the block. If it throws, no instruction has finished, so the
			// catch block commits no registers.
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, addr0_nef_ADDR_ID_addr0_immediate);
		} catch(ProcessorException e)
		{
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
			// Adds 0 so that eip stays on the first instruction, the load that failed, before the
			// exception is handed on.
			processor.eip += 0;
			processor.handleProtectedModeException(e);
			// Even here, with nothing done, the method returns the full count of 21.
			return x86Count; // x86 count
		}
		// Held only in a local for now. Until edx is reloaded from 2228728, this value reaches
		// processor.edx only through a catch block. The normal path commits loadedEdx2 instead.
		int loadedEdx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
		Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Second instruction, at byte offset 6: load the dword at 2228640 for eax. This eax value
		// is used only to form the address of the word store below.
		int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228640);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr0_nef_ADDR_ID_addr0_immediate1);
		} catch(ProcessorException e)
		{
			// The load at offset 6 failed after the edx load had finished, so only edx is
			// committed, and eip moves 6 bytes to the failing instruction.
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228640);
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eip += 6;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Value for eax used as the base of the word store address. It is replaced by the load
		// from 2228644 before any sum uses eax.
		int loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
		Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Builds the store address by chaining helpers. A reset value goes into ADDR_EAX with
		// loadedEax, and that result goes into ADDR_2EDX with loadedEdx. The register values come
		// from locals, not from processor fields, because neither register has been written back
		// yet.
		int addr0_nef_ADDR_2EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx));
		// CX is read straight from processor.ecx. No instruction in the block writes ecx, so the
		// processor field still holds its current value.
		int reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(processor.ecx);
		try 
		{
			// Third instruction, at offset 11: a word store of CX. If a later instruction faults,
			// this write is not undone. Only registers and flags are held back in locals.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment2, addr0_nef_ADDR_2EDX_addr0_edx, reg0_nef_LOAD0_CX_ecx);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			// The address chain is rebuilt here but its result is not kept.
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax)), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx));
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// Offsets 0 and 6 both finished, so edx and eax are committed, and eip points 11 bytes
			// in, at the word store.
			processor.eip += 11;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 15: a fresh dword from 2228644 for eax. This is the eax value the next addition
		// uses.
		int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, addr0_nef_ADDR_ID_addr0_immediate2);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eax now holds the value loaded at offset 6, not the one from 2228644, because the
			// load at 15 is the one that failed.
			processor.eip += 15;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		int loadedEax2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
		Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 20: load ebx from 2228704. The sum ebx plus eax is later stored back to this same
		// offset at byte 58.
		int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4, addr0_nef_ADDR_ID_addr0_immediate3);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eax and edx are committed. ebx is not, because its load at offset 20 is what failed.
			processor.eip += 20;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Original ebx. It stays available so that catch blocks can rebuild both the ebx plus eax
		// sum and its flags from the operands.
		int loadedEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
		Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 26: load esi from 2228636. Later, esi plus the eax from 2228612 is stored back
		// here at byte 79.
		int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5, addr0_nef_ADDR_ID_addr0_immediate4);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// Three loads have finished since the failed CX store, so ebx, edx and eax are
			// committed, and eip moves 26 bytes to the failing esi load.
			processor.eip += 26;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		int loadedEsi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
		Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 32: load edi from 2228632. edi plus the eax from 2228608 goes back to this offset
		// at byte 85.
		int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6, addr0_nef_ADDR_ID_addr0_immediate5);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// esi joins the committed set. eip is moved 32 bytes, to the edi load that failed.
			processor.eip += 32;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Original edi. Both the edi sum and its addition flags are computed from it later.
		int loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
		Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 38: 2228712 is read again, this time for ebp, rather than reusing loadedEdx. The
		// word store at offset 11 happened in between.
		int addr0_nef_ADDR_ID_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7, addr0_nef_ADDR_ID_addr0_immediate6);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// edi is now committed as well. eip is moved 38 bytes.
			processor.eip += 38;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Original ebp. The increment is applied to this value each time the incremented ebp is
		// needed.
		int loadedEbp = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
		Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 44: edx is reloaded from 2228728. This becomes the edx that the final compare
		// subtracts from ebp.
		int addr0_nef_ADDR_ID_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228728);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8, addr0_nef_ADDR_ID_addr0_immediate7);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
			int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
			int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228728);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// All six loaded registers except the new edx are committed. edx keeps the value from
			// offset 0, since the reload at 44 is the one that failed.
			processor.eip += 44;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Final edx. It is committed on every later path and is the subtrahend of the compare.
		int loadedEdx2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
		Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 53 loads eax from 2228612. Two register-only instructions come before it, at
		// offsets 50 and 51, and they cannot fault, so they have no try block of their own.
		int addr0_nef_ADDR_ID_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228612);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment9, addr0_nef_ADDR_ID_addr0_immediate8);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2);
			int edx_nef_STORE0_EDX_reg0;
			// edx reflects the successful reload at offset 44.
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			int ebx_nef_STORE0_EBX_reg0;
			// ebx is recomputed as ebx plus eax from 2228644 through reg0_nef_ADD_reg0_reg1. The
			// two ints add in 32 bits, so for example 0xFFFFFFFF plus 1 wraps to 0.
			int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			int ebp_nef_STORE0_EBP_reg0;
			// ebp plus one through reg0_nef_INC_reg0. For example, 7 read from 2228712 gives 8.
			int newEbp = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp))));
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			// Carry takes the eax operand and ebx as captured by reg2_nef_ADD_reg0, not only the
			// sum. The wrapped sum alone cannot show whether the addition carried out of 32 bits.
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			// Auxiliary carry and overflow each receive three values: the sum, the eax operand and
			// the saved ebx operand. All are rebuilt from the same loaded locals, so they match
			// the sum committed to ebx.
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228612);
			// The six flags are written from the ebx plus eax addition, then the registers, then
			// eip, all before the exception is handed to the processor.
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = newEbp;
			processor.ebx = newEbx;
			processor.edx = newEdx;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 53 bytes, to the eax load from 2228612. The add and the increment before
			// it are already reflected in ebx, ebp and the flags.
			processor.eip += 53;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		int loadedEax3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
		Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 58 stores to 2228704, the offset ebx was loaded from.
		int addr0_nef_ADDR_ID_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
		int ebx_nef_STORE0_EBX_reg0;
		// The ebx plus eax sum is computed once on the main path. It is kept in
		// ebx_nef_STORE0_EBX_reg0 for every later commit and also passed as the value to store.
		// For example, 10 at 2228704 plus 5 from 2228644 writes 15 back.
		int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)))));
		try 
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment10, addr0_nef_ADDR_ID_addr0_immediate9, reg0_nef_LOAD0_EBX_ebx);
		} catch(ProcessorException e)
		{
			// eax is now the value from 2228612, because that load finished. The flags are still
			// those of the ebx addition, since no later arithmetic has run.
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3);
			int edx_nef_STORE0_EDX_reg0;
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			int ebp_nef_STORE0_EBP_reg0;
			int newEbp = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp))));
			int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax2)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = newEbp;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = newEdx;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 58 bytes, to the failed dword store of ebx.
			processor.eip += 58;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// Offset 66 loads eax from 2228608. The addition of esi and the eax from 2228612, at
		// offset 64, comes before it.
		int addr0_nef_ADDR_ID_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228608);
		int reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
		try 
		{
			reg0_hef_LOAD0_MEM_DWORD_seg0_addr09 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment11, addr0_nef_ADDR_ID_addr0_immediate10);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3);
			int edx_nef_STORE0_EDX_reg0;
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			int ebp_nef_STORE0_EBP_reg0;
			int newEbp = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp))));
			int esi_nef_STORE0_ESI_reg0;
			// esi becomes esi plus the eax from 2228612. The flag calls below now describe this
			// addition and replace the ebx addition's flags.
			int newEsi = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228608);
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = newEsi;
			processor.ebp = newEbp;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = newEdx;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 66 bytes. ebx comes from the saved sum, and esi and the flags come from
			// the esi addition.
			processor.eip += 66;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Addend for edi in the sum stored at offset 85.
		int loadedEax4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
		Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0_nef_ADDR_ID_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
		int ebp_nef_STORE0_EBP_reg0;
		// On the main path, ebp plus one is computed here and kept in ebp_nef_STORE0_EBP_reg0 for
		// every later commit. The same value is the data stored at 2228712, the offset ebp was
		// loaded from.
		int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp)))));
		try 
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment12, addr0_nef_ADDR_ID_addr0_immediate11, reg0_nef_LOAD0_EBP_ebp);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0;
			// eax now holds the value from 2228608, since that load completed. The flags remain
			// those of the esi addition.
			int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax4);
			int edx_nef_STORE0_EDX_reg0;
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			int esi_nef_STORE0_ESI_reg0;
			int newEsi = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = newEsi;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = newEdx;
			processor.eax = newEax;
			// eip moves 71 bytes, to the failed store of the incremented ebp.
			processor.eip += 71;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0_nef_ADDR_ID_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
		int esi_nef_STORE0_ESI_reg0;
		// esi plus the eax from 2228612 is computed once here, kept for later commits, and stored
		// at 2228636, where esi came from.
		int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax3)))));
		try 
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment13, addr0_nef_ADDR_ID_addr0_immediate12, reg0_nef_LOAD0_ESI_esi);
		} catch(ProcessorException e)
		{
			int eax_nef_STORE0_EAX_reg0;
			int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax4);
			int edx_nef_STORE0_EDX_reg0;
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			int edi_nef_STORE0_EDI_reg0;
			// The store at offset 79 comes after the addition at 77 of edi and the eax from
			// 2228608. So edi and the flags here come from that addition, not from the esi one.
			int newEdi = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228636);
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = newEdi;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = newEdx;
			processor.eax = newEax;
			// eip moves 79 bytes. esi, ebp and ebx come from the sums kept on the main path.
			processor.eip += 79;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0_nef_ADDR_ID_addr0_immediate13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
		int eax_nef_STORE0_EAX_reg0;
		int edi_nef_STORE0_EDI_reg0;
		// edi plus the eax from 2228608 is kept in edi_nef_STORE0_EDI_reg0 and stored to 2228632,
		// where edi was loaded from.
		int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax4)))));
		try 
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment14, addr0_nef_ADDR_ID_addr0_immediate13, reg0_nef_LOAD0_EDI_edi);
		} catch(ProcessorException e)
		{
			int edx_nef_STORE0_EDX_reg0;
			int newEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
			// The flags are rebuilt from the edi addition because it is the latest arithmetic
			// before the failed store.
			boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
			boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi))));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228632);
			processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = newEdx;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 85 bytes, to the failed store of edi. Every register now holds its final
			// value except edx, which this catch block commits separately.
			processor.eip += 85;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		int edx_nef_STORE0_EDX_reg0;
		// Both names hold the final edx. The compare reads edx_nef_STORE0_EDX_reg0 and the normal
		// path commits finalEdx.
		int finalEdx = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx2);
		// The jump is resolved against CS rather than the DS used for every data access above.
		Segment cs = processor.cs;
		// The branch is resolved from eip advanced by 99, the full length of the block.
		// getX86Length reports the same 99.
		int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 99);
		// Branch displacement. It is relative to the eip after the block, not to the block's first
		// byte.
		int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-849);
		int reg0_nef_LOAD0_EBP_ebp1;
		int reg1_nef_LOAD1_EDX_edx;
		int reg0_nef_SUB_reg0_reg1;
		int reg2_nef_SUB_reg0;
		boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
		// Subtracts edx from the incremented ebp. The result is kept only for flags; ebp is
		// committed unchanged. Overflow is computed first because the jump needs it. For example,
		// ebp 4 minus edx 10 gives -6, which does not overflow.
		boolean jumpOverflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_nef_STORE0_EBP_reg0), reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)), reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp1));
		boolean sflag_nef_SUB_O32_FLAGS_reg0;
		// The sign is taken from the same difference. In the example of 4 minus 10, -6 is
		// negative, so sign is true.
		boolean jumpSign = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		int eip_nef_JL_O32_cs_eip_reg0_oflag_sflag;
		try 
		{
			// The last instruction, at offset 93, receives both flags. Under x86 jump-if-less
			// rules the branch is taken when sign and overflow differ. With 4 minus 10, sign is
			// true and overflow is false, so the branch is taken. With 10 minus 10, both are
			// false, so it is not.
			eip_nef_JL_O32_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, jumpOverflow, jumpSign);
		} catch(ProcessorException e)
		{
			// Every instruction before the jump has finished, including the compare. So the catch
			// block computes the remaining four subtraction flags here and commits all six.
			boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx);
			boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
			boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
			processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
			processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
			processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
			processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
			processor.edi = edi_nef_STORE0_EDI_reg0;
			processor.esi = esi_nef_STORE0_ESI_reg0;
			processor.ebp = ebp_nef_STORE0_EBP_reg0;
			processor.ebx = ebx_nef_STORE0_EBX_reg0;
			processor.edx = edx_nef_STORE0_EDX_reg0;
			processor.eax = eax_nef_STORE0_EAX_reg0;
			// eip moves 93 bytes, to the jump that failed, while every register holds its final
			// value.
			processor.eip += 93;
			processor.handleProtectedModeException(e);
			return x86Count; // x86 count
		}
		// Carry, parity, auxiliary carry and zero do not affect the branch, so they are computed
		// only after the jump call has returned.
		boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx);
		boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
		boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// The flags are committed in the same order as in every catch block: overflow, sign, zero,
		// auxiliary carry, parity, carry.
		processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
		processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
		processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
		processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
		processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
		// eip is replaced with the branch result instead of incremented. This is the only path
		// that does not add a byte offset to eip.
		processor.eip = eip_nef_JL_O32_cs_eip_reg0_oflag_sflag;
		processor.edi = edi_nef_STORE0_EDI_reg0;
		processor.esi = esi_nef_STORE0_ESI_reg0;
		processor.ebp = ebp_nef_STORE0_EBP_reg0;
		processor.ebx = ebx_nef_STORE0_EBX_reg0;
		// Commits the edx loaded from 2228728 at offset 44.
		processor.edx = finalEdx;
		processor.eax = eax_nef_STORE0_EAX_reg0;
		// Returns after every register, flag and eip value has been written back.
		return x86Count; // x86 count
	}

	/**
	 * Byte length of the block. It matches the 99 passed to the eip update in execute and the last
	 * value in getPositions.
	 */
	public int getX86Length(){
		return 99;
	}

	/**
	 * Matches x86Count in execute.
	 */
	public int getX86Count(){
		return 21;
	}

	/**
	 * A new array is returned on each call. It has 117 entries, the same count as getPositions,
	 * and must stay in step with it.
	 */
	public int[] getMicrocodes(){
		return new int[] {
			0x0000000E, 0x000000E5, 0x000001E8, 0x000000A9, 0x000000D1, 0x00000000, 0x0000000E, 0x000000E5, 
			0x000001A0, 0x000000A9, 0x0000009B, 0x00000000, 0x0000001E, 0x0000000E, 0x00000133, 0x00000141, 
			0x00000015, 0x00000000, 0x0000000E, 0x000000E5, 0x000001A4, 0x000000A9, 0x0000009B, 0x00000000, 
			0x0000000E, 0x000000E5, 0x000001E0, 0x000000A9, 0x000000C8, 0x00000000, 0x0000000E, 0x000000E5, 
			0x0000019C, 0x000000A9, 0x000000CF, 0x00000000, 0x0000000E, 0x000000E5, 0x00000198, 0x000000A9, 
			0x000000CE, 0x00000000, 0x0000000E, 0x000000E5, 0x000001E8, 0x000000A9, 0x00000101, 0x00000000, 
			0x0000000E, 0x000000E5, 0x000001F8, 0x000000A9, 0x000000D1, 0x00000000, 0x000000F1, 0x00000036, 
			0x00000101, 0x000000AA, 0x000000C7, 0x000000C0, 0x00000014, 0x000000C8, 0x000000CA, 0x0000000E, 
			0x000000E5, 0x00000184, 0x000000A9, 0x0000009B, 0x00000000, 0x000000C7, 0x0000000E, 0x000000E5, 
			0x000001E0, 0x000000A1, 0x00000000, 0x000000CC, 0x000000C0, 0x00000014, 0x000000CF, 0x000000CA, 
			0x0000000E, 0x000000E5, 0x00000180, 0x000000A9, 0x0000009B, 0x00000000, 0x000000F1, 0x0000000E, 
			0x000000E5, 0x000001E8, 0x000000A1, 0x00000000, 0x000000D0, 0x000000C0, 0x00000014, 0x000000CE, 
			0x000000CA, 0x000000CC, 0x0000000E, 0x000000E5, 0x0000019C, 0x000000A1, 0x00000000, 0x000000D0, 
			0x0000000E, 0x000000E5, 0x00000198, 0x000000A1, 0x00000000, 0x000000F1, 0x000000D9, 0x00000010, 
			0x000000A7, 0x00000002, 0x000000FF, 0xFFFFFCAF, 0x000001A9
		};
	}

	/**
	 * 117 entries that never decrease, from 6 up to 99. They include every offset the catch blocks
	 * add to eip, from 6 to 93. They also include 50, 51, 64, 77 and 91, which no catch block
	 * uses, because the instructions there are register-only and have no try block.
	 */
	public int[] getPositions(){
		return new int[] {
			6, 6, 6, 6, 6, 6, 11, 11, 
			11, 11, 11, 11, 15, 15, 15, 15, 
			15, 15, 20, 20, 20, 20, 20, 20, 
			26, 26, 26, 26, 26, 26, 32, 32, 
			32, 32, 32, 32, 38, 38, 38, 38, 
			38, 38, 44, 44, 44, 44, 44, 44, 
			50, 50, 50, 50, 50, 50, 51, 51, 
			51, 51, 53, 53, 53, 53, 53, 58, 
			58, 58, 58, 58, 58, 64, 64, 64, 
			64, 64, 64, 66, 66, 66, 66, 66, 
			71, 71, 71, 71, 71, 71, 77, 77, 
			77, 77, 77, 77, 79, 79, 79, 79, 
			79, 85, 85, 85, 85, 85, 85, 91, 
			91, 91, 91, 91, 91, 93, 93, 93, 
			93, 99, 99, 99, 99
		};
	}

}
