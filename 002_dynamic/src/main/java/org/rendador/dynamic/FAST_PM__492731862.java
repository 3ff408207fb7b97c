/*
 * Runs a fixed sequence of eight protected-mode x86 instructions as one compiled block. It reads
 * dwords at SS:ESP and SS:ESP+4, writes the first plus one back to SS:ESP, adds 4 to EBP and
 * increments EDI. It then compares the new EDX with EBX and takes a signed less-than branch.
 * Results stay in locals and reach the Processor only at the end, so each fault handler can commit
 * exactly the work finished before its step, move eip to the matching offset and pass the
 * exception to handleProtectedModeException. The four getters report the block's byte length,
 * instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__492731862  extends ProtectedModeTemplateBlock
{
  /**
   * Returns 8 on every path, whether the block completes or a fault is handed off, which matches
   * what getX86Count reports.
   */
  public int execute(Processor cpu)
  {
    int address, esp;
    boolean cflag, oflag, pflag, aflag, zflag, sflag;
    Segment ss, tempSegment;
    
    
    //Operand Hash: 492731862
    tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
    // ss and esp are read once here and reused by every later address step, so both stack loads
    // and the store use the same ESP value the block started with.
    address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu.esp);
    int loadedEdx;
    try {
      // Nothing has been written to cpu yet, so a fault here needs to commit only the work the
      // handler below recreates.
      loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, address);
    }
    catch (ProcessorException e) {
      // A fault on the first load commits only the EDI increment and its INC flags. These are
      // recomputed from cpu.edi, which still holds its entry value because no register is assigned
      // before the end. eip advances by 1, the first boundary listed in getPositions.
      int temp_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.edi = temp_edi;
      cpu.eip += 1;
      cpu.handleProtectedModeException(e);
      return 8;
    }
    tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    // The second address is ESP plus the immediate 4. MEM_RESET supplies the starting value that
    // ESP is combined with, in place of the literal 0 passed for the first load.
    address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
    int loadedEbx;
    try {
      loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment, address);
    }
    catch (ProcessorException e) {
      // A fault on the second load also commits EDX as the raw loaded dword, not yet incremented,
      // and advances eip by 4, the next boundary in getPositions.
      int temp_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
      int temp_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 4);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.edi = temp_edi;
      cpu.edx = temp_edx;
      cpu.eip += 4;
      cpu.handleProtectedModeException(e);
      return 8;
    }
    tempSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
    int new_edx;
    // The incremented first dword is both the value written to SS:ESP and the new EDX. For
    // example, a loaded 41 yields 42 in memory and in new_edx.
    int storedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(new_edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)))));
    try {
      ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tempSegment, address, storedValue);
    }
    catch (ProcessorException e) {
      // A failed store commits EBX, EBP plus 4, EDI plus 1 and the incremented EDX, and advances
      // eip by 12. All six flags on this path, carry included, are taken from the EBP plus 4
      // addition rather than from an increment.
      int temp_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
      int temp_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      int temp_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp)));
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp)));
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp)));
      ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = temp_edi;
      cpu.ebp = temp_ebp;
      cpu.ebx = temp_ebx;
      cpu.edx = new_edx;
      cpu.eip += 12;
      cpu.handleProtectedModeException(e);
      return 8;
    }
    // Here the stack accesses have all succeeded, but the results are still held locally because
    // the branch helper below can also fault.
    int new_ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
    int new_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
    int new_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
    Segment cs = cpu.cs;
    // The branch base is computed from cpu.eip and 23, the byte length that getX86Length returns.
    int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
    // Read as a signed int, 0xffffff75 is -139, a backward offset handed to the JL helper together
    // with nextEip.
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xffffff75);
    int compareLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(new_edx);
    int compareRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(new_ebx);
    // EDX is compared with EBX by subtraction. Only overflow and sign are computed before the
    // branch, since x86 JL is taken when those two differ. For example, edx 3 and ebx 5 give a
    // difference of -2, sign set and no overflow, so the branch is taken.
    int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareLeft, compareRight);
    int subtrahendBase = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareLeft);
    oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareRight, subtrahendBase);
    sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
    int jumpTarget;
    try {
      jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, oflag, sflag);
    }
    catch (ProcessorException e) {
      // A fault from the branch helper commits every register change and all six subtraction
      // flags, and advances eip by 17.
      int temp_ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
      int temp_edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
      cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendBase, compareRight);
      pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareRight, subtrahendBase);
      zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      cpu.edi = temp_edi;
      cpu.ebp = temp_ebp;
      cpu.ebx = new_ebx;
      cpu.edx = new_edx;
      cpu.eip += 17;
      cpu.handleProtectedModeException(e);
      return 8;
    }
    // The remaining subtraction flags are computed only once the branch helper has returned.
    // Everything is then committed together, and eip is replaced by the helper's result instead of
    // being advanced.
    cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendBase, compareRight);
    pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
    aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareRight, subtrahendBase);
    zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oflag);
    cpu.setSignFlag(sflag);
    cpu.setZeroFlag(zflag);
    cpu.setAuxiliaryCarryFlag(aflag);
    cpu.setParityFlag(pflag);
    cpu.setCarryFlag(cflag);
    cpu.eip = jumpTarget;
    cpu.edi = new_edi;
    cpu.ebp = new_ebp;
    cpu.ebx = new_ebx;
    cpu.edx = new_edx;
    return 8;
  }
  /**
   * Byte length of the x86 code this block covers; the last entry of getPositions equals it.
   */
  public int getX86Length()
  {
    return 23;
  }
  /**
   * Number of x86 instructions in the block. It matches the eight distinct values in getPositions
   * and the value execute returns on every path.
   */
  public int getX86Count()
  {
    return 8;
  }
  /**
   * Builds a new 39-entry array on each call, aligned index for index with getPositions. Entry 37
   * holds the same 0xffffff75 branch offset that execute loads.
   */
  public int[] getMicrocodes()
  {
    int temp[] = new int[39];
    temp[0] = 0xd0;
    temp[1] = 0x36;
    temp[2] = 0xce;
    temp[3] = 0xaa;
    temp[4] = 0x05;
    temp[5] = 0x137;
    temp[6] = 0xa9;
    temp[7] = 0xd1;
    temp[8] = 0x00;
    temp[9] = 0x05;
    temp[10] = 0x137;
    temp[11] = 0x03;
    temp[12] = 0x04;
    temp[13] = 0xa9;
    temp[14] = 0xc8;
    temp[15] = 0x00;
    temp[16] = 0xdc;
    temp[17] = 0x36;
    temp[18] = 0xd1;
    temp[19] = 0xaa;
    temp[20] = 0xf1;
    temp[21] = 0xa8;
    temp[22] = 0x04;
    temp[23] = 0x14;
    temp[24] = 0x101;
    temp[25] = 0xca;
    temp[26] = 0xdc;
    temp[27] = 0x05;
    temp[28] = 0x137;
    temp[29] = 0xa1;
    temp[30] = 0x00;
    temp[31] = 0xdc;
    temp[32] = 0xde;
    temp[33] = 0x10;
    temp[34] = 0xa7;
    temp[35] = 0x02;
    temp[36] = 0xff;
    temp[37] = 0xffffff75;
    temp[38] = 0x1a9;
    return temp;
  }
  /**
   * Gives a byte offset within the block for each microcode entry. The values never decrease and
   * step through eight distinct offsets: 1, 4, 8, 9, 12, 15, 17 and 23. The last equals
   * getX86Length, and the eip advances in execute's fault handlers (1, 4, 12 and 17) are all among
   * them.
   */
  public int[] getPositions()
  {
    int temp[] = new int[39];
    temp[0] = 0x01;
    temp[1] = 0x01;
    temp[2] = 0x01;
    temp[3] = 0x01;
    temp[4] = 0x04;
    temp[5] = 0x04;
    temp[6] = 0x04;
    temp[7] = 0x04;
    temp[8] = 0x04;
    temp[9] = 0x08;
    temp[10] = 0x08;
    temp[11] = 0x08;
    temp[12] = 0x08;
    temp[13] = 0x08;
    temp[14] = 0x08;
    temp[15] = 0x08;
    temp[16] = 0x09;
    temp[17] = 0x09;
    temp[18] = 0x09;
    temp[19] = 0x09;
    temp[20] = 0x0c;
    temp[21] = 0x0c;
    temp[22] = 0x0c;
    temp[23] = 0x0c;
    temp[24] = 0x0c;
    temp[25] = 0x0c;
    temp[26] = 0x0f;
    temp[27] = 0x0f;
    temp[28] = 0x0f;
    temp[29] = 0x0f;
    temp[30] = 0x0f;
    temp[31] = 0x11;
    temp[32] = 0x11;
    temp[33] = 0x11;
    temp[34] = 0x11;
    temp[35] = 0x17;
    temp[36] = 0x17;
    temp[37] = 0x17;
    temp[38] = 0x17;
    return temp;
  }
}
