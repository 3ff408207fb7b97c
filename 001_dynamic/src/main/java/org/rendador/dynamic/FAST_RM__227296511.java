/*
 * Runs a fixed real-mode run of seven guest instructions as one block: the
 * eax_nef_STORE0_AL_eax_reg0 store of the value reg0_nef_LOAD0_CL_ecx loads from ecx, five 16-bit
 * pops into DI, SI, DX, CX and BX, then a 16-bit return. execute keeps the stack pointer and
 * popped words in locals and writes them to the Processor only at the end. If a pop or the return
 * raises ProcessorException, it first commits the instructions before the faulting one, then sets
 * eip to that instruction's offset, then calls handleRealModeException. getMicrocodes and
 * getPositions are parallel arrays describing the same sequence, and getX86Length and getX86Count
 * give its byte length and instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__227296511 extends RealModeTemplateBlock
{
    public FAST_RM__227296511()
    {
        super();

    }

    /**
     * Returns x86Count, 7, on every path, the fault paths included.
     */
    public int execute(Processor cpu)
    {
        int esp, x86Count = 7;
        int di, si, dx, cx, bx;
        Segment ss;

        // ss and esp are read once; each pop reads the word at ss:esp, and the two helpers after
        // it yield the advanced esp, which stays local until a commit.
        ss = cpu.ss;
        esp = cpu.esp;

        // Popped values are held locally and only written back once the block
        // completes or faults, so a fault commits exactly the preceding instructions.
        try{
        di = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);

        }
                catch (ProcessorException e){

                            // Fault on the first pop: only the AL store before it is committed.
                            // esp needs no write-back because the local still equals cpu.esp. eip
                            // advances by 2, the byte length of the first instruction, so it
                            // points at the faulting pop.
                            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
            cpu.eip = cpu.eip + 2;
            cpu.handleRealModeException(e);
            return x86Count;
                }
                try{
        si = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);

        }
        catch (ProcessorException e){

            // Each later handler commits the AL store, every register popped so far and the esp
            // reached after the last successful pop. The eip step grows by one per earlier pop
            // because each pop is one byte, so here it is 2 + 1 = 3.
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            cpu.esp = esp;
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(e);
            return x86Count;

        }

        try{
        dx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
        }
                 catch (ProcessorException e){

                            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, si);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            cpu.esp = esp;
            cpu.eip = cpu.eip + 4;
            cpu.handleRealModeException(e);
            return x86Count;
                }

        try{
        cx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
                }
                 catch (ProcessorException e){

                               cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
                            cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, si);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            cpu.esp = esp;
            cpu.eip = cpu.eip + 5;
            cpu.handleRealModeException(e);
            return x86Count;

                }

        try{
        bx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        esp = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(esp);
        }catch (ProcessorException e){

                            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
                            // As on the success path, the AL store above reads cpu.ecx before this
                            // CX write-back, so AL gets the low byte CX held before the pop.
                            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
                                    cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, si);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            cpu.esp = esp;
            cpu.eip = cpu.eip + 6;
            cpu.handleRealModeException(e);
            return x86Count;

        }
        try
        {

            // If the return helper throws, the assignment never happens, so cpu.eip is still the
            // block start in the handler and adding 7 lands on the return. On success eip now
            // holds the popped return address, and the final commit does not touch it again.
            cpu.eip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        }
        catch (ProcessorException e){
                            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
                            cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
                                    cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
                                    cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, si);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            cpu.esp = esp;
            cpu.eip = cpu.eip + 7;
            cpu.handleRealModeException(e);
            return x86Count;
        }


        // The AL store must stay ahead of the CX write-back below because it reads cpu.ecx, which
        // still holds the pre-pop value; swapping them would copy the low byte of the popped CX
        // into AL.
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
        RealModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx));
        cpu.ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
        cpu.edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
        cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, bx);
        // The five pops' stack advances are already in the local esp; this helper applies the
        // return's own adjustment on top of it.
        cpu.esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, si);
        cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);

        return x86Count;
    }

    /**
     * Byte length: 2 for the first instruction, 1 for each of the five pops and 1 for the return,
     * which is also the offset the last getPositions entry reaches.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * Each entry pairs by index with the getPositions entry at the same index, so both arrays must
     * keep the same length, 19 here.
     */
    public int[] getMicrocodes()
    {
        return new int[]
    {
        137,
        24,
        11,
        47,
        10,
        11,
        40,
        10,
        11,
        42,
        10,
        11,
        29,
        10,
        11,
        15,
        10,
        2,
        32
    }
    ;

    }

    /**
     * Each entry is the byte offset where the instruction owning the matching microcode ends. The
     * first instruction has two entries at 2, each pop has three at 3 through 7, and the return
     * has two at 8.
     */
    public int[] getPositions()
    {
        return new int[]
    {
        2,
        2,
        3,
        3,
        3,
        4,
        4,
        4,
        5,
        5,
        5,
        6,
    	6,
    	6,
        7,
        7,
        7,
        8,
        8
    }
    ;

    }

    /**
     * Produces toString() followed by one "index: microcode" line per entry, for example "0: 137".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
