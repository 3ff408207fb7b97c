/*
 * Runs two guest instructions in one call. It reads a byte from the data segment at esi plus 0x69,
 * masks it with the constant -112 only to produce flags, and then jumps on the zero flag. The
 * table methods report the block's length, instruction count, microcodes and byte positions, and
 * execute walks the same steps with ProtectedModeUCodeStaticMethods. Flags are staged in locals
 * and written to the Processor at the end of the normal path or the jump-fault path. A fault in
 * the memory read returns without writing any state.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__976822958
    extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
         // The block is six bytes in total, and the same 6 is passed to the eip update in execute.
         return 6;
    }
    public int getX86Count()
    {
         return 2;
    }
    public int[] getMicrocodes()
    {
        return new int[] {
            0x0000000E,
            0x00000139,
            0x00000003,
            0x00000069,
            0x00000016,
            0x0000001A,
            0xFFFFFF90,
            0x00000039,
            0x00000027,
            0x00000000,
            0x00000002,
            0x00000008,
            0x00000062,
            0x00000017
        };
    }

    public int[] getPositions()
    {
        // There are fourteen entries, one per microcode. The first ten share offset 4, which is
        // also the eip advance when the jump faults, and the last four share 6, the block's end.
        return new int[] {
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000004,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000006
        };
    }

    public int execute(Processor processor)
    {
        Segment ds_sr_operand__ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The effective address is 0 plus esi plus 0x69, so for esi = 0x100 it comes to 0x169.
        int addr0_result__ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 0x69);
        int reg0_reg0_result1__;
        try
        {
            // The byte read runs before any other work, so if it faults no flag or register has
            // been touched yet.
            reg0_reg0_result1__ = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds_sr_operand__, addr0_result__);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(0, processor.esi), 0x69);
            // The first instruction did not complete, so eip stays at the block start when the
            // fault is handled.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 2;
        }

        Segment cs_sr_operand__ = processor.cs;
        int eip_operand__ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);
        // 98 is the jump displacement, which is separate from the mask operand -112 on the next
        // line.
        int reg0_reg0_result__ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(98);
        // The masked value goes only to flag helpers and is never stored in a register. Example: a
        // loaded byte of 0x10 masked with -112 (0xFFFFFF90) gives 0x10, so the zero flag helper
        // gets a non-zero value.
        int reg0_reg0_result2__ = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_reg0_result1__, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112));
        boolean zflag_zflag_result__ = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_reg0_result2__);
        int eip_result__;
        try
        {
            eip_result__ = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_sr_operand__, eip_operand__, reg0_reg0_result__, zflag_zflag_result__);
        }
        catch (ProcessorException e)
        {
            // Carry and overflow come from helpers that take no arguments, so they do not depend
            // on the data. No auxiliary-carry flag is written in this block, unlike the
            // subtraction blocks.
            boolean cflag_cflag_result__ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_reg0_result2__);
            boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_reg0_result2__);
            boolean oflag_oflag_result__ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The memory-address state is reset after the flags are computed and before the
            // processor is updated, on both the jump-fault and the success path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_oflag_result__);
            processor.setSignFlag(sflag_sflag_result__);
            processor.setZeroFlag(zflag_zflag_result__);
            processor.setParityFlag(pflag_pflag_result__);
            processor.setCarryFlag(cflag_cflag_result__);
            // eip moves past only the 4-byte first instruction, so the handled fault points at the
            // jump.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 2;
        }

        boolean cflag_cflag_result__ = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_reg0_result2__);
        boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_reg0_result2__);
        boolean oflag_oflag_result__ = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_oflag_result__);
        processor.setSignFlag(sflag_sflag_result__);
        processor.setZeroFlag(zflag_zflag_result__);
        processor.setParityFlag(pflag_pflag_result__);
        processor.setCarryFlag(cflag_cflag_result__);
        // On success eip takes the jump result, which already includes the 6-byte advance.
        processor.eip = eip_result__;
        return 2;
    }
}
