/*
 * Runs a fixed six-instruction real-mode block against a Processor. It reads the words at DS
 * offsets 190 and 192 and writes CX and DX results back to those same addresses. It then moves BX
 * into AX and AX into BX, puts the two words it read into CX and DX, and ends with a relative
 * jump. The getters describe the block as constants, and execute performs it step by step through
 * RealModeUCodeStaticMethods. execute keeps every new register and flag value in locals until the
 * end, so a memory fault inside either try block leaves parent untouched until that catch handler
 * writes its own values.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__136524859 extends RealModeTemplateBlock
{
    /**
     * Returns 6, the same count that execute returns from each of its three exits.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Returns 15, the same length that execute passes to the eip update on the normal path.
     */
    public int getX86Length()
    {
        return 15;
    }

    public int[] getMicrocodes()
    {
        // This array and the one from getPositions both have 36 entries, so an entry added or
        // removed here needs the same change there.
        int[] microcodes = new int[36];
        microcodes[0] = 6;
        microcodes[1] = 83;
        microcodes[2] = 15;
        microcodes[3] = 86;
        microcodes[4] = 30;
        microcodes[5] = 61;
        microcodes[6] = 41;
        microcodes[7] = 29;
        microcodes[8] = 50;
        microcodes[9] = 38;
        microcodes[10] = 108;
        microcodes[11] = 41;
        microcodes[12] = 42;
        microcodes[13] = 50;
        microcodes[14] = 14;
        microcodes[15] = 49;
        microcodes[16] = 190;
        microcodes[17] = 1;
        microcodes[18] = 9;
        microcodes[19] = 61;
        microcodes[20] = 29;
        microcodes[21] = 190;
        microcodes[22] = 0;
        microcodes[23] = 14;
        microcodes[24] = 49;
        microcodes[25] = 192;
        microcodes[26] = 1;
        microcodes[27] = 9;
        microcodes[28] = 108;
        microcodes[29] = 42;
        microcodes[30] = 190;
        microcodes[31] = 0;
        microcodes[32] = 2;
        microcodes[33] = 8;
        microcodes[34] = -25;
        microcodes[35] = 70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The values never decrease from first to last and top out at 15, the value getX86Length
        // returns.
        int[] pos = new int[36];
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 1;
        pos[3] = 1;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 3;
        pos[7] = 3;
        pos[8] = 3;
        pos[9] = 5;
        pos[10] = 5;
        pos[11] = 5;
        pos[12] = 5;
        pos[13] = 5;
        pos[14] = 9;
        pos[15] = 9;
        pos[16] = 9;
        pos[17] = 9;
        pos[18] = 9;
        pos[19] = 9;
        pos[20] = 9;
        pos[21] = 9;
        pos[22] = 9;
        pos[23] = 13;
        pos[24] = 13;
        pos[25] = 13;
        pos[26] = 13;
        pos[27] = 13;
        pos[28] = 13;
        pos[29] = 13;
        pos[30] = 13;
        pos[31] = 13;
        pos[32] = 15;
        pos[33] = 15;
        pos[34] = 15;
        pos[35] = 15;
        return pos;
    }

    public int execute(Processor parent)
    {
        int executeCount = 6;
        Segment ds = parent.ds;

        // first memory word at DS:190
        Segment firstSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address starts from a literal base of 0 plus the immediate 190 and is then passed
        // through ADDR_MASK16.
        int firstAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 190));
        int firstWord;
        int ecxAfterXor;
        try {
            // The read comes before the write below, so firstWord holds the memory contents from
            // before they are overwritten; it becomes CX on the normal path.
            firstWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(firstSegment, firstAddress);
            int ecx = parent.ecx;
            // The XOR of the two CX loads of the same ecx goes into the CX part of a local copy;
            // parent.ecx is not changed yet.
            ecxAfterXor = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            // The write goes to the same segment and address that were just read, so the old word
            // survives only in firstWord.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(firstSegment, firstAddress,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecxAfterXor));
        } catch (ProcessorException e) {
            // fault: write back registers and flags, advance eip, then hand over to the exception handler
            int eax = parent.eax;
            int ebx = parent.ebx;
            // Both eax and ebx are read before either new value is built, so AX takes the old BX
            // and BX the old AX without one overwriting the other.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            int ecx = parent.ecx;
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx,
                    RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            int edx = parent.edx;
            int dxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, dxXor);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            // The carry and overflow helpers take no operand, while parity, zero and sign are all
            // derived from the DX XOR result.
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
            parent.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            parent.setSignFlag(sign);
            parent.setZeroFlag(zero);
            parent.setParityFlag(parity);
            parent.setCarryFlag(carry);
            parent.ebx = newEbx;
            parent.edx = newEdx;
            parent.ecx = newEcx;
            parent.eax = newEax;
            // This handler moves eip forward by 5 and the second one by 9, so the two fault exits
            // leave different eip values for handleRealModeException.
            parent.eip += 5;
            parent.handleRealModeException(e);
            return executeCount;
        }

        // second memory word at DS:192
        Segment secondSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the first address, the base here comes from MEM_RESET rather than a literal 0,
        // before 192 is added and the result masked.
        int secondAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 192));
        int secondWord;
        int dxXor;
        int edxAfterXor;
        try {
            // The same read-before-write order applies: secondWord keeps the old memory word,
            // which becomes DX on the normal path.
            secondWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(secondSegment, secondAddress);
            int edx = parent.edx;
            dxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            edxAfterXor = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, dxXor);
            RealModeUCodeStaticMethods.memorywrite_hef_STORE1_MEM_WORD_seg0_addr0_reg1(secondSegment, secondAddress,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edxAfterXor));
        } catch (ProcessorException e) {
            // fault: write back registers and flags, advance eip, then hand over to the exception handler
            int eax = parent.eax;
            int ebx = parent.ebx;
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax,
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            // Unlike the first handler, CX here is built from ecxAfterXor and firstWord, because
            // the first load had already succeeded.
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxAfterXor, firstWord);
            int edx = parent.edx;
            int faultDxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_DX_edx(edx));
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, faultDxXor);
            int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(faultDxXor);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(faultDxXor);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(faultDxXor);
            parent.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            parent.setSignFlag(sign);
            parent.setZeroFlag(zero);
            parent.setParityFlag(parity);
            parent.setCarryFlag(carry);
            parent.ebx = newEbx;
            parent.edx = newEdx;
            parent.ecx = newEcx;
            parent.eax = newEax;
            parent.eip += 9;
            parent.handleRealModeException(e);
            return executeCount;
        }

        int eax = parent.eax;
        int ebx = parent.ebx;
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eax,
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
        // The CX and DX stores build on ecxAfterXor and edxAfterXor rather than on parent's
        // registers, which carries forward the results of the earlier XOR stores.
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecxAfterXor, firstWord);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edxAfterXor, secondWord);
        int newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        // The new eip comes from parent.eip and 15, the block length, and is then adjusted by the
        // byte immediate -25 through the jump helper.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(parent.eip, 15),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-25));
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        // The flags come from dxXor, the XOR result from the second try block, not from the CX
        // XOR.
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(dxXor);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every value was computed above, so from here on parent only receives writes and nothing
        // is read back from it.
        parent.setOverflowFlag(overflow);
        parent.setSignFlag(sign);
        parent.setZeroFlag(zero);
        parent.setParityFlag(parity);
        parent.setCarryFlag(carry);
        parent.eip = newEip;
        parent.ebx = newEbx;
        parent.edx = newEdx;
        parent.ecx = newEcx;
        parent.eax = newEax;
        return executeCount;
    }
}
