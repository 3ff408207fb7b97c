/*
 * Runs a precompiled protected-mode block of two guest instructions. The first reads a byte from
 * memory through DS at a fixed offset and compares it with zero by subtracting 0. The second is a
 * conditional jump tested on the zero flag. The difference feeds only the flags and is never
 * written to a register. The memory read and the jump each have their own fault handler, and each
 * commits a different amount of state before passing the exception to the Processor. Every path
 * returns 2, the instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1089257078 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int reg0, reg1, reg2;
        boolean tempCarry, tempParity, tempAuxiliaryCarry, tempZero, tempSign;
        Segment seg0;
        int offset, result;

        int eip = cpu.eip;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is built from base 0 plus the constant displacement 1889871, with no
        // register involved.
        offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889871);
        try {
            // This is the only step that reads guest memory, and it can fault before anything has
            // been computed.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,offset);
        } catch (ProcessorException pe) {
            offset = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,1889871);
            // eip+0 leaves eip at the block start because no instruction completed, and no flags
            // are written on this path.
            cpu.eip = eip+0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }

        seg0 = cpu.cs;
        offset = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,9);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // reg2 first holds the jump displacement 7. It is later overwritten with a value derived
        // from reg0 for the auxiliary-carry and overflow helpers, so the jump must consume it
        // first.
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
        // subResult keeps the difference because result is reassigned to the jump target below.
        int subResult = result;
        // Only the zero flag is needed before the jump; each path computes the remaining flags
        // afterwards.
        boolean tempZero0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        try {
            result = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0,offset,reg2,tempZero0);
        } catch (ProcessorException pe) {
            // result still equals subResult here, because the assignment from the throwing call
            // never completed. The compare did finish, so its full flag set is committed.
            tempCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
            tempParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            tempAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
            tempSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
            boolean tempOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result,reg1,reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempOverflow);
            cpu.setSignFlag(tempSign);
            cpu.setZeroFlag(tempZero0);
            cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarry);
            cpu.setParityFlag(tempParity);
            cpu.setCarryFlag(tempCarry);
            // eip+7 is the position getPositions records for the compare's microcodes, so with eip
            // 0x2000 the handler sees 0x2007.
            cpu.eip = eip+7;
            cpu.handleProtectedModeException(pe);
            return 2;
        }
        // Flags are computed from subResult because result now holds the new eip.
        tempCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(subResult);
        tempParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(subResult);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        tempAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);
        tempZero = tempZero0;
        tempSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(subResult);
        boolean tempOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(subResult,reg1,reg2);
        // MEM_RESET runs on both jump paths but not on the memory-read fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempOverflow);
        cpu.setSignFlag(tempSign);
        cpu.setZeroFlag(tempZero);
        cpu.setAuxiliaryCarryFlag(tempAuxiliaryCarry);
        cpu.setParityFlag(tempParity);
        cpu.setCarryFlag(tempCarry);
        // eip takes the value returned by the jump helper, whether taken or not.
        cpu.eip = result;
        return 2;
    }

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
        // The 13 entries pair by index with getPositions.
        int[] u = new int[13];
        u[0] = 0x00000E;
        u[1] = 0x0000E5;
        u[2] = 0x1CD64F;
        u[3] = 0x000016;
        u[4] = 0x00001A;
        u[5] = 0x000000;
        u[6] = 0x000010;
        u[7] = 0x00002C;
        u[8] = 0x000000;
        u[9] = 0x000002;
        u[10] = 0x000008;
        u[11] = 0x000007;
        u[12] = 0x000017;
        return u;
    }

    public int[] getPositions()
    {
        // Nine entries are 7 and four are 9, and the last equals getX86Length.
        int[] u = new int[13];
        u[0] = 0x000007;
        u[1] = 0x000007;
        u[2] = 0x000007;
        u[3] = 0x000007;
        u[4] = 0x000007;
        u[5] = 0x000007;
        u[6] = 0x000007;
        u[7] = 0x000007;
        u[8] = 0x000007;
        u[9] = 0x000009;
        u[10] = 0x000009;
        u[11] = 0x000009;
        u[12] = 0x000009;
        return u;
    }

    /**
     * The output prints toString() and then each microcode as its index and decimal value, one per
     * line.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append(toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i=0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');

        return builder.toString();
    }


}
