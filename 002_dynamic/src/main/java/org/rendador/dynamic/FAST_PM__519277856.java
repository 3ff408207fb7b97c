/*
 * Runs three x86 instructions in protected mode as one block. It loads a value from memory at EDI
 * minus 1 into EDX, subtracts EDX from EBP only to set the flags, then takes a signed "not less"
 * conditional jump. Intermediate results stay in locals and reach the Processor only at the end,
 * so a fault in the jump still commits EDX and the flags before the exception is handed on. The
 * accessors report the block's byte length, its instruction count, and the microcode sequence with
 * a position value for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__519277856 extends ProtectedModeTemplateBlock
{
    public FAST_PM__519277856()
    {
    }

    public int execute(Processor cpu)
    {

        // Effective address is EDI plus the immediate -1.
        int temp_0 = (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(0, cpu.edi), -1)) ;
        int temp_1 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(temp_0)) ;
        int temp_2 = (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp_1)) ;
        Segment seg_3 = (cpu.cs);
        // Address just past the whole 7-byte block, used as the base for the jump displacement of
        // 48 loaded next.
        int temp_4 = (ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7)) ;
        int temp_5 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(48)) ;
        int temp_6 = (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp)) ;
        int temp_7 = (ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp_2)) ;
        // EBP minus EDX; the result stays local and only feeds the flags, so EBP is never written.
        int temp_8 = (ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_6, temp_7)) ;
        int temp_9 = (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_6)) ;
        // Overflow and sign are computed before the jump because the JNL condition depends on
        // whether they are equal.
        boolean temp_10 = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_8, temp_7, temp_9)) ;
        boolean temp_11 = (ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp_8)) ;
        int temp_12;
        try {
            temp_12 = (ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg_3, temp_4, temp_5, temp_10, temp_11)) ;
        } catch (ProcessorException e) {
            // The first two instructions have completed, so their flag and EDX effects are
            // committed before the exception is passed to the cpu.
            boolean temp_13 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_9, temp_7)) ;
            boolean temp_14 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_8)) ;
            boolean temp_15 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_8, temp_7, temp_9)) ;
            boolean temp_16 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_8)) ;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(temp_10);
            cpu.setSignFlag(temp_11);
            cpu.setZeroFlag(temp_16);
            cpu.setAuxiliaryCarryFlag(temp_15);
            cpu.setParityFlag(temp_14);
            cpu.setCarryFlag(temp_13);
            cpu.edx = temp_2;
            // getPositions places the start of the jump at byte 5, so EIP is left pointing at the
            // faulting jump.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        boolean temp_13 = (ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_9, temp_7)) ;
        boolean temp_14 = (ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp_8)) ;
        boolean temp_15 = (ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp_8, temp_7, temp_9)) ;
        boolean temp_16 = (ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp_8)) ;
        // The remaining flags come from the same subtraction, and the memory address state is
        // reset before the results are committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp_10);
        cpu.setSignFlag(temp_11);
        cpu.setZeroFlag(temp_16);
        cpu.setAuxiliaryCarryFlag(temp_15);
        cpu.setParityFlag(temp_14);
        cpu.setCarryFlag(temp_13);
        // Holds either the taken target or the fall-through address, so a single assignment covers
        // both outcomes.
        cpu.eip = temp_12;
        cpu.edx = temp_2;
        return 3;
    }

    public int getX86Length()
    {
        // Matches the 7 used for the EIP update in execute.
        return 7;
    }

    public int getX86Count()
    {
        // execute returns this same count on both paths.
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{14,314,3,-1,79,209,0,241,217,16,167,2,8,48,149};
    }

    public int[] getPositions()
    {
        // One entry for each of the 15 values in getMicrocodes.
        return new int[]{3,3,3,3,3,3,3,5,5,5,5,7,7,7,7};
    }

}
