/*
 * Runs four x86 instructions, 17 bytes in all, as one compiled protected-mode block. It loads the
 * dword at DS:[EAX+1942580] into EBX, adds ESI to EBX, compares EDI with the dword at DS:[EBX+40],
 * and ends with a JNZ. Register and flag results stay in locals and reach the Processor only once
 * the steps that can fault have passed. So each fault path commits just the instructions before
 * the faulting one and moves EIP to that instruction before handing the exception to the
 * processor. The getters report the block's byte length, instruction count and parallel microcode
 * and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One fixed instruction sequence; execute holds the behaviour and the getters describe the same
 * 17-byte, four-instruction span.
 */
public class FAST_PM__85856139 extends ProtectedModeTemplateBlock {

    public FAST_PM__85856139 () {
	super();
    }

    /**
     * Every exit, normal or fault, returns the same count of 4. On faults, EIP is left at the
     * faulting instruction rather than past the block.
     */
    public int execute(Processor x86) { 

int x86Count = 4;

Segment ds = x86.ds;
// Both memory reads go through DS, so the second load reuses the same Segment read here.
Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int addrBase = 0;
int addrWithEax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addrBase, x86.eax);
int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addrWithEax, 1942580);
int firstLoadTmp/*dword*/;
try {
    // If this first load faults, no instruction has completed, so nothing but the exception
    // handoff follows.
    firstLoadTmp = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddr);
} catch (ProcessorException e) {
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, x86.eax), 1942580);
// EIP moves by zero bytes because the faulting load is the block's first instruction, and no
// register or flag has been written yet.
x86.eip += 0;
x86.handleProtectedModeException(e);
return x86Count;
}
// This value becomes EBX before the add; x86.ebx itself is not written until a later commit point.
int firstLoad/*dword*/ = firstLoadTmp;
Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int newEbx/*ebx*/;
// Performs the move into EBX and the add of ESI in one expression, keeping the sum in newEbx. It
// then starts a fresh address from that sum for the compare's memory operand. For example, a load
// of 0x100 and ESI 0x20 give newEbx 0x120.
int secondAddrBase/*addr0*/ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx/*ebx*/ = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi))));
// The 8-bit displacement 40 is added, so with newEbx 0x120 the compare reads DS:0x148.
int secondAddr/*addr0*/ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(secondAddrBase, 40);
int secondLoadTmp/*dword*/;
try {
    secondLoadTmp = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(secondSegment, secondAddr);
} catch (ProcessorException e) {
// commit the flags and EBX of the completed ADD before raising the fault
boolean addCarry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad))));
// The ADD flags are only computed on this fault path or would otherwise be overwritten by the
// later SUB flags, so the normal path never sets them.
boolean addParity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi)));
boolean addAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad))));
boolean addZero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi)));
boolean addSign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi)));
boolean addOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(x86.esi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstLoad))));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbx/*ebx*/), 40);
x86.setOverflowFlag(addOverflow);
x86.setSignFlag(addSign);
x86.setZeroFlag(addZero);
x86.setAuxiliaryCarryFlag(addAuxCarry);
x86.setParityFlag(addParity);
x86.setCarryFlag(addCarry);
x86.ebx = newEbx/*ebx*/;
// 8 bytes covers the 6-byte load and the 2-byte add, leaving EIP on the compare so it restarts
// after the fault is serviced.
x86.eip += 8;
x86.handleProtectedModeException(e);
return x86Count;
}
int secondLoad/*dword*/ = secondLoadTmp;
Segment cs = x86.cs;
// Passing the full length 17 gives the address after the block, where execution falls through when
// the jump is not taken.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(x86.eip, 17);
// 185 is the jump displacement. In x86 terms, a taken JNZ lands 185 bytes past the fall-through
// address.
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(185);
int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(x86.edi);
// The difference is used only for flags and is never stored to a register, matching a compare. EDI
// 5 and a loaded 5 give 0, so subZero is true and the branch is not taken.
int difference/*reg0*/ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edi, secondLoad);
boolean subZero/*flags*/ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
int jumpTargetTmp/*eip*/;
try {
    // The zero flag from the compare chooses between the fall-through address and the displaced
    // target. This call can throw, so the compare's flags are committed separately in each
    // outcome.
    jumpTargetTmp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, subZero);
} catch (ProcessorException e) {
int subOperand/*reg2*/;
boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand/*reg2*/ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edi), secondLoad);
boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean subAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, subOperand/*reg2*/);
boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, subOperand/*reg2*/);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
x86.setOverflowFlag(subOverflow);
x86.setSignFlag(subSign);
x86.setZeroFlag(subZero);
x86.setAuxiliaryCarryFlag(subAuxCarry);
x86.setParityFlag(subParity);
x86.setCarryFlag(subCarry);
x86.ebx = newEbx/*ebx*/;
// 11 bytes puts EIP on the 6-byte jump itself, after committing EBX and the compare's flags, so
// only the jump is retried.
x86.eip += 11;
x86.handleProtectedModeException(e);
return x86Count;
}
int subOperand/*reg2*/;
boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand/*reg2*/ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edi), secondLoad);
boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean subAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, subOperand/*reg2*/);
boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, subOperand/*reg2*/);
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
x86.setOverflowFlag(subOverflow);
x86.setSignFlag(subSign);
x86.setZeroFlag(subZero);
x86.setAuxiliaryCarryFlag(subAuxCarry);
x86.setParityFlag(subParity);
x86.setCarryFlag(subCarry);
// On success EIP is replaced outright by the chosen target rather than advanced.
x86.eip = jumpTargetTmp/*eip*/;
x86.ebx = newEbx/*ebx*/;
return x86Count;
    }

    /**
     * 17 is 6 + 2 + 3 + 6, the sizes implied by the eip steps of 8 and 11 used on the fault paths.
     */
    public int getX86Length() {
	return 17;
    }

    /**
     * Four instructions, matching the four distinct values 6, 8, 11 and 17 in the positions array.
     */
    public int getX86Count() {
	return 4;
    }

    public int[] getMicrocodes() {
	return new int[] {14, 307, 229, -23500, 169, 200, 0, 199, 272, 20, 200, 202, 208, 14, 310, 3, 40, 215, 16, 167, 0, 2, 255, 185, 418};
    }

    /**
     * Holds 25 entries, one per microcode entry. Each value is one of the end offsets 6, 8, 11 or
     * 17 used for this block's instruction boundaries.
     */
    public int[] getPositions() {
	return new int[] {6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 11, 11, 17, 17, 17, 17};
    }
}
