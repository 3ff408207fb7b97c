/*
 * Runs one translated block of four protected-mode x86 instructions: two 32-bit loads from fixed
 * DS offsets, a copy of ECX into EBX and a near call. The first load's value ends up in EDX and
 * the second's in EAX, while the call writes the return address to the stack and moves EIP.
 * Results stay in locals until the end. Each fault path commits the earlier instructions' register
 * results, sets EIP to the faulting instruction's offset and calls handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_584667985 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 4 on every path, including faults.
     */
    public int execute(Processor cpu)
    {
        int count = 4;
        Segment ds = cpu.ds;
        Segment stmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The effective address is built from a zero base and the immediate offset; the load below
        // reads a dword through DS at that address.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000, 0x1f1a14);
        int mem0;
        try
        {
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stmp, addr0);
        }
        catch (ProcessorException pe0)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00000000, 0x1f1a14);
            // A fault in the first load is reported at the block's start, with nothing committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return count;
        }
        stmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address uses the MEM_RESET result as its base instead of reusing addr0.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f1a10);
        int mem1;
        try
        {
            mem1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stmp, addr0);
        }
        catch (ProcessorException pe1)
        {
            // The first load finished, so its value is committed to EDX, and EIP moves 6 bytes to
            // the second load, which begins where the first ends (position 6).
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1f1a10);
            cpu.edx = edx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe1);
            return count;
        }
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        // The return address is the end of the 18-byte block, which is the instruction after the
        // call.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int eax, edx, ebx, newEsp, newEip;
        try
        {
            // Any call in this block may throw, so the catch recomputes EAX, EDX and EBX itself:
            // the locals may not have been assigned when the fault hit.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, eip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mem1);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem0);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xfffff9b1));
        }
        catch (ProcessorException pe2)
        {
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mem1);
            int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem0);
            int ebxFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = ebxFault;
            cpu.edx = edxFault;
            cpu.eax = eaxFault;
            // Worked case: a fault in the call keeps both loads and the EBX copy and reports the
            // fault at offset 13, where the call begins (the copy's positions end at 13); ESP is
            // not changed.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe2);
            return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ESP and EIP take the call's results only on success, so the stack pointer moves only
        // once the return-address write has gone through.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        return count;
    }

    /**
     * Equals the 18 that execute adds to EIP to form the return address.
     */
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * One entry per microcode, paired by index with the 18-entry array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[18];
        microcodes[0] = 0xe;
        microcodes[1] = 0xe5;
        microcodes[2] = 0x1a14;
        microcodes[3] = 0xa9;
        microcodes[4] = 0xd1;
        microcodes[5] = 0x0;
        microcodes[6] = 0xe;
        microcodes[7] = 0xe5;
        microcodes[8] = 0x1a10;
        microcodes[9] = 0xa9;
        microcodes[10] = 0x9b;
        microcodes[11] = 0x0;
        microcodes[12] = 0xcb;
        microcodes[13] = 0xc8;
        microcodes[14] = 0x2;
        microcodes[15] = 0xff;
        microcodes[16] = 0xfffff9b1;
        microcodes[17] = 0x1d8;
        return microcodes;
    }

    /**
     * Each entry is the byte offset at which the x86 instruction owning the matching microcode
     * ends; the four distinct values 6, 11, 13 and 18 match getX86Count, and the last equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[18];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        return positions;
    }
}
