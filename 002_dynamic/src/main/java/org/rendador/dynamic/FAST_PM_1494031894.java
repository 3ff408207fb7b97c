/*
 * Runs a precompiled protected-mode block of two guest instructions, six bytes long. It reads a
 * dword from DS at ECX plus 24 and subtracts the immediate 0 from it only to derive the six
 * arithmetic flags. It then gives the zero flag to a short conditional jump with offset 10. The
 * remaining methods report the block's byte length, its instruction count, and its microcode list
 * with matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1494031894
    extends ProtectedModeTemplateBlock
{

    /**
     * Returns 2 on every path, including faults. Guest flags and EIP are written only after a call
     * that can throw has succeeded or been handled.
     */
    public int execute(Processor cpu)
    {
        int count = 2;
        Segment seg0;
        int addr0;
        int reg0;
        int offset;
        int diff;
        int reg1;
        int reg2;
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean zflag;
        boolean sflag;
        boolean oflag;
        Segment cs;
        int eip;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 24);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch(ProcessorException ex)
        {
            // A fault on the load leaves every flag untouched and adds 0 to EIP, so EIP stays at
            // the block start and the first instruction is the one reported.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 24);
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(ex);
            return count;
        }
        cs = cpu.cs;
        // The fall-through EIP is the current EIP plus the full block length of 6, computed before
        // the jump helper may replace it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // diff is never written to a register or memory; it only feeds the flag helpers, so the
        // loaded value is in effect compared with zero.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        try
        {
            // The jump helper takes zflag and offset 10 and may throw, so the chosen EIP stays
            // local until the final commit.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, offset, zflag);
        }
        catch(ProcessorException ex)
        {
            // A fault in the jump still completes the first instruction: its flags are committed
            // and EIP moves 4 bytes, onto the jump itself.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip = (cpu.eip + 4);
            cpu.handleProtectedModeException(ex);
            return count;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is committed last, after all flags.
        cpu.eip = eip;
        return count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Each microcode pairs by index with an entry of getPositions, so both arrays must keep
        // the same length of 14.
        return (new int[] {
            14, 308, 3, 24, 169, 168, 0, 16, 167, 0, 
            2, 8, 10, 23
        });
    }

    public int[] getPositions()
    {
        // The first ten entries are 4 and the last four are 6, matching the 4-byte advance in the
        // jump fault path and the length of 6.
        return (new int[] {
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 
            6, 6, 6, 6
        });
    }
}
