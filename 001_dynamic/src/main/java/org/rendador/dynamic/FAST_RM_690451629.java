/*
 * Emulates a fixed run of four real-mode instructions as one block over a Processor. execute pops
 * each value into locals and writes them to cpu only after the later steps succeed. Each stage
 * that can raise a ProcessorException has its own catch, which commits just the instructions
 * already finished and moves eip past their bytes before handing the exception to the processor.
 * The getters report the byte length, the instruction count and the parallel microcode and
 * position arrays that getDisplayString lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_690451629 extends RealModeTemplateBlock {

    // POPA; POPF; POP DS; JZ rel8
    public int execute(Processor cpu) {
	// Locals hold the popped values so cpu stays unchanged until a stage is known to have
	// completed.
	int eax, ecx, edx, ebx, ebp, esi, edi;
	int flags, reg0, espAfterPopa, espAfterPopf, espFinal, eip;
	boolean cflag, pflag, aflag, zflag, sflag, tflag, iflag, oflag, dflag, ntflag;
	int iopl;
	Segment ds;
  // Instruction count for the block, returned on every path, including after an exception.
  int total = 4;
  try {
		// Each POPA helper reads relative to the unchanged cpu.esp; the stack pointer is advanced
		// only afterwards, once all seven reads have succeeded.
		eax = RealModeUCodeStaticMethods.eax_hef_POPA_A16_eax_ss_esp(cpu.eax, cpu.ss, cpu.esp);
		ecx = RealModeUCodeStaticMethods.ecx_hef_POPA_A16_ecx_ss_esp(cpu.ecx, cpu.ss, cpu.esp);
		edx = RealModeUCodeStaticMethods.edx_hef_POPA_A16_edx_ss_esp(cpu.edx, cpu.ss, cpu.esp);
		ebx = RealModeUCodeStaticMethods.ebx_hef_POPA_A16_ebx_ss_esp(cpu.ebx, cpu.ss, cpu.esp);
		ebp = RealModeUCodeStaticMethods.ebp_hef_POPA_A16_ebp_ss_esp(cpu.ebp, cpu.ss, cpu.esp);
		esi = RealModeUCodeStaticMethods.esi_hef_POPA_A16_esi_ss_esp(cpu.esi, cpu.ss, cpu.esp);
		edi = RealModeUCodeStaticMethods.edi_hef_POPA_A16_edi_ss_esp(cpu.edi, cpu.ss, cpu.esp);
  } catch(ProcessorException e) {
	// A fault inside POPA means no instruction finished, so eip stays on the block's first byte
	// and no register is written.
	cpu.eip += 0;
	cpu.handleRealModeException(e);
	return total;
  }
	espAfterPopa = RealModeUCodeStaticMethods.esp_nef_POPA_A16_esp(cpu.esp);

  try {
		flags = RealModeUCodeStaticMethods.reg0_hef_POPF_O16_A16_ss_esp(cpu.ss, espAfterPopa);
  } catch(ProcessorException e) {
	cpu.edi = edi;
	cpu.esi = esi;
	cpu.ebp = ebp;
	cpu.esp = espAfterPopa;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;
	// POPA is one byte, so eip moves onto POPF; its registers and the advanced stack pointer are
	// kept, while the flags are left untouched.
	cpu.eip += 1;
	cpu.handleRealModeException(e);
	return total;
  }
	espAfterPopf = RealModeUCodeStaticMethods.esp_nef_POPF_O16_A16_esp(espAfterPopa);

  try {
		reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, espAfterPopf);
		// The DS segment is built from the popped word but is stored into cpu.ds only on the
		// success path.
		ds = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(reg0, cpu.ds);
  } catch(ProcessorException e) {
	cflag = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(flags);
	pflag = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(flags);
	aflag = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(flags);
	zflag = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(flags);
	sflag = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(flags);
	tflag = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(flags);
	iflag = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(flags);
	oflag = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(flags);
	dflag = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(flags);
	ntflag = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(flags);
	cpu.eflagsIOPrivilegeLevel = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(flags);
	cpu.eflagsNestedTask = ntflag;
	cpu.eflagsDirection = dflag;
	cpu.setOverflowFlag(oflag);
	cpu.eflagsInterruptEnable = iflag;
	// Both interrupt-enable fields receive the same popped bit.
	cpu.eflagsInterruptEnableSoon = iflag;
	cpu.eflagsTrap = tflag;
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.edi = edi;
	cpu.esi = esi;
	cpu.ebp = ebp;
	cpu.esp = espAfterPopf;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;
	// POPA and POPF together span two bytes; their registers and flags are committed, but DS and
	// the stack stay as they were after POPF.
	cpu.eip += 2;
	cpu.handleRealModeException(e);
	return total;
  }
	espFinal = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterPopf));
	// eip is first advanced by all 5 bytes and then passed with displacement 9 to the JZ helper;
	// zflag is taken inline from the popped flags, so the branch tests the value POPF loaded, not
	// the flag cpu held before the block.
	eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9), zflag = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(flags));
	cflag = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(flags);
	pflag = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(flags);
	aflag = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(flags);
	sflag = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(flags);
	tflag = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(flags);
	iflag = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(flags);
	oflag = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(flags);
	dflag = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(flags);
	ntflag = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(flags);
	iopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(flags);
	// With every stage done, DS, the flags, eip and all general registers are written back
	// together.
	cpu.ds = ds;
	cpu.eflagsIOPrivilegeLevel = iopl;
	cpu.eflagsNestedTask = ntflag;
	cpu.eflagsDirection = dflag;
	cpu.setOverflowFlag(oflag);
	cpu.eflagsInterruptEnable = iflag;
	cpu.eflagsInterruptEnableSoon = iflag;
	cpu.eflagsTrap = tflag;
	cpu.setSignFlag(sflag);
	cpu.setZeroFlag(zflag);
	cpu.setAuxiliaryCarryFlag(aflag);
	cpu.setParityFlag(pflag);
	cpu.setCarryFlag(cflag);
	cpu.eip = eip;
	cpu.edi = edi;
	cpu.esi = esi;
	cpu.ebp = ebp;
	cpu.esp = espFinal;
	cpu.ebx = ebx;
	cpu.edx = edx;
	cpu.ecx = ecx;
	cpu.eax = eax;
	return total;
    }

    public int getX86Length() {return 5;}

    public int getX86Count() {return 4;}

    public int[] getMicrocodes() {
	return new int[]{124, 517, 118, 11, 37, 10, 2, 8, 9, 45};
    }

    public int[] getPositions() {
	// One entry per microcode; the values 1, 2, 3 and 5 match the byte offsets reached after POPA,
	// POPF, POP DS and JZ, in line with the eip steps of 1 and 2 used when a stage faults.
	return new int[]{1, 2, 2, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // Lists each microcode by its index, so the first entry appears as "0: 124".
        for (int i = 0, ubs[] = getMicrocodes(); i < ubs.length; i++)
            builder.append(i).append(": ").append(ubs[i]).append('\n');
        return builder.toString();
    }

}
