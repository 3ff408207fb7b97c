/*
 * Runs two x86 instructions as one protected-mode block: a 32-bit add of the immediate 32 to ECX,
 * then a short jump with the signed byte offset -23. The sum and its six flags are held in locals
 * and written to the processor only after the jump helper returns, so ECX, the flags and EIP
 * change together. If the jump throws a ProcessorException, the add is still committed, EIP moves
 * past the add alone, and the fault goes to the processor's handler. Both paths return the same
 * exit value.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1975988079 extends ProtectedModeTemplateBlock
{
    public int execute(Processor _processor)
    {
        boolean _cflag;
        boolean _pflag;
        boolean _aflag;
        boolean _zflag;
        boolean _sflag;
        boolean _oflag;
        // Neither path changes this value, so the block returns 2 whether or not the jump faults.
        int exit = 2;
        int update_eip;
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(_processor.ecx);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
        int ecx;
        int reg2;
        // For example, an ECX of 10 gives a sum of 42, which stays in locals and is not written to
        // the processor yet.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum);
        Segment cs = _processor.cs;
        // The jump helper gets the address 5 bytes on, past both instructions, which matches
        // getX86Length.
        int next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(_processor.eip, 5);
        int ib = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-23);
        try
        {
            // The jump runs before any processor state is written, so a fault leaves only the
            // add's effects to apply in the handler branch.
            update_eip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, next_eip, ib);
        }
        catch (ProcessorException e)
        {
            // The jump faulted: commit the ADD, step past it and hand the fault over
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
            _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
            _processor.setOverflowFlag(_oflag);
            _processor.setSignFlag(_sflag);
            _processor.setZeroFlag(_zflag);
            _processor.setAuxiliaryCarryFlag(_aflag);
            _processor.setParityFlag(_pflag);
            _processor.setCarryFlag(_cflag);
            _processor.ecx = ecx;
            // This moves EIP 3 of the block's 5 bytes, past the add only, so EIP is on the jump
            // when the handler runs.
            _processor.eip += 3;
            _processor.handleProtectedModeException(e);
            return exit;
        }
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1, reg2);
        _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg1, reg2);
        _processor.setOverflowFlag(_oflag);
        _processor.setSignFlag(_sflag);
        _processor.setZeroFlag(_zflag);
        _processor.setAuxiliaryCarryFlag(_aflag);
        _processor.setParityFlag(_pflag);
        _processor.setCarryFlag(_cflag);
        // The flags are set first, then EIP and ECX are written from the locals.
        _processor.eip = update_eip;
        _processor.ecx = ecx;
        return exit;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        // Two instructions make up the block: the add and the jump.
        return 2;
    }

    public int[] getMicrocodes()
    {
        // A clone is returned so callers cannot change the shared static array.
        return FAST_PM__1975988079.microcodes.clone();
    }

    public int[] getPositions()
    {
        return FAST_PM__1975988079.positions.clone();
    }

    private static final int[] microcodes = new int[]{
            203, 168, 32, 20, 205, 202, 2, 8, -23, 70,
    };

    /**
     * Both arrays have ten entries and are paired by index.
     */
    private static final int[] positions = new int[]{3, 3, 3, 3, 3, 3, 5, 5, 5, 5,};
}
