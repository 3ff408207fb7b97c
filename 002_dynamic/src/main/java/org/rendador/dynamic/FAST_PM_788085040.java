/*
 * Runs three x86 instructions in protected mode: increment ECX, compare it with EDI, then a short
 * jump taken when the signed result is not greater. The new count stays in a local until the end.
 * Flags are held as booleans and written to the processor only once the jump has run, and eip
 * becomes the fall-through or the target.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_788085040 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu)
    {
        int offset0;
        int imm0;
        Segment segment0;
        int offset1;
        int reg0;
        int reg1;
        int reg2;
        int result;
        boolean bool0;
        boolean bool1;
        boolean bool2;
        boolean bool3;
        boolean bool4;
        boolean bool5;
        // The increment's flags are never computed, since the compare rewrites all six status
        // flags.
        offset0 = ecx_nef_STORE0_ECX_reg0(reg0_nef_INC_reg0(reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        segment0 = cpu.cs;
        // Fall-through address: the block spans five bytes, so eip 0x1000 gives 0x1005.
        offset1 = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        // Signed byte displacement of the jump; from 0x1005 a taken jump lands at 0x0FEA.
        imm0 = reg0_nef_LOAD0_IB_immediate(-27);
        bool5 = zflag_nef_SUB_O32_FLAGS_reg0((result = reg0_nef_SUB_reg0_reg1((reg0 = reg0_nef_LOAD0_ECX_ecx(offset0)), (reg1 = reg1_nef_LOAD1_EDI_edi(cpu.edi)))));
        bool1 = sflag_nef_SUB_O32_FLAGS_reg0(result);
        // The jump needs only zero, sign and overflow, so carry, parity and auxiliary carry are
        // left until after it.
        bool0 = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, (reg2 = reg2_nef_SUB_reg0(reg0)));
        // Both paths compute the deferred flags and store all six. A fault also commits ecx and
        // moves eip three bytes, to the start of the jump.
        try {offset1 = eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(segment0, offset1, imm0, bool5, bool1, bool0);}catch(ProcessorException e){bool2 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);bool3 = pflag_nef_SUB_O32_FLAGS_reg0(result);bool4 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);cpu.setOverflowFlag(bool0);cpu.setSignFlag(bool1);cpu.setZeroFlag(bool5);cpu.setAuxiliaryCarryFlag(bool4);cpu.setParityFlag(bool3);cpu.setCarryFlag(bool2);cpu.ecx = offset0;cpu.eip += 3;cpu.handleProtectedModeException(e);return 3;}bool2 = cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);bool3 = pflag_nef_SUB_O32_FLAGS_reg0(result);bool4 = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, reg1, reg2);cpu.setOverflowFlag(bool0);cpu.setSignFlag(bool1);cpu.setZeroFlag(bool5);cpu.setAuxiliaryCarryFlag(bool4);cpu.setParityFlag(bool3);cpu.setCarryFlag(bool2);cpu.eip = offset1;
        cpu.ecx = offset0;

        return 3;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 3;
    }

    // Microcode sequence this block was compiled from
    public int[] getMicrocodes()
    {
        return new int[] {203, 54, 205, 170, 203, 223, 16, 167, 2, 8, -27, 156};
    }

    // x86 instruction position of each microcode
    public int[] getPositions()
    {
        return new int[] {1, 1, 1, 1, 3, 3, 3, 3, 5, 5, 5, 5};
    }
}
