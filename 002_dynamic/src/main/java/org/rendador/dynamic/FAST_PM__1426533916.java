/*
 * Runs three x86 instructions in protected mode as one block: a doubleword store of EAX to a fixed
 * DS offset, a comparison of another fixed DS doubleword with zero, and a short conditional jump
 * on the zero flag. Flags and EIP live in locals until every step succeeds. When a helper throws,
 * the catch block commits what the finished instructions changed and moves EIP to the start of the
 * faulting instruction. It then passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1426533916 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1426533916()
    {
    }

    public int execute(Processor cpu)
    {
        Segment sf0 = cpu.ds;
        Segment i0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(sf0);
        int i1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228584);
        int i2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

        // The store starts at offset 0; if it faults nothing has changed, so EIP stays at the
        // block start.
        try {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(i0, i1, i2);}
        catch (ProcessorException e) {
            i1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228584);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        Segment sf1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(sf0);
        int i3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The second fixed address is built on a freshly reset base i3 rather than reusing i1.
        int i4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(i3, 2228724);
        int i5;

        // A fault while reading the comparison operand leaves the store already in memory. Only
        // EIP moves, by the store's 5 bytes, to this instruction at offset 5.
        try {i5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(sf1, i4);}
        catch (ProcessorException e) {
            i4 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            i3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(i4, 2228724);
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        Segment sf2 = cpu.cs;
        int i6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int i7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);
        int i8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting 0 leaves i9 equal to the loaded value, so the zero flag is set exactly when
        // that doubleword is 0.
        int i9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i5, i8);
        boolean b0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(i9);
        int i10;
        // Under the x86 short-jump rule, a set zero flag lands 28 bytes past the 14-byte block
        // end; otherwise execution continues at the end.
        try {i10 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(sf2, i6, i7, b0);}
        catch (ProcessorException e) {
            // The comparison finished before the jump faulted, so its six flags are committed and
            // EIP moves to the jump at offset 12.
            int i11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i5);
            boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(i11, i8);
            boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(i9);
            boolean b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i9, i8, i11);
            boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(i9);
            boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i9, i8, i11);
            i3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(b5);
            cpu.setSignFlag(b4);
            cpu.setZeroFlag(b0);
            cpu.setAuxiliaryCarryFlag(b3);
            cpu.setParityFlag(b2);
            cpu.setCarryFlag(b1);
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        int i11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i5);
        boolean b1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(i11, i8);
        boolean b2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(i9);
        boolean b3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i9, i8, i11);
        boolean b4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(i9);
        boolean b5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(i9, i8, i11);
        i3 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and EIP are written only after both memory accesses succeeded; no step here moves
        // the stack, so ESP is never touched.
        cpu.setOverflowFlag(b5);
        cpu.setSignFlag(b4);
        cpu.setZeroFlag(b0);
        cpu.setAuxiliaryCarryFlag(b3);
        cpu.setParityFlag(b2);
        cpu.setCarryFlag(b1);
        cpu.eip = i10;

        // Every path returns 3, matching getX86Count.
        return 3;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Nineteen microcodes, each paired with the entry at the same index in getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            152,
            14,
            229,
            360,
            161,
            0,
            14,
            229,
            500,
            169,
            168,
            0,
            16,
            167,
            0,
            2,
            8,
            28,
            45
         };
    }

    /**
     * End offset of the instruction that owns each microcode: 5 for the store, 12 for the
     * comparison and 14 for the jump, which equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[] {
            5,5,5,5,5,5,
            12,12,12,12,12,12,12,12,12,
            14,14,14,14
        };
    }
}
