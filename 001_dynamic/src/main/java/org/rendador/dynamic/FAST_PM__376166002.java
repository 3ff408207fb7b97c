/*
 * Runs a two-instruction block: a 16-bit add of 8 to DI with six flags, then a loop step on ecx
 * with a jump displacement of -17. Every value is computed into locals before the jump, the only
 * guarded call; on success flags, eip, edi and ecx go to cpu, and on a ProcessorException only the
 * add's flags and edi are committed before the exception is passed to cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__376166002 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        int instructionCount = 2;
        int ecx = cpu.ecx;
        // The decremented count is computed up front but kept in newEcx; cpu.ecx is set only at
        // the end of the success path.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_LOOP_CX_ecx(ecx);

        int edi = cpu.edi;
        // addend keeps the original DI value so reg2 and the overflow and auxiliary-carry flags
        // can be derived from it alongside the sum in reg0.
        int addend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0x00000008);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, imm);
        // The store takes both the old edi and the sum, and its result waits in newEdi until one
        // of the commit paths.
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi, reg0);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, imm, reg2);
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean _aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(reg0, imm, reg2);
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(reg0);
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(reg0);
        Segment cs = cpu.cs;
        // The jump base is derived from cpu.eip and the full 5-byte block length, the value
        // getX86Length returns.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x00000005);
        int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-17);
        try {
            // the loop test uses the count from before the decrement
            eip = ProtectedModeUCodeStaticMethods.eip_nef_LOOP_CX_cs_eip_reg0_ecx(cs, eip, disp, ecx);
        } catch(ProcessorException e) {
            // commit the completed ADD only; ecx stays unchanged
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setAuxiliaryCarryFlag(_aflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
            cpu.edi = newEdi;
            // 3 bytes is where the add ends per getPositions, so with cpu.eip 0x2000 eip becomes
            // 0x2003 and the loop step is not counted as done.
            cpu.eip += 0x00000003;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // Success path: the six flags, all from the add, then eip from the loop step, edi and the
        // decremented ecx.
        cpu.setOverflowFlag(_oflag);
        cpu.setSignFlag(_sflag);
        cpu.setZeroFlag(_zflag);
        cpu.setAuxiliaryCarryFlag(_aflag);
        cpu.setParityFlag(_pflag);
        cpu.setCarryFlag(_cflag);
        cpu.eip = eip;
        cpu.edi = newEdi;
        cpu.ecx = newEcx;
        return instructionCount;
    }

    public int getX86Length()
    {
        return 0x00000005;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Ten microcodes; the first six pair with position 3 and the last four with position 5 in
        // getPositions.
        return new int[] {53, 27, 8, 20, 47, 35, 2, 8, -17, 113};
    }

    public int[] getPositions()
    {
        // 3 marks the end of the add and 5 equals getX86Length.
        return new int[] {3, 3, 3, 3, 3, 3, 5, 5, 5, 5};
    }

    public String getDisplayString()
    {
        // Output is toString, then one "index: value" line per microcode, e.g. "8: -17" for the
        // ninth entry.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
