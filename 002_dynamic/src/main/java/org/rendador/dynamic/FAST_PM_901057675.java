/*
 * Runs a fixed sequence of eleven x86 instructions, 33 bytes long, as one protected-mode block.
 * The sequence loads a stack argument into edx and multiplies it by ebp, then loads a pointer from
 * the stack. It subtracts the product from the dword that pointer refers to and copies the
 * difference into edx. It then reloads the pointer, loads the dword 4 bytes past it, subtracts
 * 168, tests eax and takes a jnl branch. Each memory load and the branch run inside their own try,
 * and register and flag results stay in locals until the end. On a fault, the catch writes back
 * only what the earlier instructions produced, moves eip to the faulting instruction's byte offset
 * and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The block has no fields; all intermediate values live in locals of execute, so one instance
 * holds no per-run state.
 */
public class FAST_PM_901057675 extends ProtectedModeTemplateBlock {

    /**
     * Reads ss, ds, cs, esp, ebp, eax inputs and eip from proc_ once, threads values through the
     * static helpers, and writes eax, edx, eip and the six arithmetic flags only after the last
     * step succeeds. Every path returns x86Count, including each fault path.
     */
    public int execute(Processor proc_) {
        // Must stay equal to getX86Count; it is returned unchanged whether the block completes or
        // stops at a fault.
        final int x86Count = 11;

        /* edx = dword [ss:esp+4], multiplied by ebp below */
        Segment ss;
        // ss is cached in a local and reused for both later stack loads; nothing in this block
        // writes a segment register, so the cached value stays current.
        Segment ssSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = proc_.ss);
        int esp;
        // esp is read once here and reused for every stack address below, which holds because no
        // instruction in this block changes esp. The address is esp + 4.
        int stackAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = proc_.esp), 4);
        int loaded0;
        try {
            // This load can throw ProcessorException; nothing has been committed yet at this
            // point.
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment0, stackAddress0);
        } catch (ProcessorException e) {
            // The catch recomputes the faulting address and leaves proc_ untouched, because the
            // faulting instruction is the first one. eip moves by 0, so it still names that
            // instruction.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 4);
            proc_.eip += 0;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }
        // Holds the value edx would have after the first mov; the imul with ebp is not applied
        // here but inside each later use.
        int multiplicand = loaded0;

        /* eax = dword [ss:esp+8] */
        Segment ssSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The offset is now 8, which gives the second stack argument; MEM_RESET starts the address
        // from a fresh base instead of the previous one.
        int stackAddress1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int loaded1;
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment1, stackAddress1);
        } catch (ProcessorException e) {
            // The second load faulted, so the first mov and the imul have completed. edx gets the
            // 32-bit product, for example multiplicand 3 and ebp 5 give edx 15. Only CF and OF are
            // written, the two flags this imul form produces here.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            proc_.setOverflowFlag(overflow);
            proc_.setCarryFlag(carry);
            proc_.edx = edxValue;
            // Seven bytes cover the 4-byte mov and the 3-byte imul, so eip lands on the faulting
            // mov eax, [esp+8].
            proc_.eip += 7;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }
        // The stack value is used as a ds-relative pointer in the next step.
        int pointer = loaded1;

        /* eax = dword [ds:eax] */
        Segment ds;
        // ds is cached like ss and reused for the second pointer load.
        Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = proc_.ds);
        // The pointer passes through the eax store before it becomes the address, matching mov
        // eax, [esp+8] followed by mov eax, [eax].
        int pointerAddress2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer));
        int loaded2;
        try {
            loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment2, pointerAddress2);
        } catch (ProcessorException e) {
            // At this fault the stack load into eax has completed, so eax is written back as
            // pointer along with the imul results; SF, ZF, AF and PF are left as they were.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointer));
            proc_.setOverflowFlag(overflow);
            proc_.setCarryFlag(carry);
            proc_.edx = edxValue;
            proc_.eax = eaxValue;
            // eip lands at byte 11, the start of mov eax, [eax].
            proc_.eip += 11;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }
        // pointee is the dword read through pointer; the next instructions subtract the product
        // from it.
        int pointee = loaded2;

        /* eax -= edx; edx = eax; then eax = dword [ss:esp+8] again */
        Segment ssSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The pointer is loaded again from the stack because eax was overwritten by the
        // subtraction and mov edx, eax.
        int stackAddress3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int loaded3;
        try {
            loaded3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment3, stackAddress3);
        } catch (ProcessorException e) {
            // The sub eax, edx and mov edx, eax have both completed, so eax and edx get the same
            // value, pointee minus the product. For example, pointee 20 and product 15 give 5 in
            // both registers.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            // edx is recomputed from the same nested expression as eaxValue. proc_.ebp is not
            // written in this block, so every recomputation sees the same inputs.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))))));
            // The carry flag is the borrow of the 32-bit subtraction, computed from the original
            // eax (through reg2) and the subtrahend. For example, 10 minus 15 borrows and sets CF.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            // AF takes three operands: the difference, the subtrahend and the original minuend,
            // which lets the helper look at the low-nibble borrow.
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            // OF compares the signs of the same three operands, so it is set when the signed
            // difference does not fit in 32 bits.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            // All six arithmetic flags are written here because the completed sub replaced them
            // all; the imul's CF and OF are overwritten by the sub's.
            proc_.setOverflowFlag(overflow);
            proc_.setSignFlag(sign);
            proc_.setZeroFlag(zero);
            proc_.setAuxiliaryCarryFlag(aux);
            proc_.setParityFlag(parity);
            proc_.setCarryFlag(carry);
            proc_.edx = edxValue;
            proc_.eax = eaxValue;
            // Seventeen bytes are the offsets 0 to 17 covering mov, imul, mov, mov, sub and mov,
            // so eip names the second mov eax, [esp+8].
            proc_.eip += 17;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }
        // pointerAgain is the same stack dword as pointer, read a second time after the
        // intervening register changes.
        int pointerAgain = loaded3;

        /* eax = dword [ds:eax+4] */
        Segment dsSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the reloaded pointer plus 4, the dword after the one read as pointee.
        int pointerAddress4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointerAgain)), 4);
        int loaded4;
        try {
            loaded4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment4, pointerAddress4);
        } catch (ProcessorException e) {
            // At this fault the stack reload into eax has completed, so eax is pointerAgain, while
            // edx and the flags still come from the earlier sub.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointerAgain);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))))));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointerAgain)), 4);
            proc_.setOverflowFlag(overflow);
            proc_.setSignFlag(sign);
            proc_.setZeroFlag(zero);
            proc_.setAuxiliaryCarryFlag(aux);
            proc_.setParityFlag(parity);
            proc_.setCarryFlag(carry);
            proc_.edx = edxValue;
            proc_.eax = eaxValue;
            // eip lands at byte 21, the start of mov eax, [eax+4].
            proc_.eip += 21;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }

        /* eax -= 168; test eax, eax; jnl */
        int subMinuend;
        int subImmediate;
        int subResult;
        int storedEax;
        // newEax is the loaded dword minus 168, for example 200 gives 32 and 100 gives -68.
        int newEax = storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subMinuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded4)),
                subImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(168)));
        // edx keeps the value from mov edx, eax, pointee minus the product; later instructions do
        // not change it.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))))));
        // cs is passed to the branch helper, which can throw ProcessorException for the computed
        // target.
        Segment cs = proc_.cs;
        // nextEip is eip advanced past all 33 bytes, the base for the relative jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc_.eip, 33);
        // Thirteen is the 8-bit jump displacement, applied relative to nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        boolean overflow;
        // The overflow helper takes no operands; x86 defines test to clear OF and CF, so these
        // flags do not depend on eax.
        boolean jumpOverflow = overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int testResult;
        boolean sign;
        // eax AND eax equals eax, so SF is the sign bit of eax minus 168. For example, 32 gives
        // false and -68 gives true.
        boolean jumpSign = sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(storedEax)));
        int targetEip;
        try {
            // jnl is taken when SF equals OF. With OF cleared by test, it is taken when eax minus
            // 168 is non-negative as a signed value, for example when the loaded dword is 200, and
            // not when it is 100.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, jumpOverflow, jumpSign);
        } catch (ProcessorException e) {
            // Only the branch faulted, so every earlier result, including the flags from test, is
            // committed and eax gets storedEax.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(pointee)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(multiplicand)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(proc_.ebp))))))));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            // AF comes from the sub eax, 168 operands, not from the test, so the value set by the
            // sub carries through the test.
            boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                    subImmediate,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend));
            // ZF is set only when eax minus 168 is zero, which means the loaded dword was exactly
            // 168.
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc_.setOverflowFlag(overflow);
            proc_.setSignFlag(sign);
            proc_.setZeroFlag(zero);
            proc_.setAuxiliaryCarryFlag(aux);
            proc_.setParityFlag(parity);
            proc_.setCarryFlag(carry);
            proc_.edx = edxValue;
            proc_.eax = storedEax;
            // eip lands at byte 31, the start of the 2-byte jnl.
            proc_.eip += 31;
            proc_.handleProtectedModeException(e);
            return x86Count;
        }
        // The normal path computes the same flags as the branch-fault path, in the same way, then
        // commits them together with the registers.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        boolean aux = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult,
                subImmediate, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subMinuend));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc_.setOverflowFlag(overflow);
        proc_.setSignFlag(sign);
        proc_.setZeroFlag(zero);
        proc_.setAuxiliaryCarryFlag(aux);
        proc_.setParityFlag(parity);
        proc_.setCarryFlag(carry);
        // eip becomes the branch result, either nextEip or nextEip plus the displacement, as
        // chosen by the helper.
        proc_.eip = targetEip;
        proc_.edx = newEdx;
        proc_.eax = newEax;
        // Returns the instruction count for the whole block, the same value every fault path
        // returns.
        return x86Count;
    }

    @Override
    public int getX86Length() {
        return 33;
    }

    @Override
    public int getX86Count() {
        return 11;
    }

    @Override
    public int[] getPositions() {
        int[] ret = new int[58];
        // The seven entries of 4 cover the 4-byte mov edx, [esp+4].
        ret[0] = 4;
        ret[1] = 4;
        ret[2] = 4;
        ret[3] = 4;
        ret[4] = 4;
        ret[5] = 4;
        ret[6] = 4;
        // Four entries end at 7, the 3-byte imul following the first load.
        ret[7] = 7;
        ret[8] = 7;
        ret[9] = 7;
        ret[10] = 7;
        ret[11] = 11;
        ret[12] = 11;
        ret[13] = 11;
        ret[14] = 11;
        ret[15] = 11;
        ret[16] = 11;
        ret[17] = 11;
        // The entries ending at 13, 15 and 17 cover the three 2-byte instructions mov eax, [eax],
        // sub eax, edx and mov edx, eax.
        ret[18] = 13;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        ret[23] = 15;
        ret[24] = 15;
        ret[25] = 15;
        ret[26] = 15;
        ret[27] = 15;
        ret[28] = 17;
        ret[29] = 17;
        ret[30] = 21;
        ret[31] = 21;
        ret[32] = 21;
        ret[33] = 21;
        ret[34] = 21;
        ret[35] = 21;
        ret[36] = 21;
        // The entries ending at 24 cover the 3-byte load at eax+4, and those ending at 29 cover
        // the 5-byte sub of 168.
        ret[37] = 24;
        ret[38] = 24;
        ret[39] = 24;
        ret[40] = 24;
        ret[41] = 24;
        ret[42] = 24;
        ret[43] = 24;
        ret[44] = 29;
        ret[45] = 29;
        ret[46] = 29;
        ret[47] = 29;
        ret[48] = 29;
        ret[49] = 29;
        ret[50] = 31;
        ret[51] = 31;
        ret[52] = 31;
        ret[53] = 31;
        // The last four entries end at 33, the end of the jnl and of the block.
        ret[54] = 33;
        ret[55] = 33;
        ret[56] = 33;
        ret[57] = 33;
        return ret;
    }

    @Override
    public int[] getMicrocodes() {
        return new int[]{5, 311, 3, 4, 169, 209, 0,
                220, 271, 353, 209,
                5, 311, 3, 8, 169, 155, 0,
                14, 307, 169, 155, 0,
                152, 217, 16, 155, 167,
                152, 209,
                5, 311, 3, 8, 169, 155, 0,
                14, 307, 3, 4, 169, 155, 0,
                152, 168, 168, 16, 155, 167,
                152, 192, 57, 191,
                2, 8, 13, 149};
    }
}
