/*
 * Runs two x86 instructions in protected mode as one block: a byte is read through DS at the fixed
 * address 2678988 and compared with zero, and a jump is taken when the zero flag is set. Only the
 * flags and EIP are written back, so no general register changes. A fault in the read returns
 * before anything is committed, while a fault in the jump commits the flags first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1151563138 extends ProtectedModeTemplateBlock
{
    
    /**
     * Returns 2, the x86 instruction count, from all three exits.
     */
    public int execute(Processor proc)
    {
        int nextInstruction = 2;
        int reg0_27;
        int eip_20;
        int reg0_18;
        Segment seg0_7;
        int addr0_11;
        boolean sflag_12;
        boolean zflag_12;
        boolean aflag_12;
        boolean pflag_12;
        boolean cflag_12;
        boolean oflag_12;
        int reg2_8;
        seg0_7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        addr0_11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678988);
        try
        {
            // A fault on this read aborts before any state change; the read belongs to the first
            // instruction, at byte 0, so the handler adds nothing to EIP.
            reg0_18 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_7, addr0_11);
        }
        catch(ProcessorException e)
        {
            addr0_11 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678988);
            proc.eip += 0; 
            proc.handleProtectedModeException(e);
            
            return nextInstruction;
        }
        Segment prot_cs = proc.cs;
        int eip_17;
        eip_17 = proc.eip;
        // 13 is the full block length, so eip_20 is the address just after the block, the base for
        // the jump offset 569.
        eip_20 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_17, 13);
        int reg0_26;
        reg0_26 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(569);
        int reg1_11;
        reg1_11 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // Subtracting the immediate 0 feeds the 8-bit flag methods; only the zero flag is needed
        // before the jump decides.
        reg0_27 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_18, reg1_11);
        boolean jflag_4;
        zflag_12 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
        jflag_4 = zflag_12;
        int eip_14;
        try
        {
            eip_14 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(prot_cs, eip_20, reg0_26, jflag_4);
        }
        catch(ProcessorException e)
        {
            // These flags come from the completed compare, so they are committed even though the
            // jump faulted.
            cflag_12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
            pflag_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
            int reg2_5;
            reg2_5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_18);
            aflag_12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_27, reg1_11, reg2_5);
            sflag_12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
            oflag_12 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_27, reg1_11, reg2_5);
            // Called on both paths that got past the memory read, after the flags are computed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_12);
            proc.setSignFlag(sflag_12);
            proc.setZeroFlag(zflag_12);
            proc.setAuxiliaryCarryFlag(aflag_12);
            proc.setParityFlag(pflag_12);
            proc.setCarryFlag(cflag_12);
            // Positions show the read ends at byte 7, so adding 7 leaves EIP on the faulting jump.
            proc.eip += 7; 
            proc.handleProtectedModeException(e);
            
            return nextInstruction;
        }
        cflag_12 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
        pflag_12 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
        reg2_8 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_18);
        aflag_12 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_27, reg1_11, reg2_8);
        sflag_12 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_27);
        oflag_12 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_27, reg1_11, reg2_8);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag_12);
        proc.setSignFlag(sflag_12);
        proc.setZeroFlag(zflag_12);
        proc.setAuxiliaryCarryFlag(aflag_12);
        proc.setParityFlag(pflag_12);
        proc.setCarryFlag(cflag_12);
        // reg0_27 is used only for flags, so EIP is the sole register stored.
        proc.eip = eip_14;
        return nextInstruction;
    }
    
    
    public int getX86Length()
    {
        return 13;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // 13 entries, with the address 2678988 and the immediates 0 and 569 among them;
        // getPositions pairs each entry with an end offset of 7 or 13.
        return new int[] {14, 229, 2678988, 22, 26, 0, 16, 44, 0, 2, 255, 569, 417};
    }
    
    public int[] getPositions()
    {
        return new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13 };
    }

    /**
     * Prints toString(), then one 'index: code' line per microcode, starting with '0: 14'.
     */
    public String getDisplayString()
    {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] mcodes = getMicrocodes();
        for (int i=0; i<mcodes.length; i++)
            str.append(i).append(": ").append(mcodes[i]).append('\n');
        return str.toString();
    }
}
