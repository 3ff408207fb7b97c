/*
 * Emulates, in one call, a fixed run of eight guest instructions covering 23 bytes under protected
 * mode. The run loads a word from the stack frame into BX and shifts BX left by one. It then loads
 * SI and ES from a word pair in the frame, loads a word through ES at BX+SI into AX, and stores AX
 * into two adjacent frame words. Finally it compares a frame byte with zero and takes a
 * conditional jump. The execute method works on local copies of the registers and writes them to
 * the Processor only at its end or in a fault handler. Each handler commits exactly the
 * instructions that finished before the fault, sets eip to the faulting instruction and hands the
 * exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One precompiled block whose execute method is called on a Processor in protected mode. The other
 * overrides describe the same run so callers can size, count and display it without executing it.
 */
public class FAST_PM_979777730 extends ProtectedModeTemplateBlock {

    /**
     * Byte length of the whole run. It matches the 23 that execute adds to eip on the path with no
     * fault, and the last value in getPositions.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Number of guest instructions in the block. Every return in execute also yields 8, including
     * the returns from fault handlers.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Runs the eight instructions in order against local copies of the registers. Any step that
     * touches memory, loads a segment or jumps sits in its own try block. On a throw, its catch
     * rebuilds the register and flag effects of the earlier instructions, writes them, moves eip
     * to the start offset of the faulting instruction (0, 5, 8, 11, 14, 17 or 21) and calls
     * handleProtectedModeException. Nothing is written to context before a fault or before the
     * end, so an early failure leaves later registers untouched.
     */
    public int execute(Processor context) {
        int _reg0, _reg1, _reg2;
        Segment _seg0;
        int _addr0;
        Segment _ss;
        int _ebp;
        int _word0, _word1, _word2, _byte0;
        Segment _es;
        int _ebxLoaded, _ebx, _esi, _eax;

        // SS and EBP are read once and reused by every frame access below. None of the eight
        // instructions writes them, so the cached values stay valid for the whole block.
        _ss = context.ss;
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _ebp = context.ebp;
        _addr0 = 0;
        // Builds the offset of the first frame word as EBP plus 22, then masked to 16-bit
        // addressing. For example, EBP 0x0100 gives 0x0116.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 22);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        try {
            // First instruction: the word read here becomes BX later. The merge into EBX is
            // deferred until the next load succeeds, because the handlers for later faults redo it
            // from _word0.
            _word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg0, _addr0);
        } catch (ProcessorException pe) {
            {
                int _addr;
                _addr = 0;
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr, _ebp);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr, 22);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr);
            }

            // The faulting instruction is the first one, at offset 0, and no register has been
            // written yet. eip therefore already points at it and nothing else needs committing.
            context.eip += 0;
            context.handleProtectedModeException(pe);
            // The handler has taken over the fault, so the block stops here and reports its
            // instruction count like the normal path.
            return 8;
        }
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        // The address accumulator is reset before each new operand. Each ADDR step adds to the
        // value it is given, so reusing the old offset would add EBP twice.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        // Third instruction's operand: the word at EBP+24 becomes SI. The word two bytes further,
        // at EBP+26, is the selector handed to the ES loader.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 24);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        try {
            _word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg0, _addr0);
            // The second word's offset is derived from the already masked _addr0 plus 2, so it
            // sits directly after the first word. For example, 0x0118 gives 0x011A.
            _reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(_seg0,
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 2));
            // The selector in _reg1 is resolved against LDTR and GDTR through the Processor, and
            // this call can throw as well as the two reads. The result stays in the local _es
            // until commit, so a fault here leaves the context's ES unchanged.
            _es = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(context, context.ldtr, context.gdtr, _reg1);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _zflag, _sflag, _oflag;

            _ebxLoaded = context.ebx;
            // Merges the first loaded word into the current EBX. The upper half then comes from
            // context.ebx and the low part from _word0.
            _ebxLoaded = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(_ebxLoaded, _word0);
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
            _reg1 = 1;
            _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
            // Shifted result written back into EBX, giving the committed value. For example, BX
            // 0x1234 shifted left by one gives 0x2468.
            _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(_ebxLoaded, _reg0);

            {
                // Each flag of the shift is rebuilt from the unshifted BX in _ebxLoaded and a
                // count of 1. It is seeded with the context's current flag so the helper can keep
                // it when the count makes the shift leave it unchanged.
                _cflag = context.getCarryFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cflag, _reg0, _reg1);
            }

            {
                _pflag = context.getParityFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_pflag, _reg0, _reg1);
            }

            {
                _zflag = context.getZeroFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_zflag, _reg0, _reg1);
            }

            {
                _sflag = context.getSignFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_sflag, _reg0, _reg1);
            }

            {
                _oflag = context.getOverflowFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                // Overflow is the one flag that uses _reg2, a value derived from the unshifted
                // operand, instead of the shifted result held in _reg0.
                _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(_reg0);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_oflag, _reg2, _reg1);
            }

            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.ebx = _ebx;
            // Offset 5 is where the third instruction starts, after the 3-byte load and the 2-byte
            // shift. The exception is reported against that instruction.
            context.eip += 5;
            context.handleProtectedModeException(pe);
            return 8;
        }
        // The memory operand of the fourth instruction goes through the newly loaded ES. It uses
        // the local _es, which is not yet written to context.
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(_es);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _ebxLoaded = context.ebx;
        // This repeats the BX load and shift that the handler above does. It only runs once the ES
        // load has succeeded, so on this path _ebx is computed just once.
        _ebxLoaded = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(_ebxLoaded, _word0);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
        _reg1 = 1;
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
        _ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(_ebxLoaded, _reg0);
        // Address for the fourth instruction is the shifted BX plus the new SI, masked to 16 bits.
        // For example, BX 0x2468 and SI 0x0010 give 0x2478.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(_addr0, _ebx);
        _esi = context.esi;
        // SI takes the low word from _word1 and keeps the upper half of the current ESI.
        _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(_esi, _word1);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr0, _esi);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        try {
            // Fourth instruction: the word read here becomes AX. A fault leaves AX unchanged,
            // because EAX is only merged after this try.
            _word2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(_seg0, _addr0);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _zflag, _sflag, _oflag;

            {
                _cflag = context.getCarryFlag();
                // The shift flags are rebuilt again from _ebxLoaded. The normal path never
                // computes them, because the later compare replaces them.
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cflag, _reg0, _reg1);
            }

            {
                _pflag = context.getParityFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_pflag, _reg0, _reg1);
            }

            {
                _zflag = context.getZeroFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_zflag, _reg0, _reg1);
            }

            {
                _sflag = context.getSignFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_sflag, _reg0, _reg1);
            }

            {
                _oflag = context.getOverflowFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(_reg0);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_oflag, _reg2, _reg1);
            }

            {
                int _addr;
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(_addr, _ebx);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(_addr, _esi);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr);
            }

            // ES and ESI are written here because the instruction that loaded them finished before
            // the faulting read.
            context.es = _es;
            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.esi = _esi;
            context.ebx = _ebx;
            context.eip += 8;
            context.handleProtectedModeException(pe);
            return 8;
        }
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        // Fifth instruction stores AX at EBP-20. With EBP 0x0100 that is offset 0x00EC in SS.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -20);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        _eax = context.eax;
        // The loaded word is merged into EAX and read back as the 16-bit value to store. Both
        // stores use the same _eax.
        _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(_eax, _word2);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(_eax);
        try {
            // A failed store leaves memory unchanged for this word. The handler also commits EAX,
            // since the load into AX completed before it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_seg0, _addr0, _reg0);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _zflag, _sflag, _oflag;

            {
                _cflag = context.getCarryFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cflag, _reg0, _reg1);
            }

            {
                _pflag = context.getParityFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_pflag, _reg0, _reg1);
            }

            {
                _zflag = context.getZeroFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_zflag, _reg0, _reg1);
            }

            {
                _sflag = context.getSignFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_sflag, _reg0, _reg1);
            }

            {
                _oflag = context.getOverflowFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(_reg0);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_oflag, _reg2, _reg1);
            }

            {
                int _addr;
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr, _ebp);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr, -20);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr);
            }

            context.es = _es;
            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.esi = _esi;
            context.ebx = _ebx;
            context.eax = _eax;
            // Offset 11 is the start of the first store. Resuming there repeats only that store,
            // because the AX load is already committed.
            context.eip += 11;
            context.handleProtectedModeException(pe);
            return 8;
        }
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        // Sixth instruction stores the same AX at EBP-18, the word just above the previous store
        // (0x00EE for EBP 0x0100).
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -18);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(_eax);
        try {
            // If this store throws, the store to EBP-20 has already reached memory. The handler
            // points eip at offset 14, so only this second store runs again.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_seg0, _addr0, _reg0);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _zflag, _sflag, _oflag;

            {
                _cflag = context.getCarryFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cflag, _reg0, _reg1);
            }

            {
                _pflag = context.getParityFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_pflag, _reg0, _reg1);
            }

            {
                _zflag = context.getZeroFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_zflag, _reg0, _reg1);
            }

            {
                _sflag = context.getSignFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_sflag, _reg0, _reg1);
            }

            {
                _oflag = context.getOverflowFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(_reg0);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_oflag, _reg2, _reg1);
            }

            {
                int _addr;
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr, _ebp);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr, -18);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr);
            }

            context.es = _es;
            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.esi = _esi;
            context.ebx = _ebx;
            context.eax = _eax;
            context.eip += 14;
            context.handleProtectedModeException(pe);
            return 8;
        }
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr0, _ebp);
        // Seventh instruction reads one byte at EBP-12 for the compare. It changes no register, so
        // a fault needs the same commits as the previous handler.
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, -12);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr0);
        try {
            _byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0, _addr0);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _zflag, _sflag, _oflag;

            {
                _cflag = context.getCarryFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(_cflag, _reg0, _reg1);
            }

            {
                _pflag = context.getParityFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(_pflag, _reg0, _reg1);
            }

            {
                _zflag = context.getZeroFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(_zflag, _reg0, _reg1);
            }

            {
                _sflag = context.getSignFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(_reg0, _reg1);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(_sflag, _reg0, _reg1);
            }

            {
                _oflag = context.getOverflowFlag();
                _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(_ebxLoaded);
                _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(_reg0);
                _reg1 = 1;
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(_reg1);
                _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(_reg1);
                _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(_oflag, _reg2, _reg1);
            }

            {
                int _addr;
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_addr, _ebp);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr, -12);
                _addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_addr);
            }

            context.es = _es;
            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.esi = _esi;
            context.ebx = _ebx;
            context.eax = _eax;
            // Offset 17 is the start of the byte compare. Both stores before it are complete.
            context.eip += 17;
            context.handleProtectedModeException(pe);
            return 8;
        }
        int _eip;
        int _sub;
        boolean _zflag;

        _seg0 = context.cs;
        _eip = context.eip;
        // eip is advanced past all 23 bytes first, so the conditional jump works from the
        // fall-through address of the block.
        _eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_eip, 23);
        // 33 is the jump's immediate displacement, passed to the jump helper with the fall-through
        // eip.
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // The compare subtracts the immediate 0, held in _reg1, from the loaded byte. For example,
        // byte 0 gives _sub 0 and sets the zero flag, while byte 5 gives 5 and clears it.
        _sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_byte0, _reg1);
        _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(_sub);
        try {
            // The jump helper receives CS, the updated eip, the displacement and the zero flag,
            // and returns the next eip. It can throw, which is why only its result reaches
            // context.eip.
            _eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(_seg0, _eip, _reg0, _zflag);
        } catch (ProcessorException pe) {
            boolean _cflag, _pflag, _aflag, _sflag, _oflag;

            _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(_sub);
            _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(_sub);
            _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_byte0);
            _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(_sub, _reg1, _reg2);
            _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(_sub);
            _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(_sub, _reg1, _reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            context.es = _es;
            context.setOverflowFlag(_oflag);
            context.setSignFlag(_sflag);
            context.setZeroFlag(_zflag);
            context.setAuxiliaryCarryFlag(_aflag);
            context.setParityFlag(_pflag);
            context.setCarryFlag(_cflag);
            context.esi = _esi;
            context.ebx = _ebx;
            context.eax = _eax;
            // Offset 21 is the start of the 2-byte jump. Resuming there re-evaluates the jump with
            // the committed zero flag.
            context.eip += 21;
            context.handleProtectedModeException(pe);
            return 8;
        }

        // The compare overwrites the flags of the earlier shift, so only its flags are committed.
        boolean _cflag, _pflag, _aflag, _sflag, _oflag;

        _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(_sub);
        _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(_sub);
        // Auxiliary carry and overflow need the operands as well as the result. _reg2 is derived
        // from the original byte and _reg1 still holds the subtracted 0.
        _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_byte0);
        _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(_sub, _reg1, _reg2);
        _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(_sub);
        _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(_sub, _reg1, _reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // Everything is committed at once on success. The compare's flags are written, and they
        // include auxiliary carry, which the shift handlers above leave unchanged.
        context.es = _es;
        context.setOverflowFlag(_oflag);
        context.setSignFlag(_sflag);
        context.setZeroFlag(_zflag);
        context.setAuxiliaryCarryFlag(_aflag);
        context.setParityFlag(_pflag);
        context.setCarryFlag(_cflag);
        // eip is assigned rather than incremented because _eip already holds the absolute next
        // address: fall-through or jump target.
        context.eip = _eip;
        context.esi = _esi;
        context.ebx = _ebx;
        context.eax = _eax;
        return 8;
    }

    /**
     * Microcode table for the block, one int per entry, kept parallel to getPositions. Both have
     * 64 entries.
     */
    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller can alter the result without affecting
        // later calls or getDisplayString.
        return new int[] {
            /* 0 */ 5,
            /* 1 */ 7,
            /* 2 */ 3,
            /* 3 */ 22,
            /* 4 */ 1,
            /* 5 */ 9,
            /* 6 */ 15,
            /* 7 */ 0,
            /* 8 */ 25,
            /* 9 */ 26,
            /* 10 */ 1,
            /* 11 */ 80,
            /* 12 */ 15,
            /* 13 */ 82,
            /* 14 */ 5,
            /* 15 */ 7,
            /* 16 */ 3,
            /* 17 */ 24,
            /* 18 */ 1,
            /* 19 */ 9,
            /* 20 */ 3,
            /* 21 */ 2,
            /* 22 */ 52,
            /* 23 */ 40,
            /* 24 */ 85,
            /* 25 */ 0,
            /* 26 */ 59,
            /* 27 */ 18,
            /* 28 */ 43,
            /* 29 */ 1,
            /* 30 */ 9,
            /* 31 */ 12,
            /* 32 */ 0,
            /* 33 */ 6,
            /* 34 */ 5,
            /* 35 */ 7,
            /* 36 */ 3,
            /* 37 */ -20,
            /* 38 */ 1,
            /* 39 */ 21,
            /* 40 */ 0,
            /* 41 */ 6,
            /* 42 */ 5,
            /* 43 */ 7,
            /* 44 */ 3,
            /* 45 */ -18,
            /* 46 */ 1,
            /* 47 */ 21,
            /* 48 */ 0,
            /* 49 */ 5,
            /* 50 */ 7,
            /* 51 */ 3,
            /* 52 */ -12,
            /* 53 */ 1,
            /* 54 */ 22,
            /* 55 */ 26,
            /* 56 */ 0,
            /* 57 */ 16,
            /* 58 */ 44,
            /* 59 */ 0,
            /* 60 */ 2,
            /* 61 */ 8,
            /* 62 */ 33,
            /* 63 */ 45,
        };
    }

    /**
     * For each microcode entry, the byte offset reached once its guest instruction is done. The
     * values rise through 3, 5, 8, 11, 14, 17, 21 and 23, which follow the handlers' eip offsets
     * and end at getX86Length.
     */
    public int[] getPositions() {
        // Runs of equal values group the entries by instruction. For example, entries 0 to 7 share
        // 3, the first instruction, and entries 60 to 63 share 23, the jump.
        return new int[] {
            /* 0 */ 3,
            /* 1 */ 3,
            /* 2 */ 3,
            /* 3 */ 3,
            /* 4 */ 3,
            /* 5 */ 3,
            /* 6 */ 3,
            /* 7 */ 3,
            /* 8 */ 5,
            /* 9 */ 5,
            /* 10 */ 5,
            /* 11 */ 5,
            /* 12 */ 5,
            /* 13 */ 5,
            /* 14 */ 8,
            /* 15 */ 8,
            /* 16 */ 8,
            /* 17 */ 8,
            /* 18 */ 8,
            /* 19 */ 8,
            /* 20 */ 8,
            /* 21 */ 8,
            /* 22 */ 8,
            /* 23 */ 8,
            /* 24 */ 8,
            /* 25 */ 8,
            /* 26 */ 11,
            /* 27 */ 11,
            /* 28 */ 11,
            /* 29 */ 11,
            /* 30 */ 11,
            /* 31 */ 11,
            /* 32 */ 11,
            /* 33 */ 14,
            /* 34 */ 14,
            /* 35 */ 14,
            /* 36 */ 14,
            /* 37 */ 14,
            /* 38 */ 14,
            /* 39 */ 14,
            /* 40 */ 14,
            /* 41 */ 17,
            /* 42 */ 17,
            /* 43 */ 17,
            /* 44 */ 17,
            /* 45 */ 17,
            /* 46 */ 17,
            /* 47 */ 17,
            /* 48 */ 17,
            /* 49 */ 21,
            /* 50 */ 21,
            /* 51 */ 21,
            /* 52 */ 21,
            /* 53 */ 21,
            /* 54 */ 21,
            /* 55 */ 21,
            /* 56 */ 21,
            /* 57 */ 21,
            /* 58 */ 21,
            /* 59 */ 21,
            /* 60 */ 23,
            /* 61 */ 23,
            /* 62 */ 23,
            /* 63 */ 23,
        };
    }

    /**
     * Text dump of the block for inspection: a header line, then one line per microcode entry.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        // The first line comes from the block's toString, before any microcode lines.
        builder.append(toString()).append('\n');

        int[] microcode = getMicrocodes();
        // Each line pairs the index with its value. For example, entry 3 prints as "3: 22", and
        // the 64 entries give 65 lines in total.
        for (int i = 0; i < microcode.length; i++) {
            builder.append(i).append(": ").append(microcode[i]).append('\n');
        }

        return builder.toString();
    }
}
