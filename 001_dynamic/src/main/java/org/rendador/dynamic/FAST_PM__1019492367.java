/*
 * Executes a two-instruction block: the byte -1 (0xFF) is stored in the data segment at the fixed
 * offset 2678977, and then a relative jump with offset 12 from the block's end sets EIP. The store
 * is tried first and may fault, and the jump target is computed only after the store succeeds.
 * addr0_nef_MEM_RESET runs once the jump has been resolved, on both the normal path and the
 * jump-fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1019492367 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        // This equals getX86Count and is returned on every path.
        int endEip = 2;

// Gather Secondary Variables 


        Segment currentDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);


        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-1);

        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(currentDS, addr0, reg0);
        } catch (ProcessorException e) {
            // The store is the first instruction, so EIP stays at the block start (eip += 0), and
            // the address is recomputed with its result unused.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);

            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return endEip;
        }

        Segment currentCS = cpu.cs;

        int rEIP = cpu.eip;

        int eipDelta = 9;

        int rEIPEIPDelta = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(rEIP, eipDelta);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);

        int newRIP;
        try {
            newRIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(currentCS, rEIPEIPDelta + 0, reg0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            // Offset 7 is where getPositions shows the store ending, so EIP points at the jump
            // when the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return endEip;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.eip = newRIP;


        return endEip;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{8, -1, 14, 229, 2678977, 66, 0, 2, 8, 12, 70, };
    }

    public int[] getPositions() {
        return new int[]{7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9, };
    }


    /**
     * Lists toString followed by one "index: microcode" line for each entry of getMicrocodes.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            builder.append(i).append(": ").append(m[i]).append('\n');

        return builder.toString();

    }
}
