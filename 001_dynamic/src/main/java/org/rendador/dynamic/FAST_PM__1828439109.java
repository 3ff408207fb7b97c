/*
 * Runs a fixed group of four emulated instructions in protected mode: three immediate loads into
 * eax, edx and ebx, plus a step that writes to memory at ss:esp and yields new esp and eip values.
 * execute keeps every result in locals inside one try block and assigns cpu registers only after
 * that block completes. On ProcessorException the catch redoes the three loads, commits eax, edx
 * and ebx, advances eip by 15 and hands the exception to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1828439109 extends ProtectedModeTemplateBlock{

    public FAST_PM__1828439109(){
        super();
    }

    public int execute(Processor cpu)
        {
            int x86Count = 4;
            org.rendador.emulator.processor.Segment seg0 = cpu.ss;
            int addr0 = cpu.esp;
            // reg0 is derived from eip and 20, the value getX86Length returns, and is passed both
            // to the memory write and to the eip helper.
            int reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,  20);
            int reg00;
            int reg10;
            int reg1;
            int reg11;
            int reg010;
            try
            {
                // The memory write is the first guarded call, yet the catch still commits all
                // three immediate loads whichever call throws.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, reg0);
                int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889850);
                reg00 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg01);
                reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889852);
                reg10 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg01);
                reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889854);
                reg1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg01);
                // The new esp is computed from seg0 and addr0 captured before the try, not from a
                // value updated inside it.
                reg11 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
                org.rendador.emulator.processor.Segment seg00 = cpu.cs;
                reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-43185);
                reg010 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(seg00, reg0, reg01);
            }
            catch(ProcessorException e0)
            {
                // commit the instructions completed before the fault
                int reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889850);
                reg00 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg01);
                reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889852);
                reg10 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg01);
                reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1889854);
                // On this path ebx is written straight to cpu, and this method assigns neither esp
                // nor the call target.
                cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg01);
                cpu.edx = reg10;
                cpu.eax = reg00;
                cpu.eip += 15;
                cpu.handleProtectedModeException(e0);
                return x86Count;
            }
            // eip is replaced by the helper's result rather than advanced, and the register
            // commits follow it.
            cpu.eip = reg010;
            cpu.esp = reg11;
            cpu.ebx = reg1;
            cpu.edx = reg10;
            cpu.eax = reg00;
            return x86Count;
        }

    public int getX86Length()
        {
            return 20;
        }

    public int getX86Count()
        {
            return 4;
        }

    /**
     * Index i pairs with index i of getPositions, and both arrays have 13 entries.
     */
    public int[] getMicrocodes()
        {
            int[] mCode = new int[13];
            mCode[0] = 255;
            mCode[1] = 1889854;
            mCode[2] = 200;
            mCode[3] = 255;
            mCode[4] = 1889852;
            mCode[5] = 209;
            mCode[6] = 255;
            mCode[7] = 1889850;
            mCode[8] = 155;
            mCode[9] = 2;
            mCode[10] = 255;
            mCode[11] = -43185;
            mCode[12] = 472;
            return mCode;
        }

    /**
     * Values never decrease and end at 20, equal to getX86Length.
     */
    public int[] getPositions()
        {
            int[] position = new int[13];
            position[0] = 5;
            position[1] = 5;
            position[2] = 5;
            position[3] = 10;
            position[4] = 10;
            position[5] = 10;
            position[6] = 15;
            position[7] = 15;
            position[8] = 15;
            position[9] = 20;
            position[10] = 20;
            position[11] = 20;
            position[12] = 20;
            return position;
        }
    
    /**
     * With 13 microcodes the output is the toString() line plus 13 "index: value" lines, 14 lines
     * in all.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] source = getMicrocodes();
        for (int pc = 0; pc < source.length; pc++) {
            sb.append(pc).append(": ").append(source[pc]).append('\n');
        }
        return sb.toString();
    }
    
}
