/*
 * Runs four instructions totalling 14 bytes: EAX takes ESI, EDX takes ECX, EBX takes the immediate
 * 1744240, then a call writes the return EIP to the stack and targets the immediate 4928. The
 * stack write comes first inside the try, so a fault there occurs before any register is
 * committed. New values are held in locals and copied into cpu only after every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1045308255
extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu) {
        int result = 4;
        Segment ss;
        Segment seg = ss = cpu.ss;
        int esp;
        int esp0 = esp = cpu.esp;
        int eipNext;
        int eip0 = eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int eaxNew;
        int edxNew;
        int ebxNew;
        int espNew;
        int eipNew;
        try {
            // The stack write runs before the moves even though the call comes last. The moves
            // read only cpu.esi and cpu.ecx, which this method never changes before the exits, so
            // they give the same values in either order.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg, esp0, eip0);
            eaxNew = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            ebxNew = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1744240));
            espNew = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            eipNew = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eipNext,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(4928));
        } catch (ProcessorException pe) {
            // register moves preceding the call still take effect
            int eaxPartial = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int edxPartial = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1744240));
            cpu.edx = edxPartial;
            cpu.eax = eaxPartial;
            // The handler adds 9 to EIP and leaves ESP and the stack pointer result uncommitted,
            // while the three register moves are applied.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return result;
        }
        cpu.eip = eipNew;
        cpu.esp = espNew;
        cpu.ebx = ebxNew;
        cpu.edx = edxNew;
        cpu.eax = eaxNew;
        return result;
    }

    public int getX86Length() {
        return 14;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {

        int[] result = new int[11];

              result[0]=	255	;
              result[1]=	-25232	;
              result[2]=	200	;
              result[3]=	204	;
              result[4]=	155	;
              result[5]=	203	;
              result[6]=	209	;
              result[7]=	2	;
              result[8]=	255	;
              result[9]=	4928	;
              result[10]=	472	;
        return result;
    }


    /**
     * The values never decrease, and the last one equals the 14 returned by getX86Length. The 9
     * that the fault handler adds to EIP is the last value below 14.
     */
    public int[] getPositions() {
        int[] result = new int[11];

              result[0]=	5	;
              result[1]=	5	;
              result[2]=	5	;
              result[3]=	7	;
              result[4]=	7	;
              result[5]=	9	;
              result[6]=	9	;
              result[7]=	14	;
              result[8]=	14	;
              result[9]=	14	;
              result[10]=	14	;
        return result;
    }

}
