/*
 * Executes a fixed run of three emulated real-mode instructions against a Processor: a byte copy
 * from the ds:esi location to the es:edi location, a store of an immediate into the low byte of
 * ebx, and a call that pushes a return eip onto the ss stack. Register results are held in locals
 * and written to cpu only after both memory writes succeed, so a ProcessorException leaves cpu
 * showing just the instructions that finished before the fault. The accessors describe the same
 * six-byte, three-instruction run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1028903901 extends RealModeTemplateBlock{

    public int execute(final Processor cpu) {
        Segment temp_seg = cpu.es;
        int old_edi = cpu.edi;
        Segment temp_seg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( cpu.ds );
        int old_esi = cpu.esi;
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_MOVSB_A16_es_edi_seg0_esi( temp_seg, old_edi, temp_seg2, old_esi );
        } catch (ProcessorException pe) {
            // A fault here is in the first instruction, so eip stays at the block start and no
            // register has been changed yet.
            cpu.eip += 0;
            cpu.handleRealModeException(pe);
            return 3;
        }
        temp_seg = cpu.ss;
        int old_esp = cpu.esp;
        // The return address is eip plus the whole six-byte length, which is the byte just after
        // the block.
        int return_eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip , 6 );
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip( temp_seg, old_esp, return_eip );
        } catch (ProcessorException pe) {
            // commit the instructions completed before the faulting call
            int new_ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0( cpu.ebx , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 2 ) );
            boolean temp_bool = cpu.eflagsDirection;
            int new_esi = RealModeUCodeStaticMethods.esi_nef_MOVSB_A16_dflag_esi( temp_bool , old_esi );
            int new_edi = RealModeUCodeStaticMethods.edi_nef_MOVSB_A16_dflag_edi( temp_bool , old_edi );
            cpu.edi = new_edi;
            cpu.esi = new_esi;
            cpu.ebx = new_ebx;
            // 3 is where the faulting call starts, because the position entries reach 3 after the
            // first two instructions, so the exception handler sees eip pointing at the call.
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return 3;
        }
        int new_ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0( cpu.ebx , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 2 ) );
        int new_esp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp( old_esp );
        // The direction flag decides whether esi and edi step up or down after the byte copy.
        boolean temp_bool = cpu.eflagsDirection;
        int new_esi = RealModeUCodeStaticMethods.esi_nef_MOVSB_A16_dflag_esi( temp_bool , old_esi );
        int new_edi = RealModeUCodeStaticMethods.edi_nef_MOVSB_A16_dflag_edi( temp_bool , old_edi );
        int new_eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0( return_eip , RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate( 95 ) );
        cpu.eip = new_eip;
        cpu.edi = new_edi;
        cpu.esi = new_esi;
        cpu.esp = new_esp;
        cpu.ebx = new_ebx;
        // Returns 3, the same value as getX86Count, on this path and on both fault paths.
        return 3;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Parallel to getPositions: both arrays hold nine entries, matched by index.
     */
    public int[] getMicrocodes() {
        int[] uCodes = {
        14,
        112,
        8,
        2,
        81,
        2,
        13,
        95,
        28
        };
        return uCodes;
    }

    /**
     * Each entry is the byte offset where its microcode's instruction ends; the values rise 1, 3,
     * 6 and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = {
        1,
        1,
        3,
        3,
        3,
        6,
        6,
        6,
        6
        };
        return positions;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            sb.append(i).append( ": " ).append( uCodes[i] ).append('\n');
        }
        return sb.toString();
    }
}
