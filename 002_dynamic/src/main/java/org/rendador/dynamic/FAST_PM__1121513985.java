/*
 * Runs a fixed straight-line sequence of ten x86 instructions in protected mode: four dword loads
 * into edi, ebp, ebx and edx, two subtractions, two arithmetic shifts right by 23, then test ebx
 * and a conditional jl. execute keeps every intermediate value in locals and writes registers,
 * flags and eip back to cpu only at the end. If a step faults, it first commits the registers
 * written by the steps before it and moves eip to that step's start. getMicrocodes and
 * getPositions are equal-length parallel arrays: each microcode is paired with the end byte offset
 * of the x86 instruction it belongs to.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1121513985 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, including fault paths, matching getX86Count. Guest state changes
     * only at commit points, so a partially run block never leaves half-written registers.
     */
    public int execute (Processor cpu)
    {
        Segment ds;
        Segment segment0;
        Segment cs;
        int eax;
        int addr0;
        int temp0;
        int temp1;
        int temp2;
        int temp3;
        int edxLoaded;
        int ebpStored;
        int ebpLoaded;
        int difference;
        int edxResult;
        int ediStored;
        int ebxResult;
        int nextEip;
        int jumpOffset;
        int andResult;
        int newEip;
        boolean flagOverflowCache;
        boolean flagSignCache;
        boolean flagCarryCache;
        boolean flagParityCache;
        boolean flagAuxiliaryCache;
        boolean flagZeroCache;

        // load dword [0x1f2104]
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001f2104);
        try
        {
            temp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x001f2104);
            // A fault on the first instruction means nothing has run yet, so eip stays at the
            // block start and no register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        // load dword [0x1f2108]
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001f2108);
        try
        {
            temp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        }
        catch (ProcessorException e)
        {
            // On a fault in the second load, the first load has already finished, so its value is
            // committed to edi. eip then advances by 6, the first instruction's length, which is
            // the first entry of getPositions.
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001f2108);
            cpu.edi = edi;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        // load dword [eax + 0xc]
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax is read from cpu once and cached. The load at offset 0x10 reuses it, because eax is
        // never written by this block.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = cpu.eax), 0x0000000c);
        try
        {
            temp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        }
        catch (ProcessorException e)
        {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp1);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 0x0000000c);
            cpu.edi = edi;
            cpu.ebp = ebp;
            // 12 is the end offset of the second instruction, so eip points at the faulting third
            // load after edi and ebp are committed.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        // load dword [eax + 0x10]
        segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 0x00000010);
        try
        {
            temp3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        }
        catch (ProcessorException e)
        {
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp2);
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp1);
            int edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 0x00000010);
            cpu.edi = edi;
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            // Each fault handler commits the registers of the earlier loads in the same order and
            // adds the cumulative byte offset: 0, 6, 12, 15 for the four loads.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return 10;
        }

        // edx = (edx - ebp) >> 23
        edxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(temp3));
        ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(temp1);
        ebpLoaded = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpStored);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(edxLoaded, ebpLoaded);
        // Same pattern for ebx minus edi. ediStored is captured here because it is written back
        // both on the jump-fault path and at the final commit.
        edxResult = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));

        // ebx = (ebx - edi) >> 23
        ebxResult = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(temp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(temp0))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));

        // test ebx, ebx; jl
        cs = cpu.cs;
        // nextEip is the address just past the whole 32-byte block. The jl displacement of 39 is
        // applied relative to it when the branch is taken.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(39);
        flagOverflowCache = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // test is modelled as ebx AND ebx, which equals ebx itself. Sign therefore reflects the
        // sign of the shifted ebx difference, and by x86 rules test clears overflow. So jl, taken
        // when sign differs from overflow, branches exactly when the shifted ebx result is
        // negative.
        flagSignCache = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxResult), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebxResult)));
        try
        {
            // The branch helper can raise a ProcessorException, so the new eip is held in a local
            // until the catch block is ruled out.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, jumpOffset, flagOverflowCache, flagSignCache);
        }
        catch (ProcessorException e)
        {
            // All six arithmetic instructions have completed by the time the jump faults, so their
            // register results and the flags from test are committed before the handler runs.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean auxiliary = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxLoaded));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flagOverflowCache);
            cpu.setSignFlag(flagSignCache);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediStored;
            cpu.ebp = ebpStored;
            cpu.ebx = ebxResult;
            cpu.edx = edx;
            // 30 is the offset of the jl instruction, the sum of all earlier instruction lengths,
            // so the handler sees eip at the faulting jump.
            cpu.eip += 30;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // The remaining flags are computed only after the jump succeeds. Overflow and sign were
        // needed earlier as inputs to the branch decision.
        flagCarryCache = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        flagParityCache = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        flagAuxiliaryCache = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, ebpLoaded, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(edxLoaded));
        flagZeroCache = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flagOverflowCache);
        cpu.setSignFlag(flagSignCache);
        cpu.setZeroFlag(flagZeroCache);
        cpu.setAuxiliaryCarryFlag(flagAuxiliaryCache);
        cpu.setParityFlag(flagParityCache);
        cpu.setCarryFlag(flagCarryCache);
        // Final commit: eip becomes either the branch target or nextEip, then the four registers
        // written by the block are stored. eax is unchanged.
        cpu.eip = newEip;
        cpu.edi = ediStored;
        cpu.ebp = ebpStored;
        cpu.ebx = ebxResult;
        cpu.edx = edxResult;
        return 10;
    }

    /**
     * Total byte length of the covered x86 code. It equals the last entry of getPositions and the
     * length passed to the eip update.
     */
    public int getX86Length()
    {
        return 32;
    }

    /**
     * Number of x86 instructions in the block, matching the ten distinct offsets in getPositions
     * and the value execute returns.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * One entry per micro-operation, in execution order. It has 56 entries, the same count as
     * getPositions, so index i in both arrays describes the same step.
     */
    public int[] getMicrocodes()
    {
        return new int[]{14, 229, 8452, 169, 206, 0, 14, 229, 8456, 169, 257, 0, 14, 307, 3, 12, 169, 200, 0, 14, 307, 3, 16, 169, 209, 0, 199, 223, 16, 200, 167, 220, 271, 16, 209, 167, 199, 26, 23, 360, 200, 646, 220, 26, 23, 360, 209, 646, 199, 222, 57, 191, 2, 8, 39, 105};
    }

    /**
     * Each value is the end byte offset of the instruction that owns the matching microcode. Runs
     * of equal values mark one instruction: six entries of 6, six of 12, seven of 15 and so on, up
     * to four entries of 32 for the jl.
     */
    public int[] getPositions()
    {
        return new int[]{6, 6, 6, 6, 6, 6, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 15, 18, 18, 18, 18, 18, 18, 18, 20, 20, 20, 20, 20, 22, 22, 22, 22, 22, 25, 25, 25, 25, 25, 25, 28, 28, 28, 28, 28, 28, 30, 30, 30, 30, 32, 32, 32, 32};
    }

}
