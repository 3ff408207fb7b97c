/*
 * Emulates a fixed run of 12 x86 instructions, 37 bytes long, on a protected-mode Processor by
 * calling the static micro-operation helpers in order. execute reads the registers it needs into
 * locals, then performs the memory stores, loads, stack pops and the final return through helpers
 * that can throw ProcessorException. Results are written back to the processor only at the end or
 * inside a fault handler. Each handler commits just the registers whose producing steps already
 * finished, moves eip by the faulting instruction's byte offset, and passes the exception to the
 * processor. getMicrocodes and getPositions each return a parallel 64-entry int table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all state lives in the Processor given to execute and in that method's
 * locals.
 */
public class FAST_PM_1875550126 extends ProtectedModeTemplateBlock
{

    /**
     * Runs the compiled block. When an instruction faults, the registers written so far
     * are committed and eip is moved to the faulting instruction before the exception is handled.
     */
    public int execute(Processor ___cpu) {
        // Every exit, normal or faulting, returns 12, the same count getX86Count reports.
        int offset = 12;
        Segment ds;
        // ds is read from the processor once and reused for every data-segment access below, so
        // each access sees the segment as it was at block entry.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = ___cpu.ds);
        int ebx;
        // ebx is captured once as well and is never assigned in this block, so the later ebx-based
        // addresses (plus 16, 8, 12 and 24) all use this value; here the address is ebx plus 4.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                ebx = ___cpu.ebx), 4);
        // Immediate 2 is the dword written to ebx plus 4.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2);
        try
        {   ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch(ProcessorException e)
        {   ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                    ebx), 4);
            // The first instruction sits at offset 0, so eip stays at the block start, and no
            // register has changed yet, so nothing is committed.
            ___cpu.eip += 0;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // An absolute address, 2338784, with no base register; the dword read there becomes the
        // new edx but is held in loadedEdx until a commit.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2338784);
        int loadedEdx;
        try
        {   loadedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e)
        {   ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2338784);
            // Only the first store has finished, and it touched memory alone, so no register is
            // committed before eip moves to offset 7.
            ___cpu.eip += 7;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The dword at ebx plus 16 becomes the new eax, held in loadedEax.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 16);
        int loadedEax;
        try
        {   loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e)
        {   int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 16);
            ___cpu.edx = edxValue;
            ___cpu.eip += 13;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 8);
        // ebp is read straight from the processor here; the pops further down only change the
        // local copies until a commit.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(___cpu.ebp);
        try
        {   ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            int edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 8);
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 16;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxValue;
        // The base is the edx value loaded earlier, not the processor's edx, which has not been
        // written back yet; the store goes to loadedEdx plus 28. edxValue set here is reused by
        // every later handler and by the final commit.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loadedEdx)), 28);
        // The dword written is the one loaded into eax at offset 13.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax));
        try
        {   ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edxValue), 28);
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 19;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 12);
        // Immediate 1919505 is written as a dword to ebx plus 12.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(1919505);
        try
        {   ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 12);
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 25;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // ss and esp are read once; each pop derives the next stack pointer into a local (esp1 to
        // esp4), so the processor's esp changes only on commit.
        Segment ss = ___cpu.ss;
        int esp = ___cpu.esp;
        int poppedEbp;
        try
        {   poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            // The first pop faulted before any stack pointer update, so esp, ebp and the other
            // popped registers are left as they were, and eip moves to offset 32.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 32;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // A pop takes two calls: the one inside the try reads the value and may fault, and this
        // one derives the next esp from the same ss and esp.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp));
        int poppedEdi;
        try
        {   poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp1);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            // The ebp pop completed, so ebp and the stack pointer after it (esp1) are committed,
            // while edi keeps its old value.
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.ebp = ebpValue;
            // Every pop handler commits esp as it stood after the last completed pop, together
            // with the registers those pops produced.
            ___cpu.esp = esp1;
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 33;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // The same two-step pop, chained from esp1 to give esp2.
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp1));
        int poppedEsi;
        try
        {   poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp2);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.edi = ediValue;
            ___cpu.ebp = ebpValue;
            ___cpu.esp = esp2;
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 34;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // Chained from esp2; esp3 is the pointer after the third pop.
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp2));
        int poppedEcx;
        try
        {   poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp3);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.edi = ediValue;
            ___cpu.esi = esiValue;
            ___cpu.ebp = ebpValue;
            ___cpu.esp = esp3;
            ___cpu.edx = edxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 35;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // esp4 is the pointer after the fourth pop; the return below reads the new eip from the
        // stack at this point and can still fault.
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss,
                esp3));
        int returnEip;
        try
        {   returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp4);
        } catch(ProcessorException e)
        {   int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 24)));
            // All four pops completed, so ecx, ebp, esi and edi are committed with esp4, and eip
            // moves to offset 36, the return instruction.
            int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___cpu.edi = ediValue;
            ___cpu.esi = esiValue;
            ___cpu.ebp = ebpValue;
            ___cpu.esp = esp4;
            ___cpu.edx = edxValue;
            ___cpu.ecx = ecxValue;
            ___cpu.eax = eaxValue;
            ___cpu.eip += 36;
            ___cpu.handleProtectedModeException(e);
            return offset;
        }
        // Every step that can fault has now succeeded, so the remaining register values are
        // derived and then committed together.
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 24)));
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        // The stack pointer after the return is derived from esp4, the value left by the fourth
        // pop.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp4);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        // The address helper is called after all values are derived, matching the last call each
        // fault handler makes before committing.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip is replaced by the popped return address rather than advanced by an offset, so
        // execution continues wherever the return points.
        ___cpu.eip = returnEip;
        ___cpu.edi = ediValue;
        ___cpu.esi = esiValue;
        ___cpu.ebp = ebpValue;
        ___cpu.esp = newEsp;
        ___cpu.edx = edxValue;
        ___cpu.ecx = ecxValue;
        ___cpu.eax = eaxValue;
        return offset;
    }
    /**
     * Byte length of the emulated instruction run, equal to the last entry from getPositions.
     */
    public int getX86Length() { return 37; }

    /**
     * Number of emulated instructions, also the value execute returns on every path.
     */
    public int getX86Count() { return 12; }

    /**
     * Builds a new array on each call, so a caller changing the result does not affect later
     * calls.
     */
    public int[] getMicrocodes() {
        // Length 64, the same as the array from getPositions.
        int[] microcodes = new int[64];
        microcodes[0] = 255;
        microcodes[1] = 2;
        microcodes[2] = 14;
        microcodes[3] = 310;
        microcodes[4] = 3;
        microcodes[5] = 4;
        microcodes[6] = 161;
        microcodes[7] = 0;
        microcodes[8] = 14;
        microcodes[9] = 229;
        microcodes[10] = -20512;
        microcodes[11] = 169;
        microcodes[12] = 209;
        microcodes[13] = 0;
        microcodes[14] = 14;
        microcodes[15] = 310;
        microcodes[16] = 3;
        microcodes[17] = 16;
        microcodes[18] = 169;
        microcodes[19] = 155;
        microcodes[20] = 0;
        microcodes[21] = 241;
        microcodes[22] = 14;
        microcodes[23] = 310;
        microcodes[24] = 3;
        microcodes[25] = 8;
        microcodes[26] = 161;
        microcodes[27] = 0;
        microcodes[28] = 152;
        microcodes[29] = 14;
        microcodes[30] = 309;
        microcodes[31] = 3;
        microcodes[32] = 28;
        microcodes[33] = 161;
        microcodes[34] = 0;
        microcodes[35] = 14;
        microcodes[36] = 310;
        microcodes[37] = 3;
        microcodes[38] = 24;
        microcodes[39] = 79;
        microcodes[40] = 155;
        microcodes[41] = 0;
        microcodes[42] = 255;
        microcodes[43] = 18961;
        microcodes[44] = 14;
        microcodes[45] = 310;
        microcodes[46] = 3;
        microcodes[47] = 12;
        microcodes[48] = 161;
        microcodes[49] = 0;
        microcodes[50] = 516;
        microcodes[51] = 257;
        microcodes[52] = 10;
        microcodes[53] = 516;
        microcodes[54] = 206;
        microcodes[55] = 10;
        microcodes[56] = 516;
        microcodes[57] = 207;
        microcodes[58] = 10;
        microcodes[59] = 516;
        microcodes[60] = 205;
        microcodes[61] = 10;
        microcodes[62] = 2;
        microcodes[63] = 475;
        return microcodes;
    }

    /**
     * A new 64-entry array on each call, matching getMicrocodes index for index; its values never
     * decrease from first to last.
     */
    public int[] getPositions() {
        int[] positions = new int[64];
        // Runs of equal values step through 7, 13, 16, 19, 22, 25, 32, 33, 34, 35, 36 and 37.
        // Apart from 22, each of the first eleven is an offset that a fault handler in execute
        // adds to eip, and the last is getX86Length.
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 13;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        positions[34] = 22;
        positions[35] = 25;
        positions[36] = 25;
        positions[37] = 25;
        positions[38] = 25;
        positions[39] = 25;
        positions[40] = 25;
        positions[41] = 25;
        positions[42] = 32;
        positions[43] = 32;
        positions[44] = 32;
        positions[45] = 32;
        positions[46] = 32;
        positions[47] = 32;
        positions[48] = 32;
        positions[49] = 32;
        positions[50] = 33;
        positions[51] = 33;
        positions[52] = 33;
        positions[53] = 34;
        positions[54] = 34;
        positions[55] = 34;
        positions[56] = 35;
        positions[57] = 35;
        positions[58] = 35;
        positions[59] = 36;
        positions[60] = 36;
        positions[61] = 36;
        // The final two entries reach 37, the full block length.
        positions[62] = 37;
        positions[63] = 37;
        return positions;
    }
}
