/*
 * Runs three x86 instructions as one block, keeping every register and flag result in locals until
 * a single commit to the Processor at the end: the low byte of edx goes into the CL byte of ecx,
 * ebp is reduced by the immediate 4, and a sign-based conditional jump picks the next eip. The
 * sign of the subtraction is needed before the jump, and the other flags are derived afterwards.
 * If the jump throws a ProcessorException, the catch commits the first two instructions' effects,
 * moves eip to the jump instruction and hands the exception to the Processor. getPositions maps
 * each microcode to the byte offset where its instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__301069987 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the instruction count whether the block finishes normally or through the exception
     * path, so callers see 3 either way.
     */
    public int execute(Processor cpu)
    {
        int icount = 3;

        // Computed only from the Processor fields, which stay untouched until the commit, so the
        // catch can recompute the same value.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));

        int ebpValue;
        int immediate;
        int difference;
        // ebpValue, immediate and difference are captured here because the carry, auxiliary and
        // overflow helpers later need all three.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));

        Segment cs = cpu.cs;
        // 11 equals getX86Length, so nextEip is the address just past the whole block, which the
        // jump uses as its base.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(15103);
        // Only the sign flag is computed before the jump because it is the jump's condition; the
        // other flags are not needed unless execution reaches a commit.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        int targetEip;
        try
        {
            // The only call in this block wrapped in a try, so it is the only point where
            // execution can switch to the exception path.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        }
        catch (ProcessorException e)
        {
            // commit the state of the instructions preceding the faulting jump
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(cpu.edx));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), immediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = faultEbp;
            cpu.ecx = faultEcx;
            // The first two instructions end at byte 5 (see getPositions), so eip + 5 points at
            // the jump that raised the exception.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return icount;
        }

        int reg2;
        // The same flag derivation as the catch block, done here only after the jump has
        // succeeded.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), immediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set from the jump result, not incremented, since targetEip already covers both
        // the taken and fall-through cases.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.ecx = newEcx;
        return icount;
    }


    /**
     * 4 + 7 = 11 bytes, the same length passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 4+7;
    }

    public int getX86Count()
    {
        // 2 + 1 = 3, matching icount in execute.
        return 2+1;
    }

    /**
     * Twelve entries parallel to getPositions; entry 10 holds 15103, the same immediate execute
     * passes as the jump offset.
     */
    public int[] getMicrocodes()
    {
        int[] array = new int[2+10];
        array[0] = 110;
        array[1] = 94;
        array[2] = 241;
        array[3] = 168;
        array[4] = 4;
        array[5] = 16;
        array[6] = 257;
        array[7] = 167;
        array[8] = 2;
        array[9] = 255;
        array[10] = 15103;
        array[11] = 422;
        return array;
    }

    /**
     * Entries 0-1 end at byte 2, entries 2-7 at byte 5, and entries 8-11 at byte 11, giving
     * instruction boundaries 2, 5 and 11.
     */
    public int[] getPositions()
    {
        int[] array = new int[12];
        array[0] = 0+2;
        array[1] = 0+2;
        array[2] = 0+5;
        array[3] = 0+5;
        array[4] = 0+5;
        array[5] = 0+5;
        array[6] = 0+5;
        array[7] = 0+5;
        array[8] = 2+9;
        array[9] = 2+9;
        array[10] = 2+9;
        array[11] = 2+9;
        return array;
    }

    /**
     * Prints toString and then one "index: value" line per microcode, so the first line after the
     * header reads "0: 110".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++) {
            sb.append(i).append(": ").append(array[i]).append('\n');
        }
        return sb.toString();
    }

}
