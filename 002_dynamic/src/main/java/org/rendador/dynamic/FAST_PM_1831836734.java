/*
 * Runs a fixed two-instruction protected-mode sequence as one block. It reads a 32-bit value from
 * the DS segment at a constant address, subtracts an immediate from it, and branches through CS on
 * the resulting zero flag with the value 113. Intermediate values stay in locals. The flags and
 * EIP are written back to the Processor only at the end, or just before a fault is passed to the
 * processor's handler. The getters describe the same 13-byte, two-instruction sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1831836734 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, including both fault paths, so the caller always counts two
        // guest instructions for this block.
        int x86Count = 2;
        Segment seg0;
        int addr0;
        int reg0;
        int diff0;
        Segment seg1;
        int reg2;
        boolean flagCarry;
        boolean flagParity;
        boolean flagAdjust;
        boolean flagZero;
        boolean flagSign;
        boolean flagOverflow;
        /*1836734: UCOP_NEF_LOAD_SEG_DS_DS*/
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        /*1836734: UCOP_NEF_ADDR_ID_ADDR0_IMMEDIATE*/
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
        /*1836734:     UCOP_HEF_LOAD0_MEM_DWORD_SEG0_ADDR0*/
        try
        {
           reg0  = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e0)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
            // Adding 0 leaves EIP at the start of the first instruction. A faulting read is
            // therefore reported at the read's own address, with no flags written yet.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        /*1836734: UCOP_NEF_LOAD_SEG_SEG1_CS*/
        seg1 = cpu.cs;
        /*1836734: UCOP_NEF_EIP_UPDATE_EIP_X86LENGTH*/
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        /*1836734: UCOP_NEF_LOAD0_ID_IMMEDIATE*/
        int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(113);
        /*1836734: UCOP_NEF_LOAD1_ID_IMMEDIATE*/
        int reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        /*1836734: UCOP_NEF_SUB_REG0_REG1*/
        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg10);
        /*1836734: UCOP_NEF_ZFLAG_SUB_O32_FLAGS_REG0*/
        flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        // Only the zero flag exists at this point, because the branch needs nothing else. The
        // other flags are derived afterwards on both exits.
        try
        {
        /*uop_template: 1831836734: UCOP_NEF_JZ_O32_CS_EIP_REG0_ZFLAG*/
           eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, eip0, reg9, flagZero);
        }
        catch (ProcessorException e1)
        {
            /*1836734: UCOP_NEF_CFLAG_SUB_O32_FLAGS_REG2_REG1*/
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
            /*1836734: UCOP_NEF_AFLAG_SUB_O32_FLAGS_REG0_REG1_REG2*/
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
            flagAdjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
            /*1836734: UCOP_NEF_SFLAG_SUB_O32_FLAGS_REG0*/
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
            /*1836734: UCOP_NEF_MEM_RESET*/
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAdjust);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            // Seven is where the first instruction ends, matching the nine 7 entries in
            // getPositions. A branch fault therefore leaves EIP on the second instruction, with
            // the first instruction's flags already committed above.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e1);
            return x86Count;
        }
        /*1836734: UCOP_NEF_CFLAG_SUB_O32_FLAGS_REG2_REG1*/
    
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
        /*1836734: UCOP_NEF_AFLAG_SUB_O32_FLAGS_REG0_REG1_REG2*/
        flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        flagAdjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
        /*1836734: UCOP_NEF_SFLAG_SUB_O32_FLAGS_REG0*/
        flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
        /*1836734: UCOP_NEF_MEM_RESET*/
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflow);
        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAdjust);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);
        // eip0 holds whatever the branch step returned, which is either the target or the value
        // derived from the entry EIP and the length 13.
        cpu.eip = eip0;
        return x86Count;
    }
    
    public int getX86Length()
    {
        // Must match the 13 passed to the EIP update in execute.
        return 13;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // Has thirteen entries and must stay the same length as getPositions.
        return new int[] {
            14, 229, 5120, 169, 168, 0, 16, 167, 
            0, 2, 255, 113, 417
        };
    }
    
    public int[] getPositions()
    {
        // Entries line up with getMicrocodes one to one. The first nine map to offset 7 and the
        // last four map to 13, the end of the block.
        return new int[] {
            7, 7, 7, 7, 7, 7, 7, 7, 
            7, 13, 13, 13, 13
        };
    }
}
