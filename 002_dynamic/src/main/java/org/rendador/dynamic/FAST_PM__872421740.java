/*
 * Runs a fixed run of seven guest x86 instructions, 26 bytes of code, as one straight-line Java
 * method against the emulated Processor in protected mode. execute chains static micro-operation
 * helpers: three dword reads through DS, each using the previous result to form the next address,
 * then an increment of edi, an add of 56 to esi, a compare of edi with the last value read, and a
 * conditional branch on the overflow and sign flags. Registers and flags live in locals and reach
 * the cpu only at the end or inside a catch. Each catch writes a set of registers and flags to the
 * cpu, moves eip forward by a fixed byte count and hands the exception to the cpu. The four
 * accessors describe the same block as fixed data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Keeps no fields, so every call to execute starts from the cpu's current state alone.
 */
public class FAST_PM__872421740 extends ProtectedModeTemplateBlock {
  /**
   * Returns repeat on the normal path and on every catch path; its value, 7, is the same number
   * getX86Count reports.
   */
  public int execute(Processor cpu) {
  int repeat = 7;
  // ds is read once, and each of the three reads rebuilds its segment from this same reference
  // through LOAD_SEG_DS.
  Segment ds = cpu.ds;
  Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  // The first address comes only from the immediate 2341992 added to 0, so the first read depends
  // on no register.
  int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2341992);
  int reg0;
 // Only the memory read is inside the try, so a ProcessorException from it lands in the catch
 // before this method has written any cpu field.
 try {
  reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
 } catch (ProcessorException e2) {
  // Handler for the first read: it derives esi plus 56, edi plus 1 and six flags from cpu.esi and
  // cpu.edi, writes them to the cpu, advances eip by 4, passes e2 to handleProtectedModeException
  // and returns repeat.
  int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
  int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
  boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2341992);
  cpu.setOverflowFlag(oflag);
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);
  cpu.edi = edi;
  cpu.esi = esi;
  cpu.eip += 4;
  cpu.handleProtectedModeException(e2); return repeat; }

  Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  // The dword just read becomes eax and also the whole address of the second read: the address is
  // reset, then eax is added, with no displacement.
  int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
  int reg0Next;
 try {
  reg0Next = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
 } catch (ProcessorException e2) {
  // Here eax is the first value read, reg0, because the second read failed before any later step
  // could change it.
  int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
  int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
  int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
  boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0));
  cpu.setOverflowFlag(oflag);
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);
  cpu.edi = edi;
  cpu.esi = esi;
  cpu.eax = eax;
  cpu.eip += 9;
  cpu.handleProtectedModeException(e2); return repeat; }

  Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
  // addr2 and addr3 both start from a reset address; addr3 holds the index computation and addr2
  // the final effective address.
  int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr3, 0);
  // reg0Next, the second value read, is taken as eax and folded into addr3 by ADDR_4EAX after the
  // zero immediate.
  addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr3, ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0Next));
  // LOAD0_ADDR takes the computed address value itself rather than reading memory there, so eax
  // holds an address derived from reg0Next, not data fetched from it.
  int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr3));
  addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr2, eax);
  // The third read is at DS: eax plus the immediate 1942568; its result reg1 is the value edi is
  // later compared against.
  addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr2, 1942568);
  int reg1;
 try {
  reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
 } catch (ProcessorException e2) {
  // Same write-back as the earlier handlers, plus eax, which here is the value computed from
  // reg0Next, with eip advanced by 18.
  int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
  int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
  boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 1942568);
  cpu.setOverflowFlag(oflag);
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);
  cpu.edi = edi;
  cpu.esi = esi;
  cpu.eax = eax;
  cpu.eip += 18;
  cpu.handleProtectedModeException(e2); return repeat; }

  // Once all three reads succeed, esi becomes cpu.esi plus 56 and edi becomes cpu.edi plus 1; both
  // stay in locals until the branch has been resolved.
  int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
  int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));

  Segment cs = cpu.cs;
  // The branch helper receives eip already advanced past the whole 26-byte block, the same length
  // getX86Length reports, together with the displacement -58 held in jump.
  int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
  int jump = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-58);
  // The compare uses the local, incremented edi, not cpu.edi: with cpu.edi at 5 and reg1 at 10,
  // ediLoaded is 6 and diff is 6 minus 10, or -4.
  int ediLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
  int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediLoaded, reg1);
  int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediLoaded);
  // Only oflag and sflag are computed before the branch, because the JL helper takes them as its
  // condition; the other four flags are computed afterwards and are only written back.
  boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
  boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
  int newEip;
 // newEip is whatever the JL helper returns from cs, the advanced eip, jump and the two flags;
 // cpu.eip stays untouched until that call has returned.
 try {
  newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, jump, oflag, sflag);
 } catch (ProcessorException e2) {
  // If the branch helper throws, this catch writes all six compare flags, edi, esi and eax to the
  // cpu, moves eip by 24 and passes e2 on.
  int esi2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
  boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
  boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
  boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
  boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(oflag);
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);
  cpu.edi = edi;
  cpu.esi = esi2;
  cpu.eax = eax;
  cpu.eip += 24;
  cpu.handleProtectedModeException(e2); return repeat; }

  // Carry, parity, auxiliary carry and zero come from the same diff, reg1 and reg2 as overflow and
  // sign, so all six flags describe the single compare of edi with reg1.
  boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
  boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
  boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
  boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  // On the normal path nothing reaches the cpu until here, after every step that can throw has
  // already returned.
  cpu.setOverflowFlag(oflag);
  cpu.setSignFlag(sflag);
  cpu.setZeroFlag(zflag);
  cpu.setAuxiliaryCarryFlag(aflag);
  cpu.setParityFlag(pflag);
  cpu.setCarryFlag(cflag);

  // cpu.eip takes the branch result directly instead of being incremented by a fixed count as in
  // the catch blocks.
  cpu.eip = newEip;

  cpu.edi = edi;

  cpu.esi = esi;

  cpu.eax = eax;

  return repeat;
  }

   /**
    * 26 is the same byte count passed to EIP_UPDATE in execute.
    */
   public int getX86Length() { return 26;}
   /**
    * Seven instructions, matching the repeat value execute returns.
    */
   public int getX86Count() { return 7;}
   /**
    * A new array is built on each call, so a caller changing it does not affect later calls; it
    * has 41 entries, one per entry of getPositions.
    */
   public int[] getMicrocodes() { return new int[] {0xCC, 0xA8, 0x38, 0x14, 0xCF, 0xCA, 0xD0, 0x36, 0xCE, 0xAA, 0x0E, 0xE5, 0xFFFFBC68, 0xA9, 0x9B, 0x00, 0x0E, 0x133, 0xA9, 0x9B, 0x00, 0x0E, 0xE5, 0x00, 0x147, 0x4F, 0x9B, 0x00, 0xD0, 0x0E, 0x133, 0xE5, 0xFFFFA428, 0xD7, 0x10, 0xA7, 0x00, 0x02, 0x08, 0xFFFFFFC6, 0x69}; }
   /**
    * 41 values, one per microcode, nondecreasing from 3 to 26, the last matching getX86Length; the
    * four eip advances used by the catch blocks, 4, 9, 18 and 24, all appear among them.
    */
   public int[] getPositions() { return new int[] {3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 18, 18, 18, 18, 18, 18, 18, 24, 24, 24, 24, 24, 24, 24, 24, 24, 26, 26, 26, 26}; }
  }
