/*
 * Runs a fixed run of nine x86 instructions, 37 bytes long, as straight-line Java against the
 * emulated protected-mode processor. Each load, store, arithmetic step and near call goes through
 * a static microcode helper. Two sign-extended words read through DS from fixed addresses are
 * written to the stack at ESP+8 and ESP+12. The second is then negated and rewritten at ESP+12,
 * and the block ends by pushing a return address and jumping to a target built from the immediate
 * 11070. Register results stay in locals and reach the Processor only at the end or in a fault
 * handler, and getMicrocodes and getPositions describe the same block as parallel tables.
 */
package org.rendador.dynamic;

/**
 * The execute method returns 9 on every path, the same number getX86Count reports, whether the
 * block completes or stops at a fault.
 */
public class FAST_PM_423451629 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    // Every fault path stores the registers finished so far, moves eip to the faulting instruction and hands the exception to the processor.
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // Segment and register fields are read into locals once, and every later address reuses
        // these snapshots, so the block does not see cpu changes while it runs.
        org.rendador.emulator.processor.Segment ds = cpu.ds;
        org.rendador.emulator.processor.Segment dataSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is the constant 2027888 alone, with no base register added.
        int dataAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2027888);
        int firstWord;
        try {
        // A fault on this first read needs no register restore because nothing has been computed
        // yet, so eip stays at the block start.
        firstWord = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment,dataAddress);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2027888);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        org.rendador.emulator.processor.Segment ss = cpu.ss;
        org.rendador.emulator.processor.Segment stackSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ESP is captured once: all three stack slots and the call push are addressed from this
        // value, and cpu.esp is not written until the final commit.
        int esp = cpu.esp;
        // Stack slot at ESP+8, so with esp = 0x1000 the value goes to ss:0x1008.
        int stackAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),8);
        // firstWord is sign-extended to 32 bits and routed through the EAX store and load helpers,
        // so firstValue is exactly what the block holds in EAX; 0xFFFE becomes 0xFFFFFFFE (-2) and
        // 0x7FFF stays 0x00007FFF.
        int firstValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord)));
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment,stackAddress,firstValue);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The first instruction has finished, so its EAX result is recomputed here and
            // committed before the fault is reported at offset 7.
            int eaxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),8);
            cpu.eax = eaxValue;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        dataSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second fixed DS offset, 4 below the first.
        dataAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2027884);
        int secondWord;
        try {
        secondWord = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(dataSegment,dataAddress);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Only EAX from the first read has a register effect so far; the stack store changed
            // memory only, so EAX is the sole register committed before reporting offset 11.
            int eaxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(firstWord));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2027884);
            cpu.eax = eaxValue;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        stackSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same ESP snapshot, with displacement 12 instead of 8.
        stackAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),12);
        // The local eax now holds the second sign-extended word and replaces the first value for
        // all later steps.
        int eax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(secondWord));
        int secondValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment,stackAddress,secondValue);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The step between offsets 18 and 20 copied EAX into EDI, so both registers are
            // committed here.
            int ediValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),12);
            cpu.edi = ediValue;
            cpu.eax = eax;
            // Offset 20 marks the store to ESP+12 as the faulting instruction; a block starting at
            // eip 0x2000 reports the fault at 0x2014.
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        stackSegment = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        stackAddress = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),12);
        // EDI takes the copy of EAX and is negated; eax = 5 gives edi = 0xFFFFFFFB (-5), while
        // 0x80000000 negates to itself.
        int negated = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax))));
        int edi = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(negated);
        int negatedValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi);
        try {
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(stackSegment,stackAddress,negatedValue);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Before this store the block has also loaded EAX from the entry ESP, so EAX is
            // committed as that stack pointer, not as the sign-extended word.
            int eaxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            // All six NEG flags are derived from the negated result alone and are written to the
            // processor only on paths that got past the negation.
            boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),esp),12);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.eax = eaxValue;
            // Offset 28 points at the store of the negated value, after the negation and the EAX
            // load have both taken effect.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // The pushed return address is the block-start eip advanced by the block length 37, which
        // is the first byte after the call.
        int returnEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,37);
        int newEax;
        int newEsp;
        int newEip;
        try {
        // The push runs first; if it faults, none of newEax, newEsp or newEip is assigned and the
        // catch below commits state as of offset 32.
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss,esp,returnEip);
        newEax = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
        // The new ESP is derived from SS and the entry ESP, not from cpu.esp.
        newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss,esp);
        // The new EIP is built from the return address and the immediate 11070, with CS passed in.
        newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,returnEip,org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(11070));
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int eaxValue = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(esp));
            boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
            boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi;
            cpu.eax = eaxValue;
            // EIP is left at offset 32, the start of the call, so the call itself is reported as
            // faulting; ESP is not written because newEsp was never committed.
            cpu.eip += 32;
            cpu.handleProtectedModeException(e);
            return 9;
        }
        // On success the flags are computed only now, after the call can no longer fault, and are
        // committed together with the other registers.
        boolean carry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean parity = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean auxiliaryCarry = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean zero = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean sign = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_NEG_O32_FLAGS_reg0(negated);
        boolean overflow = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_NEG_O32_FLAGS_reg0(negated);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // EIP becomes the call target, ESP reflects the push, EAX holds the entry ESP and EDI the
        // negated value.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.eax = newEax;
        return 9;
    }

    /**
     * Byte length of the block; it matches the 37 used for the return address and the last entry
     * of getPositions.
     */
    public int getX86Length()
    {
        return 37;
    }

    /**
     * Instruction count; it equals the number of distinct values in getPositions and the value
     * execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Builds a new 47-entry table on each call, matched index for index with getPositions;
     * codes[45] repeats the call immediate 11070 used in execute.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[47];
        codes[0] = 14;
        codes[1] = 229;
        codes[2] = -3728;
        codes[3] = 9;
        codes[4] = 530;
        codes[5] = 155;
        codes[6] = 0;
        codes[7] = 152;
        codes[8] = 5;
        codes[9] = 311;
        codes[10] = 3;
        codes[11] = 8;
        codes[12] = 161;
        codes[13] = 0;
        codes[14] = 14;
        codes[15] = 229;
        codes[16] = -3732;
        codes[17] = 9;
        codes[18] = 530;
        codes[19] = 155;
        codes[20] = 0;
        codes[21] = 152;
        codes[22] = 206;
        codes[23] = 152;
        codes[24] = 5;
        codes[25] = 311;
        codes[26] = 3;
        codes[27] = 12;
        codes[28] = 161;
        codes[29] = 0;
        codes[30] = 208;
        codes[31] = 182;
        codes[32] = 206;
        codes[33] = 657;
        codes[34] = 240;
        codes[35] = 155;
        codes[36] = 208;
        codes[37] = 5;
        codes[38] = 311;
        codes[39] = 3;
        codes[40] = 12;
        codes[41] = 161;
        codes[42] = 0;
        codes[43] = 2;
        codes[44] = 255;
        codes[45] = 11070;
        codes[46] = 472;
        return codes;
    }

    public int[] getPositions()
    {
        // The entries never decrease and take nine distinct values (7, 11, 18, 20, 24, 26, 28, 32
        // and 37); 7, 11, 20, 28 and 32 are also the eip offsets added in execute's fault paths.
        int[] positions = new int[47];
        positions[0] = 7;
        positions[1] = 7;
        positions[2] = 7;
        positions[3] = 7;
        positions[4] = 7;
        positions[5] = 7;
        positions[6] = 7;
        positions[7] = 11;
        positions[8] = 11;
        positions[9] = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 20;
        positions[22] = 20;
        positions[23] = 24;
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 24;
        positions[27] = 24;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 26;
        positions[31] = 26;
        positions[32] = 26;
        positions[33] = 26;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 32;
        positions[37] = 32;
        positions[38] = 32;
        positions[39] = 32;
        positions[40] = 32;
        positions[41] = 32;
        positions[42] = 32;
        // The last four entries, the group that includes the immediate 11070 at index 45, all
        // carry 37, the block's end.
        positions[43] = 37;
        positions[44] = 37;
        positions[45] = 37;
        positions[46] = 37;
        return positions;
    }

}
