/*
 * Works through the stack segment in three steps. It pushes the low 16 bits of ECX, sets CX to
 * 32879, then writes the return address and moves EIP through a 16-bit call with target immediate
 * 3774. ESP, ECX and EIP are kept in locals and written back only at the end, and each fault path
 * commits just the steps that finished before the fault. The metadata methods give the 7-byte
 * length, three steps, and a nine-entry microcode table with end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__628117218 extends ProtectedModeTemplateBlock {

    public int execute( Processor cpu) {
    int returncode = 3;
    Segment segSS = cpu.ss;
    int currentECX = cpu.ecx;
    // CX is taken from the ECX read at block entry, and the same currentECX later provides the
    // bits outside CX when CX is replaced.
    int regCx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(currentECX);
    int currentESP = cpu.esp;
    // A fault in the push write leaves every register unchanged, so EIP stays at the block start.
    try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(segSS, regCx, currentESP);
    } catch (ProcessorException e) {
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // The new ESP is computed only after the push write has succeeded, so a faulting write never
    // moves ESP.
    int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(segSS, currentESP);
    int currentEIP = cpu.eip;
    // nextEIP is the address just past the 7-byte block; it is both the value written to the stack
    // and the base passed to the call helper.
    int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEIP, 7);
    int esp_3;
    int currentEIP_4;
    int exc_ecx_5;
    try {

	// The return-address write is the first statement in this try, so a fault here happens before
	// CX, ESP or EIP change for the call.
	ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(segSS, esp2, nextEIP);

    int addr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32879);

    // The new CX value is combined with currentECX, so the upper bits of ECX come from the value
    // read at entry.
    int currentECX_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(currentECX, addr);

    esp_3 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(segSS, esp2);

    Segment currentCS_1 = cpu.cs;

    int targetEIP = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(3774);

    currentEIP_4 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(currentCS_1, nextEIP, targetEIP);

    exc_ecx_5 = currentECX_0;
    } catch (ProcessorException e) {

    // On a call fault, the push and the CX load are committed: ESP becomes esp2, CX is rebuilt
    // with 32879, and EIP advances 4, the position where the second step ends.
    int addr = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(32879);
    int currentECX_0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(currentECX, addr);
        cpu.esp = esp2;
        cpu.ecx = currentECX_0;
        cpu.eip += 4;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // On success, EIP takes the call helper's result instead of nextEIP.
    cpu.eip = currentEIP_4;
    cpu.esp = esp_3;
    cpu.ecx = exc_ecx_5;
    return returncode;
    }

    public int getX86Length() {
        return 7;
    }

   public int getX86Count() {
        return 3;
    }

    /**
     * Entry 7 holds 3774, the call immediate used in execute, and entry 3 holds -32657, which is
     * 32879 minus 65536, the same 16 bits read as signed.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[9];
        microcodes[0] = 30;
        microcodes[1] = 4;
        microcodes[2] = 13;
        microcodes[3] = -32657;
        microcodes[4] = 29;
        microcodes[5] = 2;
        microcodes[6] = 13;
        microcodes[7] = 3774;
        microcodes[8] = 28;
        return microcodes;
    }

    /**
     * The three steps end at 1, 4 and 7; the 4 is the EIP advance on a call fault, and the 7
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[9];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        return positions;
    }



}
