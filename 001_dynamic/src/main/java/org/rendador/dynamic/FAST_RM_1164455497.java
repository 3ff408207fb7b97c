/*
 * Runs three guest steps as one block with no fault paths: a 16-bit shift right of dx by one, a
 * rotate right through carry of ax by one, and a loop step that counts cx down and sets the next
 * eip. The shift's carry-out is the rotate's carry-in, which chains the two registers. Registers
 * and flags are computed in locals and written back only at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1164455497 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        
	// Equals getX86Count; the block has no exception exits, so this is the only return value.
	int executionCount = 3;
        int eax, ecx, edx, ax, dx;
	int _rcr_imm, _shr_imm, _shr_source, _shr_count, _shr_result, _rcr_result, _rcr_count;
	int _eax, _edx, _ecx, _temp_eip;
	boolean _shr_cflag, _cflag, _pflag, _zflag, _sflag, _oflag;

	eax = cpu.eax;
	_rcr_imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
	ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
	// This starts as the current carry, then is replaced by the shift's carry-out, and that value
	// is the carry-in for the rotate.
	_shr_cflag = cpu.getCarryFlag();
	edx = cpu.edx;
	dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
	_shr_source = RealModeUCodeStaticMethods.reg2_nef_SHR_reg0(dx);
	_shr_imm = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
	_shr_count = RealModeUCodeStaticMethods.reg1_nef_SHR_reg1(_shr_imm);
	_shr_cflag = RealModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(_shr_cflag, _shr_source, _shr_count);
	_rcr_result = RealModeUCodeStaticMethods.reg0_nef_RCR_O16_reg1_reg0_cflag(_rcr_imm, ax, _shr_cflag);
	_eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, _rcr_result);
	ecx = cpu.ecx;
	// _ecx holds the new count, but the loop target is computed from the original ecx passed at
	// the eip update below.
	_ecx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
	_shr_result = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(dx, _shr_imm);
	_edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, _shr_result);
	// The block length 6 is added first, then the loop helper applies displacement -6 together
	// with ecx to choose the final eip.
	_temp_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
	_temp_eip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(_temp_eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-6), ecx);
	_rcr_count = RealModeUCodeStaticMethods.reg1_nef_RCR_O16_reg1(_rcr_imm);
	// Carry comes from the rotate; parity, zero and sign come from the shift result.
	_cflag = RealModeUCodeStaticMethods.cflag_nef_RCR_O16_FLAGS_cflag_reg0_reg1(_shr_cflag, _rcr_result, _rcr_count);
	_pflag = cpu.getParityFlag();
	_pflag = RealModeUCodeStaticMethods.pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(_pflag, _shr_result, _shr_count);
	_zflag = cpu.getZeroFlag();
	_zflag = RealModeUCodeStaticMethods.zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(_zflag, _shr_result, _shr_count);
	_sflag = cpu.getSignFlag();
	_sflag = RealModeUCodeStaticMethods.sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(_sflag, _shr_result, _shr_count);
	_oflag = cpu.getOverflowFlag();
	// Overflow is computed by the shift and then passed through the rotate, whose result is the
	// value committed.
	_oflag = RealModeUCodeStaticMethods.oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(_oflag, _shr_source, _shr_count);
	_oflag = RealModeUCodeStaticMethods.oflag_nef_RCR_O16_FLAGS_oflag_reg1_reg2(_oflag, _rcr_count, RealModeUCodeStaticMethods.reg2_nef_RCR_O16_reg0_cflag(ax, _shr_cflag));
	// Flags and registers are written only after every value is known, so the shift and rotate
	// read the same original flag state.
	cpu.setOverflowFlag(_oflag);
	cpu.setSignFlag(_sflag);
	cpu.setZeroFlag(_zflag);
	cpu.setParityFlag(_pflag);
	cpu.setCarryFlag(_cflag);
	cpu.eip = _temp_eip;
	cpu.edx = _edx;
	cpu.ecx = _ecx;
	cpu.eax = _eax;

	return executionCount;
    }
    public int getX86Length()
    {
        return 6;
    }
    public int getX86Count()
    {
        return 3;
    }
    public int[] getMicrocodes()
    {
        // Holds 16 entries, matched one to one with getPositions, whose runs of 2, 4 and 6 mark
        // the end of each of the three groups.
        return new int[]{ 0x26, 0x1a, 0x1, 0x60, 0x2a, 0x61, 0x6, 0x1a, 0x1, 0x171, 0xc, 0x28a, 0x2, 0x8, 0xfffffffa, 0x71,  };
    }
    public int[] getPositions()
    {
        return new int[]{ 0x2, 0x2, 0x2, 0x2, 0x2, 0x2, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x6, 0x6, 0x6, 0x6,  };
    }
    public String getDisplayString()
    {
	StringBuilder builder;
	int[] microcodes;

	builder = new StringBuilder();
	builder.append(this.toString());
	builder.append('\n');

	microcodes = getMicrocodes();
	for (int i = 0; i < microcodes.length; i++)
	{
	    builder.append(i);
	    builder.append(": ");
	    builder.append(microcodes[i]);
	    builder.append('\n');
	}

	return builder.toString();
    }

}
