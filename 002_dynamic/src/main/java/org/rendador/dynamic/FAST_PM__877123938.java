/*
 * Runs four x86 instructions as one protected-mode block. It reads a dword from DS:EDX and adds
 * EDX to it to form EAX. It then subtracts EBX from that EAX for the flags and does a conditional
 * jump with the immediate 13 on the zero result. execute works on locals and writes EAX, the flags
 * and EIP to the Processor only at the end or in an exception handler. getX86Length, getX86Count,
 * getMicrocodes and getPositions report the same block's size, instruction count and per-microcode
 * offsets as fixed values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__877123938 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, faults included, and equal to the value getX86Count reports.
        int x86Count = 4;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int edx;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx = cpu.edx);
        int memValue;
        // Only the memory read can fault in this first step, and nothing on the Processor has been
        // written yet. Adding 0 to eip reports the fault at the block's first instruction with
        // registers and flags as they were on entry.
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The new EAX value is held in reg3 and written to cpu.eax only once the jump has resolved
        // or inside the jump's fault handler.
        int reg3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));

        Segment seg1 = cpu.cs;
        // Fall-through address is eip plus the whole block length of 8, matching getX86Length. It
        // is passed with the offset 13 to the jump helper.
        int t1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);

        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg3);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is computed before the jump, because the jump helper needs it. The
        // other five flags are derived afterwards from the same diff, reg1 and subValue.
        boolean reg0Zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg1, t1, reg2, reg0Zero);
        } catch (ProcessorException e) {
            int subValue;
            boolean reg0Carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
            boolean reg0Parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean reg0Auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, subValue);
            boolean reg0Sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean reg0Overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, subValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(reg0Overflow);
            cpu.setSignFlag(reg0Sign);
            cpu.setZeroFlag(reg0Zero);
            cpu.setAuxiliaryCarryFlag(reg0Auxiliary);
            cpu.setParityFlag(reg0Parity);
            cpu.setCarryFlag(reg0Carry);

            cpu.eax = reg3;
            cpu.eip += 6; // length of the instructions completed before the jump
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int subValue;
        boolean reg0Carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subValue = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0), reg1);
        boolean reg0Parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean reg0Auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, subValue);
        boolean reg0Sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean reg0Overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, subValue);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(reg0Overflow);
        cpu.setSignFlag(reg0Sign);
        cpu.setZeroFlag(reg0Zero);
        cpu.setAuxiliaryCarryFlag(reg0Auxiliary);
        cpu.setParityFlag(reg0Parity);
        cpu.setCarryFlag(reg0Carry);

        // On success eip is replaced by the helper's result instead of being advanced by a length.
        cpu.eip = jumpTarget;
        cpu.eax = reg3;
        return x86Count;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // Each entry pairs with the entry at the same index in getPositions, and both arrays hold
        // 18 entries.
        int[] ret = new int[18];
        ret[0] = 14;
        ret[1] = 309;
        ret[2] = 169;
        ret[3] = 155;
        ret[4] = 0;
        ret[5] = 152;
        ret[6] = 217;
        ret[7] = 20;
        ret[8] = 155;
        ret[9] = 202;
        ret[10] = 152;
        ret[11] = 222;
        ret[12] = 16;
        ret[13] = 167;
        ret[14] = 2;
        ret[15] = 8;
        ret[16] = 13;
        ret[17] = 45;
        return ret;
    }

    public int[] getPositions()
    {
        // Offsets rise in steps of 2 from 2 to 8. The last one equals getX86Length, and the four
        // distinct values match the four instructions counted by getX86Count.
        int[] ret = new int[18];
        ret[0] = 2;
        ret[1] = 2;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 2;
        ret[5] = 4;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 4;
        ret[9] = 4;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 6;
        ret[13] = 6;
        ret[14] = 8;
        ret[15] = 8;
        ret[16] = 8;
        ret[17] = 8;
        return ret;
    }

}
