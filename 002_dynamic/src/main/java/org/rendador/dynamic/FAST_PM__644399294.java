/*
 * Runs a fixed pair of x86 instructions in protected mode as one block: it reads a dword from DS
 * at EDX+80, subtracts the immediate 0 from it for the flags, and takes a JZ built from CS, the
 * advanced EIP and the immediate 13. Results stay in locals and reach the Processor only when the
 * block ends, or in a catch when a step throws ProcessorException. That catch commits what the
 * finished instructions produced, moves cpu.eip to the byte where the faulting instruction starts,
 * and passes the exception to handleProtectedModeException. The four getters describe the same
 * block with matching numbers.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__644399294 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Number of x86 instructions in the block; it is returned on every exit, the two fault
        // paths included, and equals getX86Count.
        int count = 2;
        Segment seg0; // segment
        int addr0; // offset
        int data0; // temp
        Segment seg1;
        int addr1; // temp
        int eip; // eip
        // -- data --
        int reg0; // temp
        // -- conditionals --
        boolean cflag; // cflag
        boolean pflag; // pflag
        boolean aflag; // aflag
        boolean zflag; // zflag
        boolean sflag; // sflag
        boolean oflag; // oflag

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 80);
        // A fault on the load comes before anything is committed, so restart 0 leaves cpu.eip on
        // the first instruction and no Processor register or flag has changed yet.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException p) {
          addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 80);
          int restart = 0;
          cpu.eip += restart;
          cpu.handleProtectedModeException(p);
          return count;
        }
        seg1 = cpu.cs;
        // The local eip is advanced by the full length 6, while cpu.eip is written only at the
        // end, so a fault can still restart from the original value.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // data0 holds the difference, reg0 keeps the original operand for the flag calculations
        data0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is computed before the jump because the JZ step reads it; the other
        // five flags wait until the jump has returned or thrown.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(data0);
        // If the jump throws, the compare has already finished, so all six flags are still
        // computed and written. Restart 4 then moves cpu.eip to byte 4, the value getPositions
        // holds for the first instruction's microcodes, which is where the jump begins.
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, eip, addr0, zflag);
        } catch (ProcessorException p) {
          int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
          cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
          pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(data0);
          aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(data0, reg1, reg2);
          sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(data0);
          oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(data0, reg1, reg2);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          cpu.setOverflowFlag(oflag);
          cpu.setSignFlag(sflag);
          cpu.setZeroFlag(zflag);
          cpu.setAuxiliaryCarryFlag(aflag);
          cpu.setParityFlag(pflag);
          cpu.setCarryFlag(cflag);
          int restart = 4;
          cpu.eip += restart;
          cpu.handleProtectedModeException(p);
          return count;
        }
        // reg2 and the remaining five flags are derived from the same reg0, reg1 and difference
        // data0 that produced the zero flag.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(data0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(data0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(data0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(data0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success, cpu.eip takes the value the jump step returned.
        cpu.eip = eip;
        return count;
    }

    /**
     * Length 6 matches the value passed to EIP_UPDATE and the last entry of getPositions, and
     * count 2 matches count in execute.
     */
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }

    /**
     * Returns a new 14-entry array on each call, and index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[14];
        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 80;
        microcodes[4] = 169;
        microcodes[5] = 168;
        microcodes[6] = 0;
        microcodes[7] = 16;
        microcodes[8] = 167;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 13;
        microcodes[13] = 45;
        return microcodes;
    }

    /**
     * Each entry is a byte offset for the microcode at the same index. The first ten carry 4 and
     * the last four carry 6, so the instructions are 4 and 2 bytes long and the values end at
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        return positions;
    }

}
