/*
 * Runs a two-instruction, 5-byte protected-mode block: compare EDX with 0xfffffff0 (-16), then a
 * short conditional jump with displacement 6. Only the zero flag is computed before the jump,
 * because the branch needs nothing else. The other SUB flags are derived afterwards and committed
 * on both the success path and the fault path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1823541714 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1823541714()
    {
    }

    public int execute(Processor proc)
    {
        int x86Count = 2;

        // compare EDX with -16, then jump short if not equal
        Segment cs = proc.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 5);
        // The displacement 6 is applied relative to nextEip, the address just past the block.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x6);
        int edx;
        int immediate;
        int difference;
        // Example: EDX = 0xfffffff0 gives difference 0 and sets zflag, the case where a
        // jump-if-not-zero falls through to eip + 5; any other EDX leads to eip + 5 + 6 = eip +
        // 11.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx),
                immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xfffffff0)));
        int eip;
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag);
        }
        catch (ProcessorException e)
        {
            int reg2;
            // If the jump faults, the compare has still finished, so its flags are committed and
            // EIP moves to offset 3, the start of the jump.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx), immediate);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.eip +=3;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        int reg2;
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edx), immediate);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        proc.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, immediate, reg2));
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // EIP is written only after all flags, from the value the jump computed.
        proc.eip =  eip;
        
        return x86Count;
    }

    /**
     * Three bytes of compare plus two of jump, matching the positions 3 and 5 in getPositions.
     */
    public int getX86Length()
    {
	return 5;
    }

    public int getX86Count()
    {
	return 2;
    }

    /**
     * Nine microcode entries, each paired with getPositions by index; entry 2 holds the same
     * 0xfffffff0 used as the compare's immediate.
     */
    public int[] getMicrocodes()
    {
	int[] codes = new int[9];
	codes[0] = 220;
	codes[1] = 168;
	codes[2] = 0xfffffff0;
	codes[3] = 16;
	codes[4] = 167;
	codes[5] = 2;
	codes[6] = 8;
	codes[7] = 6;
	codes[8] = 23;
	return codes;
    }

    public int[] getPositions()
    {
	int[] codes = new int[9];
	codes[0] = 3;	codes[1] = 3;	codes[2] = 3;	codes[3] = 3;	codes[4] = 3;	codes[5] = 5;	codes[6] = 5;	codes[7] = 5;	codes[8] = 5;
	return codes;
    }
};
