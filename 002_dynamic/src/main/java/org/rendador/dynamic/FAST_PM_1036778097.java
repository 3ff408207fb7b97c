package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1036778097 extends ProtectedModeTemplateBlock
{
    // Runs the compiled block; on a fault the registers and flags reached so far are written back
    // and the exception is handed to the processor.
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        int esp = cpu.esp;
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBX_ebx, esp);
        } catch(ProcessorException e) {
            // The first push is the first instruction of the block, so nothing has been done yet.
            // eip stays at the block start and no register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_ECX_ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ECX_ecx, esp_nef_PUSH_O32_A32_ss_esp);
        } catch(ProcessorException e) {
            // The first push succeeded, so its stack pointer change is committed before the second
            // push is reported at offset 1. esp itself was never written to cpu on the normal
            // path.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp_nef_PUSH_O32_A32_ss_esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_ESI_esi, esp_nef_PUSH_O32_A32_ss_esp1);
        } catch(ProcessorException e) {
            // The stack pointer after two successful pushes. A new push added ahead of this one
            // would shift both this value and the eip offset.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp1;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp_nef_PUSH_O32_A32_ss_esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp1);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EDI_edi, esp_nef_PUSH_O32_A32_ss_esp2);
        } catch(ProcessorException e) {
            // Three pushes are complete, so esp carries three decrements when the fourth push
            // faults at offset 3.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp2;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp_nef_PUSH_O32_A32_ss_esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp2);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EBP_ebp, esp_nef_PUSH_O32_A32_ss_esp3);
        } catch(ProcessorException e) {
            // Four pushes are complete. Every later catch and the normal exit instead use one
            // further decrement from this value (esp_nef_PUSH_O32_A32_ss_esp4), which accounts for
            // the fifth push.
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp3;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // From here on, every memory operand is a DS-relative dword or byte read through
        // seg0_nef_LOAD_SEG_DS_ds. Only the pushes above use SS.
        Segment ds = cpu.ds;
        Segment eaxPlus52Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax = cpu.eax;
        // The address is eax plus the byte displacement 52, taken from eax as it stood on entry to
        // the block.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                eax), 52);
        int loadedEaxPlus52;
        try {
            loadedEaxPlus52 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(eaxPlus52Segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch(ProcessorException e) {
            // A fault at offset 9 comes after the fifth push and two moves that the Java code has
            // not yet run. Those are ebx taking the entry edx and esi taking the entry eax, so
            // they are rebuilt here.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            // This is the fifth push's stack pointer: one decrement below the value after the
            // fourth push.
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                    eax), 52);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // Offset 9 marks the load through eax+52. No flags have been changed by any earlier
            // instruction, so none are written.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global1Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040136);
        int loadedGlobal1;
        try {
            loadedGlobal1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global1Segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch(ProcessorException e) {
            // By offset 12 the eax+52 load has completed into edx, so edx is committed together
            // with the earlier ebx, esi and esp updates.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040136);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment atEdxSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The pointer for this load is the dword just read from eax+52, held in edx.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52));
        int loadedAtEdx;
        try {
            loadedAtEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(atEdxSegment,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch(ProcessorException e) {
            // A fault at offset 18 also commits ecx, which by then holds the dword read from
            // displacement 2040136.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1);
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52);
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEaxPlus52));
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment ebxPlus52Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_EBX_reg0;
        // ebx takes the value edx had on entry to the block, and the next load addresses ebx+52.
        // This assignment is the one that every exit later writes to cpu.ebx.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx))),
                52);
        int loadedEbxPlus52;
        try {
            loadedEbxPlus52 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ebxPlus52Segment,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // Offset 34 lies past a subtract, a sign extension and a signed divide by 86 in the
            // guest stream. None of these has run on the Java side yet, so the catch recomputes
            // them to get eax.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            // The remainder half of the same divide, recomputed from identical inputs. The divisor
            // is the constant 86 and can never be zero, so only the quotient's range could make
            // the divide fail.
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // Flags come from composing the SUB flag functions with the SAR-by-31 flag functions.
            // This reproduces the flags that the last flag-setting instruction before the fault
            // left. IDIV's own flags are not modelled separately.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Auxiliary carry is taken from the SUB alone and is not passed through the SAR step,
            // unlike the other five flags.
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_EBX_reg0), 52);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // At offset 34 edx holds the divide's remainder, not the sign-extended high half,
            // because the divide has finished in the guest stream.
            cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 34 marks the load from ebx+52. eax, ecx and edx now reflect the first divide.
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040136);
        int loadedGlobal2;
        try {
            loadedGlobal2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global2Segment,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // The catch for the second read of displacement 2040136 repeats the first divide's
            // reconstruction, because that divide precedes offset 37 in the guest stream.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            // Unlike the offset-34 case, edx here has been overwritten by the ebx+52 load, so it
            // holds that dword rather than the remainder.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040136);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 37 marks the second read of displacement 2040136.
            cpu.eip += 37;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment atEdx2Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The pointer is the dword read from ebx+52, used the same way as the first pair used the
        // dword from eax+52.
        int addr0_nef_ADDR_EDX_addr0_edx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52));
        int loadedAtEdx2;
        try {
            loadedAtEdx2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(atEdx2Segment,
                    addr0_nef_ADDR_EDX_addr0_edx1);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52);
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // At offset 43 edi already holds the second read of displacement 2040136, so edi is
            // committed as well.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2);
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEbxPlus52));
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg01;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 43 marks the load through the second pointer. Flags still come from the first
            // subtract-and-shift pair.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global3Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The displacement is 2040140, four bytes above the pair of reads at 2040136. The value is
        // read through the reg1 helper rather than reg0.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040140);
        int loadedGlobal3;
        try {
            loadedGlobal3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(global3Segment,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch(ProcessorException e) {
            int edi_nef_STORE0_EDI_reg0;
            int edx_nef_STORE0_EDX_reg0;
            // By offset 61 the second divide by 86 has finished. Its divisor is held in edi, and
            // its dividend is the second difference, (dword at second pointer) minus (second read
            // of 2040136). Both quotients are needed for the multiply that follows.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int edx_nef_STORE0_EDX_reg01;
            // ecx is rebuilt as the first quotient, because in the guest stream the first quotient
            // is copied from eax to ecx before the second divide overwrites eax and edx.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))));
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // From offset 61 on, the flags reflect the second subtract and its SAR by 31. The
            // first pair no longer decides them.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040140);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // Offset 61 marks the load from displacement 2040140. It supplies the multiplier
            // applied to the first quotient.
            cpu.eip += 61;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment global4Segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The displacement is 2040084. The dword read here becomes the base address of the final
        // byte read.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040084);
        int loadedGlobal4;
        try {
            loadedGlobal4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(global4Segment,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch(ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            int ecx_nef_STORE0_ECX_reg0;
            int edi_nef_STORE0_EDI_reg0;
            int edx_nef_STORE0_EDX_reg01;
            int reg0_nef_LOAD0_EAX_eax;
            int reg1_nef_LOAD1_ECX_ecx;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_EAX_reg0;
            // Offset 89 is later than the multiply, the add, the shift by 3, the AND with 7 and
            // the shift of 1 by CL. The whole chain is rebuilt so that eax, ecx and edx hold their
            // values at that point.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))))), loadedGlobal3)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))),
                    reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))));
            // ecx becomes 1 shifted left by the low three bits of the sum. For example, a sum of
            // 45 gives 45 & 7 = 5 and a mask of 1 << 5 = 32. The mask therefore always has exactly
            // one of the low eight bits set.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
            // edx becomes the sum shifted right arithmetically by 3. For a sum of 45 that is 5,
            // the byte offset whose bit 5 is tested. A negative sum gives a negative offset.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // The flags here chain the AND-with-7, SHL and SAR-by-3 flag functions, because those
            // instructions come after the ADD. Auxiliary carry is still taken from the ADD.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            // Auxiliary carry still comes from the ADD of the quotient and the product. The later
            // AND, SHL and SAR steps do not define a replacement value for it.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040084);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            // edx holds the byte offset (the sum shifted right by 3), not a remainder.
            cpu.edx = edx_nef_STORE0_EDX_reg02;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 89 marks the load from displacement 2040084.
            cpu.eip += 89;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address accumulator is reset once and reused below as the starting point for the
        // final byte address (edx + eax).
        int addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int edi_nef_STORE0_EDI_reg0;
        // This is the second divide by 86, run on the normal path. edi keeps 86 as the divisor, so
        // this assignment is what the later exits commit to cpu.edi.
        int reg0_nef_LOAD0_EDI_edi1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86)));
        int edx_nef_STORE0_EDX_reg0;
        // The dividend is the second pair's difference. edx is sign-extended from it by SAR 31, as
        // in the first divide.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))))));
        int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int eax_nef_IDIV_O32_reg0_eax_edx;
        try {
            // The divide itself may throw. Its catch commits only the state up to offset 59, which
            // lies before the multiply and the load from 2040140.
            eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EDI_edi1,
                    eax_nef_STORE0_EAX_reg0, edx_nef_STORE0_EDX_reg01);
        } catch(ProcessorException e) {
            // A fault in this divide leaves eax holding the undivided difference, because the
            // guest copies edx to eax before it divides.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0));
            int edx_nef_STORE0_EDX_reg02;
            // ecx receives the first quotient, which was already copied out of eax earlier in the
            // guest stream.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86))),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))))),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))));
            int edx_nef_STORE0_EDX_reg03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedGlobal2)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg03;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 59 marks the second divide. edi is committed as 86 because the move into edi
            // precedes the divide.
            cpu.eip += 59;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // This is the quotient of the second divide. It is the first operand of the ADD below, and
        // auxiliary carry is later computed from it.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_IDIV_O32_reg0_eax_edx);
        // This is the first divide by 86, with the divisor held in ecx. Although it is executed
        // here after the second one, it comes first in the guest stream, as the smaller eip offset
        // in its catch shows.
        int reg0_nef_LOAD0_ECX_ecx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86)));
        int edx_nef_STORE0_EDX_reg02;
        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))))));
        int edx_nef_STORE0_EDX_reg03 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int eax_nef_IDIV_O32_reg0_eax_edx1;
        try {
            // The first divide may also throw. Its catch rewinds to offset 32 and commits none of
            // the second pair's work, not even edi.
            eax_nef_IDIV_O32_reg0_eax_edx1 = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_ECX_ecx1,
                    eax_nef_STORE0_EAX_reg01, edx_nef_STORE0_EDX_reg03);
        } catch(ProcessorException e) {
            // eax holds the first difference itself, because the fault happens before the quotient
            // replaces it.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(86));
            int edx_nef_STORE0_EDX_reg04 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedGlobal1)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedAtEdx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg02;
            // Offset 32 marks the first divide. edi is not written back because the move into edi
            // comes later in the guest stream.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        int ecx_nef_STORE0_ECX_reg0;
        int reg1_nef_LOAD1_ECX_ecx;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_EAX_reg02;
        int edx_nef_STORE0_EDX_reg04;
        int eax_nef_STORE0_EAX_reg03;
        // The byte address is edx + eax. Here edx is (second quotient + first quotient × dword at
        // 2040140) shifted right by 3, and eax is the dword at displacement 2040084. Each
        // sub-result is captured into a local because the catch blocks and the final flags need
        // it.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_MEM_RESET,
                edx_nef_STORE0_EDX_reg04 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax,
                reg1_nef_LOAD1_ECX_ecx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_IDIV_O32_reg0_eax_edx1))),
                loadedGlobal3)))))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)))),
                eax_nef_STORE0_EAX_reg03 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedGlobal4));
        int loadedByte;
        try {
            // This is a single byte read. A fault rebuilds eax as the base dword and ecx as the
            // bit mask, matching the guest state at offset 94.
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch(ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
            int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(3)));
            // The address is recomputed in the catch and its result is not used.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg04), eax_nef_STORE0_EAX_reg03);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg03;
            cpu.eip += 94;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // The byte is merged into AL of the base dword, and AND 255 then clears the upper 24 bits.
        // eax ends up as just the byte value, from 0 to 255.
        int eax_nef_STORE0_EAX_reg04 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_EAX_reg03,
                loadedByte)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        // This recomputes the single-bit mask 1 << (sum & 7) for the bit test against the byte.
        int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef_STORE0_ECX_reg0,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg02),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7))))))))));
        int esp_nef_PUSH_O32_A32_ss_esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                esp_nef_PUSH_O32_A32_ss_esp3);
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
        Segment cs = cpu.cs;
        // The next eip is taken as the block start plus 106, the length of all guest instructions
        // in the block. The branch below is relative to that point.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                106);
        // The branch displacement is 20. It is added to the post-block eip only when the zero flag
        // is set.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);
        int reg0_nef_AND_reg0_reg1;
        // The zero flag comes from byte AND mask. It is set exactly when the selected bit of the
        // byte is clear. For example, a byte of 0x20 with mask 32 gives a non-zero result, so the
        // branch is not taken.
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg04),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef_STORE0_ECX_reg01)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            // The conditional branch is checked against CS. A failure is reported at offset 104
            // with all register results committed except eip.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O32_reg0);
        } catch(ProcessorException e) {
            int esp_nef_PUSH_O32_A32_ss_esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss,
                    esp_nef_PUSH_O32_A32_ss_esp3);
            int esi_nef_STORE0_ESI_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // This AND sets carry and overflow through the bitwise flag functions, while parity,
            // sign and zero come from the AND result.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            // The AND does not define auxiliary carry, so the value from the earlier ADD is kept.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg01;
            cpu.esp = esp_nef_PUSH_O32_A32_ss_esp5;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg04;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg04;
            // Offset 104 marks the branch instruction. eax and ecx are committed with the byte
            // value and the mask.
            cpu.eip += 104;
            cpu.handleProtectedModeException(e);
            return 38;
        }
        // On the normal path the flags are set last from the AND, so they overwrite every
        // intermediate flag value. Only the ADD's auxiliary carry survives.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_ECX_ecx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is replaced outright with the branch result rather than advanced by an offset. This
        // is the only exit that leaves eip at the taken or fall-through target.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        // esp reflects all five pushes. No pop occurs in the block, so the pushed values stay on
        // the stack past this exit.
        cpu.esp = esp_nef_PUSH_O32_A32_ss_esp4;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        // On exit edx holds the byte offset, ecx the mask and eax the byte value. ebx holds the
        // entry edx, esi the entry eax, and edi holds 86.
        cpu.edx = edx_nef_STORE0_EDX_reg04;
        cpu.ecx = ecx_nef_STORE0_ECX_reg01;
        cpu.eax = eax_nef_STORE0_EAX_reg04;
        return 38;
    }
}
