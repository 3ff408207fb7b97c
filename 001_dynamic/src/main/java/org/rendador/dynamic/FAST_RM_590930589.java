/*
 * Runs three real-mode x86 instructions as one block: load the immediate 2523 into AX, copy DS
 * into CX, then a near call that pushes the address eight bytes past the block start and computes
 * its target from the immediate 64114. Only the DS read and the return-address push sit inside a
 * try. Each catch commits the instructions already finished and moves EIP to the one that failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_590930589 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 3;

        int eip;
        int ecx;
        int eax;
        int esp;
        {
            int ds_00000;
            try {
                // If this fails, only the AX load before it counts as done, so EIP moves 3 bytes,
                // the end of that load in getPositions.
                ds_00000 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(cpu.ds);
            } catch (ProcessorException e) {
                cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2523));
                cpu.eip += 3;
                cpu.handleRealModeException(e);
                return x86Count;
            }

            Segment s_00000 = cpu.ss;
            int esp_00000 = esp = cpu.esp;
            // The return address is cpu.eip plus getX86Length, the byte after the block.
            eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(s_00000, esp_00000, eip);
            } catch (ProcessorException e) {
                eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2523));
                ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ds_00000);
                cpu.ecx = ecx;
                cpu.eax = eax;
                // 5 is where the CX copy ends and the call begins.
                cpu.eip += 5;
                cpu.handleRealModeException(e);
                return x86Count;
            }

            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2523));
            ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, ds_00000);
        }

        // The target is computed from the return address in eip, not from cpu.eip.
        int eip2 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64114));
        int esp2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        cpu.eip = eip2;
        cpu.esp = esp2;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return x86Count;
    }

    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }
    /**
     * Immediates get their own slots, so 2523 and 64114 carry positions 3 and 8 like the
     * microcodes around them.
     */
    public int[] getMicrocodes() { return new int[] {13, 2523, 12, 51, 29, 2, 13, 64114, 28}; }
    public int[] getPositions() { return new int[] {3, 3, 3, 5, 5, 8, 8, 8, 8}; }
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
