/*
 * Runs a fixed real-mode block of three guest instructions: it adds the byte at DS:BX to AL,
 * counts CX down for a loop, increments BX and branches through the loop helper with offset -5.
 * The memory read comes first and is the only call wrapped for failure. If it fails, the Processor
 * handles the exception before any register is written back. If it succeeds, the flags and
 * registers are stored at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1614212485 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int reg1, eax, ebx, ecx, eip, addr;
        boolean flag1, flag2, flag3, flag4, flag5, flag6;
        eax = cpu.eax;
        ebx = cpu.ebx;
        ecx = cpu.ecx;
        eip = cpu.eip;

        Segment ds = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is BX masked to 16 bits; for example, EBX 0x00012345 gives 0x2345.
        addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));

        try {
            reg1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(ds, addr);
        } catch (ProcessorException e) {
            // The register locals are dropped on this path, so cpu keeps its old registers. eip
            // only grows by position, here 0, before handleRealModeException runs, and the method
            // still returns 3.
            int position = 0;

            addr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, ebx));
            cpu.eip += position;
            cpu.handleRealModeException(e);
            return 3;
        }

        int reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sum);
        // The loop count goes into newEcx rather than ecx, which leaves ecx unchanged for the
        // branch helper; newEcx is what reaches cpu.
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0);
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, reg0);
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 5);
        // The offset -5 equals minus the block length, which pairs with the 5-byte EIP advance
        // above.
        int offset = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-5);
        // the loop branch is given the CX value read before the loop update
        eip = RealModeUCodeStaticMethods.eip_nef_LOOP_CX_eip_reg0_ecx(eip, offset, ecx);
        // Carry comes from the 8-bit AL sum, but the other five flags come from reg0, which by now
        // holds the incremented BX.
        flag1 = RealModeUCodeStaticMethods.cflag_nef_ADD_O8_FLAGS_reg0(sum);
        flag2 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0);
        flag3 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0);
        flag4 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0);
        flag5 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0);
        flag6 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0);
        // This runs only on the success path, after the last use of addr.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag6);
        cpu.setSignFlag(flag5);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        cpu.eip = eip;
        cpu.ebx = ebx;
        cpu.ecx = newEcx;
        cpu.eax = eax;
        return 3;
    }

    public FAST_RM_1614212485()
    {
        super();
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Seventeen entries, the same count as getPositions, index for index; the -5 is the same
     * offset execute loads.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = {
            34, 14, 18, 1, 88, 20, 24, 62, 0, 25, 54, 15,
            56, 2, 8, -5, 113
        };
        return microcodes;
    }

    public int[] getPositions()
    {
        int ai[] = {
            2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3,
            3, 5, 5, 5, 5
        };
        return ai;
    }

    public String getDisplayString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(toString());
        stringbuilder.append('\n');
        int ai[] = getMicrocodes();
        // Writes one "index: value" line per microcode, in array order, after the toString text.
        for(int i = 0; i < ai.length; i++)
            stringbuilder.append(i).append(": ").append(ai[i]).append('\n');

        return stringbuilder.toString();
    }
}
