/*
 * Runs a fixed protected-mode block of six x86 instructions against the Processor state in one
 * call: clear EAX, load a 16-bit word from DS at a fixed address into AX, compare it with 128, set
 * AL by SETNL, mask EAX to its low byte, then branch on the zero flag. execute keeps every result
 * in locals and writes registers, flags and EIP to the Processor only at the end, or on one of two
 * fault paths. Each fault path first commits exactly the instructions that finished. The other
 * methods report the block's length, instruction count, microcode list and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_379369951 extends ProtectedModeTemplateBlock
{
    public FAST_PM_379369951()
    {
        super();
    }

    /**
     * Returns the number of x86 instructions retired, the same 6 on the normal and both fault
     * paths.
     */
    public int execute(Processor cpu)
    {
        int ret = 6;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The immediate 1889962 is the fixed memory offset; the same value appears as an operand
        // in getMicrocodes.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);

        int memWord;
        try {
            // This is the first point that can fault. Nothing has been written to cpu yet, so the
            // catch block can choose exactly what state to commit.
            memWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Only the leading XOR EAX, EAX has completed when the memory load faults
            int eax = cpu.eax;
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = faultEax;
            // 2 is the byte position where the first instruction ends (the first entries of
            // getPositions). EIP therefore points at the faulting load when the exception is
            // delivered.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        int eax = cpu.eax;
        int xored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
        // AX is stored into the cleared value, so EAX ends up as the loaded word with its upper 16
        // bits zero.
        int ax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(xored, memWord);
        int subSrc = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ax);
        int subImm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(128);
        // The difference is used only for flags and is never stored. Because EAX is at most 65535
        // after the load, subtracting 128 cannot overflow. For example, word 200 gives 72, so the
        // sign flag is clear, SETNL yields 1 and AL becomes 1. Word 5 gives -123, so the sign flag
        // is set, SETNL yields 0 and the later jump is taken.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subSrc, subImm);
        boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subSrc);
        boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal);
        // SETNL writes 1 into AL when the comparison with 128 is not less
        int al = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ax,
                ProtectedModeUCodeStaticMethods.reg0_nef_SETNL_sflag_oflag(subSign, subOverflow) ? 1 : 0);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(al),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
        seg0 = cpu.cs;
        // ofs0 is EIP plus the block length 23, the address just past the block, and the jump is
        // resolved relative to it.
        int ofs0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(23);
        // The zero flag comes from the AND result, so it reflects only the SETNL outcome.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);

        int jeip;
        try {
            // Resolving the jump target against CS can throw. By then AND has completed, so the
            // catch block commits EAX and all flags.
            jeip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, ofs0, offset, zflag);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // The auxiliary-carry flag is taken from the earlier subtraction, while the other five
            // flags come from the AND result.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = faultEax;
            // 21 is where the final instruction begins (getPositions entries 18–23), so EIP points
            // at the jump when the exception is handled.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // All flag values are gathered before any setter runs, so a maintainer can reorder the
        // setters freely.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is written only here, after the jump succeeded, so the fault path never sees a
        // partly updated EIP.
        cpu.eip = jeip;
        cpu.eax = newEax;
        return ret;
    }

    /**
     * Byte length of the covered x86 code. It must equal the last entry of getPositions and the
     * addend used for ofs0.
     */
    public int getX86Length()
      {
        return 23;
      }
  
    public int getX86Count()
      {
        return 6;
      }
      
    /**
     * The values form an encoded list whose indices line up one-to-one with getPositions.
     */
    public int[] getMicrocodes()
      {
        int[] buffer = new int[28];
        buffer[ 0] = 152;
        buffer[ 1] = 192;
        buffer[ 2] = 41;
        buffer[ 3] = 155;
        buffer[ 4] = 191;
        buffer[ 5] = 14;
        buffer[ 6] = 229;
        buffer[ 7] = 1889962;
        buffer[ 8] = 9;
        buffer[ 9] = 12;
        buffer[ 10] = 0;
        buffer[ 11] = 152;
        buffer[ 12] = 168;
        buffer[ 13] = 128;
        buffer[ 14] = 16;
        buffer[ 15] = 167;
        buffer[ 16] = 443;
        buffer[ 17] = 24;
        buffer[ 18] = 152;
        buffer[ 19] = 168;
        buffer[ 20] = 255;
        buffer[ 21] = 57;
        buffer[ 22] = 155;
        buffer[ 23] = 191;
        buffer[ 24] = 2;
        buffer[ 25] = 8;
        buffer[ 26] = 23;
        buffer[ 27] = 45;
        return buffer;
      }

    /**
     * Has the same length, 28, as getMicrocodes. Each entry is the byte position reached after the
     * instruction owning that microcode. The six distinct values 2, 8, 13, 16, 21 and 23 match the
     * six instructions, and the fault paths use 2 and 21.
     */
    public int[] getPositions()
      {
         int[] buffer = new int[28];
         buffer[ 0] = 2;
         buffer[ 1] = 2;
         buffer[ 2] = 2;
         buffer[ 3] = 2;
         buffer[ 4] = 2;
         buffer[ 5] = 8;
         buffer[ 6] = 8;
         buffer[ 7] = 8;
         buffer[ 8] = 8;
         buffer[ 9] = 8;
         buffer[ 10] = 8;
         buffer[ 11] = 13;
         buffer[ 12] = 13;
         buffer[ 13] = 13;
         buffer[ 14] = 13;
         buffer[ 15] = 13;
         buffer[ 16] = 16;
         buffer[ 17] = 16;
         buffer[ 18] = 21;
         buffer[ 19] = 21;
         buffer[ 20] = 21;
         buffer[ 21] = 21;
         buffer[ 22] = 21;
         buffer[ 23] = 21;
         buffer[ 24] = 23;
         buffer[ 25] = 23;
         buffer[ 26] = 23;
         buffer[ 27] = 23;
         return buffer;
      }
  
      /**
       * Lists the object's toString() and then each microcode as "index: value" on its own line.
       */
      public String getDisplayString()
      {
          StringBuilder sb = new StringBuilder();
          sb.append(toString()).append('\n');
          int[] code = getMicrocodes();
  
          for (int j = 0; j < code.length; j++)
              sb.append(j).append(": ").append(code[j]).append('\n');
          return sb.toString();
      }
}
