/*
 * Runs a fixed 13-byte run of five x86 instructions as one protected-mode block: a dword load from
 * DS at a fixed offset, an OR of EDX with EAX, a dword store to DS at the loaded value, an AND of
 * ECX with itself and a conditional jump. Results stay in locals and reach the Processor (flags,
 * EIP, EDX, EAX) only at the end. Each step that can throw ProcessorException has a handler that
 * writes back the state reached so far, moves EIP to an offset inside the block and passes the
 * exception on. The four getters describe the same block: two parallel 24-entry arrays, its byte
 * length and its instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_199862143 extends ProtectedModeTemplateBlock{
    public int execute(Processor cpu) {
	// tempx is the instruction count, equal to getX86Count, and every exit returns it; the first
	// handler also derives its EIP advance from it.
	int tempx = 5;
	Segment ds;
	Segment tempy;
	int tempz;
	int temp0;
	int temp1;
	int temp2;
	int temp3;
	int temp4;
	boolean ctemp;
	boolean otemp;
	boolean stemp;
	boolean ztemp;
	boolean ptemp;

	ds = cpu.ds;
	// The DS reference captured in ds is reused for the later store, so both memory accesses use
	// the segment as it was on entry.
	tempy = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	tempz = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
	try {
	    // This read is the first step that can throw; its handler rebuilds EDX OR EAX from the
	    // live registers for PF, ZF and SF, takes CF and OF from the bitwise helpers, and commits
	    // them with the new EDX.
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempy, tempz);
	}
	catch(ProcessorException pe) {
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    temp3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp0);
	    ctemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    ptemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    ztemp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    stemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    otemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    tempz = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
	    cpu.setOverflowFlag(otemp);
	    cpu.setSignFlag(stemp);
	    cpu.setZeroFlag(ztemp);
	    cpu.setParityFlag(ptemp);
	    cpu.setCarryFlag(ctemp);
	    cpu.edx = temp3;
	    // tempx - 3 is 5 - 3 = 2, the first offset listed in getPositions.
	    cpu.eip += (tempx - 3);
	    cpu.handleProtectedModeException(pe);
	    return tempx;
	}
	// temp2 keeps the loaded dword; it becomes EAX and, through the address helpers, the offset of
	// the store.
	temp2 = temp0;
	tempy = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The address is reset before EAX is added so that the store offset is the loaded value alone,
	// not the earlier fixed offset.
	tempz = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	temp2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp2);
	tempz = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempz, temp2);
	temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	// temp3 holds the new EDX value and is written to cpu.edx on every exit.
	temp3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp0);
	// The value to store is reloaded from temp3, so memory receives the OR result.
	temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp3);
	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempy, tempz, temp0);
	}
	catch(ProcessorException pe) {
	    // The flags here are recomputed from the live registers the same way as in the first
	    // handler.
	    ctemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    ptemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    ztemp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	    temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
	    temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(temp0, temp1);
	    stemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp0);
	    otemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    tempz = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    tempz = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(tempz, temp2);
	    cpu.setOverflowFlag(otemp);
	    cpu.setSignFlag(stemp);
	    cpu.setZeroFlag(ztemp);
	    cpu.setParityFlag(ptemp);
	    cpu.setCarryFlag(ctemp);
	    cpu.edx = temp3;
	    cpu.eax = temp2;
	    // 7 is the second offset in getPositions; EAX is committed here too because the load has
	    // already succeeded.
	    cpu.eip += 7;
	    cpu.handleProtectedModeException(pe);
	    return tempx;
	}
	tempy = cpu.cs;
	// tempz is the fall-through EIP, 13 bytes past the block start, the same value as
	// getX86Length.
	tempz = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
	// 29 is the immediate passed to the jump helper as its 8-bit displacement.
	temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
	temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	temp4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
	// ECX AND ECX equals ECX, so the zero flag depends only on ECX; ECX itself is never written
	// back.
	temp1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp1, temp4);
	ztemp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp1);
	try {
	    // The helper picks the next EIP from the fall-through value, the displacement and ZF; on
	    // the normal path its result becomes cpu.eip.
	    tempz = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tempy, tempz, temp0, ztemp);
	}
	catch(ProcessorException pe) {
	    ctemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    // PF and SF come from temp1, the AND result, matching the normal path below.
	    ptemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp1);
	    stemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp1);
	    otemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    tempz = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(otemp);
	    cpu.setSignFlag(stemp);
	    cpu.setZeroFlag(ztemp);
	    cpu.setParityFlag(ptemp);
	    cpu.setCarryFlag(ctemp);
	    cpu.edx = temp3;
	    cpu.eax = temp2;
	    // 11 is the fourth offset in getPositions.
	    cpu.eip += 11;
	    cpu.handleProtectedModeException(pe);
	    return tempx;
	}
	// The same flag derivation as the handler above; the flags are then committed together with
	// EIP, EDX and EAX.
	ctemp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	ptemp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp1);
	stemp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp1);
	otemp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(otemp);
	cpu.setSignFlag(stemp);
	cpu.setZeroFlag(ztemp);
	cpu.setParityFlag(ptemp);
	cpu.setCarryFlag(ctemp);
	cpu.eip = tempz;
	cpu.edx = temp3;
	cpu.eax = temp2;
	return tempx;
    }

    public int getX86Length()
    {
        // 13 equals the last entry of getPositions and the fall-through offset used in execute.
        return 13;
    }

 public int getX86Count()
    {
        // 5 equals tempx in execute and the number of distinct offsets in getPositions.
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Index-aligned with getPositions: entry i here is paired with entry i there, so both
        // arrays must keep the same length and order.
        int[] temp = new int[24];
        temp[0] = 220;
        temp[1] = 192;
        temp[2] = 84;
        temp[3] = 209;
        temp[4] = 191;
        temp[5] = 14;
        temp[6] = 229;
        temp[7] = 1900;
        temp[8] = 169;
        temp[9] = 155;
        temp[10] = 0;
        temp[11] = 220;
        temp[12] = 14;
        temp[13] = 307;
        temp[14] = 161;
        temp[15] = 0;
        temp[16] = 203;
        temp[17] = 219;
        temp[18] = 57;
        temp[19] = 191;
        temp[20] = 2;
        temp[21] = 8;
        temp[22] = 29;
        temp[23] = 23;
        return temp;
    }

    public int[] getPositions()
    {
        // The offsets never decrease and fall into five groups ending at 2, 7, 9, 11 and 13, so
        // the instructions are 2, 5, 2, 2 and 2 bytes long. This agrees with getX86Count and
        // getX86Length, and 2, 7 and 11 are the EIP advances in execute's handlers.
        int[] temp = new int[24];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 2;
        temp[5] = 7;
        temp[6] = 7;
        temp[7] = 7;
        temp[8] = 7;
        temp[9] = 7;
        temp[10] = 7;
        temp[11] = 9;
        temp[12] = 9;
        temp[13] = 9;
        temp[14] = 9;
        temp[15] = 9;
        temp[16] = 11;
        temp[17] = 11;
        temp[18] = 11;
        temp[19] = 11;
        temp[20] = 13;
        temp[21] = 13;
        temp[22] = 13;
        temp[23] = 13;
        return temp;
    }

}
