/*
 * Runs one fixed stretch of twenty x86 instructions (45 code bytes) in protected mode by calling
 * ProtectedModeUCodeStaticMethods step by step on values copied out of the Processor. execute
 * writes five registers to the stack, does four dword loads through DS, and combines the loaded
 * values through SAR, IMULA and SHRD steps. It then subtracts one result from the other and ends
 * with a JNZ step driven by the zero flag. Register results stay in locals and reach cpu only at
 * the end, or in the catch block of whichever step throws ProcessorException; each catch rebuilds
 * the state reached so far and moves cpu.eip before calling handleProtectedModeException.
 * getMicrocodes and getPositions return two 83-entry tables in the same index order, and
 * getX86Length and getX86Count report the block's byte length and instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every piece of state execute reads or writes lives on the Processor
 * passed in. Nothing carries over from one call to the next.
 */
public class FAST_PM_1113461496 extends ProtectedModeTemplateBlock
{
    /**
     * Returns count, 20, on every exit, including each early return after a fault. No cpu register
     * is assigned until a step throws or the jump target is known. A step added here must
     * therefore also have its register and flag effects added to every later catch block, or a
     * fault after it would lose them.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count. It is returned unchanged whether the block finishes or stops early,
        // so the caller gets the same number on both paths.
        int count = 20;

        // SS is read once and reused for all five stack writes and for every stack-pointer step
        // below.
        Segment ss = cpu.ss;
        // EBX goes through the LOAD0 step before it is written. It is the first of five values
        // sent to the stack, in the order EBX, ECX, ESI, EDI, EBP.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // Stack pointer on entry. It is passed unchanged to the first write, and each later write
        // gets the pointer produced by the stack step that follows the write before it.
        int esp = cpu.esp;
        try {
            // This write takes the pointer as it stood before the push, not a pre-adjusted one.
            // The esp_nef value that follows this push is computed afterwards and only used by the
            // next write and by commits.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx, esp);
        } catch (ProcessorException e) {
            // A fault on the very first write leaves every register as on entry. eip moves by 0
            // and cpu.esp is not touched, so the state the handler sees is exactly the state at
            // entry.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Pointer after the first push, derived from the entry esp. It serves both as the base for
        // the second write and as the value committed if that write fails.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch (ProcessorException e) {
            // The first push is complete when the second write faults. Its resulting pointer is
            // committed, while ECX and the other registers remain as on entry because these writes
            // never change them.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            // Advance of 1 matches pos[0] and pos[1], the group just before the second write's
            // group. With cpu.eip at 1000 on entry, it becomes 1001 before the handler is called.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // Each stack step chains from the previous result. The _esp1 local is the pointer after
        // two pushes, and _esp2 and _esp3 below are the pointers after three and four pushes.
        int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp1);
        } catch (ProcessorException e) {
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            // Offset 2 matches pos[2] and pos[3]. The next two catches use 3 and 4 in the same
            // way, one position step per push.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp2);
        } catch (ProcessorException e) {
            // Three pushes are finished at this point, so the pointer after three pushes is stored
            // and eip is advanced by 3.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // Pointer after four pushes. The pointer after the fifth push is not computed here. It is
        // computed only where it must be committed: in each later catch block and once on the
        // normal path.
        int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp3);
        } catch (ProcessorException e) {
            // Only four pushes are complete when the fifth write fails, so the pointer after four
            // pushes is what cpu.esp receives.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp3;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // DS is read once. Each of the four loads below passes it through the LOAD_SEG_DS step
        // again to get its own segment value.
        Segment ds = cpu.ds;
        Segment dataSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EAX on entry. It forms the first load's address and is later copied into ESI, which
        // addresses the fourth load.
        int eax = cpu.eax;
        // First load address: EAX plus the byte immediate 8. It starts from a base of 0, whereas
        // the three later addresses start from MEM_RESET.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // First dword read. On every path that gets past this load, its value is stored into
            // EBX and becomes one operand of the first IMULA step.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment0, addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // The two instructions between the last push and this load copy EDX into ECX and EAX
            // into ESI. The normal path only forms those copies further down, so this catch
            // rebuilds them before committing.
            int edx = cpu.edx;
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax), 8);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            // All five pushes have completed by now, so the pointer after the fifth push is
            // committed.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // 9 matches pos[12] and pos[13], the group just before the first load's group. From
            // 1000 on entry, cpu.eip becomes 1009.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // The second load reads EDX plus 12, with the base cleared by MEM_RESET. edx is read from
        // cpu inside the argument list and reused by every later step that needs the entry EDX.
        Segment dataSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx = cpu.edx), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // Its value later goes through the SAR step with count 8 and becomes the other operand
            // of the first IMULA step.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment1, addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            // Besides the ECX and ESI copies, this catch stores the first load's value into EBX,
            // because that load finished before the second one faulted.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 12);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // 12 matches pos[14] to pos[20], the first load's group, which sits just before the
            // second load's group. From 1000 this gives 1012.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // The third load reads ECX plus 8, where ECX is the copy of EDX made by the STORE0_ECX
        // step. That copy is kept in ecx_nef_STORE0_ECX_reg0 and supplies cpu.ecx in every later
        // commit.
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ecx_nef_STORE0_ECX_reg0;
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                8);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            // If the block gets past the fourth load, this value is shifted by SAR with 8 and
            // becomes the EAX operand of the second IMULA step.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EBX_ebx1;
            int eax_nef_STORE0_EAX_reg0;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // Rebuilds what the steps after the second load produced. The first load goes to EBX,
            // the second load goes through SAR by 8, and IMULA on those two yields an EAX result
            // and an EDX result. SHRD with count 16 then combines the two into the EAX value
            // committed below.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                            reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx,
                            reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // EBX is committed as the first load's value. The ebx1 chain above only feeds the
            // multiply and is never stored.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // EDI receives the same SHRD result that is committed to EAX, formed again from the
            // same multiply results.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            // Carry starts from the IMULA carry result. It then goes to the SHR flag step together
            // with the pre-shift EAX value and the count 16.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Parity, zero and sign each start from the flag currently on cpu. Each passes through
            // the SAR flag step for the shift by 8, then through the SHR flag step with the SHRD
            // result and count 16.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // Overflow follows the same route as carry, starting from the IMULA overflow result
            // instead of from cpu.
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0), 8);
            // Only overflow, sign, zero, parity and carry are written; auxiliary carry is left as
            // cpu already holds it.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // EDX takes the high-side result of the first IMULA step. From this catch onward,
            // every commit writes cpu.edx.
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 26 matches pos[43] and pos[44], the group just before the third load's group. From
            // 1000 it gives 1026.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // The fourth load reads ESI plus 12, where ESI is the copy of the entry EAX. The copy is
        // kept in esi_nef_STORE0_ESI_reg0 for all later commits.
        Segment dataSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_STORE0_ESI_reg0;
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))),
                12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            // Its value becomes the final EBX and the EBX operand of the second IMULA step.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment3, addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException e) {
            // The third load has finished and its value went to EAX. cpu.eax is therefore
            // committed from it rather than from the SHRD result, which here goes only to EDI.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02);
            int reg0_nef_LOAD0_EBX_ebx1;
            int eax_nef_STORE0_EAX_reg01;
            // EDX, EDI and the five flags are rebuilt from the first multiply by the same calls as
            // in the previous catch, so they come out the same.
            int edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx,
                    reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                    eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(
                    ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                            ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01)),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                            ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(
                    ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg01))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi_nef_STORE0_ESI_reg0), 12);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // eax_nef_STORE0_EAX_reg0 here is the third load's value, not the shifted copy held in
            // eax_nef_STORE0_EAX_reg01.
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 29 matches pos[45] to pos[51], the third load's group, which sits just before the
            // fourth load's group. From 1000 this gives 1029.
            cpu.eip += 29;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // Normal path after all four loads. Each product pairs one load stored to EBX with another
        // load shifted by SAR with 8: the first with the second, and the fourth with the third.
        int ebx_nef_STORE0_EBX_reg0;
        int reg0_nef_LOAD0_EBX_ebx1;
        int eax_nef_STORE0_EAX_reg0;
        int reg0_nef_LOAD0_EBX_ebx2;
        int eax_nef_STORE0_EAX_reg01;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int edx_nef_IMULA_O32_edx_reg0_eax1;
        // Inner calls first form the first multiply's EDX part into
        // edx_nef_IMULA_O32_edx_reg0_eax. That value is passed into the second multiply, whose EDX
        // part is edx_nef_IMULA_O32_edx_reg0_eax1. The outer SHRD by 16 of the second product then
        // yields the final EAX.
        int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(
                        reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr03)),
                        eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr02)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax1 = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(
                        edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx,
                                reg0_nef_LOAD0_EBX_ebx2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)),
                                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(
                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr01)),
                                        ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)))),
                        reg0_nef_LOAD0_EBX_ebx1, eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
        // Pointer after all five pushes. This is the value cpu.esp gets on success.
        int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
        int reg0_nef_LOAD0_EDI_edi1;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        // EDI becomes the first SHRD result minus the final EAX. Minuend, subtrahend and
        // difference are each kept in their own local because the SUB flag steps and the jump need
        // them after this line.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(
                reg0_nef_LOAD0_EDI_edi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx2, eax_nef_STORE0_EAX_reg01)),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg02)));

        Segment cs = cpu.cs;
        // Advances the current eip by 45, the block's full length. The result, together with the
        // offset 4, is what the JNZ step receives.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // Only the subtraction's result decides the jump. If both SHRD results are, say, 0x100,
        // the difference is 0 and this flag is true.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The jump step can throw. It runs before any flag or register reaches cpu, so a
            // failure still finds every register uncommitted.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        } catch (ProcessorException e) {
            // The subtraction is complete before the jump runs. This catch therefore commits its
            // difference to EDI and all six SUB flags, including auxiliary carry, along with every
            // register the normal path writes.
            int esp_nef_PUSH_O32_A32_ss_esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_nef_PUSH_O32_A32_ss_esp3);
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            // Carry, auxiliary carry and overflow need the minuend as well. reg2_nef_SUB_reg0
            // derives it from edi1, the first SHRD result.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi1), reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp5;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // 43 matches pos[74] to pos[78], the last group but one. From 1000 this gives 1043,
            // two bytes short of the block end.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return count;
        }

        int reg2_nef_SUB_reg0;
        // The flags of the earlier SAR, SHRD and IMULA steps are never computed on this path,
        // because the SUB flags below write overflow, sign, zero, parity and carry again, plus
        // auxiliary carry.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDI_edi1), reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags reach cpu first, then eip, then the registers. EBP is never written, since the
        // block only reads it for the fifth push.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced by the JNZ step's result, not incremented as in the catch blocks.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        // The pointer after the fifth push is committed here, the same value the catches from the
        // first load onward store.
        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        // EDX is the high-side result of the second multiply, which took the first multiply's EDX
        // as an input.
        cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax1;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg02;
        // Returns 20, the same count as every early exit.
        return count;
    }

    /**
     * Byte length of the whole block. It is the last position value, pos[82], and the same 45 that
     * execute passes to the EIP_UPDATE step.
     */
    public int getX86Length()
    {
        return 45;
    }

    /**
     * Matches count in execute and the twenty distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 20;
    }

    /**
     * Builds a new 83-entry array on each call, in the same index order as getPositions. A caller
     * that changes the returned array does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        // The length, 83, is the same as in getPositions, whose entry at each index gives the
        // position for the entry here at that index.
        int[] codes = new int[83];
        codes[0] = 199;
        codes[1] = 514;
        codes[2] = 203;
        codes[3] = 514;
        codes[4] = 204;
        codes[5] = 514;
        codes[6] = 208;
        codes[7] = 514;
        codes[8] = 241;
        codes[9] = 514;
        // Indices 0 to 9 form five pairs, and each pair shares one position in getPositions (1
        // through 5), one pair per stack write in execute.
        codes[10] = 152;
        codes[11] = 207;
        codes[12] = 220;
        codes[13] = 205;
        codes[14] = 14;
        codes[15] = 307;
        codes[16] = 3;
        codes[17] = 8;
        codes[18] = 169;
        codes[19] = 200;
        codes[20] = 0;
        codes[21] = 14;
        codes[22] = 309;
        codes[23] = 3;
        codes[24] = 12;
        codes[25] = 169;
        codes[26] = 155;
        codes[27] = 0;
        codes[28] = 152;
        codes[29] = 26;
        codes[30] = 8;
        codes[31] = 360;
        codes[32] = 155;
        codes[33] = 646;
        codes[34] = 199;
        codes[35] = 355;
        codes[36] = 152;
        codes[37] = 217;
        codes[38] = 300;
        codes[39] = 16;
        codes[40] = 374;
        codes[41] = 155;
        codes[42] = 210;
        codes[43] = 152;
        codes[44] = 206;
        codes[45] = 14;
        codes[46] = 308;
        codes[47] = 3;
        codes[48] = 8;
        codes[49] = 169;
        codes[50] = 155;
        codes[51] = 0;
        codes[52] = 14;
        codes[53] = 313;
        codes[54] = 3;
        codes[55] = 12;
        codes[56] = 169;
        codes[57] = 200;
        codes[58] = 0;
        codes[59] = 152;
        codes[60] = 26;
        codes[61] = 8;
        codes[62] = 360;
        codes[63] = 155;
        codes[64] = 646;
        codes[65] = 199;
        codes[66] = 355;
        codes[67] = 152;
        codes[68] = 217;
        codes[69] = 300;
        codes[70] = 16;
        codes[71] = 374;
        codes[72] = 155;
        codes[73] = 210;
        codes[74] = 208;
        codes[75] = 192;
        codes[76] = 16;
        codes[77] = 206;
        codes[78] = 167;
        codes[79] = 2;
        codes[80] = 8;
        codes[81] = 4;
        codes[82] = 23;
        return codes;
    }

    /**
     * Returns a new 83-entry array of values that never decrease from 1 to 45. Each run of equal
     * values marks one group of entries in getMicrocodes. There are twenty runs, matching
     * getX86Count.
     */
    public int[] getPositions()
    {
        int[] pos = new int[83];
        // Indices 0 to 9 pair up as 1,1 through 5,5, so each of the five leading groups spans one
        // byte.
        pos[0] = 1;
        pos[1] = 1;
        pos[2] = 2;
        pos[3] = 2;
        pos[4] = 3;
        pos[5] = 3;
        pos[6] = 4;
        pos[7] = 4;
        pos[8] = 5;
        pos[9] = 5;
        // The step from 5 to 7 and then to 9 shows that the next two groups each span two bytes.
        // Those are the groups the first load's catch block covers with its ECX and ESI copies.
        pos[10] = 7;
        pos[11] = 7;
        pos[12] = 9;
        pos[13] = 9;
        // Seven entries share 12. The same seven-entry run recurs for 15, 29 and 32, the four
        // groups at whose start positions (9, 12, 26, 29) the load catch blocks put eip.
        pos[14] = 12;
        pos[15] = 12;
        pos[16] = 12;
        pos[17] = 12;
        pos[18] = 12;
        pos[19] = 12;
        pos[20] = 12;
        pos[21] = 15;
        pos[22] = 15;
        pos[23] = 15;
        pos[24] = 15;
        pos[25] = 15;
        pos[26] = 15;
        pos[27] = 15;
        pos[28] = 18;
        pos[29] = 18;
        pos[30] = 18;
        pos[31] = 18;
        pos[32] = 18;
        pos[33] = 18;
        // Indices 34 and 35 share 20, and 36 to 42 share 24. The same two- and seven-entry shape
        // recurs at 65–66 with 37 and at 67–73 with 41, after the second pair of loads.
        pos[34] = 20;
        pos[35] = 20;
        pos[36] = 24;
        pos[37] = 24;
        pos[38] = 24;
        pos[39] = 24;
        pos[40] = 24;
        pos[41] = 24;
        pos[42] = 24;
        pos[43] = 26;
        pos[44] = 26;
        pos[45] = 29;
        pos[46] = 29;
        pos[47] = 29;
        pos[48] = 29;
        pos[49] = 29;
        pos[50] = 29;
        pos[51] = 29;
        pos[52] = 32;
        pos[53] = 32;
        pos[54] = 32;
        pos[55] = 32;
        pos[56] = 32;
        pos[57] = 32;
        pos[58] = 32;
        pos[59] = 35;
        pos[60] = 35;
        pos[61] = 35;
        pos[62] = 35;
        pos[63] = 35;
        pos[64] = 35;
        pos[65] = 37;
        pos[66] = 37;
        pos[67] = 41;
        pos[68] = 41;
        pos[69] = 41;
        pos[70] = 41;
        pos[71] = 41;
        pos[72] = 41;
        pos[73] = 41;
        // Indices 74 to 78 share 43, the offset the jump's catch block adds to eip.
        pos[74] = 43;
        pos[75] = 43;
        pos[76] = 43;
        pos[77] = 43;
        pos[78] = 43;
        // The final group, indices 79 to 82, ends at 45, the value getX86Length returns.
        pos[79] = 45;
        pos[80] = 45;
        pos[81] = 45;
        pos[82] = 45;
        return pos;
    }
}
