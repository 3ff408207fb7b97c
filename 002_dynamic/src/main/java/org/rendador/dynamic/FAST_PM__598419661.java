/*
 * Emulates a fixed run of five guest x86 instructions, 21 bytes in all, as one precompiled
 * protected-mode block. execute passes intermediate values through locals and calls the static
 * microcode helpers in dependency order. It writes registers, flags and eip to the processor only
 * after both steps wrapped in try have succeeded: the word load from the stack segment and the
 * conditional jump. If either throws ProcessorException, its catch commits only the state of the
 * instructions that finished before it, moves eip to the start of the failing one and passes the
 * exception to the processor. The length, count, microcode and position accessors describe this
 * same block, so their constants must match those used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__598419661 extends ProtectedModeTemplateBlock
{

    /**
     * Returns the number of guest instructions retired, whether the block finishes or a fault is
     * handled partway through.
     */
    public int execute(final org.rendador.emulator.processor.Processor processor)
    {
        // Equals getX86Count; no path changes it, so both fault paths also return 5.
        int alreadyDone = 5;
        // The stack segment is read once here and used only for the word load below.
        final Segment ssg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(processor.ss);
        final int addr0_nef_MEM_RESET__value = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        final int addr0_nef_ADDR_ESP_addr0_esp__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET__value, processor.esp);
        // An address built from immediate 0 and ebp is taken as a value (not read from memory) and
        // becomes the new eax at the next two steps.
        final int addr0_nef_ADDR_ID_addr0_immediate__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        final int addr0_nef_ADDR_2EBP_addr0_ebp__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EBP_addr0_ebp(addr0_nef_ADDR_ID_addr0_immediate__addr, processor.ebp);
        final int reg0_nef_LOAD0_ADDR_addr0__item1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_2EBP_addr0_ebp__addr);
        final int eax__temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0__item1);
        // Combines the ESP-based address with the new eax, so the load depends on the eax computed
        // just above.
        final int addr0_nef_ADDR_EAX_addr0_eax__addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_ADDR_ESP_addr0_esp__addr, eax__temp);

        final int reg0_hef_LOAD0_MEM_WORD_seg0_addr0__item2;
        try
        {
            // Nothing has been written to processor yet, so if this throws, the catch alone
            // decides what guest state becomes visible.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0__item2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(ssg, addr0_nef_ADDR_EAX_addr0_eax__addr);
        }
        catch (ProcessorException e)
        {
            // commit the instructions completed before the faulting load
            final int reg0_nef_LOAD0_ID_immediate__item5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1);
            final int ebx__temp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate__item5);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), processor.esp), eax__temp);
            // Only ebx and eax are committed here; edx and the flags come from instructions at or
            // after the load.
            processor.ebx = ebx__temp;
            processor.eax = eax__temp;
            // 12 is the end position of the instructions before the load (see getPositions), so
            // eip points at the faulting instruction.
            processor.eip += 12;

            // State is committed first so the handler sees the guest exactly as it stood at the
            // faulting instruction.
            processor.handleProtectedModeException(e);
            return alreadyDone;
        }

        // Widens the 16-bit word to 32 bits; for example 0xFFFE becomes 0xFFFFFFFE, which is -2,
        // so the compare below then yields zero.
        final int reg0_nef_SIGN_EXTEND_16_32_reg0__item3 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0__item2);
        final int edx__temp1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0__item3);
        final int reg0_nef_LOAD0_ID_immediate__item13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1);
        // ebx becomes -1, but it stays in a local until the final commit.
        final int ebx__temp4 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_LOAD0_ID_immediate__item13);

        final Segment cs_nef_LOAD_SEG_CS_cs__item16 = processor.cs;
        // eip advanced by the full block length of 21; the jump's displacement is applied relative
        // to this value.
        final int eip_nef_EIP_UPDATE_eip_x86length__item18 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 21);
        final int reg0_nef_LOAD0_IB_immediate__item28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        final int reg0_nef_LOAD0_EDX_edx__item7 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx__temp1);
        final int reg1_nef_LOAD1_ID_immediate__item8 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2);
        // edx minus -2 is used only for flags and is never stored to a register; for example edx =
        // -2 gives 0, so ZF is true and JNZ is not taken.
        final int reg0_nef_SUB_reg0_reg1__item9 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx__item7, reg1_nef_LOAD1_ID_immediate__item8);
        // Only ZF is computed before the jump because it is the only flag the jump reads.
        final boolean zflag_nef_SUB_O32_FLAGS_reg0__ZF = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item9);

        final int eip_nef_JNZ_O8_cs_eip_reg0_zflag__item34;
        try
        {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag__item34 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_nef_LOAD_SEG_CS_cs__item16, eip_nef_EIP_UPDATE_eip_x86length__item18, reg0_nef_LOAD0_IB_immediate__item28, zflag_nef_SUB_O32_FLAGS_reg0__ZF);
        }
        catch (ProcessorException e)
        {
            // commit everything up to the faulting jump
            final int ebx__temp14 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
            // The jump failed after the compare finished, so the same full flag set as the normal
            // path is built and committed here.
            final int reg2_nef_SUB_reg0__item11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx__item7);
            final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0__item11, reg1_nef_LOAD1_ID_immediate__item8);
            final boolean pflag_nef_SUB_O32_FLAGS_reg0__PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item9);
            final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item9, reg1_nef_LOAD1_ID_immediate__item8, reg2_nef_SUB_reg0__item11);
            final boolean sflag_nef_SUB_O32_FLAGS_reg0__SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item9);
            final boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item9, reg1_nef_LOAD1_ID_immediate__item8, reg2_nef_SUB_reg0__item11);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF);
            processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0__SF);
            processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0__ZF);
            processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF);
            processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0__PF);
            processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF);
            processor.ebx = ebx__temp14;
            processor.edx = edx__temp1;
            processor.eax = eax__temp;
            // 19 is where the compare ends, so eip is left at the start of the jump.
            processor.eip += 19;

            processor.handleProtectedModeException(e);
            return alreadyDone;
        }

        // The remaining flags are derived only after the jump has succeeded; reg2 is taken from
        // the edx operand of the subtraction.
        final int reg2_nef_SUB_reg0__item11 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx__item7);
        final boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0__item11, reg1_nef_LOAD1_ID_immediate__item8);
        final boolean pflag_nef_SUB_O32_FLAGS_reg0__PF = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item9);
        final boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item9, reg1_nef_LOAD1_ID_immediate__item8, reg2_nef_SUB_reg0__item11);
        final boolean sflag_nef_SUB_O32_FLAGS_reg0__SF = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1__item9);
        final boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1__item9, reg1_nef_LOAD1_ID_immediate__item8, reg2_nef_SUB_reg0__item11);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__OF);
        processor.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0__SF);
        processor.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0__ZF);
        processor.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2__AF);
        processor.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0__PF);
        processor.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1__CF);
        // On success eip is replaced by the jump result, not advanced with += as in the fault
        // paths.
        processor.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag__item34;
        processor.ebx = ebx__temp4;
        processor.edx = edx__temp1;
        processor.eax = eax__temp;

        return alreadyDone;
    }

    public int getX86Length()
    {
        // Matches the 21 passed to the eip update and the last value in getPositions.
        return 21;
    }

    public int getX86Count()
    {
        // Matches the five distinct end positions 5, 12, 16, 19 and 21 in getPositions.
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Holds 26 entries, the same count as getPositions, and each entry pairs by index with the
        // position at that index.
        final int[] uCodes = new int[26];
        uCodes[0] = 255;
        uCodes[1] = -1;
        uCodes[2] = 200;
        uCodes[3] = 14;
        uCodes[4] = 229;
        uCodes[5] = 0;
        uCodes[6] = 324;
        uCodes[7] = 79;
        uCodes[8] = 155;
        uCodes[9] = 0;
        uCodes[10] = 5;
        uCodes[11] = 311;
        uCodes[12] = 307;
        uCodes[13] = 9;
        uCodes[14] = 530;
        uCodes[15] = 209;
        uCodes[16] = 0;
        uCodes[17] = 220;
        uCodes[18] = 168;
        uCodes[19] = -2;
        uCodes[20] = 16;
        uCodes[21] = 167;
        uCodes[22] = 2;
        uCodes[23] = 8;
        uCodes[24] = 11;
        uCodes[25] = 23;
        return uCodes;
    }

    public int[] getPositions()
    {
        // The entries never decrease, and each one gives the byte offset at which the instruction
        // owning that microcode ends; the fault paths in execute use 12 and 19 from this table.
        final int[] positions = new int[26];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 12;
        positions[4] = 12;
        positions[5] = 12;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 16;
        positions[11] = 16;
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        return positions;
    }
}
