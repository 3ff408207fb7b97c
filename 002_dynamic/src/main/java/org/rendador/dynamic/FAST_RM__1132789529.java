/*
 * Runs three real-mode x86 instructions, 8 bytes in all: it stores DI as a word at DS:BX+48,
 * stores CX as a word at DS:BX+50, then makes a short relative jump. BX is read from the cpu once
 * and reused for both addresses. eip is written only after both stores succeed. On a
 * ProcessorException, eip is moved to the start of the faulting instruction before the real-mode
 * handler runs. The method returns 3 on every path and sets no flags.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1132789529 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment temp_Segment, temp_Segment2;
        int temp_Address, temp_Address2;
        int temp_Register, temp_Register2;

        temp_Segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_Segment = cpu.ds);
        // BX is captured in temp_Register here and reused for the second store's address, so both
        // stores use the same base value.
        temp_Address2 = temp_Address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, temp_Register = cpu.ebx), 48));
        temp_Register2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_Segment2, temp_Address2, temp_Register2);
        } catch (ProcessorException e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, temp_Register), 48)); cpu.eip += 0; cpu.handleRealModeException(e); return (3); }

        temp_Segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(temp_Segment);
        temp_Address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_Register), 50));
        temp_Register2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        try {
        RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_Segment2, temp_Address, temp_Register2);
        } catch (ProcessorException e) { RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), temp_Register), 50)); cpu.eip += 3; cpu.handleRealModeException(e); return (3); }

        // short jump relative to the end of the block
        temp_Register = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(38));

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // eip is the only cpu register this block assigns.
        cpu.eip = temp_Register;

        return (3);
    }
    /**
     * Equals the final value in getPositions and the length passed to the eip update above.
     */
    public int getX86Length() { return 8; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes()
    {
        int[] ret = new int[20];
        ret[0] = 53; ret[1] = 14; ret[2] = 18; ret[3] = 3;
        ret[4] = 48; ret[5] = 1; ret[6] = 21; ret[7] = 0;
        ret[8] = 30; ret[9] = 14; ret[10] = 18; ret[11] = 3;
        ret[12] = 50; ret[13] = 1; ret[14] = 21; ret[15] = 0;
        ret[16] = 2; ret[17] = 8; ret[18] = 38; ret[19] = 70; 
        return ret;
    }
    /**
     * Entries 0 to 7 belong to the instruction ending at byte 3, entries 8 to 15 to the one ending
     * at byte 6, and entries 16 to 19 to the one ending at byte 8.
     */
    public int[] getPositions()
    {
        int[] ret = new int[20];
        ret[0] = 3; ret[1] = 3; ret[2] = 3; ret[3] = 3;
        ret[4] = 3; ret[5] = 3; ret[6] = 3; ret[7] = 3;
        ret[8] = 6; ret[9] = 6; ret[10] = 6; ret[11] = 6;
        ret[12] = 6; ret[13] = 6; ret[14] = 6; ret[15] = 6;
        ret[16] = 8; ret[17] = 8; ret[18] = 8; ret[19] = 8; 
        return ret;
    }
}
