/*
 * Runs an eight-instruction, 22-byte x86 block. It pushes EBX, ECX and ESI, moves EDX to ECX and
 * EAX to EBX, loads constants into EAX and EDX, and ends with a near call. Each new ESP is derived
 * from the previous local ESP, and registers reach the Processor only at the end or in a fault
 * handler. Each handler commits the work finished so far and moves EIP to the faulting instruction
 * before handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1798126141 extends ProtectedModeTemplateBlock {

    /**
     * Byte length, also used as the return-address offset in execute.
     */
    public int getX86Length() {
        return 22;
    }

    /**
     * Instruction count, returned by execute as pos on every path.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Twenty microcodes, paired index by index with getPositions; the two arrays must stay the
     * same length and order.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[20];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 204;
        microcodes[5] = 514;
        microcodes[6] = 152;
        microcodes[7] = 200;
        microcodes[8] = 220;
        microcodes[9] = 205;
        microcodes[10] = 255;
        microcodes[11] = 964;
        microcodes[12] = 155;
        microcodes[13] = 255;
        microcodes[14] = 2;
        microcodes[15] = 209;
        microcodes[16] = 2;
        microcodes[17] = 255;
        microcodes[18] = -14349;
        microcodes[19] = 472;

        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[20];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 22;
        positions[17] = 22;
        positions[18] = 22;
        positions[19] = 22;

        return positions;
    }

    public int execute(Processor cpu) {
        // Returned unchanged on both the fault paths and the normal path.
        int pos = 8;

        // On a fault, the state of the instructions already completed is committed before the exception is raised
        Segment ss = cpu.ss;
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp = cpu.esp;
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebx, esp);
        } catch (ProcessorException pe) {

        // The first push faulted, so nothing is committed and EIP stays at the block start.
        cpu.eip += 0;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // ESP after the first push; under x86 rules a 32-bit push lowers ESP by 4, so an entry ESP
        // of 1000 gives 996.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecx, esp1);
        } catch (ProcessorException pe) {

        // Only the first push is committed, so ESP reflects one stored value, and EIP points at
        // the second push.
        cpu.esp = esp1;

        cpu.eip++;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi, esp2);
        } catch (ProcessorException pe) {

        cpu.esp = esp2;

        cpu.eip += 2;
        cpu.handleProtectedModeException(pe);
        return pos;
        }
        // ESP after the third push, used as the base for the call's return-address write.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        // Return address is the byte after the whole block (EIP + 22), because the call is the
        // last instruction.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22);
        int newEax;
        int newEcx;
        int newEdx;
        int newEbx;
        int newEsp;
        int newEip;
        try {
        // If this write fails, the moves after it in the try do not run; the handler below
        // rebuilds their values itself.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp3, returnEip);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(964));
        // cpu.edx and cpu.eax still hold their entry values because nothing is committed until the
        // end, which matches ECX = old EDX and EBX = old EAX taken before EAX and EDX are
        // overwritten.
        newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp3);
        // The call target comes from the return address and the immediate 51187, used as a
        // relative displacement.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(51187));
        } catch (ProcessorException pe) {
        // When the call faults, all four moves before it are committed, ESP keeps the three pushes
        // but not the return slot, and EIP moves to the call at offset 17.
        int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(964));
        int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2));
        int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));

        cpu.esp = esp3;
        cpu.ebx = faultEbx;
        cpu.edx = faultEdx;
        cpu.ecx = faultEcx;
        cpu.eax = faultEax;
        cpu.eip += 17;
        cpu.handleProtectedModeException(pe);
        return pos;
        }

        // Registers are committed only after every step succeeds, so a fault anywhere above leaves
        // none of these values in place.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return pos;
    }

}
