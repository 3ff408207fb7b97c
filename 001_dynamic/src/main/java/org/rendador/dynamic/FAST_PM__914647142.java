/*
 * Runs two x86 instructions as one block. The first ANDs the AH byte with the immediate 1 and
 * keeps only the flags. The second is a jump-if-not-zero with an 8-bit displacement of 38, based
 * on the address 5 bytes past eip. All results are held in locals until the jump target is known,
 * and only then are flags and eip written. When the jump raises ProcessorException, the AND's
 * flags are committed anyway and eip is moved past the first instruction before the exception is
 * handled.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__914647142 extends ProtectedModeTemplateBlock
{
    public int execute(final org.rendador.emulator.processor.Processor processor)
    {
        // Returned from both the try and the catch path, equal to getX86Count.
        int producedX86 = 2;
        org.rendador.emulator.processor.Segment cs;
        cs = processor.cs;
        int eip;
        eip = processor.eip;
        int immed1;
        immed1 = 38;
        int ah;
        // The whole eax is read. Narrowing it to the byte is up to reg0_nef_LOAD0_AH_eax.
        ah = processor.eax;
        int immed2;
        immed2 = 1;
        int and_reg0;
        and_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax( ah );
        int and_reg1;
        and_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( immed2 );
        int and_reg0_reg1;
        // Nothing stores this AND result into a register. It exists only to drive the zero, parity
        // and sign flags.
        and_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1( and_reg0, and_reg1 );
        int eip_x86length;
        // This is the next-instruction address, eip plus 5, e.g. 0x2000 becomes 0x2005. It is one
        // of the inputs to the jump below.
        eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( eip, 5 );
        int jnz_reg0;
        jnz_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( immed1 );
        boolean zflag;
        int bitwise_reg0;
        bitwise_reg0 = and_reg0_reg1;
        // The zero flag is computed ahead of the try because the JNZ decision takes it as an
        // input. The catch commits the same value.
        zflag =
         ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg0 );
        int eip_cs_eip_x8;
        eip_cs_eip_x8 = jnz_reg0;
        try
        {
            int jnz_eip;
	    // Returns the resulting eip whether or not the branch is taken. Processor state is still
	    // unchanged at this point, so a throw here skips every write in the try.
	    jnz_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag( cs, eip_x86length, eip_cs_eip_x8, zflag );
            boolean cflag;
            // Carry and overflow calls take no arguments and so ignore the AND value.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(  );
            boolean pflag;
            int bitwise_reg01;
            bitwise_reg01 = and_reg0_reg1;
            pflag =
             ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg01 );
            boolean sflag;
            int bitwise_reg02;
            bitwise_reg02 = and_reg0_reg1;
            sflag =
             ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg02 );
            boolean oflag;
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(  );
            // Flags are set before eip, and both only after the jump computation has succeeded.
            processor.setOverflowFlag( oflag );
            processor.setSignFlag( sflag );
            processor.setZeroFlag( zflag );
            processor.setParityFlag( pflag );
            processor.setCarryFlag( cflag );
            processor.eip = jnz_eip;
        }
        catch (ProcessorException e) 
        {
            // The try's locals are out of scope here, so the same flags are rebuilt. This keeps
            // the completed AND's effects when the branch fails.
            boolean cflag;
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(  );
            boolean pflag;
            int bitwise_reg00;
            bitwise_reg00 = and_reg0_reg1;
            pflag =
             ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg00 );
            boolean sflag;
            int bitwise_reg01;
            bitwise_reg01 = and_reg0_reg1;
            sflag =
             ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg01 );
            boolean oflag;
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(  );
            processor.setOverflowFlag( oflag );
            processor.setSignFlag( sflag );
            processor.setZeroFlag( zflag );
            processor.setParityFlag( pflag );
            processor.setCarryFlag( cflag );
            // step past the completed first instruction before raising the fault
            processor.eip += 3;
            processor.handleProtectedModeException( e );
        }
        return producedX86;
    }
    
    public int getX86Length()
    {
        // Five bytes across both instructions, matching the EIP update in execute.
        return 5;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // Nine microcode values, one for each getPositions entry at the same index.
        return new int[] { 
                    46,
                        26,
                            1,
                            57,
                        39,
                            2,
                        8,
                38,
                23
         };
    }
    
    public int[] getPositions()
    {
        // The value 3 matches the step past the first instruction in the catch, and 5 matches the
        // full block length.
        return new int[] { 
                    3,
                        3,
                            3,
                            3,
                        3,
                                5,
                            5,
                            5,
                            5
         };
    }
    
    public String getDisplayString()
    {
	StringBuilder builder;
	builder = new StringBuilder(  );
        // Writes toString, then one line per index such as "8: 23" for the last entry.
        builder.append( toString(  ) ).append( '\n' );
	int[] microcodes;
	microcodes = getMicrocodes(  );
        for (int i = 0; i < microcodes.length; i++) 
        {
            builder.append( i ).append( ": " ).append( microcodes[i] ).append( '\n' );
        }
        return builder.toString(  );
    }
}
