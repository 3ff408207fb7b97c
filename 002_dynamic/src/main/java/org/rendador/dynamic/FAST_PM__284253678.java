/*
 * Runs three protected-mode x86 instructions, 8 bytes in all, as one block. It loads a DWORD from
 * DS:[ebx+20] into eax, subtracts the DWORD at DS:[ebx+56] to set the flags, and then takes a
 * short conditional jump. execute keeps results in locals and writes eax, the flags and eip to the
 * Processor only at the end, or when a step throws. Each catch writes back the state of the
 * instructions already finished, moves eip to the start of the faulting instruction, and passes
 * the exception to handleProtectedModeException. getMicrocodes and getPositions describe the same
 * steps as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__284253678 extends ProtectedModeTemplateBlock
{
    // Loads the DWORD at [ebx+20] into eax, compares it with the DWORD at [ebx+56] and jumps if greater.
    public int execute(Processor processor)
    {
        Segment ds;
        Segment T00;
        Segment T01;
        int T10;
        int T11;
        int ret;
        int reg1;

        ds = processor.ds;
        T00 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        T10 = processor.ebx;
        // The address starts from a base of 0, then adds ebx and the displacement 20.
        T11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, T10), 20);

        try
        {
            ret = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(T00, T11);
        }
        catch (ProcessorException p)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, T10), 20);
            // The first instruction faulted, so eip stays at the block's start and nothing else is
            // written back.
            processor.eip += 0;
            processor.handleProtectedModeException(p);
            return 3;
        }

        T00 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // MEM_RESET supplies the base before ebx and 56 are added, so the address is ebx+56.
        T11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), T10), 56);

        try
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(T00, T11);
        }
        catch (ProcessorException p)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ret);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), T10), 56);
            // The 3-byte load has finished, so its eax value is written and eip moves to the
            // second instruction's offset.
            processor.eax = eax;
            processor.eip += 3;
            processor.handleProtectedModeException(p);
            return 3;
        }

        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ret);
        T01 = processor.cs;
        // The jump is computed from eip plus the block length of 8, so a branch is relative to the
        // end of the block.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 8);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(80);
        int loaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, reg1);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // reg2 keeps the minuend that went into the subtraction; the overflow and carry steps need
        // it alongside reg1 and the difference.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        int target;

        try
        {
            // Uses the usual JG rule: ZF clear and SF equal to OF.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(T01, eip, immediate, zflag, sflag, oflag);
        }
        catch (ProcessorException p)
        {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax;
            // Both earlier instructions are complete here, including all six flags, so eip points
            // at the jump at offset 6.
            processor.eip += 6;
            processor.handleProtectedModeException(p);
            return 3;
        }

        // The jump does not read carry, parity or auxiliary carry, so these are computed only
        // after it succeeds.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // target comes from the JG step and is either the branch address or the fall-through
        // address.
        processor.eip = target;
        processor.eax = eax;
        // Every path returns 3, the same as getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        // This is 3 + 3 + 2 bytes, the offsets seen in getPositions.
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] ret =
        {
            14, 310, 3, 20, 169, 155, 0, 152, 14, 310, 3, 56, 215, 16, 167, 0, 2, 8, 80, 138
        };
        return ret;
    }

    public int[] getPositions()
    {
        // Entry i gives the end offset of the x86 instruction that microcode i belongs to: seven
        // entries at 3, nine at 6 and four at 8.
        int[] ret =
        {
            3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 8, 8
        };
        return ret;
    }

}
