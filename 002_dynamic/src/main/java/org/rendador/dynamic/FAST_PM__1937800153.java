/*
 * Runs a fixed three-instruction, 8-byte block in protected mode. It loads a dword at EDX+20 into
 * EAX, compares it by subtraction with the dword at EDX+56, and takes a short conditional jump on
 * the zero flag. Each faulting step has its own catch block that commits only finished work, sets
 * EIP to the faulting instruction and hands the exception to the processor. The getters report the
 * block's length, instruction count and the parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1937800153
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Matches getX86Count and is returned from every path.
        final int blockLength = 3;
        final Segment ds = cpu.ds;
        final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EDX is read once and used for both addresses, so neither load sees a changed base.
        final int edx = cpu.edx;
        // First address is EDX plus the byte displacement 20; for example, EDX 0x1000 gives 0x1014
        // within DS.
        final int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 20);
        int r0;
        try {
        r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, a0);
        } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx), 20);
        // Nothing has been committed yet, so EIP stays at the block start.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        final int temp0 = r0;
        final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second address is EDX plus 56 on top of the value MEM_RESET returns; with EDX 0x1000 and
        // a zero reset value that is 0x1038.
        final int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 56);
        int r1;
        try {
        r1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg1, a1);
        } catch (ProcessorException e) {
        final int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edx), 56);
        cpu.eax = eaxValue;
        // The first load is complete and committed to EAX, and EIP moves 3 bytes to the second
        // instruction, the first boundary in getPositions.
        cpu.eip += 3;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        final int temp1 = r1;
        final int temp13 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
        final Segment seg2 = cpu.cs;
        // EIP past the full 8-byte block, matching getX86Length; the jump helper starts from it
        // with the byte displacement 6.
        final int temp2 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        final int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        final int temp14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(temp13);
        // The difference is used only for flags; EAX keeps the loaded value temp13, so this
        // behaves as a compare.
        final int temp15 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(temp14, temp1);
        // Computed before the jump since the helper takes it as its condition; it is set only when
        // the two loaded dwords are equal.
        final boolean temp3 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(temp15);
        int _x86eip;
        try {
        _x86eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg2, temp2, r2, temp3);
        } catch (ProcessorException e) {
        // Flags are only needed once the jump has run or faulted. Carry, auxiliary carry and
        // overflow also take the saved first operand temp5 alongside the second loaded value.
        final int temp5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp14);
        final boolean temp7 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp5, temp1);
        final boolean temp8 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp15);
        final boolean temp10 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp15, temp1, temp5);
        final boolean temp11 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp15);
        final boolean temp12 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp15, temp1, temp5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp12);
        cpu.setSignFlag(temp11);
        cpu.setZeroFlag(temp3);
        cpu.setAuxiliaryCarryFlag(temp10);
        cpu.setParityFlag(temp8);
        cpu.setCarryFlag(temp7);
        cpu.eax = temp13;
        // EIP moves 6 bytes, the start of the jump instruction, after the compare's flags and EAX
        // are committed.
        cpu.eip += 6;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        // Recomputes the same flags as the catch path for the success path.
        final int temp22 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(temp14);
        final boolean temp16 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(temp22, temp1);
        final boolean temp17 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(temp15);
        final boolean temp19 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp15, temp1, temp22);
        final boolean temp20 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(temp15);
        final boolean temp21 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(temp15, temp1, temp22);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp21);
        cpu.setSignFlag(temp20);
        cpu.setZeroFlag(temp3);
        cpu.setAuxiliaryCarryFlag(temp19);
        cpu.setParityFlag(temp17);
        cpu.setCarryFlag(temp16);
        // EIP takes the jump helper's result directly.
        cpu.eip = _x86eip;
        cpu.eax = temp13;
        return blockLength;
    }
    
    public int getX86Length()
    {
        return 8;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {
        // Holds 20 entries, aligned index for index with getPositions.
        int[] microcodes = new int[20];
        microcodes[0] = 14;
        microcodes[1] = 309;
        microcodes[2] = 3;
        microcodes[3] = 20;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 14;
        microcodes[9] = 309;
        microcodes[10] = 3;
        microcodes[11] = 56;
        microcodes[12] = 215;
        microcodes[13] = 16;
        microcodes[14] = 167;
        microcodes[15] = 0;
        microcodes[16] = 2;
        microcodes[17] = 8;
        microcodes[18] = 6;
        microcodes[19] = 23;
        return microcodes;
    }
    
    public int[] getPositions()
    {
        // Each entry pairs with the same index in getMicrocodes. The distinct values 3, 6 and 8
        // split the 8 bytes into three instructions, and the fault offsets 3 and 6 in execute fall
        // on these boundaries.
        int[] positions = new int[20];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 6;
        positions[16] = 8;
        positions[17] = 8;
        positions[18] = 8;
        positions[19] = 8;
        return positions;
    }
}
