/*
 * Runs a compiled block of two protected-mode instructions through the shared static microcode
 * helpers. The first is a 2-byte instruction that passes eax, as both operands, through the XOR
 * helper and sets flags. The second is a call whose target comes from immediate 730. execute keeps
 * register values in locals and writes eip, esp, eax and the flags to the Processor only after the
 * try block completes. A fault therefore leaves the processor at an instruction boundary.
 * getMicrocodes and getPositions describe the same block as parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2104147712 extends ProtectedModeTemplateBlock {
    public FAST_PM_2104147712() {
        super();
    }

    /**
     * Returns 2, the same count getX86Count gives, on both the normal path and the fault path.
     */
    public int execute(Processor __processor) {
        int __currenttemplate;
        int reg0, reg1;
        int eax, esp;
        Segment cs, ss;
        int instructionLength;
        __currenttemplate = 2;
        ss = __processor.ss;
        esp = __processor.esp;
        instructionLength = __processor.eip;
        // The address written for the call is derived from 7, the whole block's length, not from
        // the first instruction's 2 bytes.
        instructionLength = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(instructionLength, 7);
        try {
            // The call's stack write runs first, ahead of the first instruction's work, so that
            // nothing has reached the processor if it throws and the catch can replay the first
            // instruction.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, instructionLength);
            eax = __processor.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            // esp changes only in the local, so on the fault path the processor's esp is left as
            // it was.
            esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            cs = __processor.cs;
            instructionLength = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cs, instructionLength, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(730));
        } catch (ProcessorException e) {
            // Replays the first instruction and its flags so the processor reflects exactly that
            // instruction being done before the exception is handed over.
            eax = __processor.eax;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            __processor.setOverflowFlag(oflag);
            __processor.setSignFlag(sflag);
            __processor.setZeroFlag(zflag);
            __processor.setParityFlag(pflag);
            __processor.setCarryFlag(cflag);
            __processor.eax = eax;
            // commit the completed instruction and point eip at the faulting one
            int eip_offset = 2;
            // 2 is the first instruction's length, the same end offset getPositions gives its
            // microcodes; with eip 100 the exception is raised at eip 102, the start of the call.
            __processor.eip = __processor.eip + eip_offset;
            __processor.handleProtectedModeException(e);
            return __currenttemplate;
        }
        // cflag and oflag take no operands, so only parity, zero and sign depend on the result in
        // reg0.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        __processor.setOverflowFlag(oflag);
        __processor.setSignFlag(sflag);
        __processor.setZeroFlag(zflag);
        __processor.setParityFlag(pflag);
        __processor.setCarryFlag(cflag);
        // eip takes the call target computed in the try, not the old eip plus 7.
        __processor.eip = instructionLength;
        __processor.esp = esp;
        __processor.eax = eax;
        return __currenttemplate;
    }

    public int getX86Length() { return 7; }
    public int getX86Count() { return 2; }
    public int[] getMicrocodes() { 
        // Nine microcodes; the 730 at index 7 is the same immediate execute passes to the call
        // helper.
        int[] microcodes = new int[9];
microcodes[0] = 152;
microcodes[1] = 192;
microcodes[2] = 41;
microcodes[3] = 155;
microcodes[4] = 191;
microcodes[5] = 2;
microcodes[6] = 255;
microcodes[7] = 730;
microcodes[8] = 472;
        return microcodes;
     }
    public int[] getPositions() { 
        // Parallel to getMicrocodes: each entry is the byte offset where that microcode's
        // instruction ends, 2 for the first five and 7, the block length, for the last four.
        int[] positions = new int[9];
positions[0] = 2;
positions[1] = 2;
positions[2] = 2;
positions[3] = 2;
positions[4] = 2;
positions[5] = 7;
positions[6] = 7;
positions[7] = 7;
positions[8] = 7;
        return positions;
     }
}
