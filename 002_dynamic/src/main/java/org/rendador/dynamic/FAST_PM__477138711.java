/*
 * Copies ebx into esi, runs two 32-bit string moves from DS:esi to ES:edi, copies the entry value
 * of edi into ecx, and jumps back, covering 8 bytes as 5 instructions. Register results stay in
 * locals and reach the processor only after the final jump succeeds. Each step that can fault has
 * its own catch, which commits the registers built so far, moves eip to that step's offset and
 * passes the exception on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__477138711 extends ProtectedModeTemplateBlock
{
    /**
     * Every path returns 5, matching getX86Count.
     */
    public int execute(Processor __cpu_arg) 
    {
        Segment segment, seg0, ds;
        int reg0, reg1, reg2, reg3, reg4, reg5, linearEIP;
        int reg00, reg01;
        boolean flag0;

        segment = __cpu_arg.es;
        reg01 = __cpu_arg.edi;
        ds = __cpu_arg.ds;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);


        // esi is taken from ebx before either move, so the first copy reads from where ebx
        // pointed.
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(__cpu_arg.ebx);
        reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg00);

        // If the first move faults, edi is left unchanged and eip moves by 4.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(segment, reg01, seg0, reg0); }
        catch (ProcessorException e) {
            reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg01);
            reg1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg00);
            __cpu_arg.esi = reg0;
            __cpu_arg.ecx = reg1;
            __cpu_arg.eip += 4;
            __cpu_arg.handleProtectedModeException(e);
            return 5;
        }


        // The direction flag is read once, after the first move, and it steers every later esi and
        // edi step. Both pointers therefore move the same way by one dword per move.
        flag0 = __cpu_arg.eflagsDirection;
        reg2 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(flag0, reg01);
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        reg0 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(flag0, reg0);

        // The second move uses the stepped pointers reg2 and reg0. If it faults, edi and esi take
        // those stepped values and eip moves by 5.
        try { ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(segment, reg2, seg0, reg0); }
        catch (ProcessorException e) {
            reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg01);
            reg1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg00);
            __cpu_arg.edi = reg2;
            __cpu_arg.esi = reg0;
            __cpu_arg.ecx = reg1;
            __cpu_arg.eip += 5;
            __cpu_arg.handleProtectedModeException(e);
            return 5;
        }


        // ecx takes the value edi had before both string moves
        reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg01);
        reg1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg00);
        // reg3 and reg4 step the pointers past the second move.
        reg3 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(flag0, reg0);
        reg4 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(flag0, reg2);

        segment = __cpu_arg.cs;
        linearEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__cpu_arg.eip, 8);

        // Worked example: linearEIP is eip plus 8, so a displacement of -26 puts the target at eip
        // minus 18, before the start of this block.
        reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-26);

        // A faulting jump recomputes the stepped pointers in its catch and moves eip by 6 before
        // passing the exception on.
        try { reg5 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(segment, linearEIP, reg5); }
        catch (ProcessorException e) {
            reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg01);
            reg1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg00);
            reg3 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(flag0, reg0);
            __cpu_arg.edi = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(flag0, reg2);
            __cpu_arg.esi = reg3;
            __cpu_arg.ecx = reg1;
            __cpu_arg.eip += 6;
            __cpu_arg.handleProtectedModeException(e);
            return 5;
        }


        // All four registers are written together here, with eip taking the jump target.
        __cpu_arg.eip = reg5;
        __cpu_arg.edi = reg4;
        __cpu_arg.esi = reg3;
        __cpu_arg.ecx = reg1;

        return 5;
    }


    public FAST_PM__477138711() {
        super();
    }

    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        return new int[] {
            199, 207, 208, 205, 14, 573, 14, 573, 2, 8, -26, 70
        };
    }

    public int[] getPositions() {
        return new int[] {
            2, 2, 4, 4, 5, 5, 6, 6, 8, 8, 8, 8
        };
    }
}
