/*
 * Runs a precompiled block of six x86 instructions (8 bytes) against a protected-mode Processor in
 * one call: push EDX, copy EAX into EDX, subtract EAX from itself, read a byte from the I/O port
 * in DX into AL, pop EDX, then return. Results are kept in locals and written to the processor
 * only when the block ends or a helper throws ProcessorException. Each catch block writes back the
 * instructions that completed before the fault, moves EIP to the faulting instruction and passes
 * the exception to handleProtectedModeException. getMicrocodes and getPositions describe the same
 * block as two parallel 17-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__182696447 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int x86Count = 6;
        Segment ss = processor.ss;
        // The EDX value that the push stores. EDX itself stays unchanged until a commit point
        // writes back edx_out0.
        int reg0_int = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        // ESP is read once here. Every later stack address (push, pop, ret) is derived from this
        // snapshot rather than from processor.esp, which is only written at a commit point.
        int esp = processor.esp;

        try {
            // If the push faults, nothing has been written back yet, so EIP stays on the block's
            // first byte (the += 0 below) and no other register changes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_int, esp);
        }
        catch (ProcessorException e) {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        int cpl = processor.getCPL();
        int iopl = processor.eflagsIOPrivilegeLevel;
        Segment tss = processor.tss;
        int eax = processor.eax;
        // The port number is the DX half of the EDX value after the copy from EAX, so it comes
        // from EAX, not from the EDX that was pushed.
        int port = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
        IOPortHandler reg0_IOPortHandler = processor.ioports;
        int inValue;
        try {
            // CPL, IOPL and the TSS segment are passed to the IN helper together with the port
            // handler, so the helper itself decides whether the access raises ProcessorException.
            inValue = ProtectedModeUCodeStaticMethods.reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(cpl, iopl, tss, port, reg0_IOPortHandler);
        }
        catch (ProcessorException e) {
            int reg0_U0_SUB;
            int reg1_U0_SUB;
            int reg0_int_SUB;
            // The IN faulted, so push, copy and subtract have all completed. EAX gets the
            // subtraction result, EDX gets EAX, and ESP gets the post-push value before the flags
            // are set.
            int eax_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_U0_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), reg1_U0_SUB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int edx_out0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int esp_out0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int reg2_U0_SUB;
            // reg2 is derived from the first operand and feeds the carry, auxiliary-carry and
            // overflow helpers. The parity, zero and sign helpers use only the result
            // reg0_int_SUB.
            boolean cf_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_U0_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_U0_SUB), reg1_U0_SUB);
            boolean pf_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean af_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB);
            boolean zf_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean sf_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB));
            processor.setSignFlag(sf_SUB);
            processor.setZeroFlag(zf_SUB);
            processor.setAuxiliaryCarryFlag(af_SUB);
            processor.setParityFlag(pf_SUB);
            processor.setCarryFlag(cf_SUB);
            processor.esp = esp_out0;
            processor.edx = edx_out0;
            processor.eax = eax_out0;
            // EIP advances past the three finished instructions: positions 1, 3 and 5 give 1 + 2 +
            // 2 = 5 bytes, so EIP lands on the IN.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // The post-push stack pointer is computed again here, outside the catch, because the later
        // pop reads from it.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int poppedValue;
        try {
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pushedEsp);
        }
        catch (ProcessorException e) {
            int reg0_U0_SUB;
            int reg1_U0_SUB;
            int reg0_int_SUB;
            // The IN has succeeded, so AL of the subtraction result is replaced with inValue by
            // the outer store call. This nesting repeats in the later handlers and in the final
            // commit.
            int eax_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_U0_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), reg1_U0_SUB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), inValue);
            int edx_out0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            int reg2_U0_SUB;
            boolean cf_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_U0_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_U0_SUB), reg1_U0_SUB);
            boolean pf_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean af_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB);
            boolean zf_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean sf_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB));
            processor.setSignFlag(sf_SUB);
            processor.setZeroFlag(zf_SUB);
            processor.setAuxiliaryCarryFlag(af_SUB);
            processor.setParityFlag(pf_SUB);
            processor.setCarryFlag(cf_SUB);
            // ESP stays at the post-push value because the pop did not complete.
            processor.esp = pushedEsp;
            processor.edx = edx_out0;
            processor.eax = eax_out0;
            // Six bytes (positions up to 6) are finished, so EIP points at the pop.
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // The ESP value after the pop, derived from pushedEsp. RET reads its return address from
        // this pointer.
        int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));
        int returnEip;
        try {
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, poppedEsp);
        }
        catch (ProcessorException e) {
            int reg0_U0_SUB;
            int reg1_U0_SUB;
            int reg0_int_SUB;
            int eax_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_U0_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), reg1_U0_SUB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), inValue);
            // The pop has completed, so EDX now takes the popped value instead of the copy of EAX.
            int edx_out0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedValue);
            int reg2_U0_SUB;
            boolean cf_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_U0_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_U0_SUB), reg1_U0_SUB);
            boolean pf_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean af_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB);
            boolean zf_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            boolean sf_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB));
            processor.setSignFlag(sf_SUB);
            processor.setZeroFlag(zf_SUB);
            processor.setAuxiliaryCarryFlag(af_SUB);
            processor.setParityFlag(pf_SUB);
            processor.setCarryFlag(cf_SUB);
            processor.esp = poppedEsp;
            processor.edx = edx_out0;
            processor.eax = eax_out0;
            // Seven bytes are done, so EIP points at the ret, and ESP holds the post-pop value.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        int reg0_U0_SUB;
        int reg1_U0_SUB;
        int reg0_int_SUB;
        // Normal completion recomputes the same EAX, EDX and flag values that the last handler
        // builds, then adds the ret's stack adjustment.
        int eax_out0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_int_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_U0_SUB = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), reg1_U0_SUB = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), inValue);
        int edx_out0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedValue);
        int esp_out0 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, poppedEsp);
        int reg2_U0_SUB;
        boolean cf_SUB = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_U0_SUB = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_U0_SUB), reg1_U0_SUB);
        boolean pf_SUB = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
        boolean af_SUB = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB);
        boolean zf_SUB = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
        boolean sf_SUB = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_int_SUB);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_int_SUB, reg1_U0_SUB, reg2_U0_SUB));
        processor.setSignFlag(sf_SUB);
        processor.setZeroFlag(zf_SUB);
        processor.setAuxiliaryCarryFlag(af_SUB);
        processor.setParityFlag(pf_SUB);
        processor.setCarryFlag(cf_SUB);
        // EIP is replaced by the return address, not advanced by getX86Length, since the block
        // ends in a return.
        processor.eip = returnEip;
        processor.esp = esp_out0;
        processor.edx = edx_out0;
        processor.eax = eax_out0;
        return x86Count;
    }

    public int getX86Length() {
        // Equals the last entry of getPositions (8) and the sum of the instruction sizes traced
        // above.
        return 8;
    }

    public int getX86Count() {
        // Matches the six distinct values in getPositions (1, 3, 5, 6, 7, 8) and the x86Count that
        // execute returns.
        return 6;
    }

    public int[] getMicrocodes() {
        // Seventeen microcode entries. Index i here pairs with index i of getPositions, so the two
        // arrays must stay the same length and order.
        int[] ret = new int[17];
        ret[0] = 220;
        ret[1] = 514;
        ret[2] = 152;
        ret[3] = 209;
        ret[4] = 152;
        ret[5] = 192;
        ret[6] = 16;
        ret[7] = 155;
        ret[8] = 167;
        ret[9] = 38;
        ret[10] = 116;
        ret[11] = 24;
        ret[12] = 516;
        ret[13] = 209;
        ret[14] = 10;
        ret[15] = 2;
        ret[16] = 475;
        return ret;
    }

    public int[] getPositions() {
        int[] ret = new int[17];
        // Each entry is the byte offset within the block at which microcode i ends. It only ever
        // stays equal or grows, and it steps 1, 3, 5, 6, 7, 8 across the six instructions. For
        // example, entries 4 to 8 all end at 5, so the third instruction accounts for five
        // microcodes.
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 5;
        ret[5] = 5;
        ret[6] = 5;
        ret[7] = 5;
        ret[8] = 5;
        ret[9] = 6;
        ret[10] = 6;
        ret[11] = 6;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 7;
        ret[15] = 8;
        // The final offset, 8, closes the block and must equal getX86Length.
        ret[16] = 8;
        return ret;
    }

}
