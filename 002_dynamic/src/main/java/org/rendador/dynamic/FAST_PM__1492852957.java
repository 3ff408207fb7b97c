/*
 * Runs a fixed, straight-line sequence of protected-mode guest operations as one Java method. It
 * reads dwords through DS from a fixed address and from ESI, ESI+4 and ESI+8. It writes them,
 * together with EDI, EBP and a computed address, to ECX-based slots and to the fixed address, then
 * pushes a return address on SS:ESP and jumps. Guest register results stay in Java locals and
 * reach the Processor only at the end or inside a fault handler, while memory writes take effect
 * at once. getMicrocodes and getPositions return two 88-entry tables that pair index for index,
 * and every exit from execute returns 15.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields; all state lives in the Processor argument and in the locals of execute.
 */
public class FAST_PM__1492852957 extends ProtectedModeTemplateBlock
{
    // On a fault, each handler commits the registers written so far and moves eip to the faulting instruction.
    public int execute(final Processor cpu)
    {
        Segment ds;
        // DS is read from cpu once and the same Segment is reused for every later data access;
        // nothing in this method assigns cpu.ds, so reading it again would give the same
        // reference.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // An absolute address with no register part; the same constant 2228544 is used again as
        // the destination of the store through segment8.
        int address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
        int loaded0;
        try {
            loaded0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, address0);
        } catch (ProcessorException e) {
            // At the first access no result exists yet, so the handler commits no register and
            // adds 0 to eip before passing the exception on; it still returns 15.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int value0 = loaded0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        // ESI is captured once into esi and reused for the ESI+4 and ESI+8 reads; nothing in this
        // method writes cpu.esi.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi = cpu.esi);
        int loaded1;
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException e) {
            // The fixed-address load has already succeeded, so ECX holding value0 is part of the
            // state committed at offset 6.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
            cpu.ecx = faultEcx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int value1 = loaded1;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx;
        // ecx, which is value0 passed through the ECX store helper, becomes the base for every
        // later store address (ECX, ECX+4, ECX+8, ECX+12, ECX+16) and for both computed EAX
        // values; it reaches cpu.ecx only on a fault or at the end.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(value0));
        // The stored dword passes through the EAX store and load helpers, so it is value1 as EAX
        // would hold it. EAX is overwritten later, so this intermediate value appears in cpu only
        // if a fault commits it.
        int store2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, address2, store2);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx);
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ESI plus byte displacement 4: with ESI = 0x1000 the read comes from DS:0x1004.
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
        int loaded3;
        try {
            loaded3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, address3);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 4);
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int value2 = loaded3;
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
        int store4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4, address4, store4);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8);
        int loaded5;
        try {
            loaded5 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5, address5);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value2);
            // From offset 21 on, EDX belongs to the committed state with the constant 255; it does
            // not depend on any loaded value.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi), 8);
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int value3 = loaded5;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
        int store6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value3));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6, address6, store6);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(value3);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            // EBX joins the committed set here with the constant 320, so from this store on each
            // fault writes ebx, edx, ecx and eax.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 8);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
        // EDI is read straight from cpu because nothing in this method changes it, and it is
        // stored without going through the EAX helpers.
        int store7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment7, address7, store7);
        } catch (ProcessorException e) {
            // EAX here is an address computed from ECX plus 664, not a value read from memory:
            // with ECX = 0x5000 it is 0x5298.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 664)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 12);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228544);
        // The stored value is that same ECX+664 result, written to the fixed address; it is
        // computed again here rather than shared with the previous handler.
        int store8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 664))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment8, address8, store8);
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 664)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228544);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 16);
        // EBP is read straight from cpu and stored at ECX+16.
        int store9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9, address9, store9);
        } catch (ProcessorException e) {
            // By this offset EAX holds ECX+21 instead of ECX+664, so a fault here commits the
            // newer value: with ECX = 0x5000 that is 0x5015.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 21)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 16);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            cpu.eip += 49;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment ss;
        Segment stackSegment = ss = cpu.ss;
        int esp;
        int stackPointer = esp = cpu.esp;
        int returnEip;
        // The return address comes from the current cpu.eip and 57, the span that getX86Length
        // reports, so the pushed value points past the whole sequence.
        int pushedEip = returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
        int eax;
        int edx;
        int ebx;
        int newEsp;
        int newEip;
        try {
            // The push runs before EAX, EDX, EBX, ESP and EIP are computed. A fault during the
            // push therefore leaves those locals unset, and the handler rebuilds the register
            // values itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(stackSegment, stackPointer, pushedEip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 21)));
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            // The new ESP is derived from the esp value read before the push, and cpu.esp stays
            // unchanged until the final commit.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The jump target is built inside the helper from cpu.cs, returnEip and the immediate
            // 39581.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(39581));
        } catch (ProcessorException e) {
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 21)));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(255));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(320));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.ecx = ecx;
            cpu.eax = faultEax;
            // Offset 52 is the last position before the end at 57; EAX is committed as ECX+21, the
            // same value the success path would write.
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // Registers reach cpu only after every memory access and the call have succeeded. eip is
        // assigned newEip outright instead of being advanced by an offset as in the handlers.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        // The success path returns the same 15 as every fault path and as getX86Count.
        return 15;
    }

    /**
     * The span in bytes, equal to the last entry of getPositions and to the 57 used for the return
     * address.
     */
    public int getX86Length()
    {
        return 57;
    }

    /**
     * Equals the number of distinct entries in getPositions (6, 8, 10, 13, 16, 21, 24, 29, 32, 38,
     * 41, 46, 49, 52, 57), which is also the value execute returns.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Builds a new 88-entry array on each call, so changing a returned array does not affect later
     * calls; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229, 320, 169, 205, 0, 14, 313, 169, 155, 0, 152, 14, 308, 161, 0, 14, 313, 3, 4, 169, 155, 0, 152, 14, 308, 3, 4, 161, 0, 255, 255, 209, 14, 313, 3, 8, 169, 155, 0, 255, 320, 200, 152, 14, 308, 3, 8, 161, 0, 14, 308, 229, 664, 79, 155, 0, 208, 14, 308, 3, 12, 161, 0, 152, 14, 229, 320, 161, 0, 14, 308, 3, 21, 79, 155, 0, 241, 14, 308, 3, 16, 161, 0, 2, 255, -25955, 472};
    }

    /**
     * Non-decreasing offsets, one per microcode entry, running from 6 to 57. For example, the
     * first six entries share offset 6, and the 21 that a fault on the ESI+8 read adds to eip is
     * one of these values.
     */
    public int[] getPositions()
    {
        return new int[] {6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 16, 21, 21, 21, 24, 24, 24, 24, 24, 24, 24, 29, 29, 29, 32, 32, 32, 32, 32, 32, 32, 38, 38, 38, 38, 38, 38, 38, 41, 41, 41, 41, 41, 41, 41, 46, 46, 46, 46, 46, 46, 49, 49, 49, 49, 49, 49, 49, 52, 52, 52, 52, 52, 52, 52, 57, 57, 57, 57};
    }
}
