/*
 * Runs a fixed real-mode sequence of six x86 instructions, eight bytes long, in one call: the
 * interrupt and direction flag results of STI and CLD, then pops into DS, SI and BP, then a return
 * with an immediate of 8. Each step computes its results into locals, and the running stack
 * pointer is carried in sptemp1, so the Processor is written only after every step succeeds or
 * inside a fault handler. Each handler commits what the earlier instructions produced, moves eip
 * to the start of the faulting instruction and passes the ProcessorException to
 * handleRealModeException. getMicrocodes and getPositions describe the same sequence, index for
 * index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM__396961868
extends RealModeTemplateBlock
{
    /**
     * Returns ptr, 6, on every exit, the same value as getX86Count, even when a fault ends the
     * block early.
     */
    public int execute(Processor cpu)
    {
        int ptr = 6;
        // sptemp1 carries ESP across the pops, while sptemp2 and sptemp3 are reused for whichever
        // register a given exit commits.
        int sptemp1, sptemp2, sptemp3;

        /* POP DS */
        org.rendador.emulator.processor.Segment temp1;
        try {
            // The stack read through SS:ESP and the DS load both run inside the try, so either may
            // throw before any cpu field has changed.
            temp1 = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, cpu.esp), cpu.ds);
        } catch(ProcessorException pe) {
            // the preceding CLD and STI are committed before the fault is handled
            boolean interrupt = RealModeUCodeStaticMethods.iflag_nef_STI();
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.eflagsDirection = direction;
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            // Two bytes moves eip past STI and CLD, whose positions are 1 and 2, so it points at
            // the POP DS that threw.
            cpu.eip += 2;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        // ESP after the first pop lives only in sptemp1, and cpu.esp keeps its entry value until
        // an exit writes it.
        sptemp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(cpu.esp));
        /* POP DS */

        /* POP SI */
        int stempLocal0;
        try {
            // Reads at sptemp1 rather than cpu.esp, so this pop sees the stack as the previous pop
            // left it.
            stempLocal0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, sptemp1);
        } catch(ProcessorException pe) {
            boolean interrupt = RealModeUCodeStaticMethods.iflag_nef_STI();
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            // POP DS finished, so its segment and the stack pointer after it are committed, but SI
            // is not, because its pop is the one that threw.
            cpu.ds = temp1;
            cpu.eflagsDirection = direction;
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.esp = sptemp1;
            // 3 is the end position recorded for POP DS.
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        sptemp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sptemp1));
        /* POP SI */

        /* POP BP */
        int stempLocal1;
        try {
            stempLocal1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(cpu.ss, sptemp1);
        } catch(ProcessorException pe) {
            // The SI result is assembled from the old ESI and the popped word only on exits that
            // commit it, never straight after the pop.
            sptemp2 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, stempLocal0);
            boolean interrupt = RealModeUCodeStaticMethods.iflag_nef_STI();
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.ds = temp1;
            cpu.eflagsDirection = direction;
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.esi = sptemp2;
            cpu.esp = sptemp1;
            cpu.eip += 4;
            cpu.handleRealModeException(pe);
            return ptr;
        }
        sptemp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sptemp1));
        /* POP BP */

        /* RET_IW */
        int temp17;
        try {
            // The return IP is read at sptemp1, which is the stack pointer after all three pops.
            temp17 = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(cpu.ss, sptemp1);
        } catch(ProcessorException pe) {
            // Everything before the return is committed: BP, SI, DS, both flags and the stack
            // pointer after three pops, with eip moved to offset 5.
            sptemp2 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, stempLocal1);

            sptemp3 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, stempLocal0);

            boolean interrupt = RealModeUCodeStaticMethods.iflag_nef_STI();
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.ds = temp1;

            cpu.eflagsDirection = direction;
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.esi = sptemp3;

            cpu.ebp = sptemp2;

            cpu.esp = sptemp1;
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return ptr;
        }

        // The final stack pointer is derived from the pre-return pointer and the immediate 8. It
        // cannot throw, so it sits outside any try.
        int sptemp7 = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(8), sptemp1);
        /* RET_IW */

        /* EPILOG */
        {
            // On success all results reach cpu together, and eip takes the popped return address
            // instead of being advanced.
            sptemp2 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, stempLocal1);

            sptemp3 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, stempLocal0);

            boolean interrupt = RealModeUCodeStaticMethods.iflag_nef_STI();
            boolean direction = RealModeUCodeStaticMethods.dflag_nef_CLD();
            cpu.ds = temp1;

            cpu.eflagsDirection = direction;
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.eip = temp17;
            cpu.esi = sptemp3;
            cpu.ebp = sptemp2;
            cpu.esp = sptemp7;
        }
        /* EPILOG */
        return ptr;
    }

    
    public int getX86Length()
    {
        // Matches the last entry of getPositions, 8.
        return 8;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Fifteen entries, paired by index with getPositions.
        return new int[] {
            0x65,
            0x6d,
            0xb,
            0x25,
            0xa,
            0xb,
            0x28,
            0xa,
            0xb,
            0x11,
            0xa,
            0x02,
            0xd,
            0x08,
            0x72
        };
    }

    public int[] getPositions()
    {
        // The entries never decrease, and each gives the byte offset reached by the instruction
        // that its microcode belongs to. The last entry is 8, the block length.
        return new int[] {
            1,
            2,
            3,
            3,
            3,
            4,
            4,
            4,
            5,
            5,
            5,
            8,
            8,
            8,
            8
        };
    }

    public String getDisplayString()
    {
        // The first line comes from toString, followed by one line per microcode with its index
        // and decimal value, so 0x65 prints as "0: 101".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
