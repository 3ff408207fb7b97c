/*
 * Runs a straight-line block of eight emulated x86 instructions in protected mode as one Java
 * method: a signed test of the dword at DS:[ECX+8] against zero whose result ends up masked to one
 * byte in EAX, then four stack pops into EBP, EDI, ESI and ECX, then a 32-bit return. All guest
 * memory reads (the dword, the four pops and the return address) are done first and held in
 * locals, so processor registers are written only after every read has succeeded. Each read sits
 * in its own try block whose handler commits the instructions that came before the faulting one,
 * advances EIP by that instruction's byte offset, and passes the exception to the processor. The
 * accessor methods describe the same block to the rest of the emulator: its byte length,
 * instruction count, microcode list and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields of its own: every value execute works with comes from the Processor argument or
 * from constants written into the code.
 */
public class FAST_PM__563140342 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 8 on the success path and on every fault path alike, so a fault is signalled by
     * calling handleProtectedModeException before returning, not by a different return value.
     */
    public int execute(Processor cpu)
    {
        // Same value as getX86Count, the number of instructions; it is not the byte length, which
        // getX86Length gives as 17.
        int x86RealLength = 8;
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Effective address is ECX plus the immediate 8, taken from ECX as it was on entry; ECX is
        // only written at the end or in the last fault handler, so a pop into ECX never shifts
        // this address.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
        int memValue;
        try {
            // This load is the only memory access of the first instruction; if it faults, nothing
            // has been committed yet, so the handler just reports the exception.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
            // Offset 0 because the faulting instruction is the first in the block, so EIP stays at
            // its start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // SS and ESP are read once; each pop below works from a local ESP value instead of
        // cpu.esp, so the real stack pointer keeps its entry value until a commit writes it.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int ebpValue;
        try {
            // First pop, for EBP, reads at the entry ESP; its value is kept local and only written
            // to cpu.ebp by a later handler or the final commit.
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            // The compare, SETG and mask results have not yet reached the processor, so the
            // handler computes them here from memValue and commits them, giving the state after
            // the three instructions that precede the faulting pop.
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_jpc_foflag);
            cpu.setSignFlag(_jpc_fsflag);
            cpu.setZeroFlag(_jpc_fzflag);
            cpu.setAuxiliaryCarryFlag(_jpc_faflag);
            cpu.setParityFlag(_jpc_fpflag);
            cpu.setCarryFlag(_jpc_fcflag);
            cpu.eax = newEax;
            // 12 is the byte offset where the first pop begins, so EIP points at the faulting pop
            // when the exception is handled; the same value appears in getPositions.
            cpu.eip += 12;
            // Called only after every commit above, so the handler sees registers and flags as
            // they stand at the faulting instruction.
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // ESP after popping EBP, derived from the same SS and entry ESP; held locally, it becomes
        // the address of the next pop.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int ediValue;
        try {
            // Second pop, for EDI, at the stack position left by the EBP pop.
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        } catch (ProcessorException e) {
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            // EBP is committed because its pop had already succeeded before this one faulted; for
            // the same reason cpu.esp gets espAfterEbp, not the entry value.
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_jpc_foflag);
            cpu.setSignFlag(_jpc_fsflag);
            cpu.setZeroFlag(_jpc_fzflag);
            cpu.setAuxiliaryCarryFlag(_jpc_faflag);
            cpu.setParityFlag(_jpc_fpflag);
            cpu.setCarryFlag(_jpc_fcflag);
            cpu.ebp = newEbp;
            cpu.esp = espAfterEbp;
            cpu.eax = newEax;
            // 13 is the offset of the EDI pop, one byte past the EBP pop at 12.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // Each pop step chains from the previous local ESP, so the four pops read consecutive
        // stack slots without touching cpu.esp.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));
        int esiValue;
        try {
            // Third pop, for ESI; its handler adds EDI to the registers already committed by the
            // previous handler.
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        } catch (ProcessorException e) {
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_jpc_foflag);
            cpu.setSignFlag(_jpc_fsflag);
            cpu.setZeroFlag(_jpc_fzflag);
            cpu.setAuxiliaryCarryFlag(_jpc_faflag);
            cpu.setParityFlag(_jpc_fpflag);
            cpu.setCarryFlag(_jpc_fcflag);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEdi;
            cpu.eax = newEax;
            // Offset 14, the ESI pop; each later handler commits one more popped register and
            // advances EIP by one more byte.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // ESP after the ESI pop, used as the address of the ECX pop.
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int ecxValue;
        try {
            // Fourth pop, for ECX; while it is pending the block still reads the entry ECX, which
            // is why the address above could be computed first.
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException e) {
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_jpc_foflag);
            cpu.setSignFlag(_jpc_fsflag);
            cpu.setZeroFlag(_jpc_fzflag);
            cpu.setAuxiliaryCarryFlag(_jpc_faflag);
            cpu.setParityFlag(_jpc_fpflag);
            cpu.setCarryFlag(_jpc_fcflag);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEsi;
            cpu.eax = newEax;
            // Offset 15, the ECX pop; ECX itself is left untouched here because its pop is the one
            // that faulted.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // ESP after all four pops, which is where the return address is read.
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int returnEip;
        try {
            // Reads the return address at the stack top; the ESP that results from the return is
            // computed separately, only once this read has succeeded.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException e) {
            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
            int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
            boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
            int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
            int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
            boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_jpc_foflag);
            cpu.setSignFlag(_jpc_fsflag);
            cpu.setZeroFlag(_jpc_fzflag);
            cpu.setAuxiliaryCarryFlag(_jpc_faflag);
            cpu.setParityFlag(_jpc_fpflag);
            cpu.setCarryFlag(_jpc_fcflag);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterEcx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // Offset 16 is the return instruction itself; EDI, ESI, EBP, ECX and ESP already
            // reflect all four completed pops.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86RealLength;
        }
        // eax becomes 1 if the loaded dword is greater than zero (signed), else 0
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Under x86 rules subtracting 0 cannot overflow, so SETG reduces to the difference being
        // nonzero and non-negative: memValue 5 gives 1, while 0 or -3 give 0.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memValue, immediate);
        boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // subOperand joins difference and immediate as inputs to both the overflow flag and the
        // auxiliary carry flag computed below.
        int subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memValue);
        boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
        // Set to 1 or 0 from the three subtraction flags, matching SETG's condition of zero clear
        // and sign equal to overflow.
        int greater = ProtectedModeUCodeStaticMethods.reg0_nef_SETG_zflag_sflag_oflag(subZero, subSign, subOverflow) ? 1 : 0;
        int eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, greater);
        // Masking EAX with 255 keeps only the SETG byte: with EAX 0x12345678 on entry and memValue
        // 5, AL becomes 1 and the AND leaves EAX as exactly 1.
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxWithAl), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        // Final ESP comes from the RET helper applied to the position after the four pops, not
        // from a further POP step.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEcx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        // Flags come from two instructions: parity, zero and sign are taken from the masked AND
        // result, auxiliary carry from the earlier subtraction, and carry and overflow from
        // bitwise helpers that take no operands.
        boolean _jpc_fcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean _jpc_fpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean _jpc_faflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, subOperand);
        boolean _jpc_fzflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean _jpc_fsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean _jpc_foflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are written only here, after every guest memory read has succeeded,
        // so no partial state from this path reaches the processor.
        cpu.setOverflowFlag(_jpc_foflag);
        cpu.setSignFlag(_jpc_fsflag);
        cpu.setZeroFlag(_jpc_fzflag);
        cpu.setAuxiliaryCarryFlag(_jpc_faflag);
        cpu.setParityFlag(_jpc_fpflag);
        cpu.setCarryFlag(_jpc_fcflag);
        // EIP is replaced by the popped return address rather than advanced by 17, so execution
        // continues wherever the return lands.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        // ESP is committed from the RET result, so it reflects the four pops plus the return
        // together.
        cpu.esp = newEsp;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86RealLength;
    }

    /**
     * Byte length of the whole block, equal to the last value in getPositions.
     */
    public int getX86Length()
    {
        return 17;
    }

    /**
     * Eight instructions, matching the eight distinct values in getPositions and the value execute
     * returns.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * 32 microcodes, one for each entry of getPositions at the same index; a fresh array is built
     * on each call.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            14, 308, 3, 8, 169, 168, 0, 16, 167, 0,
            445, 24, 152, 168, 255, 57, 155, 191, 516, 257,
            10, 516, 206, 10, 516, 207, 10, 516, 205, 10,
            2, 475
        };
    }

    /**
     * Parallel to getMicrocodes, with 32 entries: entry i is a byte offset within the block tied
     * to microcode i. Values never decrease, end at 17 (the block length), and 12 through 16 are
     * the same offsets execute's fault handlers add to EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
            7, 7, 12, 12, 12, 12, 12, 12, 13, 13,
            13, 14, 14, 14, 15, 15, 15, 16, 16, 16,
            17, 17
        };
    }
}
