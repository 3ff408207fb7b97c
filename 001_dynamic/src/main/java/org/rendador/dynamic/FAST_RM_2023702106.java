/*
 * Runs a two-instruction real-mode block. It reads the byte at DS:768, adds the low byte of EDX to
 * it and writes the sum back, then returns by popping a 16-bit eip from SS:ESP. The add's flags
 * are not set when the add runs: its operands and result are kept in locals and written to the
 * processor only when the block ends, either normally or when the return faults. Each fault path
 * moves eip to the faulting instruction, passes the exception to handleRealModeException and
 * returns a count. The accessor methods describe the same block: its byte length, instruction
 * count and microcode table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_2023702106 extends RealModeTemplateBlock
{
    /**
     * Returns 2, the number of x86 instructions in the block, on every path, and updates proc in
     * place.
     */
    public int execute(Processor proc)
    {
        Segment seg_x0;
        int addr_x0, addr_x1;
        int reg0_x0, reg0_x1, reg1_x0, reg2_x0;
        int eip_x0;
        boolean flag_x0, flag_x1, flag_x2, flag_x3, flag_x4, flag_x5;
        int count = 2;
        Segment ss;
        int esp;

        seg_x0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr_x0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 768);
        // 768 is already below 65536, so the 16-bit mask leaves the offset at 768.
        addr_x1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr_x0);

        try {
            // The load and the store use the same seg_x0 and addr_x1, so they read and write one
            // byte. reg0_x0, reg1_x0 and reg0_x1 keep the old byte, DL and the sum for the later
            // flag step.
            reg0_x0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg_x0, addr_x1);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg_x0, addr_x1, reg0_x1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_x0, reg1_x0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_DL_edx(proc.edx)));
        } catch (ProcessorException e) {
            // Update instruction pointer
            proc.eip += 0;
            
            // Handle exception
            proc.handleRealModeException(e);
            // Nothing has been written back to the processor at this point, so eip stays on the
            // first instruction (offset 0) and that instruction can run again.
            return 2;
        }
        
        // ss and esp are copied to locals so that proc.esp is written only after the return has
        // read its target.
        ss = proc.ss;
        esp = proc.esp;

        try {
            eip_x0 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // Flush latched flags
            flag_x0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
            flag_x1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
            // reg2_x0 is derived from the original byte only here, because only the
            // auxiliary-carry and overflow checks use it.
            flag_x2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_x0));
            flag_x3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
            flag_x4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
            flag_x5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0);
                
            // Update processor state
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The add finished before the return faulted, so its flags are committed before the
            // exception is handled. esp is not written because the pop did not complete.
            proc.setOverflowFlag(flag_x5);
            proc.setSignFlag(flag_x4);
            proc.setZeroFlag(flag_x3);
            proc.setAuxiliaryCarryFlag(flag_x2);
            proc.setParityFlag(flag_x1);
            proc.setCarryFlag(flag_x0);
            
            // Update instruction pointer
            proc.eip += 4;
            
            // Handle exception
            proc.handleRealModeException(e);
            // eip moves forward 4 bytes, the length of the add, so it points at the return
            // instruction when the exception is handled.
            return count;
        }

        // The return target was read at the old esp, and only now is esp advanced past the popped
        // word.
        esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        
        // Flush latched flags
        flag_x0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
        flag_x1 = RealModeUCodeStaticMethods.pflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
        flag_x2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_x0));
        flag_x3 = RealModeUCodeStaticMethods.zflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
        flag_x4 = RealModeUCodeStaticMethods.sflag_nef_ADD_O8_FLAGS_reg0(reg0_x1);
        flag_x5 = RealModeUCodeStaticMethods.oflag_nef_ADD_O8_FLAGS_reg0_reg1_reg2(reg0_x1, reg1_x0, reg2_x0);
            
        // Update processor state
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // This is the same flag commit as in the fault path, done once the return read has
        // succeeded.
        proc.setOverflowFlag(flag_x5);
        proc.setSignFlag(flag_x4);
        proc.setZeroFlag(flag_x3);
        proc.setAuxiliaryCarryFlag(flag_x2);
        proc.setParityFlag(flag_x1);
        proc.setCarryFlag(flag_x0);

        // Update instruction pointer
        proc.eip = eip_x0;
        // eip takes the popped return address instead of being advanced by getX86Length.
        proc.esp = esp;
        return count;
    }

    public int getX86Length()
    {
        // The block is five bytes: the add ends at offset 4 and the return takes the last byte, as
        // getPositions shows.
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Index 2 holds 768, the same immediate that execute passes to the address step.
        int[] mcodes = new int[12];
        mcodes[0] = 14;
        mcodes[1] = 49;
        mcodes[2] = 768;
        mcodes[3] = 1;
        mcodes[4] = 22;
        mcodes[5] = 126;
        mcodes[6] = 20;
        mcodes[7] = 66;
        mcodes[8] = 62;
        mcodes[9] = 0;
        mcodes[10] = 2;
        mcodes[11] = 32;
        return mcodes;
    }

    public int[] getPositions()
    {
        // There is one entry per microcode. Indices 0 to 9 are tagged 4, the end offset of the
        // add, and indices 10 and 11 are tagged 5, the end of the return.
        int[] positions = new int[12];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 5;
        positions[11] = 5;
        return positions;
    }

    public String getDisplayString()
    {
        // Builds the block's toString followed by one "index: value" line for each microcode.
        StringBuilder r = new StringBuilder();
        r.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++) {
            r.append(i).append(": ").append(mcodes[i]).append('\n');
        }
        return r.toString();
    }
}
