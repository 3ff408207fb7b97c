/*
 * Runs a fixed stretch of eight real-mode guest instructions, 21 bytes long, in one call against a
 * Processor, holding each loaded value in a local and writing registers back only at the end.
 * Every memory load sits in its own try block. If a load faults, the handler writes back just the
 * registers changed by the instructions that finished before it, moves eip past their bytes, and
 * passes the exception to cpu.handleRealModeException. The getters report the block's byte length,
 * instruction count and two index-aligned tables, and getDisplayString prints the first of those
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__116132658 extends RealModeTemplateBlock
{
    // Loads AL, AH, CX and DX from [BX+n], exchanges AX with DI, reloads AL,
    // compares it with CS:[SI] and jumps if above. A faulting load commits the
    // instructions completed so far before raising the exception.
    public int execute(final Processor cpu)
    {
        // Returned from every exit path, both the fault handlers and the normal end, so the caller
        // always sees 8.
        final int x86Count = 8;
        final Segment ds;
        final int ebx;

        // DS and EBX are read once and reused for every BX-relative load. No instruction in the
        // block writes BX or DS, so the cached values stay correct.
        Segment alSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int alAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                ebx = cpu.ebx), 1));
        int alValue;
        try
        {
            alValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(alSegment, alAddress);
        }
        catch (ProcessorException e)
        {
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0,
                    ebx), 1));
            // The first instruction has not completed, so eip stays at the block start and no
            // register is written.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        Segment ahSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ahAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 13));
        int ahValue;
        try
        {
            ahValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ahSegment, ahAddress);
        }
        catch (ProcessorException e)
        {
            // Only the first load has finished, so only AL is merged into eax. Eip then moves 3
            // bytes past that one instruction.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, alValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 13));
            cpu.eax = newEax;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        Segment cxSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int cxAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 18));
        int cxValue;
        try
        {
            cxValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(cxSegment, cxAddress);
        }
        catch (ProcessorException e)
        {
            // Two byte loads have completed, so AL and then AH are merged into the current eax
            // before it is stored. Eip moves 6 bytes.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    alValue), ahValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 18));
            cpu.eax = newEax;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        Segment dxSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int dxAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 20));
        int dxValue;
        try
        {
            dxValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dxSegment, dxAddress);
        }
        catch (ProcessorException e)
        {
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    alValue), ahValue);
            // The CX word load is also committed, and eip moves 9 bytes past the three finished
            // loads.
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cxValue);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 20));
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        Segment secondAlSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondAlAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 2));
        int secondAlValue;
        try
        {
            secondAlValue = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondAlSegment, secondAlAddress);
        }
        catch (ProcessorException e)
        {
            int eaxBeforeExchange;
            int edi;
            // The exchange has already run when this load faults, so it is replayed here.
            // eaxBeforeExchange keeps AX with both bytes merged, eax takes DI, and edi takes the
            // saved AX. Everything is computed into locals before any cpu field is assigned, so
            // the swap never reads a value it has already overwritten.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxBeforeExchange = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    alValue), ahValue), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi = cpu.edi));
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cxValue);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxValue);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxBeforeExchange));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 2));
            cpu.edi = newEdi;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // The exchange adds one byte to the 12 covered by the four loads, which gives 13.
            cpu.eip += 13;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        // This operand uses CS instead of the cached DS. SI is read straight from cpu.esi because
        // nothing earlier in the block changes it.
        Segment compareSegment = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(cpu.cs);
        int compareAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esi));
        int compareValue;
        try
        {
            compareValue = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(compareSegment, compareAddress);
        }
        catch (ProcessorException e)
        {
            int eaxBeforeExchange;
            int edi;
            // The same exchange replay as the handler above, with one more step: the second byte
            // load replaces AL of the exchanged value, so eax ends as DI's high byte with the new
            // AL.
            int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxBeforeExchange = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                    alValue), ahValue), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi = cpu.edi)), secondAlValue);
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cxValue);
            int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxValue);
            int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxBeforeExchange));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esi));
            cpu.edi = newEdi;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // Six instructions have completed, 16 bytes in all, so the compare is the instruction
            // that faulted.
            cpu.eip += 16;
            cpu.handleRealModeException(e);
            return x86Count;
        }

        int eaxBeforeExchange;
        int edi;
        // Every load has succeeded at this point, so the full register effects are built here and
        // stored only after the flags are ready.
        int newEax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE1_AX_eax_reg1(eaxBeforeExchange = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax,
                alValue), ahValue), RealModeUCodeStaticMethods.reg1_nef_LOAD1_DI_edi(edi = cpu.edi)), secondAlValue);
        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(cpu.ecx, cxValue);
        int newEdx = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(cpu.edx, dxValue);
        int newEdi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxBeforeExchange));

        int al;
        int difference;
        boolean carry;
        boolean zero;
        // Eip is first advanced over all 21 bytes, so the relative displacement 53 is measured
        // from the end of the block. The jump is taken only when the subtraction leaves both carry
        // and zero clear, which means AL is above the CS:[SI] byte as unsigned values. For
        // example, 0x50 against 0x30 jumps, while 0x30 against 0x50 sets carry and does not.
        int newEip = RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                21), RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(53),
                carry = RealModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax),
                compareValue)),
                zero = RealModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference));
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int subtrahendResult;
        // subtrahendResult keeps the original AL, so the auxiliary-carry and overflow helpers can
        // see both operands as well as the difference.
        boolean auxiliaryCarry = RealModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, subtrahendResult = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference,
                compareValue, subtrahendResult);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags and registers are written only here, after every load has succeeded, so the normal
        // path changes cpu in one final batch.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        cpu.eip = newEip;
        cpu.edi = newEdi;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return x86Count;
    }

    /**
     * Matches the 21 passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 21;
    }

    /**
     * Matches x86Count in execute: four loads, the exchange, the second load, the compare and the
     * jump.
     */
    public int getX86Count()
    {
        return 8;
    }

    public int[] getMicrocodes()
    {
        // Holds 56 entries, and each entry lines up by index with the entry at the same position
        // in getPositions.
        return new int[]{14, 18, 3, 1, 1, 22, 24, 0, 14, 18, 3, 13, 1, 22, 60, 0, 14, 18, 3, 18, 1, 9, 29, 0, 14, 18, 3, 20, 1, 9, 42, 0, 6, 87, 47, 86, 14, 18, 3, 2, 1, 22, 24, 0, 34, 76, 43, 1, 88, 16, 44, 0, 2, 8, 53, 98};
    }

    public int[] getPositions()
    {
        // Holds 56 entries, one for each microcode entry. The values rise 3, 6, 9, 12, 13, 16, 19,
        // 21, in line with the byte offsets that execute adds to eip at the end of each
        // instruction.
        return new int[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 6, 6, 6, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 13, 13, 16, 16, 16, 16, 16, 16, 16, 16, 19, 19, 19, 19, 19, 19, 19, 19, 21, 21, 21, 21};
    }

    /**
     * Builds a dump from toString followed by one "index: value" line per microcode entry, so the
     * first such line reads "0: 14".
     */
    public String getDisplayString()
    {
        final StringBuilder builder;
        final int[] locals;
        int i;
        builder = new StringBuilder();
        builder.append(toString()).append('\n');
        locals = getMicrocodes();
        for (i = 0; i < locals.length; i++)
        {
            builder.append(i).append(": ").append(locals[i]).append('\n');
        }
        return builder.toString();
    }
}
