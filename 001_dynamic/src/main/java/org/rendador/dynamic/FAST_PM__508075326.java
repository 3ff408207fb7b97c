/*
 * Runs a fixed three-instruction protected-mode block as one step: a PUSH of ECX, an SHR of ECX by
 * the immediate 2, and a JZ whose target is built from the next EIP, the immediate 58 and the
 * SHR's zero flag. execute runs the PUSH write first, then computes the SHR result and its zero
 * flag outside any try so they can feed the jump helper, the second step that can fault. Registers
 * and flags reach cpu only after both faulting steps pass. The getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__508075326 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, matching getX86Count. SS and ECX are read once before any step.
     */
    public int execute(Processor cpu)
    {
        Segment tempSegment = cpu.ss;
        int ecx = cpu.ecx;
        int reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int offset;
        offset = cpu.esp;
        // The PUSH write is the first step that can fault. Nothing is committed yet, so EIP stays
        // at the block start and no state changes.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSegment, reg0, offset);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        int source1;
        source1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int source2;
        source2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(source1, source2);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
        int pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSegment, offset);
        Segment tempCS = cpu.cs;
        // 6 is the block length, so nextEip is the address after the JZ, which is passed to the
        // jump helper along with the offset 58.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(58);
        int shiftCount;
        // the jump is decided by the zero flag of the SHR result
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), result, shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(source2));
        int jumpEip;
        try {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(tempCS, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // the JZ faulted: commit the PUSH and the SHR, then report the fault at the JZ
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSegment, offset);
            int faultShiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(source1);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), faultShiftSource, shiftCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), result, shiftCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), result, shiftCount);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), faultShiftSource, shiftCount));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            // 4 is the offset after the PUSH and SHR in getPositions, so the fault is reported at
            // the JZ.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Success path: the flags are set first, then EIP takes the jump helper's result and ESP
        // and ECX get the PUSH and SHR results.
        int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(source1);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), shiftSource, shiftCount);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), result, shiftCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), result, shiftCount);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCount));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = jumpEip;
        cpu.esp = pushEsp;
        cpu.ecx = newEcx;
        return 3;

    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        int[] rv = new int[12];
        rv[0] = 203;
        rv[1] = 514;
        rv[2] = 203;
        rv[3] = 26;
        rv[4] = 2;
        rv[5] = 96;
        rv[6] = 205;
        rv[7] = 210;
        rv[8] = 2;
        rv[9] = 8;
        rv[10] = 58;
        rv[11] = 45;
        return rv;
    }

    /**
     * Parallel to getMicrocodes. The offsets 1, 4 and 6 give instruction lengths 1, 3 and 2, which
     * total getX86Length's 6.
     */
    public int[] getPositions()
    {
        int[] rv = new int[12];
        rv[0] = 1;
        rv[1] = 1;
        rv[2] = 4;
        rv[3] = 4;
        rv[4] = 4;
        rv[5] = 4;
        rv[6] = 4;
        rv[7] = 4;
        rv[8] = 6;
        rv[9] = 6;
        rv[10] = 6;
        rv[11] = 6;
        return rv;
    }

    /**
     * One toString header line, then one "index: code" line for each of the 12 microcodes.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
