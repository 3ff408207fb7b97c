/*
 * Runs fourteen bytes of protected-mode x86 code, nine instructions, as one block. It pushes EBX,
 * ECX, EDX, ESI, EDI and EBP onto the SS stack with single-byte pushes, then copies EAX into EBX.
 * It then tests the low three bits of the byte at DS:EAX+104 and takes a short jump when that
 * result is non-zero. Register values flow through locals and are written to the Processor at the
 * end, while each fault handler commits the ESP, EBX, flags and EIP that the preceding
 * instructions would have produced. The getters describe the same sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1504225133 extends ProtectedModeTemplateBlock 
{
    public FAST_PM_1504225133()
    {
    }

    public int execute(Processor cpu)
    {
        // Always 9, equal to getX86Count, on the normal and fault paths alike.
        int _ret = 9;
        Segment _seg0;
        Segment _seg1;
        int _reg0;
        int _doffset0;
        int _reg1;
        int _doffset1;
        int _reg2;
        int _doffset2;
        int _reg3;
        int _doffset3;
        int _reg4;
        int _doffset4;
        int _reg5;
        int _doffset5;
        int _reg00;
        int _offset0;
        int _eax0;
        int _reg10;
        boolean _zflag0;
        Segment _cs0;
        int _eip0;
        boolean _cflag0;
        boolean _pflag0;
        boolean _sflag0;
        boolean _oflag0;
        int _esp0;
        int _ebx0;

        _seg0 = cpu.ss;
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        _doffset0 = cpu.esp;
        try
        {
            // The first push writes at the current ESP; if it faults nothing has changed, so EIP
            // stays at the block start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg0, _doffset0);
        }
        catch (ProcessorException _exec)
        {
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        // Each push's new ESP feeds the next write, and cpu.esp itself is updated only on a fault
        // path or at the end.
        _doffset1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset0);

        _reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg1, _doffset1);
        }
        catch (ProcessorException _exec)
        {
            // A fault in the nth push leaves ESP as it was after the previous n-1 pushes and moves
            // EIP n-1 bytes to the faulting one-byte push; for the second push, that means one
            // push is committed and EIP advances by 1.
            cpu.esp = _doffset1;
            cpu.eip++;

            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        _doffset2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset1);

        _reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg2, _doffset2);
        }
        catch (ProcessorException _exec)
        {
            cpu.esp = _doffset2;
            cpu.eip += 2;

            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        _doffset3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset2);

        _reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg3, _doffset3);
        }
        catch (ProcessorException _exec)
        {
            cpu.esp = _doffset3;
            cpu.eip += 3;

            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        _doffset4 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset3);

        _reg4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg4, _doffset4);
        }
        catch (ProcessorException _exec)
        {
            cpu.esp = _doffset4;
            cpu.eip += 4;

            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        _doffset5 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset4);

        _reg5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        try
        {
            // The sixth write's ESP update is deferred: _esp0 is derived from _doffset5 later, so
            // this handler sets ESP only to the value after five pushes.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_seg0, _reg5, _doffset5);
        }
        catch (ProcessorException _exec)
        {
            cpu.esp = _doffset5;
            cpu.eip += 5;

            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        _seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        _eax0 = cpu.eax;
        _offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _eax0);
        // _doffset3 is reused to hold the address of the tested byte, EAX plus displacement 104 in
        // DS; for example, EAX 0x1000 reads offset 0x1068.
        _doffset3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_offset0, 104);
        try
        {
            // This load belongs to the test at offset 8, but it is issued before EBX and the final
            // ESP are computed, so the handler below has to finish those earlier instructions
            // itself.
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(_seg1, _doffset3);
        }
        catch (ProcessorException _exec)
        {
            // Completes the sixth push's ESP update and the copy of EAX into EBX, then moves EIP 8
            // bytes forward to the test instruction before handling the fault.
            _ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_eax0));
            _esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset5);

            _offset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, _eax0);
            _doffset3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_offset0, 104);

            cpu.esp = _esp0;
            cpu.ebx = _ebx0;
            cpu.eip += 8;
            cpu.handleProtectedModeException(_exec);
            return _ret;
        }

        // Keeps the loaded byte, because _reg0 is reused next for the jump displacement.
        _reg00 = _reg0;

        _ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_eax0));
        _esp0 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_seg0, _doffset5);

        _cs0 = cpu.cs;
        // Fall-through address, EIP plus the 14-byte block length, which is the base for the 8-bit
        // jump displacement of 10.
        _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        _reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        // Masks the byte with 7; the result only feeds the flags and is never stored. Byte 0x28
        // gives 0, setting ZF so the jump falls through, while 0x29 gives 1 and the jump is taken.
        _reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(_reg00, _reg10);
        _zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(_reg2);
        try
        {
            _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(_cs0, _eip0, _reg0, _zflag0);
        }
        catch (ProcessorException e)
        {
            // A faulting jump means the test has finished, so its flags, ESP and EBX are committed
            // and EIP moves 12 bytes forward to the jump instruction.
            _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(_reg2);
            _sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(_reg2);
            _oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag0);
            cpu.setSignFlag(_sflag0);
            cpu.setZeroFlag(_zflag0);
            cpu.setParityFlag(_pflag0);
            cpu.setCarryFlag(_cflag0);
            cpu.esp = _esp0;
            cpu.ebx = _ebx0;

            cpu.eip += 12;
            cpu.handleProtectedModeException(e);

            return _ret;
        }
        
        // Carry and overflow take no operands, since x86 TEST clears both whatever the operands;
        // auxiliary carry is not written by this block.
        _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(_reg2);
        _sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(_reg2);
        _oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag0);
        cpu.setSignFlag(_sflag0);
        cpu.setZeroFlag(_zflag0);
        cpu.setParityFlag(_pflag0);
        cpu.setCarryFlag(_cflag0);

        // EIP is either the fall-through address or the jump target, and ESP reflects all six
        // pushes.
        cpu.eip = _eip0;
        cpu.esp = _esp0;
        cpu.ebx = _ebx0;
        return _ret;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        // Entries come in pairs and match getPositions entry by entry, whose values 1 to 6, 8, 12
        // and 14 are the byte offsets at the end of each instruction; the fault handlers' EIP
        // adjustments use these same offsets.
        return new int[] {199, 514,
                          203, 514,
                          220, 514,
                          204, 514,
                          208, 514,
                          241, 514,
                          152, 200,
                          14, 307,
                          3, 104,
                          22, 26,
                          7, 57,
                          39, 0,
                          2, 8,
                          10, 23};
    }

    public int[] getPositions()
    {
        return new int[] {0x1, 0x1,
                          0x2, 0x2,
                          0x3, 0x3,
                          0x4, 0x4,
                          0x5, 0x5,
                          0x6, 0x6,
                          0x8, 0x8,
                          0xc, 0xc,
                          0xc, 0xc,
                          0xc, 0xc,
                          0xc, 0xc,
                          0xc, 0xc,
                          0xe, 0xe,
                          0xe, 0xe};
    }
}
