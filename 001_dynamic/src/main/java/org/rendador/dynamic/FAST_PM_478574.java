/*
 * Handles one 5-byte jump in protected mode. A jump helper receives CS, EIP advanced by 5 and the
 * immediate 5597, and EIP is set to its result only after it returns normally. A
 * ProcessorException is passed to handleProtectedModeException with EIP left unchanged, and 1 is
 * returned either way.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_478574
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    public int execute (Processor processor) {
        int temp_int0;
        int temp_int1;
        int temp_int2;
        temp_int1 = processor.eip;
        temp_int2 = 5;
        // The EIP past the instruction is derived from the current EIP and the length 5.
        temp_int1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_int1, temp_int2);
        temp_int2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(5597);
        try {
            temp_int0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(processor.cs, temp_int1, temp_int2);
        } catch (org.rendador.emulator.processor.ProcessorException ex) {
            // As the only instruction, the jump faults before anything is committed, so EIP keeps
            // its start value.
            processor.eip += 0;
            processor.handleProtectedModeException(ex);
            return 1;
        }
        processor.eip = temp_int0;
        return 1;
    }
    public int getX86Length () {
        return 5;
    }
    public int getX86Count () {
        return 1;
    }
    public int[] getMicrocodes () {
        // Parallel to getPositions, which gives position 5 for all four entries; 5597 is the same
        // immediate execute loads.
        return new int[] { 2, 255, 5597, 430 };
    }
    public int[] getPositions () {
        return new int[] { 5, 5, 5, 5 };
    }

    /**
     * Emits toString() and then one indexed line per microcode, for example "3: 430".
     */
    public String getDisplayString () { StringBuilder sb = new StringBuilder(); sb.append(toString()).append('\n'); int[] ucodes = getMicrocodes(); for (int i=0; i<ucodes.length; i++) {sb.append(i).append(": ").append(ucodes[i]).append('\n'); } return sb.toString(); }
}
