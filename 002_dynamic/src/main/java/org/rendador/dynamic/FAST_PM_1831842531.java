/*
 * Runs a fixed two-instruction protected-mode sequence as a single block. It loads a dword from DS
 * at a constant address, subtracts an immediate, and uses the zero flag of the result for a
 * conditional branch through CS with the value 300. All work happens in locals. Flags and EIP
 * reach the Processor only on the way out, either at normal completion or right before a fault is
 * handed to the processor's exception handler. The getters describe this same 13-byte,
 * two-instruction span.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1831842531 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned from every exit, including both fault paths, so the block is always counted as
        // two guest instructions.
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
        /*1831842531: UCOP_NEF_LOAD_SEG_DS_DS*/
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        /*1831842531: UCOP_NEF_ADDR_ID_ADDR0_IMMEDIATE*/
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
        /*1831842531:     UCOP_HEF_LOAD0_MEM_DWORD_SEG0_ADDR0*/
        try
        {
           reg0  = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e0)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036736);
            // EIP stays at the first instruction because the read faulted before anything was
            // committed.
            cpu.eip = cpu.eip + 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }
        /*1831842531: UCOP_NEF_LOAD_SEG_SEG1_CS*/
        seg1 = cpu.cs;
        /*1831842531: UCOP_NEF_EIP_UPDATE_EIP_X86LENGTH*/
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        /*1831842531: UCOP_NEF_LOAD0_ID_IMMEDIATE*/
        int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(300);
        /*1831842531: UCOP_NEF_LOAD1_ID_IMMEDIATE*/
        int reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        /*1831842531: UCOP_NEF_SUB_REG0_REG1*/
        diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg10);
        /*1831842531: UCOP_NEF_ZFLAG_SUB_O32_FLAGS_REG0*/
        flagZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff0);
        // Only the zero flag has been computed here, since the branch depends on it alone. The
        // carry, parity, adjust, sign and overflow flags are derived after this step on both
        // exits.
        try
        {
        /*uop_template: 1831842531: UCOP_NEF_JZ_O32_CS_EIP_REG0_ZFLAG*/
           eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg1, eip0, reg9, flagZero);
        }
        catch (ProcessorException e1)
        {
            /*1831842531: UCOP_NEF_CFLAG_SUB_O32_FLAGS_REG2_REG1*/
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
            flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
            /*1831842531: UCOP_NEF_AFLAG_SUB_O32_FLAGS_REG0_REG1_REG2*/
            flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
            flagAdjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
            /*1831842531: UCOP_NEF_SFLAG_SUB_O32_FLAGS_REG0*/
            flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
            flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
            /*1831842531: UCOP_NEF_MEM_RESET*/
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflow);
            cpu.setSignFlag(flagSign);
            cpu.setZeroFlag(flagZero);
            cpu.setAuxiliaryCarryFlag(flagAdjust);
            cpu.setParityFlag(flagParity);
            cpu.setCarryFlag(flagCarry);
            // Offset 7 is the end of the first instruction, as the first nine entries of
            // getPositions show. After the first instruction's flags are stored, a branch fault is
            // reported with EIP on the second instruction.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e1);
            return x86Count;
        }
        /*1831842531: UCOP_NEF_CFLAG_SUB_O32_FLAGS_REG2_REG1*/
    
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        flagCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg10);
        /*1831842531: UCOP_NEF_AFLAG_SUB_O32_FLAGS_REG0_REG1_REG2*/
        flagParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff0);
        flagAdjust = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
        /*1831842531: UCOP_NEF_SFLAG_SUB_O32_FLAGS_REG0*/
        flagSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff0);
        flagOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff0, reg10, reg2);
        /*1831842531: UCOP_NEF_MEM_RESET*/
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflow);
        cpu.setSignFlag(flagSign);
        cpu.setZeroFlag(flagZero);
        cpu.setAuxiliaryCarryFlag(flagAdjust);
        cpu.setParityFlag(flagParity);
        cpu.setCarryFlag(flagCarry);
        // eip0 is the branch step's result, either the target or the value derived from the entry
        // EIP and the length 13.
        cpu.eip = eip0;
        return x86Count;
    }
    
    public int getX86Length()
    {
        // Kept equal to the 13 used for the EIP update in execute.
        return 13;
    }
    
    public int getX86Count()
    {
        // Kept equal to x86Count in execute.
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        return new int[] {
            14, 229, 5120, 169, 168, 0, 16, 167, 
            0, 2, 255, 300, 417
        };
    }
    
    public int[] getPositions()
    {
        // Entries are paired index by index with getMicrocodes. Nine entries give offset 7 and
        // four give the block end at 13.
        return new int[] {
            7, 7, 7, 7, 7, 7, 7, 7, 
            7, 13, 13, 13, 13
        };
    }
}
