/*
 * Runs four x86 instructions in protected mode as one block. A doubleword read from DS at a fixed
 * offset goes to ECX, and EBX receives a copy of EBP. ECX is subtracted from EBP only to produce
 * flags, and a conditional jump picks the next EIP from the overflow and sign flags. Results are
 * kept in locals and written to the Processor after the throwing calls, so each exception path
 * commits only what was finished before the failure. Every path returns the count 4.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_158712483 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
        int x86llength = 16;
        int x86count = 4;

        int t0, t1, t2;
        Segment seg0;
        int addr0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( p.ds ) ;
        // The constant offset 2033508 in DS is the source. The read is the first call that can
        // throw.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2033508 ) ;
        try
        {
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg0, addr0 ) ;
        }
        catch (ProcessorException pe)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 2033508 ) ;
            // No register has been written at this point. Adding 0 leaves EIP at the block's
            // start.
            p.eip = p.eip + 0;
            p.handleProtectedModeException(pe);
            return x86count;
        }
        int t3;
        t3 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0( t0 ) ;
        int t4;
        int ebp;
        // EBP is read once into a local and used twice: once as the value copied into EBX and once
        // as the left operand of the subtraction.
        ebp = p.ebp;
        t4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp( ebp ) ) ;
        Segment cs;
        cs = p.cs;
        
        boolean t0_b, t1_b, t2_b, t3_b, t4_b, t5_b;
        int eip;
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( p.eip, x86llength ) ;
        int t5, t6;
        t5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate( 171 ) ;
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp( ebp ) ;
        t2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx( t3 ) ;
        // t1 = EBP - ECX is used only for flags, and no register receives the difference. t6 keeps
        // the left operand so the overflow, carry and auxiliary-carry calls can compare operands
        // with the result. With EBP 5 and ECX 7, t1 is -2, so the sign flag is set and the
        // overflow flag is clear. Under the x86 rule that JNL jumps when those two flags agree,
        // the jump is not taken.
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( t0, t2 ) ;
        t6 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( t0 ) ;
        t0_b = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t1, t2, t6 ) ;
        t1_b = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( t1 ) ;
        try
        {
            // The call returns the next EIP into t5, which held the immediate 171. eip is the
            // address past the block's 16 bytes.
            t5 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag( cs, eip, t5, t0_b, t1_b ) ;
        }
        catch (ProcessorException pe)
        {
            // Flags, EBX and ECX are committed first. EIP then moves forward by 10, the value
            // getPositions holds at indices 8 to 11.
            t4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp( ebp ) ) ;
            t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( t6, t2 ) ;
            t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( t1 ) ;
            t4_b = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t1, t2, t6 ) ;
            t5_b = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( t1 ) ;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(  ) ;
            p.setOverflowFlag( t0_b);
            p.setSignFlag( t1_b);
            p.setZeroFlag( t5_b);
            p.setAuxiliaryCarryFlag( t4_b);
            p.setParityFlag( t3_b);
            p.setCarryFlag( t2_b);

            p.ebx = t4;

            p.ecx = t3;

            p.eip = p.eip + 10;
            p.handleProtectedModeException(pe);
            return x86count;
        }
        // Carry is derived from the original operand t6 and the subtrahend t2. Parity and zero
        // come from the difference alone.
        t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( t6, t2 ) ;
        t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( t1 ) ;
        t4_b = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( t1, t2, t6 ) ;
        t5_b = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( t1 ) ;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(  ) ;
        p.setOverflowFlag( t0_b);
        p.setSignFlag( t1_b);
        p.setZeroFlag( t5_b);
        p.setAuxiliaryCarryFlag( t4_b);
        p.setParityFlag( t3_b);
        p.setCarryFlag( t2_b);

        // t5 holds the successor address returned by the jump call.
        p.eip = t5;

        p.ebx = t4;

        p.ecx = t3;

        return x86count;
    }

    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // The array has sixteen entries, matching both getPositions and getX86Length in this
        // block.
        int[] t = new int [16];
        t[0] = 14;
        t[1] = 229;
        t[2] = 1892;
        t[3] = 169;
        t[4] = 205;
        t[5] = 0;
        t[6] = 241;
        t[7] = 200;
        t[8] = 241;
        t[9] = 219;
        t[10] = 16;
        t[11] = 167;
        t[12] = 2;
        t[13] = 255;
        t[14] = 171;
        t[15] = 426;
        return t;
    }

    public int[] getPositions()
    {
        // The values 6, 8, 10 and 16 never decrease, and the last equals getX86Length. The value
        // 10 is the offset execute adds to EIP when the jump throws.
        int[] t = new int [16];
        t[0] = 6;
        t[1] = 6;
        t[2] = 6;
        t[3] = 6;
        t[4] = 6;
        t[5] = 6;
        t[6] = 8;
        t[7] = 8;
        t[8] = 10;
        t[9] = 10;
        t[10] = 10;
        t[11] = 10;
        t[12] = 16;
        t[13] = 16;
        t[14] = 16;
        t[15] = 16;
        return t;
    }
}
