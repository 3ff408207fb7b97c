/*
 * Runs a fixed sequence of twelve real-mode x86 instructions, 32 bytes long, as one straight-line
 * routine. A word read at SS:BP+4 becomes BX. Words at successive offsets from BX then fill AX,
 * CX, DX, SI, DI and BP. One more word is pushed, ES is loaded, BX is reloaded, the pushed word is
 * popped into DS, and software interrupt 22 is raised. Every new register value is kept in a local
 * and written to the Processor only at the end, or in the catch block of whichever step throws a
 * ProcessorException. That handler commits just the instructions that finished, moves eip to the
 * start of the faulting instruction, and passes the exception to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1824405809 extends RealModeTemplateBlock {

    public int execute(Processor cpu) {
        // Every exit returns this value, whether the block completes or faults, and it equals
        // getX86Count.
        int count = 12;
        Segment ss;
        // The original SS is kept in the local ss because the later push, the pop and the
        // interrupt all use it directly rather than stackSegment.
        Segment stackSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int ebp;
        // Offset for the first load is BP plus 4, kept to 16 bits by the mask helper. For BP
        // 0x1000 the word is read at offset 0x1004.
        int bpAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp = cpu.ebp), 4));
        int loadedBx;
        try {
            // The loaded word stays in a local. It does not reach cpu.ebx until it is merged in
            // the next statement.
            loadedBx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSegment, bpAddress);
        } catch (ProcessorException pe) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), 4));
            // The first instruction faulted, so no register is committed and eip keeps the block's
            // start address.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return count;
        }
        Segment ds;
        Segment dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ebx;
        // The new BX is merged into the 32-bit ebx before the address is formed. The next load
        // therefore reads at the freshly loaded BX plus zero, which is what lets BX act as the
        // record pointer.
        int address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, loadedBx)));
        int loadedAx;
        try {
            loadedAx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx));
            // BX is committed here because the first instruction completed. The eip advance of 3
            // lands on the second instruction, since the first occupies bytes 0 to 2.
            cpu.ebx = ebx;
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return count;
        }
        // DS is rebuilt from the same ds local for every load, and cpu.ds changes only at the end.
        // All loads in the block therefore use the original DS, even those textually after the
        // pop.
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fields are read at BX+4, +6, +8, +10, +12, +14, +16 and finally +2. Every one of these
        // offsets uses the original loaded BX, because ebx is not replaced until the last load has
        // happened.
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4));
        int loadedCx;
        try {
            loadedCx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            // AX is merged only now, on the fault path. Each later handler commits one more
            // register than the one before it, in the order the instructions completed.
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4));
            cpu.ebx = ebx;
            cpu.eax = eax;
            // The eip advances in the handlers run 0, 3, 5, 8, 11, 14, 17, 20, 23, 26, 29 and 30.
            // These are the byte offsets of the twelve instructions and match the values in
            // getPositions.
            cpu.eip += 5;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 6));
        int loadedDx;
        try {
            loadedDx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 6));
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // CX joins the committed set because the fourth instruction, the load at BX+4, had
            // finished before the load at BX+6 faulted.
            cpu.eip += 8;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8));
        int loadedSi;
        try {
            loadedSi = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 8));
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // At offset 11, DX is committed as well. SI is not, because its load is the
            // instruction that faulted.
            cpu.eip += 11;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10));
        int loadedDi;
        try {
            loadedDi = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 10));
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // At offset 14, the handler commits everything up to SI. DI is left unchanged because
            // its load did not complete.
            cpu.eip += 14;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12));
        int loadedBp;
        try {
            loadedBp = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12));
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 17;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word at BX+14 is the value that gets pushed and later popped into DS.
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 14));
        int esp;
        try {
            // The load and the stack write happen in one call, with esp captured from cpu.esp. If
            // the load throws first, nothing is written to the stack.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address), esp = cpu.esp);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            // BP is merged from the original ebp local. Nothing in the block has changed cpu.ebp
            // before this point, so it still holds that value.
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 14));
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = newEbp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // ESP is not committed here, because the push is the instruction that faulted and the
            // stack pointer must keep its pre-push value.
            cpu.eip += 20;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16));
        Segment newEs;
        try {
            // The ES segment is built from the word at BX+16 together with the current cpu.es. It
            // is committed only on later paths.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address), cpu.es);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            // The push finished, so the handler computes the post-push stack pointer from the
            // captured esp and commits it.
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16));
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 23;
            cpu.handleRealModeException(pe);
            return count;
        }
        dataSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 2));
        int newBx;
        try {
            // Reads the final BX from BX+2 using the first-loaded BX. The result is held in newBx
            // until the block's last steps.
            newBx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 2));
            // ES is now committed because its load, the ninth instruction, completed before this
            // tenth instruction faulted.
            cpu.es = newEs;
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 26;
            cpu.handleRealModeException(pe);
            return count;
        }
        // Stack pointer after the push. It is the top from which the pop reads the pushed word.
        int pushedEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        Segment newDs;
        try {
            // The popped word at SS:pushedEsp becomes the new DS, built with the original ds. If
            // the read throws, the handler below keeps ESP at its post-push value, since the pop
            // did not finish.
            newDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, pushedEsp), ds);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            // BX takes its final value from the BX+2 load only once that load has succeeded.
            int finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, newBx);
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.ebx = finalEbx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 29;
            cpu.handleRealModeException(pe);
            return count;
        }
        // The interrupt table register is read once here and used for both the new eip and the new
        // cs.
        Segment idtr = cpu.idtr;
        // software interrupt 22
        int vector = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int newEip;
        int poppedEsp;
        Segment newCs;
        try {
            // The handler's instruction pointer comes from the interrupt table entry for the
            // vector.
            newEip = RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(idtr, vector);
            // poppedEsp is the stack pointer after the pop into DS. The new CS is derived from the
            // table entry together with that stack position and the current cs.
            newCs = RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(idtr, vector, ss, poppedEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pushedEsp)), cpu.cs);
            // Writes the interrupt frame at poppedEsp. The saved return address is cpu.eip plus
            // 32; on this path cpu.eip has not been touched yet, so that address is the first byte
            // after the block. Each flag is passed as 0 or 1, except IOPL, which is passed as its
            // raw level.
            RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32), poppedEsp, ss, cpu.getCarryFlag() ? 1 : 0, cpu.getParityFlag() ? 1 : 0, cpu.getAuxiliaryCarryFlag() ? 1 : 0, cpu.getZeroFlag() ? 1 : 0, cpu.getSignFlag() ? 1 : 0, cpu.eflagsTrap ? 1 : 0, cpu.eflagsInterruptEnable ? 1 : 0, cpu.eflagsDirection ? 1 : 0, cpu.getOverflowFlag() ? 1 : 0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask ? 1 : 0);
        } catch (ProcessorException pe) {
            int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
            int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
            int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
            int finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, newBx);
            // On a fault while raising the interrupt, ESP is recomputed to the post-pop value. DS
            // is committed because the pop completed, and eip moves to offset 30, where the
            // interrupt instruction begins.
            int restoredEsp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(pushedEsp));
            int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
            int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
            int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = newDs;
            cpu.es = newEs;
            cpu.edi = edi;
            cpu.esi = esi;
            cpu.ebp = newEbp;
            cpu.esp = restoredEsp;
            cpu.ebx = finalEbx;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 30;
            cpu.handleRealModeException(pe);
            return count;
        }
        // Success path: every loaded word is merged into its 32-bit register, just as on the fault
        // paths.
        int eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, loadedAx);
        int ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, loadedCx);
        int edx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, loadedDx);
        int finalEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, newBx);
        // The final ESP is derived from the post-pop pointer by the interrupt helper, so it
        // reflects the frame written above.
        int finalEsp = RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(poppedEsp);
        int newEbp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, loadedBp);
        int esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, loadedSi);
        int edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, loadedDi);
        // The trap, interrupt and alignment-check flags come from argument-free helpers, so their
        // values do not depend on the current cpu state.
        boolean trapFlag = RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        boolean interruptFlag = RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        boolean alignmentCheckFlag = RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = newDs;
        cpu.es = newEs;
        cpu.cs = newCs;
        cpu.eflagsAlignmentCheck = alignmentCheckFlag;
        cpu.eflagsInterruptEnable = interruptFlag;
        // The pending interrupt-enable flag is set to the same value as the interrupt flag.
        cpu.eflagsInterruptEnableSoon = interruptFlag;
        cpu.eflagsTrap = trapFlag;
        // Here eip is assigned rather than advanced, so execution continues at the address read
        // from the interrupt table.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esi = esi;
        cpu.ebp = newEbp;
        cpu.esp = finalEsp;
        cpu.ebx = finalEbx;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return count;
    }

    /**
     * 32 is the byte length of the block. It equals the EIP_UPDATE argument used for the return
     * address and the last value in getPositions.
     */
    public int getX86Length() {
        return 32;
    }

    /**
     * Twelve instructions, matching the count returned from execute.
     */
    public int getX86Count() {
        return 12;
    }

    /**
     * A new array is built on each call, so a caller can modify the result without affecting later
     * calls. It has 85 entries, the same number as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{5, 7, 3, 4, 1, 9, 15, 0, 14, 18, 1, 9, 12, 0, 14, 18, 3, 4, 1, 9, 29, 0, 14, 18, 3, 6, 1, 9, 42, 0, 14, 18, 3, 8, 1, 9, 40, 0, 14, 18, 3, 10, 1, 9, 47, 0, 14, 18, 3, 12, 1, 9, 17, 0, 14, 18, 3, 14, 1, 9, 4, 0, 14, 18, 3, 16, 1, 9, 55, 0, 14, 18, 3, 2, 1, 9, 15, 0, 11, 37, 10, 2, 8, 22, 100};
    }

    /**
     * Entry i pairs with microcode i. The values rise through 3, 5, 8 up to 29, 30 and 32, the
     * same offsets at which the fault handlers resume, ending at the block length.
     */
    public int[] getPositions() {
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 11, 14, 14, 14, 14, 14, 14, 14, 14, 17, 17, 17, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 20, 20, 20, 23, 23, 23, 23, 23, 23, 23, 23, 26, 26, 26, 26, 26, 26, 26, 26, 29, 29, 29, 29, 29, 29, 29, 29, 30, 30, 30, 32, 32, 32, 32};
    }

    /**
     * Gets a string representation of this block. This includes the internal microcodes for the block...
     * @return A human-readable string representing this block.
     */
    public String getDisplayString() {
        // The output is the block's toString followed by one "index: value" line per microcode.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] micro = getMicrocodes();
        // Iterates over a fresh copy of the microcodes, so the listing always reflects
        // getMicrocodes exactly.
        for (int i = 0; i < micro.length; i++) {
            sb.append(i).append(": ").append(micro[i]).append('\n');
        }
        return sb.toString();
    }
}
