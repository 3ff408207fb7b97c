/*
 * Runs five guest instructions, 25 bytes of code, as one compiled protected-mode block: a DS word
 * load whose value goes sign-extended into EBP, a word load into SI, a copy of EDI into EAX, a
 * byte load compared with 0, and a conditional short branch. Results stay in locals until every
 * access and the branch have succeeded, then are written to the Processor together. Each catch
 * block instead writes back only the results of instructions before the faulting one, moves eip to
 * that instruction's byte offset, and passes the exception to the Processor. getMicrocodes and
 * getPositions describe the same block as two arrays of equal length.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_183908688 extends ProtectedModeTemplateBlock
{
    /**
     * Returns x86Count on every path, fault or not; the Processor's registers and flags change
     * only in the final lines or inside a single catch block.
     */
    public int execute(Processor proc)
    {
        int x86Count = 5;
        Segment ds = proc.ds;
        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Each memory access gets its own immediate address within DS, built here and again before
        // the second and third loads.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int word0;
        try {
        word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s0,addr0);
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // eip is advanced to the instruction that faulted
            proc.eip += 0;
            // Nothing has been committed yet, so the Processor is exactly as it was before the
            // block when the exception is handled.
            proc.handleProtectedModeException(e0);
            return x86Count;
        }
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
        int word1;
        try {
        word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s0,addr0);
        } catch (ProcessorException e1) {
            // The first instruction, bytes 0 to 7, completed, so only its EBP result is written
            // back and eip moves 7 bytes to the second instruction.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678970);
            proc.ebp = ebp;
            proc.eip += 7;
            proc.handleProtectedModeException(e1);
            return x86Count;
        }
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889896);
        int byte0;
        try {
        byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(s0,addr0);
        } catch (ProcessorException e2) {
            // EAX depends only on EDI, so on the normal path the third instruction's result is
            // computed after the byte load and here it is recomputed; this handler commits the
            // first three instructions and points eip at offset 16, the compare.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi,word1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889896);
            proc.esi = esi;
            proc.ebp = ebp;
            proc.eax = eax;
            proc.eip += 16;
            proc.handleProtectedModeException(e2);
            return x86Count;
        }
        // The loads are done; these are the results of instructions one to three, still held
        // locally until the branch succeeds.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi,word1);
        Segment cs = proc.cs;
        // The branch is relative to the end of the block: eip plus 25, the total length, to which
        // the helper applies the 8-bit offset 98.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,25);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(98);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // Compares byte0 with 0 by subtraction; for example, byte0 = 0 gives difference 0 and a
        // set zero flag, which is the only flag the branch helper receives.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(byte0,immediate);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,nextEip,jumpOffset,zeroFlag);
        } catch (ProcessorException e3) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi,word1);
            // A fault in the branch still counts the compare as done, so all six flags from the
            // subtraction are committed with the register results and eip points at offset 23, the
            // branch itself.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(byte0);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,immediate,original);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,immediate,original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.esi = faultEsi;
            proc.ebp = faultEbp;
            proc.eax = faultEax;
            proc.eip += 23;
            proc.handleProtectedModeException(e3);
            return x86Count;
        }
        // The other five flags are derived only after the branch helper returns and are committed
        // with the zero flag, so the Processor's flags reflect the compare.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(byte0);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,immediate,original);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,immediate,original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // eip takes the value returned by the branch helper rather than an offset added to the old
        // eip as in the fault paths.
        proc.eip = newEip;
        proc.esi = esi;
        proc.ebp = ebp;
        proc.eax = eax;
        return x86Count;
    }
    /**
     * Matches the 25 passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 25;
    }
    /**
     * Matches the x86Count that execute returns.
     */
    public int getX86Count() {
        return 5;
    }
    /**
     * Microcode values in execution order; the entries at 2, 9 and 17 equal the immediate
     * addresses given to the address helper, and 98 at index 26 equals the branch offset.
     */
    public int[] getMicrocodes() {
        int[] mc = new int[28];
        
        mc[0] = 14;
        mc[1] = 229;
        mc[2] = 1889962;
        mc[3] = 9;
        mc[4] = 530;
        mc[5] = 257;
        mc[6] = 0;
        mc[7] = 14;
        mc[8] = 229;
        mc[9] = 2678970;
        mc[10] = 9;
        mc[11] = 40;
        mc[12] = 0;
        mc[13] = 208;
        mc[14] = 155;
        mc[15] = 14;
        mc[16] = 229;
        mc[17] = 1889896;
        mc[18] = 22;
        mc[19] = 26;
        mc[20] = 0;
        mc[21] = 16;
        mc[22] = 44;
        mc[23] = 0;
        mc[24] = 2;
        mc[25] = 8;
        mc[26] = 98;
        mc[27] = 23;
        
        return mc;
    }
    /**
     * One entry per microcode, giving the byte offset where its instruction ends: indexes 0 to 6
     * end at 7, 7 to 12 at 14, 13 and 14 at 16, 15 to 23 at 23, and 24 to 27 at 25. A catch block
     * for instruction n adds the end offset of instruction n−1 to eip.
     */
    public int[] getPositions() {
        int[] pos = new int[28];
        
        pos[0] = 7;
        pos[1] = 7;
        pos[2] = 7;
        pos[3] = 7;
        pos[4] = 7;
        pos[5] = 7;
        pos[6] = 7;
        pos[7] = 14;
        pos[8] = 14;
        pos[9] = 14;
        pos[10] = 14;
        pos[11] = 14;
        pos[12] = 14;
        pos[13] = 16;
        pos[14] = 16;
        pos[15] = 23;
        pos[16] = 23;
        pos[17] = 23;
        pos[18] = 23;
        pos[19] = 23;
        pos[20] = 23;
        pos[21] = 23;
        pos[22] = 23;
        pos[23] = 23;
        pos[24] = 25;
        pos[25] = 25;
        pos[26] = 25;
        pos[27] = 25;
        
        return pos;
    }
    /**
     * Produces toString() on the first line, then one "index: value" line per microcode, for
     * example "0: 14".
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
