/*
 * Runs one pre-translated block of eight protected-mode x86 instructions, 39 bytes long, against a
 * Processor. The block subtracts 2 from the word at DS:2678958 and reads it back into BX. It
 * copies EBX into EDI, shifts EDI right by 13 and uses it to index a dword table at 1890448. It
 * stores DL at EDI+EBX, then tests bit 0 of the byte at 1889858 and branches on zero. Each memory
 * access or jump sits in its own try block, and each catch writes back the registers and flags of
 * the instructions that finished before handing the fault to the processor. The microcode and
 * position tables describe the same sequence in encoded form.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Only execute touches processor state. The getters return constants that must agree with execute:
 * 39 bytes, as used for the next EIP, and 8 instructions, as returned from every exit path.
 */
public class FAST_PM_705963675 extends ProtectedModeTemplateBlock
{
    /**
     * Keeps EBX, EDI and flag results in locals and writes them to the processor only at the end
     * or inside a catch, so a fault leaves each register as it stood before the faulting
     * instruction. The two memory stores take effect at once and cannot be rolled back. Every
     * path, normal or faulting, returns 8.
     */
    public int execute(Processor processor)
    {
        // Returned unchanged from every exit, including the fault paths, so the caller always
        // counts all eight instructions for this block.
        int x86Count = 8;
        Segment ds;
        Segment cs, dsSegment1, dsSegment2, dsSegment3, dsSegment4, dsSegment5;
        int storeAddress2, loadAddress2, loadAddress3, wordAddress2, tableAddress, ediAddress, byteLoadAddress, jumpEip, resetAddress;
        int dlValue, newEbx, wordValue, loadedWord, shiftValue, shiftedEdi, newEdi, immediateWord, difference, dwordAddress, dwordValue, byteAddress, byteValue, nextEip, jumpOffset, immediateByte, andMask, andResult;
        boolean cf16, pf16, af16, zf16, sf16, of16, cfShr, pfShr, afShr, zfShr, sfShr, ofShr, cfAnd, pfAnd, afAnd, zfAnd, sfAnd, ofAnd;

        // DS is read once here, and every later segment load reuses this captured value instead of
        // reading processor.ds again.
        dsSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // The absolute offset 2678958 is both read and written by the first instruction.
        // loadAddress2 and loadAddress3 only alias the same address for the load helper.
        storeAddress2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        loadAddress2 = storeAddress2;
        loadAddress3 = loadAddress2;
        try
        {
            // Read-modify-write with 16-bit operands: load the word, subtract the immediate 2, and
            // store the result at the same address. For example, a stored 5 becomes 3. A failing
            // load or store both land in the same catch.
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSegment1, loadAddress3);
            immediateWord = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2);
            difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(wordValue, immediateWord);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(dsSegment1, storeAddress2, difference);
        }
        catch(ProcessorException e)
        {
            // The first instruction begins at offset 0 of the block, so EIP stays put. Nothing
            // else has changed yet because the store is the last step that can fail.
            processor.eip += (0);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // Reloads the same word after the SUB store, so BX receives the already decremented value.
        dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        wordAddress2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 2678958);
        loadAddress2 = wordAddress2;
        loadAddress3 = loadAddress2;
        try
        {
            loadedWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dsSegment2, loadAddress3);
        }
        catch(ProcessorException e)
        {
            // commit the state of the instructions completed before the fault
            cf16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            pf16 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            af16 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            zf16 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
            sf16 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            of16 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
            // Only the SUB flags are committed here. EBX is left alone because the load into BX
            // did not complete.
            processor.setOverflowFlag(of16);
            processor.setSignFlag(sf16);
            processor.setZeroFlag(zf16);
            processor.setAuxiliaryCarryFlag(af16);
            processor.setParityFlag(pf16);
            processor.setCarryFlag(cf16);
            // The second instruction starts 8 bytes into the block, which matches the 8 that
            // getPositions records for microcodes 0 to 9.
            processor.eip += (8);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        dsSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 1890448);
        // Folds the 16-bit loadedWord into the current EBX. It is not written to processor.ebx
        // until the block finishes or a later fault commits it.
        newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx, loadedWord);
        // Copies EBX into EDI through reg0, which acts as the scratch register, then reloads EDI
        // as the shift operand.
        shiftValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx);
        shiftValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shiftValue);
        shiftValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(shiftValue);
        immediateByte = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        // Shifts EDI right by the immediate 13. For example, a loaded word of 24576 becomes 3.
        shiftValue = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(shiftValue, immediateByte);
        shiftValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shiftValue);
        // Builds the table address as 1890448 plus four times the shifted EDI. With EDI of 3 this
        // gives 1890460, and the dword loaded there becomes the new EDI.
        dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableAddress, shiftValue);
        try
        {
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment3, dwordAddress);
        }
        catch(ProcessorException e)
        {
            // Rebuilds the shifted EDI from newEbx through the same load, store and shift chain as
            // the main path. This way the catch commits EDI as it stood after the SHR, not as the
            // failed table load would have left it.
            shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The SHR flag helpers take the matching SUB flag as an extra input next to the shift
            // operands, so the earlier flag value is available to them.
            cfShr = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            pfShr = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary-carry flag is always taken from the SUB computation, here and in every
            // later flag commit. No step after the SUB produces its own AF.
            afShr = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            zfShr = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            sfShr = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ofShr = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            processor.setOverflowFlag(ofShr);
            processor.setSignFlag(sfShr);
            processor.setZeroFlag(zfShr);
            processor.setAuxiliaryCarryFlag(afShr);
            processor.setParityFlag(pfShr);
            processor.setCarryFlag(cfShr);
            // EDI gets the shifted value and EBX the merged BX. EIP moves to offset 20, where the
            // faulting table load starts.
            processor.edi = shiftedEdi;
            processor.ebx = newEbx;
            processor.eip += (20);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        dsSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The dword from the table replaces EDI entirely. From here on newEdi, not the shifted
        // value, is what gets committed.
        newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue);
        ediAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddress, newEdi);
        // The byte destination is EDI plus EBX, starting from a reset address. For example, EDI
        // 4096 and EBX 24576 address offset 28672 in DS.
        byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ediAddress, newEbx);
        // Takes the low byte of EDX from the live processor, since this block never changes EDX.
        dlValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(processor.edx);
        try
        {
            // The second store that takes effect immediately. If it faults, the destination byte
            // is unchanged and all earlier instructions are committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dsSegment4, byteAddress, dlValue);
        }
        catch(ProcessorException e)
        {
            cfShr = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            pfShr = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            afShr = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            zfShr = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            sfShr = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ofShr = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdi), newEbx);
            processor.setOverflowFlag(ofShr);
            processor.setSignFlag(sfShr);
            processor.setZeroFlag(zfShr);
            processor.setAuxiliaryCarryFlag(afShr);
            processor.setParityFlag(pfShr);
            processor.setCarryFlag(cfShr);
            processor.edi = newEdi;
            processor.ebx = newEbx;
            // Offset 27 is where the byte store begins. The flags committed are still those of the
            // SHR, because the MOVs in between do not change flags.
            processor.eip += (27);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        dsSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The byte tested by the final two instructions is read from the absolute offset 1889858
        // in DS.
        byteLoadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 1889858);
        loadAddress2 = byteLoadAddress;
        loadAddress3 = loadAddress2;
        try
        {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dsSegment5, loadAddress3);
        }
        catch(ProcessorException e)
        {
            cfShr = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            pfShr = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            afShr = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            zfShr = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            sfShr = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ofShr = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            processor.setOverflowFlag(ofShr);
            processor.setSignFlag(sfShr);
            processor.setZeroFlag(zfShr);
            processor.setAuxiliaryCarryFlag(afShr);
            processor.setParityFlag(pfShr);
            processor.setCarryFlag(cfShr);
            processor.edi = newEdi;
            processor.ebx = newEbx;
            // Offset 30 is the start of the byte test, so EDI and EBX are committed with their
            // final values and the flags still reflect the SHR.
            processor.eip += (30);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        cs = processor.cs;
        // The fall-through EIP is the block start plus its full 39-byte length, matching
        // getX86Length.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 39);
        // 29 is the 8-bit jump displacement, applied relative to nextEip and not to the block
        // start.
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        andMask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
        // Keeps only bit 0 of the loaded byte. A byte of 6 gives 0, which sets the zero flag and
        // takes the jump; a byte of 7 gives 1 and falls through.
        andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue, andMask);
        zfAnd = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        try
        {
            // Picks the new EIP from CS, the fall-through EIP, the displacement and the zero flag.
            // The call can fault, presumably when the target fails a CS check, so it is wrapped
            // like the memory accesses.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zfAnd);
        }
        catch(ProcessorException e)
        {
            // The jump itself changes no flags, so the catch commits the flags of the bit test.
            // EIP moves to offset 37, where the 2-byte jump starts.
            cfAnd = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pfAnd = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            afAnd = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
            sfAnd = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            ofAnd = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(ofAnd);
            processor.setSignFlag(sfAnd);
            processor.setZeroFlag(zfAnd);
            processor.setAuxiliaryCarryFlag(afAnd);
            processor.setParityFlag(pfAnd);
            processor.setCarryFlag(cfAnd);
            processor.edi = newEdi;
            processor.ebx = newEbx;
            processor.eip += (37);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // Carry and overflow come from argument-free helpers, because the logical AND fixes both
        // regardless of the result. Parity and sign are derived from andResult.
        cfAnd = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pfAnd = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        afAnd = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, immediateWord, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(wordValue));
        sfAnd = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        ofAnd = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(ofAnd);
        processor.setSignFlag(sfAnd);
        processor.setZeroFlag(zfAnd);
        processor.setAuxiliaryCarryFlag(afAnd);
        processor.setParityFlag(pfAnd);
        processor.setCarryFlag(cfAnd);

        // EIP is assigned the branch result outright instead of being incremented, and the
        // registers are written only after the jump helper has succeeded.
        processor.eip = jumpEip;
        processor.edi = newEdi;
        processor.ebx = newEbx;
        return x86Count;
    }

    /**
     * Must equal the byte count execute passes when computing nextEip and the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 39;
    }

    /**
     * Must equal x86Count in execute, which counts the eight instructions the block covers.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Returns a fresh 50-entry encoding of the block's micro-operations, with immediate operands
     * stored inline. 2678958 sits at indices 2 and 12, 1890448 at 26 and 1889858 at 39, matching
     * the constants execute uses. A new array is built on every call, so callers may modify it.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[50];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 2678958;
        microcodes[3] = 9;
        microcodes[4] = 27;
        microcodes[5] = 2;
        microcodes[6] = 16;
        microcodes[7] = 21;
        microcodes[8] = 36;
        microcodes[9] = 0;
        microcodes[10] = 14;
        microcodes[11] = 229;
        microcodes[12] = 2678958;
        microcodes[13] = 9;
        microcodes[14] = 15;
        microcodes[15] = 0;
        microcodes[16] = 199;
        microcodes[17] = 206;
        microcodes[18] = 208;
        microcodes[19] = 26;
        microcodes[20] = 13;
        microcodes[21] = 96;
        microcodes[22] = 206;
        microcodes[23] = 210;
        microcodes[24] = 14;
        microcodes[25] = 229;
        microcodes[26] = 1890448;
        microcodes[27] = 334;
        microcodes[28] = 169;
        microcodes[29] = 206;
        microcodes[30] = 0;
        microcodes[31] = 110;
        microcodes[32] = 14;
        microcodes[33] = 314;
        microcodes[34] = 310;
        microcodes[35] = 66;
        microcodes[36] = 0;
        microcodes[37] = 14;
        microcodes[38] = 229;
        microcodes[39] = 1889858;
        microcodes[40] = 22;
        microcodes[41] = 26;
        microcodes[42] = 1;
        microcodes[43] = 57;
        microcodes[44] = 39;
        microcodes[45] = 0;
        microcodes[46] = 2;
        microcodes[47] = 8;
        microcodes[48] = 29;
        microcodes[49] = 45;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, index for index. Each entry holds the byte offset at which
        // the instruction owning that microcode ends. The distinct values 8, 15, 17, 20, 27, 30,
        // 37 and 39 are the instruction boundaries, and the earlier ones reappear as the EIP
        // advances in the fault handlers.
        int[] positions = new int[50];
        positions[0] = 8;
        positions[1] = 8;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 15;
        positions[11] = 15;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 20;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 27;
        positions[25] = 27;
        positions[26] = 27;
        positions[27] = 27;
        positions[28] = 27;
        positions[29] = 27;
        positions[30] = 27;
        positions[31] = 30;
        positions[32] = 30;
        positions[33] = 30;
        positions[34] = 30;
        positions[35] = 30;
        positions[36] = 30;
        positions[37] = 37;
        positions[38] = 37;
        positions[39] = 37;
        positions[40] = 37;
        positions[41] = 37;
        positions[42] = 37;
        positions[43] = 37;
        positions[44] = 37;
        positions[45] = 37;
        positions[46] = 39;
        positions[47] = 39;
        positions[48] = 39;
        positions[49] = 39;
        return positions;
    }

    public String getDisplayString()
    {
        // Produces the block's toString on the first line, then one "index: value" line per
        // microcode, such as "2: 2678958". The list always has 50 lines because it calls
        // getMicrocodes again.
        StringBuilder b = new StringBuilder();
        b.append(this.toString()).append('\n');
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++)
            b.append(i).append(": ").append(array[i]).append('\n');
        return b.toString();
    }

}
