/*
 * Runs two x86 instructions as one prebuilt protected-mode block. The first reads a byte from DS
 * at EBX+7 and ANDs it with 2, and the second is a zero-flag conditional jump taking the immediate
 * 28. Results stay in locals and reach the Processor only once the steps succeed. A
 * ProcessorException therefore leaves state at the start of the faulting instruction before
 * handleProtectedModeException runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1022840535 extends ProtectedModeTemplateBlock {
    public int execute(Processor p) {
        int nextTraceElement = 0;

        int t0;

        Segment t1;

        // The address is EBX plus 7; nextTraceElement is 0 here, so it adds no offset.
        t1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        t0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(nextTraceElement, p.ebx), 7);
        try {
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(t1, t0);
        } catch(ProcessorException e) {
            nextTraceElement = 0;
            t0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(nextTraceElement, p.ebx), 7);

            // A failed read belongs to the first instruction, so EIP stays at the block start and
            // no register or flag has been written yet.
            p.eip += 0;

            p.handleProtectedModeException(e);
            return nextTraceElement +2;
        }
        // Only bit 1 survives the AND: a byte of 0x06 leaves 2, and 0x05 leaves 0.
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2));
        t1 = p.cs;
        // Gives the address after both instructions, e.g. an EIP of 0x100 gives 0x106, the
        // fall-through value if no jump is taken.
        int t2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 6);
        int t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        // The zero flag is true exactly when the masked byte is 0.
        boolean b0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t0);
        try {
            t2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(t1, t2, t3, b0);
        } catch (ProcessorException e) {
            // The first instruction has already finished, so its flag results are committed before
            // the fault is reported.
            boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t0);
            boolean b3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t0);
            boolean b4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            p.setOverflowFlag(b4);
            p.setSignFlag(b3);
            p.setZeroFlag(b0);
            p.setParityFlag(b2);
            p.setCarryFlag(b1);

            // Offset 4 is where the first instruction ends (see getPositions), so EIP points at
            // the jump that faulted.
            p.eip += 4;

            p.handleProtectedModeException(e);
            return nextTraceElement +2;
        }
        boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t0);
        boolean b3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t0);
        boolean b4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        p.setOverflowFlag(b4);
        p.setSignFlag(b3);
        p.setZeroFlag(b0);
        p.setParityFlag(b2);
        p.setCarryFlag(b1);

        // t2 holds either the fall-through address or the result chosen by the jump method.
        p.eip = t2;

        // Returns 2, matching getX86Count, on every exit path.
        return nextTraceElement +2;
    }

    public int getX86Length()                                                                    { return 6; }

    public int getX86Count()                                                                     { return 2; }

    public int[] getMicrocodes()                                                                 { return new int[] {14, 310, 3, 7, 22, 26, 2, 57, 39, 0, 2, 8, 28, 45}; }

    /**
     * The first ten microcodes end at byte 4 and the last four at byte 6.
     */
    public int[] getPositions()                                                                  { return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6}; }
}
