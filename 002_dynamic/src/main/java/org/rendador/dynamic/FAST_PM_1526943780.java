/*
 * Runs a 32-bit compare of EDI against a dword read from DS at a fixed displacement, followed by a
 * conditional short jump with offset 20 whose condition reads carry and zero. The compare writes
 * no register; only the six arithmetic flags and EIP change. Carry and zero are computed before
 * the jump because it needs them, while parity, auxiliary carry, sign and overflow are computed
 * afterwards, once on the success path and once on the jump's fault path, so the compare's flags
 * are committed whether or not the jump faults. A fault reading the memory operand commits
 * nothing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1526943780 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned unchanged on every exit, faulting ones too.
        int x86Count = 2;
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2065156);
        int operand;
        try {
            operand = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(loadSegment,
                    loadAddress);
        } catch (ProcessorException e)
        {
            // fault in the compare's memory operand: nothing committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065156);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                8);
        // The jump offset is relative to nextEip, the address just past the 8-byte block.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        int ediValue;
        int subtrahendBase;
        boolean carryFlag;
        // Carry comes from subtrahendBase, derived from EDI, and the memory operand; zero and the
        // later flags come from the difference computed from EDI and the operand.
        boolean carry = carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                subtrahendBase = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(
                        ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)),
                operand);
        int difference;
        boolean zeroFlag;
        boolean zero = zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(
                difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediValue,
                        operand));
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNA_O8_cs_eip_reg0_cflag_zflag(cs,
                    nextEip, jumpOffset, carry, zero);
        } catch (ProcessorException e)
        {
            // fault in the jump: commit the compare's flags first
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            // Auxiliary carry and overflow need the difference, the operand and subtrahendBase
            // together, which is why all three stay live after the jump.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    operand, subtrahendBase);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    operand, subtrahendBase);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // 6 is the compare's length, so EIP lands on the faulting jump while the flags already
            // reflect the finished compare.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                operand, subtrahendBase);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                operand, subtrahendBase);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before EIP takes the resolved target, the same flag order as in the
        // fault path.
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        cpu.eip = jumpTarget;
        return x86Count;
    }

    /**
     * Eight bytes: six for the compare and two for the jump, per getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Twelve values, paired index for index with the twelve entries of getPositions.
        return new int[] {208,14,229,-31996,215,16,167,0,2,8,20,99};
    }

    public int[] getPositions()
    {
        // Entries of 6 belong to the compare and entries of 8 to the jump, each giving the offset
        // where its instruction ends.
        return new int[] {6,6,6,6,6,6,6,6,8,8,8,8};
    }
}
