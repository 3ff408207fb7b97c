/*
 * Runs a three-instruction protected-mode block. It stores AL as a byte at a fixed DS address,
 * subtracts 4 from ebp as a 32-bit value, and jumps on the sign flag of that result. Results stay
 * in locals until an exit. Each catch commits only the work of completed instructions, adjusts eip
 * to the faulting instruction's offset and passes the fault to handleProtectedModeException. The
 * other methods report the same block's length of 14, its count of 3, its microcodes and its
 * positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1718525343 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit returns 3, the same value as getX86Count.
        int errorValue = 3;
        Segment seg0;
        int reg0;
        int reg1;
        int reg2;
        int reg3;
        int reg4;
        int reg5;
        int reg6;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The store address is the immediate 2678976 on a zero base, used with the DS segment in
        // seg0.
        reg0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(cpu.eax);
        try {
        // Only AL is read from eax, so cpu.eax is never written on any path.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, reg0, reg1);
        } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678976);
        // The byte store is the first instruction, so a fault here commits nothing and leaves eip
        // unchanged.
        cpu.eip = (cpu.eip + 0);
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // reg2 is ebp minus 4, and reg5 keeps that same result as the value later committed to
        // ebp.
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        reg5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        Segment cs0 = cpu.cs;
        // reg6 is eip advanced by the full length of 14; it goes to the jump helper together with
        // the immediate 15634 and the sign flag of reg2.
        reg6 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15634);
        boolean flag0;
        // The sign flag must exist before the jump; the other flags are computed after it on both
        // paths, from reg2, reg1 and reg3.
        flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg2);
        int newEip;
        try {
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs0, reg6, reg4, flag0);
        } catch (ProcessorException e) {
        // The subtraction finished before the jump faulted, so ebp and all six flags are committed
        // and eip moves on by 8, the second offset group in getPositions.
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg2);
        reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag1;
        flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        boolean flag2;
        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag3;
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        boolean flag4;
        flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag5;
        flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag0);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        cpu.ebp = ebp;
        cpu.eip += 8;
        cpu.handleProtectedModeException(e);
        return errorValue;
        }
        reg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean flag1;
        flag1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg3, reg1);
        boolean flag2;
        flag2 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag3;
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        boolean flag4;
        flag4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg2);
        boolean flag5;
        flag5 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg2, reg1, reg3);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag5);
        cpu.setSignFlag(flag0);
        cpu.setZeroFlag(flag4);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag2);
        cpu.setCarryFlag(flag1);
        // eip takes the jump helper's result only after all flags are set, and ebp is committed
        // last.
        cpu.eip = newEip;
        cpu.ebp = reg5;
        return errorValue;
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
     * Returns a fresh 16-entry array parallel to getPositions; it carries the immediates 2678976,
     * 4 and 15634 that execute uses.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[16];
        ret[0] = 34;
        ret[1] = 14;
        ret[2] = 229;
        ret[3] = 2678976;
        ret[4] = 66;
        ret[5] = 0;
        ret[6] = 241;
        ret[7] = 168;
        ret[8] = 4;
        ret[9] = 16;
        ret[10] = 257;
        ret[11] = 167;
        ret[12] = 2;
        ret[13] = 255;
        ret[14] = 15634;
        ret[15] = 422;
        return ret;
    }

    /**
     * Offsets run 5, 8 and 14; 8 matches the eip step in the jump's catch, and 14 equals
     * getX86Length.
     */
    public int[] getPositions()
    {
        int[] ret = new int[16];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 5;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 8;
        ret[7] = 8;
        ret[8] = 8;
        ret[9] = 8;
        ret[10] = 8;
        ret[11] = 8;
        ret[12] = 14;
        ret[13] = 14;
        ret[14] = 14;
        ret[15] = 14;
        return ret;
    }

    /**
     * Same format as the other block's display: toString() followed by "index: value" lines, for
     * example "3: 2678976".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i< ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
