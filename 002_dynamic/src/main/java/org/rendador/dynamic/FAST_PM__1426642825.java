/*
 * Runs a precompiled protected-mode block of two x86 instructions, a 32-bit compare of EDX with
 * ECX and then a short conditional jump, by calling the static microcode helpers in order. The
 * flags are computed into locals and written to the processor only after the jump step, on both
 * the normal path and the exception path. The other methods describe the block: its byte length,
 * its instruction count, and its microcode values with their positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1426642825 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the number of x86 instructions run, 2, the same value as getX86Count, even when an
     * exception is handed off.
     */
    public int execute(Processor cpu)
    {
        int count = 2;
        int reg0, reg1, reg2;
        int offset, value;
        Segment seg0;
        boolean cf, of, af, sf, pf, zf;

        seg0 = cpu.cs;

        // jump displacement
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x0f);

        // compare EDX with ECX
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);

        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);

        // reg0 holds EDX minus ECX and feeds the zero and sign flags; for example EDX 5 and ECX 3
        // give reg0 2, so zf and sf are both false.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1));

        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        // reg2 is derived from the original EDX value and is passed with reg0 and reg1 to the
        // overflow helper here and to the carry and auxiliary-carry helpers later.
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value));

        try
        {
            // jump if greater
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4), offset, zf, sf, of);
        }
        catch (ProcessorException e)
        {
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);


            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            // On a fault the flags are still committed, and eip moves by 2, the position
            // getPositions gives for the compare's microcodes, before the processor handles the
            // exception.
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // cf, pf and af are computed only after the jump because the jump does not read them.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);


        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);

        return count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // There are eight microcode values, matched index by index with the eight entries of
        // getPositions.
        int[] codes = new int[8];
        
        codes[0] = 0xdc;
        codes[1] = 0xdb;
        codes[2] = 0x10;
        codes[3] = 0xa7;
        codes[4] = 0x02;
        codes[5] = 0x08;
        codes[6] = 0x0f;
        codes[7] = 0x8a;
        return codes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[8];
        
        // Positions rise from 2 to 4, and the last one equals getX86Length.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        return positions;
    }
}
