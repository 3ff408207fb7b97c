/*
 * Reads a byte at DS:EDX+16, passes EDI through the LOAD0_EDI and STORE0_EAX helpers toward EAX,
 * combines the byte with 64 using the AND helper, and hands the resulting zero flag to the helper
 * named JZ with offset 11. Results stay in locals and reach the Processor only at the end or
 * inside a catch block. Each catch commits what the earlier steps produced, advances eip and calls
 * handleProtectedModeException. getX86Length, getX86Count, getMicrocodes and getPositions describe
 * the same block: length 8, count 3, and two 16-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1634011037 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 3 on every path, the same value as getX86Count, whether the block completes or stops
     * on a ProcessorException.
     */
    public int execute(Processor _processor)
    {
        Segment _seg0;
        int _eax;
        int _reg0;
        int _addr0;
        int _addr0_ds_edx_16_;
        int _val0;
        Segment _cs;
        int _eip_3;
        int _reg1;
        // The segment and the address EDX+16 are formed outside the try, so the catch below covers
        // just the byte read.
        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_processor.ds);
        _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, _processor.edx);
        _addr0_ds_edx_16_ = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 16);
        try
        {
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg0, _addr0_ds_edx_16_);
        }
        catch(ProcessorException _pe)
        {
            // Even though the read failed, EAX is committed from EDI and eip advances by 2, the
            // first position in getPositions, before the handler runs.
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(_processor.edi));
            _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, _processor.edx);
            _addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0, 16);
            _processor.eax = _eax;
            _processor.eip += 2;
            _processor.handleProtectedModeException(_pe);
            return 3;
        }
        _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(_processor.edi));
        _cs = _processor.cs;
        // _eip_3 starts from eip plus the block length 8 via EIP_UPDATE; the jump helper's result
        // then replaces it, and it reaches the processor only on success.
        _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip, 8);
        _val0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_reg0, _reg1);
        // Only zflag feeds the jump, so it is computed now; carry, parity, sign and overflow are
        // derived afterwards in both the success and the fault path.
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(_reg0);
        try
        {
            // Only this call sits in the try; if it throws, the value in _eip_3 is discarded.
            _eip_3 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(_cs, _eip_3, _val0, _zflag);
        }
        catch(ProcessorException _pe)
        {
            // Fault path for the jump: EAX and all five flags are committed, then eip advances by
            // 6, the position shared by entries 2 to 11 of getPositions.
            _eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(_processor.edi));
            boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(_reg0);
            boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(_reg0);
            boolean _oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _processor.setOverflowFlag(_oflag_0);
            _processor.setSignFlag(_sflag);
            _processor.setZeroFlag(_zflag);
            _processor.setParityFlag(_pflag);
            _processor.setCarryFlag(_cflag);
            _processor.eax = _eax;
            _processor.eip += 6;
            _processor.handleProtectedModeException(_pe);
            return 3;
        }
        // This repeats the flag computation of the catch block above; both paths commit the same
        // five flags, so a change to one must be mirrored in the other.
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(_reg0);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(_reg0);
        boolean _oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _processor.setOverflowFlag(_oflag_0);
        _processor.setSignFlag(_sflag);
        _processor.setZeroFlag(_zflag);
        _processor.setParityFlag(_pflag);
        _processor.setCarryFlag(_cflag);
        // eip takes the jump helper's result rather than an increment, written together with EAX
        // only after every step has succeeded.
        _processor.eip = _eip_3;
        _processor.eax = _eax;
        return 3;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Entry i here pairs with entry i of getPositions; both arrays have 16 entries.
        int rv[] = new int[16];
        rv[0] = 208;
        rv[1] = 155;
        rv[2] = 14;
        rv[3] = 309;
        rv[4] = 3;
        rv[5] = 16;
        rv[6] = 22;
        rv[7] = 26;
        rv[8] = 64;
        rv[9] = 57;
        rv[10] = 39;
        rv[11] = 0;
        rv[12] = 2;
        rv[13] = 8;
        rv[14] = 11;
        rv[15] = 45;
        return rv;
    }

    public int[] getPositions()
    {
        // Positions step through 2, 6 and 8. The last equals getX86Length, and the catch blocks
        // add the first two (2 and 6) to eip.
        int rv[] = new int[16];
        rv[0] = 2;
        rv[1] = 2;
        rv[2] = 6;
        rv[3] = 6;
        rv[4] = 6;
        rv[5] = 6;
        rv[6] = 6;
        rv[7] = 6;
        rv[8] = 6;
        rv[9] = 6;
        rv[10] = 6;
        rv[11] = 6;
        rv[12] = 8;
        rv[13] = 8;
        rv[14] = 8;
        rv[15] = 8;
        return rv;
    }
}
