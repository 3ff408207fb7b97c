/*
 * Runs a fixed run of real-mode x86 instructions as straight-line Java, 22 bytes and 11
 * instructions by the block's own counts. execute copies the registers it needs from the Processor
 * into locals. It threads each intermediate value through RealModeUCodeStaticMethods helpers and
 * writes registers back to the Processor only once, either at the end or when a step throws
 * ProcessorException. Each fault path commits only the results of the instructions that already
 * finished. It then sets eip to the faulting instruction's byte offset within the block and passes
 * the exception to handleRealModeException. The remaining methods report the block's byte length,
 * instruction count, and its microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every exit from execute leaves the Processor consistent at an instruction boundary, because
 * results of unfinished instructions are never stored.
 */
public class FAST_RM__96325154 extends RealModeTemplateBlock
{
    // Register results are kept in locals and only written back to the processor
    // when an instruction faults or when the block completes.
    @Override
    public int execute(Processor cpu)
    {
        // Several of these locals are assigned inside nested expressions partway through. Java's
        // definite-assignment rule stops an earlier catch block from reading them, so those
        // handlers recompute the same value from its inputs instead.
        Segment ss;
        Segment ds;
        Segment ds_hef_STORE1_DS_reg1_ds;
        Segment es_hef_STORE1_ES_reg1_es;
        Segment cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs;
        Segment seg0;
        int ebp;
        int esi;
        int esp;
        int addr0;
        int reg0;
        int esp_nef_PUSH_O16_A16_esp0;
        int esp_nef_PUSH_O16_A16_esp1;
        int esp_nef_PUSH_O16_A16_esp2;
        int esp_nef_PUSH_O16_A16_esp3;
        int esp_nef_PUSH_O16_A16_esp4;
        int ebp_nef_STORE0_BP_ebp_reg0;
        int esi_nef_STORE0_SI_esi_reg0;
        int eax_nef_STORE0_AX_eax_reg0;
        int ebx_nef_STORE0_BX_ebx_reg0;
        int esp_nef_CALL_FAR_O16_A16_esp;
        int eip_nef_CALL_FAR_O16_A16_reg0;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr00;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr02;
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr03;

        // push bp
        ss = cpu.ss;
        // EBP is read once; every later use of BP derives from the stack pointer instead, because
        // mov bp, sp has no separate step.
        ebp = cpu.ebp;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        esp = cpu.esp;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp);
        } catch (ProcessorException pE) {
            // The first instruction faulted, so nothing is committed and eip stays at the block
            // start; the push runs again after the handler.
            cpu.eip = cpu.eip + 0;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // mov bp, sp; push si
        esi = cpu.esi;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        // This derived stack value is both the base passed to the next push write and the SP
        // committed if that push faults, so only push bp's effect survives.
        esp_nef_PUSH_O16_A16_esp0 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp_nef_PUSH_O16_A16_esp0);
        } catch (ProcessorException pE) {
            // BP is rebuilt from esp_nef_PUSH_O16_A16_esp0 here because the kept BP local is
            // assigned only at the lds step. The offset 3 is push bp (1 byte) plus mov bp, sp (2
            // bytes).
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_nef_PUSH_O16_A16_esp0));
            cpu.esp = esp_nef_PUSH_O16_A16_esp0;
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // push ds
        ds = cpu.ds;
        try {
            // esp_nef_PUSH_O16_A16_esp1 is assigned inside the argument list, so the catch cannot
            // read it and recomputes the same value from esp_nef_PUSH_O16_A16_esp0.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    esp_nef_PUSH_O16_A16_esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp0));
        } catch (ProcessorException pE) {
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp0);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_nef_PUSH_O16_A16_esp0));
            cpu.esp = espFault;
            cpu.eip = cpu.eip + 4;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // lds si, ss:[bp+4]
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Builds the 16-bit masked address BP+4 in SS. This is also where the final BP value is
        // first stored for the rest of the block.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebp_nef_STORE0_BP_ebp_reg0 = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp_nef_PUSH_O16_A16_esp0))), 4));
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr00 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // The offset word at addr0 is read before the segment word at addr0+2. If either read
            // faults, neither SI nor DS is committed, and lds restarts from scratch.
            ds_hef_STORE1_DS_reg1_ds = RealModeUCodeStaticMethods.ds_hef_STORE1_DS_reg1_ds(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2)), ds);
        } catch (ProcessorException pE) {
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = espFault;
            // With the block starting at offset 0x0100, a fault here leaves eip at 0x0105, the
            // start of lds.
            cpu.eip = cpu.eip + 5;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // les bx, ss:[bp+8]
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp_nef_STORE0_BP_ebp_reg0), 8));
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // ES's prior value is taken straight from cpu.es, since no earlier step in the block
            // changes ES.
            es_hef_STORE1_ES_reg1_es = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2)),
                    cpu.es);
        } catch (ProcessorException pE) {
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            // SI from lds is recomputed here because the kept SI local is assigned only at the mov
            // ax step; DS from lds is committed alongside it.
            int esiFault = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr00);
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.esi = esiFault;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = espFault;
            cpu.eip = cpu.eip + 8;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // mov ax, ds:[si+6]
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_hef_STORE1_DS_reg1_ds);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_SI_esi_reg0 = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                reg0_hef_LOAD0_MEM_WORD_seg0_addr00)), 6));
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr02 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pE) {
            // BX from les is recomputed in every later handler because its kept local is assigned
            // only after the last instruction succeeds.
            int ebxFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esi_nef_STORE0_SI_esi_reg0), 6));
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.es = es_hef_STORE1_ES_reg1_es;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = espFault;
            cpu.ebx = ebxFault;
            cpu.eip = cpu.eip + 11;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // mov ss:[bp+4], ax
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp_nef_STORE0_BP_ebp_reg0), 4));
        // The AX local is assigned before the write so a fault in the store still commits the
        // value loaded from [si+6]. The value is then read back through the AX load to get the
        // word to store.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_STORE0_AX_eax_reg0 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                reg0_hef_LOAD0_MEM_WORD_seg0_addr02));
        try {
            // This overwrites the word that the far call later reads its offset from. The call's
            // target offset is therefore this AX value, while its segment word at BP+6 is the one
            // lds read into DS.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch (ProcessorException pE) {
            int ebxFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp_nef_STORE0_BP_ebp_reg0), 4));
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.es = es_hef_STORE1_ES_reg1_es;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = espFault;
            cpu.ebx = ebxFault;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            cpu.eip = cpu.eip + 14;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // push si
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi_nef_STORE0_SI_esi_reg0);
        // esp_nef_PUSH_O16_A16_esp2 equals the value earlier handlers recomputed from
        // esp_nef_PUSH_O16_A16_esp1; it is both this push's write base and the SP committed at 191
        // on fault.
        esp_nef_PUSH_O16_A16_esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp_nef_PUSH_O16_A16_esp2);
        } catch (ProcessorException pE) {
            int ebxFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.es = es_hef_STORE1_ES_reg1_es;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = esp_nef_PUSH_O16_A16_esp2;
            cpu.ebx = ebxFault;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            cpu.eip = cpu.eip + 17;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // push di
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(cpu.edi);
        esp_nef_PUSH_O16_A16_esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp2);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, reg0, esp_nef_PUSH_O16_A16_esp3);
        } catch (ProcessorException pE) {
            int ebxFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.es = es_hef_STORE1_ES_reg1_es;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = esp_nef_PUSH_O16_A16_esp3;
            cpu.ebx = ebxFault;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            cpu.eip = cpu.eip + 18;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // call far ss:[bp+4]
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp_nef_STORE0_BP_ebp_reg0), 4));
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr03 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
            // The segment helper receives SS, the stack value after push di, and the old CS. The
            // return offset is pushed next, computed from eip plus 22, the address just past the
            // block. For a block at 0x0100 that is 0x0116.
            cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs = RealModeUCodeStaticMethods.cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 2)), ss,
                    esp_nef_PUSH_O16_A16_esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp3),
                    cpu.cs);
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_FAR_O16_A16_ss_eip_esp(ss,
                    RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 22),
                    esp_nef_PUSH_O16_A16_esp4);
        } catch (ProcessorException pE) {
            int ebxFault = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
            // esp_nef_PUSH_O16_A16_esp4 is assigned inside the try, so the handler recomputes it.
            // CS and eip are not changed, so the call restarts at offset 19.
            int espFault = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp_nef_PUSH_O16_A16_esp3);
            cpu.ds = ds_hef_STORE1_DS_reg1_ds;
            cpu.es = es_hef_STORE1_ES_reg1_es;
            cpu.esi = esi_nef_STORE0_SI_esi_reg0;
            cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
            cpu.esp = espFault;
            cpu.ebx = ebxFault;
            cpu.eax = eax_nef_STORE0_AX_eax_reg0;
            cpu.eip = cpu.eip + 19;
            cpu.handleRealModeException(pE);
            return 11;
        }

        // Success path: only here does BX get its kept value, SP take the post-call value, and cs
        // and eip take the call target. Registers the block never changes, such as EDI and SS, are
        // not written back.
        ebx_nef_STORE0_BX_ebx_reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                reg0_hef_LOAD0_MEM_WORD_seg0_addr01);
        esp_nef_CALL_FAR_O16_A16_esp = RealModeUCodeStaticMethods.esp_nef_CALL_FAR_O16_A16_esp(esp_nef_PUSH_O16_A16_esp4);
        eip_nef_CALL_FAR_O16_A16_reg0 = RealModeUCodeStaticMethods.eip_nef_CALL_FAR_O16_A16_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr03);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ds = ds_hef_STORE1_DS_reg1_ds;
        cpu.es = es_hef_STORE1_ES_reg1_es;
        cpu.cs = cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs;
        cpu.eip = eip_nef_CALL_FAR_O16_A16_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.ebp = ebp_nef_STORE0_BP_ebp_reg0;
        cpu.esp = esp_nef_CALL_FAR_O16_A16_esp;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        cpu.eax = eax_nef_STORE0_AX_eax_reg0;
        // Every path through execute, faulting or not, returns 11, the same value getX86Count
        // reports.
        return 11;
    }

    /**
     * Matches the offset used to compute the far call's return address: the last instruction
     * starts at byte 19 and is 3 bytes long.
     */
    public int getX86Length()
    {
        return 22;
    }

    public int getX86Count()
    {
        return 11;
    }

    /**
     * Builds a new 64-entry array on every call, so callers may modify it without affecting the
     * block.
     */
    public int[] getMicrocodes()
    {
        return new int[]{0x0000001F, 0x00000004, 0x00000013, 0x00000011, 0x00000030, 0x00000004, 0x00000033, 0x00000004, 0x00000005, 0x00000007, 0x00000003, 0x00000004, 0x00000001, 0x00000009, 0x00000003, 0x00000002, 0x00000034, 0x00000028, 0x0000005B, 0x00000000, 0x00000005, 0x00000007, 0x00000003, 0x00000008, 0x00000001, 0x00000009, 0x00000003, 0x00000002, 0x00000034, 0x0000000F, 0x00000055, 0x00000000, 0x0000000E, 0x0000002B, 0x00000003, 0x00000006, 0x00000001, 0x00000009, 0x0000000C, 0x00000000, 0x00000006, 0x00000005, 0x00000007, 0x00000003, 0x00000004, 0x00000001, 0x00000015, 0x00000000, 0x00000030, 0x00000004, 0x00000035, 0x00000004, 0x00000002, 0x00000005, 0x00000007, 0x00000003, 0x00000004, 0x00000001, 0x00000009, 0x00000003, 0x00000002, 0x00000034, 0x0000008B, 0x00000000};
    }

    public int[] getPositions()
    {
        // Holds 64 entries, the same count as the microcode table. The values never decrease and
        // end at 22, the value getX86Length returns.
        return new int[]{0x00000001, 0x00000001, 0x00000003, 0x00000003, 0x00000004, 0x00000004, 0x00000005, 0x00000005, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x00000008, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000B, 0x0000000E, 0x0000000E, 0x0000000E, 0x0000000E, 0x0000000E, 0x0000000E, 0x0000000E, 0x0000000E, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000011, 0x00000012, 0x00000012, 0x00000013, 0x00000013, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016, 0x00000016};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Lists the block's toString text, then one "index: value" line per microcode entry,
        // printed in decimal.
        sb.append(this.toString()).append('\n');
        int[] code = this.getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            sb.append(i).append(": ").append(code[i]).append('\n');
        }
        return sb.toString();
    }
}
