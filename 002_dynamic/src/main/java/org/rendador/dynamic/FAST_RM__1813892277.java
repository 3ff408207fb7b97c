/*
 * Pops a 16-bit value from the SS stack into DS and pops a 32-bit value into EAX. It then performs
 * a 16-bit IRET that reads eip, CS and a flags word from the stack. DS, EAX and the stack pointer
 * are tracked in locals. They are written back only at the end, or in the fault handler of the
 * step that failed, which commits what the earlier steps produced. That handler also advances eip
 * by its step's offset (0, 1 or 3) and calls handleRealModeException. On success the flags word is
 * split into separate flag values, each stored on the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1813892277 extends RealModeTemplateBlock
{
    public FAST_RM__1813892277()
    {
        super();
    }

    public int execute(Processor cpu)
    {
        Segment tempSegment;
        int ueip;
        // Every exit path returns this count, including the three fault paths.
        int x86count = 3;
        Segment ueseg0 = cpu.ss;
        Segment ueseg1 = ueseg0;
        int ueesp2 = cpu.esp;
        int ueesp3 = ueesp2;
        Segment UCODE_load_direct_tempSegment;
        try
        {
            // The popped word becomes a segment through a helper that is also given the current
            // DS. It is held in a local, so cpu.ds is untouched if this pop faults.
            UCODE_load_direct_tempSegment = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ueseg1, ueesp3), cpu.ds);
        }
        catch (ProcessorException e)
        {
            ueip = 0;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        tempSegment = UCODE_load_direct_tempSegment;
        // esp is advanced only after the read succeeded, so a fault in the read leaves cpu.esp at
        // its original value.
        int ueesp4 = RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(ueesp3);
        ueesp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ueesp4);
        int ueesp5 = ueesp2;
        int UCODE_pop_stack_pop_stack2;
        try
        {
            // The second pop reads a 32-bit value from the stack pointer as adjusted by the first
            // pop.
            UCODE_pop_stack_pop_stack2 = RealModeUCodeStaticMethods.reg0_hef_POP_O32_A16_ss_esp(ueseg1, ueesp5);
        }
        catch (ProcessorException e)
        {
            ueip = 1;
            // The DS pop completed, so its segment and the stack pointer after it are committed
            // before the fault is handed on; eip moves by 1.
            cpu.ds = tempSegment;
            cpu.esp = ueesp5;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        int uework4 = UCODE_pop_stack_pop_stack2;
        int ueesp7 = RealModeUCodeStaticMethods.reg1_nef_POP_O32_A16_esp(ueesp5);
        ueesp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ueesp7);
        int ueesp8 = ueesp2;
        Segment ueseg9;
        int ueip10;
        int UCODE_load_flags_load_flags;
        try
        {
            // All three IRET reads use the same ueesp8 and none of them moves the stack pointer; a
            // separate helper adjusts esp only after all three succeed.
            ueip10 = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(ueseg1, ueesp8);
            ueseg9 = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, ueseg1, ueesp8);
            UCODE_load_flags_load_flags = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(ueseg1, ueesp8);
        }
        catch (ProcessorException e)
        {
            // The DS and EAX pops both completed, so DS, EAX and the stack pointer from before the
            // IRET are committed, and eip moves by 3.
            uework4 = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(uework4);
            cpu.ds = tempSegment;
            cpu.esp = ueesp8;
            cpu.eax = uework4;
            ueip = 3;
            cpu.eip += ueip;
            cpu.handleRealModeException(e);
            return x86count;
        }
        Segment ueseg11 = ueseg9;
        int ueip12 = ueip10;
        int uework6 = UCODE_load_flags_load_flags;
        uework4 = RealModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(uework4);
        ueesp2 = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(ueesp8);
        int ueuf1a = uework6;
        // The popped flags word is decoded one flag per helper call, with IOPL returned as an int,
        // before anything is written to the processor.
        boolean ueuf1 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf2 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf3 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf5 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueegs4 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf4a = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf6a = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf7a = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf8a = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        boolean ueuf9 = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(ueuf1a);
        int ueiopl = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(ueuf1a);
        // No processor state is written before this point, because every stack read has already
        // succeeded.
        cpu.ds = tempSegment;
        cpu.cs = ueseg11;
        cpu.eflagsIOPrivilegeLevel = ueiopl;
        cpu.eflagsNestedTask = ueuf9;
        cpu.eflagsDirection = ueuf8a;
        cpu.setOverflowFlag(ueuf7a);
        cpu.eflagsInterruptEnable = ueuf6a;
        // The same popped interrupt-enable bit is written to both eflagsInterruptEnable and
        // eflagsInterruptEnableSoon.
        cpu.eflagsInterruptEnableSoon = ueuf6a;
        cpu.eflagsTrap = ueuf4a;
        cpu.setSignFlag(ueegs4);
        cpu.setZeroFlag(ueuf5);
        cpu.setAuxiliaryCarryFlag(ueuf3);
        cpu.setParityFlag(ueuf2);
        cpu.setCarryFlag(ueuf1);
        // The next eip comes from the IRET read rather than from adding the block length to
        // cpu.eip.
        cpu.eip = ueip12;
        cpu.esp = ueesp2;
        cpu.eax = uework4;
        return x86count;
    }

    /**
     * The byte length of the block; it equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Holds nine microcodes, grouped three by three to match the runs of equal values in
     * getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[9];
        ret[0] = 11; ret[1] = 37; ret[2] = 10; ret[3] = 164; ret[4] = 155; ret[5] = 10; ret[6] = 2; ret[7] = 106; ret[8] = 118;
        return ret;
    }

    /**
     * One position per microcode, in runs of 1, 3 and 4. The fault offsets 1 and 3 in execute are
     * the values of the earlier runs.
     */
    public int[] getPositions()
    {
        int[] ret = new int[9];
        ret[0] = 1; ret[1] = 1; ret[2] = 1; ret[3] = 3; ret[4] = 3; ret[5] = 3; ret[6] = 4; ret[7] = 4; ret[8] = 4;
        return ret;
    }

}
