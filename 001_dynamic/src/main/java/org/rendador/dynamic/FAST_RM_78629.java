/*
 * Runs one 3-byte real-mode instruction, a relative jump with 16-bit displacement 209, with no
 * memory access and so no fault path. The getters describe it as one instruction of length 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_78629 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int count = 1;
        int prod1;
        // The displacement applies from the address past the 3-byte instruction; from EIP 0x100
        // that base is 0x103.
        prod1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 3);
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(prod1, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(209));
        return count;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        // Four codes, each mapped to position 3, the end of the only instruction.
        int[] codes = new int[4];
        codes[0] = 2;
        codes[1] = 13;
        codes[2] = 209;
        codes[3] = 75;
        return codes;
    }

    public int[] getPositions() {
        int[] positions = new int[4];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
