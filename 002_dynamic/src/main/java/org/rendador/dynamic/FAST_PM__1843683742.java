/*
 * Executes seven protected-mode x86 instructions spanning 18 bytes. ecx gets 10, eax and edx each
 * get a copy of esi, and edx is shifted right arithmetically by 31. The edx:eax pair is then
 * signed-divided by ecx, the quotient is copied to esi, and an unconditional short jump with
 * displacement -82 ends the block. Values stay in locals until a commit point, and only the
 * division and the jump are wrapped in fault handlers. Each handler writes the registers and shift
 * flags of the instructions finished before the fault, advances eip to the faulting instruction
 * and passes the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1843683742 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
          int x86Count = 7;

          int ecxValue;
          // ecx is loaded with 10, and that same value becomes the divisor; ecxValue is committed
          // on every path that writes registers.
          int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(10)));
          int esi;
          int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi));
          int shiftSource;
          int shiftCount;
          int shifted;
          // Shifting the esi copy right arithmetically by 31 fills edx with its sign, so edx:eax
          // forms a sign-extended dividend: esi = 25 gives edx = 0, and esi = -25 gives edx = -1.
          int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(shiftSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                  shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
          int quotient;
          try {
             // The quotient is computed first and inside the try, so a division fault is raised
             // before the remainder, the esi copy or any flag is produced.
             quotient = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(divisor, eaxValue, edxValue);
          } catch (ProcessorException re) {
             // commit the state of the completed instructions before raising the fault
             int maskedCount;
             // Shift flags are derived only now, from the shift source, the shifted value and the
             // masked count, each together with the flag value currently held in cpu.
             boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                     ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftSource),
                     maskedCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
             boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                     shifted, maskedCount);
             boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                     shifted, maskedCount);
             boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                     shifted, maskedCount);
             cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                     maskedCount));
             cpu.setSignFlag(signFlag);
             cpu.setZeroFlag(zeroFlag);
             cpu.setParityFlag(parityFlag);
             cpu.setCarryFlag(carryFlag);
             // Only the four instructions before the division completed, so eax, ecx and edx
             // receive their pre-division values and eip moves 12 bytes, onto the division.
             cpu.edx = edxValue;
             cpu.ecx = ecxValue;
             cpu.eax = eaxValue;
             cpu.eip += 12;
             cpu.handleProtectedModeException(re);
             return x86Count;
          }

          // The remainder uses the same three inputs as the quotient and is computed only once the
          // quotient call has returned without a fault.
          int remainder = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, eaxValue, edxValue);
          int esiResult = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient));
          Segment cs = cpu.cs;
          // Passes eip and the whole block length 18, matching getX86Length, as the base that the
          // -82 displacement is applied against.
          int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
          int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-82);
          int newEip;
          try {
             newEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
          } catch (ProcessorException re) {
             // The division completed here, so the remainder and the esi copy are recomputed from
             // the saved inputs. The results of all six finished instructions are committed, and
             // eip moves 16 bytes, onto the jump.
             int remainderStore = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(divisor, eaxValue, edxValue);
             int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient));
             int maskedCount;
             boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                     ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftSource),
                     maskedCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
             boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                     shifted, maskedCount);
             boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                     shifted, maskedCount);
             boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                     shifted, maskedCount);
             cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                     maskedCount));
             cpu.setSignFlag(signFlag);
             cpu.setZeroFlag(zeroFlag);
             cpu.setParityFlag(parityFlag);
             cpu.setCarryFlag(carryFlag);
             cpu.esi = esiStore;
             cpu.edx = remainderStore;
             cpu.ecx = ecxValue;
             cpu.eax = quotient;
             cpu.eip += 16;
             cpu.handleProtectedModeException(re);
             return x86Count;
          }

          // On success the shift flags are computed once, after the jump returned, and written in
          // the same group as the registers.
          int maskedCount;
          boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                  ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(shiftSource),
                  maskedCount = ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(shiftCount));
          boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                  shifted, maskedCount);
          boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                  shifted, maskedCount);
          boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                  shifted, maskedCount);
          cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                  maskedCount));
          cpu.setSignFlag(signFlag);
          cpu.setZeroFlag(zeroFlag);
          cpu.setParityFlag(parityFlag);
          cpu.setCarryFlag(carryFlag);
          // eip takes the jump target, eax and esi take the quotient, edx takes the remainder and
          // ecx keeps 10.
          cpu.eip = newEip;
          cpu.esi = esiResult;
          cpu.edx = remainder;
          cpu.ecx = ecxValue;
          cpu.eax = quotient;
          return x86Count;
    }

    public int getX86Length() {
       return 18;
    }

    public int getX86Count() {
       // Must equal the x86Count used in execute.
       return 7;
    }

    public int[] getMicrocodes() {
	// Holds 21 entries, paired index by index with the array from getPositions.
	int[] t = {255,10,205,204,209,
		   204,155,220,26,31,
		   360,209,646,
		   203,358,152,207,2,8,-82,70};
	return t;
    }

    public int[] getPositions() {
	// Values are the byte offsets 5, 7, 9, 12, 14, 16 and 18 that end each of the seven
	// instructions; the fault paths add 12 and 16 from this sequence to eip.
	int[] t = {5,5,5,7,7,
		   9,9,12,12,12,
		   12,12,12,
		   14,14,16,16,18,18,18,18};
	return t;
    }

}
