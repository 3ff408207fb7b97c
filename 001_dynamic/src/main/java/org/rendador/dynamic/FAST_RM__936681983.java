/*
 * Runs a fixed, precompiled sequence of three real-mode instructions spanning 8 bytes and ending
 * in a call. execute keeps register results in locals and does the stack write of the return
 * address first, inside its own try. If that write throws, the catch commits only the work of the
 * two instructions before the call and hands the exception to the processor. If it succeeds, esp,
 * eip and the other registers are written back. The other methods report the block's size,
 * instruction count and microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__936681983 extends RealModeTemplateBlock
{

    public int execute(final Processor cpu)
    {
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // Computed from cpu.eip and the block's 8-byte length. It is both the value written to the
        // stack and the base passed to the call-target computation below.
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        try {
            // This stack write is the only step inside a try, and it runs before any cpu field is
            // assigned. If it throws, cpu is unchanged until the catch commits state.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp, eip);
        } catch (ProcessorException e) {
            // If the write throws, the two instructions ahead of the call still complete. AX and
            // DX get the same values as on the success path. eip moves 5, the getPositions value
            // of the group just before the call's entries, so the exception is raised at the call.
            int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 6);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0));
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx));
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleRealModeException(e);
            // Both paths return 3, the same count getX86Count reports.
            return 3;
        }

        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, cpu.esi);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 6);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);

        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0));
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx));

        // Near call: push the return address and jump relative to it
        int newEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The immediate 0xffd4 is the value listed as 65492 in getMicrocodes. esp and eip are only
        // committed after the stack write has succeeded.
        int newEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xffd4));
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = edx;
        cpu.eax = eax;
        return 3;
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Has 14 entries, matched index for index with the 14 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] kernel = {14, 43, 3, 6, 1, 79, 12, 0, 30, 42, 2, 13, 65492, 28};
        return kernel;
    }

    public int[] getPositions() {
        int[] pos = { 3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 8, 8, 8, 8 };
        return pos;
    }

    /**
     * Prints toString, then one "index: microcode" line per entry, for example "12: 65492".
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');

        int[] mcodes = getMicrocodes();
        for (int i=0; i<mcodes.length; i++)
        buffer.append(i).append(": ").append(mcodes[i]).append('\n');

        return buffer.toString();
    }
}
