/*
 * Runs a fixed pair of guest instructions as one compiled protected-mode block. It reads a byte
 * from the stack segment at ebp plus 20, masked by ADDR_MASK16, and compares it with the immediate
 * 0. It then jumps conditionally by the immediate 55 when the zero flag from that compare is set.
 * execute holds results in locals and commits flags and eip only at the end: a fault on the read
 * leaves eip at the block start, while a fault resolving the jump commits the compare flags and
 * sets eip 4 bytes in. The remaining methods report length, instruction count, microcodes with
 * offsets, and a dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1889188846 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int newEip;

        int ebp, eip, temp, operand, result, value, original,
        newEip2;
        boolean carry, overflow, sign, zero, auxiliary, parity;

        Segment seg = processor.ss;
        // Later reads go through the segment this helper returns rather than processor.ss
        // directly.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg);
        temp = 0;
        ebp = processor.ebp;
        // The address is built from 0 in three steps: add ebp, add the 8-bit displacement 20, then
        // ADDR_MASK16. The mask comes last so the displacement falls inside it.
        temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(temp, ebp);
        operand = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(temp, 20);
        temp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(operand);
        try {
            // First of two calls that can throw; the compare and jump are evaluated only once the
            // byte is loaded.
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg, temp);
        } catch(ProcessorException e) {
            // Recomputes the same address as above and discards it; no flags or registers change
            // on this path.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, processor.ebp), 20));
            // eip stays at offset 0, the block start, since the faulting read belongs to the first
            // instruction.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 2;
        }
        seg = processor.cs;
        eip = processor.eip;
        // newEip is the address past all 6 bytes; JZ receives it together with the displacement 55
        // held in temp.
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        temp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(55);
        operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // operand is the immediate 0; result, operand and the original value feed the O8 flag
        // helpers below.
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, operand);

        // Zero is the only flag computed before the jump, because JZ needs it to choose between
        // newEip and the displaced target.
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(result);
        try {
            // Can throw, but the memory read has already completed, so the fault path still
            // commits all six compare flags.
            newEip2 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg, newEip, temp, zero);
        } catch(ProcessorException e) {
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
            original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, original);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, original);

            //reset memory for next use
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            // 4 is the offset getPositions gives the first eleven microcodes, which leaves eip at
            // the jump instruction.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 2;
        }

        carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(result);
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(result);
        original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, original);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(result);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(result, operand, original);

        //reset memory for next use
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip takes whatever JZ returned, taken target or newEip; no register other than flags and
        // eip is changed.
        processor.eip = newEip2;
        return 2;
    }
    public int getX86Length() { return 6; }
    public int getX86Count() { return 2; }

    /**
     * Entries 3 and 13 carry the immediates 20 and 55 used in execute.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[15];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = 20;
        microcodes[4] = 1;
        microcodes[5] = 22;
        microcodes[6] = 26;
        microcodes[7] = 0;
        microcodes[8] = 16;
        microcodes[9] = 44;
        microcodes[10] = 0;
        microcodes[11] = 2;
        microcodes[12] = 8;
        microcodes[13] = 55;
        microcodes[14] = 45;
        return microcodes;
    }

    /**
     * Index-aligned with getMicrocodes: the first eleven entries end at offset 4, the last four at
     * 6.
     */
    public int[] getPositions() {
        int[] offsets = new int[15];
        offsets[0] = 4;
        offsets[1] = 4;
        offsets[2] = 4;
        offsets[3] = 4;
        offsets[4] = 4;
        offsets[5] = 4;
        offsets[6] = 4;
        offsets[7] = 4;
        offsets[8] = 4;
        offsets[9] = 4;
        offsets[10] = 4;
        offsets[11] = 6;
        offsets[12] = 6;
        offsets[13] = 6;
        offsets[14] = 6;
        return offsets;
    }

    /**
     * Same layout as the other dump: toString, then lines such as 0: 5 and 1: 7, one per
     * microcode.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        return sb.toString();
    }
}
