/*
 * Runs a fixed pair of protected-mode instructions on the emulated processor. It reads a
 * doubleword through DS at an address built from EDX and the immediate 8, then subtracts the
 * constant -1 from it. The zero flag of that result drives a conditional jump with the 32-bit
 * displacement 121. execute updates the cpu registers and flags directly. The four getters report
 * the block's byte length, instruction count, microcode table and positions for the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1855489574 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit returns this value, the fault paths included, and it equals getX86Count.
        int max = 2;
        
         Segment sds = cpu.ds;
         Segment allds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(sds);
         int eaxx = cpu.edx;
         int cdisp16 = 0;
         // The address is built in two helper steps: EDX with a zero displacement first, then the
         // 8-byte immediate from allimm8.
         int adisp16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(cdisp16, eaxx);
         int allimm8 = 8;
         int aldispimm8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(adisp16, allimm8);
         int alreg0;
           try {
         // Nothing in cpu has been written before this read, so a fault here needs no flag or
         // register cleanup.
         alreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(allds, aldispimm8);

           } catch (ProcessorException e) {
               int norep0 = 0;
               int adisp160 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(cdisp16, eaxx);
               int adisp161 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(adisp160, allimm8);
               // Adding 0 leaves EIP at the start of the block before the exception is handled.
               cpu.eip += norep0;
               cpu.handleProtectedModeException(e);
               return max;

          }
         int aeip = cpu.eip;
         Segment sseg0 = cpu.cs;
         Segment aeipseg0 = sseg0;
         int al_useq0 = 10;
         // The length 10 is the same value getX86Length returns, so aeipx0 is based on the end of
         // both instructions.
         int aeipx0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(aeip, al_useq0);
         // 121 is the jump displacement, loaded as a doubleword to suit the O32 jump helper used
         // below.
         int aeipimm8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(121);
         boolean boolzf = false;
         int reg1 = -1;
         // -1 is the subtrahend; only the zero flag is derived before the jump, because the jump
         // helper needs it as input.
         int n_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(reg1);
         int _sreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(alreg0, n_reg1);
         boolzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_sreg0);
         int _eip0;
          try {
         // If the jump helper throws, the subtraction has already been done, so the catch still
         // computes and stores all six arithmetic flags.
         _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(aeipseg0, aeipx0, aeipimm8, boolzf);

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
                // Advancing by 4 moves EIP past the first instruction only, the same offset as the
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
      // MEM_RESET runs on both the normal and the jump-fault path, after the flags are derived and
      // before cpu is updated.
      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int aeipx1 = _eip0;
        cpu.setOverflowFlag(booloflo);
        cpu.setSignFlag(boolsf);
        cpu.setZeroFlag(boolzf);
        cpu.setAuxiliaryCarryFlag(boolaf);
        cpu.setParityFlag(boolpf);
        cpu.setCarryFlag(boolcf);
         // Here EIP is assigned rather than adjusted, because the jump helper returned the
         // complete next EIP.
         cpu.eip = aeipx1;
         return max;

    }
    public int getX86Length() {
        return 10;
    }
    public int getX86Count() {
        return 2;
    }
    public int[] getMicrocodes() {
       	// The array has fourteen entries, one for each entry of getPositions, and the displacement
       	// 121 appears among them.
       	return new int[]{
                14, 309, 3, 8, 169, 168, -1, 16, 167, 
        0, 2, 255, 121, 417, };
    }
    public int[] getPositions() {
       	// Each value pairs with the microcode at the same index; 4 and 10 match the fault-path EIP
       	// step and getX86Length.
       	return new int[]{
                4, 4, 4, 4, 4, 4, 4, 4, 4, 
        4, 10, 10, 10, 10, };
    }
}
