/*
 * Runs a fixed three-step sequence on the processor. It reads a 32-bit value from DS at offset EAX
 * plus 44, ANDs that value with itself to get flags, and picks the next EIP through a zero-flag
 * conditional jump with displacement 6. All results go into locals first and are written to the
 * processor only at the end, so each fault handler can choose how much state to commit before
 * passing the exception to the processor. The three metadata methods describe the same block: its
 * byte length 7, its step count, and a microcode table with the matching end positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__618675695 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every path, the normal one and both fault paths.
     */
    public int execute( Processor cpu) {
    int returncode = 3;
    Segment segReg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    int addressOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
    int value1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addressOffset, 44);
    int registerValue;
    // If the load faults, nothing has been written to the processor yet, so EIP gets 0 added and
    // stays at the block start before the exception is handled.
    try {
        registerValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segReg, value1);
    } catch (ProcessorException e) {
        addressOffset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        value1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addressOffset, 44);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // The loaded value is kept in ecx_2 and reaches cpu.ecx only when the block finishes or when
    // the jump step faults.
    int ecx_2 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(registerValue);
    Segment currentCS = cpu.cs;
    int currentEIP = cpu.eip;
    // The current EIP plus the block length 7 gives the base passed to the jump, so the
    // displacement 6 applies from the end of the block rather than from its start.
    int baseCS = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEIP, 7);
    int breg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
    int regb = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_2);

    // Both AND operands are the same loaded value, so reg_2 equals that value and the zero flag is
    // set only when the loaded dword is 0.
    int regc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_2);
    int reg_2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(regb, regc);
    boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_2);
    int registerValue3;
    // After the load, the jump is the only step that can throw; its result is the next EIP and is
    // used only when no fault occurs.
    try {
        registerValue3 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(currentCS, baseCS, breg1, zFlag);
    } catch (ProcessorException e) {
        // On a jump fault the first two steps are committed: the flags and the new ECX are stored,
        // and EIP moves 5 bytes, which matches position 5 where the second step ends in
        // getPositions.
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
        cpu.ecx = ecx_2;
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return returncode; 
    }
    // On the normal path, carry and overflow come from the helpers that take no argument, while
    // parity and sign come from reg_2 and zero reuses the flag already fed to the jump.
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
    // EIP is replaced with the jump helper's result instead of being incremented, so both the
    // taken and not-taken cases come from that helper.
    cpu.eip = registerValue3;
    cpu.ecx = ecx_2;
    return returncode;

    }

    /**
     * The same 7 is the length used to build the jump base in execute.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * Three steps, matching the three distinct end positions 3, 5 and 7 in getPositions.
     */
    public int getX86Count() {
        return 3;
    }

    /**
     * execute never reads this table, but entries 3 and 13 hold 44 and 6, the same constants that
     * execute passes to its address and jump helpers.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 14;
        microcodes[1] = 307;
        microcodes[2] = 3;
        microcodes[3] = 44;
        microcodes[4] = 169;
        microcodes[5] = 205;
        microcodes[6] = 0;
        microcodes[7] = 203;
        microcodes[8] = 219;
        microcodes[9] = 57;
        microcodes[10] = 191;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 6;
        microcodes[14] = 45;
        return microcodes;
    }

    /**
     * Each index pairs with the microcode at the same index: entries 0 to 6 end at 3, entries 7 to
     * 10 end at 5, and entries 11 to 14 end at 7, where 5 is the EIP advance on a jump fault and 7
     * equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[15];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        return positions;
    }

}
