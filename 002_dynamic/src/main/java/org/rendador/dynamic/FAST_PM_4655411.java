/*
 * Runs a fixed sequence of seven protected-mode x86 instructions, 21 bytes long, as one
 * straight-line Java method on a Processor. execute reads a stack operand and pushes a return
 * address. It also computes new EAX, EDX and EBX values and a jump target through
 * ProtectedModeUCodeStaticMethods helpers, and writes flags and registers back to cpu only after
 * every helper has returned. Each of the two catch blocks commits the work done before the point
 * it covers, moves cpu.eip by that many bytes and passes the exception to
 * cpu.handleProtectedModeException. getMicrocodes and getPositions return parallel 33-entry
 * tables, and getX86Length and getX86Count repeat the constants execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so every value lives in execute's locals until it is copied into cpu.
 */
public class FAST_PM_4655411 extends ProtectedModeTemplateBlock {
    /**
     * Returns 7, the instruction count, on the normal path and on both exception paths, so the
     * caller gets the same count whether or not a fault was handled.
     */
    @Override
    public int execute(Processor cpu) 
    {
    	int count = 7;
    	Segment ss;
    	// ss keeps the stack segment for the later push and stack pointer update, while seg0 is
    	// the segment the dword read below uses.
    	Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
    	int esp;
    	// The address is ESP plus 8. The original esp is kept in a local because the call needs it
    	// later, and cpu.esp is not changed until the very end.
    	int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
    			esp = cpu.esp), 8);
    	int loaded;
    	// This read comes before any state change, so its handler leaves eip where it is (an
    	// advance of 0) and writes nothing else to cpu.
    	try {
    		loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    	} catch (ProcessorException e) {
    		ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
    				esp), 8);
    		cpu.eip += 0;
    		cpu.handleProtectedModeException(e);
    		return count;
    	}
    	int reg4 = loaded;
    	// The address just past the block, cpu.eip plus 21. It is pushed as the return address and
    	// passed with the offset -85713 to compute the call target.
    	int eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);

    	int eax;
    	int reg0;
    	int reg1;
    	int dec;
    	int edx;
    	int ebx;
    	int newEsp;
    	int newEip;
    	// No step in this block assigns a cpu field, so if any helper throws, the catch can redo
    	// the register work without undoing anything.
    	try {
    		// push the return address for the call
    		ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip_eip);
    		eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2338736));
    		// EDX becomes the loaded dword plus ECX, minus 1. reg0 and reg1 keep the two addends
    		// and dec keeps the decremented value, because the flag helpers need all three.
    		// Example: a loaded value of 10 and an ECX of 5 give an EDX of 14.
    		edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4)),
    				reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))))));
    		// EBX becomes the dword read at an address built from ESI and EBP, minus 1. This read
    		// is a second step in the block that can throw.
    		ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
    				cpu.esi), cpu.ebp))))));
    		// The new ESP and EIP are only computed here. They are held in locals until every
    		// other step has finished.
    		newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
    		newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
    				eip_eip,
    				ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-85713));
    	} catch (ProcessorException e) {
    		// This handler redoes the EAX, EDX and EBX steps, builds the flags and commits them.
    		// It then advances eip by 16, the position value of the group just before the last one
    		// in getPositions.
    		eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2338736));
    		edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dec = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4)),
    				reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx))))));
    		ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
    				cpu.esi), cpu.ebp))))));

    		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
    				ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
    		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(dec);
    		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(dec);
    		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(dec);
    		boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(dec);
    		boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(dec);

    		ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    		cpu.setOverflowFlag(oflag);
    		cpu.setSignFlag(sflag);
    		cpu.setZeroFlag(zflag);
    		cpu.setAuxiliaryCarryFlag(aflag);
    		cpu.setParityFlag(pflag);
    		cpu.setCarryFlag(cflag);

    		cpu.ebx = ebx;
    		cpu.edx = edx;
    		cpu.eax = eax;

    		// eip moves 16 bytes forward, while esp keeps its old value because newEsp is never
    		// written on this path.
    		cpu.eip += 16;
    		cpu.handleProtectedModeException(e);

    		return count;
    	}

    	// CF comes from the ADD helper on reg1 and reg0. Parity, auxiliary, zero, sign and
    	// overflow all come from dec, the decremented EDX value.
    	boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
    			ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
    	boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(dec);
    	boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(dec);
    	boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(dec);
    	boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(dec);
    	boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(dec);

    	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    	cpu.setOverflowFlag(oflag);
    	cpu.setSignFlag(sflag);
    	cpu.setZeroFlag(zflag);
    	cpu.setAuxiliaryCarryFlag(aflag);
    	cpu.setParityFlag(pflag);
    	cpu.setCarryFlag(cflag);

    	// eip and esp are committed together only here, after the push and both memory reads have
    	// succeeded.
    	cpu.eip = newEip;
    	cpu.esp = newEsp;
    	cpu.ebx = ebx;
    	cpu.edx = edx;
    	cpu.eax = eax;

    	return count;
    }

    /**
     * Must agree with the 21 passed to the eip update in execute and with the last value in
     * getPositions.
     */
    public int getX86Length()
    { return 21; }

    /**
     * Same value as count in execute.
     */
    public int getX86Count()
    { return 7; }

    @Override
    public int[] getMicrocodes() 
    {
    	// 33 entries, the same length as the array from getPositions.
    	int[] microcodes = new int[33];

    	microcodes[0] = 5;
    	microcodes[1] = 311;
    	microcodes[2] = 3;
    	microcodes[3] = 8;
    	microcodes[4] = 169;
    	microcodes[5] = 209;
    	microcodes[6] = 0;
    	microcodes[7] = 255;
    	microcodes[8] = -20560;
    	microcodes[9] = 155;
    	microcodes[10] = 14;
    	microcodes[11] = 313;
    	microcodes[12] = 312;
    	microcodes[13] = 79;
    	microcodes[14] = 200;
    	microcodes[15] = 0;
    	microcodes[16] = 220;
    	microcodes[17] = 219;
    	microcodes[18] = 20;
    	microcodes[19] = 209;
    	microcodes[20] = 202;
    	microcodes[21] = 199;
    	microcodes[22] = 77;
    	microcodes[23] = 200;
    	microcodes[24] = 642;
    	microcodes[25] = 220;
    	microcodes[26] = 77;
    	microcodes[27] = 209;
    	microcodes[28] = 642;
    	microcodes[29] = 2;
    	microcodes[30] = 255;
    	microcodes[31] = -20177;
    	microcodes[32] = 472;

    	return microcodes;
    }

    @Override
    public int[] getPositions() 
    {
    	// The values never decrease and end at 21, the block length. They form seven runs of equal
    	// values, one for each instruction counted by getX86Count.
    	int[] positions = new int[33];
    	int offset = 0;

    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 4;
    	positions[offset++] = 9;
    	positions[offset++] = 9;
    	positions[offset++] = 9;
    	positions[offset++] = 12;
    	positions[offset++] = 12;
    	positions[offset++] = 12;
    	positions[offset++] = 12;
    	positions[offset++] = 12;
    	positions[offset++] = 12;
    	positions[offset++] = 14;
    	positions[offset++] = 14;
    	positions[offset++] = 14;
    	positions[offset++] = 14;
    	positions[offset++] = 14;
    	positions[offset++] = 15;
    	positions[offset++] = 15;
    	positions[offset++] = 15;
    	positions[offset++] = 15;
    	positions[offset++] = 16;
    	positions[offset++] = 16;
    	positions[offset++] = 16;
    	positions[offset++] = 16;
    	positions[offset++] = 21;
    	positions[offset++] = 21;
    	positions[offset++] = 21;
    	positions[offset++] = 21;

    	return positions;
    }
}
