/*
 * Runs a fixed run of seven x86 instructions in protected mode against the given Processor. It
 * reads dwords at DS:0x1d8614, DS:[EBX+8] and DS:0x1d8618, adds the first two into ESI and writes
 * the sum back to DS:0x1d8614. It subtracts 0x1e from EAX, compares EAX with ESI and ends with a
 * jump-if-not-greater. Registers and flags live in locals and reach cpu only at the end or in a
 * fault handler. Each memory access and the jump has its own try block, whose handler commits the
 * instructions already finished before handing the fault to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1151413089 extends ProtectedModeTemplateBlock
{
    /**
     * Flags are computed only where they become visible: at the end, or in a handler for a later
     * instruction. Results that a later instruction overwrites, such as the ADD flags on the
     * normal path, are never computed.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged on every path, including each fault path, so callers see 7 even when
        // a fault stops the block early.
        int x86Count = 7;
        Segment lseg0;
        Segment lseg1;
        int laddr0;
        int lreg0;
        int lreg1;
        int lreg2;
        int lreg3;
        int lreg4;
        int lreg5;
        int lesi;
        int leax;
        int leip;
        boolean lflag;
        boolean lflag1;
        boolean lflag2;
        boolean lcflag;
        boolean lpflag;
        boolean laflag;

        // lseg1 keeps DS for the later memory accesses and is reused for CS at the jump.
        lseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((lseg1 = cpu.ds));
        laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1d8614);
        try {
            lreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(lseg0, laddr0);
        } catch (ProcessorException e) {
            laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1d8614);
            // The first instruction faulted, so nothing is committed and eip stays at the block
            // start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // lreg1 holds the value from 0x1d8614 that later becomes ESI.
        lreg1 = lreg0;

        lseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((lseg1));
        // The address is EBX plus 8, for example EBX 0x1000 gives 0x1008.
        laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 0x08);
        try {
            lreg0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(lseg0, laddr0);
        } catch (ProcessorException e) {
            // The first instruction (6 bytes) finished, so only ESI is written and eip moves to
            // offset 6, the start of the faulting read.
            lreg1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((lreg1));
            laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 0x08);
            cpu.esi = lreg1;
            cpu.eip += 0x6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // lreg2 holds the [EBX+8] operand added to ESI.
        lreg2 = lreg0;

        lseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((lseg1));
        laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d8618);
        try {
            lreg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(lseg0, laddr0);
        } catch (ProcessorException e) {
            // commit the pending ADD to ESI and its flags before raising the fault
            lreg3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((lreg1)));
            // The ADD result, with lreg5 carried into the carry, auxiliary and overflow checks,
            // yields the flags this fault must expose.
            lreg4 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1((lreg3), (lreg2));
            lreg5 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0((lreg3));
            lesi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((lreg4));
            lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2((lreg2), (lreg5));
            lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0((lreg4));
            laflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2((lreg4), (lreg2), (lreg5));
            lflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0((lreg4));
            lflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0((lreg4));
            lflag2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2((lreg4), (lreg2), (lreg5));
            laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d8618);
            cpu.setOverflowFlag(lflag2);
            cpu.setSignFlag(lflag1);
            cpu.setZeroFlag(lflag);
            cpu.setAuxiliaryCarryFlag(laflag);
            cpu.setParityFlag(lpflag);
            cpu.setCarryFlag(lcflag);
            cpu.esi = lesi;
            cpu.eip += 0x9;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // lreg3 holds the 0x1d8618 value that becomes EAX before the subtraction.
        lreg3 = lreg0;

        lseg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds((lseg1));
        laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d8614);
        // Recomputes ESI as lreg1 + lreg2 without flags, for example 0x100 + 0x20 = 0x120, and
        // that sum is the value stored back to 0x1d8614.
        lreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(lesi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0((lreg1))), (lreg2))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(lseg0, laddr0, (lreg0));
        } catch (ProcessorException e) {
            // commit the pending SUB to EAX and its flags before raising the fault
            lreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((lreg3)));
            lreg4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1((lreg0), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1e));
            lreg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((lreg0));
            leax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((lreg4));
            lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((lreg5), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1e));
            lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((lreg4));
            laflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((lreg4), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1e), (lreg5));
            lflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0((lreg4));
            lflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0((lreg4));
            lflag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((lreg4), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1e), (lreg5));
            laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x1d8614);
            cpu.setOverflowFlag(lflag2);
            cpu.setSignFlag(lflag1);
            cpu.setZeroFlag(lflag);
            cpu.setAuxiliaryCarryFlag(laflag);
            cpu.setParityFlag(lpflag);
            cpu.setCarryFlag(lcflag);
            cpu.esi = lesi;
            cpu.eax = leax;
            // Offset 0x11 (17) is the start of the faulting store, after the 3-byte SUB that ends
            // at 14 + 3.
            cpu.eip += 0x11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // EAX becomes the loaded value minus 0x1e, for example 0x40 gives 0x22; its flags are
        // skipped because the compare replaces them.
        leax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0((lreg3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1e)));
        lseg1 = cpu.cs;
        // leip is the address just past the block's 0x1b bytes, read from cpu.eip, which must
        // still hold the block start here.
        leip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1b);
        // 0x29 is the 8-bit jump displacement passed to the jump helper.
        lreg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x29);
        // compare EAX with ESI for the closing conditional jump
        lflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(lreg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(lreg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax((leax)), lreg4 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi((lesi))));
        lflag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(lreg1);
        // lreg5 is kept for the carry and auxiliary flags of the compare, which are computed only
        // after the jump.
        lflag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(lreg1, lreg4, lreg5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0((lreg0)));
        try {
            // Only zero, sign and overflow feed the condition, so the other compare flags can wait
            // until the jump has not faulted.
            leip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(lseg1, leip, lreg2, lflag, lflag1, lflag2);
        } catch (ProcessorException e) {
            // eip moves to 0x19 (25), the start of the jump, with the compare and every earlier
            // instruction committed.
            lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((lreg5), (lreg4));
            lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((lreg1));
            laflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((lreg1), (lreg4), (lreg5));
            laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(lflag2);
            cpu.setSignFlag(lflag1);
            cpu.setZeroFlag(lflag);
            cpu.setAuxiliaryCarryFlag(laflag);
            cpu.setParityFlag(lpflag);
            cpu.setCarryFlag(lcflag);
            cpu.esi = lesi;
            cpu.eax = leax;
            cpu.eip += 0x19;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        // These compare flags are computed only now because nothing before this point reads them.
        lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1((lreg5), (lreg4));
        lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0((lreg1));
        laflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2((lreg1), (lreg4), (lreg5));
        laddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(lflag2);
        cpu.setSignFlag(lflag1);
        cpu.setZeroFlag(lflag);
        cpu.setAuxiliaryCarryFlag(laflag);
        cpu.setParityFlag(lpflag);
        cpu.setCarryFlag(lcflag);
        // eip is written only here, after every step that reads cpu.eip, so those steps see the
        // block start.
        cpu.eip = leip;
        cpu.esi = lesi;
        cpu.eax = leax;

        return x86Count;
    }

    /**
     * 0x1b (27) bytes: the last value in getPositions and the offset used for leip.
     */
    public int getX86Length()
    {
        return 0x1b;
    }

    /**
     * Matches x86Count in execute.
     */
    public int getX86Count()
    {
        return 0x7;
    }

    /**
     * The 42 entries pair one-to-one with the 42 entries of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
            14, 229, -31212, 169, 207, 0, 
            204, 14, 310, 3, 8, 215, 
            20, 207, 202, 0, 14, 229, 
            -31208, 169, 155, 0, 152, 168, 
            30, 16, 155, 167, 204, 14, 
            229, -31212, 161, 0, 152, 272, 
            16, 167, 2, 8, 41, 156
        };
    }

    /**
     * Each entry is the byte offset that ends the instruction its microcode belongs to: 6, 9, 14,
     * 17, 23, 25 and 27. The fault handlers set eip to the previous of these offsets.
     */
    public int[] getPositions()
    {
        return new int[]{
            6, 6, 6, 6, 6, 6, 9, 9, 
            9, 9, 9, 9, 9, 9, 9, 9, 
            14, 14, 14, 14, 14, 14, 17, 17, 
            17, 17, 17, 17, 23, 23, 23, 23, 
            23, 23, 25, 25, 25, 25, 27, 27, 
            27, 27
        };
    }
}
