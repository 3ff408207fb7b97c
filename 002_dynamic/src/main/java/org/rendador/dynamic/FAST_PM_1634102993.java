/*
 * Subtracts 5 from EAX using the SUB helpers and feeds the zero, sign and overflow results to the
 * helper named JG with offset 43. EAX itself is never written back. Carry, parity and auxiliary
 * flags are computed after the jump in both outcomes, and then all six flags are committed. On a
 * ProcessorException eip advances by 3 before handleProtectedModeException. Otherwise eip takes
 * the helper's returned value. The metadata methods report length 5, count 2 and two 9-entry
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1634102993 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 2 on every path, matching getX86Count.
     */
    public int execute(Processor _processor)
    {
        int _eax;
        int _reg1;
        int _val0;
        Segment _cs;
        int _eip_3;
        _cs = _processor.cs;
        // _eip_3 starts from eip and the block length 5; the jump helper may replace it, and it
        // reaches the processor only on success.
        _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip, 5);
        _val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(43);
        _eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_processor.eax);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        // _reg0 holds the difference, but only flag helpers read it; _processor.eax is never
        // assigned in this method.
        int _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_eax, _reg1);
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_reg0);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_reg0);
        // reg2 comes from the original EAX value and is read, with reg0 and reg1, by the overflow,
        // carry and auxiliary flag helpers.
        int _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_eax);
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        try
        {
            // The try wraps only the jump helper, so this is the single point where the method can
            // divert to its catch.
            _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(_cs, _eip_3, _val0, _zflag, _sflag, _oflag);
        }
        catch(ProcessorException _pe)
        {
            // All six flags are set before handleProtectedModeException is called; eip advances by
            // 3, the first position in getPositions.
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0);
            boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
            _processor.setOverflowFlag(_oflag);
            _processor.setSignFlag(_sflag);
            _processor.setZeroFlag(_zflag);
            _processor.setAuxiliaryCarryFlag(_aflag);
            _processor.setParityFlag(_pflag);
            _processor.setCarryFlag(_cflag);
            _processor.eip += 3;
            _processor.handleProtectedModeException(_pe);
            return 2;
        }
        // Same flag set as in the catch; any change to one path must be made in the other.
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0);
        boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        _processor.setOverflowFlag(_oflag);
        _processor.setSignFlag(_sflag);
        _processor.setZeroFlag(_zflag);
        _processor.setAuxiliaryCarryFlag(_aflag);
        _processor.setParityFlag(_pflag);
        _processor.setCarryFlag(_cflag);
        _processor.eip = _eip_3;
        return 2;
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
        // Entries pair index by index with getPositions; both arrays have 9 entries.
        int rv[] = new int[9];
        rv[0] = 152;
        rv[1] = 168;
        rv[2] = 5;
        rv[3] = 16;
        rv[4] = 167;
        rv[5] = 2;
        rv[6] = 8;
        rv[7] = 43;
        rv[8] = 138;
        return rv;
    }

    public int[] getPositions()
    {
        // Two positions appear: 3 matches the catch block's eip increment, and 5 matches
        // getX86Length.
        int rv[] = new int[9];
        rv[0] = 3;
        rv[1] = 3;
        rv[2] = 3;
        rv[3] = 3;
        rv[4] = 3;
        rv[5] = 5;
        rv[6] = 5;
        rv[7] = 5;
        rv[8] = 5;
        return rv;
    }
}
