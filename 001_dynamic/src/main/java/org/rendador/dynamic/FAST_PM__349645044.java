/*
 * Runs a fixed three-instruction block against a Processor: a multiply step on ebx and edx whose
 * result becomes ebx, an AND of that result with itself that only sets flags, and a jump decided
 * by the zero flag. execute computes every value into locals first and writes flags and registers
 * to cpu only after the jump, so a ProcessorException from the jump leads to a partial commit in
 * the catch path. The other methods report the block's byte length, instruction count, microcode
 * table and matching positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__349645044 extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu)
    {
        // Holds the pending ebx value; cpu.ebx keeps its old value until one of the two commit
        // paths copies this in.
        int ___temp;
        int instructionCount = 3;
        ___temp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(cpu.edx)));
        Segment cs = cpu.cs;
        // The jump base comes from cpu.eip and the full block length of 7 bytes, the same value
        // getX86Length returns.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x00000007);
        int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000007);
        // Both operands are the pending ebx value, so the product is ANDed with itself; reg0 feeds
        // only the flag calls below and is never stored to a register.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(___temp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(___temp));
        // Overflow and carry take no operands, while sign, zero and parity are all computed from
        // reg0.
        boolean _oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        boolean _sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean _zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean _pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        boolean _cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        try {
            // The jump is the only call inside the try, and its outcome depends on _zflag from the
            // AND.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, disp, _zflag);
        } catch(ProcessorException e) {
            // commit the instructions completed before the faulting jump
            cpu.setOverflowFlag(_oflag);
            cpu.setSignFlag(_sflag);
            cpu.setZeroFlag(_zflag);
            cpu.setParityFlag(_pflag);
            cpu.setCarryFlag(_cflag);
            cpu.ebx = ___temp;
            // Steps eip by 5 bytes, the second entry of getPositions, so it covers only the first
            // two instructions; cpu.eip 0x1000 becomes 0x1005, while instructionCount still
            // returns 3.
            cpu.eip += 0x00000005;
            cpu.handleProtectedModeException(e);
            return instructionCount;
        }

        // Success path: flags first, then eip from the jump and ebx from the multiply, all from
        // values already computed.
        cpu.setOverflowFlag(_oflag);
        cpu.setSignFlag(_sflag);
        cpu.setZeroFlag(_zflag);
        cpu.setParityFlag(_pflag);
        cpu.setCarryFlag(_cflag);
        cpu.eip = eip;
        cpu.ebx = ___temp;
        return instructionCount;
    }

    public int getX86Length()
    {
        return 0x00000007;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Twelve entries, paired by index with the twelve entries of getPositions.
        return new int[] {199, 217, 353, 200, 199, 222, 57, 191, 2, 8, 7, 23};
    }

    public int[] getPositions()
    {
        // Values rise 3, 5, 7; the last equals getX86Length and 5 is the eip step used in the
        // catch path.
        return new int[] {3, 3, 3, 3, 5, 5, 5, 5, 7, 7, 7, 7};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Output is toString, then one "index: value" line per microcode, e.g. "0: 199" for the
        // first entry.
        sb.append(toString()).append('\n');
        int[] mc = getMicrocodes();
        for (int i = 0; i < mc.length; i++)
            sb.append(i).append(": ").append(mc[i]).append('\n');
        return sb.toString();
    }
}
