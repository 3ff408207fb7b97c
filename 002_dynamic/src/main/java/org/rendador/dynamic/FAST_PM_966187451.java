/*
 * Runs a fixed four-instruction x86 sequence in one call: it adds 4 to EAX, increments EDX,
 * compares the new EDX with 4 and takes a signed less-than short jump. All results stay in locals
 * and are written to the Processor only once the jump target is known. If the jump throws
 * ProcessorException, the catch commits the completed work itself before passing the exception on.
 * The accessors report the byte length, the instruction count and two index-aligned 19-entry
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_966187451 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on both the normal path and the fault path.
     */
    public int execute(Processor proc)
    {
        int x86Count = 4;
        // EAX + 4 is worked out from the live register but kept local, and proc.eax is assigned
        // only at the end; for example EAX 10 gives eaxres 14.
        int eaxres = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        // EDX + 1 is also kept local; the compare below reads edxres, so it sees the incremented
        // value.
        int edxres = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(proc.edx)));
        Segment cs = proc.cs;
        // This is the address after all 9 bytes of the block, used as the fall-through EIP and as
        // the base for the rel8 displacement.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 9);
        // This is a signed 8-bit displacement; under x86 short-jump rules a taken branch lands at
        // eipNext - 31, e.g. eip 0x100 gives 0x109 - 31 = 0xEA.
        int immd1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-31);

        int arg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxres);
        int arg2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // res1 = edxres - 4 works like CMP: it only feeds the flags and is never stored to a
        // register. For example EDX 2 becomes 3, and 3 - 4 = -1 sets SF and leaves OF clear, so
        // the less-than jump is taken.
        int res1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(arg1, arg2);
        int arg3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(arg1);
        // Only OF and SF are computed before the jump because JL reads just these two; the other
        // flags wait until the jump helper returns.
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res1, arg2, arg3);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res1);

        int newEip;
        try
        {
            // This may throw ProcessorException, and proc has not been modified yet at this point.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eipNext, immd1, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            // commit the state before the jump and point eip at it
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(proc.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(arg3, arg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res1);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res1, arg2, arg3);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res1);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(aflag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflag);
            proc.edx = edxres;
            proc.eax = eaxFault;
            // This leaves eip at offset 7, where the jump starts, since getPositions shows the
            // earlier instructions end at 7; the EAX, EDX and flag writes above treat those
            // instructions as completed.
            proc.eip += 7;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(arg3, arg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res1);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res1, arg2, arg3);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res1);
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(aflag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflag);
        // Every value committed here is already in a local, so the writes to eip, edx and eax
        // don't depend on one another.
        proc.eip = newEip;
        proc.edx = edxres;
        proc.eax = eaxres;
        return x86Count;
    }

    public int getX86Length()
    {
        // This equals the 9 passed to EIP_UPDATE and the last entry of getPositions.
        return 9;
    }

    public int getX86Count()
    {
        // This matches x86Count in execute and the four distinct values (1, 4, 7, 9) in
        // getPositions.
        return 4;
    }

    public int [] getMicrocodes()
    {
        // This array is index-aligned with getPositions, and both have 19 entries.
        int [] microcodes = new int [19];
        microcodes[0] = 220;
        microcodes[1] = 54;
        microcodes[2] = 209;
        microcodes[3] = 170;
        microcodes[4] = 152;
        microcodes[5] = 168;
        microcodes[6] = 4;
        microcodes[7] = 20;
        microcodes[8] = 155;
        microcodes[9] = 202;
        microcodes[10] = 220;
        microcodes[11] = 168;
        microcodes[12] = 4;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 2;
        microcodes[16] = 8;
        microcodes[17] = -31;
        microcodes[18] = 105;
        return microcodes;
    }

    public int [] getPositions()
    {
        // positions[i] pairs with microcodes[i]; the values never decrease and end at 9, the block
        // length.
        int [] positions = new int [19];
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 1;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 7;
        positions[11] = 7;
        positions[12] = 7;
        positions[13] = 7;
        positions[14] = 7;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        return positions;
    }
}
