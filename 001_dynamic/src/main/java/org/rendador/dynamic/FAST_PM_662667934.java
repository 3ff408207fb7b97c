/*
 * Runs a fixed seven-instruction sequence in protected mode against a Processor: a 16-bit push of
 * DS, a pop of that word into SS through the LDT and GDT, writes to EAX, BX and SP, an AND of EAX
 * with itself, and a short conditional jump on the zero flag. Intermediate values stay in locals.
 * They reach the Processor only in the final commit or inside a catch block, where the finished
 * parts are written back, eip is moved by a fixed amount and the fault goes to
 * handleProtectedModeException. The other methods report the block's byte length, instruction
 * count, microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_662667934 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, including each fault path, returns the same count of 7, which matches
     * getX86Count.
     */
    public int execute(Processor cpu)
    {
        int count = 7;
        Segment dseg = cpu.ds;
        Segment sseg;
        int     esp;
        int reg0;
        int reg1;

        // push DS
        try {
            // The push only writes stack memory here, and the new stack pointer is computed
            // afterwards. A fault in the load or the write therefore leaves cpu.esp and cpu.ss
            // unchanged.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(dseg);
            sseg = cpu.ss;
            esp = cpu.esp;
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(sseg, reg0, esp);
        } catch (ProcessorException pe) {
            // The EAX and BX results depend only on register values, so they are written back
            // before eip is moved by 6 and the fault is handed on.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
            int ebx = cpu.ebx;
            cpu.ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            cpu.eax = eax;
            cpu.eip = cpu.eip + 6;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // The new stack pointer is derived only after the memory write succeeded, and the pop
        // below reads from it.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_ss_esp(sseg, esp);
        Segment newSs;
        // pop SS
        try {
            // The pop reads back the word just pushed, and loading it into SS uses the descriptor
            // tables, which can fault. newSs is kept local until the commit, so a fault here
            // leaves cpu.ss as it was.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(sseg, pushedEsp);
            newSs = ProtectedModeUCodeStaticMethods.ss_hef_STORE0_SS_cpu_ldtr_gdtr_reg0(cpu, cpu.ldtr, cpu.gdtr, reg0);
        } catch (ProcessorException pe) {
            // The stack pointer after the push is committed here, along with EAX and BX, and eip
            // is moved by 7.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
            int ebx = cpu.ebx;
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            cpu.esp = pushedEsp;
            cpu.ebx = newEbx;
            cpu.eax = eax;
            cpu.eip = cpu.eip + 7;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax));
        int ebx = cpu.ebx;
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
        // The popped stack pointer becomes ESP, and then its SP part is replaced by the address
        // built from ebp with displacement -6 through the 16-bit mask step.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(sseg, pushedEsp)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -6))));
        Segment cseg = cpu.cs;
        // reg0 is eip past the whole 16-byte block, and reg1 is the short displacement 6 that the
        // conditional jump uses.
        reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // ANDing EAX with itself yields EAX unchanged, so zero is true only when EAX is 0. For
        // example, with EAX = 0 the jump is taken, and with EAX = 5 it is not.
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        int target;
        // conditional jump on the result of the AND
        try {
            target = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cseg, reg0, reg1, zero);
        } catch (ProcessorException pe) {
            // A fault in the jump still commits SS, all five flags, ESP, EBX and EAX, and moves
            // eip by 14 before the handler runs.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE1_BX_ebx_reg1(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(sseg, pushedEsp)), ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -6))));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.ss = newSs;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.esp = faultEsp;
            cpu.ebx = faultEbx;
            cpu.eax = eax;
            cpu.eip = cpu.eip + 14;
            cpu.handleProtectedModeException(pe);
            return count;
        }

        // Carry and overflow take no operand, so they do not depend on the result. Parity and sign
        // are derived from result.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.ss = newSs;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // This commit is reached only after every step that can fault has succeeded, so eip takes
        // the jump target together with the other register results.
        cpu.eip = target;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.eax = eax;
        return count;
    }

    /**
     * This is the same 16 that the eip update in execute uses.
     */
    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 7;
    }

    /**
     * A new 27-entry array is built on every call, so callers may modify it freely.
     */
    public int[] getMicrocodes()
    {
        int[] micro = new int[27];
        micro[0] = 6;
        micro[1] = 155;
        micro[2] = 25;
        micro[3] = 83;
        micro[4] = 15;
        micro[5] = 282;
        micro[6] = 51;
        micro[7] = 4;
        micro[8] = 11;
        micro[9] = 141;
        micro[10] = 10;
        micro[11] = 5;
        micro[12] = 7;
        micro[13] = 3;
        micro[14] = -6;
        micro[15] = 1;
        micro[16] = 79;
        micro[17] = 33;
        micro[18] = 0;
        micro[19] = 152;
        micro[20] = 192;
        micro[21] = 57;
        micro[22] = 191;
        micro[23] = 2;
        micro[24] = 8;
        micro[25] = 6;
        micro[26] = 45;
        return micro;
    }

    /**
     * This has the same 27 entries as getMicrocodes. The values never decrease, and they end at
     * 16, the value that getX86Length returns.
     */
    public int[] getPositions()
    {
        int[] pos = new int[27];
        pos[0] = 4;
        pos[1] = 4;
        pos[2] = 6;
        pos[3] = 6;
        pos[4] = 6;
        pos[5] = 6;
        pos[6] = 7;
        pos[7] = 7;
        pos[8] = 8;
        pos[9] = 8;
        pos[10] = 8;
        pos[11] = 11;
        pos[12] = 11;
        pos[13] = 11;
        pos[14] = 11;
        pos[15] = 11;
        pos[16] = 11;
        pos[17] = 11;
        pos[18] = 11;
        pos[19] = 14;
        pos[20] = 14;
        pos[21] = 14;
        pos[22] = 14;
        pos[23] = 16;
        pos[24] = 16;
        pos[25] = 16;
        pos[26] = 16;
        return pos;
    }

    /**
     * Prints toString and then one "index: value" line per microcode entry; the first line after
     * the header reads "0: 6".
     */
    public String getDisplayString()
    {
        StringBuilder buf = new StringBuilder();
        buf.append(this.toString()).append('\n');
        int[] codes_general = this.getMicrocodes();
        for (int i = 0; i < codes_general.length; i++) {
                buf.append(i).append(": ").append(codes_general[i]).append('\n');
        }
        return buf.toString();
    }

}
