/*
 * Runs one 3-byte protected-mode jump with a 16-bit operand through CS, taking immediate 65388 and
 * the fall-through address eip + 3 to produce the new eip. Only eip is ever written; when the jump
 * helper throws, eip keeps its old value and the processor handles the exception, with the block
 * still counting one instruction.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2099178 extends ProtectedModeTemplateBlock {

    public FAST_PM_2099178() {
    }

    public int execute(Processor processor) {
    int x86ops=1;
    Segment local_seg;
    int gpr28;
    int gpr20;
        local_seg = processor.cs;
        gpr20 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 3);
        gpr28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65388);
        // A fault here comes before any state change, so the handler adds nothing to eip and
        // returns the count of 1.
        try {
            gpr20 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(local_seg, gpr20, gpr28);
        } catch (ProcessorException e) {
            // trap block entry
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86ops-0;
        }

        processor.eip = gpr20;
        return x86ops-0;
    }

    public int getX86Length() {
        return 3;
    }

    public int getX86Count() {
        return 1;
    }

    /**
     * Builds a new four-entry array per call, matched index for index by getPositions, whose
     * entries are all 3.
     */
    public int[] getMicrocodes() {
        int[] ucodes=new int[4];
        ucodes[0]=0x00000002;
        ucodes[1]=0x0000000d;
        ucodes[2]=0x0000ff6c;
        ucodes[3]=0x0000004b;
        return ucodes;
    }

    public int[] getPositions() {
        int[] positions=new int[4];
        positions[0]=0x00000003;
        positions[1]=0x00000003;
        positions[2]=0x00000003;
        positions[3]=0x00000003;
        return positions;
    }

    public String getDisplayString() {
	StringBuilder s=new StringBuilder();
	s.append(toString()).append('\n');
        int[] ucodes=getMicrocodes();
        for (int i=0; i<ucodes.length; i++) {
            s.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return s.toString();
    }
}
