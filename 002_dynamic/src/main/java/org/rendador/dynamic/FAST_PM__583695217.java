/*
 * Runs three x86 instructions in protected mode as one unit: a 32-bit value is read through DS at
 * ECX plus 12 and XORed into EBX. The new EBX is ANDed with 0x80000000 to set flags, and a
 * jump-if-zero with offset 40 picks the next EIP. Two calls can throw, the memory read and the
 * jump, and each has its own catch. A fault on the read comes before any register or flag is
 * written. A fault on the jump first stores the new EBX and the flags, so the Processor reflects
 * the instructions that finished.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__583695217 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        int __blockLength = 3;
        final Segment s0 = cpu.ds;
        final Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s0);
        final int r0 = cpu.ecx;
        // The address starts from 0, adds ECX, then the byte displacement 12; ECX = 0x1000 gives
        // 0x100c.
        final int r1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, r0);
        final int r2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r1, 12);
        int r3 = 0;
        try {
            // The first call in a try; its catch must leave EBX and the flags untouched, because
            // no instruction has completed yet.
            r3 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(s1, r2);
        } catch (ProcessorException e) {
            final int r4 = 0;
            final int r5ex = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(r4, r0);
            final int r6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(r5ex, 0xc);
            // The read belongs to the first instruction, which starts the unit and whose entries
            // sit at position 3, so EIP does not move.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return __blockLength;
        }
        final int r5 = cpu.ebx;
        final int r6 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r5);
        final int r7 = r3;
        final int r8 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(r6, r7);
        // The XOR result is kept in r10 and written to cpu.ebx only at the end of either later
        // path.
        final int r9 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(r8);
        final int r10 = r9;
        final Segment s2 = cpu.cs;
        final int r11 = cpu.eip;
        // Fall-through address after the unit's 11 bytes.
        final int r12 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(r11, 11);
        final int r13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(40);
        final int r14 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(r10);
        final int r16 = 0x80000000;
        final int r17 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(r16);
        // Only bit 31 survives the mask. An EBX of 0x7fffffff gives 0 and a true zero value for
        // the jump. An EBX of 0x80000001 gives 0x80000000 and a false one.
        final int r18 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(r14, r17);
        final boolean r19 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r18);
        final boolean r20 = r19;
        int r21 = 0;
        try {
            r21 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s2, r12, r13, r20);
        } catch (ProcessorException e) {
            final boolean r22carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            final boolean r23parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r18);
            final boolean r24sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r18);
            final boolean r25overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(r25overflow);
            cpu.setSignFlag(r24sign);
            cpu.setZeroFlag(r20);
            cpu.setParityFlag(r23parity);
            cpu.setCarryFlag(r22carry);
            cpu.ebx = r10;
            // The previous instruction's entries sit at position 9 and the jump's at 11, so EIP
            // moves 9 bytes onto the jump that faulted.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return __blockLength;
        }
        final boolean r22 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        final boolean r23 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r18);
        final boolean r24 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r18);
        final boolean r25 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(r25);
        cpu.setSignFlag(r24);
        cpu.setZeroFlag(r20);
        cpu.setParityFlag(r23);
        cpu.setCarryFlag(r22);
        // EIP and EBX are stored only after the jump call returned normally.
        cpu.eip = r21;
        cpu.ebx = r10;
        return __blockLength;
    }
    public int getX86Length()
    {
        return 11;
    }
    public int getX86Count()
    {
        return 3;
    }
    public int[] getMicrocodes()
    {

        // 19 entries, paired index by index with getPositions.
        int[] t = new int[19];
        t[0] = 199;
t[1] = 14;
t[2] = 308;
t[3] = 3;
t[4] = 12;
t[5] = 215;
t[6] = 41;
t[7] = 200;
t[8] = 191;
t[9] = 0;
t[10] = 199;
t[11] = 168;
t[12] = 0;
t[13] = 57;
t[14] = 191;
t[15] = 2;
t[16] = 8;
t[17] = 40;
t[18] = 45;

        return t;
    }
    public int[] getPositions()
    {
        // Ten entries at 3, five at 9 and four at 11 mark where the three instructions end, and
        // the last matches getX86Length.
        int[] t = new int[19];
        t[0] = 3;
t[1] = 3;
t[2] = 3;
t[3] = 3;
t[4] = 3;
t[5] = 3;
t[6] = 3;
t[7] = 3;
t[8] = 3;
t[9] = 3;
t[10] = 9;
t[11] = 9;
t[12] = 9;
t[13] = 9;
t[14] = 9;
t[15] = 11;
t[16] = 11;
t[17] = 11;
t[18] = 11;

        return t;
    }
}
