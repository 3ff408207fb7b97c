/*
 * Runs a precompiled sequence of 20 protected-mode x86 instructions, 52 bytes long, as one
 * straight-line method on the emulated processor. Register and stack values are read from
 * processor into locals and passed through the static microcode helpers. They are written back to
 * processor only in a fault handler or at the final commit. Five pushes onto the SS stack come
 * first, then two DS memory reads feed an arithmetic chain whose carry is passed from helper to
 * helper, and a conditional jump picks the new eip. The getters at the end describe the same
 * block: its byte length, its instruction count and two parallel tables of microcodes and byte
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every path returns 20, the same value as getX86Count, whether the block completes or a fault is
 * handed to handleProtectedModeException.
 */
public class FAST_PM_468150587 extends ProtectedModeTemplateBlock { public int execute(Processor processor)
{
    // each fault handler commits the state reached so far, advances eip to the faulting instruction and delegates the exception
    Segment ss = processor.ss;
    // The register is read into a local before the write, so the value pushed is the one held on
    // entry to the block.
    int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
    // esp0 holds the entry stack pointer, and each later espN is derived from the one before it.
    int esp0 = processor.esp;
    // The first push faults before anything has changed, so the handler leaves esp alone and adds
    // 0 to eip, pointing at the block's first instruction.
    try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp0); } catch (ProcessorException proc_exc) { processor.eip += 0; processor.handleProtectedModeException(proc_exc); return 20; }
    int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
    // The decremented pointer for the first push is computed only after that push's write has
    // succeeded, and the next write and its fault handler use it.
    int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
    // A fault here commits esp1, the stack after exactly one completed push, and eip plus 1,
    // because each push is one byte; the next three handlers repeat this with offsets 2, 3 and 4.
    try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, esp1); } catch (ProcessorException proc_exc) { processor.esp = esp1; processor.eip += 1; processor.handleProtectedModeException(proc_exc); return 20; }
    int edx;
    // The entry EDX is kept in edx because later steps, including the byte-load fault handler,
    // recompute EDX XOR EDX from it.
    int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = processor.edx);
    int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
    try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edxValue, esp2); } catch (ProcessorException proc_exc) { processor.esp = esp2; processor.eip += 2; processor.handleProtectedModeException(proc_exc); return 20; }
    int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
    int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
    try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, esp3); } catch (ProcessorException proc_exc) { processor.esp = esp3; processor.eip += 3; processor.handleProtectedModeException(proc_exc); return 20; }
    int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
    int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
    try { ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, esp4); } catch (ProcessorException proc_exc) { processor.esp = esp4; processor.eip += 4; processor.handleProtectedModeException(proc_exc); return 20; }
    Segment ds;
    // ds is kept so the second memory read can use the same segment without reading processor.ds
    // again.
    Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
    // The address is an immediate added to a zero base, with no register involved.
    int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516);
    int loadedDword;
    // Only the five pushes have completed when this load faults, so eip moves to offset 5, where
    // the load instruction starts.
    try { loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, dwordAddress); } catch (ProcessorException proc_exc) { int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033516); processor.esp = esp5; processor.eip += 5; processor.handleProtectedModeException(proc_exc); return 20; }
    Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    int newEdi;
    // The loaded dword becomes the new EDI, and the byte address is that EDI plus 7; newEdi stays
    // local until a commit or a later fault handler writes it.
    int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword)), 7);
    int loadedByte;
    // The byte load starts at offset 13, so this handler commits what ran before it: EDX cleared
    // by XOR with itself, EDI from the dword load, and the bitwise flags recomputed from that XOR
    // result.
    try { loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSegment2, byteAddress); } catch (ProcessorException proc_exc) { int edxCleared = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))); int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))); boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))); boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))); boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(); ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi), 7); processor.setOverflowFlag(oflag); processor.setSignFlag(sflag); processor.setZeroFlag(zflag); processor.setParityFlag(pflag); processor.setCarryFlag(cflag); processor.edi = newEdi; processor.esp = esp5; processor.edx = edxCleared; processor.eip += 13; processor.handleProtectedModeException(proc_exc); return 20; }
    // These locals capture the exact operands of each ADD, SAR, SHL and SBB, so the flag helpers
    // can be given the same inputs later.
    int edxLoadedForAdd;
    int addImmediate;
    int edxSum;
    int eaxLoaded;
    int edxLoadedForSar;
    int sarImmediate;
    int edxLoadedForShl;
    int shlImmediate;
    int edxShifted;
    int edxForSbb;
    int sbbResult;
    int eaxShifted;
    // Read from the inside out: EDX is cleared and DL gets the loaded byte, then EDX becomes the
    // address value EDX*8+0. Next 4 is added, EAX copies EDX, and EDX is shifted right by 31
    // (arithmetic) and then left by 2. EAX then has EDX subtracted with borrow, is shifted right
    // by 2, and is finally XORed with itself. The borrow comes from chaining the ADD, SAR and SHL
    // carry helpers, each taking the previous carry. For a byte of 3: 24, then 28, EDX becomes 0,
    // 28-0-0 = 28, eaxShifted = 7, eaxFinal = 0.
    int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sbbResult = ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(eaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxSum = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoadedForAdd = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), loadedByte))))), addImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)))))), edxForSbb = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxShifted = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(edxLoadedForShl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(edxLoadedForSar = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxSum), sarImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))), shlImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))), ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxLoadedForAdd)), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(edxLoadedForSar), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(sarImmediate)), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(edxLoadedForShl), ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(shlImmediate)) ? 1 : 0))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted)));
    // The jump's fault handler recomputes this same immediate, so both exits commit the same EBX.
    int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19088743));
    // esp5 is derived from esp4 and is committed to processor.esp only at the normal exit.
    int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
    // ESI takes eaxShifted, the value before the final XOR, so in the example above ESI becomes 7
    // while EAX ends at 0.
    int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted));
    Segment cs = processor.cs;
    // The jump is relative to the end of the block (eip plus the full 52 bytes), because the
    // conditional jump is the last instruction.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 52);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
    int andResult;
    // ANDing ESI with itself leaves its value unchanged and only produces flags; for ESI = 7 both
    // the zero and sign results are false.
    boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(newEsi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(newEsi)));
    boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
    boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    int newEip;
    // If the jump helper throws, every earlier instruction has completed. The handler therefore
    // commits all registers and flags, rebuilds the cleared EAX with its own XOR, and adds 50 to
    // eip, the offset where the 2-byte jump starts.
    try { newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zflag, sflag, oflag); } catch (ProcessorException proc_exc) { int eaxCleared = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxShifted), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxShifted))); int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19088743)); int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4); boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult); boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O32_FLAGS_reg0_reg1_reg2(sbbResult, edxForSbb, ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(eaxLoaded)); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); processor.setOverflowFlag(oflag); processor.setSignFlag(sflag); processor.setZeroFlag(zflag); processor.setAuxiliaryCarryFlag(aflag); processor.setParityFlag(pflag); processor.setCarryFlag(cflag); processor.edi = newEdi; processor.esi = newEsi; processor.esp = esp6; processor.ebx = faultEbx; processor.edx = edxShifted; processor.eax = eaxCleared; processor.eip += 50; processor.handleProtectedModeException(proc_exc); return 20; }
    // On the normal exit the flags are set before the registers, and eip is replaced by the jump
    // result rather than incremented. The microcode and position arrays each hold 84 entries. The
    // positions never decrease, take 20 distinct values matching getX86Count, and end at 52
    // matching getX86Length. Each handler's eip offset is the position reached just before the
    // faulting instruction's group.
    boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(); boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult); boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SBB_O32_FLAGS_reg0_reg1_reg2(sbbResult, edxForSbb, ProtectedModeUCodeStaticMethods.reg2_nef_SBB_reg0(eaxLoaded)); ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(); processor.setOverflowFlag(oflag); processor.setSignFlag(sflag); processor.setZeroFlag(zflag); processor.setAuxiliaryCarryFlag(aflag); processor.setParityFlag(pflag); processor.setCarryFlag(cflag); processor.eip = newEip; processor.edi = newEdi; processor.esi = newEsi; processor.esp = esp5; processor.ebx = newEbx; processor.edx = edxShifted; processor.eax = eaxFinal; return 20; } public int getX86Length() { return 52; } public int getX86Count() { return 20; } public int[] getMicrocodes() { return new int[] { 199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 14, 229, 1900, 169, 206, 0, 220, 217, 41, 209, 191, 14, 314, 3, 7, 22, 115, 0, 14, 229, 0, 337, 79, 209, 0, 220, 168, 4, 20, 209, 202, 220, 155, 220, 26, 31, 360, 209, 646, 220, 26, 2, 80, 209, 216, 152, 217, 117, 155, 644, 152, 26, 2, 360, 155, 646, 255, 17767, 200, 152, 207, 152, 192, 41, 155, 191, 204, 272, 57, 191, 2, 8, 21, 156, }; } public int[] getPositions() { return new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 16, 23, 23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 28, 28, 31, 31, 31, 31, 31, 31, 34, 34, 34, 34, 34, 34, 36, 36, 36, 36, 36, 39, 39, 39, 39, 39, 39, 44, 44, 44, 46, 46, 48, 48, 48, 48, 48, 50, 50, 50, 50, 52, 52, 52, 52, }; } }
