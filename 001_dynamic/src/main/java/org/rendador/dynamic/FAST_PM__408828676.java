/*
 * Runs two x86 instructions as one block: a word load from DS at offset 122 into AX, then a jump.
 * The jump applies the 8-bit displacement 3 to the eip after the 5-byte block. Results stay in
 * locals until both steps succeed. Each fault path commits only what the finished instructions
 * changed, then hands the fault to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__408828676  extends ProtectedModeTemplateBlock {

    /**
     * Returns 2 on every path, matching getX86Count.
     */
    public int execute(Processor cpu) {
        Segment seg0_nef_LOAD_SEG_DS_ds;
        int addr0_nef_ADDR_MASK16_addr0;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        int eax_nef_STORE0_AX_eax_reg0;
        int reg0_nef_LOAD0_IB_immediate;
        Segment cs_nef_EIP_UPDATE_seg0;
        int eip_nef_EIP_UPDATE_eip_x86length;
        int eip_nef_JUMP_O8_cs_eip_reg0;

        seg0_nef_LOAD_SEG_DS_ds = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The immediate 122 passes through addr0_nef_ADDR_MASK16_addr0 before the load uses it as
        // the offset into DS.
        addr0_nef_ADDR_MASK16_addr0 = addr0_nef_ADDR_MASK16_addr0(
        addr0_nef_ADDR_IW_addr0_immediate(
        0, 
        122
        ));
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_MASK16_addr0);
        } catch(ProcessorException e) {
            addr0_nef_ADDR_MASK16_addr0(
            addr0_nef_ADDR_IW_addr0_immediate(
            0, 
            122
            ));
            // A faulting load has changed nothing, so eip stays at the start of the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Combines the loaded word with the current eax; cpu.eax itself changes only on commit.
        eax_nef_STORE0_AX_eax_reg0 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
        cs_nef_EIP_UPDATE_seg0 = cpu.cs;
        // Base for the jump: cpu.eip plus the block's 5 bytes.
        eip_nef_EIP_UPDATE_eip_x86length = eip_nef_EIP_UPDATE_eip_x86length(
        cpu.eip, 
        5
        );
        reg0_nef_LOAD0_IB_immediate = reg0_nef_LOAD0_IB_immediate(
        3
        );
        try {
            eip_nef_JUMP_O8_cs_eip_reg0 = eip_nef_JUMP_O8_cs_eip_reg0(cs_nef_EIP_UPDATE_seg0
            , eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate
            );
        } catch(ProcessorException e) {
            // commit the completed load into AX before handing the fault over
            eax_nef_STORE0_AX_eax_reg0 = eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0_hef_LOAD0_MEM_WORD_seg0_addr0);
            addr0_nef_MEM_RESET();
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // AX was loaded by the finished first instruction, so eip moves 3 bytes forward to the
            // jump, where the first positions group ends.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // Both steps succeeded, so eip is committed from the jump together with the new eax.
        addr0_nef_MEM_RESET();
        cpu.eip = eip_nef_JUMP_O8_cs_eip_reg0;
        cpu.eax = eax_nef_STORE0_AX_eax_reg0;

        return 2;
    }

    public int getX86Length() {
        return 5;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Microcode stream, with the offset 122 and the displacement 3 as inline operands.
     */
    public int[] getMicrocodes() { 
        return new int[] {
                14,
                49,
                122,
                1,
                9,
                12,
                0,
                2,
                8,
                3,
                70,
        }
        ;
    }
    /**
     * Parallel to getMicrocodes, 11 entries each: seven at 3 for the load and four at 5 for the
     * jump.
     */
    public int[] getPositions() { 
        return new int[] {
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                5,
                5,
                5,
                5,
        }
        ;
    }

    /**
     * toString followed by each microcode as "index: value".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
