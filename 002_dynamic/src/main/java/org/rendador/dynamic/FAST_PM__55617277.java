/*
 * Runs a fixed stretch of 14 x86 bytes in protected mode: six register pushes (EBX, ECX, EDX, ESI,
 * EDI, EBP), a subtraction of 16 from ESP, and a CALL. Working values stay in local reg variables
 * and reach cpu only at commit points. A ProcessorException from any memory write therefore rolls
 * ESP and EIP back to the last finished instruction before the fault goes to the processor. The
 * getters describe the same block: its byte length, its instruction count, and parallel arrays of
 * microcodes and byte positions.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__55617277 extends ProtectedModeTemplateBlock
{

    /**
     * Execute x86 block
     * @param cpu Processor
     * @return Number of x86 instructions in the block
     */
    public int execute(Processor cpu)
    {
        int reg0, reg1, reg2, reg3, reg4, reg5, reg6, reg7;
        Segment ss = cpu.ss;
        reg0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // reg1 tracks the stack pointer locally; cpu.esp is written only in the fault handlers and
        // at the very end.
        reg1 = cpu.esp;
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            // A fault on the first push leaves nothing to undo: EIP stays at the block start and
            // ESP was never changed, so it is not restored.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg0 = reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // The pointer advances only after the previous write succeeded, so each handler below
        // stores the value left by the last completed push.
        reg1 = esp_nef_PUSH_O32_A32_ss_esp(ss,reg1);
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            cpu.esp = reg1;
            // EIP moves past the completed one-byte pushes; here one push finished, so EIP
            // advances by 1 and points at PUSH ECX.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg0 = reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg1 = esp_nef_PUSH_O32_A32_ss_esp(ss,reg1);
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            cpu.esp = reg1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg0 = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        reg1 = esp_nef_PUSH_O32_A32_ss_esp(ss,reg1);
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            cpu.esp = reg1;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg0 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        reg1 = esp_nef_PUSH_O32_A32_ss_esp(ss,reg1);
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            cpu.esp = reg1;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg0 = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = esp_nef_PUSH_O32_A32_ss_esp(ss,reg1);
        try{
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, reg1);
        }catch(ProcessorException e){
            cpu.esp = reg1;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        // SUB ESP, 16 followed by the CALL; the flags are only committed afterwards
        reg0 = reg0_nef_LOAD0_ESP_esp(esp_nef_PUSH_O32_A32_ss_esp(ss,reg1));
        reg1 = reg1_nef_LOAD1_ID_immediate(16);
        reg2 = reg0_nef_SUB_reg0_reg1(reg0,reg1);
        reg3 = esp_nef_STORE0_ESP_reg0(reg2);
        // The return address is EIP plus the whole 14-byte block, which is the instruction after
        // the CALL.
        reg4 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,14);
        try{
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, reg3, reg4);
            reg5 = esp_nef_CALL_O32_A32_ss_esp(ss,reg3);
            // The target comes from CS, the return address and the immediate 866.
            reg6 = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,reg4,reg0_nef_LOAD0_ID_immediate(866));
        }catch(ProcessorException e){
            // The SUB has already completed when the CALL faults, so its six flags are committed
            // here exactly as on the success path.
            reg7 = reg2_nef_SUB_reg0(reg0);
            boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7,reg1);
            boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg7);
            boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(reg2);
            boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg7);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ESP keeps the SUB result and the return-address write is dropped. EIP += 9 points at
            // the CALL, which starts at byte 9.
            cpu.esp = reg3;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 8;
        }
        reg7 = reg2_nef_SUB_reg0(reg0);
        boolean cflag = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg7,reg1);
        boolean pflag = pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean aflag = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg7);
        boolean zflag = zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean sflag = sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean oflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2,reg1,reg7);
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The call target and post-call ESP are committed only after every write has succeeded.
        cpu.eip = reg6;
        cpu.esp = reg5;
        // The count 8 is returned on every path, including faults.
        return 8;
    }

    /**
     * Get x86 length in byte
     * @return x86 length in byte
     */
    public int getX86Length()
    {
        // Six 1-byte pushes end at byte 6, the 3-byte SUB ends at 9, and the 5-byte CALL ends at
        // 14.
        return 14;
    }
    
    /**
     * Get x86 instruction count
     * @return x86 instruction count
     */
    public int getX86Count()
    {
        return 8;
    }
    
    /**
     * Get array of micro codes inside block
     * @return Array of micro codes
     */
    public int[] getMicrocodes()
    {
        // Each entry pairs with the same index in getPositions; both arrays hold 22 entries.
        return new int[]{
            199, 514, 203, 514, 220, 514, 204, 514, 208, 514, // 10
            241, 514, 240, 168, 16, 16, 256, 167, 2, 255, // 20
            866, 472, // 22
        };
    }
    
    /**
     * Get array of x86 byte positions of the micro codes
     * @return Array of x86 byte positions of the micro codes
     */
    public int[] getPositions()
    {
        // Each value is the byte offset where its microcode's instruction ends: 1 to 6 for the
        // pushes, 9 for the SUB and 14 for the CALL.
        return new int[]{
            1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
            6, 6, 9, 9, 9, 9, 9, 9, 14, 14,
            14, 14, 
        };
    }
}
