/*
 * Runs a fixed real-mode block that divides DX:AX by BX, moves the resulting DX into BX and the
 * old CX into DX, clears CX and returns to the address on the stack. execute reads the return
 * address first and does the division second, both before any Processor field is written, so a
 * fault in either is reported with only completed instructions committed. getMicrocodes and
 * getPositions give the same block as parallel microcode and byte-offset arrays, and
 * getDisplayString lists the microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1258443331 extends RealModeTemplateBlock
{
    /**
     * Block of five instructions over 9 bytes: a 16-bit DIV by BX, moves of DX into BX and CX into
     * DX, XOR CX,CX, then a near return. Values are held in locals, and flags and registers are
     * committed at the end.
     */
    public int execute(Processor cpu)
    {
        // The count 5 is returned on every path, faults included.
        int count = 5;
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int eax, ebx, ecx, edx, bx, xorResult, dividedEdx;
        int newEbx, returnEip, newEax, newEcx, newEdx;
        boolean carry, parity, zero, sign;

        // The return address is read from SS:SP ahead of the division, so a failing stack read is
        // found before anything is committed.
        try {returnEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(ss, esp);}
        catch (ProcessorException e)
        {
            // The stack read faulted at the return: the four earlier instructions are computed and
            // committed, with flags from the XOR, and EIP advances 8 bytes so it points at the
            // return itself.
            newEax = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx = cpu.edx, eax = cpu.eax, bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx = cpu.ebx));
            newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx = cpu.ecx, xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
            newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dividedEdx = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(bx, eax, edx), RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
            newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dividedEdx));
            carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return count;
        }

        edx = cpu.edx;
        eax = cpu.eax;
        // Only the low 16 bits of EBX serve as the divisor.
        bx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx = cpu.ebx);
        // The division can fault, for example when BX is 0; as the first instruction it commits
        // nothing, and the zero EIP advance leaves EIP at the block start.
        try {newEax = RealModeUCodeStaticMethods.eax_nef_DIV_O16_edx_eax_reg0(edx, eax, bx);}
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }

        // XOR of CX with itself yields 0, which becomes CX and is the only input to the flags
        // below.
        newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx = cpu.ecx, xorResult = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx)));
        // DX receives CX as read before the XOR, not the zeroed value, because MOV DX, CX comes
        // before XOR CX, CX.
        newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dividedEdx = RealModeUCodeStaticMethods.edx_nef_DIV_O16_reg0_eax_edx(bx, eax, edx), RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
        // BX receives the DX left by the division, the remainder; with DX:AX = 0x0001:0x0005 and
        // BX = 0x0010, AX becomes 0x1000 and BX becomes 0x0005.
        newEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dividedEdx));
        // ESP moves past the 2-byte return address that was read.
        int newEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(esp);
        // Flags come only from the XOR, the last flag-writing instruction; with its result 0, zero
        // is set and sign is clear.
        carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(xorResult);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP jumps to the popped return address instead of advancing by the block length.
        cpu.eip = returnEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return count;
    }
    public int getX86Length()
    {
        // 9 equals the last entry in getPositions, one byte past the 8 used by the fault path at
        // the return.
        return 9;
    }
    public int getX86Count()
    {
        return 5;
    }
    public int[] getMicrocodes()
    {
        // There are 13 entries, paired index by index with getPositions.
        int[] microcodes = new int[13];
        microcodes[0] = 25;
        microcodes[1] = 132;
        microcodes[2] = 38;
        microcodes[3] = 15;
        microcodes[4] = 30;
        microcodes[5] = 42;
        microcodes[6] = 30;
        microcodes[7] = 61;
        microcodes[8] = 41;
        microcodes[9] = 29;
        microcodes[10] = 50;
        microcodes[11] = 2;
        microcodes[12] = 32;
        return microcodes;
    }

    public int[] getPositions()
    {
        // The distinct values 2, 4, 6, 8 and 9 are the ends of the five instructions; the eip += 8
        // fault path uses the fourth boundary.
        int[] positions = new int[13];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 9;
        positions[12] = 9;
        return positions;
    }

    public String getDisplayString()
    {
        // The output is toString on the first line, then one "index: value" line per microcode,
        // such as "0: 25".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] code = getMicrocodes();

        for (int i = 0; i < code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');

        return sb.toString();
    }
}
