/*
 * Runs 11 protected-mode x86 instructions spanning 28 bytes as one precompiled block: four
 * register pushes, a chain of dword loads into edx through eax, a dword store of zero, a copy of
 * eax into ebx, and a test of edx feeding a conditional jump. Working values stay in locals, and
 * the cpu registers, flags and eip are written only at the end. Each memory access or jump sits in
 * its own try. Its catch writes back just the state of the instructions already finished, moves
 * eip to the start of the faulting instruction, passes the exception to
 * handleProtectedModeException and returns. The getter methods describe the block's size,
 * instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__506934742 extends ProtectedModeTemplateBlock {
    /**
     * Every path, normal or faulting, returns ret_val. A fault still reports 11, with eip showing
     * where execution actually stopped.
     */
    public int execute(Processor cpu) {
	// In this method x86_count holds the pending esp value, not an instruction count.
	int x86_count, eip_temp, esp_temp; int ret_val, temp, temp2, temp3, temp4, temp5; Segment seg, seg2, seg3; boolean tempb4, cflag, pflag, sflag, oflag; int addr;

	ret_val = 11;

	
/* push ebx */  seg = cpu.ss; temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
	   // Until a handler or the final commit runs, cpu.esp stays at its entry value, and pushes
	   // move only this local copy.
	   x86_count = cpu.esp;

	   try {
	   // Each push writes through the current x86_count, and its esp decrement is computed at the
	   // start of the next instruction. This keeps x86_count showing only the pushes whose writes
	   // succeeded.
	   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp, x86_count);
	   } catch (ProcessorException e) {
	        // A fault in the first instruction leaves every register unchanged, so eip stays at
	        // the block's start.
	        cpu.eip += 0;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* push ecx */  temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
	   x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);

	   try {
	   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp, x86_count);
	   } catch (ProcessorException e) {
	        // Exactly one push has completed here, so the esp holding that decrement is committed
	        // and eip points one byte in, at the second push.
	        cpu.esp = x86_count;
	        cpu.eip += 1;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* push edx */  temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
	   x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);

	   try {
	   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp, x86_count);
	   } catch (ProcessorException e) {
	        cpu.esp = x86_count;
	        cpu.eip += 2;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* push esi */  temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
	   x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);

	   try {
	   ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, temp, x86_count);
	   } catch (ProcessorException e) {
	        cpu.esp = x86_count;
	        cpu.eip += 3;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* mov edx, [eax+52] */  seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds); addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
	   // The effective address is eax plus 52; with eax = 0x1000 the load reads ds:0x1034.
	   addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 52);

	   try {
	   temp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr);
	   } catch (ProcessorException e) {
		// When this load faults, the committed state already treats all four pushes and ebx = eax
		// as finished: ebx takes eax and esp takes the fourth push's decrement. eip then points at
		// offset 6, where the load begins. temp2 is recomputed here but never read.
		temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp2);
		x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);
		temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
		temp2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp2, 52);
	        cpu.esp = x86_count;
	        cpu.eip += 6;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* mov dword [eax+128], 0 */
	   seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds); addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr, cpu.eax);
	   // The 128 displacement is added as a dword immediate, while the earlier 52 used a byte
	   // immediate.
	   addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr, 128);
	   temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);

	   try {
	   ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2, addr, temp3);
	   } catch (ProcessorException e) {
	        // The load from [eax+52] finished, so edx receives its value along with the ebx and
	        // esp updates of the earlier handler.
	        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
		temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp4);
		x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);
		temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
		temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(temp4, 128);
        	cpu.esp = x86_count;
        	cpu.eip += 9;
		cpu.handleProtectedModeException(e);
		return ret_val;

		}

/* mov edx, [edx] */  seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds); addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	   // The address base is the edx value just loaded from [eax+52], taken from temp, because
	   // cpu.edx has not been written yet.
	   temp2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
	   addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr, temp2);

	   try {
	   temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr);
	   } catch (ProcessorException e) {
	        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
		temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp4);
		x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);
		temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		addr = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp);
			temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(temp4, addr);
        	cpu.esp = x86_count;
        	// The store at offset 9 occupies ten bytes, so this load starts at offset 19.
        	cpu.eip += 19;
		cpu.handleProtectedModeException(e);
		return ret_val;

		}

/* mov edx, [edx+22] */  temp3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp2);
	   // temp2 holds the value read from [edx], which becomes the new base; with temp2 = 0x2000
	   // the next read is ds:0x2016.
	   seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds); addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr, temp3);
	   addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, 22);

	   try {
	   temp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr);
	   } catch (ProcessorException e) {
	        // Only the edx value read from [edx] is committed, because this faulting load would
	        // have overwritten it.
	        cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp2);
		temp4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp4);
		x86_count = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);
		temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		addr = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp2);
			temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(temp4, addr);
		temp4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp4, 22);
        	cpu.esp = x86_count;
        	cpu.eip += 21;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

/* mov ebx, eax; the last push's esp update is deferred to here */  temp4 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3);
	    // temp5 becomes the new ebx and esp_temp the esp after the fourth push. Both are committed
	    // only after the jump succeeds or faults.
	    temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
	    temp5 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp5);
	    esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);

/* test edx, edx; jz */  seg3 = cpu.cs; eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 28);
	    // 29 is passed to the conditional jump as its displacement operand.
	    temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
	    temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp4);
	    temp3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp4);
	    // ANDing edx with itself leaves it unchanged. The zero flag is true only when edx is 0,
	    // for example when [edx+22] read 0.
	    temp2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp2, temp3);
	    tempb4 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp2);

	   try {
	   // The new eip is chosen from the zero flag computed above. The call may throw, and then the
	   // branch is not taken.
	   eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg3, eip_temp, temp, tempb4);
	   } catch (ProcessorException e) {
		// The test has finished by this point, so its flags are committed with ebx, edx and esp.
		// eip points at offset 26, where the jump begins.
		temp5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
		temp5 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp5);
		esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, x86_count);
		cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
		pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp2);
		sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp2);
		oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
		addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
		cpu.setOverflowFlag(oflag);
		cpu.setSignFlag(sflag);
		cpu.setZeroFlag(tempb4);
		cpu.setParityFlag(pflag);
		cpu.setCarryFlag(cflag);

	        cpu.esp = esp_temp;
	        cpu.ebx = temp5;
	        cpu.edx = temp4;
	        cpu.eip += 26;
		cpu.handleProtectedModeException(e);
		return ret_val;
		}

	    // Carry and overflow take no operand because test always clears them under x86 rules.
	    // Parity and sign depend on the ANDed value.
	    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp2);
	    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp2);
	    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag);
	    cpu.setSignFlag(sflag);
	    cpu.setZeroFlag(tempb4);
	    cpu.setParityFlag(pflag);
	    cpu.setCarryFlag(cflag);

	    // Only here is eip replaced outright instead of advanced. eip_temp already holds either
	    // the fall-through address (eip + 28) or the branch target.
	    cpu.eip = eip_temp;
	    cpu.esp = esp_temp;
	    cpu.ebx = temp5;
	    cpu.edx = temp4;
	return ret_val;

    }
    /**
     * Bytes of x86 code covered, matching the 28 added to eip on the fall-through path.
     */
    public int getX86Length() { return 28; }
    /**
     * Number of x86 instructions in the block, the same value execute returns.
     */
    public int getX86Count() { return 11; }
    /**
     * Returns a fresh 45-entry array that pairs index by index with getPositions, so both must
     * keep the same length and order.
     */
    public int[] getMicrocodes() {
	int[] codes = new int[45];
	codes[0] = 0x00c7;
	codes[1] = 0x0202;
	codes[2] = 0x00cb;
	codes[3] = 0x0202;
	codes[4] = 0x00dc;
	codes[5] = 0x0202;
	codes[6] = 0x00cc;
	codes[7] = 0x0202;
	codes[8] = 0x0098;
	codes[9] = 0x00c8;
	codes[10] = 0x000e;
	codes[11] = 0x0133;
	codes[12] = 0x0003;
	codes[13] = 0x0034;
	codes[14] = 0x00a9;
	codes[15] = 0x00d1;
	codes[16] = 0x0000;
	codes[17] = 0x00ff;
	codes[18] = 0x0000;
	codes[19] = 0x000e;
	codes[20] = 0x0133;
	codes[21] = 0x00e5;
	codes[22] = 0x0080;
	codes[23] = 0x00a1;
	codes[24] = 0x0000;
	codes[25] = 0x000e;
	codes[26] = 0x0135;
	codes[27] = 0x00a9;
	codes[28] = 0x00d1;
	codes[29] = 0x0000;
	codes[30] = 0x000e;
	codes[31] = 0x0135;
	codes[32] = 0x0003;
	codes[33] = 0x0016;
	codes[34] = 0x00a9;
	codes[35] = 0x00d1;
	codes[36] = 0x0000;
	codes[37] = 0x00dc;
	codes[38] = 0x00d9;
	codes[39] = 0x0039;
	codes[40] = 0x00bf;
	codes[41] = 0x0002;
	codes[42] = 0x0008;
	codes[43] = 0x001d;
	codes[44] = 0x002d;
	return codes;
    }
    /**
     * Each value is the byte offset at which the next instruction starts, counted from the block
     * start. For example, the seven entries equal to 9 give the offset the store's fault handler
     * adds to eip, and the final four equal the full length of 28.
     */
    public int[] getPositions() {
	int[] positions = new int[45];
	positions[0] = 1;
	positions[1] = 1;
	positions[2] = 2;
	positions[3] = 2;
	positions[4] = 3;
	positions[5] = 3;
	positions[6] = 4;
	positions[7] = 4;
	positions[8] = 6;
	positions[9] = 6;
	positions[10] = 9;
	positions[11] = 9;
	positions[12] = 9;
	positions[13] = 9;
	positions[14] = 9;
	positions[15] = 9;
	positions[16] = 9;
	positions[17] = 19;
	positions[18] = 19;
	positions[19] = 19;
	positions[20] = 19;
	positions[21] = 19;
	positions[22] = 19;
	positions[23] = 19;
	positions[24] = 19;
	positions[25] = 21;
	positions[26] = 21;
	positions[27] = 21;
	positions[28] = 21;
	positions[29] = 21;
	positions[30] = 24;
	positions[31] = 24;
	positions[32] = 24;
	positions[33] = 24;
	positions[34] = 24;
	positions[35] = 24;
	positions[36] = 24;
	positions[37] = 26;
	positions[38] = 26;
	positions[39] = 26;
	positions[40] = 26;
	positions[41] = 28;
	positions[42] = 28;
	positions[43] = 28;
	positions[44] = 28;
	return positions;
    }
}
