/*
 * Runs a two-instruction protected-mode block in one call: it reads the byte at SS:ESP+4, compares
 * it with zero, and takes a relative jump when the result is zero. execute keeps every
 * intermediate value in locals. It writes flags and EIP into the Processor only at the end, or
 * where a ProcessorException is handed to cpu.handleProtectedModeException, so after a fault the
 * CPU shows only the instructions that finished. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same block: 11 bytes, 2 instructions, and a microcode list whose
 * entries are tied to the byte offset of the instruction each belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1005186550 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1005186550 ()
    {
    }

    /**
     * Returns lcpuflags, which stays 2 on every exit path. The compare's flags live in local
     * booleans until one of the two commit points. CS is read before the jump so it can be passed
     * to the jump helper.
     */
    public int execute(Processor cpu)
    {
        int address0;
        int data0;
        int lcpuflags;
        boolean zflag;
        boolean cflag;
        boolean pflag;
        boolean increment;
        boolean sign;
        boolean overflow;

        lcpuflags = 2;
        /* loadSS */
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        /* addESP */
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);


        /* loadMemByte */
        try {
            data0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, address0);
        } catch (ProcessorException e) {

            /* addESP */
            address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 4);


            /* updateEIP */
            cpu.eip += 0;

            // A fault in the byte read means no instruction has completed, so EIP gets 0 added, no
            // flags are written, and the exception goes to the CPU before returning.
            cpu.handleProtectedModeException(e);
            return lcpuflags;
        }

        /* storeReg */
        int reg0 = data0;

        /* checkCS */
        Segment seg1 = cpu.cs;

        /* updateEIP */
        int x86EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);

        /* loadID */
        data0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-477);

        /* loadIB */
        int data1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);

        /* cmpReg8 */
        int reg2 = reg0;
        // reg2 keeps the operand from before the subtraction because the AF and OF helpers need
        // the original value along with the result and the subtrahend. Example: if the byte at
        // SS:ESP+4 is 0, reg0 becomes 0 - 0 = 0, and that 0 is what the zero-flag helper is given.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, data1);

        /* calcZF8 */
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0);


        // The jump target is built from the address past the 11-byte block, the displacement -477
        // and zflag. It runs before any flag is committed, so if it faults the catch still has to
        // write the compare's flags. It then advances EIP by 5, the offset where the compare's
        // instruction ends in getPositions.
        try {
            /* jzID */
            x86EIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, x86EIP, data0, zflag);
        } catch (ProcessorException e) {
            /* calcCF8 */
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);

            /* calcPF8 */
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);

            /* calcAF8 */
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
            increment = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, data1, reg2);

            /* calcSF8 */
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);

            /* calcOF8 */
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, data1, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(increment);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            /* updateEIP */
            cpu.eip += 5;

            cpu.handleProtectedModeException(e);
            return lcpuflags;
        }

        /* calcCF8 */
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0);

        /* calcPF8 */
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0);

        /* calcAF8 */
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg2);
        increment = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, data1, reg2);

        /* calcSF8 */
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0);

        /* calcOF8 */
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0, data1, reg2);

        // This point is reached only when the jump helper returned normally. Flags are committed
        // first, and then EIP takes the helper's result, which started as the address just past
        // the block.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(increment);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        /* newEIP */
        cpu.eip = x86EIP;
        return lcpuflags;
    }

    /**
     * Byte length of the whole block; execute passes the same 11 to the EIP update helper.
     */
    public int getX86Length()
    {
        return 11;
    }

    /**
     * Number of guest instructions in the block, matching the two distinct offsets 5 and 11 in
     * getPositions.
     */
    public int getX86Count()
    {
        return 2;
    }

    /**
     * Fourteen entries in execution order; entry 12 repeats the jump displacement -477 used in
     * execute. getPositions returns an array of the same length, paired with this one by index.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[14];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 22;
        microcodes[5] = 26;
        microcodes[6] = 0;
        microcodes[7] = 16;
        microcodes[8] = 44;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 255;
        microcodes[12] = -477;
        microcodes[13] = 417;
        return microcodes;
    }

    /**
     * Entries 0 to 9 carry offset 5 and entries 10 to 13 carry offset 11, the end of the
     * instruction each microcode belongs to. The value 5 is the same EIP advance used when the
     * jump faults.
     */
    public int[] getPositions()
    {
        int positions[] = new int[14];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        return positions;
    }

    /**
     * Builds the toString() text followed by one "index: value" line per microcode, for example
     * "0: 5" and then "1: 311", each ending in a newline.
     */
    public String getDisplayString()
    {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            display.append(i).append(": ").append(microcodes[i]).append('\n');

        return display.toString();
    }
}
