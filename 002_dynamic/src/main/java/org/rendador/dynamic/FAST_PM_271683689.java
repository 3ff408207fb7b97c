/*
 * Runs a two-instruction block. It writes EDX as a dword to DS at EAX plus 8, then takes an
 * unconditional jump with displacement 8, passed with the EIP computed from the five-byte block
 * length. No flag is touched, so the memory write and the new EIP are the only visible effects.
 * Each path returns 2, matching getX86Count, and a fault in either step reaches
 * handleProtectedModeException with EIP moved to the faulting instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_271683689 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment segment_var;
        segment_var = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        int address0_var;
        address0_var = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 8);
        
        int reg0_var;
        reg0_var = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try 
        {
            // A fault here is attributed to the first instruction, so EIP stays at the block start
            // (+= 0) when the exception is handled.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment_var, address0_var, reg0_var);
        } catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 8);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        
        Segment segment_var1;
        segment_var1 = cpu.cs;
        
        int next_eip_var;
        // 5 is the byte length returned by getX86Length, and the jump helper takes this value
        // together with displacement 8.
        next_eip_var = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        
        int disp;
        disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        
        int eip_var;
        try 
        {
            eip_var = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(segment_var1, next_eip_var, disp);
        } catch (ProcessorException pe)
        {
            // The store has already run by this point. 3 is the offset of the jump inside the
            // block, and also the value getPositions gives for the first seven entries.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        
        // The same reset call runs on both the normal and the jump-fault path, before EIP changes
        // in either one.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        // The helper's target replaces EIP outright rather than being added to it.
        cpu.eip = eip_var;
        
        return 2;
    }


    public int getX86Length()
    {
        return 5;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        int[] ret_val = new int [11];
        
        // Has the same 11 entries as getPositions; entry 4 is the 8 that execute uses as the jump
        // displacement.
        ret_val[0] = 220;
        ret_val[1] = 14;
        ret_val[2] = 307;
        ret_val[3] = 3;
        ret_val[4] = 8;         //disp
        ret_val[5] = 161;
        ret_val[6] = 0;
        ret_val[7] = 2;
        ret_val[8] = 8;
        ret_val[9] = 8;
        ret_val[10] = 70;
        
        return ret_val;
    }
    
    public int[] getPositions()
    {
        int[] ret_val = new int [11];
        // Holds 3 for the first seven entries and 5 for the last four. These are the EIP offset
        // added on a jump fault and the block length used in execute.
        ret_val[0] = 3;
        ret_val[1] = 3;
        ret_val[2] = 3;
        ret_val[3] = 3;
        ret_val[4] = 3;
        ret_val[5] = 3;
        ret_val[6] = 3;
        ret_val[7] = 5;
        ret_val[8] = 5;
        ret_val[9] = 5;
        ret_val[10] = 5;
        
        return ret_val;
    }
}
