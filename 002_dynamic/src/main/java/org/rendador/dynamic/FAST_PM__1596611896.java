/*
 * Emulates a fixed run of nine protected-mode x86 instructions, 19 bytes long, as one block: two
 * dword stores of EDI and EBX to DS-relative immediate addresses, six stack pops and a return.
 * execute keeps every register result in locals and writes them to the Processor only at the end,
 * or inside the catch of the step that faulted. Each catch commits the pops finished before the
 * fault and the ESP after the last finished pop. It then adds that instruction's start offset to
 * EIP and passes the exception to handleProtectedModeException. getMicrocodes and getPositions
 * describe the same run as parallel 32-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.Segment;

/**
 * One block of emulated code: execute runs it against a Processor, and the getters report its byte
 * length, instruction count and microcode layout.
 */
public class FAST_PM__1596611896 extends ProtectedModeTemplateBlock {

    // Stores EDI and EBX to memory, pops EBP, EDI, ESI, EDX, ECX and EBX, then returns
    public int execute(Processor cpu) {
        // Every exit path returns this 9, including all nine fault paths, which matches
        // getX86Count.
        int inst_count = 9;
        // cpu.ds is read once here, and both stores load their segment from this one value.
        Segment tmpG0I1;Segment tmpG0I2=tmpG0I1=cpu.ds;
        Segment tmpG0I3=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmpG0I2);
        // The first store's address starts from 0 with the immediate 2056452; the second store
        // starts from the MEM_RESET result instead.
        int tmpG0I4=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2056452);
        int tmpG0I5=cpu.edi;int tmpG0I6=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(tmpG0I5);
        try{
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tmpG0I3, tmpG0I4, tmpG0I6);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        // A fault on the first store has no register result to commit, so EIP gains 0 and the
        // fault is reported at the block's first instruction.
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2056452);
        cpu.eip+=0;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        Segment tmpG1I0;tmpG1I0=ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(tmpG0I2);
        int tmpG1I1=ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1938812);
        int tmpG1I2=cpu.ebx;int tmpG1I3=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tmpG1I2);
        try{
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(tmpG1I0, tmpG1I1, tmpG1I3);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),1938812);
        // The first store has already completed, so EIP gains 6, which is getPositions' end offset
        // for the first instruction, and the fault lands on the second.
        cpu.eip+=6;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        Segment tmpG2I0;Segment tmpG2I1=tmpG2I0=cpu.ss;
        // tmpG2I2 is ESP before any pop; later pops chain ESP through tmpG2I6, tmpG3I0 and onward,
        // and cpu.esp is written only on exit.
        int tmpG2I2;int tmpG2I3=tmpG2I2=cpu.esp;
        int tmpG2I4;
        try{
        // Reads the popped dword at SS:ESP. ESP is advanced only after this read succeeds, so a
        // fault here leaves ESP unchanged.
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I1, tmpG2I3);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Nothing has been popped yet, so only EIP moves, to offset 12.
        cpu.eip+=12;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG2I5;tmpG2I5=tmpG2I4;
        // The ESP after the first pop is computed from the ESP before it, through the reg1 POP
        // helper and STORE1_ESP.
        int tmpG2I6;int tmpG2I7=tmpG2I6=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG2I2));
        try{
        // tmpG2I4 is reused as the running pop result; each step copies it out (tmpG3I3, tmpG4I2,
        // and so on) before the next pop overwrites it.
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I0, tmpG2I6);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        // A fault on the second pop commits the first pop to EBP and sets ESP to its value after
        // that pop, then adds 13 to EIP.
        int tmpG1I5;tmpG1I5=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ebp=tmpG1I5;
        cpu.esp=tmpG2I6;
        cpu.eip+=13;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG3I3;tmpG3I3=tmpG2I4;
        int tmpG3I0;int tmpG3I1=tmpG3I0=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG2I6));
        try{
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I0, tmpG3I0);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        int tmpG0I8;tmpG0I8=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        // The second pop goes to EDI. Each later catch repeats every earlier commit, so the set of
        // registers written grows by one per step.
        int tmpG0I9;tmpG0I9=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.edi=tmpG0I9;
        cpu.ebp=tmpG0I8;
        cpu.esp=tmpG3I0;
        cpu.eip+=14;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG4I2;tmpG4I2=tmpG2I4;
        int tmpG4I0;int tmpG4I1=tmpG4I0=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG3I0));
        try{
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I0, tmpG4I0);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        int tmpG1I6;tmpG1I6=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        int tmpG0I10;tmpG0I10=ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpG4I2);
        int tmpG0I11;tmpG0I11=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.edi=tmpG0I11;
        cpu.esi=tmpG0I10;
        cpu.ebp=tmpG1I6;
        cpu.esp=tmpG4I0;
        cpu.eip+=15;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG5I2;tmpG5I2=tmpG2I4;
        int tmpG5I0;int tmpG5I1=tmpG5I0=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG4I0));
        try{
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I0, tmpG5I0);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        int tmpG0I12;tmpG0I12=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpG5I2);
        int tmpG0I13;tmpG0I13=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        int tmpG0I14;tmpG0I14=ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpG4I2);
        int tmpG0I15;tmpG0I15=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All values are computed before these field writes, so their order within a catch does
        // not change the outcome.
        cpu.edi=tmpG0I15;
        cpu.esi=tmpG0I14;
        cpu.ebp=tmpG0I13;
        cpu.esp=tmpG5I0;
        cpu.edx=tmpG0I12;
        cpu.eip+=16;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG6I2;tmpG6I2=tmpG2I4;
        int tmpG6I0;int tmpG6I1=tmpG6I0=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG5I0));
        try{
        tmpG2I4=ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(tmpG2I0, tmpG6I0);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        int tmpG0I16;tmpG0I16=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpG5I2);
        int tmpG0I17;tmpG0I17=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        int tmpG0I18;tmpG0I18=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmpG6I2);
        int tmpG0I19;tmpG0I19=ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpG4I2);
        int tmpG0I20;tmpG0I20=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.edi=tmpG0I20;
        cpu.esi=tmpG0I19;
        cpu.ebp=tmpG0I17;
        cpu.esp=tmpG6I0;
        cpu.edx=tmpG0I16;
        cpu.ecx=tmpG0I18;
        cpu.eip+=17;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG7I2;tmpG7I2=tmpG2I4;
        int tmpG7I0;int tmpG7I1=tmpG7I0=ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(tmpG2I0, tmpG6I0));
        try{
        // The return takes its target from the stack left after the six pops and writes it to
        // tmpG2I4.
        tmpG2I4=ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(tmpG2I0, tmpG7I0);
        }catch(org.rendador.emulator.processor.ProcessorException e){
        int tmpG0I21;tmpG0I21=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmpG6I2);
        int tmpG0I22;tmpG0I22=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpG5I2);
        // The failed return call never assigned tmpG2I4, so it still holds the sixth pop, the same
        // value as tmpG7I2, and that value goes to EBX.
        int tmpG0I23;tmpG0I23=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpG2I4);
        int tmpG0I24;tmpG0I24=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        int tmpG0I25;tmpG0I25=ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpG4I2);
        int tmpG0I26;tmpG0I26=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.edi=tmpG0I26;
        cpu.esi=tmpG0I25;
        cpu.ebp=tmpG0I24;
        cpu.esp=tmpG7I0;
        cpu.ebx=tmpG0I23;
        cpu.edx=tmpG0I22;
        cpu.ecx=tmpG0I21;
        // EIP gains 18, the offset of the return, which is the last instruction.
        cpu.eip+=18;cpu.handleProtectedModeException(e);
        return inst_count;
        }
        int tmpG1I7;tmpG1I7=ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmpG6I2);
        int tmpG1I8;tmpG1I8=ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(tmpG5I2);
        int tmpG1I9;tmpG1I9=ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tmpG7I2);
        // The final ESP comes from the RET helper applied to the ESP after the sixth pop, so it
        // reflects the return as well as the pops.
        int tmpG3I2;tmpG3I2=ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(tmpG2I0, tmpG7I0);
        int tmpG0I27;tmpG0I27=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(tmpG2I5);
        int tmpG0I28;tmpG0I28=ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmpG4I2);
        int tmpG0I29;tmpG0I29=ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tmpG3I3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP is set outright to the return target rather than advanced, because control leaves
        // the block here.
        cpu.eip=tmpG2I4;
        cpu.edi=tmpG0I29;
        cpu.esi=tmpG0I28;
        cpu.ebp=tmpG0I27;
        cpu.esp=tmpG3I2;
        cpu.ebx=tmpG1I9;
        cpu.edx=tmpG1I8;
        cpu.ecx=tmpG1I7;
        return inst_count;
    }

    /**
     * This equals the last entry of getPositions, 19.
     */
    public int getX86Length() {
        return 19;
    }

    /**
     * Matches inst_count in execute and the number of fault paths there.
     */
    public int getX86Count() {
        return 9;
    }

    public int[] getMicrocodes() {
        // Each entry pairs with the entry at the same index in getPositions.
        int[] codes = new int[32];
        codes[0] = 208;
        codes[1] = 14;
        codes[2] = 229;
        codes[3] = 24836;
        codes[4] = 161;
        codes[5] = 0;
        codes[6] = 199;
        codes[7] = 14;
        codes[8] = 229;
        codes[9] = -27268;
        codes[10] = 161;
        codes[11] = 0;
        codes[12] = 516;
        codes[13] = 257;
        codes[14] = 10;
        codes[15] = 516;
        codes[16] = 206;
        codes[17] = 10;
        codes[18] = 516;
        codes[19] = 207;
        codes[20] = 10;
        codes[21] = 516;
        codes[22] = 209;
        codes[23] = 10;
        codes[24] = 516;
        codes[25] = 205;
        codes[26] = 10;
        codes[27] = 516;
        codes[28] = 200;
        codes[29] = 10;
        codes[30] = 2;
        codes[31] = 475;
        return codes;
    }

    public int[] getPositions() {
        // Gives the end byte offset of the instruction each microcode entry belongs to. Entries
        // 0–5 end at 6 and entries 6–11 end at 12. Entries 12–29 go three per instruction, ending
        // at 13 through 18, and the last two end at 19. A catch in execute adds the previous
        // instruction's end offset to EIP; for example, a fault on the second pop adds 13, the end
        // of the first pop.
        int[] poss = new int[32];
        poss[0] = 6;
        poss[1] = 6;
        poss[2] = 6;
        poss[3] = 6;
        poss[4] = 6;
        poss[5] = 6;
        poss[6] = 12;
        poss[7] = 12;
        poss[8] = 12;
        poss[9] = 12;
        poss[10] = 12;
        poss[11] = 12;
        poss[12] = 13;
        poss[13] = 13;
        poss[14] = 13;
        poss[15] = 14;
        poss[16] = 14;
        poss[17] = 14;
        poss[18] = 15;
        poss[19] = 15;
        poss[20] = 15;
        poss[21] = 16;
        poss[22] = 16;
        poss[23] = 16;
        poss[24] = 17;
        poss[25] = 17;
        poss[26] = 17;
        poss[27] = 18;
        poss[28] = 18;
        poss[29] = 18;
        poss[30] = 19;
        poss[31] = 19;
        return poss;
    }
}
