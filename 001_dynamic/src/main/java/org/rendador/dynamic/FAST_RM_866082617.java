/*
 * Runs a fixed run of guest x86 real-mode code as one compiled block: four stack pushes, a frame
 * setup with a byte store into it, a read of SS, and a near call. execute copies the CPU registers
 * it needs into locals, works through static microcode helpers, and writes the results back to cpu
 * only at the end. Every memory access that can throw has its own handler, which commits exactly
 * the state reached so far before handing the exception to the CPU. The accessor methods describe
 * the same block for the wider block framework and for display.
 */
package org.rendador.dynamic;

public class FAST_RM_866082617 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Returns 10 on every path, the same value as getX86Count. The cpu register fields are left
     * untouched until a fault handler or the final commit writes them. Because of this, a faulting
     * access never exposes half-finished updates.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int ecx_scratch, tempEIP, count, addr_scratch;
        int ebx, edx, ebp, eax, newEbp, newEbx, newEdx, newEax;
        int esp0, esp1, esp2, esp3, esp4;
        org.rendador.emulator.processor.Segment ss, seg_scratch;

        // Copies of the registers are taken lazily, just before first use. esp0 through esp4 keep
        // each intermediate stack pointer so that any handler can restore the exact value for its
        // instruction.
        ss = cpu.ss;
        ebx = cpu.ebx;
        ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        esp0 = cpu.esp;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ecx_scratch, esp0);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // Adding 0 leaves eip at the block start: the first push faulted, so nothing in the
            // block counts as done. Each later handler adds the byte offset where its own
            // instruction starts; the offsets used are 1, 2, 5, 6, 9 and 17, and each is an
            // instruction end taken from getPositions.
            cpu.eip += 0;

            cpu.handleRealModeException(e);

            return 10;
        }
        edx = cpu.edx;
        ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        esp1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ecx_scratch, esp1);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // Only esp changes before the second push, so restoring esp1 is the whole commit for
            // this fault.
            cpu.esp = esp1;
            cpu.eip += 1;

            cpu.handleRealModeException(e);

            return 10;
        }
        ebp = cpu.ebp;
        ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        esp2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ecx_scratch, esp2);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            cpu.esp = esp2;
            cpu.eip += 2;

            cpu.handleRealModeException(e);

            return 10;
        }
        eax = cpu.eax;
        ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        esp3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ecx_scratch, esp3);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            cpu.ebp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp3));
            cpu.esp = esp3;
            cpu.eip += 5;

            cpu.handleRealModeException(e);

            return 10;
        }
        seg_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // newEbp is built from the stack pointer after the fourth push. The byte store below
        // addresses ss:(newEbp - 2), with the sum masked by ADDR_MASK16 to a 16-bit offset.
        newEbp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp3));
        addr_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp);
        addr_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr_scratch, -2);
        addr_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr_scratch);
        ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg_scratch, addr_scratch, ecx_scratch);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, newEbp), -2));
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.eip += 6;

            cpu.handleRealModeException(e);

            return 10;
        }
        // The SS read uses an hef helper, which can throw, so it needs its own handler even though
        // no memory is written here.
        try
        {
            ecx_scratch = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_SS_ss(ss);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.eip += 9;

            cpu.handleRealModeException(e);

            return 10;
        }
        count = ecx_scratch;
        esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        // tempEIP is eip moved past all 20 bytes of the block. This is the return address that the
        // call writes to the stack.
        tempEIP = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        try
        {
            // The return-address write comes before newEax, newEdx and newEbx are computed. For
            // that reason its handler recomputes all three and commits them with eip + 17,
            // treating the three preceding instructions as finished.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp4, tempEIP);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            newEax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2))));
            newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, count);
            newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = newEbp;
            cpu.esp = esp4;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 17;

            cpu.handleRealModeException(e);

            return 10;
        }
        newEax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEbp), -2))));
        newEdx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, count);
        newEbx = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1));
        esp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp4);
        // The call target is derived from tempEIP and the immediate word 65468 by the CALL helper.
        // The result becomes cpu.eip, so execution continues at the call target rather than after
        // the block.
        tempEIP = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempEIP, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65468));
        // The address scratch is reset before the final commit, as the fault handlers also do
        // before returning.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = tempEIP;
        cpu.ebp = newEbp;
        cpu.esp = esp4;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;

        return 10;
    }

    /**
     * Byte length of the guest code covered, matching the 20 used for the return address and the
     * last getPositions entry.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Number of guest instructions in the block; execute returns this same count.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Each entry here pairs with the getPositions entry at the same index; both arrays hold 35
     * entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {25, 4, 38, 4, 31, 4, 19, 17, 6, 4, 34, 5, 7, 3, -2, 1, 66, 0, 134, 42, 5, 7, 3, -2, 1, 79, 12, 0, 13, 1, 15, 2, 13, 65468, 28};
    }

    /**
     * Gives, for each microcode index, the guest byte offset reached by its instruction. The
     * values never decrease and end at 20; for example, indices 6 and 7 map to offset 5.
     */
    public int[] getPositions()
    {
        return new int[] {1, 1, 2, 2, 3, 3, 5, 5, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 14, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 20, 20, 20, 20};
    }

    /**
     * Prints toString() on the first line, then one "index: value" line per microcode; index 0,
     * for example, gives "0: 25".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(toString()).append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
