/*
 * Runs a fixed stretch of 36 x86 instructions, 148 bytes in all, as straight-line Java against a
 * Processor. The stretch covers dword reads and writes through the ds and ss segments, three
 * multiply-and-shift passes through the IMULA and SHRD helpers, ADD, SHR, NEG and SUB steps, and a
 * closing zero test that drives a JZ helper. Register and flag results stay in locals and reach
 * cpu only at a commit point. That point is either after the jump helper returns or inside the
 * catch block of whichever access raised ProcessorException. ds, ss, ecx and esp are read once at
 * entry, because no step assigns cpu registers before a commit. getMicrocodes and getPositions
 * return two parallel 197-entry arrays, and each position value is the byte offset that ends the
 * instruction an entry belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields of its own, and every working value is a local of execute, so this
 * class carries nothing from one run into the next. The four public methods only report fixed
 * facts about the block or run it. getX86Length, getX86Count and the last entry of getPositions
 * must agree with the 148 and 36 used inside execute.
 */
public class FAST_PM__85605335 extends ProtectedModeTemplateBlock {
    // On a fault, each handler commits the register and flag state reached so far,
    // advances eip past the completed instructions and hands the fault to the processor.
    public int execute(Processor cpu) {
        // This value is returned on every exit, including each of the twenty-one fault paths, and
        // equals getX86Count. The caller therefore gets 36 whether the block ran to the end or
        // stopped at its very first memory read.
        int instructionCount = 36;
        Segment ds;
        // ds is read from cpu once and reused for every DS access below. No step in the block
        // assigns a segment register, so this copy stays current for the whole run. segment is the
        // first of twenty Segment locals, one for each memory access, and each is built by a
        // LOAD_SEG helper from ds or ss.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // ecx is captured at entry and used for the first three addresses, with displacements
        // 2096832, 2095232 and 2094432. The block later gives ecx a new value, but only in locals,
        // so both cpu.ecx and this copy keep the entry value until a commit writes ecx.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = cpu.ecx), 2096832);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // This is the first memory access, a dword read through DS at the address that the ECX
            // and ID helpers build from ecx and 2096832. It can raise ProcessorException, so it
            // sits in its own try. Nothing on cpu has been changed yet when it runs.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ecx), 2096832);
            // No instruction has finished before this read, so eip moves by 0 and no register or
            // flag is written. The fault is reported at the first byte of the block.
            cpu.eip += 0;
            // handleProtectedModeException is called only after eip, and on later paths the
            // registers and flags, have been set. It therefore always sees the processor as it
            // stood at the start of the faulting instruction.
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // loaded1 is the first value read and plays the part of eax until the next load replaces
        // it. It is also what the following step writes to the stack.
        int loaded1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment ss;
        // ss and esp, like ds and ecx, are read once, and nothing in the block assigns esp. All
        // four stack accesses use this snapshot: two go through the IB helper with offset 4, and
        // two use esp itself.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = cpu.esp), 4);
        // The value passes through the EAX store-then-load helper pair before the write, so what
        // reaches memory is the eax value. cpu.eax itself is not assigned here and keeps its entry
        // value until a commit.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1));
        try {
            // This stack write of loaded1 is the second instruction. If it faults, the first
            // instruction, bytes 0 to 5, has finished, and its eax result must be committed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException e) {
            // The handler rebuilds the eax value from loaded1 instead of reading a local. On the
            // straight-line path that value exists only inside the store's argument expression.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 6 is the end offset of the first instruction, and getPositions entries 0 to 6 all
            // hold 6. Each handler's eip step equals the position value of the last completed
            // instruction. This way the fault is reported at the start of the instruction that
            // failed.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // The third access is another DS dword read at an ecx-based address, this time with
        // displacement 2095232. It uses the ecx captured at entry, not any value the block
        // computes.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 2095232);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            // Two instructions are done on this path: the load into eax and the stack write. Only
            // eax needs committing, because the stack write has already reached memory. eip moves
            // to 10, the second distinct position value.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 2095232);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // loaded2 replaces loaded1 as the eax value. From this point on, no path reads loaded1
        // again.
        int loaded2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This store goes to a fixed address. The ID helper receives 2065096 on top of a reset
        // address with no register term, so the target does not depend on any register.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065096);
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded2));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_ID_addr0_immediate2, reg0_nef_LOAD0_EAX_eax1);
        } catch (ProcessorException e) {
            // eax is loaded2 at this point. eip moves 16, past the three instructions that end at
            // offsets 6, 10 and 16.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065096);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This read follows the same pattern as the first and third accesses, with displacement
        // 2094432. It is the last place the entry value of ecx feeds an address.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 2094432);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 2094432);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 21, the fourth position value. eax still holds loaded2, because the load
            // that would replace it is the one that failed.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This is the second fixed-address store, at 2065092, four below the earlier target
        // 2065096. It writes loaded3 through the same EAX helper pair.
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065092);
        int reg0_nef_LOAD0_EAX_eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment5,
                    addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_EAX_eax2);
        } catch (ProcessorException e) {
            // eip moves 27, covering the five instructions finished before this store. eax is
            // committed as loaded3, the value that failed to be written.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065092);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // From here the stack is written at esp itself, without the offset 4 used by the first
        // stack write.
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int eax_nef_STORE0_EAX_reg0;
        // The value stored is built from cpu.esi alone: an address chain with immediate 0 and the
        // 4ESI helper, read back as a register value by LOAD0_ADDR. It is kept in
        // eax_nef_STORE0_EAX_reg0 because later steps use it both as eax and as the base of the
        // next address. esi is read straight from cpu and is never assigned by the block.
        int reg0_nef_LOAD0_EAX_eax3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), cpu.esi))));
        try {
            // The instruction that produces the esi-based value has no memory access and so no
            // handler of its own. A fault in this write commits that value and moves eip 39, its
            // end offset (getPositions entries 40 to 46).
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment6,
                    addr0_nef_ADDR_ESP_addr0_esp, reg0_nef_LOAD0_EAX_eax3);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // eax is committed as the esi-based value, since the instruction that produced it
            // completed before the stack write failed. No flag has been produced yet, so none is
            // set.
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address combines the esi-derived eax value with 2186304 through the EAX and ID
        // helpers. The result, loaded4, later ends up in ebx and is one factor of the first IMULA
        // step.
        int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 2186304);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_ID_addr0_immediate5);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 2186304);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip moves 42, covering eight completed instructions. eax is still the esi-based
            // value, and no flag-producing step has run.
            cpu.eip += 42;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This reads the [esp + 4] slot that the first stack write targeted, using the same ss,
        // the same esp snapshot and the same offset 4. loaded5 comes from memory rather than from
        // loaded1, so any write to that location in between is reflected.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            // On this path ebx gets loaded4, the value of the previous load. eax still holds the
            // esi-based value, and eip moves 48.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // loaded5 is the eax operand of the first IMULA step. loaded4, as ebx, is its other
        // operand.
        int loaded5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // This reads [esp], the slot the esi-based value was written to. Its result, loaded6,
        // becomes eax after the multiply-and-shift steps.
        int addr0_nef_ADDR_ESP_addr0_esp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment9,
                    addr0_nef_ADDR_ESP_addr0_esp1);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg01;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // Three register-only steps finished before this read. First the IMULA helpers run
            // over ebx = loaded4 and eax = loaded5, with the edx input taken from cpu.edx. Then
            // the SHRD helper runs with count 16, using the new edx as its second operand, and
            // finally the result is copied into ecx. The straight-line path has not evaluated any
            // of these yet, so the handler builds them here. This matches the straight-line result
            // only while those helpers depend on their arguments alone.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int ecx_nef_STORE0_ECX_reg0;
            // ecx gets the same SHRD result that eax holds. The chain is evaluated a second time
            // with the locals bound above, so the eax and ecx expressions must be kept in step if
            // either is changed.
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4);
            // No earlier step in the block produces flags. The SHR_O32 carry and overflow helpers
            // therefore take the IMULA helpers' carry and overflow as their prior value, together
            // with the SHRD operands.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // cpu.getParityFlag() supplies the prior parity because the block has not committed
            // any flag yet. The zero and sign helpers below take cpu's getters for the same
            // reason.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // Flags are set before the registers and eip, and all of them before the exception is
            // handed on. The auxiliary-carry flag is not written on this path, because none of the
            // completed steps computes one.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // edx is committed from the IMULA helper, which received cpu.edx as its first
            // argument. This is the only edx value produced so far.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // eip moves 60. The multiply (ending at 54), the SHRD (ending at 58) and the ecx copy
            // (ending at 60) are all complete. getPositions entries 66 to 76 cover those three
            // steps.
            cpu.eip += 60;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // loaded6 becomes eax. From here the first SHRD result survives only as the ecx value.
        int loaded6 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This is a fixed DS read at 2094376, and its result, loaded7, is the value loaded into
        // ebp.
        int addr0_nef_ADDR_ID_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094376);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment10,
                    addr0_nef_ADDR_ID_addr0_immediate6);
        } catch (ProcessorException e) {
            // eax is loaded6 here. ebp is not committed, because the load into it is the one that
            // failed. eip moves 63.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded6);
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int ecx_nef_STORE0_ECX_reg0;
            // This is the same evaluation as in the previous handler: ecx's SHRD value is built
            // from loaded4, loaded5 and cpu.edx, because the straight-line path still holds it in
            // no local.
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094376);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded7 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        Segment segment11 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address combines loaded6, as eax, with 2093088. The dword goes to a reg1 helper
        // because the code uses it as the second operand of the ADD with ebp, which belongs to the
        // same instruction.
        int addr0_nef_ADDR_ID_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded6)), 2093088);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment11,
                    addr0_nef_ADDR_ID_addr0_immediate7);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded6);
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int ecx_nef_STORE0_ECX_reg0;
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4);
            // ebp is committed as loaded7, the result of the completed fixed read at 2094376. The
            // ADD that would combine it with this read's value has not happened.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded6)), 2093088);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip moves 69, past the ebp load. The read of the ADD's memory operand is what
            // failed, so the ADD and its flags are left out.
            cpu.eip += 69;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded8 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment segment12 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This fixed read at 1938820 produces loaded9, which becomes eax and the base of the next
        // indexed address.
        int addr0_nef_ADDR_ID_addr0_immediate8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1938820);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment12,
                    addr0_nef_ADDR_ID_addr0_immediate8);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded6);
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int ecx_nef_STORE0_ECX_reg0;
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4);
            // The ADD has completed, so ebp is committed as loaded7 combined with loaded8 through
            // the ADD helper. All six arithmetic flags come from the ADD helpers applied to those
            // same two values.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8));
            // The carry helper receives loaded8 and the original ebp operand, routed through
            // reg2_nef_ADD_reg0. The auxiliary and overflow helpers additionally take the sum, so
            // each flag is computed from both inputs.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8), loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8), loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1938820);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip moves 75, the end of the ADD instruction, which getPositions entries 88 to 97
            // share. The fixed read at 1938820 that failed is the next instruction.
            cpu.eip += 75;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded9 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        Segment segment13 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebp_nef_STORE0_EBP_reg0;
        // This indexed address takes eax (loaded9) as base and the 4EBP helper over the new ebp.
        // That ebp is the ADD result passed through the SHR helper with count 19. It is kept in
        // ebp_nef_STORE0_EBP_reg0, which is the committed ebp on every later path.
        int addr0_nef_ADDR_4EBP_addr0_ebp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded9)),
                ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment13,
                    addr0_nef_ADDR_4EBP_addr0_ebp);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded9);
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int ecx_nef_STORE0_ECX_reg0;
            int ecxValue = ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            // ebx is committed as the ecx value, the first SHRD result. The copy from ecx into ebx
            // finished, ending at 85, before this load.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
            // Each SHR flag helper takes the ADD helper's matching flag as its prior value, not
            // cpu's getter. The ADD flags exist only in locals until a commit, so reading cpu here
            // would pick up stale values.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // The auxiliary carry still comes from the ADD helper. The shift on ebp computes no
            // auxiliary flag, so the last one produced is the ADD's.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8), loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8), loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded9)), ebp_nef_STORE0_EBP_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip moves 85. The ADD (ending at 75), the load of loaded9 (80), the shift on ebp
            // (83) and the copy into ebx (85) are all complete.
            cpu.eip += 85;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded10 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        Segment segment14 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This fixed read at 2094400 produces loaded11, which is later combined with the second
        // SHRD result through the ADD helper.
        int addr0_nef_ADDR_ID_addr0_immediate9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094400);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr09 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment14,
                    addr0_nef_ADDR_ID_addr0_immediate9);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx;
            int eax_nef_STORE0_EAX_reg01;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int ecx_nef_STORE0_ECX_reg0;
            int reg0_nef_LOAD0_EBX_ebx1;
            int eax_nef_STORE0_EAX_reg02;
            int edx_nef_IMULA_O32_edx_reg0_eax1;
            // This is the second multiply-and-shift: IMULA over ebx, the first SHRD result taken
            // through the ecx copy, and eax = loaded10. Its edx input is the first IMULA's edx
            // result rather than cpu.edx. The innermost chain rebuilds the first SHRD result from
            // loaded4 and loaded5, because no local holds that value on this path.
            int eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                    eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg01)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))))),
                    eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded10))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                    reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // ebx equals the ecx value, which is the first SHRD result copied in before the second
            // multiply.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity, zero and sign each nest two SHR_O32 helpers. The inner one takes the ADD
            // flag and the ebp shift, and the outer one takes that result and the second SHRD.
            // Each flag's prior value is therefore the one left by the previous flag-producing
            // step.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // The auxiliary carry is again the ADD's, since neither shift step after it supplies
            // one.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8), loaded8,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loaded7)),
                    loaded8))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094400);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // edx is the second IMULA edx result, which replaced the first one as the multiply's
            // input and output.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // eip moves 94. The second multiply ends at 90 and the second SHRD at 94.
            cpu.eip += 94;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded11 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr09;
        Segment segment15 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The value stored at the fixed address 2065120 is the ADD helper's result over the second
        // SHRD result and ebx = loaded11.
        int addr0_nef_ADDR_ID_addr0_immediate10 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065120);
        // These locals are assigned inside the single expression below. They are then read by
        // every later handler and by the final commit, and hold the operands and results of the
        // first two multiply-and-shift passes and of the ecx copy.
        int reg0_nef_LOAD0_EBX_ebx;
        int eax_nef_STORE0_EAX_reg01;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int ecx_nef_STORE0_ECX_reg0;
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg02;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        // This is the first point where the straight-line path evaluates both multiply-and-shift
        // chains. Assignments inside the nesting capture the ebx, eax and edx inputs of each pass
        // so later code can reuse them. The outermost ADD with loaded11 gives the eax value
        // written to memory.
        int reg0_nef_LOAD0_EAX_eax4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded4)),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded5))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(cpu.edx,
                reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg01)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))))),
                eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded10))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax,
                reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg02)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment15,
                    addr0_nef_ADDR_ID_addr0_immediate10, reg0_nef_LOAD0_EAX_eax4);
        } catch (ProcessorException e) {
            // eax is committed as the ADD result. The register step completed even though the
            // store of that value did not.
            int eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            // ebx holds loaded11 at this point, as the ADD's second operand. The later copy of ecx
            // into ebx has not run yet.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11);
            // All six flags come from the ADD helpers over the second SHRD result and loaded11.
            // The ADD is the latest flag-producing step, so the shift flags before it are not
            // carried into this commit.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065120);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // eip moves 102. The load of loaded11 ends at 100 and the ADD at 102, and the store to
            // 2065120 is the instruction that faulted.
            cpu.eip += 102;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        Segment segment16 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This indexed read has no register base: it is 1882756 plus the 4EBP helper over the
        // shifted ebp. loaded12 becomes eax for the third multiply.
        int addr0_nef_ADDR_4EBP_addr0_ebp1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1882756), ebp_nef_STORE0_EBP_reg0);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr010;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr010 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment16,
                    addr0_nef_ADDR_4EBP_addr0_ebp1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            // ebx is the ecx value again, because a second copy from ecx into ebx ends at 109,
            // before this read.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1882756), ebp_nef_STORE0_EBP_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            // eip moves 109. The store to 2065120 (ending at 107) and the ecx-to-ebx copy (ending
            // at 109) are both done.
            cpu.eip += 109;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded12 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr010;
        Segment segment17 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This fixed read at 2094404 produces loaded13, which becomes ebx and then passes through
        // the NEG and SUB helpers.
        int addr0_nef_ADDR_ID_addr0_immediate11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094404);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr011;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr011 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment17,
                    addr0_nef_ADDR_ID_addr0_immediate11);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx2;
            int eax_nef_STORE0_EAX_reg03;
            int edx_nef_IMULA_O32_edx_reg0_eax2;
            int eax_nef_STORE0_EAX_reg04;
            // This is the third multiply-and-shift: IMULA over ebx, the ecx value, and eax =
            // loaded12, with the edx input taken from the second IMULA's edx result. This handler
            // must build it itself, because the straight-line path evaluates it only inside the
            // store to 2065116.
            int eaxValue = eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                    eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded12))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                    reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity, zero and sign here take the ADD flags as prior values and the third SHRD
            // result. Carry and overflow chain from the third IMULA helpers.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // The auxiliary carry is the ADD's, because the shift steps after it supply none.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1,
                    eax_nef_STORE0_EAX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded11)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2,
                    eax_nef_STORE0_EAX_reg03))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094404);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eaxValue;
            // eip moves 122. The third IMULA ends at 118 and its SHRD at 122.
            cpu.eip += 122;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded13 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr011;
        Segment segment18 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This fixed read at 2093052 produces loaded14, which goes to ecx and is the value the
        // final zero test is computed from.
        int addr0_nef_ADDR_ID_addr0_immediate12 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2093052);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr012;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr012 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment18,
                    addr0_nef_ADDR_ID_addr0_immediate12);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx2;
            int eax_nef_STORE0_EAX_reg03;
            int edx_nef_IMULA_O32_edx_reg0_eax2;
            int eax_nef_STORE0_EAX_reg04;
            int eaxValue = eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                    eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded12))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                    reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg03)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            int reg0_nef_LOAD0_EBX_ebx3;
            int reg1_nef_LOAD1_EAX_eax;
            int reg0_nef_SUB_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0;
            // ebx is loaded13 passed through the NEG helper and then through SUB, with the third
            // SHRD result (eax) as the second operand. The intermediate SUB locals are kept
            // because the flag helpers below need them.
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded13))))),
                    reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg04)));
            // No NEG flag helper is called, so all six flags come from the SUB helpers. The carry
            // helper receives the SUB's first operand through reg2_nef_SUB_reg0, along with the
            // eax operand.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx3),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx3));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx3));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2093052);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebxValue;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eaxValue;
            // eip moves 132. NEG ends at 130 and SUB at 132.
            cpu.eip += 132;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int loaded14 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr012;
        Segment segment19 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This is a store of ebx, the SUB result, to the fixed address 2065116.
        int addr0_nef_ADDR_ID_addr0_immediate13 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065116);
        // These locals are declared at method level because the final commit and the jump handler
        // read them. They are assigned inside the expression below, which is the straight-line
        // path's only evaluation of the third multiply-and-shift and of NEG and SUB.
        int reg0_nef_LOAD0_EBX_ebx2;
        int reg0_nef_LOAD0_EBX_ebx3;
        int eax_nef_STORE0_EAX_reg03;
        int edx_nef_IMULA_O32_edx_reg0_eax2;
        int eax_nef_STORE0_EAX_reg04;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int ebx_nef_STORE0_EBX_reg0;
        // reg0_nef_LOAD0_EBX_ebx4 is the ebx value that gets written. ebx_nef_STORE0_EBX_reg0
        // keeps the same SUB result for the commits.
        int reg0_nef_LOAD0_EBX_ebx4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loaded13))))),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded12))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax2 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_IMULA_O32_edx_reg0_eax1,
                reg0_nef_LOAD0_EBX_ebx3, eax_nef_STORE0_EAX_reg03)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment19,
                    addr0_nef_ADDR_ID_addr0_immediate13, reg0_nef_LOAD0_EBX_ebx4);
        } catch (ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg01;
            // ecx is committed as loaded14, because the read at 2093052 finished before the store
            // failed.
            int ecxValue = ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded14);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2),
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2));
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065116);
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            cpu.ecx = ecxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg04;
            // eip moves 138, the end of the ecx load. The store that faulted would have ended at
            // 144.
            cpu.eip += 138;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        int ecx_nef_STORE0_ECX_reg01;
        // From here ecx is loaded14. The first SHRD value it held is no longer needed, because
        // ebx, eax and edx already carry everything derived from it.
        int ecxFromLoaded14 = ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded14);
        Segment cs = cpu.cs;
        // The EIP_UPDATE helper is handed cpu.eip and 148, the full block length reported by
        // getX86Length. Its result, together with the offset 8 below, is what the JZ helper works
        // from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                148);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // The jump condition is the zero-flag helper applied to loaded14 combined with itself
        // through the AND helper. The same AND result feeds the parity and sign helpers, so the
        // zero test and the committed flags come from one value.
        boolean jumpCondition = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg01)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            // The jump helper takes cs and may raise ProcessorException. On that path eip moves
            // only 146, the start of the jump, because the zero test before it has completed.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpCondition);
        } catch (ProcessorException e) {
            // The zero test ending at 146 is complete, so its flags are committed. Carry and
            // overflow come from BITWISE helpers that take no arguments, and parity, zero and sign
            // come from the AND result. The auxiliary carry stays the SUB's, as the test supplies
            // none.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
            // ecx is loaded14 on this path as well, the same value the straight-line commit
            // writes.
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg04;
            cpu.eip += 146;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }
        // On the success path, flags are computed after the jump helper returns and are then
        // committed with every register the block changed. cpu.esi and cpu.esp are never assigned,
        // because no step changes them.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBX_ebx2));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip takes the jump helper's result directly, in place of the += steps used on fault
        // paths. The register writes that follow happen only when no access or jump raised an
        // exception.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax2;
        cpu.ecx = ecxFromLoaded14;
        cpu.eax = eax_nef_STORE0_EAX_reg04;
        return instructionCount;
    }

    /**
     * Returns the byte length of the x86 code the block covers. It equals the eip advance handed
     * to the EIP_UPDATE helper and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 148;
    }

    /**
     * Returns the number of x86 instructions covered. It matches instructionCount in execute and
     * the number of distinct values in getPositions: 6, 10, 16 and so on up to 146 and 148,
     * thirty-six in all.
     */
    public int getX86Count()
    {
        return 36;
    }

    /**
     * Returns a new 197-entry array on each call, so a caller that changes it does not affect
     * later calls. Entry i belongs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        // The length 197 must match the array built in getPositions, because the two are paired
        // index for index.
        int[] code = new int[197];

        // Entries 0 to 6 belong to the instruction ending at byte 6, according to getPositions.
        // Each later run of entries lines up with its instruction in the same way.
        code[0] = 14;
        code[1] = 308;
        code[2] = 229;
        code[3] = -320;
        code[4] = 169;
        code[5] = 155;
        code[6] = 0;
        code[7] = 152;
        code[8] = 5;
        code[9] = 311;
        code[10] = 3;
        code[11] = 4;
        code[12] = 161;
        code[13] = 0;
        code[14] = 14;
        code[15] = 308;
        code[16] = 229;
        code[17] = -1920;
        code[18] = 169;
        code[19] = 155;
        code[20] = 0;
        code[21] = 152;
        code[22] = 14;
        code[23] = 229;
        code[24] = -32056;
        code[25] = 161;
        code[26] = 0;
        code[27] = 14;
        code[28] = 308;
        code[29] = 229;
        code[30] = -2720;
        code[31] = 169;
        code[32] = 155;
        code[33] = 0;
        code[34] = 152;
        code[35] = 14;
        code[36] = 229;
        code[37] = -32060;
        code[38] = 161;
        code[39] = 0;
        code[40] = 14;
        code[41] = 229;
        code[42] = 0;
        code[43] = 333;
        code[44] = 79;
        code[45] = 155;
        code[46] = 0;
        code[47] = 152;
        code[48] = 5;
        code[49] = 311;
        code[50] = 161;
        code[51] = 0;
        code[52] = 14;
        code[53] = 307;
        code[54] = 229;
        code[55] = 23616;
        code[56] = 169;
        code[57] = 200;
        code[58] = 0;
        code[59] = 5;
        code[60] = 311;
        code[61] = 3;
        code[62] = 4;
        code[63] = 169;
        code[64] = 155;
        code[65] = 0;
        code[66] = 199;
        code[67] = 355;
        code[68] = 152;
        code[69] = 217;
        code[70] = 300;
        code[71] = 16;
        code[72] = 374;
        code[73] = 155;
        code[74] = 210;
        code[75] = 152;
        code[76] = 205;
        code[77] = 5;
        code[78] = 311;
        code[79] = 169;
        code[80] = 155;
        code[81] = 0;
        code[82] = 14;
        code[83] = 229;
        code[84] = -2776;
        code[85] = 169;
        code[86] = 257;
        code[87] = 0;
        code[88] = 241;
        code[89] = 14;
        code[90] = 307;
        code[91] = 229;
        code[92] = -4064;
        code[93] = 215;
        code[94] = 20;
        code[95] = 257;
        code[96] = 202;
        code[97] = 0;
        code[98] = 14;
        code[99] = 229;
        code[100] = -27260;
        code[101] = 169;
        code[102] = 155;
        code[103] = 0;
        code[104] = 241;
        code[105] = 26;
        code[106] = 19;
        code[107] = 96;
        code[108] = 257;
        code[109] = 210;
        code[110] = 203;
        code[111] = 200;
        code[112] = 14;
        code[113] = 307;
        code[114] = 332;
        code[115] = 169;
        code[116] = 155;
        code[117] = 0;
        code[118] = 199;
        code[119] = 355;
        code[120] = 152;
        code[121] = 217;
        code[122] = 300;
        code[123] = 16;
        code[124] = 374;
        code[125] = 155;
        code[126] = 210;
        code[127] = 14;
        code[128] = 229;
        code[129] = -2752;
        code[130] = 169;
        code[131] = 200;
        code[132] = 0;
        code[133] = 152;
        code[134] = 222;
        code[135] = 20;
        code[136] = 155;
        code[137] = 202;
        code[138] = 152;
        code[139] = 14;
        code[140] = 229;
        code[141] = -32032;
        code[142] = 161;
        code[143] = 0;
        code[144] = 203;
        code[145] = 200;
        code[146] = 14;
        code[147] = 229;
        code[148] = -17788;
        code[149] = 332;
        code[150] = 169;
        code[151] = 155;
        code[152] = 0;
        code[153] = 199;
        code[154] = 355;
        code[155] = 152;
        code[156] = 217;
        code[157] = 300;
        code[158] = 16;
        code[159] = 374;
        code[160] = 155;
        code[161] = 210;
        code[162] = 14;
        code[163] = 229;
        code[164] = -2748;
        code[165] = 169;
        code[166] = 200;
        code[167] = 0;
        code[168] = 199;
        code[169] = 182;
        code[170] = 200;
        code[171] = 657;
        code[172] = 199;
        code[173] = 192;
        code[174] = 16;
        code[175] = 200;
        code[176] = 167;
        code[177] = 14;
        code[178] = 229;
        code[179] = -4100;
        code[180] = 169;
        code[181] = 205;
        code[182] = 0;
        code[183] = 199;
        code[184] = 14;
        code[185] = 229;
        code[186] = -32036;
        code[187] = 161;
        code[188] = 0;
        code[189] = 203;
        code[190] = 219;
        code[191] = 57;
        code[192] = 191;
        code[193] = 2;
        code[194] = 8;
        code[195] = 8;
        code[196] = 45;

        return code;
    }

    /**
     * Returns a new 197-entry array that gives, for each microcode entry, the byte offset at which
     * its x86 instruction ends. The values never decrease and run from 6 to 148.
     */
    public int[] getPositions()
    {
        int[] positions = new int[197];

        // Seven entries map to offset 6, the end of the first instruction. That offset is also the
        // eip step in the handler for the first stack write.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 27;
        positions[28] = 27;
        positions[29] = 27;
        positions[30] = 27;
        positions[31] = 27;
        positions[32] = 27;
        positions[33] = 27;
        // Offset 32 is never an eip step in execute. The instruction that starts there, which
        // produces the esi-based value, has no memory access and so no handler. The same holds for
        // 52, 80, 100, 107 and 144.
        positions[34] = 32;
        positions[35] = 32;
        positions[36] = 32;
        positions[37] = 32;
        positions[38] = 32;
        positions[39] = 32;
        // Offset 39 ends the esi-based instruction. Its seven entries run from index 40 to 46, and
        // a fault in the stack write that follows advances eip by this amount.
        positions[40] = 39;
        positions[41] = 39;
        positions[42] = 39;
        positions[43] = 39;
        positions[44] = 39;
        positions[45] = 39;
        positions[46] = 39;
        positions[47] = 42;
        positions[48] = 42;
        positions[49] = 42;
        positions[50] = 42;
        positions[51] = 42;
        positions[52] = 48;
        positions[53] = 48;
        positions[54] = 48;
        positions[55] = 48;
        positions[56] = 48;
        positions[57] = 48;
        positions[58] = 48;
        positions[59] = 52;
        positions[60] = 52;
        positions[61] = 52;
        positions[62] = 52;
        positions[63] = 52;
        positions[64] = 52;
        positions[65] = 52;
        // Offsets 54, 58 and 60 close the three register-only steps that the handler with eip step
        // 60 commits: the IMULA step, the SHRD and the copy into ecx.
        positions[66] = 54;
        positions[67] = 54;
        positions[68] = 58;
        positions[69] = 58;
        positions[70] = 58;
        positions[71] = 58;
        positions[72] = 58;
        positions[73] = 58;
        positions[74] = 58;
        positions[75] = 60;
        positions[76] = 60;
        positions[77] = 63;
        positions[78] = 63;
        positions[79] = 63;
        positions[80] = 63;
        positions[81] = 63;
        positions[82] = 69;
        positions[83] = 69;
        positions[84] = 69;
        positions[85] = 69;
        positions[86] = 69;
        positions[87] = 69;
        // Ten entries share offset 75, the instruction whose memory read feeds the ADD into ebp.
        // This makes it the longest run of entries for a single instruction in the table.
        positions[88] = 75;
        positions[89] = 75;
        positions[90] = 75;
        positions[91] = 75;
        positions[92] = 75;
        positions[93] = 75;
        positions[94] = 75;
        positions[95] = 75;
        positions[96] = 75;
        positions[97] = 75;
        positions[98] = 80;
        positions[99] = 80;
        positions[100] = 80;
        positions[101] = 80;
        positions[102] = 80;
        positions[103] = 80;
        positions[104] = 83;
        positions[105] = 83;
        positions[106] = 83;
        positions[107] = 83;
        positions[108] = 83;
        positions[109] = 83;
        // Offset 85 ends the first ecx-to-ebx copy. It is also the eip step when the indexed read
        // through the shifted ebp faults.
        positions[110] = 85;
        positions[111] = 85;
        positions[112] = 88;
        positions[113] = 88;
        positions[114] = 88;
        positions[115] = 88;
        positions[116] = 88;
        positions[117] = 88;
        positions[118] = 90;
        positions[119] = 90;
        // Offset 94 ends the second SHRD. It is the eip step when the fixed read at 2094400 fails.
        positions[120] = 94;
        positions[121] = 94;
        positions[122] = 94;
        positions[123] = 94;
        positions[124] = 94;
        positions[125] = 94;
        positions[126] = 94;
        positions[127] = 100;
        positions[128] = 100;
        positions[129] = 100;
        positions[130] = 100;
        positions[131] = 100;
        positions[132] = 100;
        positions[133] = 102;
        positions[134] = 102;
        positions[135] = 102;
        positions[136] = 102;
        positions[137] = 102;
        positions[138] = 107;
        positions[139] = 107;
        positions[140] = 107;
        positions[141] = 107;
        positions[142] = 107;
        positions[143] = 107;
        positions[144] = 109;
        positions[145] = 109;
        positions[146] = 116;
        positions[147] = 116;
        positions[148] = 116;
        positions[149] = 116;
        positions[150] = 116;
        positions[151] = 116;
        positions[152] = 116;
        positions[153] = 118;
        positions[154] = 118;
        // Offset 122 ends the third SHRD, and it is the last multiply-and-shift boundary before
        // the NEG and SUB steps.
        positions[155] = 122;
        positions[156] = 122;
        positions[157] = 122;
        positions[158] = 122;
        positions[159] = 122;
        positions[160] = 122;
        positions[161] = 122;
        positions[162] = 128;
        positions[163] = 128;
        positions[164] = 128;
        positions[165] = 128;
        positions[166] = 128;
        positions[167] = 128;
        positions[168] = 130;
        positions[169] = 130;
        positions[170] = 130;
        positions[171] = 130;
        positions[172] = 132;
        positions[173] = 132;
        positions[174] = 132;
        positions[175] = 132;
        positions[176] = 132;
        positions[177] = 138;
        positions[178] = 138;
        positions[179] = 138;
        positions[180] = 138;
        positions[181] = 138;
        positions[182] = 138;
        positions[183] = 144;
        positions[184] = 144;
        positions[185] = 144;
        positions[186] = 144;
        positions[187] = 144;
        positions[188] = 144;
        // Offset 146 ends the zero test. A fault raised by the jump helper moves eip exactly this
        // far.
        positions[189] = 146;
        positions[190] = 146;
        positions[191] = 146;
        positions[192] = 146;
        // The last four entries share 148, the full block length, and close the conditional jump.
        positions[193] = 148;
        positions[194] = 148;
        positions[195] = 148;
        positions[196] = 148;

        return positions;
    }
}
