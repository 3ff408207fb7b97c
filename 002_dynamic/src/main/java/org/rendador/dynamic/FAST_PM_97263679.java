/*
 * Runs a three-instruction, twelve-byte protected-mode block. It loads a dword from ds at a fixed
 * address, computes an address from eax and -1 into esi, and subtracts zero from the loaded value,
 * whose zero flag feeds a conditional-branch helper with displacement 58. Each of the two steps
 * that can raise ProcessorException has its own catch. That catch writes the registers already
 * produced, moves eip to an instruction boundary from getPositions, and hands the exception to the
 * processor. Flags and registers are written to cpu only at the end of whichever path is taken.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_97263679 extends ProtectedModeTemplateBlock {

    public int execute(final Processor cpu) {
        int x86c = 3;

        Segment seg0;
        int addr0;
        int reg0;
        int reg1;
        int reg2;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228724);
        try
        {
            // If this load faults, the loaded value never reaches cpu state and the catch below
            // runs instead.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // Recomputes esi from eax and -1 and writes it, with eip advanced by 3 (the first
            // offset in getPositions), before the exception goes to the processor.
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
            reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228724);

            cpu.esi = reg0;

            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86c;
        }
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -1);
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0);
        esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        seg0 = cpu.cs;
        // nextEip is eip plus the full block length 12, passed to the branch helper together with
        // cs.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        // addr0 is reused to hold the branch displacement 58, and afterwards the helper's
        // resulting eip.
        addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(58);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // reg1 is 0, so diff is just the loaded value: a loaded 0 gives diff 0 and a set flag1,
        // while any other value clears it.
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        try
        {
            addr0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, nextEip, addr0, flag1);
        }
        catch (ProcessorException e)
        {
            // On a branch fault, esi is rebuilt from eax and -1 and all six flags are derived and
            // written. eip is then advanced by 10, the offset getPositions gives for the
            // microcodes of the middle group.
            int esiRetry = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), -1)));
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(flag5);
            cpu.setSignFlag(flag4);
            cpu.setZeroFlag(flag1);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag2);
            cpu.setCarryFlag(flag0);
            cpu.esi = esiRetry;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86c;
        }
        // The remaining five flags are derived only after the branch helper returns. They are then
        // written to cpu together with flag1, in the same order as the fault path.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        boolean flag4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag4);
        cpu.setZeroFlag(flag1);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag0);

        // eip takes the branch helper's result and esi the value computed before the comparison.
        // Both are written last.
        cpu.eip = addr0;
        cpu.esi = esiValue;

        return x86c;
    }

    public int getX86Length()
        { return 12; }

    public int getX86Count()
        { return 3; }

    public int[] getMicrocodes()
        { return new int[] {14,307,3,-1,79,207,0,14,229,500,169,168,0,16,167,0,2,8,58,45}; }

    /**
     * Parallel to getMicrocodes, with 20 entries each: each entry is the offset 3, 10 or 12
     * reached after that microcode.
     */
    public int[] getPositions()
        { return new int[] {3,3,3,3,3,3,3,10,10,10,10,10,10,10,10,10,12,12,12,12}; }

}
