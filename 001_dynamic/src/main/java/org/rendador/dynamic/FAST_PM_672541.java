/*
 * Runs one unconditional jump with a 32-bit displacement in protected mode: eip advanced by the
 * 5-byte length and the immediate 11854 go to the jump step with CS, and its result becomes eip.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_672541 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment seg0r0 = cpu.cs;
        int addr0r0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int reg0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11854);
        int addr0r1;
        try {
            addr0r1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(seg0r0, addr0r0, reg0r0);
        } catch (ProcessorException pe) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 1;
        }
        cpu.eip = addr0r1;
        return 1;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Four opaque micro-op entries, parallel to the four positions of 5 from getPositions; entry 2
     * repeats the displacement 11854.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[4];

        codes[0] = 2;
        codes[1] = 0xff;
        codes[2] = 11854;
        codes[3] = 430;

        return codes;
    }

    public int[] getPositions() {
        int[] mcodeposes = new int[4];

        mcodeposes[0] = 5;
        mcodeposes[1] = 5;
        mcodeposes[2] = 5;
        mcodeposes[3] = 5;

        return mcodeposes;
    }

    /**
     * Prints toString, then the lines "0: 2" through "3: 430".
     */
    public String getDisplayString() {
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(toString()).append('\n');
        int[] uinsts = getMicrocodes();
        for (int i = 0; i < uinsts.length; i++)
            strbuf.append(i).append(": ").append(uinsts[i]).append('\n');

        return strbuf.toString();
    }
}
