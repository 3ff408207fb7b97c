/*
 * Runs a fixed run of five guest instructions (an add, three pops and a return) against a
 * Processor in protected mode. It reads ordinary registers from the Processor and stack slots
 * through ProtectedModeUCodeStaticMethods, and keeps every result in locals. Results go back to
 * the Processor only at one of five commit points, the normal end or the catch of the stack read
 * that failed. Each stack read starts from the stack pointer the previous pop produced, so the
 * pops must stay in guest order. The small getters describe the same block: its byte length, its
 * instruction count and two paired arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1228584765 extends ProtectedModeTemplateBlock {

    /**
     * Six guest bytes: by x86 encoding ADD r32,r32 takes 2 bytes and each POP r32 and the near RET
     * take 1, so 2+1+1+1+1 = 6.
     */
    public int getX86Length() { return 0x6; }
    /**
     * Matches the five instructions that execute handles, and execute returns this same count on
     * every path.
     */
    public int getX86Count() { return 0x5; }
    /**
     * A new array is built on each call; its 16 entries line up one-to-one with the 16 of
     * getPositions, so edits to one need a matching edit to the other.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x98, 0xdb, 0x14, 0x9b, 0xca, 0x204, 0xcf, 0xa, 0x204, 0xcd,
            0xa, 0x204, 0xc8, 0xa, 0x2, 0x1db,
        };
    }
    /**
     * Values never decrease, running from 2 up to 6, which is the same as getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            2, 2, 2, 2, 2, 3, 3, 3, 4, 4,
            4, 5, 5, 5, 6, 6,
        };
    }

    // ADD EAX, ECX; POP ESI; POP ECX; POP EBX; RET
    // On a fault, the instructions completed so far are committed before the exception is handled.
    public int execute(Processor cpu) {
        // Returned unchanged from all five exits, whether the block finished or stopped on a stack
        // fault.
        int x86Count = 5;
        // SS and ESP are read once here. Every later pop works from the local stack pointer the
        // previous pop produced, so cpu.esp keeps its entry value until a commit point writes it.
        Segment ss = cpu.ss;
        int esp = cpu.esp;

        int poppedEsi;
        try {
            // Only this hef read can throw; the advanced ESP comes from a separate call after the
            // try. A fault therefore leaves ESI and ESP as they were on entry.
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            int reg0;
            int reg1;
            int sum;
            // Fault on POP ESI: only the ADD has finished. It is worked out here from cpu.eax and
            // cpu.ecx, which nothing in the block has written yet, and no stack register is
            // stored.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.eax = eaxValue;
            // The ADD's 2 bytes move EIP onto the faulting POP before the handler runs.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int esiValue = poppedEsi;
        // By x86 rules each 32-bit pop moves ESP up by 4. With ESP 0x1000 on entry, ESI comes from
        // 0x1000, ECX from 0x1004 and EBX from 0x1008, and RET reads 0x100C.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));

        int poppedEcx;
        try {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException e) {
            int reg0;
            int reg1;
            int sum;
            // Fault on POP ECX: the ADD and POP ESI are stored, and ESP goes to the value just
            // past the ESI slot.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiStore;
            cpu.esp = espAfterEsi;
            cpu.eax = eaxValue;
            // 2 + 1 bytes: EIP ends on the POP ECX that faulted.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ecxValue = poppedEcx;
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));

        int poppedEbx;
        try {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException e) {
            int reg0;
            int reg1;
            int sum;
            // Fault on POP EBX: the ADD, ESI and the popped ECX are stored. The sum still uses
            // cpu.ecx, the value before the pop, because the ADD runs first in guest order.
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiStore;
            cpu.esp = espAfterEcx;
            cpu.ecx = ecxStore;
            cpu.eax = eaxValue;
            // 2 + 1 + 1 bytes puts EIP on POP EBX.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int ebxValue = poppedEbx;
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));

        int returnAddress;
        try {
            // The return address is read in its own guarded step, so a fault here still commits
            // all three pops.
            returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        } catch (ProcessorException e) {
            int reg0;
            int reg1;
            int sum;
            int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int reg2;
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                    reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiStore;
            // ESP stops just below the return-address slot, so that slot is still on the stack
            // when the handler runs.
            cpu.esp = espAfterEbx;
            cpu.ebx = ebxStore;
            cpu.ecx = ecxStore;
            cpu.eax = eaxValue;
            // 2 + 1 + 1 + 1 bytes leaves EIP on the RET itself.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Normal end: every stack read worked, so the whole block is committed below.
        int newEip = returnAddress;

        int reg0;
        int reg1;
        int sum;
        // The sum must come from cpu.ecx before cpu.ecx takes the popped value further down.
        // Putting the ECX store first would make the ADD use the popped value instead of the
        // original.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
        int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
        // The stack pointer after the return comes from the slot RET read, not from cpu.esp, which
        // still holds its entry value.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int reg2;
        // Flags come from the sum and the ADD's operands. By x86 rules EAX 0xFFFFFFFF plus ECX 1
        // wraps to 0, so carry and zero are set.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2));
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced by the return address here, while the fault paths add a byte offset.
        cpu.eip = newEip;
        cpu.esi = esiStore;
        cpu.esp = espAfterRet;
        cpu.ebx = ebxStore;
        cpu.ecx = ecxStore;
        // EAX is written last, but its value was already fixed from the registers as they were
        // before any write.
        cpu.eax = eaxValue;
        return x86Count;
    }

}
