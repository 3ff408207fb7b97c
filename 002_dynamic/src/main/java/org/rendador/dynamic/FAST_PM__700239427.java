/*
 * Runs a fixed run of nine protected-mode x86 instructions against a Processor in one call. The
 * run is a sign-extending word load into EAX, a multiply by 18, a dword load into EDX, an
 * in-memory word increment, an add to ECX, an increment of ESI, a second sign-extending word load
 * into EAX, and a compare followed by a jump-if-less that ends the run. Register results are held
 * in local variables and written to the Processor only at the end, or in a fault handler. Each
 * fault handler writes back only the instructions finished before the faulting one, moves eip to
 * the start of that instruction and passes the exception to handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions report the size and layout of the same
 * run.
 */
package org.rendador.dynamic;

/**
 * Declares no fields, so each execute call depends only on the Processor passed in and on the
 * memory reached through its segments.
 */
public class FAST_PM__700239427 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock{

    /**
     * Returns 9 on every path, the fault paths included. A caught ProcessorException is handed to
     * the Processor and not rethrown from here.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu){
// Equals getX86Count.
int count=9;
// DS is read once, and every memory access below takes its segment from this one reference.
org.rendador.emulator.processor.Segment ds = cpu.ds;
org.rendador.emulator.processor.Segment seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Effective address is incoming EAX plus 22. This is the only read of cpu.eax, because the first
// instruction replaces EAX.
int eaxAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
int wordAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(eaxAddr, 22);
int wordLoad;
try{
wordLoad = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, wordAddr);
}catch(org.rendador.emulator.processor.ProcessorException e){org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 22);
// A fault here means no instruction has finished. Nothing is written back, and eip stays at the
// first instruction of the block.
cpu.eip += 0;
cpu.handleProtectedModeException(e);
return count;
}int word = wordLoad;
org.rendador.emulator.processor.Segment seg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int memReset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Absolute address 2040088, built on a reset address with no base register added.
int dwordAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(memReset, 2040088);
int dwordLoad;
try{
dwordLoad = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, dwordAddr);
}catch(org.rendador.emulator.processor.ProcessorException e){int imulSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word)));
// The sign extension and the multiply by 18 are not computed on the normal path before this load.
// The handler derives them from word so it can commit EAX, CF and OF as those two finished
// instructions left them.
int imulFactor = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18);
int imulResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
int imulEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(imulResult);
boolean imulCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
boolean imulOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040088);
cpu.setOverflowFlag(imulOverflow);
cpu.setCarryFlag(imulCarry);
cpu.eax = imulEax;
// 7 is the byte offset where the multiply ends and the faulting dword load starts.
cpu.eip += 7;
cpu.handleProtectedModeException(e);
return count;
}int dword = dwordLoad;
org.rendador.emulator.processor.Segment seg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
org.rendador.emulator.processor.Segment seg3 = seg2;
// EDX takes the loaded dword. It is later committed, and it is also the base of the next address.
int edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dword);
// EAX becomes the sign-extended word times 18. For example, a stored word of -2 gives -36.
int product = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word))), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
// The address is EDX + EAX + 2. For example, EDX 0x1000 and EAX 36 give 0x1026.
int edxAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx);
int indexAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(edxAddr, product);
int storeAddr = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(indexAddr, 2);
try{
// Read-modify-write of a 16-bit word, read through seg3 and written through seg2, which are the
// same segment. The increment's flags are never computed, because ADD, INC and CMP overwrite every
// flag it would set before any flag is committed.
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg2, storeAddr, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3, storeAddr)));
}catch(org.rendador.emulator.processor.ProcessorException e){int imulSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word)));
// The handler commits the multiply, with only OF and CF set from the IMUL helpers, plus EDX from
// the finished dword load.
int imulFactor = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18);
int imulResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
int imulEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(imulResult);
boolean imulCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
boolean imulOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
cpu.setOverflowFlag(imulOverflow);
cpu.setCarryFlag(imulCarry);
cpu.edx = edx;
cpu.eax = imulEax;
// 13 is the start of the faulting memory increment.
cpu.eip += 13;
cpu.handleProtectedModeException(e);
return count;
}org.rendador.emulator.processor.Segment seg4 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int memReset2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Absolute address 2041212 for the second word load.
int wordAddr2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(memReset2, 2041212);
int wordLoad2;
try{
wordLoad2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg4, wordAddr2);
}catch(org.rendador.emulator.processor.ProcessorException e){int imulSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word)));
int imulFactor = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18);
int imulResult = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(imulSource, imulFactor);
int imulEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(imulResult);
// ECX and ESI are computed from cpu.ecx and cpu.esi, which still hold the incoming values because
// nothing has been written back yet.
int ecxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
int addend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
int ecxSum = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxValue, addend);
int newEcx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxSum);
int esiValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
int esiInc = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(esiValue);
int newEsi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiInc);
// CF comes from the ECX add, because an x86 INC leaves CF unchanged. OF, SF, ZF, AF and PF come
// from the ESI increment, which ran after the add.
boolean addCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxValue));
boolean incParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(esiInc);
boolean incAuxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(esiInc);
boolean incZero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(esiInc);
boolean incSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(esiInc);
boolean incOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(esiInc);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2041212);
cpu.setOverflowFlag(incOverflow);
cpu.setSignFlag(incSign);
cpu.setZeroFlag(incZero);
cpu.setAuxiliaryCarryFlag(incAuxCarry);
cpu.setParityFlag(incParity);
cpu.setCarryFlag(addCarry);
cpu.esi = newEsi;
cpu.edx = edx;
cpu.ecx = newEcx;
cpu.eax = imulEax;
// 22 is the start of the faulting second word load, with six instructions finished before it.
cpu.eip += 22;
cpu.handleProtectedModeException(e);
return count;
}int word2 = wordLoad2;
int signExtended = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2);
// EAX is replaced by the sign-extended second word. The earlier product survives only in the
// increment address already used.
int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(signExtended);
// In instruction order the ADD to ECX and the INC of ESI come before the second load, but they are
// computed here after it succeeds. Their flags are skipped because CMP overwrites them all on this
// path.
int oldEcx = cpu.ecx;
int ecxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(oldEcx);
int ecxAddend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
int ecxTotal = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxOperand, ecxAddend);
int ecx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxTotal);
int oldEsi = cpu.esi;
int esiOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(oldEsi);
int esiIncremented = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(esiOperand);
int esi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiIncremented);
org.rendador.emulator.processor.Segment cs = cpu.cs;
int oldEip = cpu.eip;
// The address right after the block, eip + 33. For example, 0x1000 gives 0x1021.
int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(oldEip, 33);
// Signed 8-bit displacement from nextEip. Since 33 - 49 = -16, a taken branch lands 16 bytes
// before the block's first instruction, for example 0x1021 - 49 = 0xFF0.
int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-49);
// compare ESI with EAX and branch back while ESI is less
int esiCopy = esi;
int minuend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiCopy);
int eaxCopy = eax;
int eaxOperand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxCopy);
// The compare is a subtraction, ESI - EAX, and only the flags are kept. OF and SF are computed
// before the branch because the JL helper needs them.
int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, eaxOperand);
int subtrahend = eaxOperand;
int subSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
int jumpTarget;
try{
// JL is taken when SF and OF differ, which is a signed less-than. For example, ESI 3 and EAX 5
// give -2, so SF is set, OF is clear and the branch goes back.
jumpTarget = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
}catch(org.rendador.emulator.processor.ProcessorException e){int ecxRetry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
cpu.esi = esi;
cpu.edx = edx;
cpu.ecx = ecxRetry;
cpu.eax = eax;
// 31 is the start of the jump, where the compare ends.
cpu.eip += 31;
cpu.handleProtectedModeException(e);
return count;
}boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, subtrahend);
boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
boolean auxCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, subSource);
boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(overflow);
cpu.setSignFlag(sign);
cpu.setZeroFlag(zero);
cpu.setAuxiliaryCarryFlag(auxCarry);
cpu.setParityFlag(parity);
cpu.setCarryFlag(carry);
// eip becomes nextEip when the branch is not taken, or the backward target when it is. The four
// general registers are written once, here.
cpu.eip = jumpTarget;
cpu.esi = esi;
cpu.edx = edx;
cpu.ecx = ecx;
cpu.eax = eax;
return count;
}

/**
 * The byte length of the nine instructions. It matches the 33 used for nextEip and the last
 * getPositions entry.
 */
public int getX86Length(){return 33;}
/**
 * Matches count in execute and the nine distinct values in getPositions.
 */
public int getX86Count(){return 9;}
public int[] getMicrocodes(){
// A new 54-entry array is built on every call, so changing a returned array does not change later
// results.
int[] temp=new int[54];
temp[0]=14;
temp[1]=307;
temp[2]=3;
temp[3]=22;
temp[4]=9;
temp[5]=530;
temp[6]=155;
temp[7]=0;
temp[8]=152;
temp[9]=168;
temp[10]=18;
temp[11]=353;
temp[12]=155;
temp[13]=14;
temp[14]=229;
temp[15]=8472;
temp[16]=169;
temp[17]=209;
temp[18]=0;
temp[19]=14;
temp[20]=309;
temp[21]=307;
temp[22]=3;
temp[23]=2;
temp[24]=9;
temp[25]=54;
temp[26]=21;
temp[27]=56;
temp[28]=0;
temp[29]=203;
temp[30]=168;
temp[31]=4;
temp[32]=20;
temp[33]=205;
temp[34]=202;
temp[35]=204;
temp[36]=54;
temp[37]=207;
temp[38]=170;
temp[39]=14;
temp[40]=229;
temp[41]=9596;
temp[42]=9;
temp[43]=530;
temp[44]=155;
temp[45]=0;
temp[46]=204;
temp[47]=192;
temp[48]=16;
temp[49]=167;
temp[50]=2;
temp[51]=8;
temp[52]=-49;
temp[53]=105;

return temp;}
public int[] getPositions(){
// Has the same 54 entries as getMicrocodes. The values never decrease, and they step through nine
// distinct offsets ending at 33, the block length. The fault handlers move eip to 7, 13, 22 or 31,
// each of which is an earlier value in this list.
int[] temp=new int[54];
temp[0]=4;
temp[1]=4;
temp[2]=4;
temp[3]=4;
temp[4]=4;
temp[5]=4;
temp[6]=4;
temp[7]=4;
temp[8]=7;
temp[9]=7;
temp[10]=7;
temp[11]=7;
temp[12]=7;
temp[13]=13;
temp[14]=13;
temp[15]=13;
temp[16]=13;
temp[17]=13;
temp[18]=13;
temp[19]=18;
temp[20]=18;
temp[21]=18;
temp[22]=18;
temp[23]=18;
temp[24]=18;
temp[25]=18;
temp[26]=18;
temp[27]=18;
temp[28]=18;
temp[29]=21;
temp[30]=21;
temp[31]=21;
temp[32]=21;
temp[33]=21;
temp[34]=21;
temp[35]=22;
temp[36]=22;
temp[37]=22;
temp[38]=22;
temp[39]=29;
temp[40]=29;
temp[41]=29;
temp[42]=29;
temp[43]=29;
temp[44]=29;
temp[45]=29;
temp[46]=31;
temp[47]=31;
temp[48]=31;
temp[49]=31;
temp[50]=33;
temp[51]=33;
temp[52]=33;
temp[53]=33;

return temp;}
}
