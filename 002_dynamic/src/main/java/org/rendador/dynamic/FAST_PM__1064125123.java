/*
 * Runs a fixed x86 sequence against the emulated Processor: a dword load through DS:EBX into EDX,
 * a compare of EAX with that value, and a short JNZ. Every intermediate value is held in locals.
 * The CPU is written only at the end, or in the fault path of the step that failed. A fault path
 * writes back only the instructions that finished before the fault and leaves EIP on the faulting
 * instruction before passing the exception to the processor. The length, count, microcode and
 * position methods describe the same 6-byte, 3-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block:
 * mov edx,[ds:ebx]
 * cmp eax,edx
 * jnz +8
 **/
public class FAST_PM__1064125123 extends ProtectedModeTemplateBlock
{
    /**
     * Returns _count, 3, on the success path and on both fault paths, the same value getX86Count
     * reports.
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
        int _edx;
        int _imm;
        int _eip0;
        int _eip1;
        boolean _zflag;
        boolean _cflag;
        boolean _pflag;
        boolean _aflag;
        boolean _sflag;
        boolean _oflag;

	int _count = 3;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        try {
          // The load is the first step that can fault, and nothing has been written to cpu yet.
          // Adding 0 to EIP leaves it on the block's first instruction, so the mov is the one
          // reported.
          _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _addr0);
	} catch (ProcessorException _e0f) {
          _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
          cpu.eip += 0;
          cpu.handleProtectedModeException(_e0f);
          return _count;
        } 
        // EDX is kept in a local and written to cpu only once the branch has run or faulted, so a
        // faulting load never changes it.
        _edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_reg0);
        _cs = cpu.cs;
        // _eip0 is the address just past the 6-byte block, which is the fall-through target and
        // the base for the branch displacement.
        _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        _imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(_edx);
        // Only the zero flag is derived before the branch because JNZ reads nothing else. The
        // other five flags are computed afterwards, in whichever path runs.
        _diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0, _reg1);
        _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_diff);
        try {
        	// Under x86 JNZ rules, EAX 5 and a loaded 5 give _diff 0 with ZF set, so execution
        	// falls through to EIP+6. EAX 5 and a loaded 3 give _diff 2, so the branch is taken to
        	// EIP+6+8, which is EIP+14.
        	_eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(_cs, _eip0, _imm, _zflag);
		} catch (ProcessorException e) {
             // the mov and cmp have completed, so commit their results before handling the fault
             _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0);
             _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
             _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff);
             _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff, _reg1, _reg2);
             _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_diff);
             _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff, _reg1, _reg2);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	
             cpu.setOverflowFlag(_oflag);
             cpu.setSignFlag(_sflag);
             cpu.setZeroFlag(_zflag);
             cpu.setAuxiliaryCarryFlag(_aflag);
             cpu.setParityFlag(_pflag);
             cpu.setCarryFlag(_cflag);
             cpu.edx = _edx;
		// Adding 4 skips the 2-byte mov and 2-byte cmp, so EIP points at the jnz that faulted, the
		// same boundary that position 4 marks.
		cpu.eip += 4;
		cpu.handleProtectedModeException(e);
		return _count;
		}
         // The remaining flags come from the same calls as in the fault path, so both paths commit
         // identical flag values.
         _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0);
         _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
         _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff);
         _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff, _reg1, _reg2);
         _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_diff);
         _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff, _reg1, _reg2);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	
         cpu.setOverflowFlag(_oflag);
         cpu.setSignFlag(_sflag);
         cpu.setZeroFlag(_zflag);
         cpu.setAuxiliaryCarryFlag(_aflag);
         cpu.setParityFlag(_pflag);
         cpu.setCarryFlag(_cflag);
		
        // EIP takes whichever target the branch helper returned, and EDX is committed last.
        cpu.eip = _eip1;
        cpu.edx = _edx;
        return _count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
         return 3;
    }

    public int []getMicrocodes()
    {
         // Each of the 13 entries pairs with the entry at the same index in getPositions, so the
         // two arrays must keep the same length and order.
         int _mc[] = new int[13];
        _mc[0] = 14;
        _mc[1] = 310;
        _mc[2] = 169;
        _mc[3] = 209;
        _mc[4] = 0;
        _mc[5] = 152;
        _mc[6] = 217;
        _mc[7] = 16;
        _mc[8] = 167;
        _mc[9] = 2;
        _mc[10] = 8;
        _mc[11] = 8;
        _mc[12] = 23;
 		 return _mc;
    }

    public int []getPositions()
    {
        // Values step through 2, 4 and 6, the byte boundaries after the mov, cmp and jnz. The
        // last, 6, equals getX86Length.
        int _pc[] = new int[13];
        _pc[0] = 2;
        _pc[1] = 2;
        _pc[2] = 2;
        _pc[3] = 2;
        _pc[4] = 2;
        _pc[5] = 4;
        _pc[6] = 4;
        _pc[7] = 4;
        _pc[8] = 4;
        _pc[9] = 6;
        _pc[10] = 6;
        _pc[11] = 6;
        _pc[12] = 6;
        return _pc;
    }
}
