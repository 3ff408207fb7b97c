package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * One block of 16-bit-addressed protected-mode code working on a BP-based frame in the stack
 * segment. It adjusts SP, forms a 32-bit add from two 16-bit adds, moves frame slots about, masks
 * a nibble, then tests a byte and branches on it. Each guest memory access sits in its own try so
 * a fault is reported at the exact instruction that raised it.
 */
public class FAST_PM__418199698 extends ProtectedModeTemplateBlock {

    /**
     * Runs the block's instructions in order and returns 27 on every exit, including each
     * exception path. Intermediate register and flag values live only in locals. No processor
     * register, flag or eip is written until the final commit after the branch or inside a catch.
     * That is why every catch can read processor.eax, ecx, edx and esp and get their block-entry
     * values.
     */
    public int execute(Processor processor) {
        // 27 matches the instructions this block covers: the SP add, 24 register and frame moves
        // and arithmetic steps, the byte test and the branch. It is returned unchanged even when a
        // fault stops the block partway.
        int executeCount = 27;
        Segment ss;
        // SS and BP are read once and reused for all eighteen frame accesses. This holds only
        // because no instruction in the block writes SS or BP. An added instruction that changed
        // either would need a fresh read before the accesses after it.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int ebp;
        // Frame address [BP-9]. The offset is masked to 16 bits, so it wraps inside the segment
        // rather than going negative. BP = 0x0004 gives 0x0004 - 9 = 0xFFFB.
        int addr0_nef_ADDR_MASK16_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = processor.ebp), -9));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Each access that can fault is alone in its try, so its catch knows exactly which
        // instructions completed before it.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_MASK16_addr0);
        } catch (ProcessorException e) {
            int esp;
            // Only the first instruction, adding 6 to SP, has finished when the [BP-9] load
            // faults. This catch therefore commits just SP + 6 and the flags of that add. The SP
            // store helper is handed the entry esp as its base.
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // All six flags come from the same SP + 6 sum, recomputed for each flag. Worked: SP =
            // 0xFFFC gives 0x0002 with a carry out of bit 15, so CF is set and ZF is clear.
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
            processor.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            // eip advances only by the bytes of instructions that finished before the fault. The
            // gaps between successive catch adjustments are instruction lengths. Here 3 covers the
            // SP adjustment. Then 11 - 3 = 8 bytes form AX, 18 - 11 = 7 bytes add CX, and so on up
            // to 74 before the branch.
            processor.eip += 3;
            // Every catch follows one order. It rebuilds what the completed instructions would
            // have left, writes those registers and flags, moves eip to the start of the faulting
            // instruction, and only then hands over the exception. If the handler ran before those
            // writes, it would see block-entry registers paired with a mid-block fault address.
            // The return right after keeps the rest of the block from running.
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // The [BP-9] byte stays in a local because the catches through line 341, and the main-path
        // EAX at line 402, rebuild AL from it.
        int byteAtBpMinus9 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1,
                    addr0_nef_ADDR_MASK16_addr01);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            // Rebuilds EAX as instructions 2 to 4 leave it. AL takes the [BP-9] byte, AH is
            // subtracted from itself, then AX shifts left by 8. Worked: byte 0x12 gives AX 0x0012,
            // still 0x0012 after the subtraction, then 0x1200. The chain starts from
            // processor.eax, so bits the byte and word stores leave alone keep their entry values.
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
            // AF comes from the AH subtraction rather than the shift, because no shift helper
            // computes AF. The other five flags come from the shift helpers, and each of those
            // also receives the matching subtraction flag as an input.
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
            processor.setOverflowFlag(oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.eax = restoredEax;
            // 11 bytes: the 3-byte SP adjustment plus 8 for the byte load, the AH clear and the
            // shift. The [BP-12] load that faulted starts there.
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
            int eax_nef_STORE0_AL_eax_reg0;
            int eax_nef_STORE0_AH_eax_reg0;
            int eax_nef_STORE0_AX_eax_reg0;
            int ecx_nef_STORE0_CL_ecx_reg0;
            int ecx_nef_STORE0_CH_ecx_reg0;
            int eax_nef_STORE0_AX_eax_reg01;
            // EAX after instructions 2 to 7: the shifted [BP-9] byte plus CX. CL holds the [BP-12]
            // byte and CH was cleared by subtracting it from itself. Worked: bytes 0x12 and 0x34
            // give 0x1200 + 0x0034 = 0x1234. CX is built inside this expression from
            // processor.ecx, so its upper bits are the entry ones.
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
            // Flags of the 16-bit AX + CX add. Each helper recomputes the same sum. Worked: 0x1200
            // + 0x0034 = 0x1234 sets no carry and leaves ZF clear.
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
            // ECX at this point has CL from [BP-12] and CH cleared. The word load that faulted
            // would have replaced all of CX.
            processor.ecx = ecx_nef_STORE0_CH_ecx_reg0;
            processor.eax = restoredEax;
            // 18 = 11 + 7 for the CL load, the CH clear and the AX + CX add.
            processor.eip += 18;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpMinus14 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // [BP+6], above BP. With [BP+8] it forms the second 32-bit operand, low word first.
        int addr0_nef_ADDR_MASK16_addr03 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 6));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr03);
        } catch (ProcessorException e) {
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
            // The [BP-14] word replaces all of CX. Only the bits above CX come from the CL/CH
            // value built just before.
            int restoredEcx = ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0,
                    wordAtBpMinus14);
            int edx_nef_STORE0_DX_edx_reg0;
            // DX takes a copy of AX, the combined word from line 138. Two instructions later it
            // becomes the high half of the add-with-carry.
            int restoredEdx = edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Flags still come from the AX + CX add, since the two moves in between do not touch
            // flags.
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
            // 23 = 18 + 3 for the CX load + 2 for the DX copy.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpPlus6 = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // [BP+8], the high word of the second operand, which goes into the add-with-carry.
        int addr0_nef_ADDR_MASK16_addr04 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), 8));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr01;
        try {
            reg1_hef_LOAD1_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_MASK16_addr04);
        } catch (ProcessorException e) {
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
            // CX becomes the [BP-14] word plus the [BP+6] word, the low half of the 32-bit add.
            // The raw sum is kept by name because the add-with-carry into DX and all six flags of
            // this instruction read it.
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
            // Flags of the CX add, read from the kept sum. AF and OF also need the [BP+6] word and
            // the CX value before the add.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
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
            // 26 = 23 + 3 for the add from [BP+6].
            processor.eip += 26;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpPlus8 = reg1_hef_LOAD1_MEM_WORD_seg0_addr01;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr05 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -4));
        int ecx_nef_STORE0_CL_ecx_reg0;
        int ecx_nef_STORE0_CH_ecx_reg0;
        int ecx_nef_STORE0_CX_ecx_reg0;
        int reg0_nef_ADD_reg0_reg1;
        int ecx_nef_STORE0_CX_ecx_reg01;
        // Main-path ECX for instructions 5 to 10. CL takes the [BP-12] byte and CH is cleared. CX
        // is then replaced by the [BP-14] word and has the [BP+6] word added. Only the final CX
        // goes to memory and the processor. The raw sum stays in reg0_nef_ADD_reg0_reg1 for the
        // carry used at line 402. Worked: 0xFFFF + 0x0001 leaves CX = 0x0000 with a carry of 1.
        int reg0_nef_LOAD0_CX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CH_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ecx_nef_STORE0_CL_ecx_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx,
                byteAtBpMinus12),
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CH_ecx(ecx_nef_STORE0_CL_ecx_reg0))), wordAtBpMinus14),
                reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg0),
                wordAtBpPlus6)));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_MASK16_addr05, reg0_nef_LOAD0_CX_ecx);
        } catch (ProcessorException e) {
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
            // DX first takes a copy of AX, then adds the [BP+8] word plus the carry of the CX add,
            // passed as 1 or 0. Together with line 281 this makes a 32-bit add on DX:CX. Worked:
            // 0x1234:0xFFFF plus 0x0000:0x0001 gives 0x1235:0x0000. Dropping the carry would leave
            // DX at 0x1234, so the carry must come from the same sum that set CX.
            int restoredEdx = edx_nef_STORE0_DX_edx_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx_nef_STORE0_DX_edx_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADC_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_DX_edx_reg0),
                    wordAtBpPlus8, ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_ADD_reg0_reg1) ? 1 : 0));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // The add-with-carry CF helper takes the incoming carry of the CX add as its first
            // argument. The AF and OF helpers take the DX value before the add as their third
            // operand.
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
            // CX is final from line 327 on. The instructions that follow only move it, so this
            // catch and later ones reuse that value rather than rebuild it.
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = restoredEax;
            // 29 = 26 + 3 for the add-with-carry from [BP+8]. The faulting CX store to [BP-4]
            // starts there.
            processor.eip += 29;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // From here on, catches no longer rebuild EAX, ECX and EDX from entry values. They reuse
        // the main-path locals and swap in only the register that the completed instructions have
        // changed since.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr06 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -2));
        int eax_nef_STORE0_AL_eax_reg0;
        int eax_nef_STORE0_AH_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg0;
        int eax_nef_STORE0_AX_eax_reg01;
        int edx_nef_STORE0_DX_edx_reg0;
        int edx_nef_STORE0_DX_edx_reg01;
        // Main-path EAX and EDX for instructions 2 to 11, the same expressions the earlier catches
        // rebuilt. DX is then stored at [BP-2], next to CX at [BP-4], so the frame holds the
        // 32-bit sum as two words, low word at the lower address.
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
        // If this store faults, the CX store to [BP-4] has already reached guest memory. The catch
        // does not undo it. It only puts registers and eip at the start of this store, so the
        // guest sees the memory it would have after instruction 12.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_MASK16_addr06, reg0_nef_LOAD0_DX_edx);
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
            processor.eax = eax_nef_STORE0_AX_eax_reg01;
            // 32 = 29 + 3 for the CX store to [BP-4].
            processor.eip += 32;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr07 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -4));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_MASK16_addr07);
        } catch (ProcessorException e) {
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // Moves leave flags alone. These catches therefore keep committing the add-with-carry
            // flags until the AH subtraction at line 700 replaces them.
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
            processor.eip += 35;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Reads back the word stored from CX at [BP-4]. It is a real memory read with its own
        // fault path, so it is not replaced by the CX local.
        int wordAtBpMinus4 = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // [BP-14] now receives the low word of the 32-bit sum.
        int addr0_nef_ADDR_MASK16_addr08 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        int eax_nef_STORE0_AX_eax_reg02;
        // Only AX changes. The upper bits come from the EAX value built at line 402.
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
            processor.eax = eax_nef_STORE0_AX_eax_reg02;
            // 38 = 35 + 3 for the AX load from [BP-4].
            processor.eip += 38;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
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
            processor.eip += 41;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // [BP-2] and [BP-1] are the low and high bytes of the DX word stored at line 414, read
        // back one at a time.
        int byteAtBpMinus2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr02;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // [BP-12] receives the low byte of the high word.
        int addr0_nef_ADDR_MASK16_addr010 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int eax_nef_STORE0_AL_eax_reg01;
        // Only AL is replaced. AH keeps the high byte of the [BP-4] word loaded at line 506.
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
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            processor.eip += 44;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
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
            processor.eip += 47;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr03;
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // [BP-9] receives the high byte of the high word.
        int addr0_nef_ADDR_MASK16_addr012 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -9));
        int eax_nef_STORE0_AL_eax_reg02;
        int reg0_nef_LOAD0_AH_eax;
        int reg1_nef_LOAD1_AH_eax;
        int reg0_nef_SUB_reg0_reg1;
        int eax_nef_STORE0_AH_eax_reg01;
        // AL takes the [BP-1] byte, then AH is subtracted from itself. The difference and both
        // operand copies stay in named locals because every later flag commit, the final one
        // included, takes AF from this subtraction.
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
            // Flags of the AH subtraction. This is the first arithmetic instruction since the
            // add-with-carry, so from here CF no longer comes from line 359.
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
            processor.eax = eax_nef_STORE0_AH_eax_reg01;
            // 52 = 47 + 3 for the AL load + 2 for the AH subtraction.
            processor.eip += 52;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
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
            processor.eip += 55;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int byteAtBpMinus10 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr04;
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr014 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -16));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment14,
                    addr0_nef_ADDR_MASK16_addr014);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_AL_eax_reg03;
            int eax_nef_STORE0_AX_eax_reg03;
            // AL takes the [BP-10] byte, then AX is ANDed with 15. This keeps the low four bits of
            // AL and clears AH. Worked: byte 0x5C gives AX = 0x000C.
            int restoredEax = eax_nef_STORE0_AX_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AL_eax_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AH_eax_reg01,
                    byteAtBpMinus10),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AL_eax_reg03),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(15)));
            int esp;
            int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
            // The CF and OF helpers take no operand. The 16-bit mask result decides only PF, ZF
            // and SF.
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
            // The mask helpers yield no AF. AF therefore keeps the value the AH subtraction at
            // line 700 produced, while the other five flags come from the masked AX.
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O16_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O16);
            processor.esp = esp_nef_STORE0_SP_esp_reg0;
            processor.edx = edx_nef_STORE0_DX_edx_reg01;
            processor.ecx = ecx_nef_STORE0_CX_ecx_reg01;
            processor.eax = restoredEax;
            // 61 = 55 + 3 for the [BP-10] load + 3 for the mask with 15.
            processor.eip += 61;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int wordAtBpMinus16 = reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr015 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -8));
        int ecx_nef_STORE0_CX_ecx_reg02;
        // CX takes the [BP-16] word in full. The bits above CX come from the ECX value of line
        // 327.
        int reg0_nef_LOAD0_CX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef_STORE0_CX_ecx_reg02 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef_STORE0_CX_ecx_reg01,
                wordAtBpMinus16));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_MASK16_addr015, reg0_nef_LOAD0_CX_ecx1);
        } catch (ProcessorException e) {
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
            // ECX here carries the [BP-16] word, since the load at line 778 has completed.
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
        // The main path repeats the nibble mask of line 783. AX then goes to [BP-6], while CX goes
        // to [BP-8].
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
            // EAX here is the masked value, because the mask completed before this store.
            processor.eax = eax_nef_STORE0_AX_eax_reg03;
            processor.eip += 67;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        Segment segment17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // A second read of the [BP-10] byte, this time for the test. It is a separate access and
        // its fault points eip at the test, 70 bytes in.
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
            // 70 = 67 + 3 for the AX store to [BP-6].
            processor.eip += 70;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        int testedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr05;
        int esp;
        int esp_nef_STORE0_SP_esp_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp = processor.esp,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
        Segment cs = processor.cs;
        // Address just past the block, 76 bytes from its start. For a block at eip 0x100 this is
        // 0x14C.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                76);
        // Branch displacement, relative to the end of the block. When taken, a block at 0x100
        // continues at 0x14C + 3 = 0x14F.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_AND_reg0_reg1;
        // Worked: byte 0x85 AND 0x80 gives 0x80, so ZF is clear and the branch is taken. Byte 0x7F
        // gives 0, so ZF is set and execution falls through to eip + 76.
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // Sign bit of the byte decides the conditional jump.
        boolean jumpZeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The branch helper takes cs and may throw ProcessorException. Its catch commits the
            // flags of the byte test and points eip at the branch, 74 bytes in, so the branch runs
            // again after the handler.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpZeroFlag);
        } catch (ProcessorException e) {
            // The same SP + 6 as line 947, computed from the esp already read there.
            int esp_nef_STORE0_SP_esp_reg01 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(6)));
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
            // 74 = 70 + 4 for the byte test. The branch is the remaining 2 of the 76 bytes.
            processor.eip += 74;
            processor.handleProtectedModeException(e);
            return executeCount;
        }
        // Final flags come from the byte test. CF and OF come from operand-free helpers. PF and SF
        // come from the masked byte, and ZF from line 957. AF is still the value from the AH
        // subtraction.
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
        // eip becomes either block start + 76 or block start + 79, as chosen by the branch helper
        // at line 961.
        processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // ESP, EDX, ECX and EAX are written only here on the normal path. Nothing earlier in the
        // method stores to these fields, which is what lets each catch above treat them as entry
        // values.
        processor.esp = esp_nef_STORE0_SP_esp_reg0;
        processor.edx = edx_nef_STORE0_DX_edx_reg01;
        processor.ecx = ecx_nef_STORE0_CX_ecx_reg02;
        processor.eax = eax_nef_STORE0_AX_eax_reg03;
        return executeCount;
    }
}
