/*
 * Runs a fixed run of fifteen real-mode x86 instructions, 28 bytes long, against a Processor in
 * one call. The steps are six 16-bit stack pushes, BP set from SP, SP lowered by 8, SI set from
 * AX, DX stored at BP-2, ES loaded from DX, a byte read from ES at SI+5 into AL, AL masked with
 * 0x60 and compared with 0x60, and a branch taken when they are equal. Stack and memory writes
 * happen in place, but new register and flag values stay in locals until the end. Each step that
 * can throw a ProcessorException has a handler that commits the effects of earlier instructions,
 * moves EIP to the faulting instruction's byte offset and passes the exception to
 * handleRealModeException. The remaining methods report the block's byte length, instruction count
 * and microcode and position tables, and getDisplayString renders the microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so every piece of mutable state lives in the Processor passed to
 * execute.
 */
public class FAST_RM__1134465698 extends RealModeTemplateBlock {

    /**
     * Returns 15 on the normal path and on every fault path, so the reported count does not depend
     * on whether an exception was handled here.
     */
    public int execute(Processor CPU) {
        int count = 15;
        // All six pushes write through the stack segment held in rmds.
        Segment rmds = CPU.ss;
        int bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(CPU.ebx);
        int esp = CPU.esp;
        // A fault on the first push leaves nothing to commit, so EIP gains 0 and ESP is left as it
        // was.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds, bx, esp);
        } catch (ProcessorException e) {
            CPU.eip += 0;
            CPU.handleRealModeException(e);
            return count;
        }
        int cx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(CPU.ecx);
        // Each push write receives the stack pointer as it stood before that push, and the next
        // value comes from esp_nef_PUSH applied to it. So pushEsp1 is ESP after the first push; it
        // feeds the second write and is the ESP committed if that write faults.
        int pushEsp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds, cx, pushEsp1);
        } catch (ProcessorException e) {
            // Commits only the first push's stack change and moves EIP one byte, onto the second
            // push.
            CPU.esp = pushEsp1;
            CPU.eip += 1;
            CPU.handleRealModeException(e);
            return count;
        }
        int esi = CPU.esi;
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int pushEsp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds, si, pushEsp2);
        } catch (ProcessorException e) {
            CPU.esp = pushEsp2;
            CPU.eip += 2;
            CPU.handleRealModeException(e);
            return count;
        }
        int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(CPU.edi);
        int pushEsp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds, di, pushEsp3);
        } catch (ProcessorException e) {
            CPU.esp = pushEsp3;
            CPU.eip += 3;
            CPU.handleRealModeException(e);
            return count;
        }
        // ES is captured once: it is pushed here and later handed to the helper that loads the new
        // ES from DX.
        Segment es = CPU.es;
        int pushEsp4;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    pushEsp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp3));
        } catch (ProcessorException e) {
            // Java's definite-assignment rules do not count pushEsp4 as assigned inside this
            // catch, so the same value is recomputed from pushEsp3.
            CPU.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp3);
            CPU.eip += 4;
            CPU.handleRealModeException(e);
            return count;
        }
        int ebp = CPU.ebp;
        int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int pushEsp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp4);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(rmds, bp, pushEsp5);
        } catch (ProcessorException e) {
            CPU.esp = pushEsp5;
            CPU.eip += 5;
            CPU.handleRealModeException(e);
            return count;
        }
        // The store at BP-2 goes through the stack segment, not a data segment.
        Segment rmd = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(rmds);
        int pushEsp6;
        int newEbp;
        // newEbp takes SP after all six pushes, and the store offset is 0 + BP - 2 passed through
        // the 16-bit mask step. For example, if BP's low word is 0x0100 the offset is 0x00FE; if
        // it is 0x0000 the -2 wraps to 0xFFFE.
        int stackAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushEsp5)))),
                -2));
        // EDX is read once and reused when ES is loaded from DX after this store.
        int edx = CPU.edx;
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        // Lowering SP by 8 and copying AX into SI come earlier in the instruction stream, but they
        // are only computed in the handlers and at the end. The store address depends on BP alone,
        // so it does not need them.
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(rmd, stackAddr, dx);
        } catch (ProcessorException e) {
            // commit the register and flag updates made before the faulting instruction
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushEsp6,
                    RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            // SI's new value is AX's low word merged into ESI, exactly as computed on the normal
            // path.
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(CPU.eax));
            // Flags come from the 16-bit subtraction SP minus 8, the last flag-setting instruction
            // before this store; each flag re-evaluates that same subtraction.
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            // Auxiliary carry and overflow also take the subtrahend 8 and a third value derived
            // from SP, alongside the result.
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    newEbp), -2));
            CPU.setOverflowFlag(overflowFlag);
            CPU.setSignFlag(signFlag);
            CPU.setZeroFlag(zeroFlag);
            CPU.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            CPU.setParityFlag(parityFlag);
            CPU.setCarryFlag(carryFlag);
            CPU.esi = newEsi;
            CPU.ebp = newEbp;
            CPU.esp = newEsp;
            // 13 is the byte offset of the store to BP-2. ES is not touched because its reload
            // comes later.
            CPU.eip += 13;
            CPU.handleRealModeException(e);
            return count;
        }
        int dxForEs = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        Segment newEs;
        try {
            // Loading a segment register from DX can itself throw, so it gets its own handler.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(dxForEs, es);
        } catch (ProcessorException e) {
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushEsp6,
                    RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(CPU.eax));
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            CPU.setOverflowFlag(overflowFlag);
            CPU.setSignFlag(signFlag);
            CPU.setZeroFlag(zeroFlag);
            CPU.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            CPU.setParityFlag(parityFlag);
            CPU.setCarryFlag(carryFlag);
            CPU.esi = newEsi;
            CPU.ebp = newEbp;
            CPU.esp = newEsp;
            // 16 is the offset of the ES load. ES keeps its old value because this load failed,
            // while SI, BP, SP and the flags from the subtraction are committed.
            CPU.eip += 16;
            CPU.handleRealModeException(e);
            return count;
        }
        // The byte is read through the ES just loaded from DX, not the one pushed earlier.
        Segment dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        int eax = CPU.eax;
        int newEsi;
        // The offset is SI + 5, where SI already holds AX's value. For example, AX 0x1000 gives
        // 0x1005, and AX 0xFFFD gives 0x0002 after the 16-bit mask.
        int dataAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax))), 5));
        int memByte;
        try {
            // The byte read can fault if the segment or offset is rejected.
            memByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment, dataAddr);
        } catch (ProcessorException e) {
            int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushEsp6,
                    RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
            boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8),
                    RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), 5));
            // Unlike the handler at offset 16, this one commits the new ES, because the ES load
            // completed before the read at offset 18 failed.
            CPU.es = newEs;
            CPU.setOverflowFlag(overflowFlag);
            CPU.setSignFlag(signFlag);
            CPU.setZeroFlag(zeroFlag);
            CPU.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            CPU.setParityFlag(parityFlag);
            CPU.setCarryFlag(carryFlag);
            CPU.esi = newEsi;
            CPU.ebp = newEbp;
            CPU.esp = newEsp;
            CPU.eip += 18;
            CPU.handleRealModeException(e);
            return count;
        }
        int loadedEax;
        // The byte first replaces AL, and then AL is ANDed with 96 (0x60) and stored back. For
        // example, a byte of 0x7F leaves AL = 0x60, and a byte of 0x25 leaves AL = 0x20.
        int maskedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                memByte),
                RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(96)));
        // SP minus 8 is applied to the stack pointer after the six pushes.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(pushEsp6,
                RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(pushEsp6),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(8)));
        int al;
        int immediate;
        int difference;
        boolean zeroFlag;
        // EIP advances past all 28 bytes, and the jump adds 3 more when the zero flag is set. For
        // example, AL 0x60 minus 0x60 = 0 takes the branch to start + 31, while AL 0x20 gives a
        // nonzero difference and lands at start + 28.
        int eip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(CPU.eip,
                28), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3),
                zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(maskedEax),
                immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(96))));
        // The remaining flags come from the same 8-bit difference AL minus 0x60. The AND's flags
        // are never computed because this compare overwrites them.
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahend;
        boolean auxiliaryCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                immediate,
                subtrahend = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                immediate, subtrahend);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only the compare's flags are written; the flags of the earlier SP subtraction and of the
        // AND are superseded within the block, so they are dropped.
        CPU.es = newEs;
        CPU.setOverflowFlag(overflowFlag);
        CPU.setSignFlag(signFlag);
        CPU.setZeroFlag(zeroFlag);
        CPU.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        CPU.setParityFlag(parityFlag);
        CPU.setCarryFlag(carryFlag);
        CPU.eip = eip;
        CPU.esi = newEsi;
        CPU.ebp = newEbp;
        CPU.esp = newEsp;
        // EAX is written last, with only AL changed by the load and the mask.
        CPU.eax = maskedEax;
        return count;
    }

    /**
     * 28 matches the byte count passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 28;
    }

    /**
     * 15 matches the count that execute returns on every path.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * A new array of 55 entries is built on each call, so callers may modify it freely.
     */
    public int[] getMicrocodes() {
        int[] tmp = { (25), (4), // 0x19
                        (30), (4), // 0x1e
                        (48), (4), // 0x30
                        (53), (4), // 0x35
                        (67), (4), // 0x43
                        (31), (4), // 0x1f
                        (19), (17), (19), (27), (8), // 0x13,0x11,0x13,0x1b,0x08
                        (16), (33), (36), // 0x10,0x21,0x24
                        (6), // 0x06
                        (40), // 0x28
                        (38), (5), (7), (3), (-2), (1), // 0x26,0x05,0x07,0x03,0xfe,0x01
                        (21), (0), // 0x15,0x00
                        (38), (55), (59), (43), (3), (5), (1), (22), (24), (0), // 0x26,0x37,0x3b,0x2b,0x03,0x05,0x01,0x16,0x18,0x00
                        (34), (26), (96), (57), (24), (39), (34), (26), (96), // 0x22,0x1a,0x60,0x39,0x18,0x27,0x22,0x1a,0x60
                        (16), (44), (2), (8), (3), (45) }; // 0x10,0x2c,0x02,0x08,0x03,0x2d
        return tmp;
    }

    /**
     * Parallel to getMicrocodes, with the same 55 entries. Values never decrease and run from 1 to
     * 28, the block length. The fault offsets used in execute (13, 16 and 18) appear among them.
     */
    public int[] getPositions() {
        int[] tmp = { (1), (1), (2), (2), (3), (3), (4), (4), (5), (5), (6), (6), (8), (8), (11), (11), (11), (11), (11), (11), (13), (13), (16), (16), (16), (16), (16), (16), (16), (16), (18), (18), (22), (22), (22), (22), (22), (22), (22), (22), (24), (24), (24), (24), (24), (24), (26), (26), (26), (26), (26), (28), (28), (28), (28) };
        return tmp;
    }

    /**
     * Output is toString on its own line, followed by one "index: value" line per microcode, such
     * as "0: 25" for the first entry.
     */
    public String getDisplayString() {
        StringBuilder build = new StringBuilder();

        build.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        for (int i = 0; i < micro.length; i++)
            build.append(i).append(": ").append(micro[i]).append('\n');

        return build.toString();
    }
}
