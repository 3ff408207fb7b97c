/*
 * Runs a fixed seven-instruction protected-mode sequence as one Java method. It copies EAX into
 * ECX and EBP, then loads a dword from DS:2033516 into EAX. It loads the byte at that value plus 7
 * into ESI and adds it to EBP, then masks the byte at EAX plus 3 with -128 and feeds the result to
 * a JZ helper. Results stay in locals and reach the Processor only at the end, or in a catch block
 * when a memory access or the jump helper throws. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same block: 21 bytes, 7 instructions and 36 paired micro-op entries.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_852613791 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on every path, including each fault path, which hands the exception to
     * handleProtectedModeException after committing what had completed.
     */
    public int execute(Processor cpu) {

	int blockCount;
	Segment seg0;
	int addr0;
	int pointer;
	int firstByte;
	int secondByte;
	int eax;
	int newEax;
	int newEcx;
	int newEbp;
	int newEsi;
	int ebpLoaded;
	int esiLoaded;
	int sum;
	int masked;
	boolean cflag;
	boolean aflag;
	boolean oflag;
	boolean sflag;
	boolean zflag;
	boolean pflag;

    blockCount = 7;

    Segment ds_;
    ds_ = cpu.ds;

    // The segment and address are rebuilt before each memory access: each ADDR_ helper takes the
    // previous addr0 and returns the next, and MEM_RESET starts a fresh chain.
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
    try
	{
    pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e)
    {
    // The two register copies that come before this load are treated as done, so ECX and EBP are
    // committed and EIP moves 4 bytes. cpu.eax has not been written yet, so reading it again gives
    // the value the copies used.
    eax = cpu.eax;
    newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);

    cpu.ebp = newEbp;
    cpu.ecx = newEcx;
    cpu.eip += 0x4L;
    cpu.handleProtectedModeException(e);
    return blockCount;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    // EAX takes the loaded dword and is the base for both byte reads that follow; for example, a
    // loaded value of 0x1000 gives reads at DS offsets 0x1007 and 0x1003.
    newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 7);
    try
	{
    firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e)
    {
    // EIP advances 9 here and EAX is committed as well, because the dword load finished before
    // this byte read threw.
    eax = cpu.eax;
    newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 7);

    cpu.ebp = newEbp;
    cpu.ecx = newEcx;
    cpu.eax = newEax;
    cpu.eip += 0x9L;
    cpu.handleProtectedModeException(e);
    return blockCount;
    }
    seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 3);
    try
	{
    secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
    }
    catch (ProcessorException e)
    {
    // When the second byte read throws, the ESI load and the add have already finished. So this
    // path commits ESI, EBP = entry EAX + firstByte and all six flags from that 32-bit add, then
    // moves EIP 15 bytes.
    eax = cpu.eax;
    newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
    newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstByte);
    esiLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
    sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpLoaded, esiLoaded);
    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum);
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(esiLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpLoaded));
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, esiLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpLoaded));
    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, esiLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpLoaded));
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, newEax);
    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 3);

    cpu.setOverflowFlag( oflag);
    cpu.setSignFlag( sflag);
    cpu.setZeroFlag( zflag);
    cpu.setAuxiliaryCarryFlag( aflag);
    cpu.setParityFlag( pflag);
    cpu.setCarryFlag( cflag);

    cpu.esi = newEsi;

    cpu.ebp = newEbp;

    cpu.ecx = newEcx;

    cpu.eax = newEax;

    cpu.eip += 0xfL;
    cpu.handleProtectedModeException(e);
    return blockCount;
    }
    // Normal path: cpu.eax is still untouched, so ECX and EBP again start from the entry EAX, and
    // EBP ends as that value plus firstByte.
    eax = cpu.eax;
    newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    ebpLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
    newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstByte);
    esiLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi);
    sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebpLoaded, esiLoaded);
    newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum);

    Segment cs_;
    cs_ = cpu.cs;

    // The fall-through address is EIP plus 21, the end of the block and the value getX86Length
    // reports; 0x66 is the displacement handed to the JZ helper along with it.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x66);
    // The low byte of -128 is 0x80, so masked is nonzero exactly when bit 7 of secondByte is set.
    // For example, 0x85 leaves a nonzero result and 0x05 leaves 0, and zflag is computed from
    // masked alone.
    masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(secondByte, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    int newEip;
    try
	{
    newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs_, nextEip, jumpOffset, zflag);
    }
    catch (ProcessorException e)
    {
    // A throw from the jump helper comes after the mask step. Registers match the normal path, and
    // flags come from the masked value, except the auxiliary flag, which is still computed from
    // the add operands. EIP moves 19 bytes.
    int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
    int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(sum);
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, esiLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpLoaded));
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    cpu.setOverflowFlag( oflag);
    cpu.setSignFlag( sflag);
    cpu.setZeroFlag( zflag);
    cpu.setAuxiliaryCarryFlag( aflag);
    cpu.setParityFlag( pflag);
    cpu.setCarryFlag( cflag);

    cpu.esi = newEsi;

    cpu.ebp = faultEbp;

    cpu.ecx = faultEcx;

    cpu.eax = newEax;

    cpu.eip += 0x13L;
    cpu.handleProtectedModeException(e);
    return blockCount;
    }
    // These flags replace the add's flags. Carry and overflow come from helpers that take no
    // arguments, parity and sign come from masked, and the auxiliary flag is taken from the add
    // operands.
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, esiLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ebpLoaded));
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    cpu.setOverflowFlag( oflag);
    cpu.setSignFlag( sflag);
    cpu.setZeroFlag( zflag);
    cpu.setAuxiliaryCarryFlag( aflag);
    cpu.setParityFlag( pflag);
    cpu.setCarryFlag( cflag);

    // EIP is assigned outright from the jump helper rather than incremented, so the block length
    // enters only through nextEip.
    cpu.eip = newEip;

    cpu.esi = newEsi;

    cpu.ebp = newEbp;

    cpu.ecx = newEcx;

    cpu.eax = newEax;

    return blockCount;
    }

/**
 * Must agree with the 21 passed to EIP_UPDATE in execute and with the last getPositions entry,
 * 0x15.
 */
public int getX86Length() {

return 21;
}

/**
 * Matches the blockCount that execute returns on every path.
 */
public int getX86Count() {

return 7;
}

/**
 * Each entry pairs with the getPositions entry at the same index, so both arrays must keep length
 * 36 and the same order.
 */
public int[] getMicrocodes() {
    int[] microcodes = new int[36];

    microcodes[0] = 0x98;

    microcodes[1] = 0x101;

    microcodes[2] = 0x98;

    microcodes[3] = 0xCD;

    microcodes[4] = 0xE;

    microcodes[5] = 0xE5;

    microcodes[6] = 0x76C;

    microcodes[7] = 0xA9;

    microcodes[8] = 0x9B;

    microcodes[9] = 0x0;

    microcodes[10] = 0xE;

    microcodes[11] = 0x133;

    microcodes[12] = 0x3;

    microcodes[13] = 0x7;

    microcodes[14] = 0x16;

    microcodes[15] = 0xCF;

    microcodes[16] = 0x0;

    microcodes[17] = 0xF1;

    microcodes[18] = 0x110;

    microcodes[19] = 0x14;

    microcodes[20] = 0x101;

    microcodes[21] = 0xCA;

    microcodes[22] = 0xE;

    microcodes[23] = 0x133;

    microcodes[24] = 0x3;

    microcodes[25] = 0x3;

    microcodes[26] = 0x16;

    microcodes[27] = 0x1A;

    microcodes[28] = -0x80;

    microcodes[29] = 0x39;

    microcodes[30] = 0x27;

    microcodes[31] = 0x0;

    microcodes[32] = 0x2;

    microcodes[33] = 0x8;

    microcodes[34] = 0x66;

    microcodes[35] = 0x2D;

    return microcodes;
}

/**
 * Non-decreasing byte offsets from 2 up to 0x15 (21), one per microcodes entry; the fault paths'
 * EIP steps of 4, 9, 15 and 19 appear among them as 0x4, 0x9, 0xf and 0x13.
 */
public int[] getPositions() {
    int[] microcodes = new int[36];

    microcodes[0] = 0x2;

    microcodes[1] = 0x2;

    microcodes[2] = 0x4;

    microcodes[3] = 0x4;

    microcodes[4] = 0x9;

    microcodes[5] = 0x9;

    microcodes[6] = 0x9;

    microcodes[7] = 0x9;

    microcodes[8] = 0x9;

    microcodes[9] = 0x9;

    microcodes[10] = 0xd;

    microcodes[11] = 0xd;

    microcodes[12] = 0xd;

    microcodes[13] = 0xd;

    microcodes[14] = 0xd;

    microcodes[15] = 0xd;

    microcodes[16] = 0xd;

    microcodes[17] = 0xf;

    microcodes[18] = 0xf;

    microcodes[19] = 0xf;

    microcodes[20] = 0xf;

    microcodes[21] = 0xf;

    microcodes[22] = 0x13;

    microcodes[23] = 0x13;

    microcodes[24] = 0x13;

    microcodes[25] = 0x13;

    microcodes[26] = 0x13;

    microcodes[27] = 0x13;

    microcodes[28] = 0x13;

    microcodes[29] = 0x13;

    microcodes[30] = 0x13;

    microcodes[31] = 0x13;

    microcodes[32] = 0x15;

    microcodes[33] = 0x15;

    microcodes[34] = 0x15;

    microcodes[35] = 0x15;

    return microcodes;
}
}
