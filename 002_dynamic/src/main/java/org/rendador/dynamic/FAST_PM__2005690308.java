/*
 * Emulates a protected-mode block four bytes long that holds two x86 instructions: EDX is ANDed
 * with itself for flags, then a conditional jump with offset 22 uses OF and SF to set the next
 * EIP. All intermediate values live in locals, and CPU state is written once at the end or in the
 * exception path. In that path the first instruction's flags are committed, EIP is advanced by 2
 * and the exception goes to handleProtectedModeException. The other methods describe the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2005690308 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Total X86 instructions in this command: 2

        int microcodeCount= 2;
        Segment cs = cpu.cs;
        // Computed from cpu.eip without changing it, so the catch path can still count from the
        // block start.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        // Offset 22, stored again as the seventh entry of getMicrocodes.
        int temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        // o_of
        boolean tempOV = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // and
        int edx = cpu.edx;
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        boolean tempSF = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        // o_of o_sf
        try{ // jl_o8
            // Either keeps the fall-through value or returns the target; an exception leaves eip
            // unused.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, temp, tempOV, tempSF);
        }
        catch(ProcessorException e)
        {
        
            { // interrupt storage
                // Commits the AND's flags first because that instruction completed before the jump
                // failed.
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
            // Start + 2 is the jump's own address, since getPositions places the first
            // instruction's end at byte 2.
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
        
        // cpu.eip is updated only here or in the catch path, never in between.
        cpu.eip = eip;
        return microcodeCount;
    }

    public int getX86Length()
    {
        // Must equal the 4 added to EIP at the start of execute.
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // A fresh copy on each call, so callers may change it without affecting later calls.
        int[] ucodes = new int[8];
        System.arraycopy(new int[] {
                220, 217, 57, 191, 2, 8, 22, 105,
                }, 0, ucodes, 0, 8);
        return ucodes;
    }

    public int[] getPositions()
    {
        // Entries 0 to 3 hold 2 and entries 4 to 7 hold 4, matching the 2-byte exception step and
        // the 4-byte length.
        int[] pos = new int[8];
        System.arraycopy(new int[] {
                2, 2, 2, 2, 4, 4, 4, 4,
                }, 0, pos, 0, 8);
        return pos;
    }
}
