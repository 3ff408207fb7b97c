/*
 * Runs a protected-mode block of three instructions: AL minus the byte at a fixed DS offset,
 * stored back to AL, then LAHF copying the new flags into AH, then a short branch taken on
 * overflow clear with displacement 8. All values are built in locals from one read of EAX, and the
 * processor's flags, EAX and EIP are written only at the end. A fault in the memory read commits
 * nothing. A fault in the branch commits the subtraction and LAHF results first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1396626925 extends ProtectedModeTemplateBlock
{

    public int execute(Processor processor)
    {
        int x86Count = 3;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
        int reg1;
        try
        {
            // If this read faults, no state has been changed yet, so the handler leaves EIP on the
            // first instruction (+0) and writes no register or flag.
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678977);
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Read once and reused for both the AL store and the LAHF result, so the final EAX carries
        // both changes.
        int eax = processor.eax;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        int sub1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sub1);
        boolean nexCflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(sub1);
        boolean nexPflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(sub1);
        // reg2 comes from the original AL value; the auxiliary-carry and overflow computations
        // both need it alongside reg1.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);
        boolean nexAflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub1, reg1, reg2);
        boolean nexZflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(sub1);
        boolean nexSflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(sub1);
        // AH receives the flags of the subtraction
        int lahfEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(storedEax,
                nexCflag, nexPflag, nexAflag, nexZflag, nexSflag);
        Segment cs = processor.cs;
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 9);
        int imm = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(8);
        // Overflow comes from the same subtraction, since LAHF sets no flags, and is needed before
        // the try because JNO tests it.
        boolean nexOflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(sub1, reg1, reg2);
        int branchEip;
        try
        {
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNO_O8_cs_eip_reg0_oflag(cs, eip, imm, nexOflag);
        }
        catch (ProcessorException e)
        {
            // The fault path rebuilds the EAX value from the same inputs as lahfEax instead of
            // reusing that local.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag(
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, sub1),
                    nexCflag, nexPflag, nexAflag, nexZflag, nexSflag);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(nexOflag);
            processor.setSignFlag(nexSflag);
            processor.setZeroFlag(nexZflag);
            processor.setAuxiliaryCarryFlag(nexAflag);
            processor.setParityFlag(nexPflag);
            processor.setCarryFlag(nexCflag);
            processor.eax = faultEax;
            // 7 equals the block length 9 less the 2-byte branch, so EIP is moved past the two
            // completed instructions before the handler runs.
            processor.eip += 7;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Reached on both paths that get past the memory read, but not when the read itself
        // faults.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(nexOflag);
        processor.setSignFlag(nexSflag);
        processor.setZeroFlag(nexZflag);
        processor.setAuxiliaryCarryFlag(nexAflag);
        processor.setParityFlag(nexPflag);
        processor.setCarryFlag(nexCflag);
        processor.eip = branchEip;
        // EAX is written last and holds both the new AL and the flag byte in AH.
        processor.eax = lahfEax;
        return x86Count;
    }

    @Override
    public int getX86Length()
    {
        return 9;
    }

    @Override
    public int getX86Count()
    {
        return 3;
    }

    @Override
    public int[] getMicrocodes()
    {
        return new int[]{34, 14, 229, 2678977, 88, 16, 24, 44, 0, 173, 2, 8, 8, 398};
    }

    @Override
    public int[] getPositions()
    {
        // Fourteen entries, one per microcode; the values 7 and 9 equal the fault-path EIP offset
        // and the block length.
        return new int[] {6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 9, 9, 9, 9};
    }

    /**
     * Same layout as the other blocks: toString() then "index: code" lines, for example "3:
     * 2678977".
     */
    public String getDisplayString() {
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0 ; i < codes.length; i++)
            str.append(i).append(": ").append(codes[i]).append('\n');
        return str.toString();
    }

}
