/*
 * Runs six x86 instructions, 24 bytes in all, against a Processor in protected mode: copy EDX to
 * EDI, shift EDI right by 13, load a dword from DS into EDI, load a byte from DS into CH, subtract
 * 7 from EBP, and branch with JNS on the result. execute keeps every new register and flag value
 * in locals and writes them to the Processor only at its end. A ProcessorException from a memory
 * access or the branch therefore leaves the Processor untouched until its catch block commits just
 * the instructions already finished. getMicrocodes and getPositions describe the same block as
 * parallel 31-entry arrays.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1624041170 extends ProtectedModeTemplateBlock {
    public int execute(Processor pro1) {
        // Flag results are held here and pushed to the Processor only at commit points, so a fault
        // never leaves half-updated flags.
        boolean ctemp, atemp, ptemp, ztemp, stemp, otemp;
	Segment ds = pro1.ds;
	Segment seg0 = seg0_nef_LOAD_SEG_DS_ds(ds);
	int edx = pro1.edx;
	// The index is EDX shifted right by 13, so 16384 gives 2; it is then combined with the
	// immediate 1890416 by the ADDR_ID and ADDR_4EDI helpers to form the dword address.
	int addr0 = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13))));
	int dword;
	try {
	    dword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
	} catch (ProcessorException e) {
	    // commit the state reached before the faulting instruction
	    int ediTemp = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)));
	    // Rebuilds the shift's carry, parity, zero, sign and overflow flags from the unshifted and
	    // shifted values, because the shift completed before the faulting load; the auxiliary
	    // carry flag is left alone here.
	    ctemp = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(pro1.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    ptemp = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pro1.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    ztemp = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(pro1.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    stemp = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(pro1.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    otemp = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(pro1.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13))));
	    pro1.setOverflowFlag(otemp);
	    pro1.setSignFlag(stemp);
	    pro1.setZeroFlag(ztemp);
	    pro1.setParityFlag(ptemp);
	    pro1.setCarryFlag(ctemp);
	    pro1.edi = ediTemp;
	    // 5 is the byte offset of the faulting load, so EIP points at that instruction when the
	    // exception is handled.
	    pro1.eip += 5;
	    pro1.handleProtectedModeException(e);
	    // Each exit path, faulting or not, returns 6, the same value as getX86Count.
	    return 6;
	}
	Segment seg1 = seg0_nef_LOAD_SEG_DS_ds(ds);
	int edi = edi_nef_STORE0_EDI_reg0(dword);
	// The byte address is formed from the loaded EDI plus the original EDX, after resetting the
	// address accumulator.
	int addr1 = addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi), edx);
	int memByte;
	try {
	    memByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1);
	} catch (ProcessorException e) {
	    // The dword load already replaced EDI, so only the shift's flags and the loaded EDI are
	    // committed; ECX and EBP are still untouched.
	    ctemp = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(pro1.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    ptemp = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pro1.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    ztemp = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(pro1.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    stemp = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(pro1.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    otemp = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(pro1.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EDX_edx(edx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
	    addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi), edx);
	    pro1.setOverflowFlag(otemp);
	    pro1.setSignFlag(stemp);
	    pro1.setZeroFlag(ztemp);
	    pro1.setParityFlag(ptemp);
	    pro1.setCarryFlag(ctemp);
	    pro1.edi = edi;
	    // 12 is the byte offset of the byte load that faulted.
	    pro1.eip += 12;
	    pro1.handleProtectedModeException(e);
	    return 6;
	}
	// Only the CH part of ECX changes; the rest of the old ECX is carried through.
	int ecx = ecx_nef_STORE0_CH_ecx_reg0(pro1.ecx, memByte);
	int ebpLoaded = reg0_nef_LOAD0_EBP_ebp(pro1.ebp);
	int imm = reg1_nef_LOAD1_ID_immediate(7);
	int diff = reg0_nef_SUB_reg0_reg1(ebpLoaded, imm);
	int ebp = ebp_nef_STORE0_EBP_reg0(diff);
	Segment cs = pro1.cs;
	// The fall-through EIP is the current EIP plus the full block length of 24.
	int nextEip = eip_nef_EIP_UPDATE_eip_x86length(pro1.eip, 24);
	int target = reg0_nef_LOAD0_ID_immediate(15303);
	// The sign flag is needed before the branch, since JNS reads it, while the other SUB flags
	// wait until the branch has resolved.
	stemp = sflag_nef_SUB_O32_FLAGS_reg0(diff);
	int newEip;
	try {
	    newEip = eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, target, stemp);
	} catch (ProcessorException e) {
	    // The branch faulted after every other instruction completed, so ECX, EBP, EDI and all six
	    // SUB flags are committed before EIP is moved to the branch at offset 18.
	    int ecxTemp = ecx_nef_STORE0_CH_ecx_reg0(pro1.ecx, memByte);
	    int ebpTemp = ebp_nef_STORE0_EBP_reg0(diff);
	    int reg2 = reg2_nef_SUB_reg0(ebpLoaded);
	    ctemp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm);
	    ptemp = pflag_nef_SUB_O32_FLAGS_reg0(diff);
	    atemp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
	    ztemp = zflag_nef_SUB_O32_FLAGS_reg0(diff);
	    otemp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
	    addr0_nef_MEM_RESET();
	    pro1.setOverflowFlag(otemp);
	    pro1.setSignFlag(stemp);
	    pro1.setZeroFlag(ztemp);
	    pro1.setAuxiliaryCarryFlag(atemp);
	    pro1.setParityFlag(ptemp);
	    pro1.setCarryFlag(ctemp);
	    pro1.edi = edi;
	    pro1.ebp = ebpTemp;
	    pro1.ecx = ecxTemp;
	    pro1.eip += 18;
	    pro1.handleProtectedModeException(e);
	    return 6;
	}
	// The same SUB flag derivation as in the handler above, now done once the branch has produced
	// a new EIP.
	int reg2 = reg2_nef_SUB_reg0(ebpLoaded);
	ctemp = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, imm);
	ptemp = pflag_nef_SUB_O32_FLAGS_reg0(diff);
	atemp = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
	ztemp = zflag_nef_SUB_O32_FLAGS_reg0(diff);
	otemp = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, imm, reg2);
	addr0_nef_MEM_RESET();
	pro1.setOverflowFlag(otemp);
	pro1.setSignFlag(stemp);
	pro1.setZeroFlag(ztemp);
	pro1.setAuxiliaryCarryFlag(atemp);
	pro1.setParityFlag(ptemp);
	pro1.setCarryFlag(ctemp);
	// All register writes happen here, after the last point that can throw.
	pro1.eip = newEip;
	pro1.edi = edi;
	pro1.ebp = ebp;
	pro1.ecx = ecx;
	return 6;
    }

    /**
     * Must match the EIP advance of 24 used in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 24;
    }

    /**
     * Matches the six distinct offsets in getPositions: 2, 5, 12, 15, 18 and 24.
     */
    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // Entries 4, 10, 23 and 29 hold the same immediates that execute uses: 13, 1890416, 7 and
        // 15303.
        int[] ret = new int[31];
        ret[0] = 220;
        ret[1] = 206;
        ret[2] = 208;
        ret[3] = 26;
        ret[4] = 13;
        ret[5] = 96;
        ret[6] = 206;
        ret[7] = 210;
        ret[8] = 14;
        ret[9] = 229;
        ret[10] = 1890416;
        ret[11] = 334;
        ret[12] = 169;
        ret[13] = 206;
        ret[14] = 0;
        ret[15] = 14;
        ret[16] = 314;
        ret[17] = 309;
        ret[18] = 22;
        ret[19] = 144;
        ret[20] = 0;
        ret[21] = 241;
        ret[22] = 168;
        ret[23] = 7;
        ret[24] = 16;
        ret[25] = 257;
        ret[26] = 167;
        ret[27] = 2;
        ret[28] = 255;
        ret[29] = 15303;
        ret[30] = 422;
        return ret;
    }

    public int[] getPositions() {
        // Entry i is the block offset for microcode i; each group ends at an instruction boundary,
        // and the fault handlers' EIP advances of 5, 12 and 18 are among these values.
        int[] ret = new int[31];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 12;
        ret[9] = 12;
        ret[10] = 12;
        ret[11] = 12;
        ret[12] = 12;
        ret[13] = 12;
        ret[14] = 12;
        ret[15] = 15;
        ret[16] = 15;
        ret[17] = 15;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 18;
        ret[22] = 18;
        ret[23] = 18;
        ret[24] = 18;
        ret[25] = 18;
        ret[26] = 18;
        ret[27] = 24;
        ret[28] = 24;
        ret[29] = 24;
        ret[30] = 24;
        return ret;
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The output is the object's toString line, then one "index: value" line per microcode,
        // each ending in a newline.
        builder.append(this.toString()).append('\n');
        int[] mCodes = getMicrocodes();
        for (int i = 0; i < mCodes.length; i++)
            builder.append(i).append(": ").append(mCodes[i]).append('\n');
        return builder.toString();
    }    
}
