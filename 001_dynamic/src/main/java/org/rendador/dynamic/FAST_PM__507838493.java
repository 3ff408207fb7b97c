/*
 * Runs a fixed three-instruction protected-mode block as one step: a PUSH of ECX, an SHR of ECX by
 * the immediate 2, and a CALL whose target is built from the next EIP and the immediate 27.
 * execute reads CPU state into locals and runs both steps that can throw ProcessorException first.
 * It writes registers and flags back to cpu only after both succeed, so each fault path commits
 * only the instructions finished before it. The getters describe the same block, and execute's EIP
 * arithmetic matches their length and position values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__507838493 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, the same value getX86Count reports. SS and ECX are read once, so
     * every step sees their values from before the block.
     */
    public int execute(Processor cpu)
    {
        Segment tempSegment = cpu.ss;
        int ecx = cpu.ecx;
        int reg0;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int offset;
        offset = cpu.esp;
        // The PUSH write is the first step that can fault. Nothing is committed yet, so the
        // handler leaves EIP at the block start (the += 0) and changes no register or flag.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSegment, reg0, offset);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // pushEsp is computed only after the write succeeds, and it is the base for the CALL's own
        // stack write and stack update.
        int pushEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSegment, offset);
        // 9 is the whole block's length, so nextEip is the address right after the CALL.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int source1;
        int source2;
        int result;
        int newEcx;
        int callEsp;
        int callEip;
        // The SHR steps are assigned inside this try, so Java does not treat them as assigned in
        // the catch, and the catch recomputes them from ecx and the immediate 2.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSegment, pushEsp, nextEip);
            source1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            source2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
            result = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(source1, source2);
            newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result);
            callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSegment, pushEsp);
            callEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(27));
        } catch (ProcessorException e) {
            // the CALL faulted: commit the PUSH and the SHR, then report the fault at the CALL
            int faultSource1;
            faultSource1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
            int faultSource2;
            faultSource2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
            int faultResult = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(faultSource1, faultSource2);
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(faultResult);
            int faultShiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(faultSource1);
            int faultShiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(faultSource2);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), faultShiftSource, faultShiftCount);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), faultResult, faultShiftCount);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), faultResult, faultShiftCount);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), faultResult, faultShiftCount);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), faultShiftSource, faultShiftCount));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = pushEsp;
            cpu.ecx = faultEcx;
            // 4 is the offset after the PUSH and SHR in getPositions, so the fault is reported at
            // the CALL with both earlier instructions committed.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Flags are derived only on the success path, from the source and count saved in the try,
        // and they are set before any register write.
        int shiftSource = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(source1);
        int shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(source2);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), shiftSource, shiftCount);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), result, shiftCount);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), result, shiftCount);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), result, shiftCount);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), shiftSource, shiftCount));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // cpu.eip takes the CALL target, not nextEip.
        cpu.eip = callEip;
        cpu.esp = callEsp;
        cpu.ecx = newEcx;
        return 3;

    }

    public int getX86Length()
    {
        return 9;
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
        rv[9] = 255;
        rv[10] = 27;
        rv[11] = 472;
        return rv;
    }

    /**
     * Parallel to getMicrocodes index by index. The offsets 1, 4 and 9 give instruction lengths 1,
     * 3 and 5, which total getX86Length. Offset 4 is also the EIP step execute uses when the CALL
     * faults.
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
        rv[8] = 9;
        rv[9] = 9;
        rv[10] = 9;
        rv[11] = 9;
        return rv;
    }

    /**
     * One header line from toString, then one "index: code" line per microcode, 13 lines for these
     * 12 entries.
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
