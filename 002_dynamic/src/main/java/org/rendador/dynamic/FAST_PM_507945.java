/*
 * Runs popad followed by ret in one call, as the inline comments label them, keeping every popped
 * register and the stack pointer in locals. These are copied to the Processor only at the end, or
 * when the ret's stack read faults. The metadata methods report the same two instructions covering
 * two bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;

public class FAST_PM_507945 extends ProtectedModeTemplateBlock
{
    public FAST_PM_507945()
    {
    }

    /**
     * Returns 2, the instruction count, on every path, including both fault paths.
     */
    public int execute(Processor _cpu)
    {
        int eip;
        int EAX; // eax
        int EBX; // ebx
        int ECX; // ecx
        int EDX; // edx
        int ESP; // esp
        int EBP; // ebp
        int ESI; // esi
        int EDI; // edi
        org.rendador.emulator.processor.Segment segment;
        // popad
        segment = _cpu.ss;
        ESP = _cpu.esp;
        // All seven reads take the same starting ESP, each helper reading its own register; if any
        // read faults, nothing has reached the Processor, so eip advances by 0.
        try {
            EAX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_hef_POPAD_A32_ss_esp( segment, ESP );
            ECX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_hef_POPAD_A32_ss_esp( segment, ESP );
            EDX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_hef_POPAD_A32_ss_esp( segment, ESP );
            EBX = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_hef_POPAD_A32_ss_esp( segment, ESP );
            EBP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_hef_POPAD_A32_ss_esp( segment, ESP );
            ESI = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_hef_POPAD_A32_ss_esp( segment, ESP );
            EDI = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_hef_POPAD_A32_ss_esp( segment, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            _cpu.eip += 0;
            _cpu.handleProtectedModeException(e);
            return 2;
        }
        // The stack pointer moves past the popped frame only after all seven reads have succeeded.
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_POPAD_A32_ss_esp( segment, ESP );

        // ret
        try {
            eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp( segment, ESP );
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // popad has completed, so its registers and adjusted ESP are committed and eip steps
            // over its single byte before the fault is raised for ret.
            _cpu.edi = EDI;
            _cpu.esi = ESI;
            _cpu.ebp = EBP;
            _cpu.esp = ESP;
            _cpu.ebx = EBX;
            _cpu.edx = EDX;
            _cpu.ecx = ECX;
            _cpu.eax = EAX;
            _cpu.eip += 1;
            _cpu.handleProtectedModeException(e);
            return 2;
        }
        ESP = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp( segment, ESP );
        // On success, the return address read from the stack becomes eip, and every register is
        // committed together.
        _cpu.eip = eip;
        _cpu.edi = EDI;
        _cpu.esi = ESI;
        _cpu.ebp = EBP;
        _cpu.esp = ESP;
        _cpu.ebx = EBX;
        _cpu.edx = EDX;
        _cpu.ecx = ECX;
        _cpu.eax = EAX;

        return 2;
    }

    public int getX86Length()
    {
        return 2;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] prgMicrocodes = new int[3];

        prgMicrocodes[0] = 0x210;
        prgMicrocodes[1] = 0x2;
        prgMicrocodes[2] = 0x1db;

        return prgMicrocodes;
    }

    public int[] getPositions()
    {
        // Positions 1, 2, 2: popad ends at byte 1 and the remaining entries at byte 2, the block
        // length.
        int[] prgX86Positions = new int[3];

        prgX86Positions[0] = 1;
        prgX86Positions[1] = 2;
        prgX86Positions[2] = 2;

        return prgX86Positions;
    }
}
