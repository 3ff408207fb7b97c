/*
 * Runs a fixed sequence of three guest instructions in protected mode against the Processor. First
 * it stores the dword 0xffffffff at DS:0x001d9bb0. Next it loads the dword at DS:0x001d9bb4,
 * subtracts 5 from it for the flags only, and takes an 8-bit conditional jump. Registers, flags
 * and eip are built up in locals and written to the cpu only when each step has finished. If a
 * ProcessorException is thrown, the handler first commits what the finished instructions produced,
 * moves eip to the start of the instruction that faulted, and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_964216911 extends ProtectedModeTemplateBlock
{
    /**
     * Nineteen bytes of guest code, the same as the last entry of getPositions and the length that
     * execute adds to eip to get the jump base.
     */
    public int getX86Length()
    {
        return 19;
    }

    /**
     * Three guest instructions; execute returns this same count on every path, including the fault
     * paths.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Twenty entries that pair index for index with the entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[20];
        microcodes[0] = 0x000000ff;
        microcodes[1] = 0xffffffff;
        microcodes[2] = 0x0000000e;
        microcodes[3] = 0x000000e5;
        microcodes[4] = 0xffff9bb0;
        microcodes[5] = 0x000000a1;
        microcodes[6] = 0x00000000;
        microcodes[7] = 0x0000000e;
        microcodes[8] = 0x000000e5;
        microcodes[9] = 0xffff9bb4;
        microcodes[10] = 0x000000a9;
        microcodes[11] = 0x000000a8;
        microcodes[12] = 0x00000005;
        microcodes[13] = 0x00000010;
        microcodes[14] = 0x000000a7;
        microcodes[15] = 0x00000000;
        microcodes[16] = 0x00000002;
        microcodes[17] = 0x00000008;
        microcodes[18] = 0x00000034;
        microcodes[19] = 0x00000095;
        return microcodes;
    }

    /**
     * Each entry is the byte offset at which the instruction owning that microcode ends: 10, 17
     * and 19. The fault handlers in execute add the end of the previous instruction, 0 or 10 or
     * 17, to eip.
     */
    public int[] getPositions()
    {
        int[] positions = new int[20];
        positions[0] = 0x0000000a;
        positions[1] = 0x0000000a;
        positions[2] = 0x0000000a;
        positions[3] = 0x0000000a;
        positions[4] = 0x0000000a;
        positions[5] = 0x0000000a;
        positions[6] = 0x0000000a;
        positions[7] = 0x00000011;
        positions[8] = 0x00000011;
        positions[9] = 0x00000011;
        positions[10] = 0x00000011;
        positions[11] = 0x00000011;
        positions[12] = 0x00000011;
        positions[13] = 0x00000011;
        positions[14] = 0x00000011;
        positions[15] = 0x00000011;
        positions[16] = 0x00000013;
        positions[17] = 0x00000013;
        positions[18] = 0x00000013;
        positions[19] = 0x00000013;
        return positions;
    }

    public int execute(Processor cpu)
    {
        int count = 3;
        Segment seg11 = cpu.ds;
        Segment seg01 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg11);
        // The base is 0, so the address is just the immediate, and the store goes to
        // DS:0x001d9bb0.
        int addr01 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001d9bb0);
        int shiftedData = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xffffffff);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg01, addr01, shiftedData);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001d9bb0);
            // Nothing has been committed yet, so eip stays at the block start and the store runs
            // again after the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment seg21 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg11);
        int addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr21 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr21, 0x001d9bb4);
        int data2;
        try {
            data2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg21, addr21);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001d9bb4);
            // The store is already done, so eip moves 10 bytes to the load, which is the
            // instruction that faulted.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int data = data2;
        Segment seg = cpu.cs;
        // The jump displacement is relative to the end of the block, so the base is cpu.eip plus
        // 19. It stays in a local until the whole block succeeds.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000034);
        int flagSrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000005);
        // Subtracts 5 from the loaded dword only to derive flags; the difference is never written
        // to a register.
        int flagSrc1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(data, flagSrc);
        int data3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(data);
        // OF and SF must be known before the jump, because JNL branches only when SF equals OF.
        // For example, a loaded 3 gives 3 - 5 = -2, so SF is set and OF is clear and the branch is
        // not taken.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagSrc1, flagSrc, data3);
        boolean flagSrc2 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(flagSrc1);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg, eip, jumpOffset, oflag, flagSrc2);
        } catch (ProcessorException e) {
            // The compare finished before the jump faulted, so all six flags are committed first.
            // Then eip is set to offset 17, where the jump begins.
            boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(data3, flagSrc);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(flagSrc1);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagSrc1, flagSrc, data3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(flagSrc1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(flagSrc2);
            cpu.setZeroFlag(flag4);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag1);
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return count;
        }
        boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(data3, flagSrc);
        boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(flagSrc1);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(flagSrc1, flagSrc, data3);
        boolean flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(flagSrc1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(flagSrc2);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // cpu.eip is assigned only here, after the flags, so no path leaves a half-applied jump.
        cpu.eip = eip;
        return count;
    }
}
