/*
 * Executes a fixed run of twelve 16-bit x86 instructions against a Processor in one Java call: a
 * word shift in the stack frame, additions to AX and BX, word moves between registers and SS or ES
 * memory, INC BX, DEC AX, a word compare and a conditional jump. execute performs each memory
 * access as it comes, but keeps all register and flag results in locals. It writes those results
 * to the processor only when the block ends or a memory access throws. Each try/catch around a
 * memory access commits the register and flag results of the instructions before the faulting one,
 * sets eip to that instruction's byte offset, and passes the exception to handleRealModeException.
 * The other methods report the block's fixed size (31 bytes, 12 instructions) and return parallel
 * tables of microcodes and byte positions, which getDisplayString lists.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled real-mode block of 12 x86 instructions (31 bytes).
 */
public class FAST_RM_968502687 extends RealModeTemplateBlock
{

    /**
     * Runs the block. When a memory access faults, the state of the instructions
     * already completed is written back and eip is advanced to the faulting one
     * before the exception is handed to the processor.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged on every exit, including the fault exits, so the caller is given 12
        // even when a catch returns after only some instructions ran.
        int x86Count = 12;
        Segment ss;
        Segment storeSegment;
        // SS is read from the processor once into ss and reused for every stack-frame access
        // below. loadSegment and storeSegment are the same segment because the first instruction
        // reads a word, shifts it and writes it back to the same place.
        Segment loadSegment = storeSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        int storeAddress;
        // BP is likewise read once into ebp. No instruction in the block changes BP, so every
        // later BP-relative address is built from this copy. The address is BP plus the signed
        // byte -6 passed through the MASK16 helper, and the same offset is used again by the load
        // at byte 9 and the compare at byte 26.
        int loadAddress = storeAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp = cpu.ebp), -6));
        // The shift writes memory directly and its flags are never computed. The addition at byte
        // 3 overwrites all six flags before any exit writes flags back.
        try
        {
            // Loads the word, shifts it right by the byte immediate 1 and stores the result; if
            // either the load or the store throws, no processor state has been changed yet.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(storeSegment,
                    storeAddress,
                    RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(loadSegment,
                    loadAddress), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        }
        catch(ProcessorException e)
        {
            // The fault is in the first instruction, so eip stays at the block's start and no
            // register or flag results are committed.
            cpu.eip += 0;
            // The exception is handed on only after eip and any completed results are in the
            // processor; every catch below keeps this order.
            cpu.handleRealModeException(e);
            // Returning here skips all later instructions; every catch ends the same way.
            return x86Count;
        }
        // The instruction at byte 6 stores DX to SS:[BP-12]. The AX + 20 addition at byte 3 has no
        // memory operand, so its result is not computed yet; it is produced either in the catch
        // below or on a later path.
        Segment segment2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Unlike the first address, this chain starts from MEM_RESET instead of 0, then adds BP
        // and the offset -12.
        int addr0_nef_ADDR_MASK16_addr01 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -12));
        int edx;
        // DX is read once into edx. Nothing in the block writes DX, so the second DX store at byte
        // 17 reuses this value.
        int reg0_nef_LOAD0_DX_edx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx = cpu.edx);
        // Only the store can throw here; the DX value and address are computed before the try so
        // the catch does not depend on them.
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_MASK16_addr01, reg0_nef_LOAD0_DX_edx);
        }
        catch(ProcessorException e)
        {
            int eax;
            int eax_nef_STORE0_AX_eax_reg0;
            // The store at byte 6 faulted, so the addition at byte 3 has completed: AX plus the
            // word immediate 20 is computed from the current eax and combined with it through the
            // STORE0_AX helper. For example AX 0x0010 becomes 0x0024.
            int newEax = eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            // Each flag gets its own recomputation of AX + 20. The auxiliary-carry and overflow
            // helpers also take the addend 20 and the original AX (via reg2_nef_ADD_reg0), because
            // those flags depend on the operands and not only on the sum.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -12));
            // All six arithmetic flags come from the addition; the faulting store sets none.
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // AX is the only register changed by the completed instructions; BX keeps its value
            // from before the block.
            cpu.eax = newEax;
            // Byte offset 6 is where the faulting store starts, after the shift at 0 and the
            // addition at 3. For a block starting at eip 0x100 this leaves eip at 0x106.
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Byte 9 loads the word at SS:[BP-6], the word the first instruction shifted, as BX's new
        // value. The result is kept in a local and not yet placed in BX.
        Segment segment3 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr02 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -6));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            // A fault here happens before BX is changed, so the catch commits only the AX + 20
            // result and its flags.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_MASK16_addr02);
        }
        catch(ProcessorException e)
        {
            int eax;
            int eax_nef_STORE0_AX_eax_reg0;
            // Same recomputation of AX + 20 as in the previous catch; the store at byte 6 changed
            // only memory.
            int newEax = eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -6));
            // Same six flags as the previous catch, since neither the store at byte 6 nor the load
            // at byte 9 sets flags.
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // Only AX is written back; BX still has its value from before the block because the
            // load that would replace it failed.
            cpu.eax = newEax;
            // Eip moves to byte 9, the start of the faulting load; the store at byte 6 already
            // wrote memory and is not repeated.
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The load succeeded; loadedWord is the word that becomes BX.
        int loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // Byte 14 stores BX to SS:[BP-18]. Before it, the pending work of three instructions is
        // computed in one expression: AX + 20 (byte 3), BX = loadedWord (byte 9) and BX = BX + AX
        // (byte 12).
        Segment segment4 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr03 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -18));
        int ebx_nef_STORE0_BX_ebx_reg0;
        int eax;
        int eax_nef_STORE0_AX_eax_reg0;
        int ebx_nef_STORE0_BX_ebx_reg01;
        // ebx_nef_STORE0_BX_ebx_reg0 holds BX after the load, eax_nef_STORE0_AX_eax_reg0 holds AX
        // after adding 20, and ebx_nef_STORE0_BX_ebx_reg01 holds BX after adding that AX. Example:
        // loadedWord 0x0100 and AX 0x0010 give AX 0x0024 and BX 0x0124, and 0x0124 is the word
        // stored. These locals stay live for every later catch and for the final path.
        int reg0_nef_LOAD0_BX_ebx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                loadedWord),
                RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax = cpu.eax,
                RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(20)))))));
        // A fault in this store comes after three register-changing instructions have completed,
        // none of whose results has reached the processor yet.
        try
        {
            // Stores the BX + AX sum just computed; this is the block's only memory write of BX.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_MASK16_addr03, reg0_nef_LOAD0_BX_ebx);
        }
        catch(ProcessorException e)
        {
            // From this catch on, the latest flag-setting instruction is the BX + AX addition. The
            // flags are therefore rebuilt from BX after the load and AX after its add, not from AX
            // + 20.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -18));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // Both BX and AX are committed because the addition into AX at byte 3 and the addition
            // into BX at byte 12 both completed before byte 14.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // Offset 14 is the faulting store; the BX + AX addition in bytes 12 and 13 counts as
            // done.
            cpu.eip += 14;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Byte 17 stores DX to SS:[BP-14], the second copy of DX written to the frame.
        Segment segment5 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr04 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -14));
        // Uses the edx cached at the start, which is still current because no instruction before
        // byte 17 writes DX.
        int reg0_nef_LOAD0_DX_edx1 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        try
        {
            // If this store faults, the state to commit is the one after byte 14; the catch
            // rebuilds it from the live locals.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_MASK16_addr04, reg0_nef_LOAD0_DX_edx1);
        }
        catch(ProcessorException e)
        {
            // Same state as the previous catch: nothing between bytes 14 and 17 changes registers
            // or flags, so the commit differs only in the eip offset.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean pflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            boolean zflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean sflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0),
                    RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -14));
            cpu.setOverflowFlag(oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // BX is committed without the INC at byte 20, which has not run.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg01;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // Eip goes to 17, the start of the faulting DX store.
            cpu.eip += 17;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // Byte 21 loads the word at ES:[SI+2], the block's only access outside SS. INC BX at byte
        // 20 comes before it, and its result is still pending.
        Segment segment6 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);
        // ES and SI are read from the processor here rather than at entry; the address is SI plus
        // the byte 2.
        int addr0_nef_ADDR_MASK16_addr05 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esi), 2));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try
        {
            // On success the word replaces AX (see esWord below); on failure AX keeps its value
            // from the addition at byte 3.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_MASK16_addr05);
        }
        catch(ProcessorException e)
        {
            // The INC from byte 20 is committed: BX after the addition is incremented, e.g. 0x0124
            // becomes 0x0125.
            int ebx_nef_STORE0_BX_ebx_reg02 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            // Carry is still taken from the BX + AX addition because INC leaves the carry flag
            // unchanged under x86 rules; the other five flags come from the INC helpers.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            boolean pflag_nef_INC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean zflag_nef_INC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean sflag_nef_INC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            boolean oflag_nef_INC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esi), 2));
            // Overflow, sign, zero, auxiliary and parity come from the INC; carry comes from the
            // earlier addition.
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            // BX includes the INC. AX is still the value after adding 20, because the ES load that
            // would replace it failed.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            // Offset 21 starts the ES load; the one-byte INC at 20 counts as completed.
            cpu.eip += 21;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The load succeeded; esWord replaces AX in the next instruction's pending work.
        int esWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        // Byte 26 reads the compare operand from SS:[BP-6] after DEC AX at byte 25. The word is
        // read fresh from memory rather than reused from loadedWord.
        Segment segment7 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_MASK16_addr06 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp), -6));
        int reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        try
        {
            // The word goes into reg1 because it is the second operand of the compare.
            reg1_hef_LOAD1_MEM_WORD_seg0_addr0 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_MASK16_addr06);
        }
        catch(ProcessorException e)
        {
            int eax_nef_STORE0_AX_eax_reg01;
            int eax_nef_STORE0_AX_eax_reg02;
            // Commits bytes 21 and 25: AX is replaced by esWord, then decremented. Example: esWord
            // 0x0001 gives AX 0x0000.
            int decrementedEax = eax_nef_STORE0_AX_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0,
                    esWord),
                    RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            // BX still needs the INC from byte 20, recomputed from BX after the addition.
            int ebx_nef_STORE0_BX_ebx_reg02 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                    RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
            // Carry again comes from the BX + AX addition, since neither INC nor DEC changes it;
            // the other flags come from DEC AX, the last flag-setting instruction before byte 26.
            boolean cflag_nef_ADD_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg0),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax_nef_STORE0_AX_eax_reg0)));
            // Every DEC flag helper recomputes the decrement from eax_nef_STORE0_AX_eax_reg01, the
            // AX that holds esWord.
            boolean pflag_nef_DEC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            boolean aflag_nef_DEC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            boolean zflag_nef_DEC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            boolean sflag_nef_DEC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            boolean oflag_nef_DEC_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), -6));
            cpu.setOverflowFlag(oflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O16_FLAGS_reg0);
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
            // AX holds esWord minus one, not the add-20 value, because the ES load completed.
            cpu.eax = decrementedEax;
            // Offset 26 is the compare; the DEC at byte 25 counts as completed.
            cpu.eip += 26;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // No further memory access follows; comparand is the word at SS:[BP-6], used as the
        // compare's second operand.
        int comparand = reg1_hef_LOAD1_MEM_WORD_seg0_addr0;
        int eax_nef_STORE0_AX_eax_reg01;
        int eax_nef_STORE0_AX_eax_reg02;
        // finalEax is AX after the ES load and the decrement, the value the block leaves in AX.
        // The compare's subtraction below is used only for flags and does not change it.
        int finalEax = eax_nef_STORE0_AX_eax_reg02 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg01 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax_nef_STORE0_AX_eax_reg0,
                esWord),
                RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg01)));
        // BX after the addition and the INC; it is committed at the end.
        int ebx_nef_STORE0_BX_ebx_reg02 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_STORE0_BX_ebx_reg01,
                RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx_nef_STORE0_BX_ebx_reg01)));
        // These locals are assigned inside the jump call that follows. AX minus comparand is
        // computed once there, and its carry and zero flags feed both the branch decision and the
        // processor flags.
        int reg0_nef_LOAD0_AX_eax;
        int reg0_nef_SUB_reg0_reg1;
        boolean cflag_nef_SUB_O16_FLAGS_reg0;
        boolean zflag_nef_SUB_O16_FLAGS_reg0;
        // compare and conditional jump (JA) ending the block
        int eip_nef_JA_O8_eip_reg0_cflag_zflag = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                31), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(45),
                cflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_AX_eax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg02),
                comparand)),
                zflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1));
        // The remaining compare flags reuse the same difference. As for the additions, the
        // auxiliary-carry and overflow helpers also take comparand and the AX operand (via
        // reg2_nef_SUB_reg0).
        boolean pflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                comparand, reg2_nef_SUB_reg0 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_AX_eax));
        boolean sflag_nef_SUB_O16_FLAGS_reg0 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                comparand, reg2_nef_SUB_reg0);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Every flag now comes from the compare, replacing the addition, INC and DEC results.
        cpu.setOverflowFlag(oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O16_FLAGS_reg0);
        // Eip is assigned, not incremented. The jump helper received cpu.eip advanced by the
        // block's 31 bytes, the byte displacement 45 and the compare's carry and zero flags. With
        // the block at 0x200, falling through gives 0x21F and taking the jump gives 0x21F + 45 =
        // 0x24C.
        cpu.eip = eip_nef_JA_O8_eip_reg0_cflag_zflag;
        // BX and AX are written last; they are the only general registers the block changes.
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg02;
        cpu.eax = finalEax;
        return x86Count;
    }

    /**
     * Matches the 31 passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 31;
    }

    /**
     * Matches x86Count in execute and the number of instructions execute carries out.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a fresh 85-entry array on each call, so a caller may change the result without
     * affecting later calls or getDisplayString. Entry i lines up with entry i of getPositions;
     * this class only returns these values and never reads them itself.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[85];
        microcodes[0] = 5;
        microcodes[1] = 7;
        microcodes[2] = 3;
        microcodes[3] = -6;
        microcodes[4] = 1;
        microcodes[5] = 9;
        microcodes[6] = 26;
        microcodes[7] = 1;
        microcodes[8] = 96;
        microcodes[9] = 21;
        microcodes[10] = 97;
        microcodes[11] = 0;
        microcodes[12] = 6;
        microcodes[13] = 27;
        microcodes[14] = 20;
        microcodes[15] = 20;
        microcodes[16] = 12;
        microcodes[17] = 35;
        microcodes[18] = 38;
        microcodes[19] = 5;
        microcodes[20] = 7;
        microcodes[21] = 3;
        microcodes[22] = -12;
        microcodes[23] = 1;
        microcodes[24] = 21;
        microcodes[25] = 0;
        microcodes[26] = 5;
        microcodes[27] = 7;
        microcodes[28] = 3;
        microcodes[29] = -6;
        microcodes[30] = 1;
        microcodes[31] = 9;
        microcodes[32] = 15;
        microcodes[33] = 0;
        microcodes[34] = 25;
        microcodes[35] = 63;
        microcodes[36] = 20;
        microcodes[37] = 15;
        microcodes[38] = 35;
        microcodes[39] = 25;
        microcodes[40] = 5;
        microcodes[41] = 7;
        microcodes[42] = 3;
        microcodes[43] = -18;
        microcodes[44] = 1;
        microcodes[45] = 21;
        microcodes[46] = 0;
        microcodes[47] = 38;
        microcodes[48] = 5;
        microcodes[49] = 7;
        microcodes[50] = 3;
        microcodes[51] = -14;
        microcodes[52] = 1;
        microcodes[53] = 21;
        microcodes[54] = 0;
        microcodes[55] = 25;
        microcodes[56] = 54;
        microcodes[57] = 15;
        microcodes[58] = 56;
        microcodes[59] = 59;
        microcodes[60] = 43;
        microcodes[61] = 3;
        microcodes[62] = 2;
        microcodes[63] = 1;
        microcodes[64] = 9;
        microcodes[65] = 12;
        microcodes[66] = 0;
        microcodes[67] = 6;
        microcodes[68] = 77;
        microcodes[69] = 12;
        microcodes[70] = 78;
        microcodes[71] = 6;
        microcodes[72] = 5;
        microcodes[73] = 7;
        microcodes[74] = 3;
        microcodes[75] = -6;
        microcodes[76] = 1;
        microcodes[77] = 52;
        microcodes[78] = 16;
        microcodes[79] = 36;
        microcodes[80] = 0;
        microcodes[81] = 2;
        microcodes[82] = 8;
        microcodes[83] = 45;
        microcodes[84] = 98;
        return microcodes;
    }

    /**
     * Returns a parallel 85-entry array giving a byte offset within the block for each microcode.
     * The offsets never decrease, run from 3 up to 31 (the block length), and include every
     * nonzero offset that execute's catch blocks set eip to: 6, 9, 14, 17, 21 and 26.
     */
    public int[] getPositions()
    {
        int[] positions = new int[85];
        // Entries 0 through 11 carry offset 3, the byte at which the instruction after the shift
        // begins in execute.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 3;
        positions[10] = 3;
        positions[11] = 3;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 6;
        positions[17] = 6;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        positions[24] = 9;
        positions[25] = 9;
        positions[26] = 12;
        positions[27] = 12;
        positions[28] = 12;
        positions[29] = 12;
        positions[30] = 12;
        positions[31] = 12;
        positions[32] = 12;
        positions[33] = 12;
        positions[34] = 14;
        positions[35] = 14;
        positions[36] = 14;
        positions[37] = 14;
        positions[38] = 14;
        positions[39] = 17;
        positions[40] = 17;
        positions[41] = 17;
        positions[42] = 17;
        positions[43] = 17;
        positions[44] = 17;
        positions[45] = 17;
        positions[46] = 17;
        positions[47] = 20;
        positions[48] = 20;
        positions[49] = 20;
        positions[50] = 20;
        positions[51] = 20;
        positions[52] = 20;
        positions[53] = 20;
        positions[54] = 20;
        positions[55] = 21;
        positions[56] = 21;
        positions[57] = 21;
        positions[58] = 21;
        positions[59] = 25;
        positions[60] = 25;
        positions[61] = 25;
        positions[62] = 25;
        positions[63] = 25;
        positions[64] = 25;
        positions[65] = 25;
        positions[66] = 25;
        positions[67] = 26;
        positions[68] = 26;
        positions[69] = 26;
        positions[70] = 26;
        positions[71] = 29;
        positions[72] = 29;
        positions[73] = 29;
        positions[74] = 29;
        positions[75] = 29;
        positions[76] = 29;
        positions[77] = 29;
        positions[78] = 29;
        positions[79] = 29;
        positions[80] = 29;
        // The last four entries carry 31, the block's full length and the distance the jump helper
        // advances eip.
        positions[81] = 31;
        positions[82] = 31;
        positions[83] = 31;
        positions[84] = 31;
        return positions;
    }

    /**
     * Lists the block's toString() text and then one "index: value" line per microcode, starting
     * with "0: 5". It rebuilds the microcode array through getMicrocodes on every call.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
        {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }

}
