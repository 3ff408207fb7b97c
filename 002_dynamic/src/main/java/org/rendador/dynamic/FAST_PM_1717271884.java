/*
 * Emulates a fixed eight-byte run of seven guest instructions in protected mode. It copies ECX
 * into EAX, pops five doublewords off SS:ESP into EDI, ESI, EDX, ECX and EBX in that order, then
 * returns by popping EIP. Each pop takes the stack pointer produced by the previous one, and
 * results stay in locals until the whole run succeeds. If a stack read throws, the completed
 * instructions are committed, EIP is advanced past them, and the exception goes to the processor.
 * getMicrocodes and getPositions describe the same run as two arrays of equal length, and
 * getX86Length and getX86Count report its size.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1717271884 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, including the fault paths. SS and ESP are read once up front, and
     * nothing is written to cpu before the first stack read, so a fault leaves the guest state as
     * if only the completed instructions ran.
     */
    public int execute(Processor cpu) {
        int x86Count = 7;
        Segment seg_temp_43;
        int shift_temp_44;
        int shift_temp_45;
        int shift_temp_46;
        int shift_temp_47;
        int shift_temp_48;
        int shift_temp_49;
        int shift_temp_50;
        int shift_temp_51;
        int shift_temp_52;
        int shift_temp_53;
        int shift_temp_54;
        int shift_temp_55;
        int shift_temp_56;
        int shift_temp_57;
        int shift_temp_58;
        int shift_temp_59;
        int shift_temp_60;
        int shift_temp_61;
        int shift_temp_62;
        seg_temp_43 = cpu.ss;
        shift_temp_44 = cpu.esp;
        try {
            // The hef call reads the popped value and is the only step here that can throw. The
            // nef call that follows only computes the stack pointer after that pop, which becomes
            // the base for the next pop.
            shift_temp_45 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_44);
        } catch (ProcessorException procExp) {
            // Fault on the first pop. Only the ECX-to-EAX copy has completed, so just EAX is
            // written and EIP moves 2 bytes. cpu.ecx still holds its original value at this point.
            cpu.eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            cpu.eip += 2;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_46 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_44));
        try {
            shift_temp_47 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_46);
        } catch (ProcessorException procExp) {
            // Fault on the second pop. EDI receives the first popped value, ESP takes the pointer
            // left after that pop, and EIP moves 3 bytes. Each later handler follows the same
            // pattern: it commits one more register and adds one more byte to EIP, matching the
            // one-byte steps in getPositions.
            shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
            cpu.esp = shift_temp_46;
            cpu.eax = shift_temp_56;
            cpu.eip += 3;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_48 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_46));
        try {
            shift_temp_49 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_48);
        } catch (ProcessorException procExp) {
            shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            shift_temp_57 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(shift_temp_47);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
            cpu.esi = shift_temp_57;
            cpu.esp = shift_temp_48;
            cpu.eax = shift_temp_56;
            // For example, if the third pop faults, EDI and ESI get the first two popped values,
            // ESP becomes shift_temp_48, EAX gets the old ECX, and EIP goes up by 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_50 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_48));
        try {
            shift_temp_51 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_50);
        } catch (ProcessorException procExp) {
            shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            shift_temp_58 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shift_temp_49);
            shift_temp_57 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(shift_temp_47);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
            cpu.esi = shift_temp_57;
            cpu.esp = shift_temp_50;
            cpu.edx = shift_temp_58;
            cpu.eax = shift_temp_56;
            cpu.eip += 5;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_52 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_50));
        try {
            shift_temp_53 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_52);
        } catch (ProcessorException procExp) {
            shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            shift_temp_59 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(shift_temp_51);
            shift_temp_58 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shift_temp_49);
            shift_temp_57 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(shift_temp_47);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
            cpu.esi = shift_temp_57;
            cpu.esp = shift_temp_52;
            cpu.edx = shift_temp_58;
            cpu.ecx = shift_temp_59;
            cpu.eax = shift_temp_56;
            cpu.eip += 6;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        shift_temp_54 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(seg_temp_43, shift_temp_52));
        try {
            // The return reads the new EIP from the stack, and this read can throw like the pops.
            // If it does, all five popped registers plus EAX are committed and EIP moves 7 bytes,
            // onto the return instruction.
            shift_temp_55 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(seg_temp_43, shift_temp_54);
        } catch (ProcessorException procExp) {
            shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
            shift_temp_59 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(shift_temp_51);
            shift_temp_58 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shift_temp_49);
            shift_temp_60 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shift_temp_53);
            shift_temp_57 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(shift_temp_47);
            cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
            cpu.esi = shift_temp_57;
            cpu.esp = shift_temp_54;
            cpu.ebx = shift_temp_60;
            cpu.edx = shift_temp_58;
            cpu.ecx = shift_temp_59;
            cpu.eax = shift_temp_56;
            cpu.eip += 7;
            cpu.handleProtectedModeException(procExp);
            return x86Count;
        }
        // EAX is computed from cpu.ecx before cpu.ecx is overwritten below, so EAX gets the
        // original ECX, not the popped value. Moving the ECX store above this read would change
        // the result.
        shift_temp_56 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        shift_temp_59 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(shift_temp_51);
        shift_temp_58 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(shift_temp_49);
        shift_temp_60 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(shift_temp_53);
        // The stack pointer after the return is derived from the same base as the EIP read. ESP
        // therefore ends past every slot this run consumed.
        shift_temp_61 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(seg_temp_43, shift_temp_54);
        shift_temp_57 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(shift_temp_47);
        shift_temp_62 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(shift_temp_45);
        // EIP is replaced by the popped return address instead of being incremented, because the
        // run ends in a control transfer.
        cpu.eip = shift_temp_55;
        cpu.edi = shift_temp_62;
        cpu.esi = shift_temp_57;
        cpu.esp = shift_temp_61;
        cpu.ebx = shift_temp_60;
        cpu.edx = shift_temp_58;
        cpu.ecx = shift_temp_59;
        cpu.eax = shift_temp_56;
        return x86Count;
    }

    /**
     * Builds a new 19-entry array on each call, the same length as the one from getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[19];
        codes[0] = 203;
        codes[1] = 155;
        codes[2] = 516;
        codes[3] = 206;
        codes[4] = 10;
        codes[5] = 516;
        codes[6] = 207;
        codes[7] = 10;
        codes[8] = 516;
        codes[9] = 209;
        codes[10] = 10;
        codes[11] = 516;
        codes[12] = 205;
        codes[13] = 10;
        codes[14] = 516;
        codes[15] = 200;
        codes[16] = 10;
        codes[17] = 2;
        codes[18] = 475;
        return codes;
    }

    /**
     * The values never decrease and run from 2 to 8. They match the EIP advances in execute's
     * fault handlers (2 for the first pop, then 3 through 7), and the last value, 8, equals
     * getX86Length.
     */
    public int[] getPositions() {
        int[] codes = new int[19];
        codes[0] = 2;
        codes[1] = 2;
        codes[2] = 3;
        codes[3] = 3;
        codes[4] = 3;
        codes[5] = 4;
        codes[6] = 4;
        codes[7] = 4;
        codes[8] = 5;
        codes[9] = 5;
        codes[10] = 5;
        codes[11] = 6;
        codes[12] = 6;
        codes[13] = 6;
        codes[14] = 7;
        codes[15] = 7;
        codes[16] = 7;
        codes[17] = 8;
        codes[18] = 8;
        return codes;
    }

    /**
     * Equals the last value in the getPositions array.
     */
    public int getX86Length() {
        return 8;
    }

    /**
     * Same value as the x86Count that execute returns.
     */
    public int getX86Count() {
        return 7;
    }

}
