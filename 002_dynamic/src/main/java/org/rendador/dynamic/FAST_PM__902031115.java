/*
 * Runs a fixed run of x86 steps: values from EBX, ECX, ESI, EDI and EBP are written through the
 * stack segment, a value is read through DS at a fixed address, six registers get new values, and
 * a subtraction's flags decide the jump that sets EIP. New register values stay in locals until
 * the end, so every read of a cpu field sees its value from before the block. When a helper throws
 * ProcessorException, the handler commits only what earlier steps produced, advances EIP by an
 * amount fixed for that point, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__902031115 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment ss = cpu.ss;
        Segment seg0;
        int reg0;
        int addr0;

        reg0 = reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The stack pointer is threaded through esp0 to esp4, each derived from the previous one
        // by the push helper, and cpu.esp is written only when a later step fails or the block
        // completes.
        int esp0 = cpu.esp;
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp0);
        } catch (ProcessorException e) {
            // A fault on the first write leaves ESP untouched and adds 0 to EIP; each later
            // write's handler commits the ESP it reached and adds one more, so a fault on the
            // fourth write stores esp3 and adds 3.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        reg0 = reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        int esp1 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp1);
        } catch (ProcessorException e) {
            cpu.esp = esp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        reg0 = reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp2 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp2);
        } catch (ProcessorException e) {
            cpu.esp = esp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        reg0 = reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp3 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp3);
        } catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        reg0 = reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp4 = esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try {
            memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp4);
        } catch (ProcessorException e) {
            cpu.esp = esp4;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        seg0 = seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2043812);
        int memValue;
        try {
            memValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // If the read fails, the EBX and EBP values and the advanced ESP are committed from
            // the current EAX, EDX and esp4, EIP advances by 9, and EAX, ECX and EDX keep their
            // old values.
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int esp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            addr0_nef_ADDR_ID_addr0_immediate(0, 2043812);
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        int oldEax = cpu.eax;
        int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_EAX_eax(oldEax)));

        int newEcx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_ID_immediate(2043808));

        int newEdx = edx_nef_STORE0_EDX_reg0(memValue);

        // EBX takes the EAX value from before the decrement, because oldEax was captured before
        // newEax was computed.
        int newEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_EAX_eax(oldEax));

        int newEsp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);

        // cpu.edx has not been written yet, so EBP receives the EDX value from before the block
        // rather than memValue.
        int newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));

        Segment cs = cpu.cs;
        // addr0 is reused to hold EIP advanced past the whole 25-byte block, which the jump helper
        // takes along with the offset of 10.
        addr0 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);

        int offset = reg0_nef_LOAD0_IB_immediate(10);

        reg0 = reg0_nef_LOAD0_EAX_eax(newEax);
        int reg1 = reg1_nef_LOAD1_EDX_edx(newEdx);
        // The comparison uses the updated EAX and EDX. Zero, sign and overflow are computed before
        // the jump because its helper takes them. Carry, parity and auxiliary carry are computed
        // only after that helper returns or throws.
        int result = reg0_nef_SUB_reg0_reg1(reg0, reg1);
        boolean flag0 = zflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean flag1 = sflag_nef_SUB_O32_FLAGS_reg0(result);
        int reg2 = reg2_nef_SUB_reg0(reg0);
        boolean flag2 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        int target;
        try {
            target = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, addr0, offset, flag0, flag1, flag2);
        } catch (ProcessorException e) {
            int ecx = ecx_nef_STORE0_ECX_reg0(reg0_nef_LOAD0_ID_immediate(2043808));
            int ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_EAX_eax(oldEax));
            int esp = esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
            int ebp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean flag3 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean flag4 = pflag_nef_SUB_O32_FLAGS_reg0(result);
            boolean flag5 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag2);
            cpu.setSignFlag(flag1);
            cpu.setZeroFlag(flag0);
            cpu.setAuxiliaryCarryFlag(flag5);
            cpu.setParityFlag(flag4);
            cpu.setCarryFlag(flag3);
            cpu.ebp = ebp;
            cpu.esp = esp;
            cpu.ebx = ebx;
            cpu.edx = newEdx;
            cpu.ecx = ecx;
            cpu.eax = newEax;
            // A failed jump still commits every register and flag computed so far, but EIP
            // advances by 23 instead of taking a target.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return 12;
        }

        boolean flag3 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean flag4 = pflag_nef_SUB_O32_FLAGS_reg0(result);
        boolean flag5 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag2);
        cpu.setSignFlag(flag1);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag5);
        cpu.setParityFlag(flag4);
        cpu.setCarryFlag(flag3);
        // target replaces EIP outright, unlike the fault paths, which add to it.
        cpu.eip = target;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        // The success path returns the same 12 as every fault path, matching getX86Count.
        return 12;
    }

    public int getX86Length()
    {
        // Matches the length that execute passes to the EIP update.
        return 25;
    }

    public int getX86Count()
    {
        return 12;
    }

    public int[] getMicrocodes()
    {
        // Holds 35 entries, the same count as the array from getPositions.
        return new int[]{
            199, 514, 203, 514, 204, 514, 208, 514, 241, 514, 
            152, 200, 220, 257, 14, 229, 12196, 169, 209, 0, 
            152, 77, 155, 642, 255, 12192, 205, 152, 217, 16, 
            167, 2, 8, 10, 156 
        };
    }

    public int[] getPositions()
    {
        // The values never decrease and end at 25, the length getX86Length returns.
        return new int[]{
            1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 
            7, 7, 9, 9, 15, 15, 15, 15, 15, 15, 
            16, 16, 16, 16, 21, 21, 21, 23, 23, 23, 
            23, 25, 25, 25, 25 
        };
    }

}
