/*
 * Executes a fixed three-instruction real-mode block. DI is incremented, a byte is read from ES:DI
 * using the new DI and compared with the immediate -102 by subtraction, and a conditional branch
 * selects the next EIP. The read is the only step that can throw. On success EDI, the six
 * arithmetic flags and EIP are written at the end; on a fault only the increment is committed
 * before the exception is passed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__624622587 extends RealModeTemplateBlock
{
    public FAST_RM__624622587()
    {
    }

    public int execute(Processor cpu)
    {
        int x86Count = 3;
        Segment tempseg1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        int tempreg1 = cpu.edi;
        // The incremented DI stays in tempreg1 and serves both the address below and the final EDI
        // commit.
        tempreg1 = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(tempreg1, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(tempreg1)));
        int tempreg4 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0,tempreg1));
        int tempreg0;
        try
        {
            tempreg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(tempseg1, tempreg4);
        }
        catch (ProcessorException e)
        {
            // fault: commit the INC DI before the faulting instruction, then raise
            boolean fl0 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));
            boolean fl1 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));
            boolean fl2 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));
            boolean fl3 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));
            boolean fl4 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0,tempreg1));
            cpu.setOverflowFlag(fl4);
            cpu.setSignFlag(fl3);
            cpu.setZeroFlag(fl2);
            cpu.setAuxiliaryCarryFlag(fl1);
            cpu.setParityFlag(fl0);
            // EDI receives the incremented value and EIP advances by 1, past the one-byte first
            // instruction, so the handler sees the read as the faulting instruction.
            cpu.edi = tempreg1;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The displacement -7 loaded next equals the block's 7-byte length, so if the branch adds
        // it to this EIP, a taken jump lands on the block's own first byte. For example, a start
        // of 0x100 gives 0x107, and 0x107 minus 7 returns to 0x100.
        int tempreg2 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int tempreg3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-7);
        int tempreg5 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-102);
        int tempreg6 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempreg0, tempreg5);
        // This flag comes first because the branch decision depends on it.
        boolean fl5 = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(tempreg6);
        int tempreg7 = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(tempreg2, tempreg3, fl5);
        // These subtraction flags are the ones committed; the increment's flags are computed only
        // in the fault path, because here they would be overwritten.
        boolean fl0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(tempreg6);
        boolean fl1 = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(tempreg6);
        int tempreg8 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempreg0);
        boolean fl2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempreg6, tempreg5, tempreg8);
        boolean fl3 = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(tempreg6);
        boolean fl4 = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(tempreg6, tempreg5, tempreg8);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(fl4);
        cpu.setSignFlag(fl3);
        cpu.setZeroFlag(fl5);
        cpu.setAuxiliaryCarryFlag(fl2);
        cpu.setParityFlag(fl1);
        cpu.setCarryFlag(fl0);
        cpu.eip = tempreg7;
        // EDI is written only after the read has succeeded, so a fault leaves nothing changed
        // beyond what the catch block commits.
        cpu.edi = tempreg1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {53,54,47,56,59,95,1,22,26,-102,16,44,0,2,8,-7,23};
    }

    public int[] getPositions()
    {
        return new int[] {1,1,1,1,5,5,5,5,5,5,5,5,5,7,7,7,7};
    }

    public String getDisplayString()
    {
        // The output is one header line from toString, then one "index: value" line per microcode,
        // starting with "0: 53".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
