/*
 * Runs a two-instruction protected-mode block. It reads the dword at the fixed offset 2036724 in
 * DS, compares it with 2 by 32-bit subtraction, and branches on the zero flag with an 8-bit offset
 * of 29. Flags reach the Processor only after the branch helper returns. A fault commits only the
 * work that finished before it, moves EIP to the faulting instruction and passes the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1110829571 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2, the instruction count, on every path, fault paths included.
     */
    public int execute(Processor p)
    {
        int tempReg2, tempReg1, tempReg0;
        boolean oldCF, oldPF, oldAF, oldZF, oldSF, oldOF;
        Segment tempSeg0;
        int tempAddr0, nextEIP, branchOffset, difference, jumpEIP;

        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // The address is the immediate alone, added to a zero base; no register takes part.
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036724);
        try {
            tempReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg0, tempAddr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036724);
            // Nothing has completed when this read faults, so EIP stays at the block start and no
            // state is changed.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 2;
        }

        tempSeg0 = p.cs;
        // nextEIP is the address past the block's 9 bytes; for example, 0x2000 becomes 0x2009.
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 9);
        branchOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        // difference is the loaded value minus 2. A stored 5 gives 3 and a clear zero flag; a
        // stored 2 gives 0 and a set zero flag.
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg0, tempReg1);
        // Only ZF is derived before the jump, because the jump helper reads it; the remaining
        // flags wait until the helper has returned.
        oldZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        try {
            jumpEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(tempSeg0, nextEIP, branchOffset, oldZF);
        } catch (ProcessorException e) {
            // The compare has completed, so its flags are committed and EIP moves 7 bytes to the
            // jump instruction, where entries 0-8 end in getPositions.
            oldCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0), tempReg1);
            oldPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            oldAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
            oldSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            oldOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            p.setOverflowFlag(oldOF);
            p.setSignFlag(oldSF);
            p.setZeroFlag(oldZF);
            p.setAuxiliaryCarryFlag(oldAF);
            p.setParityFlag(oldPF);
            p.setCarryFlag(oldCF);
            p.eip += 7;
            p.handleProtectedModeException(e);
            return 2;
        }

        // tempReg2 is assigned inside this call, separately from the fault path; AF and OF then
        // reuse it.
        oldCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0), tempReg1);
        oldPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        oldAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
        oldSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        oldOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        p.setOverflowFlag(oldOF);
        p.setSignFlag(oldSF);
        p.setZeroFlag(oldZF);
        p.setAuxiliaryCarryFlag(oldAF);
        p.setParityFlag(oldPF);
        p.setCarryFlag(oldCF);
        // EIP is replaced by the helper's result instead of being incremented.
        p.eip = jumpEIP;

        return 2;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] data = new int[13];
        data[0] = 14;
        data[1] = 229;
        data[2] = 5108;
        data[3] = 169;
        data[4] = 168;
        data[5] = 2;
        data[6] = 16;
        data[7] = 167;
        data[8] = 0;
        data[9] = 2;
        data[10] = 8;
        data[11] = 29;
        data[12] = 23;
        return data;
    }

    /**
     * Entries 0-8 end at byte 7 and entries 9-12 at byte 9, the total that getX86Length reports.
     */
    public int[] getPositions()
    {
        int[] data = new int[13];
        data[0] = 7;
        data[1] = 7;
        data[2] = 7;
        data[3] = 7;
        data[4] = 7;
        data[5] = 7;
        data[6] = 7;
        data[7] = 7;
        data[8] = 7;
        data[9] = 9;
        data[10] = 9;
        data[11] = 9;
        data[12] = 9;
        return data;
    }

}
