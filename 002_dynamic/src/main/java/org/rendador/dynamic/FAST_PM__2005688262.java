/*
 * Runs one fixed four-byte protected-mode block of two x86 instructions: EDX is ANDed with itself
 * to set flags, then a conditional jump with offset 88 picks the next EIP from OF and SF. execute
 * keeps every result in locals and writes the flags and EIP to the CPU only after the jump helper
 * returns, or in its catch path. The other methods report this block's length, instruction count
 * and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2005688262 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on both paths, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // Total X86 instructions in this command: 2

        int microcodeCount= 2;
        Segment cs = cpu.cs;
        // Fall-through address is the block start plus 4 bytes, and a jump that is not taken
        // leaves EIP here.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        int temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(88);
        // o_of
        boolean tempOV = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // and
        int edx = cpu.edx;
        // Both operands are the same EDX value, so the result equals EDX and only feeds the flags;
        // EDX is not written back.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_of o_sf
        try{ // jl_o8
            // If this throws, the local eip is discarded and never stored.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, temp, tempOV, tempSF);
        }
        catch(ProcessorException e)
        {
        
            { // interrupt storage
                boolean interruptOF = tempOV;
                boolean interruptSF = tempSF;
                boolean interruptZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
                boolean interruptPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
                boolean interruptCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                cpu.setOverflowFlag(interruptOF);
                cpu.setSignFlag(interruptSF);
                cpu.setZeroFlag(interruptZF);
                cpu.setParityFlag(interruptPF);
                cpu.setCarryFlag(interruptCF);
            } // interrupt storage end
            // cpu.eip still holds the block start, so adding 2 (the first instruction's end in
            // getPositions) points it at the jump.
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return microcodeCount;
        }
        boolean tempCF = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean tempPF = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_pf
        boolean tempZF = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_zf
        cpu.setOverflowFlag(tempOV);
        cpu.setSignFlag(tempSF);
        cpu.setZeroFlag(tempZF);
        cpu.setParityFlag(tempPF);
        cpu.setCarryFlag     (tempCF);
        
        cpu.eip = eip;
        return microcodeCount;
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
        // Builds a new array on each call, so a caller that changes it cannot affect later calls.
        int[] ucodes = new int[8];
        System.arraycopy(new int[] {
                220, 217, 57, 191, 2, 8, 88, 105,
                }, 0, ucodes, 0, 8);
        return ucodes;
    }

    public int[] getPositions()
    {
        int[] pos = new int[8];
        System.arraycopy(new int[] {
                2, 2, 2, 2, 4, 4, 4, 4,
                }, 0, pos, 0, 8);
        return pos;
    }
}
