/*
 * Runs a fixed three-instruction x86 sequence in protected mode as straight-line Java. It loads a
 * dword from DS at an immediate address into EAX, loads a byte from DS at EAX plus 196, ANDs that
 * byte with 2 and takes a conditional near jump on the result. Results stay in locals and reach
 * the Processor only at the end or in a fault path, which commits just the instructions that
 * completed. getMicrocodes and getPositions describe the same sequence as two parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled protected mode code block.
 */
public class FAST_PM__418816368 extends ProtectedModeTemplateBlock {
    /**
     * Total guest byte length of the block; execute passes the same 14 to the EIP update, and it
     * is also the last entry in getPositions.
     */
    private static final int X86_LENGTH = 14;
    /**
     * Number of guest instructions in the block; execute returns this count on every exit,
     * including each fault path.
     */
    private static final int X86_COUNT = 3;

    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        // The DS segment is reloaded through the helper before each memory access rather than
        // reused.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reg18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, reg18);
        } catch (ProcessorException e) {
            // A fault on the first load has nothing to commit, so EIP stays at the block start
            // (offset 0) before the processor handles the exception.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2339940);
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int reg5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        int reg19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg5);
        reg19 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(reg19, 196);
        int reg21;
        try {
            reg21 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment1, reg19);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), reg5), 196);
            // The first instruction finished, so its EAX result is committed and EIP moves to byte
            // 5, where the faulting byte load begins.
            cpu.eax = reg5;
            cpu.eip = cpu.eip + 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        Segment segment2 = cpu.cs;
        // The fall-through EIP is derived from the current EIP and the full length 14; the jump
        // helper combines it with the immediate 6 and the zero flag to pick the target.
        int reg24 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int reg27 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int reg35 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // Only the zero flag of the AND is computed before the jump, because the jump consumes it;
        // the other flags are derived afterwards on whichever path commits them.
        int reg36 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg21, reg35);
        boolean faststemp0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg36);
        int reg37;
        try {
            reg37 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(segment2, reg24, reg27, faststemp0);
        } catch (ProcessorException e) {
            // The AND completed before the jump faulted, so all five flags and EAX are committed
            // and EIP is set to byte 12, the start of the jump.
            boolean faststemp1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean faststemp2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg36);
            boolean faststemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg36);
            boolean faststemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(faststemp4);
            cpu.setSignFlag(faststemp3);
            cpu.setZeroFlag(faststemp0);
            cpu.setParityFlag(faststemp2);
            cpu.setCarryFlag(faststemp1);
            cpu.eax = reg5;
            cpu.eip = cpu.eip + 12;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        boolean faststemp1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean faststemp2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg36);
        boolean faststemp3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg36);
        boolean faststemp4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(faststemp4);
        cpu.setSignFlag(faststemp3);
        cpu.setZeroFlag(faststemp0);
        cpu.setParityFlag(faststemp2);
        cpu.setCarryFlag(faststemp1);
        // On success EIP takes whatever target the jump helper returned, taken or not taken.
        cpu.eip = reg37;
        cpu.eax = reg5;
        return 3;
    }

    public int getX86Length() {
        return X86_LENGTH;
    }

    public int getX86Count() {
        return X86_COUNT;
    }

    /**
     * Twenty microcode values, index-aligned with getPositions; a fresh array is built on each
     * call.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = -19356;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 229;
        microcodes[9] = 196;
        microcodes[10] = 22;
        microcodes[11] = 26;
        microcodes[12] = 2;
        microcodes[13] = 57;
        microcodes[14] = 39;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 6;
        microcodes[19] = 23;
        return microcodes;
    }

    /**
     * Entry i is the byte offset just past the instruction that microcode i belongs to: indices 0
     * to 5 give 5, 6 to 15 give 12, and 16 to 19 give 14. The fault-path EIP offsets 0, 5 and 12
     * are the ends of the instructions before each faulting one.
     */
    public int[] getPositions() {
        int[] positions = new int[20];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 14;
        return positions;
    }
}
