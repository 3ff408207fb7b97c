/*
 * Runs three real-mode instructions as one block: it copies CX into ES, loads the word at ES:BX+2
 * into CX, then jumps by 13 if the new CX is zero. Registers are staged in locals and written back
 * at the end. On a ProcessorException, a completed ES load is still committed, eip is moved to the
 * failing instruction, and 3 is returned, as on normal exit.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
  *
  * @X86: MOV ES, CX; MOV CX, W[ES:BX+2]; JCXZ 13
  **/
public class FAST_RM_1862646540 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg0;
        int ecx;
        int addr0;
        int eip;
        Segment es;
        Segment seg0;
        {
            ecx=cpu.ecx;
            reg0=RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
            es=cpu.es;
            // Storing ES can throw. eip then moves by 0 because no instruction has completed.
            try { es=RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(reg0, es); }
            catch (ProcessorException e) { cpu.eip+=0; cpu.handleRealModeException(e); return 3; }
            seg0=RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es);
            // The address uses the ES just staged, not cpu.es, so the load sees the new segment.
            addr0=RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), 2));
            try { reg0=RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0); }
            catch (ProcessorException e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, cpu.ebx), 2)); cpu.es=es; cpu.eip+=2; cpu.handleRealModeException(e); return 3; }
            ecx=RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, reg0);
            // eip first moves past the 8-byte block, then the JCXZ helper tests the newly loaded
            // CX. A loaded word of 0 sends eip 13 bytes past the block end.
            eip=RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13), ecx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es=es;
            cpu.eip=eip;
            cpu.ecx=ecx;
        }
        return 3;
    }
    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
         return new int[] {
            30, 
            55, 59, 
            18, 
            3, 2, 1, 9, 29, 
            0, 
            2, 
            8, 13, 
            89, 
        };
    }
    /**
     * There are 14 entries, one per microcode, giving end offsets 2, 6 and 8 for the three
     * instructions.
     */
    public int[] getPositions() {
         return new int[] {
            2, 2, 
            6, 6, 6, 6, 6, 6, 6, 6, 
            8, 8, 8, 8, 
        };
    }
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
