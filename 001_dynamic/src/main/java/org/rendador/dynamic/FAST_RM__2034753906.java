/*
 * Runs four real-mode instructions as one block against the Processor passed to execute: pop bp,
 * pop es, pop si and ret 2. Stack reads go through ss using a local copy of esp that each pop
 * advances. Registers are written to cpu only at the end or inside a fault handler. When a read
 * throws ProcessorException, the handler commits exactly the instructions already finished, moves
 * eip past their bytes, and passes the exception to the processor. The length, count, microcode
 * and position methods describe the same six bytes and four instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2034753906 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // This fixed cost is returned for the whole block, on success and on every fault path
        // alike.
        int clocks = 4;
        Segment ss = cpu.ss;
        int esp = cpu.esp;

        // pop bp
        int bpValue;
        try
        {
            bpValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return clocks;
        }
        // esp1 is derived from the original esp but is not stored to cpu.esp yet, so a later fault
        // can still choose which stack pointer to commit.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));

        // pop es; on a fault, commit the state of the instructions already done
        Segment es;
        try
        {
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1), cpu.es);
        }
        catch (ProcessorException e)
        {
            // Only pop bp has finished here, so bp and esp1 are committed and eip moves by one
            // byte, the first entry in getPositions.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, bpValue);
            cpu.esp = esp1;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return clocks;
        }
        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));

        // pop si
        int siValue;
        try
        {
            siValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
        }
        catch (ProcessorException e)
        {
            int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, bpValue);
            cpu.es = es;
            cpu.ebp = ebp;
            cpu.esp = esp2;
            // Two one-byte pops are done, so eip advances by 2, the offset getPositions gives for
            // the second instruction.
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return clocks;
        }
        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));

        // ret 2
        int newEip;
        try
        {
            newEip = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(ss, esp3);
        }
        catch (ProcessorException e)
        {
            int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, bpValue);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, siValue);
            cpu.es = es;
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.esp = esp3;
            // Three pops have finished, so eip moves three bytes. That leaves it at the ret, which
            // has not run.
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return clocks;
        }
        // The ret immediate 2 is combined with esp3 to form the stack pointer after the return.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2), esp3);
        int ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, bpValue);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, siValue);
        cpu.es = es;
        // eip takes the value read by the ret instead of being advanced by the block length.
        cpu.eip = newEip;
        cpu.esi = esi;
        cpu.ebp = ebp;
        cpu.esp = finalEsp;
        return clocks;
    }

	public int getX86Length()
    {
        // The three one-byte pops plus the three-byte ret 2 give 6, the last value in
        // getPositions.
        return 6;
    }

	public int getX86Count()
    {
        return 4;
    }


	public int[] getMicrocodes()
    {
        return new int[]{
11,
17,
10,
11,
55,
10,
11,
40,
10,
2,
13,
2,
114,
};
    }


	public int[] getPositions()
    {
        // Entry i is the byte offset reached after the instruction that owns microcode i, taking
        // the values 1, 2, 3 and 6. Both arrays must stay the same length, 13 here.
        return new int[]{
1,
1,
1,
2,
2,
2,
3,
3,
3,
6,
6,
6,
6,
};
    }

	public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // Each microcode follows on its own line as index, colon, value, for example "0: 11".
        builder.append(this.toString()).append('\n');

        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');

        return builder.toString();
    }
}
