/*
 * Runs a fixed block of two instructions, three bytes long, against a Processor. It reads a return
 * address through ss and esp, XORs AX with itself through reg0_nef_XOR_reg0_reg1, and sets five
 * flags from that result. All work is done on local copies, and eip, esp and eax are committed
 * only at the end. A ProcessorException from the stack read therefore gets a precise partial
 * commit. The getters describe the same block with constant data: getMicrocodes and getPositions
 * pair up index by index.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;

public class FAST_RM__1423005996 extends RealModeTemplateBlock {

    public FAST_RM__1423005996() 
    {
    }

    /**
     * Returns x86Count, 2, on the normal path and on the exception path alike.
     */
    public int execute(final Processor cpu)
    {
        int x86Count = 2;
        int tempEip;
        int tempEsp;
        int tempEax;
        int tempReg0;

        // esp is read once, and the same value feeds both the stack read and the later esp update.
        tempEsp = cpu.esp;
        try {
            // The stack read runs first, although its step comes second in the block. A throw here
            // must not lose the work of the earlier two-byte step.
            tempEip = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(cpu.ss, tempEsp);
        } catch(ProcessorException e) {
            tempEax = cpu.eax;
            // The catch replays the earlier step: AX is loaded twice, XORed and stored, and
            // tempReg0 keeps the result for the flag helpers.
            tempEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempEax, tempReg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempEax)));
            boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
            boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
            boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
            boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = tempEax;
            // eip moves by 2, the position value of the faulting step, before the handler runs.
            // esp is left untouched because the read failed.
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // cpu.eax is reread here because the try only reads memory and changes no register.
        tempEax = cpu.eax;
        tempEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(tempEax, tempReg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(tempEax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(tempEax)));
        // esp is advanced only after the read has succeeded.
        tempEsp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(tempEsp);
        // The carry and overflow helpers take no operand. Only parity, zero and sign depend on
        // tempReg0.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
        boolean zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(tempReg0);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Every register write happens after all computation, so cpu is never left half-updated on
        // this path.
        cpu.eip = tempEip;
        cpu.esp = tempEsp;
        cpu.eax = tempEax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 3;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[7];

        ucodes[0] = 6;
        ucodes[1] = 63;
        ucodes[2] = 41;
        ucodes[3] = 12;
        ucodes[4] = 50;
        ucodes[5] = 2;
        ucodes[6] = 32;


        return ucodes;
    }

    /**
     * The first five entries carry 2 and the last two carry 3. This gives the catch offset of 2
     * and getX86Length of 3.
     */
    public int[] getPositions()
    {
        int[] positions = new int[7];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 3;
        positions[6] = 3;


        return positions;
    }

    /**
     * Builds toString() followed by one "index: code" line per microcode, from a fresh
     * getMicrocodes() array.
     */
    public String getDisplayString()
    {
        StringBuilder sb  = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
