/*
 * Runs a two-instruction, 8-byte protected-mode block: a 32-bit subtract compare of EDX against
 * the immediate 197, then a short jump taken when the result is nonzero. Only ZF is computed
 * before the jump, which needs it. The other five flags are computed afterwards on both the normal
 * and the fault path and written to the Processor together with EIP.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1883265270 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2, the instruction count, on both the normal and the fault path.
     */
    public int execute(Processor cpu)
    {
        int reg;
        int r0, r1, r2;
        Segment cs;
        int eip_temp;
        int disp;
        boolean zf;
        boolean sf;
        boolean of;
        boolean cf, af, pf;

        cs = cpu.cs;
        // Fall-through address: the current EIP plus the block's 8 bytes.
        eip_temp = ProtectedModeUCodeStaticMethods. eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 8);
        disp = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_IB_immediate( 23);
        // For example, EDX = 197 gives a difference of 0 and sets ZF, so JNZ does not jump and EIP
        // ends at the fall-through address; any other EDX takes the jump with displacement 23.
        zf = ProtectedModeUCodeStaticMethods. zflag_nef_SUB_O32_FLAGS_reg0( reg = ProtectedModeUCodeStaticMethods. reg0_nef_SUB_reg0_reg1( r0 = ProtectedModeUCodeStaticMethods. reg0_nef_LOAD0_EDX_edx( cpu.edx), r1 = ProtectedModeUCodeStaticMethods. reg1_nef_LOAD1_ID_immediate( 197)));
        try
        {
            eip_temp = ProtectedModeUCodeStaticMethods. eip_nef_JNZ_O8_cs_eip_reg0_zflag( cs, eip_temp, disp, zf);
        }
        catch (ProcessorException e)
        {
            // commit the flags of the compare and resume at the faulting jump
            r2 = ProtectedModeUCodeStaticMethods. reg2_nef_SUB_reg0( r0);
            // The carry, parity, adjust, sign and overflow flags are first computed here, so this
            // path and the normal path commit identical flags.
            cf = ProtectedModeUCodeStaticMethods. cflag_nef_SUB_O32_FLAGS_reg2_reg1( r2, r1);
            pf = ProtectedModeUCodeStaticMethods. pflag_nef_SUB_O32_FLAGS_reg0( reg);
            af = ProtectedModeUCodeStaticMethods. aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2);
            sf = ProtectedModeUCodeStaticMethods. sflag_nef_SUB_O32_FLAGS_reg0( reg);
            of = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2));
            cpu.setOverflowFlag( of);
            cpu.setSignFlag( sf);
            cpu.setZeroFlag( zf);
            cpu.setAuxiliaryCarryFlag( af);
            cpu.setParityFlag( pf);
            cpu.setCarryFlag( cf);
            // Advancing by 6, the compare's length, means resuming runs only the jump again, not
            // the compare.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        // r2 is derived from r0 only after the jump, because just CF, AF and OF use it.
        r2 = ProtectedModeUCodeStaticMethods. reg2_nef_SUB_reg0( r0);
        cf = ProtectedModeUCodeStaticMethods. cflag_nef_SUB_O32_FLAGS_reg2_reg1( r2, r1);
        pf = ProtectedModeUCodeStaticMethods. pflag_nef_SUB_O32_FLAGS_reg0( reg);
        af = ProtectedModeUCodeStaticMethods. aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2);
        sf = ProtectedModeUCodeStaticMethods. sflag_nef_SUB_O32_FLAGS_reg0( reg);
        of = (ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg, r1, r2));
        cpu.setOverflowFlag( of);
        cpu.setSignFlag( sf);
        cpu.setZeroFlag( zf);
        cpu.setAuxiliaryCarryFlag( af);
        cpu.setParityFlag( pf);
        cpu.setCarryFlag( cf);
        cpu.eip = eip_temp;

        return 2;
    }

    /**
     * Equals the 8 passed to EIP_UPDATE and the last entry in getPositions.
     */
    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 2;
    }

    /**
     * Nine entries, paired by index with the nine entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]
        {
            220, 168, 197, 16, 167,
            2, 8, 23, 23
        };
    }

    /**
     * Offsets where each entry's instruction ends: 6 for the compare and 8 for the jump.
     */
    public int[] getPositions()
    {
        return new int[]
        {
            6, 6, 6, 6, 6,
            8, 8, 8, 8
        };
    }
}
