/*
 * Runs two x86 instructions as one block in protected mode. It reads a 32-bit value from the DS
 * segment at EBX plus 4, subtracts 256 from it to derive the arithmetic flags, and then takes a
 * short conditional jump chosen by the carry flag. Each exit path sets EIP, hands any processor
 * fault to the CPU, and returns the instruction count. The length, count, microcode and position
 * getters describe the same 9 bytes and two instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1969361809 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on every path, equal to getX86Count, whether the block finishes or faults.
     */
    public int execute(Processor cpu)
    {
        Segment seg1;
        int l1;
        seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int i2;
        l1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
        l1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(l1, 4);
        
        try
        {
            i2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, l1);
        }
        catch(ProcessorException processorexception)
        {
            l1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);
            l1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(l1, 4);
            // A fault on the memory read leaves EIP unchanged, since 9 minus 9 is zero, so EIP
            // still points at the first instruction when the fault is handled.
            cpu.eip += 9 - 9;
            cpu.handleProtectedModeException(processorexception);
            return 2;
        }
        
        seg1 = cpu.cs;
        // The fall-through address is EIP plus the full 9-byte length, and the jump helper starts
        // from it together with the immediate 13 loaded next.
        l1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int j2;
        int i3;
        j2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int k2;
        k2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(i2);
        i3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(256);
        // Only the carry flag is computed before the jump, because the jump needs it. The other
        // five flags are derived afterwards from the same operands.
        boolean flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(k2, i3);
        try
        {
            l1 = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(seg1, l1, j2, flag1);
        }
        catch(ProcessorException processorexception1)
        {
            int j3;
            // If the jump faults, the first instruction has completed, so all six flags are
            // committed and EIP is advanced by 7 before the fault is handled.
            boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(j3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i2, i3));
            boolean flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(j3, i3, k2);
            boolean flag7 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(j3);
            boolean flag8 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(j3);
            boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(j3, i3, k2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag4);
            cpu.setSignFlag(flag8);
            cpu.setZeroFlag(flag7);
            cpu.setAuxiliaryCarryFlag(flag);
            cpu.setParityFlag(flag3);
            cpu.setCarryFlag(flag1);
            cpu.eip += 7;
            cpu.handleProtectedModeException(processorexception1);
            return 2;
        }
        int j3;
        boolean flag3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(j3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(i2, i3));
        boolean flag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(j3, i3, k2);
        boolean flag5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(j3);
        boolean flag6 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(j3);
        boolean flag4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(j3, i3, k2);
        // Flags are written only once the jump helper has returned. EIP then takes that helper's
        // result.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag4);
        cpu.setSignFlag(flag6);
        cpu.setZeroFlag(flag5);
        cpu.setAuxiliaryCarryFlag(flag);
        cpu.setParityFlag(flag3);
        cpu.setCarryFlag(flag1);
        cpu.eip = l1;
        return 2;
    }

    /**
     * 9 is the combined byte length of both instructions, the same value added to EIP at the
     * fall-through step.
     */
    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            14, 310, 3, 4, 169, 168, 256, 16, 167, 0, 
            2, 8, 13, 71
        });
    }

    public int[] getPositions()
    {
        // Both arrays hold 14 entries, one position per microcode. 7 matches the EIP step taken
        // when the jump faults, and 9 matches the block's full length.
        return (new int[] {
            7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 
            9, 9, 9, 9
        });
    }

    public FAST_PM_1969361809()
    {
    }
}
