/*
 * Runs four precompiled real-mode instructions in one execute call: a byte load from the stack
 * segment at BP-2 into AL, a copy of BP into SP, a 16-bit pop into BP, and a 16-bit return that
 * pops the new EIP. Values pass between steps in locals, and each stack or memory access is
 * guarded. Each catch writes back only the results of completed instructions and moves eip to the
 * faulting one. getX86Length (7), getX86Count (4), getMicrocodes and getPositions describe the
 * same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__990761210 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every exit and equal to getX86Count.
        int index_0 = 4;
        Segment seg0_0 = cpu.ss;
        Segment seg0_1;
        seg0_1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_0);
        int addr0_0 = 0;
        int reg0_0;
        // reg0_0 keeps the original BP for the address, the fault paths and the final BP store.
        addr0_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_0, reg0_0 = cpu.ebp);
        int addr0_1;
        // With a negative displacement the MASK16 step wraps: BP = 0x0001 gives 0x0001 - 2 = -1,
        // kept to 16 bits as 0xFFFF.
        addr0_1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, -2);
        int addr0_2;
        addr0_2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_1);
        int reg0_1 = 0;
        do
        {
            try
            {
                reg0_1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_1, addr0_2);
            }
            catch (ProcessorException processorexception_0)
            {
                int addr0_3 = 0;
                RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_3, reg0_0), -2));
                // A fault in the first instruction commits nothing and leaves eip unchanged.
                cpu.eip += 0;
                cpu.handleRealModeException(processorexception_0);
                return index_0;
            }
            break;

        }
        while (true);
        // The loaded byte waits in reg1_0; AL is set only on later fault paths or in the final
        // commit.
        int reg1_0 = reg0_1;
        int reg0_2;
        reg0_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(reg0_0);
        int reg0_3;
        // reg0_3 is the new SP copied from BP; the pop reads from it through the original SS
        // segment seg0_0.
        reg0_3 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, reg0_2);
        int esp_0 = reg0_3;
        do
        {
            try
            {
                reg0_2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0_0, reg0_3);
            }
            catch (ProcessorException processorexception_1)
            {
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                // A fault in the pop commits the AL byte and the SP copied from BP, then moves eip
                // by 5, a boundary also listed in getPositions.
                int reg0_4 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg1_0);
                cpu.esp = esp_0;
                cpu.eax = reg0_4;
                cpu.eip += 5;
                cpu.handleRealModeException(processorexception_1);
                return index_0;
            }
            break;

        }
        while (true);
        // reg1_1 holds the popped word that ends up in BP.
        int reg1_1 = reg0_2;
        int reg0_5;
        // The stack pointer after the pop is worked out apart from the read and kept as esp_1; the
        // return address is then read at that new top.
        reg0_5 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(reg0_3);
        int reg1_2 = reg0_5;
        int reg0_6;
        reg0_6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_2);
        int esp_1 = reg0_6;
        do
        {
            try
            {
                reg0_5 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(seg0_0, reg0_6);
            }
            catch (ProcessorException processorexception_2)
            {
                int reg0_7;
                reg0_7 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg1_0);
                // A fault in the return commits AL, the popped BP and the post-pop SP, and moves
                // eip by 6.
                int reg1_3 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg0_0, reg1_1);
                RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.ebp = reg1_3;
                cpu.esp = esp_1;
                cpu.eax = reg0_7;
                cpu.eip += 6;
                cpu.handleRealModeException(processorexception_2);
                return index_0;
            }
            break;

        }
        while (true);
        int reg1_4 = reg0_5;
        int reg0_8;
        reg0_8 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, reg1_0);
        int reg0_9;
        // The stack pointer after the return comes from a separate helper; eip is then replaced by
        // the popped value rather than advanced by getX86Length.
        reg0_9 = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(reg0_6);
        int reg0_10;
        reg0_10 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(reg0_0, reg1_1);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = reg1_4;
        cpu.ebp = reg0_10;
        cpu.esp = reg0_9;
        cpu.eax = reg0_8;
        return index_0;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Builds 15 entries, each matched by index with an entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ucodes = new int[15];
        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = -2;
        ucodes[4] = 1;
        ucodes[5] = 22;
        ucodes[6] = 24;
        ucodes[7] = 0;
        ucodes[8] = 31;
        ucodes[9] = 33;
        ucodes[10] = 11;
        ucodes[11] = 17;
        ucodes[12] = 10;
        ucodes[13] = 2;
        ucodes[14] = 32;
        return ucodes;
    }

    /**
     * Values never decrease and end at 7, the value of getX86Length; 5 and 6 are the eip advances
     * used on the fault paths.
     */
    public int[] getPositions()
    {
        int[] pos = new int[15];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 5;
        pos[9] = 5;
        pos[10] = 6;
        pos[11] = 6;
        pos[12] = 6;
        pos[13] = 7;
        pos[14] = 7;
        return pos;
    }

    /**
     * Writes toString, then one "index: value" line for each entry of a freshly built microcode
     * array.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] us = this.getMicrocodes();
        for (int i = 0; i < us.length; i++)
            sb.append(i).append(": ").append(us[i]).append('\n');
        return sb.toString();
    }
}
