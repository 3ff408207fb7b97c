/*
 * Runs three guest instructions, sixteen bytes long, as one protected-mode block. It loads a dword
 * from a fixed DS address into EDX, uses EDX to index a table of dwords in DS, subtracts zero from
 * the loaded entry to set flags, and branches when the entry is zero. Results stay in locals until
 * the end. Each catch block commits only what the instructions before the faulting one produced,
 * and advances eip by their byte lengths. The getters return constants describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2088547942 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on every path, whether or not a fault occurs.
     */
    public int execute(Processor processor) {
        int x86Count = 3;

        Segment ds = processor.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036580);
        int index;
        try {
            // If this first load faults, no register has changed and eip stays on the first
            // instruction.
            index = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036580);
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792);
        // EDX takes the loaded index before the table read, so a fault in that read still commits
        // it.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(index);
        // table entry address: base + 4 * edx
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(tableBase, newEdx);
        int entry;
        try {
            // Worked case: an index of 3 reads the entry 12 bytes past tableBase.
            entry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2033792), newEdx);
            processor.edx = newEdx;
            // eip + 6 skips only the completed first instruction, leaving eip on the table load.
            processor.eip += 6;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment cs = processor.cs;
        // Fall-through is eip + 16, the whole block. The immediate 12 is passed to the jump
        // together with the zero flag.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(12);
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // The difference only feeds the flags, and entry is never written to a register. Worked
        // case: entry 0 gives difference 0 and a set zero flag, so the branch is taken. Entry 5
        // gives 5, and execution falls through to eip + 16.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(entry, operand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException pe) {
            // A fault in the jump still commits the comparison flags and EDX, and eip + 14 points
            // at the jump.
            int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(entry);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = newEdx;
            processor.eip += 14;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // Carry, auxiliary carry and overflow need the operand before subtraction as well as the
        // difference, so it is recovered here from entry.
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(entry);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original, operand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, original);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On success only the flags, eip and EDX change. No other register is written.
        processor.eip = targetEip;
        processor.edx = newEdx;
        return x86Count;
    }

    /**
     * Byte length matching the eip + 16 fall-through used in execute.
     */
    public int getX86Length() {
        return 16;
    }

    public int getX86Count() {
        return 3;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[]{0x0e, 0xe5, 0x1364, 0xa9, 0xd1, 0x00, 0x0e, 0xe5, 0x880, 0x149, 0xa9, 0xa8, 0x00, 0x10, 0xa7, 0x00, 0x02, 0x08, 0x0c, 0x2d};
        return codes;
    }

    public int[] getPositions() {
        int[] codes = new int[]{0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x0e, 0x10, 0x10, 0x10, 0x10};
        return codes;
    }
}
