/*
 * Executes, in protected mode, a memory load into EAX from DS at EBX plus 4, an increment of EAX
 * with its flags, and a near call to a relative target. Working values stay in locals until all
 * possible faults are past, then EIP, ESP and EAX are written together. Each of the two try blocks
 * has its own recovery path, which commits only the instructions that finished. The getters report
 * the sequence's byte length, instruction count, microcode list and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1920750376 extends ProtectedModeTemplateBlock
{
    
    /**
     * Each path returns 3, equal to the instruction count, whether it completes or faults.
     */
    public int execute(Processor _this) 
    {
        Segment temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_this.ds);
        // The effective address is 0 + EBX + 4. With EBX = 0x2000, for instance, the doubleword at
        // DS:0x2004 is read.
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, _this.ebx), 4);
        int temp_reg0;
        try
        {
            // Only this memory read can fault in the first instruction, so the first try holds
            // nothing else.
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0);
        }
        catch (ProcessorException e)
        {
            // fault on the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, _this.ebx), 4);
            // EIP stays at the block start, because no instruction was finished.
            _this.eip += 0;
            _this.handleProtectedModeException(e);
            return 3;
        }
        
        Segment ss2 = _this.ss;
        int esp4 = _this.esp;
        // Adding the block's full 9 bytes gives the address just past the call, which is what gets
        // pushed.
        int eip5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_this.eip, 9);
        
        int temp_reg10;
        int temp_eax11;
        int esp6;
        int jump21;
        try
        {
            // The stack write is done before the pure register steps so that a failed push leaves
            // every computed register unused. Nothing is stored to the Processor in this try.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss2, esp4, eip5);
            int temp_eax8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0);
            int temp_eax9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_eax8);
            temp_reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp_eax9);
            temp_eax11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg10);
            esp6 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss2, esp4);
            int reladdr20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(14047);
            // The jump target combines CS, the return address and the immediate displacement
            // loaded on the line above.
            jump21 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(_this.cs, eip5, reladdr20);
        }
        catch (ProcessorException e)
        {
            // fault on the call: commit the load and increment before handling
            int fault_eax8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0);
            int fault_eax9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(fault_eax8);
            int fault_reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(fault_eax9);
            int fault_eax11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(fault_reg10);
            
            boolean pflag12 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(fault_reg10);
            boolean aflag13 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(fault_reg10);
            boolean zflag14 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(fault_reg10);
            boolean sflag15 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(fault_reg10);
            boolean oflag16 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(fault_reg10);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _this.setOverflowFlag(oflag16);
            _this.setSignFlag(sflag15);
            _this.setZeroFlag(zflag14);
            _this.setAuxiliaryCarryFlag(aflag13);
            _this.setParityFlag(pflag12);
            
            _this.eax = fault_eax11;
            // 4 is the end position getPositions records for the increment, so EIP points at the
            // faulting call. ESP keeps its old value.
            _this.eip += 4;
            _this.handleProtectedModeException(e);
            return 3;
        }
        
        // The flags derive from the incremented value only. Carry is absent, as INC does not
        // change it.
        boolean pflag12 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(temp_reg10);
        boolean aflag13 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(temp_reg10);
        boolean zflag14 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(temp_reg10);
        boolean sflag15 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(temp_reg10);
        boolean oflag16 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(temp_reg10);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _this.setOverflowFlag(oflag16);
        _this.setSignFlag(sflag15);
        _this.setZeroFlag(zflag14);
        _this.setAuxiliaryCarryFlag(aflag13);
        _this.setParityFlag(pflag12);
        
        // All three registers are stored only after the call's write succeeded, so EIP moves to
        // the target, ESP to the new top and EAX to the incremented value.
        _this.eip = jump21;
        _this.esp = esp6;
        _this.eax = temp_eax11;
        return 3;
    }

    public int getX86Length()
    {
        return 0 + 9;
    }

    public int getX86Count()
    {
        // Three instructions make up the block.
        return 0 + 3;
    }

    public int[] getMicrocodes() 
    {
        // Index 13 is the displacement immediate that execute uses for the call target.
        int mcodes[] = new int[15];
        {mcodes[0] = 14; mcodes[1] = 310; mcodes[2] = 3; mcodes[3] = 4; mcodes[4] = 169; mcodes[5] = 155; mcodes[6] = 0; mcodes[7] = 152; mcodes[8] = 54; mcodes[9] = 155; mcodes[10] = 170; mcodes[11] = 2; mcodes[12] = 255; mcodes[13] = 14047; mcodes[14] = 472; }
        return mcodes;
    }

    public int[] getPositions() 
    {
        // Each position lines up with the microcode at the same index. The values step 3, 4, 9,
        // ending at getX86Length.
        int poss[] = new int[15];
        {poss[0] = 3; poss[1] = 3; poss[2] = 3; poss[3] = 3; poss[4] = 3; poss[5] = 3; poss[6] = 3; poss[7] = 4; poss[8] = 4; poss[9] = 4; poss[10] = 4; poss[11] = 9; poss[12] = 9; poss[13] = 9; poss[14] = 9; }
        return poss;
    }
}
