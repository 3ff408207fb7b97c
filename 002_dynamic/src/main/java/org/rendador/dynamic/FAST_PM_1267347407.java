/*
 * Runs one fixed run of protected-mode x86 instructions against a Processor and reports how many
 * instructions and bytes that run covers. execute pushes ECX, ESI, EDI and EBP, XORs a value
 * loaded from EDX, stores a word through DS, then writes a return address to the stack and sets
 * EIP through a CALL helper. Each step that may raise ProcessorException sits in its own try. Its
 * catch commits the register and flag state reached so far, moves EIP to the faulting instruction,
 * passes the exception to handleProtectedModeException and returns. Until the final CALL, the
 * stack pointer is carried in the local add0 rather than written to cpu.esp, so every fault path
 * must write it back itself.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * getMicrocodes and getPositions describe the same block as data, and getX86Length and getX86Count
 * must agree with the constants used inside execute.
 */
public class FAST_PM_1267347407 extends ProtectedModeTemplateBlock{
    public int execute(Processor cpu) {
	// Returned on every exit, including after a fault, so callers always see 12 and never a count
	// of completed instructions.
	int x86Count = 12;
	Segment seg0;
	Segment seg1;
	int reg0,reg1,reg2;
	int add0,add1;
	try
	{
	    seg0 = cpu.ss;
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	    add0 = cpu.esp;
	    // The first push reads cpu.esp directly; later pushes chain from add0 so each one builds
	    // on the stack pointer left by the previous helper call.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, add0);
	}
	catch (ProcessorException e)
	{
	    // Adding 0 leaves EIP at the first instruction, which is the one that faulted here.
	    cpu.eip += 0;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	try
	{
	    seg0 = cpu.ss;
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
	    add1 = cpu.esp;
	    add0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, add1);
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, add0);
	}
	catch (ProcessorException e)
	{
	    // cpu.esp has not been touched yet, so the stack pointer carried in add0 is committed here
	    // before the handler runs.
	    cpu.esp = add0;
	    // The EIP offsets in these handlers (1, 2, 3, 15, 23) are the byte offsets of the faulting
	    // instruction within the block, each below the 28 from getX86Length.
	    cpu.eip += 1;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	try
	{
	    seg0 = cpu.ss;
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
	    // add1 takes the previous push's result so the next esp helper chains from it rather than
	    // from the stale cpu.esp.
	    add1 = add0;
	    add0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, add1);
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, add0);
	}
	catch (ProcessorException e)
	{
	    cpu.esp = add0;
	    cpu.eip += 2;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	try
	{
	    seg0 = cpu.ss;
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
	    add1 = add0;
	    add0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, add1);
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0, reg0, add0);
	}
	catch (ProcessorException e)
	{
	    cpu.esp = add0;
	    cpu.eip += 3;
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// Nothing from here to the store touches memory, so these steps need no handler of their own;
	// a fault at the store commits their results instead.
	seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	add1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2038268);
	int edx = cpu.edx;
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
	// xorResult is kept in its own variable because the parity, zero and sign flags are later
	// derived from it on every path.
	int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult));
	try
	{
	    // Stores reg0, freshly reloaded from the EDX result, to the DS segment at the immediate
	    // address built into add1.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, add1, reg0);
	}
	catch (ProcessorException e)
	{
	    // commit the register and flag state reached before the faulting instruction
	    cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
	    cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(xorResult);
	    // ESP is rebuilt by taking the pushed value from add0 and subtracting the immediate 4,
	    // matching the steps the normal path runs after the store.
	    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, add0));
	    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	    reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
	    cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg2);
	    cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
	    boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
	    boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2038268);
	    // 15 is the offset of the store, so after this update the handler sees EIP at the faulting
	    // instruction while the earlier registers hold their new values.
	    cpu.eip += 15;
	    // Flags are written only after all registers and EIP are set, just before the handler; the
	    // normal path uses the same flag order.
	    cpu.setOverflowFlag(flag5);
	    cpu.setSignFlag(flag4);
	    cpu.setZeroFlag(flag3);
	    cpu.setAuxiliaryCarryFlag(flag2);
	    cpu.setParityFlag(flag1);
	    cpu.setCarryFlag(flag0);
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0, add0));
	reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
	reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
	add0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg2);
	// add2 is EIP advanced by the full 28-byte block length, the address after the block, which
	// the CALL below writes to the stack as its return address.
	int add2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,28);
	try
	{
	    // The stack write comes first in this try, so if it faults none of the register stores
	    // below have run and the handler repeats them.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, add0, add2);
	    cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
	    // Order matters: ECX is stored on the line above, so EDX here reads the new ECX, not its
	    // value from before the block.
	    cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    cpu.esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, add0);
	    cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
	    seg1 = cpu.cs;
	    // The new EIP comes from the CALL helper given CS, the return address add2 and the
	    // immediate -444; nothing after this line changes EIP.
	    cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(seg1,add2,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-444));
	}
	catch (ProcessorException e)
	{
	    cpu.ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
	    cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
	    cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
	    cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
	    boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
	    boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	    boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    // Commits add0, the stack pointer before the return-address write, because the stack write
	    // did not complete.
	    cpu.esp = add0;
	    cpu.eip += 23;
	    cpu.setOverflowFlag(flag5);
	    cpu.setSignFlag(flag4);
	    cpu.setZeroFlag(flag3);
	    cpu.setAuxiliaryCarryFlag(flag2);
	    cpu.setParityFlag(flag1);
	    cpu.setCarryFlag(flag0);
	    cpu.handleProtectedModeException(e);
	    return x86Count;
	}
	// Flags are computed from values fixed earlier (xorResult, and reg0, reg1 and reg2 from the
	// ESP arithmetic) and applied last, after the CALL has set EIP.
	boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
	boolean flag3 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
	boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(flag5);
	cpu.setSignFlag(flag4);
	cpu.setZeroFlag(flag3);
	cpu.setAuxiliaryCarryFlag(flag2);
	cpu.setParityFlag(flag1);
	cpu.setCarryFlag(flag0);
	return x86Count;
    }

    /**
     * Must match the 28 passed to the EIP update in execute, since both describe how many bytes
     * the block spans.
     */
    public int getX86Length()
    {
	return 28;
    }

    /**
     * Must match the x86Count constant that execute returns.
     */
    public int getX86Count()
    {
	return 12;
    }

    public int[] getMicrocodes()
    {
	// Returns a new array on each call, so callers may change it freely; its 37 entries line up by
	// index with getPositions.
	int[] ret = new int[37];
	ret[0] = 203;
	ret[1] = 514;
	ret[2] = 204;
	ret[3] = 514;
	ret[4] = 208;
	ret[5] = 514;
	ret[6] = 241;
	ret[7] = 514;
	ret[8] = 240;
	ret[9] = 168;
	ret[10] = 4;
	ret[11] = 16;
	ret[12] = 256;
	ret[13] = 167;
	ret[14] = 152;
	ret[15] = 207;
	ret[16] = 220;
	ret[17] = 205;
	ret[18] = 199;
	ret[19] = 206;
	ret[20] = 220;
	ret[21] = 217;
	ret[22] = 41;
	ret[23] = 209;
	ret[24] = 191;
	ret[25] = 220;
	ret[26] = 14;
	ret[27] = 229;
	ret[28] = 6652;
	ret[29] = 161;
	ret[30] = 0;
	ret[31] = 203;
	ret[32] = 209;
	ret[33] = 2;
	ret[34] = 255;
	ret[35] = -444;
	ret[36] = 472;
	return ret;
    }

    public int[] getPositions()
    {
	// Each entry is a byte offset within the block, rising from 1 to 28, given for the microcode
	// at the same index of getMicrocodes.
	int[] ret = new int[37];
	ret[0] = 1;
	ret[1] = 1;
	ret[2] = 2;
	ret[3] = 2;
	ret[4] = 3;
	ret[5] = 3;
	ret[6] = 4;
	ret[7] = 4;
	ret[8] = 7;
	ret[9] = 7;
	ret[10] = 7;
	ret[11] = 7;
	ret[12] = 7;
	ret[13] = 7;
	ret[14] = 9;
	ret[15] = 9;
	ret[16] = 11;
	ret[17] = 11;
	ret[18] = 13;
	ret[19] = 13;
	ret[20] = 15;
	ret[21] = 15;
	ret[22] = 15;
	ret[23] = 15;
	ret[24] = 15;
	ret[25] = 21;
	ret[26] = 21;
	ret[27] = 21;
	ret[28] = 21;
	ret[29] = 21;
	ret[30] = 21;
	ret[31] = 23;
	ret[32] = 23;
	ret[33] = 28;
	ret[34] = 28;
	ret[35] = 28;
	ret[36] = 28;
	return ret;
    }

}
