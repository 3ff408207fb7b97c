/*
 * Runs a fixed six-instruction x86 sequence in one call. It adds 80 to EAX, copies ESI into EDX,
 * XORs EBX with itself and decrements ESI. It then ANDs EDX with itself only to set flags, and
 * takes a short conditional jump of -45 when the zero flag is clear. Every result is held in
 * locals and written to the Processor only after the jump target has been computed, so the
 * processor is unchanged until one of the two exit paths commits. The getter methods give the
 * block's byte length, instruction count and paired microcode and offset tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_332178770 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6, the number of guest instructions retired, on both the normal path and the fault
     * path.
     */
    public int execute(Processor processor)
    {
        int x86count = 6;
        int reg0stack0, reg1stack0;
        int reg0stack1, reg1stack1;

        reg0stack0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        reg1stack0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80);
        int eax_store0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0stack0, reg1stack0));
        // ESI is read once, and both the copy into EDX and the decrement start from this original
        // value, so EDX receives ESI before it is decremented.
        int esi = processor.esi;
        int edx_store0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
        int ebx = processor.ebx;
        reg0stack1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1stack1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // XOR of a value with itself yields 0, so EBX ends as zero whatever it held.
        int ebx_store0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0stack1, reg1stack1));
        int reg0stack2 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi));
        int esi_store0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0stack2);

        Segment ss0 = processor.cs;
        // Address just past the 12-byte block, used as the base for the relative jump; with EIP
        // 0x1000 this is 0x100C.
        int eip_update0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int imm32_signed0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-45);
        int reg0stack3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_store0);
        int reg1stack3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_store0);
        // Both operands are the new EDX, so the AND returns EDX unchanged and only its flags
        // matter: an original ESI of 0 gives 0 and sets ZF, and any other ESI clears it.
        int reg0stack4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0stack3, reg1stack3);
        boolean flagZFALL0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0stack4);
        int eip_jump0;
        try
        {
            // With ZF clear the target is the block end plus -45, for example 0x100C - 45 =
            // 0x0FDF; with ZF set the code falls through to 0x100C.
            eip_jump0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(ss0, eip_update0, imm32_signed0, flagZFALL0);
        }
        catch (ProcessorException e)
        {
            // No register has been written back yet, so reloading EAX and EBX from the processor
            // reproduces the same results as before the fault.
            reg0stack0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
            reg1stack0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(80);
            eax_store0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0stack0, reg1stack0));
            reg0stack1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
            reg1stack1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
            ebx_store0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0stack1, reg1stack1));
            esi_store0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0stack2);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0stack4);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0stack2);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0stack4);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            processor.setSignFlag(flag3);
            processor.setZeroFlag(flagZFALL0);
            processor.setAuxiliaryCarryFlag(flag2);
            processor.setParityFlag(flag1);
            processor.setCarryFlag(flag0);
            processor.esi = esi_store0;
            processor.ebx = ebx_store0;
            processor.edx = edx_store0;
            processor.eax = eax_store0;
            // The block is 12 bytes and the short jump takes its last 2, so adding 10 leaves EIP
            // on the faulting jump before the exception is handled.
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return x86count;
        }
        // Stored flags come from the AND, except AF, which is derived from the decrement result;
        // flags of the ADD and XOR are never stored.
        boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0stack4);
        boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0stack2);
        boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0stack4);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        processor.setSignFlag(flag3);
        processor.setZeroFlag(flagZFALL0);
        processor.setAuxiliaryCarryFlag(flag2);
        processor.setParityFlag(flag1);
        processor.setCarryFlag(flag0);
        processor.eip = eip_jump0;

        // Registers are committed last, after every step that can throw has completed.
        processor.esi = esi_store0;
        processor.ebx = ebx_store0;
        processor.edx = edx_store0;
        processor.eax = eax_store0;
        return x86count;
    }

    /**
     * Must agree with the length passed to the EIP update in execute.
     */
    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * Pairs index by index with getPositions: both arrays hold 25 entries, and each microcode is
     * matched with a byte offset in the block.
     */
    public int[] getMicrocodes()
    {
        return new int[]
            {
                199,
                222,
                41,
                200,
                191,
                204,
                209,
                152,
                168,
                80,
                20,
                155,
                202,
                204,
                77,
                207,
                642,
                220,
                217,
                57,
                191,
                2,
                8,
                -45,
                23
            };
    }

    /**
     * Offsets never decrease and end at 12, equal to getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]
            {
                2,
                2,
                2,
                2,
                2,
                4,
                4,
                7,
                7,
                7,
                7,
                7,
                7,
                8,
                8,
                8,
                8,
                10,
                10,
                10,
                10,
                12,
                12,
                12,
                12
            };
    }
}
