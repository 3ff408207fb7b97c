/*
 * Runs a three-instruction protected-mode block: an OR of AH with 1, a subtraction of 4 from EBP,
 * and a relative jump taken when the subtraction's sign is clear. The new EAX and EBP, the jump
 * target and the flags are kept in locals. They are written to the Processor only on exit, either
 * after the jump succeeds or inside the handler for a fault raised by the jump. Only the
 * subtraction's flags are computed; it sets all six flags written here, so the OR's flag results
 * would be replaced anyway. The descriptive methods give 12 bytes, 3 instructions and 16
 * microcodes mapped to offsets 3, 6 and 12.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1033279509 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1033279509 ()
    {
    }

    public int execute(Processor cpu)
    {
        int reg0;
        int data0;
        int lcpuflags;
        boolean sflag;
        boolean zflag;
        boolean cflag;
        boolean pflag;
        boolean increment;
        boolean overflow;

        // lcpuflags stays 3 and is returned on both exits.
        lcpuflags = 3;
        /* loadAH */
        int eax = cpu.eax;
        // eax keeps the original register so the store helper can build newEAX from it with only
        // the AH part taken from the OR result.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);

        /* loadIB */
        int data1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);

        /* orReg8 */
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(reg0, data1);

        /* storeAH */
        int newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);

        /* loadEBP */
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);

        /* loadID */
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);

        /* subReg32 */
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate);

        /* storeEBP */
        int newEBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);

        /* checkCS */
        Segment seg0 = cpu.cs;

        /* updateEIP */
        int x86EIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);

        /* loadID */
        data0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20769);


        /* calcSF32 */
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        // sflag comes from the EBP subtraction result, so the jump depends on that alone. Example:
        // with EBP = 2, the SUB helper gives 2 - 4 = -2, whose top bit is set. sflag is then true,
        // so for JNS the displacement 20769 is not applied and x86EIP stays at the address 12
        // bytes past the block start.
        try {
            /* jnsID */
            x86EIP = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, x86EIP, data0, sflag);
        } catch (ProcessorException e) {
            /* loadAH */
            data0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);

            /* loadIB */
            data1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);

            /* orReg8 */
            data0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(data0, data1);

            /* storeAH */
            newEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, data0);

            /* storeEBP */
            newEBP = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0);

            /* calcCF32 */
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
            // reg2 is derived from the original EBP, not from the result, and CF pairs it with the
            // immediate 4. With EBP = 2, 2 minus 4 needs a borrow, which is the carry case for a
            // subtraction.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);

            /* calcPF32 */
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

            /* calcAF32 */
            increment = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, immediate, reg2);

            /* calcZF32 */
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

            /* calcOF32 */
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, immediate, reg2);

            // A jump fault comes after the OR and SUB have finished, so their results are
            // recomputed into newEAX and newEBP and the flags are written. EIP then advances by 6,
            // the end of the second instruction in getPositions, before the CPU handles the
            // exception.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(increment);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);

            /* newEBP */
            cpu.ebp = newEBP;

            /* newAX */
            cpu.eax = newEAX;

            /* updateEIP */
            cpu.eip += 6;

            cpu.handleProtectedModeException(e);
            return lcpuflags;
        }

        /* calcCF32 */
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
        // Same flag derivation as on the fault path, reached only when the jump helper returned
        // normally.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);

        /* calcPF32 */
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

        /* calcAF32 */
        increment = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, immediate, reg2);

        /* calcZF32 */
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);

        /* calcOF32 */
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, immediate, reg2);

        // Commit order on success is the six flags, then EIP from the jump helper, then EBP and
        // EAX; on this path the Processor has only been read up to here.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(increment);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        /* newEIP */
        cpu.eip = x86EIP;

        /* newEBP */
        cpu.ebp = newEBP;

        /* newAX */
        cpu.eax = newEAX;
        return lcpuflags;
    }

    /**
     * Total bytes of the three instructions; execute passes the same 12 to the EIP update helper.
     */
    public int getX86Length()
    {
        return 12;
    }

    /**
     * Instruction count, matching the three distinct offsets 3, 6 and 12 in getPositions.
     */
    public int getX86Count()
    {
        return 3;
    }

    /**
     * Sixteen entries in execution order. Entries 2, 8 and 14 repeat the immediates 1, 4 and 20769
     * that execute loads for the OR, the SUB and the jump.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[16];
        microcodes[0] = 46;
        microcodes[1] = 26;
        microcodes[2] = 1;
        microcodes[3] = 84;
        microcodes[4] = 60;
        microcodes[5] = 39;
        microcodes[6] = 241;
        microcodes[7] = 168;
        microcodes[8] = 4;
        microcodes[9] = 16;
        microcodes[10] = 257;
        microcodes[11] = 167;
        microcodes[12] = 2;
        microcodes[13] = 255;
        microcodes[14] = 20769;
        microcodes[15] = 422;
        return microcodes;
    }

    /**
     * Entries 0 to 5 end at offset 3 (the OR), 6 to 11 at offset 6 (the SUB), and 12 to 15 at
     * offset 12 (the jump). The fault path's EIP advance of 6 matches the second group.
     */
    public int[] getPositions()
    {
        int positions[] = new int[16];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        return positions;
    }

    /**
     * Builds the toString() header followed by one "index: value" line per microcode, 16 lines in
     * all.
     */
    public String getDisplayString()
    {
        StringBuilder display = new StringBuilder();
        display.append(toString()).append('\n');
        int microcodes[] = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            display.append(i).append(": ").append(microcodes[i]).append('\n');

        return display.toString();
    }
}
