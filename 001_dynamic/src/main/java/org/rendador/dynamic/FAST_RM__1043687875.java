/*
 * Runs a two-instruction real-mode block. It subtracts the 16-bit immediate 0 from AX, stores the
 * difference back into AX and derives six flags from it. It then takes an 8-bit JL step with
 * displacement 79, measured from the end of the 5-byte block. No step is wrapped in a
 * ProcessorException handler, and cpu is updated only after every value has been computed.
 */
package org.rendador.dynamic;

public class FAST_RM__1043687875 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int x86Count = 2;

        int t1v, t1ieax, t5v, t7v, t7ivreg, t9v;

        boolean t11FLAGS, t15FLAGS, t17FLAGS, t18FLAGS, t19FLAGS, t26FLAGS;

        // t9v, t5v and t7v capture EAX, the original AX and the immediate 0. The difference t1v
        // goes into the low 16 bits of a copy of EAX held in t1ieax; for example, AX = 5 gives t1v
        // = 5 - 0 = 5.
        t1ieax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(t9v=cpu.eax, t1v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t5v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t9v), t7v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0)));
        // The branch uses only the overflow and sign results, both computed inline from t1v, t7v
        // and t7ivreg. The JL step receives EIP advanced by 5 and the displacement 79.
        cpu.eip=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JL_O8_eip_reg0_oflag_sflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(79), t15FLAGS=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t1v, t7v, t7ivreg=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t5v)), t11FLAGS=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t1v));
        // The remaining flags are computed after EIP is set because only the final commit reads
        // them.
        t17FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t1v);
        t18FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t1v);
        // The auxiliary-carry step reuses t7ivreg, the value derived from the original AX during
        // the branch expression.
        t19FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t1v, t7v, t7ivreg);
        t26FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t1v);




        // Commit: the flags are written first and then EAX; EIP was already set by the branch
        // expression.
        cpu.setOverflowFlag(t15FLAGS);
        cpu.setSignFlag(t11FLAGS);
        cpu.setZeroFlag(t26FLAGS);
        cpu.setAuxiliaryCarryFlag(t19FLAGS);
        cpu.setParityFlag(t18FLAGS);
        cpu.setCarryFlag(t17FLAGS);
        cpu.eax = t1ieax;

        return x86Count;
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
        // Ten microcodes, matched with getPositions: six end at byte 3, the subtraction, and four
        // end at byte 5.
        return new int[]{
        6,
        27,
        0,
        16,
        12,
        36,
        2,
        8,
        79,
        105,
        };
    }

    public int[] getPositions()
    {
        return new int[]{
        3,
        3,
        3,
        3,
        3,
        3,
        5,
        5,
        5,
        5,
        };
    }

    public String getDisplayString()
    {
        // Prints toString() and then one "index: value" line per microcode, for example "0: 6".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
