/*
 * Runs a fixed sequence of five x86 instructions against a Processor in protected mode. It reads a
 * doubleword from the stack segment at ESP+4 into EAX, sets EDX to 2147483647 and copies ESP into
 * EBX. It then subtracts EAX from EBX to set the flags and takes a conditional jump on the zero
 * flag. Register results are kept in locals and written to proc only at an exit, so a fault before
 * that point leaves the processor unchanged. Each of the three exits returns 5, the same count
 * getX86Count reports, and getMicrocodes and getPositions return parallel arrays of 20 entries
 * whose positions end at the block length 15.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1474338797 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        Segment seg0;
        boolean zflag;
        int addr0;
        int reg0, reg1, reg2;
        int eax0, edx0, ebx0;
        int eip0, offset0, diff0;
        int ret0;
        int ret = 5;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        // If the stack read faults, nothing has been written to proc yet, so EIP stays at the
        // block start and the exception is handled with the original registers and flags.
        try {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, proc.esp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);

        proc.eip += 0;
        proc.handleProtectedModeException(pe);
            return ret;
        }
        eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647);
        edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(proc.esp);
        ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0);
        seg0 = proc.cs;

        // The jump's base address is computed from the current EIP and the full 15-byte length of
        // the block, and 20 is the byte offset passed to the jump.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        offset0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx0);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax0);
        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is computed before the jump, because the conditional jump needs it.
        // The other five flags are derived later on each exit path from diff0 and the same
        // operands.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        // If the jump faults, the earlier instructions have already completed. Their registers and
        // all six flags are committed, and EIP is advanced 13 bytes into the block before the
        // processor handles the exception.
        try {
        ret0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, eip0, offset0, zflag);
        } catch (ProcessorException pe) {
            boolean sflag, aflag, pflag, cflag, oflag;

        edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2147483647));
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
        proc.ebx = ebx0;
        proc.edx = edx0;
        proc.eax = eax0;

        proc.eip += 13;
        proc.handleProtectedModeException(pe);
        return ret;
        }
        boolean sflag, aflag, pflag, cflag, oflag;

        // Success path: the remaining flags are computed here, so they are only calculated once
        // the jump is known not to have faulted.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg1, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // ret0, the EIP returned by the conditional jump, replaces proc.eip only on this path; the
        // fault paths adjust EIP by a fixed amount instead.
        proc.eip = ret0;
        proc.ebx = ebx0;
        proc.edx = edx0;
        proc.eax = eax0;

        return ret;
    }

    /**
     * Byte length of the instructions this block covers; execute uses the same 15 when computing
     * the jump's base address.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * Matches the value that execute returns on every path.
     */
    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            5, 311, 3, 4, 169, 155, 0,
            240, 200, 255, -1, 209, 
            199, 192, 16, 167, 
            2, 8, 20, 45,
        };
    }

    public int[] getPositions()
    {
        return new int[] {
            4, 4, 4, 4, 4, 4, 4,
            6, 6, 11, 11, 11,
            13, 13, 13, 13,
            15, 15, 15, 15,
        };
    }
}
