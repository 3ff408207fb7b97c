/*
 * Runs a fixed run of four x86 instructions, 12 bytes long, in protected mode, working on local
 * copies of the registers and writing them back to the cpu only at the end. The call's return
 * address is pushed first. Then EAX is set from ECX, ECX from ECX plus the immediate 28, and EDX
 * from EBX, and the new stack pointer and call target are computed. The add's flags are set after
 * the try, and eip, esp, edx, ecx and eax are stored last. If any step in the try throws, the
 * catch path redoes the register work, commits all but esp and eip, and passes the fault to the
 * processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__121988735 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int temp_eflags, eip_temp, eip_base, reg0, reg1, reg2;
        // Matches getX86Count and is returned on both paths, including after a fault.
        int x86Count = 4;

        Segment SS;
        int ESP;
        int EAX, ECX, EDX;

        // esp and ss are read once; cpu.esp is only written by the normal path's commit, so a
        // fault leaves the stack pointer as it was before the block.
        ESP = cpu.esp;
        SS = cpu.ss;
        // eip_temp is the address just past the 12-byte block given by getX86Length; it is both
        // the value pushed and the base the call target is computed from.
        eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);

        try
        {
            // The push is the first step in the try, so a fault here comes before any local
            // register is set and before any cpu field is written.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(SS, ESP, eip_temp);

            ECX = cpu.ecx;
            EAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX));
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ECX);
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(28);
            temp_eflags = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
            ECX = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(temp_eflags);
            EDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx));
            ESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(SS, ESP);
            // The immediate 3264 also appears in getMicrocodes, so changing the target means
            // changing both.
            eip_base = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip_temp, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(3264));
        }
        catch (ProcessorException e)
        {
            // the instructions before the call are committed, then the fault is raised at the call
            ECX = cpu.ecx;
            // The try may have stopped before these locals were set, so they are rebuilt from the
            // cpu fields, which the try never writes.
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

            // Neither cpu.esp nor eip_base is stored, so the stack pointer keeps its value from
            // before the call and the call is not taken.
            cpu.edx = EDX;
            cpu.ecx = ECX;
            cpu.eax = EAX;
            // The call's entries in getPositions sit at 0x0c and those before it at up to 0x07, so
            // eip is moved onto the call; with cpu.eip = 0x1000 it becomes 0x1007 before the
            // handler runs.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // reg0, reg1 and temp_eflags were all set by the try, which finished without throwing on
        // this path.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
        cpu.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setZeroFlag(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(temp_eflags, reg1, reg2));
        cpu.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(temp_eflags));
        cpu.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2));

        // Every write to a cpu register comes after the last step that can throw, so a fault never
        // leaves them half updated.
        cpu.eip = eip_base;
        cpu.esp = ESP;
        cpu.edx = EDX;
        cpu.ecx = ECX;
        cpu.eax = EAX;
        return x86Count;
    }

    public int getX86Length() { return 12; }
    public int getX86Count() { return 4; }
    public int[] getMicrocodes() { return new int[] { 203, 155, 199, 209, 203, 168, 28, 20, 205, 202, 2, 255, 3264, 472 }; }

    /**
     * Both arrays have 14 entries, one position per microcode.
     */
    public int[] getPositions() { return new int[]  { 0x02, 0x02, 0x04, 0x04, 0x07, 0x07, 0x07, 0x07, 0x07, 0x07, 0x0c, 0x0c, 0x0c, 0x0c }; }
}
