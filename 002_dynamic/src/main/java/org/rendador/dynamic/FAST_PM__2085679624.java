/*
 * Runs a fixed run of five guest instructions, seven bytes long, as one protected-mode block. It
 * reads a byte from the I/O port in DX into AL, pops two 16-bit words from the stack into DX and
 * then AX, ANDs CH with the new AL to set flags, and branches on the zero flag. Every step is
 * computed into locals first, and the processor's registers and flags are written only at the end.
 * Because of that, each catch block can commit exactly the effects of the instructions that
 * finished before the faulting one. The four getters return constants describing the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.motherboard.IOPortHandler;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2085679624 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 5 on every exit, including those that pass a ProcessorException to
     * handleProtectedModeException. eip is advanced only by the length of the instructions already
     * completed, so after a fault it points at the instruction that failed.
     */
    public int execute(Processor processor) {
        int x86Count = 5;

        int cpl = processor.getCPL();
        int iopl = processor.eflagsIOPrivilegeLevel;
        Segment tss = processor.tss;
        int edx = processor.edx;
        // The port number comes from EDX as it was before the first pop replaces DX, which is why
        // edx is captured once here and reused later.
        int port = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        IOPortHandler ioports = processor.ioports;

        int inValue;
        try {
            // The port read is given CPL, IOPL and the TSS so it can decide whether the access is
            // allowed. If it throws, nothing has been committed yet and eip stays on the IN
            // itself.
            inValue = ProtectedModeUCodeStaticMethods.reg0_hef_IN_O8_cpl_iopl_tss_reg0_ioports(cpl, iopl, tss, port, ioports);
        } catch (ProcessorException pe) {
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        Segment ss = processor.ss;
        int esp = processor.esp;
        int poppedDx;
        try {
            // The pop reads through ss at the original esp, and the changed stack pointer is kept
            // only in a local until the end.
            poppedDx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp);
        } catch (ProcessorException pe) {
            // IN has already completed, so AL receives the port byte and eip moves past its single
            // byte before the fault is raised.
            processor.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, inValue);
            processor.eip++;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Stack pointer after the first pop. The second pop must read from here, because
        // processor.esp has not been updated yet.
        int espAfterFirstPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, esp));

        int poppedAx;
        try {
            poppedAx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, espAfterFirstPop);
        } catch (ProcessorException pe) {
            // commit everything up to and including the TEST before the faulting pop
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, inValue);
            // eip += 4 below covers IN, the first pop and the test, so eip lands on the faulting
            // second pop, and AX keeps the value IN wrote.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            // Worked case: CH = 0x0F and AL = 0xF0 AND to 0x00, which sets the zero flag. The AND
            // result only feeds the flags and is never stored in a register.
            int testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(processor.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esp = espAfterFirstPop;
            processor.edx = newEdx;
            processor.eax = eax;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // AL is written first and then AX overwrites it, so the popped word wins. The port byte
        // survives only through the test, which reads AL as it was before the second pop.
        int eaxAfterIn = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, inValue);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterIn, poppedAx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, espAfterFirstPop));
        Segment cs = processor.cs;
        // The fall-through address is eip + 7, the whole block. The jump call takes it with the
        // immediate 30 and the zero flag and returns the new eip.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        int testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CH_ecx(processor.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eaxAfterIn));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult);

        int targetEip;
        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException pe) {
            // A fault in the jump still commits all four earlier instructions, including the
            // second pop, and eip + 5 leaves eip on the jump.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterIn, poppedAx);
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx, poppedDx);
            int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(ss, espAfterFirstPop));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esp = espOnFault;
            processor.edx = edxOnFault;
            processor.eax = eax;
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // Flags are committed only after the jump has succeeded, and this block never touches the
        // auxiliary carry flag.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        processor.eip = targetEip;
        processor.esp = newEsp;
        processor.edx = newEdx;
        processor.eax = newEax;
        return x86Count;
    }

    /**
     * Total byte length of the five instructions, matching the eip + 7 fall-through used in
     * execute.
     */
    public int getX86Length() {
        return 7;
    }

    /**
     * The same count that execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        int[] codes = new int[]{0x26, 0x74, 0x18, 0x0b, 0x2a, 0x0a, 0x92, 0x49, 0x39, 0x27, 0x0b, 0x0c, 0x0a, 0x02, 0x08, 0x1e, 0x2d};
        return codes;
    }

    public int[] getPositions() {
        int[] codes = new int[]{0x01, 0x01, 0x01, 0x02, 0x02, 0x02, 0x04, 0x04, 0x04, 0x04, 0x05, 0x05, 0x05, 0x07, 0x07, 0x07, 0x07};
        return codes;
    }
}
