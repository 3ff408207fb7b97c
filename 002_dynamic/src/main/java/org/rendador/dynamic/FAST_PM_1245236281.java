/*
 * Runs two protected-mode x86 instructions as one block: it sets DI to DI minus 50, then performs
 * a 16-bit return that pops eip from SS:ESP. The stack read runs first because it can fault, and
 * ESP, EDI and eip are written only after it succeeds. On a fault, only the finished DI update is
 * committed and eip points at offset 3, the return.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1245236281 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int esp, edi, newEip, newEsp, newEdi;
        Segment loadSeg;

            loadSeg = cpu.ss;

            esp = cpu.esp;

            try {
            // Reading the return address is the only step that can fault, so it runs before ESP is
            // computed.
            newEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(loadSeg, esp);
            } catch(ProcessorException e) {
            // on a fault, commit completed instructions and point eip at the faulting one
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi = cpu.edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, edi), -50))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.edi = newEdi;
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return 2;
            }
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(loadSeg, esp);
            // DI minus 50 is masked to 16 bits before it is stored into the DI part of edi, so DI
            // 0x0010 gives 0xFFDE.
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi = cpu.edi, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_DI_addr0_edi(0, edi), -50))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // eip comes straight from the return, so the 4-byte block length is not added.
            cpu.eip = newEip;
            cpu.edi = newEdi;
            cpu.esp = newEsp;

        return 2;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
                0xe, 0x5f, 0x3, -50, 0x1, 0x4f, 0x2f, 0x0, 0x2, 0x20 };
    }

    public int[] getPositions()
    {
        // Eight microcodes belong to the instruction ending at offset 3 and two to the one ending
        // at 4.
        return new int[] {
                3, 3, 3, 3, 3, 3, 3, 3, 4, 4 };
    }
}
