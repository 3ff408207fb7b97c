/*
 * Runs four real-mode x86 instructions, 10 bytes in all, as one Java method. A 16-bit word is read
 * from the stack segment at BP plus 6 into AX, 7 is added, and AX is pushed. A call then pushes a
 * return address and redirects eip. Each step runs through RealModeUCodeStaticMethods helpers on
 * local copies, and the Processor's registers and flags are written only when the block ends or a
 * memory access throws. The getter methods report the same block as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1114591856
extends RealModeTemplateBlock
{
    /**
     * Returns x86Count, 4, on every path, including the three where a memory access throws and the
     * exception is passed to handleRealModeException.
     */
    public int execute(Processor processor)
    {
        int x86Count = 4;

        // The _nef_N suffixes hold successive versions of one value, so earlier versions stay
        // usable after later ones exist; for example reg0_nef_0 is still read by the flag helpers
        // after reg0_nef_1 has been computed.
        Segment seg0_nef_0;
        Segment seg0_nef_1;
        int addr0_nef_0;
        int reg0_hef_0;
        int reg0_nef_0;
        int reg1_nef_0;
        int reg0_nef_1;
        int eax_nef_0;
        int eax_nef_1;
        int reg0_nef_2;
        int esp_nef_0;
        int reg2_nef_0;
        boolean cflag_nef_0;
        boolean pflag_nef_0;
        boolean aflag_nef_0;
        boolean zflag_nef_0;
        boolean sflag_nef_0;
        boolean oflag_nef_0;
        int esp_nef_1;
        int eip_nef_0;
        int esp_nef_2;
        int eip_nef_1;
        int reg0_nef_3;
        seg0_nef_0 = processor.ss;
        // seg0_nef_1 is used only for the word load; both stack writes below use seg0_nef_0, the
        // segment taken directly from processor.ss.
        seg0_nef_1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_nef_0);
        // The effective address is built in three steps: start from ebp, add the byte immediate 6,
        // then pass the sum through the 16-bit mask helper before the load.
        addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp);
        addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_0, 6);
        addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_0);
        try
        {
            // This load comes before any register change, so its handler commits no flags, eax or
            // esp.
            reg0_hef_0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_1, addr0_nef_0);
        }
        catch (ProcessorException virtualMachineException)
        {
            addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp);
            addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_0, 6);
            addr0_nef_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_0);
            // Adding 0 leaves eip at the block start, because nothing before the load has been
            // committed.
            processor.eip += 0;
            processor.handleRealModeException(virtualMachineException);
            return x86Count;
        }
        // The loaded word goes into AX as eax_nef_0, and the sum is stored into AX again as
        // eax_nef_1. processor.eax is assigned only from eax_nef_1, on the later fault paths and
        // at the end.
        eax_nef_0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(processor.eax, reg0_hef_0);
        reg0_nef_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_0);
        reg1_nef_0 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(7);
        // reg0_nef_1 is kept after AX is reloaded because every flag helper reads the sum. The
        // auxiliary and overflow helpers also take the addend reg1_nef_0 and a value derived from
        // the first operand reg0_nef_0.
        reg0_nef_1 = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_0, reg1_nef_0);
        eax_nef_1 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_0, reg0_nef_1);
        // AX is read back from eax_nef_1, so the value pushed is the stored sum.
        reg0_nef_2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_1);
        esp_nef_0 = processor.esp;
        try
        {
            // If the push throws, esp has not been advanced, so this handler writes the flags and
            // eax but leaves processor.esp unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(seg0_nef_0, reg0_nef_2, esp_nef_0);
        }
        catch (ProcessorException virtualMachineException)
        {
            // The add's flags are derived only on paths that commit them; this handler, the next
            // one and the normal path each repeat the same six helpers.
            cflag_nef_0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            pflag_nef_0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            reg2_nef_0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_0);
            aflag_nef_0 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
            zflag_nef_0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            sflag_nef_0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            oflag_nef_0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_0);
            processor.setSignFlag(sflag_nef_0);
            processor.setZeroFlag(zflag_nef_0);
            processor.setAuxiliaryCarryFlag(aflag_nef_0);
            processor.setParityFlag(pflag_nef_0);
            processor.setCarryFlag(cflag_nef_0);
            processor.eax = eax_nef_1;
            // Moves eip past the instructions already committed; for example, eip 0x100 becomes
            // 0x106.
            processor.eip += 6;
            processor.handleRealModeException(virtualMachineException);
            return x86Count;
        }
        // esp_nef_1 is the stack pointer after the push, and the call writes its return address
        // through it.
        esp_nef_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_0);
        // The return eip is the block start plus 10, the same length that getX86Length reports.
        eip_nef_0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 10);
        try
        {
            // If this write throws, the push has already completed, so the handler also stores
            // esp_nef_1, and eip advances by 7 instead of 6.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg0_nef_0, esp_nef_1, eip_nef_0);
        }
        catch (ProcessorException virtualMachineException)
        {
            cflag_nef_0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            pflag_nef_0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            reg2_nef_0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_0);
            aflag_nef_0 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
            zflag_nef_0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            sflag_nef_0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
            oflag_nef_0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_0);
            processor.setSignFlag(sflag_nef_0);
            processor.setZeroFlag(zflag_nef_0);
            processor.setAuxiliaryCarryFlag(aflag_nef_0);
            processor.setParityFlag(pflag_nef_0);
            processor.setCarryFlag(cflag_nef_0);
            processor.esp = esp_nef_1;
            processor.eax = eax_nef_1;
            processor.eip += 7;
            processor.handleRealModeException(virtualMachineException);
            return x86Count;
        }
        // The new esp and eip are derived only after the call's stack write succeeds; the target
        // comes from the return eip and the 16-bit immediate in reg0_nef_3.
        esp_nef_2 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp_nef_1);
        reg0_nef_3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(59855);
        eip_nef_1 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip_nef_0, reg0_nef_3);
        cflag_nef_0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
        pflag_nef_0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
        reg2_nef_0 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_0);
        aflag_nef_0 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
        zflag_nef_0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
        sflag_nef_0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0_nef_1);
        oflag_nef_0 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0_nef_1, reg1_nef_0, reg2_nef_0);
        // MEM_RESET runs on this path and on the two later fault paths, but not when the first
        // load fails.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_0);
        processor.setSignFlag(sflag_nef_0);
        processor.setZeroFlag(zflag_nef_0);
        processor.setAuxiliaryCarryFlag(aflag_nef_0);
        processor.setParityFlag(pflag_nef_0);
        processor.setCarryFlag(cflag_nef_0);
        // On the normal path, eip, esp and eax are stored only here, after both memory writes have
        // succeeded.
        processor.eip = eip_nef_1;
        processor.esp = esp_nef_2;
        processor.eax = eax_nef_1;
        return x86Count;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 4;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting later calls.
     */
    public int[] getMicrocodes()
    {
        return new int[]{5, 7, 3, 6, 1, 9, 12, 0, 6, 27, 7, 20, 12, 35, 6, 4, 2, 13, 59855, 28};
    }

    public int[] getPositions()
    {
        // Holds one entry for each of the 20 microcodes; the values rise from 3 to 10, the block
        // length.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 7, 7, 10, 10, 10, 10};
    }

    public String getDisplayString()
    {
        // Prints toString(), then one line for each microcode index; the first two lines after the
        // header are "0: 5" and "1: 7".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ops = getMicrocodes();
        for (int i = 0; i < ops.length; i++)
            sb.append(i).append(": ").append(ops[i]).append('\n');
        return sb.toString();
    }
}
