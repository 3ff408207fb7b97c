/*
 * Runs a fixed two-instruction x86 sequence on a Processor. The first is a 32-bit subtraction of
 * immediate 11 from EBP through the SUB helpers. The second is a conditional jump chosen by the
 * sign flag of that result. execute works on local copies of EBP and EIP and writes them, with six
 * arithmetic flags, back to the cpu only after the jump helper returns. The other methods report
 * the block's fixed shape: 9 bytes of x86 code, 2 instructions, and ten microcodes, each with its
 * byte offset in getPositions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__890677125 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
    // Returned on both paths, so the caller counts both instructions even when the jump throws.
    int x86Count=2;

    int reg0, reg1, reg2, ebp, eip, loaded, target;

        ebp=cpu.ebp;
        loaded=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        reg1=ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(11);
        reg0=ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loaded, reg1);
        ebp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
        Segment cs=cpu.cs;
        // 9 is the length of the whole block, so eip here is the fall-through address just past
        // both instructions.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        target=ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18858);
        // Only the sign flag feeds the jump, so it alone is derived before the call; the other
        // flags are derived afterwards on each path.
        boolean sflag=ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        try
        {
        // Can throw ProcessorException; until it returns, cpu.eip and cpu.ebp still hold their
        // starting values.
        eip=ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
        }
        catch (ProcessorException e)
        {
            // The subtraction is complete when the jump throws, so its EBP result and flags are
            // committed before the exception is handled.
            cpu.ebp=ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);
            reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
            boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            // cpu.eip still holds the block start, and the first instruction ends at byte 3 (see
            // getPositions), so this leaves eip on the jump that threw.
            cpu.eip+=3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        reg2=ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded);
        boolean cflag=ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag=ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag=ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean zflag=ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2));
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // Only here do EIP and EBP reach the cpu, so this path commits state only after the jump
        // helper returns without throwing.
        cpu.eip=eip;
        cpu.ebp=ebp;
        return x86Count;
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
        int[] microcodes=new int[10];
        microcodes[0]=241;
        microcodes[1]=168;
        microcodes[2]=1 + 10;
        microcodes[3]=16;
        microcodes[4]=256 + 1;
        microcodes[5]=167;
        microcodes[6]=2;
        microcodes[7]=255;
        microcodes[8]=18858;
        microcodes[9]=256 + 166;

        return microcodes;
    }

    /**
     * Entries 0 to 5 belong to the first instruction, which ends at byte 3, and entries 6 to 9 to
     * the jump, which ends at byte 9.
     */
    public int[] getPositions()
    {
        int[] positions=new int[10];
        positions[0]=3;
        positions[1]=3;
        positions[2]=3;
        positions[3]=3;
        positions[4]=3;
        positions[5]=3;
        positions[6]=9;
        positions[7]=9;
        positions[8]=9;
        positions[9]=9;

        return positions;
    }

    /**
     * Builds toString() followed by one "index: value" line per microcode, e.g. "0: 241".
     */
    public String getDisplayString()
    {
        StringBuilder sb=new StringBuilder();

        sb.append(toString());
        sb.append('\n');

        int[] microcodes=getMicrocodes();

        for (int i=0; i<microcodes.length; i++)
   {
          sb.append(i);
          sb.append(": ");
          sb.append(microcodes[i]);
          sb.append('\n');
        }

        return sb.toString();
    }

}
