/*
 * Runs a fixed three-instruction protected-mode sequence as one block. It adds a dword read from
 * the stack segment at EBP+8 to ESI, reads the byte at DS:ESI, compares that byte with -1 by
 * subtraction, and branches on the zero flag. Results stay in locals and reach the Processor only
 * at the end. A fault part way through commits only the instructions that finished before it,
 * moves EIP to the faulting instruction, passes the exception to the processor and returns. The
 * four accessor methods give the same sequence's length, instruction count, microcode array and
 * per-entry byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1107636294 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on every path, fault paths included; only the register
     * writes and the final EIP depend on how far execution got.
     */
    public int execute(Processor p)
    {
        int tempReg2, tempReg1, tempReg0;
        boolean oldCF, oldPF, oldAF, oldZF, oldSF, oldOF;
        Segment tempSeg0;
        int tempAddr0, nextEIP, newESI, branchOffset, difference, jumpEIP;

        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p.ss);
        // The address is EBP plus 8 on a zero base. A failed read here leaves ESI, the flags and
        // EIP untouched, because nothing has been committed yet.
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, p.ebp), 8);
        try {
            tempReg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(tempSeg0, tempAddr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, p.ebp), 8);
            // EIP gains nothing: the first instruction faulted, so the exception is raised with
            // EIP still at the block start.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 3;
        }

        tempSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // newESI is the old ESI plus the loaded dword, and it is also the address of the byte
        // read. p.esi is not written yet, so the fault path below can still recompute the ADD
        // flags from the old p.esi and tempReg1.
        tempAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1)));
        try {
            tempReg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempSeg0, tempAddr0);
        } catch (ProcessorException e) {
            // commit the completed ADD before raising the fault
            oldCF = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(tempReg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)));
            oldPF = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1));
            oldAF = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1), tempReg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)));
            oldZF = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1));
            oldSF = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1));
            oldOF = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi), tempReg1), tempReg1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(p.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newESI);

            // The ADD's six flags and newESI are stored, and EIP moves 3 bytes to the start of the
            // compare, the same offset that ends entries 0-9 in getPositions.
            p.setOverflowFlag(oldOF);
            p.setSignFlag(oldSF);
            p.setZeroFlag(oldZF);
            p.setAuxiliaryCarryFlag(oldAF);
            p.setParityFlag(oldPF);
            p.setCarryFlag(oldCF);
            p.esi = newESI;
            p.eip += 3;
            p.handleProtectedModeException(e);
            return 3;
        }

        tempSeg0 = p.cs;
        // nextEIP is the address past all 8 bytes of the block; for example, EIP 0x1000 gives
        // 0x1008. It is passed to the jump helper together with the offset 69.
        nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 8);
        branchOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(69);
        tempReg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempReg0, tempReg1);
        // Only the zero flag is computed before the jump, because the jump helper reads it. The
        // other five compare flags are derived afterwards.
        oldZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        try {
            jumpEIP = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tempSeg0, nextEIP, branchOffset, oldZF);
        } catch (ProcessorException e) {
            // A fault from the jump helper comes after both the ADD and the compare have finished,
            // so all six compare flags and newESI are committed and EIP advances 6 bytes to the
            // jump instruction.
            oldCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            oldPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            oldAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0));
            oldSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            oldOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            p.setOverflowFlag(oldOF);
            p.setSignFlag(oldSF);
            p.setZeroFlag(oldZF);
            p.setAuxiliaryCarryFlag(oldAF);
            p.setParityFlag(oldPF);
            p.setCarryFlag(oldCF);
            p.esi = newESI;
            p.eip += 6;
            p.handleProtectedModeException(e);
            return 3;
        }

        oldCF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        oldPF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        // tempReg2 is assigned inside this call rather than before the try, since the fault path
        // computes it separately; OF then reuses it.
        oldAF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempReg0));
        oldSF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        oldOF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, tempReg1, tempReg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        p.setOverflowFlag(oldOF);
        p.setSignFlag(oldSF);
        p.setZeroFlag(oldZF);
        p.setAuxiliaryCarryFlag(oldAF);
        p.setParityFlag(oldPF);
        p.setCarryFlag(oldCF);
        // EIP is replaced by jumpEIP rather than incremented, so the helper's result alone decides
        // where execution continues. ESI is written after the flags, at the same point as in the
        // ADD fault path.
        p.eip = jumpEIP;
        p.esi = newESI;

        return 3;
    }

    /**
     * Total byte length of the three instructions, 3 + 3 + 2, which equals the last position in
     * getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns a fresh 22-entry array on each call, the same length as getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] data = new int[22];
        data[0] = 204;
        data[1] = 5;
        data[2] = 312;
        data[3] = 3;
        data[4] = 8;
        data[5] = 215;
        data[6] = 20;
        data[7] = 207;
        data[8] = 202;
        data[9] = 0;
        data[10] = 14;
        data[11] = 313;
        data[12] = 22;
        data[13] = 26;
        data[14] = -1;
        data[15] = 16;
        data[16] = 44;
        data[17] = 0;
        data[18] = 2;
        data[19] = 8;
        data[20] = 69;
        data[21] = 45;
        return data;
    }

    /**
     * Gives, for each microcode entry, the byte offset at which its instruction ends: entries 0-9
     * end at 3, 10-17 at 6 and 18-21 at 8. The fault paths in execute add these same offsets to
     * EIP.
     */
    public int[] getPositions()
    {
        int[] data = new int[22];
        data[0] = 3;
        data[1] = 3;
        data[2] = 3;
        data[3] = 3;
        data[4] = 3;
        data[5] = 3;
        data[6] = 3;
        data[7] = 3;
        data[8] = 3;
        data[9] = 3;
        data[10] = 6;
        data[11] = 6;
        data[12] = 6;
        data[13] = 6;
        data[14] = 6;
        data[15] = 6;
        data[16] = 6;
        data[17] = 6;
        data[18] = 8;
        data[19] = 8;
        data[20] = 8;
        data[21] = 8;
        return data;
    }

}
