/*
 * Runs a fixed block of nine real-mode instructions, 13 bytes, that load DX from the word at BP-2,
 * copy SI into AX, set SP from BP, pop BP, ES, DI, SI and CX, and then return. execute works
 * entirely on locals. It writes them to cpu only on success or inside the catch of the stack or
 * memory read that failed. Each catch rebuilds the results of every instruction that had already
 * completed, including register moves that are deferred until commit, and it advances eip to the
 * start of the faulting instruction. getMicrocodes and getPositions describe the same block as
 * parallel arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_438597244 extends RealModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        // Returned on every exit, whether the block finishes or a fault stops it early.
        int count = 9; // set by compiler
        Segment ss = cpu.ss;
        // seg0 is used only for the BP-relative load; the pops and the return read through ss
        // directly.
        Segment seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = cpu.ebp;
        // The address of the first load is BP plus the byte displacement -2, passed through a
        // 16-bit address mask.
        int addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                        RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));

        int dx;
        try {
            dx = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                            RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -2));
            // A fault on the first instruction commits nothing and adds 0 to eip, so execution
            // resumes at the very start of the block.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }

        // SP takes the value of BP before the pops, so every pop below reads from where BP pointed
        // and the incoming cpu.esp is discarded.
        int esp0 = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp));
        int bp;
        try {
            // From here on, the AX-from-SI move is applied only when the block exits. Each exit
            // therefore computes it from cpu.esi before cpu.esi is overwritten. Doing it after the
            // write would give AX the popped SI instead.
            bp = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp0);
        } catch (ProcessorException e) {
            // commit what the completed instructions wrote, then resume at the faulting one
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The faulting pop has not moved the stack, so SP is committed as it stood before that
            // pop: esp0 here, esp1 for the ES pop, and so on down to esp5 for the return.
            cpu.esp = esp0;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            // The fault offsets run 7, 8, 9, 10, 11 and 12 for the pops of BP, ES, DI, SI and CX
            // and for the return. This follows from the 3-byte load and the two 2-byte moves,
            // after which each instruction is one byte long.
            cpu.eip += 7;
            cpu.handleRealModeException(e);
            return count;
        }

        // Each new stack pointer is derived from the previous one only after that pop's read has
        // succeeded.
        int esp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp0));
        Segment es;
        try {
            // The ES store sits inside the same try as its pop, so when this read fails cpu.es is
            // untouched; every later exit commits es.
            es = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(
                    RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp1), cpu.es);
        } catch (ProcessorException e) {
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ebp = ebpOut;
            cpu.esp = esp1;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return count;
        }

        int esp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp1));
        int di;
        try {
            di = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp2);
        } catch (ProcessorException e) {
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.ebp = ebpOut;
            cpu.esp = esp2;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return count;
        }

        int esp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp2));
        int si;
        try {
            si = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp3);
        } catch (ProcessorException e) {
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(cpu.esi));
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            int ediOut = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.edi = ediOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp3;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 10;
            cpu.handleRealModeException(e);
            return count;
        }

        int esp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp3));
        int cx;
        try {
            cx = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss, esp4);
        } catch (ProcessorException e) {
            // eaxIn and esi are read before any cpu field is written, so AX gets the SI the block
            // started with while SI gets the popped value.
            int eaxIn = cpu.eax;
            int esi = cpu.esi;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            int esiOut = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, si);
            int ediOut = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp4;
            cpu.edx = edxOut;
            cpu.eax = eaxOut;
            cpu.eip += 11;
            cpu.handleRealModeException(e);
            return count;
        }

        int esp5 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp4));
        int newEip;
        try {
            // The return address is the last stack read. If it fails, CX is committed as well,
            // because its pop already finished.
            newEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp5);
        } catch (ProcessorException e) {
            int eaxIn = cpu.eax;
            int esi = cpu.esi;
            int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
            int ecxOut = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
            int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
            int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            int esiOut = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, si);
            int ediOut = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es;
            cpu.edi = ediOut;
            cpu.esi = esiOut;
            cpu.ebp = ebpOut;
            cpu.esp = esp5;
            cpu.edx = edxOut;
            cpu.ecx = ecxOut;
            cpu.eax = eaxOut;
            cpu.eip += 12;
            cpu.handleRealModeException(e);
            return count;
        }

        // The success path mirrors the last catch, except that eip takes newEip outright instead
        // of having an offset added.
        int eaxIn = cpu.eax;
        int esi = cpu.esi;
        int eaxOut = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxIn,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi));
        int ecxOut = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cx);
        int edxOut = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dx);
        // espRet is the stack pointer after the return has consumed its address word.
        int espRet = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp5);
        int ebpOut = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
        int esiOut = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, si);
        int ediOut = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, di);
        // MEM_RESET runs on every exit after the first load succeeds, always before any register
        // is committed.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = es;
        cpu.eip = newEip;
        cpu.edi = ediOut;
        cpu.esi = esiOut;
        cpu.ebp = ebpOut;
        cpu.esp = espRet;
        cpu.edx = edxOut;
        cpu.ecx = ecxOut;
        cpu.eax = eaxOut;
        return count;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 9;
    }

    /**
     * Entry i pairs with getPositions()[i], and both arrays hold 29 entries. Operands sit inline
     * among the codes; for example, index 3 holds the same -2 displacement that execute uses.
     */
    public int[] getMicrocodes() {
        int[] u = new int[29];
        u[0] = 0x00005;
        u[1] = 0x00007;
        u[2] = 0x00003;
        u[3] = -2;
        u[4] = 0x00001;
        u[5] = 0x00009;
        u[6] = 0x0002a;
        u[7] = 0x00000;
        u[8] = 0x00030;
        u[9] = 0x0000c;
        u[10] = 0x0001f;
        u[11] = 0x00021;
        u[12] = 0x0000b;
        u[13] = 0x00011;
        u[14] = 0x0000a;
        u[15] = 0x0000b;
        u[16] = 0x00037;
        u[17] = 0x0000a;
        u[18] = 0x0000b;
        u[19] = 0x0002f;
        u[20] = 0x0000a;
        u[21] = 0x0000b;
        u[22] = 0x00028;
        u[23] = 0x0000a;
        u[24] = 0x0000b;
        u[25] = 0x0001d;
        u[26] = 0x0000a;
        u[27] = 0x00002;
        u[28] = 0x00020;

        return u;
    }

    /**
     * Each value is the byte offset at which the owning instruction ends, climbing from 3 to 13,
     * the block length. For example, indexes 8 and 9 map to 5, the end of the two-byte move that
     * follows the three-byte load.
     */
    public int[] getPositions() {
        int[] p = new int[29];

        p[0] = 3;
        p[1] = 3;
        p[2] = 3;
        p[3] = 3;
        p[4] = 3;
        p[5] = 3;
        p[6] = 3;
        p[7] = 3;
        p[8] = 5;
        p[9] = 5;
        p[10] = 7;
        p[11] = 7;
        p[12] = 8;
        p[13] = 8;
        p[14] = 8;
        p[15] = 9;
        p[16] = 9;
        p[17] = 9;
        p[18] = 10;
        p[19] = 10;
        p[20] = 10;
        p[21] = 11;
        p[22] = 11;
        p[23] = 11;
        p[24] = 12;
        p[25] = 12;
        p[26] = 12;
        p[27] = 13;
        p[28] = 13;

        return p;
    }

    /**
     * Prints toString, then one "index: value" line for each of the 29 microcodes, with the values
     * in decimal.
     */
    public String getDisplayString()
    {
        int[] u = getMicrocodes();
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        for (int i = 0; i < u.length; i++) {
            sb.append(i).append(": ").append(u[i]).append('\n');
        }
        return sb.toString();
    }
}
