/*
 * Runs a block of three x86 instructions, six bytes in all, in protected mode: esi is copied into
 * eax, ecx into edx, then a short jump by the immediate 45 relative to the advanced eip, through
 * cs. Results are held in locals and written to the cpu only after the jump succeeds. The position
 * and microcode methods describe the same block, one entry per microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_884974836 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock{
    
    /**
     * If the jump throws, only the two moves before it are committed and the exception is handed
     * to the cpu.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int temp0, temp1, itemp, _eip;
        Segment temp2;
        ProcessorException pe;
        // Both the success and exception paths return this same value.
        int exit = 3;
        _eip = cpu.eip;
        // ---------- microcodes 204, 155, 203, 209 ----------
        //   <esi>, <ecx>, <edx>, <eax>
        temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
        temp1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        temp2 = cpu.cs;
        //Just doing eip+k, not simulating it.	
        _eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_eip, 6);
        // ---------- microcodes 2, 8 ----------
        //   <imdm:IB>
        itemp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(45);
        // ---------- microcodes 45, 70 ----------
        //   <eip>
        try {
            // Adds the 8-bit immediate to _eip, which already points past all six bytes; this call
            // may throw a ProcessorException.
            _eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(temp2, _eip, itemp);
        } catch (ProcessorException pe1) {
            pe = pe1;
            /* Exception: commit the instructions before the jump */
            temp0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            cpu.edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));

            cpu.eax = temp0;
            // Advances eip by 4, the bytes of the two committed instructions, so eip is left on
            // the jump when the exception is handled.
            cpu.eip += 4;

            cpu.handleProtectedModeException(pe);

            return exit;
        }
        cpu.eip = _eip;
        cpu.edx = temp1;
        cpu.eax = temp0;
        return exit;
    }
    
        
    public int[] getPositions() {
        // Each entry pairs with the microcode at the same index: offsets 2 and 4 for the two
        // moves, 6 for the four jump microcodes.
        return new int[]{0x02, 0x02, 0x04, 0x04, 0x06, 0x06, 0x06, 0x06};
    }

    public int[] getMicrocodes() {
        // Hex forms of the microcodes named in execute: 204, 155, 203, 209, 2, 8, 45, 70.
        return new int[]{0xcc, 0x9b, 0xcb, 0xd1, 0x02, 0x08, 0x2d, 0x46};
    }
    public int getX86Count() {return 0x03;}
    /**
     * Equal to the eip advance of 6 in execute.
     */
    public int getX86Length() {return 0x06;}
}
