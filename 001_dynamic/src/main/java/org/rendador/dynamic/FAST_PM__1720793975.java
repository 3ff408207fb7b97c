/*
 * Runs a fixed group of 16 guest x86 instructions, 58 bytes long, against a Processor in protected
 * mode in a single call. execute reads ESI, EBX, EAX, DS, EIP and the flags from the Processor. It
 * builds every later register, address and flag value as a Java local, and writes them back only
 * at the end, with EIP taken from the conditional-jump helper. Each memory access and the jump sit
 * in their own try block. On a ProcessorException, the catch commits only the state produced by
 * the instructions before the faulting one, moves EIP to that instruction's start and passes the
 * exception to the Processor. The length, count, microcode and position methods describe the same
 * group by size and layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call depends only on the Processor it is given, and calls do
 * not affect one another through this object.
 */
public class FAST_PM__1720793975 extends ProtectedModeTemplateBlock
{
    /**
     * Works in the order the guest instructions run: a table read indexed by ESI, a byte read into
     * BL, an SI increment, a second table read and a byte read into BH, another SI increment, a
     * third table read indexed by EBX, a byte store of AL, a byte test and a conditional jump.
     * Every path returns 16, including each exception path, which is the same number getX86Count
     * reports.
     */
    public int execute(Processor cpu)
    {
	// DS is read once here, and every later segment local is derived from this snapshot through
	// the DS load helper, so all seven accesses use the same segment value.
	final Segment seg0 = cpu.ds;
	final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// ESI snapshot. cpu.esi is written only at commit points, so a fault before the first SI
	// increment leaves the guest ESI exactly as it was on entry.
	final int esi = cpu.esi;
	// Address of the first table read. ESI passes through EDI and is shifted by the immediate 13,
	// and four times the result is added to the immediate 1890416. Example: ESI 0x00012345 shifts
	// to 9, so the address is 1890416 + 36 = 1890452.
	final int addr_es = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	// Receives the dword read from the table. From here on it is the new EDI value and the base of
	// the first byte read.
	final int reg0;
	
	try {
	    // This is the first point where the block can fail. When it does, only the register copy
	    // and the shift before it count as done.
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr_es);
	} catch (ProcessorException e) {
	    // EDI as the shift leaves it. It is rebuilt with the same helper chain used for the
	    // address, because the shifted value is not held in a local of its own.
	    final int addr_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Each flag helper takes the Processor's current flag as its prior value. Carry and
	    // overflow are fed the reg2_nef_SHR_reg0 operand and the shift count. Parity, zero and
	    // sign (the next lines) are fed the shifted result and the count.
	    final boolean flags1cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags1pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags1zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags1sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags1oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

	    // The auxiliary-carry flag is left as it is, because no instruction completed before this
	    // fault has an aux-carry helper.
	    cpu.setOverflowFlag(flags1oflag);
	    cpu.setSignFlag(flags1sflag);
	    cpu.setZeroFlag(flags1zflag);
	    cpu.setParityFlag(flags1pflag);
	    cpu.setCarryFlag(flags1cflag);

	    // EDI is the only general register that changes at this fault. ESI and EBX keep the values
	    // they had on entry.
	    cpu.edi = addr_edi;
	    // 5 is an offset listed in getPositions that ends the shift and comes before the 12 that
	    // ends this read. EIP therefore lands on the faulting read when the handler runs.
	    cpu.eip += 0x5;
	    
	    // Registers, flags and EIP are all committed before this call, so the handler sees the
	    // state as of the faulting instruction. The block then returns without running the
	    // remaining instructions.
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// Address of the first byte read: the dword just loaded (placed in EDI) plus the original ESI,
	// summed from the MEM_RESET helper's starting value.
	final int addr_fin1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)), esi);
	// The byte read here is later placed in the low byte of EBX.
	final int reg1;
	
	try {
	    // This can fault after the table read has succeeded. From this point on, EDI must hold the
	    // loaded dword rather than the shifted index.
	    reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, addr_fin1);
	} catch (ProcessorException e) {
	    // EDI now holds the table dword, reg0, because the table read completed.
	    final int addr_edi2 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
	    // The flag derivation is the same as in the first catch, since the shift is still the only
	    // completed instruction that produces flags.
	    final boolean flags2cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags2pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags2zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags2sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags2oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0)), esi);

	    cpu.setOverflowFlag(flags2oflag);
	    cpu.setSignFlag(flags2sflag);
	    cpu.setZeroFlag(flags2zflag);
	    cpu.setParityFlag(flags2pflag);
	    cpu.setCarryFlag(flags2cflag);

	    // ESI and EBX are still unchanged: the byte read that would fill BL is the instruction
	    // that faulted.
	    cpu.edi = addr_edi2;
	    // 0xc (12) is where the byte read begins, matching the end of the table read in
	    // getPositions.
	    cpu.eip += 0xc;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// First SI increment. The SI helpers receive the full ESI and the incremented value, so the
	// upper half is taken from esi. For example, ESI 0x0001FFFF would become 0x00010000 rather
	// than 0x00020000.
	final int addr_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	// Second table address, built from the incremented ESI with the same base 1890416 and shift
	// 13. The increment can change the index: 0x00013FFF shifts to 9, but 0x00014000 shifts to 10,
	// which moves the read 4 bytes further.
	final int addr_eai = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	final int reg2;
	
	try {
	    // A fault here means the first byte read and the SI increment both completed, so BL and
	    // ESI must be committed along with EDI.
	    reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg9, addr_eai);
	} catch (ProcessorException e) {
	    // EBX with its low byte replaced by reg1. This is the only EBX change completed before
	    // this point.
	    final int addr_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg1);
	    // EDI after the second shift, computed from the incremented ESI.
	    final int addr_edi4 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Carry nests two shift helpers: the inner one for the first shift, starting from the
	    // Processor's carry, and the outer one for the second shift. The increment between them is
	    // not part of this chain, which matches x86 INC leaving CF unchanged.
	    final boolean flags3cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // For parity (and for zero and sign below), the increment helper's result is the prior
	    // value fed into the second shift's helper. The first shift's parity is not used here,
	    // because the increment replaced it.
	    final boolean flags3pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Aux-carry comes only from the increment, because the shift helpers used here do not
	    // produce it. This is the first catch that writes that flag.
	    final boolean flags3aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    final boolean flags3zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags3sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Overflow follows the same pattern as parity: the increment's value is the prior value
	    // for the second shift's overflow helper.
	    final boolean flags3oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

	    cpu.setOverflowFlag(flags3oflag);
	    cpu.setSignFlag(flags3sflag);
	    cpu.setZeroFlag(flags3zflag);
	    cpu.setAuxiliaryCarryFlag(flags3aflag);
	    cpu.setParityFlag(flags3pflag);
	    cpu.setCarryFlag(flags3cflag);

	    cpu.edi = addr_edi4;
	    // ESI is committed with the incremented value, because the increment comes before the
	    // faulting read.
	    cpu.esi = addr_esi1;
	    cpu.ebx = addr_ebx;
	    // 0x16 (22) is where the second table read begins. getPositions shows it ending at 29.
	    cpu.eip += 0x16;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// Address of the second byte read: the second table dword (reg2) plus the incremented ESI.
	final int addr_fin2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2)), addr_esi1);
	// The byte read here becomes the high byte of EBX.
	final int reg3;
	
	try {
	    // A fault here leaves BH unwritten, so EBX is committed with only BL replaced.
	    reg3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg13, addr_fin2);
	} catch (ProcessorException e) {
	    final int addr_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg1);
	    // EDI is the second table dword, because that read completed.
	    final int addr_edi6 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2);
	    // The flags are the same as in the previous catch, because a plain read adds no
	    // flag-producing instruction.
	    final boolean flags4cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags4pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags4aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
	    final boolean flags4zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags4sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags4oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg2)), addr_esi1);

	    cpu.setOverflowFlag(flags4oflag);
	    cpu.setSignFlag(flags4sflag);
	    cpu.setZeroFlag(flags4zflag);
	    cpu.setAuxiliaryCarryFlag(flags4aflag);
	    cpu.setParityFlag(flags4pflag);
	    cpu.setCarryFlag(flags4cflag);

	    cpu.edi = addr_edi6;
	    cpu.esi = addr_esi1;
	    cpu.ebx = addr_ebx;
	    // 0x1d (29) is the start of this byte read, right after the second table read ends there.
	    cpu.eip += 0x1d;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// EBX gets BL then BH in that order, both set from the bytes just read. Example: EBX
	// 0xAABBCCDD with reg1 0x11 and reg3 0x22 gives 0xAABB2211.
	final int addr_ebx1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(cpu.ebx, reg1), reg3);
	// Third table address. It is indexed from the new EBX instead of ESI, with base 1890448, which
	// is 32 above the first base, and the same shift of 13. Example: EBX 0x00004000 shifts to 2,
	// giving 1890448 + 8 = 1890456.
	final int addr_fin3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
	final int reg4;
	
	try {
	    // This read can fault after both byte loads have completed. The catch below therefore
	    // commits the new EBX as well.
	    reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg17, addr_fin3);
	} catch (ProcessorException e) {
	    // The second SI increment is counted as done in this catch and the ones after it. In guest
	    // order it comes before this table read, even though the success path computes it only
	    // after the byte test.
	    final int incSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(addr_esi1));
	    final int addr_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(addr_esi1, incSi);
	    // EDI after the third shift, which now starts from EBX rather than ESI.
	    final int addr_edi7 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Carry chains three shift helpers, oldest innermost: the two ESI-based shifts and then
	    // the EBX-based one. Neither increment takes part, since increments leave carry alone.
	    final boolean flags5cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Parity, zero, sign and overflow take the second increment (incSi) as their prior value,
	    // followed by the EBX-based shift. Anything older is overwritten by these two.
	    final boolean flags5pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    // Aux-carry reflects only the second increment, which replaces what the first increment
	    // produced.
	    final boolean flags5aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incSi);
	    final boolean flags5zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags5sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags5oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

	    cpu.setOverflowFlag(flags5oflag);
	    cpu.setSignFlag(flags5sflag);
	    cpu.setZeroFlag(flags5zflag);
	    cpu.setAuxiliaryCarryFlag(flags5aflag);
	    cpu.setParityFlag(flags5pflag);
	    cpu.setCarryFlag(flags5cflag);

	    cpu.edi = addr_edi7;
	    cpu.esi = addr_esi2;
	    cpu.ebx = addr_ebx1;
	    // 0x27 (39) is the start of the third table read in getPositions.
	    cpu.eip += 0x27;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg21 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// Final EDI value, the third table dword. It stays the EDI result for the rest of the block
	// because no later instruction writes EDI.
	final int addr_edi5 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg4);
	// The store address is EDI plus the EBX built from the two bytes, again summed from the
	// MEM_RESET starting value.
	final int addr_eai1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), addr_edi5), addr_ebx1);
	// The low byte of EAX, which is the value written by the byte store.
	final int arg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
	
	try {
	    // The write returns nothing, so on failure the only work is restoring state. EAX is never
	    // changed by this block, so there is nothing to commit for it.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg21, addr_eai1, arg1);
	} catch (ProcessorException e) {
	    final int incSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(addr_esi1));
	    final int addr_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(addr_esi1, incSi);
	    final boolean flags6cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags6pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags6aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incSi);
	    final boolean flags6zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags6sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags6oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), addr_edi5), addr_ebx1);

	    cpu.setOverflowFlag(flags6oflag);
	    cpu.setSignFlag(flags6sflag);
	    cpu.setZeroFlag(flags6zflag);
	    cpu.setAuxiliaryCarryFlag(flags6aflag);
	    cpu.setParityFlag(flags6pflag);
	    cpu.setCarryFlag(flags6cflag);

	    // EDI is the third table dword here, because the fault is in the store and not in the read
	    // before it.
	    cpu.edi = addr_edi5;
	    cpu.esi = addr_esi2;
	    cpu.ebx = addr_ebx1;
	    // 0x2e (46) is where the byte store begins.
	    cpu.eip += 0x2e;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	final Segment seg25 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0);
	// A fixed address, 1889858, with no register index. The byte read from it is used only for the
	// bit test below.
	final int addr_al = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
	final int reg5;
	
	try {
	    // The last memory access. A fault here still counts the store as done, so nothing about
	    // the write needs undoing.
	    reg5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg25, addr_al);
	} catch (ProcessorException e) {
	    final int incSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(addr_esi1));
	    final int addr_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(addr_esi1, incSi);
	    final boolean flags7cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(addr_esi1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags7pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags7aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incSi);
	    final boolean flags7zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags7sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    final boolean flags7oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(incSi), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(addr_ebx1)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);

	    cpu.setOverflowFlag(flags7oflag);
	    cpu.setSignFlag(flags7sflag);
	    cpu.setZeroFlag(flags7zflag);
	    cpu.setAuxiliaryCarryFlag(flags7aflag);
	    cpu.setParityFlag(flags7pflag);
	    cpu.setCarryFlag(flags7cflag);

	    cpu.edi = addr_edi5;
	    // ESI is the value after both increments. The registers committed are the same as in the
	    // store's catch, because the store changes no register.
	    cpu.esi = addr_esi2;
	    cpu.ebx = addr_ebx1;
	    // 0x31 (49) is where this read begins. 56, the jump's start, follows it in getPositions.
	    cpu.eip += 0x31;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	// Second SI increment on the success path, taken from the once-incremented ESI. Example: SI
	// 0x1234 becomes 0x1236 over the whole block.
	final int incSi = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(addr_esi1));
	final int addr_esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(addr_esi1, incSi);
	// CS is read here only for the jump helper. Data accesses all go through the DS snapshot.
	final Segment seg19 = cpu.cs;
	// EIP advanced by 58, the block length also returned by getX86Length. This is the address just
	// past the last instruction and the base for the relative jump.
	final int eai0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 58);
	// Jump displacement. By x86 JZ rules, a taken jump ends at EIP + 58 + 29 = EIP + 87, and an
	// untaken one at EIP + 58.
	final int reg6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
	// Tests bit 0 of the byte read from the fixed address. Example: 0x06 gives 0 and a set zero
	// flag, so the jump is taken; 0x07 gives 1 and it is not.
	final int c0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg5, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
	// Computed before the try, so the jump helper, its catch and the success path all use one
	// zero-flag value.
	final boolean flags8zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(c0);
	
	final int addr_eip;
	try {
	    // The jump helper also gets CS and can throw ProcessorException. Its result becomes the
	    // new EIP, rather than an offset added to it.
	    addr_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg19, eai0, reg6, flags8zflag);
	} catch (ProcessorException e) {
	    // Gives the same value as addr_esi, since both come from addr_esi1 and incSi.
	    final int addr_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(addr_esi1, incSi);
	    // Carry and overflow for the test come from helpers with no operand, so they do not depend
	    // on c0. Parity and sign come from c0, and aux-carry still comes from the second
	    // increment.
	    final boolean flags81cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    final boolean flags81pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(c0);
	    final boolean flags81aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incSi);
	    final boolean flags81sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(c0);
	    final boolean flags81oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	    cpu.setOverflowFlag(flags81oflag);
	    cpu.setSignFlag(flags81sflag);
	    // Zero is set from the value computed before the try, the same one the jump helper was
	    // given.
	    cpu.setZeroFlag(flags8zflag);
	    cpu.setAuxiliaryCarryFlag(flags81aflag);
	    cpu.setParityFlag(flags81pflag);
	    cpu.setCarryFlag(flags81cflag);

	    cpu.edi = addr_edi5;
	    cpu.esi = addr_esi2;
	    cpu.ebx = addr_ebx1;
	    // 0x38 (56) is where the jump begins. getPositions shows it ending at 58, the block
	    // length.
	    cpu.eip += 0x38;
	    
	    cpu.handleProtectedModeException(e);
	    return 16;
	}
	
	// The success path computes the same test flags as the jump's catch, so both leave the flags
	// identical.
	final boolean flags8cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	final boolean flags8pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(c0);
	final boolean flags8aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incSi);
	final boolean flags8sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(c0);
	final boolean flags8oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	// Flags are written before EIP and the registers, following the same order as the catch
	// blocks.
	cpu.setOverflowFlag(flags8oflag);
	cpu.setSignFlag(flags8sflag);
	cpu.setZeroFlag(flags8zflag);
	cpu.setAuxiliaryCarryFlag(flags8aflag);
	cpu.setParityFlag(flags8pflag);
	cpu.setCarryFlag(flags8cflag);
	// The success path sets EIP to the helper's result instead of adding to it, so it already
	// includes the block's own 58 bytes.
	cpu.eip = addr_eip;
	cpu.edi = addr_edi5;
	cpu.esi = addr_esi;
	cpu.ebx = addr_ebx1;

	// The same count returned on every exception path, equal to getX86Count.
	return 16;
    }

    /**
     * 58 bytes, matching the length given to the EIP update helper and the last value in
     * getPositions.
     */
    public int getX86Length()
    {
	return 0x3a;
    }

    /**
     * 16 guest instructions, matching the number of distinct offsets in getPositions and the value
     * execute returns.
     */
    public int getX86Count()
    {
	return 0x10;
    }

    /**
     * 84 entries, the same length as getPositions, with which it pairs index by index. Entries
     * 0x1cd870, 0x1cd890 and 0x1cd642 equal the immediates 1890416, 1890448 and 1889858 used in
     * execute. A new array is built on each call, so changes a caller makes to it affect nothing
     * else.
     */
    public int[] getMicrocodes()
    {
	return new int[]{0xcc, 0xce, 0xd0, 0x1a, 0xd, 0x60, 0xce, 0xd2, 0xe, 0xe5, 0x1cd870, 0x14e, 0xa9, 0xce, 0x0, 0xe, 0x13a, 0x139, 0x16, 0x51, 0x0, 0x30, 0x36, 0x28, 0x38, 0xcc, 0xce, 0xd0, 0x1a, 0xd, 0x60, 0xce, 0xd2, 0xe, 0xe5, 0x1cd870, 0x14e, 0xa9, 0xce, 0x0, 0xe, 0x13a, 0x139, 0x16, 0x3a, 0x0, 0x30, 0x36, 0x28, 0x38, 0xc7, 0xce, 0xd0, 0x1a, 0xd, 0x60, 0xce, 0xd2, 0xe, 0xe5, 0x1cd890, 0x14e, 0xa9, 0xce, 0x0, 0x22, 0xe, 0x13a, 0x136, 0x42, 0x0, 0xe, 0xe5, 0x1cd642, 0x16, 0x1a, 0x1, 0x39, 0x27, 0x0, 0x2, 0x8, 0x1d, 0x2d};
    }

    /**
     * Entry i pairs with microcode i. The values rise from 2 to 58 across 16 distinct offsets, and
     * every EIP offset used in execute's catch blocks (5, 12, 22, 29, 39, 46, 49, 56) appears
     * among them.
     */
    public int[] getPositions()
    {
	return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 22, 22, 22, 22, 22, 22, 29, 29, 29, 29, 29, 29, 29, 32, 32, 32, 32, 32, 32, 34, 34, 34, 34, 36, 36, 39, 39, 39, 39, 39, 39, 46, 46, 46, 46, 46, 46, 46, 49, 49, 49, 49, 49, 49, 56, 56, 56, 56, 56, 56, 56, 56, 56, 58, 58, 58, 58};
    }

    /**
     * Produces one header line from toString, then one line per microcode with its index and
     * decimal value. For example, index 10 prints as "10: 1890416".
     */
    public String getDisplayString()
    {
	StringBuilder dbgLoad = new StringBuilder();

	dbgLoad.append(this.toString()).append('\n');

	// Calls getMicrocodes once and reuses the array for the whole loop instead of rebuilding it on
	// every step.
	final int[] dbgArray = getMicrocodes();

	// append(int) writes each value in decimal, even though the array literal is written in hex.
	for (int i = 0; i < dbgArray.length; i++)
	    dbgLoad.append(i).append(": ").append(dbgArray[i]).append('\n');

	return dbgLoad.toString();
    }
}
