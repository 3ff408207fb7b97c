/*
 * Executes a fixed run of twelve x86 protected-mode instructions, 50 bytes long, against the
 * Processor's registers and DS-relative memory, ending with a conditional short jump. Register
 * results are kept in locals and written to the cpu fields only when the block exits, either at
 * the end or in a fault handler. Each memory access or jump that can throw a ProcessorException
 * has its own catch. That catch commits the register and flag state that the earlier instructions
 * would have produced, points eip at the faulting instruction and passes the exception to the
 * processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block: 68
 * microcode entries, each tagged with the end offset of its instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__785697679 extends ProtectedModeTemplateBlock
{
  public int execute(Processor cpu) 
  {
    // Returned on every path, including right after a fault has been handed to the processor.
    int instrCount = 12;
    // DS is read once here, and every memory access in the block goes through this reference.
    Segment ds = cpu.ds;
    Segment ucv1 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv2 = addr0_nef_ADDR_ID_addr0_immediate(0, 2228684);
    int ucv3 = reg0_nef_LOAD0_EAX_eax(cpu.eax);
    try {
      // The first instruction stores EAX as a dword at offset 2228684 in DS.
      memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ucv1, ucv2, ucv3);
    }
    catch (ProcessorException pe) {
      ucv2 = addr0_nef_ADDR_ID_addr0_immediate(0, 2228684);
      // Nothing has completed yet, so eip stays at the block start and no registers need
      // committing.
      cpu.eip += 0;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    Segment ucv4 = seg0_nef_LOAD_SEG_DS_ds(ds);
    // The second instruction loads a dword from offset 2056376. The result becomes the new EAX
    // (ucv7) but stays in a local until the block exits.
    int ucv5 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056376);
    int ucv6;
    try {
      ucv6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucv4, ucv5);
    }
    catch (ProcessorException pe) {
      ucv5 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056376);
      // Each handler adds the byte offset where the faulting instruction starts, so eip points at
      // it. These offsets match the instruction boundaries in getPositions; for example, 5 is
      // where the first instruction ends.
      cpu.eip += 5;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    int ucv7 = ucv6;
    Segment ucv8 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv9 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
    int ucv10;
    try {
      ucv10 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucv8, ucv9);
    }
    catch (ProcessorException pe) {
      ucv7 = eax_nef_STORE0_EAX_reg0(ucv7);
      ucv2 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
      // EAX from the completed second instruction is committed. EBX is left alone because its own
      // load is the one that faulted.
      cpu.eax = ucv7;
      cpu.eip += 10;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    int ucv11 = ucv10;
    Segment ucv12 = seg0_nef_LOAD_SEG_DS_ds(ds);
    ucv7 = eax_nef_STORE0_EAX_reg0(ucv7);
    // The address is EAX plus 4, using the EAX loaded two instructions earlier rather than the
    // value on entry. The result becomes EDX.
    int ucv13 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), ucv7), 4);
    int ucv14;
    try {
      ucv14 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucv12, ucv13);
    }
    catch (ProcessorException pe) {
      ucv11 = ebx_nef_STORE0_EBX_reg0(ucv11);
      ucv13 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), ucv7), 4);
      cpu.ebx = ucv11;
      cpu.eax = ucv7;
      cpu.eip += 16;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    int ucv15 = ucv14;
    Segment ucv16 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv17 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
    int ucv18;
    try {
      // Reads back the dword at 2228684, the location the first instruction wrote EAX to, into
      // what becomes ECX.
      ucv18 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ucv16, ucv17);
    }
    catch (ProcessorException pe) {
      ucv15 = edx_nef_STORE0_EDX_reg0(ucv15);
      ucv11 = ebx_nef_STORE0_EBX_reg0(ucv11);
      ucv17 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
      cpu.ebx = ucv11;
      cpu.edx = ucv15;
      cpu.eax = ucv7;
      cpu.eip += 19;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    int ucv19 = ucv18;
    Segment ucv20 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv21 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
    ucv11 = ebx_nef_STORE0_EBX_reg0(ucv11);
    ucv15 = edx_nef_STORE0_EDX_reg0(ucv15);
    // Computes EBX = EBX + EDX. Flags for this add are never produced on any path, because the
    // later add to ECX and the final test set all six of them.
    int ucv22 = reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ucv11), reg1_nef_LOAD1_EDX_edx(ucv15));
    ucv11 = ebx_nef_STORE0_EBX_reg0(ucv22);
    int ucv23 = reg0_nef_LOAD0_EBX_ebx(ucv11);
    try {
      // This store is the instruction at offset 29. The add to ECX at offsets 27 to 29 comes
      // before it in x86 order but is done later here, so the handler must finish that add itself.
      memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ucv20, ucv21, ucv23);
    }
    catch (ProcessorException pe) {
      // Completes ECX = ECX + EDX and derives all six arithmetic flags from it, so the state
      // matches having executed everything before offset 29.
      ucv19 = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(ucv19));
      int ucv24 = reg1_nef_LOAD1_EDX_edx(ucv15);
      int ucv25 = reg0_nef_ADD_reg0_reg1(ucv19, ucv24);
      boolean ucv26 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ucv24, reg2_nef_ADD_reg0(ucv19));
      boolean ucv27 = pflag_nef_ADD_O32_FLAGS_reg0(ucv25);
      boolean ucv28 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv25, ucv24, reg2_nef_ADD_reg0(ucv19));
      boolean ucv29 = zflag_nef_ADD_O32_FLAGS_reg0(ucv25);
      boolean ucv30 = sflag_nef_ADD_O32_FLAGS_reg0(ucv25);
      boolean ucv31 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv25, ucv24, reg2_nef_ADD_reg0(ucv19));
      ucv21 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
      cpu.setOverflowFlag(ucv31);
      cpu.setSignFlag(ucv30);
      cpu.setZeroFlag(ucv29);
      cpu.setAuxiliaryCarryFlag(ucv28);
      cpu.setParityFlag(ucv27);
      cpu.setCarryFlag(ucv26);
      cpu.ebx = ucv11;
      cpu.edx = ucv15;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0(ucv25);
      cpu.eax = ucv7;
      cpu.eip += 29;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    Segment ucv32 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv33 = addr0_nef_MEM_RESET();
    int ucv34 = addr0_nef_ADDR_EAX_addr0_eax(ucv33, ucv7);
    int ucv35 = addr0_nef_ADDR_IB_addr0_immediate(ucv34, 12);
    int ucv36;
    try {
      // Loads a 16-bit word at EAX plus 12. It later replaces only the low half of EDX.
      ucv36 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ucv32, ucv35);
    }
    catch (ProcessorException pe) {
      // Does the same deferred ECX add as the previous handler. The EBX store has already
      // succeeded, so eip moves to 35.
      ucv19 = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(ucv19));
      int ucv37 = reg1_nef_LOAD1_EDX_edx(ucv15);
      int ucv38 = reg0_nef_ADD_reg0_reg1(ucv19, ucv37);
      boolean ucv39 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ucv37, reg2_nef_ADD_reg0(ucv19));
      boolean ucv40 = pflag_nef_ADD_O32_FLAGS_reg0(ucv38);
      boolean ucv41 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv38, ucv37, reg2_nef_ADD_reg0(ucv19));
      boolean ucv42 = zflag_nef_ADD_O32_FLAGS_reg0(ucv38);
      boolean ucv43 = sflag_nef_ADD_O32_FLAGS_reg0(ucv38);
      boolean ucv44 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv38, ucv37, reg2_nef_ADD_reg0(ucv19));
      ucv33 = addr0_nef_MEM_RESET();
      ucv34 = addr0_nef_ADDR_EAX_addr0_eax(ucv33, ucv7);
      ucv35 = addr0_nef_ADDR_IB_addr0_immediate(ucv34, 12);
      cpu.setOverflowFlag(ucv44);
      cpu.setSignFlag(ucv43);
      cpu.setZeroFlag(ucv42);
      cpu.setAuxiliaryCarryFlag(ucv41);
      cpu.setParityFlag(ucv40);
      cpu.setCarryFlag(ucv39);
      cpu.ebx = ucv11;
      cpu.edx = ucv15;
      cpu.ecx = ecx_nef_STORE0_ECX_reg0(ucv38);
      cpu.eax = ucv7;
      cpu.eip += 35;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    int ucv45 = ucv36;
    Segment ucv46 = seg0_nef_LOAD_SEG_DS_ds(ds);
    int ucv47 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
    int ucv48 = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(ucv19));
    int ucv49 = reg1_nef_LOAD1_EDX_edx(ucv15);
    // The deferred ECX = ECX + EDX now runs on the main path. Its inputs ucv48 and ucv49 are kept
    // because the auxiliary carry flag committed at the end is still derived from this add.
    int ucv50 = reg0_nef_ADD_reg0_reg1(ucv48, ucv49);
    ucv19 = ecx_nef_STORE0_ECX_reg0(ucv50);
    int ucv51 = reg0_nef_LOAD0_ECX_ecx(ucv19);
    try {
      memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ucv46, ucv47, ucv51);
    }
    catch (ProcessorException pe) {
      // The word load at offset 35 finished before this store faulted, so its value is merged into
      // the low half of EDX before commit.
      ucv45 = edx_nef_STORE0_DX_edx_reg0(ucv15, ucv45);
      boolean ucv52 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ucv49, reg2_nef_ADD_reg0(ucv48));
      boolean ucv53 = pflag_nef_ADD_O32_FLAGS_reg0(ucv50);
      boolean ucv54 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv50, ucv49, reg2_nef_ADD_reg0(ucv48));
      boolean ucv55 = zflag_nef_ADD_O32_FLAGS_reg0(ucv50);
      boolean ucv56 = sflag_nef_ADD_O32_FLAGS_reg0(ucv50);
      boolean ucv57 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv50, ucv49, reg2_nef_ADD_reg0(ucv48));
      ucv47 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
      cpu.setOverflowFlag(ucv57);
      cpu.setSignFlag(ucv56);
      cpu.setZeroFlag(ucv55);
      cpu.setAuxiliaryCarryFlag(ucv54);
      cpu.setParityFlag(ucv53);
      cpu.setCarryFlag(ucv52);
      cpu.ebx = ucv11;
      cpu.edx = ucv45;
      cpu.ecx = ucv19;
      cpu.eax = ucv7;
      cpu.eip += 39;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    // The low 16 bits of EDX become the loaded word, and the upper 16 bits stay as loaded at
    // offset 16.
    ucv45 = edx_nef_STORE0_DX_edx_reg0(ucv15, ucv45);
    Segment ucv58 = cpu.cs;
    // ucv59 is cpu.eip advanced by the block's 50-byte length, the fall-through address after the
    // final jump.
    int ucv59 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 50);
    int ucv60 = reg0_nef_LOAD0_IB_immediate(67);
    // DX AND DX equals DX, so the zero flag is set exactly when the loaded word is 0. For example,
    // a word of 0x0000 gives ZF true and the jump is taken, while 0x0010 gives ZF false.
    int ucv61 = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_DX_edx(ucv45), reg1_nef_LOAD1_DX_edx(ucv45));
    boolean ucv62 = zflag_nef_BITWISE_FLAGS_O16_reg0(ucv61);
    int ucv63;
    try {
      // The 8-bit displacement 67 is applied to ucv59 only when ZF is set. The helper can throw,
      // and a fault here puts eip at offset 48, the jump itself.
      ucv63 = eip_nef_JZ_O8_cs_eip_reg0_zflag(ucv58, ucv59, ucv60, ucv62);
    }
    catch (ProcessorException pe) {
      // Every instruction before the jump, including the test, has completed, so the test's flags
      // are committed. The auxiliary carry flag is still computed from the ECX add, not from the
      // test result.
      boolean ucv64 = cflag_nef_BITWISE_FLAGS_O16();
      boolean ucv65 = pflag_nef_BITWISE_FLAGS_O16_reg0(ucv61);
      boolean ucv66 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv50, ucv49, reg2_nef_ADD_reg0(ucv48));
      boolean ucv67 = sflag_nef_BITWISE_FLAGS_O16_reg0(ucv61);
      boolean ucv68 = oflag_nef_BITWISE_FLAGS_O16();
      ucv33 = addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(ucv68);
      cpu.setSignFlag(ucv67);
      cpu.setZeroFlag(ucv62);
      cpu.setAuxiliaryCarryFlag(ucv66);
      cpu.setParityFlag(ucv65);
      cpu.setCarryFlag(ucv64);
      cpu.ebx = ucv11;
      cpu.edx = ucv45;
      cpu.ecx = ucv19;
      cpu.eax = ucv7;
      cpu.eip += 48;
      cpu.handleProtectedModeException(pe);
      return instrCount;
    }

    boolean ucv69 = cflag_nef_BITWISE_FLAGS_O16();
    boolean ucv70 = pflag_nef_BITWISE_FLAGS_O16_reg0(ucv61);
    // Same flag set as the fault path just above, with AF again computed from the ECX add.
    boolean ucv71 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ucv50, ucv49, reg2_nef_ADD_reg0(ucv48));
    boolean ucv72 = sflag_nef_BITWISE_FLAGS_O16_reg0(ucv61);
    boolean ucv73 = oflag_nef_BITWISE_FLAGS_O16();
    ucv33 = addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(ucv73);
    cpu.setSignFlag(ucv72);
    cpu.setZeroFlag(ucv62);
    cpu.setAuxiliaryCarryFlag(ucv71);
    cpu.setParityFlag(ucv70);
    cpu.setCarryFlag(ucv69);
    // eip takes the jump helper's result, which is either the taken target or the fall-through
    // address.
    cpu.eip = ucv63;
    cpu.ebx = ucv11;
    cpu.edx = ucv45;
    cpu.ecx = ucv19;
    cpu.eax = ucv7;
		
    return instrCount;
  }

  /**
   * The block's length in bytes. It equals the last entry of getPositions and the length passed to
   * the eip update in execute.
   */
  public int getX86Length() 
  {
    return 50;
  }

  /**
   * The number of x86 instructions. It equals instrCount in execute and the twelve distinct
   * offsets in getPositions.
   */
  public int getX86Count() 
  {
    return 12;
  }

  /**
   * Returns 68 microcode entries, index-aligned with getPositions, whose entry at the same index
   * gives the instruction each one belongs to.
   */
  public int[] getMicrocodes() 
  {
    int[] ucv = new int[68];
        ucv[0] = 152;
        ucv[1] = 14;
        ucv[2] = 229;
        ucv[3] = 460;
        ucv[4] = 161;
        ucv[5] = 0;
        ucv[6] = 14;
        ucv[7] = 229;
        ucv[8] = 24760;
        ucv[9] = 169;
        ucv[10] = 155;
        ucv[11] = 0;
        ucv[12] = 14;
        ucv[13] = 229;
        ucv[14] = 464;
        ucv[15] = 169;
        ucv[16] = 200;
        ucv[17] = 0;
        ucv[18] = 14;
        ucv[19] = 307;
        ucv[20] = 3;
        ucv[21] = 4;
        ucv[22] = 169;
        ucv[23] = 209;
        ucv[24] = 0;
        ucv[25] = 14;
        ucv[26] = 229;
        ucv[27] = 460;
        ucv[28] = 169;
        ucv[29] = 205;
        ucv[30] = 0;
        ucv[31] = 199;
        ucv[32] = 217;
        ucv[33] = 20;
        ucv[34] = 200;
        ucv[35] = 202;
        ucv[36] = 203;
        ucv[37] = 217;
        ucv[38] = 20;
        ucv[39] = 205;
        ucv[40] = 202;
        ucv[41] = 199;
        ucv[42] = 14;
        ucv[43] = 229;
        ucv[44] = 464;
        ucv[45] = 161;
        ucv[46] = 0;
        ucv[47] = 14;
        ucv[48] = 307;
        ucv[49] = 3;
        ucv[50] = 12;
        ucv[51] = 9;
        ucv[52] = 42;
        ucv[53] = 0;
        ucv[54] = 203;
        ucv[55] = 14;
        ucv[56] = 229;
        ucv[57] = 460;
        ucv[58] = 161;
        ucv[59] = 0;
        ucv[60] = 38;
        ucv[61] = 108;
        ucv[62] = 57;
        ucv[63] = 50;
        ucv[64] = 2;
        ucv[65] = 8;
        ucv[66] = 67;
        ucv[67] = 45;
        return ucv;
  }

  /**
   * Gives, for each microcode index, the byte offset where its x86 instruction ends. Entries
   * sharing an offset belong to one instruction, and the values never decrease and end at 50. For
   * example, indices 0 to 5 all carry 5, the first instruction.
   */
  public int[] getPositions() 
  {
    int[] ucv = new int[68];
        ucv[0] = 5;
        ucv[1] = 5;
        ucv[2] = 5;
        ucv[3] = 5;
        ucv[4] = 5;
        ucv[5] = 5;
        ucv[6] = 10;
        ucv[7] = 10;
        ucv[8] = 10;
        ucv[9] = 10;
        ucv[10] = 10;
        ucv[11] = 10;
        ucv[12] = 16;
        ucv[13] = 16;
        ucv[14] = 16;
        ucv[15] = 16;
        ucv[16] = 16;
        ucv[17] = 16;
        ucv[18] = 19;
        ucv[19] = 19;
        ucv[20] = 19;
        ucv[21] = 19;
        ucv[22] = 19;
        ucv[23] = 19;
        ucv[24] = 19;
        ucv[25] = 25;
        ucv[26] = 25;
        ucv[27] = 25;
        ucv[28] = 25;
        ucv[29] = 25;
        ucv[30] = 25;
        ucv[31] = 27;
        ucv[32] = 27;
        ucv[33] = 27;
        ucv[34] = 27;
        ucv[35] = 27;
        ucv[36] = 29;
        ucv[37] = 29;
        ucv[38] = 29;
        ucv[39] = 29;
        ucv[40] = 29;
        ucv[41] = 35;
        ucv[42] = 35;
        ucv[43] = 35;
        ucv[44] = 35;
        ucv[45] = 35;
        ucv[46] = 35;
        ucv[47] = 39;
        ucv[48] = 39;
        ucv[49] = 39;
        ucv[50] = 39;
        ucv[51] = 39;
        ucv[52] = 39;
        ucv[53] = 39;
        ucv[54] = 45;
        ucv[55] = 45;
        ucv[56] = 45;
        ucv[57] = 45;
        ucv[58] = 45;
        ucv[59] = 45;
        ucv[60] = 48;
        ucv[61] = 48;
        ucv[62] = 48;
        ucv[63] = 48;
        ucv[64] = 50;
        ucv[65] = 50;
        ucv[66] = 50;
        ucv[67] = 50;
        return ucv;
  }
}
