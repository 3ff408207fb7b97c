/*
 * Runs a three-instruction protected-mode block on the Processor: subtract 8 from EBP, increment
 * SI, then take a 32-bit-offset jump chosen by the sign of that subtraction. New register values
 * and all six flags are computed into locals. They are written to cpu only after the jump target
 * is resolved, or in the catch block when resolution faults. On a fault, both register updates are
 * still committed and EIP is left on the jump. The remaining methods describe the block's length,
 * count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_38326235 extends ProtectedModeTemplateBlock
{
    public FAST_PM_38326235()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        // Instruction count returned on both paths, matching getX86Count.
        int ret = 3;
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int subImm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        // Every flag written later comes from this subtraction, since the SI increment contributes
        // none.
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, subImm);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
        int esi = cpu.esi;
        // Only the 16-bit SI half is loaded, incremented and stored back through the esi value.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment seg0 = cpu.cs;
        // The jump is relative to EIP plus 11, the address just past this block.
        int ofs0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        // 20707 is the 32-bit displacement handed to the jump helper. It also appears in
        // getMicrocodes.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20707);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);

        int jeip;
        try {
            // This is the only call that can throw. Both arithmetic instructions have completed by
            // then.
            jeip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, ofs0, offset, sflag);
        } catch (ProcessorException e) {
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(subResult);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subImm);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;
            // 5 is where the jump instruction begins (the position before the final 11 in
            // getPositions), so the exception is reported at the jump.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return ret;
        }

        // The carry, auxiliary-carry and overflow flags need the pre-subtraction EBP, which
        // reg2_nef_SUB_reg0 supplies from ebpValue.
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subImm);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subImm, subOriginal));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The register writes come last, so a throw from the jump helper leaves them to the catch
        // block.
        cpu.eip = jeip;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        return ret;
    }

    /**
     * Must equal the final getPositions entry and the 11 used for ofs0.
     */
    public int getX86Length()
      {
        return 11;
      }
  
    public int getX86Count()
      {
        return 3;
      }
      
    public int[] getMicrocodes()
      {
        int[] buffer = new int[14];
        buffer[ 0] = 48;
        buffer[ 1] = 54;
        buffer[ 2] = 40;
        buffer[ 3] = 56;
        buffer[ 4] = 241;
        buffer[ 5] = 168;
        buffer[ 6] = 8;
        buffer[ 7] = 16;
        buffer[ 8] = 257;
        buffer[ 9] = 167;
        buffer[ 10] = 2;
        buffer[ 11] = 255;
        buffer[ 12] = 20707;
        buffer[ 13] = 422;
        return buffer;
      }

    /**
     * Parallel to getMicrocodes, with 14 entries each. The values 2, 5 and 11 mark where each of
     * the three instructions ends.
     */
    public int[] getPositions()
      {
         int[] buffer = new int[14];
         buffer[ 0] = 2;
         buffer[ 1] = 2;
         buffer[ 2] = 2;
         buffer[ 3] = 2;
         buffer[ 4] = 5;
         buffer[ 5] = 5;
         buffer[ 6] = 5;
         buffer[ 7] = 5;
         buffer[ 8] = 5;
         buffer[ 9] = 5;
         buffer[ 10] = 11;
         buffer[ 11] = 11;
         buffer[ 12] = 11;
         buffer[ 13] = 11;
         return buffer;
      }
  
      /**
       * Produces toString() followed by one "index: value" line per microcode.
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
