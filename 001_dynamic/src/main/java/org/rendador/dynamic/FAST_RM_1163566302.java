/*
 * Runs five guest steps as one compiled block against a Processor: four 16-bit memory loads from
 * DS into local copies of bx, cx, ax and dx, then a 16-bit call that pushes a return eip on the
 * stack and jumps. Every result stays in locals until the end, where eip, esp and the four
 * registers are written back together. Each risky step has its own handler, which writes back only
 * the registers loaded before it, advances eip to the failing step, passes the exception to the
 * processor and returns the step count. The microcode and position tables describe the same steps
 * for the surrounding block framework.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1163566302 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
	// Returned on every path, the handlers included; it equals getX86Count.
	int executionCount = 5;
        int bx, cx, ax, dx, esp;
	int eax, ebx, ecx, edx;
	int _temp_eip, _eip, _esp_val;
	int _address;
	ProcessorException _e;
	Segment ds, ss, _seg;

	// DS is read once, and the same segment feeds all four loads.
	ds = cpu.ds;
	_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 56);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);
	try
	    {
		bx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg, _address);
	    }
	catch(ProcessorException __ee)
	    {
		// A fault on the first load commits nothing, so eip stays at the block start.
		_e = __ee;
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 56);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);

		cpu.eip += 0;

		cpu.handleRealModeException(_e);
		return executionCount;
	    }
	_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 58);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);
	try
	    {
		cx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg, _address);
	    }
	catch(ProcessorException __ee)
	    {
		_e = __ee;
		// Only bx was loaded before this step, so only it is merged back; its value goes into the
		// low half of ebx through the store helper.
		ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 58);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);

		// Advances eip by 3, the position value of the first microcode group, so execution resumes
		// at the step that faulted.
		cpu.eip += 3;

		cpu.ebx = ebx;
		cpu.handleRealModeException(_e);
		return executionCount;
	    }
	_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 44);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);
	try
	    {
		ax = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg, _address);
	    }
	catch(ProcessorException __ee)
	    {
		_e = __ee;
		// Two loads have completed here (bx and cx), so both are committed and eip moves past them
		// by 6.
		ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
		ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 44);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);

		cpu.eip += 6;

		cpu.ebx = ebx;
		cpu.ecx = ecx;
		cpu.handleRealModeException(_e);
		return executionCount;
	    }
	_seg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 46);
	_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);
	try
	    {
		dx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg, _address);
	    }
	catch(ProcessorException __ee)
	    {
		_e = __ee;
		// After three loads, ax, cx and bx are committed with eip advanced by 9; dx is still
		// unloaded and is left alone.
		eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ax);
		ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
		ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
		_address = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_address, 46);
		RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_address);

		cpu.eip += 9;

		cpu.ebx = ebx;
		cpu.ecx = ecx;
		cpu.eax = eax;
		cpu.handleRealModeException(_e);
		return executionCount;
	    }
	// SS and ESP are read only now because the call is the first step to touch the stack.
	ss = cpu.ss;
	esp = cpu.esp;

	// The return eip is the block start plus 15, the length getX86Length reports, so the pushed
	// address points past the whole block.
	_temp_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
	try
	{
	    // The push happens before any register is committed, so if it faults cpu.esp and cpu.eip
	    // still hold their old values.
	    RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, _temp_eip);
	}
	catch(ProcessorException __ee)
	    {
		_e = __ee;
		eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ax);
		ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
		edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
		ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
		RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

		// All four loads succeeded, so all four registers are committed and eip moves to position
		// 12, the start of the call.
		cpu.eip += 12;

		cpu.ebx = ebx;
		cpu.edx = edx;
		cpu.ecx = ecx;
		cpu.eax = eax;
		cpu.handleRealModeException(_e);
		return executionCount;
	    }
	eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, ax);
	ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
	edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
	ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
	// The new esp and eip come from the same esp and _temp_eip that fed the push, which keeps the
	// stacked return address in step with the jump target.
	_esp_val = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
	_eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(_temp_eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5467));
	RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// Every state write happens here, after the last step that can throw, so an exception never
	// leaves a partial commit behind.
	cpu.eip = _eip;
	cpu.esp = _esp_val;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;

	return executionCount;
    }
    public int getX86Length()
    {
        return 15;
    }
    public int getX86Count()
    {
        return 5;
    }
    public int[] getMicrocodes()
    {
        // Holds 36 entries: four runs of eight for the loads and four for the call, matched one to
        // one with getPositions.
        return new int[]{ 0xe, 0x2b, 0x3, 0x38, 0x1, 0x9, 0xf, 0x0, 0xe, 0x2b, 0x3, 0x3a, 0x1, 0x9, 0x1d, 0x0, 0xe, 0x2b, 0x3, 0x2c, 0x1, 0x9, 0xc, 0x0, 0xe, 0x2b, 0x3, 0x2e, 0x1, 0x9, 0x2a, 0x0, 0x2, 0xd, 0x155b, 0x1c,  };
    }
    public int[] getPositions()
    {
        // Each run repeats the position reached at the end of its group (3, 6, 9, 12, 15); the
        // handlers advance eip by the value of the group before the failing one, or 0 for the
        // first.
        return new int[]{ 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x3, 0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x6, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0x9, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xc, 0xf, 0xf, 0xf, 0xf,  };
    }
    public String getDisplayString()
    {
	// Writes toString, then one "index: value" line per microcode in decimal.
	StringBuilder builder;
	int[] microcodes;

	builder = new StringBuilder();
	builder.append(this.toString());
	builder.append('\n');

	microcodes = getMicrocodes();
	for (int i = 0; i < microcodes.length; i++)
	{
	    builder.append(i);
	    builder.append(": ");
	    builder.append(microcodes[i]);
	    builder.append('\n');
	}

	return builder.toString();
    }

}
