/*
 * Runs six real-mode instructions as one block: SP is rebuilt from BP, then BP, ES, DI and SI are
 * popped from SS, and a near return pops EIP and releases 2 more stack bytes. Each result is held
 * in a local, and the Processor fields are written only at the end. So when a stack read throws a
 * ProcessorException, its handler commits just the instructions that finished, moves eip to the
 * faulting one and passes the exception to handleRealModeException. The four accessors describe
 * the same block as microcodes, byte positions, a 9-byte length and a count of 6 instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1207719522 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, fault or not, and equal to the count that getX86Count
        // reports.
        int output = 6;
        Segment ss = cpu.ss;
        int ebp = cpu.ebp;
        // The new SP comes from the old BP and stays in a local, so a fault in a later pop still
        // needs this value written back by hand.
        int espAfterMove = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        // Each fault handler commits the registers of the instructions completed before the fault
        int poppedBp;
        try
        {
            poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterMove);
        }
        catch (ProcessorException processorException)
        {
            // Only the SP move has finished here, so esp is committed but ebp is not, and eip
            // moves 2 bytes to the pop that faulted.
            cpu.esp = espAfterMove;
            cpu.eip += 2;
            cpu.handleRealModeException(processorException);
            return output;
        }
        // The stack read above is the only call that can throw; the new esp is worked out only
        // after it succeeds.
        int espAfterBp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterMove));
        Segment poppedEs;
        try
        {
            poppedEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterBp), cpu.es);
        }
        catch (ProcessorException processorException)
        {
            // The BP pop finished, so BP and the stack pointer just past it are committed, and eip
            // moves 3 bytes to the ES pop.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            cpu.esp = espAfterBp;
            cpu.eip += 3;
            cpu.handleRealModeException(processorException);
            return output;
        }
        int espAfterEs = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterBp));
        int poppedDi;
        try
        {
            poppedDi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterEs);
        }
        catch (ProcessorException processorException)
        {
            // ES is committed from the segment already loaded, because its pop finished before the
            // DI read failed.
            int resultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            cpu.es = poppedEs;
            cpu.ebp = resultEbp;
            cpu.esp = espAfterEs;
            cpu.eip += 4;
            cpu.handleRealModeException(processorException);
            return output;
        }
        int espAfterDi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterEs));
        int poppedSi;
        try
        {
            poppedSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterDi);
        }
        catch (ProcessorException processorException)
        {
            int resultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int resultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
            cpu.es = poppedEs;
            cpu.edi = resultEdi;
            cpu.ebp = resultEbp;
            cpu.esp = espAfterDi;
            cpu.eip += 5;
            cpu.handleRealModeException(processorException);
            return output;
        }
        int espAfterSi = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(espAfterDi));
        int returnEip;
        try
        {
            // The return address is read from the stack left after the four pops; a fault here
            // commits all four pops and moves eip 6 bytes to the return.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_IW_O16_A16_ss_esp(ss, espAfterSi);
        }
        catch (ProcessorException processorException)
        {
            int resultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int resultEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, poppedSi);
            int resultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
            cpu.es = poppedEs;
            cpu.edi = resultEdi;
            cpu.esi = resultEsi;
            cpu.ebp = resultEbp;
            cpu.esp = espAfterSi;
            cpu.eip += 6;
            cpu.handleRealModeException(processorException);
            return output;
        }
        // The new esp is worked out from espAfterSi and the immediate 2, so the return drops those
        // 2 bytes as well as the popped address.
        int resultEsp = RealModeUCodeStaticMethods.esp_nef_RET_IW_O16_A16_reg0_esp(RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(2), espAfterSi);
        int resultEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
        int resultEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, poppedSi);
        int resultEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, poppedDi);
        cpu.es = poppedEs;
        // eip is replaced by the popped return address, not advanced, because the block ends in a
        // transfer of control.
        cpu.eip = returnEip;
        cpu.edi = resultEdi;
        cpu.esi = resultEsi;
        cpu.ebp = resultEbp;
        cpu.esp = resultEsp;
        return output;
    }

    public int[] getMicrocodes()
    {
        // Has the same 18 entries as getPositions, so the two arrays pair up by index.
        return new int[] {31, 33, 11, 17, 10, 11, 55, 10, 11, 47, 10, 11, 40, 10, 2, 13, 2, 114};
    }


    public int[] getPositions()
    {
        // The distinct values 2, 3, 4, 5, 6 and 9 are the byte offsets that the fault handlers add
        // to eip and that getX86Length returns.
        return new int[] {2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 9, 9, 9, 9};
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 6;
    }
}
