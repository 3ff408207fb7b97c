/*
 * Runs three x86 instructions in protected mode as one block. It loads a dword from DS at ECX into
 * EAX, loads the dword at EAX+4, subtracts that from EDX to set flags, then takes an 8-bit
 * relative jump when the signed greater-than condition holds. Unlike 16-bit addressing, these
 * addresses are not masked. State is kept in locals and committed to the processor either at the
 * end or in the handler of the faulting step, with eip moved to that instruction's start (byte 0,
 * 2 or 5).
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__411430965 extends ProtectedModeTemplateBlock
{

    public int execute(final Processor processor)
    {
        final int x86Count = 3;
        // On a fault, each handler commits the state reached so far before passing the exception on
        Segment ds = processor.ds;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
        int pointer;
        try
        {
            pointer = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, processor.ecx);
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // EAX is assigned from the loaded pointer inside the address expression, so the second
        // load reads at pointer+4; for example pointer 0x1000 reads from 0x1004.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer)), 4);
        int value;
        try
        {
            value = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment, address);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 4);
            processor.eax = eax;
            // The first instruction completed before this fault, so EAX is committed and eip moves
            // to byte 2.
            processor.eip += 2;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment cs = processor.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        // When the jump is taken, the target is nextEip plus 17.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        // The subtraction only sets flags; EDX itself is never written back.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, value);
        // Zero, sign and overflow are computed before the jump because the greater-than test needs
        // them. For example, EDX 5 and value 3 give difference 2, ZF false and SF equal to OF, so
        // the jump is taken.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int original;
        // original holds EDX before the subtraction, which the overflow, carry and auxiliary-carry
        // calculations need alongside the difference.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, value, original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx));
        int targetEip;
        try
        {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        }
        catch (ProcessorException pe)
        {
            // The compare completed before the jump faulted, so all six flags are still computed
            // and committed, with eip at byte 5, where the jump starts.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, value);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, value, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.eax = eax;
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Carry, parity and auxiliary carry play no part in the jump decision, so they are
        // computed only after the jump succeeds.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, value);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, value, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        processor.eip = targetEip;
        processor.eax = eax;
        return x86Count;
    }


    /**
     * Seven bytes, matching the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {14, 308, 169, 155, 0, 220, 14, 307, 3, 4, 215, 16, 167, 0, 2, 8, 17, 138};
    }

    /**
     * Runs parallel to getMicrocodes, with 18 entries each. Each value is the end offset of the
     * instruction owning that microcode, matching the boundaries at 2, 5 and 7 that execute uses.
     */
    public int[] getPositions()
    {
        return new int[] {2,2,2,2,2,5,5,5,5,5,5,5,5,5,7,7,7,7};
    }

}
