/*
 * Executes the same three-instruction sequence as FAST_PM__1704538412, except that its relative
 * jump immediate is 18134. Going by the helper names, EBP drops by the immediate 7, the value
 * loaded from ESI is incremented and stored back, and EIP moves past the 11 bytes before a
 * conditional jump is resolved. Results are held in locals and written to the Processor only after
 * the jump helper has returned or thrown ProcessorException, with a separate write tail for each
 * outcome. The other methods return constant metadata describing the sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1704563863 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor)
    {
        // Both exits return this value, which matches getX86Count.
        int alength = 3;
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue,immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        // ESI is read once here, and the normal path and the catch path both derive their new ESI
        // from this copy.
        int esi = processor.esi;
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = processor.cs;
        int x86Length = 11;
        // 11 is the value getX86Length reports and the last entry of getPositions, so the jump
        // target is computed from the EIP after the whole sequence.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,x86Length);
        int relativeEip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18134);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean jump = signFlag;
        int jumpEip;
        try  {
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,eip,relativeEip,jump);}
        catch (ProcessorException e)        {
            /* Roll back to last instruction boundary. */
            int rollbackEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int rollbackEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            // This flag block repeats the one after the try, so both exits leave the same six
            // flags.
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend,immediate);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,subtrahend);
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,subtrahend));
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.esi = rollbackEsi;
            
            processor.ebp = rollbackEbp;
            // The catch path adds this fixed 5 to the current EIP instead of using a jump result,
            // which was never produced.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return alength;
        }
        /* No Exception */
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend,immediate);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,subtrahend));
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // All three registers take values computed earlier, so the order of these writes does not
        // change the result.
        processor.eip = jumpEip;
        
        processor.esi = newEsi;
        
        processor.ebp = newEbp;
        
        return alength;
    }
    /**
     * Matches x86Length in execute.
     */
    public int getX86Length()
    {
        return 11;        
    }

    public int getX86Count()
    {
        return 3;        
    }

    public int[] getMicrocodes()
    {
        // 18134 appears at index 12, the same value execute loads as the relative jump immediate,
        // and it is the only difference from the sibling block's list.
        return new int[] {48,54,40,56,241,168,7,16,257,167,2,255,18134,422};        
    }

    public int[] getPositions()
    {
        // Each entry is the position for the microcode at the same index, ending at 11, the
        // block's length.
        return new int[] {2,2,2,2,5,5,5,5,5,5,11,11,11,11};        
    }
    
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append(
        '\n');
        int[] ary = getMicrocodes();
        // For an empty array the loop would add nothing after the toString line.
        for (int i = 0; i != ary.length;i++)            builder.append(i).append((
        ": ")).append(ary[i]).append(
        '\n');
        return builder.toString();
    }

}
