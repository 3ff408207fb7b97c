/*
 * Executes a two-instruction real-mode x86 block: it reads the word at SS:BP+18, subtracts the
 * constant 2 and uses the difference only to set flags, then jumps 54 bytes past the block end
 * when the difference is nonzero. No register or memory other than eip and the flags is changed. A
 * fault on the read returns at once with eip unchanged, so the handler sees the first instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1856454227 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 2;

        Segment _ss = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        int _addr0 = 0;
        int _ebp = processor.ebp;
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 18);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        int _reg0;
        try {
            _reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_ss, _addr0);
        } catch (ProcessorException _e) {
            _addr0 = 0;
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 18);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
            processor.eip += 0;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        int _reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2);
        // The original operand is kept so that the auxiliary-carry and overflow flags can be
        // derived from operand, constant and difference together.
        int _reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0);
        _reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0, _reg1);
        boolean _zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(_reg0);
        int _eip2 = processor.eip;
        _eip2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_eip2, 6);
        int _reg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(54);
        // The zero flag decides the branch: a stored word of 2 gives difference 0, so eip only
        // advances by the 6-byte length; any other value gives eip + 6 + 54.
        _eip2 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(_eip2, _reg3, _zflag);
        boolean _cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(_reg0);
        boolean _pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(_reg0);
        boolean _aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        boolean _sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(_reg0);
        boolean _oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(_oflag);
        processor.setSignFlag(_sflag);
        processor.setZeroFlag(_zflag);
        processor.setAuxiliaryCarryFlag(_aflag);
        processor.setParityFlag(_pflag);
        processor.setCarryFlag(_cflag);
        processor.eip = _eip2;
        return x86Count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        // Parallel to getPositions: the first eleven entries belong to the 4-byte first
        // instruction and the last four to the jump ending at byte 6.
        return new int[]{
            5,7,3,18,1,9,27,2,16,36,0,2,8,54,23
        };
    }

    public int[] getPositions() {
        return new int[]{
            4,4,4,4,4,4,4,4,4,4,4,6,6,6,6
        };
    }

}
