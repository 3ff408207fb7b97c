/*
 * Runs two instructions as one compiled block: it reads a 16-bit selector from the code segment at
 * a fixed immediate offset and loads it into DS through the LDT/GDT, then pops a return EIP from
 * SS:ESP and adjusts ESP. Results stay in locals and reach the processor only after every step
 * that can throw has passed. So each fault path commits only the instructions that finished and
 * leaves EIP on the one that faulted. getMicrocodes and getPositions describe the same sequence as
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1823214470 extends ProtectedModeTemplateBlock {

    public int execute(Processor aCpu) {
        Segment codeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(aCpu.cs);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1833916);
        Segment newDs;
        try {
            int selector = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(codeSegment, address);
            newDs = ProtectedModeUCodeStaticMethods.ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0(aCpu, aCpu.ldtr, aCpu.gdtr, selector);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1833916);
            // A fault while reading the selector or loading DS happens in the first instruction,
            // so no register is written and EIP stays at the block start.
            aCpu.eip = aCpu.eip + 0;
            aCpu.handleProtectedModeException(e);
            return 2;
        }
        Segment stackSegment = aCpu.ss;
        int stackPointer = aCpu.esp;
        int returnEip;
        try {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(stackSegment, stackPointer);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            aCpu.ds = newDs;
            // The DS load already succeeded, so it is committed. EIP moves 7 bytes to the start of
            // the return, the same offset stored in the first six entries of getPositions.
            aCpu.eip = aCpu.eip + 7;
            aCpu.handleProtectedModeException(e);
            return 2;
        }
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(stackSegment, stackPointer);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        aCpu.ds = newDs;
        aCpu.eip = returnEip;
        aCpu.esp = newEsp;
        return 2;
    }

    public int[] getMicrocodes() {
        int[] t = new int[8];
        t[0] = 76;
        t[1] = 229;
        t[2] = -1092;
        t[3] = 9;
        t[4] = 37;
        t[5] = 0;
        t[6] = 2;
        t[7] = 475;
        return t;
    }

    public int[] getPositions() {
        int[] s = new int[8];
        // Each entry pairs with the same index in getMicrocodes: 7 marks the end of the selector
        // load and 8 the end of the block, matching getX86Length.
        s[0] = 7;
        s[1] = 7;
        s[2] = 7;
        s[3] = 7;
        s[4] = 7;
        s[5] = 7;
        s[6] = 8;
        s[7] = 8;
        return s;
    }

    public int getX86Length() {
          return 8;
    }

    public int getX86Count() {
          return 2;
    }

}
