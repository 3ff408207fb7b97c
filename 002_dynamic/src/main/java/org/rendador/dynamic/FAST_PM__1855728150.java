/*
 * Runs a fixed pair of protected-mode instructions on the emulated processor. It loads a
 * doubleword through DS at an address built from EDX and the immediate 8, and subtracts the
 * constant -1 from it. The zero flag of that result drives a conditional jump with the 8-bit
 * displacement 94. execute reads and writes cpu directly. The four getters report the block's byte
 * length, instruction count, microcode table and positions for that same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1855728150 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // All three exits return this count, matching getX86Count.
        int max = 2;
        
         Segment sds = cpu.ds;
         Segment allds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(sds);
         int eaxx = cpu.edx;
         int cdisp16 = 0;
         // The address is built in two helper steps: EDX with a zero displacement first, then the
         // immediate 8.
         int adisp16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(cdisp16, eaxx);
         int allimm8 = 8;
         int aldispimm8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(adisp16, allimm8);
         int alreg0;
           try {
         // The memory read comes before any write to cpu, so a fault here requires no flag or
         // register rollback.
         alreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(allds, aldispimm8);

           } catch (ProcessorException e) {
               int norep0 = 0;
               int adisp160 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(cdisp16, eaxx);
               int adisp161 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(adisp160, allimm8);
               // norep0 is 0, so EIP stays at the block start when the exception is handled.
               cpu.eip += norep0;
               cpu.handleProtectedModeException(e);
               return max;

          }
         int aeip = cpu.eip;
         Segment sseg0 = cpu.cs;
         Segment aeipseg0 = sseg0;
         int al_useq0 = 6;
         // 6 equals getX86Length, so aeipx0 is based on the end of the second instruction.
         int aeipx0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aeip, al_useq0);
         // 94 is loaded as a byte immediate, matching the O8 jump helper below.
         int aeipimm8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(94);
         boolean boolzf = false;
         int reg1 = -1;
         // -1 is the subtrahend; the zero flag alone is computed ahead of the jump because the
         // jump helper consumes it.
         int n_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
         int _sreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(alreg0, n_reg1);
         boolzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
         int _eip0;
          try {
         // A fault thrown by the jump helper still comes after the subtraction, so the catch
         // stores all six flags before handing off.
         _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(aeipseg0, aeipx0, aeipimm8, boolzf);

          } catch (ProcessorException e) {
               boolean boolcf = false;
              int n_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(alreg0);
              boolcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(n_reg2, n_reg1);
             
              boolean boolpf = false;
              boolpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
              boolean boolaf = false;
              boolaf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_sreg0, n_reg1, n_reg2);
              boolean boolsf = false;
              boolsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
              boolean booloflo = false;
              booloflo = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_sreg0, n_reg1, n_reg2);
              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(booloflo);
                cpu.setSignFlag(boolsf);
                cpu.setZeroFlag(boolzf);
                cpu.setAuxiliaryCarryFlag(boolaf);
                cpu.setParityFlag(boolpf);
                cpu.setCarryFlag(boolcf);
                // A step of 4 puts EIP past the first instruction only, the same offset as the
                // first ten entries of getPositions.
                cpu.eip += 4;
                cpu.handleProtectedModeException(e);
                return max;

          }
      boolean boolcf = false;
      int n_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(alreg0);
      boolcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(n_reg2, n_reg1);
        boolean boolpf = false;
      boolpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
       boolean boolaf = false;
      boolaf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_sreg0, n_reg1, n_reg2);
        boolean boolsf = false;
      boolsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
       boolean booloflo = false;
      booloflo = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_sreg0, n_reg1, n_reg2);
      // MEM_RESET is called on both the jump-fault and normal paths, once the flags are computed
      // and before cpu is written.
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int aeipx1 = _eip0;
        cpu.setOverflowFlag(booloflo);
        cpu.setSignFlag(boolsf);
        cpu.setZeroFlag(boolzf);
        cpu.setAuxiliaryCarryFlag(boolaf);
        cpu.setParityFlag(boolpf);
        cpu.setCarryFlag(boolcf);
         // EIP is replaced outright, since the jump helper already returned the full next EIP.
         cpu.eip = aeipx1;
         return max;

    }
    public int getX86Length() {
        return 6;
    }
    public int getX86Count() {
        return 2;
    }
    public int[] getMicrocodes() {
       	// Fourteen entries, one per getPositions entry; the displacement 94 appears among them.
       	return new int[]{
                14, 309, 3, 8, 169, 168, -1, 16, 167, 
        0, 2, 8, 94, 45, };
    }
    public int[] getPositions() {
       	// Values pair by index with getMicrocodes; 4 and 6 equal the fault-path EIP step and
       	// getX86Length.
       	return new int[]{
                4, 4, 4, 4, 4, 4, 4, 4, 4, 
        4, 6, 6, 6, 6, };
    }
}
