/*
 * Runs three x86 instructions as one compiled protected-mode block: two 16-bit word stores into
 * the stack segment at offsets -8 and -6 from ebp, then a relative jump. Each step goes through
 * ProtectedModeUCodeStaticMethods helpers that work on local temporaries, and the block writes
 * only memory and eip. If a store or the jump throws ProcessorException, eip is moved to the start
 * of the failing instruction, the exception goes to the processor, and execution stops there. The
 * getters describe the same 13-byte, three-instruction span that execute walks.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1172369863 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1172369863()
    {
    }

    public int execute(Processor cpu)
    {
        // Every return, including each fault path, hands back this count of 3.
        int x86Count = 3;
        Segment lss;
        // The stack segment and ebp are read once and shared by both stores, since neither store
        // changes them.
        lss = cpu.ss;
        Segment _temp_0_lss;
        _temp_0_lss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(lss);
        int _temp_1_ebp;
        _temp_1_ebp = cpu.ebp;
        int _temp_2_addr0;
        _temp_2_addr0 = 0;
        // The offset is ebp plus the byte displacement -8, then masked; the first store writes the
        // word 65535 there.
        _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_temp_2_addr0, _temp_1_ebp);
        _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_temp_2_addr0, -8);
        _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_temp_2_addr0);
        int _temp_3_reg0;
        _temp_3_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65535);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_temp_0_lss, _temp_2_addr0, _temp_3_reg0);
        }
        catch(ProcessorException e)
        {
            _temp_2_addr0 = 0;
            _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_temp_2_addr0, _temp_1_ebp);
            _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_temp_2_addr0, -8);
            _temp_2_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_temp_2_addr0);
            // Point eip at the faulting instruction before raising the exception
            cpu.eip = cpu.eip + (0);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment _temp_5_lss;
        _temp_5_lss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(lss);
        int _temp_7_addr0;
        _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_temp_7_addr0, _temp_1_ebp);
        _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_temp_7_addr0, -6);
        _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_temp_7_addr0);
        int _temp_8_reg0;
        _temp_8_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(_temp_5_lss, _temp_7_addr0, _temp_8_reg0);
        }
        catch(ProcessorException e)
        {
            _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(_temp_7_addr0, _temp_1_ebp);
            _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_temp_7_addr0, -6);
            _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(_temp_7_addr0);
            // A fault in the second store means the first 5-byte instruction has already
            // completed, so eip moves 5 bytes forward to where the second instruction starts.
            cpu.eip = cpu.eip + (5);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment _temp_10_cs2;
        _temp_10_cs2 = cpu.cs;
        int _temp_12_eip;
        // The jump works from eip advanced past the whole 13-byte block, with 12 as its
        // displacement; a fault in it resumes at offset 10, where the jump instruction starts.
        _temp_12_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        int _temp_13_reg0;
        _temp_13_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(12);
        try
        {
            _temp_12_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(_temp_10_cs2, _temp_12_eip, _temp_13_reg0);
        }
        catch(ProcessorException e)
        {
            _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip = cpu.eip + (10);
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        _temp_7_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is written only here, after both stores have landed, so a failure in an earlier step
        // never leaves the jump target in eip.
        cpu.eip = _temp_12_eip;
        return x86Count;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            13, -1, 5, 7, 3, -8, 1, 21, 0, 13, 
            0, 5, 7, 3, -6, 1, 21, 0, 2, 13, 
            12, 75
        });
    }

    /**
     * Has one entry per microcode, each 5, 10 or 13, the ends of the three instructions; the fault
     * paths in execute resume at the matching starts 0, 5 and 10.
     */
    public int[] getPositions()
    {
        return (new int[] {
            5, 5, 5, 5, 5, 5, 5, 5, 5, 10, 
            10, 10, 10, 10, 10, 10, 10, 10, 13, 13, 
            13, 13
        });
    }
}
