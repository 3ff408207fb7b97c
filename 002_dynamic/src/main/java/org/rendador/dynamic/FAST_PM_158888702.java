/*
 * Runs two x86 instructions in protected mode without any memory access. EDX minus 16 is computed
 * only for flags. A conditional jump with the 8-bit immediate 12 then chooses the next EIP from
 * the overflow and sign flags. No general register is written: only the six arithmetic flags and
 * EIP change, and the flags are committed even when the jump throws.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_158888702 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
        int x86llength = 5;
        int x86count = 2;

        int t0, t1, t2, t3, t4;

        Segment cs;
        cs = p.cs;
        
        boolean t0_b, t1_b, t2_b, t3_b, t4_b, t5_b;
        int eip;
        // eip is the address after the block's 5 bytes. The jump call receives it together with
        // the immediate 12 held in t0.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( p.eip, x86llength ) ;
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 12 ) ;
        t3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx( p.edx ) ;
        t1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 16 ) ;
        // t4 keeps EDX before the subtraction so the overflow, carry and auxiliary-carry calls can
        // compare the operands with the result. With EDX 20, t2 is 4, so the sign and overflow
        // flags are both clear. Under the x86 rule that JL jumps when those flags differ, the jump
        // is not taken.
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( t3, t1 ) ;
        t4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( t3 ) ;
        t0_b = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t2, t1, t4 ) ;
        t1_b = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( t2 ) ;
        try
        {
            // t0, which held the immediate, is overwritten with the next EIP returned by the call.
            t0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag( cs, eip, t0, t0_b, t1_b ) ;
        }
        catch (ProcessorException pe)
        {
            t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( t4, t1 ) ;
            t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( t2 ) ;
            t4_b = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t2, t1, t4 ) ;
            t5_b = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( t2 ) ;
            p.setOverflowFlag( t0_b);
            p.setSignFlag( t1_b);
            p.setZeroFlag( t5_b);
            p.setAuxiliaryCarryFlag( t4_b);
            p.setParityFlag( t3_b);
            p.setCarryFlag( t2_b);

            // EIP advances by 3, the value getPositions holds at indices 0 to 4. Unlike the
            // memory-reading paths, no addr0 reset is made here.
            p.eip = p.eip + 3;
            p.handleProtectedModeException(pe);
            return x86count;
        }
        t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( t4, t1 ) ;
        t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( t2 ) ;
        t4_b = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t2, t1, t4 ) ;
        t5_b = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( t2 ) ;
        p.setOverflowFlag( t0_b);
        p.setSignFlag( t1_b);
        p.setZeroFlag( t5_b);
        p.setAuxiliaryCarryFlag( t4_b);
        p.setParityFlag( t3_b);
        p.setCarryFlag( t2_b);

        p.eip = t0;

        return x86count;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // The array has nine entries, the same count as getPositions, while getX86Length is 5.
        // Array length therefore does not follow the instruction byte length.
        int[] t = new int [9];
        t[0] = 220;
        t[1] = 168;
        t[2] = 16;
        t[3] = 16;
        t[4] = 167;
        t[5] = 2;
        t[6] = 8;
        t[7] = 12;
        t[8] = 105;
        return t;
    }

    public int[] getPositions()
    {
        // The values 3 and 5 never decrease, and the last equals getX86Length. The value 3 is the
        // offset used when the jump throws.
        int[] t = new int [9];
        t[0] = 3;
        t[1] = 3;
        t[2] = 3;
        t[3] = 3;
        t[4] = 3;
        t[5] = 5;
        t[6] = 5;
        t[7] = 5;
        t[8] = 5;
        return t;
    }
}
