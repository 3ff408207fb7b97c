/*
 * Runs two real-mode instructions in one call. It forms the SS:BP-20 address, reads the word there
 * and subtracts it from AX, commits the six arithmetic flags, then uses the carry flag to choose
 * the next eip. Flags stay in locals until the read has succeeded, so a failing read leaves the
 * processor's flags untouched. The accessor methods report the byte length, instruction count and
 * microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Executes two x86 instructions over five bytes: a 16-bit compare of the word at SS:[BP-20] with
 * AX, then a conditional short jump on the carry flag that results.
 */
public class FAST_RM_207839280 extends RealModeTemplateBlock
{

    public int execute(Processor processor)
    {
        // Returned on both paths, including after an exception; it equals getX86Count.
        int _exit = 2;
        Segment seg0;
        int addr0, reg0, reg1, reg2;
        boolean zf,sf,of,af,pf,cf;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        // The offset is BP plus the signed byte -20, so with BP at 0x0100 the word is read at
        // offset 0x00EC within SS.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,processor.ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,-20);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        
        try 
        { 
            reg1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0,addr0);
        } 
        catch (ProcessorException pe) 
        {
            // Recomputes the offset the failed read used. The += 0 leaves processor.eip at the
            // block start, which is the compare instruction.
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,processor.ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0,-20);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            processor.eip += 0;
            processor.handleRealModeException(pe);
            return _exit;
        }
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(processor.eax);
        // Taken from AX before reg0 is overwritten by the subtraction, because the auxiliary-carry
        // and overflow helpers need it together with the result and the memory word.
        reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        // The difference is used only for flags and is never written back, so AX keeps its value,
        // as a compare requires.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
        cf = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0);
        pf = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0);
        af = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
        zf = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0);
        sf = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0);
        of = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0,reg1,reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of);
        processor.setSignFlag(sf);
        processor.setZeroFlag(zf);
        processor.setAuxiliaryCarryFlag(af);
        processor.setParityFlag(pf);
        processor.setCarryFlag(cf);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // Eip is first moved past both instructions, because the short jump counts from its own
        // end. With cf set, the next eip lands 6 bytes further, 11 past the block start.
        processor.eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,5);
        processor.eip = RealModeUCodeStaticMethods.eip_nef_JC_O8_eip_reg0_cflag(processor.eip,reg0,cf);
        return _exit;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{6,5,7,3,-20,1,52,16,36,0,2,8,6,72};
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes: the first ten entries end at byte 3 (the compare) and the
        // last four at byte 5 (the jump).
        return new int[]{3,3,3,3,3,3,3,3,3,3,5,5,5,5};
    }

    public String getDisplayString()
    {
        // The first line is toString(), then one "index: value" line per microcode, for example
        // "0: 6".
        StringBuilder output = new StringBuilder();
        output.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            output.append(i).append(": ").append(microcodes[i]).append('\n');
        return output.toString();
    }
}
