/*
 * Runs a fixed run of seven real-mode instructions, 19 bytes long, against the Processor's
 * registers. It pushes DS, sets AX from the immediate 914 and pushes it, loads ES from a word read
 * through SS at an address built from EBP and -2, pushes two words read through ES at SI+21 and
 * SI+19, and then does a CALL step. New register values stay in locals and reach cpu only at the
 * end or in a fault handler. Each handler commits just the state reached before the faulting
 * instruction, moves eip to that instruction's offset and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__745324032 extends RealModeTemplateBlock {

/**
 * Returns 7 on every path, the count getX86Count reports, whether the block finishes or stops at a
 * fault.
 */
public int execute(final Processor cpu)
{
    Segment seg0, es;
    int eax, scratch, esi, addr0, eip;
    int esp1, esp2, esp3, esp4;
    Segment ds0;
    Segment _ss;
    int esp0;
    int result = 7;
    ds0 = cpu.ds;
    // on a fault, commit the state reached so far and advance eip to the faulting instruction
    try {
    scratch = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds0);
    // The write uses the incoming esp0 and cpu.esp is not changed, so a fault here leaves every
    // register as it was.
    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(_ss = cpu.ss,scratch,(esp0 = cpu.esp) );
    }
    catch (ProcessorException pe)
    {
        cpu.eip += 0;
        cpu.handleRealModeException(pe);
        return result;
    }

    // AX takes 914 in the local eax only; cpu.eax is written later in a commit, and scratch holds
    // the value pushed next.
    scratch = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,(
    RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(914) )) );
    // esp1 is the stack pointer after the first push; each later write uses the previous value and
    // derives the next, giving the chain esp0 to esp4.
    esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp0);
    try {
    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(_ss,scratch,esp1 );
    }
    catch (ProcessorException pe)
    {
        // The second push faulted: keep the first push and the AX load, and set eip 4 bytes in,
        // the offset where that push begins.
        cpu.esp = esp1;
        cpu.eax = eax;
        cpu.eip += 4;
        cpu.handleRealModeException(pe);
        return result;
    }

    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(_ss);
    // The offset comes from cpu.ebp and the immediate -2; the word read there through SS becomes
    // the new ES.
    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp),-2) );
    try {
    es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(
    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,addr0),cpu.es);
    }
    catch (ProcessorException pe)
    {
        // esp2 is not yet assigned on this path, so the pointer after two pushes is recomputed
        // from esp1; ES is not committed because its load is what failed.
        scratch = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp),-2) );
        cpu.esp = scratch;cpu.eax = eax;
        cpu.eip += 5;
        cpu.handleRealModeException(pe);
        return result;
    }

    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
    // esi is read from cpu once here and reused for the SI+19 address below, so both reads use the
    // same SI.
    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),(
    esi = cpu.esi )),21) );
    try {
    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(_ss,(
    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,addr0) ),esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1) );
    }
    catch (ProcessorException pe)
    {
        scratch = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esi),21) );
        // The ES loaded at offset 5 is kept, esp rolls back to its value after two pushes, and eip
        // is set to offset 8.
        cpu.es = es;
        cpu.esp = scratch;cpu.eax = eax;
        cpu.eip += 8;
        cpu.handleRealModeException(pe);
        return result;
    }

    seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
    addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esi),19) );
    try {
    RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(_ss,(
    RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,addr0) ),esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2) );
    }
    catch (ProcessorException pe)
    {
        scratch = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esi),19) );
        cpu.es = es;
        cpu.esp = scratch;cpu.eax = eax;
        cpu.eip += 12;
        cpu.handleRealModeException(pe);
        return result;
    }

    // esp4 is the pointer after four pushes; the CALL write takes it together with the return
    // address.
    esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
    // The return address is the block start plus all 19 bytes; for example, eip 0x100 gives 0x113.
    eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,19 );
    try {
    RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(_ss,esp4,eip);
    }
    catch (ProcessorException pe)
    {
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.esp = esp4;cpu.eax = eax;
        // The CALL write failed: commit ES, AX and the four pushes, and set eip to offset 16.
        cpu.eip += 16;
        cpu.handleRealModeException(pe);
        return result;
    }

    // The final esp comes from esp4 through the CALL step, and the new eip comes from the return
    // address and the immediate 60307; the microcode array stores that immediate as -5229, which
    // is 60307 - 65536.
    scratch = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp4);eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip,RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(60307) );
    RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.es = es;
    cpu.eip = eip;
    cpu.esp = scratch;cpu.eax = eax;
    return result;
}
public int getX86Length() { return 19; }
public int getX86Count() { return 7; }
/**
 * The listing matches execute: 914, -2, 21 and 19 are the same immediates used there.
 */
public int[] getMicrocodes() {
int[] result = new int[35];
result[0] = 51;
result[1] = 4;
result[2] = 13;
result[3] = 914;
result[4] = 12;
result[5] = 6;
result[6] = 4;
result[7] = 5;
result[8] = 7;
result[9] = 3;
result[10] = -2;
result[11] = 1;
result[12] = 9;
result[13] = 55;
result[14] = 0;
result[15] = 59;
result[16] = 43;
result[17] = 3;
result[18] = 21;
result[19] = 1;
result[20] = 9;
result[21] = 4;
result[22] = 0;
result[23] = 59;
result[24] = 43;
result[25] = 3;
result[26] = 19;
result[27] = 1;
result[28] = 9;
result[29] = 4;
result[30] = 0;
result[31] = 2;
result[32] = 13;
result[33] = -5229;
result[34] = 28;
return result;}
/**
 * There is one entry per microcode, parallel to getMicrocodes; the values 4, 5, 8, 12 and 16 are
 * the offsets the fault handlers add to eip, and 19 matches getX86Length.
 */
public int[] getPositions() {
int[] result = new int[35];
result[0] = 1;
result[1] = 1;
result[2] = 4;
result[3] = 4;
result[4] = 4;
result[5] = 5;
result[6] = 5;
result[7] = 8;
result[8] = 8;
result[9] = 8;
result[10] = 8;
result[11] = 8;
result[12] = 8;
result[13] = 8;
result[14] = 8;
result[15] = 12;
result[16] = 12;
result[17] = 12;
result[18] = 12;
result[19] = 12;
result[20] = 12;
result[21] = 12;
result[22] = 12;
result[23] = 16;
result[24] = 16;
result[25] = 16;
result[26] = 16;
result[27] = 16;
result[28] = 16;
result[29] = 16;
result[30] = 16;
result[31] = 19;
result[32] = 19;
result[33] = 19;
result[34] = 19;
return result;}
}
