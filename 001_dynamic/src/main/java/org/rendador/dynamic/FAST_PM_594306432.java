/*
 * Runs a fixed sequence of protected-mode steps against a Processor in one call: it reads a byte
 * through the cpu.ds segment into AL and shifts it left by two, XORs DL with AL, and writes DL
 * back to memory. It then pops three 32-bit values from the stack into EDX, ECX and EBX, and
 * finally takes a popped value as the new EIP. Intermediate register values live in locals and
 * reach cpu only at the end, or inside the catch block for whichever helper throws
 * ProcessorException. getMicrocodes and getPositions are parallel 34-entry tables, and
 * getDisplayString prints the microcodes by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields; apart from the inherited toString, each method returns constants or works on
 * the Processor passed in.
 */
public class FAST_PM_594306432 extends ProtectedModeTemplateBlock
{
    /**
     * Matches the final entry of getPositions; the catch blocks in execute add smaller values from
     * that table (10, 16, 17, 18, 19) to eip, or 0 for the first read.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Equals the number of distinct values in getPositions (5, 8, 10, 16, 17, 18, 19, 20) and the
     * value execute returns on every path.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting later calls;
     * its 34 entries pair index for index with getPositions, and the address immediates 2678984
     * and 2678995 used in execute appear among them.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229, 2678984, 22, 24, 0, 34, 26, 2, 80, 24, 184, 110, 73, 41, 115, 39, 110, 14, 229, 2678995, 66, 0, 516, 209, 10, 516, 205, 10, 516, 200, 10, 2, 475};
    }

    /**
     * Non-decreasing and the same length as getMicrocodes; entry i belongs to microcode i, so runs
     * of equal values group microcodes, e.g. the first six share 5 and the last two share 20.
     */
    public int[] getPositions()
    {
        return new int[] {5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 16, 16, 16, 16, 16, 16, 17, 17, 17, 18, 18, 18, 19, 19, 19, 20, 20};
    }

    /**
     * Each step reads from locals rather than cpu fields, so a throw part-way leaves cpu registers
     * as the matching catch writes them; every exit, normal or through a catch, returns 8.
     */
    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        Segment ds0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The read address is built from base 0 and immediate 2678984 before the read that may
        // throw.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678984);
        int reg0;
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds0, addr0);
        }
        catch (ProcessorException e)
        {
            // Nothing is staged yet when the first read throws, so only eip (advanced by 0) is
            // touched before the exception is handed on.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678984);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        int reg01 = reg0;
        Segment ds1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address, immediate 2678995 after MEM_RESET, is computed here but used only by
        // the store below.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678995);
        int eax = cpu.eax;
        // Places the loaded byte into the low byte of the EAX copy, reloads it, shifts it left by
        // 2 and stores it back, e.g. a byte of 0x21 becomes 0x84.
        int eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg01);
        int reg02 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0);
        int reg11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2);
        int reg03 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg02, reg11);
        int eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax0, reg03);
        int reg12 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1);
        int edx = cpu.edx;
        // DL is XORed with the shifted AL, e.g. DL 0x0F XOR 0x84 gives 0x8B; reg04 is kept because
        // every later path takes the parity, zero and sign flags from it.
        int reg00 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
        int reg04 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg00, reg12);
        int edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg04);
        int reg05 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0);
        try
        {
            // Writes the new DL through the cpu.ds segment at the second address; this is the last
            // memory step before the stack pops begin.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(ds1, addr1, reg05);
        }
        catch (ProcessorException e)
        {
            // From here each catch rebuilds register and flag values from the steps already
            // completed and commits them; eip moves by 10 here and by 16 to 19 in the catches
            // below.
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg04);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678995);
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx1;
            cpu.eax = eax1;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // The three pops share one pattern: a reg0 helper reads the value and may throw, then a
        // reg1 helper on the same ss and esp feeds esp_nef_STORE1_ESP_reg1 to get the stack
        // pointer for the next read.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int reg06;
        try
        {
            // The first popped value ends up in EDX, replacing the DL result staged above.
            reg06 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx, reg04);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edx = edx1;
            cpu.eax = eax1;
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        int reg13 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg13);
        esp = esp0;
        int reg07;
        try
        {
            reg07 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // Here EDX is committed as the whole popped reg06 rather than the XOR byte, and esp as
            // esp0 from the completed first pop.
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg06);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = esp0;
            cpu.edx = edx1;
            cpu.eax = eax1;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        esp = esp0;
        int reg14 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg14);
        esp = esp1;
        int reg08;
        try
        {
            reg08 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            // A throw on the third pop commits the first two popped values to EDX and ECX, with
            // esp at esp1.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg07);
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg06);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = esp1;
            cpu.edx = edx1;
            cpu.ecx = ecx;
            cpu.eax = eax1;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        esp = esp1;
        int reg15 = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp);
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(reg15);
        esp = esp2;
        int eip;
        try
        {
            // The return target is read from the stack at esp2; if that read throws, all three
            // popped registers are committed and eip moves by 19.
            eip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg07);
            int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg06);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg08);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esp = esp2;
            cpu.ebx = ebx;
            cpu.edx = edx1;
            cpu.ecx = ecx;
            cpu.eax = eax1;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // On normal completion the first pop goes to EDX, the second to ECX and the third to EBX.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg07);
        int edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg06);
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg08);
        esp = esp2;
        // esp is moved past the return target only after the EIP read has succeeded.
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, esp);
        esp = esp2;
        // The carry and overflow helpers take no argument, while parity, zero and sign come from
        // the XOR result reg04, not from any popped value.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg04);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // eip is replaced outright here, whereas each catch block adds an offset to it.
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.edx = edx1;
        cpu.ecx = ecx;
        cpu.eax = eax1;
        return 8;
    }

    /**
     * Output is toString() followed by one "index: value" line per microcode, e.g. "0: 14" first
     * and "33: 475" last.
     */
    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // getMicrocodes is called once above, so the loop walks a single fresh array.
        for (int i = 0; i < microcodes.length; i++)
            result.append(i).append(": ").append(microcodes[i]).append('\n');

        return result.toString();
    }
}
