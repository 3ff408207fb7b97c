/*
 * Runs a compiled real-mode function epilogue of eight x86 instructions: SP is set from BP, then
 * BP, ES, DI, SI, CX and BX are popped in that order, and a near RET takes the return address from
 * the stack. Each pop sits in its own try block, and the stack pointer it produces (sp0 to sp6) is
 * passed on to the next one. Popped values are held in locals instead of being written to the
 * Processor. When a pop faults, its handler commits every earlier pop and the SP reached so far,
 * sets EIP to the start of the faulting instruction and passes the exception to the CPU. All
 * registers are written back only after RET succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1376401935 extends RealModeTemplateBlock
{
    public int execute(Processor cpu_)
    {
        // SS is read once, and every pop and the RET go through this same segment.
        Segment ss = cpu_.ss;
        int ebp;
        // MOV SP,BP needs no memory access, so it cannot fault and sits outside any try. The
        // original EBP is kept in ebp because each later BP store combines the popped word with
        // it.
        int sp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu_.esp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp = cpu_.ebp));
        int poppedBp;
        try {
            poppedBp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp0);
        } catch (ProcessorException e) {
            // Only MOV SP,BP has completed, and its 2 bytes place the faulting POP BP at offset 2.
            cpu_.esp = sp0;
            cpu_.eip += 2;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp0));
        Segment es;
        try {
            // The ES store runs inside the try, so a failure while loading the segment is handled
            // the same way as a failed stack read.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp1), cpu_.es);
        } catch (ProcessorException e) {
            // POP BP has completed, so BP and the SP after it are committed. POP BP is one byte,
            // which moves EIP to offset 3.
            cpu_.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            cpu_.esp = sp1;
            cpu_.eip += 3;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp1));
        int poppedDi;
        try {
            poppedDi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp2);
        } catch (ProcessorException e) {
            // From here on, each handler commits one more popped register than the one before,
            // along with ES and the current SP. Because every POP is one byte, each handler also
            // moves EIP one byte further.
            int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            cpu_.es = es;
            cpu_.ebp = newBp;
            cpu_.esp = sp2;
            cpu_.eip += 4;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp2));
        int poppedSi;
        try {
            poppedSi = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp3);
        } catch (ProcessorException e) {
            int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int newDi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu_.edi, poppedDi);
            cpu_.es = es;
            cpu_.edi = newDi;
            cpu_.ebp = newBp;
            cpu_.esp = sp3;
            cpu_.eip += 5;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp3));
        int poppedCx;
        try {
            poppedCx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp4);
        } catch (ProcessorException e) {
            int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int newSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu_.esi, poppedSi);
            int newDi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu_.edi, poppedDi);
            cpu_.es = es;
            cpu_.edi = newDi;
            cpu_.esi = newSi;
            cpu_.ebp = newBp;
            cpu_.esp = sp4;
            cpu_.eip += 6;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp4));
        int poppedBx;
        try {
            poppedBx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, sp5);
        } catch (ProcessorException e) {
            int newCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu_.ecx, poppedCx);
            int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int newSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu_.esi, poppedSi);
            int newDi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu_.edi, poppedDi);
            cpu_.es = es;
            cpu_.edi = newDi;
            cpu_.esi = newSi;
            cpu_.ebp = newBp;
            cpu_.esp = sp5;
            cpu_.ecx = newCx;
            cpu_.eip += 7;
            cpu_.handleRealModeException(e);
            return 8;
        }
        int sp6 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(sp5));
        int returnEip;
        try {
            // RET reads the return word at sp6. It sits at offset 8 and takes one byte, which
            // gives the block length of 9.
            returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, sp6);
        } catch (ProcessorException e) {
            int newCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu_.ecx, poppedCx);
            int newBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu_.ebx, poppedBx);
            int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
            int newSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu_.esi, poppedSi);
            int newDi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu_.edi, poppedDi);
            cpu_.es = es;
            cpu_.edi = newDi;
            cpu_.esi = newSi;
            cpu_.ebp = newBp;
            cpu_.esp = sp6;
            cpu_.ebx = newBx;
            cpu_.ecx = newCx;
            // Offset 8 is the RET itself, so EIP points back at it after all six pops have been
            // committed.
            cpu_.eip += 8;
            cpu_.handleRealModeException(e);
            return 8;
        }
        // On the success path every pop and the RET have completed. The final SP comes from the
        // RET helper applied to sp6, and EIP becomes the popped return address, not an offset
        // inside the block.
        int newCx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu_.ecx, poppedCx);
        int newBx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu_.ebx, poppedBx);
        int newSp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(sp6);
        int newBp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, poppedBp);
        int newSi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu_.esi, poppedSi);
        int newDi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu_.edi, poppedDi);

        // This is the only write-back on the success path; no register or ES has been touched
        // before this point.
        cpu_.es = es;
        cpu_.eip = returnEip;
        cpu_.edi = newDi;
        cpu_.esi = newSi;
        cpu_.ebp = newBp;
        cpu_.esp = newSp;
        cpu_.ebx = newBx;
        cpu_.ecx = newCx;
        return 8;
    }

    public int getX86Length()
    {
        // MOV SP,BP takes 2 bytes, and each of the six POPs and the RET takes one: 2 + 6 + 1 = 9.
        return 9;
    }

    public int getX86Count()
    {
        // Every exit of execute returns this count, whether or not it faulted.
        return 8;
    }

    public int[] getMicrocodes()
    {
        return new int[] {31, 33, 11, 17, 10, 11, 55, 10, 11, 47, 10, 11, 40, 10, 11, 29, 10, 11, 15, 10, 2, 32};
    }

    public int[] getPositions()
    {
        // There is one entry per microcode (22 each), stepping from 2 to 9. The values 2 to 8
        // match the EIP offsets set in the fault handlers, and 9 is the block end.
        return new int[] {2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9};
    }

    public String getDisplayString()
    {
        // Lists toString() first, then one "index: microcode" line for each microcode.
        StringBuilder returnBuf = new StringBuilder();
        returnBuf.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            returnBuf.append(i).append(": ").append(microcodes[i]).append('\n');
        return returnBuf.toString();
    }
}
