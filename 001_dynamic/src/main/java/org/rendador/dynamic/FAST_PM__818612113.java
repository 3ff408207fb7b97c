/*
 * Runs one fixed protected-mode block of three instructions: it loads 0 into AX, loads 0xFFFF into
 * DX, and then jumps with 16-bit operand size to immediate 6, working from the eip past the 9-byte
 * block. The new register values stay in locals until the jump returns. If the jump throws a
 * ProcessorException, only AX and DX are written, eip is moved by 6, and the fault is passed on.
 * getMicrocodes and getPositions describe the block as parallel 10-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__818612113 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // The count 3 is returned whether or not the jump faults, the same value as getX86Count.
        int ret = 3;
        int preveax = processor.eax, prevedx = processor.edx;
        // The old eax is passed to the AX store so that the result can keep eax's bits outside AX;
        // edx is handled the same way below.
        int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(preveax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00000000));
        int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(prevedx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000FFFF));
        Segment cs = processor.cs;
        // 9 is the block length, also returned by getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00000006);
        int eip1;

        try {
            // This is the only call inside try; a ProcessorException from it is the one fault this
            // block handles.
            eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEip, target);
        } catch (ProcessorException pe1) {
            // the jump faulted: commit the first two instructions, then hand over the fault
            processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(preveax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x00000000));
            processor.edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(prevedx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0x0000FFFF));

            // 6 is the position value of the second microcode group in getPositions, which leaves
            // eip just past the DX load.
            processor.eip += 6;
            processor.handleProtectedModeException(pe1);

            return ret;
        }

        //execution complete - store values back to the registers
        processor.eip = eip1;
        processor.edx = edx1;
        processor.eax = eax1;
        return ret;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * There are ten entries, and each pairs by index with getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000D,
            0x00000000,
            0x0000000C,
            0x0000000D,
            0x0000FFFF,
            0x0000002A,
            0x00000002,
            0x0000000D,
            0x00000006,
            0x0000004B
        };
    }

    /**
     * The values 3, 6 and 9 rise to the block length, and 6 is the amount the fault path adds to
     * eip.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000003,
            0x00000003,
            0x00000003,
            0x00000006,
            0x00000006,
            0x00000006,
            0x00000009,
            0x00000009,
            0x00000009,
            0x00000009
        };
    }

    /**
     * Starts with toString() and then adds one "index: value" line per microcode, for example "4:
     * 65535".
     */
    public String getDisplayString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(this.toString());
        stringbuilder.append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            stringbuilder.append(i);
            stringbuilder.append(": ");
            stringbuilder.append(microcodes[i]);
            stringbuilder.append('\n');
        }

        return stringbuilder.toString();
    }
}
