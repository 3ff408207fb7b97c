/*
 * Runs three guest instructions as one block. It increments edi, subtracts the immediate 64 from
 * the new value, and makes a jump chosen from the overflow and sign flags with offset -126. The
 * new edi and all flags stay in locals until the jump call, the only call wrapped in a try, has
 * been tried. Both exits commit the same six flags and edi. A fault sets eip to offset 4 in the
 * block, while a normal exit takes the eip the jump call returns. The getters report length 6,
 * count 3 and one position per microcode entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1948871466 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3 on both exits, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        int _temp1_;
        // edi is read from cpu once. The incremented value is carried in _edi_, and cpu.edi is
        // written only at one of the two exits.
        int _reg0_ =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi( cpu.edi);
        // reg0_nef_INC_reg0
        _reg0_ =  ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0( _reg0_);
        // STORE0_EDI_reg0
        int _edi_ =  ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0( _reg0_);
        // cs is captured for the jump call, which receives it with the next eip and the offset.
        Segment _eference0_ = cpu.cs;
        // eip_nef_EIP_UPDATE_eip_x86length
        int _eip_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 6);
        // LOAD0_IB_immediate
        _temp1_ =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate( -126);
        // reload the stored edi as the compare operand
        _reg0_ =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi( _edi_);
        // reg1_nef_LOAD1_ID_immediate
        int _reg1_ =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate( 64);
        // reg0_nef_SUB_reg0_reg1
        int _reg0_temp = _reg0_;
        // The value before the subtraction is saved so reg2 can be derived from it after reg0
        // holds the difference. Carry, auxiliary and overflow all read reg2.
        _reg0_ =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1( _reg0_ ,_reg1_);
        // reg2_nef_SUB_reg0
        int _reg2_ =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0( _reg0_temp);
        // oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
        boolean _oflag_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
        // sflag_nef_SUB_O32_FLAGS_reg0
        boolean _sflag_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
        try
        {
            // Overflow and sign are computed before the jump because they are the two flags passed
            // to it. The rest are built on the exit that is taken.
            _eip_ =  ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag( _eference0_, _eip_, _temp1_, _oflag_,
                    _sflag_);
        } catch (ProcessorException e)
        {
                        // The increment and subtraction have finished when the jump faults, so
                        // their full flag set and the new edi are committed before the handler
                        // runs.
                        boolean _cflag_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _reg2_, _reg1_);
                    boolean _pflag_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
                boolean _aflag_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
            boolean _zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
            cpu.setOverflowFlag( _oflag_);
            cpu.setSignFlag( _sflag_);
            cpu.setZeroFlag( _zflag_);
            cpu.setAuxiliaryCarryFlag( _aflag_);
            cpu.setParityFlag( _pflag_);
            cpu.setCarryFlag( _cflag_);
            // STORE0_EDI_reg0
            cpu.edi = _edi_;
            // 4 is the value getPositions gives entries 4 to 8, so eip is left at that offset
            // within the block.
            cpu.eip += 4;
            cpu.handleProtectedModeException( e);
            return 3;
        }
                        // cflag_nef_SUB_O32_FLAGS_reg2_reg1
                        boolean _c_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( _reg2_, _reg1_);
                    // pflag_nef_SUB_O32_FLAGS_reg0
                    boolean _p_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
                // aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                boolean _a_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( _reg0_, _reg1_, _reg2_);
            // zflag_nef_SUB_O32_FLAGS_reg0
            boolean _zflag_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0( _reg0_);
        // The normal exit commits the same flag values as the fault path, then edi, then the eip
        // returned by the jump call.
        cpu.setOverflowFlag( _oflag_);
        cpu.setSignFlag( _sflag_);
        cpu.setZeroFlag( _zflag_);
        cpu.setAuxiliaryCarryFlag( _a_);
        cpu.setParityFlag( _p_);
        cpu.setCarryFlag( _c_);
        // STORE0_EDI_reg0
        cpu.edi = _edi_;
        cpu.eip =  _eip_;
        return 3;
    }

    public int getX86Length() {return 6;}

    public int getX86Count() {return 3;}

    public int []getMicrocodes()
    {
        // Thirteen entries, paired index for index with getPositions.
        int []result = new int[13];
        result[0] = 0x000000d0;
        result[1] = 0x00000036;
        result[2] = 0x000000ce;
        result[3] = 0x000000aa;
        result[4] = 0x000000d0;
        result[5] = 0x000000a8;
        result[6] = 0x00000040;
        result[7] = 0x00000010;
        result[8] = 0x000000a7;
        result[9] = 0x00000002;
        result[10] = 0x00000008;
        result[11] = 0xffffff82;
        result[12] = 0x00000069;
        return result;
    }

    public int []getPositions()
    {
        // Entries 0 to 3 carry 1, entries 4 to 8 carry 4 and entries 9 to 12 carry 6. The largest
        // equals getX86Length, and 4 is the eip offset used on a jump fault.
        int []result = new int[13];
        result[0] = 1;
        result[1] = 1;
        result[2] = 1;
        result[3] = 1;
        result[4] = 4;
        result[5] = 4;
        result[6] = 4;
        result[7] = 4;
        result[8] = 4;
        result[9] = 6;
        result[10] = 6;
        result[11] = 6;
        result[12] = 6;
        return result;
    }
}
