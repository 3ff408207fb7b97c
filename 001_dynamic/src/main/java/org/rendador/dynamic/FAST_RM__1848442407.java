/*
 * Runs a five-instruction, 8-byte real-mode block: set SP from BP, pop BP, pop ES, pop DI, then a
 * near jump. execute keeps the stack pointer and every popped value in locals and commits them to
 * the Processor only at the end. Each of the three pops reads through SS and can throw
 * ProcessorException. Its catch commits only the effects of the instructions already finished,
 * moves EIP to the end of the last finished instruction, and calls handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1848442407 extends RealModeTemplateBlock {
    public int execute(Processor context) {
        int reg0;
        int reg1;
        Segment seg0;
        Segment es;
        int ebp;
        int bp;

        // SS is captured once, and every pop below reads through seg0.
        seg0 = context.ss;
        ebp = context.ebp;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        // reg1 is the working stack pointer, starting from BP. Each pop reads at reg1 and then
        // advances it, and it reaches context.esp only at the end or in a catch.
        reg1 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(context.esp, reg0);
        try {
            bp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, reg1);
        } catch (ProcessorException pe) {
            context.esp = reg1;
            context.eip += 2;
            context.handleRealModeException(pe);
            return 5;
        }
        reg1 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1);
        reg1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, reg1);
            // The ES store sits in the same try as the read, so a fault from either takes the same
            // path.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, context.es);
        } catch (ProcessorException pe) {
            // On a fault at the second pop, the BP pop has finished, so BP is committed and EIP
            // advances 3. ES is left unchanged.
            context.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            context.esp = reg1;
            context.eip += 3;
            context.handleRealModeException(pe);
            return 5;
        }
        reg1 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1);
        reg1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, reg1);
        } catch (ProcessorException pe) {
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            // On a fault at the third pop, ES is also committed and EIP advances 4, the end of the
            // ES pop.
            context.es = es;
            context.ebp = newEbp;
            context.esp = reg1;
            context.eip += 4;
            context.handleRealModeException(pe);
            return 5;
        }
        reg1 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg1);
        reg1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1);
        ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
        // DI takes the third popped word.
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(context.edi, reg0);
        // EIP passes all 8 bytes before the jump helper applies 231, so the displacement counts
        // from the block end.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(context.eip, 8);
        eip = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(eip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(231));
        // All registers are written only after every pop has succeeded, so no later instruction's
        // effect can leak into a faulting path.
        context.es = es;
        context.eip = eip;
        context.edi = edi;
        context.ebp = ebp;
        context.esp = reg1;
        // Every path returns 5, including the fault paths.
        return 5;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // There are fifteen entries, parallel to getPositions.
        int[] microcodes = new int[15];
        microcodes[0] = 31;
        microcodes[1] = 33;
        microcodes[2] = 11;
        microcodes[3] = 17;
        microcodes[4] = 10;
        microcodes[5] = 11;
        microcodes[6] = 55;
        microcodes[7] = 10;
        microcodes[8] = 11;
        microcodes[9] = 47;
        microcodes[10] = 10;
        microcodes[11] = 2;
        microcodes[12] = 13;
        microcodes[13] = 231;
        microcodes[14] = 75;
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = new int[15];
        // The offsets step through 2, 3, 4, 5 and 8, matching the EIP increments in the catches
        // (2, 3, 4) and getX86Length (8).
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        return positions;
    }

    public String getDisplayString() {
        // This builds the same "index: value" listing as in the other blocks.
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] microcodes = this.getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        }
        return sb.toString();
    }
}
