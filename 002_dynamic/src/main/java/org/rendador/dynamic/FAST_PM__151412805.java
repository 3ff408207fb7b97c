/*
 * Runs a fixed run of four x86 instructions in protected mode as one block: two dword loads from
 * fixed DS offsets that become eax and edx, a dword load from edx + eax*4, and a compare of that
 * value with 0 followed by a jump-if-zero. Each step keeps its results in Java locals. eax, edx,
 * the flags and eip are written to the Processor only at the end, or in the fault handler of the
 * step that threw. Each handler writes back the state of the instructions completed before it,
 * moves eip to the faulting instruction and passes the ProcessorException to
 * handleProtectedModeException. getMicrocodes and getPositions describe the same block as parallel
 * arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__151412805 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, normal or fault, and equal to getX86Count.
        int currentX86Count = 4;

        // load dword [2036604], later stored into eax
        Segment constant_seg0;
        // DS is read from the cpu once here, and the same Segment is reused for all three loads.
        Segment temp_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(constant_seg0 = cpu.ds);
        int temp_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036604);
        int temp_reg0;
        try
        {
            temp_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg0, temp_addr0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036604);
            // No instruction has completed yet, so eip stays at the block start and no register is
            // written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        // load dword [1932156], later stored into edx
        Segment temp_seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(constant_seg0);
        int temp_addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932156);
        int temp_reg1;
        try
        {
            temp_reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg1, temp_addr1);
        }
        catch (ProcessorException pe)
        {
            // The first load finished, so its value becomes eax before the fault is handled, and
            // eip moves 5 bytes, the length of that first instruction, to point at the faulting
            // second one.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932156);
            cpu.eax = eax;
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        // load dword [edx + eax*4]
        Segment temp_seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(constant_seg0);
        int edx;
        int eax;
        // Builds the address edx + eax*4 and, in the same expression, turns the two earlier loads
        // into the edx and eax locals; for example, eax 3 and edx 0x1000 give 0x100C.
        int temp_addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp_reg1)),
                eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp_reg0));
        int temp_reg2;
        try
        {
            temp_reg2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg2, temp_addr2);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), eax);
            // Both earlier loads are complete, so edx and eax are committed and eip advances 11
            // bytes to the third instruction.
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        // compare the loaded dword with 0 and jump if zero
        Segment constant_seg1 = cpu.cs;
        // Fall-through address derived from eip and the block's 17-byte length; the jump step
        // combines it with the displacement loaded below.
        int pointer = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int imm_constant = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int reg1;
        int reg0;
        // Only the zero flag of reg0, the loaded value minus 0, is computed before the jump,
        // because the jump needs it to choose its target; the other flags are derived afterwards.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp_reg2,
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0)));
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(constant_seg1, pointer, imm_constant, zflag);
        }
        catch (ProcessorException pe)
        {
            int reg2;
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg2), reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            // The compare completed before the jump faulted, so all six flags and both registers
            // are committed and eip points 15 bytes in, at the jump.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return currentX86Count;
        }

        int reg2;
        // Carry, parity, auxiliary, sign and overflow come from the same subtraction operands
        // reg0, reg1 and reg2 as in the handler above.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp_reg2), reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);

        // eip takes the jump's result instead of being incremented, so it holds either the
        // fall-through address or the branch target.
        cpu.eip = newEip;
        cpu.edx = edx;
        cpu.eax = eax;
        return currentX86Count;
    }

    @Override
    public int getX86Length()
    {
        // Sum of the four instruction lengths 5, 6, 4 and 2, matching the last entry of
        // getPositions.
        return 17;
    }
    @Override
    public int getX86Count()
    {
        return 4;
    }

    @Override
    public int[] getMicrocodes()
    {
        // 25 microcode values in execution order, and getPositions gives an entry for each index.
        int[] microcodes = new int[25];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 4988;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 31612;
        microcodes[9] = 169;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 309;
        microcodes[14] = 327;
        microcodes[15] = 169;
        microcodes[16] = 168;
        microcodes[17] = 0;
        microcodes[18] = 16;
        microcodes[19] = 167;
        microcodes[20] = 0;
        microcodes[21] = 2;
        microcodes[22] = 8;
        microcodes[23] = 4;
        microcodes[24] = 45;

        return microcodes;
    }

    @Override
    public int[] getPositions()
    {
        // Parallel to getMicrocodes: each entry is the byte offset at which the instruction owning
        // that microcode ends. The groups 5, 11, 15 and 17 mark the four instructions and match
        // the eip offsets used by the fault handlers.
        int[] microcodePositions = new int[25];
        microcodePositions[0] = 5;
        microcodePositions[1] = 5;
        microcodePositions[2] = 5;
        microcodePositions[3] = 5;
        microcodePositions[4] = 5;
        microcodePositions[5] = 5;
        microcodePositions[6] = 11;
        microcodePositions[7] = 11;
        microcodePositions[8] = 11;
        microcodePositions[9] = 11;
        microcodePositions[10] = 11;
        microcodePositions[11] = 11;
        microcodePositions[12] = 15;
        microcodePositions[13] = 15;
        microcodePositions[14] = 15;
        microcodePositions[15] = 15;
        microcodePositions[16] = 15;
        microcodePositions[17] = 15;
        microcodePositions[18] = 15;
        microcodePositions[19] = 15;
        microcodePositions[20] = 15;
        microcodePositions[21] = 17;
        microcodePositions[22] = 17;
        microcodePositions[23] = 17;
        microcodePositions[24] = 17;

        return microcodePositions;
    }

}
