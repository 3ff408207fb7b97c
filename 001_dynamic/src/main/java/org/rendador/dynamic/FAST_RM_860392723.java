/*
 * Decrements CX, increments BX, then takes a conditional branch whose zero test uses the
 * decremented CX value, over three real-mode instructions spanning four bytes. All results are
 * held in locals and stored to cpu together at the end. The block has no memory access and no
 * catch path. The other methods report the same sequence as microcode numbers, per-microcode byte
 * positions and a printable listing.
 */
package org.rendador.dynamic;

/**
 * Representation of one block in the original code.
 */
public class FAST_RM_860392723 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    /**
     * Returns charge 3, equal to getX86Count.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // [reg0 := ecx]
        int charge = 3;
        // Each STORE helper below receives the register's value from before the block along with
        // the new 16-bit result, and cpu.ecx and cpu.ebx are not written until the end.
        int temp_0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(cpu.ecx);

        // [reg0 := DEC reg0]
        int temp_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_DEC_reg0(temp_0);

        // [ecx := reg0]
        int temp_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, temp_1);

        // [reg0 := ebx]
        int temp_3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(cpu.ebx);

        // [reg0 := INC reg0]
        int temp_4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp_3);

        // [ebx := reg0]
        int temp_5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, temp_4);

        // [reg0 := IB immediate]
        int temp_6 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-48);

        // [eip := EIP_UPDATE eip x86length]
        int temp_7 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);

        // [eip := JNZ_O8_eip_reg0_zflag eip reg0 zflag]
        int temp_8 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JNZ_O8_eip_reg0_zflag(temp_7, temp_6, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(temp_1));

        // set flags and eip from temps:
        cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_DEC_O16_FLAGS_reg0(temp_1));
        // All five flags come from temp_1, the DEC result; the INC result temp_4 is only stored
        // into BX and causes no flag write.
        cpu.setSignFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_DEC_O16_FLAGS_reg0(temp_1));
        cpu.setZeroFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_DEC_O16_FLAGS_reg0(temp_1));
        cpu.setAuxiliaryCarryFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_DEC_O16_FLAGS_reg0(temp_1));
        cpu.setParityFlag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_DEC_O16_FLAGS_reg0(temp_1));
        // eip takes the branch helper's result, whose inputs are the fall-through address (old eip
        // + 4), the immediate -48 and the DEC zero flag, so the helper alone decides between the
        // two outcomes.
        cpu.eip = temp_8;
        cpu.ebx = temp_5;
        cpu.ecx = temp_2;
        return charge;
    }

    /**
     * Four bytes, the same value passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Twelve entries, four per instruction; index 10 repeats the branch immediate -48 used in
        // execute.
        int[] microcodes = new int[12];

        microcodes[0] = 25;
        microcodes[1] = 54;
        microcodes[2] = 15;
        microcodes[3] = 56;
        microcodes[4] = 30;
        microcodes[5] = 77;
        microcodes[6] = 29;
        microcodes[7] = 78;
        microcodes[8] = 2;
        microcodes[9] = 8;
        microcodes[10] = -48;
        microcodes[11] = 23;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Byte offsets per microcode group: 1, then 2, then 4 for the branch, ending at the block
        // length.
        int[] entries = new int[12];

        entries[0] = 1;
        entries[1] = 1;
        entries[2] = 1;
        entries[3] = 1;
        entries[4] = 2;
        entries[5] = 2;
        entries[6] = 2;
        entries[7] = 2;
        entries[8] = 4;
        entries[9] = 4;
        entries[10] = 4;
        entries[11] = 4;

        return entries;
    }

    public String getDisplayString()
    {
        // Prints toString() followed by one "index: value" line per microcode, for example "10:
        // -48".
        StringBuilder buf = new StringBuilder();
        buf.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            buf.append(i).append(": ").append(microcodes[i]).append('\n');
        return buf.toString();
    }
}
