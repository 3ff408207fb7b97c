/*
 * Runs a fixed three-instruction sequence against a Processor in one call. Going by its helper
 * calls, it subtracts the immediate 7 from EBP and increments the value loaded from ESI. It then
 * moves EIP past the 11-byte sequence and resolves a conditional jump from the sign of the
 * subtraction. Every result stays in a local until the jump helper returns or throws, so the
 * processor is written only in one of the two tails that follow. The other methods report constant
 * metadata about the sequence: its byte length, instruction count, microcode list and a position
 * for each microcode.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1704538412 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor processor)
    {
        int alength = 3;
        // The value in difference feeds the new EBP, the sign flag that steers the jump, and the
        // later flags, while ebpValue keeps the original EBP for the subtrahend helper.
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(7);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue,immediate);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        int esi = processor.esi;
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
        Segment cs = processor.cs;
        int x86Length = 11;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,x86Length);
        int relativeEip = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18955);
        // The sign flag is computed before the try because the jump helper takes it as its
        // condition; the other flags wait until the helper has finished.
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean jump = signFlag;
        int jumpEip;
        try  {
            // Only this call sits in the try, so a ProcessorException can come only from resolving
            // the jump, and nothing has been written to the processor when it is thrown.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs,eip,relativeEip,jump);}
        catch (ProcessorException e)        {
            /* Roll back to last instruction boundary. */
            int rollbackEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            int rollbackEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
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
            // 5 is the second distinct boundary in getPositions, not the 11 added on the normal
            // path.
            processor.eip += 5;
            // The exception is handed over only after EBP, ESI, flags and EIP are written, and the
            // method still returns alength.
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
        processor.eip = jumpEip;
        
        processor.esi = newEsi;
        
        processor.ebp = newEbp;
        
        return alength;
    }
    public int getX86Length()
    {
        return 11;        
    }

    /**
     * Equals alength in execute and the number of distinct values in getPositions (2, 5 and 11).
     */
    public int getX86Count()
    {
        return 3;        
    }

    /**
     * Has 14 entries, as many as getPositions, and 18955 is the same relative immediate that
     * execute passes to the jump helper.
     */
    public int[] getMicrocodes()
    {
        return new int[] {48,54,40,56,241,168,7,16,257,167,2,255,18955,422};        
    }

    /**
     * Entry i goes with microcode i: entries 0 to 3 hold 2, entries 4 to 9 hold 5, and entries 10
     * to 13 hold 11.
     */
    public int[] getPositions()
    {
        return new int[] {2,2,2,2,5,5,5,5,5,5,11,11,11,11};        
    }
    
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append(
        '\n');
        int[] ary = getMicrocodes();
        for (int i = 0; i != ary.length;i++)            builder.append(i).append((
        ": ")).append(ary[i]).append(
        '\n');
        return builder.toString();
    }

}
