/*
 * Runs five x86 instructions in protected mode as one Java method. It reads a 16-bit value from DS
 * at a fixed address, copies EDI to EAX, decrements BX, sign-extends the value read into EBP,
 * subtracts 16 from EBP, then takes a sign-flag conditional jump. Results are held in locals and
 * written to the Processor only at the end, or in the jump's catch block when the jump faults. The
 * remaining methods describe the same 20-byte block: parallel microcode and position arrays, its
 * length and count, and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__587726730 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count, 5, on every path, including after a fault has been handed to
     * handleProtectedModeException.
     */
    public int  execute(final Processor proc)
    {
        int x86Count = 5;
        Segment base;
        int currentOffset;
        int tempValue;

        base = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // The effective address is the immediate 1889962 with no register added, taken relative to
        // the DS segment loaded just above.
        currentOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        try
        {
            // Only this load and the jump can throw ProcessorException; if the load faults,
            // nothing has yet been written to proc.
            tempValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(base, currentOffset);
        }
        catch (ProcessorException e0)
        {
            currentOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // The load is the block's first instruction, so EIP stays at the block start (offset
            // 0) before the fault is handled.
            proc.eip += 0;
            proc.handleProtectedModeException(e0);
            return x86Count;
        }
        int loadedWord;
        int newEax;
        int oldEbx;
        int newEbx;
        int ebpValue;
        int immediate;
        int difference;
        int newEbp;

        loadedWord = tempValue;
        // EAX, EBX and EBP are staged in locals from here on; the proc fields are not assigned
        // until the commit at the end or in the jump's catch block.
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
        oldEbx = proc.ebx;
        // The BX store receives both oldEbx and the decremented BX value, so newEbx is derived
        // from the full previous register rather than from BX alone.
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(oldEbx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(oldEbx)));
        // The word read from memory is sign-extended to 32 bits and passed through the EBP store
        // and load helpers; ebpValue is that extended value, the first operand of the subtraction.
        ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        // Worked example: with ebpValue 0x00000005, the difference is 5 - 16 = -11 (0xFFFFFFF5),
        // whose sign bit is set.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue, immediate);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        base = proc.cs;
        // currentOffset becomes the EIP just past all 20 bytes of the block; it is passed to the
        // jump together with the displacement 19427.
        currentOffset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 20);
        tempValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(19427);
        boolean signFlag;

        // Only the sign flag is computed before the jump, because the jump needs it; the other
        // flags of the subtraction are derived afterwards, only for committing.
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try
        {
            // Yields the new EIP, using CS as the segment; the call can throw, which is why it
            // sits inside a try.
            currentOffset = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(base, currentOffset, tempValue, signFlag);
        }
        catch (ProcessorException e)
        {
            // Commit the state of the instructions before the faulting jump
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi));
            newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(oldEbx, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(oldEbx)));
            newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int minuend;
            boolean carryFlag;
            boolean parityFlag;
            boolean auxiliaryFlag;
            boolean zeroFlag;
            boolean overflowFlag;

            // These computations mirror the normal path below, so the processor holds the
            // subtraction's complete flags when the fault is raised.
            minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxiliaryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.ebp = newEbp;
            proc.ebx = newEbx;
            proc.eax = newEax;
            // 14 is the offset of the jump within the block: positions shows instructions ending
            // at 7, 9, 11, 14 and 20, so the fifth instruction starts at byte 14, and EIP points
            // at it when the fault is handled.
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        int minuend;
        boolean carryFlag;
        boolean parityFlag;
        boolean auxiliaryFlag;
        boolean zeroFlag;
        boolean overflowFlag;

        minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        // The carry flag uses minuend with the immediate, while parity and zero use only the
        // difference; the auxiliary and overflow flags need all three values.
        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, immediate);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxiliaryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // EIP takes the jump's result: the target when the sign flag is clear, otherwise the
        // address just past the block.
        proc.eip = currentOffset;
        proc.ebp = newEbp;
        proc.ebx = newEbx;
        proc.eax = newEax;
        return x86Count;
    }

    public int  getX86Length()
    {
        return 20;
    }

    public int  getX86Count()
    {
        return 5;
    }

    /**
     * Builds a new 23-entry array on each call; its entries pair index by index with those of
     * getPositions.
     */
    public int[]    getMicrocodes()
    {
        int[] microcodes;

        microcodes = new int[23];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1889962;
        microcodes[3] = 9;
        microcodes[4] = 530;
        microcodes[5] = 257;
        microcodes[6] = 0;
        microcodes[7] = 208;
        microcodes[8] = 155;
        microcodes[9] = 25;
        microcodes[10] = 77;
        microcodes[11] = 15;
        microcodes[12] = 78;
        microcodes[13] = 241;
        microcodes[14] = 168;
        microcodes[15] = 16;
        microcodes[16] = 16;
        microcodes[17] = 257;
        microcodes[18] = 167;
        microcodes[19] = 2;
        microcodes[20] = 255;
        microcodes[21] = 19427;
        microcodes[22] = 422;
        return microcodes;
    }

    /**
     * Each entry is a byte offset within the block, nondecreasing from 7 to 20; the five distinct
     * values are the end offsets of the five instructions, matching getX86Count and getX86Length.
     */
    public int[]    getPositions()
    {
        int[] positions;

        positions = new int[23];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 20;
        return positions;
    }

    /**
     * Puts toString() on the first line, then one line per microcode giving index, colon and
     * value, for example "2: 1889962".
     */
    public String   getDisplayString()
    {
        StringBuilder builder;
        int[] microCodes;

        builder = new StringBuilder();
        builder.append(toString()).append('\n');
        microCodes = getMicrocodes();
        for (int i = 0; i < microCodes.length; i++)
        {
            builder.append(i);
            builder.append(": ");
            builder.append(microCodes[i]);
            builder.append('\n');
        }

        return builder.toString();
    }
}
