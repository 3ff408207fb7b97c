/*
 * Runs one fixed sequence of 14 guest x86 instructions, 53 bytes long, against a Processor in
 * protected mode. It does this by chaining ProtectedModeUCodeStaticMethods helpers. execute copies
 * the registers it needs into locals and wraps each memory access and the final jump in its own
 * try block. It writes registers, flags and eip back to cpu only at the normal end or inside a
 * catch. Each catch rebuilds the results of the instructions that finished before the failing
 * step, moves eip to that step's offset in the block and hands the exception to
 * handleProtectedModeException. The getters report the block's length, its instruction count and
 * two parallel 73-entry tables, and getDisplayString prints one of these tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block's execute method hard-codes one guest instruction sequence. getX86Length returns the
 * same 53 that execute passes to the EIP update helper, and getX86Count returns the same 14 that
 * execute returns, so these constants must be changed together with the body. execute returns that
 * count on the normal path and on all eight fault exits alike.
 */
public class FAST_PM__390831582 extends ProtectedModeTemplateBlock {public int
        execute(Processor cpu)
{
// Returned unchanged from every exit, normal or faulting, so the caller sees 14 whether or not the
// whole block finished.
int x86Count = 14;
// Registers are read once into locals and fed through the helpers from there. cpu.eax, cpu.esp and
// the other fields keep their entry values until a catch block or the final commit writes them, so
// no helper below ever reads a half-updated processor.
Segment ss = cpu.ss;
int eax = cpu.eax;
int esp = cpu.esp;
// The push's stack write is the first access and the only step before the first fault check. esp
// is not changed here: the stack pointer after the push is recomputed later with the PUSH_O32_A32
// esp helper and stored only on commit.
try {
// LOAD0_EAX passes the entry EAX to the write helper along with SS and the entry ESP, so the
// pushed value is EAX as it was at block entry.
ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(
                             ss,
                             ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(
                               eax),
                             esp);
           } catch (ProcessorException e) {
              // A fault on the very first access means no instruction completed, so eip stays at
              // the block start and no register or flag is written.
              cpu.eip += 0;
              // The handler runs while cpu still holds exactly its entry state, and the method
              // then returns the full count.
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// DS is read only after the push succeeded. Nothing in between writes cpu.ds, so this equals its
// entry value.
Segment ds = cpu.ds;
// ESI is copied once and every later use, including the SI increment, starts from this entry
// value.
int esi = cpu.esi;
// The DS segment is reloaded through LOAD_SEG_DS before every DS-relative access, here and before
// each later memory step.
Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Builds the first table address. ESI is stored as EDI, loaded back, shifted right by the
// immediate 13 and stored as EDI again. ADDR_4EDI then combines it with the immediate 1890416
// supplied by ADDR_ID. For ESI = 24576 the shift gives 3. The shifted value is not kept in a
// local, so the catch below recomputes it from esi.
int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                             ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(
                                       esi))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                   13))));
// The loaded value becomes the new EDI. The next address and every EDI committed up to the second
// table load derive from it.
int tableValue;
try {
// DWORD read through DS. A ProcessorException here means the push, the copy and the shift have
// completed but this load has not.
tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                             seg0,
                             addr0);
           } catch (ProcessorException e) {
// Commits the completed push: the same PUSH_O32_A32 form on the entry SS and ESP yields the stack
// pointer after the push.
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
// EDI as the shift left it, for example 3 when ESI was 24576.
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Each shift flag helper takes the flag value held before the block, plus operands rebuilt from
// esi and the count 13 via reg1_nef_SHR_reg1. Carry and overflow take the operand through
// reg2_nef_SHR_reg0, while parity, zero and sign take the shifted result from
// reg0_nef_SHR_reg0_reg1.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 cpu.getCarryFlag(),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Parity is computed from the shifted result, which is rebuilt by the same chain as the address
// above.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                 cpu.getParityFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Zero flag of the shifted value. Any ESI from 0 to 8191 shifts to 0, while 8192 shifts to 1.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                 cpu.getZeroFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Sign, like parity and zero, is taken from the shifted result rather than from the shift's input.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                 cpu.getSignFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// The auxiliary carry flag is left out of this path: no aflag is computed and
// setAuxiliaryCarryFlag is not called, so cpu keeps its entry value.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                 cpu.getOverflowFlag(),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                             ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
// Flags and registers are written only after every value has been computed, and the write order
// carries no meaning because no helper reads cpu in between.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esp = pushedEsp;
// 6 is the offset of the failing table load within the block and also appears in getPositions, so
// eip now names that instruction.
cpu.eip += 6;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// The segment is fetched again even though ds has not changed, as with every access in this
// method.
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Address of the byte read. MEM_RESET starts a fresh address, ADDR_EDI combines in the loaded
// table value, passed through STORE0_EDI, and ADDR_ESI combines in the entry ESI.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                               ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                               ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue)),
                             esi);
// The byte read here later becomes AL and, sign-extended, BX.
int sourceByte;
try {
// Byte read from DS at the table value plus ESI.
sourceByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                             seg0,
                             addr0);
           } catch (ProcessorException e) {
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
// Unlike the previous catch, EDI is now the loaded table value, because that load completed.
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue);
// Flags are still those of the shift. The table load and the address steps set none, so the same
// helper calls as in the previous catch are repeated.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 cpu.getCarryFlag(),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Parity again comes from ESI shifted right by 13.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                 cpu.getParityFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Zero flag of the same shifted value as before.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                 cpu.getZeroFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                 cpu.getSignFlag(),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Overflow follows the same rule as carry, reading the shift operand through reg2_nef_SHR_reg0.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                 cpu.getOverflowFlag(),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                               ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                               ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue)),
                             esi);
// The auxiliary carry flag is still not written on this path.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esp = pushedEsp;
// 13 is the offset of the byte read. The four instructions before it are committed above.
cpu.eip += 13;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// Fresh DS segment for the word read.
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Fixed DS address built from the immediate 2678966 alone, with no register part.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2678966);
int wordValue;
try {
// WORD read into the reg1 slot. wordValue is the second operand of the later 16-bit add into BX.
wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(
                      seg0,
                      addr0);
           } catch (ProcessorException e) {
// Committed AL: STORE0_AL puts the loaded byte into the entry EAX as AL.
int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sourceByte);
// BX gets AL sign-extended from 8 to 16 bits, so a byte of 0x80 becomes 0xFF80. AL is read back
// from newEax rather than from sourceByte, so it follows the value just stored. cpu.ebx is read
// directly because EBX was never copied to a local.
int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                               cpu.ebx,
                               ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax)));
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
// SI is incremented as a 16-bit register and written back into ESI through STORE0_SI. The
// increment is committed here, so it finished before this word read.
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue);
// Carry still comes from the shift, because the 16-bit increment helpers below supply every other
// flag but not carry.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 cpu.getCarryFlag(),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Parity, auxiliary carry, zero, sign and overflow now all come from the incremented SI, each
// rebuilt from esi.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// The increment is the first completed operation in the block that yields an auxiliary carry.
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// The zero flag reflects the incremented 16-bit SI and no longer the shifted EDI.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// Overflow from the 16-bit increment replaces the shift's overflow.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2678966);
// Unlike the two earlier catches, this path also writes the auxiliary carry flag, EBX and EAX.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.esp = pushedEsp;
cpu.ebx = newEbx;
cpu.eax = newEax;
// 22 is the offset of the word read, past the sign extension and increment committed above.
cpu.eip += 22;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// These five locals are assigned inside the address expression below, so the later catches and the
// final commit reuse the intermediate EAX, EBX, BX and sum without recomputing them.
int storedEax;
int extendedEbx;
int bxValue;
int bxSum;
int storedEbx;
// Java evaluates arguments left to right, so storedEax is set first. Then come extendedEbx (BX set
// to sign-extended AL), bxValue (that BX), bxSum (BX plus wordValue) and storedEbx (extendedEbx
// with BX replaced by the sum). The result is copied to EDI, shifted right by 13 and combined with
// the immediate 1890448. For example, BX 0x0010 plus wordValue 0x0020 gives bxSum 0x0030.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890448),
                             ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(
                                       storedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                                         extendedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(
                                           cpu.ebx,
                                           ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(
                                             ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(
                                               storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                                                 eax,
                                                 sourceByte)))),
                                         bxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                           bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(
                                             extendedEbx),
                                           wordValue))))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
// The result becomes the EDI used by the byte store.
int secondTableValue;
try {
// Second DWORD table read through DS.
secondTableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(
                             seg0,
                             addr0);
           } catch (ProcessorException e) {
// Push and increment are rebuilt from entry values as on the earlier paths, since neither was kept
// in a local.
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// EDI as the second shift left it: EBX after the add, shifted right by 13.
int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// The ADD helpers give the flags of the 16-bit add from bxSum, and these are passed as the prior
// flag values to the SHR helpers. The shift therefore sits on top of the add, and the increment's
// flags are no longer used.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Parity follows the same pattern: the add's parity goes in, together with the shifted EBX.
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Auxiliary carry comes from the add and not from the shift. Its inputs are bxSum, wordValue and
// bxValue passed through reg2_nef_ADD_reg0.
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                 bxSum,
                                 wordValue,
                                 ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
// Zero flag of the add, combined with the shift of EBX by 13.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Sign flag, taken the same way as zero.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Overflow is layered too: the add's overflow, computed from the sum and both operands, is the
// prior value passed to the shift's overflow helper.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                   bxSum,
                                   wordValue,
                                   ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1890448),
                             ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                               ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                   ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                     ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
// Same write sequence as the word-read catch, now with the add and shift results.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = newEdi;
cpu.esi = newEsi;
cpu.esp = pushedEsp;
// EBX and EAX use the values captured during the address expression, so the committed sign
// extension and add are exactly those used for the address.
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// 34 is the offset of the second table read.
cpu.eip += 34;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// Fresh DS segment for the byte store.
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
int storedEdi;
// Store address: EDI set to the second table value, kept as storedEdi for every later commit,
// combined through ADDR_EDI and ADDR_EBX with storedEbx.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                               ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                               storedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondTableValue)),
                             storedEbx);
// DL is read straight from cpu.edx, since EDX is neither copied nor changed in this block.
int dlValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx);
try {
// Byte store of DL through DS. A fault here leaves everything up to the second table load to be
// committed.
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(
                             seg0,
                             addr0,
                             dlValue);
           } catch (ProcessorException e) {
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// The store sets no flags, so this path repeats the add-then-shift flag set of the previous catch.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Auxiliary carry still comes from the add.
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                 bxSum,
                                 wordValue,
                                 ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
// Overflow is built the same way as in the previous catch.
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                   bxSum,
                                   wordValue,
                                   ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                               ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                               storedEdi),
                             storedEbx);
// Same write sequence as the previous catch, except that EDI is the stored table value.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// The second table load completed, so EDI is its result rather than the shifted EBX.
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = pushedEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// 41 is the offset of the byte store.
cpu.eip += 41;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// Fresh DS segment for the flag byte read.
seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
// Fixed address from the immediate 1889858. The byte read there is tested against 1 below.
addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889858);
int flagByte;
try {
// Byte read whose low bit decides the branch at the end of the block.
flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                             seg0,
                             addr0);
           } catch (ProcessorException e) {
// The flags are again the add-then-shift set, since neither the store nor this read sets any.
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                 bxSum,
                                 wordValue,
                                 ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
// Zero flag on this path still reflects the add and shift, not the byte about to be tested.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                                 ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx))),
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                                 ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                   bxSum,
                                   wordValue,
                                   ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                                 ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                   ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                     ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                       ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(storedEbx)))),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1889858);
// Same commit as the store's catch, with eip moved to this read.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = pushedEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// 44 is the offset of this read.
cpu.eip += 44;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// On the normal path, the push's stack pointer and the SI increment are rebuilt once more from
// entry values for the final commit.
int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// CS is read only for the jump helper.
Segment cs = cpu.cs;
// Address just past the block, from the current eip and the block length 53, the same value
// getX86Length reports.
int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
                               cpu.eip,
                               53);
// Branch displacement 29, passed as an 8-bit immediate to the O8 jump helper.
int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
int andResult;
// The read byte is ANDed with 1, and the zero flag comes from that result. A byte of 6 gives 0, so
// zflag is set; a byte of 7 gives 1 and clears it.
boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                               andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                                 flagByte,
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
int jumpTarget;
try {
// The JZ helper picks the next eip from CS, nextEip, the displacement and zflag. It can throw
// ProcessorException, which is caught below; on success its result becomes cpu.eip.
jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(
                             cs,
                             nextEip,
                             jumpOffset,
                             zflag);
           } catch (ProcessorException e) {
// These locals get different names because pushedEsp and newEsi are already declared in the
// enclosing scope, and Java does not allow a local to be redeclared there.
int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(
                               esi,
                               ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
// After the AND, carry and overflow come from the parameterless BITWISE helpers, parity and sign
// come from andResult, and zero is the value already computed.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
// The AND path supplies no auxiliary carry, so it still comes from the add.
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                 bxSum,
                                 wordValue,
                                 ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
// Sign of the 8-bit AND result.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
cpu.edi = storedEdi;
cpu.esi = faultEsi;
cpu.esp = faultEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// 51 is the offset of the jump. Everything before it, including the AND's flags, is committed.
cpu.eip += 51;
              cpu.handleProtectedModeException(e);
              return x86Count;
         }
// The same flag set as the jump's catch, now written together with the jump target.
boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(
                                 bxSum,
                                 wordValue,
                                 ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
// Sign comes from the masked byte, as in the catch above.
boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
// Unlike the fault exits, no eip offset is added before the registers are stored.
cpu.setOverflowFlag(oflag);
cpu.setSignFlag(sflag);
cpu.setZeroFlag(zflag);
cpu.setAuxiliaryCarryFlag(aflag);
cpu.setParityFlag(pflag);
cpu.setCarryFlag(cflag);
// eip is replaced, not advanced, because jumpTarget already includes cpu.eip through nextEip.
cpu.eip = jumpTarget;
cpu.edi = storedEdi;
cpu.esi = newEsi;
cpu.esp = pushedEsp;
cpu.ebx = storedEbx;
cpu.eax = storedEax;
// The same count as every fault exit.
return x86Count;
}



    /**
     * Length of the guest code this block covers. execute uses the same 53 to compute nextEip.
     */
    public int getX86Length()
                                       {return 53;}


    /**
     * Number of guest instructions covered, equal to execute's x86Count.
     */
    public int getX86Count()
                                       {return 14;}


    /**
     * Builds a new 73-entry array on each call, so the caller gets its own copy to change.
     */
    public int[] getMicrocodes()
                                       {int[] microcodes = new int[73];
microcodes[0] = 152;
microcodes[1] = 514;
microcodes[2] = 204;
microcodes[3] = 206;
microcodes[4] = 208;
microcodes[5] = 26;
microcodes[6] = 13;
microcodes[7] = 96;
microcodes[8] = 206;
microcodes[9] = 210;
microcodes[10] = 14;
microcodes[11] = 229;
// Index 12 holds the same immediate that execute passes for the first table address. Indexes 33,
// 49 and 62 likewise hold 2678966, 1890448 and 1889858.
microcodes[12] = 1890416;
microcodes[13] = 334;
microcodes[14] = 169;
microcodes[15] = 206;
microcodes[16] = 0;
microcodes[17] = 14;
microcodes[18] = 314;
microcodes[19] = 313;
microcodes[20] = 22;
microcodes[21] = 24;
microcodes[22] = 0;
microcodes[23] = 48;
microcodes[24] = 54;
microcodes[25] = 40;
microcodes[26] = 56;
microcodes[27] = 34;
microcodes[28] = 111;
microcodes[29] = 15;
microcodes[30] = 25;
microcodes[31] = 14;
microcodes[32] = 229;
microcodes[33] = 2678966;
microcodes[34] = 52;
microcodes[35] = 20;
microcodes[36] = 15;
microcodes[37] = 35;
microcodes[38] = 0;
microcodes[39] = 199;
microcodes[40] = 206;
microcodes[41] = 208;
microcodes[42] = 26;
microcodes[43] = 13;
microcodes[44] = 96;
microcodes[45] = 206;
microcodes[46] = 210;
microcodes[47] = 14;
microcodes[48] = 229;
microcodes[49] = 1890448;
microcodes[50] = 334;
microcodes[51] = 169;
microcodes[52] = 206;
microcodes[53] = 0;
microcodes[54] = 110;
microcodes[55] = 14;
microcodes[56] = 314;
microcodes[57] = 310;
microcodes[58] = 66;
microcodes[59] = 0;
microcodes[60] = 14;
microcodes[61] = 229;
microcodes[62] = 1889858;
microcodes[63] = 22;
microcodes[64] = 26;
microcodes[65] = 1;
microcodes[66] = 57;
microcodes[67] = 39;
microcodes[68] = 0;
microcodes[69] = 2;
microcodes[70] = 8;
microcodes[71] = 29;
microcodes[72] = 45;

// Returned as built, in index order.
return microcodes;
}


    /**
     * New 73-entry array, parallel index for index to getMicrocodes. Its values never decrease and
     * run from 1 up to the block length 53.
     */
    public int[] getPositions()
                                       {int[] positions = new int[73];
// The offsets 6, 13, 22, 34, 41, 44 and 51 that the catch blocks add to eip all appear among these
// values.
positions[0] = 1;
positions[1] = 1;
positions[2] = 3;
positions[3] = 3;
positions[4] = 6;
positions[5] = 6;
positions[6] = 6;
positions[7] = 6;
positions[8] = 6;
positions[9] = 6;
positions[10] = 13;
positions[11] = 13;
positions[12] = 13;
positions[13] = 13;
positions[14] = 13;
positions[15] = 13;
positions[16] = 13;
positions[17] = 16;
positions[18] = 16;
positions[19] = 16;
positions[20] = 16;
positions[21] = 16;
positions[22] = 16;
positions[23] = 18;
positions[24] = 18;
positions[25] = 18;
positions[26] = 18;
positions[27] = 22;
positions[28] = 22;
positions[29] = 22;
positions[30] = 29;
positions[31] = 29;
positions[32] = 29;
positions[33] = 29;
positions[34] = 29;
positions[35] = 29;
positions[36] = 29;
positions[37] = 29;
positions[38] = 29;
positions[39] = 31;
positions[40] = 31;
positions[41] = 34;
positions[42] = 34;
positions[43] = 34;
positions[44] = 34;
positions[45] = 34;
positions[46] = 34;
positions[47] = 41;
positions[48] = 41;
positions[49] = 41;
positions[50] = 41;
positions[51] = 41;
positions[52] = 41;
positions[53] = 41;
positions[54] = 44;
positions[55] = 44;
positions[56] = 44;
positions[57] = 44;
positions[58] = 44;
positions[59] = 44;
positions[60] = 51;
positions[61] = 51;
positions[62] = 51;
positions[63] = 51;
positions[64] = 51;
positions[65] = 51;
positions[66] = 51;
positions[67] = 51;
positions[68] = 51;
positions[69] = 53;
positions[70] = 53;
positions[71] = 53;
positions[72] = 53;

// Returned as built. Its length matches getMicrocodes, so an index is valid in both.
return positions;
}


    /**
     * Text dump: toString on the first line, then one line per microcode. Positions are not
     * included.
     */
    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();

        result.append(this.toString()).append('\n');

        // getMicrocodes builds a new array on each call, so each dump rebuilds the whole table.
        int[] microcodes = this.getMicrocodes();
        // Each line is the index, a colon and a space, then the value, for example 12: 1890416.
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');

        return result.toString();
    }
}
