/*
 * Runs two x86 instructions as one block. The first ANDs the AH byte with the immediate 1 and
 * keeps only the flags. The second is a jump-if-zero with an 8-bit displacement of 38, based on
 * the address just past both instructions. Every value is computed into locals first, and the
 * flags and eip are written to the processor only once the jump target has resolved. If that jump
 * throws, the AND's flags are still committed and the exception is passed on. The getters describe
 * the block's fixed length, its instruction count and its microcode listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__914647120 extends ProtectedModeTemplateBlock
{
    public int execute(final org.rendador.emulator.processor.Processor processor)
    {
        // This is returned on both the normal and the exception path, and it matches getX86Count.
        int producedX86 = 2;
        org.rendador.emulator.processor.Segment cs;
        cs = processor.cs;
        int eip;
        eip = processor.eip;
        int immed1;
        immed1 = 38;
        int ah;
        // The full eax value is read here. Picking out the byte is left to reg0_nef_LOAD0_AH_eax.
        ah = processor.eax;
        int immed2;
        immed2 = 1;
        int and_reg0;
        and_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax( ah );
        int and_reg1;
        and_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate( immed2 );
        int and_reg0_reg1;
        // The AND result is never written back to a register. Its only use is feeding the zero,
        // parity and sign flag calls, through one local copy each.
        and_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1( and_reg0, and_reg1 );
        int eip_x86length;
        // This is the address after the block: eip plus its 5 bytes, so eip 0x1000 gives 0x1005.
        // The conditional jump below receives it together with the displacement.
        eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( eip, 5 );
        int jz_reg0;
        jz_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( immed1 );
        boolean zflag;
        int bitwise_reg0;
        bitwise_reg0 = and_reg0_reg1;
        // The zero flag is needed before the try because the branch decision depends on it. The
        // catch then reuses it unchanged.
        zflag =
         ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0( bitwise_reg0 );
        int eip_cs_eip_x8;
        eip_cs_eip_x8 = jz_reg0;
        try
        {
            int jz_eip;
	    // Computes the new eip from cs, the next address, the displacement 38 and zflag. If this
	    // call throws, nothing later in the try has touched the processor yet.
	    jz_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag( cs, eip_x86length, eip_cs_eip_x8, zflag );
            boolean cflag;
            // Carry and overflow come from calls that take no arguments, so they do not depend on
            // the AND result.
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
            // All processor writes come after the jump target, so a fault in the jump cannot leave
            // them half done.
            processor.setOverflowFlag( oflag );
            processor.setSignFlag( sflag );
            processor.setZeroFlag( zflag );
            processor.setParityFlag( pflag );
            processor.setCarryFlag( cflag );
            processor.eip = jz_eip;
        }
        catch (ProcessorException e) 
        {
            // The flags are recomputed here because the try's locals are out of scope. The AND
            // finished before the jump failed, so its flags are still applied.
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
        // This is the byte total of both instructions, the same 5 passed to the EIP update in
        // execute.
        return 5;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // Nine values, each paired with the getPositions entry at the same index.
        return new int[] { 
                    46,
                        26,
                            1,
                            57,
                        39,
                            2,
                        8,
                38,
                45
         };
    }
    
    public int[] getPositions()
    {
        // The 3s match the offset past the first instruction, which the catch adds to eip. The 5s
        // match the block length.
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
        // The header is this object's toString, followed by one line per microcode, e.g. "0: 46"
        // for the first entry.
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
