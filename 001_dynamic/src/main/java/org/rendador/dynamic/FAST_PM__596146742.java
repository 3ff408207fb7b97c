/*
 * Runs two x86 instructions in protected mode as one Java method: it reads a byte from DS at a
 * fixed address, compares it with zero by subtraction, and takes a zero-flag conditional jump.
 * Results stay in locals until they are committed. No general register is written, so only the
 * flags and EIP change. The remaining methods describe the same 13-byte block: parallel 13-entry
 * microcode and position arrays, its length and count, and a printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__596146742 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, including after a fault has been handed to
     * handleProtectedModeException.
     */
    public int  execute(final Processor proc)
    {
        int x86Count = 2;
        Segment base;
        int currentOffset;
        int tempValue;

        base = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        currentOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889566);
        try
        {
            // A fault here comes from the first instruction, so EIP is left at the block start
            // (offset 0) and no flags are committed.
            tempValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(base, currentOffset);
        }
        catch (ProcessorException e0)
        {
            currentOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889566);
            proc.eip += 0;
            proc.handleProtectedModeException(e0);
            return x86Count;
        }
        int loadedByte;

        loadedByte = tempValue;
        base = proc.cs;
        // The fall-through EIP is the block start plus 13 bytes; it and the displacement 259 are
        // passed to the jump.
        currentOffset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 13);
        tempValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(259);
        int difference;
        int immediate;
        int minuend;
        boolean zeroFlag;

        // Subtracting the immediate 0 leaves the byte unchanged. For example, a byte of 0 gives a
        // difference of 0, so zeroFlag is true and the jump is taken. immediate is assigned inline
        // so the flag helpers can reuse it.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedByte, immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0));
        // Only the zero flag is needed by the jump, so the other five flags are computed after it.
        zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        try
        {
            currentOffset = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(base, currentOffset, tempValue, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // Commit the flags of the compare before the faulting jump
            boolean carryFlag;
            boolean parityFlag;
            boolean auxiliaryFlag;
            boolean signFlag;
            boolean overflowFlag;

            carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            // minuend is first assigned inside this argument list, so this call must stay ahead of
            // the overflow-flag call that reads it.
            auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
            signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxiliaryFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            // 7 is where the jump starts: positions gives end offsets 7 and 13, so the compare
            // occupies bytes 0 to 6, and EIP is moved to the jump before the fault is handled.
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carryFlag;
        boolean overflowFlag;
        boolean parityFlag;
        boolean auxiliaryFlag;
        boolean signFlag;

        carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // Same order as on the fault path: minuend is set within the auxiliary-flag call before
        // the overflow flag reads it.
        auxiliaryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
        signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, immediate, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxiliaryFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // EIP is set only after all flags are written, to the jump's result: the target if
        // zeroFlag held, otherwise the address just past the block.
        proc.eip = currentOffset;
        return x86Count;
    }

    public int  getX86Length()
    {
        return 13;
    }

    public int  getX86Count()
    {
        return 2;
    }

    /**
     * Builds a new 13-entry array on each call, read index by index together with getPositions.
     */
    public int[]    getMicrocodes()
    {
        int[] microcodes;

        microcodes = new int[13];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1889566;
        microcodes[3] = 22;
        microcodes[4] = 26;
        microcodes[5] = 0;
        microcodes[6] = 16;
        microcodes[7] = 44;
        microcodes[8] = 0;
        microcodes[9] = 2;
        microcodes[10] = 255;
        microcodes[11] = 259;
        microcodes[12] = 417;
        return microcodes;
    }

    /**
     * Nine entries hold offset 7 and four hold 13, so the first instruction's microcodes end at
     * byte 7 and the jump's at byte 13, the value getX86Length returns.
     */
    public int[]    getPositions()
    {
        int[] positions;

        positions = new int[13];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        return positions;
    }

    /**
     * Formats toString() followed by one "index: value" line per microcode, for example "11: 259".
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
