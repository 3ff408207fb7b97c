/*
 * Runs a fixed three-instruction x86 sequence in protected mode as one step. It loads a dword from
 * DS at a constant address into EAX, loads a dword from DS at EAX plus 220, compares that dword
 * with zero by a subtraction that keeps only the flags, and then takes a zero-conditional jump
 * with a dword offset of 187. execute keeps every result in locals and writes EAX, the six
 * arithmetic flags and EIP to the Processor only at the end, or in the catch block of the step
 * that faulted. A fault therefore commits just the instructions before it. The getters describe
 * the same 18-byte, 3-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__227944696 extends ProtectedModeTemplateBlock
{
    /**
     * Returns the count 3 on every path, faulting or not; cpu.eip is read as the block's start and
     * changes only by adding a faulting instruction's offset or by taking the jump result.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 3;
        int firstAddress = 2339940;
        Segment ds = cpu.ds;
        // Both loads go through the one DS reference read at entry.
        Segment firstSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, firstAddress);
        int firstLoad;
        try {
            firstLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(firstSegment, firstAddr);
        } catch (ProcessorException ex) {
            // On a fault, eip is moved to the start of the faulting instruction before handling it
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, firstAddress);
            // The first instruction sits at offset 0, so EIP stays put, and EAX has not been
            // written, leaving the processor as it was before the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        int loadedValue = firstLoad;
        Segment secondSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int displacement = 220;
        // The address is rebuilt from a reset zero plus EAX plus 220: if the first load gave
        // 0x1000, the second dword is read at DS offset 0x10DC.
        int resetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedValue);
        int eaxAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(resetAddr, eaxValue);
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(eaxAddr, displacement);
        int secondLoad;
        try {
            secondLoad = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondSegment, secondAddr);
        } catch (ProcessorException ex) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), displacement);
            // The first load completed, so its EAX value is committed and EIP moves 5 bytes, to
            // the start of the second instruction.
            cpu.eax = eaxValue;
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return x86Count;
        }
        int comparedValue = secondLoad;
        Segment cs = cpu.cs;
        int x86Length = 18;
        int currentEip = cpu.eip;
        // nextEip is the address just past the whole 18-byte block, the fall-through target of the
        // jump.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(currentEip, x86Length);
        int jumpImmediate = 187;
        // The 187 offset is loaded as a dword immediate, matching the O32 jump form below.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(jumpImmediate);
        int zeroImmediate = 0;
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(zeroImmediate);
        // Subtracting zero leaves the value unchanged and the difference is never stored in a
        // register; zeroFlag is true exactly when the second loaded dword is 0.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(comparedValue, subtrahend);
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int targetEip;
        try {
            // The jump helper takes cs, nextEip, the offset and the zero flag, and can throw, so
            // it has its own catch.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException ex) {
            int faultMinuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
            // The compare had finished when the jump faulted, so all six flags and EAX are
            // committed and EIP moves 12 bytes, to the jump's start.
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
        // No Processor state was changed before this point; flags, then EIP from the jump result,
        // then EAX are stored together.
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
     * Must equal x86Length inside execute and the last value of getPositions.
     */
    public int getX86Length()
    {
        return 18;
    }

    public int getX86Count()
    {
        return 3;
    }

    /**
     * Builds a new 20-entry array on each call; entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{0xE, 0xE5, 0xFFFFB464, 0xA9, 0x9B, 0x0, 0xE, 0x133, 0xE5, 0xDC, 0xA9, 0xA8, 0x0, 0x10, 0xA7, 0x0, 0x2, 0xFF, 0xBB, 0x1A1};
    }

    /**
     * Groups of 6, 10 and 4 entries carry the end offsets 5, 12 and 18 of the three instructions,
     * whose starts 0, 5 and 12 are what the catch blocks add to EIP.
     */
    public int[] getPositions()
    {
        return new int[]{5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 18, 18, 18, 18};
    }
}
