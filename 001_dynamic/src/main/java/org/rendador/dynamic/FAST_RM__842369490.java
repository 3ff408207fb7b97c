/*
 * Runs two real-mode instructions covering five bytes against the Processor: a 16-bit XOR of the
 * two CX loads with flag updates, then a 16-bit CALL that writes the return address at SS:ESP and
 * loads a new EIP. The stack write is tried first, before any register changes. If it faults, the
 * XOR's CX and flag results are still committed and only the CALL is left undone.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__842369490 extends RealModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // The same count is returned from both the fault path and the success path, matching
        // getX86Count.
        int instructionCounter = 2;
        Segment seg1 = cpu.ss;
        int addr0 = cpu.esp;
        // The return address is EIP advanced by the full block length of 5, so it points at the
        // byte after the CALL.
        int eip0 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        int reg0;
        try {
            // The stack write comes first so that a fault is raised while the Processor's
            // registers still hold their entry values.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(seg1, addr0, eip0);
        } catch (ProcessorException e) {
            // On a stack fault the first instruction counts as done: its CX and flags are
            // committed and EIP moves by its 2 bytes, so the handler sees EIP at the CALL.
            reg0 = cpu.ecx;
            // Java evaluates arguments left to right, so STORE0 receives the old ECX as its first
            // argument while reg0 is reassigned to the XOR result. The parity, zero and sign
            // helpers then read that result.
            int ecx0 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg0, (reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(reg0), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(reg0))));
            // The carry and overflow helpers take no input, so those two flags do not depend on
            // the XOR result.
            boolean cflag0 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean pflag0 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean zflag0 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            boolean sflag0 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
            cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
            cpu.setSignFlag(sflag0);
            cpu.setZeroFlag(zflag0);
            cpu.setParityFlag(pflag0);
            cpu.setCarryFlag(cflag0);
            cpu.ecx = ecx0;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return instructionCounter;
        }

        reg0 = cpu.ecx;
        int ecx1 = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(reg0, (reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(reg0), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(reg0))));
        int addr1 = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(addr0);
        // The new EIP comes from the return address and the immediate word 88 through the CALL
        // helper. EIP, ESP and ECX are written only after every value is computed.
        int addr2 = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(eip0, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(88));
        boolean cflag1 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag1 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean zflag1 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        boolean sflag1 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0);
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16());
        cpu.setSignFlag(sflag1);
        cpu.setZeroFlag(zflag1);
        cpu.setParityFlag(pflag1);
        cpu.setCarryFlag(cflag1);
        cpu.eip = addr2;
        cpu.esp = addr1;
        cpu.ecx = ecx1;
        return instructionCounter;
    }

    public int getX86Length()
    {
        return 5;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        return new int[]{30, 61, 41, 29, 50, 2, 13, 88, 28};
    }

    /**
     * Entries line up index by index with getMicrocodes and give the byte offset in the block
     * where each microcode's instruction ends. The 2 and 5 match the fault-path EIP step and
     * getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{2, 2, 2, 2, 2, 5, 5, 5, 5};
    }

    /**
     * Prints toString, then one "index: microcode" line per entry, so the first line after the
     * header reads "0: 30".
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i=0; i<ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
