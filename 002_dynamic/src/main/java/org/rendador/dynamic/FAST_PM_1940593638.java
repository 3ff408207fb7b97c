/*
 * Runs a fixed sequence of three 16-bit x86 instructions in protected mode. First it subtracts 4
 * from the stack-segment word at BP-164, then it shifts the word at BP-2 right by 1, then it jumps
 * back 49 bytes. Memory is read and written at once, in instruction order. The arithmetic flags
 * are worked out only when the block finishes or an instruction faults, from the operands and
 * results kept in locals. On a fault, EIP is advanced by the faulting instruction's byte offset in
 * the block, the flags of the instructions already done are committed, and the processor handles
 * the exception. Every exit returns 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1940593638 extends ProtectedModeTemplateBlock
{
    public int execute(Processor proc)
    {
        int toReturn = 3;

        // SUB word [bp-164], 4
        Segment ss = proc.ss;
        Segment subSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = proc.ebp;
        // 65372 is -164 as an unsigned 16-bit value (65536 - 164), so BP + 65372 is the same as BP
        // - 164 modulo 65536. The sum then goes through the 16-bit mask step.
        int subAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 65372));
        int subOperand;
        int subtrahend;
        int difference;
        try {
            subOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(subSegment, subAddress);
            // The subtrahend and the difference are caught by assignments inside the call
            // arguments. The later flag helpers reuse them instead of doing the subtraction again.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(subSegment, subAddress,
                    difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subOperand,
                            subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
        } catch (ProcessorException e) {
            // The SUB is the first instruction, so its offset is 0. If the load or store faults,
            // no flags change and EIP stays at the block start.
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return toReturn;
        }

        // SHR word [bp-2], 1
        Segment shrSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The SHR address starts from the value returned by the reset helper rather than a literal
        // 0. The signed byte displacement -2 is then added to BP.
        int shrAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -2));
        int shrOperand;
        int shiftCount;
        int shifted;
        try {
            // If this faults, the SUB's write is already in memory, so the handler below must
            // commit the SUB's flags too.
            shrOperand = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(shrSegment, shrAddress);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(shrSegment, shrAddress,
                    shifted = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shrOperand,
                            shiftCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        } catch (ProcessorException e) {
            // the SUB completed, so its flags are committed before handling the fault
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            int subResultHelper;
            // AF and OF for the subtraction need a third value taken from the original operand,
            // besides the result and the subtrahend.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                    subResultHelper = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference,
                    subtrahend, subResultHelper));
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            // 5 is the SUB's byte length, so EIP ends up on the SHR that faulted. This matches the
            // 5s at the start of getPositions.
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return toReturn;
        }

        // JMP rel16 -49
        Segment cs = proc.cs;
        // 11 is the length of the whole block, so the displacement is added to the address just
        // past the JMP.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 11);
        // 65487 is -49 as an unsigned 16-bit value.
        int displacement = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65487);
        int returnEIP;
        try {
            returnEIP = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O16_cs_eip_reg0(cs, nextEIP, displacement);
        } catch (ProcessorException e) {
            int shrOperandHelper;
            int shiftCountHelper;
            // Each SHR flag helper takes the flag the SUB would give, plus the shift operand or
            // result and the count, and merges them into one final flag. AF is the exception: it
            // comes from the SUB helpers alone.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
                    shrOperandHelper = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrOperand),
                    shiftCountHelper = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
            int subResultHelper;
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                    subResultHelper = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                            subResultHelper), shrOperandHelper, shiftCountHelper);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            // 8 is the SUB and SHR lengths together, the offset where the JMP starts.
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return toReturn;
        }
        // On normal completion the flags are built the same way as in the jump-fault path. They
        // are committed just before EIP takes the jump target.
        int shrOperandHelper;
        int shiftCountHelper;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O16_FLAGS_cflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
                shrOperandHelper = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(shrOperand),
                shiftCountHelper = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(shiftCount));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O16_FLAGS_pflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
        int subResultHelper;
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                subResultHelper = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subOperand));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O16_FLAGS_zflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O16_FLAGS_sflag_reg0_reg1(
                ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference), shifted, shiftCountHelper);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O16_FLAGS_oflag_reg2_reg1(
                ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, subtrahend,
                        subResultHelper), shrOperandHelper, shiftCountHelper);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // EIP is set to the jump target rather than advanced by the block length.
        proc.eip = returnEIP;
        return toReturn;
    }

    public int getX86Length()
    {
        // The byte length of the three instructions. It must equal the 11 passed to the next-EIP
        // step and the last offset in getPositions.
        return 11;
    }

    public int getX86Count()
    {
        // The number of x86 instructions in the block. execute returns the same value, 3, on every
        // path.
        return 3;
    }

    public int[] getMicrocodes()
    {
        // The rows follow getPositions: twelve values for the SUB, twelve for the SHR and four for
        // the JMP, 28 in all.
        return new int[]{
            5, 7, 49, -164, 1, 9, 27, 4, 16, 21, 36, 0,
            5, 7, 3, -2, 1, 9, 26, 1, 96, 21, 97, 0,
            2, 13, -49, 75
        };
    }

    public int[] getPositions()
    {
        // One entry for each microcode, giving the byte offset at the end of the instruction it
        // belongs to: 5 after the SUB, 8 after the SHR, 11 after the JMP. This array and the
        // microcode array must stay the same length.
        return new int[] {
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
            11, 11, 11, 11
        };
    }

}
