/*
 * Runs a fixed run of five protected-mode instructions that form one pass of a byte loop. It
 * stores the low byte of EDX at DS:EAX, increments EAX, decrements ECX, rotates EDX right by 8,
 * and branches with offset -13 on the decrement's zero flag. New register values and flags stay in
 * locals until the branch returns, then are written together. Each call that can throw has a
 * handler that commits only the finished instructions, advances EIP to match, and passes the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_236081377 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Returned on every path, faulting or not; it matches getX86Count.
        int count = 5;

        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // EAX and EDX are read once and reused, so the store address and the rotated value both
        // come from the values at block entry.
        int eax = cpu.eax;
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
        int edx = cpu.edx;
        // Only the low byte of EDX is written; with EDX 0x11223344 the stored byte is 0x44.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx);
        try
        {
            // A faulting store is the first instruction, so nothing is committed and EIP stays at
            // +0.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, addr0, reg0);
        }
        catch (ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, eax);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
        // ECX is decremented once per pass; the result also drives the zero flag used by the
        // branch.
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx));
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
        int edxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int rotateCount = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8);
        // Rotating right by 8 brings the next byte into the low position: 0x11223344 becomes
        // 0x44112233, so successive passes store 0x44, 0x33, 0x22, 0x11.
        int rotated = ProtectedModeUCodeStaticMethods.reg0_nef_ROR_O32_reg0_reg1(edxOperand, rotateCount);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rotated);

        Segment cs = cpu.cs;
        // Fall-through address uses the block length 9, the same value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-13);
        // Zero comes from the decrement, so the loop continues while ECX has not reached zero.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int target;
        try
        {
            // The result becomes EIP directly; a fault here leaves all earlier instructions
            // finished.
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        }
        catch (ProcessorException pe)
        {
            // On a branch fault every earlier instruction has completed, so all three registers
            // and six flags are committed and EIP moves 7 bytes, the end of the fourth run in
            // getPositions.
            int eaxExc = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax)));
            int ecxExc = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(decremented);
            int edxExc = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(rotated);
            // Carry comes from the rotation while the other flags come from the decrement, because
            // x86 DEC does not change the carry flag.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ROR_O32_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(),
                    rotated,
                    ProtectedModeUCodeStaticMethods.reg1_nef_ROR_O32_reg1(rotateCount));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = edxExc;
            cpu.ecx = ecxExc;
            cpu.eax = eaxExc;
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return count;
        }
        // Flags are computed after the branch call so the normal path writes them only once the
        // branch has returned.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ROR_O32_FLAGS_cflag_reg0_reg1(cpu.getCarryFlag(),
                rotated,
                ProtectedModeUCodeStaticMethods.reg1_nef_ROR_O32_reg1(rotateCount));
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP is replaced with the branch result; registers are written afterwards from the
        // locals, and nothing after this point can throw.
        cpu.eip = target;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Pairs index by index with getPositions, 23 entries each.
        int[] microcodes = new int[23];
        microcodes[0] = 110;
        microcodes[1] = 14;
        microcodes[2] = 307;
        microcodes[3] = 66;
        microcodes[4] = 0;
        microcodes[5] = 152;
        microcodes[6] = 54;
        microcodes[7] = 155;
        microcodes[8] = 170;
        microcodes[9] = 220;
        microcodes[10] = 26;
        microcodes[11] = 8;
        microcodes[12] = 365;
        microcodes[13] = 209;
        microcodes[14] = 656;
        microcodes[15] = 203;
        microcodes[16] = 77;
        microcodes[17] = 205;
        microcodes[18] = 642;
        microcodes[19] = 2;
        microcodes[20] = 8;
        microcodes[21] = -13;
        microcodes[22] = 23;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Values never decrease and form five runs ending at 2, 3, 6, 7 and 9, one per instruction
        // in getX86Count; the last is getX86Length, and the handlers' EIP offsets 0 and 7 are run
        // boundaries.
        int[] positions = new int[23];
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 3;
        positions[6] = 3;
        positions[7] = 3;
        positions[8] = 3;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 7;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 9;
        return positions;
    }
}
