/*
 * Runs six real-mode instructions as one block. It stores byte 1 at SS:[BP-23], loads AX with 22
 * and pushes it, loads AX with the offset BP-24 and pushes it, then pushes a return address and
 * calls a near target derived from the immediate 56615. EAX and ESP live in locals, and each
 * memory write sits in its own try block. Each handler commits the registers changed so far, moves
 * cpu.eip by the current offset (0, 7, 11 or 12), hands the exception to handleRealModeException
 * and returns 6. The getters report length 15, count 6, and parallel 28-entry microcode and
 * position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__201062038 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Name: ICount=6

        Segment seg, seg0;
        final int x86Count = 6;
        seg = cpu.ss;
        // seg keeps SS for the pushes and the call, while seg0 is the SS segment used for the
        // BP-based byte store.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg);
        /* STORE0_MEM_BYTE seg0 */
        int eip = 0;
        /* ADDR_BP */
        int ebp = cpu.ebp;
        // The store address is BP plus the byte displacement -23, passed through ADDR_MASK16; with
        // BP = 256, for example, the offset is 233.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        /* ADDR_IB */
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -23);
        /* ADDR_MASK16 */
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            eip += 0;
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -23);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // Nothing has been changed yet, so only eip is applied, and it is 0.
            cpu.eip += eip;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        /* STORE0_AX eax */
        int eax = cpu.eax;
        // eax now holds the value pushed next; it reaches cpu.eax only at the end or in a handler.
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(22));
        int esp = cpu.esp;
        /* PUSH_O16_A16 */
        eip = 7;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The handler commits the new AX but not esp, because esp has not yet been advanced
            // for this push.
            cpu.eax = eax;
            cpu.eip += eip;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // esp advances only after the write succeeds, so a fault in the push leaves the earlier
        // stack pointer.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        /* STORE0_AX eax */
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -24))));
        /* PUSH_O16_A16 */
        eip = 11;
        // AX holds the computed offset BP-24 itself, with no memory read at that address, and this
        // value is pushed.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg, reg0, esp);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp;
            cpu.eax = eax;
            cpu.eip += eip;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        /* CALL_O16_A16 */
        eip = 12;
        // reg0b is the return address, derived from cpu.eip and the block length 15, and the call
        // writes it to the stack.
        int reg0b = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg, esp, reg0b);
        } catch (ProcessorException e) {
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.esp = esp;
            cpu.eax = eax;
            cpu.eip += eip;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);
        // The new eip comes from that return address and the immediate 56615; cpu.eip is assigned
        // below, not incremented.
        eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(reg0b, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(56615));
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        int[] u = new int[28];
        u[0] = 8;
        u[1] = 1;
        u[2] = 5;
        u[3] = 7;
        u[4] = 3;
        u[5] = -23;
        u[6] = 1;
        u[7] = 66;
        u[8] = 0;
        u[9] = 13;
        u[10] = 22;
        u[11] = 12;
        u[12] = 6;
        u[13] = 4;
        u[14] = 5;
        u[15] = 7;
        u[16] = 3;
        u[17] = -24;
        u[18] = 1;
        u[19] = 79;
        u[20] = 12;
        u[21] = 0;
        u[22] = 6;
        u[23] = 4;
        u[24] = 2;
        u[25] = 13;
        u[26] = 56615;
        u[27] = 28;
        return u;
    }

    public int[] getPositions()
    {
        // The 28 entries match getMicrocodes by index; values rise from 4 to 15, the block length.
        int[] p = new int[28];
        p[0] = 4;
        p[1] = 4;
        p[2] = 4;
        p[3] = 4;
        p[4] = 4;
        p[5] = 4;
        p[6] = 4;
        p[7] = 4;
        p[8] = 4;
        p[9] = 7;
        p[10] = 7;
        p[11] = 7;
        p[12] = 8;
        p[13] = 8;
        p[14] = 11;
        p[15] = 11;
        p[16] = 11;
        p[17] = 11;
        p[18] = 11;
        p[19] = 11;
        p[20] = 11;
        p[21] = 11;
        p[22] = 12;
        p[23] = 12;
        p[24] = 15;
        p[25] = 15;
        p[26] = 15;
        p[27] = 15;
        return p;
    }

    /**
     * Produces the toString text followed by one "index: value" line per microcode entry.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] u = getMicrocodes();
        for (int i=0; i<u.length; i++)
            sb.append(i).append(": ").append(u[i]).append('\n');
        return sb.toString();
    }
}
