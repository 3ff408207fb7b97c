/*
 * Runs one precompiled protected-mode block that covers two x86 instructions in 6 bytes. It loads
 * the dword at DS:[EBX+50], subtracts the immediate 0 from it to set the flags, and takes a short
 * JNZ. As in the other templates, results stay in locals until the end. Each of the two throwing
 * steps has a catch block that writes back the state reached so far and adjusts EIP before handing
 * the exception to the processor. The block changes no general registers, only flags and EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1431130678 extends ProtectedModeTemplateBlock {
    public FAST_PM_1431130678() {
        super();
    }

    /**
     * Returns 2 on every path, the same as getX86Count.
     */
    public int execute(Processor cpu) {
        int blockCounter = 2;

        // load the dword at DS:[EBX + 50]
        Segment tmpSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int tmpAddr00 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 50);
        int tmpReg0;
        try {
            // A fault on the load leaves the flags alone and adds 0 to EIP. The exception is then
            // reported at the block's first instruction.
            tmpReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmpSeg0, tmpAddr00);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx), 50);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return blockCounter;
        }

        Segment tmpSeg00 = cpu.cs;
        // The jump address comes from EIP and the 6-byte block length. The next line loads 6 as
        // the 8-bit jump offset.
        int tmpAddr000 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int tmpReg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);

        // compare the loaded dword with zero
        int tmpReg02 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting 0 leaves the loaded value unchanged, so ZF is set exactly when the dword at
        // DS:[EBX+50] is zero.
        int tmpResult2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tmpReg0, tmpReg02);
        boolean tmpZF0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);

        int tmpNewEip;
        try {
            // JNZ jumps only when ZF is clear. Example: a loaded value of 7 gives 7-0=7, so ZF is
            // false and the jump is taken. A loaded value of 0 sets ZF, so the jump is not taken.
            tmpNewEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tmpSeg00, tmpAddr000, tmpReg00, tmpZF0);
        } catch (ProcessorException e) {
            // The flags other than ZF are computed only after the jump outcome is known. On a jump
            // fault, all six flags are written and EIP moves forward 4, matching the positions
            // entry 4, before the exception is handled.
            int tmpReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg0);
            boolean tmpCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg02);
            boolean tmpPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
            boolean tmpAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg02, tmpReg2);
            boolean tmpSF0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
            boolean tmpOF0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg02, tmpReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tmpOF0);
            cpu.setSignFlag(tmpSF0);
            cpu.setZeroFlag(tmpZF0);
            cpu.setAuxiliaryCarryFlag(tmpAF);
            cpu.setParityFlag(tmpPF);
            cpu.setCarryFlag(tmpCF);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return blockCounter;
        }
        // This repeats the flag calculation from the catch block, so both paths leave the same
        // flag state.
        int tmpReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tmpReg0);
        boolean tmpCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tmpReg2, tmpReg02);
        boolean tmpPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
        boolean tmpAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg02, tmpReg2);
        boolean tmpSF0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tmpResult2);
        boolean tmpOF0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tmpResult2, tmpReg02, tmpReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tmpOF0);
        cpu.setSignFlag(tmpSF0);
        cpu.setZeroFlag(tmpZF0);
        cpu.setAuxiliaryCarryFlag(tmpAF);
        cpu.setParityFlag(tmpPF);
        cpu.setCarryFlag(tmpCF);
        // EIP is the only register that changes on the success path. It gets whatever the jump
        // step returned.
        cpu.eip = tmpNewEip;
        return blockCounter;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * This array and getPositions have 14 entries each and pair up by index.
     */
    public int[] getMicrocodes() {
        return new int[] { 14, 310, 3, 50, 169, 168, 0, 16, 167, 0, 2, 8, 6, 23 };
    }

    /**
     * Ten entries of 4 come before four entries of 6, and the last one equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6 };
    }

}
