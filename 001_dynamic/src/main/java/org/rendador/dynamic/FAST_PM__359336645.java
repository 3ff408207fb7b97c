/*
 * Runs a three-instruction block: two immediate loads into eax and edx, then a call that writes to
 * the stack through ss and esp and produces new esp and eip values. Results are kept in locals,
 * and cpu registers are set only once the try finishes; if any step in it raises
 * ProcessorException, the catch commits just the two loads, moves eip past them and passes the
 * exception to cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__359336645 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int instructionCount = 3;
        Segment ss = cpu.ss;
        int sp = cpu.esp;
        // The value written as the return address is derived from cpu.eip and the full 15-byte
        // block length, matching getX86Length.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x0000000f);
        int ___temp1, ___temp2;
        try {
            // The stack write is the first step in the try, so a fault here skips the loads there;
            // the catch recomputes them so eax and edx are still set.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, sp, eip);
            ___temp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000140));
            ___temp2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000064));
            // sp and eip change only in locals; cpu.esp and cpu.eip keep their old values until
            // the commit below.
            sp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, sp);
            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xffff5788));

        } catch(ProcessorException e) {
            // commit the two register loads before handling the faulting call
            ___temp1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000140));
            // edx is written straight to cpu because ___temp2 is assigned only inside the try.
            cpu.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x00000064));
            cpu.eax = ___temp1;
            // Advances by 10 bytes, the end of the second load per getPositions; cpu.esp is not
            // touched on this path.
            cpu.eip += 0x0000000a;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // Commit order: eip, esp, then edx and eax, all from values already computed.
        cpu.eip = eip;
        cpu.esp = sp;
        cpu.edx = ___temp2;
        cpu.eax = ___temp1;
        return instructionCount;
    }

    public int getX86Length()
    {
        return 0x0000000f;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Ten entries, paired by index with the ten entries of getPositions.
        return new int[] {255, 100, 209, 255, 320, 155, 2, 255, -43128, 472};
    }

    public int[] getPositions()
    {
        // Positions step 5, 10, 15; the last equals getX86Length and 10 is the eip step the catch
        // path uses.
        return new int[] {5, 5, 5, 10, 10, 10, 15, 15, 15, 15};
    }

    public String getDisplayString()
    {
        // Output is toString, then one "index: value" line per microcode, e.g. "0: 255".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
