/*
 * Runs four 1-byte x86 instructions compiled into one protected-mode block: three 32-bit pops from
 * SS:ESP into ESI, EDX and EBX, then a near return that loads EIP from the stack. Each stack read
 * is done in its own try, and ESP is advanced in a local after each read. If a read faults, the
 * registers already popped and the advanced ESP are committed, EIP is moved forward by the number
 * of instructions completed, and the exception goes to the processor's handler. On success all
 * five registers are written together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_783209665 extends ProtectedModeTemplateBlock
{
    public FAST_PM_783209665()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count;
        x86Count = 4;

        int address0, saved_address0;
        int data0;
        Segment seg0;

        seg0 = cpu.ss;
        saved_address0 = cpu.esp;
        address0 = saved_address0;
        try {
            // The first pop fills ESI. If it faults, EIP stays at the block start and no state
            // changes.
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, address0);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // ESP moves past the value just read. For example, with ESP at 0x100 the pops read 0x100,
        // 0x104 and 0x108, and the return address comes from 0x10C.
        saved_address0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, saved_address0));
        address0 = saved_address0;
        int data1;
        try {
            data1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, address0);
        } catch (ProcessorException e) {
            // Only the ESI pop has finished, so ESI and the ESP after that pop are committed, and
            // EIP moves 1 byte to the second pop.
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(data0);
            cpu.esp = saved_address0;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        saved_address0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, saved_address0));
        address0 = saved_address0;
        int data2;
        try {
            data2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg0, address0);
        } catch (ProcessorException e) {
            // Both ESI and EDX are complete here, so both are committed. EIP is advanced by 2.
            data1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(data1);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(data0);
            cpu.esp = saved_address0;
            cpu.edx = data1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        saved_address0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg0, saved_address0));
        address0 = saved_address0;
        int data3;
        try {
            // The return address is read without being committed yet, so a fault here still leaves
            // EIP pointing at the return instruction (offset 3).
            data3 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg0, address0);
        } catch (ProcessorException e) {
            data1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(data1);
            data2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(data2);
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(data0);
            cpu.esp = saved_address0;
            cpu.ebx = data2;
            cpu.edx = data1;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        data1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(data1);
        data2 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(data2);
        // ESP is advanced past the return address. In the 0x100 example it ends at 0x110.
        saved_address0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg0, saved_address0);
        data0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(data0);
        cpu.eip = data3;
        cpu.esi = data0;
        cpu.esp = saved_address0;
        cpu.ebx = data2;
        cpu.edx = data1;
        return x86Count;
    }

    public int getX86Length() { return 4; }
    /**
     * Each of the four instructions is 1 byte, so the instruction count and the byte length are
     * both 4.
     */
    public int getX86Count() { return 4; }

    public int[] getMicrocodes()
    {
        int[] microcodes = new int[11];
        microcodes[0] = 516;
        microcodes[1] = 207;
        microcodes[2] = 10;
        microcodes[3] = 516;
        microcodes[4] = 209;
        microcodes[5] = 10;
        microcodes[6] = 516;
        microcodes[7] = 200;
        microcodes[8] = 10;
        microcodes[9] = 2;
        microcodes[10] = 475;
        return microcodes;
    }
    /**
     * Three micro-ops belong to each pop, at end offsets 1 to 3, and two belong to the return, at
     * end offset 4.
     */
    public int[] getPositions()
    {
        int[] pos = new int[11];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 1;
        pos[3] = 2;
        pos[4] = 2;
        pos[5] = 2;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 3;
        pos[9] = 4;
        pos[10] = 4;
        return pos;
    }
}
