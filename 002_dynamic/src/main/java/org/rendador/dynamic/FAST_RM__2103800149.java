/*
 * Emulates five instructions on a real-mode Processor: it pushes DS and then CS, pops the word on
 * top of the stack into DS, subtracts immediate 33 from AL, and chooses the next EIP with a jump
 * helper that takes the carry and zero flags. Each throwing step has its own handler, which
 * commits the stack pointer reached, advances EIP and calls handleRealModeException. DS, the
 * flags, EIP and ESP are written back only after every step succeeds.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__2103800149
    extends RealModeTemplateBlock
{

    /**
     * Returns 5, the count from getX86Count, on every exit.
     */
    public int execute(Processor processor)
    {

        ProcessorException pex;
        Segment ds = processor.ds;
        Segment ss;
        int origEsp;

        try {

            int reg0value = RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds);
            ss = processor.ss;
            origEsp = processor.esp;
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0value, origEsp);

        } catch (ProcessorException procex) {
            pex = procex;


        // Nothing has taken effect when the DS push fails, so EIP gets no advance and esp is left
        // unchanged.
        processor.eip += 0;
        processor.handleRealModeException(pex);
        return 5;
        }

            Segment cs = processor.cs;
        int pushedEsp;
        try {

            // pushedEsp is the stack pointer after the DS push, and the CS push writes relative to
            // it.
            pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(origEsp);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs), pushedEsp);

        } catch (ProcessorException procex) {
            pex = procex;

            // The DS push completed, so esp is committed one push down and EIP advances by 1.
            int orig_esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(origEsp);
            

        processor.esp = orig_esp;
        processor.eip += 1;
        processor.handleRealModeException(pex);
        return 5;
        }

        // esp is the pointer after both pushes, and the pop reads at it.
        int esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(pushedEsp);
        Segment newDs;

        try {
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp), ds);

        } catch (ProcessorException procex) {
            pex = procex;
            
            // Both pushes stand, so the two-push esp is committed while DS keeps its old value;
            // EIP advances by 2.
            processor.esp = esp;
        processor.eip += 2;
        processor.handleRealModeException(pex);
        return 5;
        }

        // finalEsp applies the pop adjustment to esp. AL is read from processor.eax but never
        // changed, so eax is not written back.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp));

        int eip__1 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        int al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(processor.eax);
        int immediate = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(33);
	int reg1__1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, immediate);

        int reg0__1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        
        // cflag and zflag_ from the subtraction both feed the jump helper, together with eip__1
        // and displacement 28.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg1__1);
	boolean zflag_ = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg1__1);
        int eip = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(eip__1, reg0__1, cflag, zflag_);
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg1__1);
        // reg2 carries the original AL, which the auxiliary and overflow flag helpers need
        // alongside the result and immediate.
        int reg2 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al);
	boolean aflag = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg1__1, immediate, reg2);
	boolean sflag = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg1__1);
	boolean oflag = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg1__1, immediate, reg2);

        processor.ds = newDs;

        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag_);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        processor.eip = eip;
        processor.esp = finalEsp;

        return 5;

    }


    /**
     * Matches the 7 bytes passed to the EIP update in execute.
     */
    public int getX86Length()
    { return 7; }

    public int getX86Count()
    { return 5; }

    /**
     * Pairs by index with getPositions; both hold 16 entries, and the positions end at 7, the
     * block length.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                                51, 4, 171, 4, 11,
                                37, 10, 34, 26, 33,
                                16, 44, 2, 8, 28,
                                98 
        };
    }

    public int[] getPositions()
    {
        return new int[] {
                                1, 1, 2, 2, 3,
                                3, 3, 5, 5, 5,
                                5, 5, 7, 7, 7,
                                7 
        };
    }
}
