/*
 * Runs one fixed block of eight x86 instructions in protected mode. It reads a byte from DS into
 * AL, ANDs it with 7 and stores it at another DS offset, then repeats the same steps with 16 and a
 * third offset. Finally it ANDs EAX with 255, and that result's zero flag decides a short
 * conditional jump. Intermediate values live in locals, and eax, eip and the flags reach the
 * Processor only at the end or in a fault handler. Each step that can throw ProcessorException has
 * its own catch, which commits the work of the finished instructions, moves eip to the faulting
 * one and hands the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, and its query methods return constants, so every instance behaves the same;
 * getMicrocodes, getPositions, getX86Length and getX86Count describe the same block that execute
 * runs.
 */
public class FAST_PM_335264635 extends ProtectedModeTemplateBlock {

    /**
     * @return number of x86 instruction executed by this block
     */
    public int execute(final Processor cpu) {

        // The instruction count of the block; every return, including each fault path, hands back
        // 8, the same value as getX86Count.
        int iOpcode = 8;
        // DS is read once, and each of the four segment loads below gets this same reference.
        Segment ds = cpu.ds;
        Segment firstLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first address uses a literal 0 base; the later addresses use the value of
        // addr0_nef_MEM_RESET as their base.
        int firstLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678992);
        int firstByte;
        try {
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstLoadSegment, firstLoadAddress);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678992);
            {
                // A fault in the very first instruction commits nothing: eip keeps the block start
                // (adds 0), and no register or flag has been written yet.
                cpu.eip += 0;
                cpu.handleProtectedModeException(pe);
            }
            return iOpcode;
        }
        Segment firstStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889898);
        // Puts the loaded byte into the low byte of a local EAX copy; cpu.eax is untouched until a
        // commit.
        int firstEaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, firstByte);
        // AL is ANDed with 7 and written back into the EAX copy; the fault handlers rebuild the
        // same expression to derive the flags.
        int firstEaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(firstEaxLoaded,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
        int firstStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxMasked);
        try {
            // This store can fault, so it is the first point where the completed load and AND must
            // become visible before the exception is handled.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(firstStoreSegment, firstStoreAddress, firstStoreValue);
        } catch (ProcessorException pe) {
            // commit the state of the instructions completed so far before handling the fault
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Parity, zero and sign come from the AND-with-7 result, the last flag-setting step
            // before the store; carry and overflow take no operand.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889898);
            {
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                // The masked EAX is committed and eip advances by 7, the position where the AND
                // ends and the faulting store begins.
                cpu.eax = firstEaxMasked;
                cpu.eip += 7;
                cpu.handleProtectedModeException(pe);
            }
            return iOpcode;
        }
        Segment secondLoadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the same DS offset as the first load, so the second round works on a fresh copy of
        // that byte, not on the value stored at 1889898.
        int secondLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678992);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondLoadSegment, secondLoadAddress);
        } catch (ProcessorException pe) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // No flag-setting step ran after the first AND, so this handler reuses that AND's
            // flags and EAX and commits eip at 12, the end of the first store.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(firstEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678992);
            {
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.eax = firstEaxMasked;
                cpu.eip += 12;
                cpu.handleProtectedModeException(pe);
            }
            return iOpcode;
        }
        Segment secondStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678984);
        // Built on firstEaxMasked, so the upper bits carried from cpu.eax survive into the second
        // round.
        int secondEaxLoaded = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(firstEaxMasked, secondByte);
        // The mask of 16 keeps a single bit, so AL ends as 0 or 16: a byte of 0x35 gives 16, and
        // 0x25 gives 0.
        int secondEaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(secondEaxLoaded,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(secondEaxLoaded),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int secondStoreValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(secondEaxMasked);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(secondStoreSegment, secondStoreAddress, secondStoreValue);
        } catch (ProcessorException pe) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Flags here come from the AND-with-16 result, and the commit below moves eip to 19,
            // the start of the second store.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(secondEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(secondEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(secondEaxLoaded),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678984);
            {
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.eax = secondEaxMasked;
                cpu.eip += 19;
                cpu.handleProtectedModeException(pe);
            }
            return iOpcode;
        }
        // ANDing all of EAX with 255 clears the bits kept from cpu.eax, so andResult equals the
        // masked AL and is zero exactly when the second AND gave 0.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(secondEaxMasked),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
        Segment cs = cpu.cs;
        // nextEip is the address after the block's 0x1f (31) bytes, the base to which the branch
        // offset of 21 is applied.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1f);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // The zero flag is computed before the jump because the jump helper takes it as the branch
        // condition.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int jumpEip;
        try {
            // Resolving the branch can throw; the handler commits the AND's EAX and flags and sets
            // eip to offset 29, the start of the jump instruction.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException pe) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            {
                cpu.setOverflowFlag(overflow);
                cpu.setSignFlag(sign);
                cpu.setZeroFlag(zero);
                cpu.setParityFlag(parity);
                cpu.setCarryFlag(carry);
                cpu.eax = faultEax;
                cpu.eip += 29;
                cpu.handleProtectedModeException(pe);
            }
            return iOpcode;
        }
        // The remaining flags are derived only on the success path, and then all state is written
        // to cpu in one group.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        {
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // eip is replaced with the absolute result of the jump helper, not advanced by an
            // offset as in the fault paths.
            cpu.eip = jumpEip;
            cpu.eax = finalEax;
        }

        return iOpcode;
    }

    /**
     * @return an int[] of microcodes
     */
    public int[] getMicrocodes() {
        // A fixed table of 46 microcodes; it must stay the same length as getPositions, because
        // the two tables are read entry for entry.
        return new int[]{
                14, 229, 2678992, 22, 24, 0,
                34, 26, 7, 57, 24, 39,
                34, 14, 229, 1889898, 66, 0,
                14, 229, 2678992, 22, 24, 0,
                34, 26, 16, 57, 24, 39,
                34, 14, 229, 2678984, 66, 0,
                152, 168, 255, 57, 155, 191,
                2, 8, 21, 45
        };
    }

    /**
     * Position in the x86 code for each microcode.
     *
     * @return one position per entry of getMicrocodes()
     */
    public int[] getPositions() {
        // Gives each microcode the byte offset where its x86 instruction ends; the eight distinct
        // values run from 5 to 31, and 31 equals getX86Length.
        return new int[]{
                5, 5, 5, 5, 5, 5,
                7, 7, 7, 7, 7, 7,
                12, 12, 12, 12, 12, 12,
                17, 17, 17, 17, 17, 17,
                19, 19, 19, 19, 19, 19,
                24, 24, 24, 24, 24, 24,
                29, 29, 29, 29, 29, 29,
                31, 31, 31, 31
        };
    }

    /**
     * Lists this block followed by its microcodes, one per line.
     *
     * @return the multi-line listing
     */
    public String getDisplayString() {
        StringBuilder buffer = new StringBuilder();
        // The block's toString() heads the listing, followed by one "index: value" line per
        // microcode.
        buffer.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            buffer.append(i).append(": ").append(codes[i]).append('\n');
        return buffer.toString();
    }

    /**
     * Returns number of x86 bytes read for this sequence
     *
     * @return length of x86 machine code span
     */
    public int getX86Length() {
        // 0x1f is 31 bytes, the same length execute passes when computing nextEip.
        return 0x1f;
    }

    /**
     * Number of discreet x86 instructions contained
     */
    public int getX86Count() {
        // Eight instructions, matching the eight distinct offsets in getPositions and the value
        // execute returns.
        return 0x8;
    }
}
