/*
 * Runs a fixed stretch of emulated code as one straight-line Java method. It reads processor.eax,
 * ecx, edx, esp, ebp and eip, and reaches memory only through ProtectedModeUCodeStaticMethods
 * helpers, at addresses built from the cached ebp plus a signed immediate. Intermediate register
 * values live in locals and reach the Processor only at the end, when the flags, eip, esp, edx,
 * ecx and eax are written together. Each of the 18 memory accesses, and the final jump helper,
 * sits in its own try. Its ProcessorException catch rebuilds and writes back the state that the
 * earlier work produced, moves eip forward by a fixed byte offset, and passes the exception to
 * handleProtectedModeException. The four getters describe the block: 76 bytes, a count of 27, and
 * two index-aligned 197-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of ProtectedModeTemplateBlock that declares no fields of its own, so each call to
 * execute works only on the Processor it is given and this class keeps nothing between calls. The
 * metadata getters return constants and freshly built arrays that must stay consistent with the
 * offsets hard-coded in execute.
 */
public class FAST_PM__418199698 extends ProtectedModeTemplateBlock {

    /**
     * Executes the block against processor and returns 27 on every exit. Values read from
     * processor are copied into locals once and passed through helper calls. Assignments nested
     * inside argument lists keep each intermediate, for example each partial store into eax, so
     * later steps and the exception handlers can reuse it without reading processor again. Nothing
     * is written back to processor until the last step succeeds, except inside a catch, which
     * writes back and returns at once.
     */
    public int execute(Processor processor) {
        // executeCount is never reassigned, so the nineteen fault returns and the normal return
        // all report 27. That is the same number getX86Count gives, even when a handler stops the
        // block partway through.
        int executeCount = 27;
        Segment ss;
        // processor.ss is read only once into this local. The segment helper is called again on
        // the cached value before every later access (segment1 to segment17) rather than reusing
        // this first result, so a change to how segments are obtained must be made at each of
        // those calls.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int ebp;
        // ebp is copied once and never written back. Every address in the method starts from this
        // copy plus a signed immediate: here -9, then -12, -14, 6, 8, -4, -2, -4, -14, -2, -12,
        // -1, -9, -10, -16, -8, -6 and -10, in that order. The handlers repeat the same immediate
        // as the access they guard.
        int addr0_nef_ADDR_MASK16_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = processor.ebp), -9));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Each memory access follows this pattern. If the helper throws ProcessorException, the
        // catch commits only what earlier work produced and returns. Otherwise the value goes into
        // a local and the main path carries on. Every catch ends in return, which is what lets
        // Java treat the loaded local as definitely assigned after the try. A catch that fell
        // through would stop this file compiling.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException e) {
            // First handler. No register other than esp has been computed yet, so it commits only
            // the esp result and the six flags of the ADD helper, which combines the SP load of
            // processor.esp with the immediate 6. processor.esp is read afresh here, and the same
            // esp expression recurs in every later handler and on the final path.
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Each flag helper gets its own fresh call of the same ADD of SP and 6 rather than a
            // shared local. The auxiliary and overflow helpers also get the immediate and the reg2
            // value taken from the original SP, as a three-operand form that later ADD, SUB and
            // ADC flags use too.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebp), -9));
            // Flags are set in the order overflow, sign, zero, auxiliary carry, parity, carry,
            // before any register. Every handler and the final path keep this order, so a change
            // to one exit should be repeated in all twenty.
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            // 3 is the first offset in getPositions, shared by its entries 0 to 5, so eip is moved
            // to the end of that first group. With eip at E on entry, a fault at the bp-9 read
            // leaves eip at E+3 before the exception is handed over.
            processor.eip += 3;
            // The exception is passed on only after flags, esp and eip hold the stopped state. The
            // block then returns the full count of 27, not a smaller one.
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Reached only when the read returned normally. This byte feeds the AL store used by every
        // later rebuild of eax and by the chain that produces the final eax.
        int byteAtBpMinus9 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // From this address on, the chain starts from the value addr0_nef_MEM_RESET() returns
        // instead of the literal 0 used for the first address. The immediate -12 then goes through
        // the same IB and MASK16 helpers.
        int addr0_nef_ADDR_MASK16_addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException e) {
            // Second handler. It rebuilds eax in three nested stores, each taking the previous
            // result: an AL store of the bp-9 byte into processor.eax, then an AH store of
            // reg0_nef_SUB_reg0_reg1 applied to that AH read twice, then an AX store of
            // reg0_nef_SHL_reg0_reg1 of that AX with the immediate 8. The nested assignments keep
            // the AL-stage and AH-stage values for the flag helpers below.
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int restoredEax = eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                    byteAtBpMinus9),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // The SHL flag helpers take the SUB_O8 flag for the same bit as their first argument,
            // plus the shift result and the reg1_nef_SHL_reg1 form of the count 8, so the earlier
            // SUB is an input to them. Auxiliary carry has no SHL helper here and comes straight
            // from the three-operand SUB helper.
            boolean cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0)));
            boolean zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            // The committed flags mix SHL results for five flags with the SUB result for auxiliary
            // carry, exactly as the helpers above were chosen. Keep the two in step if either
            // changes.
            processor.setOverflowFlag(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.eax = restoredEax;
            // 11 is the offset shared by getPositions entries 19 to 24. A fault at the bp-12 read
            // moves eip from E to E+11, skipping the groups at 3 and 6 whose work is committed
            // above.
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus12 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr02 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_MASK16_addr02);
        } catch (ProcessorException e) {
            // Third handler. It extends the eax chain with an AX store of the ADD helper applied
            // to AX and CX. CX is read from ecx after a CL store of the bp-12 byte and a CH store
            // of the SUB helper on that CH read twice. The nested ecx assignments leave the
            // CH-stage value, which the ADD flags and the ecx write below reuse.
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int ecx_nef_STORE0_CL_ecx_reg0;
            int ecx_nef_STORE0_CH_ecx_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            int restoredEax = eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                    byteAtBpMinus9),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                    byteAtBpMinus12),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0))))));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // All six ADD flags now come from AX plus CX. They replace the SHL and SUB flags the
            // previous handler committed, because this add is the latest flag-setting work before
            // the faulting read.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -14));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            // ecx is committed from the CH-stage local. The handler then moves eip to E+18, the
            // offset of getPositions entries 38 to 42.
            processor.ecx = ecx_nef_STORE0_CH_ecx_reg0;
            processor.eax = restoredEax;
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpMinus14 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 6));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException e) {
            // Fourth handler. It repeats the eax and ecx chains of the third, then applies a CX
            // store of the bp-14 word on top of the CH-stage ecx, and a DX store into
            // processor.edx of the AX read from the last eax stage.
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int ecx_nef_STORE0_CL_ecx_reg0;
            int ecx_nef_STORE0_CH_ecx_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            int restoredEax = eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                    byteAtBpMinus9),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                    byteAtBpMinus12),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0))))));
            int ecx_nef_STORE0_CX_ecx_reg0;
            // The CX store takes the CH-stage value as its base. The byte stores are still rebuilt
            // first because the AX add above reads CX at the CH stage, not after this word is
            // stored.
            int restoredEcx = ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0,
                    wordAtBpMinus14);
            int edx_nef_STORE0_DX_edx_reg0;
            // edx is built from the AX of the summed eax stage, so it depends on both loaded
            // bytes.
            int restoredEdx = edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // No flag-setting work lies between the AX plus CX add and this read, so the handler
            // commits the same ADD flags as the previous one.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 6));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = restoredEdx;
            processor.ecx = restoredEcx;
            processor.eax = restoredEax;
            // 23 is the offset of getPositions entries 51 and 52.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpPlus6 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr04 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 8));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr01;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_MASK16_addr04);
        } catch (ProcessorException e) {
            // Fifth handler. It does what the fourth does, plus an ADD of the CX-stage value and
            // the bp+6 word, kept in reg0_nef_ADD_reg0_reg1 and stored back as CX. Holding the sum
            // in a local lets the flag helpers below take it directly instead of nesting the add
            // again.
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int ecx_nef_STORE0_CL_ecx_reg0;
            int ecx_nef_STORE0_CH_ecx_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            int restoredEax = eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                    byteAtBpMinus9),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                    byteAtBpMinus12),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0))))));
            int ecx_nef_STORE0_CX_ecx_reg0;
            int reg0_nef_ADD_reg0_reg1;
            int ecx_nef_STORE0_CX_ecx_reg01;
            int restoredEcx = ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0,
                    wordAtBpMinus14),
                    reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0),
                    wordAtBpPlus6));
            int edx_nef_STORE0_DX_edx_reg0;
            int restoredEdx = edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            // Auxiliary carry and overflow take three operands: the sum, the added bp+6 word, and
            // reg2_nef_ADD_reg0 of the CX value before the add.
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    wordAtBpPlus6,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    wordAtBpPlus6,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 8));
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = restoredEdx;
            processor.ecx = restoredEcx;
            processor.eax = restoredEax;
            // 26 is the offset of getPositions entries 53 to 63.
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpPlus8 = reg1_hef_LOAD1_MEM_WORD_seg0_addr01;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr05 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -4));
        // From here the main path builds the ecx chain itself. These locals are declared at method
        // scope because every later handler, and the final write, reuse the CH-stage, CX-stage and
        // summed values instead of recomputing them.
        int ecx_nef_STORE0_CL_ecx_reg0;
        int ecx_nef_STORE0_CH_ecx_reg0;
        int ecx_nef_STORE0_CX_ecx_reg0;
        // The carry helper applied to this sum is turned into 1 or 0 for every ADC call below, so
        // this local links the add of the bp+6 word to the add with carry of the bp+8 word.
        int reg0_nef_ADD_reg0_reg1;
        int ecx_nef_STORE0_CX_ecx_reg01;
        // The value written to bp-4 is the CX read of ecx after the CL, CH, CX and summing CX
        // stores. Java evaluates the innermost arguments first, so the locals are assigned in that
        // same order.
        int reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                byteAtBpMinus12),
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0))), wordAtBpMinus14),
                reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0),
                wordAtBpPlus6)));
        try {
            // First store of the block. From here every handler commits ecx from a main-path local
            // rather than rebuilding it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_MASK16_addr05, reg0_nef_LOAD0_CX_ecx);
        } catch (ProcessorException e) {
            // Sixth handler. eax is still rebuilt here because the main path has not computed it
            // yet, but the AX add now reuses the main-path CH-stage ecx.
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            int restoredEax = eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                    byteAtBpMinus9),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0)));
            int edx_nef_STORE0_DX_edx_reg0;
            int edx_nef_STORE0_DX_edx_reg01;
            // DX is built in two stores. The first takes AX. The second takes
            // reg0_nef_ADC_reg0_reg1_cflag of that DX, the bp+8 word and a carry-in of 1 when the
            // carry helper on the earlier sum returns true, or 0 when it returns false.
            int restoredEdx = edx_nef_STORE0_DX_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // The ADC carry helper takes the carry-in flag, the added word and the ADC result, in
            // that argument order. In the ADD and SUB carry helpers the result comes alone or
            // first, so arguments should not be swapped between these families.
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -4));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = restoredEdx;
            // ecx comes straight from the main-path summed local. eip becomes E+29, the offset of
            // getPositions entries 64 to 74.
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = restoredEax;
            processor.eip += 29;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr06 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        // The main path now builds eax and edx inside the argument of the DX load. Java evaluates
        // nested arguments innermost first, so the eax stages are assigned before the DX stages
        // that read them.
        int eax_nef_STORE0_AL_eax_reg0;
        int eax_nef_STORE0_AH_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg01;
        int edx_nef_STORE0_DX_edx_reg0;
        int edx_nef_STORE0_DX_edx_reg01;
        // The AX add reads CX from the CH-stage ecx, not from the later CX stores of the bp-14
        // word and the sum, matching what the handlers above recompute.
        int reg0_nef_LOAD0_DX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AH_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax,
                byteAtBpMinus9),
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg0))),
                ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AH_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef_STORE0_CH_ecx_reg0))))),
                ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_MASK16_addr06, reg0_nef_LOAD0_DX_edx);
        } catch (ProcessorException e) {
            // Seventh handler. eax, ecx and edx are all in main-path locals now, so only esp and
            // the ADC flags are recomputed. The flags equal those of the previous handler because
            // no flag-setting work has run since.
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = eax_nef_STORE0_AX_eax_reg01;
            // 32 is the offset of getPositions entries 75 to 82.
            processor.eip += 32;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Reads back the word at bp-4 that the first store wrote. That store has already returned
        // normally by the time this runs.
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr07 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -4));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_MASK16_addr07);
        } catch (ProcessorException e) {
            // Same commit as the previous handler; only the eip offset differs.
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -4));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = eax_nef_STORE0_AX_eax_reg01;
            // 35 is the offset of getPositions entries 83 to 90.
            processor.eip += 35;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpMinus4 = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr08 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        // AX store of the read-back word on top of the summed eax stage. This reg02 stage is the
        // eax that every later handler and the final chain build on.
        int eax_nef_STORE0_AX_eax_reg02;
        int reg0_nef_LOAD0_AX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01,
                wordAtBpMinus4));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment8,
                    addr0_nef_ADDR_MASK16_addr08, reg0_nef_LOAD0_AX_eax);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -14));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            // eax reg02 is committed because its AX store came before the faulting write. 38 is
            // the offset of getPositions entries 91 to 98.
            processor.eax = eax_nef_STORE0_AX_eax_reg02;
            processor.eip += 38;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Reads a byte at the bp-2 offset that the DX word was stored to; the read at -1 further
        // on takes the next offset.
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr09 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment9,
                    addr0_nef_ADDR_MASK16_addr09);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -2));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = eax_nef_STORE0_AX_eax_reg02;
            // 41 is the offset of getPositions entries 99 to 106.
            processor.eip += 41;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr010 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int eax_nef_STORE0_AL_eax_reg01;
        // AL store of the bp-2 byte into eax reg02. The AL read of that stage is then written as a
        // byte to bp-12, the offset of the second read.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AX_eax_reg02,
                byteAtBpMinus2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment10,
                    addr0_nef_ADDR_MASK16_addr010, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            // The AL-stage eax is committed. 44 is the offset of getPositions entries 107 to 114.
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Byte at bp-1, the offset just above the bp-2 byte read earlier.
        int addr0_nef_ADDR_MASK16_addr011 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -1));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment11,
                    addr0_nef_ADDR_MASK16_addr011);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean pflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            boolean zflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean sflag_nef_ADC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            boolean oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0),
                    wordAtBpPlus8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -1));
            processor.setOverflowFlag(oflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADC_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADC_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADC_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADC_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADC_O16_FLAGS_cflag_reg1_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            // 47 is the offset of getPositions entries 115 to 122.
            processor.eip += 47;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr012 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -9));
        int eax_nef_STORE0_AL_eax_reg02;
        int reg0_nef_LOAD0_AH_eax;
        int reg1_nef_LOAD1_AH_eax;
        int reg0_nef_SUB_reg0_reg1;
        int eax_nef_STORE0_AH_eax_reg01;
        // AL store of the bp-1 byte, then an AH store of the SUB helper on that AH read twice. The
        // AH read, the reg1 read and the SUB result are kept in locals for the SUB flag helpers in
        // later handlers and on the final path. AL is read back from the AH stage before being
        // written to bp-9.
        int reg0_nef_LOAD0_AL_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AH_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_nef_STORE0_AL_eax_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg01,
                byteAtBpMinus1),
                reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AH_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_nef_STORE0_AL_eax_reg02),
                reg1_nef_LOAD1_AH_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax_nef_STORE0_AL_eax_reg02))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment12,
                    addr0_nef_ADDR_MASK16_addr012, reg0_nef_LOAD0_AL_eax1);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // SUB_O8 flags of the AH step replace the ADC flags, since this SUB is the latest
            // flag-setting work before the store.
            boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -9));
            processor.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            // The AH-stage eax is committed. 52 is the offset of getPositions entries 131 to 135.
            // The group at 50, entries 123 to 130, has no handler of its own.
            processor.eax = eax_nef_STORE0_AH_eax_reg01;
            processor.eip += 52;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Byte at bp-10, read here and again at the last access.
        int addr0_nef_ADDR_MASK16_addr013 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -10));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment13,
                    addr0_nef_ADDR_MASK16_addr013);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -10));
            processor.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = eax_nef_STORE0_AH_eax_reg01;
            // 55 is the offset of getPositions entries 136 to 143.
            processor.eip += 55;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus10 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr04;
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Word at bp-16.
        int addr0_nef_ADDR_MASK16_addr014 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -16));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment14,
                    addr0_nef_ADDR_MASK16_addr014);
        } catch (ProcessorException e) {
            // The handler rebuilds eax steps the main path has not reached yet: an AL store of the
            // bp-10 byte on the AH-stage eax, then an AX store of reg0_nef_AND_reg0_reg1 of that
            // AX with the immediate 15.
            int eax_nef_STORE0_AL_eax_reg03;
            int eax_nef_STORE0_AX_eax_reg03;
            int restoredEax = eax_nef_STORE0_AX_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01,
                    byteAtBpMinus10),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Carry and overflow come from argument-less BITWISE helpers, while parity, zero and
            // sign come from the AND result. Auxiliary carry keeps the SUB value from the AH step,
            // since no bitwise auxiliary helper is called.
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -16));
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = restoredEax;
            // 61 is the offset of getPositions entries 152 to 157. The group at 58, entries 144 to
            // 151, has no handler of its own.
            processor.eip += 61;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpMinus16 = reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr015 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int ecx_nef_STORE0_CX_ecx_reg02;
        // CX store of the bp-16 word onto the summed ecx stage. This reg02 stage is the ecx
        // committed by every later exit.
        int reg0_nef_LOAD0_CX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01,
                wordAtBpMinus16));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_MASK16_addr015, reg0_nef_LOAD0_CX_ecx1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AL_eax_reg03;
            int eax_nef_STORE0_AX_eax_reg03;
            // Same AL and AND rebuild as the previous handler, since the main path performs them
            // only after this store.
            int restoredEax = eax_nef_STORE0_AX_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01,
                    byteAtBpMinus10),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -8));
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            // ecx now comes from reg02. 64 is the offset of getPositions entries 158 to 165.
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            processor.eax = restoredEax;
            processor.eip += 64;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr016 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -6));
        int eax_nef_STORE0_AL_eax_reg03;
        int eax_nef_STORE0_AX_eax_reg03;
        // The main path now performs the AL store and the AND with 15, keeping eax reg03, and
        // writes the AX of that stage to bp-6.
        int reg0_nef_LOAD0_AX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01,
                byteAtBpMinus10),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment16,
                    addr0_nef_ADDR_MASK16_addr016, reg0_nef_LOAD0_AX_eax1);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -6));
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            // eax reg03 is committed. 67 is the offset of getPositions entries 166 to 173.
            processor.eax = eax_nef_STORE0_AX_eax_reg03;
            processor.eip += 67;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Re-reads the byte at bp-10, the offset of the fourteenth access. The fresh value is what
        // the test below uses.
        int addr0_nef_ADDR_MASK16_addr017 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -10));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr05;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment17,
                    addr0_nef_ADDR_MASK16_addr017);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            boolean cflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean zflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean sflag_nef_BITWISE_FLAGS_O16_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            boolean oflag_nef_BITWISE_FLAGS_O16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -10));
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O16);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            processor.eax = eax_nef_STORE0_AX_eax_reg03;
            // 70 is the offset of getPositions entries 174 to 181.
            processor.eip += 70;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // The last byte read. On the main path it is used only by the AND that decides the jump.
        int testedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr05;
        int esp;
        // esp is read again from processor.esp for the final path and passed through the same ADD
        // of SP and 6 that the handlers commit.
        int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        // The value of processor.cs is read only here, for the jump helper.
        Segment cs = processor.cs;
        // The EIP update helper gets the current processor.eip and 76, the length getX86Length
        // reports. Its result is the eip the jump helper starts from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                76);
        // The immediate 3 is passed to the jump helper as its operand.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // Sign bit of the byte decides the conditional jump.
        boolean jumpZeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
        // The jump helper receives the cached cs, the updated eip, the immediate 3 and the zero
        // flag of the AND. Its return value becomes processor.eip on the main path. Its catch,
        // like the memory ones, commits state and hands the exception on.
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpZeroFlag);
        } catch (ProcessorException e) {
            // This handler recomputes esp from the local esp read on the final path, not from
            // processor.esp again.
            int esp_nef_STORE0_SP_esp_reg01 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Flags of the AND: carry and overflow come from argument-less O8 helpers, parity and
            // sign from the AND result, and zero from the flag already passed to the jump.
            // Auxiliary carry still comes from the AH SUB.
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            processor.esp = esp_nef_STORE0_SP_esp_reg01;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
            processor.eax = eax_nef_STORE0_AX_eax_reg03;
            // 74 is the offset of getPositions entries 182 to 192. The final group at 76, entries
            // 193 to 196, is reached only through the EIP update with 76 on the main path.
            processor.eip += 74;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // On success the same flags as in the handler above are computed again and committed.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_AH_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AH_eax));
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // Unlike the handlers, which add a fixed offset, the main path assigns eip from the jump
        // helper's result, so where execution goes next depends on the zero flag passed to it.
        processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // Registers are committed last, each from the latest stage of its chain: esp from the
        // final-path sum, edx from the ADC stage, ecx from reg02 and eax from reg03.
        processor.esp = esp_nef_STORE0_SP_esp_reg0;
        processor.edx = edx_nef_STORE0_DX_edx_reg01;
        processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
        processor.eax = eax_nef_STORE0_AX_eax_reg03;
        // Returns 27, like every other exit.
        return executeCount;
    }

    /**
     * 76 is the same constant passed to the EIP update in execute and the last value in
     * getPositions. Changing the block length means changing all three.
     */
    public int getX86Length()
    {
        return 76;
    }

    /**
     * 27 equals executeCount in execute and the number of distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 27;
    }

    // Microcode sequence executed by this block
    public int[] getMicrocodes()
    {
        // 197 entries, the same length as getPositions, with entry i paired with offsets[i] there.
        // A new array is built on every call, so a caller may change it without affecting later
        // calls.
        int[] microcodes = new int[197];
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 6;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 5;
        microcodes[7] = 7;
        microcodes[8] = 3;
        microcodes[9] = -9;
        microcodes[10] = 1;
        microcodes[11] = 22;
        microcodes[12] = 24;
        microcodes[13] = 0;
        microcodes[14] = 46;
        microcodes[15] = 68;
        microcodes[16] = 16;
        microcodes[17] = 60;
        microcodes[18] = 44;
        microcodes[19] = 6;
        microcodes[20] = 26;
        microcodes[21] = 8;
        microcodes[22] = 80;
        microcodes[23] = 12;
        microcodes[24] = 82;
        microcodes[25] = 5;
        microcodes[26] = 7;
        microcodes[27] = 3;
        microcodes[28] = -12;
        microcodes[29] = 1;
        microcodes[30] = 22;
        microcodes[31] = 94;
        microcodes[32] = 0;
        microcodes[33] = 146;
        microcodes[34] = 145;
        microcodes[35] = 16;
        microcodes[36] = 144;
        microcodes[37] = 44;
        microcodes[38] = 6;
        microcodes[39] = 61;
        microcodes[40] = 20;
        microcodes[41] = 12;
        microcodes[42] = 35;
        microcodes[43] = 5;
        microcodes[44] = 7;
        microcodes[45] = 3;
        microcodes[46] = -14;
        microcodes[47] = 1;
        microcodes[48] = 9;
        microcodes[49] = 29;
        microcodes[50] = 0;
        microcodes[51] = 6;
        microcodes[52] = 42;
        microcodes[53] = 30;
        microcodes[54] = 5;
        microcodes[55] = 7;
        microcodes[56] = 3;
        microcodes[57] = 6;
        microcodes[58] = 1;
        microcodes[59] = 52;
        microcodes[60] = 20;
        microcodes[61] = 29;
        microcodes[62] = 35;
        microcodes[63] = 0;
        microcodes[64] = 38;
        microcodes[65] = 5;
        microcodes[66] = 7;
        microcodes[67] = 3;
        microcodes[68] = 8;
        microcodes[69] = 1;
        microcodes[70] = 52;
        microcodes[71] = 69;
        microcodes[72] = 42;
        microcodes[73] = 74;
        microcodes[74] = 0;
        microcodes[75] = 30;
        microcodes[76] = 5;
        microcodes[77] = 7;
        microcodes[78] = 3;
        microcodes[79] = -4;
        microcodes[80] = 1;
        microcodes[81] = 21;
        microcodes[82] = 0;
        microcodes[83] = 38;
        microcodes[84] = 5;
        microcodes[85] = 7;
        microcodes[86] = 3;
        microcodes[87] = -2;
        microcodes[88] = 1;
        microcodes[89] = 21;
        microcodes[90] = 0;
        microcodes[91] = 5;
        microcodes[92] = 7;
        microcodes[93] = 3;
        microcodes[94] = -4;
        microcodes[95] = 1;
        microcodes[96] = 9;
        microcodes[97] = 12;
        microcodes[98] = 0;
        microcodes[99] = 6;
        microcodes[100] = 5;
        microcodes[101] = 7;
        microcodes[102] = 3;
        microcodes[103] = -14;
        microcodes[104] = 1;
        microcodes[105] = 21;
        microcodes[106] = 0;
        microcodes[107] = 5;
        microcodes[108] = 7;
        microcodes[109] = 3;
        microcodes[110] = -2;
        microcodes[111] = 1;
        microcodes[112] = 22;
        microcodes[113] = 24;
        microcodes[114] = 0;
        microcodes[115] = 34;
        microcodes[116] = 5;
        microcodes[117] = 7;
        microcodes[118] = 3;
        microcodes[119] = -12;
        microcodes[120] = 1;
        microcodes[121] = 66;
        microcodes[122] = 0;
        microcodes[123] = 5;
        microcodes[124] = 7;
        microcodes[125] = 3;
        microcodes[126] = -1;
        microcodes[127] = 1;
        microcodes[128] = 22;
        microcodes[129] = 24;
        microcodes[130] = 0;
        microcodes[131] = 46;
        microcodes[132] = 68;
        microcodes[133] = 16;
        microcodes[134] = 60;
        microcodes[135] = 44;
        microcodes[136] = 34;
        microcodes[137] = 5;
        microcodes[138] = 7;
        microcodes[139] = 3;
        microcodes[140] = -9;
        microcodes[141] = 1;
        microcodes[142] = 66;
        microcodes[143] = 0;
        microcodes[144] = 5;
        microcodes[145] = 7;
        microcodes[146] = 3;
        microcodes[147] = -10;
        microcodes[148] = 1;
        microcodes[149] = 22;
        microcodes[150] = 24;
        microcodes[151] = 0;
        microcodes[152] = 6;
        microcodes[153] = 27;
        microcodes[154] = 15;
        microcodes[155] = 57;
        microcodes[156] = 12;
        microcodes[157] = 50;
        microcodes[158] = 5;
        microcodes[159] = 7;
        microcodes[160] = 3;
        microcodes[161] = -16;
        microcodes[162] = 1;
        microcodes[163] = 9;
        microcodes[164] = 29;
        microcodes[165] = 0;
        microcodes[166] = 30;
        microcodes[167] = 5;
        microcodes[168] = 7;
        microcodes[169] = 3;
        microcodes[170] = -8;
        microcodes[171] = 1;
        microcodes[172] = 21;
        microcodes[173] = 0;
        microcodes[174] = 6;
        microcodes[175] = 5;
        microcodes[176] = 7;
        microcodes[177] = 3;
        microcodes[178] = -6;
        microcodes[179] = 1;
        microcodes[180] = 21;
        microcodes[181] = 0;
        microcodes[182] = 5;
        microcodes[183] = 7;
        microcodes[184] = 3;
        microcodes[185] = -10;
        microcodes[186] = 1;
        microcodes[187] = 22;
        microcodes[188] = 26;
        microcodes[189] = -128;
        microcodes[190] = 57;
        microcodes[191] = 39;
        microcodes[192] = 0;
        // Entries 193 to 196 are the ones getPositions ties to offset 76, the end of the block.
        microcodes[193] = 2;
        microcodes[194] = 8;
        microcodes[195] = 3;
        microcodes[196] = 23;
        return microcodes;
    }

    // x86 byte offset reached after each microcode, ending at getX86Length()
    public int[] getPositions()
    {
        // Values never decrease and take 27 distinct values, matching getX86Count. Every eip
        // increment used by the fault handlers in execute is one of them, so changing an offset
        // here without changing the matching handler would make the two disagree.
        int[] offsets = new int[197];
        // Entries 0 to 5 share offset 3, the increment used by the handler of the bp-9 read.
        offsets[0] = 3;
        offsets[1] = 3;
        offsets[2] = 3;
        offsets[3] = 3;
        offsets[4] = 3;
        offsets[5] = 3;
        // Entries 6 to 13 share offset 6, and entries 14 to 18 share offset 8. Neither value is
        // used by any handler.
        offsets[6] = 6;
        offsets[7] = 6;
        offsets[8] = 6;
        offsets[9] = 6;
        offsets[10] = 6;
        offsets[11] = 6;
        offsets[12] = 6;
        offsets[13] = 6;
        offsets[14] = 8;
        offsets[15] = 8;
        offsets[16] = 8;
        offsets[17] = 8;
        offsets[18] = 8;
        // Entries 19 to 24 share offset 11, used by the handler of the bp-12 read.
        offsets[19] = 11;
        offsets[20] = 11;
        offsets[21] = 11;
        offsets[22] = 11;
        offsets[23] = 11;
        offsets[24] = 11;
        // Entries 25 to 32 share offset 14, and entries 33 to 37 share offset 16. No handler uses
        // either value.
        offsets[25] = 14;
        offsets[26] = 14;
        offsets[27] = 14;
        offsets[28] = 14;
        offsets[29] = 14;
        offsets[30] = 14;
        offsets[31] = 14;
        offsets[32] = 14;
        offsets[33] = 16;
        offsets[34] = 16;
        offsets[35] = 16;
        offsets[36] = 16;
        offsets[37] = 16;
        // Entries 38 to 42 share offset 18, used by the handler of the bp-14 read.
        offsets[38] = 18;
        offsets[39] = 18;
        offsets[40] = 18;
        offsets[41] = 18;
        offsets[42] = 18;
        // Entries 43 to 50 share offset 21, which no handler uses.
        offsets[43] = 21;
        offsets[44] = 21;
        offsets[45] = 21;
        offsets[46] = 21;
        offsets[47] = 21;
        offsets[48] = 21;
        offsets[49] = 21;
        offsets[50] = 21;
        // Entries 51 and 52 share offset 23, used by the handler of the bp+6 read.
        offsets[51] = 23;
        offsets[52] = 23;
        // Entries 53 to 63 share offset 26, used by the handler of the bp+8 read.
        offsets[53] = 26;
        offsets[54] = 26;
        offsets[55] = 26;
        offsets[56] = 26;
        offsets[57] = 26;
        offsets[58] = 26;
        offsets[59] = 26;
        offsets[60] = 26;
        offsets[61] = 26;
        offsets[62] = 26;
        offsets[63] = 26;
        // Offset 29 covers entries 64 to 74 and is used by the handler of the store to bp-4.
        offsets[64] = 29;
        offsets[65] = 29;
        offsets[66] = 29;
        offsets[67] = 29;
        offsets[68] = 29;
        offsets[69] = 29;
        offsets[70] = 29;
        offsets[71] = 29;
        offsets[72] = 29;
        offsets[73] = 29;
        offsets[74] = 29;
        // Offset 32 covers entries 75 to 82 and is used by the handler of the store to bp-2.
        offsets[75] = 32;
        offsets[76] = 32;
        offsets[77] = 32;
        offsets[78] = 32;
        offsets[79] = 32;
        offsets[80] = 32;
        offsets[81] = 32;
        offsets[82] = 32;
        // Offset 35 covers entries 83 to 90 and is used by the handler of the bp-4 read.
        offsets[83] = 35;
        offsets[84] = 35;
        offsets[85] = 35;
        offsets[86] = 35;
        offsets[87] = 35;
        offsets[88] = 35;
        offsets[89] = 35;
        offsets[90] = 35;
        // Offset 38 covers entries 91 to 98 and is used by the handler of the store to bp-14.
        offsets[91] = 38;
        offsets[92] = 38;
        offsets[93] = 38;
        offsets[94] = 38;
        offsets[95] = 38;
        offsets[96] = 38;
        offsets[97] = 38;
        offsets[98] = 38;
        // Offset 41 covers entries 99 to 106 and is used by the handler of the bp-2 read.
        offsets[99] = 41;
        offsets[100] = 41;
        offsets[101] = 41;
        offsets[102] = 41;
        offsets[103] = 41;
        offsets[104] = 41;
        offsets[105] = 41;
        offsets[106] = 41;
        // Offset 44 covers entries 107 to 114 and is used by the handler of the byte store to
        // bp-12.
        offsets[107] = 44;
        offsets[108] = 44;
        offsets[109] = 44;
        offsets[110] = 44;
        offsets[111] = 44;
        offsets[112] = 44;
        offsets[113] = 44;
        offsets[114] = 44;
        // Offset 47 covers entries 115 to 122 and is used by the handler of the bp-1 read.
        offsets[115] = 47;
        offsets[116] = 47;
        offsets[117] = 47;
        offsets[118] = 47;
        offsets[119] = 47;
        offsets[120] = 47;
        offsets[121] = 47;
        offsets[122] = 47;
        // Offset 50 covers entries 123 to 130 and has no handler of its own.
        offsets[123] = 50;
        offsets[124] = 50;
        offsets[125] = 50;
        offsets[126] = 50;
        offsets[127] = 50;
        offsets[128] = 50;
        offsets[129] = 50;
        offsets[130] = 50;
        // Offset 52 covers entries 131 to 135 and is used by the handler of the byte store to
        // bp-9.
        offsets[131] = 52;
        offsets[132] = 52;
        offsets[133] = 52;
        offsets[134] = 52;
        offsets[135] = 52;
        // Offset 55 covers entries 136 to 143 and is used by the handler of the first bp-10 read.
        offsets[136] = 55;
        offsets[137] = 55;
        offsets[138] = 55;
        offsets[139] = 55;
        offsets[140] = 55;
        offsets[141] = 55;
        offsets[142] = 55;
        offsets[143] = 55;
        // Offset 58 covers entries 144 to 151 and has no handler of its own.
        offsets[144] = 58;
        offsets[145] = 58;
        offsets[146] = 58;
        offsets[147] = 58;
        offsets[148] = 58;
        offsets[149] = 58;
        offsets[150] = 58;
        offsets[151] = 58;
        // Offset 61 covers entries 152 to 157 and is used by the handler of the bp-16 read.
        offsets[152] = 61;
        offsets[153] = 61;
        offsets[154] = 61;
        offsets[155] = 61;
        offsets[156] = 61;
        offsets[157] = 61;
        // Offset 64 covers entries 158 to 165 and is used by the handler of the store to bp-8.
        offsets[158] = 64;
        offsets[159] = 64;
        offsets[160] = 64;
        offsets[161] = 64;
        offsets[162] = 64;
        offsets[163] = 64;
        offsets[164] = 64;
        offsets[165] = 64;
        // Offset 67 covers entries 166 to 173 and is used by the handler of the store to bp-6.
        offsets[166] = 67;
        offsets[167] = 67;
        offsets[168] = 67;
        offsets[169] = 67;
        offsets[170] = 67;
        offsets[171] = 67;
        offsets[172] = 67;
        offsets[173] = 67;
        // Offset 70 covers entries 174 to 181 and is used by the handler of the second bp-10 read.
        offsets[174] = 70;
        offsets[175] = 70;
        offsets[176] = 70;
        offsets[177] = 70;
        offsets[178] = 70;
        offsets[179] = 70;
        offsets[180] = 70;
        offsets[181] = 70;
        // Offset 74 covers entries 182 to 192 and is used by the handler of the jump helper.
        offsets[182] = 74;
        offsets[183] = 74;
        offsets[184] = 74;
        offsets[185] = 74;
        offsets[186] = 74;
        offsets[187] = 74;
        offsets[188] = 74;
        offsets[189] = 74;
        offsets[190] = 74;
        offsets[191] = 74;
        offsets[192] = 74;
        // Offset 76 closes the array and equals getX86Length and the constant given to the EIP
        // update.
        offsets[193] = 76;
        offsets[194] = 76;
        offsets[195] = 76;
        offsets[196] = 76;
        return offsets;
    }
}
