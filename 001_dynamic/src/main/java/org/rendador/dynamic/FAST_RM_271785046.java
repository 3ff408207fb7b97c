/*
 * Runs three real-mode x86 instructions, 8 bytes in all: it loads AX from the word at DS:[SI+54],
 * compares AX with the word at SS:[BP-4] and takes or skips a short jump when they differ. Both
 * loads go into locals first, and only after both succeed are the six arithmetic flags, AX and eip
 * stored. If a load throws, eip is moved to the start of the faulting instruction, AX is stored
 * only if its load had finished, and the exception goes to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
* Real mode block dump created from machine code
*/
public class FAST_RM_271785046 extends RealModeTemplateBlock
{
    /**
     * Returns 3 on every path, the success path and both fault paths alike.
     */
    public int execute(Processor cpuState)
    {
        int REGlowerx86count;

        REGlowerx86count = 3;
        Segment Lowerssegment_temp = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpuState.ds);
        // SI plus the 8-bit displacement 54 is masked to 16 bits, so SI 0xFFE0 gives 0x0016.
        int sourceAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0,
                cpuState.esi), (54)));
        int sourceWord;
        try
        {
            sourceWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(Lowerssegment_temp, sourceAddress);
        }
        catch (ProcessorException LowerpexSIDS)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0,
                    cpuState.esi), (54)));
            // Nothing has been changed yet, so adding 0 leaves eip at the first instruction and
            // every register as on entry.
            cpuState.eip += (0);
            cpuState.handleRealModeException(LowerpexSIDS);
            return REGlowerx86count;
        }

        Segment Higherssegment_temp = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpuState.ss);
        // BP minus 4 wraps the same way, so BP 0x0002 gives 0xFFFE; this operand is read through
        // SS rather than DS.
        int localAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpuState.ebp), (-4)));
        int localWord;
        try
        {
            localWord = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(Higherssegment_temp, localAddress);
        }
        catch (ProcessorException HigherpexSSBP)
        {
            // The AX load at offset 0 finished before this fault, so its result is stored and eip
            // moves to offset 3, where the compare begins, the first end position in getPositions.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpuState.eax, sourceWord);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpuState.ebp), (-4)));
            cpuState.eax = newEax;
            cpuState.eip += (3);
            cpuState.handleRealModeException(HigherpexSSBP);
            return REGlowerx86count;
        }

        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpuState.eax, sourceWord);
        int ax;
        int difference;
        // The compare result is used only for flags, and AX keeps newEax. Equal words, such as
        // 0x1234 and 0x1234, give difference 0, set the zero flag and leave eip at eip+8; any
        // other pair jumps to eip+8+11.
        boolean zflag;
        // compare ax with the word at ss:[bp-4] and jump if not equal
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuState.eip, 8),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11),
                zflag = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(newEax),
                        localWord)));
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);

        int originalAx;
        // Auxiliary carry and overflow need both operands, so the original AX is passed alongside
        // the difference and the word from memory.
        boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, localWord,
                originalAx = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(ax));
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, localWord, originalAx);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags, eip and AX are stored together only after both loads have succeeded.
        cpuState.setOverflowFlag(oflag);
        cpuState.setSignFlag(sflag);
        cpuState.setZeroFlag(zflag);
        cpuState.setAuxiliaryCarryFlag(aflag);
        cpuState.setParityFlag(pflag);
        cpuState.setCarryFlag(cflag);
        cpuState.eip = nextEip;
        cpuState.eax = newEax;
        return REGlowerx86count;
    }

    public int getX86Length()
    {
        // The same 8 bytes are added to eip before the jump.
        return 8;
    }

    public int getX86Count()
    {
        // Matches the count that execute returns.
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{14,43,3,54,1,9,12,0,6,5,7,3,-4,1,52,16,36,0,2,8,11,23};
    }

    public int[] getPositions()
    {
        return new int[]{3,3,3,3,3,3,3,3,6,6,6,6,6,6,6,6,6,6,8,8,8,8};
    }

    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            buffer.append(i).append(": ").append(codes[i]).append('\n');
        }
        return buffer.toString();
    }
}
