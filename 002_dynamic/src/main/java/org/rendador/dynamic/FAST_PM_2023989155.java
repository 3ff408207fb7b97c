/*
 * Runs a precompiled four-instruction protected-mode block: it increments a doubleword at a fixed
 * DS address, pops EDX, pops EBX, then returns by popping EIP. Each step that can fault has its
 * own try block. Each catch commits exactly the results of the instructions finished before it,
 * moves EIP to the end of the last finished one and hands the exception to the processor. The
 * increment's flags are derived from the incremented value and written in every path that gets
 * past the increment. On success all registers are written only at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2023989155 extends ProtectedModeTemplateBlock
{

    @Override
    public int execute(Processor processor)
    {
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        // The address is the 32-bit immediate alone, added to a zero base, and is used with the DS
        // segment.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043776);
        int incremented;
        try
        {
            // This is a read, increment and write where either memory access may fault. Nothing is
            // committed yet, so that catch adds 0 to EIP and the fault is reported at the block's
            // first byte.
            incremented = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address));
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, incremented);
        }
        catch (ProcessorException e)
        {
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return 4;
        }
        // From here the incremented value is already in memory. Later faults do not undo it, and
        // their handlers commit its flags.
        Segment ss = processor.ss;
        int esp = processor.esp;
        int poppedEdx;
        try
        {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // The EDX pop faulted, so only the increment is complete. Its five flags are set,
            // leaving carry alone as INC does, and EIP advances 6 bytes to the end of the
            // increment. ESP and EDX are untouched.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return 4;
        }
        // The new ESP is computed from the same ss and esp only after the stack read has
        // succeeded. The next pop reads from this updated value.
        int espAfterFirstPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterFirstPop);
        }
        catch (ProcessorException e)
        {
            // The EBX pop faulted after the EDX pop was complete. EDX and the ESP from after one
            // pop are committed with the flags, and EIP advances to offset 7.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.esp = espAfterFirstPop;
            processor.edx = edx;
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return 4;
        }
        int espAfterSecondPop = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterFirstPop));
        int returnEip;
        try
        {
            // The return reads its target from the stack top left after both pops.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterSecondPop);
        }
        catch (ProcessorException e)
        {
            // The return faulted, so both pops are committed. ESP takes its value after the second
            // pop, and EIP points at the return instruction at offset 8.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliary);
            processor.setParityFlag(parity);
            processor.esp = espAfterSecondPop;
            processor.ebx = ebx;
            processor.edx = edx;
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return 4;
        }
        // Every step succeeded. The return supplies both the new ESP and EIP, and EIP is replaced
        // rather than advanced. Every path returns 4, the count from getX86Count.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterSecondPop);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(incremented);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(incremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliary);
        processor.setParityFlag(parity);
        processor.eip = returnEip;
        processor.esp = newEsp;
        processor.ebx = newEbx;
        processor.edx = newEdx;
        return 4;
    }

    @Override
    public int getX86Length()
    {
        return 9;
    }

    @Override
    public int getX86Count()
    {
        return 4;
    }

    @Override
    public int[] getMicrocodes()
    {
        // There are sixteen entries, paired by index with getPositions. There the values 6, 7, 8
        // and 9 are the ends of the four instructions, and the last equals getX86Length.
        return new int[]
        {
            14, 229, 12160, 169, 54, 161, 170, 0, 516, 209,
            10, 516, 200, 10, 2, 475
        };
    }

    @Override
    public int[] getPositions()
    {
        return new int[]
        {
            6, 6, 6, 6, 6, 6, 6, 6, 7, 7,
            7, 8, 8, 8, 9, 9
        };
    }
}
