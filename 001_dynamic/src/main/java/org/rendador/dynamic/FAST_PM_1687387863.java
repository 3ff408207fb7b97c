/*
 * Runs four x86 instructions in one call against a Processor. It rewrites AH with an AND and then
 * an OR, subtracts 4 from EBP, and takes a jump that depends on the sign flag. execute keeps every
 * intermediate value in locals and writes them back to cpu only after the jump target is resolved.
 * The getters describe the same sequence as microcodes, byte positions, instruction count and byte
 * length, so they must stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687387863 extends ProtectedModeTemplateBlock {
    public FAST_PM_1687387863() {
        super();
    }

    /**
     * Both paths return 4, the same count that getX86Count reports.
     */
    public int execute(Processor cpu) {
        int eipOffset = 4;
        int eax = cpu.eax;
        // AH is masked with -7 and then ORed with 2. For an AH of 6, 6 & -7 gives 0, and 0 | 2
        // gives 2, which goes back into AH of a local copy of EAX.
        int ahValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        int andMask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ahValue, andMask);
        int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, andResult);
        // AH is reloaded from maskedEax, not eax, so the OR sees the AND result.
        int maskedAh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax);
        int orMask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        int orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(maskedAh, orMask);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax, orResult);
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // EBP minus 4; for example 0x10 gives 0x0C. Every SUB flag below is derived from this
        // difference.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subtrahend);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // The 15 matches getX86Length, the number of bytes the whole block covers.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7925);
        // The sign flag is computed before the jump because the jump step reads it.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException p) {
            // On a fault, EAX, EBP and all six SUB flags are committed with the same values as the
            // normal path, but EIP is not set to newEip.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int borrowSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrowSource, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, borrowSource);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, borrowSource));
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.ebp = faultEbp;
            cpu.eax = faultEax;
            // point eip at the faulting jump instruction
            cpu.eip += 9;
            cpu.handleProtectedModeException(p);
            return eipOffset;
        }
        // borrowSource holds the original EBP, which the carry, auxiliary-carry and overflow
        // helpers compare with the subtrahend.
        int borrowSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrowSource, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, borrowSource);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, borrowSource));
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // Writes to cpu come last, so nothing in cpu changes unless the jump call returned.
        cpu.eip = newEip;
        cpu.ebp = newEbp;
        cpu.eax = newEax;
        return eipOffset;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * The entries track execute: -0x0007, 0x0002 and 0x0004 are the AND, OR and SUB immediates,
     * and 0x1ef5 equals 7925, the jump offset. A changed immediate must be changed in both places.
     */
    public int[] getMicrocodes() {
        return new int[]{0x002e, 0x001a, -0x0007, 0x0039, 0x003c, 0x0027, 0x002e, 0x001a, 0x0002, 0x0054, 0x003c, 0x0027, 0x00f1, 0x00a8, 0x0004, 0x0010, 0x0101, 0x00a7, 0x0002, 0x00ff, 0x1ef5, 0x01a6};
    }

    /**
     * Gives one entry per microcode: the byte offset where its x86 instruction ends (3, 6, 9 or
     * 15). The last offset equals getX86Length.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15};
    }

    /**
     * Produces toString() followed by one line per microcode, with its index and decimal value,
     * e.g. "0: 46".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
