/*
 * Runs a fixed three-step sequence against the processor in protected mode. It reads a 32-bit
 * value from the DS segment at a fixed immediate offset into a local EBP copy, passes that value
 * twice into the AND helper to get the result flags, and then resolves a short conditional jump on
 * the zero flag. Register and flag results stay in locals and are written to cpu only after each
 * step that can fault has finished, so each fault handler commits just the state completed before
 * its step. getX86Length and getX86Count return the same 10 and 3 that execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1726760601 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return in execute yields this value, including both fault paths, and it equals
        // getX86Count.
        int nextAddress = 3;
        Segment vds0 = (ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds));
        int addr0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228656));
        int reg0;
        try
        {
            // This is the first step with a handler, and nothing has been written to cpu before
            // it.
            reg0 = (ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(vds0, addr0));
        }
        catch (ProcessorException e)
        {
            // A failed load has committed no register or flag, so eip stays at the block start
            // (adds 0) before the processor handles the exception.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228656);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextAddress;
        }
        // EBP is kept local; cpu.ebp is assigned only on the success path or after the jump step
        // fails.
        int ebp = (ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0));
        Segment cs = cpu.cs;
        // The jump is measured from eip advanced by the full block length of 10, not from the
        // current eip.
        int modEip = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10));
        int ib = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77));
        // Both operands come from the same ebp value, so the flags reflect that value tested
        // against itself.
        int reg1 = (ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
        boolean zflag = (ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg1));
        int targetEip;
        try
        {
            targetEip = (ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, modEip, ib, zflag));
        }
        catch (ProcessorException e)
        {
            // If the jump step throws, the earlier work is already complete, so flags and ebp are
            // committed and eip moves by 8, a value that also appears in getPositions.
            boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
            boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg1));
            boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg1));
            boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebp = ebp;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return nextAddress;
        }
        // Carry and overflow take no operands, while parity and sign are derived from reg1, the
        // AND result.
        boolean cflag = (ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32());
        boolean pflag = (ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg1));
        boolean sflag = (ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg1));
        boolean oflag = (ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the jump helper's result rather than incremented.
        cpu.eip = targetEip;
        cpu.ebp = ebp;
        return nextAddress;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Fourteen entries, the same count as getPositions.
        int[] array = new int[14];
        array[0] = 14; array[1] = 229; array[2] = 432; array[3] = 169; array[4] = 257; array[5] = 0; array[6] = 241; array[7] = 271; array[8] = 57; array[9] = 191; array[10] = 2; array[11] = 8; array[12] = 77; array[13] = 45;
        return array;
    }

    public int[] getPositions()
    {
        // Values never decrease and the last equals getX86Length (10); index i lines up with
        // getMicrocodes index i.
        int[] array = new int[14];
        array[0] = 6; array[1] = 6; array[2] = 6; array[3] = 6; array[4] = 6; array[5] = 6; array[6] = 8; array[7] = 8; array[8] = 8; array[9] = 8; array[10] = 10; array[11] = 10; array[12] = 10; array[13] = 10;
        return array;
    }
}
