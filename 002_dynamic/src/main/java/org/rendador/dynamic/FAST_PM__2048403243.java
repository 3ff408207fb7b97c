/*
 * Runs a fixed stretch of protected-mode x86 work as one Java method: it divides EDX:EAX by EDI,
 * folds the quotient through a SUB/SBB/AND/ADD chain into a dword index, loads from DS at that
 * index, pops five registers and returns through a stack RET. execute keeps every intermediate
 * value in Java locals. It writes the Processor only at the very end, or in the catch block of
 * whichever helper throws, so a fault leaves only the effects of steps that finished before it.
 * The other four methods report fixed facts about the same block through the
 * ProtectedModeTemplateBlock contract.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so all state read or written comes from the Processor passed to
 * execute.
 */
public class FAST_PM__2048403243 extends ProtectedModeTemplateBlock
{

    /**
     * Reads registers into locals, runs each step through ProtectedModeUCodeStaticMethods helpers,
     * and commits the results to cpu in one batch. Each helper that can throw sits in its own try,
     * and the matching catch commits exactly the state produced before that step, sets eip to that
     * fault site, then delegates to handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
	// Returned unchanged from every exit, faulting or not, and equal to getX86Count.
	int x86Count = 17;
	// The DS segment is resolved once here and used only by the dword load at the first memory
	// access below.
	Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	// a0 starts from a reset address plus a fixed immediate and is not touched again until the
	// scaled index is added to it before the memory load.
	int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(a0, 1923716);
	// edx is read from cpu once; every later XOR, including those rebuilt inside catch blocks,
	// uses this local copy.
	int edx = cpu.edx;
	int r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	int r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	// Both XOR operands come from the same edx value; the result becomes the high half of the
	// dividend and the committed edx if the divide faults.
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r0, r1);
	int dividendHigh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r0);
	// An address of zero plus 8*eax is built, and LOAD0_ADDR takes the address value itself; no
	// segment is passed and there is no try around it, so this step has no fault path of its own.
	int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
	a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(a1, cpu.eax);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(a1);
	int dividendLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
	// The divisor is read straight from cpu.edi; edi is not otherwise written until a later
	// commit.
	int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
	int quotient;
	// The division is the first step that can throw; the catch commits the two steps that precede
	// it and nothing after.
	try
	{
	    quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(dividendHigh, dividendLow, divisor);
	}
	catch (ProcessorException e)
	{
	    // The address and XOR results are rebuilt from the same saved inputs instead of reusing a1
	    // and r0, so these lines stay in step with the fast path only while both use identical
	    // helper calls.
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ea, cpu.eax);
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int lhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	    int rhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	    int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(lhs, rhs));
	    // Flags come from the bitwise-flag helpers applied to the XOR result, since that XOR is
	    // the last flag-setting step before the divide.
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    lhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	    rhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(lhs, rhs));
	    lhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	    rhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(lhs, rhs));
	    lhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	    rhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(lhs, rhs));
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    // The reset result is discarded here; only the call itself is kept.
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edx = newEdx;
	    cpu.eax = newEax;
	    // The eip offset for this site is 9; each later catch uses a larger offset (29, then 39
	    // through 44), so the handler sees how far into the block the fault occurred.
	    cpu.eip = cpu.eip + 9;
	    // Registers and flags are written before the handler is called, so it observes the state
	    // from just before the divide.
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The quotient feeds the SUB as its left operand; it is never written to cpu as eax on its
	// own.
	int subLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
	// 2048 is loaded into edx; edxImm is the edx value committed by every path from here on, both
	// in catch blocks and at the end.
	int edxImm = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048));
	int subRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImm);
	// eax becomes quotient minus 2048 and is then reloaded so the AND below sees the stored value.
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLhs, subRhs);
	r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
	// ecx is read once; the SBB in the fast path and in each rebuilt catch version use this local.
	int ecx = cpu.ecx;
	int sbbLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
	int sbbRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
	// The borrow of the SUB is recomputed from a reg2 copy of the left operand and subRhs rather
	// than read from a stored flag.
	int borrowSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs);
	boolean borrow = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrowSource, subRhs);
	// SBB of ecx with itself plus the borrow gives a mask, and the AND plus ADD that follow clamp
	// the quotient: quotient 100 gives 100-2048 with a borrow, mask all ones, AND keeps -1948, and
	// adding 2048 gives 100; quotient 5000 gives 2952 with no borrow, mask 0, AND gives 0, and
	// adding 2048 gives 2048.
	r1 = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(sbbLhs, sbbRhs, borrow ? 1 : 0);
	r1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r1);
	r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(r1);
	r0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r0, r1);
	r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
	int addLhs = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
	int addRhs = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxImm);
	// sum is the clamped quotient; it and the ADD operands addLhs, addRhs are what every later
	// flag computation is based on.
	int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addLhs, addRhs);
	// The dword address is a0 plus 4*sum; with sum capped at 2048 as traced above, the offset
	// added to a0 is at most 8192.
	int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(a0, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
	int loaded;
	try
	{
	    // This load is the first access through a segment here, and a fault in it is handled
	    // separately from the divide.
	    loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, address);
	}
	catch (ProcessorException e)
	{
	    // On a failed load, eax holds sum and ecx the SBB result, and the ADD flags are committed
	    // because the ADD finished before the load.
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs) ? 1 : 0));
	    // ebx is committed as Integer.MIN_VALUE on this path as on all later ones; the fast path
	    // uses that same value as the base of the eax address below.
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    // This address rebuild has no effect on cpu; its result is not kept.
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ea, 1923716);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ea, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    // 29 marks the memory-load site; eip is moved before the handler runs.
	    cpu.eip = cpu.eip + 29;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The loaded dword acts as edi until the pop of edi replaces it, and it stays the index used
	// for the eax address even after that pop.
	int loadedEdi = loaded;
	// ss and esp are read once; each pop below works from the esp produced by the step before, not
	// from cpu.esp.
	Segment ss = cpu.ss;
	int esp0 = cpu.esp;
	int popped;
	try
	{
	    // The first pop reads from esp0; its catch leaves cpu.esp unwritten, so esp is still what
	    // it was on entry.
	    popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp0);
	}
	catch (ProcessorException e)
	{
	    // eax is formed as an address from ebx (MIN_VALUE) plus the loaded edi, taking the address
	    // value and not the memory behind it.
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs) ? 1 : 0));
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip = cpu.eip + 39;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The value popped before becomes ebp; the next esp comes from a separate reg1 POP helper
	// outside any try, so only the value read in reg0_hef can throw.
	int poppedEbp = popped;
	int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp0));
	// Each later pop follows the same pattern: its catch commits the registers already popped and
	// the esp from before the failing pop; for example, a failure here commits ebp and esp1 while
	// edi keeps the loaded dword.
	try
	{
	    popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
	}
	catch (ProcessorException e)
	{
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs) ? 1 : 0));
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp1;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    // Offsets 40 to 44 step by one per pop site in the order ebp, edi, esi, ecx, ebx, then the
	    // RET.
	    cpu.eip = cpu.eip + 40;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	int poppedEdi = popped;
	int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp1));
	try
	{
	    popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
	}
	catch (ProcessorException e)
	{
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs) ? 1 : 0));
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	    // Once edi has been popped, the committed edi switches from loadedEdi to poppedEdi, while
	    // eax still uses loadedEdi.
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp2;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip = cpu.eip + 41;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	int poppedEsi = popped;
	int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp2));
	try
	{
	    popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
	}
	catch (ProcessorException e)
	{
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
		    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLhs), subRhs) ? 1 : 0));
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	    // esi joins the committed set only from this site onward, after its pop succeeded.
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp3;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip = cpu.eip + 42;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	int poppedEcx = popped;
	int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp3));
	try
	{
	    popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp4);
	}
	catch (ProcessorException e)
	{
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    // After the ecx pop succeeds, ecx is committed from the stack value instead of the SBB
	    // result.
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE));
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp4;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip = cpu.eip + 43;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	int poppedEbx = popped;
	int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp4));
	int returnEip;
	try
	{
	    // The RET read is the last step that can throw; it gives the new eip, and the matching esp
	    // is derived separately after all faulting steps are done.
	    returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp5);
	}
	catch (ProcessorException e)
	{
	    int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	    ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	    int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
	    // ebx now comes from the stack, replacing the MIN_VALUE load; the eax address above still
	    // uses MIN_VALUE because that address was formed before the pop.
	    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
	    int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
	    int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	    boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	    boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	    boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(of);
	    cpu.setSignFlag(sf);
	    cpu.setZeroFlag(zf);
	    cpu.setAuxiliaryCarryFlag(af);
	    cpu.setParityFlag(pf);
	    cpu.setCarryFlag(cf);
	    cpu.edi = newEdi;
	    cpu.esi = newEsi;
	    cpu.ebp = newEbp;
	    cpu.esp = esp5;
	    cpu.ebx = newEbx;
	    cpu.edx = edxImm;
	    cpu.ecx = newEcx;
	    cpu.eax = newEax;
	    cpu.eip = cpu.eip + 44;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// The success path rebuilds eax the same way the catch blocks do: an address from ebx
	// MIN_VALUE plus loadedEdi.
	int ea = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ea, ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(Integer.MIN_VALUE)));
	ea = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ea, ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEdi));
	int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ea));
	int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
	int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
	// esp after the RET is computed from esp5 by its own helper, so esp is never written before
	// the return address has been read.
	int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp5);
	int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
	int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
	int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
	int r2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addLhs);
	// Flags still come from the ADD, since moves, address loads, pops and RET in x86 leave flags
	// alone.
	boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addRhs, r2);
	boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
	boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
	boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
	boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addRhs, r2);
	// No cpu field is written before this point on the success path, so any throw above leaves cpu
	// as its catch set it.
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(of);
	cpu.setSignFlag(sf);
	cpu.setZeroFlag(zf);
	cpu.setAuxiliaryCarryFlag(af);
	cpu.setParityFlag(pf);
	cpu.setCarryFlag(cf);
	// eip takes the popped return address instead of an offset, because control leaves this block.
	cpu.eip = returnEip;
	cpu.edi = newEdi;
	cpu.esi = newEsi;
	cpu.ebp = newEbp;
	cpu.esp = newEsp;
	cpu.ebx = newEbx;
	cpu.edx = edxImm;
	cpu.ecx = newEcx;
	cpu.eax = newEax;
	// 17 is returned, matching the catch paths.
	return x86Count;
    }

    /**
     * A fixed 45; the fault offsets used in execute all lie below it, and the last entries of
     * getPositions equal it.
     */
    public int getX86Length()
    {
	return 45;
    }

    /**
     * Matches the x86Count local returned by every path of execute.
     */
    public int getX86Count()
    {
	return 17;
    }

    /**
     * Builds a new 70-entry table on each call, read index by index alongside getPositions, so the
     * two arrays must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
	int[] microcodes = new int[70];
	microcodes[0] = 14;
	microcodes[1] = 229;
	microcodes[2] = 0;
	microcodes[3] = 335;
	microcodes[4] = 79;
	microcodes[5] = 155;
	microcodes[6] = 0;
	microcodes[7] = 220;
	microcodes[8] = 217;
	microcodes[9] = 41;
	microcodes[10] = 209;
	microcodes[11] = 191;
	// Entry 15 holds 2048, the same constant execute loads into edx; if one is changed, the other
	// must be changed with it.
	microcodes[12] = 208;
	microcodes[13] = 356;
	microcodes[14] = 255;
	microcodes[15] = 2048;
	microcodes[16] = 209;
	microcodes[17] = 152;
	microcodes[18] = 217;
	microcodes[19] = 16;
	microcodes[20] = 155;
	microcodes[21] = 167;
	microcodes[22] = 203;
	microcodes[23] = 219;
	microcodes[24] = 117;
	microcodes[25] = 205;
	microcodes[26] = 644;
	microcodes[27] = 152;
	microcodes[28] = 219;
	microcodes[29] = 57;
	microcodes[30] = 155;
	microcodes[31] = 191;
	microcodes[32] = 152;
	microcodes[33] = 217;
	microcodes[34] = 20;
	microcodes[35] = 155;
	microcodes[36] = 202;
	microcodes[37] = 255;
	microcodes[38] = 0;
	microcodes[39] = 200;
	microcodes[40] = 14;
	microcodes[41] = 229;
	// Entry 42 holds 23172; the table is built as plain literals, so any change to execute's steps
	// must be mirrored here by hand.
	microcodes[42] = 23172;
	microcodes[43] = 327;
	microcodes[44] = 169;
	microcodes[45] = 206;
	microcodes[46] = 0;
	microcodes[47] = 14;
	microcodes[48] = 310;
	microcodes[49] = 314;
	microcodes[50] = 79;
	microcodes[51] = 155;
	microcodes[52] = 0;
	microcodes[53] = 516;
	microcodes[54] = 257;
	microcodes[55] = 10;
	microcodes[56] = 516;
	microcodes[57] = 206;
	microcodes[58] = 10;
	microcodes[59] = 516;
	microcodes[60] = 207;
	microcodes[61] = 10;
	microcodes[62] = 516;
	microcodes[63] = 205;
	microcodes[64] = 10;
	microcodes[65] = 516;
	microcodes[66] = 200;
	microcodes[67] = 10;
	microcodes[68] = 2;
	microcodes[69] = 475;
	return microcodes;
    }

    /**
     * Builds a new 70-entry table on each call, paired by index with getMicrocodes, with values
     * that never decrease from 7 to 45.
     */
    public int[] getPositions()
    {
	int[] positions = new int[70];
	positions[0] = 7;
	positions[1] = 7;
	positions[2] = 7;
	positions[3] = 7;
	positions[4] = 7;
	positions[5] = 7;
	// The values 9, 29 and 39 to 44, which execute adds to eip in its catch blocks, each appear in
	// this table.
	positions[6] = 7;
	positions[7] = 9;
	positions[8] = 9;
	positions[9] = 9;
	positions[10] = 9;
	positions[11] = 9;
	positions[12] = 11;
	positions[13] = 11;
	positions[14] = 16;
	positions[15] = 16;
	positions[16] = 16;
	positions[17] = 18;
	positions[18] = 18;
	positions[19] = 18;
	positions[20] = 18;
	positions[21] = 18;
	positions[22] = 20;
	positions[23] = 20;
	positions[24] = 20;
	positions[25] = 20;
	positions[26] = 20;
	positions[27] = 22;
	positions[28] = 22;
	positions[29] = 22;
	positions[30] = 22;
	positions[31] = 22;
	positions[32] = 24;
	positions[33] = 24;
	positions[34] = 24;
	positions[35] = 24;
	positions[36] = 24;
	positions[37] = 29;
	positions[38] = 29;
	positions[39] = 29;
	positions[40] = 36;
	positions[41] = 36;
	positions[42] = 36;
	positions[43] = 36;
	positions[44] = 36;
	positions[45] = 36;
	positions[46] = 36;
	positions[47] = 39;
	positions[48] = 39;
	positions[49] = 39;
	positions[50] = 39;
	positions[51] = 39;
	positions[52] = 39;
	positions[53] = 40;
	positions[54] = 40;
	positions[55] = 40;
	positions[56] = 41;
	positions[57] = 41;
	positions[58] = 41;
	positions[59] = 42;
	positions[60] = 42;
	positions[61] = 42;
	positions[62] = 43;
	positions[63] = 43;
	positions[64] = 43;
	positions[65] = 44;
	positions[66] = 44;
	positions[67] = 44;
	positions[68] = 45;
	// The final two entries equal getX86Length's 45.
	positions[69] = 45;
	return positions;
    }
}
