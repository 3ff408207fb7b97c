/*
 * Runs a fixed five-instruction, 21-byte block in protected mode: two dwords are read through DS,
 * the first goes to EAX and is doubled, and the second goes to EDX and is tested against itself. A
 * conditional jump on the resulting zero flag then sets EIP. Each step that can fault has its own
 * catch block, which commits only the state finished before that step, advances EIP to the
 * faulting instruction and passes the exception to the processor. The getters describe the same
 * block: byte length, instruction count, and the parallel microcode and position tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1935793181
    extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Matches getX86Count and is returned on every exit, including after a fault has been
        // handed to the processor.
        final int blockLength = 5;
        final Segment ds = cpu.ds;
        final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first operand's address is the immediate 2228712 on a zero base, read through the DS
        // segment.
        final int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
        int r0;
        try {
        r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, a0);
        } catch (ProcessorException e) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228712);
        // A fault in the first load leaves no state committed, so EIP stays at the block start.
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        final int temp0 = r0;
        final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address starts from the value that MEM_RESET returns, not the literal 0 used
        // for the first operand, and adds 2228660.
        final int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
        int r1;
        try {
        r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, a1);
        } catch (ProcessorException e) {
        // Only the first load has finished, so its value is committed to EAX. EIP moves 5 bytes,
        // which is the first instruction boundary in getPositions.
        final int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228660);
        cpu.eax = eaxValue;
        cpu.eip += 5;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        final int temp1 = r1;
        final int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(temp0);
        // EAX is read back as both reg0 and reg1, so sum is EAX added to itself; for example, a
        // loaded 0x40000000 gives 0x80000000, wrapping in 32 bits.
        final int temp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(storedEax);
        final int temp2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(storedEax);
        final int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(temp3, temp2);
        final int temp17 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // The second loaded value becomes EDX, which then feeds the test.
        final int temp18 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp1);
        final Segment seg2 = cpu.cs;
        // EIP past all 21 bytes of the block, matching getX86Length; the jump helper starts from
        // this.
        final int temp4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 21);
        final int r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(129);
        // EDX ANDed with itself keeps EDX unchanged, so the zero flag from it is set only when the
        // second loaded dword is 0.
        final int temp21 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(temp18), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(temp18));
        // Computed before the jump because the jump helper takes it as its condition.
        final boolean temp5 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(temp21);
        int _x86eip;
        try {
        _x86eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg2, temp4, r2, temp5);
        } catch (ProcessorException e) {
        // The doubling and the test are complete, so the flags, EDX and EAX are all committed. EIP
        // moves 15 bytes, the start of the last instruction in getPositions.
        final int temp6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        final boolean temp11 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean temp12 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp21);
        // Auxiliary carry is taken from the add's result and operands, while the other flags come
        // from the bitwise result temp21.
        final boolean temp14 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, temp2, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp3));
        final boolean temp15 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp21);
        final boolean temp16 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp16);
        cpu.setSignFlag(temp15);
        cpu.setZeroFlag(temp5);
        cpu.setAuxiliaryCarryFlag(temp14);
        cpu.setParityFlag(temp12);
        cpu.setCarryFlag(temp11);
        cpu.edx = temp18;
        cpu.eax = temp6;
        cpu.eip += 15;
        cpu.handleProtectedModeException(e);
        return blockLength;
        }
        // Same flag values as the catch path, computed only once the jump has not faulted.
        final boolean temp22 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean temp23 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(temp21);
        final boolean temp25 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, temp2, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(temp3));
        final boolean temp26 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(temp21);
        final boolean temp27 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(temp27);
        cpu.setSignFlag(temp26);
        cpu.setZeroFlag(temp5);
        cpu.setAuxiliaryCarryFlag(temp25);
        cpu.setParityFlag(temp23);
        cpu.setCarryFlag(temp22);
        // EIP takes the helper's returned address outright instead of a relative increment.
        cpu.eip = _x86eip;
        cpu.edx = temp18;
        cpu.eax = temp17;
        return blockLength;
    }
    
    public int getX86Length()
    {
        return 21;
    }
    
    public int getX86Count()
    {
        return 5;
    }
    
    public int[] getMicrocodes()
    {
        // One entry per micro-operation; its length of 25 must match getPositions index for index.
        int[] microcodes = new int[25];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 488;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 436;
        microcodes[9] = 169;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 152;
        microcodes[13] = 192;
        microcodes[14] = 20;
        microcodes[15] = 155;
        microcodes[16] = 202;
        microcodes[17] = 220;
        microcodes[18] = 217;
        microcodes[19] = 57;
        microcodes[20] = 191;
        microcodes[21] = 2;
        microcodes[22] = 255;
        microcodes[23] = 129;
        microcodes[24] = 417;
        return microcodes;
    }
    
    public int[] getPositions()
    {
        // Each entry pairs with the same index in getMicrocodes. The distinct values 5, 11, 13, 15
        // and 21 split the 21 bytes into five instructions, and the fault offsets 5 and 15 in
        // execute fall on these boundaries.
        int[] positions = new int[25];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        positions[6] = 11;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        return positions;
    }
}
