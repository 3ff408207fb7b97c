/*
 * Runs a fixed two-instruction x86 sequence in protected mode. The first instruction stores EAX as
 * a dword to a DS address given as an immediate. The second is a call whose target is read from
 * another DS immediate address. Intermediate values stay in locals, and EIP and ESP are written to
 * the processor only after every step has returned normally. Each fault path sets EIP to the start
 * of the faulting instruction, hands the exception to the processor and returns. The length,
 * count, microcode and position getters describe the same 11-byte, two-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__321834853 extends ProtectedModeTemplateBlock
{
    public int execute(Processor processor) {
        // Returned unchanged on every exit, including both fault paths.
        int instructionCount = 2;
        Segment dataSegment;
        Segment storeSegment;
        int storeAddress;
        int storeValue;
        Segment loadSegment;
        int loadAddress;
        int callTarget;
        Segment stackSegment;
        int stackPointer;
        int returnEip;
        int newStackPointer;
        int newEip;
        // DS is read once and reused for both memory accesses.
        dataSegment = processor.ds;
        storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065128);
        storeValue = processor.eax;
        storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storeValue);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSegment, storeAddress, storeValue);
        } catch (ProcessorException e) {
            // fault in the first instruction: nothing has been committed yet
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065128);
                // Adding zero keeps EIP at the block's first byte, which is where the faulting
                // store begins.
                processor.eip += 0;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(loadAddress, 2093072);
        try {
            // If this load faults, no stack write has happened yet, so the fault path only has to
            // account for the finished store.
            callTarget = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, loadAddress);
            stackSegment = processor.ss;
            stackPointer = processor.esp;
            returnEip = processor.eip;
            // The return address is derived from the block's start EIP and its full 11-byte
            // length, so it is taken from the end of the call rather than from inside it.
            returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(returnEip, 11);
            // The return address is pushed at the current ESP before the new ESP is computed.
            // processor.esp itself is not touched here, so a fault during the push leaves it as it
            // was.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(stackSegment, stackPointer, returnEip);
            newStackPointer = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(stackSegment, stackPointer);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(processor.cs, callTarget);
        } catch (ProcessorException e) {
            // fault in the indirect call: the first instruction (5 bytes) has completed
            loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(loadAddress, 2093072);
                // Five bytes is where the call starts. A block at EIP 0x1000 that faults here
                // leaves EIP at 0x1005, and the value already written by the first instruction
                // stays in memory.
                processor.eip += 5;
            processor.handleProtectedModeException(e);
            return instructionCount;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EIP and ESP are committed together, and only after the load, the push and the target
        // computation have all returned normally.
        processor.eip = newEip;
        processor.esp = newStackPointer;
        return instructionCount;
    }

    /**
     * Eleven bytes in total, the same boundary that getPositions gives for the last microcodes.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 2;
    }
    
    /**
     * Has 13 entries, which line up index for index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] sourceCodes = new int[13];
        sourceCodes [0] = 0x00000098;
        sourceCodes [1] = 0x0000000e;
        sourceCodes [2] = 0x000000e5;
        sourceCodes [3] = 0xffff82e8;
        sourceCodes [4] = 0x000000a1;
        sourceCodes [5] = 0x00000000;
        sourceCodes [6] = 0x00000002;
        sourceCodes [7] = 0x0000000e;
        sourceCodes [8] = 0x000000e5;
        sourceCodes [9] = 0xfffff010;
        sourceCodes [10] = 0x000000a9;
        sourceCodes [11] = 0x0000015f;
        sourceCodes [12] = 0x00000000;
        return sourceCodes;
    }

    /**
     * Pairs each microcode index with a byte offset in the block. The first six map to 5, the end
     * of the store, and the rest map to 11, the end of the call. These are the same boundaries the
     * fault paths use.
     */
    public int[] getPositions() {
        int[] sourceCodes = new int[13];
        sourceCodes [0] = 0x00000005;
        sourceCodes [1] = 0x00000005;
        sourceCodes [2] = 0x00000005;
        sourceCodes [3] = 0x00000005;
        sourceCodes [4] = 0x00000005;
        sourceCodes [5] = 0x00000005;
        sourceCodes [6] = 0x0000000b;
        sourceCodes [7] = 0x0000000b;
        sourceCodes [8] = 0x0000000b;
        sourceCodes [9] = 0x0000000b;
        sourceCodes [10] = 0x0000000b;
        sourceCodes [11] = 0x0000000b;
        sourceCodes [12] = 0x0000000b;
        return sourceCodes;
    }
}
