/*
 * Executes a four-byte protected-mode block of two x86 instructions: an AND of EDX with itself
 * sets the flags, then a conditional jump with offset 52 uses OF and SF to choose the next EIP.
 * Results stay in locals until the jump helper returns. A ProcessorException instead commits the
 * first instruction's flags, steps EIP to the jump and passes the exception to the CPU. The
 * remaining methods describe the block's size, instruction count and microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2005689378 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Total X86 instructions in this command: 2

        int microcodeCount= 2;
        Segment cs = cpu.cs;
        // Base for both outcomes: the block start plus getX86Length's 4.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Offset 52, the same value as the seventh entry of getMicrocodes.
        int temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(52);
        // o_of
        boolean tempOV = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // and
        int edx = cpu.edx;
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        // SF comes from the AND result, whose sign bit is EDX's own.
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_of o_sf
        try{ // jl_o8
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, temp, tempOV, tempSF);
        }
        catch(ProcessorException e)
        {
        
            { // interrupt storage
                // The first instruction's flags are saved before the handler runs, so the state it
                // sees already includes them.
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
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return microcodeCount;
        }
        // CF, PF and ZF are computed separately here because the catch path returns early with its
        // own copies.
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
        
        // The only store of EIP on the success path.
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
        int[] ucodes = new int[8];
        System.arraycopy(new int[] {
                220, 217, 57, 191, 2, 8, 52, 105,
                }, 0, ucodes, 0, 8);
        return ucodes;
    }

    public int[] getPositions()
    {
        int[] pos = new int[8];
        // Parallel to getMicrocodes: entries 0 to 3 hold 2 and entries 4 to 7 hold 4, the 2-byte
        // step used in the catch path and the 4-byte total.
        System.arraycopy(new int[] {
                2, 2, 2, 2, 4, 4, 4, 4,
                }, 0, pos, 0, 8);
        return pos;
    }
}
