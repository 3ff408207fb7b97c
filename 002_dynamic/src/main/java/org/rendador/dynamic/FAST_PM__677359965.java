/*
 * Runs a fixed sequence of seven protected-mode x86 instructions, 30 bytes long, as one compiled
 * block. It reads a dword from DS at a fixed offset and uses it to index two word tables. From
 * those words and EDI it derives EAX, EDX and EBX, then subtracts EDX from EAX and branches on the
 * overflow and sign results. Values stay in locals and reach the Processor only at the end, so
 * each fault handler commits just what earlier instructions produced, moves eip to the faulting
 * instruction's start and returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__677359965 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same as getX86Count.
     */
    public int execute(Processor cpu)
    {
		Segment ds = cpu.ds;

		Segment r0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);

		int r1;
		// A fault in the first instruction finds nothing committed yet, so eip stays at the block
		// start before the exception is handed to the processor.
		try { r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(r0, addr0); } catch (ProcessorException __pe) {ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712); cpu.eip += 0; cpu.handleProtectedModeException(__pe); return 7;}

		Segment r0i = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0i = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184224);
		// The dword just loaded becomes the local EDX and also feeds the address of both table
		// reads below.
		int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r1);
		addr0i = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(addr0i, edx);

		int r1r;
		// The EAX value, edi plus the immediate -1, belongs to the instruction before this load,
		// so the handler commits it with EDX and reports the fault at byte 9.
		try { r1r = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(r0i, addr0i); } catch (ProcessorException __pe) {int x = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi), -1))); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184224), edx); cpu.edx = edx; cpu.eax = x; cpu.eip += 9; cpu.handleProtectedModeException(__pe); return 7;}

		Segment r0ii = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		int addr0ii = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864), edx);

		int r2;
		// Besides EAX and EDX, this handler commits EBX as the first word sign-extended but not
		// yet incremented, because the increment belongs to a later instruction; eip moves to byte
		// 17.
		try { r2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(r0ii, addr0ii); } catch (ProcessorException __pe) {int x = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi), -1))); int t2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r1r)); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2184864), edx); cpu.ebx = t2; cpu.edx = edx; cpu.eax = x; cpu.eip += 17; cpu.handleProtectedModeException(__pe); return 7;}

		// Computed after the loads, yet its fault handlers treat it as the result of the
		// instruction ending at byte 9.
		int eaxi = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edi), -1)));

		int edxi = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r2));

		// The first table word is sign-extended into EBX, then reloaded and incremented, following
		// the two instructions that produce it.
		int ebxi = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r1r)))));

		Segment t0 = cpu.cs;
		// t1 is eip moved past the whole 30-byte block, and the branch immediate 3 is applied
		// relative to it together with cs.
		int t1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
		int t0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);

		int reg0i = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxi);
		int reg1r = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxi);
		int reg0r = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0i, reg1r);
		// reg2i keeps the original EAX operand because the overflow, carry and auxiliary flags
		// need it alongside the result and subtrahend.
		int reg2i = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0i);
		boolean oflag0x = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r, reg1r, reg2i);
		boolean sflag0x = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0r);

		int eipi;
		// If the branch faults, all six earlier instructions are complete, so the handler commits
		// every flag and register and points eip at byte 28, the start of the seventh.
		try { eipi = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(t0, t1, t0i, oflag0x, sflag0x); } catch (ProcessorException __pe) {int t2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(r1r))))); boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2i, reg1r); boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0r); boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r, reg1r, reg2i); boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0r); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(oflag0x); cpu.setSignFlag(sflag0x); cpu.setZeroFlag(zf); cpu.setAuxiliaryCarryFlag(af); cpu.setParityFlag(pf); cpu.setCarryFlag(cf); cpu.ebx = t2; cpu.edx = edxi; cpu.eax = eaxi; cpu.eip += 28; cpu.handleProtectedModeException(__pe); return 7;}

		// The remaining flags are only needed once the branch has succeeded, as the fault path
		// computes its own copies.
		boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2i, reg1r);
		boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0r);
		boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0r, reg1r, reg2i);
		boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0r);

		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

		cpu.setOverflowFlag(oflag0x);
		cpu.setSignFlag(sflag0x);
		cpu.setZeroFlag(zf);
		cpu.setAuxiliaryCarryFlag(af);
		cpu.setParityFlag(pf);
		cpu.setCarryFlag(cf);

		// eipi already includes the 30-byte advance, so eip is replaced rather than incremented.
		cpu.eip = eipi;
		cpu.ebx = ebxi;
		cpu.edx = edxi;
		cpu.eax = eaxi;

		return 7;
	}

	/**
	 * Matches the last getPositions entry and the advance given to EIP_UPDATE.
	 */
	public int getX86Length()
	{
		return 30;
	}

	public int getX86Count()
	{
		// Equals the seven distinct values in getPositions.
		return 7;
	}
	
	public int[] getMicrocodes()
	{
		// Holds 41 entries, matching getPositions entry for entry.
		return new int[]{14,229,488,169,209,0,14,314,3,-1,79,155,0,14,229,21536,321,9,530,200,0,14,229,22176,321,9,530,209,0,199,54,200,170,152,217,16,167,2,8,3,105};
	}
	
	public int[] getPositions()
	{
		// Each entry is the byte end of the instruction its microcode belongs to: 6 entries end at
		// 6, 7 at 9, 8 at 17, 8 at 25, and 4 each at 26, 28 and 30, making seven instructions
		// whose starts 0, 9, 17 and 28 are the offsets the fault handlers add.
		return new int[]{6,6,6,6,6,6,9,9,9,9,9,9,9,17,17,17,17,17,17,17,17,25,25,25,25,25,25,25,25,26,26,26,26,28,28,28,28,30,30,30,30};
	}

}
