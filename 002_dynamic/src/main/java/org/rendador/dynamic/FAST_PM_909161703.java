/*
 * Executes ten protected-mode x86 instructions as one block. It steps EAX through two address
 * steps with immediates -16 and 16, and stores EDX as a dword at that address and at immediates 4,
 * 8 and 12 from it. It then steps EAX by 16 again, pops a dword from the stack and combines it
 * with immediate 3 into ECX. Last comes a jump whose target depends on the zero flag of that
 * result. Results stay in locals and reach the Processor only at the end or in a fault handler,
 * which advances eip by the total length of the instructions that completed before the fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_909161703 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Returned unchanged on every exit, including each fault path.
        int x86count = 10;
        Segment ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax;
        // The nested calls carry out the first two instructions. cpu.eax passes through an address
        // step with -16 and is stored as eax, then through one with 16 and is stored again. The
        // outermost ADDR_EAX on a reset address turns that final eax into the first store address.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                cpu.eax), -16)))), 16))));
        int edx;
        // EDX is read once and the same value goes to all four stores, because none of these
        // instructions writes EDX.
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg,
                    address, value);
        } catch (ProcessorException e) {
            // commit state up to the faulting instruction before raising the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax);
            // eax is committed because both preceding instructions completed, and 6 is where the
            // second one ends.
            cpu.eax = eax;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // ds was captured from cpu.ds once, and each later store reloads its segment from that
        // captured value.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second, third and fourth stores use immediates 4, 8 and 12 on the same eax base.
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 4);
        int value1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1,
                    address1, value1);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 4);
            cpu.eax = eax;
            // 8 is where the first store ends.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 8);
        int value2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg2,
                    address2, value2);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 8);
            cpu.eax = eax;
            // 11 is where the second store ends.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 12);
        int value3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3,
                    address3, value3);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 12);
            cpu.eax = eax;
            // 14 is where the third store ends, and the instruction that steps eax by 16 has not
            // run yet, so the earlier eax is committed.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // ss and esp are read before the pop, and the same pair later yields the new esp.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // The step of eax by 16 finished before the pop, so the handler recomputes it for the
            // commit. Adding 20 puts eip on the pop, and ecx, esp and the flags keep their old
            // values.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = faultEax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Repeats the eax step with immediate 16, and the result is held until the final commit.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax), 16)));
        int andResult;
        // The popped value is first stored into ECX and then combined with immediate 3 from
        // LOAD1_ID. andResult keeps the combined value because the flag helpers read it, while
        // newEcx is what gets committed.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
        // A second pop helper on the same ss and esp supplies the new stack pointer, which is
        // stored through STORE1_ESP.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        Segment cs = cpu.cs;
        // Derived from cpu.eip and the full 26-byte length, which is the address after the jump;
        // offset 21 and the zero flag then select the target.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                26);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        // Computed before the jump because the jump needs it; the other flags are computed
        // afterwards, separately on the fault and success paths.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int target;
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, offset, zero);
        } catch (ProcessorException e) {
            // A fault in the jump means all nine earlier instructions finished. So eax, ecx, esp
            // and the flags from andResult are committed, and adding 24 (where the combine step
            // ends) leaves eip on the jump.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 16)));
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(andResult);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                    esp));
            // Carry and overflow take no operand, while parity and sign are derived from
            // andResult.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            cpu.eip += 24;
            cpu.handleProtectedModeException(e);
            return x86count;
        }
        // Same flag derivation as the jump fault path, repeated for the path where the jump
        // succeeded.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Every register write happens here, after every fault check has passed, so registers are
        // only changed by a full run or by a fault handler.
        cpu.eip = target;
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86count;
    }

    /**
     * Also the final entry of getPositions and the length used to compute nextEip.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Matches the ten distinct values in getPositions.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Index-aligned with getPositions, and both arrays hold 60 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{
                14,
                307,
                3,
                -16,
                79,
                155,
                0,
                14,
                307,
                3,
                16,
                79,
                155,
                0,
                220,
                14,
                307,
                161,
                0,
                220,
                14,
                307,
                3,
                4,
                161,
                0,
                220,
                14,
                307,
                3,
                8,
                161,
                0,
                220,
                14,
                307,
                3,
                12,
                161,
                0,
                14,
                307,
                3,
                16,
                79,
                155,
                0,
                516,
                205,
                10,
                203,
                168,
                3,
                57,
                205,
                191,
                2,
                8,
                21,
                45
        };
    }

    /**
     * Ten runs of equal values, one per x86 instruction, each giving the byte offset where that
     * instruction ends. Each fault handler in execute adds the value of the run before the
     * faulting instruction; for example, a fault in the third store adds 11.
     */
    public int[] getPositions() {
        return new int[]{
                3,
                3,
                3,
                3,
                3,
                3,
                3,
                6,
                6,
                6,
                6,
                6,
                6,
                6,
                8,
                8,
                8,
                8,
                8,
                11,
                11,
                11,
                11,
                11,
                11,
                11,
                14,
                14,
                14,
                14,
                14,
                14,
                14,
                17,
                17,
                17,
                17,
                17,
                17,
                17,
                20,
                20,
                20,
                20,
                20,
                20,
                20,
                21,
                21,
                21,
                24,
                24,
                24,
                24,
                24,
                24,
                26,
                26,
                26,
                26
        };
    }
}
