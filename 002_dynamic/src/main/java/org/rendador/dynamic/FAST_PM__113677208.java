/*
 * Runs a fixed sequence of seventeen x86 instructions against a Processor in protected mode. It
 * reads ecx, ds and ss once, then carries each instruction's effect forward in local values built
 * by ProtectedModeUCodeStaticMethods helpers. The sequence does two rounds of dword read, IMULA
 * with an ebx constant, SHRD by 16 and write-back, at displacements 72 and 76 from ecx, then adds
 * 4 to esp, does six pops and a return. Registers and flags reach the Processor only in the final
 * commit, or inside the catch of whichever memory access throws. getMicrocodes and getPositions
 * describe the same sequence as two parallel 75-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A ProtectedModeTemplateBlock with a fixed body: execute performs the whole instruction run, and
 * the three getters report its byte length, instruction count and per-microcode tables. The class
 * holds no fields, so every call to execute starts only from the state it reads out of the
 * Processor.
 */
public class FAST_PM__113677208 extends ProtectedModeTemplateBlock
{
    /**
     * Returns blockLength on every path, the normal end and each of the eleven catch blocks alike,
     * so the caller receives 17 whether or not a ProcessorException was handled. On success eip is
     * replaced by the popped return address; on a fault eip is advanced only to the start of the
     * faulting instruction.
     */
    public int execute(Processor cpu) {
        // This is the instruction count, equal to getX86Count, not the 39-byte length from
        // getX86Length.
        int blockLength = 17;
        Segment ds;
        // ds is cached here and passed to LOAD_SEG_DS again before each of the four data accesses.
        // All reads and writes therefore use the segment the Processor held on entry, even though
        // the helpers are called separately each time.
        Segment loadSegment72 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // ecx is read from the Processor only once. Both address computations and every repeat in
        // the handlers use this copy. That holds because cpu.ecx is written only after the pops,
        // long after the last data access.
        int ecx;
        // Address of the first read: ADDR_ECX folds in ecx and ADDR_IB adds displacement 72. This
        // one starts from 0, while the later addresses start from a MEM_RESET result.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = cpu.ecx), 72);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // First point that can throw. At this moment only the first instruction, five bytes
            // that load the constant into the ebx slot, has finished. Nothing else has been
            // computed yet.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment72,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // each handler commits the registers and flags of the instructions completed before the fault
            int ebx_nef_STORE0_EBX_reg0;
            // The constant is recomputed here because the fault happened after the ebx load
            // completed. ebx is the only register that instruction changed, so it is the only one
            // committed; no flags are touched on this path.
            int ebxImmediate = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(59392));
            // Repeats the faulting address evaluation in the same form as before, without keeping
            // its value, ahead of the commits.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ecx), 72);
            cpu.ebx = ebxImmediate;
            // Five bytes is the length of the completed ebx load, matching positions[0..2] = 5.
            // eip therefore lands on the first byte of the faulting read.
            cpu.eip += 5;
            // eip and ebx are written first, so the Processor already reflects the completed
            // instructions when the exception is passed on.
            cpu.handleProtectedModeException(e);
            // Returns the full block count even though execution stopped early and the rest of the
            // block was never applied.
            return blockLength;
        }
        // The dword read from ecx+72 becomes the eax-slot input of the first IMULA step below.
        int memoryValue72 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // The write target uses the same cached ds and the same ecx+72 address as the read. The
        // computed result therefore replaces the dword that was just loaded.
        Segment storeSegment72 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 72);
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx;
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        // The whole first arithmetic group in one expression, evaluated inside out. The ebx
        // constant is stored and reloaded into reg0, and the loaded dword is stored into the eax
        // slot. IMULA combines them, and IMULA's edx part, seeded from cpu.edx, is loaded as reg1.
        // SHRD with count 16 then merges these into the new eax, which is reloaded for the write.
        // The embedded assignments keep the ebx, eax and edx intermediates, because every later
        // handler and the final commit rebuild their results from these locals.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(59392))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue72))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Second fault point. The read, IMULA and SHRD have all completed in locals, but the
            // write itself has not happened, so memory at ecx+72 still holds the original dword.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment72,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // eax is rebuilt by running the SHRD chain again on the saved IMULA inputs and the
            // saved edx, rather than reusing the value prepared for the write.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // The SHRD carry is computed from IMULA's carry, the reg2 value SHRD derives from the
            // IMULA eax result, and a reg1 derived from count 16. Overflow, further down, is built
            // from the same three kinds of input.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity takes the Processor's current parity flag as its first input, along with the
            // full SHRD result and the count. Zero and sign below are built the same way, so these
            // three depend on the state before the block, while carry and overflow do not.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 72);
            // Sets only overflow, sign, zero, parity and carry. Auxiliary carry keeps its previous
            // value here, unlike the handlers that follow the esp add.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // ebx gets the constant, edx the IMULA high part and eax the SHRD result. These are
            // the three registers changed by the instructions completed so far.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // The 14 bytes cover the ebx load, the read, IMULA and SHRD, whose boundaries are 5,
            // 8, 10 and 14 in getPositions. eip therefore points at the faulting write.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The second round starts with the same ds and cached ecx and displacement 76, four bytes
        // above the first dword.
        Segment loadSegment76 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 76);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // A fault here means the first write already succeeded. This handler commits the same
            // registers and flags as the previous one but moves eip by 17 instead of 14.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment76,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            // Same eax rebuild as in the first write handler. The second round has produced
            // nothing yet, so every committed value still comes from the first round.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 76);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // The 17 bytes include the first write. That memory change has already happened and is
            // not undone by this path.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The second loaded dword, paired with the unchanged ebx constant in the IMULA step below.
        int memoryValue76 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // The write target again equals the read address, here ecx+76.
        Segment storeSegment76 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 76);
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg01;
        int eax_nef_STORE0_EAX_reg02;
        // Same shape as the first group, with two differences. The ebx input is reloaded from the
        // constant stored at the start. IMULA's edx input is the edx produced by the first round,
        // not cpu.edx, so the second round is chained to the first. The new eax and the ebx reload
        // are kept in locals for the handlers.
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memoryValue76))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))));
        try {
            // Third fault point. Both reads, both arithmetic groups and the first write are done;
            // only the second write is outstanding.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment76,
                    addr0_nef_ADDR_IB_addr0_immediate3, reg0_nef_LOAD0_EAX_eax1);
        } catch (ProcessorException e) {
            // The second-round edx was computed inline by the second group without being kept, so
            // it is computed again here from the same three saved inputs.
            int edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity is chained across the two rounds. The inner call derives the first round's
            // SHRD parity from cpu.getParityFlag(), and its result becomes the prior flag for the
            // second round's SHRD. Zero and sign below follow the same two-level pattern. Carry
            // and overflow are taken from the second round alone.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 76);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // edx and eax here are the second-round results, while ebx still holds the constant.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 26 bytes: after the first write the boundaries run 17, 20, 22 and then 26 for the
            // second SHRD, which is the last instruction that finished.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        Segment ss;
        // ss is read once; every pop and the return read through this segment.
        Segment stackSegment = ss = cpu.ss;
        int reg0_nef_LOAD0_ESP_esp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_ADD_reg0_reg1;
        int esp_nef_STORE0_ESP_reg0;
        // esp + 4 is built with an ADD helper, and its operands are kept so the flags of that add
        // can be derived later. The sum serves both as the address of the first pop and as the esp
        // committed if that pop faults. Example: with esp = 1000, the first pop reads at 1004.
        int espBeforeEbpPop = esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int reg0_hef_POP_O32_A32_ss_esp;
        try {
            // Pop destined for ebp. A fault here leaves ebp untouched and esp at the post-add
            // value.
            reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(stackSegment, espBeforeEbpPop);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01);
            int reg2_nef_ADD_reg0;
            // Flags of the esp add come from immediate 4, the original esp kept via reg2 and the
            // sum. For example, 1000 + 4 gives 1004. They replace the SHRD flags on this path
            // because the add was the last flag-setting instruction to finish.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            // Unlike the SHRD handlers, this path also sets the auxiliary carry, derived from the
            // add's result and both operands.
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // edx and eax still hold the second-round values; the pops have not yet reached edx.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 32 bytes: the second write ends at 29 and the three-byte esp add at 32, so eip lands
            // on the first pop.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for ebp. It reaches cpu.ebp only on a later fault or in the final commit.
        int ebpValue = reg0_hef_POP_O32_A32_ss_esp;
        int esp_nef_STORE1_ESP_reg1;
        // The next stack pointer comes from reg1's POP helper applied to the pointer the previous
        // pop read from. Each pop therefore reads where the previous one left off, and that
        // pointer is also what a fault in the next pop commits as esp.
        int espBeforeEdiPop = esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE0_ESP_reg0));
        int reg0_hef_POP_O32_A32_ss_esp1;
        try {
            // Pop destined for edi. Its handler commits ebp, because that pop completed, and the
            // esp value after it.
            reg0_hef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espBeforeEdiPop);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01);
            // ebp is committed because its pop finished before this fault, while edi is still
            // unchanged.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // Each pop is one byte, as positions 33 through 38 each cover three microcodes, so the
            // eip offset grows by exactly one per completed pop.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for edi, held until a later commit.
        int ediValue = reg0_hef_POP_O32_A32_ss_esp1;
        int esp_nef_STORE1_ESP_reg11;
        // The same chaining: the pointer after the edi pop is where the esi pop reads.
        int espBeforeEsiPop = esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg1));
        int reg0_hef_POP_O32_A32_ss_esp2;
        try {
            // Pop destined for esi. Its handler commits edi and ebp together with the esp left by
            // the edi pop.
            reg0_hef_POP_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espBeforeEsiPop);
        } catch (ProcessorException e) {
            int edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // esp as left by the edi pop, not the pointer the failing esi pop tried to use.
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for esi.
        int esiValue = reg0_hef_POP_O32_A32_ss_esp2;
        int esp_nef_STORE1_ESP_reg12;
        int espBeforeEdxPop = esp_nef_STORE1_ESP_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg11));
        int reg0_hef_POP_O32_A32_ss_esp3;
        try {
            // Pop destined for edx. Until this pop succeeds, the edx committed on a fault is the
            // IMULA result from the second round.
            reg0_hef_POP_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espBeforeEdxPop);
        } catch (ProcessorException e) {
            // edx is recomputed from the second round because the edx pop has not completed.
            int edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg12;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for edx. From the next handler on, this value replaces the IMULA high part
        // as the committed edx.
        int edxValue = reg0_hef_POP_O32_A32_ss_esp3;
        int esp_nef_STORE1_ESP_reg13;
        int espBeforeEcxPop = esp_nef_STORE1_ESP_reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg12));
        int reg0_hef_POP_O32_A32_ss_esp4;
        try {
            // Pop destined for ecx. Its handler commits the popped edx instead of recomputing the
            // IMULA edx.
            reg0_hef_POP_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espBeforeEcxPop);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg13;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for ecx. The cached ecx copy used for addressing is not needed after this
        // point.
        int ecxValue = reg0_hef_POP_O32_A32_ss_esp4;
        int esp_nef_STORE1_ESP_reg14;
        int espBeforeEbxPop = esp_nef_STORE1_ESP_reg14 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg13));
        int reg0_hef_POP_O32_A32_ss_esp5;
        try {
            // Pop destined for ebx. Its handler commits the popped ecx in addition to the
            // registers already restored.
            reg0_hef_POP_O32_A32_ss_esp5 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espBeforeEbxPop);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg14;
            // ebx still holds the constant, because its pop has not completed.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 37 bytes: the esp add ends at 32 and five one-byte pops follow, ending at 37, the
            // start of the ebx pop.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Value popped for ebx. It replaces the constant as the committed ebx from here on.
        int ebxValue = reg0_hef_POP_O32_A32_ss_esp5;
        int esp_nef_STORE1_ESP_reg15;
        // The pointer after the ebx pop is where RET reads the return address.
        int espBeforeRet = esp_nef_STORE1_ESP_reg15 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg14));
        int eip_hef_RET_O32_A32_ss_esp;
        try {
            // RET reads the new eip through ss. A fault commits all six popped registers and
            // advances eip by 38, the offset of the RET itself.
            eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espBeforeRet);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            int reg2_nef_ADD_reg0;
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                    reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg15;
            // The popped ebx replaces the constant, which is now overwritten on every remaining
            // path.
            cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // Success path: every access has succeeded, so all registers and flags are committed in
        // one step below, with no partial state written earlier.
        int returnEip = eip_hef_RET_O32_A32_ss_esp;
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
        int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // The final esp is derived by the RET helper from the pointer the return address was read
        // from.
        int esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg15);
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        int reg2_nef_ADD_reg0;
        // The esp add's flags are computed only now because none of the later instructions change
        // them. The derivation is the same as in the pop and RET handlers.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate,
                reg2_nef_ADD_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp));
        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip becomes the popped return address rather than being advanced by getX86Length, so
        // execution continues at the return target.
        cpu.eip = returnEip;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.esp = esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_EBX_reg01;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        // eax keeps the second SHRD result, since no instruction after the second arithmetic group
        // changes it.
        cpu.eax = eax_nef_STORE0_EAX_reg02;
        return blockLength;
    }

    /**
     * Byte length of the run. It equals the last entry of getPositions, 39.
     */
    public int getX86Length() { return 39;}

    /**
     * Instruction count. It equals blockLength in execute and the number of distinct values in
     * getPositions: 5, 8, 10, 14, 17, 20, 22, 26, 29, 32 and 33 through 39.
     */
    public int getX86Count() { return 17;}

    /**
     * Builds a new 75-entry array on each call, so callers may change it freely. Entry i pairs
     * with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[75];
        
        // Entries follow instruction order. The two data rounds, indexes 3 to 25 and 26 to 48,
        // hold identical values except for the entries holding 72 and 76, the same displacements
        // execute uses.
        microcodes[0] = 255;
        microcodes[1] = -6144;
        microcodes[2] = 200;
        microcodes[3] = 14;
        microcodes[4] = 308;
        microcodes[5] = 3;
        microcodes[6] = 72;
        microcodes[7] = 169;
        microcodes[8] = 155;
        microcodes[9] = 0;
        microcodes[10] = 199;
        microcodes[11] = 355;
        microcodes[12] = 152;
        microcodes[13] = 217;
        microcodes[14] = 300;
        microcodes[15] = 16;
        microcodes[16] = 374;
        microcodes[17] = 155;
        microcodes[18] = 210;
        microcodes[19] = 152;
        microcodes[20] = 14;
        microcodes[21] = 308;
        microcodes[22] = 3;
        microcodes[23] = 72;
        microcodes[24] = 161;
        microcodes[25] = 0;
        microcodes[26] = 14;
        microcodes[27] = 308;
        microcodes[28] = 3;
        microcodes[29] = 76;
        microcodes[30] = 169;
        microcodes[31] = 155;
        microcodes[32] = 0;
        microcodes[33] = 199;
        microcodes[34] = 355;
        microcodes[35] = 152;
        microcodes[36] = 217;
        microcodes[37] = 300;
        microcodes[38] = 16;
        microcodes[39] = 374;
        microcodes[40] = 155;
        microcodes[41] = 210;
        microcodes[42] = 152;
        microcodes[43] = 14;
        microcodes[44] = 308;
        microcodes[45] = 3;
        microcodes[46] = 76;
        microcodes[47] = 161;
        microcodes[48] = 0;
        // Indexes 49 onward cover the esp add, the six pops and the return. Each pop is the same
        // three-entry pattern of 516, a varying middle value, then 10.
        microcodes[49] = 240;
        microcodes[50] = 168;
        microcodes[51] = 4;
        microcodes[52] = 20;
        microcodes[53] = 256;
        microcodes[54] = 202;
        microcodes[55] = 516;
        microcodes[56] = 257;
        microcodes[57] = 10;
        microcodes[58] = 516;
        microcodes[59] = 206;
        microcodes[60] = 10;
        microcodes[61] = 516;
        microcodes[62] = 207;
        microcodes[63] = 10;
        microcodes[64] = 516;
        microcodes[65] = 209;
        microcodes[66] = 10;
        microcodes[67] = 516;
        microcodes[68] = 205;
        microcodes[69] = 10;
        microcodes[70] = 516;
        microcodes[71] = 200;
        microcodes[72] = 10;
        microcodes[73] = 2;
        microcodes[74] = 475;

        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: positions[i] is the byte offset within the 39-byte run reached
     * after the instruction that microcodes[i] belongs to. Values never decrease along the array.
     */
    public int[] getPositions() {
        int[] positions = new int[75];
        
        // Example: positions[3..9] are all 8, so those seven entries form the instruction
        // occupying bytes 5 to 8. The handler for that read advances eip by 5, the start of the
        // range.
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        positions[18] = 14;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 20;
        positions[27] = 20;
        positions[28] = 20;
        positions[29] = 20;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 22;
        positions[34] = 22;
        positions[35] = 26;
        positions[36] = 26;
        positions[37] = 26;
        positions[38] = 26;
        positions[39] = 26;
        positions[40] = 26;
        positions[41] = 26;
        positions[42] = 29;
        positions[43] = 29;
        positions[44] = 29;
        positions[45] = 29;
        positions[46] = 29;
        positions[47] = 29;
        positions[48] = 29;
        // Indexes 49 to 54 share position 32, covering the esp add that ends at 32. This matches
        // eip += 32 in the handler for the first pop.
        positions[49] = 32;
        positions[50] = 32;
        positions[51] = 32;
        positions[52] = 32;
        positions[53] = 32;
        positions[54] = 32;
        positions[55] = 33;
        positions[56] = 33;
        positions[57] = 33;
        positions[58] = 34;
        positions[59] = 34;
        positions[60] = 34;
        positions[61] = 35;
        positions[62] = 35;
        positions[63] = 35;
        positions[64] = 36;
        positions[65] = 36;
        positions[66] = 36;
        positions[67] = 37;
        positions[68] = 37;
        positions[69] = 37;
        positions[70] = 38;
        positions[71] = 38;
        positions[72] = 38;
        // The last value, 39, equals getX86Length, and the position before it, 38, is the eip
        // offset the RET handler uses.
        positions[73] = 39;
        positions[74] = 39;

        return positions;
    }

}
