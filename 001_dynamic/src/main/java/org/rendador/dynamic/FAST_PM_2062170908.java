/*
 * Runs three x86 instructions as one protected-mode block: a 16-bit load from DS at a fixed offset
 * into BX, a 16-bit subtraction of BX from CX that keeps only the flags, and a short jump taken on
 * the zero flag. Results stay in locals until the end. Each fault handler first commits what the
 * earlier instructions finished, then sets EIP to the faulting instruction and hands the exception
 * to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2062170908 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every return path yields 3, the same value as getX86Count, including both fault paths.
        int updateCount = 3;
        int reg0, reg1, reg2;
        Segment seg0;
        int addr0;
        boolean aflag, cflag, oflag, pflag, sflag, zflag;
        seg0 =  ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667488);
        try
        {
            // A fault here comes before any register changed, so the handler commits nothing and
            // leaves EIP unchanged (eip += 0).
            reg0 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667488);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return updateCount;
        }
        int frozen2;
        // new EBX value, written back to the processor only once the block completes or faults
        frozen2 =  ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx , reg0);
        seg0 =  cpu.cs;
        addr0 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        // relative jump displacement
        reg0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(17);
        int ecx =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);
        reg1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(frozen2);
        // Only the flags of this CX minus BX difference are used; ECX is never written back, so CX
        // keeps its value.
        int difference =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx, reg1);
        // The zero flag is computed before the jump because the jump consumes it; the other flags
        // wait until the jump's outcome is known and are built the same way on both paths.
        zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(difference);
        int frozen7;
        try
        {
            frozen7 =  ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, addr0, reg0, zflag);
        }
        catch (ProcessorException e)
        {
            // A jump fault follows a finished load and subtraction, so their flags and the new EBX
            // are committed and EIP moves 10 bytes to the jump instruction.
            cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
            pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
            // This value, derived from the original CX, goes with BX and the difference into the
            // auxiliary-carry and overflow helpers, which need the operands as well as the result.
            reg2 =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
            aflag =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
            oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ebx = frozen2;
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return updateCount;
        }
        cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(difference);
        pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(difference);
        reg2 =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx);
        aflag =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(difference);
        oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        addr0 =  ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The jump helper got the block-end EIP (eip + 12), displacement 17 and zflag, and its
        // result becomes EIP.
        cpu.eip = frozen7;
        cpu.ebx = frozen2;
        return updateCount;
    }
    public int getX86Length()
    {
        return 12;
    }
    public int getX86Count()
    {
        return 3;
    }
    /**
     * Fourteen microcode values; getPositions returns one entry for each, index by index.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
                14,
            229,
            2667488,
                9,
            15,
            0,
            30,
            83,
            16,
            36,
            2,
            8,
            17,
            45,
        };
    }
    /**
     * Entries use the values 7, 10 and 12 in nondecreasing order and end at the block length of
     * 12.
     */
    public int[] getPositions()
    {
        return new int[]{
                7,
            7,
            7,
            7,
            7,
            7,
            10,
            10,
            10,
            10,
            12,
            12,
            12,
            12,
        };
    }
    /**
     * Text for inspection: the toString line, then one "index: value" line per microcode, such as
     * "0: 14" for the first.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');;
        int[] array = getMicrocodes();
        for (int i = 0; i < array.length; i++) {
            builder.append(i).append(": ").append(array[i]).append('\n');
        }
        return builder.toString();
    }
}
