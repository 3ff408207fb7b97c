/*
 * Runs a fixed stretch of real-mode x86 code, 19 instructions over 42 bytes, in one call of
 * execute. The code keeps registers in locals, updating them through RealModeUCodeStaticMethods
 * helpers, and writes them to the Processor only at an exit, so stack pushes and stores through
 * Segment objects are the only effects seen earlier. Each memory access that can throw
 * ProcessorException has its own handler: it commits the registers, ES and flags of the
 * instructions already finished, moves eip forward and passes the exception to
 * handleRealModeException. The normal exit ends with a call that writes a return address and sets
 * eip to the call target. getMicrocodes and getPositions describe the same run as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so one instance can run any number of times against any Processor; all state
 * lives in the Processor passed to execute.
 */
public class  FAST_RM__1138553665 extends RealModeTemplateBlock {

    public FAST_RM__1138553665 () {
    }

    /**
     * Returns 19 on every path, normal or faulting, the same count getX86Count reports. Flags are
     * kept in the six locals below and reach the Processor only through its setters at an exit, so
     * no flag changes while a helper may still throw.
     */
    public  int execute(Processor processor) {
        boolean carry;
        boolean parity;
        boolean auxiliaryCarry;
        boolean zero;
        boolean sign;
        boolean overflow;

        // SS and the entry ESP are read once. Every push works from this captured segment and the
        // chain of esp locals, and processor.esp keeps its entry value until an exit writes it.
        Segment ss = processor.ss;
        int esi = processor.esi;
        int siValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int esp = processor.esp;
        try {
            // First memory access of the block. If it faults nothing has finished, so no register
            // or flag is committed and eip moves by 0.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, siValue, esp);
        } catch (ProcessorException ex) {
            // On every fault eip moves by the end offset, as listed in getPositions, of the last
            // instruction that finished: 0 here, then 1, 2, 8, 13, 17, 21, 24, 31, 32, 33, 34, 38
            // and 39 in the handlers below.
            processor.eip = processor.eip + 0;
            processor.handleRealModeException(ex);
            return 19;
        }
        // DI is read straight from processor.edi and never changed in this block, so edi is never
        // written back.
        int diValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(processor.edi);
        // The write helper above was given SP from before the push; this helper derives the
        // lowered SP. Despite its name, espAfterDi is SP after the SI push, and it is the value
        // handed to the DI write.
        int espAfterDi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, diValue, espAfterDi);
        } catch (ProcessorException ex) {
            // The SI push has finished, so its SP is committed and eip moves past it to offset 1.
            processor.esp = espAfterDi;
            processor.eip = processor.eip + 1;
            processor.handleRealModeException(ex);
            return 19;
        }
        // ebp is read once and serves both as the value pushed and as the base the new BP value
        // replaces.
        int ebp = processor.ebp;
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        // SP after the DI push, given to the BP write; on a fault it is committed along with eip
        // at offset 2.
        int espAfterBp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpValue, espAfterBp);
        } catch (ProcessorException ex) {
            processor.esp = espAfterBp;
            processor.eip = processor.eip + 2;
            processor.handleRealModeException(ex);
            return 19;
        }
        // SS reloaded through the segment helper; the two loads relative to BP use this segment.
        Segment frameSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // espFrame is SP after all three pushes, and BP is set to it. With an entry SP of 0x1000
        // and 2-byte pushes, espFrame and BP would both be 0x0FFA.
        int espFrame = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterBp);
        int ebpFrame = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame));
        // Word address BP + 8 in SS: 0 plus BP, plus the immediate 8, then passed through
        // ADDR_MASK16. With BP 0x0FFA this is 0x1002.
        int firstParamAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebpFrame), 8));
        int firstParam;
        try {
            firstParam = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(frameSegment, firstParamAddress);
        } catch (ProcessorException ex) {
            // commit the state of the instructions completed before the fault
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            // The subtraction of 38 from SP finished before this load, but the main path computes
            // it only later. The handler recomputes it here so the committed SP and flags match.
            // With espFrame 0x0FFA the committed SP is 0x0FFA - 38 = 0x0FD4.
            int frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp, frameSize);
            int espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, spDiff);
            // All six flags come from the subtraction because it is the last flag-setting step
            // finished at this point. Later handlers take five of them from the XOR of BX instead.
            carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(spDiff);
            parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(spDiff);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(spDiff);
            sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(spDiff);
            overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebpFrame), 8));
            // Flags go through setters and registers are plain field writes. Both are done before
            // handleRealModeException is called.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            // BP was set before the faulting load, so it is committed. SI is not, because the load
            // that would supply it is the one that failed.
            processor.ebp = ebpFrame;
            processor.esp = espLocals;
            processor.eip = processor.eip + 8;
            processor.handleRealModeException(ex);
            return 19;
        }
        // DS is read but never changed. It is the segment for the word at 816 and, later, the
        // value pushed onto the stack.
        Segment ds = processor.ds;
        Segment dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Built from a fresh address (MEM_RESET) plus the immediate 816, so unlike the BP-based
        // forms it depends on no register.
        int globalAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 816));
        Segment extraSegment;
        try {
            // Reads the word at DS:816 and turns it into the new ES segment. The result stays in
            // extraSegment and reaches processor.es only at an exit after this step.
            extraSegment = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, globalAddress), processor.es);
        } catch (ProcessorException ex) {
            // This handler and the later ones also commit the SI load and the BX clear, both
            // finished before the ES load. BX XOR BX is always 0, so BX becomes zero.
            int ebx = processor.ebx;
            int bxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            int ebxCleared = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxXor);
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            int frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp, frameSize);
            int espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, spDiff);
            int esiParam = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, firstParam);
            // After the XOR, carry, parity, zero, sign and overflow come from the bitwise helpers
            // applied to the XOR result. Auxiliary carry is still the value computed from the
            // earlier subtraction.
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 816));
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            // ES is not committed here, because the load that would set it is the one that
            // faulted.
            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espLocals;
            processor.ebx = ebxCleared;
            // Offset 13, where the ES load begins.
            processor.eip = processor.eip + 13;
            processor.handleRealModeException(ex);
            return 19;
        }
        // From here on, ES holds the loaded segment, and every handler commits processor.es.
        Segment firstFieldSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(extraSegment);
        // ebx is read only now, because BX is first needed for the ES-relative address below.
        int ebx = processor.ebx;
        int bxXor;
        int ebxCleared;
        // The BX clear is folded into this address: bxXor and ebxCleared are assigned while the
        // argument is evaluated, so both are set before the store below can throw. Since BX XOR BX
        // is 0, the address is 0 + 0 + 46 = 46 in ES.
        int firstFieldAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebxCleared = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                bxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)))), 46));
        // SI takes the word loaded from BP + 8. It is placed into esi only here, where the store
        // below first needs it.
        int esiParam = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, firstParam);
        int siParam = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiParam);
        try {
            // Stores the first parameter at ES:46. If this fails, the SI and BX updates are
            // already done and are committed with ES.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(firstFieldSegment, firstFieldAddress, siParam);
        } catch (ProcessorException ex) {
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            int frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp, frameSize);
            int espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, spDiff);
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxCleared), 46));
            // ES is committed because its load finished before this store.
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espLocals;
            processor.ebx = ebxCleared;
            // Offset 17, where this store begins.
            processor.eip = processor.eip + 17;
            processor.handleRealModeException(ex);
            return 19;
        }
        Segment secondParamSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Word at BP + 10, two bytes above the first parameter. With BP 0x0FFA this is 0x1004.
        int secondParamAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebpFrame), 10));
        int secondParam;
        try {
            secondParam = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondParamSegment, secondParamAddress);
        } catch (ProcessorException ex) {
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            int frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp, frameSize);
            int espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, spDiff);
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebpFrame), 10));
            processor.es = extraSegment;
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espLocals;
            processor.ebx = ebxCleared;
            // Offset 21, where the load from BP + 10 begins.
            processor.eip = processor.eip + 21;
            processor.handleRealModeException(ex);
            return 19;
        }
        Segment secondFieldSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(extraSegment);
        // BX is still 0, so this is ES:48, the word just after the one written at ES:46.
        int secondFieldAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxCleared), 48));
        // AX takes the second parameter. From the next handler on, eax is committed too.
        int eaxParam = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, secondParam);
        int axParam = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxParam);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(secondFieldSegment, secondFieldAddress, axParam);
        } catch (ProcessorException ex) {
            int sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            int frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp, frameSize);
            int espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, spDiff);
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxCleared), 48));
            processor.es = extraSegment;
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espLocals;
            processor.ebx = ebxCleared;
            processor.eax = eaxParam;
            // Offset 24, where the store to ES:48 begins.
            processor.eip = processor.eip + 24;
            processor.handleRealModeException(ex);
            return 19;
        }
        // These four are assigned inside the push argument below. Java does not treat them as
        // definitely assigned in that catch, so its handler recomputes the same values in
        // catch-prefixed locals, while later handlers reuse these.
        int sp;
        int frameSize;
        int spDiff;
        int espLocals;
        try {
            // Pushes DS using the SP left by the subtraction of 38. The subtraction is computed
            // inline because this is the first step on the main path that needs the lowered SP.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    espLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame,
                    spDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame),
                    frameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38))));
        } catch (ProcessorException ex) {
            // DX gets an address, BP - 22 passed through ADDR_MASK16, not a memory read, so this
            // step cannot fault. With BP 0x0FFA, DX becomes 0x0FE4. It finished before the DS
            // push, so this handler commits it.
            int edxLocal = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebpFrame), -22))));
            int catchSp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espFrame);
            int catchFrameSize = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(38);
            int catchSpDiff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(catchSp, catchFrameSize);
            int catchEspLocals = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espFrame, catchSpDiff);
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(catchSpDiff, catchFrameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(catchSp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            // SP without any extra push, since the DS push is the step that failed.
            processor.esp = catchEspLocals;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxParam;
            // Offset 31, where the DS push begins.
            processor.eip = processor.eip + 31;
            processor.handleRealModeException(ex);
            return 19;
        }
        // Same BP - 22 value the handler above builds. On the main path it is computed only after
        // the DS push succeeds.
        int edxLocal = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebpFrame), -22))));
        int dxLocal = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edxLocal);
        // espAfterDx is SP after the DS push and is the value handed to the DX write. It is
        // committed on a DX fault because the DS push is done.
        int espAfterDx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espLocals);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, dxLocal, espAfterDx);
        } catch (ProcessorException ex) {
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            // sp, frameSize and spDiff are definitely assigned here because the DS push returned
            // normally.
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espAfterDx;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxParam;
            processor.eip = processor.eip + 32;
            processor.handleRealModeException(ex);
            return 19;
        }
        // Pushes AX, which still holds the second parameter at this point.
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxParam);
        int espAfterAx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterDx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue, espAfterAx);
        } catch (ProcessorException ex) {
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espAfterAx;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxParam;
            processor.eip = processor.eip + 33;
            processor.handleRealModeException(ex);
            return 19;
        }
        // Pushes SI, the first parameter, a second time.
        int siValueAgain = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiParam);
        int espAfterSi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterAx);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, siValueAgain, espAfterSi);
        } catch (ProcessorException ex) {
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espAfterSi;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxParam;
            processor.eip = processor.eip + 34;
            processor.handleRealModeException(ex);
            return 19;
        }
        // AX is overwritten with 12 only after the pushes above. The handler below commits
        // eaxConstant, while the earlier handlers commit eaxParam.
        int eaxConstant = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxParam, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(12));
        int axConstant = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxConstant);
        int espAfterConstant = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterSi);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axConstant, espAfterConstant);
        } catch (ProcessorException ex) {
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espAfterConstant;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxConstant;
            processor.eip = processor.eip + 38;
            processor.handleRealModeException(ex);
            return 19;
        }
        // espBeforeCall is SP after pushing 12. The call's write helper receives it, and
        // esp_nef_CALL later derives the SP that includes the return address.
        int espBeforeCall = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterConstant);
        // The return address is eip plus 42, the length getX86Length reports, so it points just
        // past the run. Writing it is the block's last memory access.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 42);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espBeforeCall, returnEip);
        } catch (ProcessorException ex) {
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
            overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.es = extraSegment;

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);

            processor.esi = esiParam;
            processor.ebp = ebpFrame;
            processor.esp = espBeforeCall;
            processor.ebx = ebxCleared;
            processor.edx = edxLocal;
            processor.eax = eaxConstant;
            // Offset 39, where the call begins; its return address was not written, so eip does
            // not move past it.
            processor.eip = processor.eip + 39;
            processor.handleRealModeException(ex);
            return 19;
        }
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(espBeforeCall);
        // The CALL helper derives the target from the return address and the immediate 39094. At
        // the exit below, eip takes this value instead of advancing by the block length.
        int targetEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(39094));

        // Normal exit: flags are computed once, five from the XOR result and auxiliary carry from
        // the subtraction, and committed with every register changed in the block.
        carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
        auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(spDiff, frameSize, RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(sp));
        zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
        sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(bxXor);
        overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.es = extraSegment;

        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);

        // eip comes from the call target, not from eip plus 42.
        processor.eip = targetEip;
        processor.esi = esiParam;
        processor.ebp = ebpFrame;
        processor.esp = espAfterCall;
        processor.ebx = ebxCleared;
        processor.edx = edxLocal;
        processor.eax = eaxConstant;

        return 19;
    }

    /**
     * Byte length of the run. execute uses the same 42 for the return address, and it is also the
     * last value in getPositions.
     */
    public int getX86Length() {
        return 42;
    }

    /**
     * Instruction count. execute returns the same 19 on every path, and getPositions holds 19
     * distinct values.
     */
    public int getX86Count() {
        return 19;
    }

    /**
     * Each call builds a new 83-entry array. The entries 0x330, 0xffffffea and 0x98b6 equal the
     * immediates 816, -22 and 39094 that execute uses.
     */
    public int[] getMicrocodes() {
        return new int[]{0x30,0x4,0x35,0x4,0x1f,0x4,0x13,0x11,0x13,0x1b,0x26,0x10,0x21,0x24,0x5,0x7,0x3,0x8,0x1,0x9,0x28,0x0,0x19,0x53,0x29,0xf,0x32,0xe,0x31,0x330,0x1,0x9,0x37,0x0,0x30,0x3b,0x12,0x3,0x2e,0x1,0x15,0x0,0x5,0x7,0x3,0xa,0x1,0x9,0xc,0x0,0x6,0x3b,0x12,0x3,0x30,0x1,0x15,0x0,0x5,0x7,0x3,0xffffffea,0x1,0x4f,0x2a,0x0,0x33,0x4,0x26,0x4,0x6,0x4,0x30,0x4,0xd,0xc,0xc,0x6,0x4,0x2,0xd,0x98b6,0x1c};
    }
    
    /**
     * Parallel to getMicrocodes, with 83 entries: entry i is a byte offset for microcode i. Values
     * rise from 0x1 to 0x2a (42), and the offsets execute adds to eip on faults, such as 0x8, 0xd
     * and 0x11, each appear here.
     */
    public int[] getPositions() {
        return new int[]{0x1,0x1,0x2,0x2,0x3,0x3,0x5,0x5,0x8,0x8,0x8,0x8,0x8,0x8,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xb,0xd,0xd,0xd,0xd,0xd,0x11,0x11,0x11,0x11,0x11,0x11,0x11,0x15,0x15,0x15,0x15,0x15,0x15,0x15,0x15,0x18,0x18,0x18,0x18,0x18,0x18,0x18,0x18,0x1c,0x1c,0x1c,0x1c,0x1c,0x1c,0x1c,0x1c,0x1f,0x1f,0x1f,0x1f,0x1f,0x1f,0x1f,0x1f,0x20,0x20,0x21,0x21,0x22,0x22,0x23,0x23,0x26,0x26,0x26,0x27,0x27,0x2a,0x2a,0x2a,0x2a};
    }
    

    /**
     * Returns toString() on one line, then one line per microcode as index: value. Values are
     * appended as decimal ints, so index 29 prints as 29: 816.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();


        builder.append(toString()).append('\n');

        // getMicrocodes builds a new array on each call, so it is fetched once and the loop reads
        // that single array.
        int[] microCodes = getMicrocodes();

        for (int i=0; i<microCodes.length; i++)
            builder.append(i).append(": ").append(microCodes[i]).append('\n');

        return builder.toString();
    }
}
