/*
 * Runs a fixed run of twelve instructions, 46 bytes long, as one Java method against a Processor,
 * and reports the microcodes and per-microcode byte positions that describe that run. execute
 * keeps every new register value and flag in locals and writes them to vmCPU only when it leaves.
 * This lets a memory fault be reported with exact processor state. Each memory access, and the
 * closing jump, sits in its own try block. Its handler commits only what the instructions before
 * the faulting one produced, moves eip to that instruction's offset, and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute must stay consistent with the four getters below: 46 bytes in getX86Length, 12
 * instructions in getX86Count, and two parallel 78-entry arrays from getMicrocodes and
 * getPositions.
 */
public class FAST_PM_148429749 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 12 on every path, whether or not a fault occurs. vmCPU.eip is not written until the
     * method exits, so each eip += N in a handler is measured from the block's start. vmCPU.esi is
     * read fresh at each use; nothing here writes it before exit, so the esi increment is applied
     * exactly once, whichever path commits it.
     */
    public int execute(Processor vmCPU)
    {
        // The same value as getX86Count; it is returned unchanged from every exit.
        int counts0 = 12;
        // Read from vmCPU.ds once, at the first access, and reused; every later step reloads seg
        // from this same Segment rather than from vmCPU.
        Segment ds;
        Segment seg;
        int addr, value;

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = vmCPU.ds);
        // The first access is a dword read at immediate address 2040088 in DS, with no base
        // register. Its result, dword0, becomes the pending eax that the next address calculations
        // use.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040088);
        int dword0;
        try {
            dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040088);
            // Nothing before this access has taken effect, so no register or flag is committed.
            // eip stays at the block start (plus 0) and the exception goes straight to the
            // handler.
            vmCPU.eip += 0;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        // Each access reloads seg through the same DS helper, from the ds captured above.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        int newEax;
        // The address is built by resetting, then adding edx, eax and displacement 8, using the
        // original edx and the pending eax (dword0). Example: edx 0x100 and dword0 0x20 give
        // 0x128. The helper that stores dword0 into newEax runs inside this expression, so newEax
        // is set before the read can fault.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = vmCPU.edx),
                        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword0)), 8);
        int word0;
        try {
            // A word read whose result, word0, is sign-extended to 32 bits. It becomes the pending
            // edi and the offset for the following byte store.
            word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx),
                            newEax), 8);
            // Only the first instruction completed, so eax alone is committed. eip moves 5 bytes,
            // to the start of the faulting access.
            vmCPU.eax = newEax;
            vmCPU.eip += 5;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx;
        // The store address is ecx plus edi, where edi is word0 sign-extended to 32 bits. For
        // example, word0 0xFFFE becomes -2, so the store lands at ecx - 2, while 0x0010 gives ecx
        // + 16.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx = vmCPU.ecx),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)));
        // The byte written is the constant 1. The same value is loaded again before each of the
        // three byte stores.
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException e) {
            // Recomputes the sign-extended edi from word0, because the main path keeps that value
            // only inside the address expression.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)));
            // Committing edi and eax and moving eip by 10 leaves the processor as if the first two
            // instructions ran and the store did not.
            vmCPU.edi = newEdi;
            vmCPU.eax = newEax;
            vmCPU.eip += 10;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The same edx + eax form as the second access, still with the original edx, but with
        // displacement 12.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx),
                        newEax), 12);
        int word1;
        try {
            word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx),
                            newEax), 12);
            // edi is restored from word0, not word1, because the read that would produce word1 is
            // the one that faulted.
            vmCPU.edi = newEdi;
            vmCPU.eax = newEax;
            vmCPU.eip += 14;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second byte store goes to ecx plus word1 sign-extended, which also becomes the
        // pending edi.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1)));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException e) {
            // Between the previous read and this store, the instruction stream also adds 18 to
            // edx. The handler therefore recomputes edx + 18 from the original edx, wrapping in 32
            // bits (for example, 0xFFFFFFF0 + 18 gives 0x2), and derives all six flags from that
            // addition.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1)));
            // Flags are set first, then registers, then eip, and the exception handler is called
            // last. The handler therefore sees the complete state at the start of the faulting
            // instruction.
            vmCPU.setOverflowFlag(oflag);
            vmCPU.setSignFlag(sflag);
            vmCPU.setZeroFlag(zflag);
            vmCPU.setAuxiliaryCarryFlag(aflag);
            vmCPU.setParityFlag(pflag);
            vmCPU.setCarryFlag(cflag);
            vmCPU.edi = newEdi;
            vmCPU.edx = newEdx;
            vmCPU.eax = newEax;
            // eip moves to offset 22, the store that faulted, which follows the edx addition.
            vmCPU.eip += 22;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdx;
        // edx + 18 is first applied on the main path here. It becomes newEdx, and the third word
        // read is at newEdx + eax - 8. Example: edx 0x100 and dword0 0x20 give newEdx 0x112 and
        // address 0x112 + 0x20 - 8 = 0x12A.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18)))),
                        newEax), -8);
        int word2;
        try {
            // word2 is sign-extended later to become the new eax and the offset of the last byte
            // store.
            word2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // Between the second store and this read, the stream also increments esi. esi is
            // committed as vmCPU.esi + 1, and ZF, SF, OF, AF and PF are taken from that increment.
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            // Carry still comes from the edx + 18 addition, because an x86 INC leaves CF
            // unchanged. Only the other five flags follow the esi increment.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEdx),
                            newEax), -8);
            vmCPU.setOverflowFlag(oflag);
            vmCPU.setSignFlag(sflag);
            vmCPU.setZeroFlag(zflag);
            vmCPU.setAuxiliaryCarryFlag(aflag);
            vmCPU.setParityFlag(pflag);
            vmCPU.setCarryFlag(cflag);
            vmCPU.edi = newEdi;
            vmCPU.esi = newEsi;
            vmCPU.edx = newEdx;
            vmCPU.eax = newEax;
            // eip moves to offset 27, the faulting read, which lies just past the one-byte esi
            // increment.
            vmCPU.eip += 27;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The fourth read is a dword at immediate address 2040092, four bytes above the first. Its
        // value, dword1, becomes edi at exit.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040092);
        int dword1;
        try {
            dword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            // At this point eax is no longer dword0. The previous read replaced it with word2
            // sign-extended, so the handler commits that value instead of newEax.
            int signExtendedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2));
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            // edi still comes from word1, because the read that would replace it with dword1 is
            // the one that faulted.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040092);
            vmCPU.setOverflowFlag(oflag);
            vmCPU.setSignFlag(sflag);
            vmCPU.setZeroFlag(zflag);
            vmCPU.setAuxiliaryCarryFlag(aflag);
            vmCPU.setParityFlag(pflag);
            vmCPU.setCarryFlag(cflag);
            vmCPU.edi = newEdi;
            vmCPU.esi = newEsi;
            vmCPU.edx = newEdx;
            vmCPU.eax = signExtendedEax;
            // eip moves to offset 32, the dword read.
            vmCPU.eip += 32;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int finalEax;
        // The third byte store goes to ecx + eax, with eax now the sign-extended word2 held in
        // finalEax.
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),
                finalEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2)));
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, value);
        } catch (ProcessorException e) {
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            // edi is now dword1 as read, without sign extension, replacing the word1-based value.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(18),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx),
                    finalEax);
            vmCPU.setOverflowFlag(oflag);
            vmCPU.setSignFlag(sflag);
            vmCPU.setZeroFlag(zflag);
            vmCPU.setAuxiliaryCarryFlag(aflag);
            vmCPU.setParityFlag(pflag);
            vmCPU.setCarryFlag(cflag);
            vmCPU.edi = newEdi;
            vmCPU.esi = newEsi;
            vmCPU.edx = newEdx;
            vmCPU.eax = finalEax;
            // eip moves to offset 38, the store that faulted.
            vmCPU.eip += 38;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }

        // Only the jump can fault from here on, so the pending esi increment and the dword1 edi
        // are computed once and shared by the compare, the handler and the normal exit.
        int finalEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(vmCPU.esi)));
        int finalEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1);
        Segment cs = vmCPU.cs;
        // nextEIP is the address just past the block's 46 bytes. With offset -46, a taken jump
        // lands on nextEIP - 46, the block's own start. Example: eip 0x1000 gives nextEIP 0x102E
        // and a taken target of 0x1000, so the block repeats.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vmCPU.eip, 46);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-46);
        int esiOperand;
        int ediOperand;
        int difference;
        int subtrahend;
        // The compare computes difference = esi - edi from the final values. OF and SF are
        // computed first because the jump condition needs only these two. CF, PF, AF and ZF are
        // computed after the jump helper returns, or inside its handler.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                        esiOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(finalEsi),
                        ediOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(finalEdi)),
                ediOperand,
                subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiOperand));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEIP;
        try {
            // The jump helper takes cs, OF and SF and can throw a ProcessorException, which is why
            // the jump has its own handler.
            targetEIP = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(
                    cs, nextEIP, jumpOffset, oflag, sflag);
        } catch (ProcessorException e) {
            // Recomputes the remaining four compare flags exactly as the normal exit does, so a
            // fault at the jump still leaves all six flags from the compare.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, ediOperand);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                    difference, ediOperand, subtrahend);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            vmCPU.setOverflowFlag(oflag);
            vmCPU.setSignFlag(sflag);
            vmCPU.setZeroFlag(zflag);
            vmCPU.setAuxiliaryCarryFlag(aflag);
            vmCPU.setParityFlag(pflag);
            vmCPU.setCarryFlag(cflag);
            vmCPU.edi = finalEdi;
            vmCPU.esi = finalEsi;
            vmCPU.edx = newEdx;
            vmCPU.eax = finalEax;
            // All instructions before the jump are committed, and eip points at the jump at offset
            // 44.
            vmCPU.eip += 44;
            vmCPU.handleProtectedModeException(e);
            return counts0;
        }
        // The normal exit computes the remaining four compare flags from the same difference, edi
        // operand and subtrahend as the jump handler.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, ediOperand);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(
                difference, ediOperand, subtrahend);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        vmCPU.setOverflowFlag(oflag);
        vmCPU.setSignFlag(sflag);
        vmCPU.setZeroFlag(zflag);
        vmCPU.setAuxiliaryCarryFlag(aflag);
        vmCPU.setParityFlag(pflag);
        vmCPU.setCarryFlag(cflag);
        // On success, eip is replaced outright, not incremented, with the address the jump helper
        // returned.
        vmCPU.eip = targetEIP;
        vmCPU.edi = finalEdi;
        vmCPU.esi = finalEsi;
        vmCPU.edx = newEdx;
        vmCPU.eax = finalEax;
        return counts0;
    }

    /**
     * Must equal the 46 passed to the eip update in execute, so that the -46 jump offset reaches
     * the block's start.
     */
    public int getX86Length() {
        return 46;
    }

    /**
     * Matches counts0, which execute returns on every path.
     */
    public int getX86Count() {
        return 12;
    }

    public int[] getMicrocodes() {
        // A new 78-entry array is filled on each call, so a caller that changes it does not affect
        // later calls. Entry i pairs with entry i of getPositions.
        int[] microcodes = new int[78];
         microcodes[0] = 14;
         microcodes[1] = 229;
         microcodes[2] = 8472;
         microcodes[3] = 169;
         microcodes[4] = 155;
         microcodes[5] = 0;
         microcodes[6] = 14;
         microcodes[7] = 309;
         microcodes[8] = 307;
         microcodes[9] = 3;
         microcodes[10] = 8;
         microcodes[11] = 9;
         microcodes[12] = 530;
         microcodes[13] = 206;
         microcodes[14] = 0;
         microcodes[15] = 8;
         microcodes[16] = 1;
         microcodes[17] = 14;
         microcodes[18] = 308;
         microcodes[19] = 314;
         microcodes[20] = 66;
         microcodes[21] = 0;
         microcodes[22] = 14;
         microcodes[23] = 309;
         microcodes[24] = 307;
         microcodes[25] = 3;
         microcodes[26] = 12;
         microcodes[27] = 9;
         microcodes[28] = 530;
         microcodes[29] = 206;
         microcodes[30] = 0;
         microcodes[31] = 220;
         microcodes[32] = 168;
         microcodes[33] = 18;
         microcodes[34] = 20;
         microcodes[35] = 209;
         microcodes[36] = 202;
         microcodes[37] = 8;
         microcodes[38] = 1;
         microcodes[39] = 14;
         microcodes[40] = 308;
         microcodes[41] = 314;
         microcodes[42] = 66;
         microcodes[43] = 0;
         microcodes[44] = 204;
         microcodes[45] = 54;
         microcodes[46] = 207;
         microcodes[47] = 170;
         microcodes[48] = 14;
         microcodes[49] = 309;
         microcodes[50] = 307;
         microcodes[51] = 3;
         microcodes[52] = -8;
         microcodes[53] = 9;
         microcodes[54] = 530;
         microcodes[55] = 155;
         microcodes[56] = 0;
         microcodes[57] = 14;
         microcodes[58] = 229;
         microcodes[59] = 8476;
         microcodes[60] = 169;
         microcodes[61] = 206;
         microcodes[62] = 0;
         microcodes[63] = 8;
         microcodes[64] = 1;
         microcodes[65] = 14;
         microcodes[66] = 308;
         microcodes[67] = 307;
         microcodes[68] = 66;
         microcodes[69] = 0;
         microcodes[70] = 204;
         microcodes[71] = 223;
         microcodes[72] = 16;
         microcodes[73] = 167;
         microcodes[74] = 2;
         microcodes[75] = 8;
         microcodes[76] = -46;
         microcodes[77] = 105;
        return microcodes;
    }

    public int[] getPositions() {
        // Built fresh on each call, with the same length as the microcode array.
        int[] positions = new int[78];
         // Runs of equal values group microcodes that share a byte offset. There are twelve
         // distinct values, matching getX86Count.
         positions[0] = 5;
         positions[1] = 5;
         positions[2] = 5;
         positions[3] = 5;
         positions[4] = 5;
         positions[5] = 5;
         positions[6] = 10;
         positions[7] = 10;
         positions[8] = 10;
         positions[9] = 10;
         positions[10] = 10;
         positions[11] = 10;
         positions[12] = 10;
         positions[13] = 10;
         positions[14] = 10;
         positions[15] = 14;
         positions[16] = 14;
         positions[17] = 14;
         positions[18] = 14;
         positions[19] = 14;
         positions[20] = 14;
         positions[21] = 14;
         positions[22] = 19;
         positions[23] = 19;
         positions[24] = 19;
         positions[25] = 19;
         positions[26] = 19;
         positions[27] = 19;
         positions[28] = 19;
         positions[29] = 19;
         positions[30] = 19;
         positions[31] = 22;
         positions[32] = 22;
         positions[33] = 22;
         positions[34] = 22;
         positions[35] = 22;
         positions[36] = 22;
         positions[37] = 26;
         positions[38] = 26;
         positions[39] = 26;
         positions[40] = 26;
         positions[41] = 26;
         positions[42] = 26;
         positions[43] = 26;
         positions[44] = 27;
         positions[45] = 27;
         positions[46] = 27;
         positions[47] = 27;
         // Several values, such as 5, 10, 14, 22, 27, 32, 38 and 44, are the same offsets the
         // fault handlers in execute add to eip.
         positions[48] = 32;
         positions[49] = 32;
         positions[50] = 32;
         positions[51] = 32;
         positions[52] = 32;
         positions[53] = 32;
         positions[54] = 32;
         positions[55] = 32;
         positions[56] = 32;
         positions[57] = 38;
         positions[58] = 38;
         positions[59] = 38;
         positions[60] = 38;
         positions[61] = 38;
         positions[62] = 38;
         positions[63] = 42;
         positions[64] = 42;
         positions[65] = 42;
         positions[66] = 42;
         positions[67] = 42;
         positions[68] = 42;
         positions[69] = 42;
         positions[70] = 44;
         positions[71] = 44;
         positions[72] = 44;
         positions[73] = 44;
         // The values never decrease, and the final four entries share 46, the value of
         // getX86Length and the end of the block.
         positions[74] = 46;
         positions[75] = 46;
         positions[76] = 46;
         positions[77] = 46;
        return positions;
    }
}
