/*
 * Runs a precompiled two-instruction, 7-byte block in protected mode. It stages an EBX value built
 * from the immediate 1, then resolves a short jump from CS, the end offset and displacement 5. The
 * Processor's EBX and EIP change only after the jump call succeeds, or in the commit step of the
 * fault path.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1106427187 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        int x86_length = 7;
        int x86_count = 2;
        int var_0;
        int var_1;
        Segment addr_0_seg;
        int addr_0_off;
        int temp_EBX_1;

        
        temp_EBX_1 = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(1));
        addr_0_seg = cpu.cs;
        // Combines cpu.eip with the whole 7-byte length before any EIP change in this block.
        addr_0_off = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, x86_length);
        // IntraSegmentJumpImmediateByte
        var_0 = reg0_nef_LOAD0_IB_immediate(0x5);
        try {
            var_1 = eip_nef_JUMP_O8_cs_eip_reg0(addr_0_seg, addr_0_off, var_0);
        } catch (ProcessorException e) {
            // commit the completed instruction before handling the fault
            cpu.ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate(1));

            // Advancing by 5, the position of the first instruction's microcodes, leaves EIP at
            // the jump that faulted.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // EIP is assigned from the jump result, then EBX from its staged value.
        cpu.eip = var_1;
        cpu.ebx = temp_EBX_1;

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
        // Index-aligned with getPositions, and both arrays hold 7 entries.
        return new int[] {0xff, 
                          0x1, 
                          0xc8, 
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
