/*
 * Runs two x86 instructions as one protected-mode block: it reads a dword at DS:[ECX+12],
 * subtracts the immediate 0, and takes a short conditional jump chosen by the zero flag. Values
 * pass through local registers, and nothing reaches the Processor until the last step. Only after
 * that are the six arithmetic flags and then EIP written back. A fault in the memory read or in
 * the jump goes to handleProtectedModeException, and each fault leaves different state behind. The
 * microcode and position tables describe this same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1582612621 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 on the normal path and on both fault paths.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg0, reg1, reg2;
        int loaded;
        int eip;
        boolean cf, pf, af, zf, sf, of;

        
        int ret = 2;
        // Builds the source operand from DS, ECX and the byte immediate 12 before the read that
        // can fault.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        // If the read faults, no flag or register has been touched yet, so EIP stays where it was
        // and the exception goes straight to the processor.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // keep the loaded operand; the flag helpers need it after the subtraction
        loaded = reg0;
        // The immediate 0 goes into reg1 and the SUB helper's result replaces reg0.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // The zero flag is computed before the jump because the jump consumes it; the other five
        // flags are left until after the jump.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        seg0 = cpu.cs;
        // The next EIP is derived from the current one and the block length 6, but it is kept
        // local until the jump has succeeded.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // The byte immediate 39 is held in addr0 and passed to the jump helper as its operand.
        addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, addr0, zf);
        } catch (ProcessorException e) {
            // On a jump fault the flags from the subtraction are still computed and stored, and
            // EIP is moved forward by 4 instead of taking the local eip, before the exception is
            // handed on.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded), reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // reg2 is derived from the saved operand and feeds the carry, auxiliary and overflow
        // helpers.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded), reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // The memory reset happens before any flag is written to the Processor.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is committed last, so every flag is already set when control moves on.
        cpu.eip = eip;
        
        return ret;
    }
    /**
     * Entry 12 repeats the jump immediate 39, and entry 0 equals the array length, 14.
     */
    public int[] getMicrocodes()
    {

        int[] codes = new int[14];
        codes[0] = 14;
        codes[1] = 308;
        codes[2] = 3;
        codes[3] = 12;
        codes[4] = 169;
        codes[5] = 168;
        codes[6] = 0;
        codes[7] = 16;
        codes[8] = 167;
        codes[9] = 0;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 39;
        codes[13] = 23;
        return codes;
    }
    /**
     * The array runs parallel to getMicrocodes and has the same 14 entries: the first ten hold 4
     * and the last four hold 6, the same value as getX86Length.
     */
    public int[] getPositions()
    {

        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        return positions;
    }
    /**
     * This is the same length that execute passes to the EIP update.
     */
    public int getX86Length()
    {
        return 6;
    }
    /**
     * This matches the value that execute returns.
     */
    public int getX86Count()
    {
        return 2;
    }
}
