/*
 * Runs a fixed block of five one-byte instructions against a Processor in one call: four stack
 * loads into EDI, EDX, ECX and EBX through the POP helpers, then a return through the RET helper.
 * Each stage reads through SS and a local copy of ESP, and the stack pointer is threaded from esp0
 * to esp4, so nothing is written to the processor until a stage faults or the block ends. On a
 * fault, the registers of the stages already finished are written back and EIP is advanced past
 * them. The exception then goes to handleProtectedModeException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same five instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1055727621 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every path, equal to getX86Count, whether the block completes or stops at a
     * fault.
     */
    public int execute(Processor x)
    {
        int out;

        out = (int)5L;
        int reg0t;
        int edi0;
        int edx0;
        int ecx0;
        int ebx0;
        int eip0;
        int esp0;
        int esp1;
        int esp2;
        int esp3;
        int esp4;
        Segment seg0_0 = x.ss;
        // ESP is read once and every later stack address is derived from this local value, so a
        // fault in the first load leaves the processor's ESP untouched.
        esp0 = x.esp;
        try {
            reg0t = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_0, esp0);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so no register is written and zero is added to EIP,
            // leaving it at the block's first instruction.
            x.eip += (int)0L;
            x.handleProtectedModeException(e);
            return out;
        }
        edi0 = reg0t;
        // The stack pointer only advances after the load at esp0 has succeeded; this call sits
        // outside the try because only the load above is guarded.
        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_0, esp0));
        try {
            reg0t = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_0, esp1);
        } catch (ProcessorException e) {
            // commit the registers of the instructions already done
            x.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi0);
            x.esp = esp1;
            // The amount added is the end offset of the last completed instruction, matching
            // getPositions: after one instruction EIP moves by 1, after four by 4.
            x.eip += (int)1L;
            x.handleProtectedModeException(e);
            return out;
        }
        edx0 = reg0t;
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_0, esp1));
        try {
            reg0t = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_0, esp2);
        } catch (ProcessorException e) {
            // Each catch commits one more register than the one before it, in load order EDI, EDX,
            // ECX, EBX, together with the ESP reached so far.
            int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx0);
            x.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi0);
            x.esp = esp2;
            x.edx = edxOut;
            x.eip += (int)2L;
            x.handleProtectedModeException(e);
            return out;
        }
        ecx0 = reg0t;
        esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_0, esp2));
        try {
            reg0t = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0_0, esp3);
        } catch (ProcessorException e) {
            int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx0);
            int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx0);
            x.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi0);
            x.esp = esp3;
            x.edx = edxOut;
            x.ecx = ecxOut;
            x.eip += (int)3L;
            x.handleProtectedModeException(e);
            return out;
        }
        ebx0 = reg0t;
        esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0_0, esp3));
        try {
            // The return reads its target from the stack at esp4; if that read faults, all four
            // loaded registers and esp4 are still committed and EIP advances by 4.
            eip0 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0_0, esp4);
        } catch (ProcessorException e) {
            int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx0);
            int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx0);
            int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx0);
            x.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi0);
            x.esp = esp4;
            x.ebx = ebxOut;
            x.edx = edxOut;
            x.ecx = ecxOut;
            x.eip += (int)4L;
            x.handleProtectedModeException(e);
            return out;
        }
        int ecxOut = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx0);
        int edxOut = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx0);
        int ebxOut = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx0);
        // ESP after the return comes from the RET helper applied to esp4, not from the pop helpers
        // used above.
        int espOut = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0_0, esp4);
        int ediOut = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(edi0);
        // EIP is replaced with the value read by the RET helper instead of being incremented.
        x.eip = eip0;
        x.edi = ediOut;
        x.esp = espOut;
        x.ebx = ebxOut;
        x.edx = edxOut;
        x.ecx = ecxOut;
        return out;
    }

    public int getX86Length()
    {
        // Five bytes in total, the last value in getPositions.
        return (int)5L;
    }

    public int getX86Count()
    {
        // Five instructions, one per distinct value in getPositions.
        return (int)5L;
    }

    public int[] getMicrocodes()
    {
        // Fourteen entries, the same count as getPositions: three for each stack load and two for
        // the return.
        int[] microcodes = new int[14];
        microcodes[(int)0L] = (int)516L;
        microcodes[(int)1L] = (int)206L;
        microcodes[(int)2L] = (int)10L;
        microcodes[(int)3L] = (int)516L;
        microcodes[(int)4L] = (int)209L;
        microcodes[(int)5L] = (int)10L;
        microcodes[(int)6L] = (int)516L;
        microcodes[(int)7L] = (int)205L;
        microcodes[(int)8L] = (int)10L;
        microcodes[(int)9L] = (int)516L;
        microcodes[(int)10L] = (int)200L;
        microcodes[(int)11L] = (int)10L;
        microcodes[(int)12L] = (int)2L;
        microcodes[(int)13L] = (int)475L;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Each entry is the end offset of the instruction that owns the microcode at the same
        // index; the fault handlers add exactly these values to EIP.
        int[] positions = new int[14];
        positions[(int)0L] = (int)1L;
        positions[(int)1L] = (int)1L;
        positions[(int)2L] = (int)1L;
        positions[(int)3L] = (int)2L;
        positions[(int)4L] = (int)2L;
        positions[(int)5L] = (int)2L;
        positions[(int)6L] = (int)3L;
        positions[(int)7L] = (int)3L;
        positions[(int)8L] = (int)3L;
        positions[(int)9L] = (int)4L;
        positions[(int)10L] = (int)4L;
        positions[(int)11L] = (int)4L;
        positions[(int)12L] = (int)5L;
        positions[(int)13L] = (int)5L;
        return positions;
    }
}
