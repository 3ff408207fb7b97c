/*
 * Runs seven x86 instructions, 26 bytes in all, as one block. It reads a word through DS, copies
 * EDI to EAX, and sign-extends the word into EBP. It then subtracts 11 from EBP, copies EBX to ESI
 * and sets SI to 40, and finally takes a jump conditional on the subtraction's sign flag. As in
 * the other blocks, new values stay in locals until the jump resolves. A fault writes back only
 * the completed instructions, advances eip to the faulting one, and returns 7 after
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1512389703
        extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int temp_0, temp_1, temp_2, temp_3, temp_4, temp_5, temp_6, temp_7, temp_8, temp_9, temp_10, temp_11, temp_12, temp_13, temp_14, temp_15, temp_16, temp_17;
        boolean temp_b0, temp_b1, temp_b2, temp_b3, temp_b4, temp_b5, temp_b10, temp_b11, temp_b12, temp_b13, temp_b14;
        Segment temp_s0;

        // The immediate address 1889962 is used with no 16-bit mask.
        temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        temp_s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        try
        {
            temp_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(temp_s0, temp_0);
        }
        catch (ProcessorException e)
        {
            temp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);

            // A fault on the first load leaves eip at the block start, since no instruction has
            // finished.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // temp_1 keeps the loaded word, because temp_0 is not used again and the sign-extension
        // reads temp_1.
        temp_1 = temp_0;
        temp_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        temp_3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_2);

        // After sign extension, a word of 0xFFFF gives 0xFFFFFFFF (-1), and 0x7FFF stays 32767.
        temp_2 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(temp_1);
        temp_4 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_2);
        // temp_4 is EBP's value before the subtraction; it is kept as the minuend that the carry,
        // auxiliary and overflow flag calls need.
        temp_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(temp_4);
        temp_13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        // temp_14 is the difference: a loaded word of 5 gives 5 - 11 = -6. Its sign flag is then
        // set, so the sign-conditioned jump is not taken.
        temp_14 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_4, temp_13);
        temp_15 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_14);
        temp_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        temp_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_2);
        temp_16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(40);
        // ESI first receives EBX and then has its low 16 bits replaced by 40: EBX 0x12345678 gives
        // ESI 0x12340028.
        temp_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(temp_2, temp_16);

        temp_s0 = processor.cs;
        // The block's fall-through address is eip plus 26.
        temp_5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 26);
        temp_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1832);

        // Only the sign flag is computed before the jump, because the jump's condition depends
        // only on it.
        temp_b0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_14);
        try
        {
            temp_7 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(temp_s0, temp_5, temp_6, temp_b0);
        }
        catch (ProcessorException e)
        {
            // commit the register and flag state reached so far before raising the fault
            temp_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
            temp_9 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_8);
            temp_11 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp_14);
            temp_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
            temp_8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(temp_8);
            temp_17 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(40);
            temp_8 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(temp_8, temp_17);
            // The subtraction finished before the jump faulted, so all its flags are rebuilt here
            // and committed with EAX, EBP and ESI.
            temp_10 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_4);
            temp_b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_10, temp_13);
            temp_b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_14);
            temp_b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_14, temp_13, temp_10);
            temp_b4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_14);
            temp_b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_14, temp_13, temp_10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(temp_b5);
            processor.setSignFlag(temp_b0);
            processor.setZeroFlag(temp_b4);
            processor.setAuxiliaryCarryFlag(temp_b3);
            processor.setParityFlag(temp_b2);
            processor.setCarryFlag(temp_b1);
            processor.esi = temp_8;
            processor.ebp = temp_11;
            processor.eax = temp_9;
            // Six instructions have finished, and the jump starts 20 bytes into the block.
            processor.eip += 20;
            processor.handleProtectedModeException(e);
            return 7;
        }

        // On the normal path the remaining subtraction flags are computed only once the jump has
        // succeeded.
        temp_12 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_4);
        temp_b10 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_12, temp_13);
        temp_b11 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_14);
        temp_b12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_14, temp_13, temp_12);
        temp_b13 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_14);
        temp_b14 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_14, temp_13, temp_12);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(temp_b14);
        processor.setSignFlag(temp_b0);
        processor.setZeroFlag(temp_b13);
        processor.setAuxiliaryCarryFlag(temp_b12);
        processor.setParityFlag(temp_b11);
        processor.setCarryFlag(temp_b10);
        // eip takes the jump's result, and the three register results are written back after it.
        processor.eip = temp_7;
        processor.esi = temp_2;
        processor.ebp = temp_15;
        processor.eax = temp_3;
        return 7;
    }

    public int getX86Length()
    {
        return 26;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * Has 28 entries, one per entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0xe,
            0xe5,
            0x1cd6aa,
            0x9,
            0x212,
            0x101,
            0x0,
            0xd0,
            0x9b,
            0x30,
            0x4d,
            0x28,
            0x4e,
            0xc7,
            0xcf,
            0xd,
            0x28,
            0x28,
            0xf1,
            0xa8,
            0xb,
            0x10,
            0x101,
            0xa7,
            0x2,
            0xff,
            0x728,
            0x1a6,

        };
    }

    /**
     * Its seven distinct values (7, 9, 11, 13, 17, 20, 26) match getX86Count. The last equals
     * getX86Length, and 20 is the eip advance used when the jump faults.
     */
    public int[] getPositions()
    {
        return new int[]{
            0x7,
            0x7,
            0x7,
            0x7,
            0x7,
            0x7,
            0x7,
            0x9,
            0x9,
            0xb,
            0xb,
            0xb,
            0xb,
            0xd,
            0xd,
            0x11,
            0x11,
            0x11,
            0x14,
            0x14,
            0x14,
            0x14,
            0x14,
            0x14,
            0x1a,
            0x1a,
            0x1a,
            0x1a,

        };
    }

    /**
     * The output has one line from toString, followed by one line per microcode showing its index
     * and its signed decimal value.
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
