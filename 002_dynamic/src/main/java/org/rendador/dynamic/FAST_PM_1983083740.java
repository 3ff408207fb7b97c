/*
 * Emulates one fixed run of guest x86 code in protected mode as a single straight-line method:
 * four stack pushes, a series of ds-relative dword loads and stores mixed with register moves and
 * arithmetic, and a final call that pushes a return address and replaces eip. execute keeps every
 * register and flag result in Java locals and writes them to the Processor only at the end; guest
 * memory stores, however, take effect as each one runs. Each memory access has its own try block,
 * whose handler commits the state reached so far, moves eip forward and passes the exception on.
 * The accessor methods describe the same run: 90 is both the reported length and the offset used
 * for the return address, and 28 is both the reported count and the value execute returns.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so an instance holds no state between calls and can run again and
 * again. All guest state it reads or changes lives in the Processor passed to execute or in guest
 * memory reached through its segments. The metadata methods return fixed numbers that must stay
 * consistent with execute: changing the instruction run means updating the eip offsets in every
 * handler, the 90 used for the return address, the count 28 and both 120-entry arrays together.
 */
public class FAST_PM_1983083740 extends ProtectedModeTemplateBlock {

        // Runs the compiled instructions; on a fault the registers and flags reached so far are
        // committed, eip is advanced to the faulting instruction and the exception is handed on.
        public int execute(Processor cpu) {
                // iret is never reassigned, so every return, on success and on each fault path,
                // yields 28. This is the same number getX86Count reports and the number of
                // distinct offsets in getPositions. Callers therefore cannot tell from the return
                // value whether the run finished or stopped on a fault; a fault shows only in the
                // Processor state and the handler's effects.
                int iret = 28;
                // The stack segment is read once and used for all four pushes, the stack-pointer
                // arithmetic and the final call. This holds because nothing in the method assigns
                // cpu.ss, so reading it again would give the same reference.
                Segment ss = cpu.ss;
                // The first value to push comes from cpu.ecx at entry. ecx is read here, before
                // the later move from edx replaces it in the locals, so the original ecx is what
                // lands on the stack.
                int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
                // This is a snapshot of the stack pointer at entry. cpu.esp itself is left alone
                // on the main path until the very end; each later stack pointer is derived from
                // this one through the push helper and kept only in locals.
                int esp = cpu.esp;
                try {
                        // The first push write gets the entry stack pointer, not a decremented
                        // one. The following pushes likewise get the pointer returned by the push
                        // helper for the previous push, so each write helper receives the pointer
                        // as it stood before its own push.
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp);
                } catch (ProcessorException e) {
                        // A fault in the first push means no instruction has finished, so eip
                        // gains nothing and no register or flag is committed. cpu.esp still holds
                        // its entry value because nothing on the main path has written it yet.
                        cpu.eip += 0;
                        // The exception goes to the Processor only after eip and any completed
                        // register results have been written. This lets the handler see the state
                        // as of the faulting instruction. Every catch block in execute follows the
                        // same order: commit registers and flags, adjust eip, hand on the
                        // exception, return.
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // The second value pushed is the entry esi. It is read here, before the later load
                // from memory replaces esi in the locals.
                int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
                // This is the stack pointer after the first push, derived by the push helper from
                // the entry value. It is the pointer the second write uses, and it is what the
                // catch below commits as esp, because the first push finished.
                int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp);
                } catch (ProcessorException e) {
                        // Worked example: if the second push faults, the first push has finished.
                        // esp becomes the pointer after one push, and eip advances by 1, the
                        // offset that getPositions gives for the first two microcode entries.
                        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
                        cpu.eip++;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // The third push takes the entry edi. Its stack pointer,
                // esp_nef_PUSH_O32_A32_ss_esp1, is the result of applying the push helper twice to
                // the entry esp.
                int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
                int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp1);
                } catch (ProcessorException e) {
                        // A fault in the third push commits the pointer after two pushes and moves
                        // eip 2 bytes on. That matches positions entries 2 and 3, which belong to
                        // the second push.
                        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
                        cpu.eip += 2;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // The fourth push takes the entry ebp. esp_nef_PUSH_O32_A32_ss_esp2 is the pointer
                // after three pushes; applying the push helper once more to it gives the pointer
                // after all four. Many later expressions rebuild that value rather than storing
                // it.
                int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
                int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp2);
                } catch (ProcessorException e) {
                        // A fault in the fourth push leaves three pushes done: esp is committed as
                        // the pointer after three, and eip moves 3 bytes on. That equals the
                        // position value of microcode entries 4 and 5.
                        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
                        cpu.eip += 3;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // The data segment is read once here. Every later load and store passes it through
                // the segment helper again to get the segment it uses. cpu.ds is never assigned in
                // this method, so the captured reference stays current.
                Segment ds = cpu.ds;
                Segment loadSeg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                // This eax snapshot serves both address calculations, eax plus 104 and eax plus
                // 64, and the later store of eax. No step before those uses writes eax, so both
                // addresses are built from the entry value.
                int eax = cpu.eax;
                // The first load address combines the entry eax with the displacement 104. The
                // displacement matches microcodes entry 21. The sum is computed once and used both
                // for the load and, in the catch, for nothing the handler commits.
                int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 104);
                int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
                try {
                        // The loaded dword is later assigned to esi. The variable is declared
                        // before the try and assigned inside it; this stays legal because the
                        // catch always returns, so the value is definitely set afterwards.
                        reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSeg1, addr0_nef_ADDR_IB_addr0_immediate);
                } catch (ProcessorException e) {
                        // A fault here means the register-only instructions between the pushes and
                        // this load have already finished, so their effects are rebuilt from cpu
                        // values and committed: ecx takes edx's value, edx takes ebx's value, and
                        // esp becomes the SUB helper's result on the four-push pointer and the
                        // immediate 8. No instruction before this point wrote memory through ds.
                        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // The six flags in this handler come from that same stack-pointer
                        // arithmetic. The carry flag uses reg2_nef_SUB_reg0 of the original
                        // pointer together with the immediate 8. The other flags use the SUB
                        // result itself, and the auxiliary-carry and overflow helpers take the
                        // result, the operand and reg2 together.
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 104);
                        // All six flags are set on the Processor before the general registers, and
                        // both happen before eip is adjusted and the exception is handed over. So
                        // the handler sees flags from the last finished arithmetic instruction,
                        // not the values the block started with.
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // eip moves 11 bytes on, the position value of microcode entries 16 and
                        // 17. That marks the end of the register moves that finished just before
                        // the faulting load.
                        cpu.eip += 11;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                // The store address is built from the immediate 2038240 alone, with no base
                // register. The same immediate appears in microcodes entry 28 as 6624 after a
                // different computation, which shows the table values are not the literal
                // operands.
                int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038240);
                // esi takes the value loaded from memory. That same esi value is what gets stored
                // to the fixed address, so a successful run copies the dword at eax plus 104 to
                // that address.
                int reg0_nef_LOAD0_ESI_esi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0));
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg2, addr0_nef_ADDR_ID_addr0_immediate, reg0_nef_LOAD0_ESI_esi1);
                } catch (ProcessorException e) {
                        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // Because the load finished, this handler also commits esi as the loaded
                        // value, on top of the ecx, edx, esp and flag results the earlier handler
                        // committed. Each later handler adds the registers touched by instructions
                        // finished before its own access.
                        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038240);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 14-byte advance is the position value of microcode entries 18
                        // through 24, which belong to the load that just succeeded.
                        cpu.eip += 14;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                // The second load address combines the same entry eax with the displacement 64.
                // That displacement appears in microcodes entry 34.
                int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 64);
                int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
                try {
                        reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(loadSeg3, addr0_nef_ADDR_IB_addr0_immediate1);
                } catch (ProcessorException e) {
                        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // Here esi is committed as the first loaded value, not the second. The
                        // second load is the one that faulted, so its result never existed.
                        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 64);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 20-byte advance matches positions entries 25 through 30, the store
                        // that finished before this load.
                        cpu.eip += 20;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038236);
                // The entry eax is written unchanged to the fixed address 2038236. At this point
                // no instruction has changed eax.
                int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg4, addr0_nef_ADDR_ID_addr0_immediate1, reg0_nef_LOAD0_EAX_eax);
                } catch (ProcessorException e) {
                        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // Now that the second load has finished, esi is committed as its result,
                        // reg0_hef_LOAD0_MEM_DWORD_seg0_addr01. That value replaces the first
                        // loaded value in esi from here on.
                        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038236);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 23-byte advance matches positions entries 31 through 37, the second
                        // load.
                        cpu.eip += 23;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038248);
                // ecx takes edx's value on the main path here, because the store below writes that
                // new ecx to memory. Earlier handlers rebuilt the same value on their own. This
                // local is the ecx value committed by every later handler and at the end.
                int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
                int reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg5, addr0_nef_ADDR_ID_addr0_immediate2, reg0_nef_LOAD0_ECX_ecx1);
                } catch (ProcessorException e) {
                        // cpu.ebx is read afresh here. That is sound because nothing in this
                        // method has written cpu.ebx yet, so it still matches the entry value.
                        int ebx = cpu.ebx;
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
                        // edi is committed as the result of the address helpers applied to ebx and
                        // the second loaded esi. It is an address-style calculation, not a memory
                        // access, so it cannot fault and counts as finished before the store.
                        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), esi_nef_STORE0_ESI_reg0)));
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038248);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 31-byte advance matches positions entries 44 through 49.
                        cpu.eip += 31;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038144);
                // ebx and the second loaded esi are declared here without values and assigned
                // inside the argument list below. Java evaluates arguments left to right, so ebx
                // is set before esi. Both then hold values for every later block and handler,
                // which read ebx from this local instead of cpu.ebx.
                int ebx;
                int esi_nef_STORE0_ESI_reg0;
                // The value stored at the fixed address 2038144 is the address-helper result of
                // ebx and the second loaded esi. It is the same calculation the previous handler
                // committed as edi.
                int reg0_nef_LOAD0_EDI_edi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                                ebx = cpu.ebx),
                                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)))));
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg6, addr0_nef_ADDR_ID_addr0_immediate3, reg0_nef_LOAD0_EDI_edi1);
                } catch (ProcessorException e) {
                        // From this handler on, edx is rebuilt from the local ebx rather than from
                        // cpu.ebx. Both hold the same entry value.
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), esi_nef_STORE0_ESI_reg0)));
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038144);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 37-byte advance matches positions entries 50 through 55.
                        cpu.eip += 37;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038252);
                // The entry ebx is written unchanged to the fixed address 2038252.
                int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg7, addr0_nef_ADDR_ID_addr0_immediate4, reg0_nef_LOAD0_EBX_ebx);
                } catch (ProcessorException e) {
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // In this handler edi is committed as a plain copy of ebx, not the address
                        // value stored just before. This reflects a move into edi that finished
                        // before the faulting store.
                        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038252);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        // The 45-byte advance matches positions entries 62 and 63.
                        cpu.eip += 45;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038148);
                // edi takes ebx's value and then has esi subtracted through the SUB helper, and
                // the difference is stored at the fixed address 2038148. Both edi steps are kept
                // nested rather than in locals, so the handler below rebuilds each of them.
                int reg0_nef_LOAD0_EDI_edi2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0))));
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg8, addr0_nef_ADDR_ID_addr0_immediate5, reg0_nef_LOAD0_EDI_edi2);
                } catch (ProcessorException e) {
                        // eax is first committed in this handler, as a copy of the second loaded
                        // esi. Before this point no finished instruction had written eax.
                        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        // Flags now come from the edi-minus-esi subtraction. Its operands are edi
                        // (set from ebx) and esi, so they replace the stack-pointer flags used by
                        // every earlier handler.
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0));
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))));
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038148);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg0;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        cpu.eax = eax_nef_STORE0_EAX_reg0;
                        // The 55-byte advance matches positions entries 75 and 76.
                        cpu.eip += 55;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038156);
                // edi takes ecx's value and then has esi added through the ADD helper. This is the
                // edi that is committed at the end and by the two later handlers; the stored dword
                // at 2038156 is the same value.
                int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                int reg0_nef_LOAD0_EDI_edi3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg9, addr0_nef_ADDR_ID_addr0_immediate6, reg0_nef_LOAD0_EDI_edi3);
                } catch (ProcessorException e) {
                        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        // ebx is committed as ebx XOR ebx through the XOR helper. The locals keep
                        // the original ebx for the edx value and other expressions that still need
                        // it.
                        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // esi is committed as ecx's value in this handler. That differs from the
                        // esi used as an operand in the ADD above, which is still the second
                        // loaded value.
                        int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
                        // Flags here come from the ADD of edi (set from ecx) and the loaded esi,
                        // using the ADD-specific helpers. This handler is the only one that uses
                        // ADD flags.
                        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0)))));
                        boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0)))));
                        boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                        boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0))),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                                        ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0)))));
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038156);
                        cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg01;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        cpu.eax = eax_nef_STORE0_EAX_reg0;
                        // The 69-byte advance matches positions entries 95 and 96.
                        cpu.eip += 69;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                Segment loadSeg10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                int addr0_nef_ADDR_ID_addr0_immediate7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038152);
                // esi takes ecx's value. Meanwhile the eax operand takes the old loaded esi,
                // because reg1_nef_LOAD1_EAX_eax is built from esi_nef_STORE0_ESI_reg0, not from
                // the new value. The difference, ecx minus that old esi, becomes the final esi and
                // is stored at 2038152.
                int reg0_nef_LOAD0_ESI_esi2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0)));
                int reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0)));
                // The operands and the result of this subtraction are kept in locals. That way the
                // handlers below and the final flag calculation reuse them, instead of rebuilding
                // nested calls the way the earlier handlers do.
                int reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi2, reg1_nef_LOAD1_EAX_eax);
                int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef_SUB_reg0_reg1);
                int reg0_nef_LOAD0_ESI_esi3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg01);
                try {
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(loadSeg10, addr0_nef_ADDR_ID_addr0_immediate7, reg0_nef_LOAD0_ESI_esi3);
                } catch (ProcessorException e) {
                        // From this point eax is committed as ecx's value. That replaces the
                        // loaded esi copy that served only as the subtraction operand.
                        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
                        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
                        int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                        // reg2_nef_SUB_reg0 comes from the minuend, ecx's value held in esi. The
                        // carry helper pairs it with the subtrahend, and the auxiliary-carry and
                        // overflow helpers combine it with the result.
                        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi2);
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2038152);
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg01;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
                        cpu.edx = edx_nef_STORE0_EDX_reg0;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        cpu.eax = eax_nef_STORE0_EAX_reg0;
                        // The 79-byte advance matches positions entries 108 and 109.
                        cpu.eip += 79;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // The stack pointer lowered by 8 from the four-push value is only now computed on
                // the main path. It is where the call writes its return address and the base from
                // which the call's own stack pointer is derived.
                int esp_nef_STORE0_ESP_reg0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
                // The return address comes from cpu.eip and 90, the value getX86Length reports.
                // cpu.eip still holds the block's start at this point, because the main path never
                // changes it before the end.
                int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 90);
                int eax_nef_STORE0_EAX_reg0;
                int edx_nef_STORE0_EDX_reg0;
                int ebx_nef_STORE0_EBX_reg0;
                // These results are declared outside the try so they can be used after it. Since
                // the catch always returns, the compiler treats them as definitely assigned after
                // the try.
                int esp_nef_CALL_O32_A32_ss_esp;
                int eip_nef_CALL_O32_A32_cs_eip_reg0;
                try {
                        // The return-address write comes first in the try. If it or the target
                        // calculation throws, the catch rebuilds the register results itself and
                        // does not rely on these partly assigned locals.
                        ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp_nef_STORE0_ESP_reg0, eip_nef_EIP_UPDATE_eip_x86length);
                        eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
                        edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
                        // This is the stack pointer after the call's push, derived from the
                        // lowered pointer. It becomes cpu.esp only on success; the catch commits
                        // the pointer before the call.
                        esp_nef_CALL_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp_nef_STORE0_ESP_reg0);
                        // The call target comes from the code segment, the return address and the
                        // immediate 44390. The same immediate appears as -21146 in microcodes
                        // entry 118, so the table cannot be read as literal operands.
                        eip_nef_CALL_O32_A32_cs_eip_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,
                                        eip_nef_EIP_UPDATE_eip_x86length,
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(44390));
                } catch (ProcessorException e) {
                        // When the call faults, every earlier instruction has finished. The
                        // handler therefore commits the full register set except the call's own
                        // esp and eip changes: esp is the pointer before the call, and eip moves
                        // 85 bytes on.
                        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0));
                        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
                        int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
                        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi2);
                        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
                        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                        cpu.edi = edi_nef_STORE0_EDI_reg0;
                        cpu.esi = esi_nef_STORE0_ESI_reg01;
                        cpu.esp = esp_nef_STORE0_ESP_reg0;
                        cpu.ebx = ebx_nef_STORE0_EBX_reg01;
                        cpu.edx = edx_nef_STORE0_EDX_reg01;
                        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                        cpu.eax = eax_nef_STORE0_EAX_reg01;
                        // The 85-byte advance matches positions entries 110 through 115, the store
                        // that finished just before the call.
                        cpu.eip += 85;
                        cpu.handleProtectedModeException(e);
                        return iret;
                }
                // On success the flags of the final esi subtraction are computed from the kept
                // operands and result. They are the same values the last two handlers would
                // commit.
                int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi2);
                boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EAX_eax);
                boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
                boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                // Only the six flags from the last subtraction reach the Processor. The ADD and
                // earlier SUB flags are never set on this path, because later arithmetic overwrote
                // them.
                cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                // This is the only place where eip is given an absolute value rather than an
                // increment. On success control continues at the call target, and the 90-byte
                // return address sits on the guest stack.
                cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0;
                cpu.edi = edi_nef_STORE0_EDI_reg0;
                cpu.esi = esi_nef_STORE0_ESI_reg01;
                // esp ends up as the pointer after the call's push, not the pointer the return
                // address was written through.
                cpu.esp = esp_nef_CALL_O32_A32_ss_esp;
                cpu.ebx = ebx_nef_STORE0_EBX_reg0;
                cpu.edx = edx_nef_STORE0_EDX_reg0;
                cpu.ecx = ecx_nef_STORE0_ECX_reg0;
                cpu.eax = eax_nef_STORE0_EAX_reg0;
                // This is the same 28 returned on every fault path.
                return iret;
        }

        /**
         * The length must equal the offset passed to the return-address helper in execute and the
         * last value in getPositions. All three are 90.
         */
        public int getX86Length() {
                 return 90;
        }

        /**
         * The count equals the number of distinct values in getPositions: 1, 2, 3, 4, 7 and so on
         * up to 90, giving 28. It also equals the iret value execute returns.
         */
        public int getX86Count() {
                 return 28;
        }

        /**
         * A new 120-entry array is built on each call, so changes one caller makes do not reach
         * another. Index i pairs with index i of getPositions, so both arrays must keep the same
         * length and order.
         */
        public int[] getMicrocodes() {
                int[] microcodes = new int[120];
                microcodes[0] = 203;
                microcodes[1] = 514;
                microcodes[2] = 204;
                microcodes[3] = 514;
                microcodes[4] = 208;
                microcodes[5] = 514;
                microcodes[6] = 241;
                microcodes[7] = 514;
                microcodes[8] = 240;
                microcodes[9] = 168;
                microcodes[10] = 8;
                microcodes[11] = 16;
                microcodes[12] = 256;
                microcodes[13] = 167;
                microcodes[14] = 220;
                microcodes[15] = 205;
                microcodes[16] = 199;
                microcodes[17] = 209;
                microcodes[18] = 14;
                microcodes[19] = 307;
                microcodes[20] = 3;
                microcodes[21] = 104;
                microcodes[22] = 169;
                microcodes[23] = 207;
                microcodes[24] = 0;
                microcodes[25] = 204;
                microcodes[26] = 14;
                microcodes[27] = 229;
                microcodes[28] = 6624;
                microcodes[29] = 161;
                microcodes[30] = 0;
                microcodes[31] = 14;
                microcodes[32] = 307;
                microcodes[33] = 3;
                microcodes[34] = 64;
                microcodes[35] = 169;
                microcodes[36] = 207;
                microcodes[37] = 0;
                microcodes[38] = 152;
                microcodes[39] = 14;
                microcodes[40] = 229;
                microcodes[41] = 6620;
                microcodes[42] = 161;
                microcodes[43] = 0;
                microcodes[44] = 14;
                microcodes[45] = 310;
                microcodes[46] = 313;
                microcodes[47] = 79;
                microcodes[48] = 206;
                microcodes[49] = 0;
                microcodes[50] = 203;
                microcodes[51] = 14;
                microcodes[52] = 229;
                microcodes[53] = 6632;
                microcodes[54] = 161;
                microcodes[55] = 0;
                microcodes[56] = 208;
                microcodes[57] = 14;
                microcodes[58] = 229;
                microcodes[59] = 6528;
                microcodes[60] = 161;
                microcodes[61] = 0;
                microcodes[62] = 199;
                microcodes[63] = 206;
                microcodes[64] = 199;
                microcodes[65] = 14;
                microcodes[66] = 229;
                microcodes[67] = 6636;
                microcodes[68] = 161;
                microcodes[69] = 0;
                microcodes[70] = 208;
                microcodes[71] = 272;
                microcodes[72] = 16;
                microcodes[73] = 206;
                microcodes[74] = 167;
                microcodes[75] = 204;
                microcodes[76] = 155;
                microcodes[77] = 208;
                microcodes[78] = 14;
                microcodes[79] = 229;
                microcodes[80] = 6532;
                microcodes[81] = 161;
                microcodes[82] = 0;
                microcodes[83] = 203;
                microcodes[84] = 206;
                microcodes[85] = 199;
                microcodes[86] = 222;
                microcodes[87] = 41;
                microcodes[88] = 200;
                microcodes[89] = 191;
                microcodes[90] = 208;
                microcodes[91] = 272;
                microcodes[92] = 20;
                microcodes[93] = 206;
                microcodes[94] = 202;
                microcodes[95] = 203;
                microcodes[96] = 207;
                microcodes[97] = 208;
                microcodes[98] = 14;
                microcodes[99] = 229;
                microcodes[100] = 6540;
                microcodes[101] = 161;
                microcodes[102] = 0;
                microcodes[103] = 204;
                microcodes[104] = 192;
                microcodes[105] = 16;
                microcodes[106] = 207;
                microcodes[107] = 167;
                microcodes[108] = 203;
                microcodes[109] = 155;
                microcodes[110] = 204;
                microcodes[111] = 14;
                microcodes[112] = 229;
                microcodes[113] = 6536;
                microcodes[114] = 161;
                microcodes[115] = 0;
                microcodes[116] = 2;
                microcodes[117] = 255;
                microcodes[118] = -21146;
                microcodes[119] = 472;
                return microcodes;
        }

        public int[] getPositions() {
                 // Each entry is the position value for the microcode entry at the same index.
                 // Values never decrease, and entries that share a value form one group, for
                 // example indices 8 to 13 all hold 7.
                 int[] positions = new int[120];
                // Worked example: indices 0 and 1 hold 1, and the second push's group holds 2. A
                // fault in the second push adds 1 to eip, which is the value of the group before
                // it. Each handler in execute likewise adds the position value of the group just
                // before the faulting access.
                positions[0] = 1;
                positions[1] = 1;
                positions[2] = 2;
                positions[3] = 2;
                positions[4] = 3;
                positions[5] = 3;
                positions[6] = 4;
                positions[7] = 4;
                positions[8] = 7;
                positions[9] = 7;
                positions[10] = 7;
                positions[11] = 7;
                positions[12] = 7;
                positions[13] = 7;
                positions[14] = 9;
                positions[15] = 9;
                positions[16] = 11;
                positions[17] = 11;
                positions[18] = 14;
                positions[19] = 14;
                positions[20] = 14;
                positions[21] = 14;
                positions[22] = 14;
                positions[23] = 14;
                positions[24] = 14;
                positions[25] = 20;
                positions[26] = 20;
                positions[27] = 20;
                positions[28] = 20;
                positions[29] = 20;
                positions[30] = 20;
                positions[31] = 23;
                positions[32] = 23;
                positions[33] = 23;
                positions[34] = 23;
                positions[35] = 23;
                positions[36] = 23;
                positions[37] = 23;
                positions[38] = 28;
                positions[39] = 28;
                positions[40] = 28;
                positions[41] = 28;
                positions[42] = 28;
                positions[43] = 28;
                positions[44] = 31;
                positions[45] = 31;
                positions[46] = 31;
                positions[47] = 31;
                positions[48] = 31;
                positions[49] = 31;
                positions[50] = 37;
                positions[51] = 37;
                positions[52] = 37;
                positions[53] = 37;
                positions[54] = 37;
                positions[55] = 37;
                positions[56] = 43;
                positions[57] = 43;
                positions[58] = 43;
                positions[59] = 43;
                positions[60] = 43;
                positions[61] = 43;
                positions[62] = 45;
                positions[63] = 45;
                positions[64] = 51;
                positions[65] = 51;
                positions[66] = 51;
                positions[67] = 51;
                positions[68] = 51;
                positions[69] = 51;
                positions[70] = 53;
                positions[71] = 53;
                positions[72] = 53;
                positions[73] = 53;
                positions[74] = 53;
                positions[75] = 55;
                positions[76] = 55;
                positions[77] = 61;
                positions[78] = 61;
                positions[79] = 61;
                positions[80] = 61;
                positions[81] = 61;
                positions[82] = 61;
                positions[83] = 63;
                positions[84] = 63;
                positions[85] = 65;
                positions[86] = 65;
                positions[87] = 65;
                positions[88] = 65;
                positions[89] = 65;
                positions[90] = 67;
                positions[91] = 67;
                positions[92] = 67;
                positions[93] = 67;
                positions[94] = 67;
                positions[95] = 69;
                positions[96] = 69;
                positions[97] = 75;
                positions[98] = 75;
                positions[99] = 75;
                positions[100] = 75;
                positions[101] = 75;
                positions[102] = 75;
                positions[103] = 77;
                positions[104] = 77;
                positions[105] = 77;
                positions[106] = 77;
                positions[107] = 77;
                positions[108] = 79;
                positions[109] = 79;
                positions[110] = 85;
                positions[111] = 85;
                positions[112] = 85;
                positions[113] = 85;
                positions[114] = 85;
                positions[115] = 85;
                // The last four entries hold 90, the value getX86Length reports. That closing
                // group has no eip offset in any handler, since a fault in the call adds 85 and
                // success sets eip directly.
                positions[116] = 90;
                positions[117] = 90;
                positions[118] = 90;
                positions[119] = 90;
                return positions;
        }

}
