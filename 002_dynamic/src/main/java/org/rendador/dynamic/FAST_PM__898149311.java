/*
 * Runs a pre-translated protected-mode block of three x86 instructions: load a dword from DS at
 * EDX+56 into EDI, AND EDI with itself to set flags, then take a short conditional jump on the
 * zero flag. execute works in locals first and writes EDI, the flags and EIP back to the Processor
 * only at each exit. If a memory or jump step throws ProcessorException, it commits what the
 * finished instructions produced, sets EIP to the faulting instruction and passes the exception to
 * the cpu. The getter methods report the block's byte length, instruction count, microcode list
 * and per-microcode positions as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/* Compiled block for: mov edi, [ds:edx+56]; test edi, edi; jz +6 */
public class FAST_PM__898149311 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count 3 on every exit, including both exception paths, after handing
     * the exception to cpu.handleProtectedModeException.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment segLoad_snuCSE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is built in two steps, EDX with a zero base and then the immediate
        // 56 added, so a load at EDX = 0x100 reads DS offset 0x138.
        int addr0nef_ADDR_IB_addr0_immediate_snuADDR1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        int addr0_IB_addr0_immediate_return_snuADDR0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0nef_ADDR_IB_addr0_immediate_snuADDR1, 56);
        int accuCSE = 0;
        try
        {
            accuCSE=
            ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segLoad_snuCSE, addr0_IB_addr0_immediate_return_snuADDR0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx),56);
            // The load is the first instruction, so nothing has been committed yet. EIP stays at
            // the block start and the mov is the instruction the handler sees as faulting.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ediedi_nef_STORE0_EDI_reg0_snuEDI1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(accuCSE);
        // The jump target is computed against CS, read here after the load has succeeded.
        Segment segLoad_snuCSE0 = cpu.cs;
        // The jump is relative to the end of the block, 7 bytes in. With EIP 0x1000 the base is
        // 0x1007.
        int eipnef_EIP_UPDATE_eip_x86length_snuEIP1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        // 6 is the jz displacement. Under x86 jz rel8 a taken jump from base 0x1007 lands at
        // 0x100D.
        int nefreg0__nef_LOAD0_IB_immediate_snuREG1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // EDI is loaded as both operands because test edi, edi ANDs the value with itself. The
        // result is zero only when the loaded dword is zero.
        int nefreg0__nef_LOAD0_EDI_ediedi_nef_STORE0_EDI_reg0_snuEDI1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediedi_nef_STORE0_EDI_reg0_snuEDI1);
        int nefreg1__nef_LOAD1_EDI_ediedi_nef_STORE0_EDI_reg0_snuEDI2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediedi_nef_STORE0_EDI_reg0_snuEDI1);
        // The AND result feeds only the flag routines and is never written to a register, as test
        // requires.
        int nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(nefreg0__nef_LOAD0_EDI_ediedi_nef_STORE0_EDI_reg0_snuEDI1, nefreg1__nef_LOAD1_EDI_ediedi_nef_STORE0_EDI_reg0_snuEDI2);
        boolean zflagnef_BITWISE_FLAGS_O32_reg0_snuZFLAG1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1);
        int eipeip_nef_JZ_O8_cs_eip_reg0_zflag_snuEIP1;
        try
        {
            eipeip_nef_JZ_O8_cs_eip_reg0_zflag_snuEIP1=
            ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segLoad_snuCSE0,eipnef_EIP_UPDATE_eip_x86length_snuEIP1,nefreg0__nef_LOAD0_IB_immediate_snuREG1,zflagnef_BITWISE_FLAGS_O32_reg0_snuZFLAG1);
        }
        catch (ProcessorException e)
        {
            // The mov and test have completed before the jump faults, so their flags and EDI are
            // committed before the exception is handled.
            boolean localcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // Parity and sign come from the AND result, while carry and overflow are computed with
            // no operands.
            boolean localpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1);
            boolean localsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1);
            boolean localoflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(localoflag);
            cpu.setSignFlag(localsflag);
            cpu.setZeroFlag(zflagnef_BITWISE_FLAGS_O32_reg0_snuZFLAG1);
            cpu.setParityFlag(localpflag);
            cpu.setCarryFlag(localcflag);
            cpu.edi = ediedi_nef_STORE0_EDI_reg0_snuEDI1;
            // 5 is the byte offset of the jz, after the 3-byte mov and 2-byte test, so the handler
            // sees the jump as the faulting instruction.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eip_nef_JZ_O8_cs_eip_reg0_zflag_snuEIP1_return_snuCSE28 = eipeip_nef_JZ_O8_cs_eip_reg0_zflag_snuEIP1;
        boolean localcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean localpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1);
        boolean localsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(nefnefreg0__nef_AND_reg0_reg1_reg2_zflag_nef_BITWISE_FLAGS_O32_reg0_snuZFLAG1_cflag_nef_BITWISE_FLAGS_O32_cpuCSE_pflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_sflag_nef_BITWISE_FLAGS_O32_reg0_cpuCSE_oflag_nef_BITWISE_FLAGS_O32_cpuCSE_snuAND1);
        boolean localoflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // The normal exit follows the same order as the exception path: reset, flags, then EIP and
        // EDI.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(localoflag);
        cpu.setSignFlag(localsflag);
        cpu.setZeroFlag(zflagnef_BITWISE_FLAGS_O32_reg0_snuZFLAG1);
        cpu.setParityFlag(localpflag);
        cpu.setCarryFlag(localcflag);
        cpu.eip=eip_nef_JZ_O8_cs_eip_reg0_zflag_snuEIP1_return_snuCSE28;
        cpu.edi=ediedi_nef_STORE0_EDI_reg0_snuEDI1;
        return x86Count;
    }

    public int getX86Length()
    {
        // 3 + 2 + 2 bytes for the mov, test and jz. This matches the 7 added to EIP before the
        // jump.
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Fifteen entries, read in step with getPositions, which has the same length.
        int[] microcodes = new int[15];
        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 56;
        microcodes[4] = 169;
        microcodes[5] = 206;
        microcodes[6] = 0;
        microcodes[7] = 208;
        microcodes[8] = 223;
        microcodes[9] = 57;
        microcodes[10] = 191;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 6;
        microcodes[14] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[15];
        // Each entry holds 3, 5 or 7, the running byte offset at the end of the mov, test and jz.
        // The first seven microcodes carry 3, the next four carry 5 and the last four carry 7.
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
