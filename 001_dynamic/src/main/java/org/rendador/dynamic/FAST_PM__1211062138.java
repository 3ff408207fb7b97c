/*
 * Runs six x86 instructions spanning 18 bytes against a protected-mode Processor as one block. It
 * reads a word through DS at displacement 1889578 and ANDs AL with itself. It then copies the
 * flags into AH with LAHF, ANDs AH with the byte immediate -60 and ORs it with 16. Next it
 * subtracts the loaded word from SI without storing the difference, and takes a short conditional
 * jump of 37 when that difference is nonzero. Register and flag values stay in locals until the
 * end, so if the memory read or the jump throws ProcessorException, the handler writes the state
 * reached, sets eip to that instruction's offset and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1211062138 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // The same count of six is returned on every exit, including both exception paths.
        int x86Count = 6;
        Segment regSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // Base 0 plus the displacement 1889578 gives the offset that is read through the DS
        // segment on the next call.
        int regInt0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889578);
        int regInt1;
        try {
            // Nothing has been written to the processor before this read, so a fault here leaves
            // its registers and flags as they were on entry.
            regInt1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(regSegment0, regInt0);
        } catch (ProcessorException pe) {
            // load1 can only cause exception
            int regInt2 = processor.eax;
            int regInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(regInt2);
            int regInt4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(regInt2);
            int regInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regInt3, regInt4);
            regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(regInt2, regInt5);
            // Carry and overflow for the byte AND take no operand, unlike parity, zero and sign,
            // which depend on the result.
            boolean regBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean regBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
            // Aux carry is not recomputed for the AND; LAHF packs the processor's current value.
            boolean regBoolean4 = processor.getAuxiliaryCarryFlag();
            boolean regBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
            boolean regBoolean6 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
            regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(regInt2, regBoolean2, regBoolean3, regBoolean4, regBoolean5, regBoolean6);
            int regInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regInt2);
            int regInt7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
            int regInt8 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regInt6, regInt7);
            regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regInt2, regInt8);
            int regInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regInt2);
            int regInt10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
            int regInt11 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(regInt9, regInt10);
            regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regInt2, regInt11);
            boolean regBoolean7 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean regBoolean8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(regInt11);
            boolean regBoolean9 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(regInt11);
            boolean regBoolean10 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(regInt11);
            boolean regBoolean11 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889578);
            processor.setOverflowFlag(regBoolean11);
            processor.setSignFlag(regBoolean10);
            processor.setZeroFlag(regBoolean9);
            processor.setParityFlag(regBoolean8);
            processor.setCarryFlag(regBoolean7);
            processor.eax = regInt2;
            processor.eip += 9;    // eip of the faulting instruction
            // The handler runs only after eax, eip and the flags are written, so it sees the state
            // up to the fault.
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Normal path: the same byte steps as in the handler, now using the word loaded into
        // regInt1.
        int regInt2 = processor.eax;
        int regInt3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(regInt2);
        int regInt4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(regInt2);
        int regInt5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regInt3, regInt4);
        regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(regInt2, regInt5);
        // These flags only feed LAHF. Flags for the later AND/OR on AH are not computed on this
        // path, because the SUB's flags replace them before writeback.
        boolean regBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean regBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
        boolean regBoolean4 = processor.getAuxiliaryCarryFlag();
        boolean regBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
        boolean regBoolean6 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(regInt5);
        regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(regInt2, regBoolean2, regBoolean3, regBoolean4, regBoolean5, regBoolean6);
        int regInt6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regInt2);
        // Example: if AH holds 0x46, AND with -60 (0xC4 as a byte) gives 0x44, and the OR with 16
        // below gives 0x54.
        int regInt7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-60);
        int regInt8 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regInt6, regInt7);
        regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regInt2, regInt8);
        int regInt9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regInt2);
        int regInt10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        int regInt11 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(regInt9, regInt10);
        regInt2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regInt2, regInt11);
        Segment regSegment1 = processor.cs;
        // The next eip is the end of the whole 18-byte block, and the jump displacement is applied
        // relative to it.
        int regInt12 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 18);
        int regInt13 = processor.esi;
        int regInt14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(regInt13);
        // esi is never written back, so this works as a compare. For example, with SI=5 and a
        // loaded word of 5 the result is 0, the zero flag is set and JNZ is not taken.
        int regInt15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regInt14, regInt1);
        // Only the zero flag is needed before the jump; the other SUB flags are computed
        // afterwards.
        boolean regBoolean12 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(regInt15);
        int regInt16;
        int regInt17;
        try {
            regInt16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(37);
            // regInt17 becomes the new eip; this call is the only step in the try that can throw.
            regInt17 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(regSegment1, regInt12, regInt16, regBoolean12);
        } catch (ProcessorException pe) {
            // jnz can only cause exception
            boolean regBoolean13 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(regInt15);
            boolean regBoolean14 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(regInt15);
            // The handler computes and writes the same SUB flags and AH result as the normal path,
            // but sets eip to offset 16 instead of a jump target.
            regInt16 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regInt14);
            boolean regBoolean15 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(regInt15, regInt1, regInt16);
            boolean regBoolean16 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(regInt15);
            boolean regBoolean17 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(regInt15, regInt1, regInt16);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(regBoolean17);
            processor.setSignFlag(regBoolean16);
            processor.setZeroFlag(regBoolean12);
            processor.setAuxiliaryCarryFlag(regBoolean15);
            processor.setParityFlag(regBoolean14);
            processor.setCarryFlag(regBoolean13);
            processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regInt2, regInt11);
            processor.eip += 16;    // eip of the faulting instruction
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        boolean regBoolean13 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(regInt15);
        boolean regBoolean14 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(regInt15);
        // reg2 is derived from the original SI operand and combines with the result and the
        // subtrahend to give the aux carry and overflow flags.
        regInt16 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regInt14);
        boolean regBoolean15 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(regInt15, regInt1, regInt16);
        boolean regBoolean16 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(regInt15);
        boolean regBoolean17 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(regInt15, regInt1, regInt16);
        // Called on both paths just before writeback.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(regBoolean17);
        processor.setSignFlag(regBoolean16);
        processor.setZeroFlag(regBoolean12);
        processor.setAuxiliaryCarryFlag(regBoolean15);
        processor.setParityFlag(regBoolean14);
        processor.setCarryFlag(regBoolean13);
        // eip takes the jump result only after every flag is set.
        processor.eip = regInt17;
        processor.eax = regInt2;
        return x86Count;
    }

    /**
     * Matches the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length() {
        return 18;
    }
    public int getX86Count() {
        return 6;
    }

    /**
     * The values are opaque step codes, one per entry, in the same order and with the same length
     * (30) as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
            34,
            73,
            57,
            24,
            39,
            173,
            46,
            26,
            -60,
            57,
            60,
            39,
            46,
            26,
            16,
            84,
            60,
            39,
            48,
            14,
            229,
            1889578,
            52,
            16,
            36,
            0,
            2,
            8,
            37,
            23,
        };
    }

    /**
     * Each entry is the byte offset paired with the microcode at the same index. The offsets never
     * decrease, include 9 and 16 (the values the handlers add to eip), and end at 18.
     */
    public int[] getPositions() {
        return new int[]{
            2,
            2,
            2,
            2,
            2,
            3,
            6,
            6,
            6,
            6,
            6,
            6,
            9,
            9,
            9,
            9,
            9,
            9,
            16,
            16,
            16,
            16,
            16,
            16,
            16,
            16,
            18,
            18,
            18,
            18,
        };
    }

    /**
     * Prints toString, then one "index: value" line per microcode, for example "0: 34".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
