/*
 * Runs five x86 instructions in protected mode as one block. Two dword loads from fixed DS offsets
 * feed EAX and EDX, EAX is added to itself, EDX is ANDed with itself to set flags, and a
 * conditional jump picks the next EIP. Intermediate values stay in locals and are written to the
 * Processor only at the end. That lets each try/catch commit exactly the instructions that
 * finished before a ProcessorException, then hand the fault to handleProtectedModeException. The
 * accessor methods report the block's byte length, instruction count and the per-step arrays used
 * by the base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// PROTECTED MODE
public class FAST_PM__817521875 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{ 
	public int execute(Processor cpu) 
	{
		// Returned on every path, fault paths included, so each exit reports five instructions for
		// this block.
		int x86Count = 5; 

		Segment ds = cpu.ds;
		// DS is read once into a local and reused for both loads, so both see the same segment
		// object.
		Segment seg_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The first load's effective address is the absolute offset 0x2201E8 in DS, built from a
		// starting address of 0 with no base register.
		int addr_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201E8);
		int reg_i2;
		try {
			// Can throw ProcessorException; the value is held in reg_i2 and only becomes EAX
			// later, so a fault here leaves the processor untouched.
			reg_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_i2, addr_i2);
		}
		catch (ProcessorException e)
		{
			// fault on the first instruction: nothing committed yet
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x2201E8);
			// Adding 0 leaves EIP on the first instruction, so the fault is reported at the
			// instruction that raised it.
			cpu.eip += 0;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}

		Segment seg_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
		// The second load uses offset 0x2201B8 and builds its address on the value of
		// addr0_nef_MEM_RESET rather than the literal 0 used above.
		int addr_i4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201B8);
		int reg_i4;
		try {
			// A fault here comes after the first instruction completed, so the handler below must
			// still write that instruction's EAX result.
			reg_i4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg_i3, addr_i4);
		}
		catch (ProcessorException e)
		{
			// commit the first instruction's EAX load, then raise
			int eax_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_i2);
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x2201B8);
			cpu.eax = eax_i2;
			// 5 is where the first group of entries in getPositions ends, so EIP moves past the
			// completed load onto the faulting second one.
			cpu.eip += 5;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}

		int reg_i5 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_i2);
		int reg_i6 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg_i5);
		int reg_i7 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(reg_i5);
		// EAX is stored and read back as both operands, so reg_i8 is EAX+EAX; for example, a
		// loaded 0x40000000 gives 0x80000000. Nothing from here to the jump can fault, so these
		// values are only computed into locals.
		int reg_i8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg_i6, reg_i7);
		int reg_i9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_i8);
		int edx_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg_i4);

		Segment cs = cpu.cs;
		// The fall-through EIP is the block start plus its full 21-byte length, and the jump below
		// is computed relative to that.
		int eip_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
		int imm_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(123);
		// EDX is ANDed with itself, so the result equals the loaded EDX value, and zflag_i2 is set
		// only when that value is 0. For example, a loaded 0 sets it and 7 clears it; this flag is
		// the condition the jump tests.
		int and_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_i2), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_i2));
		boolean zflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and_i2);
		int eip_i3;
		try {
			// The jump takes CS, the fall-through EIP, the immediate 123 and the zero flag, and it
			// can raise ProcessorException, so it gets its own handler.
			eip_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, eip_i2, imm_i2, zflag_i2);
		}
		catch (ProcessorException e)
		{
			// fault on the jump: commit everything before it
			int eax_i3 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg_i8);
			boolean cflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
			boolean pflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_i2);
			boolean aflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg_i8, reg_i7, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg_i6));
			boolean sflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and_i2);
			boolean oflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
			org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
			cpu.setOverflowFlag(oflag_i2);
			cpu.setSignFlag(sflag_i2);
			cpu.setZeroFlag(zflag_i2);
			cpu.setAuxiliaryCarryFlag(aflag_i2);
			cpu.setParityFlag(pflag_i2);
			cpu.setCarryFlag(cflag_i2);
			cpu.edx = edx_i2;
			cpu.eax = eax_i3;
			// 15 covers the two loads, the add and the AND, leaving EIP on the jump; the flags and
			// registers written above are those instructions' results.
			cpu.eip += 15;
			cpu.handleProtectedModeException(e);
			return x86Count;
		}

		boolean cflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		boolean pflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_i2);
		// Auxiliary carry is derived from the add's result and operands (reg_i8, reg_i7, reg_i6).
		// Parity and sign come from the AND result, and carry and overflow come from
		// BITWISE_FLAGS_O32 with no input.
		boolean aflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg_i8, reg_i7, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg_i6));
		boolean sflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and_i2);
		boolean oflag_i2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		// Flags, EIP, EDX and EAX are written only now that every step that can fault has passed;
		// EIP takes the jump's result rather than an increment.
		cpu.setOverflowFlag(oflag_i2);
		cpu.setSignFlag(sflag_i2);
		cpu.setZeroFlag(zflag_i2);
		cpu.setAuxiliaryCarryFlag(aflag_i2);
		cpu.setParityFlag(pflag_i2);
		cpu.setCarryFlag(cflag_i2);
		cpu.eip = eip_i3;
		cpu.edx = edx_i2;
		cpu.eax = reg_i9;
		return x86Count;
	}

	/**
	 * Matches the 21 passed to EIP_UPDATE in execute.
	 */
	public int getX86Length() { return 21;}
	/**
	 * Matches x86Count in execute.
	 */
	public int getX86Count() { return 5;}
	/**
	 * Has one entry per step, 25 in all, the same count as getPositions.
	 */
	public int []getMicrocodes() {
	return new int [] {
14,
229,
488,
169,
155,
0,
14,
229,
440,
169,
209,
0,
152,
192,
20,
155,
202,
220,
217,
57,
191,
2,
255,
123,
417,
};	}
	/**
	 * Entries never decrease, running through 5, 11, 13, 15 and 21; the last equals getX86Length,
	 * and 5 and 15 are the EIP offsets the fault handlers add.
	 */
	public int []getPositions() {
	return new int [] {
5,
5,
5,
5,
5,
5,
11,
11,
11,
11,
11,
11,
13,
13,
13,
13,
13,
15,
15,
15,
15,
21,
21,
21,
21,
};	}
}
