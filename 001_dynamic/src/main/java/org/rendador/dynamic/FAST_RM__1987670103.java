/*
 * Runs a two-step real-mode block: a 16-bit increment of CX that updates the overflow, sign, zero,
 * auxiliary-carry and parity flags, followed by a near call. The stack write of the return address
 * is tried first, since it is the only step that can fault. The increment is computed and
 * committed in both paths. Registers and flags are held in locals and written to the Processor
 * together, with the return value 2 matching getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1987670103 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment r0_ss = cpu.ss;
        int r0_esp = cpu.esp;
        // The return address is the block start plus its full length, 4 bytes, so the pushed value
        // points past the call.
        int r0_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
        try
        {
            // Pushes the return address before anything is committed. If it faults, neither ESP
            // nor eip has taken the call.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(r0_ss, r0_esp, r0_eip);
        }
        catch (ProcessorException _ex)
        {
            // Fault path: the one-byte increment before the call has already happened, so it is
            // finished and committed, and eip moves past that one byte only, landing on the call.
            int r0_ecx = cpu.ecx;
            r0_ecx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(r0_ecx);
            r0_ecx = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0_ecx);
            boolean r0_pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
            boolean r0_aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
            boolean r0_zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
            boolean r0_sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
            boolean r0_oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
            r0_ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, r0_ecx);
            cpu.setOverflowFlag(r0_oflag);
            cpu.setSignFlag(r0_sflag);
            cpu.setZeroFlag(r0_zflag);
            cpu.setAuxiliaryCarryFlag(r0_aflag);
            cpu.setParityFlag(r0_pflag);
            cpu.ecx = r0_ecx;
            cpu.eip += 1;
            cpu.handleRealModeException(_ex);
            return 2;
        }
        int r0_ecx = cpu.ecx;
        r0_ecx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(r0_ecx);
        r0_ecx = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(r0_ecx);
        boolean r0_pflag = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
        boolean r0_aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
        boolean r0_zflag = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
        boolean r0_sflag = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
        boolean r0_oflag = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(r0_ecx);
        r0_ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, r0_ecx);
        // ESP is moved for the push only after the write succeeded.
        r0_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(r0_esp);
        // The call target is the return address plus the 16-bit immediate 49.
        r0_eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(r0_eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(49));
        // Flags, eip, ESP and CX are written together, so no partial state is visible.
        cpu.setOverflowFlag(r0_oflag);
        cpu.setSignFlag(r0_sflag);
        cpu.setZeroFlag(r0_zflag);
        cpu.setAuxiliaryCarryFlag(r0_aflag);
        cpu.setParityFlag(r0_pflag);
        cpu.eip = r0_eip;
        cpu.esp = r0_esp;
        cpu.ecx = r0_ecx;
        return 2;
    }

    public int getX86Length()
    {
        // The increment ends at offset 1 and the three-byte call ends at offset 4, as getPositions
        // shows.
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            30, 54, 29, 56, 2, 13, 49, 28
        });
    }

    public int[] getPositions()
    {
        // These are end offsets within the block: the first four microcodes belong to the
        // increment and the last four to the call.
        return (new int[] {
            1, 1, 1, 1, 4, 4, 4, 4
        });
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');

        return buffer.toString();
    }
}
