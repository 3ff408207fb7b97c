/*
 * Emulates a fixed run of five x86 instructions (20 bytes) in protected mode as one block. First
 * it reads a byte at a fixed DS offset and ANDs it into DL, then reads a second byte into AL. It
 * masks AL with 1 and EAX with 255, then makes a conditional jump that depends on the zero result.
 * Intermediate values stay in locals and are written to the processor only at the end. Each step
 * that can fault has a handler that commits the instructions already finished, moves EIP to the
 * faulting instruction and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1421582142 extends ProtectedModeTemplateBlock {
    /**
     * Returns 5 on every path, the same number that getX86Count reports, whether the block
     * completes or stops on a fault.
     */
    public int execute(Processor proc) {

    int eaxTemp1;
    int intTemp0;
    int eaxTemp0;
    int edxTemp1;
    boolean flagP;
    int edxTemp0;
    int eipTemp0;
    boolean flagZ;
    int intTemp1;
    boolean flagC;
    int nextEIP;
    boolean flagS;
    int memAddress;
    boolean flagO;
    int intTemp0temp;
    Segment segDS;
    Segment dsBase;
    Segment segCS;

        dsBase = proc.ds;
        segDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsBase);
        memAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667510);
        try {
            intTemp0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(segDS, memAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667510);
            // The first instruction faulted, so EIP stays at the block start and no register or
            // flag changes are committed.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 5;
        }
        // Keeps the first byte because intTemp0 is overwritten later with the masked EAX value,
        // while the DL update in both fault handlers and the main path still needs the byte.
        intTemp0temp = intTemp0;
        segDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsBase);
        // The second address starts from the MEM_RESET value instead of the literal 0 used for the
        // first read.
        memAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
        try {
            intTemp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segDS, memAddress);
        } catch (ProcessorException e) {
            // fault on the second memory read: commit the DL update and its flags before handing over
            edxTemp1 = proc.edx;
            // The first instruction (DL AND first byte) had completed, so its result and 8-bit
            // flags are committed here. The normal path skips this because the later 32-bit AND
            // replaces these flags.
            edxTemp0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxTemp1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
            flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            proc.edx = edxTemp0;
            // The offset 6 is where the second instruction starts, matching the first group
            // boundary in getPositions.
            proc.eip += 6;
            proc.handleProtectedModeException(e);
            return 5;
        }
        // Only AL takes the loaded byte; the upper 24 bits of EAX are carried over from proc.eax.
        eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(proc.eax, intTemp1);
        intTemp1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxTemp1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        eaxTemp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxTemp1, intTemp1);
        // Whole EAX ANDed with 255 clears bits 8–31. Example: a loaded byte of 7 gives AL = 7 & 1
        // = 1, then EAX = 1, so the zero flag is false; a byte of 6 gives EAX = 0 and sets it.
        intTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxTemp1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxTemp0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(intTemp0);
        edxTemp1 = proc.edx;
        // DL gets DL AND first byte, and the other EDX bits are kept. It is computed here but only
        // stored in proc.edx after the jump succeeds.
        edxTemp0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxTemp1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
        segCS = proc.cs;
        // The 20 passed here equals getX86Length, so the jump is measured from the end of the
        // whole block.
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 20);
        intTemp1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        flagZ = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(intTemp0);
        try {
            // The helper gets the block-end address, the immediate 6 and the zero flag of the
            // masked EAX, and returns the EIP to continue at.
            eipTemp0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segCS, nextEIP, intTemp1, flagZ);
        } catch (ProcessorException e) {
            // fault on the jump: commit register and flag updates before handing over
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(intTemp0);
            int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edxTemp1, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edxTemp1), intTemp0temp));
            flagC = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            flagP = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(intTemp0);
            flagS = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(intTemp0);
            flagO = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(flagO);
            proc.setSignFlag(flagS);
            proc.setZeroFlag(flagZ);
            proc.setParityFlag(flagP);
            proc.setCarryFlag(flagC);
            proc.edx = edxFault;
            proc.eax = eaxFault;
            // 18 is the offset of the jump instruction, so the four earlier instructions count as
            // done and their EAX, EDX and flags are committed.
            proc.eip += 18;
            proc.handleProtectedModeException(e);
            return 5;
        }
        flagC = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        flagP = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(intTemp0);
        flagS = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(intTemp0);
        flagO = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        memAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The flags come from the final 32-bit AND only, because it overwrote the flags of the
        // earlier ANDs.
        proc.setOverflowFlag(flagO);
        proc.setSignFlag(flagS);
        proc.setZeroFlag(flagZ);
        proc.setParityFlag(flagP);
        proc.setCarryFlag(flagC);

        // EIP, EDX and EAX are written only here, after every faulting step has passed, so on
        // success the processor sees all five instructions' effects at once.
        proc.eip = eipTemp0;
        proc.edx = edxTemp0;
        proc.eax = eaxTemp0;

        return 5;
    }

    public int getX86Length() {        return 20;
}

    public int getX86Count() {        return 5;
}

    public int[] getMicrocodes() {
    // The 31 entries are listed in execution order, index by index with getPositions.
    int[] array = new int[31];
        array[0] = 110;
        array[1] = 14;
        array[2] = 229;
        array[3] = 2667510;
        array[4] = 88;
        array[5] = 57;
        array[6] = 115;
        array[7] = 39;
        array[8] = 0;
        array[9] = 14;
        array[10] = 229;
        array[11] = 2678993;
        array[12] = 22;
        array[13] = 24;
        array[14] = 0;
        array[15] = 34;
        array[16] = 26;
        array[17] = 1;
        array[18] = 57;
        array[19] = 24;
        array[20] = 39;
        array[21] = 152;
        array[22] = 168;
        array[23] = 255;
        array[24] = 57;
        array[25] = 155;
        array[26] = 191;
        array[27] = 2;
        array[28] = 8;
        array[29] = 6;
        array[30] = 23;
    return array;
}

    public int[] getPositions() {
    // Each entry gives the byte offset at which the same-index microcode's instruction ends. The
    // values rise in groups of 6, 11, 13, 18 and 20, and the last equals getX86Length.
    int[] array = new int[31];
        array[0] = 6;
        array[1] = 6;
        array[2] = 6;
        array[3] = 6;
        array[4] = 6;
        array[5] = 6;
        array[6] = 6;
        array[7] = 6;
        array[8] = 6;
        array[9] = 11;
        array[10] = 11;
        array[11] = 11;
        array[12] = 11;
        array[13] = 11;
        array[14] = 11;
        array[15] = 13;
        array[16] = 13;
        array[17] = 13;
        array[18] = 13;
        array[19] = 13;
        array[20] = 13;
        array[21] = 18;
        array[22] = 18;
        array[23] = 18;
        array[24] = 18;
        array[25] = 18;
        array[26] = 18;
        array[27] = 20;
        array[28] = 20;
        array[29] = 20;
        array[30] = 20;
    return array;
}

    public String getDisplayString() {
    // Builds the object's toString text followed by one "index: value" line for each microcode,
    // for display.
    StringBuilder builder = new StringBuilder();
    builder.append(toString()).append('\n');
    int[] ucodes = getMicrocodes();
    for (int i = 0; i < ucodes.length; i++)
        builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
