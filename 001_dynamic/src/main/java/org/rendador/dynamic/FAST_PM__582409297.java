/*
 * Runs one precompiled stretch of seven guest instructions, 25 bytes long, in protected mode
 * directly on the Processor's registers. execute reads a word and a byte from fixed DS offsets,
 * clears AH and puts the byte in AL, loads the word into DX, subtracts EAX from EDX, writes DX
 * back to the first offset, pops a 32-bit value into EDX and then takes a 32-bit return address
 * from the stack. Results stay in locals while steps that can fault are tried; each catch block
 * commits only the state of the instructions before the faulting one, advances eip to that
 * instruction and hands the exception to the processor. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block, and the eip increments in the catch blocks match the
 * getPositions entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Multicode proposed: [46,68,41,60,39,14,229,1889962,9,42,0,14,229,1889964,22,24,0,220,192,16,209,167,38,14,229,1889962,21,0,516,209,10,2,475,], x86 length: 25, proposed rep: 7
 */
public class FAST_PM__582409297 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, the same as getX86Count, whether the block runs to the end or stops
     * at a fault. Register and flag writes to processor0 are deferred to the exits, so the memory
     * store is the only change made before one is reached.
     */
    public int execute(Processor processor0) {
	int eax3, edx2, edx3, eax4, exit_index8 = 7;
	Segment ds2, ds3, ss2, ss3;
	int reg0For33, addr0For12, reg0For24, reg0For7, addr0For16, addr0For6, reg0For22, reg0For1, reg1For2, reg2For36, reg0For38, esp2, reg1For7, reg1For3, reg1For1, reg0For6, reg0For4, esp3, eip210, esp8, reg0For20, reg0For21, reg0For3, esp7, reg1For38, reg0For40;
	boolean cflagFor77, pflagFor114, zflagFor110, sflagFor111, oflagFor115, oflagFor76, sflagFor75, zflagFor74, pflagFor73, cflagFor38, aflagFor114, zflagFor126, sflagFor117, oflagFor70;

	ds2 = processor0.ds;
	// DS goes through the load helper again before each memory access, always from the same ds2
	// snapshot.
	ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds2);
	// The word read comes ahead of the AH clear, which precedes it in guest order, so the catch
	// below has to redo that clear before committing.
	addr0For6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);

	try {
	    reg0For1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ds3, addr0For6);
	} catch (ProcessorException pe) {
	    // Fault on the word read: only the first instruction (AH cleared) has completed, so its
	    // EAX value and its 8-bit logical flags are committed and eip moves forward 2 bytes,
	    // matching the first getPositions entries, before the exception is raised in the guest.
	    eax3 = processor0.eax;
	    reg0For3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax3);
	    reg1For1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax3);
	    reg1For2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0For3, reg1For1);
	    eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax3, reg1For2);
	    cflagFor38 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    pflagFor73 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg1For2);
	    zflagFor74 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg1For2);
	    sflagFor75 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg1For2);
	    oflagFor76 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
	    processor0.setOverflowFlag(oflagFor76);
	    processor0.setSignFlag(sflagFor75);
	    processor0.setZeroFlag(zflagFor74);
	    processor0.setParityFlag(pflagFor73);
	    processor0.setCarryFlag(cflagFor38);
	    processor0.eax = eax4;
	    processor0.eip += 2;
	    processor0.handleProtectedModeException(pe);
	    return exit_index8;
	}
	// Kept for DX, which is only written once the byte read below has also succeeded.
	reg0For4 = reg0For1;
	ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds2);
	// MEM_RESET gives a fresh address base that is combined with the immediate offset; the first
	// access passed 0 directly.
	addr0For12 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0For6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0For12, 1889964);

	try {
	    reg0For6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds3, addr0For6);
	} catch (ProcessorException pe) {
	    // Fault on the byte read: the AH clear and the DX load from the word are done, so EDX's
	    // low half is replaced by the word, EAX by the cleared-AH value, and eip advances 9.
	    eax3 = processor0.eax;
	    reg0For3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax3);
	    reg1For1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax3);
	    reg1For3 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0For3, reg1For1);
	    eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax3, reg1For3);
	    edx2 = processor0.edx;
	    edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx2, reg0For4);
	    cflagFor77 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    pflagFor114 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg1For3);
	    zflagFor110 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg1For3);
	    sflagFor111 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg1For3);
	    oflagFor115 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889964);
	    processor0.setOverflowFlag(oflagFor115);
	    processor0.setSignFlag(sflagFor111);
	    processor0.setZeroFlag(zflagFor110);
	    processor0.setParityFlag(pflagFor114);
	    processor0.setCarryFlag(cflagFor77);
	    processor0.edx = edx3;
	    processor0.eax = eax4;
	    processor0.eip += 9;
	    processor0.handleProtectedModeException(pe);
	    return exit_index8;
	}
	reg0For7 = reg0For6;
	ds3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds2);
	addr0For16 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	addr0For6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0For16, 1889962);
	eax3 = processor0.eax;
	reg0For3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax3);
	reg1For1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax3);
	// AH is XORed with itself, which clears it.
	reg1For2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0For3, reg1For1);
	eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax3, reg1For2);
	// AL takes the byte, so EAX ends with AH zero and AL set while its upper 16 bits are
	// unchanged. Example: EAX 0x0001ABCD with byte 0x10 becomes 0x00010010.
	eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax4, reg0For7);
	edx2 = processor0.edx;
	// DX gets the word while EDX's upper half stays, then the full 32-bit EDX minus EAX is formed.
	// Example: EDX upper half 0 with word 0x0030 and EAX 0x00000010 give 0x00000020.
	edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx2, reg0For4);
	reg0For20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx3);
	reg1For7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax4);
	reg0For21 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0For20, reg1For7);
	edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0For21);
	// Only the low 16 bits of the difference are stored back at the first offset, 0x0020 in the
	// example above.
	reg0For24 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx3);
	reg0For22 = reg0For24;

	try {
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(ds3, addr0For6, reg0For22);
	} catch (ProcessorException pe) {
	    // Fault on the word store: the subtraction has completed, so EDX takes the difference and
	    // the six SUB flags, including auxiliary carry, are computed now from the saved operands;
	    // eip advances 16.
	    edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0For21);
	    // reg2 is derived from the pre-subtraction EDX so carry, auxiliary carry and overflow can
	    // be worked out from both operands and the result.
	    reg2For36 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0For20);
	    cflagFor38 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2For36, reg1For7);
	    pflagFor73 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    aflagFor114 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    zflagFor126 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    sflagFor117 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    oflagFor70 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
	    processor0.setOverflowFlag(oflagFor70);
	    processor0.setSignFlag(sflagFor117);
	    processor0.setZeroFlag(zflagFor126);
	    processor0.setAuxiliaryCarryFlag(aflagFor114);
	    processor0.setParityFlag(pflagFor73);
	    processor0.setCarryFlag(cflagFor38);
	    processor0.edx = edx3;
	    processor0.eax = eax4;
	    processor0.eip += 16;
	    processor0.handleProtectedModeException(pe);
	    return exit_index8;
	}
	// SS is used as is, without the load helper that DS goes through.
	ss2 = processor0.ss;
	ss3 = ss2;
	esp2 = processor0.esp;
	esp3 = esp2;

	try {
	    // The popped value is read first and may fault; the new ESP is only computed afterwards,
	    // so a failed pop leaves ESP untouched in the catch, which commits the same state as a
	    // failed store but with eip advanced 23.
	    reg0For38 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss3, esp3);
	} catch (ProcessorException pe) {
	    edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0For21);
	    reg2For36 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0For20);
	    cflagFor38 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2For36, reg1For7);
	    pflagFor73 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    aflagFor114 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    zflagFor126 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    sflagFor117 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    oflagFor70 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    processor0.setOverflowFlag(oflagFor70);
	    processor0.setSignFlag(sflagFor117);
	    processor0.setZeroFlag(zflagFor126);
	    processor0.setAuxiliaryCarryFlag(aflagFor114);
	    processor0.setParityFlag(pflagFor73);
	    processor0.setCarryFlag(cflagFor38);
	    processor0.edx = edx3;
	    processor0.eax = eax4;
	    processor0.eip += 23;
	    processor0.handleProtectedModeException(pe);
	    return exit_index8;
	}
	reg0For33 = reg0For38;
	// This pop helper yields the stack pointer after the pop, not the data; it is the base the
	// return reads from.
	reg1For38 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss3, esp3);
	esp7 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1For38);
	esp8 = esp7;

	try {
	    // The return address is read from the stack at the ESP left by the pop.
	    reg0For40 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss3, esp8);
	} catch (ProcessorException pe) {
	    // Fault on the return: the pop has finished, so EDX holds the popped value rather than the
	    // difference and ESP is committed as after the pop; eip advances 24, one byte before the
	    // end of the block.
	    edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0For33);
	    reg2For36 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0For20);
	    cflagFor38 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2For36, reg1For7);
	    pflagFor73 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    aflagFor114 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    zflagFor126 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    sflagFor117 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	    oflagFor70 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    processor0.setOverflowFlag(oflagFor70);
	    processor0.setSignFlag(sflagFor117);
	    processor0.setZeroFlag(zflagFor126);
	    processor0.setAuxiliaryCarryFlag(aflagFor114);
	    processor0.setParityFlag(pflagFor73);
	    processor0.setCarryFlag(cflagFor38);
	    processor0.esp = esp7;
	    processor0.edx = edx3;
	    processor0.eax = eax4;
	    processor0.eip += 24;
	    processor0.handleProtectedModeException(pe);
	    return exit_index8;
	}
	eip210 = reg0For40;
	// On the success path EDX ends as the popped value, so the subtraction result survives only in
	// memory and in the flags computed below.
	edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0For33);
	esp3 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss3, esp8);
	// Flags are computed once here rather than after the subtraction because nothing in between
	// reads them.
	reg2For36 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0For20);
	cflagFor38 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2For36, reg1For7);
	pflagFor73 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	aflagFor114 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	zflagFor126 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	sflagFor117 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0For21);
	oflagFor70 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0For21, reg1For7, reg2For36);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	processor0.setOverflowFlag(oflagFor70);
	processor0.setSignFlag(sflagFor117);
	processor0.setZeroFlag(zflagFor126);
	processor0.setAuxiliaryCarryFlag(aflagFor114);
	processor0.setParityFlag(pflagFor73);
	processor0.setCarryFlag(cflagFor38);
	// eip is replaced outright with the return target instead of being advanced, since control
	// leaves the block at the return.
	processor0.eip = eip210;
	processor0.esp = esp3;
	processor0.edx = edx3;
	processor0.eax = eax4;
	return exit_index8;
	
    }

    /**
     * Byte length of the guest code covered, equal to the last getPositions entry.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Number of guest instructions, which matches the seven distinct values in getPositions and
     * the value execute returns.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Builds a new array on each call, so callers may change it; the 33 entries line up index by
     * index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[33];

        temp[0] = 46;
        temp[1] = 68;
        temp[2] = 41;
        temp[3] = 60;
        temp[4] = 39;
        temp[5] = 14;
        temp[6] = 229;
        temp[7] = 1889962;
        temp[8] = 9;
        temp[9] = 42;
        temp[10] = 0;
        temp[11] = 14;
        temp[12] = 229;
        temp[13] = 1889964;
        temp[14] = 22;
        temp[15] = 24;
        temp[16] = 0;
        temp[17] = 220;
        temp[18] = 192;
        temp[19] = 16;
        temp[20] = 209;
        temp[21] = 167;
        temp[22] = 38;
        temp[23] = 14;
        temp[24] = 229;
        temp[25] = 1889962;
        temp[26] = 21;
        temp[27] = 0;
        temp[28] = 516;
        temp[29] = 209;
        temp[30] = 10;
        temp[31] = 2;
        temp[32] = 475;

        return temp;
    }

    /**
     * Each entry is the byte offset, from the block start, reached once the guest instruction that
     * the microcode at that index belongs to has finished; the catch blocks in execute advance eip
     * by these same values.
     */
    public int[] getPositions()
    {
        int[] temp = new int[33];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 2;
        temp[5] = 9;
        temp[6] = 9;
        temp[7] = 9;
        temp[8] = 9;
        temp[9] = 9;
        temp[10] = 9;
        temp[11] = 14;
        temp[12] = 14;
        temp[13] = 14;
        temp[14] = 14;
        temp[15] = 14;
        temp[16] = 14;
        temp[17] = 16;
        temp[18] = 16;
        temp[19] = 16;
        temp[20] = 16;
        temp[21] = 16;
        temp[22] = 23;
        temp[23] = 23;
        temp[24] = 23;
        temp[25] = 23;
        temp[26] = 23;
        temp[27] = 23;
        temp[28] = 24;
        temp[29] = 24;
        temp[30] = 24;
        temp[31] = 25;
        temp[32] = 25;

        return temp;
    }

    /**
     * Lists the block's toString text followed by one "index: microcode" line per entry, each
     * ending in a newline.
     */
    public String getDisplayString()
    {
        int[] temp = getMicrocodes();
        StringBuilder builder = new StringBuilder();

        builder.append(toString());
        builder.append('\n');
        for (int i=0; i<temp.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(temp[i]);
            builder.append('\n');
        }

        return builder.toString();
    }

}
