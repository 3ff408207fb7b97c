/*
 * Executes a five-instruction, 11-byte real-mode block that loads 96 into AX and pushes it, loads
 * 64 into AX and pushes it, then makes a near call whose return address is eip+11. Each stack
 * write may throw ProcessorException. Its handler commits only the state of the instructions
 * finished before the faulting one, sets EIP to that instruction's start offset, and passes the
 * fault to the Processor. On success, EIP, ESP and EAX are written once at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1723319312 extends RealModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        int nextEip;
    // All three stack writes go through the SS segment captured here.
    Segment ref16_0 = cpu.ss;
    int immediate_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(96);
    int eax_3 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, immediate_2);
    int ax_1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_3);
    // sp_4 is only the decremented pointer, and the write below still receives the pre-push
    // cpu.esp.
    int sp_4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(cpu.esp);
    // The first push faulted, so ESP is left untouched. EAX keeps the completed load, and EIP
    // moves to offset 3, where the push begins; the method still returns 5 like the success path.
    try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ref16_0, ax_1, cpu.esp); } catch (ProcessorException pe) {cpu.eax = eax_3; cpu.eip += 3; cpu.handleRealModeException(pe); return 5;}
    int immediate_6 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(64);
    int eax_7 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_3, immediate_6);
    int ax_5 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_7);
    int sp_8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(sp_4);
    // By this point the first push has completed, so ESP becomes sp_4, and EIP moves to offset 7,
    // the start of the second push.
    try { RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ref16_0, ax_5, sp_4); } catch (ProcessorException pe) {cpu.esp = sp_4; cpu.eax = eax_7; cpu.eip += 7; cpu.handleRealModeException(pe); return 5;}
    int update_eip_11 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
    // The return address eip+11 is written at sp_8 before the CALL helper lowers ESP. On a fault,
    // ESP reflects both pushes and EIP points to the CALL at offset 8.
    try { RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ref16_0, sp_8, update_eip_11); } catch (ProcessorException pe) {cpu.esp = sp_8; cpu.eax = eax_7; cpu.eip += 8; cpu.handleRealModeException(pe); return 5;}
    int sp_12 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(sp_8);
    // The 16-bit immediate 14103 is applied relative to the return address update_eip_11.
    nextEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(update_eip_11, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(14103));

    cpu.eip = nextEip; cpu.esp = sp_12; cpu.eax = eax_7; 
        return 5;
    }

    @Override
    public int getX86Length() {
        return 11;
    }

    @Override
    public int getX86Count() {
        return 5;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[]
{
13,
96,
12,
6,
4,
13,
64,
12,
6,
4,
2,
13,
14103,
28
}
;
    }

    @Override
    public int[] getPositions() {
        // Entries end at 3, 4, 7, 8 and 11, the same instruction boundaries that the exception
        // handlers above add to EIP.
        return new int[]
{
3,
3,
3,
4,
4,
7,
7,
7,
8,
8,
11,
11,
11,
11
}
;
    }

    @Override
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
