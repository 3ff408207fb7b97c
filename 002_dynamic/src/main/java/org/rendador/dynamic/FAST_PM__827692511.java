/*
 * Runs a fixed sequence of six x86 instructions, 19 bytes long, against the emulated processor in
 * protected mode. The sequence loads DWORDs from DS at ECX+24 and ECX+20 into EBX and EDX, adds
 * EBX into EDX, stores EDX back to ECX+20, compares EDX with an immediate and ends with a
 * conditional short jump. execute keeps every register and flag result in locals and writes them
 * to the Processor only at the end. A ProcessorException from any memory access or from the jump
 * therefore leaves only the work of the instructions already completed, with eip at the faulting
 * instruction, before handleProtectedModeException runs. getX86Length, getX86Count, getMicrocodes
 * and getPositions describe the same block from its fixed tables.
 */
package org.rendador.dynamic;

/**
 * Compiled protected-mode code block covering six x86 instructions (19 bytes).
 */
public class FAST_PM__827692511 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {




/**
 * Returns 6 on every path: when the whole block runs, and also when a fault handed to
 * handleProtectedModeException stops it part way.
 */
public int execute(org.rendador.emulator.processor.Processor cpu) {
int instructionCount = 6;
  // First instruction, at byte offset 0: EBX is loaded from the DWORD at DS:ECX+24. The segment
  // and offset are resolved before the read, so a fault can be reported with the processor still
  // untouched.
  org.rendador.emulator.processor.Segment firstSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
  int firstAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 24);
  int firstLoad;
  try {
  // A fault here comes before any register has changed, so the handler commits nothing.
  firstLoad = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddress);
  }
  catch (org.rendador.emulator.processor.ProcessorException e) {
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 24);
    // The faulting load is the first instruction, so eip stays at the block start before the
    // handler runs.
    cpu.eip += 0;
    cpu.handleProtectedModeException(e);
    return instructionCount;
  }
  // firstValue is the pending EBX; cpu.ebx is not written on the normal path until the very end.
  int firstValue = firstLoad;
  org.rendador.emulator.processor.Segment secondSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
  // Second instruction, at byte offset 3: EDX is loaded from DS:ECX+20. That is the same address
  // the fourth instruction later writes.
  int secondAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 20);
  int secondLoad;
  try {
  secondLoad = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddress);
  }
  catch (org.rendador.emulator.processor.ProcessorException e) {
    // The first instruction completed, so its EBX result is committed and eip advances past its 3
    // bytes. EDX is left as it was because the second load did not finish.
    int storedEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 20);
    cpu.ebx = storedEbx;
    cpu.eip += 3;
    cpu.handleProtectedModeException(e);
    return instructionCount;
  }
  int secondValue = secondLoad;
  org.rendador.emulator.processor.Segment thirdSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
  int thirdAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 20);
  // Third instruction, at byte offset 6: EDX = EDX + EBX. The values pass through the STORE and
  // LOAD helpers in the order of the register moves they model. For example, EDX = 7 and EBX = 5
  // give newEdx = 12.
  int edxBeforeAdd = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondValue);
  int newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstValue);
  int addend = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd);
  int newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx)));
  int storedValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
  // Fourth instruction, at byte offset 8: the new EDX is written to DS:ECX+20.
  try {
  org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(thirdSegment, thirdAddress, storedValue);
  }
  catch (org.rendador.emulator.processor.ProcessorException e) {
    // The add completed before this fault, so its six arithmetic flags are derived here from the
    // EDX value before the add and the EBX operand. On the normal path they are never written,
    // because the compare that follows sets the same six flags and replaces them.
    int addSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd));
    boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx), addSource);
    int sumForParity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx));
    boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sumForParity);
    int sumForAuxiliary = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx));
    boolean auxiliaryCarryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumForAuxiliary, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd)));
    int sumForZero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx));
    boolean zeroFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sumForZero);
    int sumForSign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx));
    boolean signFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sumForSign);
    int sumForOverflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx));
    boolean overflowFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumForOverflow, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(newEbx), org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxBeforeAdd)));
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ecx), 20);
    // The flags from the add, EBX from the first load and EDX from the add are committed. eip
    // moves 8 bytes, to the start of the faulting store.
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    cpu.ebx = newEbx;
    cpu.edx = newEdx;
    cpu.eip += 8;
    cpu.handleProtectedModeException(e);
    return instructionCount;
  }
  org.rendador.emulator.processor.Segment codeSegment = cpu.cs;
  // nextEip is the address just past the whole 19-byte block. The jump uses it as its fall-through
  // and as the base for its 8-bit offset of 10.
  int nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
  int jumpOffset = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
  int compareValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
  // Fifth instruction, at byte offset 11: EDX minus the immediate 2686976 is computed only for its
  // flags, and no register receives the difference.
  int compareImmediate = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2686976);
  int difference = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareValue, compareImmediate);
  boolean zeroFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
  boolean signFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
  // subSource keeps the original EDX, so overflow and carry can be worked out from both operands
  // and the difference.
  int subSource = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareValue);
  boolean overflowFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareImmediate, subSource);
  int jumpTarget;
  try {
  // Sixth instruction, at byte offset 17: JNG is taken when ZF is set or SF differs from OF. With
  // EDX = 12 the difference is negative, giving SF = 1 and OF = 0, so the target is nextEip plus
  // 10. When EDX is greater than 2686976 as a signed value, the target is nextEip.
  jumpTarget = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(codeSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
  }
  catch (org.rendador.emulator.processor.ProcessorException e) {
    // If resolving the jump faults, the compare has still completed. All of its flags plus the
    // pending EBX and EDX are committed, and eip moves 17 bytes, to the jump itself.
    boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, compareImmediate);
    boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    boolean auxiliaryCarryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareImmediate, subSource);
    org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(overflowFlag);
    cpu.setSignFlag(signFlag);
    cpu.setZeroFlag(zeroFlag);
    cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
    cpu.setParityFlag(parityFlag);
    cpu.setCarryFlag(carryFlag);
    cpu.ebx = newEbx;
    cpu.edx = newEdx;
    cpu.eip += 17;
    cpu.handleProtectedModeException(e);
    return instructionCount;
  }
  // Carry, parity and auxiliary carry are computed only after the jump resolves, or inside its
  // catch, since the jump condition needs only ZF, SF and OF.
  boolean carryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, compareImmediate);
  boolean parityFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
  boolean auxiliaryCarryFlag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareImmediate, subSource);
  org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  // Normal exit: all six flags and both registers are committed together. eip is replaced by the
  // jump target, which already includes the 19-byte advance.
  cpu.setOverflowFlag(overflowFlag);
  cpu.setSignFlag(signFlag);
  cpu.setZeroFlag(zeroFlag);
  cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
  cpu.setParityFlag(parityFlag);
  cpu.setCarryFlag(carryFlag);
  cpu.eip = jumpTarget;
  cpu.ebx = newEbx;
  cpu.edx = newEdx;
  return instructionCount;
}

/**
 * Byte length of the six instructions. It equals the last entry of getPositions and the advance
 * used for nextEip.
 */
public int getX86Length() {
return 19;
}

/**
 * Matches the six distinct end offsets in getPositions and the count execute returns.
 */
public int getX86Count() {
return 6;
}
public  int[] getMicrocodes() {
// A new 35-entry array is built on each call, so a caller that changes the returned array does not
// affect later calls.
int[] microcodes =  {
14,
308,
3,
24,
169,
200,
0,
14,
308,
3,
20,
169,
209,
0,
220,
222,
20,
209,
202,
220,
14,
308,
3,
20,
161,
0,
220,
168,
0,
16,
167,
2,
8,
10,
156,
};
return microcodes;
}
public  int[] getPositions() {
// Parallel to getMicrocodes, with 35 entries each. Each entry is the byte offset where the
// instruction owning that microcode ends: 3, 6, 8, 11, 17 and 19 for the six instructions in
// order. These match the eip advances used by the fault handlers in execute.
int[] positions =  {
3,
3,
3,
3,
3,
3,
3,
6,
6,
6,
6,
6,
6,
6,
8,
8,
8,
8,
8,
11,
11,
11,
11,
11,
11,
11,
17,
17,
17,
17,
17,
19,
19,
19,
19,
};
return positions;
}
}
