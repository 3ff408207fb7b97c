/*
 * Runs the same four-instruction sequence as its sibling block, and differs only in the jump
 * immediate, 9277. AH is ANDed with -7 and then ORed with 2, EBP is reduced by 4, and a jump tests
 * the sign of that result. All new register and flag values stay local until the jump resolves
 * through cs. If the jump raises a ProcessorException, the state up to the jump is committed and
 * the exception goes to the processor. The getters must describe exactly these steps.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1687429775 extends ProtectedModeTemplateBlock {
    public FAST_PM_1687429775() {
        super();
    }

    /**
     * The returned 4 equals getX86Count on both the normal and the fault path.
     */
    public int execute(Processor cpu) {
        int eipOffset = 4;
        int eax = cpu.eax;
        int ahValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        int andMask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ahValue, andMask);
        int maskedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, andResult);
        int maskedAh = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(maskedEax);
        int orMask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        // Example: a masked AH of 0 ORed with 2 gives 2, and STORE0_AH writes that back into the
        // EAX copy.
        int orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(maskedAh, orMask);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(maskedEax, orResult);
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // For an EBP of 0x20 this yields 0x1C. The sign, zero, parity and other flags all come
        // from it.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subtrahend);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        Segment cs = cpu.cs;
        // The byte length 15 here must match getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(9277);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Only this call sits inside the try, so the catch covers faults from resolving the
            // jump alone.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, signFlag);
        } catch (ProcessorException p) {
            // The fault path recomputes the same EAX and EBP values as newEax and newEbp. It
            // commits them and the SUB flags, but leaves EIP at the jump.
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
            // The handler runs after the registers and flags are written, so it sees the state at
            // the jump.
            cpu.handleProtectedModeException(p);
            return eipOffset;
        }
        // Flags are derived only once the jump has returned. The original EBP serves as
        // borrowSource for the carry, auxiliary-carry and overflow results.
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
        // EIP takes the resolved target, either the fall-through address or the jump target.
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
     * 0x243d equals 9277, the jump offset, and -0x0007, 0x0002 and 0x0004 repeat the other
     * immediates. Keep these matched to execute.
     */
    public int[] getMicrocodes() {
        return new int[]{0x002e, 0x001a, -0x0007, 0x0039, 0x003c, 0x0027, 0x002e, 0x001a, 0x0002, 0x0054, 0x003c, 0x0027, 0x00f1, 0x00a8, 0x0004, 0x0010, 0x0101, 0x00a7, 0x0002, 0x00ff, 0x243d, 0x01a6};
    }

    /**
     * Each position pairs with one microcode and marks the byte end (3, 6, 9 or 15) of its
     * instruction.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 15, 15, 15, 15};
    }

    /**
     * Prints toString() and then each microcode as "index: decimal value", one per line.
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
