/*
 * Runs a fixed block of nine instructions in protected mode by chaining static helpers from
 * ProtectedModeUCodeStaticMethods on values held in locals. It reads the dword at DS:2032588,
 * passes it through the INC helper into ECX, and writes it back. It then passes that value through
 * the AND helper with 63 into ESI, writes that to the same address, and reads it back into EAX. It
 * compares EAX with the dword at 2032592 and takes the JNZ step. Registers and flags reach the
 * Processor only at the end, or in the catch for a memory or jump step that throws, which commits
 * the effects finished so far and moves EIP before handing off the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One executable block whose length, instruction count and microcode and position tables are fixed
 * constants that must stay in step with what execute does.
 */
public class FAST_PM_1961910869 extends ProtectedModeTemplateBlock
{
    /**
     * Works on locals and writes cpu.eax, cpu.ecx, cpu.esi, the flags and cpu.eip only once a path
     * is done, so a throwing step leaves earlier effects uncommitted until its catch writes them.
     */
    public int execute(Processor cpu)
    {
	// Every return, including each catch, gives back this same count of 9, equal to getX86Count.
	int x86Count = 9;
	Segment ds;
	// DS is read from the cpu once and kept in ds, so all five memory accesses below go through
	// the same Segment object captured at entry.
	Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
	// Two later reads and writes use 2032588, and the compare operand at 2032592 is 4 bytes above
	// it, the next dword.
	int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
		2032588);
	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
	// The first load can fault before any instruction has finished, so its catch has nothing to
	// commit.
	try
	{
	    reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
		    addr0_nef_ADDR_ID_addr0_immediate);
	}
	catch (ProcessorException e)
	{
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2032588);
	    // Adding 0 leaves EIP at the block start because the faulting read belongs to the first
	    // step.
	    cpu.eip += 0;
	    // Called only after EIP is set, and it returns the full count just as the normal path
	    // does.
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The value read here feeds the INC chain below and is fed through it again in each later
	// catch that needs the INC flags.
	int counterValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
	Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		2032588);
	int ecx_nef_STORE0_ECX_reg0;
	// The innermost calls store the loaded value to ECX and reload it, then INC, store to ECX
	// again and reload; ecx_nef_STORE0_ECX_reg0 keeps the value to commit to cpu.ecx, and the
	// outer reload is the value written to memory.
	int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue)))));
	// If this write faults, the INC is treated as done: its flags and ECX are committed before the
	// exception is handed over.
	try
	{
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
		    addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_ECX_ecx);
	}
	catch (ProcessorException e)
	{
	    int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
	    // Each INC flag is rebuilt from counterValue through the same helper chain as on the
	    // normal path, giving the flag values the INC step produces.
	    boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    2032588);
	    // Only overflow, sign, zero, auxiliary carry and parity are set here; the carry flag is
	    // not written in this catch.
	    cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
	    cpu.esi = esi_nef_STORE0_ESI_reg0;
	    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	    // Moves EIP 9 bytes from the block start, the offset used for a fault at this write; 9
	    // also appears in getPositions.
	    cpu.eip += 9;
	    // The cpu fields are written first so the handler runs with the registers and flags
	    // already updated.
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// Same DS and same address as the first write, so this store overwrites the incremented value
	// at 2032588.
	Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		2032588);
	int esi_nef_STORE0_ESI_reg0;
	// The ECX value is stored to ESI, reloaded, ANDed with immediate 63 and stored to ESI again;
	// esi_nef_STORE0_ESI_reg0 keeps the result for cpu.esi and the outer reload is the dword
	// written.
	int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63))));
	try
	{
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2,
		    addr0_nef_ADDR_ID_addr0_immediate2, reg0_nef_LOAD0_ESI_esi);
	}
	catch (ProcessorException e)
	{
	    // On a fault at the second write, carry and overflow come from the AND-flag helpers, which
	    // take no operand.
	    boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    // Auxiliary carry is still taken from the INC result, not from the AND result that feeds
	    // parity, zero and sign.
	    boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    2032588);
	    cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
	    cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
	    // From this catch on, the carry flag is written too, unlike the first store's catch.
	    cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
	    cpu.esi = esi_nef_STORE0_ESI_reg0;
	    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	    // Advances EIP by 18, the offset for a fault at this second write.
	    cpu.eip += 18;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The address just written is read back, so what reaches EAX is whatever the memory holds at
	// 2032588 after the second store.
	Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		2032588);
	int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
	try
	{
	    reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
		    addr0_nef_ADDR_ID_addr0_immediate3);
	}
	catch (ProcessorException e)
	{
	    // Same flag and register commit as the previous catch, since no flag-changing step falls
	    // between the second write and this read.
	    boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    2032588);
	    cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
	    cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
	    cpu.esi = esi_nef_STORE0_ESI_reg0;
	    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	    // Advances EIP by 24, the offset for a fault at this read-back.
	    cpu.eip += 24;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// Held separately so the EAX store can use it both on the normal path and in the next catch.
	int reloadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
	Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// Reads the compare operand from 2032592; this catch and its discarded address call use that
	// address instead of 2032588.
	int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		2032592);
	int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
	try
	{
	    reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment4,
		    addr0_nef_ADDR_ID_addr0_immediate4);
	}
	catch (ProcessorException e)
	{
	    int eax_nef_STORE0_EAX_reg0;
	    // The read-back value goes to EAX here as well, so a fault on the compare operand still
	    // leaves EAX updated.
	    int eaxValue = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reloadedValue);
	    boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(counterValue))));
	    boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(63)));
	    boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    2032592);
	    cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
	    cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
	    cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
	    cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
	    cpu.esi = esi_nef_STORE0_ESI_reg0;
	    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	    // Only this catch and the ones after it write cpu.eax, since EAX was not changed before
	    // the read-back.
	    cpu.eax = eaxValue;
	    // Advances EIP by 29, the offset for a fault at the compare-operand read.
	    cpu.eip += 29;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// compareValue is the subtrahend in the SUB below and the second operand of the carry,
	// auxiliary and overflow helpers.
	int compareValue = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
	int eax_nef_STORE0_EAX_reg0;
	// Both names hold the same EAX value; eax_nef_STORE0_EAX_reg0 feeds the SUB and eaxValue is
	// committed on the normal path.
	int eaxValue = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reloadedValue);
	Segment cs = cpu.cs;
	// The EIP helper gets the full block length of 37, so the jump is computed from the end of the
	// block, not from the start of its own instruction.
	int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
		37);
	// The signed byte immediate -66 is the jump displacement; from the block end at +37, a taken
	// jump would land 29 bytes before the block start.
	int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-66);
	int reg0_nef_LOAD0_EAX_eax;
	int reg0_nef_SUB_reg0_reg1;
	boolean zflag_nef_SUB_O32_FLAGS_reg0;
	// Only the zero flag is computed before the jump because the JNZ helper needs just that; the
	// other SUB flags wait until the jump returns.
	boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
		compareValue));
	int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
	try
	{
	    // The jump helper gets cs and can throw a ProcessorException, so it sits in a try like the
	    // memory steps.
	    eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
		    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
	}
	catch (ProcessorException e)
	{
	    int reg2_nef_SUB_reg0;
	    // A fault in the jump still commits the full SUB flag set, ESI, ECX and EAX, so only EIP
	    // differs from the normal path.
	    boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax),
		    compareValue);
	    boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	    boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		    compareValue, reg2_nef_SUB_reg0);
	    boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	    boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		    compareValue, reg2_nef_SUB_reg0);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	    cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
	    cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	    cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
	    cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
	    cpu.esi = esi_nef_STORE0_ESI_reg0;
	    cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	    cpu.eax = eax_nef_STORE0_EAX_reg0;
	    // Advances EIP by 35, the offset for a fault at the jump step.
	    cpu.eip += 35;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	int reg2_nef_SUB_reg0;
	// reg2 is the SUB helper's value from the loaded EAX; carry, auxiliary carry and overflow all
	// use it with compareValue.
	boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax),
		compareValue);
	boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		compareValue, reg2_nef_SUB_reg0);
	boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
	boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
		compareValue, reg2_nef_SUB_reg0);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// These six flag writes copy the jump catch's flag writes, so both paths leave the same flags
	// and differ only in EIP.
	cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
	cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
	cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
	cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
	cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
	// EIP is replaced outright by the jump helper's result, not added to, so whether the branch
	// was taken is settled entirely inside that helper.
	cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
	cpu.esi = esi_nef_STORE0_ESI_reg0;
	cpu.ecx = ecx_nef_STORE0_ECX_reg0;
	cpu.eax = eaxValue;
	return x86Count;
    }

    /**
     * Must match the 37 passed to the EIP update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
	return 37;
    }

    /**
     * Must match x86Count in execute.
     */
    public int getX86Count()
    {
	return 9;
    }

    /**
     * Builds the table anew on each call in a fixed order; changing one entry or its order shifts
     * how it pairs with getPositions.
     */
    public int[] getMicrocodes()
    {
	// The 48 assignments below fill the array exactly: one more would throw
	// ArrayIndexOutOfBoundsException and one fewer would leave a trailing 0.
	int[] codes = new int[48];

	int i = 0;
	codes[i++] = 14;
	codes[i++] = 229;
	codes[i++] = 972;
	codes[i++] = 169;
	codes[i++] = 205;
	codes[i++] = 0;
	codes[i++] = 203;
	codes[i++] = 54;
	codes[i++] = 205;
	codes[i++] = 170;
	codes[i++] = 203;
	codes[i++] = 207;
	codes[i++] = 203;
	codes[i++] = 14;
	codes[i++] = 229;
	codes[i++] = 972;
	codes[i++] = 161;
	codes[i++] = 0;
	codes[i++] = 204;
	codes[i++] = 168;
	codes[i++] = 63;
	codes[i++] = 57;
	codes[i++] = 207;
	codes[i++] = 191;
	codes[i++] = 204;
	codes[i++] = 14;
	codes[i++] = 229;
	codes[i++] = 972;
	codes[i++] = 161;
	codes[i++] = 0;
	codes[i++] = 14;
	codes[i++] = 229;
	codes[i++] = 972;
	codes[i++] = 169;
	codes[i++] = 155;
	codes[i++] = 0;
	codes[i++] = 152;
	codes[i++] = 14;
	codes[i++] = 229;
	codes[i++] = 976;
	codes[i++] = 215;
	codes[i++] = 16;
	codes[i++] = 167;
	codes[i++] = 0;
	codes[i++] = 2;
	codes[i++] = 8;
	codes[i++] = -66;
	codes[i++] = 23;
	return codes;
    }

    /**
     * Gives one position per microcode entry, index for index, and also builds a new array on each
     * call.
     */
    public int[] getPositions()
    {
	// Length 48 matches getMicrocodes; the values never decrease along the array.
	int[] pos = new int[48];

	int i = 0;
	// The 48 entries run in groups of equal values: 6 for six entries, 7 for four, 9 for two, then
	// 15, 18, 24 and 29 for six each, 35 for eight and 37 for four; 9, 18, 24, 29 and 35 are the
	// EIP advances used in execute's catches.
	pos[i++] = 6;
	pos[i++] = 6;
	pos[i++] = 6;
	pos[i++] = 6;
	pos[i++] = 6;
	pos[i++] = 6;
	pos[i++] = 7;
	pos[i++] = 7;
	pos[i++] = 7;
	pos[i++] = 7;
	pos[i++] = 9;
	pos[i++] = 9;
	pos[i++] = 15;
	pos[i++] = 15;
	pos[i++] = 15;
	pos[i++] = 15;
	pos[i++] = 15;
	pos[i++] = 15;
	pos[i++] = 18;
	pos[i++] = 18;
	pos[i++] = 18;
	pos[i++] = 18;
	pos[i++] = 18;
	pos[i++] = 18;
	pos[i++] = 24;
	pos[i++] = 24;
	pos[i++] = 24;
	pos[i++] = 24;
	pos[i++] = 24;
	pos[i++] = 24;
	pos[i++] = 29;
	pos[i++] = 29;
	pos[i++] = 29;
	pos[i++] = 29;
	pos[i++] = 29;
	pos[i++] = 29;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	pos[i++] = 35;
	// The last group equals getX86Length, so the final entries sit at the block's end.
	pos[i++] = 37;
	pos[i++] = 37;
	pos[i++] = 37;
	pos[i++] = 37;
	return pos;
    }
}
