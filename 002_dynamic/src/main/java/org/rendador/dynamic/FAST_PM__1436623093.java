/*
 * Runs a precompiled protected-mode block of two x86 instructions: it loads a dword from a fixed
 * DS address, compares it with zero and makes a short jump if zero. The memory load comes first
 * and can fault before any flag exists. After that the flags are computed into locals and written
 * to the processor only after the jump step, on both the normal path and the exception path. The
 * memory address state is reset on each path that gets past the load. The other methods describe
 * the block's byte length, instruction count, microcodes and positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1436623093 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int count = 2;
        int addr0;
        Segment seg0;
        int reg0, reg1, reg2;
        int offset, value;
        boolean cf, of, af, sf, pf, zf;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        // The operand address is a fixed immediate in DS, so its location does not depend on any
        // register.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00, 0x1f038c);

        // load the dword operand from DS:addr0
        try
        {
            value = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x00, 0x1f038c);

            // A failed load means no instruction has completed, so eip moves by 0 and no flags are
            // written before the processor handles the exception.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // jump displacement
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x05);

        // compare the loaded dword with zero
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x00);

        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value, reg1));

        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);

        // reg2 is derived from the loaded value and is needed with reg0 and reg1 for the overflow,
        // carry and auxiliary-carry helpers.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value);

        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);

        try
        {
            // jump if zero
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cpu.cs, ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9), offset, zf);
        }
        catch (ProcessorException e)
        {
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);


            // The memory address state is reset here, as on the normal path, now that the memory
            // operand is no longer used.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);

            // eip moves by 7, the position getPositions lists for the first nine microcodes,
            // before the exception is handled.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // cf, pf and af are computed only after the jump because the jump does not read them.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);

        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);

        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);


        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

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
        return 9;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // There are thirteen microcode values, paired index by index with the entries of
        // getPositions.
        int[] codes = new int[13];
        
        codes[0] = 0x0e;
        codes[1] = 0xe5;
        codes[2] = 0x38c;
        codes[3] = 0xa9;
        codes[4] = 0xa8;
        codes[5] = 0x00;
        codes[6] = 0x10;
        codes[7] = 0xa7;
        codes[8] = 0x00;
        codes[9] = 0x02;
        codes[10] = 0x08;
        codes[11] = 0x05;
        codes[12] = 0x2d;
        return codes;
    }

    public int[] getPositions()
    {
        int[] positions = new int[13];
        
        // The first nine entries share position 7, and the last four reach 9, which equals
        // getX86Length.
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 7;
        positions[8] = 7;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 9;
        return positions;
    }
}
