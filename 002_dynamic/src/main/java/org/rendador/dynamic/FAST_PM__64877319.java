/*
 * Runs four x86 instructions in protected mode as one block: it loads a dword from SS at ESP+44
 * into EAX, shifts EAX right by 16, subtracts ECX from EAX for the flags, and takes a JNZ built
 * from CS, the advanced EIP and the immediate 22. EAX, EIP and the flags stay in locals and are
 * copied to the Processor only at the end or inside a catch. A fault on the load commits nothing,
 * while a fault in the jump commits EAX and the flags and restarts at byte 9. The getters report
 * length 11, count 4 and two 21-entry arrays that line up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__64877319 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Count of x86 instructions, returned on every path and equal to getX86Count.
        int count = 4;
        Segment seg0; // segment
        int addr0; // offset
        int data0; // temp
        Segment seg1;
        int addr1; // temp
        int eip; // eip
        // -- data --
        int eax; // eax
        int reg0; // temp
        int reg1; // temp
        // -- conditionals --
        boolean cflag; // cflag
        boolean pflag; // pflag
        boolean aflag; // aflag
        boolean zflag; // zflag
        boolean sflag; // sflag
        boolean oflag; // oflag

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 44);
        // On a faulting load, restart is 0. EAX is still only a local here, so cpu.eax and cpu.eip
        // both keep their values from before the block.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException p) {
          addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, cpu.esp), 44);
          int restart = 0;
          cpu.eip += restart;
          cpu.handleProtectedModeException(p);
          return count;
        }
        // Storing into eax and then reloading keeps the load and the shift as separate
        // instructions, with the shift reading whatever the load left in eax.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16);
        // SAR by 16 keeps the sign: for example 0x80010000 becomes 0xFFFF8001, while 0x00050000
        // becomes 0x00000005.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(reg0, reg1);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        seg1 = cpu.cs;
        // Length 11 covers all four instructions, and this local eip is the value fed into the
        // jump step.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        // The compare reads the shifted eax and ECX. ECX is read straight from cpu because no
        // earlier step in the block changes it.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        // data0 holds the difference, reg0 keeps the original operand for the flag calculations
        data0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is needed before JNZ; the other flags are computed after the jump
        // returns or in its catch.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(data0);
        // A fault in the jump comes after the load, shift and compare have finished, so their
        // flags and eax are written to the Processor. Restart 9 then moves cpu.eip to byte 9, the
        // value getPositions holds at indexes 13 to 16.
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg1, eip, addr0, zflag);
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
          cpu.eax = eax;
          int restart = 9;
          cpu.eip += restart;
          cpu.handleProtectedModeException(p);
          return count;
        }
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
        // On success, cpu.eip takes the value the jump step returned and cpu.eax takes the shifted
        // result.
        cpu.eip = eip;
        cpu.eax = eax;
        return count;
    }

    /**
     * 11 bytes and 4 instructions, matching the EIP_UPDATE argument and count in execute.
     */
    public int getX86Length() { return 11; }
    public int getX86Count() { return 4; }

    /**
     * Returns a fresh 21-entry array whose indexes line up with those of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[21];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 44;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 26;
        microcodes[9] = 16;
        microcodes[10] = 360;
        microcodes[11] = 155;
        microcodes[12] = 646;
        microcodes[13] = 152;
        microcodes[14] = 219;
        microcodes[15] = 16;
        microcodes[16] = 167;
        microcodes[17] = 2;
        microcodes[18] = 8;
        microcodes[19] = 22;
        microcodes[20] = 23;
        return microcodes;
    }

    /**
     * Byte offsets per microcode fall into four groups, 4, 7, 9 and 11, so the instructions are 4,
     * 3, 2 and 2 bytes long. The 9 is the restart offset used when the jump faults, and 11 equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] positions = new int[21];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 7;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 11;
        positions[18] = 11;
        positions[19] = 11;
        positions[20] = 11;
        return positions;
    }

}
