/*
 * Runs a fixed, straight-line sequence of eight emulated x86 instructions in protected mode as one
 * Java method, built from calls to ProtectedModeUCodeStaticMethods helpers. Every register and
 * flag result is kept in locals and written into the Processor only on the success path or inside
 * a catch block. As a result, a ProcessorException from a memory access or from the final branch
 * leaves the cpu holding exactly the effects of the instructions that finished before it, with eip
 * moved to the faulting one. The accessor methods describe the same sequence as 23 bytes, 8
 * instructions and a microcode list with a matching list of byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so an instance carries no state between calls; the four public
 * methods supply the block's behaviour and its fixed description.
 */
public class FAST_PM__1031923054 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8 on every exit, whether the sequence completes or a fault is passed to
     * handleProtectedModeException. cpu.ecx and cpu.eip are read late, which gives the entry
     * values because nothing writes them before a commit.
     */
    public int execute(Processor cpu) {
        // Returned from every exit, so the caller sees the same count on fault and on success; it
        // matches getX86Count.
        final int x86_count = 8;
        final Segment ds = cpu.ds;
        final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        {
            // The first dword read uses the fixed offset 2065132 in DS, the same offset the later
            // write uses, so this value is incremented and stored back to the same place.
            final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
            int ret = 0;
            try {
                ret = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
            } catch (ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065132);
                // A fault here is in the first instruction, so no register is committed and eip is
                // advanced by 0, leaving it at the block start.
                cpu.eip += 0;
                cpu.handleProtectedModeException(e);
                return x86_count;
            }
            // The value is kept in a local instead of cpu.eax so that each later fault path can
            // decide whether to commit it.
            int eaxTemp = ret;
            {
                final Segment seg0b = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                final int edi = cpu.edi;
                // The address is EDI plus 40, built from a reset address. edi is read once and
                // reused for the next load, which holds because no step in this method writes
                // cpu.edi.
                final int addr0b = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 40);
                int ret2 = 0;
                try {
                    ret2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0b, addr0b);
                } catch (ProcessorException e) {
                    // commit the instructions completed before the faulting one
                    final int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxTemp);
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 40);
                    cpu.eax = eaxStored;
                    // Only the first instruction (5 bytes) completed, so EAX is committed and eip
                    // moves to the second instruction; 5 is also the first entry in getPositions.
                    cpu.eip += 5;
                    cpu.handleProtectedModeException(e);
                    return x86_count;
                }
                int edxTemp = ret2;
                {
                    final Segment seg0c = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                    // This second EDI-relative read, at EDI plus 12, supplies the value that
                    // becomes EBX.
                    final int addr0c = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 12);
                    int ret3 = 0;
                    try {
                        ret3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0c, addr0c);
                    } catch (ProcessorException e) {
                        final int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxTemp);
                        final int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxTemp);
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), 12);
                        cpu.edx = edxStored;
                        cpu.eax = eaxStored;
                        // Two loads finished, ending at byte 8, so EAX and EDX are both committed
                        // before the fault is handled.
                        cpu.eip += 8;
                        cpu.handleProtectedModeException(e);
                        return x86_count;
                    }
                    int ebxTemp = ret3;
                    {
                        final Segment seg0d = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                        // Same offset as the first load, so this write puts the incremented value
                        // back where it was read.
                        final int addr0d = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);
                        // increment eax, then write it back to memory
                        final int eaxInc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxTemp))));
                        // Example: if the first load returned 41, eaxInc and ret4 are both 42, and
                        // 42 is written to memory.
                        final int ret4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxInc);
                        try {
                            // This is the only memory write in the sequence. It happens before any
                            // register is committed, so on a fault the cpu registers change only
                            // by what the catch block writes.
                            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0d, addr0d, ret4);
                        } catch (ProcessorException e) {
                            final int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxTemp);
                            // An add of EDX into ECX comes before the write, so this handler must
                            // compute that sum and its six flags. cpu.ecx still holds the entry
                            // value because nothing has written it yet.
                            final int ecxSum = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                            final int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxTemp);
                            // The add's flags are derived from the sum, the EDX operand and the
                            // entry ECX passed through the reg2 helper. No separate flags are kept
                            // for the increment.
                            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
                            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
                            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);
                            cpu.setOverflowFlag(of);
                            cpu.setSignFlag(sf);
                            cpu.setZeroFlag(zf);
                            cpu.setAuxiliaryCarryFlag(af);
                            cpu.setParityFlag(pf);
                            cpu.setCarryFlag(cf);
                            cpu.ebx = ebxStored;
                            cpu.edx = edxStored;
                            cpu.ecx = ecxSum;
                            cpu.eax = eaxInc;
                            // Offset 14 is where the faulting write starts: the loads, the
                            // increment and the add are committed, with EAX holding the
                            // incremented value.
                            cpu.eip += 14;
                            cpu.handleProtectedModeException(e);
                            return x86_count;
                        }
                        {
                            // Normal path after the write. The EBX value computed here is reused
                            // by both the branch-fault handler and the final commit.
                            final int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxTemp);
                            final int ret5 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                            final int ret6 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxTemp);
                            final Segment cs = cpu.cs;
                            // The branch base is the address just past the whole 23-byte sequence,
                            // matching getX86Length.
                            final int x86_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 23);
                            // Example: for a block starting at E, a displacement of -63 from the
                            // base E + 23 gives E - 40.
                            final int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-63);
                            // cmp eax, ebx
                            final int eaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxInc);
                            final int ebxLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ret6);
                            // The compare subtracts EBX from the incremented EAX and stores the
                            // difference in no register; only its flags are used. Example: EAX 42
                            // and EBX 50 give -8, so the sign flag is set and the zero flag is
                            // clear.
                            final int ret8 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxLoaded, ebxLoaded);
                            boolean pzf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ret8);
                            boolean psf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ret8);
                            // Zero, sign and overflow are computed before the branch because the
                            // branch helper takes exactly those three flags. Carry, parity and
                            // auxiliary carry are computed afterwards, and again in the handler.
                            final int subReg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxLoaded);
                            boolean pof = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ret8, ebxLoaded, subReg2);

                            int eip;
                            try {
                                // The helper picks the next eip from the three compare flags. It
                                // also takes cs and can throw a ProcessorException, so the branch
                                // needs its own handler.
                                eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, x86_eip, offset, pzf, psf, pof);
                            } catch (ProcessorException e) {
                                final int ecxSum = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStored)));
                                boolean pcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, ebxLoaded);
                                boolean ppf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ret8);
                                boolean paf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ret8, ebxLoaded, subReg2);
                                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                                cpu.setOverflowFlag(pof);
                                cpu.setSignFlag(psf);
                                cpu.setZeroFlag(pzf);
                                cpu.setAuxiliaryCarryFlag(paf);
                                cpu.setParityFlag(ppf);
                                cpu.setCarryFlag(pcf);
                                cpu.ebx = ret6;
                                cpu.edx = edxStored;
                                cpu.ecx = ecxSum;
                                cpu.eax = eaxInc;
                                // Offset 21 is where the branch starts, so every earlier
                                // instruction, including the compare and its six flags, is
                                // committed before the fault is handled.
                                cpu.eip += 21;
                                cpu.handleProtectedModeException(e);
                                return x86_count;
                            }
                            // These are computed only after the branch succeeds, matching the
                            // handler, so both exits commit the same six compare flags.
                            boolean pcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subReg2, ebxLoaded);
                            boolean ppf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ret8);
                            boolean paf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ret8, ebxLoaded, subReg2);
                            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                            cpu.setOverflowFlag(pof);
                            cpu.setSignFlag(psf);
                            cpu.setZeroFlag(pzf);
                            cpu.setAuxiliaryCarryFlag(paf);
                            cpu.setParityFlag(ppf);
                            cpu.setCarryFlag(pcf);
                            // eip is replaced outright instead of advanced, since the branch
                            // helper returns an address already based on eip plus 23.
                            cpu.eip = eip;
                            cpu.ebx = ret6;
                            cpu.edx = edxStored;
                            cpu.ecx = ret5;
                            cpu.eax = eaxInc;
                            return x86_count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Total bytes in the sequence; it equals the last entry of getPositions and the amount added
     * to eip to form the branch base.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * Number of emulated instructions, the same constant execute returns on every exit.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Returns 43 entries; among them are the displacements 40 and 12 and the branch offset -63
     * that execute also uses.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229, -32020, 169, 155, 0,
            14, 314, 3, 40, 169, 209, 0,
            14, 314, 3, 12, 169, 200, 0,
            152, 54, 155, 170, 203, 217, 20, 205, 202,
            152, 14, 229, -32020, 161, 0,
            152, 222, 16, 167, 2, 8, -63,
            156};
    }

    /**
     * Parallel to getMicrocodes, with the same 43 entries. Each value is a byte offset in the
     * sequence from 5 up to 23, and 5, 8, 14 and 21 are the offsets the fault handlers add to eip.
     */
    public int[] getPositions() {
        return new int[] {
            5, 5, 5, 5, 5, 5,
            8, 8, 8, 8, 8, 8, 8,
            11, 11, 11, 11, 11, 11, 11,
            12, 12, 12, 12,
            14, 14, 14, 14, 14,
            19, 19, 19, 19, 19, 19,
            21, 21, 21, 21,
            23, 23, 23, 23};
    }
}
