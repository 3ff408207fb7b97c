/*
 * Runs two x86 instructions as one block. The first adds the constant 12 to the stack pointer and
 * sets the arithmetic flags from the sum. The second is an unconditional jump with an 8-bit
 * displacement of 6, based on the address 5 bytes past eip. The sum, the new esp and six flags are
 * all computed into locals, and the processor is written only after the jump target resolves. If
 * the jump throws ProcessorException, the add's esp and flags are still committed and eip is
 * advanced past the add before the exception is handed on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_PM__9174824 extends ProtectedModeTemplateBlock
{
    public int execute(final org.rendador.emulator.processor.Processor processor)
    {
        // This value is returned on both paths and equals getX86Count.
        int producedX86 = 2;
        int sp;
        // The original esp is kept in sp and passed again to the store call, together with the
        // sum.
        sp = processor.esp;
        int const_sp;
        const_sp = 12;
        int sp_add_reg0;
        sp_add_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp( sp );
        int sp_add_reg1;
        sp_add_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate( const_sp );
        int sp_add_reg0_reg1;
        // This is the sum of esp and 12, e.g. esp 0x0100 gives 0x010C. It feeds both the esp store
        // and every flag call.
        sp_add_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1( sp_add_reg0, sp_add_reg1 );
        int sp_add_reg2;
        // A further value derived from the first operand. The auxiliary-carry and overflow calls
        // receive it alongside the sum and the 12.
        sp_add_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0( sp_add_reg0 );
        org.rendador.emulator.processor.Segment cs;
        cs = processor.cs;
        int eip;
        eip = processor.eip;
        int eip_x86length;
        // The next-instruction address is eip plus 5, so 0x3000 becomes 0x3005. It is passed to
        // the jump with the displacement.
        eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( eip, 5 );
        int eip_cs_eip_x8;
        // The jump displacement 6 is loaded through the same immediate path used for byte
        // operands.
        eip_cs_eip_x8 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( 6 );
        try
        {
            int eip_cs_eip_x81;
            eip_cs_eip_x81 =
             ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0( cs, eip_x86length, eip_cs_eip_x8 );
            int store_sp;
            // The new esp is computed inside the try, but it is assigned to the processor only
            // after the jump has succeeded.
            store_sp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0( sp, sp_add_reg0_reg1 );
            boolean cflag;
            cflag =
             ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean pflag;
            pflag =
             ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean aflag;
            // Auxiliary carry and overflow are the only flags given both operands and the result.
            // The others use the sum alone.
            aflag =
             ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sp_add_reg0_reg1, sp_add_reg1, sp_add_reg2 );
            boolean zflag;
            zflag =
             ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean sflag;
            sflag =
             ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean oflag;
            oflag =
             ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sp_add_reg0_reg1, sp_add_reg1, sp_add_reg2 );
            // Flags are written first, then esp, then eip, and all of them after the jump target
            // is known.
            processor.setOverflowFlag( oflag );
            processor.setSignFlag( sflag );
            processor.setZeroFlag( zflag );
            processor.setAuxiliaryCarryFlag( aflag );
            processor.setParityFlag( pflag );
            processor.setCarryFlag( cflag );
            processor.esp = store_sp;
            processor.eip = eip_cs_eip_x81;
        }
        catch (ProcessorException e) 
        {
            int store_sp;
            // The try's locals are out of scope here, so esp and all six flags are recomputed. The
            // add completed before the jump failed, so its effects are kept.
            store_sp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0( sp, sp_add_reg0_reg1 );
            boolean cflag;
            cflag =
             ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean pflag;
            pflag =
             ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean aflag;
            aflag =
             ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sp_add_reg0_reg1, sp_add_reg1, sp_add_reg2 );
            boolean zflag;
            zflag =
             ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean sflag;
            sflag =
             ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0( sp_add_reg0_reg1 );
            boolean oflag;
            oflag =
             ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2( sp_add_reg0_reg1, sp_add_reg1, sp_add_reg2 );
            processor.setOverflowFlag( oflag );
            processor.setSignFlag( sflag );
            processor.setZeroFlag( zflag );
            processor.setAuxiliaryCarryFlag( aflag );
            processor.setParityFlag( pflag );
            processor.setCarryFlag( cflag );
            processor.esp = store_sp;
            // step past the completed first instruction before raising the fault
            processor.eip += 3;
            // At this point the handler sees esp already updated and eip pointing past the add.
            processor.handleProtectedModeException( e );
        }
        return producedX86;
    }
    
    public int getX86Length()
    {
        // This is the byte total of both instructions, the same 5 used for the next-instruction
        // address.
        return 5;
    }
    
    public int getX86Count()
    {
        return 2;
    }
    
    public int[] getMicrocodes()
    {
        // Ten microcode values, each paired with the getPositions entry at the same index.
        return new int[] { 
                    19,
                        27,
                            12,
                            20,
                        33,
                            35,
                        2,
                8,
                6,
                70
         };
    }
    
    public int[] getPositions()
    {
        // The six 3s match the step past the first instruction taken in the catch. The four 5s
        // match the block's total length.
        return new int[] { 
                    3,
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
        // The header is toString, followed by one "index: value" line per microcode, e.g. "9: 70"
        // for the last entry.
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
