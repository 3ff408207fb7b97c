/*
 * Runs three steps on the processor. It loads a 32-bit value from DS at offset EBX plus 128 into
 * ESI, ANDs ESI with itself to set flags, and chooses the next EIP through a zero-flag conditional
 * jump with displacement 34 from the end of the 10-byte block. Every intermediate value lives in
 * locals, and the processor's flags, ESI and EIP are written only on exit. Because of this, a
 * fault in the load leaves the processor unchanged, while a fault in the jump commits the first
 * two steps. getX86Length, getX86Count, getMicrocodes and getPositions describe this same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__624068878 extends ProtectedModeTemplateBlock {

    /**
     * Every exit, whether it faults or not, returns 3.
     */
    public int execute( Processor cpu) {
    int returncode = 3;
    Segment segReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int addressOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
    int value1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addressOffset, 128);
    int registerValue;
    // Only the memory load is guarded here; when it throws, no register has been touched, so EIP
    // is left at the block start with 0 added.
    try {
        registerValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segReg, value1);
    } catch (ProcessorException e) {
        addressOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        value1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addressOffset, 128);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // The loaded dword stays in esi_2 until one of the exits copies it into cpu.esi.
    int esi_2 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(registerValue);
    Segment currentCS = cpu.cs;
    int currentEIP = cpu.eip;
    // With a block length of 10, the jump base is the address just past the block, and the
    // displacement 34 is applied from there.
    int baseCS = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEIP, 10);
    int breg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(34);
    int regb = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_2);

    // Since both operands are esi_2, the AND leaves the value unchanged, so the zero flag depends
    // only on whether the loaded dword is 0.
    int regc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_2);
    int reg_2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regb, regc);
    boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
    int registerValue3;
    // The jump helper can throw, and on success it yields the EIP that the block ends with.
    try {
        registerValue3 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(currentCS, baseCS, breg1, zFlag);
    } catch (ProcessorException e) {
        // When the jump faults, the AND flags and ESI are committed, and EIP advances 8, the
        // position where the second step ends in getPositions, so the fault is reported at the
        // jump.
        boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pfFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
        boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setParityFlag(pfFlag);
        cpu.setCarryFlag(cFlag);
        cpu.esi = esi_2;
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // The normal exit computes the same four flags as the fault path and reuses zFlag, the value
    // the jump already tested.
    boolean cFlag1 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean pfFlag2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
    boolean sFlag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
    boolean oFlag1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(oFlag1);
    cpu.setSignFlag(sFlag2);
    cpu.setZeroFlag(zFlag);
    cpu.setParityFlag(pfFlag2);
    cpu.setCarryFlag(cFlag1);
    // The jump result overwrites EIP outright, covering both the branch and the fall-through.
    cpu.eip = registerValue3;
    cpu.esi = esi_2;
    return returncode;

    }

    /**
     * This length of 10 matches the EIP-update call in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    /**
     * Three steps, with end positions 6, 8 and 10 in getPositions.
     */
    public int getX86Count() {
        return 3;
    }

    /**
     * Entries 3 and 13 hold 128 and 34, the offset and displacement passed to helpers in execute;
     * execute does not read this table.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 14;
        microcodes[1] = 310;
        microcodes[2] = 229;
        microcodes[3] = 128;
        microcodes[4] = 169;
        microcodes[5] = 207;
        microcodes[6] = 0;
        microcodes[7] = 204;
        microcodes[8] = 272;
        microcodes[9] = 57;
        microcodes[10] = 191;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 34;
        microcodes[14] = 45;
        return microcodes;
    }

    /**
     * Entries 0 to 6 end at 6, entries 7 to 10 end at 8, and entries 11 to 14 end at 10; the 8 is
     * the EIP advance used when the jump faults.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        return positions;
    }

}
