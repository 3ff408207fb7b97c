/*
 * Runs a compiled twelve-byte real-mode block of six instructions: push BX, push DX, copy AX into
 * BX, load 5 into DX, copy BX back into AX, and a call whose return address is the end of the
 * block. The running stack pointer is carried in reg1 and stored to proc only when the block
 * finishes or faults. Each of the three stack writes has its own handler, which commits the state
 * reached so far, sets EIP to the faulting instruction's offset and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_165629803 extends RealModeTemplateBlock
{
    public int execute(Processor proc)
    {
    int reg0, reg1, reg2;
    int eip = proc.eip;
        Segment orig_ss0, orig_ds;
        // Both names hold proc.ss, so both pushes write through the stack segment.
        orig_ss0 = orig_ds = proc.ss;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(proc.ebx);
        try {
            // The first push writes using proc.esp itself, and the decremented value is computed
            // only afterwards, so a fault here leaves ESP and EIP unchanged.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(orig_ss0, reg0, proc.esp);
        } catch (ProcessorException e) {
            proc.eip += 0;
            proc.handleRealModeException(e);
            return 6;
        }
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(proc.edx);
        reg1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(proc.esp);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(orig_ds, reg0, reg1);
        } catch (ProcessorException e) {
            // ESP keeps the completed first push, and EIP moves 1 byte to the second push.
            proc.esp = reg1;
            proc.eip += 1;
            proc.handleRealModeException(e);
            return 6;
        }
        // The return address is the start EIP plus 12, the end of the block.
        reg0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 12);
        reg1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(reg1);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(orig_ss0, reg1, reg0);
        } catch (ProcessorException e) {
            // The three register moves come before the call in instruction order, so they are
            // committed before EIP is moved to the call at offset 9. AX is reloaded from the new
            // BX, which already holds the old AX.
            reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(proc.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(proc.eax));
            reg2 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5));
            proc.esp = reg1;
            proc.ebx = reg0;
            proc.edx = reg2;
            proc.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(reg0));
            proc.eip += 9;
            proc.handleRealModeException(e);
            return 6;
        }
        eip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(reg0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65167));
        reg0 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(proc.ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(proc.eax));
        reg2 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(proc.edx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(5));
        // ESP is decremented for the return address only after its write has succeeded.
        reg1 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(reg1);
    proc.eip = eip;
    proc.esp = reg1;
    proc.ebx = reg0;
    proc.edx = reg2;
    proc.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(proc.eax, RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(reg0));
    // Every exit returns 6, the getX86Count value, even one that faults part-way through.
    return 6;
    }

    public int getX86Length()
    {
        return 12;
    }
    public int getX86Count()
    {
        return 6;
    }
    public int[] getMicrocodes()
    {
        // The immediate 65167 used by the call also appears inline in this list.
        return new int[] { 25, 4, 38, 4, 6, 15, 13, 5, 42, 25, 12, 2, 13, 65167, 28 };
    }
    public int[] getPositions()
    {
        // Paired by index with getMicrocodes, fifteen entries each; the values rise to 12, the
        // block length.
        return new int[] { 1, 1, 2, 2, 4, 4, 7, 7, 7, 9, 9, 12, 12, 12, 12 };
    }
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
