/*
 * Executes two x86 instructions as one block. It reads a 32-bit value from the DS segment at ECX +
 * 32, subtracts 0 from it to set the arithmetic flags, and takes a short conditional jump of +33
 * when the result is non-zero. Only flags and EIP are changed, and no general register is written.
 * Each of the two steps that can throw has its own catch block, which sets EIP back to the
 * faulting instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_3323623 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, including both fault paths.
     */
    public int execute(Processor processor)
    {
        int x86count = 2;
        int reg0stack0, reg1stack0;
        int addr0stack0;
        int reg0stack1;
        int reg2stack0;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        addr0stack0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
        // The effective address is ECX plus 32, so ECX = 0x2000 reads from offset 0x2020.
        addr0stack0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0stack0, 32);
        try
        {
            reg0stack0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0stack0);
        }
        catch (ProcessorException e)
        {
            addr0stack0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            addr0stack0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0stack0, 32);
            // The load belongs to the first instruction, so EIP stays at the block start; nothing
            // has been committed yet, so no state needs restoring.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86count;
        }

        int eip_update0;
        int eip_jump0;
        boolean flagZFALL0;

        Segment ss0 = processor.cs;
        eip_update0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        int imm32_signed0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(33);
        reg1stack0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate 0 leaves the loaded value unchanged, so ZF is set exactly when
        // the loaded dword is zero.
        reg0stack1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0stack0, reg1stack0);
        flagZFALL0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0stack1);
        try
        {
            // A zero dword falls through to EIP + 6, and any other value jumps to EIP + 6 + 33;
            // for example, a block at 0x1000 branches to 0x1027.
            eip_jump0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(ss0, eip_update0, imm32_signed0, flagZFALL0);
        }
        catch (ProcessorException e)
        {
            // The subtraction finished before the jump failed, so its flags are computed and
            // committed before the fault is handled.
            reg2stack0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0stack0);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2stack0, reg1stack0);
            boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0stack1);
            boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0stack1, reg1stack0, reg2stack0);
            boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0stack1);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0stack1, reg1stack0, reg2stack0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(flag4);
            processor.setSignFlag(flag3);
            processor.setZeroFlag(flagZFALL0);
            processor.setAuxiliaryCarryFlag(flag2);
            processor.setParityFlag(flag1);
            processor.setCarryFlag(flag0);
            // The first instruction spans bytes 0 to 3, so adding 4 points EIP at the jump that
            // faulted.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86count;
        }

        // reg2stack0 carries the original operand, so the carry, auxiliary and overflow helpers
        // see the operand as well as the difference.
        reg2stack0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0stack0);
        boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2stack0, reg1stack0);

        boolean flag1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0stack1);
        boolean flag2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0stack1, reg1stack0, reg2stack0);
        boolean flag3 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0stack1);
        boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0stack1, reg1stack0, reg2stack0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(flag4);
        processor.setSignFlag(flag3);
        processor.setZeroFlag(flagZFALL0);
        processor.setAuxiliaryCarryFlag(flag2);
        processor.setParityFlag(flag1);
        processor.setCarryFlag(flag0);
        processor.eip = eip_jump0;

        return x86count;
    }

    public int getX86Length()
    {
        // Matches the length given to the EIP update in execute.
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Parallel to getPositions: both arrays hold 14 entries, and each microcode is paired with a
     * byte offset in the block.
     */
    public int[] getMicrocodes()
    {
        return new int[]
            {
                14,
                308,
                3,
                32,
                169,
                168,
                0,
                16,
                167,
                0,
                2,
                8,
                33,
                23
            };
    }

    /**
     * The first ten offsets are 4, the end of the load-and-compare instruction, and the last four
     * are 6, the end of the jump and of the block.
     */
    public int[] getPositions()
    {
        return new int[]
            {
                4,
                4,
                4,
                4,
                4,
                4,
                4,
                4,
                4,
                4,
                6,
                6,
                6,
                6
            };
    }
}
