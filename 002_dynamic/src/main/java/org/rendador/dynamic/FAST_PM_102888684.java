/*
 * Runs a fixed sequence of ten x86 instructions in protected mode as one straight-line block: four
 * register pushes onto the stack segment, two dword loads through DS (the second at the first
 * result plus 100), two register copies, a 32-bit subtraction whose flags are kept, and a
 * conditional short jump. Results are held in locals and written to the Processor only at the end,
 * so the cpu fields stay as they were until the block finishes or faults. Each step that can throw
 * a ProcessorException has its own catch. That catch commits only the registers changed by earlier
 * instructions, moves eip to the faulting instruction's byte offset, and passes the exception to
 * handleProtectedModeException. The length, count, microcode and position getters describe the
 * same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_102888684 extends ProtectedModeTemplateBlock {

    /**
     * Returns the instruction count 10 on every path, whether the block completes or stops at a
     * fault.
     */
    public int execute(Processor cpu) {
        int count = 10;
        Segment ss = cpu.ss;
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebx, esp);
        } catch (ProcessorException pe) {
            // The first push faults before anything has changed, so eip stays at the block start
            // and no register is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Each push's stack pointer is derived from the previous one, so esp1 to esp3 chain the
        // decrements without touching cpu.esp until a commit.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecx, esp1);
        } catch (ProcessorException pe) {
            // A fault on the second push commits only the first push's stack pointer and points
            // eip one byte in, at the start of the second instruction. The next two handlers
            // follow the same pattern with offsets 2 and 3.
            cpu.esp = esp1;
            cpu.eip++;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi, esp2);
        } catch (ProcessorException pe) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi, esp3);
        } catch (ProcessorException pe) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        Segment ds = cpu.ds;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            // When the first load faults, the two register copies and the fourth stack decrement
            // come before it in instruction order. So ecx takes the old eax, edi the old edx, and
            // esp its fourth decrement before eip moves to offset 8.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEax;
        // The second address is the freshly loaded value plus the immediate 100; for example, a
        // load of 4096 gives address 4196. newEax is assigned inside the argument list so the
        // fault path below can commit it.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)), 100);
        int loaded2;
        try {
            loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, address2);
        } catch (ProcessorException pe) {
            // A fault here commits everything the first handler did, plus eax, which the preceding
            // load already replaced, and points eip at offset 10.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEax), 100);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eax = newEax;
            cpu.eip += 10;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // ecx and edi use the values eax and edx had on entry, because the copies come before the
        // loads in instruction order even though they are computed here.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded2);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        Segment cs = cpu.cs;
        // nextEip is cpu.eip advanced by the block's 21-byte length, the base to which the branch
        // offset of 8 applies.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        // The subtraction feeds only the flags: difference is never stored, and edx is committed
        // as newEdx, the loaded value. For example, edx equal to 1952512 gives difference 0, so
        // zero is true and the branch is taken.
        int operand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1952512);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx, operand);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // The jump helper receives cs and may throw. Its handler still commits all six flags
            // and every register, because the compare before it has completed, and leaves eip at
            // offset 19.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException pe) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.edx = newEdx;
            cpu.ecx = faultEcx;
            cpu.eax = newEax;
            cpu.eip += 19;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // The remaining flags are computed only after the jump succeeds. subtrahend is derived
        // from edx, and carry, auxiliary carry and overflow combine it with the operand.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, operand);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, operand, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // On success eip takes the branch helper's result directly rather than being advanced,
        // which covers both the taken and the fall-through case.
        cpu.eip = targetEip;
        cpu.edi = newEdi;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return count;
    }

    /**
     * Byte length of the sequence; it matches the last entry of getPositions and the length passed
     * when computing nextEip.
     */
    public int getX86Length() {
        return 21;
    }

    /**
     * Matches count in execute and the ten distinct offsets in getPositions.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Holds 33 entries, one for each entry of getPositions, in execution order.
     */
    public int[] getMicrocodes() {
        return new int[] {199, 514, 203, 514, 204, 514, 208, 514, 152, 205, 220, 206, 14, 307, 169, 155, 0, 14, 307, 3, 100, 169, 209, 0, 220, 168, -13568, 16, 167, 2, 8, 8, 45};
    }

    /**
     * Each entry is the byte offset where the instruction owning the matching microcode ends. The
     * distinct values 1, 2, 3, 4, 6, 8, 10, 13, 19 and 21 give ten instructions, and each fault
     * handler in execute sets eip to the offset before the faulting instruction's end, such as 19
     * for the jump ending at 21.
     */
    public int[] getPositions() {
        return new int[] {1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 8, 8, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 13, 19, 19, 19, 19, 19, 21, 21, 21, 21};
    }
}
