/*
 * Runs a fixed run of 14 x86 instructions spanning 53 bytes as one protected-mode block, reading
 * registers from the Processor into locals, doing each memory access or jump in its own try block,
 * and writing registers, flags and EIP back to the cpu only at the end. In order, the block pushes
 * EAX, derives EDI from ESI shifted right by 13, loads a dword from a table at a fixed
 * displacement, reads the byte at EDI+ESI into AL, sign-extends it into BX, increments SI, adds a
 * word from a fixed address to BX, derives EDI again from BX shifted by 13 for a second table
 * load, stores CH at EDI+EBX, tests bit 0 of a byte at a fixed address and jumps on zero. Each
 * catch rebuilds the state of the completed instructions from the locals, moves EIP to the
 * faulting instruction and passes the exception to handleProtectedModeException. The getters
 * report the block's byte length, instruction count and microcode array with per-entry positions,
 * which getDisplayString prints.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The microcode and position arrays must stay in step with execute: the byte offsets execute adds
 * to EIP on a fault (0, 6, 13, 22, 34, 41, 44, 51) and the final length 53 are the instruction
 * boundaries recorded in getPositions.
 */
public class FAST_PM__2098855164 extends ProtectedModeTemplateBlock
{
/**
 * Until a catch block or the final commit, the cpu register fields stay untouched, so every
 * handler can recompute earlier results from the original eax, esi and esp locals. Every path,
 * faulting or not, returns 14, the same value as getX86Count.
 */
public int execute(Processor cpu)
{
// each fault handler commits the state of the instructions completed before the faulting one
Segment ss = cpu.ss;
int eax = cpu.eax;
// Only the value to push is taken here; ESP is not adjusted until a later commit, so a fault on
// the push itself leaves ESP unchanged.
int pushValue = reg0_nef_LOAD0_EAX_eax(eax);
int esp = cpu.esp;
try
{
memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
}
catch (ProcessorException pe)
{
// The push is the first instruction, so nothing has completed and EIP stays at the block start.
cpu.eip += 0;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment ds = cpu.ds;
Segment tableSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
int esi = cpu.esi;
// ESI is copied into EDI and shifted right logically by 13 before it indexes the table at
// displacement 1890416; for example ESI = 0x6000 gives 0x6000 >>> 13 = 3.
int tableAddress = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13))));
int tableEntry;
try
{
tableEntry = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
}
catch (ProcessorException pe)
{
// From here on the push has completed, so each handler commits the decremented ESP computed from
// the original esp.
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)));
// The flags come only from the shift, with the cpu's current flags passed in as the old values;
// the shift helpers receive them because some results can depend on the previous flag state.
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13))));
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esp = newEsp;
// Offset 6 is where the table load starts, after the 1-byte push, the 2-byte copy and the 3-byte
// shift.
cpu.eip += 6;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment charSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
// The byte address is the dword just loaded from the table plus the original ESI; EDI already
// holds tableEntry at this point, as the handler below commits.
int charAddress = addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(tableEntry)), esi);
int character;
try
{
character = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(charSegment, charAddress);
}
catch (ProcessorException pe)
{
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEdi = edi_nef_STORE0_EDI_reg0(tableEntry);
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
addr0_nef_ADDR_ESI_addr0_esi(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), edi_nef_STORE0_EDI_reg0(tableEntry)), esi);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esp = newEsp;
// The byte load starts at offset 13, after the 7-byte table load.
cpu.eip += 13;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment wordSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
// The word at the fixed address 2678968 is read before the add is applied, so a fault here must
// also commit the byte load, the sign extension and the increment.
int wordAddress = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2678968);
int wordValue;
try
{
wordValue = reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
}
catch (ProcessorException pe)
{
int newEax = eax_nef_STORE0_AL_eax_reg0(eax, character);
// Only the low 16 bits of EBX change; an AL of 0x80 becomes BX = 0xFF80 while the upper half of
// EBX is kept.
int newEbx = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_SIGN_EXTEND_8_16_reg0(reg0_nef_LOAD0_AL_eax(newEax)));
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
// Only SI is incremented, so 0xFFFF wraps to 0 without carrying into the upper half of ESI.
int newEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
int newEdi = edi_nef_STORE0_EDI_reg0(tableEntry);
// The carry flag still comes from the shift, because the INC flag helpers supply parity,
// auxiliary, zero, sign and overflow but not carry.
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_ESI_esi(esi)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean aflag = aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean zflag = zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean sflag = sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean oflag = oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2678968);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = newEbx;
cpu.eax = newEax;
// Offset 22 is the start of the add, after the sign extension at 16 to 18 and the increment at 18
// to 22.
cpu.eip += 22;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment entrySegment = seg0_nef_LOAD_SEG_DS_ds(ds);
int storedEax;
int extendedEbx;
int bx;
int sum;
int storedEbx;
// In one expression this stores AL, sign-extends it into BX, adds the word to BX as a 16-bit sum,
// copies EBX into EDI and shifts it right by 13 to index the table at displacement 1890448; the
// assignments keep the intermediate values that the later handlers and the final commit need.
int entryAddress = addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890448), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx = ebx_nef_STORE0_BX_ebx_reg0(extendedEbx = ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, reg0_nef_SIGN_EXTEND_8_16_reg0(reg0_nef_LOAD0_AL_eax(storedEax = eax_nef_STORE0_AL_eax_reg0(eax, character)))), sum = reg0_nef_ADD_reg0_reg1(bx = reg0_nef_LOAD0_BX_ebx(extendedEbx), wordValue))))), reg1_nef_LOAD1_IB_immediate(13))));
int entryValue;
try
{
entryValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(entrySegment, entryAddress);
}
catch (ProcessorException pe)
{
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
int newEdi = edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)));
// The flags are chained: the 16-bit add's flags are computed from sum and then passed as the prior
// flags into the shift helpers, matching the order in which the two instructions ran.
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_ADD_O16_FLAGS_reg0(sum), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
// The auxiliary flag is taken from the add alone, from the sum and both operands, since the shift
// helpers here produce no auxiliary flag.
boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx));
boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx)), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
addr0_nef_ADDR_4EDI_addr0_edi(addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1890448), edi_nef_STORE0_EDI_reg0(reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13))));
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// The second table load starts at offset 34, after the copy at 29 to 31 and the shift at 31 to 34.
cpu.eip += 34;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment targetSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
int storedEdi;
// The store address is the second table entry plus the EBX left by the add; EDI is set to that
// entry first, and the handlers below commit it as storedEdi.
int targetAddress = addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), storedEdi = edi_nef_STORE0_EDI_reg0(entryValue)), storedEbx);
// CH is read from the live cpu.ecx, which no instruction in the block changes.
int ch = reg0_nef_LOAD0_CH_ecx(cpu.ecx);
try
{
memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(targetSegment, targetAddress, ch);
}
catch (ProcessorException pe)
{
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_ADD_O16_FLAGS_reg0(sum), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx));
boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx)), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_ADDR_EDI_addr0_edi(addr0_nef_MEM_RESET(), storedEdi), storedEbx);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// Offset 41 is the start of the byte store, after the 7-byte second table load.
cpu.eip += 41;
cpu.handleProtectedModeException(pe);
return 14;
}
Segment flagSegment = seg0_nef_LOAD_SEG_DS_ds(ds);
// A plain fixed address with no register part, like the word operand at 2678968.
int flagAddress = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
int flagByte;
try
{
flagByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment, flagAddress);
}
catch (ProcessorException pe)
{
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
boolean cflag = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_ADD_O16_FLAGS_reg0(sum), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx));
boolean zflag = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O16_FLAGS_reg0(sum), reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx))), reg1_nef_LOAD1_IB_immediate(13)), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx)), reg2_nef_SHR_reg0(reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(reg0_nef_LOAD0_EBX_ebx(storedEbx)))), reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate(13)));
addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1889858);
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// The byte read at offset 44 belongs to the bit test that ends at 51, so the store at 41 to 44 has
// completed and only the register state needs committing.
cpu.eip += 44;
cpu.handleProtectedModeException(pe);
return 14;
}
// After the last memory access ESP and ESI are computed once for the commit below.
int storedEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int storedEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
Segment cs = cpu.cs;
// nextEip is the address just past the 53-byte block and is the base for the relative jump.
int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 53);
// The jump displacement is the immediate 29, added to nextEip when the zero test holds.
int jumpOffset = reg0_nef_LOAD0_IB_immediate(29);
int masked;
// Only bit 0 of the byte decides the jump; masked is kept because parity and sign are computed
// from it, while the byte itself is not written back.
boolean andZero = zflag_nef_BITWISE_FLAGS_O8_reg0(masked = reg0_nef_AND_reg0_reg1(flagByte, reg1_nef_LOAD1_IB_immediate(1)));
int targetEip;
try
{
// The jump helper can throw a ProcessorException, so computing the target gets its own handler
// even though it touches no data memory.
targetEip = eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, andZero);
}
catch (ProcessorException pe)
{
int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = esi_nef_STORE0_SI_esi_reg0(esi, reg0_nef_INC_reg0(reg0_nef_LOAD0_SI_esi(esi)));
// Carry and overflow helpers take no operand here, so after the bit test they do not depend on any
// value in the block.
boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx));
boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(andZero);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = newEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// Offset 51 is the start of the 2-byte jump, so on a fault every instruction before it is
// committed, including the test's flags.
cpu.eip += 51;
cpu.handleProtectedModeException(pe);
return 14;
}
// On the path with no fault the same flags as in the jump handler are computed and committed
// together with every register.
boolean cflag = cflag_nef_BITWISE_FLAGS_O8();
boolean pflag = pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
boolean aflag = aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, wordValue, reg2_nef_ADD_reg0(bx));
boolean sflag = sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
boolean oflag = oflag_nef_BITWISE_FLAGS_O8();
addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(andZero);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// EIP is set directly to the computed target, which is nextEip when the zero test is false and
// nextEip plus 29 when it is true.
cpu.eip = targetEip;
cpu.edi = storedEdi;
cpu.esi = storedEsi;
cpu.esp = storedEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
return 14;
}

/**
 * Matches the 53 that execute adds to EIP before taking the jump.
 */
public int getX86Length()
{
return 53;
}

/**
 * Equals the number of distinct values in getPositions: 1, 3, 6, 13, 16, 18, 22, 29, 31, 34, 41,
 * 44, 51 and 53.
 */
public int getX86Count()
{
return 14;
}

/**
 * A fresh array is built on each call, so callers can change it without affecting later calls; it
 * holds 73 entries and carries the same immediates that execute uses, such as 1890416 at index 12.
 */
public int[] getMicrocodes()
{
return new int[]{152, 514, 204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 24, 0, 48, 54, 40, 56, 34, 111, 15, 25, 14, 229, 2678968, 52, 20, 15, 35, 0, 199, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0, 146, 14, 314, 310, 66, 0, 14, 229, 1889858, 22, 26, 1, 57, 39, 0, 2, 8, 29, 45};
}

/**
 * Parallel to getMicrocodes, 73 entries, each the byte offset just past the instruction its
 * microcode belongs to; for example indexes 10 to 16 all read 13, the end of the first table load.
 */
public int[] getPositions()
{
return new int[]{1, 1, 3, 3, 6, 6, 6, 6, 6, 6, 13, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 18, 18, 18, 18, 22, 22, 22, 29, 29, 29, 29, 29, 29, 29, 29, 29, 31, 31, 34, 34, 34, 34, 34, 34, 41, 41, 41, 41, 41, 41, 41, 44, 44, 44, 44, 44, 44, 51, 51, 51, 51, 51, 51, 51, 51, 51, 53, 53, 53, 53};
}

/**
 * Prints toString on the first line, then one line per microcode; the first entry prints as "0:
 * 152".
 */
public String getDisplayString()
{
StringBuilder sb = new StringBuilder();
sb.append(toString()).append('\n');
int[] tempInts = getMicrocodes();
for (int i = 0; i < tempInts.length; i++)
{
sb.append(i).append(": ").append(tempInts[i]).append('\n');
}
return (sb.toString());
}
}
