/*
 * Runs a fixed sequence of seven real-mode x86 instructions against a Processor in one call. It
 * reads two words from the stack segment at BP-4 and BP-2, loads ES from DI, writes the two words
 * to ES at SI+21 and SI+23, clears AX and takes a relative jump. Register values stay in locals
 * and reach the processor only at the end or in an exception path, so a fault leaves exactly the
 * effects of the instructions that finished. The getters report the byte length, the instruction
 * count, and a microcode list with matching byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1819453793 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 7;

        Segment _ss = processor.ss;
        Segment _seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        int _addr0 = 0;
        int _ebp = processor.ebp;
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        // The offset is BP plus the signed immediate -4, then cut to 16 bits; with BP=0x0002 the
        // sum -2 becomes 0xFFFE.
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -4);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        int _reg0;
        try {
            _reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg0, _addr0);
        } catch (ProcessorException _e) {
            _addr0 = 0;
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -4);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
            processor.eip += 0;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        int _edi = processor.edi;
        int _reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(_edi);
        Segment _es = processor.es;
        Segment _es0;
        try {
            // ES is written from DI but held only in _es0; processor.es is assigned only in the
            // later catch blocks and at the end.
            _es0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(_reg1, _es);
        } catch (ProcessorException _e) {
            // By now the first instruction has completed, so its AX result is committed, ES stays
            // untouched and eip advances by 3, the byte offset where the faulting instruction
            // starts.
            int _eax1 = processor.eax;
            int _reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_eax1, _reg0);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.eax = _reg01;
            processor.eip += 3;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        Segment _es1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(_es0);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int _esi = processor.esi;
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr0, _esi);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 21);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        int _eax1 = processor.eax;
        // AX receives the word read at BP-4 only now, merged into the old eax, and the store below
        // takes its operand back out of that merged register.
        int _reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_eax1, _reg0);
        _reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(_reg01);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_es1, _addr0, _reg1);
        } catch (ProcessorException _e) {
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr0, _esi);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 21);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
            processor.es = _es0;
            processor.eax = _reg01;
            processor.eip += 5;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        Segment _ss1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -2);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        try {
            _reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_ss1, _addr0);
        } catch (ProcessorException _e) {
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -2);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
            processor.es = _es0;
            processor.eax = _reg01;
            processor.eip += 9;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        Segment _es2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(_es0);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr0, _esi);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 23);
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        _reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_reg01, _reg0);
        _reg1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(_reg01);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_es2, _addr0, _reg1);
        } catch (ProcessorException _e) {
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr0, _esi);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 23);
            _addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
            processor.es = _es0;
            processor.eax = _reg01;
            processor.eip += 12;
            processor.handleRealModeException(_e);
            return x86Count;
        }
        _reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(_reg01);
        _reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(_reg01);
        // Both operands come from the same AX value, so the result is zero; the flags below derive
        // from it, with carry and overflow computed from no operand at all.
        _reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_reg0, _reg1);
        _reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_reg01, _reg0);
        int _eip2 = processor.eip;
        // The jump counts from the end of the block: with eip 0x0100, adding the 20-byte length
        // gives 0x0114, and the -23 displacement lands on 0x00FD, three bytes before the block
        // start.
        _eip2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_eip2, 20);
        int _reg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
        _eip2 = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(_eip2, _reg3);
        boolean _cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean _pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(_reg0);
        boolean _zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(_reg0);
        boolean _sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(_reg0);
        boolean _oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        _addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.es = _es0;
        processor.setOverflowFlag(_oflag);
        processor.setSignFlag(_sflag);
        processor.setZeroFlag(_zflag);
        processor.setParityFlag(_pflag);
        processor.setCarryFlag(_cflag);
        processor.eip = _eip2;
        processor.eax = _reg01;
        return x86Count;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 7;
    }

    /**
     * Entries line up one-to-one with getPositions, and the immediates -4, 21, -2, 23 and -23 used
     * in execute appear inline among them.
     */
    public int[] getMicrocodes() {
        return new int[]{
            5,7,3,-4,1,9,12,0,53,55,6,59,43,3,21,1,21,0,5,7,3,-2,1,9,12,0,6,59,43,3,23,1,21,0,6,63,41,12,50,2,8,-23,70
        };
    }

    /**
     * Each entry is the byte offset where the instruction owning the matching microcode ends,
     * stepping through 3, 5, 9, 12, 16, 18 and 20, the block length.
     */
    public int[] getPositions() {
        return new int[]{
            3,3,3,3,3,3,3,3,5,5,9,9,9,9,9,9,9,9,12,12,12,12,12,12,12,12,16,16,16,16,16,16,16,16,18,18,18,18,18,20,20,20,20
        };
    }

}
