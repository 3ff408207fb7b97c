/*
 * Runs two protected-mode x86 instructions: a test of bit 0x40 in AH, then a jump taken when the
 * zero flag is clear. execute keeps eip and the flags in locals and writes them to cpu after the
 * jump helper returns. If that helper throws, the catch commits the test's flags, points eip at
 * the jump and passes the exception to handleProtectedModeException. The other methods report the
 * 9-byte length, the 2 instructions, and the microcode steps with their byte positions.
 */
package org.rendador.dynamic;

public class FAST_PM__836247954 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        int x86Index;
        org.rendador.emulator.processor.Segment temp_seg;
        int operand;
        int reg0;
        int reg1;
        boolean oflag;
        boolean sflag;
        boolean zflag;
        boolean pflag;
        boolean cflag;
        int eip;
        int eax;

        // Both return paths give 2, matching getX86Count.
        x86Index = 2;
        temp_seg = cpu.cs;;
        eip = cpu.eip;
        // eip is moved past all 9 bytes first, so the displacement of 179 counts from the end of
        // the block.
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 9);
        operand = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(179);
        eax = cpu.eax;
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        // The AND result feeds only the flags and is never stored into eax, so AH is unchanged.
        // Example: AH = 0x45 gives 0x45 & 0x40 = 0x40, zero flag clear, jump taken; AH = 0x05
        // gives 0, zero flag set, fall through.
        reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        // Only the zero flag is needed before the jump; the other test flags are computed
        // afterwards.
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        try {
        eip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O32_cs_eip_reg0_zflag(temp_seg, eip, operand, zflag);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
        // commit the flags of the test before the faulting jump
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Adding 3 lands on the jump, which starts after the 3-byte test, as getPositions shows.
        cpu.eip += 3;
        cpu.handleProtectedModeException(pe);
        return x86Index;
        }
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is either the fall-through address or the jump target.
        cpu.eip = eip;
        return x86Index;
    }

    public int getX86Length() {
        return 9;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Nine steps in execution order; the immediates 64 and 179 that execute loads appear inline.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[9];
        microcodes[0] =    46;
        microcodes[1] =    26;
        microcodes[2] =    64;
        microcodes[3] =    57;
        microcodes[4] =    39;
        microcodes[5] =     2;
        microcodes[6] =   255;
        microcodes[7] =   179;
        microcodes[8] =   418;
        return microcodes;
    }

    /**
     * The first five steps belong to the test, ending at byte 3, and the last four to the jump,
     * ending at byte 9.
     */
    public int[] getPositions() {
        int[] positions = new int[9];
        positions[0] =    3;
        positions[1] =    3;
        positions[2] =    3;
        positions[3] =    3;
        positions[4] =    3;
        positions[5] =    9;
        positions[6] =    9;
        positions[7] =    9;
        positions[8] =    9;
        return positions;
    }

    /**
     * Gives toString followed by one "index: value" line per microcode.
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
