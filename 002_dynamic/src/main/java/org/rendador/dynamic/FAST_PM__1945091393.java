/*
 * Runs 27 x86 steps spanning 89 bytes against a protected-mode Processor. Words from ECX-relative
 * memory are copied to EBX-relative slots, and two pointers are built from a table entry plus
 * sign-extended words. Dwords read through those pointers are subtracted and stored, and one
 * stored result is reloaded for a zero test and branch. Register values stay in locals until a
 * single batch write to the Processor at the end. Each memory access and the branch has a handler
 * that commits only the finished steps, sets EIP to the failing step and passes the exception on.
 * The remaining methods return the length, the step count and two parallel 164-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so execute works only on the Processor it is given and on its own locals, and
 * nothing carries over between calls. The length and count accessors must agree with the constants
 * used inside execute, and with the last value and the number of distinct values in the positions
 * array.
 */
public class FAST_PM__1945091393 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the step count on every exit, whether the block finishes or stops at a caught
     * ProcessorException. The cpu registers are read once near the top and results flow through
     * locals. Fields of cpu are assigned only inside a catch handler or in the closing batch, so a
     * handler never sees Processor state half written by this block. cpu must not be null, since
     * its fields are read before any try.
     */
    public int execute(Processor cpu) {

        // Same value as getX86Count. It is returned unchanged from all nineteen handlers and from
        // the normal end, so the count does not depend on where execution stopped.
        int x86Count = 27;
        Segment ds;
        // DS is read once into ds, and every later segment load is given this same reference. No
        // statement here writes cpu.ds, so all reads and writes in the block use the segment in
        // effect on entry.
        Segment segEcx4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // ECX is captured once and never written back. Every ECX-based address in the block, with
        // immediates 4, 6, 8 and 2 and one with none, is therefore formed from the entry value.
        int addrEcx4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx = cpu.ecx), 4);
        int wordEcx4;
        try {
            // First memory step: a word read from DS at the ECX/4 address. Nothing has been
            // assigned to cpu yet, which is why the handler below restores no register.
            wordEcx4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segEcx4, addrEcx4);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 4);
            // The failing step is the first in the block, so EIP is left at the block start and no
            // register or flag from this block is committed.
            cpu.eip += 0;
            // In every handler, EIP and the registers are set before this call and the method
            // returns right after it. The exception is therefore raised against the state of the
            // finished steps only.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // EBX is also captured once and never written back. It is the base for every store
        // destination (16, 18, 20, 0, 4, 8, 12) and for the final reload at 8.
        int addrEbx16 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = cpu.ebx), 16);
        int eaxWord0;
        // STORE0_AX combines the current EAX with the word just read, giving eaxWord0, and
        // LOAD0_AX then takes the part that is written to memory. eaxWord0 is not yet in cpu.eax.
        // It becomes the base of the next merge, so each merge builds on the previous one rather
        // than on cpu.eax.
        int axEbx16 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, wordEcx4));
        try {
            // Word store to the EBX/16 address. If it throws, the read before it has already
            // completed, so the handler commits eaxWord0 and sets EIP four bytes in, where this
            // store starts.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segEbx16, addrEbx16, axEbx16);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16);
            cpu.eax = eaxWord0;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEcx6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second pair: a word read at ECX/6, later stored at EBX/18.
        int addrEcx6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 6);
        int wordEcx6;
        try {
            wordEcx6 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segEcx6, addrEcx6);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 6);
            // Only the first word has reached EAX when this read fails. The handler therefore
            // commits eaxWord0 rather than eaxWord1 and sets EIP to offset 8, where this read
            // begins.
            cpu.eax = eaxWord0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx18 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx18 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 18);
        int eaxWord1;
        // eaxWord1 merges the second word into eaxWord0, not into cpu.eax, because cpu.eax still
        // holds the entry value at this point.
        int axEbx18 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxWord1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord0, wordEcx6));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segEbx18, addrEbx18, axEbx18);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 18);
            // The store to EBX/18 failed after the second merge had finished, so EAX gets eaxWord1
            // and EIP gets offset 12.
            cpu.eax = eaxWord1;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEcx8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third pair: a word read at ECX/8, stored at EBX/20.
        int addrEcx8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
        int wordEcx8;
        try {
            wordEcx8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segEcx8, addrEcx8);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
            cpu.eax = eaxWord1;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx20 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx20 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 20);
        // The third merge is used inline and not kept in a local. The next two handlers therefore
        // call STORE0_AX again with the same eaxWord1 and wordEcx8 to rebuild that EAX value, and
        // all three calls must stay in step.
        int axEbx20 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord1, wordEcx8));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segEbx20, addrEbx20, axEbx20);
        } catch (ProcessorException e) {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord1, wordEcx8);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 20);
            cpu.eax = eaxValue;
            // Offset 20 is where the EBX/20 store starts. The EAX rebuilt just above is the value
            // the third merge produced.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEcx0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Word at ECX with no displacement. After sign extension it becomes the index for the
        // first pointer.
        int addrEcx0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
        int wordEcx0;
        try {
            wordEcx0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segEcx0, addrEcx0);
        } catch (ProcessorException e) {
            // EAX is overwritten later in the block, but at this point it still holds the third
            // merge. That value is committed, with EIP at 24.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxWord1, wordEcx8);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
            cpu.eax = eaxValue;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segTable = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Dword read from a fixed displacement with no base register, built by ADDR_ID on a reset
        // address. Its result, tableBase, becomes EAX and the base of both pointers computed
        // below.
        int addrTable = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040120);
        int tableBase;
        try {
            // If this read succeeds, tableBase survives only through eaxBase, ESI and the sum. The
            // closing batch writes a different EAX, because the reload at EBX/8 replaces it.
            tableBase = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segTable, addrTable);
        } catch (ProcessorException e) {
            // When the table read fails, two steps have finished since offset 24. EAX holds the
            // ECX word sign-extended to 32 bits: 0xFFFE becomes 0xFFFFFFFE, and 0x7FFF stays
            // 0x00007FFF. EDX is derived from that value through the ADDR_8EAX helper with a zero
            // displacement. Both are committed, and EIP is set to 34.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx0));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx0)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040120);
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Destination for the first pointer: the EBX address with no displacement.
        Segment segEbx0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
        int eaxBase;
        int esiNew;
        // Builds the first pointer. The sign-extended ECX word goes through ADDR_8EAX to give EDX,
        // and tableBase becomes EAX, kept as eaxBase. ADDR_EAX then ADDR_EDX on a reset address
        // combine them into ESI, kept as esiNew, which is stored at EBX. The EDX chain is rebuilt
        // inline from wordEcx0 rather than read from a local, and the handlers below repeat it
        // with the same input.
        int esiEbx0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiNew = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxBase = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableBase)), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx0)))))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segEbx0, addrEbx0, esiEbx0);
        } catch (ProcessorException e) {
            // The store of ESI failed. EAX, EDX and ESI from the finished steps are committed, and
            // EIP is set to 42.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx0)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx);
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxBase;
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEcx2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Word at ECX/2, the index for the second pointer.
        int addrEcx2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2);
        int wordEcx2;
        try {
            wordEcx2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segEcx2, addrEcx2);
        } catch (ProcessorException e) {
            // Same register state as the previous handler, with EIP at 44, where this read starts.
            // EDX here still comes from wordEcx0, not wordEcx2.
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx0)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 2);
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxBase;
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
        int eaxSum;
        // Builds the second pointer. The ECX/2 word is sign-extended and passed through ADDR_8EDX
        // with a zero displacement to give a new EDX, which ADD_reg0_reg1 adds to eaxBase. The
        // result, eaxSum, becomes EAX, is stored at EBX/4, and later serves as EDI and as a read
        // address. Unlike the first pointer, this one comes from the ADD helper, so it also yields
        // flags.
        int sumEbx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxSum = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segEbx4, addrEbx4, sumEbx4);
        } catch (ProcessorException e) {
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))));
            // The ADD's six flags are computed only inside handlers. Each helper receives the sum
            // as reg0, the EDX addend as reg1, and reg2_nef_ADD_reg0 applied to eaxBase as reg2,
            // with every input rebuilt inline from wordEcx2 and eaxBase. These flags matter only
            // for stops at offsets 57, 62 and 64, because later subtractions and the closing AND
            // replace them.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
            // Every handler that sets flags, and the closing batch, sets them in the same order:
            // overflow, sign, zero, auxiliary carry, parity, carry.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxSum;
            // EIP 57 is the start of the failing store. EDX now holds the scaled second index, and
            // EAX holds the sum.
            cpu.eip += 57;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEaxSum = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reads the dword at the sum itself, with no displacement.
        int addrEaxSum = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxSum);
        int dwordAtSum;
        try {
            dwordAtSum = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segEaxSum, addrEaxSum);
        } catch (ProcessorException e) {
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))));
            // By offset 62 a further step has copied the sum into EDI, so the handler commits EDI
            // as well. EAX is still the sum, because the read that would replace it is the one
            // that failed.
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxSum));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxSum);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxSum;
            cpu.eip += 62;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEsi0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEsi0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiNew);
        int dwordAtEsi;
        try {
            // ESI read: the first pointer, earlier stored at EBX, is used here without
            // displacement.
            dwordAtEsi = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segEsi0, addrEsi0);
        } catch (ProcessorException e) {
            // After offset 64, EAX has been replaced by the dword read at the sum, so eaxValue is
            // dwordAtSum. ESI, EDI, EDX and the ADD flags are the same as in the previous handler.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))));
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxSum));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0), ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordEcx2)))))), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBase)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiNew);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip += 64;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
        // First subtraction. dwordAtSum becomes EAX, dwordAtEsi becomes EDX, and SUB_reg0_reg1
        // takes EDX from EAX; for example, 0x10 minus 0x4 gives 0xC. The difference is stored at
        // EBX/8. From here on, every handler commits SUB flags in place of the ADD flags.
        int diffEbx8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segEbx8, addrEbx8, diffEbx8);
        } catch (ProcessorException e) {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxSum));
            // SUB flags take the difference as reg0, the subtrahend dwordAtEsi as reg1, and
            // reg2_nef_SUB_reg0 applied to the minuend as reg2. Carry uses only reg2 and reg1,
            // while parity, zero and sign use only the difference.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediValue;
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            // EIP 68 is the store of the first difference. EDX now holds dwordAtEsi rather than
            // the scaled index.
            cpu.eip += 68;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEdi4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ediNew;
        // ediNew is the sum again, copied through LOAD0_EAX and STORE0_EDI, and here it is the
        // base of an address built with immediate 4. On the success path this is the first place
        // the EDI value is formed, though handlers from offset 62 onward already commit the same
        // value.
        int addrEdi4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediNew = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxSum))), 4);
        int dwordAtEdi4;
        try {
            dwordAtEdi4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segEdi4, addrEdi4);
        } catch (ProcessorException e) {
            // The read at EDI/4 failed. EAX is the first difference and EDI is ediNew, with EIP at
            // 71.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediNew), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip += 71;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEsi4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Dword at ESI/4, the subtrahend for the second subtraction.
        int addrEsi4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiNew), 4);
        int dwordAtEsi4;
        try {
            dwordAtEsi4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segEsi4, addrEsi4);
        } catch (ProcessorException e) {
            // The EDI/4 read has already replaced EAX with dwordAtEdi4. The flags still come from
            // the first subtraction, since no flag-producing step has run after it.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtEdi4);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi)), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtSum))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esiNew), 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.edx = edxValue;
            cpu.eax = eaxValue;
            cpu.eip += 74;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addrEbx12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
        int minuend;
        int edxNew;
        int subtrahend;
        int difference;
        // Second subtraction, with its operands and result kept in named locals. minuend is
        // dwordAtEdi4, subtrahend is dwordAtEsi4 (also the new EDX), and difference is stored at
        // EBX/12. Naming them lets the later handlers and the closing batch reuse them instead of
        // rebuilding long call chains.
        int diffEbx12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtEdi4)), subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxNew = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordAtEsi4)))));
        try {
            // Store of the second difference at EBX/12.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segEbx12, addrEbx12, diffEbx12);
        } catch (ProcessorException e) {
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
            // The handler at 79 commits the second subtraction's result and flags straight from
            // the named locals.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend), subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.edx = edxNew;
            cpu.eax = eaxValue;
            cpu.eip += 79;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment segEbx8Reload = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Reloads the EBX/8 slot from memory instead of reusing the local that was stored there.
        // The value used is whatever memory holds after the EBX/12 store.
        int addrEbx8Reload = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
        int dwordAtEbx8;
        try {
            dwordAtEbx8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segEbx8Reload, addrEbx8Reload);
        } catch (ProcessorException e) {
            // At 82 the committed state is the same as in the previous handler, apart from EIP.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend), subtrahend);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.edx = edxNew;
            cpu.eax = eaxValue;
            cpu.eip += 82;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The reloaded dword becomes the final EAX.
        int eaxFinal = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordAtEbx8);
        Segment cs = cpu.cs;
        // nextEip is the current EIP advanced by the full block length, 89. The branch offset is
        // applied from this base.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 89);
        // Branch displacement of 9, loaded through LOAD0_IB.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        int andResult;
        // ANDing eaxFinal with itself leaves it unchanged, so zeroFlag is true exactly when the
        // reloaded dword is zero. andResult also feeds the parity and sign flags.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxFinal), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxFinal)));
        int newEip;
        try {
            // The branch helper returns the new EIP from CS, nextEip, the displacement and
            // zeroFlag. Like the memory steps it is wrapped in a try, and nothing is committed
            // until it returns.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // If the branch throws, the AND and all earlier steps count as finished, so their
            // flags and registers are committed. EIP is set to 87, the start of the branch step,
            // whose group ends at 89.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            // Auxiliary carry is taken from the second subtraction, not from a bitwise helper, so
            // the AND leaves that flag as the last SUB set it. The success path does the same.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.edx = edxNew;
            cpu.eax = eaxFinal;
            cpu.eip += 87;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Closing batch: carry and overflow come from the argument-free BITWISE helpers, and
        // parity and sign come from andResult.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is assigned outright rather than incremented, because newEip already includes the
        // old EIP plus 89 and any branch displacement.
        cpu.eip = newEip;
        cpu.edi = ediNew;
        cpu.esi = esiNew;
        cpu.edx = edxNew;
        cpu.eax = eaxFinal;
        // Only this exit moves EIP past the block start by more than the failing step's offset;
        // every handler exit leaves EIP at an offset below 89.
        return x86Count;
    }

    /**
     * Byte length of the block. execute uses the same 89 when computing nextEip, and it is the
     * last value in the positions array.
     */
    public int getX86Length() {

        return 89;
    }

    /**
     * Step count. It matches the local that execute returns and the number of distinct values in
     * the positions array.
     */
    public int getX86Count() {

        return 27;
    }

    /**
     * Allocates a new 164-entry array on each call, so each caller gets its own copy to modify.
     * Entry i is paired with entry i of the positions array, which must keep the same length and
     * order. The codes are fixed integers returned without any check.
     */
    public int[] getMicrocodes() {

        int[] microcodes = new int[164];
        // Entries 0 through 6 pair with position 4, the first group.
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 9;
        microcodes[5] = 12;
        microcodes[6] = 0;
        microcodes[7] = 6;
        microcodes[8] = 14;
        microcodes[9] = 310;
        microcodes[10] = 3;
        microcodes[11] = 16;
        microcodes[12] = 21;
        microcodes[13] = 0;
        microcodes[14] = 14;
        microcodes[15] = 308;
        microcodes[16] = 3;
        microcodes[17] = 6;
        microcodes[18] = 9;
        microcodes[19] = 12;
        microcodes[20] = 0;
        microcodes[21] = 6;
        microcodes[22] = 14;
        microcodes[23] = 310;
        microcodes[24] = 3;
        microcodes[25] = 18;
        microcodes[26] = 21;
        microcodes[27] = 0;
        microcodes[28] = 14;
        microcodes[29] = 308;
        microcodes[30] = 3;
        microcodes[31] = 8;
        microcodes[32] = 9;
        microcodes[33] = 12;
        microcodes[34] = 0;
        microcodes[35] = 6;
        microcodes[36] = 14;
        microcodes[37] = 310;
        microcodes[38] = 3;
        microcodes[39] = 20;
        microcodes[40] = 21;
        microcodes[41] = 0;
        // Entries 42 through 47 pair with position 27, a six-entry group, where every earlier
        // group has seven.
        microcodes[42] = 14;
        microcodes[43] = 308;
        microcodes[44] = 9;
        microcodes[45] = 530;
        microcodes[46] = 155;
        microcodes[47] = 0;
        microcodes[48] = 14;
        microcodes[49] = 229;
        microcodes[50] = 0;
        microcodes[51] = 335;
        microcodes[52] = 79;
        microcodes[53] = 209;
        microcodes[54] = 0;
        microcodes[55] = 14;
        microcodes[56] = 229;
        microcodes[57] = 8504;
        microcodes[58] = 169;
        microcodes[59] = 155;
        microcodes[60] = 0;
        microcodes[61] = 14;
        microcodes[62] = 307;
        microcodes[63] = 309;
        microcodes[64] = 79;
        microcodes[65] = 207;
        microcodes[66] = 0;
        // Entries 67 through 71 pair with position 44.
        microcodes[67] = 204;
        microcodes[68] = 14;
        microcodes[69] = 310;
        microcodes[70] = 161;
        microcodes[71] = 0;
        microcodes[72] = 14;
        microcodes[73] = 308;
        microcodes[74] = 3;
        microcodes[75] = 2;
        microcodes[76] = 9;
        microcodes[77] = 530;
        microcodes[78] = 209;
        microcodes[79] = 0;
        microcodes[80] = 14;
        microcodes[81] = 229;
        microcodes[82] = 0;
        microcodes[83] = 337;
        microcodes[84] = 79;
        microcodes[85] = 209;
        microcodes[86] = 0;
        // Entries 87 through 91 pair with position 57.
        microcodes[87] = 152;
        microcodes[88] = 217;
        microcodes[89] = 20;
        microcodes[90] = 155;
        microcodes[91] = 202;
        microcodes[92] = 152;
        microcodes[93] = 14;
        microcodes[94] = 310;
        microcodes[95] = 3;
        microcodes[96] = 4;
        microcodes[97] = 161;
        microcodes[98] = 0;
        microcodes[99] = 152;
        microcodes[100] = 206;
        microcodes[101] = 14;
        microcodes[102] = 307;
        microcodes[103] = 169;
        microcodes[104] = 155;
        microcodes[105] = 0;
        microcodes[106] = 14;
        microcodes[107] = 313;
        microcodes[108] = 169;
        microcodes[109] = 209;
        microcodes[110] = 0;
        microcodes[111] = 152;
        microcodes[112] = 217;
        microcodes[113] = 16;
        microcodes[114] = 155;
        microcodes[115] = 167;
        microcodes[116] = 152;
        microcodes[117] = 14;
        microcodes[118] = 310;
        microcodes[119] = 3;
        microcodes[120] = 8;
        microcodes[121] = 161;
        microcodes[122] = 0;
        microcodes[123] = 14;
        microcodes[124] = 314;
        microcodes[125] = 3;
        microcodes[126] = 4;
        microcodes[127] = 169;
        microcodes[128] = 155;
        microcodes[129] = 0;
        microcodes[130] = 14;
        microcodes[131] = 313;
        microcodes[132] = 3;
        microcodes[133] = 4;
        microcodes[134] = 169;
        microcodes[135] = 209;
        microcodes[136] = 0;
        microcodes[137] = 152;
        microcodes[138] = 217;
        microcodes[139] = 16;
        microcodes[140] = 155;
        microcodes[141] = 167;
        microcodes[142] = 152;
        microcodes[143] = 14;
        microcodes[144] = 310;
        microcodes[145] = 3;
        microcodes[146] = 12;
        microcodes[147] = 161;
        microcodes[148] = 0;
        microcodes[149] = 14;
        microcodes[150] = 310;
        microcodes[151] = 3;
        microcodes[152] = 8;
        microcodes[153] = 169;
        microcodes[154] = 155;
        microcodes[155] = 0;
        // Entries 156 through 159 pair with position 87, and entries 160 through 163 with 89, the
        // final group.
        microcodes[156] = 152;
        microcodes[157] = 192;
        microcodes[158] = 57;
        microcodes[159] = 191;
        microcodes[160] = 2;
        microcodes[161] = 8;
        microcodes[162] = 9;
        // Index 163 is the last, so both arrays hold 164 entries.
        microcodes[163] = 23;
        return microcodes;
    }

    public int[] getPositions() {

        // Returns a new 164-entry array of byte offsets within the 89-byte block, one per
        // microcode entry. Values never decrease and consecutive entries share a value. There are
        // 27 distinct values ending at 89, matching getX86Count and getX86Length. Every nonzero
        // EIP increment used by the handlers in execute appears among these values.
        int[] positions = new int[164];
        // Value 4 for the first seven entries. The handler for the second step uses the same 4 as
        // its EIP increment.
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 16;
        positions[22] = 16;
        positions[23] = 16;
        positions[24] = 16;
        positions[25] = 16;
        positions[26] = 16;
        positions[27] = 16;
        positions[28] = 20;
        positions[29] = 20;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 20;
        positions[34] = 20;
        positions[35] = 24;
        positions[36] = 24;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        positions[41] = 24;
        positions[42] = 27;
        positions[43] = 27;
        positions[44] = 27;
        positions[45] = 27;
        positions[46] = 27;
        positions[47] = 27;
        // Position 34, also the EIP offset committed when the fixed-displacement table read fails.
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 34;
        positions[51] = 34;
        positions[52] = 34;
        positions[53] = 34;
        positions[54] = 34;
        positions[55] = 39;
        positions[56] = 39;
        positions[57] = 39;
        positions[58] = 39;
        positions[59] = 39;
        positions[60] = 39;
        positions[61] = 42;
        positions[62] = 42;
        positions[63] = 42;
        positions[64] = 42;
        positions[65] = 42;
        positions[66] = 42;
        positions[67] = 44;
        positions[68] = 44;
        positions[69] = 44;
        positions[70] = 44;
        positions[71] = 44;
        positions[72] = 48;
        positions[73] = 48;
        positions[74] = 48;
        positions[75] = 48;
        positions[76] = 48;
        positions[77] = 48;
        positions[78] = 48;
        positions[79] = 48;
        positions[80] = 55;
        positions[81] = 55;
        positions[82] = 55;
        positions[83] = 55;
        positions[84] = 55;
        positions[85] = 55;
        positions[86] = 55;
        // Position 57, also the EIP offset committed when the store of the sum fails.
        positions[87] = 57;
        positions[88] = 57;
        positions[89] = 57;
        positions[90] = 57;
        positions[91] = 57;
        positions[92] = 60;
        positions[93] = 60;
        positions[94] = 60;
        positions[95] = 60;
        positions[96] = 60;
        positions[97] = 60;
        positions[98] = 60;
        positions[99] = 62;
        positions[100] = 62;
        // Entries 101 through 105 pair with position 64, the EIP committed when the ESI read
        // fails.
        positions[101] = 64;
        positions[102] = 64;
        positions[103] = 64;
        positions[104] = 64;
        positions[105] = 64;
        positions[106] = 66;
        positions[107] = 66;
        positions[108] = 66;
        positions[109] = 66;
        positions[110] = 66;
        positions[111] = 68;
        positions[112] = 68;
        positions[113] = 68;
        positions[114] = 68;
        positions[115] = 68;
        positions[116] = 71;
        positions[117] = 71;
        positions[118] = 71;
        positions[119] = 71;
        positions[120] = 71;
        positions[121] = 71;
        positions[122] = 71;
        positions[123] = 74;
        positions[124] = 74;
        positions[125] = 74;
        positions[126] = 74;
        positions[127] = 74;
        positions[128] = 74;
        positions[129] = 74;
        positions[130] = 77;
        positions[131] = 77;
        positions[132] = 77;
        positions[133] = 77;
        positions[134] = 77;
        positions[135] = 77;
        positions[136] = 77;
        positions[137] = 79;
        positions[138] = 79;
        positions[139] = 79;
        positions[140] = 79;
        positions[141] = 79;
        positions[142] = 82;
        positions[143] = 82;
        positions[144] = 82;
        positions[145] = 82;
        positions[146] = 82;
        positions[147] = 82;
        positions[148] = 82;
        positions[149] = 85;
        positions[150] = 85;
        positions[151] = 85;
        positions[152] = 85;
        positions[153] = 85;
        positions[154] = 85;
        positions[155] = 85;
        // Position 87 matches the EIP committed when the branch helper throws.
        positions[156] = 87;
        positions[157] = 87;
        positions[158] = 87;
        positions[159] = 87;
        // The final four entries share 89, equal to the block length.
        positions[160] = 89;
        positions[161] = 89;
        positions[162] = 89;
        positions[163] = 89;
        return positions;
    }
}
