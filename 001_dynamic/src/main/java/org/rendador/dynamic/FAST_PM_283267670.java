/*
 * Runs a fixed stretch of 17 protected-mode x86 instructions, 67 bytes long, against a Processor
 * by chaining ProtectedModeUCodeStaticMethods helpers on local copies of the registers. In order,
 * it pushes ECX and loads a 16-bit counter from DS:2678958 into BX. It then uses BX shifted right
 * by 13 to pick a dword from a table at 1890416, and adds that dword to EBX to fetch a byte; the
 * same is done for BX+1. Next it adds 2 to the counter, stores the two bytes as CX at 2678976,
 * pops ECX, subtracts 10 from EBP and branches on the sign. Registers and flags reach the
 * Processor only at the end or in a fault handler, which rebuilds the state as of the faulting
 * instruction and moves eip to that instruction's offset. getMicrocodes and getPositions describe
 * the same block as parallel micro-op and byte-offset arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block whose execute method always returns 17, the value getX86Count reports, whether it runs to
 * the end or stops in one of its ten fault handlers.
 */
public class FAST_PM_283267670 extends ProtectedModeTemplateBlock
{
    @Override
    public int execute(Processor cpu) {
        int x86Count = 17;
        // Each fault handler commits the register and flag state reached so far before raising the exception.
        Segment ss = cpu.ss;
        // ECX and ESP are read once here, and every later step and handler starts from these
        // snapshots rather than from cpu.ecx or cpu.esp, which stay untouched until a commit.
        int ecx = cpu.ecx;
        int pushedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        int esp = cpu.esp;
        try {
            // The push writes memory before any register changes. A fault here needs no register
            // rollback, so its handler leaves eip at the block start (offset 0).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushedEcx, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment ds = cpu.ds;
        Segment counterSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The counter's address is the immediate 2678958 in DS. The same address is read again and
        // written at the ADD step further down.
        int counterAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
        int counter;
        try {
            // Only a word is read. It becomes the low 16 bits of EBX at the next step, while EBX's
            // upper 16 bits keep their old value.
            counter = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(counterSegment, counterAddress);
        } catch (ProcessorException e) {
            // The push has already completed by now, so the handler recomputes the post-push ESP
            // and commits it. It then moves eip to offset 1, where the counter load starts.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678958);
            cpu.esp = faultEsp;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxWithCounter;
        // Replaces BX with the counter, copies EBX into EDI, shifts EDI right by 13 and forms
        // 1890416 + 4 * EDI. For example, a counter of 16384 with a zero upper EBX half shifts to
        // 2 and gives address 1890424. Only the address is kept on this path.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, counter)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableEntry;
        try {
            // A fault here happens after the MOV into EDI and the SHR have executed. The handler
            // must commit the shifted EDI, the new EBX and the SHR flags, and it points eip at
            // offset 13.
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The success path kept only the final address, so the handler repeats the EBX-to-EDI
            // copy and the shift to recover the EDI value to commit.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper receives the current Processor flag as its prior value, which
            // covers the case where the shift leaves that flag unchanged. The auxiliary flag is
            // not touched in this handler.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.ebx = ebxWithCounter;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment lowByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The byte address is the dword just loaded (placed in EDI) plus the full EBX holding the
        // counter in BX. For example, an entry of 5000 and an EBX of 16384 give 21384.
        int lowByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebxWithCounter);
        int lowByte;
        try {
            // The fetched byte stays local as the future CL. It is committed into ECX only by
            // later handlers or as part of the CX store.
            lowByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(lowByteSegment, lowByteAddress);
        } catch (ProcessorException e) {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The MOV into EDI completed before the byte load faulted, so EDI is committed as the
            // table entry itself, not the shifted index.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
            // The flags still come from the first SHR, because the MOV steps between it and this
            // fault leave flags alone.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), ebxWithCounter);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.ebx = ebxWithCounter;
            // Offset 20 is where the byte load begins, so the re-executed instruction is the one
            // that faulted.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment secondTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxIncremented;
        // Increments only BX, then repeats the shift-and-index step for the second table dword. BX
        // wraps within 16 bits: BX 0xFFFF becomes 0 and EBX's upper half is kept. The final 4 *
        // EDI + 1890416 address uses the incremented EBX.
        int secondTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxWithCounter,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int secondTableEntry;
        try {
            secondTableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondTableSegment, secondTableAddress);
        } catch (ProcessorException e) {
            // The first byte move into CL has completed before this point, so the handler merges
            // lowByte into ECX's low byte before committing.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry is threaded through both shifts, and INC is skipped in that chain. The second
            // SHR's helper receives the first SHR's carry as its prior value.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // For parity, zero, sign and overflow, the INC result feeds the second SHR's helper as
            // the prior flag. Whichever of the two last sets the flag is what gets committed.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The auxiliary flag comes from the INC alone, since no SHR helper for it follows in
            // this chain. This is the first handler that writes it.
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = faultEdi;
            cpu.esp = faultEsp;
            cpu.ebx = ebxIncremented;
            cpu.ecx = faultEcx;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment highByteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // Keeps the second table dword as the EDI value. No later step changes EDI, so every later
        // handler and the final commit reuse it.
        int highByteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondTableEntry)), ebxIncremented);
        int highByte;
        try {
            // This byte becomes CH. Together with lowByte it forms the CX written to memory below.
            highByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(highByteSegment, highByteAddress);
        } catch (ProcessorException e) {
            // Only CL has been filled when the second byte load faults, so CH keeps ECX's original
            // value in the committed register.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte);
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxWithCounter))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ebxIncremented);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = faultEsp;
            cpu.ebx = ebxIncremented;
            cpu.ecx = faultEcx;
            // Offset 37 is the start of the second byte load, matching the position entries that
            // change from 30 to 37.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment updateSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int updateAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678958);
        int oldCounter;
        try {
            // Read-modify-write of the counter word: the old value is read, 2 is added and the
            // result is stored at the same DS address. A counter of 0xFFFF wraps to 1 in 16-bit
            // terms.
            oldCounter = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(updateSegment, updateAddress);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(updateSegment, updateAddress,
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        } catch (ProcessorException e) {
            // By this point CL and CH have both been loaded and BX has been decremented back, so
            // the handler commits all of those along with EDI.
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte), highByte);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxIncremented,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // DEC leaves carry alone, so carry still comes from the two-shift chain, while the
            // other five flags come from the DEC result only.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxWithCounter)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxIncremented)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The DEC is applied to the incremented BX, so BX returns to the counter value. For
            // example, 0x0000 after a wrap goes back to 0xFFFF.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented))));
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.ecx = faultEcx;
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment cxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int cxAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678976);
        // CX is built by placing lowByte in CL and highByte in CH of the original ECX. For
        // example, bytes 0x12 and 0x34 give CX 0x3412.
        int cx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte), highByte));
        try {
            // Stores CX at the immediate address 2678976, which is 18 above the counter's address.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(cxSegment, cxAddress, cx);
        } catch (ProcessorException e) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte), highByte);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxIncremented,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // After the ADD, all six flags come from that 16-bit addition. For example, an
            // oldCounter of 0xFFFF plus 2 gives 1 with carry set, which replaces the DEC and SHR
            // flags.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldCounter));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldCounter));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678976);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.ecx = faultEcx;
            cpu.eip += 50;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The post-push ESP is recomputed, and the pop reads from that stack position, which the
        // push at the start wrote.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        int popped;
        try {
            popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pushedEsp);
        } catch (ProcessorException e) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CH_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, lowByte), highByte);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxIncremented,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldCounter));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(oldCounter, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(oldCounter));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            // The pop faulted, so ESP stays at the value after the push and eip moves to offset
            // 57, where the pop begins.
            cpu.esp = pushedEsp;
            cpu.ebx = faultEbx;
            cpu.ecx = faultEcx;
            cpu.eip += 57;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // ECX is replaced whole by the popped value. The CL and CH loads therefore reach the
        // Processor only through the CX store or a fault handler, never in the final ECX.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
        int ebxDecremented = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxIncremented,
                ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
        // The post-pop ESP comes from a separate pop helper on the same pushed position.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));
        int ebpValue;
        int ebpImmediate;
        int ebpDifference;
        // EBP minus 10. For example, EBP 5 gives -5, whose sign bit drives the branch.
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                ebpImmediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10)));
        Segment cs = cpu.cs;
        // The fall-through eip is the block start plus its full 67-byte length, the same length
        // getX86Length reports.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 67);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(7215);
        // Only the SUB's sign flag decides the branch. By x86 JNS rules, the jump by 7215 is taken
        // when the sign is clear; with EBP 5 the sign is set and the branch is not taken.
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        int targetEip;
        try {
            // The jump helper can throw. Its handler commits every register and the SUB flags,
            // then points eip at offset 61, the jump's own start.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, nextEip, jumpOffset, sign);
        } catch (ProcessorException e) {
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(popped);
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxIncremented,
                    ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxIncremented)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pushedEsp));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpDifference);
            int subtrahendSource;
            // The SUB's other flags are built from the original EBP, the immediate 10 and the
            // difference, matching what the success path computes below.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), ebpImmediate);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, subtrahendSource);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, subtrahendSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.ecx = faultEcx;
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int subtrahendSource;
        // SUB writes all six flags, so the final flag state is its alone and overrides the earlier
        // ADD, DEC, INC and SHR results.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahendSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue), ebpImmediate);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, subtrahendSource);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebpDifference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebpDifference, ebpImmediate, subtrahendSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set from the branch helper's result, taken or not. The registers follow in the
        // same commit, with the Processor still unmodified up to this point.
        cpu.eip = targetEip;
        cpu.edi = edi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = ebxDecremented;
        cpu.ecx = newEcx;
        return x86Count;
    }


    /**
     * Byte length of the instruction stretch. It equals the x86length passed to the eip update in
     * execute and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 67;

    }

    /**
     * Instruction count that execute also returns on every path.
     */
    public int getX86Count()
    {
        return 17;

    }

    /**
     * Builds the micro-op stream for this block, with 87 entries in the same order as
     * getPositions. Entries 4, 18, 43, 60, 71 and 85 hold the same immediates that execute passes
     * to its address and jump helpers.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[87];

        temp[0] = 203;
        temp[1] = 514;
        temp[2] = 14;
        temp[3] = 229;
        temp[4] = 2678958;
        temp[5] = 9;
        temp[6] = 15;
        temp[7] = 0;
        temp[8] = 199;
        temp[9] = 206;
        temp[10] = 208;
        temp[11] = 26;
        temp[12] = 13;
        temp[13] = 96;
        temp[14] = 206;
        temp[15] = 210;
        temp[16] = 14;
        temp[17] = 229;
        temp[18] = 1890416;
        temp[19] = 334;
        temp[20] = 169;
        temp[21] = 206;
        temp[22] = 0;
        temp[23] = 14;
        temp[24] = 314;
        temp[25] = 310;
        temp[26] = 22;
        temp[27] = 94;
        temp[28] = 0;
        temp[29] = 25;
        temp[30] = 54;
        temp[31] = 15;
        temp[32] = 56;
        temp[33] = 199;
        temp[34] = 206;
        temp[35] = 208;
        temp[36] = 26;
        temp[37] = 13;
        temp[38] = 96;
        temp[39] = 206;
        temp[40] = 210;
        temp[41] = 14;
        temp[42] = 229;
        temp[43] = 1890416;
        temp[44] = 334;
        temp[45] = 169;
        temp[46] = 206;
        temp[47] = 0;
        temp[48] = 14;
        temp[49] = 314;
        temp[50] = 310;
        temp[51] = 22;
        temp[52] = 144;
        temp[53] = 0;
        temp[54] = 25;
        temp[55] = 77;
        temp[56] = 15;
        temp[57] = 78;
        temp[58] = 14;
        temp[59] = 229;
        temp[60] = 2678958;
        temp[61] = 9;
        temp[62] = 27;
        temp[63] = 2;
        temp[64] = 20;
        temp[65] = 21;
        temp[66] = 35;
        temp[67] = 0;
        temp[68] = 30;
        temp[69] = 14;
        temp[70] = 229;
        temp[71] = 2678976;
        temp[72] = 21;
        temp[73] = 0;
        temp[74] = 516;
        temp[75] = 205;
        temp[76] = 10;
        temp[77] = 241;
        temp[78] = 168;
        temp[79] = 10;
        temp[80] = 16;
        temp[81] = 257;
        temp[82] = 167;
        temp[83] = 2;
        temp[84] = 255;
        temp[85] = 7215;
        temp[86] = 422;

        return temp;
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes: entry i gives the byte offset tied to micro-op i. The values
        // never decrease, run from 1 to 67, and include each offset (1, 13, 20, 30, 37, 42, 50,
        // 57, 61) that a fault handler in execute adds to eip.
        int[] temp = new int[87];

        temp[0] = 1;
        temp[1] = 1;
        temp[2] = 8;
        temp[3] = 8;
        temp[4] = 8;
        temp[5] = 8;
        temp[6] = 8;
        temp[7] = 8;
        temp[8] = 10;
        temp[9] = 10;
        temp[10] = 13;
        temp[11] = 13;
        temp[12] = 13;
        temp[13] = 13;
        temp[14] = 13;
        temp[15] = 13;
        temp[16] = 20;
        temp[17] = 20;
        temp[18] = 20;
        temp[19] = 20;
        temp[20] = 20;
        temp[21] = 20;
        temp[22] = 20;
        temp[23] = 23;
        temp[24] = 23;
        temp[25] = 23;
        temp[26] = 23;
        temp[27] = 23;
        temp[28] = 23;
        temp[29] = 25;
        temp[30] = 25;
        temp[31] = 25;
        temp[32] = 25;
        temp[33] = 27;
        temp[34] = 27;
        temp[35] = 30;
        temp[36] = 30;
        temp[37] = 30;
        temp[38] = 30;
        temp[39] = 30;
        temp[40] = 30;
        temp[41] = 37;
        temp[42] = 37;
        temp[43] = 37;
        temp[44] = 37;
        temp[45] = 37;
        temp[46] = 37;
        temp[47] = 37;
        temp[48] = 40;
        temp[49] = 40;
        temp[50] = 40;
        temp[51] = 40;
        temp[52] = 40;
        temp[53] = 40;
        temp[54] = 42;
        temp[55] = 42;
        temp[56] = 42;
        temp[57] = 42;
        temp[58] = 50;
        temp[59] = 50;
        temp[60] = 50;
        temp[61] = 50;
        temp[62] = 50;
        temp[63] = 50;
        temp[64] = 50;
        temp[65] = 50;
        temp[66] = 50;
        temp[67] = 50;
        temp[68] = 57;
        temp[69] = 57;
        temp[70] = 57;
        temp[71] = 57;
        temp[72] = 57;
        temp[73] = 57;
        temp[74] = 58;
        temp[75] = 58;
        temp[76] = 58;
        temp[77] = 61;
        temp[78] = 61;
        temp[79] = 61;
        temp[80] = 61;
        temp[81] = 61;
        temp[82] = 61;
        temp[83] = 67;
        temp[84] = 67;
        temp[85] = 67;
        temp[86] = 67;

        return temp;
    }

    public String getDisplayString()
    {
        // The listing starts with the block's toString, followed by one "index: value" line per
        // micro-op, so its length depends on getMicrocodes returning 87 entries.
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');

        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            buffer.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
