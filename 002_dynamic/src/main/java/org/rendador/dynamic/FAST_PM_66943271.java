/*
 * Executes two protected-mode instructions in 9 bytes: a byte load from SS at EBP plus 16,
 * sign-extended into EAX, then a call with the immediate 21166. The loaded byte and the new EAX,
 * ESP and EIP stay in locals until the call completes. A fault in the load commits nothing, while
 * a fault in the call commits only EAX and moves EIP to offset 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_66943271 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // load the byte at SS:[EBP + 16]
        Segment seg0 = cpu.ss;
        // The stack segment serves both the memory operand here and, through seg0, the
        // return-address write of the call.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 16);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, a0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 16);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 2;
        }

        // sign-extend it into EAX and call the target
        int esp0 = cpu.esp;
        // eip0, EIP plus 9, is both the return address written to the stack and the value passed
        // with 21166 to the call helper.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int eax0;
        int esp1;
        int eip3;
        try {
            // The return address is written using the old esp0 before the new ESP is computed, so
            // if the write fails, ESP is never changed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, esp0, eip0);
            eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(reg0));
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, esp0);
            eip3 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21166));
        } catch (ProcessorException pe) {
            int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_32_reg0(reg0));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.eax = eax1;
            // Offset 4 is where the load's microcodes end in getPositions; the computed ESP and
            // EIP are dropped, and only the sign-extended EAX is kept.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return 2;
        }

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eip = eip3;
        cpu.esp = esp1;
        cpu.eax = eax0;
        return 2;
    }
    public int getX86Length()
    {
        return 9;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        return new int [] {5, 312, 3, 16, 22, 529, 155, 0, 2, 255, 21166, 472};
    }
    public int[] getPositions()
    {
        // Eight entries at offset 4 and four at 9, paired by index with the twelve microcodes.
        return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9};
    }
}
