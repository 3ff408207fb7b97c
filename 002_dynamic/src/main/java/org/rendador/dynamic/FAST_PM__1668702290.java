/*
 * Runs one compiled protected-mode block of six x86 instructions spanning 20 bytes. execute
 * computes every result into locals first and writes registers, flags and eip back to the
 * processor only at the end, or inside the catch for the step that threw. Each memory access or
 * jump that can throw gets its own try, and its catch commits the work of the instructions before
 * it, moves eip to that instruction's offset and hands the exception to the processor. The length,
 * count, microcode and position accessors describe the same block with constants that must stay in
 * step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

// Compiled block: loads the dword at [ss:esp+28] into ebx, moves esi down by 4 and stores eax
// at [ds:esi+2096036], decrements ebx, writes it back to [ss:esp+28] and jumps back by 28 bytes.
public class FAST_PM__1668702290 extends ProtectedModeTemplateBlock
{

    /**
     * Returns 6 on every path, including the paths that end in an exception handler. esp is read
     * once and never changed, so both stack accesses use the same address.
     */
    public int execute(Processor processor)
    {
        // Must match getX86Count.
        int numinstructions = 6;
        Segment ss = processor.ss;
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esp = processor.esp;
        // The stack slot is esp plus 28; for esp 4096 that is 4124.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 28);
        int loadedDword;
        try
        {
        // The loaded value stays in a local; ebx is not written until a later commit.
        loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(stackSegment, stackAddress);
        }
        catch(ProcessorException pe)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp), 28);
            // Nothing has been committed yet, so registers and flags keep their old values and eip
            // stays at the block start before the exception is handled.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
        return numinstructions;
        }

        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int addressBase = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int esiLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        // newEsi is esi minus 4, so 100 becomes 96. It stays in a local until a commit writes
        // processor.esi.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esiLoaded, subtrahend));
        // The store address uses the already reduced esi, so 96 gives 2096132.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(addressBase, newEsi), 2096036);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        try
        {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(dataSegment, storeAddress, eaxValue);
        }
        catch(ProcessorException pe)
        {
            // The earlier load and decrement count as completed when this store fails, so ebx is
            // committed as the loaded value minus one, 5 becoming 4.
            int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedDword)));
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(decremented);
            // Carry comes from the subtraction on esi, while the other five flags come from the
            // decrement, because an x86 DEC leaves the carry flag unchanged.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiLoaded), subtrahend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), newEsi), 2096036);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebx = newEbx;
            // Moves eip 8 bytes into the block, where the eax store begins, before the exception
            // is handled.
            processor.eip += 8;
            processor.handleProtectedModeException(pe);
        return numinstructions;
        }

        Segment stackSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int stackAddress2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
        // Same value as in the catch above, computed again because that catch's locals are out of
        // scope here.
        int decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedDword)));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(decremented);
        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx);
        try
        {
        // Writes the decremented value back to the stack slot it was loaded from.
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment2, stackAddress2, ebxValue);
        }
        catch(ProcessorException pe)
        {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiLoaded), subtrahend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp), 28);
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebx = newEbx;
            // Moves eip to offset 14, where this stack store begins; esi, ebx and the flags are
            // committed first because their instructions already finished.
            processor.eip += 14;
            processor.handleProtectedModeException(pe);
        return numinstructions;
        }

        Segment cs = processor.cs;
        // nextEip is the address just past the block, eip plus 20.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        // A signed short offset; with eip 1000, nextEip is 1020 and the target is 992, 8 bytes
        // before the block start.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-28);
        int targetEip;
        try
        {
        // The target is computed from cs, nextEip and the offset; a throw here leaves every
        // earlier result uncommitted until the catch below.
        targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs, nextEip, jumpOffset);
        }
        catch(ProcessorException pe)
        {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiLoaded), subtrahend);
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflow);
            processor.setSignFlag(sign);
            processor.setZeroFlag(zero);
            processor.setAuxiliaryCarryFlag(auxiliaryCarry);
            processor.setParityFlag(parity);
            processor.setCarryFlag(carry);
            processor.esi = newEsi;
            processor.ebx = newEbx;
            // Offset 18 is where the jump begins, so every other instruction's effects are
            // committed before handling.
            processor.eip += 18;
            processor.handleProtectedModeException(pe);
        return numinstructions;
        }

        // On the normal path the flags follow the same rule as in the catches: carry from the esi
        // subtraction, the rest from the decrement.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esiLoaded), subtrahend);
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflow);
        processor.setSignFlag(sign);
        processor.setZeroFlag(zero);
        processor.setAuxiliaryCarryFlag(auxiliaryCarry);
        processor.setParityFlag(parity);
        processor.setCarryFlag(carry);
        // eip is set to the jump target rather than advanced by the block length, so execution
        // continues at the loop start.
        processor.eip = targetEip;
        processor.esi = newEsi;
        processor.ebx = newEbx;
        return numinstructions;
    }
    /**
     * Must equal the 20 passed to the eip update in execute.
     */
    public int getX86Length()
    {
        return 20;
    }

    /**
     * Must equal numinstructions in execute.
     */
    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        // Holds 35 entries, the same length as the positions array. This class only returns the
        // values and never reads them.
        int microcodes[] = new int[35];

        microcodes[0] =  5;microcodes[1] =  311;microcodes[2] =  3;microcodes[3] =  28;microcodes[4] =  169;microcodes[5] =  200;microcodes[6] =  0;microcodes[7] =  204;microcodes[8] =  168;microcodes[9] =  4;microcodes[10] =  16;microcodes[11] =  207;microcodes[12] =  167;microcodes[13] =  199;microcodes[14] =  77;microcodes[15] =  200;microcodes[16] =  642;microcodes[17] =  152;microcodes[18] =  14;microcodes[19] =  313;microcodes[20] =  229;microcodes[21] =  -1116;microcodes[22] =  161;microcodes[23] =  0;microcodes[24] =  199;microcodes[25] =  5;microcodes[26] =  311;microcodes[27] =  3;microcodes[28] =  28;microcodes[29] =  161;microcodes[30] =  0;microcodes[31] =  2;microcodes[32] =  8;microcodes[33] =  -28;microcodes[34] =  70;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Parallel to the microcode array, one entry per microcode. The values never decrease, run
        // from 4 up to 20 (the block length), and include 8, 14 and 18, the eip offsets set in the
        // catches.
        int positions[] = new int[35];

        positions[0] =  4;positions[1] =  4;positions[2] =  4;positions[3] =  4;positions[4] =  4;positions[5] =  4;positions[6] =  4;positions[7] =  7;positions[8] =  7;positions[9] =  7;positions[10] =  7;positions[11] =  7;positions[12] =  7;positions[13] =  8;positions[14] =  8;positions[15] =  8;positions[16] =  8;positions[17] =  14;positions[18] =  14;positions[19] =  14;positions[20] =  14;positions[21] =  14;positions[22] =  14;positions[23] =  14;positions[24] =  18;positions[25] =  18;positions[26] =  18;positions[27] =  18;positions[28] =  18;positions[29] =  18;positions[30] =  18;positions[31] =  20;positions[32] =  20;positions[33] =  20;positions[34] =  20;
        return positions;
    }
}
