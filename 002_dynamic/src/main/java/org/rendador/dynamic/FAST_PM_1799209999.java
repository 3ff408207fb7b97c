/*
 * Runs a fixed, straight-line sequence of 16-bit x86 instructions in protected mode as one unit.
 * The sequence copies words within BP-relative stack slots, zeroes AX and then AL by
 * self-subtraction, pushes three memory words and CS, and ends in a near call. execute keeps every
 * register result in Java locals and writes eax, edx, esp, eip and the six arithmetic flags back
 * to the Processor only at the normal exit, or in the catch of whichever step throws. Each catch
 * commits just what the completed instructions produced, moves eip to the start of the throwing
 * instruction and passes the exception to handleProtectedModeException. The accessor methods
 * report the block's byte length, the value execute returns, and two index-aligned tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so the only state execute reads or changes is what the passed
 * Processor holds. The block's x86 byte length of 100 is used as a literal in execute and returned
 * by getX86Length, so the two must stay equal.
 */
public class FAST_PM_1799209999 extends ProtectedModeTemplateBlock {

    /**
     * Returns 32 on every exit, normal or exceptional, which is the value getX86Count reports.
     * Inside, each instruction gets its own try/catch around the one helper call that can throw a
     * ProcessorException. Any step that needs no memory access runs outside the try, so the catch
     * can rely on it having run.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int addr;
        int reg0;
        int reg2;
        // The flag locals are assigned only on exit paths. The flag values are rebuilt from the
        // saved operands and result of the latest SUB and written to the Processor once, rather
        // than after every instruction.
        boolean flagCarry;
        boolean flagOverflow;
        boolean flagParity;
        boolean flagAuxiliaryCarry;
        boolean flagZero;
        boolean flagSign;

        // Register writes are held in locals; on a fault the state of the
        // instructions already completed is committed before the exception is raised.
        Segment ss = cpu.ss;
        // Holds a word loaded for AX or DX until the next instruction that needs the register.
        // That instruction merges it into the eax or edx local. If an instruction in between
        // throws, its catch merges the pending word first, so the completed load still reaches the
        // Processor.
        int pendingAx;
        int pendingDx;

        // mov ax, [bp - 88]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP is read once. No instruction in the block writes BP, so this copy serves every
        // address computation, including the recomputations inside the catch blocks.
        int ebp = cpu.ebp;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        // The byte displacement is signed and the result is cut to a 16-bit offset, as 16-bit
        // addressing requires. For example, BP = 0x0040 gives 0x0040 - 88 = -24, which wraps to
        // offset 0xFFE8 within SS.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -88);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -88);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // The first instruction threw, so nothing has completed. Adding 0 leaves eip at the
            // block's first byte, and no register local is copied back, so the Processor still
            // holds its block-entry state and the handler sees the instruction from scratch.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp - 126], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -126);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The word from the previous load is folded into AX of a copy of cpu.eax. From this point
        // the eax local is the working value, and cpu.eax is stale until some exit copies the
        // local back.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, reg0);
        // AX is read back out of the merged register rather than reusing the loaded word. The
        // value written to memory is therefore exactly what AX holds after the merge.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -126);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // The load before this store completed, so its AX value is committed. eip moves 3
            // bytes to the start of this store, which the handler then sees as the current
            // instruction.
            cpu.eax = eax;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ax, [bp - 60]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -60);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -60);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        // This load is not yet merged into eax. The next instruction also only loads (into DX),
        // and the merge waits until the store that reads AX.
        pendingAx = reg0;

        // mov dx, [bp - 58]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -58);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The DX load threw after the AX load finished. The pending AX word is merged here so
            // the committed eax matches the state after the instruction at offset 6.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -58);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        // Both AX and DX now have pending words. They are merged one at a time by the two stores
        // that follow, AX first and then DX.
        pendingDx = reg0;

        // mov [bp + 65402], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        // The word displacement 65402 is 16 bits wide, and the 16-bit offset wraps. With BP =
        // 0x0200 the sum 0x0200 + 0xFF7A = 0x1017A keeps 0x017A, which is the same offset as BP -
        // 134. The two later accesses with 65404 and 65406 likewise land on BP - 132 and BP - 130.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 65402);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // Pending AX is merged only now, because this is the first instruction that reads AX after
        // the load.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The DX load completed before this store threw. cpu.edx still holds its block-entry
            // value, so the pending DX word is merged into it and committed alongside eax.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, pendingDx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr, 65402);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edxValue;
            cpu.eax = eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp + 65404], dx
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 65404);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The edx local first takes its value from cpu.edx here. Every later instruction and catch
        // uses this local, and cpu.edx is written only at an exit.
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, pendingDx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr, 65404);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            // The store with a word displacement starts at offset 12 and the next instruction at
            // 16. So this form is 4 bytes, while the byte-displacement forms around it are 3.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ax, [bp - 56]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -56);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -56);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            // A throw in this load leaves both registers as the two previous stores left them. No
            // pending word is outstanding at this point, so both locals are committed as they are.
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        // pendingAx is reused for a new load. The earlier value was already merged at the store to
        // [bp + 65402], so nothing is lost by overwriting it.
        pendingAx = reg0;

        // mov dx, [bp - 54]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -54);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Mirrors the earlier DX-load catch. The AX load at offset 20 completed, so its word
            // is merged before eax is committed with eip at 23.
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -54);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingDx = reg0;

        // mov [bp - 102], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -102);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The AX store threw, but the DX load before it completed. The pending DX word is
            // merged into edx here, because the merge normally happens only at the DX store that
            // follows.
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -102);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp - 100], dx
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -100);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -100);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ax, [bp - 102]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Reads back through memory the word just stored at [bp - 102], rather than reusing the
        // register value. AX therefore gets whatever that store left at the address.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -102);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -102);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingAx = reg0;

        // mov dx, [bp - 100]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -100);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -100);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingDx = reg0;

        // mov [bp - 122], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -122);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // Merges the word read back from [bp - 102]. eax then equals what the store wrote,
        // provided no other access changed memory in between.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -122);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp - 120], dx
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -120);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -120);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ax, [bp + 65402]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        // Reads the word that the store at offset 12 wrote to the same wrapped offset, BP - 134.
        // The DX load that follows reads back the word stored at offset 16.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 65402);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr, 65402);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingAx = reg0;

        // mov dx, [bp + 65404]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 65404);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr, 65404);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            // The word-displacement load started at offset 44 is 4 bytes, so this instruction
            // starts at 48.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingDx = reg0;

        // mov [bp - 110], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -110);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -110);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp - 108], dx
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -108);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, pendingDx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -108);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // sub ax, ax; mov [bp - 128], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -128);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // Source and operand are both read from the same AX, so the subtraction yields zero
        // whatever AX held. All three values are kept because every later catch and the normal
        // exit rebuild the flags from them.
        int sub_eax_source = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int sub_eax_operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax);
        int sub_eax_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sub_eax_source, sub_eax_operand);
        // AX becomes zero while the upper half of eax comes from the eax local.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, sub_eax_result);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The SUB at offset 58 completed before this store threw. Its six flags must be
            // committed, and they are derived here from the saved result, operand and source
            // rather than read from anywhere.
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            // reg2 is derived from the SUB's source value. Only the auxiliary-carry and overflow
            // helpers take it, together with the result and operand.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_eax_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -128);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            // eip is set to 60 rather than 58, because the two-byte SUB completed. Only the store
            // that follows it is presented to the handler.
            cpu.eip += 60;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov [bp + 65406], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr0, 65406);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // AX still holds the zero left by the SUB, so the word at offset BP - 130 is cleared.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // The flags still come from the 16-bit SUB, since no other flag-changing instruction
            // has run since it.
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_eax_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(addr, 65406);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ax, [bp - 122]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -122);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // When this load throws, eax is committed with AX still zero from the SUB. The loaded
            // word has not been merged yet.
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_eax_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -122);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 67;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        pendingAx = reg0;

        // mov [bp - 112], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -112);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The word loaded from [bp - 122] replaces the zero in AX, and that word is what goes to
        // [bp - 112].
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, pendingAx);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_eax_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -112);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 70;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov ah, [bp - 4]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try {
            // A byte load, unlike the word loads above. Its result is meant for AH and is held
            // apart from eax until the next step.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_eax_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(sub_eax_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(sub_eax_result, sub_eax_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -4);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 73;
            cpu.handleProtectedModeException(e);
            return 32;
        }
        // The loaded byte is not merged at the catch below, because any throw in the next
        // instruction comes from its store. By then the merge has already happened outside the
        // try.
        int pendingAh = reg0;

        // sub al, al; mov [bp - 52], ax
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -52);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // AH is merged before AL is read. AL is untouched by the merge, so the SUB still yields
        // zero, and AX ends up as the loaded byte over a zero low byte. For example, a byte 0x37
        // at [bp - 4] makes the stored word 0x3700.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, pendingAh);
        int sub_al_source = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int sub_al_operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax);
        int sub_al_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(sub_al_source, sub_al_operand);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sub_al_result);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            // From here on every exit uses the 8-bit SUB flags. The SUB on AL sets all six
            // arithmetic flags again, so the values from the 16-bit SUB are no longer the current
            // ones.
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -52);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            // eip goes to 78 because the move into AH (offset 73) and the two-byte SUB (offset 76)
            // both completed. Only the store at 78 is retried.
            cpu.eip += 78;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // mov word [bp - 50], 0
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -50);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // The stored value is the literal zero, not a register, so no register local changes in
        // this step.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException e) {
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -50);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 81;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // push [bp - 108]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -108);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // esp is declared outside the try and assigned only inside it. That is valid because every
        // catch returns, and the later pushes rely on it.
        int esp;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // The stack pointer is read after the memory load, so a throw in that load leaves
            // cpu.esp untouched. The push helper is handed the pre-push value.
            esp = cpu.esp;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException e) {
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -108);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 86;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // push [bp - 110]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -110);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int espAfterPush1;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // Each further push first computes the stack pointer after the previous push, then
            // writes below it. The local names count how many pushes the value already reflects.
            espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, espAfterPush1);
        } catch (ProcessorException e) {
            // The first push's write is already in memory when this push throws. esp is committed
            // as it stands after that one push, so the Processor's SP agrees with the data on the
            // stack.
            int completedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, esp);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -110);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.esp = completedEsp;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 89;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // push [bp - 126]
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -126);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        int espAfterPush2;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // Same scheme as above: espAfterPush2 reflects the two completed pushes, and the third
            // word is written below it.
            espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush1);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, espAfterPush2);
        } catch (ProcessorException e) {
            int completedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush1);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr, ebp);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr, -126);
            addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr);
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.esp = completedEsp;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 92;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // push cs
        Segment cs = cpu.cs;
        int espAfterPush3;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_CS_cs(cs);
            espAfterPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush2);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, espAfterPush3);
        } catch (ProcessorException e) {
            // A throw in the CS push leaves three pushes done, so esp is committed after the third
            // push.
            int completedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush2);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            cpu.esp = completedEsp;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 95;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // call near
        int espAfterPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(ss, espAfterPush3);
        // Adding 100, the block's full byte length, gives the return address as the byte just past
        // the near call. The call starts at offset 97 and is 3 bytes long.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 100);
        int callEsp;
        int callEip;
        try {
            // With 16-bit pushes each taking 2 bytes, an entry SP of 0x1000 becomes 0x0FF8 after
            // the four pushes. The return address then goes at 0x0FF6, which callEsp should then
            // carry.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, espAfterPush4, nextEip);
            callEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O16_A16_ss_esp(ss, espAfterPush4);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(0xAC7);
            // The target is derived from CS, the return offset and the call's immediate operand.
            // cpu.eip itself is not changed until the normal exit.
            callEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O16_A16_cs_eip_reg0(cs, nextEip, reg0);
        } catch (ProcessorException e) {
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
            flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            // Only the four pushes are committed. callEsp may not have been computed, so esp is
            // set from the value the pushes alone produce.
            cpu.esp = espAfterPush4;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 97;
            cpu.handleProtectedModeException(e);
            return 32;
        }

        // Normal exit: the flags of the last flag-changing instruction, the SUB on AL, are rebuilt
        // and written once.
        flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
        flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(sub_al_source);
        flagAuxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
        flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
        flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub_al_result);
        flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub_al_result, sub_al_operand, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflow);
        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAuxiliaryCarry);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);
        // eip is assigned the call target outright, not incremented. Control continues at the
        // callee, not at the byte after the block.
        cpu.eip = callEip;
        // cpu.esp and the two general registers are written only after all memory work succeeded.
        // A Processor seen from outside never holds a half-finished exit state.
        cpu.esp = callEsp;
        cpu.edx = edx;
        cpu.eax = eax;
        return 32;
    }

    /**
     * Must match the literal length used to form the call's return address in execute, and the
     * final offset in getPositions.
     */
    public int getX86Length()
    {
        return 100;
    }

    /**
     * Equals the value each exit of execute returns.
     */
    public int getX86Count()
    {
        return 32;
    }

    /**
     * Fills a fresh array of 241 slots in order through the running index i. Entry k is paired
     * with entry k of getPositions, which uses the same size and the same fill pattern, so adding
     * or removing an entry here needs the same change there.
     */
    public int[] getMicrocodes()
    {
        int microcodes[] = new int[241];
        int i = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -88;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -126;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -60;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -58;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 42;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 49;
        microcodes[i++] = -134;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 38;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 49;
        microcodes[i++] = -132;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -56;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -54;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 42;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -102;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 38;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -100;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -102;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -100;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 42;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -122;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 38;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -120;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 49;
        microcodes[i++] = -134;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 49;
        microcodes[i++] = -132;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 42;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -110;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 38;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -108;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 63;
        microcodes[i++] = 16;
        microcodes[i++] = 12;
        microcodes[i++] = 36;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -128;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 49;
        microcodes[i++] = -130;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -122;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 12;
        microcodes[i++] = 0;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -112;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -4;
        microcodes[i++] = 1;
        microcodes[i++] = 22;
        microcodes[i++] = 60;
        microcodes[i++] = 0;
        microcodes[i++] = 34;
        microcodes[i++] = 73;
        microcodes[i++] = 16;
        microcodes[i++] = 24;
        microcodes[i++] = 44;
        microcodes[i++] = 6;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -52;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 13;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -50;
        microcodes[i++] = 1;
        microcodes[i++] = 21;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -108;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 4;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -110;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 4;
        microcodes[i++] = 0;
        microcodes[i++] = 5;
        microcodes[i++] = 7;
        microcodes[i++] = 3;
        microcodes[i++] = -126;
        microcodes[i++] = 1;
        microcodes[i++] = 9;
        microcodes[i++] = 4;
        microcodes[i++] = 0;
        microcodes[i++] = 171;
        microcodes[i++] = 4;
        microcodes[i++] = 2;
        microcodes[i++] = 13;
        microcodes[i++] = 2759;
        microcodes[i++] = 28;
        return microcodes;
    }

    /**
     * Each entry is the byte offset paired with the same-index entry in getMicrocodes. The runs of
     * equal values step through the offsets that the catch blocks in execute move eip to (3, 6, 9,
     * 12, 16, 20 and so on) and end at 100, the block length.
     */
    public int[] getPositions()
    {
        // Sized like the microcode array, so an index is valid in both or in neither.
        int positions[] = new int[241];
        int i = 0;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 3;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 6;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 9;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 12;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 16;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 20;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 23;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 26;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 29;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 32;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 35;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 38;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 41;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 44;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 48;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 52;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 55;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 58;
        positions[i++] = 60;
        positions[i++] = 60;
        positions[i++] = 60;
        positions[i++] = 60;
        positions[i++] = 60;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 63;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 67;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 70;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 73;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 76;
        positions[i++] = 78;
        positions[i++] = 78;
        positions[i++] = 78;
        positions[i++] = 78;
        positions[i++] = 78;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 81;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 86;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 89;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 92;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 95;
        positions[i++] = 97;
        positions[i++] = 97;
        // The closing run reaches 100, which equals getX86Length and the offset execute adds to
        // form the call's return address.
        positions[i++] = 100;
        positions[i++] = 100;
        positions[i++] = 100;
        positions[i++] = 100;
        return positions;
    }
}
