/*
 * Runs a two-instruction x86 block in protected mode: compare the dword at DS:edx+4 with 0, then
 * jump if not zero. The loaded value and the subtraction results stay in locals. The flags and eip
 * are written to the Processor only after the jump target is known, or in the handler of the step
 * that threw. No general register is written by any path, so a fault handler commits at most the
 * flags and an eip offset. getMicrocodes and getPositions list the block's microcodes and the
 * instruction end offset for each one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1515049225 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path and equal to getX86Count.
        int currentX86Count = 2;

        // load dword [edx + 4]
        Segment temp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // Effective address edx + 4, read from the live cpu.edx; for example, edx 0x2000 gives
        // 0x2004.
        int t_nef_ADDR_IB_temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                cpu.edx), 4);
        int temp_reg0;
        try
        {
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg1, t_nef_ADDR_IB_temp_addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0,
                    cpu.edx), 4);
            // The fault is in the first instruction, so eip stays at the block start and no flags
            // are touched.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        // compare the loaded dword with 0 and jump if not zero
        Segment constant_seg0 = cpu.cs;
        // Fall-through address from eip and the 6-byte block length, which the jump step combines
        // with the displacement 22.
        int pointer = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        int imm_constant = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(22);
        int temp_reg1;
        int t_nef_MEM_OFFSET_constant_addr0;
        // Subtracts 0 from the loaded dword. Only the zero flag is needed before the jump, which
        // branches when that flag is clear.
        boolean zflag_constant = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t_nef_MEM_OFFSET_constant_addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_reg0,
                temp_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(constant_seg0, pointer, imm_constant, zflag_constant);
        }
        catch (ProcessorException pe)
        {
            int temp_reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg0), temp_reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t_nef_MEM_OFFSET_constant_addr0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_nef_MEM_OFFSET_constant_addr0, temp_reg1, temp_reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t_nef_MEM_OFFSET_constant_addr0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_nef_MEM_OFFSET_constant_addr0, temp_reg1, temp_reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The compare finished before the jump threw, so all six flags are committed and eip
            // advances 4 bytes, the compare's length, to point at the jump.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag_constant);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        int temp_reg2;
        // The remaining flags come from the same subtraction once the jump has succeeded, and are
        // then committed together with the zero flag.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp_reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg0), temp_reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t_nef_MEM_OFFSET_constant_addr0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_nef_MEM_OFFSET_constant_addr0, temp_reg1, temp_reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t_nef_MEM_OFFSET_constant_addr0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t_nef_MEM_OFFSET_constant_addr0, temp_reg1, temp_reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag_constant);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // eip is replaced by the jump result, so it holds either the fall-through address or the
        // branch target.
        cpu.eip = newEip;
        return currentX86Count;
    }

    @Override
    public int getX86Length()
    {
        // Compare length 4 plus jump length 2, matching the last entry of getPositions.
        return 6;
    }
    @Override
    public int getX86Count()
    {
        return 2;
    }

    @Override
    public int[] getMicrocodes()
    {
        // 14 microcode values in execution order, indexed in step with getPositions.
        int[] microcodes = new int[14];
        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 168;
        microcodes[6] = 0;
        microcodes[7] = 16;
        microcodes[8] = 167;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 22;
        microcodes[13] = 23;

        return microcodes;
    }

    @Override
    public int[] getPositions()
    {
        // Entries 0 to 9 end at offset 4, the compare, and entries 10 to 13 end at offset 6, the
        // jump. 4 is the same offset the jump's fault handler adds to eip.
        int[] microcodePositions = new int[14];
        microcodePositions[0] = 4;
        microcodePositions[1] = 4;
        microcodePositions[2] = 4;
        microcodePositions[3] = 4;
        microcodePositions[4] = 4;
        microcodePositions[5] = 4;
        microcodePositions[6] = 4;
        microcodePositions[7] = 4;
        microcodePositions[8] = 4;
        microcodePositions[9] = 4;
        microcodePositions[10] = 6;
        microcodePositions[11] = 6;
        microcodePositions[12] = 6;
        microcodePositions[13] = 6;

        return microcodePositions;
    }

}
