/*
 * Runs a fixed sequence of six 16-bit x86 instructions in protected mode as one Java method. The
 * instructions are two word loads through SS into AX and DX, a mask of each with another stack
 * word, an OR of AX into DX, and a short conditional jump on the OR result. Register and flag
 * results are kept in locals and written to the Processor only at the end, so a fault in any step
 * can commit exactly the state of the instructions already finished. Each fault path moves eip to
 * the start of the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so each call to execute works only from the Processor passed in.
 */
public class FAST_PM_112909801 extends ProtectedModeTemplateBlock {

    /**
     * Returns 6 on every path, fault paths included, as the count of x86 instructions the block
     * covers.
     */
    public int execute(Processor cpu) {
        int immediate;
        int data;
        int x86Count = 6;
        Segment ss;
        int ebp;
        Segment segment;
        int address;
        // SS and EBP are read once and reused by all four memory loads; nothing in the block
        // writes them, so the cached values stay current throughout.
        ss = cpu.ss;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        ebp = cpu.ebp;
        // Effective address for the first load: EBP added to a base of 0, then the signed byte
        // -56, then the 16-bit mask step, giving the BP-relative word that becomes AX.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -56);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(immediate);
        // Only the load can fault here, and nothing has been computed yet, so the fault path
        // writes no register.
        try {
            data = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp), -56));
            // The faulting instruction is the block's first, so eip stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int dxWord;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Later address chains start from the value MEM_RESET returns rather than the literal 0
        // passed for the first load.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -54);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(immediate);
        try {
            dxWord = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // Commit the registers written by the instructions completed so far
            int eaxValue;
            // Only the first load has completed, so AX is merged into the current eax while edx is
            // left alone.
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, data);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -54));
            cpu.eax = eaxValue;
            // 3 is the byte offset where the second instruction starts, just past the first load.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int axMask;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -22);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(immediate);
        try {
            // The third instruction's memory word goes into the second operand slot because it is
            // combined with AX rather than replacing it.
            axMask = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int dxValue;
            int eaxValue;
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, data);
            dxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxWord);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -22));
            cpu.edx = dxValue;
            cpu.eax = eaxValue;
            // Both completed loads are committed; no flag is set in this path.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int dxMask;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp);
        immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(address, -20);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(immediate);
        try {
            dxMask = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int dxValue;
            int eaxValue;
            boolean carry;
            boolean parity;
            boolean overflow;
            boolean zero;
            boolean sign;
            eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, data);
            // The AND of AX with axMask has completed by now, so its result and the flags derived
            // from it are committed, while DX still holds only the loaded word.
            int eaxValue1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxValue, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxValue), axMask));
            dxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxWord);
            // Carry and overflow come from helpers that take no operand, so they do not depend on
            // the AND result; parity, zero and sign are derived from it.
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxValue), axMask));
            zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxValue), axMask));
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxValue), axMask));
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -20));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = dxValue;
            cpu.eax = eaxValue1;
            // 9 is where the fourth instruction, the DX mask, starts.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // AX &= axMask; DX &= dxMask; DX |= AX
        int dxValue;
        int dxValue1;
        int eaxValue;
        int orResult;
        // The success path recomputes the AX merge and mask from the locals; orResult is the
        // 16-bit value whose flags the jump tests.
        eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, data);
        int eaxValue2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxValue, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxValue), axMask));
        dxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxWord);
        dxValue1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dxValue, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dxValue), dxMask));
        orResult = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(dxValue1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eaxValue2));
        int dxValue2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dxValue1, orResult);
        Segment segment1;
        segment1 = cpu.cs;
        int eip;
        // Fall-through eip is the end of the 16-byte block; for example, a block starting at eip
        // 0x1000 gives 0x1010 here, which the jump helper receives with the displacement 3 and the
        // zero flag.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        boolean zero;
        // Zero is computed before the jump because the jump helper needs it, and the same value is
        // later written to the Processor on both the fault and success paths.
        zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        try {
            // The jump helper receives CS and can throw a ProcessorException, so even this last
            // step has a fault path.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(segment1, eip, immediate, zero);
        } catch (ProcessorException e) {
            int dxValue3;
            dxValue3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(dxValue1, orResult);
            boolean carry;
            boolean parity;
            boolean sign;
            boolean overflow;
            carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
            overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = dxValue3;
            cpu.eax = eaxValue2;
            // 14 is the start of the jump instruction; the masks and the OR have finished, so DX,
            // AX and the flags from orResult are committed first.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean carry;
        boolean parity;
        boolean sign;
        boolean overflow;
        carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(orResult);
        overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On success, eip is assigned outright rather than incremented, since it already holds
        // either the block end or the jump result.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = eip;
        cpu.edx = dxValue2;
        cpu.eax = eaxValue2;
        return x86Count;
    }

    /**
     * Matches the 16 passed to the eip update in execute.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * Matches the x86Count value execute returns.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * A new array is built on each call; execute does not read it.
     */
    public int[] getMicrocodes() {
        return new int[] {5, 7, 3, -56, 1, 9, 12, 0, 5, 7, 3, -54, 1, 9, 42, 0, 6, 5, 7, 3, -22, 1, 52, 57, 12, 50, 0, 38, 5, 7, 3, -20, 1, 52, 57, 42, 50, 0, 38, 63, 84, 42, 50, 2, 8, 3, 45};
    }

    /**
     * Holds 47 entries like the microcode table; its values rise from 3 to 16 in steps matching
     * the instruction boundaries execute uses for eip.
     */
    public int[] getPositions() {
        return new int[] {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 14, 14, 14, 14, 14, 16, 16, 16, 16};
    }
}
