/*
 * Runs a fixed run of guest x86 code against a Processor in one call: it pushes EBX, ECX, EDX,
 * ESI, EDI, EBP and DS, loads ES from the stack, copies EAX into EBP and EDX, multiplies it by
 * nine, reads a dword from a table, compares it with zero and branches. Every intermediate value
 * lives in locals, and cpu fields are written only at the end or inside a catch. Each catch
 * commits exactly the state reached before the faulting step, advances eip to that step's byte
 * offset and passes the exception to handleProtectedModeException. The four getters describe the
 * same code as a byte length, an instruction count, a microcode array and a position array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__7610108 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Every exit path returns this value, including each fault path, and it matches
        // getX86Count.
        int nextCount = 15;
        // SS is read once, and every push and pop below goes through this cached segment.
        Segment ss = cpu.ss;

        /* push ebx */
        int ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        // The stack pointer is threaded through the locals esp0 to esp7, so cpu.esp keeps its
        // entry value until a catch or the final write-back stores one of them.
        int esp0 = cpu.esp;
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebx, esp0);
        } catch(ProcessorException e) { cpu.eip += 0; cpu.handleProtectedModeException(e); return nextCount; }

        /* push ecx */
        int ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // Each push derives its pointer from the previous local, so a fault here stores esp1,
        // which includes only the pushes that completed.
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp0);
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecx, esp1);
        } catch(ProcessorException e) { cpu.esp = esp1; cpu.eip += 1; cpu.handleProtectedModeException(e); return nextCount; }

        /* push edx */
        int edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edx, esp2);
        } catch(ProcessorException e) { cpu.esp = esp2; cpu.eip += 2; cpu.handleProtectedModeException(e); return nextCount; }

        /* push esi */
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2);
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi, esp3);
        } catch(ProcessorException e) { cpu.esp = esp3; cpu.eip += 3; cpu.handleProtectedModeException(e); return nextCount; }

        /* push edi */
        int edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp3);
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi, esp4);
        } catch(ProcessorException e) { cpu.esp = esp4; cpu.eip += 4; cpu.handleProtectedModeException(e); return nextCount; }

        /* push ebp */
        int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp4);
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebp, esp5);
        } catch(ProcessorException e) { cpu.esp = esp5; cpu.eip += 5; cpu.handleProtectedModeException(e); return nextCount; }

        /* push ds */
        Segment ds = cpu.ds;
        int esp6;
        try{
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss,
                    ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(ds),
                    esp6 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5));
        }
        catch(ProcessorException e)
        {
            /* commit the register moves and cli scheduled alongside this push */
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp));
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp5);
            // Both interrupt-enable fields take the CLI result, so no delayed enable stays pending
            // when the handler runs.
            cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            cpu.ebp = newEbp;
            cpu.esp = pushedEsp;
            cpu.edx = newEdx;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return nextCount;
        }

        /* pop es */
        int esp7 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp6);
        Segment newEs;
        try{
            int popped = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp7);
            // The selector is resolved through LDTR and GDTR, so an invalid selector can throw
            // here as well as the stack read. The catch then stores esp7 and leaves cpu.es
            // untouched.
            newEs = ProtectedModeUCodeStaticMethods.es_hef_STORE0_ES_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr, cpu.gdtr, popped);
        }
        catch(ProcessorException e)
        {
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp));
            cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            cpu.ebp = newEbp;
            cpu.esp = esp7;
            cpu.edx = newEdx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return nextCount;
        }

        /* mov ebp, eax; mov edx, ebp; eax = edx * 9; load dword [eax * 4 + 2023852] */
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2023852);
        // A zero base makes the scaled-EDX helper produce only the scaled index, which then
        // becomes the value of EAX instead of an address.
        int zeroAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(newEbp));
        // Following the comment above, if EAX is 5 on entry, then EDX is 5, this step gives 40 and
        // the addition below gives 45.
        int scaledEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(zeroAddress, newEdx)));
        int addend0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(scaledEax);
        int addend1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend0, addend1);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // Continuing the example, the table address is 2023852 + 4 * 45 = 2024032, read through
        // DS.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(tableBase, newEax);
        int value;
        try{
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, tableAddress);
        }
        catch(ProcessorException e)
        {
            // If the table read faults, the flags from the earlier ADD are still committed along
            // with the popped stack pointer, the new ES and the moved registers. eip then advances
            // by 22 so that the handler sees the read as the faulting step.
            int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp7));
            int addCarry = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend0);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend1, addCarry);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, addCarry);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean interrupt = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, addend1, addCarry);
            // The result of this call is discarded, and later code never uses it.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2023852), newEax);
            cpu.es = newEs;
            cpu.setOverflowFlag(overflow);
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            cpu.esp = poppedEsp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return nextCount;
        }

        // The popped pointer is computed only after the load succeeds, so every earlier catch
        // stores a pointer without this pop.
        int poppedEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp7));

        /* compare the loaded value with 0 and jump if equal */
        Segment cs = cpu.cs;
        // nextEip is the address just past the 36-byte block. With eip 0x1000 it is 0x1024, and a
        // taken branch adds the offset 261 to that value.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 36);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(261);
        int compareValue;
        int difference;
        boolean zero;
        // The loaded value is compared with the immediate 0, so zero is true exactly when the
        // table entry is zero.
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value,
                compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int targetEip;
        try{
            // The branch helper takes CS, so it can fault. Its catch still commits the compare's
            // flags and every earlier result, then advances eip by 30.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch(ProcessorException e)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp7));
            int borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrow, compareValue);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, borrow);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean interrupt = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, borrow);
            // The return value is not used, and the fall-through path below makes the same call.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(overflow);
            cpu.eflagsInterruptEnable = interrupt;
            cpu.eflagsInterruptEnableSoon = interrupt;
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = newEbp;
            cpu.esp = faultEsp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return nextCount;
        }

        // The compare flags are derived only after the branch succeeds, so they are computed on
        // this path and in the catch above, never in both.
        int borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(borrow, compareValue);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, borrow);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean interrupt = ProtectedModeUCodeStaticMethods.iflag_nef_CLI();
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, borrow);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ES, all six arithmetic flags and both interrupt fields are committed here together with
        // the registers, matching what the last catch would have stored.
        cpu.es = newEs;
        cpu.setOverflowFlag(overflow);
        cpu.eflagsInterruptEnable = interrupt;
        cpu.eflagsInterruptEnableSoon = interrupt;
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned rather than incremented, because targetEip already holds either nextEip
        // or the taken target.
        cpu.eip = targetEip;
        cpu.ebp = newEbp;
        cpu.esp = poppedEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return nextCount;
    }

    /**
     * The 36 bytes equal the offset applied in nextEip and the last value in getPositions.
     */
    public int getX86Length()
    {
        return 36;
    }

    /**
     * The count 15 is also the value that execute returns on every path.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Describes the operations executed above in the order they run. Its entries pair with
     * getPositions, which maps them to byte offsets in the guest code.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            199, 514, 203, 514, 220, 514, 204, 514, 208, 514,
            241, 514, 152, 257, 135, 241, 209, 51, 514, 516,
            55, 10, 14, 229, 0, 337, 79, 155, 0, 152,
            217, 20, 155, 202, 14, 229, -7764, 327, 169, 168,
            0, 16, 167, 0, 2, 255, 261, 417,
        };
    }

    /**
     * The values never decrease, running from 0x0001 to 0x0024, which is getX86Length. They
     * include 0x000b, 0x000c, 0x0016 and 0x001e, matching the eip advances of 11, 12, 22 and 30
     * used in the catch blocks.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x0001, 0x0001, 0x0002, 0x0002, 0x0003, 0x0003, 0x0004, 0x0004, 0x0005, 0x0005,
            0x0006, 0x0006, 0x0008, 0x0008, 0x0009, 0x000b, 0x000b, 0x000c, 0x000c, 0x000d,
            0x000d, 0x000d, 0x0014, 0x0014, 0x0014, 0x0014, 0x0014, 0x0014, 0x0014, 0x0016,
            0x0016, 0x0016, 0x0016, 0x0016, 0x001e, 0x001e, 0x001e, 0x001e, 0x001e, 0x001e,
            0x001e, 0x001e, 0x001e, 0x001e, 0x0024, 0x0024, 0x0024, 0x0024,
        };
    }
}
