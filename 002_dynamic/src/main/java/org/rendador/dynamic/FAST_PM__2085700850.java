/*
 * Runs a fixed run of guest instructions in protected mode. It reads a dword at DS:[ECX+12] and
 * compares it with zero to set AL by SETG. It then masks EAX to its low byte, pops EBP, EDI, ESI
 * and ECX, and returns through a popped EIP. Each step that can fault runs in its own try block,
 * and results are held in locals, so the Processor is written only at a commit point. A handler
 * commits the state reached before its step, moves EIP to that step's offset and passes the
 * exception on. The other methods report byte length, instruction count, and parallel tables of
 * microcode words and byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; all guest state that execute reads or changes lives in the Processor
 * argument, and the helpers it calls are static.
 */
public class FAST_PM__2085700850 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on the normal path and on every fault path alike, the same value that getX86Count
     * reports.
     */
    public int execute(Processor proc)
    {
        int returnValue = 8;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int memValue;
        // The effective address is built in two steps: ECX is added to a zero base, then the
        // displacement 12 is added, so for ECX 0x1000 the dword is read at offset 0x100C of DS.
        int ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, proc.ecx);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ecxAddress, 12);
        try
        {
            // This load comes before any pop, so it is the only faulting step whose handler has no
            // guest result to commit.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        }
        catch (ProcessorException pe0)
        {
            ecxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, proc.ecx);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ecxAddress, 12);
            // Nothing has been computed yet, so no register or flag is written, and EIP is left
            // unchanged: the fault is reported at the block's first instruction.
            proc.eip += 0;
            proc.handleProtectedModeException(pe0);
            return returnValue;
        }

        // Each fault handler below commits the SETG/AND result on EAX and every register popped so far.
        int poppedEbp;
        // SS and ESP are captured once; every later pop threads a local stack pointer forward from
        // this snapshot, and proc.esp is not written until a handler or the final commit runs.
        Segment ss = proc.ss;
        int esp = proc.esp;
        try
        {
            // Only the read of the popped value is inside the try; the matching stack-pointer
            // update is computed after the read succeeds, so a faulting read leaves no
            // half-applied pop.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException pe0)
        {
            // The compare, SETG and AND work was deferred, so it is rebuilt here from memValue;
            // only EAX and the flags are committed, ESP keeps its entry value, and EIP advances 12
            // bytes to this pop.
            int oldEax = proc.eax;
            int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            // diff is memValue minus the immediate zero, so it equals memValue; the subtraction
            // exists to yield the comparison flags, and subOperand is the extra operand the
            // overflow and auxiliary-carry helpers take.
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            // The SETG outcome replaces only AL; the upper 24 bits of the old EAX survive until
            // the AND with 255 below clears them.
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
            int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            // Carry and overflow come from the bitwise helpers, which take no operand; parity,
            // zero and sign are derived from the masked EAX value, while auxiliary carry alone is
            // taken from the earlier subtraction.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Resets addressing state before any flag is written; the first load's handler is the
            // only exit that skips this call.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.eax = newEax;
            proc.eip += 12;
            proc.handleProtectedModeException(pe0);
            return returnValue;
        }

        // Stack pointer after the EBP pop, derived from the captured ESP; it becomes the base for
        // the EDI pop and the ESP value committed if that pop faults.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        }
        catch (ProcessorException pe1)
        {
            // Same deferred EAX and flag work as before, plus EBP from the successful pop and ESP
            // past it; EDI keeps its old value since its pop failed, and EIP advances 13.
            int oldEax = proc.eax;
            int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
            int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.ebp = newEbp;
            proc.esp = espAfterEbp;
            proc.eax = newEax;
            proc.eip += 13;
            proc.handleProtectedModeException(pe1);
            return returnValue;
        }

        // Stack pointer after the EDI pop, chained from the pointer after EBP rather than from
        // proc.esp, which still holds the entry value.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch (ProcessorException pe2)
        {
            // Commits EAX, flags, EBP and EDI, with ESP past the two successful pops; ESI is
            // untouched and EIP advances 14.
            int oldEax = proc.eax;
            int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
            int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = newEdi;
            proc.ebp = newEbp;
            proc.esp = espAfterEdi;
            proc.eax = newEax;
            proc.eip += 14;
            proc.handleProtectedModeException(pe2);
            return returnValue;
        }

        // Stack pointer after the ESI pop; the ECX pop reads from here.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch (ProcessorException pe3)
        {
            // Commits everything through the ESI pop, with ESP past three pops; ECX is not yet
            // replaced and EIP advances 15.
            int oldEax = proc.eax;
            int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
            int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = espAfterEsi;
            proc.eax = newEax;
            proc.eip += 15;
            proc.handleProtectedModeException(pe3);
            return returnValue;
        }

        // Stack pointer after the ECX pop; the return address is read from this position.
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int newEip;
        try
        {
            // The return address is the last stack read and the last step that can fault; after it
            // succeeds nothing in this method throws a caught exception.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch (ProcessorException pe4)
        {
            // All four popped registers are committed, including ECX, along with ESP past four
            // pops; EIP advances 16 to the return step rather than taking the popped address.
            int oldEax = proc.eax;
            int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
            int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(overflow);
            proc.setSignFlag(sign);
            proc.setZeroFlag(zeroFlag);
            proc.setAuxiliaryCarryFlag(auxCarry);
            proc.setParityFlag(parity);
            proc.setCarryFlag(carry);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = espAfterEcx;
            proc.ecx = newEcx;
            proc.eax = newEax;
            proc.eip += 16;
            proc.handleProtectedModeException(pe4);
            return returnValue;
        }

        // Normal path: the deferred compare, SETG and AND work runs once here, after every
        // faulting step has succeeded, so no guest register changes unless the whole sequence
        // completed.
        int oldEax = proc.eax;
        int zero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, zero);
        boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
        boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
        // Example: with old EAX 0x12345678, storing the SETG result in AL gives 0x12345601 or
        // 0x12345600, and the AND with 255 below leaves EAX as 1 or 0.
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(oldEax,
                ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0);
        int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl);
        int mask = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255);
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedEax, mask);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
        // ECX is overwritten only here, after the memory read that used its old value to form the
        // address.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        // Stack pointer after the return is computed from the pointer after the ECX pop, so it
        // lies past all five stack reads.
        int espAfterRet = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, zero, subOperand);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // As in each handler, flags are written before registers; the order among the register
        // assignments below does not matter since all values are already in locals.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(overflow);
        proc.setSignFlag(sign);
        proc.setZeroFlag(zeroFlag);
        proc.setAuxiliaryCarryFlag(auxCarry);
        proc.setParityFlag(parity);
        proc.setCarryFlag(carry);
        // EIP is assigned the popped return address outright, unlike the handlers, which add a
        // byte offset to the current EIP.
        proc.eip = newEip;
        proc.edi = newEdi;
        proc.esi = newEsi;
        proc.ebp = newEbp;
        proc.esp = espAfterRet;
        proc.ecx = newEcx;
        proc.eax = newEax;
        return returnValue;
    }

    /**
     * Size in bytes of the guest code this block covers; it equals the final entry of
     * getPositions, 0x11.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Number of guest instructions the block covers, equal to the value execute returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 32-entry array on every call, so a caller that changes it does not affect later
     * calls; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[32];
        microcodes[0] = 0x0000000e;
        microcodes[1] = 0x00000134;
        microcodes[2] = 0x00000003;
        microcodes[3] = 0x0000000c;
        microcodes[4] = 0x000000a9;
        microcodes[5] = 0x000000a8;
        microcodes[6] = 0x00000000;
        microcodes[7] = 0x00000010;
        microcodes[8] = 0x000000a7;
        microcodes[9] = 0x00000000;
        microcodes[10] = 0x000001bd;
        microcodes[11] = 0x00000018;
        microcodes[12] = 0x00000098;
        microcodes[13] = 0x000000a8;
        microcodes[14] = 0x000000ff;
        microcodes[15] = 0x00000039;
        microcodes[16] = 0x0000009b;
        microcodes[17] = 0x000000bf;
        microcodes[18] = 0x00000204;
        microcodes[19] = 0x00000101;
        microcodes[20] = 0x0000000a;
        microcodes[21] = 0x00000204;
        microcodes[22] = 0x000000ce;
        microcodes[23] = 0x0000000a;
        microcodes[24] = 0x00000204;
        microcodes[25] = 0x000000cf;
        microcodes[26] = 0x0000000a;
        microcodes[27] = 0x00000204;
        microcodes[28] = 0x000000cd;
        microcodes[29] = 0x0000000a;
        microcodes[30] = 0x00000002;
        microcodes[31] = 0x000001db;
        return microcodes;
    }

    /**
     * positions[i] belongs to microcodes[i]; the values never decrease, running from 4 to 17, and
     * the values 12 through 16 match the EIP advances used by execute's pop and return handlers.
     */
    public int[] getPositions()
    {
        int[] positions = new int[32];
        positions[0] = 0x00000004;
        positions[1] = 0x00000004;
        positions[2] = 0x00000004;
        positions[3] = 0x00000004;
        positions[4] = 0x00000004;
        positions[5] = 0x00000004;
        positions[6] = 0x00000004;
        positions[7] = 0x00000004;
        positions[8] = 0x00000004;
        positions[9] = 0x00000004;
        positions[10] = 0x00000007;
        positions[11] = 0x00000007;
        positions[12] = 0x0000000c;
        positions[13] = 0x0000000c;
        positions[14] = 0x0000000c;
        positions[15] = 0x0000000c;
        positions[16] = 0x0000000c;
        positions[17] = 0x0000000c;
        positions[18] = 0x0000000d;
        positions[19] = 0x0000000d;
        positions[20] = 0x0000000d;
        positions[21] = 0x0000000e;
        positions[22] = 0x0000000e;
        positions[23] = 0x0000000e;
        positions[24] = 0x0000000f;
        positions[25] = 0x0000000f;
        positions[26] = 0x0000000f;
        positions[27] = 0x00000010;
        positions[28] = 0x00000010;
        positions[29] = 0x00000010;
        positions[30] = 0x00000011;
        positions[31] = 0x00000011;
        return positions;
    }
}
