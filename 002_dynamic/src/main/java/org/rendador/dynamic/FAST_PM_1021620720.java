/*
 * Runs one fixed block of 20 x86 instructions, 65 bytes long, in protected mode: three register
 * pushes, a stack-pointer adjustment with register copies, loads and stores at fixed addresses
 * through the segment from cpu.ds, an increment written back to memory, a subtraction, and a
 * masked test that ends in a conditional short jump. execute keeps every intermediate value in
 * locals and writes registers, flags and eip to the Processor only at the end or inside a fault
 * handler, so processor state keeps its entry values while the block runs. Each memory access and
 * the jump sit in their own try; the matching catch rebuilds and commits the state of the finished
 * instructions, moves eip by the faulting instruction's byte offset and passes the exception to
 * handleProtectedModeException. The remaining methods describe the same block to the parent
 * template: its byte length, its instruction count, and two index-aligned tables of microcodes and
 * their byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Gives the parent template the five members that describe one block: execute runs it against a
 * Processor, and getX86Length, getX86Count, getMicrocodes and getPositions report its size and
 * per-step tables. The constants 65 and 20 inside execute must stay equal to what the first two
 * getters return.
 */
public class FAST_PM_1021620720 extends ProtectedModeTemplateBlock
{

    /**
     * Every path returns count, both the normal end and each fault return, so the caller receives
     * 20 even when a fault stops the block after none or a few instructions. cpu.eax, cpu.ebx and
     * cpu.edx are never written before the final commit or a handler, so they keep their entry
     * values. That is why handlers can recompute values such as ebp from cpu.ebx and get the same
     * number the main path uses.
     */
    public int execute(Processor cpu)
    {
        // on a fault, the state of the instructions already done is committed,
        // eip is moved to the faulting instruction and the exception is handled
        int count = 20;
        // Read once and reused for all three pushes, for the segment behind the stack load, and
        // for every later stack-pointer derivation.
        Segment ss = cpu.ss;
        // First push: the value read from cpu.esi is written at the place derived from esp. If
        // that write throws, nothing has been committed yet, so the handler changes only eip by
        // zero before handing off.
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp);
        } catch (ProcessorException pe) {
            // Zero because the first push is the first instruction of the block; for a block
            // starting at 1000, eip stays at 1000.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // Second push, of the entry value of cpu.edi, to the stack pointer left by the first push.
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // Stack pointer after the first push. It is both the target of the second write and the
        // value committed to cpu.esp if that write fails.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException pe) {
            // Only the first push is committed: cpu.esp gets the pointer after one push, and eip
            // moves 1 byte to the second push.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // Third push, of the entry value of cpu.ebp.
        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // Derived from the previous pointer rather than from cpu.esp, which still holds its entry
        // value.
        int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp1);
        } catch (ProcessorException pe) {
            // Two pushes are done, so esp reflects two pushes and eip advances 2 bytes.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // The stack load below goes through this segment, derived from the local ss.
        Segment ssSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // New stack pointer: the pointer after the third push, passed through the SUB helper with
        // the 32-bit immediate 48. It reaches cpu.esp only at the end or in a later handler, and
        // every later handler commits this same value.
        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
        // Address for the stack load: the new stack pointer with the 8-bit immediate 64 added
        // through ADDR_IB. If the helpers subtract and add as named, this is the pointer after the
        // third push plus 16 (-48 + 64).
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_nef_STORE0_ESP_reg0), 64);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // The dword read here becomes eax in all later paths, and it is the source of the AND
            // with 4.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ssSegment, addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException pe) {
            // A failed stack load means the three pushes and the steps up to the load have run.
            // ebp takes entry ebx, esi takes entry eax, edi takes entry edx, esp takes the lowered
            // pointer, and the six flags come from the subtraction of 48. All of these are
            // recomputed here because the main path has deferred them.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // Carry uses the operand held in reg2 and the immediate, while parity, zero and sign
            // use the subtraction result. No shared local holds the operand, so its full call
            // chain is repeated in each flag call.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_nef_STORE0_ESP_reg0), 64);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            // 12 bytes past block start: a block at 1000 resumes at 1012 once the exception is
            // handled.
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // ds is read once. Each of the four later accesses re-derives its segment from this same
        // local.
        Segment ds = cpu.ds;
        Segment dsSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address: the MEM_RESET result combined with the 32-bit immediate 1938816
        // through ADDR_ID. The incremented value is later stored back to this same address.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // The dword read from 1938816 becomes ebx in later paths.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment1, addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException pe) {
            // Reaching this handler means the stack load succeeded, so its value is committed to
            // eax. edx gets the immediate 2038304, which the main path uses only at the next
            // store.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038304));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48));
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)));
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 21 bytes past start. This handler commits flags, edi, esi, ebp, esp, edx and eax.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment dsSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2039848);
        // The value to store is the immediate 2038304, passed through the edx store and load
        // helpers. It matches what the handlers commit to edx until the 2040068 load replaces it.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038304)));
        try {
            // Stores that value at the absolute address 2039848. A write changes no register, so
            // later handlers differ from this one only where later instructions add state.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsSegment2, addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException pe) {
            // eax here is the stack-loaded dword masked with the immediate 4 by the AND helper.
            // For a bitwise and, 13 gives 4 and 11 gives 0.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038304));
            // ebx gets the dword from 1938816; that load must have succeeded for this handler to
            // run.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // Carry and overflow come from helpers that take no operands, so they do not depend on
            // the AND result. aflag is still the one from the subtraction of 48, because no
            // bitwise aux-flag helper is used.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2039848);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 30 bytes past start, so a block at 1000 resumes at 1030.
            cpu.eip += 30;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment dsSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Load from the absolute address 2040068; the result later becomes edx.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040068);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment3, addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2038304));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040068);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Same state as the previous handler except eip, now 36 bytes past start, because the
            // store before this load wrote memory and changed no register.
            cpu.eip += 36;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment dsSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2039844);
        // The stored value is eax masked with 4, rebuilt from the stack-loaded dword because eax
        // has not been committed to cpu.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4))));
        try {
            // Stores the masked eax at the absolute address 2039844.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsSegment4, addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // From here on, edx takes the dword loaded from 2040068 instead of the immediate
            // 2038304 committed by earlier handlers.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(48), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1))));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2039844);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 42 bytes past start.
            cpu.eip += 42;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        Segment dsSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
        // ebx becomes the dword loaded from 1938816, passed through INC. The next write stores it
        // back to the same address, so a dword of 7 there would become 8. Every later path commits
        // this local to cpu.ebx.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01))));
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dsSegment5, addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_EBX_ebx);
        } catch (ProcessorException pe) {
            // This handler commits more than the increment. esi takes entry eax, eax is recomputed
            // as that value minus edx, and the six flags come from that subtraction. For example,
            // eax 10 and edx 3 give eax 7 with the zero flag clear.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0)));
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
            int reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0);
            int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax1, reg1_nef_LOAD1_EDX_edx);
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1);
            // ebp and edi still read cpu.ebx and cpu.edx, which hold entry values here. The
            // incremented ebx and the loaded edx are not what ebp and edi receive.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // Carry uses the minuend via reg2 and the subtrahend edx, while the other flags are
            // taken from the difference.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1), reg1_nef_LOAD1_EDX_edx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1938816);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 52 bytes past start.
            cpu.eip += 52;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // The main path repeats the handler's work: esi from entry eax, then eax = esi minus edx,
        // with edx from the 2040068 load. These locals are shared with the jump handler and the
        // final commit.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0)));
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
        int reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0);
        int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax1, reg1_nef_LOAD1_EDX_edx);
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_SUB_reg0_reg1);
        // These reads of cpu.ebx and cpu.edx must come before any register is written back.
        // Assigning cpu.ebx earlier would give ebp the incremented value instead of the entry
        // value.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));

        // Used only by the conditional-jump helper.
        Segment cs = cpu.cs;
        // eip advanced by the full block length 65 reported by getX86Length, which gives the
        // address after the last instruction. A block starting at 1000 gives 1065.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 65);
        // The 8-bit jump displacement 6.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // eax (entry eax minus edx) masked with the immediate 8388607. Only this result's flags
        // are used, and the jump depends only on its zero flag. The masked value is never stored,
        // so cpu.eax keeps the subtraction result.
        int reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8388607));
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // Combines the updated eip, the displacement and the zero flag into the next eip. An
            // x86 short jump counts from the following instruction, so a block at 1000 would
            // continue at 1065 when the zero flag is set and at 1071 when it is clear.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O32_reg0);
        } catch (ProcessorException pe) {
            // Suffixed 01 because locals with the unsuffixed names already exist in the enclosing
            // scope, and Java rejects redeclaring them in the catch block. The values are
            // identical.
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 63 bytes past start, the jump's own offset, 2 bytes before the block end at 65.
            cpu.eip += 63;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // Final flags: carry and overflow come from the operand-free bitwise helpers. Sign, zero
        // and parity come from the masked value, and aux comes from the eax-minus-edx subtraction.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax1));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // Assigned rather than incremented, because the jump helper already returned a complete
        // eip built from cpu.eip plus 65.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // Registers are written last, after every helper that reads cpu.eax, cpu.ebx or cpu.edx
        // has run.
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.esp = esp_nef_STORE0_ESP_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return count;
    }

    /**
     * Byte length of the block. execute uses the same 65 to compute eip after the block, and it is
     * the last value in getPositions.
     */
    public int getX86Length()
    {
        return 65;
    }

    public int getX86Count()
    {
        // Instruction count. It equals the count execute returns and the number of distinct values
        // in getPositions: 1, 2, 3, 6, 8, 10, 12, 16, 21, 27, 30, 36, 42, 47, 49, 50, 52, 58, 63,
        // 65.
        return 20;
    }

    public int[] getMicrocodes()
    {
        // A new 84-entry array is built on each call, so a caller may change the result without
        // affecting later calls. Its length matches getPositions, and entries at the same index
        // belong together.
        int[] microcodes = new int[84];
microcodes[0] = 204;
microcodes[1] = 514;
microcodes[2] = 208;
microcodes[3] = 514;
microcodes[4] = 241;
microcodes[5] = 514;
microcodes[6] = 240;
microcodes[7] = 168;
microcodes[8] = 48;
microcodes[9] = 16;
microcodes[10] = 256;
microcodes[11] = 167;
microcodes[12] = 152;
microcodes[13] = 207;
microcodes[14] = 220;
microcodes[15] = 206;
microcodes[16] = 199;
microcodes[17] = 257;
microcodes[18] = 5;
microcodes[19] = 311;
microcodes[20] = 3;
microcodes[21] = 64;
microcodes[22] = 169;
microcodes[23] = 155;
microcodes[24] = 0;
microcodes[25] = 255;
microcodes[26] = 6688;
microcodes[27] = 209;
microcodes[28] = 14;
microcodes[29] = 229;
microcodes[30] = -27264;
microcodes[31] = 169;
microcodes[32] = 200;
microcodes[33] = 0;
microcodes[34] = 152;
microcodes[35] = 168;
microcodes[36] = 4;
microcodes[37] = 57;
microcodes[38] = 155;
microcodes[39] = 191;
microcodes[40] = 220;
microcodes[41] = 14;
microcodes[42] = 229;
microcodes[43] = 8232;
microcodes[44] = 161;
microcodes[45] = 0;
microcodes[46] = 14;
microcodes[47] = 229;
microcodes[48] = 8452;
microcodes[49] = 169;
microcodes[50] = 209;
microcodes[51] = 0;
microcodes[52] = 152;
microcodes[53] = 14;
microcodes[54] = 229;
microcodes[55] = 8228;
microcodes[56] = 161;
microcodes[57] = 0;
microcodes[58] = 204;
microcodes[59] = 155;
microcodes[60] = 199;
microcodes[61] = 54;
microcodes[62] = 200;
microcodes[63] = 170;
microcodes[64] = 152;
microcodes[65] = 217;
microcodes[66] = 16;
microcodes[67] = 155;
microcodes[68] = 167;
microcodes[69] = 199;
microcodes[70] = 14;
microcodes[71] = 229;
microcodes[72] = -27264;
microcodes[73] = 161;
microcodes[74] = 0;
microcodes[75] = 152;
microcodes[76] = 168;
microcodes[77] = -1;
microcodes[78] = 57;
microcodes[79] = 191;
microcodes[80] = 2;
microcodes[81] = 8;
microcodes[82] = 6;
microcodes[83] = 23;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Entries never decrease, run from 1 to 65 and take 20 distinct values. Each nonzero eip
        // increment used by execute's handlers (1, 2, 12, 21, 30, 36, 42, 52, 63) is one of those
        // values. A new array is built on each call.
        int[] positions = new int[84];
        positions[0] = 1;
positions[1] = 1;
positions[2] = 2;
positions[3] = 2;
positions[4] = 3;
positions[5] = 3;
positions[6] = 6;
positions[7] = 6;
positions[8] = 6;
positions[9] = 6;
positions[10] = 6;
positions[11] = 6;
positions[12] = 8;
positions[13] = 8;
positions[14] = 10;
positions[15] = 10;
positions[16] = 12;
positions[17] = 12;
positions[18] = 16;
positions[19] = 16;
positions[20] = 16;
positions[21] = 16;
positions[22] = 16;
positions[23] = 16;
positions[24] = 16;
positions[25] = 21;
positions[26] = 21;
positions[27] = 21;
positions[28] = 27;
positions[29] = 27;
positions[30] = 27;
positions[31] = 27;
positions[32] = 27;
positions[33] = 27;
positions[34] = 30;
positions[35] = 30;
positions[36] = 30;
positions[37] = 30;
positions[38] = 30;
positions[39] = 30;
positions[40] = 36;
positions[41] = 36;
positions[42] = 36;
positions[43] = 36;
positions[44] = 36;
positions[45] = 36;
positions[46] = 42;
positions[47] = 42;
positions[48] = 42;
positions[49] = 42;
positions[50] = 42;
positions[51] = 42;
positions[52] = 47;
positions[53] = 47;
positions[54] = 47;
positions[55] = 47;
positions[56] = 47;
positions[57] = 47;
positions[58] = 49;
positions[59] = 49;
positions[60] = 50;
positions[61] = 50;
positions[62] = 50;
positions[63] = 50;
positions[64] = 52;
positions[65] = 52;
positions[66] = 52;
positions[67] = 52;
positions[68] = 52;
positions[69] = 58;
positions[70] = 58;
positions[71] = 58;
positions[72] = 58;
positions[73] = 58;
positions[74] = 58;
positions[75] = 63;
positions[76] = 63;
positions[77] = 63;
positions[78] = 63;
positions[79] = 63;
positions[80] = 65;
positions[81] = 65;
positions[82] = 65;
positions[83] = 65;
        return positions;
    }
}
