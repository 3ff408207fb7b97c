/*
 * Runs a fixed sequence of four x86 instructions, 17 bytes long, against a Processor in protected
 * mode. The sequence is two dword loads from DS at fixed offsets, a third dword load whose address
 * is built from those two values, and a subtraction of zero from that result that feeds a short
 * conditional jump. Values stay in locals and reach cpu.eax, cpu.edx, the flags and cpu.eip only
 * at the end or in a fault handler. Each handler commits only what the instructions before the
 * faulting one wrote, moves eip to that instruction's start, hands the exception to the processor
 * and returns 4, as the normal path does.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_723101444 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	int nextEIP = -1;

	// borrowSeg6 holds the DS segment read on entry, so the later loads reuse that same segment
	// instead of reading cpu.ds again.
	Segment borrowSeg6 = null;
	Segment seg0 = null;
	{
	    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(borrowSeg6 = cpu.ds);
	}
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036584);
	int borrowReg011 = -1;
	try {
	    // This load is the first instruction, so a fault here has nothing to commit and eip stays
	    // at offset 0.
	    borrowReg011 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	}
	catch(ProcessorException e) {
	    {
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036584);
	    }
	    // advance eip to the faulting instruction before raising the exception
	    cpu.eip += 0;

	    cpu.handleProtectedModeException(e);
	    return 4;
	}
	int reg0 = borrowReg011;
	{
	    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(borrowSeg6);
	}
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	}
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1932156);
	}
	int borrowReg013 = -1;
	try {
	    borrowReg013 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	}
	catch(ProcessorException e) {
	    int borrowEAX14 = -1;
	    {
		// When the second load faults, the first instruction has completed, so its value is
		// committed to EAX and eip moves 5 bytes to the second instruction's start.
		borrowEAX14 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
	    }
	    {
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1932156);
	    }


	    cpu.eax = borrowEAX14;
	    cpu.eip += 5;

	    cpu.handleProtectedModeException(e);
	    return 4;
	}
	reg0 = borrowReg013;
	{
	    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(borrowSeg6);
	}
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	}

	int borrowEDX16 = -1;
	{
	    // The second loaded value becomes EDX and the first becomes EAX. After the reset, the
	    // third address is built from the EDX value and then the EAX value.
	    borrowEDX16 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(borrowReg013);
	}
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, borrowEDX16);
	}
	int borrowEAX15 = -1;
	{
	    borrowEAX15 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(borrowReg011);
	}
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0, borrowEAX15);
	}

	int borrowReg017 = -1;
	try {
	    borrowReg017 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	}
	catch(ProcessorException e) {
	    {
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, borrowEDX16);
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0, borrowEAX15);
	    }

	    // When the third load faults, EDX and EAX from the first two instructions are committed
	    // and eip moves to offset 11, where the third instruction starts.
	    cpu.edx = borrowEDX16;
	    cpu.eax = borrowEAX15;
	    cpu.eip += 11;

	    cpu.handleProtectedModeException(e);
	    return 4;
	}
	reg0 = borrowReg017;
	Segment borrowCS18 = cpu.cs;

	// nextEIP starts as the address just past all 17 bytes. The jump step then receives it,
	// together with the displacement 7 and the zero-flag value, and returns the eip to continue
	// at.
	nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
	int borrowReg022 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
	int borrowReg121 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
	// Subtracting 0 leaves the loaded value unchanged, so this result feeds only the flag
	// calculations. The zero flag is computed before the jump because the jump depends on it.
	int borrowReg0Sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, borrowReg121);
	boolean borrowZF23 = false;
	borrowZF23 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(borrowReg0Sub);

	try {
	    nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(borrowCS18, nextEIP, borrowReg022, borrowZF23);
	}
	catch(ProcessorException e) {
	    // A fault in the jump comes after the subtraction has completed. For that reason all six
	    // flags are computed and committed here, together with EAX and EDX, and eip is left at the
	    // jump's start, offset 15.
	    int borrowReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
	    boolean borrowCF28 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrowReg2, borrowReg121);
	    boolean borrowPF25 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(borrowReg0Sub);
	    boolean borrowAF24 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(borrowReg0Sub, borrowReg121, borrowReg2);
	    boolean borrowSF26 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(borrowReg0Sub);
	    boolean borrowOF27 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(borrowReg0Sub, borrowReg121, borrowReg2);
	    {
		addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    }
	    cpu.setOverflowFlag(borrowOF27);
	    cpu.setSignFlag(borrowSF26);
	    cpu.setZeroFlag(borrowZF23);
	    cpu.setAuxiliaryCarryFlag(borrowAF24);
	    cpu.setParityFlag(borrowPF25);
	    cpu.setCarryFlag(borrowCF28);

	    cpu.edx = borrowEDX16;
	    cpu.eax = borrowEAX15;
	    cpu.eip += 15;

	    cpu.handleProtectedModeException(e);
	    return 4;
	}

	// On the normal path the other five flags are computed only after the jump succeeds, because
	// nothing before the commit needs them.
	int borrowReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
	boolean borrowCF28 = false;
	borrowCF28 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrowReg2, borrowReg121);
	boolean borrowPF25 = false;
	borrowPF25 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(borrowReg0Sub);
	boolean borrowAF24 = false;
	borrowAF24 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(borrowReg0Sub, borrowReg121, borrowReg2);
	boolean borrowSF26 = false;
	borrowSF26 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(borrowReg0Sub);
	boolean borrowOF27 = false;
	borrowOF27 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(borrowReg0Sub, borrowReg121, borrowReg2);
	{
	    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	}
	cpu.setOverflowFlag(borrowOF27);
	cpu.setSignFlag(borrowSF26);

	cpu.setZeroFlag(borrowZF23);

	cpu.setAuxiliaryCarryFlag(borrowAF24);

	cpu.setParityFlag(borrowPF25);

	cpu.setCarryFlag(borrowCF28);
	// eip is set to the value the jump step returned; on this path no fault occurred, so
	// everything is committed.
	cpu.eip = nextEIP;

	cpu.edx = borrowEDX16;
	cpu.eax = borrowEAX15;
	return 4;
    }

    /**
     * This length matches the 17 passed to the EIP update and the last entry of getPositions.
     */
    public int getX86Length() 
    {
	return 17; 
    }

    public int getX86Count() 
    {
	// This is the count of the four instructions, whose end offsets 5, 11, 15 and 17 appear in
	// getPositions.
	return 4; 
    }

    public int[] getMicrocodes() 
    {
	return new int[] { 14, 229, 4968, 169, 155, 0, 14, 229, 31612, 169, 209, 0, 14, 309, 327, 169, 168, 0, 16, 167, 0, 2, 8, 7, 45 };
    }

    public int[] getPositions() 
    {
	// There is one entry for each microcode in getMicrocodes, holding the byte offset where its
	// instruction ends. These end offsets are also the start offsets that the later fault handlers
	// add to eip.
	return new int[] { 5, 5, 5, 5, 5, 5, 11, 11, 11, 11, 11, 11, 15, 15, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17 };
    }

}
