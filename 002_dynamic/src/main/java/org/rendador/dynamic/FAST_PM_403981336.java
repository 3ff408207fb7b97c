/*
 * Runs a fixed run of five x86 instructions, 21 bytes long, as one protected-mode block against
 * the Processor state: it zeroes EBX, stores it, loads EAX, compares EAX with a second memory
 * dword and takes a short conditional jump. Results stay in locals until a step succeeds or
 * faults, and only then are they written into cpu. Each memory access or jump that can throw has
 * its own handler, which commits what the earlier steps produced, moves eip to the byte offset of
 * the faulting instruction and passes the exception to the processor. The two array getters are
 * parallel tables keyed by the same index, tying each microcode entry to an instruction end
 * offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_403981336 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
      // Instruction count for the block, equal to getX86Count, returned on every exit path, normal
      // or faulting.
      int count = 5;

      // XOR EBX, EBX followed by a dword store of EBX to DS:2228724
      Segment ds;
      // cpu.ds is read once here and the same reference feeds seg1 and seg2, so all three memory
      // accesses use one DS snapshot.
      Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
      int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
      int ebx;
      int newEbx;
      // The original EBX is kept in ebx for the fault handlers to recompute flags from, while
      // newEbx and storeValue hold the XOR result; under x86 XOR semantics a register XORed with
      // itself is 0, so with EBX = 0x1234 both would be 0.
      int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx))));
      try
      {
        // The store is the first step that can throw, so nothing has been written to cpu yet when
        // its handler runs.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
      }
      catch (ProcessorException e)
      {
        // Flags are derived from the XOR only on this path and at the end of the block is replaced
        // by the compare flags, so they are rebuilt here from the saved original EBX.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228724);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The XOR has finished before the store, so EBX is committed even though the store
        // faulted.
        cpu.ebx = newEbx;
        // Offset 2 is where the store instruction begins, matching the first group in
        // getPositions.
        cpu.eip += 2;
        cpu.handleProtectedModeException(e);
        return count;
      }

      // dword load from DS:2228676
      Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      // Unlike the first address, the base comes from MEM_RESET rather than a literal 0 before
      // adding the displacement.
      int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
      int firstLoad;
      try
      {
        firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
      }
      catch (ProcessorException e)
      {
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.ebx = newEbx;
        // Offset 8 is the start of the EAX load; EBX and the XOR flags are committed but EAX is
        // left unchanged.
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return count;
      }

      // dword load from DS:2228696 for the comparison
      Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
      int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
      int secondLoad;
      try
      {
        secondLoad = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2, addr2);
      }
      catch (ProcessorException e)
      {
        // The EAX load completed before the compare read faulted, so its value is committed along
        // with EBX.
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228696);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.ebx = newEbx;
        cpu.eax = faultEax;
        // Offset 13 is the start of the compare instruction.
        cpu.eip += 13;
        cpu.handleProtectedModeException(e);
        return count;
      }

      // CMP EAX with the second value, then JNZ
      int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstLoad);
      Segment cs = cpu.cs;
      // Address just past the block's 21 bytes; under x86 JNZ rel8 rules the taken target is this
      // plus the offset, so eip 0x1000 gives 0x1015 falling through or 0x1034 taken with offset
      // 31.
      int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
      int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(31);
      int eaxValue;
      int difference;
      // Only the zero flag is needed to choose the branch, so it is computed before the jump; the
      // other compare flags follow once the target is known.
      boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax), secondLoad));
      int target;
      try
      {
        // The jump helper takes cs and can throw, which is why target resolution has its own
        // handler.
        target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
      }
      catch (ProcessorException e)
      {
        int minuend;
        // On a jump fault both loads and the compare are done, so the full SUB flag set, including
        // auxiliary carry, is rebuilt from the same difference, minuend and second operand as the
        // normal path.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue), secondLoad);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, minuend);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.ebx = newEbx;
        cpu.eax = newEax;
        // Offset 19 is the start of the JNZ instruction.
        cpu.eip += 19;
        cpu.handleProtectedModeException(e);
        return count;
      }
      int minuend;
      // The minuend is recovered from eaxValue through the SUB helper and fed with secondLoad into
      // the carry, auxiliary and overflow calculations.
      boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue), secondLoad);
      boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, minuend);
      boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
      boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, secondLoad, minuend);
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
      cpu.setOverflowFlag(oflag);
      cpu.setSignFlag(sflag);
      cpu.setZeroFlag(zflag);
      cpu.setAuxiliaryCarryFlag(aflag);
      cpu.setParityFlag(pflag);
      cpu.setCarryFlag(cflag);
      // eip is replaced, not advanced, because target already holds either the fall-through or the
      // taken address.
      cpu.eip = target;
      cpu.ebx = newEbx;
      cpu.eax = newEax;
      return count;
    }

    /**
     * Total byte length of the five instructions, equal to the last entry of getPositions and the
     * length passed to the EIP update in execute.
     */
    public int getX86Length()
    {
      return 21;
    }

    /**
     * Matches count in execute and the five distinct offsets in getPositions.
     */
    public int getX86Count()
    {
      return 5;
    }

    /**
     * Twenty-nine entries, one per position entry at the same index; the values are returned as
     * they stand.
     */
    public int[] getMicrocodes()
    {
      int[] codes = new int[29];
        codes[0] = 0x000000c7;
        codes[1] = 0x000000de;
        codes[2] = 0x00000029;
        codes[3] = 0x000000c8;
        codes[4] = 0x000000bf;
        codes[5] = 0x000000c7;
        codes[6] = 0x0000000e;
        codes[7] = 0x000000e5;
        codes[8] = 0x000001f4;
        codes[9] = 0x000000a1;
        codes[10] = 0x00000000;
        codes[11] = 0x0000000e;
        codes[12] = 0x000000e5;
        codes[13] = 0x000001c4;
        codes[14] = 0x000000a9;
        codes[15] = 0x0000009b;
        codes[16] = 0x00000000;
        codes[17] = 0x00000098;
        codes[18] = 0x0000000e;
        codes[19] = 0x000000e5;
        codes[20] = 0x000001d8;
        codes[21] = 0x000000d7;
        codes[22] = 0x00000010;
        codes[23] = 0x000000a7;
        codes[24] = 0x00000000;
        codes[25] = 0x00000002;
        codes[26] = 0x00000008;
        codes[27] = 0x0000001f;
        codes[28] = 0x00000017;
        return codes;
    }

    /**
     * Nondecreasing byte offsets, one per microcode entry, taking the values 2, 8, 13, 19 and 21;
     * the first four equal the eip advances used by the fault handlers in execute, and the last is
     * the block length.
     */
    public int[] getPositions()
    {
      int[] positions = new int[29];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        return positions;
    }

}
