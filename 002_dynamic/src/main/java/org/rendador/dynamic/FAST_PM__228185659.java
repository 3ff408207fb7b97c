/*
 * Executes a three-instruction x86 block in protected mode. It loads a dword from DS at a constant
 * address into EAX, reads a dword at EAX plus 220, compares it with zero through a flag-only
 * subtraction, and jumps on zero with a byte-sized offset of 83. All results stay in locals until
 * the block succeeds, when EAX, the six arithmetic flags and EIP are written together. On a fault,
 * the catch block of the failing step commits only the earlier instructions' effects and moves EIP
 * to that step's start before calling the exception handler. The getters report a 14-byte,
 * 3-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__228185659 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit returns 3, whether the block finished or a step faulted; the caller's EIP is
     * treated as the block's first byte throughout.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 3;
        int firstAddress = 2339940;
        Segment ds = cpu.ds;
        // The DS segment fetched once at entry serves both memory reads.
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, firstAddress);
        int firstLoad;
        try {
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddr);
        } catch (ProcessorException ex) {
            // On a fault, eip is moved to the start of the faulting instruction before handling it
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, firstAddress);
            // With the fault at offset 0, EIP is left as is and no register has been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        int loadedValue = firstLoad;
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int displacement = 220;
        // The second address is reset, then EAX, then 220 added: a first load of 0x2000 gives DS
        // offset 0x20DC.
        int resetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
        int eaxAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(resetAddr, eaxValue);
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(eaxAddr, displacement);
        int secondLoad;
        try {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddr);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), displacement);
            // The first load is done, so EAX is committed and EIP advanced 5 bytes, to where the
            // second instruction begins.
            cpu.eax = eaxValue;
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        int comparedValue = secondLoad;
        Segment cs = cpu.cs;
        int x86Length = 14;
        int currentEip = cpu.eip;
        // Adding 14 gives the address past the whole block, used as the fall-through EIP.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEip, x86Length);
        int jumpImmediate = 83;
        // The 83 offset goes through the byte-immediate loader, matching the O8 jump form below.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(jumpImmediate);
        int zeroImmediate = 0;
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(zeroImmediate);
        // Subtracting zero keeps the loaded value as is; nothing but the flags survives, so
        // zeroFlag is true exactly when that dword is 0.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(comparedValue, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // The jump picks the next EIP from nextEip, the offset and zeroFlag, checked against
            // cs, and may throw.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException ex) {
            int faultMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
            // A jump fault comes after the compare completed, so its flags and EAX are stored and
            // EIP moved 12 bytes, to the jump's start.
            boolean faultCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(faultMinuend, subtrahend);
            boolean faultParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean faultAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, faultMinuend);
            boolean faultSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean faultOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, faultMinuend);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(faultOverflow);
            cpu.setSignFlag(faultSign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(faultAuxCarry);
            cpu.setParityFlag(faultParity);
            cpu.setCarryFlag(faultCarry);
            cpu.eax = eaxValue;
            cpu.eip += 12;
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend, subtrahend);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subtrahend, minuend);
        // Processor state is written only here on success: the six flags, then the jump's EIP,
        // then EAX.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = targetEip;
        cpu.eax = eaxValue;
        return x86Count;
    }

    /**
     * Kept equal to x86Length in execute and to the final entry of getPositions.
     */
    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Returns a new array each time, 20 entries long, aligned index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{0xE, 0xE5, 0xFFFFB464, 0xA9, 0x9B, 0x0, 0xE, 0x133, 0xE5, 0xDC, 0xA9, 0xA8, 0x0, 0x10, 0xA7, 0x0, 0x2, 0x8, 0x53, 0x2D};
    }

    /**
     * Entries give the end offset, 5, 12 or 14, of the instruction each microcode belongs to; the
     * catch blocks add the matching starts 0, 5 and 12 to EIP.
     */
    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14};
    }
}
