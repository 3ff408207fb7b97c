/*
 * Runs three guest instructions spanning 11 bytes in protected mode. It decrements the byte at DS
 * offset 6829 (masked to 16 bits), reads that byte back, subtracts zero from it and branches on
 * whether the result is zero. Results and flags stay in locals and reach the Processor only on the
 * normal path or in a catch block. Each catch commits exactly the work of the instructions that
 * finished, sets eip to the start of the faulting one (+0, +4 or +9, matching getPositions), and
 * then calls handleProtectedModeException. Every exit returns 3.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_11922989 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        int nextEntry = 3;
        Segment ds;
        Segment seg0;
        Segment seg1;
        int addr0;
        int tempAddr0_0;
        int reg0;
        // Both segment slots point at DS for the read and the write of the decrement. ds is kept
        // so the second instruction can reuse it without reading cpu.ds again.
        seg0 = seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The address is immediate 6829 added to a zero base and masked to 16 bits. tempAddr0_0
        // keeps it so the store writes back to the byte that was loaded.
        tempAddr0_0 = addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 6829));
        try
        {
        // Load, decrement and store share one try. If either memory access faults, nothing has
        // been committed, so the handler reports the fault at the first instruction.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, tempAddr0_0, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
        }
        catch (ProcessorException e)
        {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return nextEntry;
        }
        int reg1;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second instruction rebuilds the same address from the MEM_RESET base instead of
        // reusing addr0.
        tempAddr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 6829));
        try
        {
        // Reloads the byte just stored, so reg1 holds the decremented value.
        reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, tempAddr0_0);
        }
        catch (ProcessorException e)
        {
            // commit the flags of the completed decrement before raising the fault
            boolean pflag;
            boolean aflag;
            boolean zflag;
            boolean sflag;
            boolean oflag;
            // On the normal path the decrement's flags are never written, because the subtraction
            // later sets overflow, sign, zero, auxiliary and parity itself. They are needed only
            // when the reload faults. Carry is not set for the decrement.
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 6829));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            // The first instruction ends at position 4, so eip is moved to the start of the
            // faulting reload.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return nextEntry;
        }
        Segment cs;
        int reg3;
        int eip;
        int offset;
        int subtrahend;
        int reg2;
        boolean branchZero;
        cs = cpu.cs;
        // Advances eip by the full block length of 11. This is the address that follows the branch
        // if the jump is not taken.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        // The branch displacement is 3 and the subtrahend is 0, so the subtraction only produces
        // flags for the test.
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg1, subtrahend);
        // Only the zero flag is computed before the jump. Example: a stored byte of 1 becomes 0,
        // reloads as 0, and 0 - 0 = 0, so branchZero is true and the jump helper applies offset 3.
        branchZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg3);
        try
        {
        eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, offset, branchZero);
        }
        catch (ProcessorException e)
        {
            boolean cflag;
            boolean pflag;
            boolean aflag;
            boolean sflag;
            boolean oflag;
            // If the jump faults, the compare has still completed, so all six of its flags are
            // committed. eip moves to position 9, the start of the jump.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg3);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg3);
            // reg2 is derived from the minuend reg1 and feeds the auxiliary and overflow
            // calculations alongside the result and the subtrahend.
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3, subtrahend, reg2);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg3);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3, subtrahend, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(branchZero);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return nextEntry;
        }
        boolean cflag;
        boolean pflag;
        boolean aflag;
        boolean sflag;
        boolean oflag;
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg3);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg3);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg1);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3, subtrahend, reg2);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg3);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg3, subtrahend, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        // The zero flag reuses branchZero so that it matches the value the branch decision used.
        cpu.setZeroFlag(branchZero);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is written last and holds either the fall-through address or the jump target.
        cpu.eip = eip;
        return nextEntry;
    }
    public int getX86Length()
    {
        // 11 bytes, made of instructions of 4, 5 and 2 bytes.
        return 11;
    }
    public int getX86Count()
    {
        return 3;
    }
    public int[] getMicrocodes()
    {
        // Parallel to getPositions: both arrays hold 23 entries, in groups of 9, 10 and 4 per
        // instruction.
        return new int[]
        {
            14,
            49,
            6829,
            1,
            22,
            77,
            66,
            150,
            0,
            14,
            49,
            6829,
            1,
            22,
            26,
            0,
            16,
            44,
            0,
            2,
            8,
            3,
            45
        };
    }
    public int[] getPositions()
    {
        // Each entry is the end position of the guest instruction that owns the matching
        // microcode.
        return new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
    }
    public String getDisplayString()
    {
        // Prints the block's toString, then one "index: microcode" line per entry.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        return builder.toString();
    }
}
