/*
 * Runs a two-instruction protected-mode block: a byte is read through DS at an address built from
 * eax and the immediate 107, combined with 1 by the AND helper, and a conditional jump helper then
 * picks the next eip from the zero flag. Results stay in locals until the jump has passed; the
 * read and the jump can each throw ProcessorException, and each catch commits only what finished
 * earlier.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_853729412 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address starts at 0, then the eax and immediate helpers add to it in turn.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 107);
        int tmp0;
        try {
            // First step that can throw; nothing has been written to cpu yet.
            tmp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 107);
            // A fault in the read leaves eip at the block start and sets no flags, since no
            // instruction finished.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        Segment tmpCs = cpu.cs;
        // cEip is eip plus 6, matching getX86Length.
        int cEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int tmp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // tmp0 is reused to hold the AND result, which every flag helper below reads.
        tmp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(tmp0, tmp1);
        boolean fastZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);

        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tmpCs, cEip, offset, fastZero);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            boolean fastCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean fastParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            boolean fastSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
            boolean fastOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // MEM_RESET runs before the flag writes on both the fault path and the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(fastOverflow);
            cpu.setSignFlag(fastSign);
            cpu.setZeroFlag(fastZero);
            cpu.setParityFlag(fastParity);
            cpu.setCarryFlag(fastCarry);
            // 4 is the getPositions value of every microcode before the jump ones, so only the
            // first instruction counts as done.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }

        boolean fastCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean fastParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        boolean fastSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(tmp0);
        boolean fastOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(fastOverflow);
        cpu.setSignFlag(fastSign);
        cpu.setZeroFlag(fastZero);
        cpu.setParityFlag(fastParity);
        cpu.setCarryFlag(fastCarry);

        cpu.eip = jumpEip;

        // Both the jump fault and the normal path return 2, matching getX86Count; so does the read
        // fault.
        return 2;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        return new int[]{14, 307, 3, 107, 22, 26, 1, 57, 39, 0, 2, 8, 17, 45};
    }

    /**
     * Parallel to getMicrocodes, with 14 entries each; values rise from 4 to 6, the value of
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[]{4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6};
    }
}
