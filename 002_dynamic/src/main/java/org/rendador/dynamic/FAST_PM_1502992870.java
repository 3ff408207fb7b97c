/*
 * Runs three x86 instructions in protected mode as one block. The first is a 32-bit load from DS
 * at a constant address into EBX. The second subtracts EBX from EAX and keeps only the flags. The
 * third is a short jump taken when the sign and overflow flags agree. execute keeps every result
 * in locals and writes EBX, the flags and EIP to the Processor only at the end, so a fault leaves
 * the state that matches the instruction that faulted. The length, count, microcode and position
 * getters describe the same 10-byte sequence.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1502992870 extends ProtectedModeTemplateBlock 
{
    public FAST_PM_1502992870()
    {
    }

    public int execute(Processor cpu)
    {
        // Always 3, the value getX86Count reports, on the fault paths as well as the normal one.
        int _ret = 3;
        Segment _seg0;
        int _doffset0;
        int _reg0;
        int _ebx0;
        Segment _cs0;
        int _eip0;
        int _imm0;
        boolean _oflag0;
        boolean _sflag0;
        int _reg1;
        int _reg2;
        boolean _cflag0;
        boolean _pflag0;
        boolean _aflag0;
        boolean _zflag0;

        _seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        _doffset0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
        try
        {
            // A fault here comes from the first instruction, so nothing has been committed and EIP
            // stays at the block start (offset 0) before the processor handles the exception.
            _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0, _doffset0);
        }
        catch (ProcessorException _exec)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040060);
            cpu.eip = (cpu.eip + 0);
            cpu.handleProtectedModeException(_exec);
            return _ret;
        }
        // The loaded value is held in a local and is stored to cpu.ebx only after the jump has
        // been resolved.
        _ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(_reg0);
        _cs0 = cpu.cs;
        // Address just past the block: current EIP plus the 10-byte length, which is the base for
        // the relative jump target.
        _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        _imm0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(78);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        _reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(_ebx0);
        // _reg2 is taken from EAX before the subtraction overwrites _reg0, because the overflow,
        // carry and auxiliary-carry calculations need the operands as well as the difference; for
        // example, EAX 5 and EBX 7 leave _reg0 at -2.
        _reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0);
        _reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0, _reg1);
        // Only overflow and sign are computed before the jump because the not-less condition needs
        // just those two: the jump is taken when they are equal. With 5 minus 7, sign is set and
        // overflow is clear, so the jump is not taken.
        _oflag0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        _sflag0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_reg0);
        try
        {
            _eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(_cs0, _eip0, _imm0, _oflag0, _sflag0);
        }
        catch (ProcessorException e)
        {
            // If the jump faults, the subtraction has already completed, so its flags and the
            // loaded EBX are committed and EIP moves 8 bytes forward to the jump instruction
            // before the exception is handled.
            _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
            _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0);
            _aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
            _zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_reg0);
            
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(_oflag0);
            cpu.setSignFlag(_sflag0);
            cpu.setZeroFlag(_zflag0);
            cpu.setAuxiliaryCarryFlag(_aflag0);
            cpu.setParityFlag(_pflag0);
            cpu.setCarryFlag(_cflag0);
            cpu.ebx = _ebx0;

            cpu.eip = (cpu.eip + 8);
            cpu.handleProtectedModeException(e);

            return _ret;
        }
        
        // The remaining flags are computed only once the jump has succeeded, since they play no
        // part in the branch.
        _cflag0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2, _reg1);
        _pflag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0);
        _aflag0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0, _reg1, _reg2);
        _zflag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_reg0);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(_oflag0);
        cpu.setSignFlag(_sflag0);
        cpu.setZeroFlag(_zflag0);
        cpu.setAuxiliaryCarryFlag(_aflag0);
        cpu.setParityFlag(_pflag0);
        cpu.setCarryFlag(_cflag0);
        cpu.ebx = _ebx0;

        // EIP becomes either the fall-through address or the jump target chosen above.
        cpu.eip = _eip0;
        return _ret;
    }

    public int getX86Length()
    {
        return 10;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Entries come in pairs and match getPositions entry by entry, whose values 6, 8 and 10 are
     * the byte offsets at the end of each instruction; the last equals getX86Length, and the fault
     * handlers' EIP adjustments of 0 and 8 use the same offsets.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229,
                          8444, 169,
                          200, 0,
                          152, 222,
                          16, 167,
                          2, 8,
                          78, 149};
    }

    public int[] getPositions()
    {
        return new int[] {0x6, 0x6,
                          0x6, 0x6,
                          0x6, 0x6,
                          0x8, 0x8,
                          0x8, 0x8,
                          0xa, 0xa,
                          0xa, 0xa};
    }
}
