/*
 * Runs a fixed six-instruction, twenty-byte protected-mode block as one Java method: two dword
 * loads from the DS segment at the same immediate offset, a subtraction into ECX, a doubling of
 * EDI, a compare of ECX with EDI and a conditional short jump. Intermediate values stay in locals
 * and reach the Processor only at the end, or in a fault handler that commits just the
 * instructions finished before the fault. The metadata methods describe the same block and must
 * stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields; all state read or changed lives in the Processor passed to execute.
 */
public class FAST_PM__2028564180 extends ProtectedModeTemplateBlock
{
    public FAST_PM__2028564180()
    {
    }

    /**
     * Returns 6 on every path, including the fault paths where handleProtectedModeException has
     * taken over.
     */
    public int execute(Processor cpu)
    {
        int a0, a1, a2, a3, a4;
        int tempInt;

        Segment dsSeg;
        Segment tempSeg;

        dsSeg = cpu.ds;
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);

        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);

        try
        {
            // A fault here means no instruction has completed, so the handler leaves registers
            // untouched and adds nothing to EIP.
            tempInt = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, a0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 6;
        }

        // a1 stays in a local; ECX is not written until the block finishes or a later fault forces
        // it.
        a1 = tempInt;

        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);

        try
        {
            tempInt = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, a0);
        }
        catch (ProcessorException pe)
        {
            // The first load succeeded, so its ECX result is committed and EIP moves past that
            // six-byte instruction before the fault is handled.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(a1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094372);

            cpu.ecx = ecx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 6;
        }

        a2 = tempInt;

        // ecx = first dword - eax
        a3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(a1);
        // Example: a first dword of 10 and an EAX of 3 leave 7 here.
        a3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(a3);
        a4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(cpu.eax);
        a3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(a3, a4);
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(a3);

        // edi = second dword + itself
        int ediLoaded = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(a2);
        // Example: a second dword of 4 gives 8, so the compare below sees ECX 7 against EDI 8.
        a3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediLoaded);
        a4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediLoaded);
        a3 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(a3, a4);
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(a3);

        tempSeg = cpu.cs;
        // nextEip is EIP plus the block's full 20 bytes, the base the jump method works from
        // together with the immediate 17.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 20);
        int immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);

        // cmp ecx, edi
        a0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        // a2 keeps a copy of the left operand so the auxiliary and overflow flag methods get it
        // alongside a4 and the difference a3.
        a2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(a0);
        a4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi);
        // Only carry and zero are computed before the jump because those are the two the jump
        // method consumes; the other flags are derived afterwards.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a2, a4);
        a3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(a0, a4);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(a3);

        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(tempSeg, nextEip, immediate, cflag, zflag);
        }
        catch (ProcessorException pe)
        {
            // If the jump faults, the compare and everything before it have completed, so all six
            // flags, EDI and ECX are committed and EIP is advanced 18 bytes, to the jump itself,
            // before the fault is handled.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a3);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a3, a4, a2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a3);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a3, a4, a2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            cpu.edi = edi;
            cpu.ecx = ecx;
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe);
            return 6;
        }

        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a3);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a3, a4, a2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a3);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a3, a4, a2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // newEip already holds the result of choosing between fall-through and the jump, so EIP is
        // replaced rather than advanced.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.ecx = ecx;

        return 6;
    }

    /**
     * Must equal the sum of the six instruction lengths, matching the last entry of getPositions
     * and the nextEip step in execute.
     */
    public int getX86Length()
    {
        return 20;
    }

    public int getX86Count()
    {
        // Matches the count execute returns.
        return 6;
    }

    /**
     * Thirty microcode values for the six instructions in order; each index pairs with the same
     * index in getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[30];

        ret[0] = 14;
        ret[1] = 229;
        ret[2] = -2780;
        ret[3] = 169;
        ret[4] = 205;
        ret[5] = 0;
        ret[6] = 14;
        ret[7] = 229;
        ret[8] = -2780;
        ret[9] = 169;
        ret[10] = 206;
        ret[11] = 0;
        ret[12] = 203;
        ret[13] = 192;
        ret[14] = 16;
        ret[15] = 205;
        ret[16] = 167;
        ret[17] = 208;
        ret[18] = 223;
        ret[19] = 20;
        ret[20] = 206;
        ret[21] = 202;
        ret[22] = 203;
        ret[23] = 223;
        ret[24] = 16;
        ret[25] = 167;
        ret[26] = 2;
        ret[27] = 8;
        ret[28] = 17;
        ret[29] = 99;

        return ret;
    }

    public int[] getPositions()
    {
        // Entries are grouped by instruction, and each group ends at 6, 12, 14, 16, 18 or 20, the
        // same advances execute applies to EIP on faults and at the end.
        int[] ret = new int[30];

        ret[0] = 6;
        ret[1] = 6;
        ret[2] = 6;
        ret[3] = 6;
        ret[4] = 6;
        ret[5] = 6;
        ret[6] = 12;
        ret[7] = 12;
        ret[8] = 12;
        ret[9] = 12;
        ret[10] = 12;
        ret[11] = 12;
        ret[12] = 14;
        ret[13] = 14;
        ret[14] = 14;
        ret[15] = 14;
        ret[16] = 14;
        ret[17] = 16;
        ret[18] = 16;
        ret[19] = 16;
        ret[20] = 16;
        ret[21] = 16;
        ret[22] = 18;
        ret[23] = 18;
        ret[24] = 18;
        ret[25] = 18;
        ret[26] = 20;
        ret[27] = 20;
        ret[28] = 20;
        ret[29] = 20;

        return ret;
    }

}
