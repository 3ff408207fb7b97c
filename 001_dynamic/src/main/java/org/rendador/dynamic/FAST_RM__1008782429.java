/*
 * Runs a three-instruction real-mode block. It loads 15 into AL, writes AL to I/O port 112 through
 * cpu.ioports, and then takes an 8-bit relative jump with displacement 0, measured from the end of
 * the 6-byte block. The updated EAX is built in t1ieax and is stored to cpu only after the port
 * write, on both the fault path and the normal path.
 */
package org.rendador.dynamic;

public class FAST_RM__1008782429 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int x86Count = 3;


        int t1v, t2v, t1ieax;

        t1v = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(112);
        // AL is replaced with 15 in a copy of EAX, and the output byte is then read from that
        // copy, so the port receives the new AL value.
        t2v = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(t1ieax=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15)));
        org.rendador.emulator.motherboard.IOPortHandler ioports = cpu.ioports;

        // The port write is the only step that can throw a ProcessorException.
        try { //exception causing
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_reg0_reg1_ioports(t1v, t2v, ioports);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
        // On a port fault the MOV has completed, so its EAX result is kept and EIP advances 2
        // bytes to the OUT; 2 is where the MOV ends in getPositions.
        cpu.eax = t1ieax;
        cpu.eip += 2;
        cpu.handleRealModeException(e);
        return 3;}

        // The jump target is computed from EIP advanced by the block length 6 and a displacement
        // of 0.
        cpu.eip=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JUMP_O8_eip_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0));
        cpu.eax = t1ieax;
        return x86Count;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Eleven microcodes, matched index by index with getPositions, where the three
        // instructions end at bytes 2, 4 and 6.
        return new int[]{
        8,
        15,
        24,
        8,
        112,
        73,
        103,
        2,
        8,
        0,
        70,
        };
    }

    public int[] getPositions()
    {
        return new int[]{
        2,
        2,
        2,
        4,
        4,
        4,
        4,
        6,
        6,
        6,
        6,
        };
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
