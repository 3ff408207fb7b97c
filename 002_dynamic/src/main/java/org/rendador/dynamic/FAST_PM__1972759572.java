/*
 * Runs two instructions as one block: it reads the byte at ds:eax+104, masks it with 16 to set the
 * flags, and lets the JNZ helper pick the next eip from the zero flag and the displacement 99. The
 * masked value feeds only the flags, so eip is the only register changed. A fault in the byte read
 * leaves all state as it was, while a fault in the branch commits five flags first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1972759572 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int tempNextInstructionPhysical;
        Segment tempDS;
        Segment tempCS;
        int tempEip;
        int tempImmediate;
        int tempTemp0;
        int tempTemp1;
        int tempDestination;
        boolean tempZeroFlag;
        boolean tempSignFlag;
        boolean tempOverflowFlag;
        boolean tempCarryFlag;
        boolean tempParityFlag;
        // Returned on each exit, the same count that getX86Count gives.
        tempNextInstructionPhysical = 2;
        tempDS = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        tempDestination = 0;
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
            tempDestination, cpu.eax);
        tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
            tempDestination, 104);
        // A fault here is in the first instruction, so nothing is committed and eip gets 0 added,
        // which leaves it on the read.
        try {
            tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(
                tempDS, tempDestination);
        } catch (ProcessorException e) {
            tempDestination = 0;
            tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                tempDestination, cpu.eax);
            tempDestination = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                tempDestination, 104);
            tempEip = cpu.eip;
            tempEip += 0;
            cpu.eip = tempEip;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        // tempTemp1 keeps the byte read, and the masked result in tempTemp0 serves only the flag
        // helpers; for example, a byte of 0x30 gives 0x10 and a clear zero flag, while 0x2F gives
        // 0 and a set zero flag.
        tempTemp1 = tempTemp0;
        tempCS = cpu.cs;
        // 10 is the block length from getX86Length, so tempEip is the address past the block and
        // stays the eip when the JNZ helper does not change it.
        tempEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(
            cpu.eip, 10);
        tempImmediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(
            99);
        tempTemp0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
            tempTemp1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16));
        tempZeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
            tempTemp0);
        try {
            tempEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(
                tempCS, tempEip, tempImmediate, tempZeroFlag);
        } catch (ProcessorException e) {
            // The carry and overflow helpers take no operands, so those two flags do not depend on
            // the byte.
            tempCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            tempParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                tempTemp0);
            tempSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                tempTemp0);
            tempOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempOverflowFlag);
            cpu.setSignFlag(tempSignFlag);
            cpu.setZeroFlag(tempZeroFlag);
            cpu.setParityFlag(tempParityFlag);
            cpu.setCarryFlag(tempCarryFlag);
            // 4 is where getPositions ends the masking instruction, so eip lands on the faulting
            // branch.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return tempNextInstructionPhysical;
        }
        tempCarryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        tempParityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
            tempTemp0);
        tempSignFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
            tempTemp0);
        tempOverflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempOverflowFlag);
        cpu.setSignFlag(tempSignFlag);
        cpu.setZeroFlag(tempZeroFlag);
        cpu.setParityFlag(tempParityFlag);
        cpu.setCarryFlag(tempCarryFlag);
        // The auxiliary carry flag is left as it was, since no setter for it is called here.
        cpu.eip = tempEip;
        return tempNextInstructionPhysical;
    }

    public int getX86Length() {
        return 10;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Returns 14 entries matched by index with getPositions, passed back as they stand.
     */
    public int[] getMicrocodes() {
        int[] uc = new int[14];
        uc[0] = 14;
        uc[1] = 307;
        uc[2] = 3;
        uc[3] = 104;
        uc[4] = 22;
        uc[5] = 26;
        uc[6] = 16;
        uc[7] = 57;
        uc[8] = 39;
        uc[9] = 0;
        uc[10] = 2;
        uc[11] = 255;
        uc[12] = 99;
        uc[13] = 418;
        return uc;
    }

    /**
     * Entries 0 to 9 end at byte 4 and entries 10 to 13 at byte 10, so the block covers two
     * instructions.
     */
    public int[] getPositions() {
        int[] uc = new int[14];
        uc[0] = 4;
        uc[1] = 4;
        uc[2] = 4;
        uc[3] = 4;
        uc[4] = 4;
        uc[5] = 4;
        uc[6] = 4;
        uc[7] = 4;
        uc[8] = 4;
        uc[9] = 4;
        uc[10] = 10;
        uc[11] = 10;
        uc[12] = 10;
        uc[13] = 10;
        return uc;
    }

}
