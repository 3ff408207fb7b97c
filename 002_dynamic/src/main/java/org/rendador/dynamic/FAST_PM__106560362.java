/*
 * Compares a dword in memory at a fixed DS offset with 9, then takes a JNL short branch, against
 * the emulated Processor. A fault in the load leaves the CPU untouched. A fault in the branch
 * helper commits all six compare flags and leaves EIP on the branch, 7 bytes in. JNL needs only
 * the overflow and sign flags, so those are computed before the branch and the other four after.
 * No general register is changed, only flags and EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block:
 * cmp dword [ds:0x001d9bb4],9
 * jnl +97
 **/
public class FAST_PM__106560362 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, the same value as getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment _seg0;
        Segment _cs;
        int _addr0;
        int _reg0;
        int _reg1;
        int _reg2;
        int _diff;
        int _imm;
        int _eip0;
        int _eip1;
        boolean _oflag;
        boolean _sflag;
        boolean _cflag;
        boolean _pflag;
        boolean _aflag;
        boolean _zflag;

	int _count = 2;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is the fixed displacement 1940404, which the header writes as 0x001d9bb4,
        // with no base register.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1940404);
        try {
          // Nothing has been written to cpu when this load faults, and adding 0 leaves EIP on the
          // cmp.
          _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
	} catch (ProcessorException _e0f) {
          _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1940404);
          cpu.eip += 0;
          cpu.handleProtectedModeException(_e0f);
          return _count;
        } 
        _cs = cpu.cs;
         // _eip0 is EIP plus the 9-byte block length, which is the fall-through address. The taken
         // target lies 97 bytes beyond it.
         _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,9);
        _imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(97);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(9);
        // Under x86 signed greater-or-equal rules, a loaded 12 gives _diff 3 with SF and OF clear,
        // so the branch goes to EIP+9+97, which is EIP+106. A loaded 4 gives -5 with SF set and OF
        // clear, so execution falls through to EIP+9.
        _diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0,_reg1);
        _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0);
        _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff,_reg1,_reg2);
        _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_diff);
        try {
        	_eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(_cs, _eip0, _imm, _oflag, _sflag);
		} catch (ProcessorException e) {
             // the cmp has completed, so commit its flags before handling the fault
             _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2,_reg1);
             _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff);
             _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff,_reg1,_reg2);
             _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_diff);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setAuxiliaryCarryFlag(_aflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
	// The 7 covers the cmp with its 32-bit displacement and 8-bit immediate, matching position 7
	// in getPositions.
	cpu.eip += 7;
	cpu.handleProtectedModeException(e);
	return _count;
	}
         // These are the same flag calls as the fault path, so both paths commit identical flags.
         _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2,_reg1);
         _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff);
         _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff,_reg1,_reg2);
         _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_diff);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	
         cpu.setOverflowFlag(_oflag);
         cpu.setSignFlag(_sflag);
         cpu.setZeroFlag(_zflag);
         cpu.setAuxiliaryCarryFlag(_aflag);
         cpu.setParityFlag(_pflag);
         cpu.setCarryFlag(_cflag);
		
        // EIP is the only register written besides the flags.
        cpu.eip = _eip1;
        return _count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
         return 2;
    }

    public int []getMicrocodes()
    {
         // The 13 entries are paired by index with getPositions, so both arrays must stay the same
         // length.
         int _mc[] = new int[13];
        _mc[0] = 14;
        _mc[1] = 229;
        _mc[2] = -25676;
        _mc[3] = 169;
        _mc[4] = 168;
        _mc[5] = 9;
        _mc[6] = 16;
        _mc[7] = 167;
        _mc[8] = 0;
        _mc[9] = 2;
        _mc[10] = 8;
        _mc[11] = 97;
        _mc[12] = 149;
 		 return _mc;
    }

    public int []getPositions()
    {
        // Nine microcodes end at byte 7, after the cmp, and four at byte 9, after the jnl and at
        // the block's full length.
        int _pc[] = new int[13];
        _pc[0] = 7;
        _pc[1] = 7;
        _pc[2] = 7;
        _pc[3] = 7;
        _pc[4] = 7;
        _pc[5] = 7;
        _pc[6] = 7;
        _pc[7] = 7;
        _pc[8] = 7;
        _pc[9] = 9;
        _pc[10] = 9;
        _pc[11] = 9;
        _pc[12] = 9;
        return _pc;
    }
}
