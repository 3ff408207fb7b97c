/*
 * Emulates a fixed run of five x86 instructions, nineteen bytes long, as one protected-mode block.
 * execute() chains static microcode helpers: it loads a word from a DS address, pops a value into
 * eax, derives ebp from the word minus 19, and then takes a conditional jump on the sign of that
 * difference. Results stay in locals until the end. Each helper that can throw has its own
 * handler, which commits only the state finished before it, moves eip forward and passes the
 * exception to the processor. The getters describe the same block as microcode and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1607960700 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns the same flow value, 5. No cpu field is written until a path ends, so a
     * fault never leaves half-updated registers.
     */
    public int execute(Processor cpu)
    {
        int flow = 5;

        Segment loadSeg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int tempMEM0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
        int loadedWord;
        // No register has been written yet, so this handler only forwards the exception, and eip
        // stays at the block start.
        try
        {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSeg0, tempMEM0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return flow;
        }

        Segment stackSeg = cpu.ss;
        int oldEsp = cpu.esp;
        int popped;
        try
        {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSeg, oldEsp);
        }
        catch (ProcessorException e)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return flow;
        }

        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSeg, oldEsp));
        // The value made from the loaded word becomes ebp and is read back as the minuend. For
        // example, an ebp of 25 gives a difference of 25 - 19 = 6.
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord)));
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(19);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);

        Segment codeSeg = cpu.cs;
        // The fall-through eip is the block start plus 19, which is getX86Length, so a branch not
        // taken leaves eip just past the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(17006);
        // The sign flag is computed before the jump because the jump helper takes it as its
        // condition.
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSeg, nextEip, jumpOffset, sf);
        }
        catch (ProcessorException e)
        {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(popped);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(stackSeg, oldEsp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, immediate);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.eax = faultEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return flow;
        }

        // The remaining flags come from the same three inputs: the original ebp, the immediate 19
        // and the difference.
        int subSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subSource, immediate);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subSource);
        // The address state is reset before committing, as it is in both later fault handlers.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return flow;
    }


    /**
     * These must agree with execute(): a length of 19, the value passed to the EIP update, and a
     * count of 5 instructions.
     */
    public int getX86Length(){return 19;}
    public int getX86Count(){return 5;}
    public int[] getMicrocodes(){
        return new int[]{14, 0xE5, 0x1CD6AA, 9, 0x212, 0x101, 0x0, 0xD0, 0x9B, 0x204, 0x9B, 0xA, 0xF1, 0xA8, 0x13, 0x10, 0x101, 0xA7, 0x2, 0xFF, 0x426E, 0x1A6};
    }

    /**
     * There is one entry per microcode value (22 of each). The values never decrease and end at
     * the block length of 19.
     */
    public int[] getPositions(){
        return new int[]{7, 7,7,7,7,7,7, 9,9, 10,10,10, 13,13,13,13,13,13, 19,19,19,19};
    }

    /**
     * The output has the block's toString line, then one "index: value" line per microcode,
     * printed in decimal.
     */
    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');

        return result.toString();
    }
}
