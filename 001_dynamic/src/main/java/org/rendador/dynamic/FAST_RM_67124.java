/*
 * Runs a single two-byte short jump that is taken when the carry flag is clear, using a signed
 * offset of -7 from the address after the instruction; getMicrocodes and getPositions describe the
 * same block as index-aligned arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_67124 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 1;
        int nexteip;
        int reg0;

        // For example, with eip 100 the fall-through address is 102; if carry is clear, eip
        // becomes 102 - 7 = 95, otherwise it stays 102.
        nexteip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 2);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-7);
        nexteip = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag(nexteip, reg0, cpu.getCarryFlag());
        // Only eip changes: no flag is written and no step can throw, so there is no exception
        // handler.
        cpu.eip = nexteip;

        return x86Count;
    }
   
    
    public int getX86Length() {
        return 2;
    }
    
    public int getX86Count() {
        return 1;
    }
    
    /**
     * A new four-entry array is built on each call; every entry pairs with position 2, the full
     * length of the block.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[4];
        
        ucodes[0] = 2;
        ucodes[1] = 8;
        ucodes[2] = -7;
        ucodes[3] = 71;

        return ucodes;
    }
    
    public int[] getPositions() {
        int[] positions = new int[4];
        
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        return positions;
    }

    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();

        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int ucodeIndex = 0; ucodeIndex < ucodes.length; ucodeIndex++) {
            buffer.append(ucodeIndex).append(": ").append(ucodes[ucodeIndex]).append('\n');
        }
        return buffer.toString();
    }

}
