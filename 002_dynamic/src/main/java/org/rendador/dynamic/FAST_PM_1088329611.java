/*
 * Runs a three-step block: it adds one to ecx, subtracts a dword loaded from ds:[edi+26] from the
 * new ecx, and hands the displacement -17 and the resulting zero, sign and overflow flags to a
 * conditional-jump helper that yields the next eip. The memory read is executed first, but each
 * catch commits exactly the work of the guest steps before the failing one, moves eip to that step
 * and passes the exception to the processor. On success the increment's own flags are never
 * computed, since the subtract sets all six flags that the increment path would write.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1088329611 extends ProtectedModeTemplateBlock
{
    public int execute (Processor processor)
    {
        // Three guest instructions, matching getX86Count.
        int blockLength = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi (0, processor.edi);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (addr0, 26);
        int reg1;
        try
        {
            // reg1 is assigned only here, and a fault returns before any later use of it, so the
            // subtract always sees a loaded value.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 (seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The read runs ahead of the increment, yet this catch still commits the increment and
            // puts eip 1 byte in, the offset getPositions gives the microcodes after the first
            // four, so the state matches an increment that has already completed.
            int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            // Each flag helper gets its own reload and increment from processor.ecx, which is
            // still unchanged at this point, so all five flags see the same incremented value.
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0 (reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0 (reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0 (reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0 (reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0 (reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi (0, processor.edi);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (addr0, 26);
            processor.setOverflowFlag (overflowFlag);
            processor.setSignFlag (signFlag);
            processor.setZeroFlag (zeroFlag);
            processor.setAuxiliaryCarryFlag (auxCarryFlag);
            processor.setParityFlag (parityFlag);
            // Carry is not set on this path, so it keeps whatever value the processor had before
            // the block.
            processor.ecx = ecx;
            processor.eip += 1;
            processor.handleProtectedModeException (e);
            return blockLength;
        }

        // The increment is held in the local ecx and written to processor.ecx only at the end or
        // in a catch, so the processor register stays unchanged while later steps run.
        int reg0a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (processor.ecx);
        reg0a = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0 (reg0a);
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (reg0a);
        Segment seg0a = processor.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (processor.eip, 6);
        int reg0b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (-17);
        int reg0c = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx (ecx);
        int aluBits = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1 (reg0c, reg1);
        // Zero, sign and overflow are computed before the jump because the jump helper takes them
        // as arguments; carry, parity and auxiliary carry are left until after it.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0 (aluBits);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0 (aluBits);
        // reg2a keeps the value taken from the incremented ecx, which the overflow, carry and
        // auxiliary carry helpers all take alongside reg1.
        int reg2a = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0 (reg0c);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (aluBits, reg1, reg2a);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag (seg0a, eip, reg0b, zeroFlag, signFlag, overflowFlag);
        }
        catch (ProcessorException e)
        {
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (reg2a, reg1);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (aluBits);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (aluBits, reg1, reg2a);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
            processor.setOverflowFlag (overflowFlag);
            processor.setSignFlag (signFlag);
            processor.setZeroFlag (zeroFlag);
            processor.setAuxiliaryCarryFlag (auxCarryFlag);
            processor.setParityFlag (parityFlag);
            processor.setCarryFlag (carryFlag);
            processor.ecx = ecx;
            // On a jump fault the increment and subtract are complete, so the subtract's six flags
            // and the new ecx are committed and eip moves 4 bytes, the jump's offset in
            // getPositions.
            processor.eip += 4;
            processor.handleProtectedModeException (e);
            return blockLength;
        }

        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (reg2a, reg1);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (aluBits);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (aluBits, reg1, reg2a);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
        processor.setOverflowFlag (overflowFlag);
        processor.setSignFlag (signFlag);
        processor.setZeroFlag (zeroFlag);
        processor.setAuxiliaryCarryFlag (auxCarryFlag);
        processor.setParityFlag (parityFlag);
        processor.setCarryFlag (carryFlag);
        // eip takes either the fall-through value or the jump target returned by the helper, and
        // ecx is committed with it.
        processor.eip = eip;
        processor.ecx = ecx;
        return blockLength;
    }

    public int getX86Length ()
    {
        return 6;
    }

    public int getX86Count ()
    {
        return 3;
    }

    /**
     * Has 17 entries, the same count as getPositions.
     */
    public int[] getMicrocodes ()
    {
        return new int[]
        {
                203, 54, 205, 170, 203, 14, 314, 3, 26, 215, 16, 167, 0, 2, 8, -17, 156
        };
    }

    /**
     * The offsets 1, 4 and 6 match the catch adjustments of 1 and 4 and the 6-byte block length.
     */
    public int[] getPositions ()
    {
        return new int[]
        {
                1, 1, 1, 1, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6
        };
    }
}
