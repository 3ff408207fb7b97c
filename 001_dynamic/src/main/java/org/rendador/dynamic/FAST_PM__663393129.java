/*
 * Emulates a fixed run of seven 16-bit-addressed protected-mode instructions, 20 bytes long, as
 * one straight-line method. execute loads a word and a byte from the stack segment at fixed
 * offsets from ebp, reads ES, adds 5 to the loaded word, stores two words back, ANDs the byte with
 * 16 and picks the next eip from the zero result. Register and flag results stay in locals until
 * the end, where they are written to the Processor together. Each catch block instead commits only
 * what the finished instructions produced and points eip at the faulting instruction.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same run as constants
 * that must stay in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields; all state lives in the Processor passed to execute, so nothing carries over
 * between calls.
 */
public class FAST_PM__663393129 extends ProtectedModeTemplateBlock
{
    // Runs the compiled block; on a fault the state of the already finished instructions is committed first.
    public int execute(final Processor processor)
    {
        // ss and ebp are read once and reused by every address below, which holds because no step
        // in the block writes either of them.
        final Segment ss = processor.ss;
        final Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        final int ebp = processor.ebp;
        // Literal start of the first address chain; later chains start from the MEM_RESET result
        // instead.
        final int baseAddress = 0;
        final int wordBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(baseAddress, ebp);
        final int offset16 = -16;
        final int wordOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(wordBase, offset16);
        // Worked number: with ebp 0x0008 the offset sum is 8 - 16 = -8, which a 16-bit mask turns
        // into 0xFFF8, so the address wraps inside the segment rather than going negative.
        final int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(wordOffsetAddress);
        // Declared outside the try so the value survives it; the initial 0 is never read, because
        // the catch always returns.
        int loadedWord = 0;
        try
        {
            final int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
            loadedWord = value;
        }
        catch (ProcessorException e)
        {
            // The first instruction faulted, so delta 0 leaves eip at the block start and no
            // register or flag is committed; the processor looks as if the block never ran.
            final int eipDelta = 0;
            final int newEip = processor.eip + eipDelta;
            final int faultBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(baseAddress, ebp);
            final int faultOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(faultBase, offset16);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(faultOffsetAddress);
            // eip is set before handleProtectedModeException in every catch, so the handler sees
            // the address of the faulting instruction.
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                // Every exit, faulting or not, returns 7, the same value getX86Count reports.
                return 7;
            }
        }
        final int axWord = loadedWord;
        final Segment es = processor.es;
        int loadedEs = 0;
        try
        {
            // Reading ES sits in its own try because it can throw; a fault here means only the
            // word load had finished.
            final int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es);
            loadedEs = value;
        }
        catch (ProcessorException e)
        {
            final int currentEax = processor.eax;
            // Only the loaded word is committed, merged into the current eax by the store helper;
            // flags are untouched because the add has not run yet.
            final int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(currentEax, axWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.eax = faultEax;
            // 3 is the end of the first instruction in getPositions, so eip now points at the
            // faulting second instruction.
            final int eipDelta = 3;
            final int newEip = processor.eip + eipDelta;
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                return 7;
            }
        }
        final int esWord = loadedEs;
        final Segment axSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The reset result seeds this address chain in place of the literal baseAddress used for
        // the first load.
        final int axReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int axBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(axReset, ebp);
        final int offset30 = -30;
        final int axOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(axBase, offset30);
        final int axAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(axOffsetAddress);
        final int eax = processor.eax;
        // The loaded word is merged into eax and then read back as the add's first operand, so the
        // add works on exactly the 16 bits the load produced.
        final int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, axWord);
        final int addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(storedEax);
        final int immediate = 5;
        final int addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(immediate);
        // Example: a loaded word of 0x1234 plus the immediate 5 gives sum 0x1239. sum, addend0 and
        // addend1 are kept because every later commit rebuilds the add's flags from them.
        final int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0, addend1);
        // resultEax is the eax value that every later catch and the final commit write.
        final int resultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(storedEax, sum);
        final int resultAx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(resultEax);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(axSegment, axAddress, resultAx);
        }
        catch (ProcessorException e)
        {
            final int currentEdx = processor.edx;
            // The ES value is merged into edx here, since the instruction that produces it
            // finished before this store faulted.
            final int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(currentEdx, esWord);
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            // reg2_nef_ADD_reg0 is given addend0 and passed as the third operand to the
            // auxiliary-carry and overflow helpers, alongside sum and addend1.
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final int faultReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            final int faultBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(faultReset, ebp);
            final int faultOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(faultBase, offset30);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(faultOffsetAddress);
            // All six flags come from the add, because it is the last finished instruction that
            // set them.
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = faultEdx;
            processor.eax = resultEax;
            // The store to bp-30 faulted after the load, the ES read and the add, so eip moves to
            // offset 8.
            final int eipDelta = 8;
            final int newEip = processor.eip + eipDelta;
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                return 7;
            }
        }
        final Segment dxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        final int dxReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int dxBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(dxReset, ebp);
        final int offset28 = -28;
        final int dxOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(dxBase, offset28);
        final int dxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(dxOffsetAddress);
        final int edx = processor.edx;
        // storedEdx merges the ES value into edx the same way faultEdx did above; every later
        // commit writes this value.
        final int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, esWord);
        final int resultDx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(storedEdx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dxSegment, dxAddress, resultDx);
        }
        catch (ProcessorException e)
        {
            // The store to bp-28 faulted; the state is the same as in the previous catch, with the
            // bp-30 store already done in memory.
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final int faultReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            final int faultBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(faultReset, ebp);
            final int faultOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(faultBase, offset28);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(faultOffsetAddress);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = storedEdx;
            processor.eax = resultEax;
            // 11 is where the previous instruction ends, so eip points at the faulting store.
            final int eipDelta = 11;
            final int newEip = processor.eip + eipDelta;
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                return 7;
            }
        }
        final Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        final int byteReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int byteBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(byteReset, ebp);
        final int offset52 = -52;
        final int byteOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(byteBase, offset52);
        final int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(byteOffsetAddress);
        int loadedByte = 0;
        try
        {
            // A byte load for the test below; a fault here commits the same registers and flags as
            // before and sets eip to offset 14.
            final int value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
            loadedByte = value;
        }
        catch (ProcessorException e)
        {
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final int faultReset = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            final int faultBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(faultReset, ebp);
            final int faultOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(faultBase, offset52);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(faultOffsetAddress);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = storedEdx;
            processor.eax = resultEax;
            final int eipDelta = 14;
            final int newEip = processor.eip + eipDelta;
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                return 7;
            }
        }
        final int byteValue = loadedByte;
        final Segment cs = processor.cs;
        // 20 equals getX86Length and the last getPositions entry, so nextEip is the address just
        // past the block.
        final int x86Length = 20;
        final int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        final int jumpImmediate = 3;
        final int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(jumpImmediate);
        final int maskImmediate = 16;
        final int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(maskImmediate);
        // Example: byte 0x35 AND 16 gives 0x10, so zeroFlag is false; byte 0x25 gives 0, so
        // zeroFlag is true. Only the flags keep the AND result; no register receives it.
        final int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue, mask);
        final boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int jumpTarget = 0;
        try
        {
            // The jump helper takes cs, the fall-through nextEip, the offset 3 and zeroFlag, and
            // returns the next eip. It can throw, so it sits in its own try.
            final int target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
            jumpTarget = target;
        }
        catch (ProcessorException e)
        {
            // After the AND, carry, overflow, parity, sign and zero come from the bitwise helpers;
            // the carry and overflow helpers take no input. Auxiliary carry is still rebuilt from
            // the add.
            final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
            final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.edx = storedEdx;
            processor.eax = resultEax;
            // 18 is the end of the AND step, so eip points at the faulting jump.
            final int eipDelta = 18;
            final int newEip = processor.eip + eipDelta;
            processor.eip = newEip;
            {
                processor.handleProtectedModeException(e);
                return 7;
            }
        }
        final int newEip = jumpTarget;
        // The normal path computes the same flags as the jump's catch, so the add's carry, parity,
        // zero, sign and overflow never reach the processor here; only its auxiliary carry does.
        final boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        final boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        final boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum, addend1, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0));
        final boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        final boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip takes the jump helper's result rather than nextEip, so the branch decision made
        // above is what the next block starts from.
        processor.eip = newEip;
        processor.edx = storedEdx;
        processor.eax = resultEax;
        return 7;
    }

    /**
     * Byte length of the instruction run; execute's x86Length and the last getPositions entry both
     * equal this 20.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Number of instructions in the run; execute returns this same 7 on every path.
     */
    public int getX86Count()
    {
        return 7;
    }

    /**
     * Returns a new 47-entry array on each call, matched index for index by getPositions;
     * getDisplayString prints it.
     */
    public int[] getMicrocodes()
    {
        return new int[]{5,7,3,-16,1,9,12,0,67,42,6,27,5,20,12,35,6,5,7,3,-30,1,21,0,38,5,7,3,-28,1,21,0,5,7,3,-52,1,22,26,16,57,39,0,2,8,3,45};
    }

    /**
     * Parallel to getMicrocodes with 47 nondecreasing entries. Its distinct values 3, 5, 8, 11,
     * 14, 18 and 20 are instruction end offsets, and each catch in execute sets eip to the end
     * before the faulting instruction (0 for the first).
     */
    public int[] getPositions()
    {
        return new int[]{3,3,3,3,3,3,3,3,5,5,8,8,8,8,8,8,11,11,11,11,11,11,11,11,14,14,14,14,14,14,14,14,18,18,18,18,18,18,18,18,18,18,18,20,20,20,20};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The output starts with toString(), then one "index: value" line per microcode, such as
        // "0: 5" for the first entry.
        builder.append(toString()).append('\n');
        // Fetched once before the loop, because getMicrocodes builds a new array each time it is
        // called.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }

}
