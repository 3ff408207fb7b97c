/*
 * Runs four x86 instructions as one compiled block: AL is loaded with 11, AL is written to the I/O
 * port in DX, a 16-bit value is popped into DS, and a jump is made. Steps that can throw are
 * wrapped in their own try blocks. Each handler commits only the register changes of the
 * instructions already completed and moves EIP past them before the processor handles the
 * exception.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1715184211 extends ProtectedModeTemplateBlock {
    public int[] getMicrocodes(){
        // Has 13 entries, one for each entry in getPositions.
        return new int[]{  8, 11, 24, 38, 73, 103, 11, 37, 10, 2, 8, 0, 70 };
    }
    public int[] getPositions(){
        return new int[]{  2, 2, 2, 3, 3, 3, 4, 4, 4, 6, 6, 6, 6 };
    }
    public int getX86Length(){
        return 0x6;
    }
    public int getX86Count(){
        return 0x4;
    }
    public int execute(Processor cpu){
        int count = 4;
        int tempEAX;
        Segment tempDS;
        Segment tempCS;
        int temp, tempESP, tempEIP;
        int value;

        // CPL, IOPL and the TSS are passed to the port write, which uses them for its access
        // check.
        int cpl = cpu.getCPL();
        int iopl = cpu.eflagsIOPrivilegeLevel;
        Segment tmpTss = cpu.tss;
        int port = reg0_nef_LOAD0_DX_edx( cpu.edx );
        {
            int immediate = reg0_nef_LOAD0_IB_immediate( 11 );
            // Only the low byte of EAX changes; the other bits of cpu.eax are kept in tempEAX.
            tempEAX = eax_nef_STORE0_AL_eax_reg0(cpu.eax, immediate);
        }
        value = reg1_nef_LOAD1_AL_eax(tempEAX);
        IOPortHandler ioports = cpu.ioports;
        try {
            ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tmpTss, port, value, ioports);
        } catch (ProcessorException pex){
            // Only the AL load has finished, so EAX is committed and EIP moves 2 bytes past that
            // first instruction.
            cpu.eax = tempEAX;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pex);
            return count;
        }
        // SS and ESP are read once, so both pop steps below read from the same stack slot.
        Segment tmpSS = cpu.ss;
        int stackPointer = cpu.esp;
        try {
            { // pop ds
                // The DS load can throw for a bad selector, so it happens before ESP is touched; a
                // fault here commits only EAX and moves EIP 3 bytes.
                temp = reg0_hef_POP_O16_A16_ss_esp( tmpSS, stackPointer );
            }
            {
                tempDS = ds_hef_STORE0_DS_cpu_ldtr_gdtr_reg0( cpu, cpu.ldtr, cpu.gdtr, temp );
            }
        } catch (ProcessorException pex){
            cpu.eax = tempEAX;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pex);
            return count;
        }
        {
            // Reads the same slot again without the checked path to get the updated stack pointer,
            // which is stored as the new ESP.
            temp = reg1_nef_POP_O16_A16_ss_esp( tmpSS, stackPointer );
            tempESP = esp_nef_STORE1_ESP_reg1(temp);
        }
        {
            tempCS = cpu.cs;
            tempEIP = eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 6 );
        }
        {
            temp = reg0_nef_LOAD0_IB_immediate( 0 );
        }
        try {
            {
                // The jump operand is the immediate 0, so tempEIP stays at the address just past
                // the block unless the jump step throws.
                tempEIP = eip_nef_JUMP_O8_cs_eip_reg0( tempCS, tempEIP, temp );
            }
        } catch (ProcessorException pex){
            // commit the instructions completed before the faulting jump
            {
                // Recomputes the new ESP from the saved SS and ESP, so the value matches the
                // normal path.
                temp = reg1_nef_POP_O16_A16_ss_esp( tmpSS, stackPointer );
                tempESP = esp_nef_STORE1_ESP_reg1(temp);
            }
            cpu.ds = tempDS;
            cpu.esp = tempESP;
            cpu.eax = tempEAX;
            // Moves EIP 4 bytes, up to the jump, after the three completed instructions.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pex);
            return count;
        }
        {
            cpu.ds = tempDS;
        }
        {
            cpu.eip = tempEIP;
        }
        {
            cpu.esp = tempESP;
        }
        {
            cpu.eax = tempEAX;
        }
        return count;
    }
    /**
     * Lists each microcode with its index under the block's toString text.
     */
    public String getDisplayString(){
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++){
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
