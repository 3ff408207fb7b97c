/*
 * Runs a fixed run of four emulated x86 instructions in protected mode as one straight-line Java
 * method, keeping results in locals and writing processor registers and flags only on each exit
 * path. On the normal path it adds 2 to EDX and reads a 16-bit word at DS:EDX. It sign-extends
 * that word into EAX, subtracts -1 from it for flags only, and computes a new EIP from the offset
 * -43 and the zero flag. Two helper calls can throw ProcessorException: the memory read and the
 * jump computation. Each catch commits the instructions already finished, moves EIP to the failing
 * instruction and passes the exception to the processor. The other methods describe the block: its
 * byte length, its instruction count, and parallel arrays of microcode words and the byte
 * positions they belong to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Concrete block whose four getters must agree with execute: 11 bytes, 4 instructions, and 21
 * entries in each of the microcode and position arrays.
 */
public class FAST_PM__910530334 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, including both exception paths, which is the same count that
     * getX86Count reports.
     */
    public int execute(Processor processor)
    {
      // DS is read once up front so that both the memory read and its fault path use the same
      // segment object.
      final Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
      final int edx_nef_STORE0_EDX_reg0;
      // EDX plus 2 is held in a local, not written to processor.edx, so a later fault can still
      // see the original EDX; for example, EDX 0x10 gives 0x12, and the address helper gets offset
      // 0 with 0x12.
      final int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
          0,
          edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
            ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
              ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2))));
      // Declared outside the try so that the value assigned inside it is definitely assigned for
      // the code after the catch.
      final int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
      try
      {
        reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(
            seg0_nef_LOAD_SEG_DS_ds
            ,
            addr0_nef_ADDR_EDX_addr0_edx
            );
      }
      catch (ProcessorException e)
      {
        // Flags for the add are computed only here and not on the normal path, because the later
        // subtraction overwrites all six flags before they are committed; processor.edx still
        // holds the old value here, so recomputing EDX plus 2 gives the same sum as the stored
        // local.
        final boolean
          cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
              ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean
          pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(
              ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        final boolean
          aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
              ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
              ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        final boolean
          zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(
              ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        final boolean
          sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(
              ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        final boolean
          oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
              ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2),
              ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx)));
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx_nef_STORE0_EDX_reg0);
        
        // The flags and EDX of the first instruction are committed before the handler runs, so the
        // exception sees the state after the add has completed.
        processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        processor.edx = edx_nef_STORE0_EDX_reg0;
        
        // Adding 3 moves EIP past the first instruction; 3 is the position value of the first
        // group in getPositions, so EIP points at the instruction that faulted.
        processor.eip += 3;
        processor.handleProtectedModeException(e);        
        return 4;
      }
      final int eax_nef_STORE0_EAX_reg0;
      // The loaded word is widened to 32 bits with its sign kept; for example, word 0xFFFF becomes
      // 0xFFFFFFFF in EAX, and 0x7FFF stays 0x00007FFF.
      final int reg0_nef_SIGN_EXTEND_16_32_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(
          reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
      final int eax_nef_STORE0_EAX_reg01 = eax_nef_STORE0_EAX_reg0 =
        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0);
      final Segment cs_nef_LOAD_SEG_CS_cs = processor.cs;
      // The current EIP is passed with the block length 11, the same as getX86Length, and the
      // result is the base that the jump helper receives with the offset -43.
      final int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
          processor.eip,
          11);
      final int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-43);
      final int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01);
      // The subtraction of -1 from EAX keeps its difference only in locals for flag helpers, and
      // EAX itself is never changed by it; for example, EAX 0xFFFFFFFF minus -1 gives 0, so the
      // zero flag is true.
      final int reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-1);
      final int reg0_nef_SUB_reg0_reg1;
      final boolean
        zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
            reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
              reg0_nef_LOAD0_EAX_eax,
              reg1_nef_LOAD1_ID_immediate));
      final int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
      try
      {
        // This is the only step after the load that can throw; it receives CS, the base EIP, the
        // offset and the zero flag, and returns the next EIP.
        eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(
            cs_nef_LOAD_SEG_CS_cs,
            eip_nef_EIP_UPDATE_eip_x86length,
            reg0_nef_LOAD0_IB_immediate,
            zflag_nef_SUB_O32_FLAGS_reg0);
      }
      catch (ProcessorException e)
      {
        // On a fault here the first three instructions have completed, so all six subtraction
        // flags are computed from the same locals that the normal path uses.
        final int reg2_nef_SUB_reg0;
          final boolean
            cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
            reg0_nef_LOAD0_EAX_eax),
          reg1_nef_LOAD1_ID_immediate);
          final boolean
            pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
            reg0_nef_SUB_reg0_reg1);
          final boolean
            aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ID_immediate,
            reg2_nef_SUB_reg0);
          final boolean
            sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
            reg0_nef_SUB_reg0_reg1);
          final boolean
            oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            reg0_nef_SUB_reg0_reg1,
            reg1_nef_LOAD1_ID_immediate,
            reg2_nef_SUB_reg0);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EDX and EAX are committed from their locals because processor.edx and processor.eax have
        // not been written anywhere earlier in execute.
        processor.edx = edx_nef_STORE0_EDX_reg0;
        processor.eax = eax_nef_STORE0_EAX_reg01;
        
        // Adding 9 moves EIP to the start of the fourth instruction, matching the third group's
        // position value 9 in getPositions.
        processor.eip += 9;
        processor.handleProtectedModeException(e);        
        return 4;
      }
      // The normal path repeats the flag computation of the catch block with renamed locals,
      // because the catch's locals are out of scope here.
      final int reg2_nef_SUB_reg01;
        final boolean
          cflag_nef_SUB_O32_FLAGS_reg2_reg11 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
          reg2_nef_SUB_reg01 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
          reg0_nef_LOAD0_EAX_eax),
        reg1_nef_LOAD1_ID_immediate);
        final boolean
          pflag_nef_SUB_O32_FLAGS_reg01 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
          reg0_nef_SUB_reg0_reg1);
        final boolean
          aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg21 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
          reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_ID_immediate,
          reg2_nef_SUB_reg01);
        final boolean
          sflag_nef_SUB_O32_FLAGS_reg01 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
          reg0_nef_SUB_reg0_reg1);
        final boolean
          oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
          reg0_nef_SUB_reg0_reg1,
          reg1_nef_LOAD1_ID_immediate,
          reg2_nef_SUB_reg01);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      // All six flags come from the subtraction; the zero flag reuses the value that was already
      // passed to the jump helper, so the committed flag and the branch decision always agree.
      processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg21);
      processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg01);
      processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
      processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg21);
      processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg01);
      processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg11);
      // EIP is replaced by the jump helper's result instead of being incremented, so the block's
      // end address comes only from that helper.
      processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
      processor.edx = edx_nef_STORE0_EDX_reg0;
      processor.eax = eax_nef_STORE0_EAX_reg01;
      return 4;
    }
    
    /**
     * Byte length of the four instructions, equal to the last entry of getPositions and to the
     * length passed to the EIP update in execute.
     */
    public int getX86Length()
    {
      return 11;
    }
    
    /**
     * Number of x86 instructions in the block, matching the four distinct values 3, 6, 9 and 11 in
     * getPositions and the value that execute returns.
     */
    public int getX86Count()
    {
      return 4;
    }
    
    /**
     * Builds a new 21-entry array on each call; entry i is paired with entry i of getPositions, so
     * both arrays must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
      int[] microcodes =  new int[21];
      microcodes[0] = 0x000000dc;
      microcodes[1] = 0x000000a8;
      microcodes[2] = 0x00000002;
      microcodes[3] = 0x00000014;
      microcodes[4] = 0x000000d1;
      microcodes[5] = 0x000000ca;
      microcodes[6] = 0x0000000e;
      microcodes[7] = 0x00000135;
      microcodes[8] = 0x00000009;
      microcodes[9] = 0x00000212;
      microcodes[10] = 0x0000009b;
      microcodes[11] = 0x00000000;
      microcodes[12] = 0x00000098;
      microcodes[13] = 0x000000a8;
      microcodes[14] = 0xffffffff;
      microcodes[15] = 0x00000010;
      microcodes[16] = 0x000000a7;
      microcodes[17] = 0x00000002;
      microcodes[18] = 0x00000008;
      microcodes[19] = 0xffffffd5;
      microcodes[20] = 0x00000017;
      return microcodes;
    }
    
    /**
     * Each entry gives the byte offset at which the instruction owning the matching microcode
     * entry ends; entries 0 to 5 end at 3, 6 to 11 at 6, 12 to 16 at 9, and 17 to 20 at 11, the
     * same offsets that the exception paths use to advance EIP.
     */
    public int[] getPositions()
    {
      int[] positions = new int[21];
      positions[0] =	3;
      positions[1] =	3;
      positions[2] = 3;
      positions[3] = 3;
      positions[4] = 3;
      positions[5] = 3;
      positions[6] = 6;
      positions[7] = 6;
      positions[8] = 6;
      positions[9] = 6;
      positions[10] = 6;
      positions[11] = 6;
      positions[12] = 9;
      positions[13] = 9;
      positions[14] = 9;
      positions[15] = 9;
      positions[16] = 9;
      positions[17] = 11;
      positions[18] = 11;
      positions[19] = 11;
      positions[20] = 11;
      return positions;
    }
}
