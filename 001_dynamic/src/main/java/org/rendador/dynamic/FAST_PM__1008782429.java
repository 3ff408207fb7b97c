/*
 * Runs a compiled three-instruction block in protected mode: AL is loaded with 15, that byte is
 * written to I/O port 112, and then a relative jump with offset 0 from the end of the block sets
 * EIP. Register results stay in locals and reach the Processor only at the end or on an exception
 * path, so a fault still leaves EAX updated and EIP on the failing instruction before
 * handleProtectedModeException runs. getMicrocodes and getPositions are parallel arrays of equal
 * length, and each position is the byte offset where that microcode's instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1008782429 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        // Returned on every path, this is the same value as getX86Count, the number of
        // instructions in the block.
        int endEip = 3;

        int cpl = cpu.getCPL();

        int currentIOPL = cpu.eflagsIOPrivilegeLevel;

        Segment currentTSS = cpu.tss;

/*
 * OUT  imm8 AL/AX/EAX
 * 11100110 ib
 */
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(112);

        // Only the low byte of EAX changes, and the result is held in rEAX instead of cpu.eax
        // until the block commits.
        int rEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15));


        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(rEAX);


        IOPortHandler ioportHandler = cpu.ioports;
        try {
            // The write gets CPL, IOPL and the TSS and may throw, so it runs before any register
            // state is committed.
            ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, currentIOPL, currentTSS, reg0, reg1, ioportHandler);
        } catch (ProcessorException e) {
            cpu.eax = rEAX;

            // Moves EIP past the 2-byte first instruction to the start of the OUT, matching
            // position 2 in getPositions.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return endEip;
        }


        // Gather Secondary Variables 


        Segment currentCS = cpu.cs;

        int rEIP = cpu.eip;

        int eipDelta = 6;

        int rEIPEIPDelta = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(rEIP, eipDelta);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0);

        int newRIP;
        try {
            newRIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(currentCS, rEIPEIPDelta, reg0);
        } catch (ProcessorException e) {
            cpu.eax = rEAX;

            // Two plus two bytes puts EIP on the jump, which starts at offset 4, before the
            // exception is raised.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return endEip;
        }

        cpu.eip = newRIP;


        cpu.eax = rEAX;

        return endEip;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{8, 15, 24, 8, 112, 73, 103, 2, 8, 0, 70, };
    }

    public int[] getPositions() {
        return new int[]{2, 2, 2, 4, 4, 4, 4, 6, 6, 6, 6, };
    }


    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            builder.append(i).append(": ").append(m[i]).append('\n');

        return builder.toString();

    }
}
