/*
 * Runs a fixed run of 18 x86 instructions, 74 bytes long, against a Processor in protected mode,
 * and reads as the x86 operations its helper names spell out. It loads dwords from DS-relative
 * immediate offsets and does two IMUL-then-SHRD-by-16 steps, with a SAR by 4, a SUB, a MOV and a
 * NEG, storing three results back through DS. It ends with a CMP and a JNG whose target becomes
 * the new EIP. Each memory access and the jump sit in their own try block. When one throws, the
 * catch writes back the registers and flags of every instruction already finished, moves EIP to
 * the start of the failing instruction, and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block of straight-line helper calls, with no fields. The register values live only in locals
 * until they are written to the Processor at the end or in a catch. The three getters below
 * describe the same 74-byte, 18-instruction run that execute performs.
 */
public class FAST_PM_641382748 extends ProtectedModeTemplateBlock {

    /**
     * Executes the whole run and returns 18, the same number getX86Count reports, on the normal
     * path and on every exception path. Results are held in locals and written to cpu only at the
     * end or inside a catch, so a fault leaves the CPU exactly as it would be after the
     * instructions before the faulting one. Before any catch calls handleProtectedModeException,
     * it sets EIP to the faulting instruction's byte offset from the block start (0, 6, 21, 29,
     * 34, 48, 55, 61, 66 or 72).
     */
    public int execute(Processor cpu) {
        Segment ds;
        // cpu.ds is read once into ds, and every later memory access reuses that same Segment
        // object rather than re-reading cpu.ds.
        Segment firstEbxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first address takes a literal 0 as its base argument. Each later address passes
        // whatever addr0_nef_MEM_RESET returns instead.
        int firstEbxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228704);
        int firstEbxLoad;
        try {
            // First instruction, at byte offset 0: a dword read from DS that will become EBX.
            // Nothing has been committed yet, so a fault here changes no register.
            firstEbxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstEbxSegment, firstEbxAddress);
        } catch (ProcessorException e) {
            // The catch repeats the faulting instruction's address computation and discards the
            // result, the same pattern every memory catch below follows.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228704);
            // Adding 0 leaves EIP at the block start, because no instruction before this one has
            // finished.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            // Returns the full instruction count even though the exception interrupted the run, so
            // callers see the same value on every path.
            return 18;
        }
        // Holds the first EBX load. It is not written to cpu.ebx yet; each later catch writes it
        // back, or the second EBX load, whichever is current at that point.
        int firstEbx = firstEbxLoad;
        Segment ecxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094380);
        int ecxLoad;
        try {
            // Second instruction, at offset 6: a dword read that will become ECX. The value stays
            // local until a later catch or the final write-back commits a derived form of it.
            ecxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ecxSegment, ecxAddress);
        } catch (ProcessorException e) {
            // Only the first load has finished when this read fails, so EBX is the only register
            // committed. ECX keeps its old value.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094380);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // 6 is the length of the first instruction, so EIP points at the ECX load that must be
            // retried.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        // Raw loaded ECX, before the SAR by 4. Every later ECX value is recomputed from this local
        // rather than from cpu.ecx.
        int loadedEcx = ecxLoad;
        Segment secondEbxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondEbxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
        int secondEbxLoad;
        try {
            // Fifth instruction, at offset 21: a second read that replaces EBX. By now IMUL
            // (offset 12), SHRD (offset 14) and SAR (offset 18) have logically run, so the catch
            // must replay all three.
            secondEbxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondEbxSegment, secondEbxAddress);
        } catch (ProcessorException e) {
            // Locals declared without initial values here are filled by assignments nested inside
            // the first long expression, then reused by the flag expressions so each intermediate
            // value is computed once.
            int reg0_nef_LOAD0_EBX_ebx;
            int eax;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // New EAX: IMULA of the first EBX and the entry EAX, then SHRD by 16 with the IMULA
            // EDX as the shift-in source. In x86 terms, EBX 0x10000 times EAX 3 gives EDX:EAX
            // 0:0x30000, and shifting right 16 leaves EAX 3, the middle 32 bits of the 64-bit
            // product.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx)),
                    eax = cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // New ECX is the loaded ECX arithmetic-shifted right by the immediate 4. For example,
            // -32 becomes -2 and 35 becomes 2, because the sign is kept and the low four bits
            // drop.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // EBX still holds the first load, since the second EBX load is the very instruction
            // that failed.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx);
            // Carry is chained through three steps: the IMULA carry feeds the SHR/SHRD carry step
            // with count 16, and that feeds the SAR carry step with count 4. The committed CF
            // therefore reflects the last of the three instructions.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Parity, zero and sign start from the CPU's current flag value and are passed through
            // the SHRD step and then the SAR step. Each step gets both the previous flag and its
            // own result, so the SAR result on ECX is what finally decides them.
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Overflow is chained from the IMULA overflow through the SHRD step into the SAR step.
            // SAR receives only its count here, not a result.
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
            // Replays the failing instruction's address computation and discards the result before
            // the state is committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228676);
            // AF is not written in this catch, so whatever auxiliary-carry value the CPU held
            // before the block stays in place.
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // EDX is the high half from the first IMULA, the same value the SHRD above consumed.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 21 is the start of the second EBX load, after the 12-byte pair of loads, the 2-byte
            // IMUL, the 4-byte SHRD and the 3-byte SAR.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        // Second EBX load, used as the multiplier for the second IMUL. It becomes the committed
        // EBX from here on.
        int secondEbx = secondEbxLoad;
        Segment secondEaxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondEaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
        int secondEaxLoad;
        try {
            // Seventh instruction, at offset 29: the read that replaces EAX. Before it, SUB
            // ECX,EAX (offset 27) has run, so ECX now holds the shifted ECX minus the first SHRD
            // result.
            secondEaxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondEaxSegment, secondEaxAddress);
        } catch (ProcessorException e) {
            // This catch rebuilds the first IMUL and SHRD exactly as the previous catch did. It
            // has to recompute them because nothing from that catch was kept.
            int reg0_nef_LOAD0_EBX_ebx;
            int eax;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // EAX is still the first SHRD result, because the load that would replace it is the
            // faulting instruction.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx)),
                    eax = cpu.eax)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // ECX becomes (loadedEcx SAR 4) minus the first SHRD result. Continuing the earlier
            // example, -2 minus 3 gives -5.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0;
            // EBX now reflects the second load, since that instruction finished before this one
            // faulted.
            int storedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondEbx);
            // Flags here come only from the SUB, which in x86 overwrites all six arithmetic flags.
            // The helpers receive the subtrahend and minuend, recomputed the same way as the
            // result.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            // The auxiliary-carry helper receives the difference, the subtrahend (EAX) and the
            // minuend (shifted ECX), so it can compare bit 4 across them.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            // Overflow for the SUB takes the same three inputs as AF: result, subtrahend and
            // original minuend.
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228644);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            // Unlike the earlier catch, AF is written here because SUB, not SAR, is the most
            // recent flag-setting instruction.
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = storedEbx;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 29 is the start of the second EAX load: offset 27 plus the 2-byte SUB.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        // Second EAX load. It is the multiplicand for the second IMUL and the committed EAX until
        // the second SHRD replaces it.
        int secondEax = secondEaxLoad;
        Segment ecxStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Target of the first store, a write of the ECX computed by SAR then SUB. The address is
        // built before the value, like the other memory steps.
        int ecxStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228672);
        // These are function-scope locals that the next assignment fills. Later catches and the
        // second IMUL reuse them, so they are declared before the store's try block.
        int reg0_nef_LOAD0_EBX_ebx;
        int eax;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        // Value to store: (loadedEcx SAR 4) minus the first IMUL-and-SHRD result, the same
        // expression the two catches above used.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(firstEbx)),
                eax = cpu.eax)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                reg0_nef_LOAD0_EBX_ebx, eax)), ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))));
        try {
            // Eighth instruction, at offset 34: writes ECX to memory. If the write faults, no
            // memory is modified by this block before the handler runs.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ecxStoreSegment, ecxStoreAddress, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // EAX is the second load here, because that load finished before the store.
            int storedEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondEax);
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            int ebx_nef_STORE0_EBX_reg0;
            // EBX is the second EBX load. EDX is still the first IMULA high half, since the second
            // IMUL has not started.
            int storedEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondEbx);
            // The flags are the SUB flags again, because neither the load nor the failing store
            // changes flags.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            // Replays the failing store's address computation before committing.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228672);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = storedEbx;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = storedEax;
            // 34 is offset 29 plus the 5-byte EAX load, which puts EIP at the faulting store.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        Segment eaxStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same-target notice: this offset is used again by the later NEG store, so when both
        // succeed the second write replaces this one.
        int eaxStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228620);
        // Declared outside the try so that both the store catch and every later path can commit
        // the same EBX, EDX and EAX values.
        int ebx_nef_STORE0_EBX_reg0;
        int secondEbxOperand;
        int eax_nef_STORE0_EAX_reg0;
        int secondEdx;
        int shiftedEax;
        // Second IMUL: the second EBX load times the second EAX load. The prior-EDX argument is
        // the first IMULA high half, and the new high half goes to secondEdx. SHRD by 16 then
        // gives shiftedEax.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(secondEbx)),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondEax))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(secondEdx = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                secondEbxOperand, eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Eleventh instruction, at offset 48: stores the new EAX. By this point MOV ECX,EAX
            // (offset 46) has also logically run.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(eaxStoreSegment, eaxStoreAddress, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // ECX becomes a copy of shiftedEax, following the MOV ECX,EAX that sits between the
            // SHRD and this store.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax));
            // Carry comes from the second IMULA carry passed through the SHRD-by-16 carry step.
            // The earlier SUB carry is not an input.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity, zero and sign start from the SUB flags of the first half, recomputed here,
            // and are passed through the second SHRD. That yields the state after IMUL and SHRD,
            // since IMUL leaves those three flags to the later shift in this chain.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(secondEdx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Auxiliary carry is still the first-half SUB value, because none of the IMULA, SHRD
            // or MOV helpers here produce an AF.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4))))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(secondEdx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedEcx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(secondEdx),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Overflow follows the same IMULA-then-SHRD chain as carry.
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(secondEbxOperand,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228620);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = secondEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = shiftedEax;
            // 48 is the start of the EAX store: offset 46 plus the 2-byte MOV.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        Segment negStoreSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int negStoreAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228620);
        int ecx_nef_STORE0_ECX_reg0;
        // ECX is the negation of shiftedEax, copied by the MOV and then negated. For example, 7
        // becomes -7, 0 stays 0, and the most negative int wraps to itself in 32-bit arithmetic.
        int negatedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax))))));
        try {
            // Thirteenth instruction, at offset 55: writes the negated ECX to the same immediate
            // offset the EAX store used.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(negStoreSegment, negStoreAddress, negatedEcx);
        } catch (ProcessorException e) {
            // All six flags come from the NEG helpers applied to the negation of shiftedEax. In
            // x86, NEG of 0 clears CF and sets ZF.
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228620);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            // ECX is committed as the negated value, since the NEG at offset 53 finished before
            // this store.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = secondEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = shiftedEax;
            // 55 is offset 53 plus the 2-byte NEG, so EIP points at the faulting store.
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        Segment thirdEaxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int thirdEaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
        int thirdEaxLoad;
        try {
            // Fourteenth instruction, at offset 61: reads the value that replaces EAX and is then
            // compared.
            thirdEaxLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdEaxSegment, thirdEaxAddress);
        } catch (ProcessorException e) {
            // The flags and registers still reflect the NEG, because the store that followed it
            // touches neither.
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228648);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = secondEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = shiftedEax;
            // 61 is offset 55 plus the 6-byte store.
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        int thirdEax = thirdEaxLoad;
        Segment operandSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int operandAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228680);
        int operandLoad;
        try {
            // Fifteenth instruction, at offset 66: the CMP's memory operand. It is loaded through
            // the reg1 helper, while every other load here uses reg0.
            operandLoad = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(operandSegment, operandAddress);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0_pending;
            // The preceding load finished, so EAX is committed as that third load even though the
            // compare never ran.
            int storedEax = eax_nef_STORE0_EAX_reg0_pending = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdEax);
            boolean cflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean pflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean aflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean zflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean sflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            boolean oflag_nef_NEG_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(shiftedEax)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228680);
            cpu.setOverflowFlag(oflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_NEG_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_NEG_O32_FLAGS_reg0);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = secondEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = storedEax;
            // 66 is offset 61 plus the 5-byte EAX load.
            cpu.eip += 66;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        int compareOperand = operandLoad;
        int storedEax;
        // EAX after the final load. It is both the value written to cpu.eax at the end and the
        // minuend of the compare.
        int finalEax = storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdEax);
        Segment cs = cpu.cs;
        // EIP advanced past all 74 bytes. The jump helper combines this with the displacement, so
        // it is the fall-through address.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 74);
        // The 8-bit displacement 61, passed as the jump's reg0 operand.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(61);
        int compareEax;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // The compare is a SUB of the operand from EAX whose result is used only for flags. ZF is
        // set when they are equal, for example 7 and 7.
        boolean jumpZero = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(compareEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax),
                compareOperand));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // SF is the sign bit of EAX minus the operand. For EAX 5 and operand 7 the result is -2,
        // so SF is true.
        boolean jumpSign = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // OF takes the result, the operand and the saved minuend. For 5 minus 7 there is no signed
        // overflow, so OF is false, SF differs from OF, and in x86 terms JNG is taken.
        boolean jumpOverflow = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                compareOperand, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(compareEax));
        int eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // The jump is in the try because computing the new EIP against CS can throw. Only ZF,
            // SF and OF are computed before it, since those are all JNG reads.
            eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpZero, jumpSign, jumpOverflow);
        } catch (ProcessorException e) {
            // Carry, parity and AF have not been computed yet on this path, so the catch derives
            // them from the same SUB result and operands before committing.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, compareOperand);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    compareOperand, reg2_nef_SUB_reg0);
            // Calls MEM_RESET with its result discarded, because the jump has no memory address to
            // recompute.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = secondEdx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = storedEax;
            // 72 is offset 66 plus the 6-byte CMP, so EIP points at the 2-byte jump that faulted.
            cpu.eip += 72;
            cpu.handleProtectedModeException(e);
            return 18;
        }
        // On success, the three flags JNG does not read are computed only after the jump helper
        // has returned.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, compareOperand);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                compareOperand, reg2_nef_SUB_reg0);
        // Calls MEM_RESET after the last memory use, matching the jump catch.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP is replaced with the helper's result, either the fall-through or the displaced
        // target. No += is used here because the helper already included the 74-byte advance.
        cpu.eip = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = secondEdx;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        // EAX is the third load. ECX is the NEG result, and EBX and EDX come from the second IMUL
        // stage.
        cpu.eax = finalEax;
        return 18;
    }

    public int getX86Length() {
        // Total byte length of the 74-byte run. It equals the EIP advance passed to the jump
        // helper and the last entry of getPositions.
        return 74;
    }

    public int getX86Count() {
        // Instruction count. execute returns the same number on all of its paths.
        return 18;
    }

    public int[] getMicrocodes() {
        // Micro-op array with 95 entries, the same count as getPositions, so entries pair up by
        // index.
        return new int[] {14, 229, 480, 169, 200, 0, 14, 229, -2772, 169, 205, 0, 199, 355, 152, 217, 300, 16, 374, 155, 210, 203, 26, 4, 360, 205, 646, 14, 229, 452, 169, 200, 0, 203, 192, 16, 205, 167, 14, 229, 420, 169, 155, 0, 203, 14, 229, 448, 161, 0, 199, 355, 152, 217, 300, 16, 374, 155, 210, 152, 205, 152, 14, 229, 396, 161, 0, 203, 182, 205, 657, 203, 14, 229, 396, 161, 0, 14, 229, 424, 169, 155, 0, 152, 14, 229, 456, 215, 16, 167, 0, 2, 8, 61, 156};
    }

    public int[] getPositions() {
        // For each micro-op, the byte offset reached once its instruction is done. The values
        // never decrease, end at 74, and each catch's EIP offset equals the value that precedes
        // the faulting instruction's entries.
        return new int[] {6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 14, 14, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 27, 27, 27, 27, 27, 27, 29, 29, 29, 29, 29, 34, 34, 34, 34, 34, 34, 40, 40, 40, 40, 40, 40, 42, 42, 46, 46, 46, 46, 46, 46, 46, 48, 48, 53, 53, 53, 53, 53, 53, 55, 55, 55, 55, 61, 61, 61, 61, 61, 61, 66, 66, 66, 66, 66, 66, 72, 72, 72, 72, 72, 72, 72, 72, 74, 74, 74, 74};
    }
}
