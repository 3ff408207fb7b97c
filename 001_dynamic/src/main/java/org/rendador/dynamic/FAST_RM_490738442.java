/*
 * Executes a block of six instructions: five 16-bit pops into BX, BP, DI, SI and AX, followed by a
 * 16-bit IRET, all reading from the ss segment captured at entry. Popped values go into
 * temporaries and a local copy of esp, so the cpu is left untouched until the whole block succeeds
 * or a ProcessorException arrives. On a fault, only the registers whose pops completed are
 * committed, esp and eip are moved to the faulting instruction, and handleRealModeException is
 * called. On success, the popped registers, the flags word, cs, eip and esp are committed
 * together.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Auto Generated Java Class.
**/
public class FAST_RM_490738442 extends RealModeTemplateBlock {

//Constructor

    public FAST_RM_490738442() {
    }

//Members

    public int execute(Processor cpu) {
        // Returned on every exit path, the fault paths included.
        int nextMicrocode = 6;

        int locallblinc, locallbl0, locallbl2, locallbl3;
        Segment locallbl1;
        boolean locallbl4, locallbl5, locallbl6, locallbl7, locallbl8, locallbl9, locallbla, locallblb, locallblc, locallbld;
        Segment seg0;
        int temp_value0, temp_value1, temp_value2, temp_value3, temp_value4, new_esp;
        // ss and esp are read once, and the pops advance only new_esp. As a result, cpu.esp still
        // holds its entry value if the very first pop faults.
        seg0 = cpu.ss;
        new_esp = cpu.esp;
        try {
            temp_value0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            // No instruction has completed yet, so eip stays at the block start and no register is
            // written before the exception is handled.
            cpu.eip = cpu.eip + 0;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        // new_esp is advanced through the POP esp helpers after each successful read, so the next
        // read and any fault path see the position past the value already taken.
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(new_esp));
        try {
            temp_value1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            // The second pop faulted. BX from the first pop is committed, esp is set past that
            // value, and eip moves by 1, so the exception is reported against the second
            // instruction.
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
            cpu.esp = new_esp;
            cpu.eip = cpu.eip + 1;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(new_esp));
        try {
            temp_value2 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            // This follows the same pattern one step later. A fault here commits BX and BP, leaves
            // esp two pops past its entry value and advances eip by 2.
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, temp_value1);
            cpu.esp = new_esp;
            cpu.eip = cpu.eip + 2;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(new_esp));
        try {
            temp_value3 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, temp_value1);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, temp_value2);
            cpu.esp = new_esp;
            cpu.eip = cpu.eip + 3;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(new_esp));
        try {
            temp_value4 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, temp_value1);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, temp_value2);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp_value3);
            cpu.esp = new_esp;
            cpu.eip = cpu.eip + 4;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        new_esp = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(new_esp));
        try {
            // The IRET reads eip, cs and the flags word at new_esp without moving it. If any of
            // the three reads throws, all five pops are committed and eip is advanced by 5, so the
            // IRET is treated as the faulting instruction.
            locallbl0 = RealModeUCodeStaticMethods.eip_hef_IRET_O16_A16_ss_esp(seg0, new_esp);
            locallbl1 = RealModeUCodeStaticMethods.cs_hef_IRET_O16_A16_cs_ss_esp(cpu.cs, seg0, new_esp);
            locallbl2 = RealModeUCodeStaticMethods.reg0_hef_IRET_O16_A16_ss_esp(seg0, new_esp);
        } catch (ProcessorException exc) {
            cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp_value4);
            cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, temp_value1);
            cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, temp_value2);
            cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp_value3);
            cpu.esp = new_esp;
            cpu.eip = cpu.eip + 5;
            cpu.handleRealModeException(exc);
            return nextMicrocode;
        }
        // Nothing after this point can throw, so state is written directly. The final esp comes
        // from the IRET esp helper applied to new_esp.
        locallbl3 = RealModeUCodeStaticMethods.esp_nef_IRET_O16_A16_esp(new_esp);
        cpu.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, temp_value2);
        cpu.esi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, temp_value3);
        cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(cpu.ebp, temp_value1);
        // Each flag, IOPL included, is extracted from the single flags word locallbl2 by its own
        // helper.
        locallbl4 = RealModeUCodeStaticMethods.cflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbl5 = RealModeUCodeStaticMethods.pflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbl6 = RealModeUCodeStaticMethods.aflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbl7 = RealModeUCodeStaticMethods.zflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbl8 = RealModeUCodeStaticMethods.sflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbl9 = RealModeUCodeStaticMethods.tflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbla = RealModeUCodeStaticMethods.iflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallblb = RealModeUCodeStaticMethods.oflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallblc = RealModeUCodeStaticMethods.dflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallbld = RealModeUCodeStaticMethods.ntflag_nef_STORE0_FLAGS_reg0(locallbl2);
        locallblinc = RealModeUCodeStaticMethods.iopl_nef_STORE0_FLAGS_reg0(locallbl2);
        cpu.ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_value0);
        cpu.eflagsIOPrivilegeLevel = locallblinc;
        cpu.eflagsNestedTask = locallbld;
        cpu.eflagsDirection = locallblc;
        cpu.setOverflowFlag(locallblb);
        cpu.eflagsInterruptEnable = locallbla;
        // eflagsInterruptEnableSoon receives the same value as eflagsInterruptEnable.
        cpu.eflagsInterruptEnableSoon = locallbla;
        cpu.eflagsTrap = locallbl9;
        cpu.setSignFlag(locallbl8);
        cpu.setZeroFlag(locallbl7);
        cpu.setAuxiliaryCarryFlag(locallbl6);
        cpu.setParityFlag(locallbl5);
        cpu.setCarryFlag(locallbl4);
        // cs, eip and esp are replaced only after all flags are set. The eip written here is the
        // value read from the stack, not an offset from the old eip.
        cpu.cs = locallbl1;
        cpu.eip = locallbl0;
        cpu.esp = locallbl3;
        cpu.eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, temp_value4);
        return nextMicrocode;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // A fresh array is built on every call, so callers cannot change what later calls return.
        int[] instr = {0x0000000b, 0x0000000f, 0x0000000a, 0x0000000b, 0x00000011, 0x0000000a, 0x0000000b, 0x0000002f, 0x0000000a, 0x0000000b, 0x00000028, 0x0000000a, 0x0000000b, 0x0000000c, 0x0000000a, 0x00000002, 0x0000006a, 0x00000076};
        return instr;
    }

    public int[] getPositions() {
        // Positions run from 1 through 6, each repeated for three consecutive microcodes, giving
        // eighteen entries that pair index by index with getMicrocodes.
        int[] rips = {0x00000001, 0x00000001, 0x00000001, 0x00000002, 0x00000002, 0x00000002, 0x00000003, 0x00000003, 0x00000003, 0x00000004, 0x00000004, 0x00000004, 0x00000005, 0x00000005, 0x00000005, 0x00000006, 0x00000006, 0x00000006};
        return rips;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] instr = getMicrocodes();
        for (int i = 0; i < instr.length; i++)
            sb.append(i).append(": ").append(instr[i]).append('\n');
        return sb.toString();
    }
}
