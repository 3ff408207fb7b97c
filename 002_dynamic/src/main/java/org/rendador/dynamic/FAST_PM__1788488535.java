/*
 * Runs five x86 instructions as one block: a dword push of EDX onto the SS stack, a word load
 * through DS from a fixed address merged into DX, a decrement of EDX, an AND of DX with itself
 * that sets flags, and a branch whose target depends on the zero, sign and overflow results. EDX,
 * ESP, six flags and EIP are held in locals and stored into cpu at the end. A ProcessorException
 * at the push, the load or the branch commits what the earlier instructions produced, sets eip to
 * the faulting instruction's offset, and hands over to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1788488535 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
	int flags = 0;
	int oldEip = cpu.eip;
	int returnESP, returnEIP;

	Segment ss = cpu.ss;
	int edx = cpu.edx;
	int esp = cpu.esp;

	Segment loc_seg1_0 = ss;
	int loc_reg0_1 = reg0_nef_LOAD0_EDX_edx(edx);
	// ESP is read once at entry; both the push's write and every later ESP result use this value.
	int loc_addr1_2 = esp;
        try {
	    memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(loc_seg1_0, loc_reg0_1, loc_addr1_2);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The push is the first instruction, so a fault here changes nothing and eip stays at
            // offset 0.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 5;
        }
	Segment loc_seg1_10 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int loc_addr0_14 = addr0_nef_ADDR_ID_addr0_immediate(flags, 2037456);
	int loc_reg0_21;
try {
        loc_reg0_21 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loc_seg1_10, loc_addr0_14);
    } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // The word load faulted at offset 1. The push before it has already written the stack, so
        // its ESP change is committed, while EDX is still untouched.
        returnESP = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        addr0_nef_ADDR_ID_addr0_immediate(flags, 2037456);
        cpu.esp = returnESP;
        cpu.eip +=1;
        cpu.handleProtectedModeException(pe);
        return 5;
    }
	// The loaded word replaces only the low 16 bits of edx, and the decrement then works on the
	// full 32-bit value that results.
	int loc_reg0_23 = reg0_nef_DEC_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_DX_edx_reg0(edx, loc_reg0_21)));
	edx = edx_nef_STORE0_EDX_reg0(loc_reg0_23);	returnESP = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
	Segment cs = cpu.cs;
	int loc_reg0_41 = eip_nef_EIP_UPDATE_eip_x86length(oldEip, 14);
	int loc_reg0_0_65 = reg0_nef_LOAD0_IB_immediate(20);
	// DX is ANDed with itself, so the zero and sign results depend only on DX. The same AND result
	// also feeds the parity flag that is computed later.
	int loc_reg0_48 = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_DX_edx(edx), reg1_nef_LOAD1_DX_edx(edx));
	boolean loc_zflag_52 = zflag_nef_BITWISE_FLAGS_O16_reg0(loc_reg0_48);
	boolean loc_sflag_53 = sflag_nef_BITWISE_FLAGS_O16_reg0(loc_reg0_48);
	boolean loc_oflag_54 = oflag_nef_BITWISE_FLAGS_O16();
	int loc_brLta_57_eip;
	try {
	// Only the branch sits in this try, after the push, load, decrement and AND have finished. A
	// fault here therefore commits ESP, EDX and all six flags and sets eip to 12, where the last
	// instruction starts according to getPositions.
	loc_brLta_57_eip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, loc_reg0_41, loc_reg0_0_65, loc_zflag_52, loc_sflag_53, loc_oflag_54);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            returnESP = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag = cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = pflag_nef_BITWISE_FLAGS_O16_reg0(loc_reg0_48);
            boolean aflag = aflag_nef_DEC_O32_FLAGS_reg0(loc_reg0_23);
            addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(loc_oflag_54);
            cpu.setSignFlag(loc_sflag_53);
            cpu.setZeroFlag(loc_zflag_52);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = returnESP;
            cpu.edx = edx;
            cpu.eip +=12;
            cpu.handleProtectedModeException(pe);
            return 5;
        }
	// Carry, parity and auxiliary are computed after the branch, which takes only zero, sign and
	// overflow. aflag comes from the decrement result, and the other flags come from the 16-bit
	// AND.
	boolean cflag = cflag_nef_BITWISE_FLAGS_O16();
	boolean pflag = pflag_nef_BITWISE_FLAGS_O16_reg0(loc_reg0_48);
	boolean aflag = aflag_nef_DEC_O32_FLAGS_reg0(loc_reg0_23);
	returnEIP = loc_brLta_57_eip;
	addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(loc_oflag_54);
	cpu.setSignFlag(loc_sflag_53);
	cpu.setZeroFlag(loc_zflag_52);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	
	cpu.esp = returnESP;
	cpu.edx = edx;
	// eip is written last and takes the branch helper's result directly.
	cpu.eip = returnEIP;
        return 5;
    }

    /**
     * 14 is both the last getPositions entry and the length passed to the eip update in execute.
     */
    public int getX86Length() { return 14; }
    public int getX86Count() { return 5; }
    public int[] getMicrocodes() {
        int[] microcodes = new int[20];
microcodes[0] = 220;
microcodes[1] = 514;
microcodes[2] = 14;
microcodes[3] = 229;
microcodes[4] = 5840;
microcodes[5] = 9;
microcodes[6] = 42;
microcodes[7] = 0;
microcodes[8] = 220;
microcodes[9] = 77;
microcodes[10] = 209;
microcodes[11] = 642;
microcodes[12] = 38;
microcodes[13] = 108;
microcodes[14] = 57;
microcodes[15] = 50;
microcodes[16] = 2;
microcodes[17] = 8;
microcodes[18] = 20;
microcodes[19] = 138;
return microcodes;
    }
    /**
     * Entries pair index by index with getMicrocodes. Their distinct values 1, 8, 9, 12 and 14
     * mark where each instruction ends, which gives the fault handlers their eip offsets 0, 1 and
     * 12.
     */
    public int[] getPositions() {
        int[] positions = new int[20];
positions[0] = 1;
positions[1] = 1;
positions[2] = 8;
positions[3] = 8;
positions[4] = 8;
positions[5] = 8;
positions[6] = 8;
positions[7] = 8;
positions[8] = 9;
positions[9] = 9;
positions[10] = 9;
positions[11] = 9;
positions[12] = 12;
positions[13] = 12;
positions[14] = 12;
positions[15] = 12;
positions[16] = 14;
positions[17] = 14;
positions[18] = 14;
positions[19] = 14;
return positions;
    }
 }
