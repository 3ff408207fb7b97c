/*
 * Runs five real-mode x86 instructions as one block: push AX, push DX, load 11 into AX, push the
 * new AX, then a near call whose return address is nine bytes past the block start. Each stack
 * write may throw, and ESP is advanced in locals between the writes. A fault commits only the ESP
 * and EAX values of instructions already finished, and sets EIP to the start of the one that
 * failed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_611578976 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int x86Count = 5;

        int esp;
        int eip;
        int eax;
        {
            Segment s_00000 = cpu.ss;
            int eax_00000 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int esp_00000 = esp = cpu.esp;
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(s_00000, eax_00000, esp_00000);
            } catch (ProcessorException e) {
                // The first push failed, so nothing is committed and EIP stays at the block start.
                cpu.eip += 0;
                cpu.handleRealModeException(e);
                return x86Count;
            }

            int edx_00000 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx);
            // Each write is given the ESP from before its push. The adjusted value is derived
            // afterwards and feeds the next write.
            int esp_00001 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(s_00000, edx_00000, esp_00001);
            } catch (ProcessorException e) {
                cpu.esp = esp_00001;
                // Advances one byte past the first push, which ends at position 1.
                cpu.eip++;
                cpu.handleRealModeException(e);
                return x86Count;
            }

            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(11));
            // Reads the local eax holding 11, not cpu.eax, which keeps its old value until the
            // commit.
            int eax_00001 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            int esp_00002 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_00001);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(s_00000, eax_00001, esp_00002);
            } catch (ProcessorException e) {
                cpu.esp = esp_00002;
                cpu.eax = eax;
                // 5 covers the two 1-byte pushes and the 3-byte AX load.
                cpu.eip += 5;
                cpu.handleRealModeException(e);
                return x86Count;
            }

            // The third push's ESP update is kept in esp, and the call writes the return address
            // at that value.
            esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_00002);
            eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
            try {
                RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(s_00000, esp, eip);
            } catch (ProcessorException e) {
                cpu.esp = esp;
                cpu.eax = eax;
                // 6 is where the third push ends and the call starts.
                cpu.eip += 6;
                cpu.handleRealModeException(e);
                return x86Count;
            }
        }

        // eip already includes all 9 bytes of the block, and the target is derived from it and the
        // immediate 57143.
        int eip2 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(57143));
        int esp2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        cpu.eip = eip2;
        cpu.esp = esp2;
        cpu.eax = eax;
        return x86Count;
    }

    public int getX86Length() { return 9; }
    public int getX86Count() { return 5; }
    /**
     * Thirteen entries, paired with getPositions. 11 and 57143 are immediates in their own slots.
     */
    public int[] getMicrocodes() { return new int[] {6, 4, 38, 4, 13, 11, 12, 6, 4, 2, 13, 57143, 28}; }
    public int[] getPositions() { return new int[] {1, 1, 2, 2, 5, 5, 5, 6, 6, 9, 9, 9, 9}; }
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
