/*
 * Runs one pre-built run of x86 instructions in protected mode against a Processor. execute works
 * only on local copies of ESP, ESI, the flags and EIP, writing each one back to the processor only
 * once every instruction before it has finished. When a helper throws ProcessorException, the
 * matching catch first commits the effects of the instructions that already finished. It then
 * moves eip to the faulting instruction's byte offset and passes the exception to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same run as two
 * parallel 27-entry arrays, and the length and count getters give its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Fixed block with no fields: every call to execute repeats the same instruction sequence, and the
 * instance holds no state between calls.
 */
public class FAST_PM_1646634048 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1646634048()
    {
        
    }

    /**
     * Returns the instruction count whether it ends normally or after handing off an exception.
     */
    public int execute(Processor processor)
    {
        // These two locals equal the values of getX86Count and getX86Length, so the return value
        // and the fall-through address agree with what the getters report.
        int x86Count = 9;
        int x86Length = 21;

        // push EBX, ECX, EDX, ESI, EDI, EBP onto the stack
        Segment seg = processor.ss;
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        int esp = processor.esp;
        try {
            // The write receives ESP as it stood before this push, and the decremented value is
            // only derived afterwards. A fault on this first push therefore leaves processor.esp
            // untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp);
        } catch (ProcessorException pe) {
            // Adding zero keeps eip on the block's first instruction, which is the faulting push.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        // Each later push derives its own ESP from the previous local value. esp1 therefore
        // reflects only the push that completed.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp1);
        } catch (ProcessorException pe) {
            // Commits ESP from the pushes that succeeded, then points eip at the failing push. For
            // example, if the ECX push faults, ESP is set to esp1 and eip moves 1 byte, which is
            // where the second one-byte push starts.
            processor.esp = esp1;
            processor.eip += 1;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp2);
        } catch (ProcessorException pe) {
            processor.esp = esp2;
            processor.eip += 2;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp3);
        } catch (ProcessorException pe) {
            processor.esp = esp3;
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp4);
        } catch (ProcessorException pe) {
            processor.esp = esp4;
            processor.eip += 4;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp4);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, pushValue, esp5);
        } catch (ProcessorException pe) {
            processor.esp = esp5;
            processor.eip += 5;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // load the dword at ds:1936476
        Segment dataSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1936476);
        int memValue;
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSeg, address);
        } catch (ProcessorException pe) {
            // A faulting load still commits the sixth push's ESP and ESI taken from EAX. These
            // belong to instructions that run before the load at offset 8.
            int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp5);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1936476);
            processor.esi = newEsi;
            processor.esp = finalEsp;
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // On success ESP and ESI are only computed here and stay local until the end of the
        // method.
        int finalEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp5);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));

        // compare the loaded value with 0 and jump if not zero
        Segment codeSeg = processor.cs;
        // Fall-through address is eip plus the block's full 21 bytes. The jump helper gets this
        // and the 132 offset, and its result becomes the new eip.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, x86Length);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(132);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, subtrahend);
        // Comparing with zero leaves the difference equal to the loaded value. A loaded 0 gives a
        // difference of 0, from which the zero flag is taken for the conditional jump.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Only this helper can fault in the compare-and-jump step. The catch below commits
            // every flag and register before reporting the fault.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(codeSeg, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException pe) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(seg, esp5);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.esi = faultEsi;
            processor.esp = faultEsp;
            // An offset of 15 places eip at the jump instruction, after the compare whose flags
            // were just committed.
            processor.eip += 15;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // The remaining flags are derived from the same minuend, subtrahend and difference used
        // for the zero flag, so all six agree.
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // Final commit: eip, ESI and ESP change only here, so a fault anywhere above leaves them
        // at their pre-fault values.
        processor.eip = newEip;
        processor.esi = newEsi;
        processor.esp = finalEsp;
        return x86Count;
    }

    /**
     * Same byte length that execute uses to compute the fall-through address.
     */
    public int getX86Length()
    {
        return 21;
    }

    /**
     * Same count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Entries line up one-to-one with getPositions, and both arrays hold 27 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            0xc7, 0x202, 0xcb, 0x202, 0xdc, 0x202, 0xcc, 0x202, 0xd0, 0x202, 0xf1, 0x202, 0x98, 0xcf, 0xe, 0xe5, -29604, 0xa9, 0xa8, 0x0, 0x10, 0xa7, 0x0, 0x2, 0xff, 0x84, 0x1a2};
    }

    /**
     * The nine distinct values are 1, 2, 3, 4, 5, 6, 8, 15 and 21, one per instruction, matching
     * getX86Count. The last equals getX86Length. Each earlier value matches an eip increment used
     * in execute's exception handlers.
     */
    public int[] getPositions()
    {
        return new int[]{
            0x1, 0x1, 0x2, 0x2, 0x3, 0x3, 0x4, 0x4, 0x5, 0x5, 0x6, 0x6, 0x8, 0x8, 0xf, 0xf, 0xf, 0xf, 0xf, 0xf, 0xf, 0xf, 0xf, 0x15, 0x15, 0x15, 0x15};
    }
}
