package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1997819536 extends RealModeTemplateBlock
{
    public int execute(Processor processor)
    {
        int instructionCount = 2;
        int diff, si;
        boolean zf, cf, pf, af, sf, of;
        Segment es = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(processor.es);
        // The displacement 8 is added to BX before the 16-bit mask is applied to the sum.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, processor.ebx), 8));
        int word;
        try {
            word = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(es, addr0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, processor.ebx), 8));
            // eip += 0 leaves eip at the block start, since the load belongs to the first
            // instruction.
            processor.eip += 0; processor.handleRealModeException(e); return instructionCount;
        }

        // Arguments evaluate left to right: eip is advanced past all 6 bytes and the jump
        // immediate 11 is loaded before SI minus the word gives the cf that selects the target.
        int eip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11), cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(diff = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(processor.esi), word)));
        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(diff);
        int reg2;
        // reg2 is derived from the original SI and feeds both the auxiliary and the overflow flag.
        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, word, reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(si));
        zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(diff);
        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(diff);
        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(diff, word, reg2);
        // Called after the last flag is derived and before any processor field is written.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        processor.eip = eip;

        return instructionCount;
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
        int[] codes =
        { 48, 59, 18, 3, 8, 1, 52, 16, 36, 0, 2, 8, 11, 72,
        };

        return codes;
    }

    public int[] getPositions()
    {
        // The ten entries of 4 cover the first instruction's microcodes, and the four entries of 6
        // end at getX86Length.
        int[] codes =
        { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 6, 6, 6, 6,
        };

        return codes;
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
	        builder.append(i).append(": ").append(codes[i]).append('\n');
        }
        return builder.toString();
    }
}
