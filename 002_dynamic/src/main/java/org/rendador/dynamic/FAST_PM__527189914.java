/*
 * Runs a fixed sequence of five instructions against a Processor as one block. It XORs EAX with
 * itself and copies the result to EDI. It then loads a dword from DS at a constant address into
 * EAX, loads a second dword from DS using that EAX as an index, compares that dword with zero and
 * branches on the zero flag. Results stay in locals until the end, so each try block that can
 * throw a ProcessorException has its own handler. That handler commits only the state of the
 * instructions already finished, moves eip to the faulting one and passes the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__527189914 extends ProtectedModeTemplateBlock {

    /**
     * Returns microCount on every path, including the three fault paths, so callers get the same
     * count whether the block completes or faults.
     */
    @Override
    public int execute(Processor cpu) {
	int microCount = 5;
	Segment ds = cpu.ds;
	Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	// The first memory operand is a constant displacement, so this address does not depend on any
	// register.
	int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036556);
	int firstLoad;
	// Only the two register instructions before this load have finished at this point, so a fault
	// here must commit their EAX, EDI and flags but nothing from the load.
	try { 
	    firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
	} catch (ProcessorException e) {
	    int eax = cpu.eax;
	    // EAX is read once from cpu and every XOR is rebuilt from that same value, so the fault
	    // path and the success path agree on the result.
	    int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)))));
	    // Carry and overflow come from helpers that take no operand, so they do not depend on EAX;
	    // parity, zero and sign are taken from the XOR result.
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036556);
	    // Registers and flags are written before eip moves and before handleProtectedModeException
	    // runs, so the handler sees the processor as it stood just before the faulting
	    // instruction.
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.edi = newEdi;
	    cpu.eax = newEax;
	    // Adding 4 moves eip past the first two instructions, matching the boundary at 4 in
	    // getPositions.
	    cpu.eip += 4;
	    cpu.handleProtectedModeException(e);
	    return microCount;
	}
	// The segment is reloaded from the same ds captured at entry, not reread from cpu.
	Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
	int loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
	// The second address is built from a reset address, a constant displacement and the freshly
	// loaded EAX. The index therefore comes from memory, not from the EAX value held in cpu.
	int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		2033792), loadedEax);
	int value;
	try { 
	    value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
	} catch (ProcessorException e) {
	    // A fault on the second load happens after the first load has completed, so EAX here
	    // receives loadedEax, not the XOR result. The flags are still the XOR flags because the
	    // compare has not run yet.
	    int eax = cpu.eax;
	    int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)))));
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
	    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
		    2033792), loadedEax);
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(zero);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.edi = newEdi;
	    cpu.eax = loadedEax;
	    // The 9 matches the next boundary in getPositions and leaves eip on the second load.
	    cpu.eip += 9;
	    cpu.handleProtectedModeException(e);
	    return microCount;
	}
	int eax = cpu.eax;
	// EDI takes the XOR of the entry EAX, independent of both loads. This matches the order of the
	// instructions, where EDI is set before EAX is overwritten.
	int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)))));
	Segment cs = cpu.cs;
	// nextEip is the address just past all 19 bytes of the block, and the branch offset of 17 is
	// applied relative to it.
	int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
	int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
	int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
	// Subtracting an immediate of 0 leaves value unchanged, so the zero flag is set exactly when
	// the loaded dword is zero.
	int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, immediate);
	boolean flag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
	int newEip;
	try {
	    // The branch helper receives cs as well as the target, so the jump itself can throw; that
	    // case gets its own handler.
	    newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, flag);
	} catch (ProcessorException e) {
	    // By the time the branch faults, the compare has finished, so this handler commits the
	    // full set of SUB flags, including auxiliary carry, together with EDI and the loaded EAX.
	    int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
		    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)))));
	    int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
	    boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, immediate);
	    boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
	    boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	    boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(overflow);
	    cpu.setSignFlag(sign);
	    cpu.setZeroFlag(flag);
	    cpu.setAuxiliaryCarryFlag(auxCarry);
	    cpu.setParityFlag(parity);
	    cpu.setCarryFlag(carry);
	    cpu.edi = faultEdi;
	    cpu.eax = loadedEax;
	    // Adding 17 leaves eip on the branch, the last boundary before 19 in getPositions.
	    cpu.eip += 17;
	    cpu.handleProtectedModeException(e);
	    return microCount;
	}
	// On success the XOR flags are never written, because the compare overwrites them. Only the
	// SUB flags reach cpu.
	int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
	boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, immediate);
	boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
	boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
	boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(overflow);
	cpu.setSignFlag(sign);
	cpu.setZeroFlag(flag);
	cpu.setAuxiliaryCarryFlag(auxCarry);
	cpu.setParityFlag(parity);
	cpu.setCarryFlag(carry);
	// eip is set to newEip from the branch helper rather than incremented, so it is either nextEip
	// or the branch target.
	cpu.eip = newEip;
	cpu.edi = newEdi;
	cpu.eax = loadedEax;
	return microCount;
    }

    /**
     * Must equal the 19 passed to the eip update in execute and the last entry in getPositions.
     */
    @Override
    public int getX86Length()
    {
	return 19;
    }

    /**
     * Matches the five boundary groups in getPositions (2, 4, 9, 17, 19).
     */
    @Override
    public int getX86Count()
    {
	return 5;
    }

    @Override
    public int[] getMicrocodes()
    {
	// Has the same length, 27, as the array from getPositions, and each index pairs with the entry
	// at the same index there.
	int[] micro = new int[27];
	micro[0] = 152;
	micro[1] = 192;
	micro[2] = 41;
	micro[3] = 155;
	micro[4] = 191;
	micro[5] = 152;
	micro[6] = 206;
	micro[7] = 14;
	micro[8] = 229;
	micro[9] = 4940;
	micro[10] = 169;
	micro[11] = 155;
	micro[12] = 0;
	micro[13] = 14;
	micro[14] = 229;
	micro[15] = 2176;
	micro[16] = 327;
	micro[17] = 169;
	micro[18] = 168;
	micro[19] = 0;
	micro[20] = 16;
	micro[21] = 167;
	micro[22] = 0;
	micro[23] = 2;
	micro[24] = 8;
	micro[25] = 17;
	micro[26] = 23;
	return micro;
    }

    @Override
    public int[] getPositions()
    {
	// Values never decrease and end at getX86Length; the fault handlers in execute advance eip to
	// the same boundaries of 4, 9 and 17.
	int[] pos = new int[27];
	pos[0] = 2;
	pos[1] = 2;
	pos[2] = 2;
	pos[3] = 2;
	pos[4] = 2;
	pos[5] = 4;
	pos[6] = 4;
	pos[7] = 9;
	pos[8] = 9;
	pos[9] = 9;
	pos[10] = 9;
	pos[11] = 9;
	pos[12] = 9;
	pos[13] = 17;
	pos[14] = 17;
	pos[15] = 17;
	pos[16] = 17;
	pos[17] = 17;
	pos[18] = 17;
	pos[19] = 17;
	pos[20] = 17;
	pos[21] = 17;
	pos[22] = 17;
	pos[23] = 19;
	pos[24] = 19;
	pos[25] = 19;
	pos[26] = 19;
	return pos;
    }
}
