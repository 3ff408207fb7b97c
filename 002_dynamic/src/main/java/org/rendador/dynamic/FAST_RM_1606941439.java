/*
 * A fixed, pre-translated sequence of 13 real-mode x86 instructions, 38 bytes long, runs directly
 * against a Processor's registers and memory through RealModeUCodeStaticMethods helpers. execute
 * reads the registers it needs into locals, performs each memory access in its own try block, and
 * writes the changed registers back to the cpu only at the end. If an access fails, the registers
 * changed so far are written back and eip is set to the start of the failing instruction before
 * the exception is handed to the processor. getMicrocodes and getPositions return parallel
 * 72-entry tables describing the same block, and getX86Length and getX86Count return its byte
 * length and instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * This is a machine generated file.
 */
public class FAST_RM_1606941439 extends RealModeTemplateBlock
{
    public FAST_RM_1606941439()
    {
        super();
    }

    /**
     * Runs the whole block against cpu and returns 13, the value getX86Count also reports, on both
     * the normal and the fault paths. Each memory access sits in its own try block, so a fault
     * leaves cpu holding exactly the register updates from the instructions that finished before
     * it. SS and ES segments alternate as the base, for reads relative to BP and writes relative
     * to SI.
     */
    public int execute (Processor cpu)
    {
        // address0 acts as an accumulator that each step rebuilds from a reset value plus a base
        // register plus a signed displacement.
        int address0;
        int value1;
        Segment segment0;
        Segment ss;
        Segment newES;
        int ebp;
        int esi;
        // eax0 holds the AX/AL updates from the memory loads, and eax1 holds the later copy made
        // from BX. Keeping them separate lets each fault handler commit whichever version was
        // current when it failed.
        int eax0;
        int eax1;
        int ebx0;
        int edx0;
        int esp0;
        int esp1;
        int ebp0;
        int eip0;
        // Holds the word read from newES, which later becomes DX. It is only read after the try
        // block that assigns it has succeeded.
        int esValue;

        // Register results are kept in locals and only written back on exit or on an exception
        ss = cpu.ss;
        // BP is read once and reused for every stack-relative address, because no step before the
        // final pop changes it.
        ebp = cpu.ebp;
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address0 = 0;
        // The operand address is built as BP plus -2, then masked to 16 bits and read from the SS
        // segment.
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -2);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        try
        {
            value1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment0, address0);
            // The loaded word becomes the new ES, but it is kept in newES rather than cpu.es. It
            // only reaches cpu.es on exit or in a later fault handler.
            newES = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(value1, cpu.es);
        }
        catch (ProcessorException e)
        {
            address0 = 0;
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -2);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            // A fault on the very first instruction leaves eip at the block start (offset 0). No
            // register has been changed yet, so nothing else is written back.
            cpu.eip = ( cpu.eip + 0 ) ;
            cpu.handleRealModeException(e);
            // The fault paths return the same count as a normal exit.
            return 13;
        }
        // Later writes go through the freshly loaded ES, not the one cpu held on entry.
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newES);
        // SI is read once and is not modified anywhere in the block, so every ES-relative address
        // and the later BX copy use this value.
        esi = cpu.esi;
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 5);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        // The byte immediate 40 is stored at ES:SI+5.
        value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(40);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment0, address0, value1);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 5);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            // newES has already been loaded, so it must be committed before the fault is handled.
            // eip+3 is the start of the second instruction, matching the first group's entry of 3
            // in getPositions.
            cpu.es = newES;
            cpu.eip = ( cpu.eip + 3 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        // The segment switches back to SS for the byte read at BP-4.
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -4);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        try
        {
            value1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0, address0);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -4);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            cpu.es = newES;
            // This is the third instruction, at offset 8. Only ES has changed so far, so it is the
            // only register written back.
            cpu.eip = ( cpu.eip + 8 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newES);
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 4);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        // The byte read from the stack is merged into the low part of a copy of EAX. That register
        // is then read back as AL, so the byte stored at ES:SI+4 is exactly what AL now holds.
        eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, value1);
        value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment0, address0, value1);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 4);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            cpu.es = newES;
            // From this point on, EAX has been modified, so every later fault handler commits eax0
            // along with ES.
            cpu.eax = eax0;
            cpu.eip = ( cpu.eip + 11 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -6);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        try
        {
            // A word is read from SS:BP-6 and will replace AX.
            value1 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment0, address0);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(address0, ebp);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, -6);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            cpu.es = newES;
            cpu.eax = eax0;
            // The failing instruction here starts at offset 15, the fifth group boundary in
            // getPositions.
            cpu.eip = ( cpu.eip + 15 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newES);
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 6);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        // The word is merged into the AX part of eax0, which already carries the AL update. This
        // merge overwrites that earlier byte. AX is then read back as the value stored at ES:SI+6.
        eax0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, value1);
        value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment0, address0, value1);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 6);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            cpu.es = newES;
            cpu.eax = eax0;
            cpu.eip = ( cpu.eip + 18 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        segment0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newES);
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 8);
        address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);
        // DI comes straight from cpu.edi because no earlier step changes it. It is stored as a
        // word at ES:SI+8.
        value1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment0, address0, value1);
        }
        catch (ProcessorException e)
        {
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(address0, esi);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address0, 8);
            address0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(address0);

            cpu.es = newES;
            cpu.eax = eax0;
            // Offset 22 marks the start of this instruction. ES and EAX are the only registers
            // changed so far.
            cpu.eip = ( cpu.eip + 22 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        // Reading the ES value goes through a helper that can throw ProcessorException, so it gets
        // its own handler.
        try
        {
            esValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(newES);
        }
        catch (ProcessorException e)
        {
            // On this fault, BX is first set from SI and then committed together with ES and EAX,
            // with eip moved to offset 28.
            ebx0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.es = newES;
            cpu.ebx = ebx0;
            cpu.eax = eax0;
            cpu.eip = ( cpu.eip + 28 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        // SP takes BP's value before the pop, so the pop reads from the frame position BP points
        // to.
        esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        try
        {
            // The word popped from SS at esp0 becomes the new BP value below. If the pop fails,
            // esp0 is still committed as SP.
            value1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp0);
        }
        catch (ProcessorException e)
        {
            // The handler repeats the register moves the normal path performs after the pop. BX
            // takes SI, AX takes BX, and DX takes the ES value. These are committed with esp0, and
            // eip is set to offset 34, where the pop begins.
            ebx0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx0));
            edx0 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
            address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.es = newES;
            cpu.esp = esp0;
            cpu.ebx = ebx0;
            cpu.edx = edx0;
            cpu.eax = eax1;
            cpu.eip = ( cpu.eip + 34 ) ;
            cpu.handleRealModeException(e);
            return 13;
        }
        // These moves could not fault, so they run only after the pop has succeeded. That keeps
        // their results out of cpu unless the block either completes or fails at the pop.
        ebx0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
        eax1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx0));
        edx0 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, esValue);
        // The new SP is derived from esp0 by the pop helper, and it replaces the whole ESP.
        esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        // BP is replaced by the popped word.
        ebp0 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, value1);
        // eip is first advanced by the block length of 38 bytes. The jump helper then combines
        // that with the immediate word 65107 to produce the final eip.
        eip0 = RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65107));
        address0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every register changed by the block is written back here in one place. ESI, EDI, SS and
        // CS are never written.
        cpu.es = newES;
        cpu.eip = eip0;
        cpu.ebp = ebp0;
        cpu.esp = esp1;
        cpu.ebx = ebx0;
        cpu.edx = edx0;
        cpu.eax = eax1;
        // 13 matches getX86Count.
        return 13;
    }

    /**
     * The byte length of the translated instructions. It is the same 38 used for the eip update in
     * execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * The instruction count. getPositions contains 13 distinct offsets (3, 8, 11, 15, 18, 22, 26,
     * 28, 30, 32, 34, 35, 38), one per instruction.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Returns the block's microcode sequence as a new array on each call. It is indexed in step
     * with getPositions. Some entries equal literals used in execute, such as -2 at index 3, 40 at
     * index 9 and 5 at index 13.
     */
    public int[] getMicrocodes()
    {
        // The array has 72 entries, the same length as the positions table, so index i in one
        // corresponds to index i in the other.
        int[] includedMicrocodes = new int [72];

        includedMicrocodes[0] = 5 ;
        includedMicrocodes[1] = 7 ;
        includedMicrocodes[2] = 3 ;
        includedMicrocodes[3] = -2 ;
        includedMicrocodes[4] = 1 ;
        includedMicrocodes[5] = 9 ;
        includedMicrocodes[6] = 55 ;
        includedMicrocodes[7] = 0 ;
        includedMicrocodes[8] = 8 ;
        includedMicrocodes[9] = 40 ;
        includedMicrocodes[10] = 59 ;
        includedMicrocodes[11] = 43 ;
        includedMicrocodes[12] = 3 ;
        includedMicrocodes[13] = 5 ;
        includedMicrocodes[14] = 1 ;
        includedMicrocodes[15] = 66 ;
        includedMicrocodes[16] = 0 ;
        includedMicrocodes[17] = 5 ;
        includedMicrocodes[18] = 7 ;
        includedMicrocodes[19] = 3 ;
        includedMicrocodes[20] = -4 ;
        includedMicrocodes[21] = 1 ;
        includedMicrocodes[22] = 22 ;
        includedMicrocodes[23] = 24 ;
        includedMicrocodes[24] = 0 ;
        includedMicrocodes[25] = 34 ;
        includedMicrocodes[26] = 59 ;
        includedMicrocodes[27] = 43 ;
        includedMicrocodes[28] = 3 ;
        includedMicrocodes[29] = 4 ;
        includedMicrocodes[30] = 1 ;
        includedMicrocodes[31] = 66 ;
        includedMicrocodes[32] = 0 ;
        includedMicrocodes[33] = 5 ;
        includedMicrocodes[34] = 7 ;
        includedMicrocodes[35] = 3 ;
        includedMicrocodes[36] = -6 ;
        includedMicrocodes[37] = 1 ;
        includedMicrocodes[38] = 9 ;
        includedMicrocodes[39] = 12 ;
        includedMicrocodes[40] = 0 ;
        includedMicrocodes[41] = 6 ;
        includedMicrocodes[42] = 59 ;
        includedMicrocodes[43] = 43 ;
        includedMicrocodes[44] = 3 ;
        includedMicrocodes[45] = 6 ;
        includedMicrocodes[46] = 1 ;
        includedMicrocodes[47] = 21 ;
        includedMicrocodes[48] = 0 ;
        includedMicrocodes[49] = 53 ;
        includedMicrocodes[50] = 59 ;
        includedMicrocodes[51] = 43 ;
        includedMicrocodes[52] = 3 ;
        includedMicrocodes[53] = 8 ;
        includedMicrocodes[54] = 1 ;
        includedMicrocodes[55] = 21 ;
        includedMicrocodes[56] = 0 ;
        includedMicrocodes[57] = 48 ;
        includedMicrocodes[58] = 15 ;
        includedMicrocodes[59] = 67 ;
        includedMicrocodes[60] = 42 ;
        includedMicrocodes[61] = 25 ;
        includedMicrocodes[62] = 12 ;
        includedMicrocodes[63] = 31 ;
        includedMicrocodes[64] = 33 ;
        includedMicrocodes[65] = 11 ;
        includedMicrocodes[66] = 17 ;
        includedMicrocodes[67] = 10 ;
        includedMicrocodes[68] = 2 ;
        includedMicrocodes[69] = 13 ;
        includedMicrocodes[70] = -429 ;
        includedMicrocodes[71] = 75 ;

        return includedMicrocodes;
    }

    /**
     * For each microcode index, gives the byte offset within the 38-byte block reached once that
     * microcode's instruction is complete. Entries of one instruction share a value, and the
     * values never decrease. For example, indices 0 to 7 all give 3, and indices 68 to 71 give 38.
     */
    public int[] getPositions()
    {
        // This must stay the same length as getMicrocodes, 72 entries, for the two tables to line
        // up.
        int[] includedPositions = new int [72];

        // The first eight microcodes belong to the instruction ending at offset 3. That is why
        // execute's handler for the second instruction sets eip to cpu.eip+3.
        includedPositions[0] = 3;
        includedPositions[1] = 3;
        includedPositions[2] = 3;
        includedPositions[3] = 3;
        includedPositions[4] = 3;
        includedPositions[5] = 3;
        includedPositions[6] = 3;
        includedPositions[7] = 3;
        includedPositions[8] = 8;
        includedPositions[9] = 8;
        includedPositions[10] = 8;
        includedPositions[11] = 8;
        includedPositions[12] = 8;
        includedPositions[13] = 8;
        includedPositions[14] = 8;
        includedPositions[15] = 8;
        includedPositions[16] = 8;
        includedPositions[17] = 11;
        includedPositions[18] = 11;
        includedPositions[19] = 11;
        includedPositions[20] = 11;
        includedPositions[21] = 11;
        includedPositions[22] = 11;
        includedPositions[23] = 11;
        includedPositions[24] = 11;
        includedPositions[25] = 15;
        includedPositions[26] = 15;
        includedPositions[27] = 15;
        includedPositions[28] = 15;
        includedPositions[29] = 15;
        includedPositions[30] = 15;
        includedPositions[31] = 15;
        includedPositions[32] = 15;
        includedPositions[33] = 18;
        includedPositions[34] = 18;
        includedPositions[35] = 18;
        includedPositions[36] = 18;
        includedPositions[37] = 18;
        includedPositions[38] = 18;
        includedPositions[39] = 18;
        includedPositions[40] = 18;
        includedPositions[41] = 22;
        includedPositions[42] = 22;
        includedPositions[43] = 22;
        includedPositions[44] = 22;
        includedPositions[45] = 22;
        includedPositions[46] = 22;
        includedPositions[47] = 22;
        includedPositions[48] = 22;
        // Indices 49 to 56 end at 26, the instruction that stores DI. The remaining groups are
        // shorter: 28, 30, 32 and 34 have two entries each, 35 has three and 38 has four.
        includedPositions[49] = 26;
        includedPositions[50] = 26;
        includedPositions[51] = 26;
        includedPositions[52] = 26;
        includedPositions[53] = 26;
        includedPositions[54] = 26;
        includedPositions[55] = 26;
        includedPositions[56] = 26;
        includedPositions[57] = 28;
        includedPositions[58] = 28;
        includedPositions[59] = 30;
        includedPositions[60] = 30;
        includedPositions[61] = 32;
        includedPositions[62] = 32;
        includedPositions[63] = 34;
        includedPositions[64] = 34;
        includedPositions[65] = 35;
        includedPositions[66] = 35;
        includedPositions[67] = 35;
        includedPositions[68] = 38;
        includedPositions[69] = 38;
        includedPositions[70] = 38;
        includedPositions[71] = 38;

        return includedPositions;
    }
}
