/*
 * Runs a fixed run of six protected-mode instructions as one block: four values are written to the
 * stack, a byte-wide AND sets the flags, and a conditional jump picks the next eip. Values are
 * read from the processor, worked in locals, and written back to esp, the flags and eip only at
 * the end. Each write or jump that can throw has its own catch, which writes back whatever the
 * finished steps owe and moves eip to the instruction that failed before handing off to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same steps, entry by
 * entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_162139113 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        // The ss segment and esp are read once here. Later stack addresses are all derived from
        // this esp value in locals, so processor.esp changes only in a catch block or at the end.
        Segment seg0_0 = processor.ss;
        int reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        int addr0_0 = processor.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_0, addr0_0);
        } catch (ProcessorException e) {
            // The first write failed, so no instruction has finished and eip stays at the block
            // start. Later handlers add 1, 2 and 3, the end positions of the steps before them (1,
            // 2, 3 in getPositions).
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 6;
        }
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // Each later stack address is derived from the one before by the PUSH stack helper, so
        // addr0_0 always holds the address of the most recent write.
        addr0_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_0, addr0_0);
        } catch (ProcessorException e) {
            // esp is set to the address of the write that failed, with eip set to that step's
            // start, so the handler sees the stack as the earlier steps left it.
            processor.esp = addr0_0;
            processor.eip += 1;
            processor.handleProtectedModeException(e);
            return 6;
        }
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        addr0_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_0, addr0_0);
        } catch (ProcessorException e) {
            processor.esp = addr0_0;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 6;
        }
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        addr0_0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg0_0, reg0_0, addr0_0);
        } catch (ProcessorException e) {
            processor.esp = addr0_0;
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 6;
        }
        // addr0_3 is the stack address after one more adjustment. It is written to esp only once
        // the jump has been resolved.
        int addr0_3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
        Segment seg1_0 = processor.cs;
        // The jump operands are the fall-through address, eip + 9 (the block length), and the
        // immediate 30 as displacement.
        int addr0_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(processor.eax);
        // ANDing AH with -128 keeps only bit 7. The result feeds the flags only, and eax is never
        // written. For example, AH 0x90 gives 0x80, which is nonzero, while AH 0x10 gives 0, which
        // sets flag0_0.
        boolean flag0_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_0, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)));
        int addr0_2;
        try {
            addr0_2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1_0, addr0_1, reg0_1, flag0_0);
        } catch (ProcessorException e) {
            // This gives the same value as addr0_3, so a failed jump leaves esp exactly where a
            // successful one would.
            addr0_1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg0_0, addr0_0);
            // The AND has already finished, so its flags are written back before the exception is
            // handled, in the same way as on the success path.
            boolean flag2_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag1_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);
            boolean flag0_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);

            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            processor.setSignFlag(flag0_1);
            processor.setZeroFlag(flag0_0);
            processor.setParityFlag(flag1_1);
            processor.setCarryFlag(flag2_0);
            processor.esp = addr0_1;
            // point eip at the faulting jump instruction
            processor.eip += 9 - 2;
            processor.handleProtectedModeException(e);
            return 6;
        }

        boolean flag2_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag1_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);
        boolean flag0_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_0);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        processor.setSignFlag(flag0_1);
        processor.setZeroFlag(flag0_0);
        processor.setParityFlag(flag1_1);
        processor.setCarryFlag(flag2_0);
        processor.esp = addr0_3;
        // addr0_2 is either the jump target or the fall-through address, whichever the jump helper
        // chose from flag0_0.
        processor.eip = addr0_2;
        // Every path returns 6, the same count as getX86Count, including the fault paths.
        return 6;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Entries pair index by index with getPositions, and both arrays have 17 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{
                199, 514,
                203, 514,
                220, 514,
                204, 514,
                46, 26, -128, 57, 39,
                2, 8, 30, 45
        };
    }

    public int[] getPositions() {
        return new int[]{
                1, 1,
                2, 2,
                3, 3,
                4, 4,
                7, 7, 7, 7, 7,
                9, 9, 9, 9};
    }
}
