/*
 * Runs eight protected-mode x86 instructions as one block. It reads a dword from DS at ecx plus 8,
 * compares it with zero, turns the signed less-than result into eax as 0 or 1, pops ebp, edi, esi
 * and ecx, and returns to the popped address. The memory read and the pops happen first, each in
 * its own try block. The arithmetic and all register writes wait in locals and reach the Processor
 * only at a commit. When a read faults, its catch block recomputes and commits just the
 * instructions that finished, moves eip to the faulting instruction and hands the exception to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so all working state lives in the locals of execute and nothing carries over
 * between calls.
 */
public class FAST_PM_1256061229 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8 on every path, the same count as getX86Count, whether the block completes or stops
     * on a fault.
     */
    public int execute(Processor cpu) {
        int reg0;
        int ebpValue;
        int ediValue;
        int esiValue;
        int ecxValue;
        int target;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address ecx + 8 is formed from cpu.ecx before ecx is popped later in the block, so
        // the load uses the incoming ecx, not the popped one.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
        try {
        // This read is the only memory access in the first instruction, so a fault here has
        // nothing to commit.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 8);
        // Adding 0 leaves eip at the block's first instruction, which is where the fault is
        // reported.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        // The stack segment and offset are copied to locals, and cpu.esp is left untouched until a
        // commit, so after a fault esp reflects only the pops that completed.
        Segment segment = cpu.ss;
        int offset = cpu.esp;
        // a fault in a later pop commits the flags and registers of the instructions before it
        try {
        ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
         } catch (ProcessorException e) {
        // The compare, set and mask steps were never stored, so this block replays them from reg0
        // before committing; none of them uses the stack.
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting zero leaves the value as it is and cannot overflow, so the less-than test
        // follows the sign bit alone: reg0 = -1 (0xFFFFFFFF) makes the result 1, reg0 = 5 makes it
        // 0.
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        // The boolean becomes 1 or 0 and goes into the low byte of the current eax, keeping its
        // upper bytes for now.
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        // Masking with 255 clears the upper 24 bits: eax 0x12345678 with its low byte set to 1 is
        // 0x12345601, and after the mask it is 0x00000001.
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        // Carry, parity, zero, sign and overflow are recomputed from the masked value and replace
        // the subtraction's flags; only auxiliary carry still comes from the subtraction.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Called on each commit path before the flags and registers are written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        cpu.eax = eaxValue;
        // 12 bytes cover the three instructions before the first pop, so eip lands on the pop of
        // ebp, the faulting instruction; esp is not written because no pop completed.
        cpu.eip += 12;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        // The pop's read happened in the try above; this line works out the stack offset after
        // that pop, and the result feeds the next pop and any later commit.
        offset = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset));
        try {
        ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
         } catch (ProcessorException e) {
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        // ebp was popped before the fault, so its value is committed together with the arithmetic
        // results.
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        cpu.ebp = ebpStore;
        // offset holds the stack position after the ebp pop, so esp moves past exactly one popped
        // value.
        cpu.esp = offset;
        cpu.eax = eaxValue;
        // Each pop is one byte, so eip moves one byte past the previous catch: 13 points at the
        // pop of edi.
        cpu.eip += 13;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        offset = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset));
        try {
        esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
         } catch (ProcessorException e) {
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        // ebp and edi both completed, so both are committed while esi, the faulting pop, is not.
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        cpu.edi = ediStore;
        cpu.ebp = ebpStore;
        cpu.esp = offset;
        cpu.eax = eaxValue;
        // At 14 eip points at the pop of esi, and esp sits past the two values already popped.
        cpu.eip += 14;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        offset = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset));
        try {
        ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(segment, offset);
         } catch (ProcessorException e) {
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        // Three pops completed here, so ebp, esi and edi are committed and ecx keeps its incoming
        // value.
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        cpu.edi = ediStore;
        cpu.esi = esiStore;
        cpu.ebp = ebpStore;
        cpu.esp = offset;
        cpu.eax = eaxValue;
        // At 15 eip points at the pop of ecx.
        cpu.eip += 15;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        offset = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(segment, offset));
        try {
        // The return address is read from the stack top after the four pops; the stack pointer
        // after the return is worked out only in the final commit.
        target = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(segment, offset);
         } catch (ProcessorException e) {
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        cpu.edi = ediStore;
        cpu.esi = esiStore;
        cpu.ebp = ebpStore;
        cpu.esp = offset;
        // ecx takes the popped value here, replacing the ecx that formed the load address at the
        // start.
        cpu.ecx = ecxStore;
        cpu.eax = eaxValue;
        // 16 points at the return instruction itself, one byte before the block's 17-byte end.
        cpu.eip += 16;
        cpu.handleProtectedModeException(e);
        return 8;
        }
        boolean oflag;
        boolean aflag;
        int reg2_4;
        int reg1_4;
        int reg0_4;
        int reg0_5;
        int eaxValue;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        // All reads succeeded, so the full result is committed: the replayed arithmetic, the four
        // popped registers, esp after the return, and eip set to the popped target.
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1_4);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_4);
        reg2_4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, ProtectedModeUCodeStaticMethods.reg0_nef_SETL_sflag_oflag(sflag, oflag) ? 1 : 0);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_5);
        int ecxStore = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        // espStore comes from the return's stack adjustment applied to the offset left after the
        // four pops, not from offset itself.
        int espStore = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(segment, offset);
        int ebpStore = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpValue);
        int esiStore = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_4, reg1_4, reg2_4);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_5);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);cpu.setSignFlag(sflag);cpu.setZeroFlag(zflag);cpu.setAuxiliaryCarryFlag(aflag);cpu.setParityFlag(pflag);cpu.setCarryFlag(cflag);
        // eip is replaced rather than advanced, because control continues at the popped return
        // address.
        cpu.eip = target; cpu.edi = ediStore; cpu.esi = esiStore; cpu.ebp = ebpStore; cpu.esp = espStore; cpu.ecx = ecxStore; cpu.eax = eaxValue;
        return 8;
     }

    /**
     * 17 equals the last entry of getPositions and is one past the eip offset 16 used when the
     * return faults.
     */
    public int getX86Length() { return 17; }

    /**
     * Matches the value execute returns on every path, fault or not.
     */
    public int getX86Count() { return 8; }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls;
     * its 32 entries match getPositions in count.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            308,
            3,
            8,
            169,
            168,
            0,
            16,
            167,
            0,
            442,
            24,
            152,
            168,
            255,
            57,
            155,
            191,
            516,
            257,
            10,
            516,
            206,
            10,
            516,
            207,
            10,
            516,
            205,
            10,
            2,
            475,
        };
    }

    /**
     * The entries never decrease and run from 4 to 17. The values 12 through 16 equal the eip
     * offsets added in execute's catch blocks, and the final 17 equals getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            4,
            7,
            7,
            12,
            12,
            12,
            12,
            12,
            12,
            13,
            13,
            13,
            14,
            14,
            14,
            15,
            15,
            15,
            16,
            16,
            16,
            17,
            17,
        };
    }

}
