/*
 * Runs two x86 instructions spanning 4 bytes: AL is ANDed with 31 only to set flags, then a
 * conditional jump with immediate 8 tests the resulting zero flag. The AND result is never written
 * back to a register. Flags are set on both paths. eip takes the jump's result only on success; on
 * a fault, eip is moved to the jump before the exception is handed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_155275680 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p0)
    {
        int count=2;
        final Segment seg0_0; //cs
        final int addr0_1_tmp; //tmp
        final int reg0_2; //immediate
        final int reg0_3; //eaxOrig
        final int reg0_4; //al
        final int reg0_5; //immediate
        final boolean value0_6; //zero
        final int reg0_7; //and result
        final boolean reg0_10; //carry
        final boolean reg0_11; //parity
        final boolean reg0_12; //sign
        final boolean reg0_14; //overflow
        int eip_new;
        
        seg0_0 = p0.cs;
        // Address after all 4 bytes, used as the base for the short jump.
        addr0_1_tmp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p0.eip, 4);
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        reg0_3 = p0.eax;
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(reg0_3);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31);
        // Only the zero flag feeds the jump; for example, AL 0x20 gives 0x20 & 31 = 0, so value0_6
        // is true, while AL 0x21 gives 1 and false.
        reg0_7 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_4,reg0_5);
        value0_6 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_7);
        try
        {
            eip_new = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_0, addr0_1_tmp, reg0_2, value0_6);
        }
        catch (ProcessorException e)
        {
            // The carry and overflow helpers take no operand, so their values do not depend on the
            // AND result.
            reg0_10 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            reg0_11 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_7);
            reg0_12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_7);
            reg0_14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            p0.setOverflowFlag(reg0_14);
            p0.setSignFlag(reg0_12);
            p0.setZeroFlag(value0_6);
            p0.setParityFlag(reg0_11);
            p0.setCarryFlag(reg0_10);
            // Skips the 2-byte AND so eip points at the faulting jump; the flags above are
            // committed because that instruction finished.
            p0.eip += 2;
            p0.handleProtectedModeException(e);
            return count;
        }
        // Same flag set as on the exception path, computed after the jump because the jump needs
        // only the zero flag.
        reg0_10 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        reg0_11 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_7);
        reg0_12 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_7);
        reg0_14 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        p0.setOverflowFlag(reg0_14);
        p0.setSignFlag(reg0_12);
        p0.setZeroFlag(value0_6);
        p0.setParityFlag(reg0_11);
        p0.setCarryFlag(reg0_10);
        p0.eip = eip_new;
        return count;
    }
    
    public int getX86Length()
    {
        return 4;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        return new int[] { 34,26,31,57,39,2,8,8,45 };
    }
    
    public int[] getPositions()
    {
        // Five entries carry 2 and four carry 4; 2 matches the exception-path eip advance and 4
        // matches getX86Length.
        return new int[] { 2,2,2,2,2,4,4,4,4 };
    }
    
    public String getDisplayString()
    {
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            b.append(i).append(": ").append(microcodes[i]).append('\n');
        return b.toString();
    }
    
}
