/*
 * Runs three x86 instructions, 11 bytes in all, as one block against a Processor. It reads a word
 * through the DS segment and places it into the DX part of EDX. It then reads a byte, ANDs it with
 * 1 to get the zero flag, and chooses the next EIP with a conditional jump. Results stay in locals
 * and reach the processor only at the end. Each catch path writes back only the state of the
 * instructions that finished before the fault, moves eip past them, and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1511593560
        extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, matching getX86Count, whether the block completes or a fault is
     * handled.
     */
    public int execute(Processor processor)
    {
        int temp_0, temp_1, temp_2, temp_3, temp_4, temp_5, temp_7, temp_8, temp_9, temp_10;
        boolean temp_b0, temp_b1, temp_b2, temp_b3, temp_b4, temp_b5, temp_b6, temp_b7, temp_b10;
        Segment temp_s0;

        // The effective address starts from zero plus the immediate 74 and is then masked to 16
        // bits.
        temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 74);
        temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_0);
        temp_s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        try
        {
            temp_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_s0, temp_0);
        }
        catch (ProcessorException e)
        {
            // The first instruction faulted, so nothing has finished and eip is left at the block
            // start (+0). The recomputed address is not used.
            temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 74);
            temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_0);

            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 3;
        }

        // The loaded word is kept in temp_1 because it is needed for the DX store on both the
        // fault path and the normal path.
        temp_1 = temp_0;
        // The second address starts from the MEM_RESET value, not from the first address.
        temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(temp_2, 5506);
        temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_2);
        temp_s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        try
        {
            temp_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(temp_s0, temp_2);
        }
        catch (ProcessorException e)
        {
            // commit the completed instruction before raising the fault
            temp_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, temp_1);
            // The DX write happens here because the first instruction finished before this byte
            // load faulted; the 4 added to eip is where the second instruction begins.
            temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(temp_2, 5506);
            temp_2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(temp_2);

            processor.edx = temp_3;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 3;
        }

        // The DX result is only computed here; processor.edx is not written until the jump has
        // resolved.
        temp_3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, temp_1);

        temp_s0 = processor.cs;
        // temp_4 is eip advanced by the whole block length (11), and the jump resolves against it
        // with displacement -47.
        temp_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 11);
        temp_5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-47);

        temp_7 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Only the zero flag is needed before the jump because the jump is conditional on it; the
        // other flags are derived afterwards.
        temp_8 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(temp_2, temp_7);
        temp_b0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(temp_8);

        try
        {
            temp_9 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(temp_s0, temp_4, temp_5, temp_b0);
        }
        catch (ProcessorException e)
        {
            // commit the register and flag state reached so far before raising the fault
            temp_10 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(processor.edx, temp_1);
            temp_b1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            temp_b2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_8);
            temp_b3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_8);
            temp_b4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(temp_b4);
            processor.setSignFlag(temp_b3);
            processor.setZeroFlag(temp_b0);
            processor.setParityFlag(temp_b2);
            processor.setCarryFlag(temp_b1);
            processor.edx = temp_10;
            // Two instructions have finished (9 bytes), so the AND's flags and the DX value are
            // committed along with the eip advance.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return 3;
        }

        temp_b5 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        temp_b6 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(temp_8);
        temp_b7 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(temp_8);
        temp_b10 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // The flags, eip and edx are written only after the jump call returns without throwing.
        processor.setOverflowFlag(temp_b10);
        processor.setSignFlag(temp_b7);
        processor.setZeroFlag(temp_b0);
        processor.setParityFlag(temp_b6);
        processor.setCarryFlag(temp_b5);
        // On success eip is replaced outright by the jump's result rather than incremented.
        processor.eip = temp_9;
        processor.edx = temp_3;
        return 3;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Has 21 entries, one per entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0xe,
            0x31,
            0x4a,
            0x1,
            0x9,
            0x2a,
            0x0,
            0xe,
            0x31,
            0x1582,
            0x1,
            0x16,
            0x1a,
            0x1,
            0x39,
            0x27,
            0x0,
            0x2,
            0x8,
            0xffffffd1,
            0x17,

        };
    }

    /**
     * The values never decrease, and their distinct values 4, 9 and 11 mark where each of the
     * three instructions ends. The last equals getX86Length, and the other two equal the eip
     * advances used in the fault paths.
     */
    public int[] getPositions()
    {
        return new int[]{
            0x4,
            0x4,
            0x4,
            0x4,
            0x4,
            0x4,
            0x4,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0x9,
            0xb,
            0xb,
            0xb,
            0xb,

        };
    }

    /**
     * append(int) prints in signed decimal, so an entry above 0x7fffffff is listed as a negative
     * number.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
