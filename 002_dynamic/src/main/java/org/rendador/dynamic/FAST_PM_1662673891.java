/*
 * Runs three protected-mode instructions over 14 bytes: EAX is loaded from a dword at a fixed DS
 * address, that value is compared by subtraction with the dword at DS:EBX+26, and a conditional
 * jump on SF and OF picks the next eip. Each memory access or jump sits in its own try, and every
 * catch commits only what earlier instructions finished, moving eip to the start of the faulting
 * one. The _edx locals carry loaded and intermediate values; cpu.edx is never written.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1662673891 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        Segment _sp0000 = cpu.ds;
        Segment _sp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_sp0000);
        int _address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038148);
        int _eax0, _edx0;
        try {
            _edx0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_sp0, _address0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038148);
            // The first load is the first instruction, so on its fault nothing has been committed
            // and eip stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        _eax0 = _edx0;
        _sp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_sp0000);
        int _addr0000, _address1;
        // The second operand address is built from a reset base plus EBX plus the byte
        // displacement 26.
        _addr0000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0000 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(_addr0000, cpu.ebx);
        _address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0000, 26);
        int _edx1;
        try {
            _edx1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(_sp0, _address1);
        } catch (ProcessorException e) {
            // The first instruction has completed, so EAX is committed from the first load and eip
            // moves five bytes onto the compare, matching the first positions value.
            _eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_edx0);
            _addr0000 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            _addr0000 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(_addr0000, cpu.ebx);
            _addr0000 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0000, 26);
            cpu.eax = _eax0;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        _edx0 = _edx1;
        // _eax0 now holds the first load; _edx0 is reused for the second load, the subtrahend
        // below.
        _eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_eax0);
        Segment _cs0 = cpu.cs;
        // Fall-through address, eip plus the 14-byte block length, which the jump helper either
        // keeps or offsets by the immediate 172.
        int _eip1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int _ID0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(172);
        int _eax1, _diff0, _edx2, _edx3;
        boolean _oflag0, _sflag0, _cflag0, _pflag0, _aflag0, _zflag0;
        _eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_eax0);
        _diff0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_eax1, _edx0);
        _edx2 = _edx0;
        _edx3 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_eax1);
        // Only OF and SF are computed before the jump because its condition needs just these two;
        // the remaining flags are computed after it, in both the catch and the success path.
        _oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff0, _edx2, _edx3);
        _sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_diff0);
        try {
            _eip1 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O32_cs_eip_reg0_oflag_sflag(_cs0, _eip1, _ID0, _oflag0, _sflag0);
        } catch (ProcessorException e) {
            // A jump fault happens after the compare, so all six flags and EAX are committed and
            // eip is set to byte 8, the start of the jump.
            _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_edx3, _edx2);
            _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff0);
            _aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff0, _edx2, _edx3);
            _zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_diff0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag0);
            cpu.setSignFlag(_sflag0);
            cpu.setZeroFlag(_zflag0);
            cpu.setAuxiliaryCarryFlag(_aflag0);
            cpu.setParityFlag(_pflag0);
            cpu.setCarryFlag(_cflag0);
            cpu.eax = _eax0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Success path: the compare's flags are committed along with EAX, and eip becomes the
        // helper's chosen target.
        _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_edx3, _edx2);
        _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_diff0);
        _aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_diff0, _edx2, _edx3);
        _zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_diff0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag0);
        cpu.setSignFlag(_sflag0);
        cpu.setZeroFlag(_zflag0);
        cpu.setAuxiliaryCarryFlag(_aflag0);
        cpu.setParityFlag(_pflag0);
        cpu.setCarryFlag(_cflag0);
        cpu.eip = _eip1;
        cpu.eax = _eax0;
        // Returns 3 on every path, the same count getX86Count reports.
        return 3;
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
        return new int[] {
            14, 229, 6532, 169, 155, 0, 152, 14, 310, 3, 
            26, 215, 16, 167, 0, 2, 255, 172, 426, 
        };
    }

    /**
     * Entries pair by index with the 19 microcodes; groups end at offsets 5, 8 and 14, the same
     * offsets the catches use to place eip.
     */
    public int[] getPositions()
    {
        return new int[] {
            5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 
            8, 8, 8, 8, 8, 14, 14, 14, 14, 
        };
    }
}
