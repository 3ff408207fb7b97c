/*
 * Runs a four-instruction x86 sequence in protected mode: three single-byte pops into ESI, ECX and
 * EBX, then a near return. Each stack read goes through a call that can throw ProcessorException,
 * and the matching ESP update is computed separately by a call that is not caught. Results stay in
 * locals until a later step succeeds. A fault therefore commits only the registers of completed
 * pops, moves EIP to the faulting instruction's byte offset, and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1528162237 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor) {
        // Returned unchanged on every exit path, faulting ones included.
        int instructionCount = 4;
        int esp, esp1, esp2, esp3, espAfterRet;
        int popped0, popped1, popped2, returnEip;
        int esi, ecx, ebx;
        Segment seg;

// pops into ESI, ECX and EBX, then returns; each fault writes back the registers committed so far
seg = processor.ss;
esp = processor.esp;

try {
    popped0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, esp);
} catch (ProcessorException e0) {
    processor.eip += 0;
    processor.handleProtectedModeException(e0);
    return instructionCount;
}
// ESP after the first pop is derived from the entry ESP held in a local, since the processor's ESP
// is not written until an exit path.
esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, esp));

try {
    popped1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, esp1);
} catch (ProcessorException e2) {
    processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped0);
    processor.esp = esp1;
    processor.eip += 1;
    processor.handleProtectedModeException(e2);
    return instructionCount;
}
esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, esp1));

try {
    popped2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg, esp2);
} catch (ProcessorException e4) {
    // On a fault in the third pop, the two completed pops are committed, ESP becomes esp2 (two
    // dwords popped), and EIP moves 2 bytes to the third pop, matching positions 1, 2, 3 in
    // getPositions.
    ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped1);
    processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped0);
    processor.esp = esp2;
    processor.ecx = ecx;
    processor.eip += 2;
    processor.handleProtectedModeException(e4);
    return instructionCount;
}
esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg, esp2));

try {
    returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg, esp3);
} catch (ProcessorException e6) {
    ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped1);
    ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped2);
    processor.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped0);
    processor.esp = esp3;
    processor.ebx = ebx;
    processor.ecx = ecx;
    processor.eip += 3;
    processor.handleProtectedModeException(e6);
    return instructionCount;
}
// Reached only when all four reads succeeded; EIP is then replaced outright by the popped return
// address rather than advanced.
ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped1);
ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(popped2);
espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg, esp3);
esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(popped0);

processor.eip = returnEip;
processor.esi = esi;
processor.esp = espAfterRet;
processor.ebx = ebx;
processor.ecx = ecx;
return instructionCount;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        return new int[] {516, 207, 10, 516, 205, 10, 516, 200, 10, 2, 475 };
    }

    /**
     * Pairs each microcode entry with the byte offset where its instruction ends; both arrays hold
     * 11 entries, and the last value equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4 };
    }

}
