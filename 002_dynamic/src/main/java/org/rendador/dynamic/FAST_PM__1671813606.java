/*
 * Runs a fixed run of three x86 instructions as one block: a dword load from DS at EDX+20 into
 * EAX, a subtract of the dword at a fixed DS address from EAX, and a short conditional branch
 * driven by the resulting carry and zero flags. Every result is held in locals and written to the
 * Processor only after the last step that can throw a ProcessorException. A fault therefore leaves
 * the Processor holding only the work of the instructions that finished, with EIP moved to the
 * faulting instruction before the exception handler is called.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1671813606 extends ProtectedModeTemplateBlock 
{
    public FAST_PM__1671813606()
    {
    }

    public int execute(Processor cpu)
    {
        // The number of x86 instructions in the block, matching getX86Count; it is returned on
        // both the normal path and every fault path.
        int count = 3;
        // Keeps the DS segment read once so the second segment load below works from the same
        // value as the first.
        Segment ds$m;

        // seg0.nef:LOAD_SEG_DS
        Segment ds$69 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds$m = cpu.ds);

        // addr0.nef:ADDR_EDX, addr0.nef:ADDR_IB
        int address0$5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 20);

        // reg0.hef:LOAD0_MEM_DWORD
        int value0$11;
        // If the first load faults, nothing has been committed and EIP gets +0, so it stays at the
        // block's first instruction.
        try
        {
            value0$11 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds$69, address0$5);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 20);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // seg0.nef:LOAD_SEG_DS
        Segment ds$136 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds$m);

        // addr0.nef:MEM_RESET, addr0.nef:ADDR_ID
        int address0$17 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001EE820);

        // reg1.hef:LOAD1_MEM_DWORD
        int temp$23;
        // A fault here comes after the first instruction finished, so the catch writes its EAX
        // value and moves EIP 3 bytes to the second instruction.
        try
        {
            temp$23 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(ds$136, address0$17);
        }
        catch (ProcessorException e)
        {
            int eax$79 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value0$11);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001EE820);
            cpu.eax = eax$79;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // eax.nef:STORE0_EAX
        int eax$79 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value0$11);

        // cs.nef:LOAD_CS
        Segment cs$m = cpu.cs;

        // eip.nef:EIP_UPDATE
        int eip$45 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);

        // reg0.nef:LOAD0_IB
        int reg0$53 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000067);

        // eax.nef:LOAD0_EAX, reg2.nef:SUB, cflag.nef:SUB_O32_FLAGS
        int reg0$125 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax$79);
        // The carry flag comes from reg2 and the loaded operand, while the zero flag below is
        // taken from the difference itself.
        int reg2$127 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0$125);
        boolean cf$131 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2$127, temp$23);

        // reg0.nef:SUB, zflag.nef:SUB_O32_FLAGS
        int eax$37 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0$125, temp$23);
        boolean zf$25 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(eax$37);

        // eip.nef:JA_O8
        int eip$94;
        // The branch target is computed from the code segment, EIP already advanced past all 11
        // bytes, and the 8-bit offset 0x67, gated on the carry and zero flags.
        try
        {
            eip$94 = ProtectedModeUCodeStaticMethods.eip_nef_JA_O8_cs_eip_reg0_cflag_zflag(cs$m, eip$45, reg0$53, cf$131, zf$25);
        }
        catch (ProcessorException e)
        {
            // On a branch fault the subtract has completed, so all six flags and EAX are committed
            // and EIP moves 9 bytes, to the branch instruction.
            boolean pf$25 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(eax$37);
            boolean af$25 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eax$37, temp$23, reg2$127);
            boolean sf$25 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(eax$37);
            boolean of$130 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eax$37, temp$23, reg2$127);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of$130);
            cpu.setSignFlag(sf$25);
            cpu.setZeroFlag(zf$25);
            cpu.setAuxiliaryCarryFlag(af$25);
            cpu.setParityFlag(pf$25);
            cpu.setCarryFlag(cf$131);
            cpu.eax = eax$79;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // remaining SUB flags
        boolean pf$25 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(eax$37);
        boolean af$25 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eax$37, temp$23, reg2$127);
        boolean sf$25 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(eax$37);
        boolean of$130 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eax$37, temp$23, reg2$127);

        // addr0.nef:MEM_RESET
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // cpu.oflag
        cpu.setOverflowFlag(of$130);

        // cpu.sflag
        cpu.setSignFlag(sf$25);

        // cpu.zflag
        cpu.setZeroFlag(zf$25);

        // cpu.aflag
        cpu.setAuxiliaryCarryFlag(af$25);

        // cpu.pflag
        cpu.setParityFlag(pf$25);

        // cpu.cflag
        cpu.setCarryFlag(cf$131);

        // No call after this point can throw, so EIP and EAX are written only here.
        cpu.eip = eip$94;
        cpu.eax = eax$79;
        return count;
    }

    /**
     * 11 bytes is the sum of the three instructions: 3 + 6 + 2, the steps seen in getPositions.
     */
    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Has one entry per position in getPositions, 19 in all, so the two arrays must stay the same
     * length and in the same order.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            14, 309, 3, 20, 169,
            155, 0, 152, 14, 229,
            -6112, 215, 16, 167, 0,
            2, 8, 103, 98 };
    }

    /**
     * Each entry is the byte offset just past the instruction that the matching microcode belongs
     * to: 3, 9 and 11, the same offsets the fault paths add to EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
            3, 3, 3, 3, 3,
            3, 3, 9, 9, 9,
            9, 9, 9, 9, 9,
            11, 11, 11, 11 };
    }
}
