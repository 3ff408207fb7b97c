/*
 * Runs one fixed protected-mode block of eleven x86 instructions, 49 bytes long, against a
 * Processor. The block copies ESI into EDI and shifts it right by 13, loads a dword through DS
 * into EDI using that value, and loads a byte at EDI+ESI into BL. It then increments SI, writes AL
 * and BL to fixed DS addresses, copies EAX into EDI, writes SI and BP to fixed addresses, and
 * makes a 32-bit call that pushes the return EIP on SS:ESP. Results are held in locals and reach
 * proc only at the end or in a fault handler, which also moves eip to the faulting instruction and
 * calls handleProtectedModeException. The getters describe the same block: byte length,
 * instruction count, microcodes and their byte positions, which getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every method except execute returns a constant, so the block's behaviour is fixed when the class
 * is written.
 */
public class FAST_PM__874802257 extends ProtectedModeTemplateBlock
{

	/**
	 * Works through the block's memory accesses one try at a time; each catch rebuilds the
	 * register and flag state that holds at the start of the faulting instruction before handing
	 * the exception on.
	 */
	public int execute(Processor proc)
	{
		// Equals getX86Count and is returned unchanged on the normal path and on every fault path.
		int ec = 11;
		// On a fault, the registers and flags reached before the faulting instruction are committed first.
		Segment ds;
		// DS is read from proc once here; every later DS access reloads seg from this same local.
		Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc.ds);
		int esi;
		int ediBeforeShift;
		int shiftCount;
		// Nothing is written to proc here: esi is copied into EDI, shifted right by the immediate
		// 13, and the address is built from the shifted value and the base 1890416. For esi =
		// 0x00012345 the shift gives 9, since 74565 / 8192 rounds down to 9. The pre-shift value
		// and the count are kept because every later flag computation needs them.
		int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = proc.esi))), shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
		int loadedEdi;
		try
		{
			loadedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, tableAddress);
		}
		catch (ProcessorException e)
		{
			// The dword load is the third instruction, at byte 5, so the copy and the shift have
			// completed: EDI takes the shifted value and the five flags come from the SHR helpers,
			// while auxiliary carry is left as it was.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount)));
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			// Five is the byte offset of the faulting instruction and matches an entry of
			// getPositions, so eip points at it when the handler runs.
			proc.eip += 5;
			// The flags and registers are written above before this call, so the handler sees the
			// state as of the faulting instruction.
			proc.handleProtectedModeException(e);
			return ec;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The address uses the original esi, not the incremented SI, because the increment comes
		// after this load.
		int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
		int loadedByte;
		try
		{
			loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, sourceAddress);
		}
		catch (ProcessorException e)
		{
			// The fault is on the byte load at byte 12: EDI already holds the loaded dword, but BL
			// and SI are untouched, so the flags are still those of the shift.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(proc.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(proc.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(proc.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ediBeforeShift, shiftCount), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(proc.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi)), esi);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.eip += 12;
			proc.handleProtectedModeException(e);
			return ec;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int alAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
		int eax;
		// EAX is read once; the same value supplies AL here and later becomes the new EDI.
		int alValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax = proc.eax);
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, alAddress, alValue);
		}
		catch (ProcessorException e)
		{
			// This write is the instruction at byte 17, which follows the BL load and the SI
			// increment. The Java reaches this write before computing them, so the handler
			// recomputes BL from loadedByte and the incremented SI before committing.
			int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, loadedByte);
			int incrementedSi;
			// The 16-bit increment of SI is merged back into esi by the STORE0_SI helper, so only
			// the SI part is meant to change.
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			// INC does not touch the carry flag, so carry still comes from the earlier shift while
			// the other five flags switch to the 16-bit INC results on incrementedSi.
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.esi = esiValue;
			proc.ebx = ebx;
			// Seventeen is the offset of the AL store, so eip points at it.
			proc.eip += 17;
			proc.handleProtectedModeException(e);
			return ec;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int blAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678989);
		int newEbx;
		// newEbx is kept because the later catches and the final commit all need BL's loaded byte.
		int blValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(proc.ebx, loadedByte));
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, blAddress, blValue);
		}
		catch (ProcessorException e)
		{
			int incrementedSi;
			int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
			// EDI still holds the loaded dword: the copy of EAX into EDI comes after this store.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678989);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.esi = esiValue;
			proc.ebx = newEbx;
			// Twenty-two is the offset of the BL store.
			proc.eip += 22;
			proc.handleProtectedModeException(e);
			return ec;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int siAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
		int incrementedSi;
		int newEsi;
		// incrementedSi feeds the INC flag helpers, and newEsi is reused by each later commit.
		int siValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, incrementedSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))));
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, siAddress, siValue);
		}
		catch (ProcessorException e)
		{
			// The SI store sits at byte 30, after the two-byte copy at byte 28, so EDI here is EAX
			// rather than loadedEdi.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.esi = newEsi;
			proc.ebx = newEbx;
			// Thirty is the offset of the SI store.
			proc.eip += 30;
			proc.handleProtectedModeException(e);
			return ec;
		}
		seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int bpAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
		// BP is read straight from proc.ebp; the block never changes EBP, so no handler has to
		// restore it.
		int bpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(proc.ebp);
		try
		{
			ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg, bpAddress, bpValue);
		}
		catch (ProcessorException e)
		{
			// Same committed state as the SI fault, since the SI store itself changes no register.
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.esi = newEsi;
			proc.ebx = newEbx;
			// Thirty-seven is the offset of the BP store.
			proc.eip += 37;
			proc.handleProtectedModeException(e);
			return ec;
		}
		Segment ss;
		// The call pushes onto the stack segment, not DS.
		seg = ss = proc.ss;
		int esp = proc.esp;
		// The return address is eip advanced by 49, the block's full length as given by
		// getX86Length, so it lies just past the block.
		int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 49);
		int newEsp;
		int newEdi;
		int newEip;
		try
		{
			// The stack write comes first; if it throws, newEsp, newEdi and newEip are never
			// assigned and proc.esp stays as it was.
			ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, esp, returnEip);
			newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
			newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			// The target is computed from cs, the return address and the immediate 17393.
			newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(17393));
		}
		catch (ProcessorException e)
		{
			int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
			boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
			boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
			ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			proc.setOverflowFlag(oflag);
			proc.setSignFlag(sflag);
			proc.setZeroFlag(zflag);
			proc.setAuxiliaryCarryFlag(aflag);
			proc.setParityFlag(pflag);
			proc.setCarryFlag(cflag);
			proc.edi = edi;
			proc.esi = newEsi;
			proc.ebx = newEbx;
			// Forty-four is the offset of the call, so a faulting push resumes at the call itself.
			proc.eip += 44;
			proc.handleProtectedModeException(e);
			return ec;
		}
		// The final flags follow the same rule as the late catches: carry from the shift, the
		// other five from the SI increment.
		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(proc.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ediBeforeShift), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incrementedSi);
		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		proc.setOverflowFlag(oflag);
		proc.setSignFlag(sflag);
		proc.setZeroFlag(zflag);
		proc.setAuxiliaryCarryFlag(aflag);
		proc.setParityFlag(pflag);
		proc.setCarryFlag(cflag);
		// eip is assigned the call target outright instead of being advanced, since the call ends
		// the block.
		proc.eip = newEip;
		proc.edi = newEdi;
		proc.esi = newEsi;
		proc.esp = newEsp;
		proc.ebx = newEbx;
		// Returns the same instruction count as every fault path.
		return ec;
	}

	/**
	 * The byte length of the block; it matches the 49 used for the return address and the last
	 * entry of getPositions.
	 */
	public int getX86Length()
	{
		return 49;
	}

	/**
	 * The instruction count; getPositions holds exactly eleven distinct offsets.
	 */
	public int getX86Count()
	{
		return 11;
	}

	/**
	 * A new array is built on each call, so a caller that changes it does not affect later calls.
	 * It holds 55 entries.
	 */
	public int[] getMicrocodes()
	{
		int[] cs = {0xcc, 0xce, 0xd0, 0x1a, 0xd, 0x60, 0xce, 0xd2, 0xe, 0xe5, 0x1cd870, 0x14e, 0xa9, 0xce, 0x0, 0xe, 0x13a, 0x139, 0x16, 0x51, 0x0, 0x30, 0x36, 0x28, 0x38, 0x22, 0xe, 0xe5, 0x28e0d1, 0x42, 0x0, 0x83, 0xe, 0xe5, 0x28e0cd, 0x42, 0x0, 0x98, 0xce, 0x30, 0xe, 0xe5, 0x28e0ba, 0x15, 0x0, 0x1f, 0xe, 0xe5, 0x1cd6aa, 0x15, 0x0, 0x2, 0xff, 0x43f1, 0x1d8};
		return cs;
	}

	/**
	 * Also 55 entries, one per microcode, in non-decreasing order; each catch in execute adds one
	 * of these offsets to eip, and the last value is 49.
	 */
	public int[] getPositions()
	{
		int[] ps = {0x2, 0x2, 0x5, 0x5, 0x5, 0x5, 0x5, 0x5, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xf, 0xf, 0xf, 0xf, 0xf, 0xf, 0x11, 0x11, 0x11, 0x11, 0x16, 0x16, 0x16, 0x16, 0x16, 0x16, 0x1c, 0x1c, 0x1c, 0x1c, 0x1c, 0x1c, 0x1e, 0x1e, 0x25, 0x25, 0x25, 0x25, 0x25, 0x25, 0x2c, 0x2c, 0x2c, 0x2c, 0x2c, 0x2c, 0x31, 0x31, 0x31, 0x31};
		return ps;
	}

	/**
	 * Prints toString on the first line, then one line per microcode as its index and decimal
	 * value, so entry 10, 0x1cd870, appears as "10: 1890416".
	 */
	public String getDisplayString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.toString()).append('\n');
		int[] mcodes = getMicrocodes();
		for (int i = 0; i < mcodes.length; i++)
			sb.append(i).append(": ").append(mcodes[i]).append('\n');
		return sb.toString();
	}

}
