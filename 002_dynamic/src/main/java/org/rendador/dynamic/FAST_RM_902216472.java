/*
 * Runs a fixed block of 16-bit real-mode x86 instructions against a Processor. The block pushes
 * SI, DI, ES, BP and AX twice onto the SS stack and sets BP from the stack pointer. It then stores
 * BX and CX below BP, loads a word above BP into DX, copies AX into SI and DX into DI, and
 * compares AX with 65535 to set all six arithmetic flags and pick the next eip. execute keeps
 * every register value in locals and writes them to proc only at the end, or in the handler of
 * whichever memory access throws. Each handler writes back registers, advances eip by a fixed
 * offset, passes the exception to handleRealModeException and returns 14.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_902216472 extends RealModeTemplateBlock { 
    public int execute(Processor proc) {
        // SS is read once and reused for every stack push and BP-relative access below, so all of
        // them use the same segment.
        Segment ss = proc.ss;

        int esi = proc.esi;
        // Register values are read into locals and pushed from there; proc itself is not modified
        // until a handler or the final commit runs.
        int siValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int esp = proc.esp;

        try {
            // The write takes the stack pointer as it stands before this push; the separate esp
            // step on the next push yields the pointer after it, and that value becomes the base
            // for the following write.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, siValue, esp);
        } catch (ProcessorException e) {
            // Nothing has completed when the first push throws, so eip stays at the block start
            // and esp is left as it was.
            proc.eip += 0;
            proc.handleRealModeException(e);
            return 14;
        }

        int edi = proc.edi;
        int diValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, diValue, esp1);
        } catch (ProcessorException e) {
            // Only the first push completed, so esp1 is committed and eip moves one byte on before
            // the handler runs.
            proc.esp = esp1;
            proc.eip += 1;
            proc.handleRealModeException(e);
            return 14;
        }

        Segment es = proc.es;
        // Declared outside the try so the value is still available to the BP push after it; it is
        // not definitely assigned inside the catch.
        int esp2;

        try {
            // The ES load, the stack pointer step and the write share one try, so an exception
            // from any of them reaches the same handler.
            int esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, esValue, esp2);
        } catch (ProcessorException e) {
            // esp2 cannot be read here because the try may not have assigned it, so the same value
            // is recomputed from esp1.
            proc.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            proc.eip += 2;
            proc.handleRealModeException(e);
            return 14;
        }

        int ebp = proc.ebp;
        int bpValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bpValue, esp3);
        } catch (ProcessorException e) {
            proc.esp = esp3;
            proc.eip += 3;
            proc.handleRealModeException(e);
            return 14;
        }

        int eax = proc.eax;
        int axValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue, esp4);
        } catch (ProcessorException e) {
            proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            proc.esp = esp4;
            proc.eip += 6;
            proc.handleRealModeException(e);
            return 14;
        }

        // AX is pushed a second time from the same eax snapshot, so both stack slots hold the same
        // word.
        int axValue1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, axValue1, esp5);
        } catch (ProcessorException e) {
            proc.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            proc.esp = esp5;
            proc.eip += 7;
            proc.handleRealModeException(e);
            return 14;
        }

        // mov bp, sp; then store bx at [bp-4]
        Segment segment1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP is derived from esp4, the stack pointer after the first AX push, not from esp5 after
        // the second; the BX, CX and DX accesses below are all relative to this newEbp.
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
        // The displacement is added to BP before the 16-bit masking step, so the address is the
        // low word of BP-4.
        int addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr1, -4);
        addr1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr1);
        int bxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(proc.ebx);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment1, addr1, bxValue);
        } catch (ProcessorException e) {
            // This handler commits the same SI, DI, BP and SP values that the success path writes
            // at the end, leaving DX and the flags untouched, and advances eip by 12.
            int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), -4));
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = esp6;
            proc.eip += 12;
            proc.handleRealModeException(e);
            return 14;
        }

        // store cx at [bp-2]
        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address starts from the MEM_RESET result instead of the literal 0 used for the BX
        // store.
        int addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp);
        addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr2, -2);
        addr2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr2);
        int cxValue = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(proc.ecx);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment2, addr2, cxValue);
        } catch (ProcessorException e) {
            // Same register commit as the BX-store handler, with eip advanced by 15 instead.
            int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2));
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = esp6;
            proc.eip += 15;
            proc.handleRealModeException(e);
            return 14;
        }

        // load word at [bp+10]
        Segment segment3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // With displacement 10 this address lies above BP, in the opposite direction from the two
        // stores.
        int addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp);
        addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr3, 10);
        addr3 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr3);
        int memValue;

        try {
            // memValue is assigned only if the load succeeds, and the catch always returns, so it
            // is definitely assigned when DX is built from it below.
            memValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3, addr3);
        } catch (ProcessorException e) {
            // Same register commit as the two store handlers, with eip advanced by 18; the loaded
            // word is not used here.
            int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), 10));
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = esp6;
            proc.eip += 18;
            proc.handleRealModeException(e);
            return 14;
        }

        int edx = proc.edx;
        // Only the low word of DX comes from memory; the STORE0 helper merges it with the existing
        // edx.
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, memValue);
        int esp6 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp5);
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        // DI is built from the edx read before newEdx replaces it, so DI gets the DX value from
        // before the load.
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));

        // cmp ax, 0xffff; jnz
        int eipNext = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 26);
        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        int axValue2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(65535);
        // The difference drives every flag; zeroFlag is also passed to the JNZ step, which chooses
        // newEip from eipNext, the 8-bit offset 5 and that flag.
        int difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(axValue2, immediate);
        boolean zeroFlag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int newEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(eipNext, jumpOffset, zeroFlag);
        boolean carryFlag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean parityFlag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        // The original AX operand is kept as a third input because the auxiliary-carry and
        // overflow flags need it together with the difference and the immediate.
        int original = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(axValue2);
        boolean auxCarryFlag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        boolean signFlag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean overflowFlag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediate, original);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // All six flags are written only here, so any memory exception earlier in the block leaves
        // proc's flags unchanged.
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);

        // This is the only place where DX and the branch-chosen eip reach proc; every other exit
        // adds a fixed offset to eip instead.
        proc.eip = newEip;
        proc.edi = newEdi;
        proc.esi = newEsi;
        proc.ebp = newEbp;
        proc.esp = esp6;
        proc.edx = newEdx;
        return 14;
    }
    /**
     * Matches the 26 passed to the eip update in execute and the last value returned by
     * getPositions.
     */
    public int getX86Length() { return 26; }
    /**
     * Matches the 14 that execute returns on every path, including each exception handler.
     */
    public int getX86Count() { return 14; }
    public int [] getMicrocodes() {
        // Holds 51 entries, the same length as the getPositions array, whose entries pair with
        // these by index.
        int [] ret = new int[51];
        ret[0] = 48;
        ret[1] = 4;
        ret[2] = 53;
        ret[3] = 4;
        ret[4] = 67;
        ret[5] = 4;
        ret[6] = 31;
        ret[7] = 4;
        ret[8] = 19;
        ret[9] = 17;
        ret[10] = 6;
        ret[11] = 4;
        ret[12] = 6;
        ret[13] = 4;
        ret[14] = 6;
        ret[15] = 40;
        ret[16] = 38;
        ret[17] = 47;
        ret[18] = 25;
        ret[19] = 5;
        ret[20] = 7;
        ret[21] = 3;
        ret[22] = -4;
        ret[23] = 1;
        ret[24] = 21;
        ret[25] = 0;
        ret[26] = 30;
        ret[27] = 5;
        ret[28] = 7;
        ret[29] = 3;
        ret[30] = -2;
        ret[31] = 1;
        ret[32] = 21;
        ret[33] = 0;
        ret[34] = 5;
        ret[35] = 7;
        ret[36] = 3;
        ret[37] = 10;
        ret[38] = 1;
        ret[39] = 9;
        ret[40] = 42;
        ret[41] = 0;
        ret[42] = 6;
        ret[43] = 27;
        ret[44] = -1;
        ret[45] = 16;
        ret[46] = 36;
        ret[47] = 2;
        ret[48] = 8;
        ret[49] = 5;
        ret[50] = 23;
        return ret;
    }
    public int [] getPositions() {
        // Each entry pairs with the microcode at the same index. Values never decrease, running
        // from 1 up to 26, which equals getX86Length.
        int [] ret = new int[51];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 6;
        ret[9] = 6;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 8;
        ret[13] = 8;
        ret[14] = 10;
        ret[15] = 10;
        ret[16] = 12;
        ret[17] = 12;
        ret[18] = 15;
        ret[19] = 15;
        ret[20] = 15;
        ret[21] = 15;
        ret[22] = 15;
        ret[23] = 15;
        ret[24] = 15;
        ret[25] = 15;
        ret[26] = 18;
        ret[27] = 18;
        ret[28] = 18;
        ret[29] = 18;
        ret[30] = 18;
        ret[31] = 18;
        ret[32] = 18;
        ret[33] = 18;
        ret[34] = 21;
        ret[35] = 21;
        ret[36] = 21;
        ret[37] = 21;
        ret[38] = 21;
        ret[39] = 21;
        ret[40] = 21;
        ret[41] = 21;
        ret[42] = 24;
        ret[43] = 24;
        ret[44] = 24;
        ret[45] = 24;
        ret[46] = 24;
        ret[47] = 26;
        ret[48] = 26;
        ret[49] = 26;
        ret[50] = 26;
        return ret;
    }
}
