/*
 * Runs a fixed run of protected-mode x86 code in one call. It reads a 16-bit value and then a
 * 32-bit value from the ds segment, the second at an address built from esi. It then writes bh to
 * ds at the loaded value plus esi, reads a byte, and ends on a conditional jump taken when that
 * byte's low bit is clear. Intermediate results stay in Java locals, and the cpu's registers,
 * flags and eip are written only at the end, or inside the catch for whichever memory access or
 * jump throws. Each catch commits the state that holds at its step, moves eip forward by a fixed
 * amount and passes the exception to handleProtectedModeException. The methods after execute
 * return fixed values that describe the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields. All working state lives in locals of execute, so one instance can run the block
 * any number of times.
 */
public class FAST_PM_1656949797 extends ProtectedModeTemplateBlock {

/**
 * Threads each value through the static micro-operations of ProtectedModeUCodeStaticMethods and
 * writes registers back into cpu only at one of six exits: the normal end or one of five catches.
 * On every path the result is returnEIP.
 */
public int execute(Processor cpu)
{
    // Returned unchanged on every exit, faulting or not, and equal to what getX86Count reports.
    int returnEIP = 9;

    // load word from ds:[immediate]
    Segment ds;
    // ds is read from cpu.ds once here and reused for all four ds accesses below.
    Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
    // The offset is the fixed immediate alone, with no register part.
    int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
    int wordValue;
  try
  {
      // The value is kept unextended here; it is sign-extended into ebp near the end and in every
      // later catch.
      wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
  }
  catch (ProcessorException ee) {
  // No register or flag has been changed yet, so nothing is written back. eip is left at the
  // block's start before the handler runs.
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
  cpu.eip+= 0;

  cpu.handleProtectedModeException(ee);
  return returnEIP;
  }

    // inc si, edi = esi >> 13, load dword from ds:[immediate + 4*edi]
    Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Declared outside the expression so the later catches and the final commit can reuse the
    // incremented value and the INC result for flags.
    int esi;
    int reg0_nef_INC_reg0;
    int esi_nef_STORE0_SI_esi_reg0;
    // Evaluated innermost first. It increments SI from cpu.esi and stores the result as esi,
    // copies esi to edi, shifts it right by 13, scales it by 4 and adds the immediate. For
    // example, an incremented esi of 0x4000 gives edi = 2 and an offset of 1890448 + 8 = 1890456.
    int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            1890448),
            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi = cpu.esi,
            reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)))))),
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
    int dwordValue;
  try
  {
      // The first access whose fault must also restore register state. From here on, each catch
      // writes back every register changed so far.
      dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment, dwordAddress);
  }
  catch (ProcessorException ee) {
    // eax takes cpu.edi, which still holds edi as it was on entry, because cpu.edi is written only
    // at an exit.
    int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
    // The 16-bit word is sign-extended into ebp, so 0xFFFE becomes 0xFFFFFFFE and 0x7FFF stays
    // 0x00007FFF.
    int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
    // Rebuilds the shifted edi from the stored esi, since the value inside the address expression
    // was not kept in a local.
    int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    // Carry starts from the cpu's current carry rather than from the INC, as INC leaves carry
    // alone. It is then combined with the shift inputs.
    boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    // Each result flag after this one is given the INC's flag together with the shift result and
    // count, so both instructions feed the final value.
    boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    // Auxiliary carry comes from the INC result alone; no shift input is passed.
    boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
    boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        1890448),
        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));

  // Flags are set before the registers and eip so the handler sees a complete state. The order
  // among the setters does not matter, as each writes a distinct flag.
  cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
  cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
  cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
  cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
  cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
  cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
  cpu.edi = edi_nef_STORE0_EDI_reg0;
  cpu.esi = esi_nef_STORE0_SI_esi_reg0;
  cpu.ebp = ebp_nef_STORE0_EBP_reg0;
  cpu.eax = eax_nef_STORE0_EAX_reg0;
  // Moves eip by 16 bytes from the block's start, so the handler reports the fault at the dword
  // load's own position rather than the block's start.
  cpu.eip+= 16;

  // Called after the write-back, so the handler works on the cpu state as of the faulting access.
  cpu.handleProtectedModeException(ee);
  return returnEIP;
  }

    // edi = loaded dword, store bh to ds:[edi + esi]
    Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // Declared outside the address expression so later catches and the final commit store the
    // loaded dword, not the shifted value, back into edi.
    int edi_nef_STORE0_EDI_reg0;
    // edi becomes the loaded dword and the byte address is edi + esi. For example, a dword of
    // 0x100 and an esi of 0x20 give offset 0x120.
    int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)),
            esi_nef_STORE0_SI_esi_reg0);
    // bh is taken from cpu.ebx as it was on entry; this block never writes ebx.
    int bhValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(cpu.ebx);
  try
  {
        // Once this write succeeds it stays in memory, even if a later step in the block throws.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, bhValue);
  }
  catch (ProcessorException ee) {
    // Same write-back as the previous catch, except that edi now holds the loaded dword rather
    // than the shifted esi.
    int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
    int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
    boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
    boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        edi_nef_STORE0_EDI_reg0), esi_nef_STORE0_SI_esi_reg0);

  cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
  cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
  cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
  cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
  cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
  cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
  cpu.edi = edi_nef_STORE0_EDI_reg0;
  cpu.esi = esi_nef_STORE0_SI_esi_reg0;
  cpu.ebp = ebp_nef_STORE0_EBP_reg0;
  cpu.eax = eax_nef_STORE0_EAX_reg0;
  // Advances eip by 23 bytes to the store's position before handing off.
  cpu.eip+= 23;

  cpu.handleProtectedModeException(ee);
  return returnEIP;
  }

    // load byte from ds:[immediate]
    Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
    // A fixed offset in ds, with no register part.
    int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
            1889858);
    int byteValue;
  try
  {
      // Only bit 0 of this byte is tested further down.
      byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
  }
  catch (ProcessorException ee) {
    // The store has already been written, so this write-back matches the one for a faulting store.
    // The only difference is the eip distance.
    int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
    int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
    boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
    boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0))),
        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
    boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
        ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_SI_esi_reg0)))),
        ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
        1889858);
  cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
  cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
  cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
  cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
  cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
  cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
  cpu.edi = edi_nef_STORE0_EDI_reg0;
  cpu.esi = esi_nef_STORE0_SI_esi_reg0;
  cpu.ebp = ebp_nef_STORE0_EBP_reg0;
  cpu.eax = eax_nef_STORE0_EAX_reg0;
  // Advances eip by 26 bytes to the byte load's position before handing off.
  cpu.eip+= 26;

  cpu.handleProtectedModeException(ee);
  return returnEIP;
  }

    // eax = edi, ebp = sign-extended word, then test byte & 1 and jz
    int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
    int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
    Segment cs = cpu.cs;
    // The fall-through address is eip plus 35, the same length getX86Length reports.
    int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 35);
    // Branch offset added to the fall-through address when the jump is taken.
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
    int reg0_nef_AND_reg0_reg1;
    // ANDs the byte with 1, and the zero flag comes from the 8-bit result. An even byte such as
    // 0x02 gives 0 and sets the zero flag; an odd one such as 0x03 gives 1 and clears it.
    boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue,
            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
    int eip_nef_JZ_O8_cs_eip_reg0_zflag;
      try {
              // Given cs so the target can be checked against the code segment, which is why this
              // call can throw. With eip 0x1000, the fall-through is 0x1023, and a taken jump goes
              // to 0x1023 + 0x1D = 0x1040.
              eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                              eip_nef_EIP_UPDATE_eip_x86length,
                              jumpOffset,
                              zflag_nef_BITWISE_FLAGS_O8_reg0);
          } catch (ProcessorException ex) {
  int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
  int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
  // Carry and overflow for the 8-bit AND take no input, while parity and sign are derived from the
  // AND result.
  boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
  boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
  // Auxiliary carry still comes from the earlier INC, since none is derived from the AND.
  boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
  boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
  boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
  cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
  cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
  cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
  cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
  cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
  cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
  cpu.edi = edi_nef_STORE0_EDI_reg0;
  cpu.esi = esi_nef_STORE0_SI_esi_reg0;
  cpu.ebp = ebpOnFault;
  cpu.eax = eaxOnFault;
  // Advances eip by 33 bytes to the jump's position before handing off.
  cpu.eip+= 33;

            cpu.handleProtectedModeException(ex);
            return returnEIP;
          }

    // resolve the remaining state at the block boundary
boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
      cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
      cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
      cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
      cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
      cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
      // eip becomes either the fall-through address or the branch target, whichever the JZ call
      // returned.
      cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;

      // edi gets the loaded dword and esi the incremented value; ebx and the segment registers are
      // never written back.
      cpu.edi = edi_nef_STORE0_EDI_reg0;
      cpu.esi = esi_nef_STORE0_SI_esi_reg0;
      cpu.ebp = ebp_nef_STORE0_EBP_reg0;
      cpu.eax = eax_nef_STORE0_EAX_reg0;

    // Same value as every fault exit.
    return returnEIP;
}

/**
 * Matches the 35 added to eip for the fall-through address in execute.
 */
public int getX86Length() {
    return 35;
}

/**
 * Matches returnEIP in execute.
 */
public int getX86Count() {
    return 9;
}

/**
 * Builds a new array on each call, so callers cannot change what later calls return. It holds 47
 * entries.
 */
public int[] getMicrocodes() {
    return new int[] {
        0x0000000e, 0x000000e5, 0x001cd6aa, 0x00000009, 0x00000212, 0x00000101, 0x00000000, 0x000000d0, 
        0x0000009b, 0x00000030, 0x00000036, 0x00000028, 0x00000038, 0x000000cc, 0x000000ce, 0x000000d0, 
        0x0000001a, 0x0000000d, 0x00000060, 0x000000ce, 0x000000d2, 0x0000000e, 0x000000e5, 0x001cd890, 
        0x0000014e, 0x000000a9, 0x000000ce, 0x00000000, 0x00000041, 0x0000000e, 0x0000013a, 0x00000139, 
        0x00000042, 0x00000000, 0x0000000e, 0x000000e5, 0x001cd642, 0x00000016, 0x0000001a, 0x00000001, 
        0x00000039, 0x00000027, 0x00000000, 0x00000002, 0x00000008, 0x0000001d, 0x0000002d
    };
}

/**
 * Has the same number of entries as getMicrocodes. Its values never decrease and end at 35, the
 * value of getX86Length.
 */
public int[] getPositions() {
    return new int[] {
        0x00000007, 0x00000007, 0x00000007, 0x00000007, 0x00000007, 0x00000007, 0x00000007, 0x00000009, 
        0x00000009, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000b, 0x0000000d, 0x0000000d, 0x00000010, 
        0x00000010, 0x00000010, 0x00000010, 0x00000010, 0x00000010, 0x00000017, 0x00000017, 0x00000017, 
        0x00000017, 0x00000017, 0x00000017, 0x00000017, 0x0000001a, 0x0000001a, 0x0000001a, 0x0000001a, 
        0x0000001a, 0x0000001a, 0x00000021, 0x00000021, 0x00000021, 0x00000021, 0x00000021, 0x00000021, 
        0x00000021, 0x00000021, 0x00000021, 0x00000023, 0x00000023, 0x00000023, 0x00000023
    };
}

    /**
     * Prints toString on the first line, then one "index: value" line per microcode, with values
     * in decimal as StringBuilder.append(int) writes them.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
