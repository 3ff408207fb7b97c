/*
 * Runs a fixed sequence of eight x86 instructions as one block in protected mode. It reads dwords,
 * a word and a byte through DS, builds later addresses from values read earlier, stores one dword,
 * tests a bit and resolves a conditional jump. Values stay in Java locals until the end. proc.eax,
 * proc.edx, the flags and eip are written back either on normal completion or inside the handler
 * of whichever step fails, so each memory step has its own try block. getX86Length, getMicrocodes
 * and getPositions describe the same block as constant data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute depends only on the state of proc.
 */
public class FAST_PM__312506639
        extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on the normal path and on every fault path. A ProcessorException is never
     * rethrown; it is passed to proc.handleProtectedModeException after partial state has been
     * committed.
     */
    public int execute(final Processor proc)
    {
        // On a fault, the registers written so far are committed and eip is moved to the faulting instruction.
        Segment ds = proc.ds;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first read uses the absolute offset 2056376 in DS.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
        int firstValue;
        try {
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException core_PE) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056376);
            // Adding 0 leaves eip on the block's first instruction, because nothing has run yet
            // and no register is committed.
            proc.eip += 0;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second dword read uses a reset address plus the immediate 2056460, and its result
        // later becomes EDX.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException core_PE) {
            int savedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
            proc.eax = savedEax;
            // At this point only the first value has been held for EAX, so eax is committed and
            // eip moves 5 bytes, past the first instruction.
            proc.eip += 5;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word's address combines the value held for EAX (firstValue) with the immediate 10.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 10);
        int wordValue;
        try {
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException core_PE) {
            int savedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            int savedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue)), 10);
            proc.edx = savedEdx;
            proc.eax = savedEax;
            // Both earlier values are live here, so edx and eax are committed, and eip moves 11
            // bytes to the third instruction.
            proc.eip += 11;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        // edx is assigned inside this expression so the later handlers and the final commit can
        // reuse it without recomputing. The word read earlier passes through SIGN_EXTEND_16_32,
        // and the result becomes the EAX value in this address.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondValue)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue)));
        int tableValue;
        try {
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException core_PE) {
            int savedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue)));
            proc.edx = edx;
            // In this handler EAX holds the extended word, not firstValue, because that update
            // happens before the fourth access.
            proc.eax = savedEax;
            proc.eip += 15;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
        // The stored value is tableValue routed through the EAX store and load helpers, so EAX and
        // the stored dword agree.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue));
        try {
            // This is the block's only memory write. If it faults, eax holds tableValue, edx holds
            // secondValue and eip moves 18 bytes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg4, addr4, storeValue);
        } catch (ProcessorException core_PE) {
            int savedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
            proc.edx = edx;
            proc.eax = savedEax;
            proc.eip += 18;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Offset 2056372 is 4 below the 2056376 used by the first read.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056372);
        int pointerValue;
        try {
            pointerValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5, addr5);
        } catch (ProcessorException core_PE) {
            int savedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056372);
            proc.edx = edx;
            proc.eax = savedEax;
            proc.eip += 23;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // The eax local is replaced by pointerValue here, and that value plus the immediate 16
        // addresses the byte read. Every later path commits this eax.
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointerValue)), 16);
        int byteValue;
        try {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg6, addr6);
        } catch (ProcessorException core_PE) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 16);
            proc.edx = edx;
            proc.eax = eax;
            // The eax committed here is already pointerValue even though the byte read failed,
            // matching the order of steps in the normal path.
            proc.eip += 28;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }

        Segment cs = proc.cs;
        // nextEip is eip advanced by 34, the same length getX86Length reports. The jump is
        // resolved relative to the end of the whole block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 34);
        // The immediate 7 is passed to the jump helper as its offset operand.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        int masked;
        // masked is byteValue ANDed with 16, so only one bit of the byte can survive. For example,
        // 0x30 gives 0x10 and 0x20 gives 0. zeroFlag is computed from masked before the jump,
        // because the jump helper needs it.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int newEip;
        try {
            // The jump helper takes cs, nextEip, the offset and zeroFlag, and can throw. For that
            // reason the flags are only committed after this call or inside its handler.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException core_PE) {
            // The handler computes the remaining flags from masked exactly as the normal path
            // does. It commits them with edx and eax, then moves eip 32 bytes to the jump
            // instruction.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflowFlag);
            proc.setSignFlag(signFlag);
            proc.setZeroFlag(zeroFlag);
            proc.setParityFlag(parityFlag);
            proc.setCarryFlag(carryFlag);
            proc.edx = edx;
            proc.eax = eax;
            proc.eip += 32;
            proc.handleProtectedModeException(core_PE);
            return 8;
        }
        // On success the flags are derived here, once the jump is known not to have faulted, and
        // then written to proc.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflowFlag);
        proc.setSignFlag(signFlag);
        proc.setZeroFlag(zeroFlag);
        proc.setParityFlag(parityFlag);
        proc.setCarryFlag(carryFlag);
        // eip is replaced with the resolved target, not incremented, because newEip already
        // accounts for the 34-byte length and the jump.
        proc.eip = newEip;
        proc.edx = edx;
        proc.eax = eax;
        return 8;
    }

    /**
     * Returns the byte length of the block, which execute also uses to compute nextEip.
     */
    public int getX86Length()
    {
        return 34;
    }

    /**
     * Returns the instruction count, the same value execute returns on every path.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 52-entry array on each call, so a caller that modifies it does not affect later
     * calls.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0x000e,0x00e5,0x60b8,
            0x00a9,0x009b,0x0000,
            0x000e,0x00e5,0x610c,
            0x00a9,0x00d1,0x0000,
            0x000e,0x0133,0x0003,
            0x000a,0x0009,0x0212,
            0x009b,0x0000,0x000e,
            0x0135,0x0147,0x00a9,
            0x009b,0x0000,0x0098,
            0x000e,0x00e5,0x01b4,
            0x00a1,0x0000,0x000e,
            0x00e5,0x60b4,0x00a9,
            0x009b,0x0000,0x000e,
            0x0133,0x0003,0x0010,
            0x0016,0x001a,0x0010,
            0x0039,0x0027,0x0000,
            0x0002,0x0008,0x0007,
            0x002d,
        };
    }

    /**
     * Builds a new 52-entry array, the same count as getMicrocodes. Its values never decrease and
     * end at 34, the block length. The intermediate values 5, 11, 15, 18, 23, 28 and 32 match the
     * eip offsets that execute's fault handlers add.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x0005,
            0x0005,
            0x0005,
            0x0005,
            0x0005,
            0x0005,
            0x000b,
            0x000b,
            0x000b,
            0x000b,
            0x000b,
            0x000b,
            0x000f,
            0x000f,
            0x000f,
            0x000f,
            0x000f,
            0x000f,
            0x000f,
            0x000f,
            0x0012,
            0x0012,
            0x0012,
            0x0012,
            0x0012,
            0x0012,
            0x0017,
            0x0017,
            0x0017,
            0x0017,
            0x0017,
            0x0017,
            0x001c,
            0x001c,
            0x001c,
            0x001c,
            0x001c,
            0x001c,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0020,
            0x0022,
            0x0022,
            0x0022,
            0x0022,
        };
    }

}
