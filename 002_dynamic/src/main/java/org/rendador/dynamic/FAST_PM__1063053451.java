/*
 * Runs a seven-instruction, 18-byte block: two word loads from SS, a word load from DS into AX, a
 * word store of AX to DS, a word read that is loaded into ES through ldtr and gdtr, then register
 * moves and an interrupt-flag update. Registers are copied into locals at the start and written
 * back to cpu only at the end. Each memory access therefore sits in its own try, whose catch first
 * writes back the results of the instructions already finished. It then moves EIP to the start of
 * the faulting one and calls cpu.handleProtectedModeException. Every path returns 7, the value of
 * getX86Count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1063053451 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment pm__es, pm__ds, pm__ss;
        int pm__eax, pm__ecx, pm__edx, pm__ebx, pm__ebp, pm__edi;
        int pm_eip;
        // These are working copies. cpu fields stay untouched until a catch or the final
        // write-back, so a fault does not expose a partly applied instruction.
        pm__eax = cpu.eax;
        pm__ecx = cpu.ecx;
        pm__edx = cpu.edx;
        pm__ebx = cpu.ebx;
        pm__ebp = cpu.ebp;
        pm__edi = cpu.edi;
        pm__ds = cpu.ds;
        pm__ss = cpu.ss;
        Segment pm_S46201__ss, pm_seg__ds;
        int pm__0, pm__0_0, pm__0_1, pm__0_2, pm__0_3, pm__0_4, pm__0_5, pm__0_6, pm__0_7, pm__0_8;
        pm_S46201__ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(pm__ss);
        // The first address is BP plus 20 on SS, built from a literal 0 base. The later addresses
        // use the value returned by addr0_nef_MEM_RESET as their base instead.
        pm__0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, pm__ebp), 20));
        try {
            pm__0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pm_S46201__ss, pm__0);
        } catch (ProcessorException pe) {
            pm__0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, pm__ebp), 20));
            // Nothing has completed yet, so only EIP is set, to offset 0 of the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        pm_S46201__ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(pm__ss);
        pm__0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebp), 18));
        try {
            pm__0_2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pm_S46201__ss, pm__0_1);
        } catch (ProcessorException pe) {
            // The first load has finished, so its word goes into DX before the handler runs. EIP
            // is set to offset 3, where the second load starts.
            pm__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(pm__edx, pm__0_0);
            pm__0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebp), 18));
            cpu.edx = pm__edx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        pm_seg__ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(pm__ds);
        pm__0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 10));
        try {
            pm__0_4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pm_seg__ds, pm__0_3);
        } catch (ProcessorException pe) {
            // Both stack loads are done by now. DX gets the word from BP+20, DI gets the word from
            // BP+18, and EIP moves to offset 6.
            pm__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(pm__edx, pm__0_0);
            pm__edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(pm__edi, pm__0_2);
            pm__0_3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 10));
            cpu.edi = pm__edi;
            cpu.edx = pm__edx;
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        pm_seg__ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(pm__ds);
        pm__0_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebx), 18));
        // The DS:10 word goes into AX first and is then read back out of the updated eax. The
        // value written to DS at BX+18 is therefore the one AX now holds.
        pm__eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(pm__eax, pm__0_4);
        pm__0_6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(pm__eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(pm_seg__ds, pm__0_5, pm__0_6);
        } catch (ProcessorException pe) {
            pm__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(pm__edx, pm__0_0);
            pm__edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(pm__edi, pm__0_2);
            pm__0_5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebx), 18));
            cpu.edi = pm__edi;
            cpu.edx = pm__edx;
            // AX was filled by the previous, finished instruction, so eax is committed here along
            // with DX and DI. The faulting store itself starts at offset 9.
            cpu.eax = pm__eax;
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        pm_S46201__ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(pm__ss);
        pm__0_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebp), 4));
        try {
            pm__0_8 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(pm_S46201__ss, pm__0_7);
            // The word read and the ES load share one try, so a fault in either one rewinds EIP to
            // offset 12. cpu.es is left unchanged, because the new ES is assigned only in the
            // final write-back.
            pm__es = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr, cpu.gdtr, pm__0_8);
        } catch (ProcessorException pe) {
            pm__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(pm__edx, pm__0_0);
            pm__edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(pm__edi, pm__0_2);
            pm__0_7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), pm__ebp), 4));
            cpu.edi = pm__edi;
            cpu.edx = pm__edx;
            cpu.eax = pm__eax;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 7;
        }

        // DX must be stored before CX is computed, because CX is read from the updated pm__edx.
        // With a word 0x1234 at SS:BP+20, both DX and CX become 0x1234.
        pm__edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(pm__edx, pm__0_0);
        pm__ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(pm__ecx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(pm__edx));
        pm__edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(pm__edi, pm__0_2);
        // 18 is the whole block length from getX86Length. EIP moves past all seven instructions
        // only here, after every memory access has succeeded.
        pm_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        boolean iflag, pm_iflag_soon, pm__iflag;
        // The value from iflag_nef_STI goes to both eflagsInterruptEnable and
        // eflagsInterruptEnableSoon, so the two fields agree after this block.
        iflag = ProtectedModeUCodeStaticMethods.iflag_nef_STI();
        pm_iflag_soon = iflag;
        pm__iflag = iflag;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = pm__es;
        cpu.eflagsInterruptEnable = pm__iflag;
        cpu.eflagsInterruptEnableSoon = pm_iflag_soon;
        cpu.eip = pm_eip;
        cpu.edi = pm__edi;
        cpu.edx = pm__edx;
        cpu.ecx = pm__ecx;
        cpu.eax = pm__eax;

        return 7;
    }

    public int getX86Length() { return 18; }
    public int getX86Count() { return 7; }
    public int[] getMicrocodes() {
        int[] dst = new int[43];
        dst[0] = 5; dst[1] = 7; dst[2] = 3; dst[3] = 20; dst[4] = 1; dst[5] = 9; dst[6] = 42; dst[7] = 0; dst[8] = 5; dst[9] = 7; dst[10] = 3; dst[11] = 18; dst[12] = 1; dst[13] = 9; dst[14] = 47; dst[15] = 0; dst[16] = 14; dst[17] = 49; dst[18] = 10; dst[19] = 1; dst[20] = 9; dst[21] = 12; dst[22] = 0; dst[23] = 6; dst[24] = 14; dst[25] = 18; dst[26] = 3; dst[27] = 18; dst[28] = 1; dst[29] = 21; dst[30] = 0; dst[31] = 5; dst[32] = 7; dst[33] = 3; dst[34] = 4; dst[35] = 1; dst[36] = 9; dst[37] = 55; dst[38] = 0; dst[39] = 101; dst[40] = 38; dst[41] = 29; dst[42] = 2; 
        return dst;
    }
    /**
     * Seven distinct offsets appear: 3, 6, 9, 12, 15, 16 and 18, matching getX86Count. The EIP
     * offsets used by the catch blocks, 0, 3, 6, 9 and 12, are the block start and the values of
     * the earlier groups.
     */
    public int[] getPositions() {
        int[] dst = new int[43];
        dst[0] = 3; dst[1] = 3; dst[2] = 3; dst[3] = 3; dst[4] = 3; dst[5] = 3; dst[6] = 3; dst[7] = 3; dst[8] = 6; dst[9] = 6; dst[10] = 6; dst[11] = 6; dst[12] = 6; dst[13] = 6; dst[14] = 6; dst[15] = 6; dst[16] = 9; dst[17] = 9; dst[18] = 9; dst[19] = 9; dst[20] = 9; dst[21] = 9; dst[22] = 9; dst[23] = 12; dst[24] = 12; dst[25] = 12; dst[26] = 12; dst[27] = 12; dst[28] = 12; dst[29] = 12; dst[30] = 12; dst[31] = 15; dst[32] = 15; dst[33] = 15; dst[34] = 15; dst[35] = 15; dst[36] = 15; dst[37] = 15; dst[38] = 15; dst[39] = 16; dst[40] = 18; dst[41] = 18; dst[42] = 18; 
        return dst;
    }
}
