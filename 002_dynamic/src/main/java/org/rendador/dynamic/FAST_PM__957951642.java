/*
 * Runs a fixed run of four x86 instructions in protected mode against a Processor: two dword loads
 * and a word load through DS, then a 16-bit subtract and a conditional jump. Register results stay
 * in locals until the end, so a fault in any step can write back only what the earlier steps
 * finished. Each catch then advances eip to the faulting instruction and hands the exception to
 * the processor. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block
 * as data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__957951642 extends ProtectedModeTemplateBlock {
    /**
     * Returns count (4) on every path, including after a fault, so callers always see the full
     * instruction count.
     */
    public int execute(Processor processor) {
        int count = 4;
        Segment dataSeg = processor.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
        // Absolute address for the first load: an immediate with a zero base.
        int addrA = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
        int loadedA;
        try {
            loadedA = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addrA);
        } catch (ProcessorException e) {
            // Fault on the first instruction: nothing has been written to the processor yet, so
            // eip moves by 0 and only the exception is handled.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        int firstDword = loadedA;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
        int addrB = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228640);
        int loadedB;
        try {
            loadedB = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addrB);
        } catch (ProcessorException e) {
            int edxStore;
            // The first load finished, so its dword is committed to edx before eip moves past its
            // 6 bytes.
            int edxResult = edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstDword);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228640);
            processor.edx = edxResult;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return count;
        }
        int secondDword = loadedB;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSeg);
        int eaxStore;
        int edxStore;
        // Builds the third address from the locals eaxStore and edxStore rather than
        // processor.eax/edx, because those fields are not written until the block ends or faults.
        int addrC = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondDword)), edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(firstDword));
        int loadedWord;
        try {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3, addrC);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxStore), edxStore);
            // Both earlier loads finished, so edx and eax are committed and eip is advanced 11
            // bytes to the word load.
            processor.edx = edxStore;
            processor.eax = eaxStore;
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return count;
        }
        int thirdWord = loadedWord;
        Segment cs = processor.cs;
        // Address after the whole block: current eip plus the 23-byte length, used as the
        // fall-through target of the jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 23);
        int immediate0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(139);
        int immediate1;
        int diff;
        boolean zflagSub;
        // Subtracts 32767 from the loaded word as a 16-bit operation; the zero flag of the
        // difference decides the jump.
        boolean zero = zflagSub = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(thirdWord, immediate1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(32767)));
        int jumpEip;
        try {
            // The jump helper can fault, so it runs before any flag is written; its result
            // replaces eip only on success.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, immediate0, zero);
        } catch (ProcessorException e) {
            // The subtract already finished, so the handler computes and sets all six of its
            // flags, plus edx and eax, before moving eip 17 bytes to the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
            int reg2;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, immediate1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(thirdWord));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, immediate1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflagSub);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edxStore;
            processor.eax = eaxStore;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Same flag computation as the fault path; aflag and oflag also need both operands,
        // through reg2 and immediate1.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2;
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, immediate1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(thirdWord));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, immediate1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflagSub);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip takes the jump result, either nextEip or the taken target, and the deferred
        // registers are written last.
        processor.eip = jumpEip;
        processor.edx = edxStore;
        processor.eax = eaxStore;
        return count;
    }

    public int getX86Length() {
        // Matches the 23 passed to the eip update in execute.
        return 23;
    }

    public int getX86Count() {
        // Equals count returned by execute.
        return 4;
    }

    /**
     * 25 values describing the block; each index lines up with the same index in getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[25];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -32020;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 416;
        microcodes[9] = 169;
        microcodes[10] = 155;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 307;
        microcodes[14] = 321;
        microcodes[15] = 9;
        microcodes[16] = 27;
        microcodes[17] = 32767;
        microcodes[18] = 16;
        microcodes[19] = 36;
        microcodes[20] = 0;
        microcodes[21] = 2;
        microcodes[22] = 255;
        microcodes[23] = 139;
        microcodes[24] = 417;
        return microcodes;
    }

    /**
     * Offsets after each instruction: 6, 11, 17 and 23, the same steps the fault handlers add to
     * eip and the block length.
     */
    public int[] getPositions() {
        int[] positions = new int[25];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 17;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 23;
        positions[22] = 23;
        positions[23] = 23;
        positions[24] = 23;
        return positions;
    }
}
