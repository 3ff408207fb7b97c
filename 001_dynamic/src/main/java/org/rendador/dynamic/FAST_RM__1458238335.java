/*
 * A fixed block of compiled real-mode steps. execute threads stack and register values through
 * RealModeUCodeStaticMethods helpers in a strict chain, where each later pop reads from the stack
 * pointer produced by the one before it. It writes to the Processor only once the chain ends. If a
 * stack read throws ProcessorException, its catch commits just the values already produced, moves
 * eip forward by the bytes finished and passes the exception to handleRealModeException.
 * getMicrocodes and getPositions return parallel 16-entry tables, and getDisplayString prints the
 * first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1458238335
    extends RealModeTemplateBlock
{
    /**
     * Returns 6 on every path, including each exception path, which matches getX86Count, so the
     * caller sees the same count whether or not a step faults.
     */
    public int execute(Processor proc)
    {
        // ss and ebp are cached before any write, so every step works from the values held at
        // block entry.
        Segment ss = proc.ss;
        int ebp = proc.ebp;

        // esp0 is derived from the entry BP value, and every following pop starts from it;
        // proc.esp is not written yet.
        int esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(proc.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        int bpValue;
        try {
            bpValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp0);
        } catch (ProcessorException e) {
            // Only esp0 is committed here, because bpValue was never produced and ebp keeps its
            // old value; eip moves 2 bytes forward, the smallest fault offset in this block.
            proc.esp  = esp0;
            proc.eip += 2;
            proc.handleRealModeException(e);
            return 6;
        }

        // Each esp step is computed before its pop, so the handler for that pop can commit the
        // stack pointer as it stood when the pop began.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        Segment tSeg;
        try {
            // The popped value is turned into a Segment against proc.es and held in tSeg; proc.es
            // itself is replaced only at a commit point.
            tSeg = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1), proc.es);
        } catch (ProcessorException e) {
            // Past the first pop, ebp is committed from bpValue, esp from esp1, and eip advances
            // by 3.
            proc.ebp  = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bpValue);
            proc.esp  = esp1;
            proc.eip += 3;
            proc.handleRealModeException(e);
            return 6;
        }

        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int diValue;
        try {
            diValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
        } catch (ProcessorException e) {
            // Each later handler repeats the earlier commits and adds the value finished just
            // before it, with the eip step growing by one: 4 here, then 5 and 6.
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bpValue);
            proc.es   = tSeg;
            proc.ebp  = newEbp;
            proc.esp  = esp2;
            proc.eip += 4;
            proc.handleRealModeException(e);
            return 6;
        }

        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
        int siValue;
        try {
            siValue = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp3);
        } catch (ProcessorException e) {
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bpValue);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, diValue);
            proc.es   = tSeg;
            proc.edi  = newEdi;
            proc.ebp  = newEbp;
            proc.esp  = esp3;
            proc.eip += 5;
            proc.handleRealModeException(e);
            return 6;
        }

        int esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp3));
        int newEip;
        try {
            // The last stack read yields the next eip, which replaces proc.eip outright at the end
            // instead of being added to it.
            newEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp4);
        } catch (ProcessorException e) {
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bpValue);
            int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, siValue);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, diValue);
            proc.es   = tSeg;
            proc.edi  = newEdi;
            proc.esi  = newEsi;
            proc.ebp  = newEbp;
            proc.esp  = esp4;
            proc.eip += 6;
            proc.handleRealModeException(e);
            return 6;
        }

        // esp is advanced once more, past the value read into newEip.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp4);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bpValue);
        int newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, siValue);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, diValue);

        // All results are written in one batch after every read has succeeded, so a fault above
        // changes only what its own handler commits.
        proc.es   = tSeg;
        proc.eip  = newEip;
        proc.edi  = newEdi;
        proc.esi  = newEsi;
        proc.ebp  = newEbp;
        proc.esp  = newEsp;
        return 6;
    }

    /**
     * 7 bytes, one more than the eip step in the last fault handler.
     */
    public int getX86Length()
      { return 7; }

    /**
     * The number of x86 instructions covered; execute returns this same value.
     */
    public int getX86Count()
      { return 6; }

    /**
     * A new array is built on each call, so a caller may change it without affecting later calls;
     * it has the same 16-entry length as getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[16];
        temp[0] = 31;
        temp[1] = 33;
        temp[2] = 11;
        temp[3] = 17;
        temp[4] = 10;
        temp[5] = 11;
        temp[6] = 55;
        temp[7] = 10;
        temp[8] = 11;
        temp[9] = 47;
        temp[10] = 10;
        temp[11] = 11;
        temp[12] = 40;
        temp[13] = 10;
        temp[14] = 2;
        temp[15] = 32;
        return temp;
    }

    /**
     * Entry i pairs with getMicrocodes()[i]; the values never decrease, running from 2 up to 7,
     * which equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] temp = new int[16];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 3;
        temp[3] = 3;
        temp[4] = 3;
        temp[5] = 4;
        temp[6] = 4;
        temp[7] = 4;
        temp[8] = 5;
        temp[9] = 5;
        temp[10] = 5;
        temp[11] = 6;
        temp[12] = 6;
        temp[13] = 6;
        temp[14] = 7;
        temp[15] = 7;
        return temp;
    }

      /**
       * Prints toString on the first line, then one "index: code" line per microcode, for example
       * "0: 31" followed by "1: 33".
       */
      public String getDisplayString()
      {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
      }
}
