/*
 * Runs five x86 instructions in protected mode as one block: three stack pushes of ECX, EDX and
 * ESI, a comparison of the doubleword at a fixed DS offset with zero, and a short conditional jump
 * on the zero flag. execute keeps ESP and the flags in locals and writes them to the Processor
 * only once every step has succeeded. When a helper throws, the catch block commits what the
 * finished instructions changed. It then moves EIP to the start of the faulting instruction and
 * passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1421496088 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1421496088()
    {
    }

    public int execute(Processor cpu)
    {
        // Pushes go through SS. ESP is read once into i1 and threaded through locals, so cpu.esp
        // stays unchanged until the block finishes or faults.
        Segment sf0 = cpu.ss;
        int i0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int i1 = cpu.esp;

        // First push, at byte offset 0. If it faults nothing has been committed, so EIP stays at
        // the block start and ESP needs no change.
        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sf0, i0, i1);}
        catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int i2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int i3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sf0, i1);

        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sf0, i2, i3);}
        catch (ProcessorException e) {
            // The second push faulted at offset 1 after the first push reached memory. ESP
            // therefore takes the post-push value i3 to match, and EIP moves one byte to the
            // faulting push.
            cpu.esp = i3;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int i4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int i5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sf0, i3);

        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(sf0, i4, i5);}
        catch (ProcessorException e) {
            cpu.esp = i5;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        Segment sf1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The comparison operand is read through DS at a fixed immediate offset with a zero base;
        // this instruction starts at offset 3.
        int i6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2032572);
        int i7;

        try {i7 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sf1, i6);}
        catch (ProcessorException e) {
            // All three pushes completed before this read faulted, so ESP is advanced past the
            // third push and EIP moves to byte 3.
            int i12 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sf0, i5);
            i6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2032572);
            cpu.esp = i12;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int i8 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sf0, i5);
        Segment sf2 = cpu.cs;
        // EIP past the whole 12-byte block, used as the base for the short jump.
        int i9 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        int i10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(69);
        int i11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate 0 is never written back, so only the flags matter; a loaded 0
        // gives i12 = 0 and sets the zero flag.
        int i12 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i7, i11);
        boolean b0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(i12);
        int i13;
        // Under the x86 short-jump rule, a set zero flag lands 69 bytes past the block end;
        // otherwise execution continues at the end.
        try {i13 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(sf2, i9, i10, b0);}
        catch (ProcessorException e) {
            // The comparison finished before the jump at offset 10 faulted. Its six flags and the
            // ESP after three pushes are committed before EIP moves to byte 10.
            int i15 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(sf0, i5);
            int i14 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i7);
            boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(i14, i11);
            boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(i12);
            boolean b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i12, i11, i14);
            boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(i12);
            boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i12, i11, i14);
            i6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b0);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            cpu.esp = i15;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // i14 carries the original operand into the carry, auxiliary and overflow calculations.
        int i14 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i7);
        boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(i14, i11);
        boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(i12);
        boolean b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i12, i11, i14);
        boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(i12);
        boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i12, i11, i14);
        i6 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written first, then EIP and ESP, and only after every memory access above has
        // succeeded.
        cpu.setOverflowFlag(b5);
        cpu.setSignFlag(b4);
        cpu.setZeroFlag(b0);
        cpu.setAuxiliaryCarryFlag(b3);
        cpu.setParityFlag(b2);
        cpu.setCarryFlag(b1);
        cpu.eip = i13;
        cpu.esp = i8;

        // Every path returns 5, the count that getX86Count reports.
        return 5;
    }

    public int getX86Length()
    {
        return 12;
    }

    public int getX86Count()
    {
        return 5;
    }

    /**
     * Nineteen microcodes, each paired with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            203,
            514,
            220,
            514,
            204,
            514,
            14,
            229,
            956,
            169,
            168,
            0,
            16,
            167,
            0,
            2,
            8,
            69,
            45
         };
    }

    /**
     * End offset of the instruction that owns each microcode: 1, 2 and 3 for the pushes, 10 for
     * the comparison and 12 for the jump, which matches getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
            1,1,
            2,2,
            3,3,
            10,10,10,10,10,10,10,10,10,
            12,12,12,12
        };
    }
}
