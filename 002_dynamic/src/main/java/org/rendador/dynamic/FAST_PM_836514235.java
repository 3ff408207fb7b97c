/*
 * Executes a fixed run of five x86 instructions in protected mode as one block: a dword load from
 * DS into EDX, a dword store of EAX to DS, a dword load through SS at EBP into EAX, a subtraction
 * of EDX from EAX, and a 32-bit call. Register results are held in locals and copied to the
 * Processor only at an exit. A fault on a memory access therefore commits just the instructions
 * before it, moves EIP to the faulting instruction's start and passes the exception to
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same 21 bytes and five instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_836514235 extends ProtectedModeTemplateBlock {

    /**
     * Every exit, normal or faulting, returns 5, the same value getX86Count reports.
     */
    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        Segment loadSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address of the first load; the value it yields is kept in edxSource and is not
        // written to cpu.edx until a later exit.
        int loadAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
        int loadedValue;
        try{
        loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSeg, loadAddr);
        } catch(ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094408);
            // The first instruction faulted, so EIP stays at the block start and no register has
            // changed yet.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int edxSource = loadedValue;

        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storeAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065124);
        // EAX is read straight from cpu.eax, which no earlier step in the block has modified.
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        try{
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(storeSeg, storeAddr, eaxValue);
        } catch(ProcessorException e) {
            // The store is the second instruction and starts at byte 6; the completed first load
            // is committed to EDX before the fault is handled.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065124);
            cpu.edx = faultEdx;
            cpu.eip = cpu.eip + 6;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        Segment ss = cpu.ss;
        Segment stackSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Effective address is EBP plus a zero displacement, read through SS rather than DS.
        int frameAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), 0);
        int frameLoaded;
        try{
        frameLoaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSeg, frameAddr);
        } catch(ProcessorException e) {
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebp), 0);
            cpu.edx = faultEdx;
            // The third instruction starts at byte 11 (6 + 5); EDX is the only pending register
            // result to commit.
            cpu.eip = cpu.eip + 11;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        int frameValue = frameLoaded;

        int esp = cpu.esp;
        // Return address is the byte just past the 21-byte block, so an EIP of 0x1000 gives
        // 0x1015.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        int subLeft;
        int newEdx;
        int subRight;
        int subResult;
        int newEax;
        int newEsp;
        int newEip;
        try{
        // Pushing the return address is the only memory write in this try block; the later helpers
        // take only values already computed.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
        subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(frameValue));
        newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxSource);
        subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft, subRight);
        newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(subResult);
        newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
        newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(45714));
        } catch(ProcessorException e) {
            // The subtraction preceding the call is committed before the fault is handled
            int faultLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(frameValue));
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxSource);
            int faultRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(faultEdx);
            int faultResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(faultLeft, faultRight);
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultResult);
            int faultOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(faultLeft);
            // reg2 holds the EAX value from before the subtraction, so carry, auxiliary and
            // overflow are derived from both operands together with the result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultOriginal, faultRight);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(faultResult);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(faultResult, faultRight, faultOriginal);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(faultResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(faultResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(faultResult, faultRight, faultOriginal);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // 16 is the CALL's offset (6 + 5 + 3 + 2), so execution restarts at the call itself
            // while EAX, EDX and the flags already reflect the finished SUB.
            cpu.eip = cpu.eip + 16;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        // The same six flags are derived as in the fault path, but only after the push has
        // succeeded.
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, subRight);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, subRight, subOriginal);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Architectural state changes only here; ESP and EIP come from the call helpers, and EAX
        // holds the SUB result.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return 5;
    }

    public int getX86Length() {
        // Sum of the five instruction lengths: 6 + 5 + 3 + 2 + 5.
        return 21;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        // Microcode sequence for the block; its 28 entries pair one-to-one with the entries of
        // getPositions.
        return new int[]{14, 229, -2744, 169, 209, 0, 152, 14, 229, -32028, 161, 0, 5, 312, 3, 0, 169, 155, 0, 152, 217, 16, 155, 167, 2, 255, -19822, 472};
    }

    public int[] getPositions() {
        // For each microcode, the byte offset just past the instruction it belongs to: six entries
        // at 6, six at 11, seven at 14, five at 16 and four at 21.
        return new int[]{6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 16, 16, 16, 16, 16, 21, 21, 21, 21};
    }
}
