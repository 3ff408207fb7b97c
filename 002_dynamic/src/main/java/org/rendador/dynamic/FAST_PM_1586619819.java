/*
 * Runs three x86 instructions in protected mode as one block. A doubleword read from DS at a fixed
 * offset becomes the new EDI, that value is ANDed with itself to produce flags, and a conditional
 * jump then chooses the next EIP from the zero flag. Intermediate results stay in locals and reach
 * the Processor only after the calls that can throw, so each exception path writes back just the
 * work finished before the failure. execute returns the instruction count on every path.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1586619819 extends ProtectedModeTemplateBlock
{
    public int execute(Processor p)
    {
        int x86llength = 14;
        int x86count = 3;

        int t0, t1, t2;
        Segment seg0;
        int addr0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds( p.ds ) ;
        // The DS segment and the constant offset 1932092 fix the source address. The read below is
        // the first call that can raise a ProcessorException.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 1932092 ) ;
        try
        {
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0( seg0, addr0 ) ;
        }
        catch (ProcessorException pe)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate( 0, 1932092 ) ;
            // When the read fails nothing has been written to p yet. Adding 0 leaves EIP at the
            // block's start before the exception is handed over.
            p.eip = p.eip + 0;
            p.handleProtectedModeException(pe);
            return x86count;
        }
        int t3;
        t3 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( t0 ) ;
        Segment cs;
        cs = p.cs;
        
        boolean t0_b, t1_b, t2_b, t3_b, t4;
        int eip;
        // eip is the address just past the block's 14 bytes. The jump call receives it together
        // with the immediate 255 held in t1.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( p.eip, x86llength ) ;
        t1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate( 255 ) ;
        t0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi( t3 ) ;
        t2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi( t3 ) ;
        // Both operands come from t3, so the AND result equals the loaded value. It feeds only the
        // flag calls, and no register receives t2.
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1( t0, t2 ) ;
        t1_b = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0( t2 ) ;
        try
        {
            // The jump call returns the next EIP, reusing t1, which held the immediate. Its
            // outcome depends on the zero flag computed just above.
            t1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag( cs, eip, t1, t1_b ) ;
        }
        catch (ProcessorException pe)
        {
            t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(  ) ;
            t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0( t2 ) ;
            t4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0( t2 ) ;
            t0_b = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(  ) ;
            // Flags and EDI are committed before the exception is handled. EIP then advances by 8,
            // the value getPositions holds at indices 6 to 9.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(  ) ;
            p.setOverflowFlag( t0_b);
            p.setSignFlag( t4);
            p.setZeroFlag( t1_b);
            p.setParityFlag( t3_b);
            p.setCarryFlag( t2_b);

            p.edi = t3;

            p.eip = p.eip + 8;
            p.handleProtectedModeException(pe);
            return x86count;
        }
        // Carry and overflow take no operand, while parity and sign are derived from the AND
        // result t2. Zero was already computed for the jump.
        t2_b = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(  ) ;
        t3_b = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0( t2 ) ;
        t4 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0( t2 ) ;
        t0_b = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(  ) ;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(  ) ;
        p.setOverflowFlag( t0_b);
        p.setSignFlag( t4);
        p.setZeroFlag( t1_b);
        p.setParityFlag( t3_b);
        p.setCarryFlag( t2_b);

        // t1 holds the value returned by the jump call, so this assignment selects the block's
        // successor.
        p.eip = t1;

        p.edi = t3;

        return x86count;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // A new array is built on every call, with 14 entries, the same count as getPositions.
        int[] t = new int [14];
        t[0] = 14;
        t[1] = 229;
        t[2] = 31548;
        t[3] = 169;
        t[4] = 206;
        t[5] = 0;
        t[6] = 208;
        t[7] = 223;
        t[8] = 57;
        t[9] = 191;
        t[10] = 2;
        t[11] = 255;
        t[12] = 255;
        t[13] = 418;
        return t;
    }

    public int[] getPositions()
    {
        // The values never decrease and end at 14, which equals getX86Length. The value 8 is the
        // offset execute adds to EIP when the jump throws.
        int[] t = new int [14];
        t[0] = 6;
        t[1] = 6;
        t[2] = 6;
        t[3] = 6;
        t[4] = 6;
        t[5] = 6;
        t[6] = 8;
        t[7] = 8;
        t[8] = 8;
        t[9] = 8;
        t[10] = 14;
        t[11] = 14;
        t[12] = 14;
        t[13] = 14;
        return t;
    }
}
