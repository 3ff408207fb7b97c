/*
 * Runs a fixed straight-line block of nine guest instructions against a Processor. It reads a byte
 * through the DS segment at an ebx-based address and merges it into the low byte of ecx. It writes
 * that byte through DS at edx plus 1, decrements eax and ebx, ANDs eax with itself and picks the
 * next eip through a JNL helper. Intermediate register and flag values live in Java locals, and
 * the processor's fields are written only at the end or inside a catch block. Each of the three
 * calls that can throw ProcessorException has its own catch, which commits just the state computed
 * so far, moves eip to a fixed boundary and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every accessor returns a constant that must agree with execute. The 9 from getX86Count equals
 * the x86Count local that every return path yields, and the 18 from getX86Length is the length
 * passed to the eip update helper and the last value in getPositions.
 */
public class FAST_PM__1207651785 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, whether the block finishes or a catch block handles a
     * ProcessorException. All processor fields it needs (eax, esi, ebx, ecx, ds, cs, eip) are read
     * before any field is written, so the whole computation works from one snapshot.
     */
    public int execute(Processor processor)
    {
        int x86Count = 9;
        Segment ds;
        // ds is kept so the later write can reuse the same segment without reading processor.ds
        // again.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int eax;
        int ebxStore;
        // ebxStore is the address helper chain applied to eax and esi, reduced to a plain value
        // and passed through the EBX store helper. loadAddress is then rebuilt from a reset
        // address plus ebxStore, so the read uses the new ebx rather than processor.ebx.
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = processor.eax), processor.esi))));
        int memoryByte;
        try
        {
            // This read is the only call in the first stage that can fail. On a fault memoryByte
            // stays unassigned, which is why the catch must return instead of falling through.
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment, loadAddress);
        }
        catch (ProcessorException e)
        {
            // On a failed read, edx is rebuilt from eax and processor.ebx through the address
            // helpers and then passed through the DEC helper. Each flag below repeats the same
            // chain, so its DEC_O32_FLAGS helper sees the same decremented value.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), processor.ebx))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebxStore);
            // Only state from before the failing read is committed here: the five flags from the
            // decrement, ebx and edx. ecx and eax are left untouched because their changes are
            // computed later.
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.ebx = ebxStore;
            processor.edx = edx;
            // Advancing by 7 matches the position value recorded for microcodes 12 to 15 in
            // getPositions. eip must be set before handleProtectedModeException is called so the
            // handler sees the advanced value.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        Segment writeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxStore;
        // writeAddress is edxStore plus the immediate 1 through the address helpers. edxStore is
        // the same eax and processor.ebx chain used in the first catch, decremented once.
        int writeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax), processor.ebx))))))), 1);
        int ecxStore;
        // ecxStore is processor.ecx with memoryByte placed in it by the CL store helper, and cl is
        // read back from ecxStore. The byte written below is therefore the byte just read, in
        // whatever form that helper leaves it.
        int cl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(processor.ecx, memoryByte));
        try
        {
            // Second fault point: the byte write through the saved DS segment at writeAddress.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(writeSegment, writeAddress, cl);
        }
        catch (ProcessorException e)
        {
            // On a failed write, eax and ebx are passed through the DEC helper and the five flags
            // come from the decremented eax value. edx and ecx are committed from their stored
            // values as well.
            int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
            int decrementedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edxStore), 1);
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.ebx = decrementedEbx;
            processor.edx = edxStore;
            processor.ecx = ecxStore;
            processor.eax = eaxStore;
            // 11 is the position value of microcodes 25 to 28 in getPositions.
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The normal path computes the same decrements again because the locals declared in the
        // catch block are out of scope here.
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
        int decrementedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore)));
        Segment cs = processor.cs;
        // nextEip is eip after all 18 bytes, and jumpOffset -12 is relative to it. 18 - 12 = 6,
        // which is the position value of the second microcode group in getPositions.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 18);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-12);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Because x & x is x, andResult equals eaxStore. For example, eax = 1 on entry gives
        // decremented 0 and andResult 0, while eax = 0 gives -1 for both.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStore),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxStore));
        // overflowFlag and signFlag are the two flag inputs the JNL helper takes along with cs,
        // nextEip and jumpOffset.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int newEip;
        try
        {
            // Third fault point: the helper receives cs, so choosing the new eip can raise
            // ProcessorException.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflowFlag, signFlag);
        }
        catch (ProcessorException e)
        {
            // On a failed branch, every register and the carry flag from the bitwise helper are
            // committed, and eip moves by 16, the position value of microcodes 36 to 39. newEip is
            // never assigned on this path, so the branch target is not applied.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore)));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.ebx = ebx;
            processor.edx = edxStore;
            processor.ecx = ecxStore;
            processor.eax = eaxStore;
            processor.eip += 16;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // The auxiliary carry flag comes from the DEC result, while carry, parity and zero come
        // from the bitwise helpers, the same mix as in the catch block above.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // Only on full success does eip take newEip from the JNL helper instead of a fixed
        // advance.
        processor.eip = newEip;
        processor.ebx = decrementedEbx;
        processor.edx = edxStore;
        processor.ecx = ecxStore;
        processor.eax = eaxStore;
        return x86Count;
    }

    /**
     * Byte length of the block. It matches the 18 passed to the eip update helper in execute and
     * the last entries of getPositions.
     */
    public int getX86Length()
    {
        return 18;
    }

    /**
     * Must stay equal to the x86Count returned by execute.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Returns a new 44-entry array on each call, whose entries line up one for one with
     * getPositions. The -12 at index 42 is the same value execute uses as jumpOffset.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[44];

        microcodes[0] = 14;
        microcodes[1] = 307;
        microcodes[2] = 310;
        microcodes[3] = 79;
        microcodes[4] = 209;
        microcodes[5] = 0;

        microcodes[6] = 14;
        microcodes[7] = 307;
        microcodes[8] = 313;
        microcodes[9] = 79;
        microcodes[10] = 200;
        microcodes[11] = 0;

        microcodes[12] = 220;
        microcodes[13] = 77;
        microcodes[14] = 209;
        microcodes[15] = 642;

        microcodes[16] = 14;
        microcodes[17] = 310;
        microcodes[18] = 22;
        microcodes[19] = 94;
        microcodes[20] = 0;

        microcodes[21] = 199;
        microcodes[22] = 77;
        microcodes[23] = 200;
        microcodes[24] = 642;

        microcodes[25] = 152;
        microcodes[26] = 77;
        microcodes[27] = 155;
        microcodes[28] = 642;

        microcodes[29] = 137;
        microcodes[30] = 14;
        microcodes[31] = 309;
        microcodes[32] = 3;
        microcodes[33] = 1;
        microcodes[34] = 66;
        microcodes[35] = 0;

        microcodes[36] = 152;
        microcodes[37] = 192;
        microcodes[38] = 57;
        microcodes[39] = 191;
        microcodes[40] = 2;
        microcodes[41] = 8;
        microcodes[42] = -12;
        microcodes[43] = 149;

        return microcodes;
    }

    /**
     * Returns a new 44-entry array parallel to getMicrocodes, whose values never decrease. They
     * take nine distinct values (3, 6, 7, 9, 10, 11, 14, 16, 18), the same count as getX86Count.
     * 7, 11 and 16 are the eip advances the three catch blocks in execute use.
     */
    public int[] getPositions()
    {
        int[] positions = new int[44];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 7;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 10;
        positions[22] = 10;
        positions[23] = 10;
        positions[24] = 10;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 11;
        positions[28] = 11;
        positions[29] = 14;
        positions[30] = 14;
        positions[31] = 14;
        positions[32] = 14;
        positions[33] = 14;
        positions[34] = 14;
        positions[35] = 14;
        positions[36] = 16;
        positions[37] = 16;
        positions[38] = 16;
        positions[39] = 16;
        positions[40] = 18;
        positions[41] = 18;
        positions[42] = 18;
        positions[43] = 18;

        return positions;
    }
}
