/*
 * Runs a fixed block of twelve x86 instructions, 38 bytes in all, against a Processor in protected
 * mode, as a straight chain of calls into ProtectedModeUCodeStaticMethods. The block pushes ebx
 * and esi, loads ebx and si from the stack frame through bp, shifts ebx left by 4, loads ES from a
 * selector word in the data segment, and reads ax and dx through es at bx+si. It then pops esi,
 * ebx and bp and returns. Results stay in locals and reach the Processor only at the end or in a
 * fault handler, so a fault leaves the registers as they stood just before the faulting
 * instruction. getMicrocodes and getPositions describe the same block as two parallel 60-entry
 * tables, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class has no fields, so each execute call works only from the Processor passed in, and one
 * instance can run the block any number of times.
 */
public class FAST_PM__608111355 extends ProtectedModeTemplateBlock
{ 
 /**
  * Takes no arguments; all behaviour comes from the fixed code in execute and the constant tables
  * below.
  */
 public FAST_PM__608111355()
 {
 super();
 }

 /**
  * Returns 12 on every path, including after a fault has been passed to
  * handleProtectedModeException. Each step that can throw ProcessorException has its own try, and
  * which catch runs tells exactly how many instructions had finished. That catch commits that
  * prefix before it reports the fault. In-flight register values travel between steps in locals,
  * so reordering any step means reworking every handler that follows it.
  */
 public int execute(Processor ___cpu)
 {
 // On a fault, each handler commits the state of the instructions already completed,
 // moves eip to the faulting instruction and passes the exception on.
 int ___x86Position = 12;
 // ss is read once and serves every push, pop and return below, and both bp-relative loads.
 Segment ss = ___cpu.ss;
 // The value to push is captured from ebx here, before the second instruction replaces ebx with a
 // load from the stack.
 int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(___cpu.ebx);
 // Every later stack pointer is derived from this one value through the PUSH, POP and RET steps;
 // ___cpu.esp keeps its old value until a handler or the final commit writes one of them.
 int esp = ___cpu.esp;
 // First instruction. If its stack write faults, nothing has finished yet, so the handler leaves
 // all registers alone and adds 0 to eip.
 try
 {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx, esp);
 }catch (ProcessorException e)
 {
 (___cpu.eip) += 0;
 ___cpu.handleProtectedModeException(e);
 // The fault is reported and the method returns normally rather than rethrowing, so the caller
 // gets 12 exactly as on success.
 return ___x86Position;
 }

 // Second instruction: a doubleword load from the stack segment at bp+4.
 Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
 int ebp;
 // The sum starts from 0, adds ebp and then the immediate 4, and the MASK16 step is applied last.
 // ebp is captured here and reused for the bp+8 address and for the final bp merge.
 int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = ___cpu.ebp), 4));
 // The loaded doubleword stays in a local, not in ___cpu.ebx, so that later handlers can commit
 // it, or the shifted form of it, only once the faulting point is known.
 int loadedEbx;
 try
 {loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment, dwordAddress);
 }catch (ProcessorException e)
 {int esp_nef_PUSH_O32_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp);
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 4));
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp;
 (___cpu.eip) += 2;
 // Only the first push had finished, so the handler commits that push's esp and moves eip to byte
 // 2; ebx keeps its old value because the load never completed.
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Third instruction pushes the original esi.
 int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(___cpu.esi);
 // The second push starts from the stack pointer left by the first, so the two values land in
 // consecutive slots and the pops near the end read them back in reverse order.
 int esp_nef_PUSH_O32_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp);
 try
 {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A16_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A16_ss_esp);
 }catch (ProcessorException e)
 {int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.eip) += 6;
 // At this point the first push and the ebx load have finished, so the handler commits the
 // one-push esp and the loaded ebx and moves eip to byte 6. The failed second push leaves no
 // trace.
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Fifth instruction: a word load from ss at bp+8.
 Segment argumentSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
 // Here the address sum starts from the value MEM_RESET returns rather than the literal 0 used for
 // bp+4; ebp is the value captured for the first load.
 int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 8));
 // Holds the loaded word until STORE0_ESI turns it into the esi value that is committed.
 int loadedSi;
 try
 {loadedSi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(argumentSegment, wordAddress);
 }catch (ProcessorException e)
 {int reg0_nef_LOAD0_EBX_ebx1;
 int reg1_nef_LOAD1_IB_immediate;
 int reg0_nef_SHL_reg0_reg1;
 // The fourth instruction shifts ebx left by the immediate 4. It cannot fault, so it has no try of
 // its own; every handler from here on recomputes the shift from loadedEbx and commits it with its
 // flags.
 int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHL_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
 // Commits the stack pointer after both pushes, which is one PUSH step applied to the one-push
 // value.
 int esp_nef_PUSH_O32_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 // Each SHL flag step takes the current flag as its first argument. Carry and overflow are worked
 // from reg2, the unshifted ebx, and the count; parity, zero and sign are worked from the shifted
 // result.
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 8));
 // All five flags are computed before any setter runs, so no flag computation reads a partly
 // updated flag set.
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.eip) += 12;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Sixth instruction: reads a word at the immediate offset 3118 in ds and loads it as a selector
 // into a new ES segment.
 Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(___cpu.ds);
 // The address is the immediate alone, added to the MEM_RESET base and masked; no register takes
 // part.
 int selectorAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3118));
 // The new segment is held here and assigned to ___cpu.es only by the handlers from the ax read
 // onward and by the final commit.
 Segment newEs;
 try
 {int selector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, selectorAddress);
 // The selector is resolved using ldtr and gdtr. Either the memory read or this load may throw,
 // and in both cases the catch below leaves ___cpu.es as it was.
 newEs = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(___cpu, ___cpu.ldtr, ___cpu.gdtr, selector);
 }catch (ProcessorException e)
 {int reg0_nef_LOAD0_EBX_ebx1;
 int reg1_nef_LOAD1_IB_immediate;
 int reg0_nef_SHL_reg0_reg1;
 int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHL_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
 int esp_nef_PUSH_O32_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp);
 // This handler is the first to commit esi, taken from loadedSi, along with the shifted ebx, the
 // SHL flags and the two-push esp; eip moves to byte 17.
 int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedSi);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 3118));
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg0;
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.eip) += 17;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Seventh instruction reads ax from es at bx+si, using newEs, which has not yet been written to
 // the Processor.
 Segment extraSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
 int reg0_nef_LOAD0_EBX_ebx1;
 int reg1_nef_LOAD1_IB_immediate;
 int reg0_nef_SHL_reg0_reg1;
 int ebx_nef_STORE0_EBX_reg0;
 int esi_nef_STORE0_ESI_reg0;
 // The ebx shift and the esi store are computed inline here and assigned to the locals declared
 // just above. Every later handler and the final commit reuse these locals instead of recomputing.
 // The address is the MEM_RESET base plus the shifted ebx plus esi.
 int axAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SHL_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx)), reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))), esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedSi));
 // Holds the word for ax; STORE0_AX later merges it into the existing eax instead of replacing the
 // whole register.
 int loadedAx;
 try
 {loadedAx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(extraSegment, axAddress);
 }catch (ProcessorException e)
 {int esp_nef_PUSH_O32_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_EBX_reg0), esi_nef_STORE0_ESI_reg0);
 // ES had already been loaded when this read faulted, so newEs is committed together with the
 // shift, esi and esp, and eip moves to byte 21.
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg0;
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.eip) += 21;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Eighth instruction reads dx from es.
 Segment extraSegmentDx = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
 // Same base as the ax read, bx+si, plus the immediate 2, so dx comes from the word straight after
 // the one read into ax.
 int dxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_EBX_reg0), esi_nef_STORE0_ESI_reg0), 2);
 // Like loadedAx, this word is merged into the existing edx by STORE0_DX rather than replacing it.
 int loadedDx;
 try
 {loadedDx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(extraSegmentDx, dxAddress);
 }catch (ProcessorException e)
 {int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 // Besides ax merged into the old eax just above, the handler commits es, the shift and its flags,
 // esi and the two-push esp, and moves eip to byte 26.
 int esp_nef_PUSH_O32_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx_nef_STORE0_EBX_reg0), esi_nef_STORE0_ESI_reg0), 2);
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg0;
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 (___cpu.eip) += 26;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Ninth instruction pops esi. The stack pointer here is the one left after both pushes, worked
 // out again with a PUSH step from the one-push value.
 int esp_nef_PUSH_O32_A16_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp);
 // Holds the popped doubleword; from this point it supersedes loadedSi as the esi value to commit.
 int poppedEsi;
 try
 {poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp1);
 }catch (ProcessorException e)
 {int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 int edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0((___cpu.edx), loadedDx);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg0;
 (___cpu.esp) = esp_nef_PUSH_O32_A16_ss_esp1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.edx) = edx_nef_STORE0_DX_edx_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 (___cpu.eip) += 32;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // esp after the esi pop is derived by the POP step and becomes the base for the ebx pop.
 int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, esp_nef_PUSH_O32_A16_ss_esp1));
 // Holds the popped doubleword that replaces the shifted ebx once this pop completes.
 int poppedEbx;
 try
 {poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg1);
 }catch (ProcessorException e)
 {int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 int edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0((___cpu.edx), loadedDx);
 // esi now comes from the popped value, not from loadedSi, because the pop had finished before the
 // ebx pop faulted.
 int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg01;
 (___cpu.esp) = esp_nef_STORE1_ESP_reg1;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg0;
 (___cpu.edx) = edx_nef_STORE0_DX_edx_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 (___cpu.eip) += 34;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Eleventh instruction pops bp. It uses the O16 pop step, not the O32 one used for esi and ebx,
 // so it reads a word.
 int esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg1));
 // Holds the popped word; only its merge with the original ebp through STORE0_BP reaches the
 // Processor.
 int poppedBp;
 try
 {poppedBp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg11);
 }catch (ProcessorException e)
 {int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 int edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0((___cpu.edx), loadedDx);
 // ebx committed from here on is the popped value, which replaces the shifted value the earlier
 // handlers stored.
 int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
 int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg01;
 (___cpu.esp) = esp_nef_STORE1_ESP_reg11;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg01;
 (___cpu.edx) = edx_nef_STORE0_DX_edx_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 (___cpu.eip) += 36;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // esp after the 16-bit bp pop, derived by the O16 POP step; the return below reads its target
 // from this stack top.
 int esp_nef_STORE1_ESP_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg11));
 // The new eip is read from the stack by the RET step; it can fault like any other stack read.
 int returnEip;
 try
 {returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg12);
 }catch (ProcessorException e)
 {int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 int edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0((___cpu.edx), loadedDx);
 int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
 // bp is rebuilt from the ebp captured at the start and the popped word; it is committed first in
 // this handler, which moves eip to byte 37.
 int ebp_nef_STORE0_BP_ebp_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
 int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.esi) = esi_nef_STORE0_ESI_reg01;
 (___cpu.ebp) = ebp_nef_STORE0_BP_ebp_reg0;
 (___cpu.esp) = esp_nef_STORE1_ESP_reg12;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg01;
 (___cpu.edx) = edx_nef_STORE0_DX_edx_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 (___cpu.eip) += 37;
 ___cpu.handleProtectedModeException(e);
 return ___x86Position;
 }

 // Success path: every instruction has finished, so the final values of all touched registers, es
 // and the five SHL flags are written in one pass.
 int eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0((___cpu.eax), loadedAx);
 int edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0((___cpu.edx), loadedDx);
 int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
 // The final esp comes from the RET step applied after the three pops, not from the POP value that
 // the handlers above commit.
 int esp_nef_RET_O16_A16_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(ss, esp_nef_STORE1_ESP_reg12);
 int ebp_nef_STORE0_BP_ebp_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
 int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
 int reg2_nef_SHL_reg0;
 int reg1_nef_SHL_reg1;
 boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1((___cpu.getCarryFlag()), reg2_nef_SHL_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg0_nef_LOAD0_EBX_ebx1), reg1_nef_SHL_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1_nef_LOAD1_IB_immediate));
 boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1((___cpu.getParityFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1((___cpu.getZeroFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1((___cpu.getSignFlag()), reg0_nef_SHL_reg0_reg1, reg1_nef_SHL_reg1);
 boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1((___cpu.getOverflowFlag()), reg2_nef_SHL_reg0, reg1_nef_SHL_reg1);
 ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
 // newEs is written here just as in the handlers from the ax read onward.
 ___cpu.es = newEs;
 ___cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
 ___cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
 ___cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
 ___cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
 ___cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
 (___cpu.eip) = returnEip;
 (___cpu.esi) = esi_nef_STORE0_ESI_reg01;
 (___cpu.ebp) = ebp_nef_STORE0_BP_ebp_reg0;
 (___cpu.esp) = esp_nef_RET_O16_A16_ss_esp;
 (___cpu.ebx) = ebx_nef_STORE0_EBX_reg01;
 (___cpu.edx) = edx_nef_STORE0_DX_edx_reg0;
 (___cpu.eax) = eax_nef_STORE0_AX_eax_reg0;
 // eip has been set to the popped return address rather than advanced by the block length.
 return ___x86Position;
 }

 /**
  * The block spans 38 bytes; 38 is also the last value in getPositions.
  */
 public int getX86Length()
 {
 return 38;
 }

 /**
  * Twelve instructions, matching the value that execute returns on every path.
  */
 public int getX86Count()
 {
 return 12;
 }

 /**
  * Builds a new 60-entry array on each call, so a caller may change the result without affecting
  * later calls. Index 28 holds 3118, the same immediate that execute uses for the selector
  * address.
  */
 public int[] getMicrocodes()
 {
 int[] ___microcodes = new int[60];

 ___microcodes[0] = 199;
 ___microcodes[1] = 165;
 ___microcodes[2] = 5;
 ___microcodes[3] = 7;
 ___microcodes[4] = 3;
 ___microcodes[5] = 4;
 ___microcodes[6] = 1;
 ___microcodes[7] = 169;
 ___microcodes[8] = 200;
 ___microcodes[9] = 0;
 ___microcodes[10] = 204;
 ___microcodes[11] = 165;
 ___microcodes[12] = 199;
 ___microcodes[13] = 26;
 ___microcodes[14] = 4;
 ___microcodes[15] = 80;
 ___microcodes[16] = 200;
 ___microcodes[17] = 216;
 ___microcodes[18] = 5;
 ___microcodes[19] = 7;
 ___microcodes[20] = 3;
 ___microcodes[21] = 8;
 ___microcodes[22] = 1;
 ___microcodes[23] = 9;
 ___microcodes[24] = 207;
 ___microcodes[25] = 0;
 ___microcodes[26] = 14;
 ___microcodes[27] = 49;
 ___microcodes[28] = 3118;
 ___microcodes[29] = 1;
 ___microcodes[30] = 9;
 ___microcodes[31] = 55;
 ___microcodes[32] = 0;
 ___microcodes[33] = 59;
 ___microcodes[34] = 59;
 ___microcodes[35] = 310;
 ___microcodes[36] = 313;
 ___microcodes[37] = 9;
 ___microcodes[38] = 12;
 ___microcodes[39] = 0;
 ___microcodes[40] = 59;
 ___microcodes[41] = 59;
 ___microcodes[42] = 310;
 ___microcodes[43] = 313;
 ___microcodes[44] = 3;
 ___microcodes[45] = 2;
 ___microcodes[46] = 9;
 ___microcodes[47] = 42;
 ___microcodes[48] = 0;
 ___microcodes[49] = 164;
 ___microcodes[50] = 207;
 ___microcodes[51] = 10;
 ___microcodes[52] = 164;
 ___microcodes[53] = 200;
 ___microcodes[54] = 10;
 ___microcodes[55] = 11;
 ___microcodes[56] = 17;
 ___microcodes[57] = 10;
 ___microcodes[58] = 2;
 ___microcodes[59] = 32;

 return ___microcodes;
}

 /**
  * Parallel to getMicrocodes: index i gives a byte offset within the block for the microcode at
  * index i. The values never decrease and take 12 distinct values for the 12 instructions: 2, 6,
  * 8, 12, 17, 21, 26, 32, 34, 36, 37 and 38. Every one except 8 and 38 is also an eip advance in
  * one of execute's handlers. For example, indices 26 to 32 hold 21, the advance used when the ax
  * read faults.
  */
 public int[] getPositions()
 {
 // Like the microcode table, this is a new array on each call and has the same length, 60, so the
 // two tables line up index by index.
 int[] ___positions = new int[60];

 ___positions[0] = 2;
 ___positions[1] = 2;
 ___positions[2] = 6;
 ___positions[3] = 6;
 ___positions[4] = 6;
 ___positions[5] = 6;
 ___positions[6] = 6;
 ___positions[7] = 6;
 ___positions[8] = 6;
 ___positions[9] = 6;
 ___positions[10] = 8;
 ___positions[11] = 8;
 ___positions[12] = 12;
 ___positions[13] = 12;
 ___positions[14] = 12;
 ___positions[15] = 12;
 ___positions[16] = 12;
 ___positions[17] = 12;
 ___positions[18] = 17;
 ___positions[19] = 17;
 ___positions[20] = 17;
 ___positions[21] = 17;
 ___positions[22] = 17;
 ___positions[23] = 17;
 ___positions[24] = 17;
 ___positions[25] = 17;
 ___positions[26] = 21;
 ___positions[27] = 21;
 ___positions[28] = 21;
 ___positions[29] = 21;
 ___positions[30] = 21;
 ___positions[31] = 21;
 ___positions[32] = 21;
 ___positions[33] = 26;
 ___positions[34] = 26;
 ___positions[35] = 26;
 ___positions[36] = 26;
 ___positions[37] = 26;
 ___positions[38] = 26;
 ___positions[39] = 26;
 ___positions[40] = 32;
 ___positions[41] = 32;
 ___positions[42] = 32;
 ___positions[43] = 32;
 ___positions[44] = 32;
 ___positions[45] = 32;
 ___positions[46] = 32;
 ___positions[47] = 32;
 ___positions[48] = 32;
 ___positions[49] = 34;
 ___positions[50] = 34;
 ___positions[51] = 34;
 ___positions[52] = 36;
 ___positions[53] = 36;
 ___positions[54] = 36;
 ___positions[55] = 37;
 ___positions[56] = 37;
 ___positions[57] = 37;
 ___positions[58] = 38;
 ___positions[59] = 38;

 return ___positions;
}

 /**
  * Starts with toString() on its own line, then writes one line per microcode as index, colon and
  * value; for example, index 28 prints as "28: 3118".
  */
 public String getDisplayString()
 {
 StringBuilder ___builder = new StringBuilder();
 ___builder.append(toString()).append('\n');
 // Calls getMicrocodes, so each display rebuilds the 60-entry table rather than reading a cached
 // copy.
 int[] ___microcodes = getMicrocodes();
 for (int ___index = 0; ___index < ___microcodes.length; ___index++)
 {
 ___builder.append(___index).append(": ").append(___microcodes[___index]).append('\n');
 }
 return ___builder.toString();
 }

 }
