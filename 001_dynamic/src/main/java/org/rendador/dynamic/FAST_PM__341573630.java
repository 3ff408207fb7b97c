/*
 * Runs four protected-mode steps spanning 13 bytes. First, two loads of edx are combined through
 * reg0_nef_XOR_reg0_reg1. Next, a word is read at a ds-based address built from the immediate
 * 1889974 and merged into the edx value. Then ecx is compared with that edx value to set the carry
 * flag. Last, eip_nef_JC_O8_cs_eip_reg0_cflag computes the next eip from the block-end eip, the
 * displacement -53 and that carry. Flags and registers are kept in locals and committed only at an
 * exit. Each catch recomputes the results of the steps that already finished, writes them back,
 * and sets eip to the faulting step before handing over the exception.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__341573630 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int ret = 4;
        int _dx3;
        int _eax0;
        int _ecx0;
        int _ecx1;
        int _af0;
        int _edx0;
        int _eip0;
        int _eip5;
        boolean _cf;
        boolean _pf;
        boolean _zf;
        boolean _sf;
        boolean _of;
        boolean _of0;
        boolean _af2;
        // The segment is derived from ds once, and the address is built from a zero base plus the
        // immediate 1889974.
        Segment seg3 = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg3);
        int addr1 = 0;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr1, 1889974);
        try
        {
            _dx3 =  ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // The memory read failed, but the first step had finished, so its flags and edx must
            // still be produced. Each flag recomputes the XOR from fresh loads of cpu.edx, which
            // nothing has written yet, so every load sees the same value.
            _eax0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            _ecx0 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
            _cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            _af0 =  ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_eax0, _ecx0);
            _pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(_af0);
            _eax0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            _ecx0 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
            _zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_eax0, _ecx0));
            _eax0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            _ecx0 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
            _sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_eax0, _ecx0));
            _of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889974);
            cpu.setOverflowFlag(_of);
            cpu.setSignFlag(_sf);
            cpu.setZeroFlag(_zf);
            cpu.setParityFlag(_pf);
            cpu.setCarryFlag(_cf);
            // edx is committed before the handoff so the first step's result is visible, and eip
            // advances by 2, the position value of the first step's group.
            _edx0 =  ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0( ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_eax0, _ecx0));
            cpu.edx = _edx0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        _eax0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        _ecx0 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx);
        _af0 =  ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(_eax0, _ecx0);
        // The loaded word _dx3 is merged through edx_nef_STORE0_DX_edx_reg0 into the edx value
        // from the first step. That merged value feeds the comparison below and is what gets
        // written to cpu.edx.
        _edx0 =  ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0( ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_af0), _dx3);
        Segment seg2 = cpu.cs;
        // 13 here equals getX86Length, so the jump is computed relative to the end of the whole
        // block.
        int _eip4 =  ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        _ecx0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-53);
        _eax0 =  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // _esp1 is derived from ecx, and only the carry from comparing it with the new edx value
        // is needed before the jump. The other SUB flags are computed afterwards, identically in
        // both the fault and success paths.
        int _esp1 =  ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_eax0);
        _ecx1 =  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(_edx0);
        _cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_esp1, _ecx1);
        try
        {
            _eip0 =  ProtectedModeUCodeStaticMethods.eip_nef_JC_O8_cs_eip_reg0_cflag(seg2, _eip4, _ecx0, _cf);
        }
        catch (ProcessorException e)
        {
            _af0 =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_eax0, _ecx1);
            _pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_af0);
            _af2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_af0, _ecx1, _esp1);
            _zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_af0);
            _sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_af0);
            _of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_af0, _ecx1, _esp1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_of0);
            cpu.setSignFlag(_sf);
            cpu.setZeroFlag(_zf);
            cpu.setAuxiliaryCarryFlag(_af2);
            cpu.setParityFlag(_pf);
            cpu.setCarryFlag(_cf);
            cpu.edx = _edx0;
            // Flags and edx from the three finished steps are committed, and eip advances by 11,
            // the position value of the third step's group, leaving it at the jump.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        _af0 =  ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_eax0, _ecx1);
        _pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_af0);
        _af2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_af0, _ecx1, _esp1);
        _zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_af0);
        _sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_af0);
        _of0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_af0, _ecx1, _esp1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_of0);
        cpu.setSignFlag(_sf);
        cpu.setZeroFlag(_zf);
        cpu.setAuxiliaryCarryFlag(_af2);
        cpu.setParityFlag(_pf);
        cpu.setCarryFlag(_cf);
        _eip5 = _eip0;
        // On success eip comes entirely from the jump's result.
        cpu.eip = _eip5;
        cpu.edx = _edx0;
        return ret;
    }

    public int getX86Length()
    {
        return 13;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        // There are 19 entries, matched one to one with getPositions. The immediates 1889974 and
        // -53 used in execute appear in the list, in the entries at positions 9 and 13.
        return new int[] { 220, 217, 41, 209, 191,
            14, 229, 1889974, 9, 42, 0,
            203, 217, 16, 167, 2, 8,
            -53, 72 };
    }

    public int[] getPositions()
    {
        // The position values 2, 9, 11 and 13 rise to getX86Length, and the catch offsets in
        // execute equal the value of the group before the faulting step.
        return new int[] { 2, 2, 2, 2, 2,
            9, 9, 9, 9, 9, 9,
            11, 11, 11, 11, 13, 13,
            13, 13 };
    }

    public String getDisplayString()
    {
        StringBuilder result = new StringBuilder();
        result.append(toString()).append('\n');
        int mcodes[] = getMicrocodes();
        for (int i = 0; i < mcodes.length; i++)
            result.append(i).append(": ").append(mcodes[i]).append('\n');

        return result.toString();
    }
}
