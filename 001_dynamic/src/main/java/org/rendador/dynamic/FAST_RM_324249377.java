/*
 * Emulates a fixed run of six real-mode instructions: a byte load from [bp-2] into AL, mov sp,bp,
 * pops of BP, DX and BX, and a return. Results stay in locals and reach the Processor only at the
 * end. Each memory step that can throw has its own handler. That handler commits only the
 * registers changed by the instructions before it, moves eip to the faulting instruction and
 * passes the exception to handleRealModeException. The other methods describe the same run as
 * fixed values and tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_324249377 extends RealModeTemplateBlock
{

    /**
     * Every path, including each fault path, returns 6 as the count of instructions handled.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 6;
        Segment ss = cpu.ss;
        Segment segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // byte at [bp-2]
        int address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
        // loadedByte is kept aside and merged into cpu.eax only when a later step commits, so a
        // failed load changes no register.
        int loadedByte;
        try {
            loadedByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, address0);
        } catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            // The load is the block's first instruction, so eip stays at the block start and
            // nothing else on cpu is touched before the exception is handled.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // mov sp, bp
        int esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        // Each pop reads at the current stack value, and the next SP is derived only after the
        // read succeeds, so a failed pop leaves SP as the previous step set it.
        int poppedBp;
        try {
            poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp0);
        } catch (ProcessorException e)
        {
            // The pop bp fault is at byte offset 5, after the three-byte load and the two-byte mov
            // sp,bp, so AL and SP are committed while BP keeps its old value.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp0;
            cpu.eax = newEax;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        int poppedDx;
        try {
            poppedDx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1);
        } catch (ProcessorException e)
        {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = esp1;
            cpu.eax = newEax;
            // pop bp is one byte, so pop dx starts at offset 6; BP now also receives the value
            // already popped.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int poppedBx;
        try {
            poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
        } catch (ProcessorException e)
        {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = esp2;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // pop bx starts at offset 7, and DX is committed alongside BP, SP and AL.
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
        int returnEip;
        try {
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp3);
        } catch (ProcessorException e)
        {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = esp3;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // The return at offset 8 failed, so all four popped or moved registers and the SP
            // after the pops are committed, but eip only advances to the return and is not
            // replaced.
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Success path: each register value is merged into its pre-block value by its store
        // helper, using the locals gathered above.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, loadedByte);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, poppedDx);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, poppedBx);
        // The final SP is derived from esp3, the stack value at which returnEip was read.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp3);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is replaced outright by the value read from the stack instead of being advanced, so
        // getX86Length is never added on this path.
        cpu.eip = returnEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;
    }

    public int getX86Length()
    {
        // Nine bytes: instructions end at offsets 3, 5, 6, 7, 8 and 9, matching the eip offsets
        // used by the fault handlers.
        return 9;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Twenty-one entries, paired by index with getPositions; the values are returned as they
        // are and not interpreted here.
        int microcodes[] = new int[21];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -2;
        microcodes[4] = 1;
        microcodes[5] = 22;
        microcodes[6] = 24;
        microcodes[7] = 0;
        microcodes[8] = 31;
        microcodes[9] = 33;
        microcodes[10] = 11;
        microcodes[11] = 17;
        microcodes[12] = 10;
        microcodes[13] = 11;
        microcodes[14] = 42;
        microcodes[15] = 10;
        microcodes[16] = 11;
        microcodes[17] = 15;
        microcodes[18] = 10;
        microcodes[19] = 2;
        microcodes[20] = 32;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The six distinct values 3, 5, 6, 7, 8 and 9 are instruction end offsets, and the last
        // equals getX86Length.
        int positions[] = new int[21];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 9;
        positions[20] = 9;
        return positions;
    }

    public String getDisplayString()
    {
        // The result is toString() followed by one "index: value" line per microcode, starting
        // with "0: 5".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for(int i = 0; i < microcodes.length; i++)
            sb.append(i).append(": ").append(microcodes[i]).append('\n');

        return sb.toString();
    }
}
