/*
 * Swaps SI and DI, then runs a jump-if-CX-zero with displacement 4, covering two instructions in 4
 * bytes. New values are kept in locals and written to the Processor only after the jump target is
 * chosen. With no memory access there is no exception path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_RM_1749666340 extends RealModeTemplateBlock {
    public int execute(Processor processor) {
        int w0 = processor.esi;
        int edi = processor.edi;
        int w1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);

        w0 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(w0, w1);
        // Reads processor.esi rather than w0, because the field still holds the SI value from
        // before the swap, so DI receives the old SI. Writing processor.esi any earlier would copy
        // the new SI back into DI.
        w1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_SI_esi(processor.esi);

        w1 = RealModeUCodeStaticMethods.edi_nef_STORE1_DI_edi_reg1(edi, w1);
        int eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 4);

        int jumpOffset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);

        // ECX is read from the processor, since the swap does not touch it.
        eip = RealModeUCodeStaticMethods.eip_nef_JCXZ_eip_reg0_ecx(eip, jumpOffset, processor.ecx);
        processor.eip = eip;
        processor.edi = w1;
        processor.esi = w0;
        return 2;
    }

    public int getX86Length() {
        return 4;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{53, 90, 40, 172, 2, 8, 4, 89,};
    }

    public int[] getPositions() {
        // Four microcodes per instruction: the first group ends at byte 2, the second at byte 4.
        return new int[]{2, 2, 2, 2, 4, 4, 4, 4,};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }
}
