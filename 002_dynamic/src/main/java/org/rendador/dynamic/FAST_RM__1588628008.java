/*
 * Runs a block of what the class counts as four real-mode x86 instructions. It pushes SI and DI
 * onto the SS stack, copies BX into DI, and makes a 16-bit call. The call's return address is EIP
 * plus the 7-byte block length, and its target comes from that address and the immediate 1544. ESP
 * is tracked in locals through each stack write. It reaches the cpu only at the end, or in a fault
 * handler that first commits the effects of the instructions that already finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1588628008 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int count = 4;
        Segment seg0;
        int[] localread = new int[1];
        int localwrite;
        seg0 = (cpu.ss);
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi((cpu.esi));
        try {
            // The first push uses cpu.esp directly, and the new stack pointer is computed only
            // after it succeeds, so a fault here changes nothing and is reported at offset 0.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, localread[0], (cpu.esp));
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }
        localread[0] = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi((cpu.edi));
        // Stack pointer after the first push; it is the base for the second push and is committed
        // by that push's handler, which reports offset 1.
        localwrite = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp((cpu.esp));
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0, localread[0], localwrite);
        } catch (ProcessorException e) {
            cpu.esp = localwrite;
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return count;
        }
        int localwrite2;
        localwrite2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(localwrite);
        // localread now holds the return address, EIP plus 7, which the call writes to the stack
        // and which also feeds the target computation below.
        localread[0] = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 7);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0, localwrite2, localread[0]);
        } catch (ProcessorException e) {
            // A fault in the call's stack write comes after both pushes and the DI copy, so the
            // handler commits ESP from the second push and DI from BX, then reports offset 4.
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0((cpu.edi), RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx((cpu.ebx)));
            cpu.esp = localwrite2;
            cpu.eip += 4;
            cpu.handleRealModeException(e);
            return count;
        }
        localwrite = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(localwrite2);
        int localwrite1;
        localwrite1 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0((cpu.edi), RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx((cpu.ebx)));
        // EIP, DI and ESP are written only after the call's stack write has succeeded, so no
        // partial call state reaches the cpu.
        cpu.eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(localread[0], RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1544));
        cpu.edi = localwrite1;
        cpu.esp = localwrite;
        return count;
    }
    public int getX86Length()
    {
        return 7;
    }
    public int getX86Count()
    {
        return 4;
    }
    public int[] getMicrocodes()
    {
        int[] codes = new int[10];
        codes[0] = 48;
        codes[1] = 4;
        codes[2] = 53;
        codes[3] = 4;
        codes[4] = 25;
        codes[5] = 47;
        codes[6] = 2;
        codes[7] = 13;
        codes[8] = 1544;
        codes[9] = 28;
        return codes;
    }
    public int[] getPositions()
    {
        // Ten entries parallel to getMicrocodes; the boundaries 1, 2 and 4 are the eip offsets the
        // fault handlers use, and the final 7 equals getX86Length.
        int[] codes = new int[10];
        codes[0] = 1;
        codes[1] = 1;
        codes[2] = 2;
        codes[3] = 2;
        codes[4] = 4;
        codes[5] = 4;
        codes[6] = 7;
        codes[7] = 7;
        codes[8] = 7;
        codes[9] = 7;
        return codes;
    }
}
