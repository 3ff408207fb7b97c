/*
 * Emulates one two-instruction, four-byte protected-mode block: EDX is ANDed with itself, then a
 * conditional jump with immediate 25 chooses between the fall-through address and a target based
 * on OF and SF. cpu.eip and the five flags stay untouched until the jump helper finishes. If the
 * helper throws, a catch path commits the flags of the first instruction, moves EIP to the second
 * and hands the exception on. The other methods give fixed metadata that agrees with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2005690215 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Total X86 instructions in this command: 2

        int microcodeCount= 2;
        Segment cs = cpu.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Jump offset 25, which also appears as the seventh entry of getMicrocodes.
        int temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        // o_of
        boolean tempOV = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // and
        int edx = cpu.edx;
        // Because EDX is combined with itself, the result equals EDX and is used only for flag
        // values.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_of o_sf
        try{ // jl_o8
            // OF and SF must be computed before this call because the jump condition reads them.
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
            // Moves EIP from the block start past the 2-byte first instruction, so the exception
            // is reported at the jump.
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return microcodeCount;
        }
        // CF, PF and ZF are only needed once the jump has succeeded, so they are computed after
        // the try.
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
        
        // Publishes either start + 4 or the jump target.
        cpu.eip = eip;
        return microcodeCount;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        // Two x86 instructions, matching microcodeCount in execute.
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[8];
        System.arraycopy(new int[] {
                220, 217, 57, 191, 2, 8, 25, 105,
                }, 0, ucodes, 0, 8);
        return ucodes;
    }

    public int[] getPositions()
    {
        int[] pos = new int[8];
        // Entries 0 to 3 hold 2 and entries 4 to 7 hold 4, in step with the eight entries from
        // getMicrocodes.
        System.arraycopy(new int[] {
                2, 2, 2, 2, 4, 4, 4, 4,
                }, 0, pos, 0, 8);
        return pos;
    }
}
