/*
 * Runs three real-mode instructions: it puts 32 into AL, writes AL to I/O port 32 through the
 * Processor's port handler, and returns by popping a 16-bit eip from SS:SP. The new eax is held in
 * tempInt3 and committed on every exit path, while eip and esp are written only after the pop
 * succeeds.
 */
package org.rendador.dynamic;

public class FAST_RM__1553266380 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock{
    public int execute(org.rendador.emulator.processor.Processor cpu){
        int tempInt;
        int tempInt1;
        int tempInt2;
        int tempInt3;
        int tempInt4;
        int tempInt5;
        // Instruction count, returned on every path and equal to getX86Count.
        tempInt5 = 3;
        tempInt4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        // Only the low byte of eax is replaced; the full new value waits in tempInt3 until commit.
        tempInt3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32));
        tempInt2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(tempInt3);
        org.rendador.emulator.motherboard.IOPortHandler tempIOPorts0 = cpu.ioports;
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_reg0_reg1_ioports(tempInt4, tempInt2, tempIOPorts0);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // The MOV before the OUT is complete, so eip moves to the OUT's start (offset 2) and
            // the new AL is kept before the Processor handles the fault.
            cpu.eip += 2;
            cpu.eax = tempInt3;
            cpu.handleRealModeException(e);
            return tempInt5;
        }
        final org.rendador.emulator.processor.Segment tempSS0 = cpu.ss;
        tempInt = cpu.esp;
        try
        {
            // The pop is read before esp is changed, so a fault leaves esp at its entry value.
            tempInt2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(tempSS0, tempInt);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // Offset 4 is where the 1-byte RET begins, after the two 2-byte instructions.
            cpu.eip += 4;
            cpu.eax = tempInt3;
            cpu.handleRealModeException(e);
            return tempInt5;
        }
        tempInt1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(tempInt);
        cpu.eip = tempInt2;
        cpu.esp = tempInt1;
        cpu.eax = tempInt3;
        return tempInt5;
    }
    public int getX86Length(){ return 5; }
    public int getX86Count(){ return 3; }
    public int[] getMicrocodes(){
        return new int[]{ 8, 32, 24, 8, 32, 73, 103, 2, 32 };
    }
    public int[] getPositions(){
        // Ends at 2, 4 and 5 mark the three instructions; the last matches getX86Length.
        return new int[]{ 2, 2, 2, 4, 4, 4, 4, 5, 5 };
    }
    public String getDisplayString(){
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcs = getMicrocodes();
        for (int i = 0; i < mcs.length; i++) str.append(i).append(": ").append(mcs[i]).append('\n');
        return str.toString();
    }
}
