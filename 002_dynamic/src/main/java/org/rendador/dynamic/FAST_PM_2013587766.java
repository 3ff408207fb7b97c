/*
 * Runs a fixed five-instruction protected-mode block, nine long, that loads the immediate 1 for
 * EAX, reads three dwords from the SS stack for EBP, EDX and EBX in that order, and ends with a
 * return whose target becomes EIP. Each stack read uses the current stack value, then derives the
 * next stack value from it, and that value feeds the following read. The chain runs through local
 * variables, so nothing reaches cpu until the end. Every read that can throw ProcessorException
 * has a handler that commits only the results of earlier instructions, advances EIP to the failing
 * instruction's offset, and hands the exception to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2013587766 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        // The same value is returned on every path and equals what getX86Count() returns.
        final int NEW_EIP = 5 ;


        Segment ss_nef_LOAD_SEG_SS_ss = cpu.ss;


        // ESP is captured once, and both the first read and the first stack update start from this
        // captured value.
        int esp_nef_LOAD_ESP_esp = cpu.esp;

        int reg0_hef_POP_O32_A32_ss_esp = 0;
        try{
            reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, esp_nef_LOAD_ESP_esp);
        } catch (ProcessorException e) {
            // The first instruction, which loads the immediate 1 for EAX, cannot fail, so its
            // result is produced only where state is committed. Here it is the only effect
            // committed, and EIP advances by 5 to the start of the first read.
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);

            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);

            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }

        int reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp = reg0_hef_POP_O32_A32_ss_esp;


        int reg1_nef_LOAD1_ESP_esp = esp_nef_LOAD_ESP_esp;

        // The next stack value is derived from the value before the read, not from cpu.esp, and it
        // feeds the second read.
        int reg1_nef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, reg1_nef_LOAD1_ESP_esp);

        int esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp);

        int reg0_hef_POP_O32_A32_ss_esp0 = 0;
        try{
            reg0_hef_POP_O32_A32_ss_esp0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, esp_nef_STORE1_ESP_reg1);
        } catch (ProcessorException e) {
            // The second read failed after the first completed, so EBP takes the first value and
            // ESP the value derived after it. EIP moves by 6 to the second read's start.
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);

            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);

            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp);

            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }

        int reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp0 = reg0_hef_POP_O32_A32_ss_esp0;


        int reg1_nef_LOAD1_ESP_esp0 = esp_nef_STORE1_ESP_reg1;

        int reg1_nef_POP_O32_A32_ss_esp0 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, reg1_nef_LOAD1_ESP_esp0);

        int esp_nef_STORE1_ESP_reg10 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp0);

        int reg0_hef_POP_O32_A32_ss_esp1 = 0;
        try{
            reg0_hef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, esp_nef_STORE1_ESP_reg10);
        } catch (ProcessorException e) {
            // The third read failed, so EDX also takes the second value, ESP takes the value after
            // two updates, and EIP moves to offset 7.
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);

            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);

            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp0);

            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp);

            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg10;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }

        int reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp1 = reg0_hef_POP_O32_A32_ss_esp1;


        int reg1_nef_LOAD1_ESP_esp1 = esp_nef_STORE1_ESP_reg10;

        int reg1_nef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, reg1_nef_LOAD1_ESP_esp1);

        int esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp1);

        // The return target is read after three stack updates. A failure here commits all three
        // register loads, EAX, and the third ESP value, and puts EIP at offset 8, the start of the
        // return.
        int eip_hef_RET_O32_A32_ss_esp = 0;
        try{
            eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, esp_nef_STORE1_ESP_reg11);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);

            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);

            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp0);

            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp1);

            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp);

            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return NEW_EIP;
        }


        int reg1_nef_LOAD1_ESP_esp2 = esp_nef_STORE1_ESP_reg11;

        // The stack value after the return is derived from the value before it and becomes the
        // final ESP.
        int esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss_nef_LOAD_SEG_SS_ss, reg1_nef_LOAD1_ESP_esp2);


        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);

        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate);


        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp0);


        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp1);


        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_hef_POP_O32_A32_ss_esp);


        // EIP is replaced by the value read from the stack rather than advanced, so execution
        // continues wherever that value points.
        cpu.eip = eip_hef_RET_O32_A32_ss_esp;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.esp = esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;

        return NEW_EIP;
    }

    /**
     * Nine matches the last entry of getPositions(), while the handlers' offsets 5 to 8 are the
     * earlier instruction ends.
     */
    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
         return new int[] { 255, 1, 155, 516, 257, 10, 516, 209, 10, 516, 200, 10, 2, 475};
    }

    /**
     * The 14 entries pair with getMicrocodes() by index, and each run of equal offsets groups one
     * instruction's microcodes. For example, the three 5s belong to the EAX load that ends at 5,
     * and the two 9s to the return.
     */
    public int[] getPositions() {
         return new int[] { 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9};
    }
}
