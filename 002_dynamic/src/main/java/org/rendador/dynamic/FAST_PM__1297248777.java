/*
 * Runs a fixed three-instruction protected-mode sequence as one compiled block. It loads eax from
 * the absolute address ds:2036576, compares the dword at ds:2033792+4*eax with zero, and takes a
 * short conditional jump when it is zero. execute keeps eax and the flags in locals and writes
 * them to the Processor only at the end, or in the handler of the step that faults, so a fault
 * leaves exactly the effects of the instructions that finished. The other four methods describe
 * the same block: 15 bytes, three instructions, and two parallel 20-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1297248777 extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the block's x86 code; execute adds the same 15 to eip for the address after
     * it.
     */
    public int getX86Length()
    {
        return 15;
    }

    /**
     * Instruction count of the block, equal to the 3 that execute returns on every path.
     */
    public int getX86Count()
    {
        return 3;
    }

    // Loads eax from [ds:2036576], reads the dword at [ds:2033792+4*eax] and jumps if it is zero.
    public int execute(Processor cpu)
    {
        Segment dsRegister = cpu.ds;
        // Both memory operands use DS, and dsRegister is read once and passed to each segment
        // load.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsRegister);
        int pointerOffset = 2036576;
        // The base argument is 0, so the address is just the absolute offset 2036576.
        int pointerAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, pointerOffset);
        int pointerLoad;
        try {
            pointerLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, pointerAddress);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, pointerOffset);
            // The first instruction faulted, so eip stays at the block start and nothing else has
            // changed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int pointerValue = pointerLoad;
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsRegister);
        int tableBase = 2033792;
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointerValue);
        int baseAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tableBase);
        // Scaled index: the table base plus four times eax, so eax 3 gives 2033792 + 12 = 2033804.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(baseAddress, newEax);
        int tableLoad;
        try {
            tableLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), tableBase), newEax);
            cpu.eax = newEax;
            // eax from the completed first instruction is written, and eip moves 5 bytes to the
            // faulting compare.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int tableEntry = tableLoad;
        Segment codeSegment = cpu.cs;
        // eip plus 15 is the address after the block. The offset 7 is a byte immediate, matched by
        // the 8-bit jz helper below.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting 0 from the table dword leaves it unchanged, so the zero flag is set only for
        // a 0 entry; an entry of 9 gives 9 and no jump.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tableEntry, compareValue);
        boolean zeroResult = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean zeroFlag = zeroResult;
        int targetEip;
        try {
            // This helper is given CS and can raise ProcessorException; the handler below commits
            // the compare first.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(codeSegment, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException pe) {
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableEntry);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, compareValue);
            boolean parityResult = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean parityFlag = parityResult;
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
            boolean signResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean signFlag = signResult;
            boolean overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
            boolean overflowFlag = overflowResult;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.eax = newEax;
            // The compare completed, so the six flags and eax are written before eip moves 13
            // bytes to the faulting jump.
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return 3;
        }
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tableEntry);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, compareValue);
        boolean parityResult = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean parityFlag = parityResult;
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
        boolean signResult = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean signFlag = signResult;
        boolean overflowResult = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, subOperand);
        boolean overflowFlag = overflowResult;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // Normal completion: the flags are written in the same order as the fault path, then eip
        // takes the jump helper's result and eax its loaded value.
        cpu.eip = targetEip;
        cpu.eax = newEax;
        return 3;
    }

    /**
     * Parallel to getMicrocodes, with 20 entries each; its values 5, 13 and 15 match the handlers'
     * eip offsets and the block length.
     */
    public int[] getPositions()
    {
        return new int[] {
            5, 5, 5, 5, 5, 5, 13, 13, 13, 13,
            13, 13, 13, 13, 13, 13, 15, 15, 15, 15 };
    }

    /**
     * Microcodes for the block, read index by index alongside getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            14, 229, 4960, 169, 155, 0, 14, 229, 2176, 327,
            169, 168, 0, 16, 167, 0, 2, 8, 7, 45 };
    }

}
