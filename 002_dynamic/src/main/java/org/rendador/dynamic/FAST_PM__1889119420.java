/*
 * Runs a fixed sequence of nine x86 instructions in protected mode: 32-bit pushes of EBX, ECX,
 * EDX, ESI, EDI and EBP, then a dword load from a fixed DS address into EDX, a comparison of EDX
 * with the dword at EAX+8, and a short JG. Register and flag results are held in locals and
 * written to the Processor only at the end or inside a fault handler. Each handler commits just
 * the instructions that finished and moves EIP to the faulting one before passing the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1889119420 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, the same count getX86Count reports, whether the block finishes or
     * faults part way through.
     */
    public int execute(Processor cpu)
    {
        // SS is read once and every push writes through it, while the stack pointer is carried in
        // locals instead of cpu.esp until a commit point.
        Segment stackSegment = cpu.ss;
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp = cpu.esp;
        
        try {
        // The first push writes at the incoming ESP. A fault here has changed no state, so EIP
        // stays at the block start (offset 0).
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, ebxValue, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Each later push first derives the stack pointer left by the previous push and writes at
        // that value, so the chain of locals tracks ESP one push at a time.
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, esp);
        
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, ecxValue, espAfterEbx);
        } catch (ProcessorException e) {
            // A fault on the second push commits only the first push's stack pointer and points
            // EIP one byte in, at this push. The next handlers follow the same pattern with
            // offsets 2 to 5, one byte per push.
            cpu.esp = espAfterEbx;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEbx);
        
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, edxValue, espAfterEcx);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEcx;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEcx);
        
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, esiValue, espAfterEdx);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEdx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEdx);
        
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, ediValue, espAfterEsi);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEsi;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEsi);
        
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp
            (stackSegment, ebpValue, espAfterEdi);
        } catch (ProcessorException e) {
            cpu.esp = espAfterEdi;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 9;
        }

        Segment dataSegment = cpu.ds;
        Segment loadSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The address is a 32-bit immediate with no base register, so this load reads the same DS
        // offset on every run.
        int fixedAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
        
        int loadedValue;
        try {
        loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSegment, fixedAddress);
        } catch (ProcessorException e) {
            // The load begins at offset 6, after all six pushes have finished. The handler
            // therefore commits the stack pointer after the EBP push, while EDX is still
            // untouched.
            int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEdi);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094400);
        cpu.esp = espAfterEbp;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        
        Segment compareSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dataSegment);
        // The compare operand's address is EAX plus the byte displacement 8, so EAX = 0x1000 reads
        // DS offset 0x1008.
        int eaxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax);
        int compareAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
            (eaxAddress, 8);
        
        int compareValue;
        try {
        compareValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(compareSegment, compareAddress);
        } catch (ProcessorException e) {
            // A fault on the compare means the load already completed. EDX receives the loaded
            // value together with the six-push ESP, and EIP moves to offset 12.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
            int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEdi);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
            (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 8);
        cpu.esp = espAfterEbp;
            cpu.edx = newEdx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedValue);
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEdi);
        Segment codeSegment = cpu.cs;
        // The jump is measured from the address just past the block's 17 bytes, and the
        // displacement 4 is added to that.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // flags of the comparison (edx - value at [eax + 8]) that decide the conditional jump
        int subtrahendSource = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subtrahendSource, compareValue);
        // Only ZF, SF and OF are derived before the jump because the JG condition reads only
        // these. CF, PF and AF are derived afterwards on both the fault path and the normal path.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0
            (difference);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0
            (difference);
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subtrahendSource);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            (difference, compareValue, minuend);
        
        int jumpTarget;
        try {
        // Under x86 JG rules the branch is taken when ZF is clear and SF equals OF. For example,
        // EDX = 5 against [EAX+8] = 3 gives a difference of 2 with all three flags clear, so the
        // target is EIP + 17 + 4. EDX = 3 against 5 sets SF with OF clear and falls through to EIP
        // + 17.
        jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag
            (codeSegment, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException e) {
            // A fault on the jump comes after the compare completed, so this handler sets all six
            // comparison flags, ESP and EDX before moving EIP to offset 15, the JG itself.
            int espAtFault = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp
            (stackSegment, espAfterEdi);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
            (minuend, compareValue);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0
            (difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            (difference, compareValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.esp = espAtFault;
            cpu.edx = newEdx;
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
            (minuend, compareValue);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0
            (difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            (difference, compareValue, minuend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // With no fault, the computed target replaces EIP, and the deferred ESP, EDX and flags are
        // committed together.
        cpu.eip = jumpTarget;
        cpu.esp = espAfterEbp;
        cpu.edx = newEdx;
        return 9;
    }

    public int getX86Length()
    {
        // The 17 bytes are six one-byte pushes at offsets 0 to 5, the load at 6, the compare at 12
        // and the jump at 15. These match the offsets the fault handlers add to EIP.
        return 17;
    }

    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        // Holds 31 values, one for each of the 31 entries returned by getPositions.
        return new int[] {199, 514, 203, 514, 220, 514, 204, 514, 208, 514, 241, 514, 14, 229, -2752, 169, 209, 0, 220, 14, 307, 3, 8, 215, 16, 167, 0, 2, 8, 4, 138};
    }

    public int[] getPositions()
    {
        // Entries never decrease, and their values are the same instruction offsets the fault
        // handlers use (1 to 6, 12, 15 and 17).
        return new int[] {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 15, 15, 17, 17, 17, 17};
    }
}
