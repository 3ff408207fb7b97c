/*
 * Runs a four-instruction real-mode block in one call. The block increments the byte at SS:(BP-4),
 * ANDs that same byte with the immediate -97, compares the byte at DS:0x02FE with zero and
 * branches by 21 when they are equal. Memory writes happen as soon as each instruction runs, but
 * flags reach cpu only after the last memory access. So each catch block first replays the flags
 * of the instructions that already finished, then moves eip to the start of the faulting
 * instruction and hands the exception to cpu. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same block: 14 bytes, four instructions, and one position for each
 * microcode entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__706128536 extends RealModeTemplateBlock
{
    /**
     * Reads ss, ds and ebp once, so every address below is built from the values the block started
     * with. Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment seg_ss = cpu.ss;
	Segment seg_ds = cpu.ds;
	int orig_ebp = cpu.ebp;
	Segment seg0;
	int addr0;
	int reg0;
	Segment seg1;
	int addr1;
	int reg1;
	// First instruction: the address is 0 plus BP plus the signed byte -4, wrapped to 16 bits, so
	// BP=0x0002 gives offset 0xFFFE. The incremented byte is written back before any flag is
	// touched.
	try {
	    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
	    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, orig_ebp);
	    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
	    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
	    reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
	    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	} catch (ProcessorException e) {
	    // A fault here means nothing has been committed, so eip stays at the block start, offset
	    // 0.
	    cpu.eip += 0;
	    cpu.handleRealModeException(e);
	    return 4;
	}
	// Second instruction: rebuilds the same SS:BP-4 address from a reset, so it reads the byte the
	// first instruction just stored.
	try {
	    seg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg_ss);
	    addr1 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr1, orig_ebp);
	    addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -4);
	    addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
	    reg1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
	    RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, addr1, RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-97)));
	} catch (ProcessorException e) {
	    boolean flag;
	    // The increment already finished, so its flags are rebuilt from reg0 plus one, leaving
	    // carry untouched. eip then moves 3 bytes to the start of this instruction, the first
	    // value in getPositions.
	    flag = RealModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setParityFlag(flag);
	    flag = RealModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setAuxiliaryCarryFlag(flag);
	    flag = RealModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setZeroFlag(flag);
	    flag = RealModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setSignFlag(flag);
	    flag = RealModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setOverflowFlag(flag);
	    cpu.eip += 3;
	    cpu.handleRealModeException(e);
	    return 4;
	}
	Segment seg2;
	int addr2;
	int reg2;
	// Third instruction: reads the byte at DS:0x02FE (766) into reg2 for the compare below, which
	// sits outside any try.
	try {
	    seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg_ds);
	    addr2 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr2, 766);
	    addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr2);
	    reg2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr2);
	} catch (ProcessorException e) {
	    boolean flag;
	    // Here the AND has completed, so parity, zero and sign come from the masked byte, and
	    // overflow and carry come from the bitwise helpers. Auxiliary carry is still taken from
	    // the increment, and eip moves to offset 7.
	    flag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-97)));
	    cpu.setParityFlag(flag);
	    flag = RealModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0));
	    cpu.setAuxiliaryCarryFlag(flag);
	    flag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-97)));
	    cpu.setZeroFlag(flag);
	    flag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg1, RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-97)));
	    cpu.setSignFlag(flag);
	    flag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
	    cpu.setOverflowFlag(flag);
	    flag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
	    cpu.setCarryFlag(flag);
	    RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 766));
	    cpu.eip += 7;
	    cpu.handleRealModeException(e);
	    return 4;
	}
	boolean flag;

	// compare the byte at DS:0x02FE with 0
	reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
	// reg1 holds the immediate 0, so reg0 equals the loaded byte and the subtract flags describe
	// that byte alone; for example, 0x80 sets sign and clears zero and carry.
	reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg2, reg1);
	flag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);
	cpu.setParityFlag(flag);
	flag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2));
	cpu.setAuxiliaryCarryFlag(flag);
	flag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
	cpu.setZeroFlag(flag);
	flag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);
	cpu.setSignFlag(flag);
	flag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, reg1, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2));
	cpu.setOverflowFlag(flag);
	flag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);
	cpu.setCarryFlag(flag);
	RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

	// jump by 21 if the compare gave zero
	flag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);
	// The zero flag is taken from reg0 rather than from cpu. The target is built from eip advanced
	// by the 14-byte block length, so a taken branch lands 21 bytes past the block end. With eip
	// 0x0100 that gives 0x0123, or 0x010E when not taken.
	reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
	reg0 = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, this.getX86Length()), reg0, flag);
	cpu.eip = reg0;
        return 4;
    }

    /**
     * Byte length of the four instructions, equal to the last entry in getPositions, 0x000e.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Builds a new array on each call. getPositions returns an array of the same length, pairing
     * each entry index for index with an x86 byte offset.
     */
    public int[] getMicrocodes()
    {
        int[]  microcodes = new int[] {
	    0x0005, 0x0007, 0x0003, 0xfffffffc, 0x0001, 0x0016, 0x0036, 0x0042,
	    0x0097, 0x0000, 0x0005, 0x0007, 0x0003, 0xfffffffc, 0x0001, 0x0016,
	    0x001a, 0xffffff9f, 0x0039, 0x0042, 0x0027, 0x0000, 0x000e, 0x0031,
	    0x02fe, 0x0001, 0x0016, 0x001a, 0x0000, 0x0010, 0x002c, 0x0000,
	    0x0002, 0x0008, 0x0015, 0x002d };
	return microcodes;
    }

    public int[] getPositions()
    {
	int[]  microcodes = new int[] {
	    0x0003, 0x0003, 0x0003, 0x0003, 0x0003, 0x0003, 0x0003, 0x0003,
	    0x0003, 0x0003, 0x0007, 0x0007, 0x0007, 0x0007, 0x0007, 0x0007,
	    0x0007, 0x0007, 0x0007, 0x0007, 0x0007, 0x0007, 0x000c, 0x000c,
	    0x000c, 0x000c, 0x000c, 0x000c, 0x000c, 0x000c, 0x000c, 0x000c,
	    0x000e, 0x000e, 0x000e, 0x000e };
	return microcodes;
    }

    /**
     * Lists each microcode as "index: decimal value" under toString(), so 0xfffffffc prints as -4.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(uCodes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
