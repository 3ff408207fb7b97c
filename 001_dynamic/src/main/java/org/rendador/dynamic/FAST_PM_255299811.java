/*
 * Emulates, as one precompiled unit, a run of nine protected-mode x86 instructions spanning 33
 * bytes. ESI is copied to EDI and shifted right by 13, and the result indexes a dword table in DS.
 * The fetched dword plus ESI addresses a byte that is sign-extended into BX, EBP is reduced by 12,
 * SI is advanced by BX plus one, and a JNS on the subtraction's sign picks the next EIP. The
 * execute method keeps all results in locals and writes the processor's registers and flags only
 * at an exit point. Each of the three operations that can raise a ProcessorException has its own
 * handler, which commits the state of the instructions already finished, moves EIP to the start of
 * the faulting one and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields: every value lives in locals of execute, and the remaining methods return
 * constants describing the block.
 */
public class FAST_PM_255299811 extends ProtectedModeTemplateBlock
{
    /**
     * The processor is only read until an exit point, where registers and flags are written in one
     * batch, so a fault leaves nothing half-written beyond what its handler commits.
     */
    public int execute(Processor processor) {
        int x86Count = 9;
        Segment ds = processor.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Base of the dword table; 1890416 is the displacement also carried in the microcode
        // array.
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416);
        // ESI is read once here and reused by every later step and handler; only its low 16 bits
        // change, at the end.
        int esi = processor.esi;
        // Models MOV EDI,ESI followed by SHR EDI,13. Example: ESI = 0x6000 gives 3, so the next
        // step reads the dword 12 bytes past the base.
        int shifted = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
        // Scales the shifted index by four, one dword per table entry.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(tableBase, shifted);
        int tableValue;
        try {
            // First fault point: the table read, the instruction that starts at byte offset 5.
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, tableAddress);
        } catch (ProcessorException pe) {
            // commit the SHR result and its flags before raising the fault
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Flags come from the shift, since the MOV before it leaves flags alone; carry and
            // overflow are computed from the pre-shift EDI, parity, zero and sign from the shifted
            // result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                            ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = faultEdi;
            // The first two instructions end at offset 5 (see getPositions), so EIP lands on the
            // faulting table read; only EDI and the flags have changed so far.
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            // Still reports 9 instructions, as do the other two fault paths and the normal exit.
            return x86Count;
        }
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is rebuilt from a reset base so the byte address is just EDI plus ESI, with
        // no displacement.
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EDI now holds the table entry, replacing the shifted index.
        int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableValue);
        // Example: table entry 0x1000 with ESI 0x6000 reads the byte at DS:0x7000.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(resetAddress, edi), esi);
        int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        } catch (ProcessorException pe) {
            // Flags are still those of the shift, because the dword MOV into EDI leaves them
            // untouched.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi),
                    esi);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // Commits the loaded table entry; ESI is unchanged, so it is not written.
            processor.edi = edi;
            // Three instructions, ending at offset 12, are complete; EIP lands on the byte load.
            processor.eip += 12;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // The byte goes into BL while the other 24 bits of EBX are kept.
        int ebxLow = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx, loadedByte);
        // Sign-extends BL into BX, leaving EBX's upper half as it was. Example: byte 0xF0 gives BX
        // = 0xFFF0.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxLow,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebxLow)));
        int oldEbp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        // SUB EBP,12, whose result also drives the jump below. Example: EBP 8 gives -4, EBP 20
        // gives 8.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(oldEbp, subtrahend);
        int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        // A 16-bit add: only SI changes, so SI = 0x0010 plus BX = 0xFFF0 wraps to 0x0000 while
        // ESI's upper half is kept.
        int esiAfterAdd = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
        // INC SI applied to the sum, so the example above ends with SI = 1.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAfterAdd,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAfterAdd)));
        Segment cs = processor.cs;
        // Fall-through address, the end of the 33-byte block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 33);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18971);
        // The sign tested by JNS is the SUB's, taken from the difference.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Third fault point. JNS goes to the target built from jumpOffset when the sign is
            // clear and to nextEip otherwise, so EBP 8 (difference -4) falls through while EBP 20
            // jumps; CS is passed in and the call may throw.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sflag);
        } catch (ProcessorException pe) {
            // All eight instructions before the jump are complete, so their full register results
            // and the SUB flags are committed.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiAfterAdd,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiAfterAdd)));
            // The minuend is the original EBP, needed for the carry, auxiliary and overflow flags.
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edi = edi;
            processor.esi = faultEsi;
            processor.ebp = faultEbp;
            processor.ebx = ebx;
            // Eight instructions end at offset 27, leaving EIP on the jump.
            processor.eip += 27;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Same SUB flag set as in the handler above, computed only once the jump has succeeded.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(oldEbp);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        // Auxiliary carry is written on this path and the jump fault path, but not on the two SHR
        // fault paths.
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP comes from the jump helper rather than an offset added here.
        processor.eip = newEip;
        processor.edi = edi;
        processor.esi = newEsi;
        processor.ebp = ebp;
        processor.ebx = ebx;
        return x86Count;
    }

    /**
     * Byte length, equal to the last value in getPositions and to the fall-through distance used
     * in execute.
     */
    public int getX86Length() {
        return 33;
    }

    /**
     * Matches x86Count in execute and the nine distinct values in getPositions.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Microcode stream for the block, with immediate operands inline: 1890416, 13, 12 and 18971
     * are the same constants execute uses. A new array is built on each call, so a caller may
     * change it freely.
     */
    public int[] getMicrocodes() {
        int[] arr =
        {
            204,
            206,
            208,
            26,
            13,
            96,
            206,
            210,
            14,
            229,
            1890416,
            334,
            169,
            206,
            0,
            14,
            314,
            313,
            22,
            81,
            0,
            131,
            111,
            15,
            48,
            83,
            20,
            40,
            35,
            48,
            54,
            40,
            56,
            241,
            168,
            12,
            16,
            257,
            167,
            2,
            255,
            18971,
            422,
        };
        return arr;
    }

    /**
     * One entry per microcode, 43 in all, giving the byte offset at which that microcode's
     * instruction ends. The nine distinct values from 2 to 33 are the instruction boundaries, and
     * 5, 12 and 27 are the EIP advances used by the fault handlers.
     */
    public int[] getPositions() {
        int[] arr =
        {
            2,2,5,5,5,5,5,5,12,12,12,12,12,12,12,15,
            15,15,15,15,15,19,19,19,22,22,22,22,22,24,
            24,24,24,27,27,27,27,27,27,33,33,33,33,
        };
        return arr;
    }

    /**
     * Lists toString() and then each microcode with its index, one per line.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] arr = getMicrocodes();
        for (int i1 = 0; i1 < arr.length; i1++)
            sb.append(i1).append(": ").append(arr[i1]).append('\n');
        return sb.toString();
    }
}
