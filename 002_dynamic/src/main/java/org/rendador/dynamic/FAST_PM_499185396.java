/*
 * Runs a fixed sequence of x86 instructions in protected mode as one call. execute reads registers
 * from the Processor and computes every result into locals through ProtectedModeUCodeStaticMethods
 * helpers. It writes registers, flags and EIP back to the Processor only at the end. Three steps
 * can throw ProcessorException: two byte loads from the stack segment at EBP+0 and EBP+1, and the
 * final conditional jump. Each has its own catch, which commits the state reached before that
 * step, moves EIP forward by a partial length and passes the exception to
 * handleProtectedModeException. The four getters report fixed figures that describe the same
 * block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Auto-generated class from a set of x86 instructions.
 */
public class FAST_PM_499185396 
extends ProtectedModeTemplateBlock
{
    /**
     * Holds no state; all work happens in execute on the Processor passed in.
     */
    public FAST_PM_499185396()
    {
    }

    /**
     * Keeps every intermediate value in a local so the Processor is untouched until a path
     * commits. The normal path commits after the jump target is known; each fault path commits
     * only what precedes its faulting step.
     */
    public int execute(Processor p)    {
        // Returned on every path, each fault path included, and equal to getX86Count.
        int executedCount = 8;
        Segment ss = p.ss;
        // Both byte loads go through SS because their addresses are EBP-relative, and x86 uses SS
        // by default for EBP-based addressing.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int ebp = p.ebp;
        // The address is built in three helper steps: MEM_RESET gives the starting value, the EBP
        // helper adds the base, and the immediate helper adds the byte displacement, here 0x0.
        int firstBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        int firstAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(firstBase, 0x0);
        int firstByte;
        try {
            // First point that can fault; no register or flag has been written to p yet.
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(stackSegment, firstAddress);
        } catch (ProcessorException pe) {
            // commit the instructions that precede the faulting load
            int eax = p.eax;
            // Redoes the XOR of EAX with itself that precedes this load, so the committed state
            // includes it.
            int clearedEax = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(clearedEax);
            int esiBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp);
            // The ESI value is taken from the EBP+3 address value; the helper gets only an int and
            // no segment.
            int esiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(esiBase, 0x3);
            int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(esiAddress);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // Flags come from the bitwise helpers, with parity, zero and sign taken from the
            // cleared EAX.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(clearedEax);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(clearedEax);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(clearedEax);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0x0);
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zero);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.esi = newEsi;
            p.eax = newEax;
            // Advances EIP by 0x5, one of the offsets listed by getPositions. For example, EIP
            // 0x1000 becomes 0x1005 before the handler runs.
            p.eip += 0x5;
            // Called only after registers, flags and EIP are committed, so the handler sees the
            // state at the faulting step.
            p.handleProtectedModeException(pe);
            return executedCount;
        }
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int secondBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        int secondAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(secondBase, 0x1);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSegment, secondAddress);
        } catch (ProcessorException pe) {
            // commit the instructions that precede the faulting load
            int eax = p.eax;
            int clearedEax = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            // firstByte is placed in the low byte of the zeroed EAX, and EBX is then added. The
            // second load is the first step that is not done.
            int withAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(clearedEax), firstByte);
            int addend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(withAl);
            int ebxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(p.ebx);
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, ebxValue);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            int ecx = p.ecx;
            int clearedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx));
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(clearedEcx);
            int esiBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp);
            int esiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(esiBase, 0x3);
            int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(esiAddress);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            // Carry, auxiliary and overflow each take ebxValue and the addend passed through
            // reg2_nef_ADD_reg0; all but carry also take the sum.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ebxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0x1);
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zero);
            p.setAuxiliaryCarryFlag(auxiliary);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.esi = newEsi;
            p.ecx = newEcx;
            p.eax = newEax;
            // 0xc (12) is again a value listed in getPositions.
            p.eip += 0xc;
            p.handleProtectedModeException(pe);
            return executedCount;
        }
        // Both loads succeeded, so from here only the jump can still throw.
        int eax = p.eax;
        int clearedEax = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        // Same chain as the second fault path: clear EAX, put firstByte in AL, then add EBX.
        int withAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(clearedEax), firstByte);
        int addend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(withAl);
        int ebxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(p.ebx);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend, ebxValue);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        int ecx = p.ecx;
        int clearedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx));
        // Zeroes ECX, then stores secondByte into CL.
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(clearedEcx), secondByte);
        int esiBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp);
        int esiAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(esiBase, 0x3);
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(esiAddress);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
        Segment cs = p.cs;
        // Address just past the block: EIP plus 0x13, the length getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 0x13);
        // Jump displacement 4, loaded as an immediate operand.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x4);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // ANDs the new EAX with itself only to derive sign, parity and zero; EAX keeps newEax.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int targetEip;
        try {
            // The jump helper gets CS, the fall-through EIP, the displacement, and the OF and SF
            // computed above. It returns the next EIP and can throw, so it has its own try.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, overflow, sign);
        } catch (ProcessorException pe) {
            // commit the instructions that precede the faulting jump
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))), secondByte);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, ebp), 0x3)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(overflow);
            p.setSignFlag(sign);
            p.setZeroFlag(zero);
            p.setAuxiliaryCarryFlag(auxiliary);
            p.setParityFlag(parity);
            p.setCarryFlag(carry);
            p.esi = faultEsi;
            p.ecx = faultEcx;
            p.eax = newEax;
            // 0x11 is the last listed offset before the block's end at 0x13.
            p.eip += 0x11;
            p.handleProtectedModeException(pe);
            return executedCount;
        }
        // The flags still pending once the jump has not thrown; the auxiliary flag keeps the value
        // from the ADD.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, ebxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        p.setOverflowFlag(overflow);
        p.setSignFlag(sign);
        p.setZeroFlag(zero);
        p.setAuxiliaryCarryFlag(auxiliary);
        p.setParityFlag(parity);
        p.setCarryFlag(carry);
        // EIP is assigned, not incremented, because the jump helper already chose where execution
        // continues.
        p.eip = targetEip;
        p.esi = newEsi;
        p.ecx = newEcx;
        p.eax = newEax;
        return executedCount;
    }

    /**
     * 0x13 is 19, the last value in getPositions and the length used for nextEip in execute.
     */
    public int getX86Length()
    {
        return 0x13;
    }

    /**
     * Matches executedCount and the count of distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 0x8;
    }

    /**
     * Holds 44 entries, the same length as the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0x98,
            0xc0,
            0x29,
            0x9b,
            0xbf,
            0x5,
            0x138,
            0x3,
            0x3,
            0x4f,
            0xcf,
            0x0,
            0x5,
            0x138,
            0x3,
            0x0,
            0x16,
            0x18,
            0x0,
            0xcb,
            0xdb,
            0x29,
            0xcd,
            0xbf,
            0x98,
            0xde,
            0x14,
            0x9b,
            0xca,
            0x5,
            0x138,
            0x3,
            0x1,
            0x16,
            0x5e,
            0x0,
            0x98,
            0xc0,
            0x39,
            0xbf,
            0x2,
            0x8,
            0x4,
            0x95,
        };
    }

    /**
     * Holds 44 non-decreasing entries from 0x2 to 0x13 with eight distinct values. The fault-path
     * EIP advances 0x5, 0xc and 0x11 all appear among them.
     */
    public int[] getPositions()
    {
        return new int[] {
            0x2,
            0x2,
            0x2,
            0x2,
            0x2,
            0x5,
            0x5,
            0x5,
            0x5,
            0x5,
            0x5,
            0x5,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0x8,
            0xa,
            0xa,
            0xa,
            0xa,
            0xa,
            0xc,
            0xc,
            0xc,
            0xc,
            0xc,
            0xf,
            0xf,
            0xf,
            0xf,
            0xf,
            0xf,
            0xf,
            0x11,
            0x11,
            0x11,
            0x11,
            0x13,
            0x13,
            0x13,
            0x13,
        };
    }

}
