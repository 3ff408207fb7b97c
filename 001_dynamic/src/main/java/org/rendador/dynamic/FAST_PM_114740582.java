/*
 * Runs three x86 instructions in protected mode as one block: AH is ANDed with an immediate, EBP
 * is reduced by 4, and a jump is taken when that subtraction's sign is clear. execute keeps EAX,
 * EBP and EIP in locals. It writes them, along with the six arithmetic flags, to the Processor
 * only after the jump resolves or faults. The other methods report the block's byte length, its
 * instruction count and the microcode list that getDisplayString prints.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_114740582 extends ProtectedModeTemplateBlock
{
    
    /**
     * Returns 3, the x86 instruction count, on both exits; the chosen next address is passed on
     * through proc.eip instead.
     */
    public int execute(Processor proc)
    {
        int nextInstruction = 3;
        int eax_12;
        int reg0_2;
        int reg0_5;
        int reg0_7;
        int ebp_12;
        int reg0_8;
        int reg1_4;
        int reg0_9;
        int reg0_10;
        boolean sflag_4;
        boolean zflag_4;
        boolean aflag_4;
        boolean pflag_4;
        boolean cflag_4;
        boolean oflag_4;
        int eip_11;
        int reg1_6;
        eax_12 = proc.eax;
        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_12);
        reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
        reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_2, reg1_4);
        reg0_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_12, reg0_5);
        ebp_12 = proc.ebp;
        reg0_8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_12);
        // reg0_9 holds EBP minus 4 and feeds both the EBP store and every flag computation, so the
        // flags reflect this subtraction, not the AND.
        reg1_6 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg0_9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_8, reg1_6);
        reg0_10 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
        Segment prot_cs = proc.cs;
        int eip_8;
        eip_8 = proc.eip;
        // 12 is the whole block length, so eip_11 is the address just after the block, the base
        // for the jump offset 21181.
        eip_11 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_8, 12);
        int reg0_11;
        reg0_11 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(21181);
        boolean jflag_2;
        // Only the sign flag is needed before the jump; the other five are computed afterwards on
        // whichever path runs.
        sflag_4 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_9);
        jflag_2 = sflag_4;
        int eip_4;
        try
        {
            eip_4 = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(prot_cs, eip_11, reg0_11, jflag_2);
        }
        catch(ProcessorException e)
        {
            // The AND and the SUB finished before the fault, so their results and flags are
            // committed here just as on the success path.
            reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax_12);
            reg1_4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7);
            reg0_5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_2, reg1_4);
            reg0_7 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax_12, reg0_5);
            reg0_10 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_9);
            int reg2_2;
            reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_8);
            aflag_4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_9, reg1_6, reg2_2);
            pflag_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_9);
            zflag_4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_9);
            oflag_4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_9, reg1_6, reg2_2);
            cflag_4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_2, reg1_6);
            proc.setOverflowFlag(oflag_4);
            proc.setSignFlag(sflag_4);
            proc.setZeroFlag(zflag_4);
            proc.setAuxiliaryCarryFlag(aflag_4);
            proc.setParityFlag(pflag_4);
            proc.setCarryFlag(cflag_4);
            proc.ebp = reg0_10;
            proc.eax = reg0_7;
            // getPositions shows the first two instructions end at byte 6, so EIP advances by 6 to
            // point at the faulting jump before the handler runs.
            proc.eip += 6; 
            proc.handleProtectedModeException(e);
            
            return nextInstruction;
        }
        int reg2_2;
        // The auxiliary, overflow and carry flags also need reg2_2, which is derived from the
        // original EBP held in reg0_8.
        reg2_2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_8);
        aflag_4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_9, reg1_6, reg2_2);
        pflag_4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_9);
        zflag_4 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_9);
        oflag_4 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_9, reg1_6, reg2_2);
        cflag_4 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_2, reg1_6);
        proc.setOverflowFlag(oflag_4);
        proc.setSignFlag(sflag_4);
        proc.setZeroFlag(zflag_4);
        proc.setAuxiliaryCarryFlag(aflag_4);
        proc.setParityFlag(pflag_4);
        proc.setCarryFlag(cflag_4);
        // EIP takes the jump's result here, rather than the fixed advance used in the handler.
        proc.eip = eip_4;
        proc.ebp = reg0_10;
        proc.eax = reg0_7;
        return nextInstruction;
    }
    
    
    public int getX86Length()
    {
        return 12;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {
        return new int[] {46, 26, -7, 57, 60, 39, 241, 168, 4, 16, 257, 167, 2, 255, 21181, 422};
    }
    
    public int[] getPositions()
    {
        // Parallel to getMicrocodes, with 16 entries: each is the byte offset where that
        // microcode's instruction ends, and the last equals getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 12, 12, 12, 12 };
    }

    /**
     * Prints toString(), then one 'index: code' line per microcode, starting with '0: 46'.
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
