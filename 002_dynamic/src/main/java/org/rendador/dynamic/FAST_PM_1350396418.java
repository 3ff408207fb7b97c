/*
 * Executes a fixed run of 14 emulated protected-mode instructions in one call. It reads a dword at
 * DS offset 2039848 and adds 12 to form a new edx, then writes 1, eax and ecx just below that edx
 * and stores edx back at 2039848. Next it adds 16 to esp, pops ebp, esi, edx, ecx and ebx, and
 * returns through the next stack dword with eax set to 1. Results stay in locals until a return
 * point; each memory access that can throw has a catch that commits only the finished
 * instructions' effects, moves eip to the faulting instruction and passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; every working value lives in execute's locals, so the only state read or
 * changed is the Processor passed in and the memory reached through its DS and SS segments.
 */
public class FAST_PM_1350396418 extends ProtectedModeTemplateBlock {

    /**
     * Returns 14 on every exit, including the eleven fault exits, so the return value never shows
     * whether a fault occurred. Registers are written only at a return point. The flags written
     * are those of the esp addition, or those of the edx addition when a fault hits after that
     * addition and before the esp addition.
     */
    public int execute(Processor cpu) {
        // Equal to getX86Count; the same value is returned whether the block completes or stops at
        // a fault.
        int instructionCount = 14;
        Segment ds;
        // DS is read from the Processor once and reused by every later DS access through segment1
        // to segment4; nothing in this block writes cpu.ds, so all of these accesses use the same
        // segment.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // Builds the flat DS offset 2039848 from a base of 0; the same offset is rebuilt before
        // the edx write-back, so this dword is both the block's first input and its last memory
        // output.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2039848);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // Reads the dword that seeds edx; if it faults, no instruction has finished and no
            // register or flag has been touched.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039848);
            // Adding 0 leaves eip at the block's first byte, so the fault is charged to the first
            // instruction and nothing else is committed.
            cpu.eip += 0;
            // Called only after eip has been set, so the handler sees eip naming the faulting
            // instruction and no partial register changes.
            cpu.handleProtectedModeException(e);
            // The full count of 14 is returned even though no instruction completed.
            return instructionCount;
        }
        // Kept for every later catch block, which rebuilds edx and the flags of the edx addition
        // from this value.
        int loadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // Same captured DS as the load, passed through the segment helper again for the first
        // store.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // Read inside out: loadedValue goes into edx, is read back, 12 is added, and the sum
        // becomes edx_nef_STORE0_EDX_reg0; that edx plus the byte displacement -8 is the store
        // address. With a loaded value of 5000, edx is 5012 and the 1 is written at 5004. The edx
        // local is also what the following stores use and what the catches commit as cpu.edx.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)))), -8);
        // The dword value 1 written at edx-8.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1);
        try {
            // First memory write of the block; it lands before any register is committed, and no
            // catch below restores the old memory contents.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_ID_immediate);
        } catch (ProcessorException e) {
            // Reached when the write at edx-8 fails after the edx addition has finished, so its
            // six flags are rebuilt from loadedValue and 12: carry from the immediate and the
            // original edx, parity, zero and sign from the sum alone, auxiliary carry and overflow
            // from the sum and both inputs.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), -8);
            // Flags, then edx, then eip are written, all before handleProtectedModeException, so
            // the handler sees the state right after the addition of 12.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // edx is committed as loadedValue plus 12, the result of the two finished
            // instructions.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // 9 is the byte offset where the failed write starts, relative to the entry eip, which
            // nothing on this path has changed; getPositions lists the same offset 9.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second store, same edx with displacement -12; with edx 5012 it targets 5000, just below
        // the write at 5004.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0), -12);
        // cpu.eax still holds its entry value, because the new eax of 1 is assigned only at a
        // return point, so the old eax is what reaches memory.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try {
            // If this write fails, the write of 1 at edx-8 has already happened and stays in
            // memory.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // Same flag rebuild as the previous catch; only the resume offset differs.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), -12);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // 16 is where the eax write starts, seven bytes after offset 9 where the write of 1
            // begins.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third store at displacement -4; with edx 5012 it writes ecx at 5008, so the three stores
        // fill the twelve bytes from edx-12 to edx-1.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0), -4);
        // cpu.ecx is still the entry value here; ecx takes the popped value only at the final
        // commit.
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_ECX_ecx);
        } catch (ProcessorException e) {
            // Both earlier writes, at edx-8 and edx-12, have finished when this catch runs; the
            // flags and edx are rebuilt as before.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0), -4);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            // 19 is the start of the ecx write, three bytes after the eax write at 16.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Rebuilds offset 2039848 for the edx write-back, so the dword read at the start of the
        // block ends up holding its old value plus 12.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2039848);
        // The value written is the staged edx, loadedValue plus 12, not cpu.edx, which has not
        // been updated yet.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0);
        try {
            // Last memory write of the block; after it, only SS reads remain.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException e) {
            // A fault here resumes at offset 27, past the instruction that loads eax with 1, so
            // that instruction counts as finished and eax = 1 is committed along with edx and the
            // flags of the edx addition.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2039848);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // getPositions has boundaries at 22 and 27; the eax load sits between them, so 27 is
            // where this write-back starts.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment ss;
        // SS is read once and shared by the five pops and the return-address read.
        Segment segment5 = ss = cpu.ss;
        int reg0_nef_LOAD0_ESP_esp;
        int reg1_nef_LOAD1_ID_immediate;
        int reg0_nef_ADD_reg0_reg1;
        int esp_nef_STORE0_ESP_reg0;
        // popAddress0 is both the new esp and the address of the first pop: the entry esp plus 16.
        // With esp 0x1000 the first dword is read at 0x1010. The intermediate locals for the entry
        // esp, the immediate 16 and the sum are kept because every later catch and the final
        // commit derive the flags of this addition from them.
        int popAddress0 = esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ESP_esp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp),
                reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
        int reg0_hef_POP_O32_A32_ss_esp;
        try {
            // Reads the dword that becomes ebp; if it fails, esp has already been raised by 16,
            // and that raised value is what the catch commits.
            reg0_hef_POP_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment5, popAddress0);
        } catch (ProcessorException e) {
            // eax is 1 and edx is loadedValue plus 12 at this point, so both are committed from
            // their staged values.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int reg2_nef_ADD_reg0;
            // From here on, the committed flags belong to the esp addition: carry from 16 and the
            // entry esp, and the rest from the sum, with or without the two inputs, following the
            // same pattern as the edx addition.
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
            // esp is the value after adding 16, with no pop applied.
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 36 is the start of the first pop, three bytes after 33.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Not written to cpu.ebp until a return point; the catches below commit it because this
        // pop has finished.
        int poppedEbp = reg0_hef_POP_O32_A32_ss_esp;
        int esp_nef_STORE1_ESP_reg1;
        // reg1_nef_POP_O32_A32_ss_esp derives the stack pointer after the ebp pop from the
        // previous esp; the result is both the address read next and the esp committed if that
        // read fails.
        int popAddress1 = esp_nef_STORE1_ESP_reg1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE0_ESP_reg0));
        int reg0_hef_POP_O32_A32_ss_esp1;
        try {
            // Reads the dword for esi.
            reg0_hef_POP_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, popAddress1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // ebp gets the first popped value; each later catch adds one more popped register to
            // what it commits.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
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
            // esp is the pointer after the ebp pop, the same value the failed read used as its
            // address.
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Pop starts step by one byte: 36, 37, 38, 39, 40, then the return read at 41.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Value for esi, committed only once this read has succeeded.
        int poppedEsi = reg0_hef_POP_O32_A32_ss_esp1;
        int esp_nef_STORE1_ESP_reg11;
        // Next stack pointer, chained from the one after the ebp pop; every pop below chains the
        // same way.
        int popAddress2 = esp_nef_STORE1_ESP_reg11 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg1));
        int reg0_hef_POP_O32_A32_ss_esp2;
        try {
            // Reads the dword for edx.
            reg0_hef_POP_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, popAddress2);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // esi joins the committed set; edx still commits as loadedValue plus 12 because the
            // pop into edx has not finished.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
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
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 38 is the start of the pop into edx.
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here on, edx commits as this popped value instead of loadedValue plus 12.
        int poppedEdx = reg0_hef_POP_O32_A32_ss_esp2;
        int esp_nef_STORE1_ESP_reg12;
        // Pointer after the edx pop, and the address of the ecx pop.
        int popAddress3 = esp_nef_STORE1_ESP_reg12 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg11));
        int reg0_hef_POP_O32_A32_ss_esp3;
        try {
            // Reads the dword for ecx.
            reg0_hef_POP_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, popAddress3);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // edx now commits as the popped value rather than the sum.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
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
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // esp is the pointer after the edx pop.
            cpu.esp = esp_nef_STORE1_ESP_reg12;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 39 is the start of the pop into ecx.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int poppedEcx = reg0_hef_POP_O32_A32_ss_esp3;
        int esp_nef_STORE1_ESP_reg13;
        // Pointer after the ecx pop, and the address of the ebx pop.
        int popAddress4 = esp_nef_STORE1_ESP_reg13 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg12));
        int reg0_hef_POP_O32_A32_ss_esp4;
        try {
            // Reads the dword for ebx; on failure, cpu.ebx keeps its entry value.
            reg0_hef_POP_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, popAddress4);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            // ecx joins the commit alongside the earlier popped registers.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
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
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg13;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 40 is the start of the fifth pop.
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Last popped register value; only the return read follows.
        int poppedEbx = reg0_hef_POP_O32_A32_ss_esp4;
        int esp_nef_STORE1_ESP_reg14;
        // returnAddress is the stack pointer after the ebx pop and the address of the return eip;
        // if the read fails, it is also the esp committed.
        int returnAddress = esp_nef_STORE1_ESP_reg14 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg13));
        int eip_hef_RET_O32_A32_ss_esp;
        try {
            // Reads the new eip from the stack; unlike the pops, its result goes to eip rather
            // than to a general register.
            eip_hef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, returnAddress);
        } catch (ProcessorException e) {
            // All five popped registers, eax and the esp-addition flags are committed; only eip
            // and the return's final esp step are missing.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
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
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg14;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 41 is the start of the return, the last instruction; getX86Length gives 42 as the
            // block's end.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // Normal path: every access has succeeded, so all staged values are committed below.
        int returnEip = eip_hef_RET_O32_A32_ss_esp;
        // eax becomes 1 only here and in the catches at offset 27 or later, so the stores above
        // read its entry value.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1));
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        // The popped edx replaces loadedValue plus 12; the sum survives only in memory at offset
        // 2039848.
        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The esp after the return is derived by esp_nef_RET_O32_A32_ss_esp from the pointer at
        // the return slot, not from cpu.esp, which still holds the entry value.
        int esp_nef_RET_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss,
                esp_nef_STORE1_ESP_reg14);
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int reg2_nef_ADD_reg0;
        // Although the esp addition ran before the pops, its flags are the ones committed, because
        // nothing later in the block computes flags; the flags of the edx addition are not
        // computed on this path.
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
        // Flags are written before eip and the registers, the same order the catches use.
        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip is assigned absolutely from the popped return address, unlike the relative eip steps
        // in the fault paths.
        cpu.eip = returnEip;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.esp = esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg01;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // Returns 14, the same count as every fault exit.
        return instructionCount;
    }

    /**
     * Byte length of the emulated code: one past the return's start offset 41, and equal to the
     * last getPositions value.
     */
    public int getX86Length() {
        return 42;
    }

    /**
     * The same 14 that execute returns, and the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 14;
    }

    /**
     * Builds a new 66-entry array on every call, so a caller that changes the result does not
     * affect later calls.
     */
    public int[] getMicrocodes() {
        // 66 entries, the same length as the array getPositions returns.
        int[] microcodes = new int[66];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 8232;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 220;
        microcodes[7] = 168;
        microcodes[8] = 12;
        microcodes[9] = 20;
        microcodes[10] = 209;
        microcodes[11] = 202;
        microcodes[12] = 255;
        microcodes[13] = 1;
        microcodes[14] = 14;
        microcodes[15] = 309;
        microcodes[16] = 3;
        microcodes[17] = -8;
        microcodes[18] = 161;
        microcodes[19] = 0;
        microcodes[20] = 152;
        microcodes[21] = 14;
        microcodes[22] = 309;
        microcodes[23] = 3;
        microcodes[24] = -12;
        microcodes[25] = 161;
        microcodes[26] = 0;
        microcodes[27] = 203;
        microcodes[28] = 14;
        microcodes[29] = 309;
        microcodes[30] = 3;
        microcodes[31] = -4;
        microcodes[32] = 161;
        microcodes[33] = 0;
        microcodes[34] = 255;
        microcodes[35] = 1;
        microcodes[36] = 155;
        microcodes[37] = 220;
        microcodes[38] = 14;
        microcodes[39] = 229;
        microcodes[40] = 8232;
        microcodes[41] = 161;
        microcodes[42] = 0;
        microcodes[43] = 240;
        microcodes[44] = 168;
        microcodes[45] = 16;
        microcodes[46] = 20;
        microcodes[47] = 256;
        microcodes[48] = 202;
        microcodes[49] = 516;
        microcodes[50] = 257;
        microcodes[51] = 10;
        microcodes[52] = 516;
        microcodes[53] = 207;
        microcodes[54] = 10;
        microcodes[55] = 516;
        microcodes[56] = 209;
        microcodes[57] = 10;
        microcodes[58] = 516;
        microcodes[59] = 205;
        microcodes[60] = 10;
        microcodes[61] = 516;
        microcodes[62] = 200;
        microcodes[63] = 10;
        // Final two entries, at the same indices as the two getPositions entries holding 42.
        microcodes[64] = 2;
        microcodes[65] = 475;
        return microcodes;
    }

    /**
     * Builds a new 66-entry array with one byte offset per microcodes index; the values never
     * decrease and take 14 distinct values, from 6 to 42.
     */
    public int[] getPositions() {
        int[] positions = new int[66];
        // Entries 0 to 5 hold 6, the smallest offset; the catch for the first load steps eip by 0,
        // not by 6.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        // Entries 6 to 11 hold 9, the same step the catch for the write at edx-8 adds to eip.
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        // Eight entries at 16, the eip step for a fault on the eax write.
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        // Seven entries at 19, the step for a fault on the ecx write.
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        // Seven entries at 22, three bytes past the ecx write's start.
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        // Three entries at 27, the step used when the edx write-back faults with eax already
        // counted as 1.
        positions[34] = 27;
        positions[35] = 27;
        positions[36] = 27;
        // Six entries at 33; no catch uses 33, which lies between the write-back start (27) and
        // the first pop (36).
        positions[37] = 33;
        positions[38] = 33;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        // Six entries at 36, the eip step of the first pop's catch.
        positions[43] = 36;
        positions[44] = 36;
        positions[45] = 36;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        // From here, each offset from 37 to 41 has three entries, matching the eip steps of the
        // later pop catches and the return catch.
        positions[49] = 37;
        positions[50] = 37;
        positions[51] = 37;
        positions[52] = 38;
        positions[53] = 38;
        positions[54] = 38;
        positions[55] = 39;
        positions[56] = 39;
        positions[57] = 39;
        positions[58] = 40;
        positions[59] = 40;
        positions[60] = 40;
        positions[61] = 41;
        positions[62] = 41;
        positions[63] = 41;
        // The last two entries hold 42, the value getX86Length returns.
        positions[64] = 42;
        positions[65] = 42;
        return positions;
    }
}
