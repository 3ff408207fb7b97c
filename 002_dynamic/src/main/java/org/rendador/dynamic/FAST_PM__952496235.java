/*
 * Runs a fixed sequence of four guest instructions in one call. It reads a dword from DS at ECX+4
 * for EAX and a dword from DS at EBX+4 for EDX, then subtracts EDX from EAX only to compute the
 * six arithmetic flags. It then picks the next EIP from the overflow and sign flags, using a byte
 * offset of 6 past the 10-byte sequence. Results are held in locals and written to the processor
 * only at the end. Each catch block commits the finished instructions' results, advances EIP to
 * the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__952496235 extends ProtectedModeTemplateBlock {
    public FAST_PM__952496235() {
    }

    /**
     * Returns 4 on every path, fault paths included, so the caller sees the same count whether or
     * not the sequence completed.
     */
    public int execute(Processor processor) {
        int instructionCount = 4;
        Segment ds = processor.ds;
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstBase = 0;
        int ecx = processor.ecx;
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(firstBase,ecx);
        int firstDisplacement = 4;
        // The address is ECX plus the immediate 4 on a zero base, so for ECX = 0x1000 the read
        // targets DS:0x1004.
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ecxAddress,firstDisplacement);
        int firstValue;
        try {
            // If this first read faults, nothing has been committed yet, so EIP stays at the start
            // of the sequence (the += 0 below).
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment,firstAddress);
        } catch (ProcessorException e) {
            {
                int retryBase = 0;
                int retryEcx = processor.ecx;
                int retryEcxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(retryBase,retryEcx);
                int retryDisplacement = 4;
                int retryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(retryEcxAddress,retryDisplacement);
                processor.eip += 0;
                processor.handleProtectedModeException(e);
            }
            return instructionCount;
        }
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address starts from the base returned by MEM_RESET rather than from a literal
        // 0.
        int secondBase = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int ebx = processor.ebx;
        int ebxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(secondBase,ebx);
        int secondDisplacement = 4;
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ebxAddress,secondDisplacement);
        int secondValue;
        try {
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment,secondAddress);
        } catch (ProcessorException e) {
            {
                // A fault in the second read comes after the first read has finished, so its value
                // is committed to EAX and EIP advances 3 bytes, past the first instruction only.
                int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
                int retryBase = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                int retryEbx = processor.ebx;
                int retryEbxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(retryBase,retryEbx);
                int retryDisplacement = 4;
                int retryAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(retryEbxAddress,retryDisplacement);
                processor.eax = faultEax;
                processor.eip += 3;
                processor.handleProtectedModeException(e);
            }
            return instructionCount;
        }
        // EAX and EDX are staged here and written only after the jump target is known, so a fault
        // in the jump can still commit them from these locals.
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
        int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondValue);
        Segment cs = processor.cs;
        int eip = processor.eip;
        int x86Length = 10;
        // nextEip is EIP plus the full 10-byte length, and the 8-bit offset of 6 is measured from
        // it, so a taken branch lands 16 bytes past the start of the sequence.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,x86Length);
        int jumpImmediate = 6;
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(jumpImmediate);
        int minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(storedEdx);
        // The difference only feeds the flag computations and is never stored in a register.
        // original keeps the minuend for the overflow, carry and auxiliary-carry tests.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend,subtrahend);
        int original = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,original);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;
        try {
            // Only overflow and sign are needed to choose the target, so the other four flags are
            // computed afterwards, or inside the handler if this call throws.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs,nextEip,jumpOffset,overflow,sign);
        } catch (ProcessorException e) {
            {
                boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,subtrahend);
                boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,original);
                boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(overflow);
                processor.setSignFlag(sign);
                processor.setZeroFlag(zero);
                processor.setAuxiliaryCarryFlag(auxiliaryCarry);
                processor.setParityFlag(parity);
                processor.setCarryFlag(carry);
                processor.edx = storedEdx;
                processor.eax = storedEax;
                // A fault here comes from the last instruction, so all flags plus EDX and EAX are
                // committed and EIP advances 8 bytes, to that instruction.
                processor.eip += 8;
                processor.handleProtectedModeException(e);
            }
            return instructionCount;
        }
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(original,subtrahend);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,original);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // On success, EIP takes the chosen target instead of an increment.
        processor.eip = newEip;
        processor.edx = storedEdx;
        processor.eax = storedEax;
        return instructionCount;
    }

    /**
     * Must agree with the 10 passed to the EIP update and with the last entry of getPositions.
     */
    public int getX86Length() {
        return 10;
    }

    /**
     * Must agree with the instruction count returned by execute.
     */
    public int getX86Count() {
        return 4;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions, so the two arrays must
     * keep the same length of 22.
     */
    public int[] getMicrocodes() {
        return new int[]{
            14, 0x134, 3, 4, 0xa9, 0x9b, 0, 
            14, 0x136, 3, 4, 0xa9, 0xd1, 0, 
            152, 0xd9, 16, 0xa7, 2, 8, 6, 
            0x95
        };
    }

    /**
     * Each value is the byte offset just past the instruction its microcode belongs to. The
     * boundaries 3 and 8 match the EIP advances in the fault handlers.
     */
    public int[] getPositions() {
        return new int[]{
            3, 3, 3, 3, 3, 3, 3, 
            6, 6, 6, 6, 6, 6, 6, 
            8, 8, 8, 8, 
            10, 10, 10, 10
        };
    }

}
