/*
 * Runs a fixed straight-line sequence of six x86 instructions, 18 bytes in all, against a
 * protected-mode Processor in one call. execute reads a dword from DS at an immediate offset,
 * multiplies EDX by EBX, adds the product into EAX, reads a second dword from an address built
 * from the first dword and the new EAX, ANDs that value with itself and ends in a zero-flag
 * conditional jump. Register and flag results are kept in locals and written to cpu only in a
 * catch block or at the end. The four other methods describe the same 18-byte block to
 * ProtectedModeTemplateBlock.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each call to execute depends only on the Processor passed in.
 */
public class FAST_PM__1743448379 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 6 on every path, success or fault, the same count getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        // DS is read from cpu once, and both memory loads use this same segment.
        Segment ds = cpu.ds;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first load's address comes from the immediate 2040056 with a zero base; the value is
        // used exactly as written.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040056);

        int reg4;
        try
        {
            // The first point where the block can stop early; if it throws, cpu still holds the
            // state it had on entry.
            reg4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr3);
        }
        catch (ProcessorException ex)
        {
            // On a fault in the first load, this path still computes and commits the multiply and
            // add results and their flags before handing the exception over.
            int reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            int reg10 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx);
            reg9 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg9, reg10);
            int reg11 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg9);

            int reg12 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
            int reg13 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg11);
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg12, reg13);
            int reg14 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
            // Carry, auxiliary-carry and overflow need both addends as well as the sum, so EAX and
            // the product are passed in along with the result; parity, zero and sign need only the
            // sum.
            boolean mflag21 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg13, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg12));
            boolean mflag20 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag19 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg13, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg12));
            boolean mflag18 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag17 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag16 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg13, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg12));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040056);
            cpu.setOverflowFlag(mflag16);
            cpu.setSignFlag(mflag17);
            cpu.setZeroFlag(mflag18);
            cpu.setAuxiliaryCarryFlag(mflag19);
            cpu.setParityFlag(mflag20);
            cpu.setCarryFlag(mflag21);
            cpu.edx = reg11;
            cpu.eax = reg14;
            // eip moves forward 5 bytes before the handler runs, so the handler sees the adjusted
            // eip rather than the block start.
            cpu.eip += 5;
            cpu.handleProtectedModeException(ex);
            return 6;
        }

        Segment seg25 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first loaded dword becomes the EDX result and also the base of the second load's
        // address.
        int reg26 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4);
        int addr27 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr27 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr27, reg26);
        int reg28 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // The multiply reads cpu.edx, the value from before the load, not reg26. Example: with
        // EAX=1, EDX=2 and EBX=3, the product is 6 and newEax is 7.
        int reg29 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg29 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(reg29, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(cpu.ebx));
        reg29 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg29);
        reg29 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg29);
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg28, reg29);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(sum);
        // The second address combines the loaded EDX and newEax, so it has to be built after the
        // addition.
        addr27 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr27, newEax);

        int reg30;
        try
        {
            // The second fault point; the multiply and add are already done, so their results are
            // committed even if this load fails.
            reg30 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg25, addr27);
        }
        catch (ProcessorException ex)
        {
            // The rebuilt address is not stored anywhere. What this path commits is EDX set to the
            // first loaded dword, EAX set to the sum, the add flags, and eip advanced by 11.
            int reg31 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg4);
            int addr33 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr33 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr33, reg31);
            addr33 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(addr33, newEax);
            boolean mflag43 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg29, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg28));
            boolean mflag42 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag41 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg29, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg28));
            boolean mflag40 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag39 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean mflag38 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg29, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg28));
            cpu.setOverflowFlag(mflag38);
            cpu.setSignFlag(mflag39);
            cpu.setZeroFlag(mflag40);
            cpu.setAuxiliaryCarryFlag(mflag41);
            cpu.setParityFlag(mflag42);
            cpu.setCarryFlag(mflag43);
            cpu.edx = reg31;
            cpu.eax = newEax;
            cpu.eip += 11;
            cpu.handleProtectedModeException(ex);
            return 6;
        }

        // The second loaded dword replaces EDX and is the value that the test and jump act on.
        int reg35 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg30);
        Segment seg36 = cpu.cs;
        // The jump base is eip plus 18, the block length, and the signed displacement is the
        // immediate 16.
        int addr37 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        int reg38 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        int reg39 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg35);
        int reg40 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg35);
        // ANDing EDX with itself leaves it unchanged, so the zero flag is set only when EDX is 0.
        reg39 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg39, reg40);
        boolean mflag41 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg39);

        try
        {
            // The jump helper takes the zero flag and can throw, which is why the AND flags are
            // also committed on the fault path below.
            addr37 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg36, addr37, reg38, mflag41);
        }
        catch (ProcessorException ex)
        {
            int addr44 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            boolean mflag49 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean mflag48 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg39);
            boolean mflag47 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg29, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg28));
            boolean mflag46 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg39);
            boolean mflag45 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            cpu.setOverflowFlag(mflag45);
            cpu.setSignFlag(mflag46);
            cpu.setZeroFlag(mflag41);
            cpu.setAuxiliaryCarryFlag(mflag47);
            cpu.setParityFlag(mflag48);
            cpu.setCarryFlag(mflag49);
            cpu.edx = reg35;
            cpu.eax = newEax;
            cpu.eip += 16;
            cpu.handleProtectedModeException(ex);
            return 6;
        }

        // OF and CF come from bitwise flag helpers that take no operands. AF is still recomputed
        // from the earlier addition, while ZF, SF and PF follow the AND result.
        boolean mflag49 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean mflag48 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg39);
        boolean mflag47 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, reg29, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg28));
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg39);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int addr48 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(mflag41);
        cpu.setAuxiliaryCarryFlag(mflag47);
        cpu.setParityFlag(mflag48);
        cpu.setCarryFlag(mflag49);
        // eip is set from the jump helper's result, not advanced by a fixed amount, because the
        // target depends on the zero flag.
        cpu.eip = addr37;
        cpu.edx = reg35;
        cpu.eax = newEax;

        return 6;
    }

    /**
     * Matches the 18 bytes used for the eip update in execute.
     */
    public int getX86Length() { return 18; }

    public int getX86Count() { return 6; }

    /**
     * Gives 29 codes whose order lines up one-to-one with getPositions; repeated values such as
     * 209 and 220 are separate entries.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[29];
        codes[0] = 220;
        codes[1] = 222;
        codes[2] = 353;
        codes[3] = 209;
        codes[4] = 152;
        codes[5] = 217;
        codes[6] = 20;
        codes[7] = 155;
        codes[8] = 202;
        codes[9] = 14;
        codes[10] = 229;
        codes[11] = 8440;
        codes[12] = 169;
        codes[13] = 209;
        codes[14] = 0;
        codes[15] = 14;
        codes[16] = 309;
        codes[17] = 327;
        codes[18] = 169;
        codes[19] = 209;
        codes[20] = 0;
        codes[21] = 220;
        codes[22] = 217;
        codes[23] = 57;
        codes[24] = 191;
        codes[25] = 2;
        codes[26] = 8;
        codes[27] = 16;
        codes[28] = 45;
        return codes;
    }

    /**
     * Gives, for each entry of getMicrocodes, the byte offset of the instruction it belongs to.
     * The offsets never decrease, take the six values 3, 5, 11, 14, 16 and 18 to match the six
     * instructions, and the last one equals getX86Length.
     */
    public int[] getPositions()
    {
        int[] pos = new int[29];
        pos[0] = 3;
        pos[1] = 3;
        pos[2] = 3;
        pos[3] = 3;
        pos[4] = 5;
        pos[5] = 5;
        pos[6] = 5;
        pos[7] = 5;
        pos[8] = 5;
        pos[9] = 11;
        pos[10] = 11;
        pos[11] = 11;
        pos[12] = 11;
        pos[13] = 11;
        pos[14] = 11;
        pos[15] = 14;
        pos[16] = 14;
        pos[17] = 14;
        pos[18] = 14;
        pos[19] = 14;
        pos[20] = 14;
        pos[21] = 16;
        pos[22] = 16;
        pos[23] = 16;
        pos[24] = 16;
        pos[25] = 18;
        pos[26] = 18;
        pos[27] = 18;
        pos[28] = 18;
        return pos;
    }
}
