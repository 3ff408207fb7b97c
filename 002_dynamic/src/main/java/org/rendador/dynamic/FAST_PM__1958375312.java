/*
 * Runs three instructions as one protected-mode block. It forms eax plus ecx through the address
 * helpers and keeps the sum as the new edi. It then subtracts edx from that sum to get the zero,
 * sign and overflow flags, and lets the JNG helper choose the next eip from those flags and the
 * displacement 4. Nothing reaches the Processor until the branch is settled: a fault in the branch
 * helper commits the finished work and passes the exception on, while the normal path commits the
 * flags, eip and edi together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1958375312 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempNextInstructionPhysical;
        Segment tempCS;
        int tempEip;
        int tempImmediate;
        int tempTemp0;
        int tempTemp1;
        int tempTemp2;
        int tempResult;
        int tempDestination;
        int tempDest;
        boolean tempZeroFlag;
        boolean tempSignFlag;
        boolean tempOverflowFlag;
        boolean tempCarryFlag;
        boolean tempParityFlag;
        boolean tempAuxiliaryCarryFlag;
        // Both exits return this count of 3, the same value getX86Count reports.
        tempNextInstructionPhysical = 3;
        tempDestination = 0;
        // The address starts from 0, so only eax and ecx make up the value; no segment or memory
        // read takes part, and the sum goes straight into edi.
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
            tempDestination, cpu.eax);
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
            tempDestination, cpu.ecx);
        tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(
            tempDestination);
        tempDest = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
            tempTemp0);
        tempCS = cpu.cs;
        // 7 is the whole block's byte length from getX86Length, so tempEip is the address just
        // past the block and is the eip kept when the branch helper does not change it; for
        // example, an eip of 0x1000 gives 0x1007.
        tempEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip, 7);
        tempImmediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(
            4);
        tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
            tempDest);
        tempTemp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(
            cpu.edx);
        tempResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
            tempTemp0, tempTemp1);
        // Only the flags the branch needs are worked out before it; carry, parity and auxiliary
        // carry wait until the branch helper has returned or thrown.
        tempZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
            tempResult);
        tempSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(
            tempResult);
        // reg2 is derived from the first operand and feeds the overflow, carry and auxiliary carry
        // helpers together with reg1 and the result.
        tempTemp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempTemp0);
        tempOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            tempResult, tempTemp1, tempTemp2);
        try {
            tempEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(
                tempCS, tempEip, tempImmediate, tempZeroFlag, tempSignFlag,
                tempOverflowFlag);
        } catch (ProcessorException e) {
            // The first two instructions are complete when the branch faults, so all six flags and
            // edi are committed before the exception is handled.
            tempCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                tempTemp2, tempTemp1);
            tempParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
                tempResult);
            tempAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                tempResult, tempTemp1, tempTemp2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempOverflowFlag);
            cpu.setSignFlag(tempSignFlag);
            cpu.setZeroFlag(tempZeroFlag);
            cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarryFlag);
            cpu.setParityFlag(tempParityFlag);
            cpu.setCarryFlag(tempCarryFlag);
            cpu.edi = tempDest;
            // 5 is where getPositions ends the second instruction, so eip lands on the faulting
            // branch rather than past it.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        tempCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
            tempTemp2, tempTemp1);
        tempParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(
            tempResult);
        tempAuxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
            tempResult, tempTemp1, tempTemp2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempOverflowFlag);
        cpu.setSignFlag(tempSignFlag);
        cpu.setZeroFlag(tempZeroFlag);
        cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarryFlag);
        cpu.setParityFlag(tempParityFlag);
        cpu.setCarryFlag(tempCarryFlag);
        cpu.eip = tempEip;
        cpu.edi = tempDest;
        return tempNextInstructionPhysical;
    }

    public int getX86Length() {
        return 7;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Returns 14 entries that line up by index with getPositions; the values are passed back as
     * they stand.
     */
    public int[] getMicrocodes() {
        int[] uc = new int[14];
        uc[0] = 14;
        uc[1] = 307;
        uc[2] = 308;
        uc[3] = 79;
        uc[4] = 206;
        uc[5] = 0;
        uc[6] = 208;
        uc[7] = 217;
        uc[8] = 16;
        uc[9] = 167;
        uc[10] = 2;
        uc[11] = 8;
        uc[12] = 4;
        uc[13] = 156;
        return uc;
    }

    /**
     * Each entry is the byte offset at which the instruction holding the matching microcode ends:
     * entries 0 to 5 end at 3, entries 6 to 9 at 5 and entries 10 to 13 at 7, giving three
     * instructions over 7 bytes.
     */
    public int[] getPositions() {
        int[] uc = new int[14];
        uc[0] = 3;
        uc[1] = 3;
        uc[2] = 3;
        uc[3] = 3;
        uc[4] = 3;
        uc[5] = 3;
        uc[6] = 5;
        uc[7] = 5;
        uc[8] = 5;
        uc[9] = 5;
        uc[10] = 7;
        uc[11] = 7;
        uc[12] = 7;
        uc[13] = 7;
        return uc;
    }

}
