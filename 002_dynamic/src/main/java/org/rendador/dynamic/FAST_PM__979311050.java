/*
 * Runs two guest instructions at once. It loads a doubleword from the data segment at edx plus 4,
 * subtracts it from edi purely to set flags, and then jumps on the zero flag. Like the sibling
 * blocks, it exposes length, count, microcode and position tables and an execute method that calls
 * ProtectedModeUCodeStaticMethods step by step. The memory read comes first because it can fault
 * before anything is committed. If the later jump faults, the flags are written and eip is moved
 * to the jump before the processor handles the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__979311050
    extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
         // The block is five bytes, and execute uses the same 5 for the eip update.
         return 5;
    }
    public int getX86Count()
    {
         return 2;
    }
    public int[] getMicrocodes()
    {
        return new int[] {
            0x000000D0,
            0x0000000E,
            0x00000135,
            0x00000003,
            0x00000004,
            0x000000D7,
            0x00000010,
            0x000000A7,
            0x00000000,
            0x00000002,
            0x00000008,
            0x00000031,
            0x00000017
        };
    }

    public int[] getPositions()
    {
        // There is one offset per microcode. The first nine hold 3, the length of the first
        // instruction and the eip advance on the jump-fault path. The last four hold 5, the full
        // block length.
        return new int[] {
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000005,
            0x00000005,
            0x00000005,
            0x00000005
        };
    }

    public int execute(Processor processor)
    {
        Segment ds_sr_operand__ = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is edx plus 4, so with edx = 0x2000 the dword is read from offset 0x2004 of
        // ds.
        int addr0_result__ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, processor.edx), 0x04);
        int reg1_reg1_result__;
        try
        {
            // reg1 holds the memory operand for the rest of the method. It is the subtrahend and
            // is passed to every flag helper that needs the second operand.
            reg1_reg1_result__ = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ds_sr_operand__, addr0_result__);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, processor.edx), 0x04);
            // A failed read means no instruction finished, so eip is left at the block start and
            // nothing else is written.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 2;
        }

        Segment cs_sr_operand__ = processor.cs;
        int eip_operand__ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 5);
        // 49 is the jump displacement and is not part of the comparison.
        int reg0_reg0_result__ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(49);
        int reg0_reg0_result1__ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        // The difference is never written back to edi. Example: edi = 8 and a loaded value of 8
        // give 0, so the zero flag helper receives 0, while edi = 9 would give 1.
        int reg0_reg0_result2__ = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_reg0_result1__, reg1_reg1_result__);
        boolean zflag_zflag_result__ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        int eip_result__;
        try
        {
            // Only the zero flag decides the jump, so the remaining flags are deferred until after
            // this call returns or throws.
            eip_result__ = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_sr_operand__, eip_operand__, reg0_reg0_result__, zflag_zflag_result__);
        }
        catch (ProcessorException e)
        {
            int reg2_reg2_result__;
            // reg2 is assigned inside the carry call's argument list, so it is set before the
            // auxiliary and overflow helpers read it on the next lines. It is computed from the
            // edi value, not from the difference.
            boolean cflag_cflag_result__ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg2_result__ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg0_result1__), reg1_reg1_result__);
            boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
            boolean aflag_aflag_result__ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
            boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
            boolean oflag_oflag_result__ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_oflag_result__);
            processor.setSignFlag(sflag_sflag_result__);
            processor.setZeroFlag(zflag_zflag_result__);
            processor.setAuxiliaryCarryFlag(aflag_aflag_result__);
            processor.setParityFlag(pflag_pflag_result__);
            processor.setCarryFlag(cflag_cflag_result__);
            // eip advances by the 3-byte first instruction so the fault is raised at the jump. The
            // flags are committed first because the comparison has completed.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 2;
        }

        int reg2_reg2_result__;
        // The success path repeats the fault path's flag work line for line, so a change to one
        // must be mirrored in the other.
        boolean cflag_cflag_result__ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_reg2_result__ = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_reg0_result1__), reg1_reg1_result__);
        boolean pflag_pflag_result__ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        boolean aflag_aflag_result__ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
        boolean sflag_sflag_result__ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_reg0_result2__);
        boolean oflag_oflag_result__ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_reg0_result2__, reg1_reg1_result__, reg2_reg2_result__);
        // The memory-address state is reset after every flag helper has run and before the
        // processor is updated.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_oflag_result__);
        processor.setSignFlag(sflag_sflag_result__);
        processor.setZeroFlag(zflag_zflag_result__);
        processor.setAuxiliaryCarryFlag(aflag_aflag_result__);
        processor.setParityFlag(pflag_pflag_result__);
        processor.setCarryFlag(cflag_cflag_result__);
        // eip takes the jump's result, which already contains the 5-byte advance, instead of being
        // incremented.
        processor.eip = eip_result__;
        return 2;
    }
}
