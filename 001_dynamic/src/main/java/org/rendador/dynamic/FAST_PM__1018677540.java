/*
 * Executes a three-instruction block that increments ESI, compares the new ESI with the immediate
 * 150 by subtraction, and chooses the next EIP with a carry-conditional jump of byte offset -66
 * from the block's end. Only the carry flag is computed before the jump, because it alone decides
 * the branch. The parity, auxiliary, zero, sign and overflow flags are derived afterwards from the
 * same difference, and then all six flags are written to the Processor. The normal path and the
 * exception path set the same flags and ESI, so a fault in the jump still leaves the compare's
 * effects visible.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1018677540 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {

        int endEip = 3;

        // These locals hold flag values until all of them are committed to the Processor together.
        boolean cflag, aflag, oflag, sflag, zflag, pflag;


        // The incremented value stays in rESI and is stored to cpu.esi only at the end or on a
        // fault.
        int rESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));

// Gather Secondary Variables 


        Segment currentCS = cpu.cs;

        int rEIP = cpu.eip;

        int eipDelta = 9;

        int rEIPEIPDelta = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(rEIP, eipDelta);

        // This is read as a signed byte offset for the jump below and is not part of the compare.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-66);

        int reg0ESI = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(rESI);

        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0ESI);

        // reg1 is the compare's second operand, and reg0ESI holds the incremented ESI as the
        // first.
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(150);

        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        int newRIP;
        try {
            // Adding 0 keeps the target relative to the end of all 9 bytes of the block.
            newRIP = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(currentCS, rEIPEIPDelta + 0, reg0, cflag);
        } catch (ProcessorException e) {
            int reg0reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0ESI, reg1);

            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1, reg1, reg2);

            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1, reg1, reg2);

            cpu.setOverflowFlag(oflag);

            cpu.setSignFlag(sflag);

            cpu.setZeroFlag(zflag);

            cpu.setAuxiliaryCarryFlag(aflag);

            cpu.setParityFlag(pflag);

            cpu.setCarryFlag(cflag);


            cpu.esi = rESI;

            // EIP moves to offset 7, where getPositions shows the compare ending and the jump
            // starting, before the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return endEip;
        }

        cpu.eip = newRIP;


        // The difference is computed only here, after the jump, and it feeds the five remaining
        // flags.
        int reg0reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0ESI, reg1);

        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1, reg1, reg2);

        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0reg1);

        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1, reg1, reg2);

        cpu.setOverflowFlag(oflag);

        cpu.setSignFlag(sflag);

        cpu.setZeroFlag(zflag);

        cpu.setAuxiliaryCarryFlag(aflag);

        cpu.setParityFlag(pflag);

        cpu.setCarryFlag(cflag);


        cpu.esi = rESI;

        return endEip;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        return new int[]{204, 54, 207, 170, 204, 168, 150, 16, 167, 2, 8, -66, 72, };
    }

    public int[] getPositions() {
        return new int[]{1, 1, 1, 1, 7, 7, 7, 7, 7, 9, 9, 9, 9, };
    }


    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] m = getMicrocodes();
        for (int i = 0; i < m.length; i++)
            builder.append(i).append(": ").append(m[i]).append('\n');

        return builder.toString();

    }
}
