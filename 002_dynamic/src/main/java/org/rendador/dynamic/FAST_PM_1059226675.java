/*
 * Runs a fused block of two instructions. The first is a 32-bit compare of EAX against 256, a
 * subtraction whose result is thrown away. The second is a signed jump-if-not-less, taken when SF
 * equals OF. Only OF and SF are computed before the jump. The other four flags are derived
 * afterwards on whichever exit is taken, and both exits set all six flags before touching EIP. The
 * getters report the same block: 7 bytes long, 2 instructions, with microcode entries tagged by
 * the byte offset where their instruction ends.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1059226675 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Both exits return this same count of 2, the fault exit included.
        int x86_count = 2;
        int temp0, temp1, temp2;
        boolean ZFlag_temp, SFlag_temp, OFlag_temp, PFlag_temp, CFlag_temp, AFlag_temp;

        Segment seg0 = cpu.cs;
        // This is the address just past the 7-byte block, and the 8-bit jump offset of 15 is
        // applied relative to it.
        int op0_1059226675 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);

        temp0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        temp1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(256);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp0, temp1);
        // temp2 keeps the operand from before the subtraction because the OF, CF and AF helpers
        // need it as well as the result.
        temp2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp0);
        // For example, EAX = 300 gives 44, so SF and OF are both clear and the jump is taken. EAX
        // = 5 gives -251, with SF set and OF clear, so execution falls through to the end of the
        // block.
        OFlag_temp = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1, temp2);
        SFlag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);

        try {
            temp0 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg0, op0_1059226675, jumpOffset,  OFlag_temp, SFlag_temp);
        } catch (ProcessorException e) {
            // commit the compare's flags before handing the fault on
            CFlag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp2, temp1);
            PFlag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            AFlag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1, temp2);
            ZFlag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

            cpu.setOverflowFlag(OFlag_temp);
            cpu.setSignFlag(SFlag_temp);
            cpu.setZeroFlag(ZFlag_temp);
            cpu.setAuxiliaryCarryFlag(AFlag_temp);
            cpu.setParityFlag(PFlag_temp);
            cpu.setCarryFlag(CFlag_temp);

            // EIP moves past the 5-byte compare only, which leaves it on the jump that faulted.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }

        CFlag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp2, temp1);
        PFlag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        AFlag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, temp1, temp2);
        ZFlag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        cpu.setOverflowFlag(OFlag_temp);
        cpu.setSignFlag(SFlag_temp);
        cpu.setZeroFlag(ZFlag_temp);
        cpu.setAuxiliaryCarryFlag(AFlag_temp);
        cpu.setParityFlag(PFlag_temp);
        cpu.setCarryFlag(CFlag_temp);

        // temp0 now holds whatever address the jump helper chose, either the target or the
        // fall-through.
        cpu.eip = temp0;
        return x86_count;
    }

    public int[] getMicrocodes()
    {
        int[] codes = new int[9];

        codes[0] = 0x98;
        codes[1] = 0xa8;
        codes[2] = 0x100;
        codes[3] = 0x10;
        codes[4] = 0xa7;
        codes[5] = 0x2;
        codes[6] = 0x8;
        codes[7] = 0xf;
        codes[8] = 0x95;

        return codes;
    }

    public int[] getPositions()
    {
        int[] posns = new int[9];

        // Pairs index by index with getMicrocodes, both 9 long: entries 0-4 belong to the compare
        // ending at byte 5, and entries 5-8 to the jump ending at byte 7.
        posns[0] = 5;
        posns[1] = 5;
        posns[2] = 5;
        posns[3] = 5;
        posns[4] = 5;
        posns[5] = 7;
        posns[6] = 7;
        posns[7] = 7;
        posns[8] = 7;

        return posns;
    }

    public int getX86Length()
    {
        return 7;
    }

    public int getX86Count()
    {
        return 2;
    }
}
