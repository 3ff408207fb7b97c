/*
 * Runs four protected-mode x86 instructions as one unit: it loads ebx with a constant, copies esi
 * into eax and ecx into edx, and makes a near CALL to a relative target. execute keeps every
 * result in locals and writes them to the Processor only after the return-address push and the
 * target computation both succeed.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__533154014 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Equals getX86Count(), so each instruction counts as one cycle; the fault path returns
        // the same value.
        int cycles = 4;

        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The block start plus the full 14-byte length is the byte after the CALL, which ends the
        // block, so this is the return address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), (14));
        int outputEax;
        int outputEdx;
        int outputEbx;
        int outputEsp;
        int outputEip;
        try
        {
            // The push runs before any register result is computed; if it throws, no output local
            // is set and cpu.esp is left unchanged.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            outputEax = ((ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi((cpu.esi))))));
            outputEdx = ((ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx((cpu.ecx))))));
            outputEbx = ((ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x001ab720)))));
            outputEsp = ((ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp)));
            // The target is nextEip plus the relative immediate -1297, resolved against cs.
            outputEip = ((ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0((cpu.cs), nextEip, (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1297)))));
        }
        catch (ProcessorException e)
{
            // The register moves preceding the faulting CALL still take effect
            int output61 = ((ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi((cpu.esi))))));
            int output21 = ((ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx((cpu.ecx))))));
            cpu.ebx =  ((ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0((ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x001ab720)))));
            cpu.edx = output21;
            cpu.eax = output61;

            // 14-5 = 9 moves eip from the block start to the first byte of the 5-byte CALL, so the
            // handler sees the faulting instruction's address.
            cpu.eip += 14-5;
            cpu.handleProtectedModeException(e);
            return cycles;
        }

        // This point is reached only when nothing threw, and every value was computed from the
        // earlier ss/esp/eip snapshot, so the order of these stores does not matter.
        cpu.eip = outputEip;
        cpu.esp = outputEsp;
        cpu.ebx = outputEbx;
        cpu.edx = outputEdx;
        cpu.eax = outputEax;

        return cycles;
    }

    public int getX86Length()
        {
            return 14;
        }

    public int getX86Count()
        {
            return 4;
        }

    public int[] getMicrocodes()
        {
            return new int[] {255, -18656, 200, 204, 155, 203, 209, 2, 255, -1297, 472};
        }

    public int[] getPositions()
        {
            // This runs parallel to getMicrocodes, with 11 entries each; entry i is the block
            // offset where the instruction owning microcode i ends (5, 7, 9, 14).
            return new int[] {5, 5, 5, 7, 7, 9, 9, 14, 14, 14, 14};
        }

}
