/*
 * Runs sixteen 32-bit x86 instructions, 48 bytes of guest code, against a Processor in protected
 * mode as one straight-line method that ends in a signed less-than branch. execute reads four
 * dwords from the stack segment. It builds a source address in ds from two of them and a
 * destination address from the other two, copies one 16-bit word across, advances both addresses,
 * increments edx, compares edx with ecx and picks the next eip. Register values live in locals and
 * reach p only at the end, or in the catch of whichever step threw. The remaining methods report
 * the block's length, its instruction count and two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Tied to one fixed guest code sequence. None of its methods reads a field, so every call of
 * execute replays the same sixteen instructions against whatever register values p holds at that
 * moment.
 */
public class FAST_PM_1956606554 extends ProtectedModeTemplateBlock
{
    /* each fault handler writes back the state reached before the faulting instruction */
    public int execute(Processor p) {
	Segment ss;
	// ss is read from p once and reused for seg1, seg2 and seg3, so all four stack reads go
	// through the same segment object.
	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = p.ss);
	int esp;
	// addr0 is esp + 8. esp is also read once, and the block never writes esp back, so the later
	// stack offsets 16, 4 and 20 are all taken from this same value.
	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = p.esp), 8);
	int arg8;
	try
	{
	    // First memory access of the block. If it throws, only the leading multiply has run, so
	    // the catch restores just eax and the two flags that multiply sets.
	    arg8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	}
	catch (ProcessorException e)
	{
	    int ebp;
	    // With the immediate 0 the multiply yields 0 under x86 IMUL rules, so eax is 0 here
	    // whatever ebp holds. Carry and overflow on the next lines come from the same multiply.
	    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 8);
	    p.setOverflowFlag(oflag);
	    p.setCarryFlag(cflag);
	    p.eax = eax;
	    // 3 is the byte length of the multiply, so eip now points at the instruction whose read
	    // threw. It is also the first value in getPositions.
	    p.eip += 3;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 16);
	int arg16;
	try
	{
	    // Second stack read, at esp + 16. If this throws, ebx has already taken arg8, and the
	    // handler writes ebx back alongside eax.
	    arg16 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
	}
	catch (ProcessorException e)
	{
	    int ebp;
	    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
	    int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 16);
	    p.setOverflowFlag(oflag);
	    p.setCarryFlag(cflag);
	    p.ebx = ebx;
	    p.eax = eax;
	    // 7 is where this load instruction begins, four bytes after the previous one at 3.
	    p.eip += 7;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	// Third stack read, at esp + 4. Between the previous read and this one the block has added ebx
	// into eax, so this handler must restore the full flag set of that ADD, not just carry and
	// overflow.
	int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
	int arg4;
	try
	{
	    arg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
	}
	catch (ProcessorException e)
	{
	    int ebp;
	    // eax is rebuilt as 0 + arg8, the result of adding ebx into the zeroed eax. For arg8 =
	    // 0x100 this gives 0x100.
	    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))));
	    int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8);
	    // edi takes arg16 here because the second stack read completed before this one threw.
	    int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))))));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))))));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0))))));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
	    p.setOverflowFlag(oflag);
	    p.setSignFlag(sflag);
	    p.setZeroFlag(zflag);
	    p.setAuxiliaryCarryFlag(aflag);
	    p.setParityFlag(pflag);
	    p.setCarryFlag(cflag);
	    p.edi = edi;
	    p.ebx = ebx;
	    p.eax = eax;
	    // 13 is the offset of the instruction that reads esp + 4.
	    p.eip += 13;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
	// Fourth stack read, at esp + 20. It is issued after eax has also absorbed edi and after ebx
	// was reloaded with arg4.
	int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
	int arg20;
	try
	{
	    arg20 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
	}
	catch (ProcessorException e)
	{
	    int ebp;
	    // eax = 0 + arg8 + arg16, so arg8 = 0x100 and arg16 = 0x20 give 0x120. The six flags below
	    // come from that second ADD, with edi (arg16) as the added operand.
	    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))));
	    // ebx now holds arg4, not arg8, because the read at esp + 4 overwrote it before this step.
	    int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4);
	    int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16);
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)))))));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)))))));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16)), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8)))))));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 20);
	    p.setOverflowFlag(oflag);
	    p.setSignFlag(sflag);
	    p.setZeroFlag(zflag);
	    p.setAuxiliaryCarryFlag(aflag);
	    p.setParityFlag(pflag);
	    p.setCarryFlag(cflag);
	    p.edi = edi;
	    p.ebx = ebx;
	    p.eax = eax;
	    // 19 is the offset of the instruction that reads esp + 20.
	    p.eip += 19;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	Segment ds;
	// ds is read once and serves both the word read through ebx and the word write through eax.
	Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = p.ds);
	int edi;
	int ebx;
	// Sets ebx = arg4 + arg20 and edi = arg20 before the read, so both are ready for the handler
	// and for the final write-back. Example: arg4 = 0x2000 and arg20 = 0x00AB0010 give the source
	// address 0x00AB2010.
	int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg20)))));
	int wordValue;
	try
	{
	    // Reads 16 bits only. wordValue later replaces just the low half of edi, not the whole
	    // register.
	    wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg4, addr4);
	}
	catch (ProcessorException e)
	{
	    int ebp;
	    int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16))));
	    // esi is formed from ebp and a zero displacement through the address helpers, with no
	    // memory access, which is why that step sits outside any try. It runs before the word
	    // read, so this handler must write esi back.
	    int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ebp)));
	    // These six flags belong to the ADD that formed ebx from arg4 and edi, the last
	    // flag-setting step before the read.
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4))));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4))));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg4))));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
	    p.setOverflowFlag(oflag);
	    p.setSignFlag(sflag);
	    p.setZeroFlag(zflag);
	    p.setAuxiliaryCarryFlag(aflag);
	    p.setParityFlag(pflag);
	    p.setCarryFlag(cflag);
	    p.edi = edi;
	    p.esi = esi;
	    p.ebx = ebx;
	    p.eax = eax;
	    // 32 is the offset of the word read. It is also where the closing branch lands when taken,
	    // since 48 - 16 = 32.
	    p.eip += 32;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int ebp;
	int eax;
	// The destination address is rebuilt from p.ebp, arg8 and arg16 exactly as in the handlers,
	// giving arg8 + arg16 (0x120 in the running example). eax keeps this value for the store, and
	// the later sum with esi goes into a separate local.
	int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = p.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(arg8))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(arg16)))));
	int ediWithDi;
	// ediWithDi keeps the upper 16 bits of arg20 and takes wordValue as its low half; di is that
	// low half, the value to store. With arg20 = 0x00AB0010 and wordValue = 0x1234, ediWithDi is
	// 0x00AB1234 and di is 0x1234.
	int di = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediWithDi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, wordValue));
	try
	{
	    // Writes the word to ds:eax. Nothing has been assigned to p before this point, so if the
	    // write throws, every register in p still holds its entry value until the catch writes the
	    // partial state.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg5, addr5, di);
	}
	catch (ProcessorException e)
	{
	    // Before the store, the block has already incremented edx and added 2 to ebx, so the
	    // handler reports both. Carry comes from the ADD to ebx, while the other five flags come
	    // from the INC, because x86 INC leaves carry unchanged.
	    int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    int ebxPlus2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ebp)));
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)));
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax);
	    p.setOverflowFlag(oflag);
	    p.setSignFlag(sflag);
	    p.setZeroFlag(zflag);
	    p.setAuxiliaryCarryFlag(aflag);
	    p.setParityFlag(pflag);
	    p.setCarryFlag(cflag);
	    p.edi = ediWithDi;
	    p.esi = esi;
	    p.ebx = ebxPlus2;
	    p.edx = edx;
	    p.eax = eax;
	    // 39 is the offset of the store instruction.
	    p.eip += 39;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	int esi;
	// eaxPlusEsi = eax + esi moves the destination forward by esi on each pass. eax itself is left
	// as the address the store used.
	int eaxPlusEsi = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ebp))))));
	// edx counts passes. edx + 1 is both written back and compared with ecx below.
	int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(p.edx)));
	// The source address advances by 2, one word; for example 0x00AB2010 becomes 0x00AB2012.
	int ebxPlus2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	Segment cs = p.cs;
	// nextEip is the address just past the block, built from the current eip and the length 48
	// that getX86Length also returns.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 48);
	// The branch displacement is -16, relative to nextEip, so a taken branch lands 32 bytes into
	// the block, on the word read.
	int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-16);
	int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	int ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(p.ecx);
	// A compare: edx - ecx is computed for the flags only and never stored, so edx stays edx + 1.
	// For edx = 4 and ecx = 5 the difference is -1, with sign set and overflow clear.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxValue, ecx);
	// minuend keeps edxValue because the overflow, carry and auxiliary helpers each need both
	// operands as well as the result.
	int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxValue);
	// Only overflow and sign are computed before the branch, because JL tests just those two. The
	// other compare flags are computed after the branch returns, or in its catch.
	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecx, minuend);
	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	int eip;
	try
	{
	    // x86 JL is taken when sign differs from overflow. In the example above sign is set and
	    // overflow clear, so eip becomes nextEip - 16. With edx = ecx the difference is 0, both
	    // flags are clear and eip is nextEip. The helper can throw ProcessorException, which is
	    // handled below.
	    eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
	}
	catch (ProcessorException e)
	{
	    // Every step except the branch has run, so eax includes esi, ebx includes the 2, and the
	    // flags are the full set from the compare.
	    int eaxAtFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
	    int ebxAtFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
	    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ecx);
	    boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecx, minuend);
	    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    p.setOverflowFlag(oflag);
	    p.setSignFlag(sflag);
	    p.setZeroFlag(zflag);
	    p.setAuxiliaryCarryFlag(aflag);
	    p.setParityFlag(pflag);
	    p.setCarryFlag(cflag);
	    p.edi = ediWithDi;
	    p.esi = esi;
	    p.ebx = ebxAtFault;
	    p.edx = edx;
	    p.eax = eaxAtFault;
	    // 46 is the offset of the branch itself, two bytes before the end of the block.
	    p.eip += 46;
	    p.handleProtectedModeException(e);
	    return 16;
	}
	// The remaining four compare flags are computed here only on the path that did not throw; the
	// catch above computes its own copies.
	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, ecx);
	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ecx, minuend);
	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// Final write-back: flags first, then eip and the general registers. ecx, ebp and esp are left
	// as they were on entry.
	p.setOverflowFlag(oflag);
	p.setSignFlag(sflag);
	p.setZeroFlag(zflag);
	p.setAuxiliaryCarryFlag(aflag);
	p.setParityFlag(pflag);
	p.setCarryFlag(cflag);
	// eip is either nextEip or the loop target chosen by the branch. Unlike in the handlers, it is
	// assigned here, not incremented.
	p.eip = eip;
	p.edi = ediWithDi;
	p.esi = esi;
	p.ebx = ebxPlus2;
	p.edx = edx;
	p.eax = eaxPlusEsi;
	return 16;
    }
    /**
     * Byte length of the guest code. It equals the last entry of getPositions and the length
     * passed when computing nextEip.
     */
    public int getX86Length()
    {
	return 48;
    }
    /**
     * Number of guest instructions in the block. getPositions holds exactly this many distinct
     * values, and execute returns the same 16.
     */
    public int getX86Count()
    {
	return 16;
    }
    public int[] getMicrocodes()
    {
	// mc has 88 entries, the same length as the array getPositions returns, so index i in one
	// lines up with index i in the other. A new array is built on each call, so a caller that
	// modifies the returned array does not affect later calls.
	int[] mc = new int[88];
	mc[0] = 241;
	mc[1] = 168;
	mc[2] = 0;
	mc[3] = 353;
	mc[4] = 155;
	mc[5] = 5;
	mc[6] = 311;
	mc[7] = 3;
	mc[8] = 8;
	mc[9] = 169;
	mc[10] = 200;
	mc[11] = 0;
	mc[12] = 5;
	mc[13] = 311;
	mc[14] = 3;
	mc[15] = 16;
	mc[16] = 169;
	mc[17] = 206;
	mc[18] = 0;
	mc[19] = 152;
	mc[20] = 222;
	mc[21] = 20;
	mc[22] = 155;
	mc[23] = 202;
	mc[24] = 5;
	mc[25] = 311;
	mc[26] = 3;
	mc[27] = 4;
	mc[28] = 169;
	mc[29] = 200;
	mc[30] = 0;
	mc[31] = 152;
	mc[32] = 223;
	mc[33] = 20;
	mc[34] = 155;
	mc[35] = 202;
	mc[36] = 5;
	mc[37] = 311;
	mc[38] = 3;
	mc[39] = 20;
	mc[40] = 169;
	mc[41] = 206;
	mc[42] = 0;
	mc[43] = 14;
	mc[44] = 229;
	mc[45] = 0;
	mc[46] = 324;
	mc[47] = 79;
	mc[48] = 207;
	mc[49] = 0;
	mc[50] = 199;
	mc[51] = 223;
	mc[52] = 20;
	mc[53] = 200;
	mc[54] = 202;
	mc[55] = 14;
	mc[56] = 310;
	mc[57] = 9;
	mc[58] = 47;
	mc[59] = 0;
	mc[60] = 199;
	mc[61] = 168;
	mc[62] = 2;
	mc[63] = 20;
	mc[64] = 200;
	mc[65] = 202;
	mc[66] = 220;
	mc[67] = 54;
	mc[68] = 209;
	mc[69] = 170;
	mc[70] = 53;
	mc[71] = 14;
	mc[72] = 307;
	mc[73] = 21;
	mc[74] = 0;
	mc[75] = 152;
	mc[76] = 272;
	mc[77] = 20;
	mc[78] = 155;
	mc[79] = 202;
	mc[80] = 220;
	mc[81] = 219;
	mc[82] = 16;
	mc[83] = 167;
	mc[84] = 2;
	mc[85] = 8;
	mc[86] = -16;
	mc[87] = 105;
	return mc;
    }
    public int[] getPositions()
    {
	// pos pairs with the microcode array entry by entry. Its values never decrease, run from 3 to
	// 48, and form sixteen runs of equal values, one per instruction. The eip increments used by
	// execute's handlers (3, 7, 13, 19, 32, 39 and 46) all appear among them.
	int[] pos = new int[88];
	pos[0] = 3;
	pos[1] = 3;
	pos[2] = 3;
	pos[3] = 3;
	pos[4] = 3;
	pos[5] = 7;
	pos[6] = 7;
	pos[7] = 7;
	pos[8] = 7;
	pos[9] = 7;
	pos[10] = 7;
	pos[11] = 7;
	pos[12] = 11;
	pos[13] = 11;
	pos[14] = 11;
	pos[15] = 11;
	pos[16] = 11;
	pos[17] = 11;
	pos[18] = 11;
	pos[19] = 13;
	pos[20] = 13;
	pos[21] = 13;
	pos[22] = 13;
	pos[23] = 13;
	pos[24] = 17;
	pos[25] = 17;
	pos[26] = 17;
	pos[27] = 17;
	pos[28] = 17;
	pos[29] = 17;
	pos[30] = 17;
	pos[31] = 19;
	pos[32] = 19;
	pos[33] = 19;
	pos[34] = 19;
	pos[35] = 19;
	pos[36] = 23;
	pos[37] = 23;
	pos[38] = 23;
	pos[39] = 23;
	pos[40] = 23;
	pos[41] = 23;
	pos[42] = 23;
	pos[43] = 30;
	pos[44] = 30;
	pos[45] = 30;
	pos[46] = 30;
	pos[47] = 30;
	pos[48] = 30;
	pos[49] = 30;
	pos[50] = 32;
	pos[51] = 32;
	pos[52] = 32;
	pos[53] = 32;
	pos[54] = 32;
	pos[55] = 35;
	pos[56] = 35;
	pos[57] = 35;
	pos[58] = 35;
	pos[59] = 35;
	pos[60] = 38;
	pos[61] = 38;
	pos[62] = 38;
	pos[63] = 38;
	pos[64] = 38;
	pos[65] = 38;
	pos[66] = 39;
	pos[67] = 39;
	pos[68] = 39;
	pos[69] = 39;
	pos[70] = 42;
	pos[71] = 42;
	pos[72] = 42;
	pos[73] = 42;
	pos[74] = 42;
	pos[75] = 44;
	pos[76] = 44;
	pos[77] = 44;
	pos[78] = 44;
	pos[79] = 44;
	pos[80] = 46;
	pos[81] = 46;
	pos[82] = 46;
	pos[83] = 46;
	// The last run, value 48, belongs to the instruction starting at 46, the branch whose handler
	// adds 46 to eip.
	pos[84] = 48;
	pos[85] = 48;
	pos[86] = 48;
	pos[87] = 48;
	return pos;
    }
}
