/*
 * Runs a precompiled two-instruction, 7-byte block in protected mode. It stages a new EDX value
 * built from the immediate 1, then computes a short jump target from CS, the end offset and the
 * byte displacement 5. EDX is written to the Processor only after the jump call returns.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1098115498 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        // Passed with cpu.eip to the EIP update call, so the jump base accounts for both
        // instructions' bytes.
        int x86_length = 7;
        int x86_count = 2;
        int var_0;
        int var_1;
        Segment addr_0_seg;
        int addr_0_off;
        int temp_EDX_1;

        
        temp_EDX_1 = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(1));
        addr_0_seg = cpu.cs;
        addr_0_off = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86_length);
        // IntraSegmentJumpImmediateByte
        var_0 = reg0_nef_LOAD0_IB_immediate(0x5);
        try {
            var_1 = eip_nef_JUMP_O8_cs_eip_reg0(addr_0_seg, addr_0_off, var_0);
        } catch (ProcessorException e) {
            // commit the completed instruction before handling the fault
            cpu.edx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(1));

            // 5 matches the position recorded for the first three microcodes, so EIP moves past
            // the completed EDX instruction only.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // Both register writes happen only when no exception was thrown, EIP first.
        cpu.eip = var_1;
        cpu.edx = temp_EDX_1;

        return x86_count;
    }

    @Override
    public int getX86Length() {
        return 7;
    }

    @Override
    public int getX86Count() {
        return 2;
    }

    @Override
    public int[] getMicrocodes() {
        // Entries pair by index with getPositions, so both arrays must keep the same length, here
        // 7.
        return new int[] {0xff, 
                          0x1, 
                          0xd1, 
                          0x2, 
                          0x8, 
                          0x5, 
                          0x46
        };
    }

    @Override
    public int[] getPositions() {
        return new int[] {0x5, 
                          0x5, 
                          0x5, 
                          0x7, 
                          0x7, 
                          0x7, 
                          0x7
        };
    }
}
