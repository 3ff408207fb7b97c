/*
 * Emulates a fixed run of 16 x86 instructions, 49 bytes long, on a Processor in protected mode.
 * The run has five stack pushes, a stack adjustment and two stack stores, three memory loads (the
 * last indexed by the value the one before it loaded) and a conditional jump on whether the last
 * loaded value is zero. execute keeps register and flag results in locals and copies them into the
 * Processor only at the end. Any ProcessorException from a memory access or the jump lands in a
 * catch block that commits only what the earlier instructions produced, moves EIP to the faulting
 * instruction and passes the exception to handleProtectedModeException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block, and the positions table holds the same
 * offsets the fault handlers add to EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Extends ProtectedModeTemplateBlock, so execute works against a Processor in protected mode and
 * every fault is routed through handleProtectedModeException.
 */
public class FAST_PM__339707258 extends ProtectedModeTemplateBlock {

    /**
     * Returns 16 on every path, fault paths included. EIP is written exactly once per path: in a
     * catch it becomes the entry EIP plus the offset of the faulting instruction, and on success
     * it becomes the result of the jump helper.
     */
    public int execute( Processor cpu ) {
        // The same value getX86Count reports.
        int instructionCount = 16;
        // SS is read from cpu only here and is reused for every push and every stack-relative
        // store in the block.
        Segment ss = cpu.ss;

        // PUSH EBX
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The entry ESP. Each push write takes the ESP from before that push, and each later push
        // takes the ESP produced by the push before it, so the chain esp, espAfterPush1 to
        // espAfterPush4 must stay in this order.
        int esp = cpu.esp;
        try {
            // Stack memory is written immediately, unlike registers. If a later step faults,
            // values already pushed stay in memory, while ESP is committed only up to the last
            // completed push.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebxValue, esp);
        } catch (ProcessorException e) {
            // A fault on the first instruction commits nothing: ESP and EIP keep their entry
            // values, so the handler sees the state from before the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // PUSH ECX
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // ESP after the first push. It is the base for the ECX write and, if that write faults,
        // the ESP committed below.
        int espAfterPush1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecxValue, espAfterPush1);
        } catch (ProcessorException e) {
            cpu.esp = espAfterPush1;
            // Each of these pushes takes one byte of the block, so the handler for a push adds the
            // count of pushes already done: 1 for ECX, 2 for ESI, 3 for EDI and 4 for EBP.
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // PUSH ESI
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int espAfterPush2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esiValue, espAfterPush2);
        } catch (ProcessorException e) {
            cpu.esp = espAfterPush2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // PUSH EDI
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int espAfterPush3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ediValue, espAfterPush3);
        } catch (ProcessorException e) {
            cpu.esp = espAfterPush3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // PUSH EBP
        int ebp = cpu.ebp;
        // EBP is kept in a local because the later clearing of EBP and the flag calls built on it
        // all read this entry value rather than anything written back to cpu.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        int espAfterPush4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterPush3);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebpValue, espAfterPush4);
        } catch (ProcessorException e) {
            cpu.esp = espAfterPush4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // SUB ESP, 8 then store EDX at [ESP]
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The ESP after the fifth push, minus the immediate 8, gives the ESP that every later step
        // uses and every later handler commits. Example: entering with ESP 0x1000, five 4-byte
        // pushes leave 0x0FEC and the subtraction gives 0x0FE4.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
        // Address of the new stack top with no displacement, so EDX goes to SS:[newEsp].
        int edxSlotAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
        int edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment, edxSlotAddress, edxValue);
        } catch (ProcessorException e) {
            // Reaching this store means the subtraction and a copy of EAX into ESI have already
            // completed. The handler therefore rebuilds ESI from the entry EAX and the six
            // arithmetic flags of ESP minus 8, commits them with newEsp, and sets EIP to entry
            // plus 10.
            int eaxBefore = cpu.eax;
            int esiFromEax = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxBefore));
            // Flags are derived from the pre-subtraction ESP (reg2), the operand 8 (reg1) and the
            // result (reg0). The success path instead commits the flags of the final comparison,
            // so these values matter only when this store faults.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, newEsp);
            // Every register and flag is written to cpu before handleProtectedModeException is
            // called, so exception handling starts from the committed state of the completed
            // instructions.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            cpu.esp = newEsp;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // Load dword at DS:[EAX + 136]
        Segment ds;
        // DS is read from cpu once here and kept in ds for the two later loads, so all three loads
        // use the same data segment.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int eax;
        // The effective address is the entry EAX plus 136. For EAX 0x2000 the load reads
        // DS:0x2088.
        int eaxOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax = cpu.eax), 136);
        int firstValue;
        try {
            // firstValue exists only if this load succeeds. The handler below therefore commits
            // the state from before it, with EIP at entry plus 13.
            firstValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, eaxOffsetAddress);
        } catch (ProcessorException e) {
            int esiFromEax = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    espAfterPush4))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax), 136);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            // The same registers and flags as in the EDX-store handler, because that store changed
            // only memory. Only the EIP offset moves on, to 13.
            cpu.esp = newEsp;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // EAX = (value - 1) & 3, stored at SS:[ESP + 4]
        Segment stackSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Four bytes above the new stack top. With newEsp 0x0FE4 the slot is SS:0x0FE8.
        int stackSlotAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsp), 4);
        // Chains the loaded value through a decrement and an AND with 3, so EAX ends in the range
        // 0 to 3. Example: firstValue 6 gives 5 & 3 = 1, and firstValue 0 wraps to -1 and gives 3.
        int maskedValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment2, stackSlotAddress, maskedValue);
        } catch (ProcessorException e) {
            // A fault on this store means the clearing of EBP also ran before it. Besides the
            // masked EAX, the handler commits EBP as zero and the flags of that XOR, and it sets
            // EIP to entry plus 25.
            int eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            // XOR of the entry EBP with itself, which is 0 for any EBP.
            int ebpCleared = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            int esiFromEax = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Carry and overflow come from calls that take no operands, unlike parity, zero and
            // sign, which are derived from the XOR result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            // Auxiliary carry is the only flag taken from the decrement. The other five follow the
            // bitwise steps that ran after it.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsp), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            cpu.ebp = ebpCleared;
            cpu.esp = newEsp;
            cpu.eax = eaxMasked;
            cpu.eip += 25;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // ESI = old EAX, load dword at DS:[ESI + 136]
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esiFromEax;
        // ESI receives the entry EAX on the success path too, and the load reads DS:[ESI + 136].
        // Because ESI equals the entry EAX, this is the same address used for firstValue, for
        // example DS:0x2088 again when EAX was 0x2000.
        int esiOffsetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esiFromEax = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))),
                136);
        int secondValue;
        try {
            // The 4-byte store to SS:[newEsp + 4] touched only memory, so the handler below
            // commits the same registers and flags as the store's handler, with EIP advanced to
            // 29.
            secondValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, esiOffsetAddress);
        } catch (ProcessorException e) {
            int eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            int ebpCleared = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esiFromEax), 136);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            cpu.ebp = ebpCleared;
            cpu.esp = newEsp;
            cpu.eax = eaxMasked;
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // EAX = second value, load dword at DS:[2036440 + EAX * 4]
        Segment dataSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxFromSecond;
        // The base 2036440 plus four times secondValue, so each index step selects the next dword.
        // EAX is set to secondValue here as well. Example: secondValue 3 reads DS:2036452.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2036440), eaxFromSecond = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue));
        int thirdValue;
        try {
            // thirdValue is only compared with zero. It is never written to a register.
            thirdValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment3, tableAddress);
        } catch (ProcessorException e) {
            // EAX is committed as secondValue because loading it completed before this table read.
            // EIP goes to entry plus 35.
            int ebpCleared = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue))));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2036440), eaxFromSecond);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            cpu.ebp = ebpCleared;
            cpu.esp = newEsp;
            cpu.eax = eaxFromSecond;
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // XOR EBP, EBP; compare the loaded value with 0 and JZ
        int ebpCleared = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
        Segment cs = cpu.cs;
        // EIP advanced past the block's 49 bytes. The jump helper receives it together with the
        // displacement 157 and the zero flag, and it picks the next EIP from them.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 49);
        int branchOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(157);
        int immediateZero;
        int difference;
        // Compares thirdValue with the immediate 0 by subtraction, so zeroFlag is set when
        // thirdValue is 0. difference and immediateZero are kept for the other five flags below.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(thirdValue,
                immediateZero = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int newEip;
        try {
            // The jump helper takes CS and can throw, so it has its own handler. newEip is the
            // only value it produces.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, branchOffset, zeroFlag);
        } catch (ProcessorException e) {
            int ebpRecomputed = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp)));
            int subtractSource;
            // The same flag derivation as on the success path, so a faulting jump leaves the flags
            // identical to a completed compare.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtractSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(thirdValue),
                    immediateZero);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediateZero, subtractSource);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                    immediateZero, subtractSource);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esi = esiFromEax;
            cpu.ebp = ebpRecomputed;
            cpu.esp = newEsp;
            cpu.eax = eaxFromSecond;
            // 43 is the offset of the jump itself. The compare's flags are committed even though
            // the jump faulted, because the compare finished first.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int subtractSource;
        // On success the flags all come from the same comparison as zeroFlag. For thirdValue 0 the
        // difference is 0 and zero is set; for thirdValue 5 the difference is 5, which clears both
        // zero and sign.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtractSource = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(thirdValue),
                immediateZero);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediateZero, subtractSource);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,
                immediateZero, subtractSource);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // All register writes happen here as one group after the last point that can throw, so a
        // successful run updates cpu once. EBX, ECX, EDI and EDX are never written because the
        // block only reads them.
        cpu.eip = newEip;
        cpu.esi = esiFromEax;
        cpu.ebp = ebpCleared;
        cpu.esp = newEsp;
        cpu.eax = eaxFromSecond;
        return instructionCount;
    }


    /**
     * Block length in bytes. It matches the 49 added to EIP before the jump and the last entries
     * of getPositions.
     */
    public int getX86Length() { return 49; }

    /**
     * The same count that execute returns on every path.
     */
    public int getX86Count() { return 16; }

    public int[] getMicrocodes() {
        // A new array is built on each call and sized to 73, the same length as the array from
        // getPositions, with which it pairs index by index.
        int[] microcodes = new int[73];
        microcodes[0] = 199;
        microcodes[1] = 514;
        microcodes[2] = 203;
        microcodes[3] = 514;
        microcodes[4] = 204;
        microcodes[5] = 514;
        microcodes[6] = 208;
        microcodes[7] = 514;
        microcodes[8] = 241;
        microcodes[9] = 514;
        microcodes[10] = 240;
        microcodes[11] = 168;
        microcodes[12] = 8;
        microcodes[13] = 16;
        microcodes[14] = 256;
        microcodes[15] = 167;
        microcodes[16] = 152;
        microcodes[17] = 207;
        microcodes[18] = 220;
        microcodes[19] = 5;
        microcodes[20] = 311;
        microcodes[21] = 161;
        microcodes[22] = 0;
        microcodes[23] = 14;
        microcodes[24] = 307;
        microcodes[25] = 229;
        microcodes[26] = 136;
        microcodes[27] = 169;
        microcodes[28] = 155;
        microcodes[29] = 0;
        microcodes[30] = 152;
        microcodes[31] = 77;
        microcodes[32] = 155;
        microcodes[33] = 642;
        microcodes[34] = 152;
        microcodes[35] = 168;
        microcodes[36] = 3;
        microcodes[37] = 57;
        microcodes[38] = 155;
        microcodes[39] = 191;
        microcodes[40] = 241;
        microcodes[41] = 271;
        microcodes[42] = 41;
        microcodes[43] = 257;
        microcodes[44] = 191;
        microcodes[45] = 152;
        microcodes[46] = 5;
        microcodes[47] = 311;
        microcodes[48] = 3;
        microcodes[49] = 4;
        microcodes[50] = 161;
        microcodes[51] = 0;
        microcodes[52] = 14;
        microcodes[53] = 313;
        microcodes[54] = 229;
        microcodes[55] = 136;
        microcodes[56] = 169;
        microcodes[57] = 155;
        microcodes[58] = 0;
        microcodes[59] = 14;
        microcodes[60] = 229;
        microcodes[61] = 4824;
        microcodes[62] = 327;
        microcodes[63] = 169;
        microcodes[64] = 168;
        microcodes[65] = 0;
        microcodes[66] = 16;
        microcodes[67] = 167;
        microcodes[68] = 0;
        microcodes[69] = 2;
        microcodes[70] = 255;
        microcodes[71] = 157;
        microcodes[72] = 417;
        return microcodes;
    }

    public int[] getPositions() {
        // positions[i] belongs to microcodes[i]. The values never decrease, run from 1 to 49, and
        // repeat across groups of entries, for example entries 10 through 15 all hold 8.
        int[] positions = new int[73];
        // The offsets 1 to 4, 10, 13, 25, 29, 35 and 43 found in this table are the same EIP
        // advances execute uses in its fault handlers.
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 8;
        positions[11] = 8;
        positions[12] = 8;
        positions[13] = 8;
        positions[14] = 8;
        positions[15] = 8;
        positions[16] = 10;
        positions[17] = 10;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 20;
        positions[34] = 23;
        positions[35] = 23;
        positions[36] = 23;
        positions[37] = 23;
        positions[38] = 23;
        positions[39] = 23;
        positions[40] = 25;
        positions[41] = 25;
        positions[42] = 25;
        positions[43] = 25;
        positions[44] = 25;
        positions[45] = 29;
        positions[46] = 29;
        positions[47] = 29;
        positions[48] = 29;
        positions[49] = 29;
        positions[50] = 29;
        positions[51] = 29;
        positions[52] = 35;
        positions[53] = 35;
        positions[54] = 35;
        positions[55] = 35;
        positions[56] = 35;
        positions[57] = 35;
        positions[58] = 35;
        positions[59] = 43;
        positions[60] = 43;
        positions[61] = 43;
        positions[62] = 43;
        positions[63] = 43;
        positions[64] = 43;
        positions[65] = 43;
        positions[66] = 43;
        positions[67] = 43;
        positions[68] = 43;
        // The last four entries hold 49, equal to getX86Length, marking the end of the block.
        positions[69] = 49;
        positions[70] = 49;
        positions[71] = 49;
        positions[72] = 49;
        return positions;
    }
}
