/*
 * Runs five 16-bit protected-mode x86 instructions, 15 bytes long, as one compiled block. The
 * instructions are a word load into AX from SS:[BP+10], DX minus DX, a load of BX and ES from
 * ES:[BX+28], a word compare of ES:[BX+70] against DX, and a jump taken on carry. execute keeps
 * every result in locals and writes the processor registers only at the end. Each step that can
 * fault has its own catch, which commits just the instructions already finished, moves EIP to the
 * start of the faulting instruction and passes the exception to the processor. The other methods
 * describe the same block: its byte length, instruction count, microcode list and the positions of
 * those microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_610778296 extends ProtectedModeTemplateBlock {

    /**
     * Returns 5, the block's instruction count, on every path, including each fault path.
     */
    public int execute(final Processor cpu) {
        int count = 5;

        // BP plus 10 is masked to 16 bits, so BP=0xFFFA gives offset 0x0004 rather than 0x10004.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int bpAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                cpu.ebp), 10));
        int axValue;
        // The first instruction can fault on this read, and nothing has been written to the
        // processor at that point.
        try {
            axValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, bpAddress);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    cpu.ebp), 10));
            // No instruction has completed, so EIP stays on the block's first instruction and no
            // register or flag changes.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        Segment extraSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        // EBX is read once here so that the new BX later merges into this same value, not into a
        // register that may have changed.
        int ebx = cpu.ebx;
        // The offset is BX plus 28 in ES; the reset call gives the base that BX is added to.
        int bxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 28));
        int bxValue;
        Segment newExtraSegment;
        try {
            // The offset word comes from bx+28 and the selector word from bx+30. The ES store is
            // given LDTR and GDTR, so a bad selector throws here, before BX or ES is changed.
            bxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(extraSegment, bxAddress);
            int esSelector = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(extraSegment,
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(bxAddress, 2));
            newExtraSegment = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr,
                    esSelector);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed before the fault
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue);
            // DX minus DX had completed before this fault, so its result and all six flags are
            // rebuilt and committed. EIP moves 5 bytes, to the start of the BX/ES load.
            int edx = cpu.edx;
            int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, subResult);
            int subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx);
            int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subOriginal));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // The compare must read through the newly loaded ES, not the one from the processor.
        Segment loadedExtraSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newExtraSegment);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, bxValue);
        // The compare address uses the new BX, plus 70 and masked to 16 bits.
        int compareAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEbx), 70));
        int memoryValue;
        try {
            memoryValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadedExtraSegment, compareAddress);
        } catch (ProcessorException e) {
            // The AX load, the subtraction and the BX/ES load have all completed, so ES and BX are
            // committed too. The flags still come from the subtraction because the compare has not
            // run. EIP moves 9 bytes, to the start of the compare.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue);
            int edx = cpu.edx;
            int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, subResult);
            int subOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx);
            int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(subResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(subResult, subOperand, subOriginal);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEbx), 70));
            cpu.es = newExtraSegment;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // On this path the subtraction's flags are never built, since the compare's flags replace
        // all six of them.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue);
        int edx = cpu.edx;
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx)));
        Segment codeSegment = cpu.cs;
        // The jump is the block's last instruction, so its fall-through address is the block end:
        // EIP plus 15.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        // The byte immediate is passed to the jump together with CS. That jump is the only call in
        // this stretch that can throw.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(116);
        int compareOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(newEdx);
        // The compare subtracts the new DX from the memory word and keeps only the flags; the
        // result is not stored.
        int compareResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memoryValue, compareOperand);
        // Carry is worked out before the jump because the jump decision needs it. The other flags
        // are derived only once the jump has succeeded or faulted.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(compareResult);
        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(codeSegment, nextEip, jumpOffset, carry);
        } catch (ProcessorException e) {
            // All four earlier instructions are complete, the compare included, so its flags are
            // committed. EIP moves 13 bytes, to the start of the jump.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, axValue);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(compareResult);
            int compareOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memoryValue);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(compareResult,
                    compareOperand, compareOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(compareResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(compareResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(compareResult,
                    compareOperand, compareOriginal);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newExtraSegment;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = faultEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return count;
        }

        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(compareResult);
        int compareOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memoryValue);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(compareResult,
                compareOperand, compareOriginal);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(compareResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(compareResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(compareResult,
                compareOperand, compareOriginal);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers are committed only here, after every call that can throw has passed. Moving
        // any of these writes above a try would leave partial state on a fault.
        cpu.es = newExtraSegment;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // targetEip is either the block end or the jump destination, whichever the carry flag
        // chose.
        cpu.eip = targetEip;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = eax;
        return count;
    }

    /**
     * Equals the EIP advance used for the fall-through in execute and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 15;
    }

    /**
     * Matches the count that execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * The 39 entries line up by index with getPositions, so the two arrays must change together in
     * length and order.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[39];

        ucodes[0] = 5;
        ucodes[1] = 7;
        ucodes[2] = 3;
        ucodes[3] = 10;
        ucodes[4] = 1;
        ucodes[5] = 9;
        ucodes[6] = 12;
        ucodes[7] = 0;
        ucodes[8] = 38;
        ucodes[9] = 108;
        ucodes[10] = 16;
        ucodes[11] = 42;
        ucodes[12] = 36;
        ucodes[13] = 59;
        ucodes[14] = 18;
        ucodes[15] = 3;
        ucodes[16] = 28;
        ucodes[17] = 1;
        ucodes[18] = 9;
        ucodes[19] = 3;
        ucodes[20] = 2;
        ucodes[21] = 52;
        ucodes[22] = 15;
        ucodes[23] = 85;
        ucodes[24] = 0;
        ucodes[25] = 59;
        ucodes[26] = 18;
        ucodes[27] = 3;
        ucodes[28] = 70;
        ucodes[29] = 1;
        ucodes[30] = 9;
        ucodes[31] = 108;
        ucodes[32] = 16;
        ucodes[33] = 36;
        ucodes[34] = 0;
        ucodes[35] = 2;
        ucodes[36] = 8;
        ucodes[37] = 116;
        ucodes[38] = 72;
        return ucodes;
    }

    /**
     * Each entry is the byte offset where the owning instruction ends: 3, 5, 9, 13 or 15 for the
     * five instructions. The start offsets 0, 5, 9 and 13 are the EIP advances used by the fault
     * handlers in execute.
     */
    public int[] getPositions() {
        int[] positions = new int[39];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 5;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        positions[24] = 9;
        positions[25] = 13;
        positions[26] = 13;
        positions[27] = 13;
        positions[28] = 13;
        positions[29] = 13;
        positions[30] = 13;
        positions[31] = 13;
        positions[32] = 13;
        positions[33] = 13;
        positions[34] = 13;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 15;
        positions[38] = 15;
        return positions;
    }

    /**
     * Lists the block's toString() followed by one "index: microcode" line per entry, from
     * getMicrocodes.
     */
    public String getDisplayString() {

        int[] ucodes = getMicrocodes();
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        for (int i=0; i<ucodes.length; i++)
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        return buffer.toString();
    }
}
