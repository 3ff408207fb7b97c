/*
 * Runs a fixed run of four x86 instructions, 12 bytes long, in protected mode, keeping register
 * changes in locals until the end. It pushes the return address, then sets EAX from ECX, ECX from
 * ECX plus 28 and EDX from EBX, and computes the new stack pointer and call target. After the try
 * the add's flags are set and eip, esp, edx, ecx and eax are committed. A fault in the try sends
 * control to the catch, which redoes the register work, commits all but esp and eip, and hands the
 * fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__121989851 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int temp_eflags, eip_temp, eip_base, reg0, reg1, reg2;
        // The same count as getX86Count, returned whether or not a fault occurred.
        int x86Count = 4;

        Segment SS;
        int ESP;
        int EAX, ECX, EDX;

        // cpu.esp is only replaced at the final commit, so on a fault the stack pointer is left
        // unchanged.
        ESP = cpu.esp;
        SS = cpu.ss;
        // The return address is the start of the block plus its full length of 12.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);

        try
        {
            // Done before any register work so that a fault from this write leaves every cpu field
            // untouched.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(SS, ESP, eip_temp);

            ECX = cpu.ecx;
            EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX));
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
            temp_eflags = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
            ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_eflags);
            EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            ESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(SS, ESP);
            // The target immediate 3228 is repeated in getMicrocodes; the two must agree.
            eip_base = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_temp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3228));
        }
        catch (ProcessorException e)
        {
            // the instructions before the call are committed, then the fault is raised at the call
            ECX = cpu.ecx;
            // Locals from the try may be unassigned if the push threw, so they are recomputed from
            // the cpu fields, which still hold their values from before the block.
            EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX));
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
            temp_eflags = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
            ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_eflags);
            EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
            cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
            cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
            cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
            cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
            cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2));

            // esp and eip_base are skipped, so the call neither moves the stack pointer nor jumps.
            cpu.edx = EDX;
            cpu.ecx = ECX;
            cpu.eax = EAX;
            // getPositions puts the call's entries at 0x0c and the earlier ones at up to 0x07, so
            // this leaves eip on the call; starting from 0x2000 it becomes 0x2007.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // Uses reg0, reg1 and temp_eflags from the completed try.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2));

        // These writes come after every step that can throw, so no partial update reaches the cpu.
        cpu.eip = eip_base;
        cpu.esp = ESP;
        cpu.edx = EDX;
        cpu.ecx = ECX;
        cpu.eax = EAX;
        return x86Count;
    }

    public int getX86Length() { return 12; }
    public int getX86Count() { return 4; }
    public int[] getMicrocodes() { return new int[] { 203, 155, 199, 209, 203, 168, 28, 20, 205, 202, 2, 255, 3228, 472 }; }

    /**
     * 14 entries, one for each microcode in getMicrocodes.
     */
    public int[] getPositions() { return new int[]  { 0x02, 0x02, 0x04, 0x04, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x0c, 0x0c, 0x0c, 0x0c }; }
}
