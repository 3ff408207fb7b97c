/*
 * Runs one guest instruction, an indirect jump. An address is built from the immediate 1675648 and
 * cpu.eax, and a dword is loaded through the cs segment at that address. eip then becomes the
 * absolute target taken from that dword. No flag and no register other than eip is written, and
 * the load and the jump both sit in the try because either may throw ProcessorException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1995593530 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int nextBlockID = 1;
        Segment seg0 = cpu.cs;
        Segment codeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(seg0);
        int baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1675648);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(baseAddress, cpu.eax);
        try {
            // The address is built before the try, so a fault in this load or the jump leaves cpu
            // unchanged until the handler runs.
            int target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(codeSegment, address);
            int jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(seg0, target);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eip = jumpTarget;
            return nextBlockID;
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1675648), cpu.eax);
            // point eip at the faulting instruction
            cpu.eip += 0;
            // Nothing is added to eip because this is the block's only instruction, so eip already
            // points at it; nextBlockID 1 is returned on both paths.
            cpu.handleProtectedModeException(e0);
            return nextBlockID;
        }
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 1;
    }

    public int[] getMicrocodes() {
        int[] ucodes = new int[9];
        ucodes[0] = 0x00000002;
        ucodes[1] = 0x0000004c;
        ucodes[2] = 0x0000004c;
        ucodes[3] = 0x000000e5;
        ucodes[4] = 0xffff9180;
        ucodes[5] = 0x00000147;
        ucodes[6] = 0x000000a9;
        ucodes[7] = 0x00000159;
        ucodes[8] = 0x00000000;

        return ucodes;
    }

    /**
     * All nine positions are 8: one distinct value for getX86Count's single instruction, and equal
     * to getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[9];
        positions[0] = 0x00000008;
        positions[1] = 0x00000008;
        positions[2] = 0x00000008;
        positions[3] = 0x00000008;
        positions[4] = 0x00000008;
        positions[5] = 0x00000008;
        positions[6] = 0x00000008;
        positions[7] = 0x00000008;
        positions[8] = 0x00000008;

        return positions;
    }
}
