/*
 * Runs a fixed three-instruction protected-mode sequence against a Processor. It loads a
 * doubleword from DS at EBX plus 4 into EAX, increments EAX and sets its flags, then makes a
 * relative call that pushes the return address on SS. execute keeps every result in locals and
 * writes registers back only after the last step that can fault, so a fault leaves state matching
 * the instructions already finished. The four getters describe the same sequence: nine bytes,
 * three instructions, and fifteen microcodes, each with a position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1920745354 extends ProtectedModeTemplateBlock
{
    
    /**
     * Every exit returns 3, the value getX86Count reports, including both fault paths after
     * handleProtectedModeException.
     */
    public int execute(Processor _this) 
    {
        Segment temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_this.ds);
        // The address starts from a zero base, adds EBX, then the byte immediate 4. For example,
        // EBX = 0x1000 gives 0x1004, which is read through the DS segment loaded above.
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, _this.ebx), 4);
        int temp_reg0;
        try
        {
            // This read is the only step of the first instruction that can raise, so it alone sits
            // in the first try.
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0);
        }
        catch (ProcessorException e)
        {
            // fault on the first instruction: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, _this.ebx), 4);
            // Adding 0 leaves EIP at the start of the block, since no instruction completed before
            // the fault.
            _this.eip += 0;
            _this.handleProtectedModeException(e);
            return 3;
        }
        
        Segment ss2 = _this.ss;
        int esp4 = _this.esp;
        // The return address is EIP plus the whole 9-byte length, so the callee returns past all
        // three instructions.
        int eip5 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_this.eip, 9);
        
        int temp_reg10;
        int temp_eax11;
        int esp6;
        int jump21;
        try
        {
            // The return-address push comes first because it is the step here that can raise. The
            // register values after it are computed only once the write succeeded, and nothing
            // reaches the Processor inside this try.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss2, esp4, eip5);
            int temp_eax8 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0);
            int temp_eax9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp_eax8);
            temp_reg10 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(temp_eax9);
            temp_eax11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg10);
            esp6 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss2, esp4);
            int reladdr20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(13885);
            // The target is built from CS, the return address and the 32-bit immediate
            // displacement read just above.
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
            // 4 matches the position getPositions gives the increment's microcodes, so EIP is left
            // on the call. ESP is not changed on this path.
            _this.eip += 4;
            _this.handleProtectedModeException(e);
            return 3;
        }
        
        // The flags come from the incremented value. Carry is not among them, since INC leaves it
        // alone.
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
        
        // Registers change only here, after every faulting step: EIP takes the call target, ESP
        // the pushed stack pointer, and EAX the incremented value.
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
        // Three instructions: the load, the increment and the call.
        return 0 + 3;
    }

    public int[] getMicrocodes() 
    {
        // Index 13 holds the same displacement that execute passes to the call.
        int mcodes[] = new int[15];
        {mcodes[0] = 14; mcodes[1] = 310; mcodes[2] = 3; mcodes[3] = 4; mcodes[4] = 169; mcodes[5] = 155; mcodes[6] = 0; mcodes[7] = 152; mcodes[8] = 54; mcodes[9] = 155; mcodes[10] = 170; mcodes[11] = 2; mcodes[12] = 255; mcodes[13] = 13885; mcodes[14] = 472; }
        return mcodes;
    }

    public int[] getPositions() 
    {
        // Each entry pairs with the microcode at the same index. The values rise 3, 4, 9, and the
        // last equals getX86Length.
        int poss[] = new int[15];
        {poss[0] = 3; poss[1] = 3; poss[2] = 3; poss[3] = 3; poss[4] = 3; poss[5] = 3; poss[6] = 3; poss[7] = 4; poss[8] = 4; poss[9] = 4; poss[10] = 4; poss[11] = 9; poss[12] = 9; poss[13] = 9; poss[14] = 9; }
        return poss;
    }
}
