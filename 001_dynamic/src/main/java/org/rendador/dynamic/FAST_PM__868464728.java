/*
 * Runs a fixed three-instruction x86 sequence in protected mode. It shifts the low 16 bits of EBX
 * left by one, clears the direction flag, and then jumps to a 16-bit target read as a word from
 * the code segment at BX+SI. Intermediate values live only in locals until the end, where flags,
 * the direction bit, EBX and EIP are written back to the processor. The memory read and the jump
 * share one try block. If either raises a ProcessorException, the results of the first two
 * instructions are committed before the exception is passed to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__868464728 extends ProtectedModeTemplateBlock
{
    public FAST_PM__868464728()
    {
    }

    public int execute(Processor cpu)
    {
        int cycles = 3;
        Segment segCS, seg0;
        boolean cf = true, pf = true, zf = true, sf = true, of = true, dflag = true;
        int addr0;
        int reg1 = 0, reg2 = 0, reg3 = 0, reg4 = 0, reg5 = 0, temp = 0;
        segCS = cpu.cs;
        // The memory operand is addressed through CS rather than DS, and the same CS segment is
        // also handed to the jump helper.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(segCS);
        reg4 = cpu.ebx;
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(reg4);
        reg1 = 1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(reg1);
        // keep the operand from before the shift for the overflow flag
        reg3 = reg2;
        reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(reg2, reg1);
        // reg4 now holds the whole EBX with the shifted BX in it, and the address below is built
        // from this updated value, so the jump reads through the shifted BX, not the original one.
        reg4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(reg4, reg2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, reg4);
        reg5 = cpu.esi;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, reg5);
        // Keeps the effective address to 16 bits; for example, a shifted BX of 0x8000 plus an SI
        // of 0xC010 gives 0x14010, which is reduced to 0x4010.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try
        {
            // The word load runs inside the jump call's argument, so a fault from either the read
            // or the jump lands in the same catch.
            temp = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O16_cs_reg0(segCS, ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0));
        }
        catch (ProcessorException e)
        {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1);
            // Each flag helper is handed the processor's current flag as well as the shifted value
            // and the count, so its result can depend on the flag's prior value.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), reg2, reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg2, reg1);
            zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg2, reg1);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg2, reg1);
            // The overflow helper works from the value before the shift, kept in reg3 and passed
            // through reg2_nef_SHL_reg0.
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg3), reg1);
            dflag = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, reg4);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0, reg5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // The shift and CLD are complete at this point, so their flags and the new EBX are
            // written before the exception is handled. EIP advances by 3, the 2 bytes of the shift
            // plus the 1 byte of CLD, matching positions 2 and 3.
            cpu.eflagsDirection = dflag;
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.ebx = reg4;
            cpu.eip = ((cpu.eip + 3) & 0xFFFFFFFF);
            cpu.handleProtectedModeException(e);
            return cycles;
        }
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(reg1);
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O16_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(), reg2, reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O16_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), reg2, reg1);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O16_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), reg2, reg1);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O16_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), reg2, reg1);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O16_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(reg3), reg1);
        dflag = ProtectedModeUCodeStaticMethods.dflag_nef_CLD();
        // The success path commits the same state as the catch, but it takes EIP from the jump
        // helper instead of a sequential offset.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.eflagsDirection = dflag;
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = temp;
        cpu.ebx = reg4;
        return cycles;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        // Three instructions, ending at bytes 2, 3 and 6, which are the distinct values in
        // getPositions.
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[]{25, 26, 1, 80, 15, 82, 109, 2, 76, 18, 43, 1, 9, 93, 0};
    }

    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with 15 entries each: six microcodes for the instruction
        // ending at byte 2, one for the one ending at byte 3, and eight for the last one, ending
        // at byte 6.
        return new int[]{2, 2, 2, 2, 2, 2, 3, 6, 6, 6, 6, 6, 6, 6, 6};
    }

    public String getDisplayString()
    {
        // Builds the toString header plus one "index: value" line per microcode, fifteen lines
        // here, the first being "0: 25".
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
