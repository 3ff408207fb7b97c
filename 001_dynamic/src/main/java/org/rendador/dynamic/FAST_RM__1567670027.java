/*
 * Runs five real-mode instructions that set up a stack frame and call a near procedure: ENTER with
 * a 4-byte frame and nesting level 0, a push of the word 4, a load of AX from [BP+4], a push of
 * AX, and a 16-bit CALL. Each stack write sits in a try block, and each catch commits the
 * registers that earlier instructions already changed, moves eip to the faulting instruction's
 * start and hands the exception to the Processor. The successful path writes eip, ebp, esp and eax
 * only at the end. tempInt and tempInt6 are reused for later values, so their meaning changes
 * along the method.
 */
package org.rendador.dynamic;

public class FAST_RM__1567670027 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock{
    public int execute(org.rendador.emulator.processor.Processor cpu){
        int tempInt;
        int tempInt1;
        int tempInt2;
        int tempInt3;
        int tempInt4;
        int tempInt5;
        int tempInt6;
        int tempInt7;
        int tempInt8;
        int tempInt9;
        int tempAX0;
        int tempEBP0;
        // Returned on every path; equals getX86Count.
        tempInt9 = 5;
        final org.rendador.emulator.processor.Segment tempSS0 = cpu.ss;
        tempInt2 = cpu.ebp;
        tempInt1 = cpu.esp;
        // Nesting level 0 for ENTER; the same value goes to the stack-pointer step so both agree.
        tempInt = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        try
        {
            // The frame write uses the entry ebp and esp, so a fault here commits nothing and eip
            // stays at offset 0.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_ENTER_O16_A16_ss_ebp_esp_reg1(tempSS0, tempInt2, tempInt1, tempInt);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return tempInt9;
        }
        // The word 4 serves both as ENTER's frame size and as the value the following PUSH stores.
        tempInt6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4);
        // Following x86 ENTER rules, with SP 0x100 on entry the old BP is saved at 0xFE, BP
        // becomes 0xFE and SP drops by 4 more to 0xFA.
        tempInt3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_ENTER_O16_A16_esp_reg0_reg1(tempInt1, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4), tempInt);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSS0, tempInt6, tempInt3);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            // tempEBP0 is not yet set when this push can fault, so the new frame pointer is
            // computed again from the entry values.
            cpu.ebp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_ENTER_O16_A16_ebp_esp(tempInt2, tempInt1);
            cpu.eip += 4;
            cpu.esp = tempInt3;
            cpu.handleRealModeException(e);
            return tempInt9;
        }
        // AX is loaded from the word at the new BP plus 4, masked to 16 bits; only the low half of
        // eax changes and the full value waits in tempInt4.
        tempInt4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, tempEBP0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_ENTER_O16_A16_ebp_esp(tempInt2, tempInt1)), 4))));
        tempInt7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempInt3);
        tempAX0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempInt4);
        try
        {
            // Continuing the example, the push of 4 left SP at 0xF8, and this push of AX writes at
            // 0xF6.
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSS0, tempAX0, tempInt7);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = tempEBP0;
            // Offset 9 is where the 1-byte PUSH AX begins, after ENTER (4 bytes), PUSH (2) and MOV
            // (3).
            cpu.eip += 9;
            cpu.esp = tempInt7;
            cpu.eax = tempInt4;
            cpu.handleRealModeException(e);
            return tempInt9;
        }
        tempInt8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempInt7);
        // The return address pushed by CALL is the address just past the whole 13-byte block.
        tempInt5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        try
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempSS0, tempInt8, tempInt5);
        }
        catch(org.rendador.emulator.processor.ProcessorException e)
        {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = tempEBP0;
            // Offset 10 is the start of the 3-byte CALL.
            cpu.eip += 10;
            cpu.esp = tempInt8;
            cpu.eax = tempInt4;
            cpu.handleRealModeException(e);
            return tempInt9;
        }
        tempInt = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tempInt8);
        // tempInt6 now holds the call target: the return address plus displacement 4512.
        tempInt6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempInt5, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(4512));
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = tempInt6;
        cpu.ebp = tempEBP0;
        cpu.esp = tempInt;
        cpu.eax = tempInt4;
        return tempInt9;
    }
    public int getX86Length(){ return 13; }
    public int getX86Count(){ return 5; }
    public int[] getMicrocodes(){
        return new int[]{ 13, 4, 26, 0, 159, 13, 4, 4, 5, 7, 3, 4, 1, 79, 12, 0, 6, 4, 2, 13, 4512, 28 };
    }
    public int[] getPositions(){
        // Ends 4, 6, 9, 10 and 13 mark the five instructions.
        return new int[]{ 4, 4, 4, 4, 4, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 10, 10, 13, 13, 13, 13 };
    }
    public String getDisplayString(){
        StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcs = getMicrocodes();
        for (int i = 0; i < mcs.length; i++) str.append(i).append(": ").append(mcs[i]).append('\n');
        return str.toString();
    }
}
