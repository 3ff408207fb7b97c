/*
 * Runs a fixed three-instruction sequence on a Processor in one call: CX is incremented, 6 is
 * subtracted from EBP, and a branch step uses that subtraction's sign flag to choose the next eip.
 * Results stay in locals and are written to the processor only at the end. If the branch step
 * throws, the effects of the first two instructions are committed before control passes to the
 * processor's exception handler. The other methods describe the same block: byte length,
 * instruction count, microcodes and their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__62120451 extends ProtectedModeTemplateBlock {

    public int execute(Processor p) {
        // The length is 11; adding it to eip gives the fall-through address passed to the branch
        // step.
        int x86_length = getX86Length();
        int ecx = p.ecx;
        // Only p.ecx is read here, and the new value stays local until a commit point.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx)));
        int ebp = p.ebp;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        // Immediate 6 is the subtrahend, so an EBP of 0x10 becomes 0x0A.
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(6);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
        Segment seg0 = p.cs;
        int eip2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, x86_length);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20576);
        // The sign flag is computed early because the branch step needs it; the other five flags
        // wait until the branch has succeeded.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eip2, reg0_1, sflag);
        } catch (ProcessorException pe) {
            // Nothing has written p.ecx yet, so rebuilding CX from it gives the same value as at
            // the top; the handler then sees the state after the first two instructions.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(p.ecx, ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(p.ecx)));
            ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
            p.setOverflowFlag(oflag);
            p.setSignFlag(sflag);
            p.setZeroFlag(zflag);
            p.setAuxiliaryCarryFlag(aflag);
            p.setParityFlag(pflag);
            p.setCarryFlag(cflag);
            p.ebp = ebp;
            p.ecx = ecx;
            // point eip at the faulting jump instruction
            p.eip += 5;
            p.handleProtectedModeException(pe);
            // The fault path returns the same count as the normal path, matching getX86Count.
            return 3;
        }
        // reg2 comes from the original EBP value, and the carry, auxiliary and overflow flags
        // combine it with the result and the subtrahend.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1, reg2);
        p.setOverflowFlag(oflag);
        p.setSignFlag(sflag);
        p.setZeroFlag(zflag);
        p.setAuxiliaryCarryFlag(aflag);
        p.setParityFlag(pflag);
        p.setCarryFlag(cflag);
        // Registers are written only here, after every step that can throw has passed.
        p.eip = eip;
        p.ebp = ebp;
        p.ecx = ecx;
        return 3;
    }

    public int getX86Length() {
        // Equals the last entry of getPositions.
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        // Indexes line up with getPositions; entry 6 repeats the subtrahend 6 and entry 12 the
        // branch immediate 20576.
        int[] ucodes = new int[14];
        ucodes[0] = 30;
        ucodes[1] = 54;
        ucodes[2] = 29;
        ucodes[3] = 56;
        ucodes[4] = 241;
        ucodes[5] = 168;
        ucodes[6] = 6;
        ucodes[7] = 16;
        ucodes[8] = 257;
        ucodes[9] = 167;
        ucodes[10] = 2;
        ucodes[11] = 255;
        ucodes[12] = 20576;
        ucodes[13] = 422;
        return ucodes;
    }

    public int[] getPositions() {
        // Offsets are 2 for entries 0-3, 5 for 4-9 and 11 for 10-13; the 5 matches the eip
        // adjustment in the branch-fault path.
        int[] positions = new int[14];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        return positions;
    }

    public String getDisplayString() {
        // Prints toString, then each microcode with its index, one per line.
        final StringBuilder str = new StringBuilder();
        str.append(this.toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            str.append(i).append(": ").append(mcodes[i]).append('\n');
        return str.toString();
    }
}
