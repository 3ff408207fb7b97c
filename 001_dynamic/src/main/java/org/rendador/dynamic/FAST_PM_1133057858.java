/*
 * Runs a fixed block of three instructions against a Processor: a POP into eax, a subtraction of
 * 0x13 from ebp, and a JNS to an immediate target. Each step goes through
 * ProtectedModeUCodeStaticMethods helpers. Results are kept in locals and copied into cpu only
 * after every helper that can throw has returned, so a ProcessorException leaves cpu as it was
 * before the faulting instruction. The getters describe the same block: 10 bytes long and 3
 * instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1133057858 extends ProtectedModeTemplateBlock {

    /**
     * Returns 3 on every path, fault or not, which is the same as getX86Count.
     */
    public int execute(Processor cpu) {
        int instruction_complete = 3;

        Segment segment = cpu.ss;
        int offset = cpu.esp;
        int reg0; // reg0

        // If the stack read throws, nothing has been written to cpu yet. eip is left where it was
        // (adding 0), and the fault is handed to the processor.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
        } catch (ProcessorException e) {
            cpu.eip += 0x00000000;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        // These values stay in locals here. That lets the catch around the jump still commit the
        // first two instructions without touching registers early.
        int dest0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0); // eax
        // The new esp comes from a second POP helper call on the original offset, not from the
        // value that was read.
        int dest1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset)); // esp
        int op0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp); // ebp
        int src0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00000013);
        // ebp minus the immediate 0x13; result also feeds every SUB flag helper below.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(op0, src0);
        int dest2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result); // ebp

        Segment codeSegment = cpu.cs;
        // Fall-through address, taken from eip and the block length 10 (the same value
        // getX86Length returns).
        int src1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x0000000a);

        int reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0000426e);
        // Only the sign flag is computed before the jump, because the JNS helper needs it to
        // choose between src1 and the 0x426e target.
        boolean flag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result); // sf

        int dest3; // eip
        try {
            dest3 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(codeSegment, src1, reg1, flag0);
        } catch (ProcessorException e) {
            dest0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            dest1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset));
            dest2 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(result);
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(op0);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, src0);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, src0, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, src0, reg2)); // Add OF for DST1 SUB SRC1 ==> OF
            cpu.setSignFlag(flag0); // Copy SF from DST1 ==> SF
            cpu.setZeroFlag(zero); // Add ZF for DST1 SUB SRC1 ==> ZF
            cpu.setAuxiliaryCarryFlag(auxiliary); // Add AF for DST1 SUB SRC1 ==> AF
            cpu.setParityFlag(parity); // Add PF for DST1 SUB SRC1 ==> PF
            cpu.setCarryFlag(carry); // Add CF for DST1 SUB SRC1 ==> CF

            cpu.ebp = dest2;
            cpu.esp = dest1;
            cpu.eax = dest0;

            cpu.eip += 0x00000004;
            cpu.handleProtectedModeException(e);
            return instruction_complete;
        }

        // Reached only when the jump did not throw; the remaining SUB flags are derived from op0,
        // src0 and result.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(op0);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, src0);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, src0, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);

        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, src0, reg2)); // Add OF for DST1 SUB SRC1 ==> OF
        cpu.setSignFlag(flag0); // Copy SF from DST1 ==> SF
        cpu.setZeroFlag(zero); // Add ZF for DST1 SUB SRC1 ==> ZF
        cpu.setAuxiliaryCarryFlag(auxiliary);// Add AF for DST1 SUB SRC1 ==> AF
        cpu.setParityFlag(parity); // Add PF for DST1 SUB SRC1 ==> PF
        cpu.setCarryFlag(carry); // Add CF for DST1 SUB SRC1 ==> CF

        // Every register and flag is committed together here, after the last helper that can
        // throw.
        cpu.eip = dest3;
        cpu.ebp = dest2;
        cpu.esp = dest1;
        cpu.eax = dest0;

        return instruction_complete;
    }

    /**
     * Equals the last value in getPositions (0x0a).
     */
    public int getX86Length() {
        return 0x0000000a;
    }

    public int getX86Count() {
        return 0x00000003;
    }

    /**
     * Thirteen entries, paired by index with the thirteen entries of getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[]{
                    0x00000204,
                    0x0000009b,
                    0x0000000a,
                    0x000000f1,
                    0x000000a8,
                    0x00000013,
                    0x00000010,
                    0x00000101,
                    0x000000a7,
                    0x00000002,
                    0x000000ff,
                    0x0000426e,
                    0x000001a6,
                };

        return codes;
    }

    /**
     * Three groups (1, 4 and 10) match the three instructions. The catch offsets in execute, 0 and
     * 4, correspond to the block start and to the first two groups' end.
     */
    public int[] getPositions() {
        int[] codes = new int[]{
                    0x00000001,
                    0x00000001,
                    0x00000001,
                    0x00000004,
                    0x00000004,
                    0x00000004,
                    0x00000004,
                    0x00000004,
                    0x00000004,
                    0x0000000a,
                    0x0000000a,
                    0x0000000a,
                    0x0000000a,
                };

        return codes;
    }

    /**
     * append(int) writes decimal, so the first line after toString() reads "0: 516" for 0x204.
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buffer.append(i).append(": ").append(codes[i]).append('\n');

        return buffer.toString();
    }
}
