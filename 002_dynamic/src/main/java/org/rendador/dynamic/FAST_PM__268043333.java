/*
 * Runs a fixed run of eight x86 instructions against a Processor in protected mode: five dword
 * loads through DS, an add of ecx and eax, a subtract of esi from eax, and a near call.
 * Intermediate values live in locals and reach the cpu fields only at the end, so an early fault
 * leaves later effects unapplied. Each load and the call sit in their own try block. On a
 * ProcessorException, the handler writes back every register and flag from the instructions
 * already finished, moves eip past those bytes and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The three accessors below describe the same instruction run that execute carries out.
 */
public class FAST_PM__268043333 extends ProtectedModeTemplateBlock
{
    public FAST_PM__268043333() {}

    /**
     * Returns 8 on every path, the value getX86Count also reports, whether the block runs to the
     * end or stops at a fault.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0, reg0;
        seg0 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The first load reads an absolute offset in DS; its result reg0 becomes edx.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2038236);
        try {
            reg0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2038236);
            cpu.eip += 0;
            // Nothing has been committed yet, so eip is unchanged and still points at the faulting
            // load.
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment seg1;
        int addr1, reg3;
        seg1 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Address is ebx plus 64; the loaded value reg3 becomes eax.
        addr1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 64);
        try {
            reg3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            int edx = edx_nef_STORE0_EDX_reg0(reg0);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 64);
            cpu.edx = edx;
            // 6 is the byte length of the first load, so eip now points at this second load with
            // edx already set.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment seg2;
        int addr2, reg6;
        seg2 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The base comes from reg0 rather than cpu.edx, because cpu.edx has not been written yet
        // at this point.
        addr2 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(reg0)), 64);
        try {
            reg6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg3);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET(), edx_nef_STORE0_EDX_reg0(reg0)), 64);
            cpu.edx = edx_nef_STORE0_EDX_reg0(reg0);
            cpu.eax = eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment seg3;
        int addr3, reg9;
        seg3 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // A second absolute DS offset, 12 above the first; reg9 becomes esi.
        addr3 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038248);
        try {
            reg9 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg3);
            int ecx = ecx_nef_STORE0_ECX_reg0(reg6);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2038248);
            cpu.edx = edx_nef_STORE0_EDX_reg0(reg0);
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment seg4;
        int addr4, reg12;
        seg4 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // This load sits after the add of ecx and eax, at byte offset 20. Its result reg12 is the
        // new eax and overwrites the reg3 that the add used.
        addr4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 12);
        try {
            reg12 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            int eax = eax_nef_STORE0_EAX_reg0(reg3);
            // The add is rebuilt here so that ecx holds reg6 plus reg3 when the fault is reported.
            int ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
            int esi = esi_nef_STORE0_ESI_reg0(reg9);
            boolean cf = cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6))));
            boolean pf = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
            boolean af = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6))));
            boolean zf = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
            boolean sf = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
            boolean of = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6))));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), cpu.ebx), 12);
            // These flags come from the add, the last flag-setting instruction that finished
            // before this load.
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = esi;
            cpu.edx = edx_nef_STORE0_EDX_reg0(reg0);
            cpu.ecx = ecx;
            cpu.eax = eax;
            // 20 covers the bytes of the first five instructions: 6+3+3+6+2.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment seg5;
        int esp, eip_next;
        // near call: push the return address and take the new esp and eip
        seg5 = cpu.ss;
        esp = cpu.esp;
        eip_next = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        int addr6, reg13;
        try {
            // The push comes first so that a stack fault is raised before esp or eip change.
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg5, esp, eip_next);
            addr6 = esp_nef_CALL_O32_A32_ss_esp(seg5, esp);
            // reg13 is the call target, computed from cs, the return address and the immediate
            // displacement.
            reg13 = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_next, reg0_nef_LOAD0_ID_immediate(92722));
        } catch (ProcessorException e) {
            // A failed call still needs the completed subtract, so its result and flags are
            // recomputed here.
            int reg15 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12)), reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)));
            int ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
            boolean cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))), reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)));
            boolean pf = pflag_nef_SUB_O32_FLAGS_reg0(reg15);
            boolean af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg15, reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))));
            boolean zf = zflag_nef_SUB_O32_FLAGS_reg0(reg15);
            boolean sf = sflag_nef_SUB_O32_FLAGS_reg0(reg15);
            boolean of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg15, reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))));
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = esi_nef_STORE0_ESI_reg0(reg9);
            cpu.edx = edx_nef_STORE0_EDX_reg0(reg0);
            cpu.ecx = ecx;
            cpu.eax = eax_nef_STORE0_EAX_reg0(reg15);
            // 25 places eip on the call instruction itself, since the subtract ending at offset 25
            // has finished.
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // Subtract of esi from eax, with reg12 as eax and reg9 as esi. Its flags overwrite the
        // add's, so only these reach the cpu on the normal path.
        int reg14 = reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12)), reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)));
        boolean cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))), reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)));
        boolean pf = pflag_nef_SUB_O32_FLAGS_reg0(reg14);
        boolean af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))));
        boolean zf = zflag_nef_SUB_O32_FLAGS_reg0(reg14);
        boolean sf = sflag_nef_SUB_O32_FLAGS_reg0(reg14);
        boolean of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg14, reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0(reg9)), reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg12))));
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip becomes the call target instead of advancing past the block, and esp takes the value
        // left after the push.
        cpu.eip = reg13;
        cpu.esi = esi_nef_STORE0_ESI_reg0(reg9);
        cpu.esp = addr6;
        cpu.edx = edx_nef_STORE0_EDX_reg0(reg0);
        cpu.ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(reg6)), reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0(reg3))));
        cpu.eax = eax_nef_STORE0_EAX_reg0(reg14);

        return 8;
    }

    /**
     * Byte length of the whole instruction run. It matches the 30 passed when the return address
     * is computed.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Number of x86 instructions in the block, the same count execute returns.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Both this array and getPositions have 47 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{14, 229, 6620, 169, 209, 0, 14, 310, 3, 64, 169, 155, 0, 14, 309, 3, 64, 169, 205, 0, 14, 229, 6632, 169, 207, 0, 203, 192, 20, 205, 202, 14, 310, 3, 12, 169, 155, 0, 152, 272, 16, 155, 167, 2, 255, 27186, 472};
    }

    /**
     * The entry at each index goes with the microcode at the same index. Its value is the byte
     * offset where that microcode's instruction ends: 6, 9, 12, 18, 20, 23, 25 or 30. The fault
     * handlers in execute use the same offsets.
     */
    public int[] getPositions() {
        return new int[]{6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 20, 23, 23, 23, 23, 23, 23, 23, 25, 25, 25, 25, 25, 30, 30, 30, 30};
    }
}
