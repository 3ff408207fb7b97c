/*
 * Emulates a fixed run of 19 x86 instructions in protected mode in one call. The run clears EDX
 * and divides ECX by the original EAX shifted right by 8. It clamps the quotient to at most 2048
 * without a branch and uses it to index a dword table in DS. It then loads EAX from a constant in
 * EBX plus the fetched entry, pops five registers and returns. execute keeps every intermediate in
 * Java locals and writes the Processor fields together, so each of its eight catch blocks can
 * commit only the state reached before the faulting instruction, move EIP to that instruction and
 * pass the exception to handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and
 * getPositions describe the same run to whatever holds the block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all emulated state travels through the Processor argument and the locals
 * of execute.
 */
public class FAST_PM_66029434 extends ProtectedModeTemplateBlock {
    /**
     * Runs the whole sequence against cpu and returns 19 on every exit, the same value getX86Count
     * reports. On the normal path EIP becomes the return address popped by the final RET rather
     * than EIP plus 45; on a fault path EIP is advanced only to the offset of the instruction that
     * threw.
     */
    @Override
    public int execute(Processor cpu) {
        // DS is captured once, before any step; the table read later in the block goes through
        // this segment.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Base displacement for the later table lookup; the clamped quotient is scaled by 4 and
        // added to it, so entry n is read from 1923716 + 4 * n.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1923716);
        int edx;
        // EDX XOR EDX is always zero, which makes the 64-bit dividend EDX:EAX equal to the 32-bit
        // value in EAX. The raw edx is kept in a local because the DIV fault handler and the flag
        // calculation there recompute this XOR from it.
        int clearedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int ecx;
        // ECX is copied into EAX as the low half of the dividend; ecx stays in a local because the
        // SBB later and every fault handler rebuild values from it.
        int dividendLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx));
        // The original EAX is copied to EBX and shifted right by 8 to form the divisor; for
        // example EAX = 4608 gives 18, and any EAX below 256 gives 0. With ECX = 1800 and that
        // divisor the quotient below is 100.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
        int quotient;
        try {
            // Nothing has been written to cpu yet, so the catch is free to decide which earlier
            // results to commit. Under x86 DIV rules a zero high half means the quotient always
            // fits in 32 bits, so the only divide error possible here is a zero divisor.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(clearedEdx, dividendLow, divisor);
        } catch (ProcessorException pe) {
            // Commit the state reached before the faulting instruction, then hand the fault to the processor
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            // EDX is committed as the XOR result, zero, matching the completed first instruction.
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // EBX gets the shifted copy of the original EAX, the value the SHR left before DIV was
            // reached.
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // CF, PF, ZF, SF and OF are all taken from the shift by 8, the last flag-writing step
            // before DIV, so the earlier XOR's flags are not committed; AF is left untouched on
            // this path.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // OF is passed straight to the setter instead of through a local; the other four flags
            // are set just after it in the same group.
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // ECX is not written because nothing before DIV changed it; EBX, EDX and EAX are
            // stored together only after every value above is ready.
            cpu.ebx = ebxOnFault;
            cpu.edx = edxOnFault;
            cpu.eax = eaxOnFault;
            // 9 is the offset of DIV within the run and appears in getPositions, so EIP addresses
            // the faulting instruction when the exception is handled.
            cpu.eip += 9;
            // The method returns right after handing over the exception, so no step after DIV
            // runs.
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        // These locals capture intermediates of the nested expression below so the ADD flag
        // calculations and every later fault handler can reuse them without rebuilding the chain.
        int quotientLoaded;
        int maskEdx;
        int maskOperand;
        int andedEax;
        int addendEdx;
        int sum;
        // Branchless clamp: EDX = 2048, EAX = quotient - 2048, and SBB ECX,ECX with that SUB's
        // borrow gives -1 when the quotient is below 2048 unsigned and 0 otherwise; AND keeps or
        // clears EAX and ADD puts 2048 back. Quotient 100: 100 - 2048 borrows, ECX = -1, EAX stays
        // -1948, sum = 100. Quotient 5000: 2952 with no borrow, ECX = 0, EAX = 0, sum = 2048. The
        // index into the table therefore lies in 0..2048.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr0,
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(andedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(quotientLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient),
                maskOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(maskEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2048)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientLoaded),
                maskOperand) ? 1 : 0)))))),
                addendEdx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(maskEdx))));
        int loadedEntry;
        try {
            // Dword read from DS at the clamped table address, the first memory access in the run
            // and the next step after DIV that can throw.
            loadedEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, tableAddress);
        } catch (ProcessorException pe) {
            // Commits what the run reached before the load: EAX holds the clamped sum and ECX the
            // SBB mask, rebuilt from the saved ecx and the SUB borrow.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SBB_reg0_reg1_cflag(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(quotientLoaded),
                    maskOperand) ? 1 : 0));
            // The move of the constant into EBX comes before the table load in the run, so this
            // handler commits it too.
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int addSource;
            // Only the ADD's flags are committed, since it is the last flag-writing instruction
            // before the load and overwrites what SUB, SBB and AND set. Its operands are addendEdx
            // (2048) and andedEax.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1923716), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxOnFault;
            // EDX was set to 2048 before the SUB and is not changed afterwards, so maskEdx is
            // committed unchanged on every path past the division.
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // 29 is the table load's offset in getPositions, so EIP addresses the instruction that
            // threw.
            cpu.eip += 29;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        // The loaded entry becomes ECX and, added to the constant in EBX, forms the address from
        // which EAX is loaded.
        int tableEntry = loadedEntry;
        // SS and ESP are read once; each POP below takes the ESP produced by the previous one,
        // while cpu.esp stays unchanged until a commit.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedValue;
        try {
            // First of five pops, into EBP. A fault here comes after EAX has been loaded, so the
            // handler rebuilds EAX but leaves ESP at its original value.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException pe) {
            // EAX is rebuilt by reading again at EBX plus tableEntry, so the committed EAX matches
            // what the completed load produced; ECX still holds the table entry at this point.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry);
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // 39 is the offset of the first POP; the later pops and the RET follow at 40, 41, 42,
            // 43 and 44 in getPositions.
            cpu.eip += 39;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        // The value from the first pop goes to EBP; a separate call then computes only the new
        // stack pointer, and that ESP feeds the next pop.
        int poppedEbp = poppedValue;
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        try {
            // Second pop, into EDI; its handler commits EBP and the ESP after one pop because the
            // first POP completed.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry);
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // Committed ESP is the value after the EBP pop, matching the instructions that
            // finished before the fault.
            cpu.ebp = ebpOnFault;
            cpu.esp = espAfterEbp;
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // Offset 40 is the second POP.
            cpu.eip += 40;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        int poppedEdi = poppedValue;
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEbp));
        try {
            // Third pop, into ESI; a fault here commits EBP and EDI from the two completed pops.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry);
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediOnFault;
            cpu.ebp = ebpOnFault;
            // ESP after two pops, the state reached before the ESI pop.
            cpu.esp = espAfterEdi;
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // Offset 41 is the third POP.
            cpu.eip += 41;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        int poppedEsi = poppedValue;
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEdi));
        try {
            // Fourth pop, into ECX; until it completes ECX still holds the table entry, which is
            // why the handlers above commit tableEntry to ECX.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry);
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediOnFault;
            // ESI joins the committed registers because its pop finished before this one threw.
            cpu.esi = esiOnFault;
            cpu.ebp = ebpOnFault;
            cpu.esp = espAfterEsi;
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // Offset 42 is the fourth POP.
            cpu.eip += 42;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        int poppedEcx = poppedValue;
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEsi));
        try {
            // Fifth pop, into EBX; from here on the constant in EBX is only kept in the rebuilt
            // EAX address.
            poppedValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        } catch (ProcessorException pe) {
            // EAX is still rebuilt from tableEntry, not the popped ECX, because the EAX load ran
            // before ECX was replaced.
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            // The POP ECX has completed by now, so ECX is committed as the popped value.
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824));
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.ebp = ebpOnFault;
            cpu.esp = espAfterEcx;
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // Offset 43 is the fifth POP.
            cpu.eip += 43;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        int poppedEbx = poppedValue;
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                espAfterEcx));
        int returnAddress;
        try {
            // RET reads the return address at the ESP left by the five pops; a fault here commits
            // all five popped registers with ESP just above them.
            returnAddress = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            // EBX is now the popped value, replacing the constant used by the EAX load.
            int ebxOnFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int ebpOnFault = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiOnFault = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediOnFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            int addSource;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                    addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediOnFault;
            cpu.esi = esiOnFault;
            cpu.ebp = ebpOnFault;
            cpu.esp = espAfterEbx;
            cpu.ebx = ebxOnFault;
            cpu.edx = maskEdx;
            cpu.ecx = ecxOnFault;
            cpu.eax = eaxOnFault;
            // 44 is the RET's offset, the last start offset before the run ends at getX86Length.
            cpu.eip += 44;
            cpu.handleProtectedModeException(pe);
            return 19;
        }
        // Normal path from here on: every instruction in the run completed.
        int newEip = returnAddress;
        // EAX is loaded from the constant in EBX plus the table entry in ECX.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1073741824))),
                ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tableEntry))));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The final ESP comes from the RET's own stack calculation on the ESP left after the five
        // pops.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        int addSource;
        // Exit flags are those of the ADD; the moves, pops and RET after it do not change flags,
        // so the same calculation appears in every handler past the division.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addendEdx,
                addSource = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(andedEax));
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addendEdx, addSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is replaced by the popped return address instead of being advanced, so execution
        // continues where the RET points.
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        // EDX ends as 2048; the DIV remainder is not computed because the later move of 2048 into
        // EDX replaces it.
        cpu.edx = maskEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // Same count as getX86Count.
        return 19;
    }

    /**
     * Byte length of the emulated run, equal to the last value in getPositions.
     */
    @Override
    public int getX86Length() {
        return 45;
    }

    /**
     * Number of x86 instructions in the run; getPositions holds exactly 19 distinct offsets.
     */
    @Override
    public int getX86Count() {
        return 19;
    }

    /**
     * Microcode sequence for the run, 73 entries, index-aligned with getPositions; the values are
     * not interpreted in this file, and an entry can only change together with the matching
     * position.
     */
    @Override
    public int[] getMicrocodes() {
        // Size must stay 73 to line up with the array from getPositions.
        int[] list = new int[73];
        list[0] = 152;
        list[1] = 200;
        list[2] = 220;
        list[3] = 217;
        list[4] = 41;
        list[5] = 209;
        list[6] = 191;
        list[7] = 199;
        list[8] = 26;
        list[9] = 8;
        list[10] = 96;
        list[11] = 200;
        list[12] = 210;
        list[13] = 203;
        list[14] = 155;
        list[15] = 199;
        list[16] = 356;
        list[17] = 255;
        list[18] = 2048;
        list[19] = 209;
        list[20] = 152;
        list[21] = 217;
        list[22] = 16;
        list[23] = 155;
        list[24] = 167;
        list[25] = 203;
        list[26] = 219;
        list[27] = 117;
        list[28] = 205;
        list[29] = 644;
        list[30] = 152;
        list[31] = 219;
        list[32] = 57;
        list[33] = 155;
        list[34] = 191;
        list[35] = 152;
        list[36] = 217;
        list[37] = 20;
        list[38] = 155;
        list[39] = 202;
        list[40] = 255;
        list[41] = 0;
        list[42] = 200;
        list[43] = 14;
        list[44] = 229;
        list[45] = 23172;
        list[46] = 327;
        list[47] = 169;
        list[48] = 205;
        list[49] = 0;
        list[50] = 14;
        list[51] = 310;
        list[52] = 308;
        list[53] = 79;
        list[54] = 155;
        list[55] = 0;
        list[56] = 516;
        list[57] = 257;
        list[58] = 10;
        list[59] = 516;
        list[60] = 206;
        list[61] = 10;
        list[62] = 516;
        list[63] = 207;
        list[64] = 10;
        list[65] = 516;
        list[66] = 205;
        list[67] = 10;
        list[68] = 516;
        list[69] = 200;
        list[70] = 10;
        list[71] = 2;
        list[72] = 475;
        return list;
    }

    /**
     * For each microcode index, the byte offset within the run that entry belongs to. Values never
     * decrease, take 19 distinct values from 2 to 45, and include every EIP offset used by the
     * fault handlers in execute: 9, 29 and 39 to 44.
     */
    @Override
    public int[] getPositions() {
        // Size must stay 73 to line up with the array from getMicrocodes.
        int[] list = new int[73];
        list[0] = 2;
        list[1] = 2;
        list[2] = 4;
        list[3] = 4;
        list[4] = 4;
        list[5] = 4;
        list[6] = 4;
        list[7] = 7;
        list[8] = 7;
        list[9] = 7;
        list[10] = 7;
        list[11] = 7;
        list[12] = 7;
        list[13] = 9;
        list[14] = 9;
        list[15] = 11;
        list[16] = 11;
        list[17] = 16;
        list[18] = 16;
        list[19] = 16;
        list[20] = 18;
        list[21] = 18;
        list[22] = 18;
        list[23] = 18;
        list[24] = 18;
        list[25] = 20;
        list[26] = 20;
        list[27] = 20;
        list[28] = 20;
        list[29] = 20;
        list[30] = 22;
        list[31] = 22;
        list[32] = 22;
        list[33] = 22;
        list[34] = 22;
        list[35] = 24;
        list[36] = 24;
        list[37] = 24;
        list[38] = 24;
        list[39] = 24;
        list[40] = 29;
        list[41] = 29;
        list[42] = 29;
        list[43] = 36;
        list[44] = 36;
        list[45] = 36;
        list[46] = 36;
        list[47] = 36;
        list[48] = 36;
        list[49] = 36;
        list[50] = 39;
        list[51] = 39;
        list[52] = 39;
        list[53] = 39;
        list[54] = 39;
        list[55] = 39;
        list[56] = 40;
        list[57] = 40;
        list[58] = 40;
        list[59] = 41;
        list[60] = 41;
        list[61] = 41;
        list[62] = 42;
        list[63] = 42;
        list[64] = 42;
        list[65] = 43;
        list[66] = 43;
        list[67] = 43;
        list[68] = 44;
        list[69] = 44;
        list[70] = 44;
        // The last two entries equal 45, the value getX86Length returns.
        list[71] = 45;
        list[72] = 45;
        return list;
    }
}
