/*
 * Runs a fixed series of real-mode instructions on a Processor. It copies BP into SP, pops a
 * 16-bit word from the SS stack, copies BX into AX and stores the popped word into BP. It then
 * sets EIP by advancing it 8 bytes and applying a 16-bit relative jump. New register values stay
 * in locals and reach the cpu fields only at the end of execute, or in the catch if the pop
 * faults. getMicrocodes and getPositions describe the same run as two index-parallel arrays, and
 * getDisplayString prints the first.
 */
package org.rendador.dynamic;

public class FAST_RM__1179993230 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock 
{
    public FAST_RM__1179993230()
    {
        super();
    }


    /**
     * Returns the instruction count of the block, which is 4 on both the normal path and the fault
     * path.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int mtempI, mtempJ, mtempK;

        int count = 0;
        org.rendador.emulator.processor.Segment seg;
        seg = cpu.ss;
        int tmp7, tempAddr, tmp6, tmp4;
        count = 4;
        tmp7 = cpu.ebp;
        // SP takes BP's value only in tmp4 and tempAddr, while cpu.esp stays unchanged until the
        // end, so the pop reads from the old BP.
        tmp6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(tmp7);
        mtempI = cpu.esp;
        tmp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(mtempI, tmp6);
        tempAddr = tmp4;
        try
        {
            // This is the only call here that can throw; it reads through seg, which is SS, at
            // tempAddr.
            tmp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg, tempAddr);
        }
        catch (org.rendador.emulator.processor.ProcessorException e)
        {
            // commit the state reached before the faulting pop
            mtempJ = cpu.ebx;
            mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(mtempJ);
            mtempJ = cpu.eax;
            tmp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(mtempJ, mtempK);
        // Commits SP and AX, advances EIP by 4 (a value also listed in getPositions), and hands
        // the exception to the cpu before returning the count.
        cpu.esp = tempAddr;cpu.eax = tmp4;cpu.eip += 4;cpu.handleRealModeException(e);
            return 4;
        }
        // The popped word waits in mtempK until it is stored into BP below.
        mtempK = tmp4;
        mtempI = cpu.ebx;
        mtempJ = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(mtempI);
        mtempI = cpu.eax;
        tmp4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(mtempI, mtempJ);
        // The new SP is derived from tempAddr, the copied BP, not from the original cpu.esp.
        tmp7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(tempAddr);
        tmp7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(tmp7);
        mtempI = cpu.ebp;
        tmp6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(mtempI, mtempK);
        mtempI = cpu.eip;
        // The length 8 matches getX86Length, and the jump below is applied to this advanced EIP.
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(mtempI, 8);
        mtempJ = mtempK;
        // The immediate 65107 is the same value that getMicrocodes lists at index 9.
        mtempI = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65107);
        mtempK = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(mtempJ, mtempI);
        // The whole block's effects become visible only here, so any earlier return leaves these
        // four fields as the catch set them.
        cpu.eip = mtempK;
        cpu.ebp = tmp6;
        cpu.esp = tmp7;
        cpu.eax = tmp4;
        return count;
    }

    public int getX86Length() { return 8; }
    public int getX86Count() { return 4; }
    public int[] getMicrocodes() 
    {
        // Eleven entries, matched index by index with the eleven entries of getPositions.
        int[] x = new int[11];
        x[0] = 25;
        x[1] = 12;
        x[2] = 31;
        x[3] = 33;
        x[4] = 11;
        x[5] = 17;
        x[6] = 10;
        x[7] = 2;
        x[8] = 13;
        x[9] = 65107;
        x[10] = 75;
        return x;
    }
    public int[] getPositions() 
    {
        int[] x = new int[11];
        x[0] = 2;
        x[1] = 2;
        x[2] = 4;
        x[3] = 4;
        x[4] = 5;
        x[5] = 5;
        x[6] = 5;
        x[7] = 8;
        x[8] = 8;
        x[9] = 8;
        x[10] = 8;
        return x;
    }

    /**
     * Prints toString, then one "index: value" line per microcode, e.g. "9: 65107" for the jump
     * immediate.
     */
    public String getDisplayString()
    {
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            output.append(i).append(": ").append(ucodes[i]).append('\n');
        return output.toString();
    }
}
